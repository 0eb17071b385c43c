package com.elrotia.checkers.managers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.scene2d.effects.EffectCreator;

/**
 * It contains all the scene2d effects that can be used in our every single scene/screen/class etc.
 * It helps to collect all of the effect functions at one place in order to avoid duplicate code
 */
public class EffectManager {

    /**
     * Both effects scale the actor to 90% over 0.1 s.
     */
    private final static float GENERAL_BUTTON_EFFECT_DURATION = .1f;
    private final static float GENERAL_BUTTON_SCALE = .9f;

    /**
     * Runs general scale effect
     * Decrease its scale after it is clicked
     *
     * @param actor
     */
    public static void runGeneralButtonEffect(Actor actor) {
        // Clearing pending actions first keeps a previous effect from running alongside this one.
        actor.clearActions();
        EffectCreator.create_SC_BTO(actor, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE,
                GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }

    /**
     * Runs general scale effect
     * Decrease its scale after it is pressed
     *
     * @param actor
     */
    public static void runScaleButtonEffect(Actor actor) {
        // Cleared for the same reason, so repeated presses restart the effect.
        actor.clearActions();
        EffectCreator.create_SC_BTN(actor, GENERAL_BUTTON_SCALE, GENERAL_BUTTON_SCALE,
                GENERAL_BUTTON_EFFECT_DURATION, null, false);
    }

}
