/*
 * Runs a game screen: the constructor builds a World holding a WorldGameLayer and adds it to the
 * stage. Every GameListener call about moves, undo and thinking is forwarded to that layer.
 * showDialog builds the end-of-match or leave dialog, and its result either resets the board for a
 * rematch or fades over to the main menu.
 */
package com.elrotia.checkers.managers;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.elrotia.checkers.CheckersGame;
import com.elrotia.checkers.DialogType;
import com.elrotia.checkers.Move;
import com.elrotia.checkers.PieceSprite;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.interfaces.GameListener;
import com.elrotia.checkers.models.EmojiAnimator;
import com.elrotia.checkers.screens.GameScreen;
import com.elrotia.checkers.screens.MainMenuScreen;
import com.elrotia.checkers.world.World;
import com.elrotia.checkers.world.WorldGameLayer;
import com.moribitotech.mtx.game.AbstractGameManager;
import com.moribitotech.mtx.interfaces.IGameManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * The game manager class sets up the game world and shows
 * dialogs, such as showing a dialog when the game is over.
 */
public class GameManager extends AbstractGameManager implements IGameManager, GameListener {

    // public members
    public boolean isDialogOpened;

    /**
     * Outer container added to the stage; it holds gameWorld.
     */
    private World world;
    /**
     * Receives every forwarded GameListener call; it is created in setUpWorld, so those calls need
     * the constructor to have finished.
     */
    private WorldGameLayer gameWorld;

    public GameManager(Stage stage, GameScreen screen) {
        super(stage, screen);
        // Called here so that world and gameWorld exist before any listener call arrives.
        setUpWorld();
    }

    @Override
    public void setUpData() {

    }

    @Override
    public void setUpPreManagers() {

    }

    @Override
    public void setUpPostManagers() {

    }

