/*
 * Loads the game's images, buttons, fonts, emoji animations, UI skin and sounds into public static
 * fields that other classes read directly. loadAll runs the loaders in a fixed order after
 * releasing the old skin and atlas. The atlas and skin are built lazily and reused until released.
 * loadAnimations cuts frames out of atlas regions, so it depends on getAtlas rather than on an
 * earlier loader.
 */
package com.elrotia.checkers.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.moribitotech.mtx.asset.AbstractAssets;
import com.moribitotech.mtx.interfaces.IAssets;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * <p>
 * This class has all assets that used in the game
 * </p>
 */
public class Assets extends AbstractAssets implements IAssets {

    /**
     * Atlas pack path read by getAtlas; package-private, unlike the skin path.
     */
    static final String FILE_IMAGE_ATLAS = "gfx/atlas.pack";

    /**
     * Null until the first getAtlas call, and again after releaseResources.
     */
    public static TextureAtlas imageAtlas;
    private static final String FILE_UI_SKIN = "skin/uiskin.json";
    /**
     * Set by whichever of getSkin or loadSkin runs first; GameManager reads this field directly,
     * so a loader must have run before any dialog is shown.
     */
    public static Skin skin;

    public static TextureRegion mMainmenu, mGameboard_8, mTipImage,
            mOneplayer_button, mTwoplayer_button, mOptions_button, mUndoCounterBack,
            mBack, mTwitter_button, mFb_button, mOptions, mStart_button, mMenu_button,
            mUndo, mReset, mSoundOn, mSoundOff,
            iconPlayer1, iconPlayer2, iconPlayerCPU,
            mInfoButton, mCloseButton,
            piece_green, piece_green_king, piece_red, piece_red_king, player_back_off, player_back_on;

    /**
     * These load the same image files as iconPlayer1 and iconPlayer2, but each call makes its own
     * Texture.
     */
    public static TextureRegion playerFirst, androidFirst;

    public static BitmapFont font;

    /**
     * Built by loadAnimations from horizontal strips in the atlas.
     */
    public static Animation<TextureRegion> winEmoji, loseEmoji;

    public static Sound moveFx, clickFx, chatFx;

    //Returning a texture.
    public static Texture loadTexture(String fileName) {
        // An internal handle reads from the app's packaged, read-only assets.
        FileHandle imageHandle = Gdx.files.internal(fileName);
        // Each call creates a new GPU texture; the caller holds the only reference and owns its
        // disposal.
        return new Texture(imageHandle);
    }

    public static TextureAtlas getAtlas() {
        // Built on first use and reused until releaseResources clears the reference.
        if (imageAtlas == null) {
            imageAtlas = new TextureAtlas(Gdx.files.internal(FILE_IMAGE_ATLAS));
        }
        return imageAtlas;
    }

    /**
     * Disposing and nulling these makes getAtlas and loadSkin build fresh instances on the next
     * loadAll.
     */
    private static void releaseResources() {
        // Dispose before dropping the reference so the GPU memory behind the old instance is
        // freed.
        if (skin != null) skin.dispose();
        if (imageAtlas != null) imageAtlas.dispose();
        skin = null;
        imageAtlas = null;
    }

