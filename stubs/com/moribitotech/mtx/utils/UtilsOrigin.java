/*
 * Centers actors' origins; CENTER is the only origin offered.
 */
package com.moribitotech.mtx.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Stand-in for the MTX framework's origin helpers (stubs/).
 */
public class UtilsOrigin {
    public enum Origin {CENTER}

    public static void setActorOrigin(Actor actor, Origin origin) {
        if (origin == Origin.CENTER) actor.setOrigin(Align.center);
    }

    public static void setActorsOrigin(Origin origin, Actor... actors) {
        for (Actor actor : actors) setActorOrigin(actor, origin);
    }
}
