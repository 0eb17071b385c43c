/*
 * Prepares scaling, loads saved options and every asset once the application is created, then
 * shows the loading screen. It keeps the host listener passed in at construction, and the
 * rewarded-ads listener that a screen sets later; getRewardedAdsListener returns null until
 * setRewardedAdsListener has been called.
 */
package com.elrotia.checkers;

import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.interfaces.AndroidListener;
import com.elrotia.checkers.interfaces.RewardedAdsListener;
import com.elrotia.checkers.screens.LoadingScreen;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The game: the host hands in its AndroidListener; the game screen registers the listener that
 * the host's rewarded video pays into.
 */
public class CheckersGame extends AbstractGame {
    private final AndroidListener androidListener;
    private RewardedAdsListener rewardedAdsListener;

    public CheckersGame(AndroidListener androidListener) {
        this.androidListener = androidListener;
    }

    @Override
    public void create() {
        // AppSettings.setUp comes first because the screens' buttons scale every base position and
        // size through its ratios.
        AppSettings.setUp();
        Settings.load();

        Assets assets = new Assets();
        setAssets(assets);
        assets.loadAll();

        setScreen(new LoadingScreen(this, "Loading"));
    }

    public AndroidListener getAndroidListener() {
        return androidListener;
    }

    public RewardedAdsListener getRewardedAdsListener() {
        return rewardedAdsListener;
    }

    public void setRewardedAdsListener(RewardedAdsListener rewardedAdsListener) {
        this.rewardedAdsListener = rewardedAdsListener;
    }
}
