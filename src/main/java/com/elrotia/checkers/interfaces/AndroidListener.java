/*
 * Callbacks from the shared game code to the Android host, for toasts, ads and opening social
 * pages or links.
 */
package com.elrotia.checkers.interfaces;

/*
Interface to signal Android-specific actions
 */
public interface AndroidListener {

    void makeToast(String text, int length);

    void showInterstitial(int intersever);

    void showVideoAds();

    boolean isVideoAdsLoaded();

    boolean showMaybeInterstitial();

    void openFacebook();

    void openTwitter();

    void openUri(String uri);

}