    @Override
    public Skin getSkin() {
        // Builds the skin without the linear filter and font scale that loadSkin applies; if this
        // runs first, loadSkin's null check then skips those steps.
        if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);
        }
        return skin;
    }

    @Override
    public void loadAll() {
        // Runs first so that loadSkin sees a null skin and rebuilds it, and getAtlas reloads the
        // atlas.
        releaseResources();
        loadImages();
        loadButtons();
        loadFonts();
        // Triggers getAtlas, so the atlas is loaded here at the latest.
        loadAnimations();
        loadSkin();
        loadSoundsAndMusics();
    }

    @Override
    public void loadImages() {
        mMainmenu = new TextureRegion(loadTexture("gfx/main-menu.jpg"));
        mGameboard_8 = new TextureRegion(loadTexture("gfx/board-8.jpg"));
        mOptions = new TextureRegion(loadTexture("gfx/options.jpg"));

        // Linear filtering keeps these full-screen images smooth when scaled to the device size.
        mMainmenu.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mOptions.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        mGameboard_8.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    public void loadButtons() {
        //Buttons
        mOneplayer_button = new TextureRegion(loadTexture("gfx/one-player-button.png"));
        mTwoplayer_button = new TextureRegion(loadTexture("gfx/two-player-button.png"));
        mOptions_button = new TextureRegion(loadTexture("gfx/options-button.png"));
        mFb_button = new TextureRegion(loadTexture("gfx/small-button-facebook.png"));
        mTwitter_button = new TextureRegion(loadTexture("gfx/small-button-twitter.png"));
        mStart_button = new TextureRegion(loadTexture("gfx/start-button.png"));
        mMenu_button = new TextureRegion(loadTexture("gfx/menu-button.png"));
        mTipImage = new TextureRegion(loadTexture("gfx/tip.png"));
        mUndoCounterBack = new TextureRegion(loadTexture("gfx/count-back.png"));

        //More buttons
        mBack = new TextureRegion(loadTexture("gfx/misc-back.png"));
        mUndo = new TextureRegion(loadTexture("gfx/misc-undo.png"));
        mReset = new TextureRegion(loadTexture("gfx/misc-reset.png"));
        mSoundOn = new TextureRegion(loadTexture("gfx/misc-sound-on.jpg"));
        mSoundOff = new TextureRegion(loadTexture("gfx/misc-sound-off.jpg"));

        //Pieces
        piece_green = new TextureRegion(loadTexture("gfx/piece_green_normal.png"));
        piece_green_king = new TextureRegion(loadTexture("gfx/piece_green_king.png"));
        piece_red = new TextureRegion(loadTexture("gfx/piece_red_normal.png"));
        piece_red_king = new TextureRegion(loadTexture("gfx/piece_red_king.png"));


        //Icons
        playerFirst = new TextureRegion(loadTexture("gfx/player-one-icon.jpg"));
        androidFirst = new TextureRegion(loadTexture("gfx/player-two-icon.jpg"));
        iconPlayer1 = new TextureRegion(loadTexture("gfx/player-one-icon.jpg"));
        iconPlayer2 = new TextureRegion(loadTexture("gfx/player-two-icon.jpg"));
        iconPlayerCPU = new TextureRegion(loadTexture("gfx/player-cpu-icon.jpg"));

        mInfoButton = new TextureRegion(loadTexture("gfx/info-button.png"));
        mCloseButton = new TextureRegion(loadTexture("gfx/close.png"));

        player_back_off = new TextureRegion(loadTexture("gfx/player_back_off.png"));
        player_back_on = new TextureRegion(loadTexture("gfx/player_back_on.png"));
    }

    @Override
    public void loadFonts() {
        // The false argument loads the glyphs unflipped, for the default y-up coordinates.
        font = new BitmapFont(Gdx.files.internal("font/pp.fnt"), false);
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    @Override
    public void loadAnimations() {
        // WIN animations
        TextureRegion tmpW = Assets.getAtlas().findRegion("win");
        TextureRegion[] winFrames = new TextureRegion[3];
        for (int i = 0; i < 3; i++) {
            // Cuts the strip into three equal columns: a 300-pixel-wide region gives frames at x
            // 0, 100 and 200, each 100 wide; integer division drops leftover pixels, so a width of
            // 301 loses its last column.
            winFrames[i] = new TextureRegion(tmpW, tmpW.getRegionWidth() / 3 * i, 0, tmpW.getRegionWidth() / 3, tmpW.getRegionHeight());
        }
        // 0.4 s per frame, so one cycle of three frames lasts 1.2 s.
        winEmoji = new Animation<TextureRegion>(0.4f, winFrames);

        // LOSE animation
        TextureRegion tmpL = Assets.getAtlas().findRegion("lose");
        TextureRegion[] loseFrames = new TextureRegion[6];
        for (int i = 0; i < 6; i++) {
            // Same slicing with six columns: a 600-pixel-wide region yields 100-pixel frames
            // starting at x 0, 100, ..., 500.
            loseFrames[i] = new TextureRegion(tmpL, tmpL.getRegionWidth() / 6 * i, 0, tmpL.getRegionWidth() / 6, tmpL.getRegionHeight());
        }
        // 0.3 s per frame, so six frames last 1.8 s.
        loseEmoji = new Animation<TextureRegion>(0.3f, loseFrames);
    }

    @Override
    public void loadSkin() {
        // Only the first build gets the filter and scale below; a skin already created by getSkin
        // is left as it is.
        if (skin == null) {
            FileHandle skinFile = Gdx.files.internal(FILE_UI_SKIN);
            skin = new Skin(skinFile);
            skin.getFont("default-font").getRegion().getTexture()
                    .setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

            // Scales the shared default-font data, so every skin widget using that font is scaled
            // by the world size ratio.
            skin.getFont("default-font").getData().setScale(AppSettings.getWorldSizeRatio());
        }
    }

    @Override
    public void loadTextureAtlas() {
    }

    @Override
    public void loadSoundsAndMusics() {
        FileHandle moveFxFile = Gdx.files.internal("mfx/move.mp3");
        // A libGDX Sound is loaded fully into memory, which suits these short effects.
        moveFx = Gdx.audio.newSound(moveFxFile);
        FileHandle clickFxFile = Gdx.files.internal("mfx/click.mp3");
        clickFx = Gdx.audio.newSound(clickFxFile);
        FileHandle chatFxFile = Gdx.files.internal("mfx/chat.wav");
        chatFx = Gdx.audio.newSound(chatFxFile);
    }

}
