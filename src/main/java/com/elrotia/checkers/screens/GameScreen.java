/*
 * Builds a GameManager on this screen's stage and a GameScreenButtons helper, then drives the
 * match by calling the manager's update after each base render. The back key opens a Yes/No
 * abandon dialog that fades back to the main menu. A tip dialog appears on every GameScreen until
 * its Ok button marks first launch as done. The isDialogOpened flag, together with the manager's
 * own flag, stops a second abandon dialog from opening while one is shown.
 */
package com.elrotia.checkers.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.elrotia.checkers.CheckersGame;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.interfaces.GameListener;
import com.elrotia.checkers.managers.GameManager;
import com.elrotia.checkers.screens.helper.GameScreenButtons;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.game.GameState;
import com.moribitotech.mtx.interfaces.IGameScreen;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

public class GameScreen extends AbstractScreen implements IGameScreen {
    /////// MANAGER ///////////
    public GameManager gameManager;
    /////// HELPER ////////////
    GameScreenButtons gameScreenButtons;
    public boolean isDialogOpened = false;


    /**
     * setUpGameMenu must run before the rewarded ads registration below, because that call passes
     * the gameScreenButtons field it creates.
     */
    public GameScreen(AbstractGame game, String name) {
        super(game, name);
        setOpenGLClearColor(0.1f, 0.1f, 0.1f, 1f);

        setUpGameManager();
        setUpGameMenu();
        setBackButtonActive(true);

        // Register the buttons helper as the rewarded ads listener
        ((CheckersGame) game).setRewardedAdsListener(gameScreenButtons);

        // Show tip dialog if app launch for first time
        if (!SettingsManager.isFirstLaunchDone()) showTipDialog();
    }

    //////////////////////////////
    //////////////////////////////
    ///////// INPUT //////////////
    /////////// BACK /////////////
    @Override
    public void keyBackPressed() {
        super.keyBackPressed();
        // Back presses are ignored while either dialog flag is set or during the screen's first
        // half second. For example, a press at 0.3 s does nothing.
        if (isDialogOpened || gameManager.isDialogOpened || getSecondsTime() <= 0.5f)
            return;

        // The flag is set before the dialog is built, so further presses return early until
        // result() clears it.
        isDialogOpened = true;
        Label dText = new Label("Do you want to\nabandon current match?", Assets.skin);
        dText.setFontScale(AppSettings.getWorldSizeRatio());
        dText.setAlignment(Align.center);
        // The preferred size scales a 320×200 base by the world position ratios, so ratios of 2
        // give 640×400.
        Dialog dialog = new Dialog("", Assets.skin, "dialog") {

            @Override
            public float getPrefWidth() {
                return 320f * AppSettings.getWorldPositionXRatio();
            }

            @Override
            public float getPrefHeight() {
                return 200f * AppSettings.getWorldPositionYRatio();
            }

            @Override
            protected void result(Object object) {
                isDialogOpened = false;
                // The value is the object attached to each button or key below. Yes and Enter give
                // true: a new main menu is created with its stage made transparent at once, then
                // this screen fades out and the menu fades in over 0.5 s each. No and Escape give
                // false and only close the dialog.
                if ((Boolean) object) {
                    //Change screen with scene2d transition
                    // Create new screen
                    AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
                    // Add transition effect
                    screen.getStage().addAction(Actions.fadeOut(0f));
                    Action actionCurrent = Actions.fadeOut(0.5f);
                    Action actionNext = Actions.fadeIn(0.5f);
                    getGame().setScreenWithTransition(GameScreen.this, actionCurrent, screen, actionNext, true);
                }
            }
        };
        // Button sizes and padding scale by the same world ratios, so the dialog keeps its
        // proportions on larger screens.
        dialog.getButtonTable().defaults().width(75f * AppSettings.getWorldPositionXRatio());
        dialog.getButtonTable().defaults().height(40f * AppSettings.getWorldPositionYRatio());
        dialog.padTop(15f * AppSettings.getWorldSizeRatio()).padBottom(25f * AppSettings.getWorldSizeRatio());
        dialog.getContentTable().add(dText).width(300f * AppSettings.getWorldSizeRatio()).row();

        dialog.getButtonTable().padTop(5f * AppSettings.getWorldSizeRatio());
        TextButton dbutton = new TextButton("Yes", Assets.skin);
        dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(dbutton, true);

        TextButton dbutton2 = new TextButton("No", Assets.skin);
        dbutton2.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(dbutton2, false);

        dialog.key(Input.Keys.ENTER, true).key(Input.Keys.ESCAPE, false);
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(getStage());
    }

    //////////////////////////////
    //////////////////////////////
    //////// DIALOGS /////////////
    private void showTipDialog() {

        Dialog dialog = new Dialog("", Assets.skin, "dialog") {
            @Override
            public float getPrefWidth() {
                return 320f * AppSettings.getWorldPositionXRatio();
            }

            @Override
            public float getPrefHeight() {
                return 220f * AppSettings.getWorldPositionYRatio();
            }

            @Override
            protected void result(Object object) {
                // First launch is stored only when Ok passes true; until then each new GameScreen
                // shows the tip again.
                if ((Boolean) object) {
                    SettingsManager.setFirstLaunchDone(true);
                }
            }
        };
        dialog.getButtonTable().defaults().width(100f * AppSettings.getWorldPositionXRatio());
        dialog.getButtonTable().defaults().height(40f * AppSettings.getWorldPositionYRatio());
        dialog.padTop(AppSettings.getWorldSizeRatio() * 25f).padBottom(AppSettings.getWorldSizeRatio() * 25f);

        Image dImage = new Image(Assets.mTipImage);
        // The 200×120 base size is scaled by the world size ratio, so a ratio of 1.5 gives
        // 300×180.
        dImage.setSize(200f * AppSettings.getWorldSizeRatio(), 120f * AppSettings.getWorldSizeRatio());

        dialog.getContentTable().add(dImage).align(Align.center).row();


        Label dText = new Label("Slide diagonally to move!", Assets.skin);
        dText.setAlignment(Align.center);
        dialog.getContentTable().add(dText).align(Align.center).width(320f * AppSettings.getWorldSizeRatio()).row();

        dialog.getButtonTable().padTop(5f * AppSettings.getWorldSizeRatio());
        TextButton dbutton = new TextButton("Ok", Assets.skin);
        dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(dbutton, true);

        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(getStage());
    }

    /**
     * Game loop driven by the manager's update()
     */
    /////////////////////////////
    ////////////////////////////
    ////////// RENDER //////////
    @Override
    public void render(float delta) {
        super.render(delta);
        // The manager is updated only once it exists; the constructor assigns it through
        // setUpGameManager.
        if (gameManager != null) {
            gameManager.update(delta);
        }
    }

    ////////////////////////////////////
    ////////////////////////////////////
    ////////// GAME ELEMENTS ///////////
    @Override
    public void setUpGameManager() {
        gameManager = new GameManager(getStage(), this);
        gameManager.setGameState(GameState.GAME_RUNNING);
    }

    @Override
    public void setUpGameMenu() {
        gameScreenButtons = new GameScreenButtons(this);

    }

    /**
     * Hands out the same manager instance that render updates, so game events and the loop act on
     * one object.
     */
    public GameListener getGameListener() {
        return gameManager;
    }


    /**
     * Forwards to the buttons helper, which the constructor has already created through
     * setUpGameMenu.
     */
    public void resetUndoCounter() {
        gameScreenButtons.resetUndoCounter();
    }
}
