package com.elrotia.checkers;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elrotia.checkers.desktop.DesktopAndroidListener;

/**
 * Starts the game in a 480 x 800 desktop window, the base size of AppSettings.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Checkers");
        config.setWindowedMode(480, 800);
        config.setForegroundFPS(60);
        new Lwjgl3Application(new CheckersGame(new DesktopAndroidListener()), config);
    }
}
