package com.moribitotech.mtx.scene2d.effects;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

/**
 * Stand-in for the MTX framework's effect creator (stubs/): scale effects that shrink an actor to
 * the given ratio and bring it back, over duration each way.
 */
public class EffectCreator {

    /**
     * Scales to the ratio, then back to the scale the actor had.
     */
    public static void create_SC_BTO(Actor actor, float scaleRatioX, float scaleRatioY, float duration,
                                     Group group, boolean removeActor) {
        scaleAndBack(actor, scaleRatioX, scaleRatioY, duration, actor.getScaleX(), actor.getScaleY(), group, removeActor);
    }

    /**
     * Scales to the ratio, then back to the normal scale of 1.
     */
    public static void create_SC_BTN(Actor actor, float scaleRatioX, float scaleRatioY, float duration,
                                     Group group, boolean removeActor) {
        scaleAndBack(actor, scaleRatioX, scaleRatioY, duration, 1f, 1f, group, removeActor);
    }

    /**
     * group, when given, receives the actor first; removeActor removes it when the effect ends.
     */
    private static void scaleAndBack(Actor actor, float scaleRatioX, float scaleRatioY, float duration,
                                     float backX, float backY, Group group, boolean removeActor) {
        if (group != null) group.addActor(actor);
        SequenceAction effect = Actions.sequence(
                Actions.scaleTo(backX * scaleRatioX, backY * scaleRatioY, duration),
                Actions.scaleTo(backX, backY, duration));
        if (removeActor) effect.addAction(Actions.removeActor());
        actor.addAction(effect);
    }
}
