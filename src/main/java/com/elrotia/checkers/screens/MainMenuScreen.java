/*
 * Main menu screen with a near-black clear colour, a background texture, buttons from a helper
 * built on this screen, and a back key that quits the app. The constructor sets up the screen
 * elements before the menu, so the background is set before the buttons are created.
 */
package com.elrotia.checkers.screens;

import com.badlogic.gdx.Gdx;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.screens.helper.MainMenuScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.interfaces.IScreen;
import com.moribitotech.mtx.screen.AbstractScreen;

public class MainMenuScreen extends AbstractScreen implements IScreen {
    /////////////////////////////
    // BUTTONS
    private MainMenuScreenButtons mainMenuScreenButtons;

    public MainMenuScreen(AbstractGame game, String name){
        super(game, name);
        setUpScreenElements();
        setUpMenu();

        setBackButtonActive(true);
    }

    @Override
    public void setUpScreenElements(){
        ///////////////////////////////
        // Set BACKGROUND COLOR
        setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1f); // Clear color near black

        //////////////////////////
        // Set up background
        setBackgroundTexture(Assets.mMainmenu);
    }

    @Override
    public void setUpMenu(){
        ////////////////////////////
        // Set up buttons
        mainMenuScreenButtons =  new MainMenuScreenButtons(this);
    }

    public MainMenuScreenButtons getMainMenuScreenButtons() {
        return mainMenuScreenButtons;
    }

    /////////////////////////////////////
    // INPUT
    @Override
    public void keyBackPressed(){
        super.keyBackPressed();

        // Back pressed > exit app
        if (getSecondsTime() > 0.5f){
            Gdx.app.exit();
        }
    }
}
