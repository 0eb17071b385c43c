package com.moribitotech.mtx.scene2d.models;

import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Stand-in for the MTX framework's empty light actor (stubs/): no region until one is set; with
 * isDIPActive its base size is scaled by the world size ratio.
 */
public class EmptyActorLight extends AbstractActorLight {
    public EmptyActorLight(float width, float height, boolean isDIPActive) {
        super(null, false, 0, 0, width, height);
        if (isDIPActive) setSize(width * AppSettings.getWorldSizeRatio(), height * AppSettings.getWorldSizeRatio());
    }
}
