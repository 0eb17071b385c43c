/*
 * Plays a libGDX animation once inside a scene2d Image: each act() advances elapsed time and swaps
 * the drawable's region to the matching frame, and once the animation reports finished the image
 * rests on the first frame.
 */
package com.elrotia.checkers.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class EmojiAnimator extends Image {
    //region Variables
    protected Animation<TextureRegion> animation = null;
    private float stateTime = 0;
    //endregion

    public EmojiAnimator(Animation<TextureRegion> animation) {
        // Seeding the Image with the first frame gives it the TextureRegionDrawable that act()
        // later casts and updates.
        super(animation.getKeyFrame(0));
        this.animation = animation;
    }

    //region Override Methods

    @Override
    public void act(float delta) {
        if (!animation.isAnimationFinished(stateTime)){
            stateTime += delta;
            ((TextureRegionDrawable)getDrawable()).setRegion(animation.getKeyFrame(stateTime, false));
        } else {
            ((TextureRegionDrawable)getDrawable()).setRegion(animation.getKeyFrame(0));
        }
        super.act(delta);
    }

    //endregion
}
