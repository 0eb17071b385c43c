/*
 * Reads and writes booleans and strings in the libGDX Preferences named com.elrotia.checkers,
 * flushing each write. firstlaunchdone defaults to false.
 */
package com.moribitotech.mtx.managers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * Stand-in for the MTX framework's settings manager (stubs/): values kept in libGDX Preferences
 * and flushed on each change, so they survive a restart.
 */
public class SettingsManager {
    private static final String PREFS_NAME = "com.elrotia.checkers";
    private static final String FIRST_LAUNCH_DONE = "firstlaunchdone";

    private static Preferences getPrefs() {
        return Gdx.app.getPreferences(PREFS_NAME);
    }

    public static boolean getBooleanPrefValue(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static void setBooleanPrefValue(String key, boolean value) {
        getPrefs().putBoolean(key, value).flush();
    }

    public static String getStringPrefValue(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static void setStringPrefValue(String key, String value) {
        getPrefs().putString(key, value).flush();
    }

    public static boolean isFirstLaunchDone() {
        return getBooleanPrefValue(FIRST_LAUNCH_DONE, false);
    }

    public static void setFirstLaunchDone(boolean done) {
        setBooleanPrefValue(FIRST_LAUNCH_DONE, done);
    }
}
