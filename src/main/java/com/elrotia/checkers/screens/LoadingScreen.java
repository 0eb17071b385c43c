/*
 * Shows a centred splash image on white. Once the asset manager has finished and the half-second
 * minimum has passed, it fades to a new main menu screen, and this happens once only. On Android
 * it also calls the listener's showMaybeInterstitial shortly after the transition starts. The
 * splash atlas and texture it creates are released in dispose.
 */
package com.elrotia.checkers.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.elrotia.checkers.CheckersGame;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.scene2d.models.EmptyActorLight;
import com.moribitotech.mtx.screen.AbstractScreen;
import com.moribitotech.mtx.screen.AbstractScreenLoading;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class LoadingScreen extends AbstractScreenLoading{
    private boolean isNextScreenSet = false;
    private EmptyActorLight loadingImage;
    private TextureAtlas splashAtlas;
    private TextureRegion trLoadingText;

    public LoadingScreen(AbstractGame game, String name){
        super(game, name);
        setBackButtonActive(true);
    }

    /**
     * Loads from the internal files area. The caller owns the returned Texture and must dispose
     * it, as dispose() does for the splash texture.
     */
    public static Texture loadTexture(String file) {
        return new Texture(Gdx.files.internal(file));
    }

    @Override
    public void setUpLoading(){
        ///////////////////////////////
        // Set BACKGROUND COLOR
        setOpenGLClearColor(1, 1, 1, 1f);

        // Load only loading screen assets

        /////////////////////////////////
        // Set up screen elements
        splashAtlas = new TextureAtlas(Gdx.files.internal("gfx/splash.pack"));
        trLoadingText = new TextureRegion(loadTexture("gfx/splash.png"));
        // The splash image uses the fixed 480 × 800 base size.
        loadingImage = new EmptyActorLight(AppSettings.BASE_W, AppSettings.BASE_H, true);
        loadingImage.setTextureRegion(trLoadingText, true);
        UtilsOrigin.setActorOrigin(loadingImage, UtilsOrigin.Origin.CENTER);

        Table loadingtable = new Table();
        loadingtable.setFillParent(true);
        loadingtable.add(loadingImage).align(Align.center);
        getStage().addActor(loadingtable);

        // Set minimum loading time
        setLoadingTime(0.5f);
    }

    @Override
    public void render(float delta){
        super.render(delta);
        //////////////////////////
        // Wait for asset manager to finish loading
        if ((getGame().getAssets().getAssetManager().update()) && (getSecondsTime()>getLoadingTime()) && !isNextScreenSet){
            //Change screen with scene2d transition
            // Create new screen
            final AbstractScreen screen = new MainMenuScreen(getGame(), "MainMenu");
            // Add transition effect
            screen.getStage().addAction(Actions.fadeOut(0f));
            Action actionCurrent = Actions.fadeOut(0.5f);
            Action actionNext = Actions.fadeIn(0.5f);
            getGame().setScreenWithTransition(this, actionCurrent, screen, actionNext, true);

            if (Gdx.app.getType() == Application.ApplicationType.Android)
                Timer.schedule(new Timer.Task() {
                    @Override
                    public void run() {
                      ((CheckersGame)getGame()).getAndroidListener().showMaybeInterstitial();
                    }
                }, 0.6f);

            isNextScreenSet = true;
        }

    }

    @Override
    public void keyBackPressed(){
        super.keyBackPressed();
    }

    @Override
    public void dispose(){
        super.dispose();
        // The atlas and the texture behind trLoadingText were both created by this screen, so it
        // disposes them itself after the base dispose.
        splashAtlas.dispose();
        trLoadingText.getTexture().dispose();
    }
}
