package com.moribitotech.mtx.asset;

import com.badlogic.gdx.assets.AssetManager;

/**
 * Stand-in for the MTX framework's asset base (stubs/): owns the AssetManager that loading
 * screens poll.
 */
public abstract class AbstractAssets {
    private final AssetManager assetManager = new AssetManager();

    public AssetManager getAssetManager() {
        return assetManager;
    }
}