    @Override
    public void setUpWorld() {
        // setup world
        world = new World(this, 0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        // The world and the layer both get this manager as their listener, so their events come
        // back through the methods below.
        gameWorld = new WorldGameLayer(this, 0, 0, AppSettings.SCREEN_W, AppSettings.SCREEN_H);
        world.addActor(gameWorld);
        // add final world to stage
        this.getStage().addActor(world);
    }

    @Override
    public void startLevel(int levelId) {

    }

    @Override
    public void checkGameCondition() {

    }

    @Override
    public void update(float dt) {

    }

    @Override
    public void saveGame() {

    }


    /**
     * The methods below forward each call unchanged to the game layer.
     */
    @Override
    public void cpuMove(Move move) {
        gameWorld.cpuMove(move);
    }

    @Override
    public void updatePieceSpriteAfterMove(PieceSprite pieceSprite, int targetX, int targetY) {
        gameWorld.updatePieceSpriteAfterMove(pieceSprite, targetX, targetY);
    }

    @Override
    public void updatePieceSpriteAfterUndo(PieceSprite pieceSprite, int targetX, int targetY) {
        gameWorld.updatePieceSpriteAfterUndo(pieceSprite, targetX, targetY);
    }

    @Override
    public void updatePieceSpriteAfterSeized(PieceSprite pieceSprite, int targetX, int targetY) {
        gameWorld.updatePieceSpriteAfterSeized(pieceSprite, targetX, targetY);
    }

    @Override
    public void updatePieceSpriteAfterReset() {
        gameWorld.updatePieceSpriteAfterReset();
    }

    @Override
    public boolean undo() {
        return gameWorld.undo();
    }

    /**
     * Shows dialogs  according to the dialogType
     *
     * @param dialogType
     */
    @Override
    public void showDialog(final DialogType dialogType) {
        // Cleared again in result, so it stays true while the dialog is on screen.
        isDialogOpened = true;
        Skin skin = Assets.skin;
        // DISCONNECT and LEFT set no text of their own, so they keep this default message and get
        // no emoji.
        final Label message = new Label("Do you want to\n abandon current match?", skin);
        EmojiAnimator emojiAnimator = null;
        // A win shows the win animation and a rematch prompt; a loss or ABANDON shows the lose
        // animation.
        switch (dialogType) {
            case YOU_WIN:
                emojiAnimator = new EmojiAnimator(Assets.winEmoji);
                message.setText("You Win!\nDo you want to rematch?");
                break;
            case YOU_LOSE:
                emojiAnimator = new EmojiAnimator(Assets.loseEmoji);
                message.setText("You Lose!\nDo you want to rematch?");
                break;
            case PLAYER1_WIN:
                emojiAnimator = new EmojiAnimator(Assets.winEmoji);
                message.setText("Player 1 Win!\nDo you want to rematch?");
                break;
            case PLAYER2_WIN:
                emojiAnimator = new EmojiAnimator(Assets.winEmoji);
                message.setText("Player 2 Win!\nDo you want to rematch?");
                break;
            case ABANDON:
                emojiAnimator = new EmojiAnimator(Assets.loseEmoji);
                message.setText("Not enough player!\nLeaving the match.");
                break;
            case DISCONNECT:
                break;
            case LEFT:
                break;
        }

        message.setWrap(true);
        message.setFontScale(AppSettings.getWorldSizeRatio());

        message.setAlignment(Align.center);

        // An empty title and the skin's "dialog" style; the preferred size scales a 360 by 240
        // base, so an x ratio of 2 gives a width of 720.
        Dialog dialog = new Dialog("", skin, "dialog") {
            @Override
            public float getPrefWidth() {
                return 360 * AppSettings.getWorldPositionXRatio();
            }

            @Override
            public float getPrefHeight() {
                return 240 * AppSettings.getWorldPositionYRatio();
            }

            @Override
            protected void result(Object object) {
                // Cleared first so the flag is reset whichever button was chosen.
                isDialogOpened = false;
                // The object is the value bound to the pressed button or key: true for Yes or
                // ENTER, false for No, Ok or ESCAPE.
                if ((Boolean) object) {
                    // rematch
                    ((GameScreen) GameManager.this.getScreen()).resetUndoCounter();
                    float delay = 0.3f; // seconds
                    Timer.schedule(new Timer.Task() {
                        @Override
                        public void run() {
                            // reset the board
                            GameManager.this.updatePieceSpriteAfterReset();
                        }
                    }, delay);
                } else {
                    // leaving game
                    getStage().getRoot().setTouchable(Touchable.disabled);

                    // The new menu stage is faded to alpha 0 at once, so its 0.5 s fade-in starts
                    // from invisible while the current screen fades out over 0.5 s.
                    AbstractScreen screen = new MainMenuScreen(getScreen().getGame(), "MainMenu");
                    screen.getStage().addAction(Actions.fadeOut(0f));
                    Action actionCurrent = Actions.fadeOut(0.5f);
                    Action actionNext = Actions.fadeIn(0.5f);
                    getScreen().getGame().setScreenWithTransition(getScreen(), actionCurrent, screen, actionNext, true);

                    // Only on Android does the host get the interstitial request with argument 1.
                    if (Gdx.app.getType() == Application.ApplicationType.Android) {
                        ((CheckersGame) getScreen().getGame()).getAndroidListener().showInterstitial(1);
                    }
                }
            }
        };

        // Apply ratio
        dialog.getButtonTable().defaults().width(75 * AppSettings.getWorldPositionXRatio());
        // The button defaults apply to both buttons added below, scaling a base size of 75 by 40.
        dialog.getButtonTable().defaults().height(40 * AppSettings.getWorldPositionYRatio());

        dialog.padTop(20 * AppSettings.getWorldSizeRatio()).padBottom(20 * AppSettings.getWorldSizeRatio());

        // Dialog types without an animation add only the message row.
        if (emojiAnimator != null) {
            dialog.getContentTable().add(emojiAnimator).size(72 * AppSettings.getWorldSizeRatio(), 72 * AppSettings.getWorldSizeRatio()).row();
        }
        // The label wraps within 300 scaled units, and its text is centred.
        dialog.getContentTable().add(message).width(300 * AppSettings.getWorldSizeRatio()).row();

        dialog.getButtonTable().padTop(5 * AppSettings.getWorldSizeRatio()).padBottom(10 * AppSettings.getWorldSizeRatio());

        TextButton dbutton = new TextButton("Yes", skin);
        dbutton.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        // LEFT, ABANDON and DISCONNECT get no Yes button, so their only choice returns false and
        // leaves the match.
        if (dialogType != DialogType.LEFT && dialogType != DialogType.ABANDON && dialogType != DialogType.DISCONNECT) {
            dialog.button(dbutton, true);
        }
        TextButton dbutton1 = new TextButton("No", skin);
        // For those three types the false button is relabelled Ok, and its font scale is set
        // below.
        if (dialogType == DialogType.LEFT || dialogType == DialogType.ABANDON || dialogType == DialogType.DISCONNECT) {
            dbutton1 = new TextButton("Ok", skin);
        }
        dbutton1.getLabel().setFontScale(AppSettings.getWorldSizeRatio());
        dialog.button(dbutton1, false);
        // ENTER and ESCAPE feed result with true and false, just as the buttons do.
        dialog.key(Keys.ENTER, true).key(Keys.ESCAPE, false);
        // Forces a layout pass after the content and buttons are added, so the dialog is shown at
        // its scaled size.
        dialog.invalidateHierarchy();
        dialog.invalidate();
        dialog.layout();
        dialog.show(getStage());
    }

    @Override
    public boolean isThinking() {
        // Answered by the game layer; showDialog does not consult it.
        return gameWorld.isThinking();
    }

    @Override
    public void addAnimation(Image animatedImg) {

    }

}
