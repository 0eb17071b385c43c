/*
 * Gives each screen a stage under a StretchViewport. The stage takes input on show, and each
 * render clears to the screen's colour, then acts and draws, adding to the seconds shown. BACK or
 * ESCAPE calls keyBackPressed only while the back button is active; here keyBackPressed just logs,
 * and pause, resume and hide do nothing.
 */
package com.moribitotech.mtx.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.moribitotech.mtx.game.AbstractGame;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Stand-in for the MTX framework's screen base (stubs/): a screen with its own stage, clear
 * colour, background, time on screen and back key.
 */
public abstract class AbstractScreen implements Screen {
    private final AbstractGame game;
    private final String screenName;
    private final Stage stage;
    private final Color clearColor = new Color(Color.BLACK);
    private float secondsTime;
    private boolean backButtonActive;

    public AbstractScreen(AbstractGame game, String screenName) {
        this.game = game;
        this.screenName = screenName;
        stage = new Stage(new StretchViewport(AppSettings.SCREEN_W, AppSettings.SCREEN_H));
        stage.addListener(new InputListener() {
            @Override
            public boolean keyDown(InputEvent event, int keycode) {
                if (backButtonActive && (keycode == Keys.BACK || keycode == Keys.ESCAPE)) keyBackPressed();
                return false;
            }
        });
    }

    public AbstractGame getGame() {
        return game;
    }

    public Stage getStage() {
        return stage;
    }

    public float getSecondsTime() {
        return secondsTime;
    }

    public void setOpenGLClearColor(float r, float g, float b, float a) {
        clearColor.set(r, g, b, a);
    }

    /**
     * The background is the stage's first actor, so it fades with the stage.
     */
    public void setBackgroundTexture(TextureRegion region) {
        Image background = new Image(region);
        background.setSize(stage.getWidth(), stage.getHeight());
        stage.addActor(background);
        background.toBack();
    }

    public void setBackButtonActive(boolean backButtonActive) {
        this.backButtonActive = backButtonActive;
        Gdx.input.setCatchKey(Keys.BACK, backButtonActive);
    }

    public void keyBackPressed() {
        Gdx.app.log(screenName, "back pressed");
    }

    @Override
    public void render(float delta) {
        secondsTime += delta;
        Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void show() {
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
