package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the MTX framework's screen settings (stubs/): the window size and its ratios to the
 * 480 x 800 base size that positions and sizes are given in.
 */
public class AppSettings {
    public static final float BASE_W = 480f;
    public static final float BASE_H = 800f;
    public static float SCREEN_W = BASE_W;
    public static float SCREEN_H = BASE_H;

    public static void setUp() {
        SCREEN_W = Gdx.graphics.getWidth();
        SCREEN_H = Gdx.graphics.getHeight();
    }

    public static float getWorldPositionXRatio() {
        return SCREEN_W / BASE_W;
    }

    public static float getWorldPositionYRatio() {
        return SCREEN_H / BASE_H;
    }

    /**
     * The smaller ratio, so scaled actors keep their shape and fit the window.
     */
    public static float getWorldSizeRatio() {
        return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
    }
}
