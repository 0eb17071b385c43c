/*
 * Builds the options screen as a column of text buttons, one per setting, each labelled with its
 * current value read through a supplier. A click runs the change, saves Settings and rebuilds the
 * label from the supplier, so the text shows the value just stored. Below the column sit the
 * first-move image toggle and the menu and start buttons, which leave through the shared fade.
 */
package com.elrotia.checkers.screens.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.elrotia.checkers.Settings;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.screens.GameScreen;
import com.elrotia.checkers.screens.MainMenuScreen;
import com.elrotia.checkers.screens.OptionScreen;
import com.moribitotech.mtx.settings.AppSettings;

import java.util.function.Supplier;

/**
 * One button per option, showing its value; a click changes it and saves the settings. The menu
 * button goes back, the start button opens the game.
 */
public class OptionScreenButtons {
    private final Stage stage;
    /**
     * Base y of the next option button. Each option takes it and moves it 60 down, so the seven
     * buttons sit at 650, 590, 530, 470, 410, 350 and 290.
     */
    private float nextY = 650;

    public OptionScreenButtons(final OptionScreen screen) {
        stage = screen.getStage();
        // Ordinal plus one, modulo three, steps to the next level and wraps, so from ordinal 2 it
        // goes back to ordinal 0.
        option("Level", () -> Settings.level = Settings.Level.values()[(Settings.level.ordinal() + 1) % 3],
                () -> Settings.level.name());
        // Any mode other than STANDARD becomes STANDARD, so two clicks return to where they began.
        option("Mode", () -> Settings.mode = Settings.mode == Settings.Mode.STANDARD
                ? Settings.Mode.GIVEAWAY : Settings.Mode.STANDARD, () -> Settings.mode.name());
        option("Force jump", () -> Settings.forceJump = !Settings.forceJump, () -> onOff(Settings.forceJump));
        option("Backward jump", () -> Settings.backwardMove = !Settings.backwardMove, () -> onOff(Settings.backwardMove));
        option("Long king moves", () -> Settings.longMove = !Settings.longMove, () -> onOff(Settings.longMove));
        option("Polish crowning", () -> Settings.isPolishCheckers = !Settings.isPolishCheckers,
                () -> onOff(Settings.isPolishCheckers));
        // The game screen's sound button flips and saves this same flag, so the two always agree.
        option("Sound", () -> Settings.soundEnabled = !Settings.soundEnabled, () -> onOff(Settings.soundEnabled));

        Label firstMove = new Label("First move", Assets.skin);
        firstMove.setPosition(160 * AppSettings.getWorldPositionXRatio(), 220 * AppSettings.getWorldPositionYRatio());
        stage.addActor(firstMove);
        // The picture shows who opens; the game layer reads playerFirst each time a game starts or
        // is reset.
        MainMenuScreenButtons.button(stage, "playerFirst", firstRegion(), 90, 210, 48, 48, b -> {
            Settings.playerFirst = !Settings.playerFirst;
            Settings.save();
            b.setDrawable(new TextureRegionDrawable(firstRegion()));
        });

        MainMenuScreenButtons.button(stage, "menu", Assets.mMenu_button, 30, 60, 200, 56,
                b -> MainMenuScreenButtons.openScreen(screen, new MainMenuScreen(screen.getGame(), "MainMenu")));
        // Start opens the game with Settings.gameType as it stands, since this screen offers no
        // choice of one or two players.
        MainMenuScreenButtons.button(stage, "start", Assets.mStart_button, 250, 60, 200, 56,
                b -> MainMenuScreenButtons.openScreen(screen, new GameScreen(screen.getGame(), "Game")));
    }

    private static TextureRegion firstRegion() {
        return Settings.playerFirst ? Assets.playerFirst : Assets.androidFirst;
    }

    private static String onOff(boolean value) {
        return value ? "On" : "Off";
    }

    /**
     * change has to write Settings; value is read once to label the button and again after each
     * click.
     */
    private void option(final String name, final Runnable change, final Supplier<String> value) {
        final TextButton button = new TextButton(name + ": " + value.get(), Assets.skin);
        button.setName(name);
        button.setBounds(90 * AppSettings.getWorldPositionXRatio(), nextY * AppSettings.getWorldPositionYRatio(),
                300 * AppSettings.getWorldSizeRatio(), 48 * AppSettings.getWorldSizeRatio());
        // Moving nextY here is what stacks the buttons, so the order of the option calls is their
        // order from top to bottom.
        nextY -= 60;
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                MainMenuScreenButtons.click(button);
                change.run();
                // Saving on each click keeps an option even when the screen is left through the
                // menu button.
                Settings.save();
                button.setText(name + ": " + value.get());
            }
        });
        stage.addActor(button);
    }
}
