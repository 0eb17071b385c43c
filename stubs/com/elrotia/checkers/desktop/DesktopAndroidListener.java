package com.elrotia.checkers.desktop;

import com.badlogic.gdx.Gdx;
import com.elrotia.checkers.interfaces.AndroidListener;

/**
 * Desktop stand-in for the Android host (stubs/): it has no ads, toasts or social pages, so it
 * logs each call it receives; no video ad is ever loaded and none rewards.
 */
public class DesktopAndroidListener implements AndroidListener {
    private static final String TAG = "AndroidListener";

    @Override
    public void makeToast(String text, int length) {
        Gdx.app.log(TAG, "makeToast: " + text);
    }

    @Override
    public void showInterstitial(int intersever) {
        Gdx.app.log(TAG, "showInterstitial: " + intersever);
    }

    @Override
    public void showVideoAds() {
        Gdx.app.log(TAG, "showVideoAds");
    }

    @Override
    public boolean isVideoAdsLoaded() {
        Gdx.app.log(TAG, "isVideoAdsLoaded: false");
        return false;
    }

    @Override
    public boolean showMaybeInterstitial() {
        Gdx.app.log(TAG, "showMaybeInterstitial: none shown");
        return false;
    }

    @Override
    public void openFacebook() {
        Gdx.app.log(TAG, "openFacebook");
    }

    @Override
    public void openTwitter() {
        Gdx.app.log(TAG, "openTwitter");
    }

    @Override
    public void openUri(String uri) {
        Gdx.app.log(TAG, "openUri: " + uri);
    }
}
