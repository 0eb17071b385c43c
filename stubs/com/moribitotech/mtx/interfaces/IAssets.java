package com.moribitotech.mtx.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Stand-in for the MTX framework's asset loading hooks (stubs/).
 */
public interface IAssets {
    Skin getSkin();

    void loadAll();

    void loadImages();

    void loadFonts();

    void loadAnimations();

    void loadSkin();

    void loadTextureAtlas();

    void loadSoundsAndMusics();
}
