/*
 * Builds the game screen's controls at 480 x 800 base positions and keeps the count of undos left,
 * shown by a label over the undo button. An undo is spent only when the game listener reports that
 * something was undone. At zero, the click shows the host's video if one is loaded, or a toast
 * otherwise. setExtraUndo raises the count and the label together, and resetUndoCounter puts both
 * back to three.
 */
package com.elrotia.checkers.screens.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elrotia.checkers.CheckersGame;
import com.elrotia.checkers.DialogType;
import com.elrotia.checkers.Settings;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.interfaces.AndroidListener;
import com.elrotia.checkers.interfaces.GameListener;
import com.elrotia.checkers.interfaces.RewardedAdsListener;
import com.elrotia.checkers.models.UndoCounter;
import com.elrotia.checkers.screens.GameScreen;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Back, sound, undo (with its counter) and new game buttons of the game screen; the host's
 * rewarded video adds undos here.
 */
public class GameScreenButtons implements RewardedAdsListener {
    /**
     * Undos allowed before the rewarded video is needed; also the value a reset restores.
     */
    private static final int UNDO_COUNT = 3;

    private final GameScreen gameScreen;
    private final UndoCounter undoCounter;
    private int undoCount = UNDO_COUNT;

    public GameScreenButtons(final GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        Stage stage = gameScreen.getStage();
        MainMenuScreenButtons.button(stage, "back", Assets.mBack, 410, 730, 56, 56, b -> gameScreen.keyBackPressed());
        MainMenuScreenButtons.button(stage, "sound", soundRegion(), 340, 730, 56, 56, b -> {
            Settings.soundEnabled = !Settings.soundEnabled;
            Settings.save();
            b.setDrawable(new TextureRegionDrawable(soundRegion()));
        });
        MainMenuScreenButtons.button(stage, "reset", Assets.mReset, 410, 80, 56, 56, b -> {
            // New game is refused while the CPU is searching, because the search plays and takes
            // back moves on the board at that moment.
            if (!gameScreen.getGameListener().isThinking()) gameScreen.getGameListener().showDialog(DialogType.NEW_GAME);
        });
        MainMenuScreenButtons.button(stage, "undo", Assets.mUndo, 340, 80, 56, 56, b -> undo());

        undoCounter = new UndoCounter(24, 24);
        undoCounter.setPosition(380 * AppSettings.getWorldPositionXRatio(), 120 * AppSettings.getWorldPositionYRatio());
        // The counter at 380,120, 24 wide, lies inside the undo button's area of 340..396 by
        // 80..136. It takes no touches, so clicks on it reach the button underneath.
        undoCounter.setTouchable(Touchable.disabled);
        stage.addActor(undoCounter);
    }

    private static TextureRegion soundRegion() {
        return Settings.soundEnabled ? Assets.mSoundOn : Assets.mSoundOff;
    }

    /**
     * Undoes while undos are left; then offers the host's rewarded video, if one is loaded.
     */
    private void undo() {
        GameListener gameListener = gameScreen.getGameListener();
        if (undoCount > 0) {
            // A refused undo, because the CPU is thinking or nothing is left to take back, costs
            // nothing.
            if (gameListener.undo()) setUndoCount(undoCount - 1);
            return;
        }
        AndroidListener host = ((CheckersGame) gameScreen.getGame()).getAndroidListener();
        if (host.isVideoAdsLoaded()) {
            host.showVideoAds();
        } else {
            host.makeToast("No undo left and no video to earn more", 0);
        }
    }

    /**
     * Keeps the field and the label in step; after construction, every change of the count goes
     * through here.
     */
    private void setUndoCount(int count) {
        undoCount = count;
        undoCounter.setLblCount(count);
    }

    @Override
    public void setExtraUndo(int extraUndo) {
        // Adds to whatever is left, so with 0 left and 2 granted the count becomes 2.
        setUndoCount(undoCount + extraUndo);
    }

    public void resetUndoCounter() {
        setUndoCount(UNDO_COUNT);
    }
}
