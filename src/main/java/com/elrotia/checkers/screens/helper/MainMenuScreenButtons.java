/*
 * Lays out the main menu's play, options and social buttons, and holds the helpers the other
 * button classes call. button builds a scaled image whose click gives feedback and then runs its
 * action; click is that feedback alone; openScreen fades to another screen. Choosing one or two
 * players stores the game type in Settings before the game screen is built.
 */
package com.elrotia.checkers.screens.helper;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.elrotia.checkers.CheckersGame;
import com.elrotia.checkers.Settings;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.interfaces.AndroidListener;
import com.elrotia.checkers.managers.EffectManager;
import com.elrotia.checkers.screens.GameScreen;
import com.elrotia.checkers.screens.MainMenuScreen;
import com.elrotia.checkers.screens.OptionScreen;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

import java.util.function.Consumer;

/**
 * Main menu buttons; also holds the button and screen change helpers the other screens' buttons
 * use.
 */
public class MainMenuScreenButtons {

    public MainMenuScreenButtons(final MainMenuScreen screen) {
        Stage stage = screen.getStage();
        // Base coordinates are on the 480 x 800 layout and button scales them, so 120 by 420 lands
        // at 120 times the x ratio and 420 times the y ratio.
        button(stage, "onePlayer", Assets.mOneplayer_button, 120, 420, 240, 64,
                b -> openGame(screen, Settings.GameType.ONE_PLAYER));
        button(stage, "twoPlayer", Assets.mTwoplayer_button, 120, 340, 240, 64,
                b -> openGame(screen, Settings.GameType.TWO_PLAYER));
        button(stage, "options", Assets.mOptions_button, 120, 260, 240, 64,
                b -> openScreen(screen, new OptionScreen(screen.getGame(), "Options")));

        final AndroidListener host = ((CheckersGame) screen.getGame()).getAndroidListener();
        button(stage, "facebook", Assets.mFb_button, 150, 120, 64, 64, b -> host.openFacebook());
        button(stage, "twitter", Assets.mTwitter_button, 266, 120, 64, 64, b -> host.openTwitter());
    }

    private static void openGame(AbstractScreen screen, Settings.GameType gameType) {
        // Settings.gameType is set before the GameScreen is created, so anything built with that
        // screen sees the chosen type.
        Settings.gameType = gameType;
        openScreen(screen, new GameScreen(screen.getGame(), "Game"));
    }

    /**
     * Fades from current to next, as the other screens do; current takes no more touches.
     */
    static void openScreen(AbstractScreen current, AbstractScreen next) {
        // Blocking touches on the old screen keeps a second click during the half-second fade from
        // starting another screen change.
        current.getStage().getRoot().setTouchable(Touchable.disabled);
        // The new stage is made fully transparent at once, so its fade-in starts from nothing
        // rather than from full opacity.
        next.getStage().addAction(Actions.fadeOut(0f));
        current.getGame().setScreenWithTransition(current, Actions.fadeOut(0.5f), next, Actions.fadeIn(0.5f), true);
    }

    /**
     * An image button at a 480 x 800 base position and size, scaled by AppSettings; a click runs
     * the button effect and sound, then the action.
     */
    static Image button(Stage stage, String name, TextureRegion region, float x, float y, float width,
                        float height, final Consumer<Image> action) {
        final Image button = new Image(region);
        button.setName(name);
        // Position uses the separate x and y ratios, while width and height share the single size
        // ratio, so a button keeps its shape on any screen.
        button.setBounds(x * AppSettings.getWorldPositionXRatio(), y * AppSettings.getWorldPositionYRatio(),
                width * AppSettings.getWorldSizeRatio(), height * AppSettings.getWorldSizeRatio());
        // A centered origin makes scaling and rotation act about the button's middle.
        UtilsOrigin.setActorOrigin(button, UtilsOrigin.Origin.CENTER);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                click(button);
                // The action receives the button itself, which lets toggles such as sound swap its
                // own drawable.
                action.accept(button);
            }
        });
        stage.addActor(button);
        return button;
    }

    /**
     * Shared with the option buttons, which are text buttons but give the same effect and sound.
     */
    static void click(Actor button) {
        EffectManager.runGeneralButtonEffect(button);
        if (Settings.soundEnabled) Assets.clickFx.play();
    }
}
