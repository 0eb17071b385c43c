/*
 * Options screen with a near-black clear colour and the options background. Its buttons come from
 * an OptionScreenButtons helper built on this screen, and the back key returns to the main menu.
 */
package com.elrotia.checkers.screens;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.screens.helper.OptionScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

public class OptionScreen extends AbstractScreen implements IScreen {
    public OptionScreen(AbstractGame game, String name){
        super(game, name);
        setUpScreenElements();
        setUpMenu();

        setBackButtonActive(true);
    }

    //////////////////////////////
    //////////////////////////////
    ///////// INPUT //////////////

    @Override
    public void keyBackPressed(){
        super.keyBackPressed();

        // Back pressed > return to main menu
        if (getSecondsTime() > 0.5f){
            //Change screen with scene2d transition
            // Create new screen
            AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
            // Add transition effect
            screen.getStage().addAction(Actions.fadeOut(0f));
            Action actionCurrent = Actions.fadeOut(0.5f);
            Action actionNext = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, actionCurrent, screen, actionNext, true);
        }

    }

    @Override
    public void setUpScreenElements(){
        //////////////////////////
        // Set BACKGROUND COLOR
        setOpenGLClearColor(0.1f,0.1f,0.1f,1f); // Clear color near black

        //////////////////////////
        // Set up background
        setBackgroundTexture(Assets.mOptions);
    }

    @Override
    public void setUpMenu(){
        // The helper instance is not kept in a field, so this screen holds no reference to it
        // after construction.
        new OptionScreenButtons(this);
    }
}
