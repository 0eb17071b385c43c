package com.moribitotech.mtx.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.screen.AbstractScreen;

/**
 * Stand-in for the MTX framework's game base (stubs/): a libGDX Game that holds the assets and
 * changes screens with scene2d transitions.
 */
public abstract class AbstractGame extends Game {
    private AbstractAssets assets;

    public AbstractAssets getAssets() {
        return assets;
    }

    public void setAssets(AbstractAssets assets) {
        this.assets = assets;
    }

    /**
     * Runs actionCurrent on the current stage, then shows next and runs actionNext on its stage;
     * disposeCurrent disposes the left screen once the frame is over.
     */
    public void setScreenWithTransition(final AbstractScreen current, Action actionCurrent,
                                        final AbstractScreen next, final Action actionNext,
                                        final boolean disposeCurrent) {
        current.getStage().addAction(Actions.sequence(actionCurrent, Actions.run(() -> {
            setScreen(next);
            next.getStage().addAction(actionNext);
            if (disposeCurrent) Gdx.app.postRunnable(current::dispose);
        })));
    }
}
