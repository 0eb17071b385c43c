/*
 * Drives the whole game as a player would. One headless libGDX application is built once for all
 * tests, and each test gets a fresh CheckersGame with a host listener that records its calls. The
 * test steps frames itself and sends touches to the current screen's stage. Helpers find actors by
 * name, by button text or by type in the stage tree, slide across board squares given by row and
 * col, and read the board out of WorldGameLayer by reflection. Preferences and the static
 * Settings.gameType are reset before each test, because both outlive a single game.
 */
package com.elrotia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.elrotia.checkers.interfaces.AndroidListener;
import com.elrotia.checkers.screens.GameScreen;
import com.elrotia.checkers.screens.LoadingScreen;
import com.elrotia.checkers.screens.MainMenuScreen;
import com.elrotia.checkers.screens.OptionScreen;
import com.elrotia.checkers.world.WorldGameLayer;
import com.moribitotech.mtx.managers.SettingsManager;
import com.moribitotech.mtx.screen.AbstractScreen;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import org.junit.Before;
import org.junit.Test;

/**
 * The jobs as a player does them: CheckersGame on libGDX's headless backend with a GL that does
 * nothing, a frame of 1/60 s at a time, its stages touched where the buttons and pieces are.
 */
public class GameFlowTest {
    /**
     * Shared by all tests and created only once, because the Gdx statics point at it.
     */
    private static HeadlessApplication app;
    /**
     * Names of the host methods called, in order, so a test can check what the game asked of the
     * platform.
     */
    private static final ArrayList<String> hostCalls = new ArrayList<String>();
    /**
     * What the host proxy answers from its boolean methods, such as whether a video ad is loaded.
     */
    private static boolean videoLoaded;
    private CheckersGame game;

    @Before
    public void start() {
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // With a negative rate the headless loop does not render. CheckersGame is not its
            // listener in any case; frames() renders it by hand.
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".prefs-test/";
            app = new HeadlessApplication(new ApplicationAdapter() {}, config);
            // Every GL call does nothing. Shader compile and link status queries write 1, so
            // shader programs pass their checks. Other calls return 1 for int, false for boolean,
            // 0 for float and null for the rest.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class},
                    (proxy, method, args) -> {
                        if (method.getName().matches("glGet(Shader|Program)iv")
                                && ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS)) {
                            ((IntBuffer) args[2]).put(0, 1);
                        }
                        Class<?> type = method.getReturnType();
                        return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f : null;
                    });
            // A fixed 480 x 800 window and a fixed 1/60 s frame make the touch points in slide()
            // and the timing of animations the same on every run.
            Gdx.graphics = new MockGraphics() {
                public int getWidth() { return 480; }
                public int getHeight() { return 800; }
                public float getDeltaTime() { return 1 / 60f; }
            };
        }
        // Cleared so that options, sound and the first-launch flag saved by one test do not carry
        // into the next.
        Gdx.app.getPreferences("com.elrotia.checkers").clear();
        Settings.gameType = Settings.GameType.ONE_PLAYER;
        hostCalls.clear();
        videoLoaded = false;
        // Every host call is recorded by method name. Boolean methods answer videoLoaded and all
        // others answer null.
        game = new CheckersGame((AndroidListener) Proxy.newProxyInstance(AndroidListener.class.getClassLoader(),
                new Class[] {AndroidListener.class}, (proxy, method, args) -> {
                    hostCalls.add(method.getName());
                    return method.getReturnType() == boolean.class ? videoLoaded : null;
                }));
        game.create();
    }

    @Test
    public void startShowsTheSplashThenTheMainMenu() {
        assertTrue(screen() instanceof LoadingScreen);
        // Twenty frames are not enough to leave the splash; the menu only follows later.
        frames(20);
        assertTrue(screen() instanceof LoadingScreen);
        waitFor(() -> screen() instanceof MainMenuScreen);
    }

    @Test
    public void menuButtonsOpenTheGameAndTheHostPages() {
        menu();
        click("facebook");
        click("twitter");
        // Exactly these two calls, in click order: nothing else reached the host on the way to the
        // menu.
        assertEquals(Arrays.asList("openFacebook", "openTwitter"), hostCalls);
        click("twoPlayer");
        waitFor(() -> screen() instanceof GameScreen);
        assertEquals(Settings.GameType.TWO_PLAYER, Settings.gameType);
    }

    @Test
    public void optionsAreSavedAndTheGamePlaysByThem() {
        menu();
        click("options");
        waitFor(() -> screen() instanceof OptionScreen);
        // Each click steps or toggles one option. The asserts below expect Level at INTERMEDIATE,
        // forceJump on and playerFirst off afterwards.
        click("Level");
        click("Force jump");
        click("playerFirst");
        // Overwriting the statics and loading again proves the clicks were written to the
        // preferences, and not just to Settings.
        Settings.level = Settings.Level.BEGINNER;
        Settings.forceJump = false;
        Settings.playerFirst = true;
        Settings.load();
        assertEquals(Settings.Level.INTERMEDIATE, Settings.level);
        assertTrue(Settings.forceJump);
        assertFalse(Settings.playerFirst);
        // A separate Preferences instance reading the directory shows the value was flushed to
        // disk.
        assertTrue(new HeadlessPreferences("com.elrotia.checkers", ".prefs-test/").getBoolean("forcejump"));
        click("start");
        waitFor(() -> screen() instanceof GameScreen);
        // With playerFirst off the CPU opens, so the first history entry ends on a player 2 piece.
        waitFor(() -> board().moveHistory.size() == 1 && !layer().isThinking());
        assertEquals(Turn.PLAYER_2, Board.owner(board().pieces[board().moveHistory.get(0).toRow][board().moveHistory.get(0).toCol]));
    }

    @Test
    public void onePlayerSlidesAreCheckedAndTheCpuAnswers() {
        openGame("onePlayer");
        // A slide along one row is refused: the sprite stays put and nothing is recorded.
        slide(2, 2, 2, 4);
        assertNotNull(spriteAt(2, 2));
        assertTrue(board().moveHistory.isEmpty());
        slide(2, 2, 3, 3);
        assertNotNull(spriteAt(3, 3));
        // The CPU starts right after the player's move and needs later frames to finish. Its reply
        // makes the second history entry.
        assertTrue(layer().isThinking());
        waitFor(() -> !layer().isThinking());
        assertEquals(2, board().moveHistory.size());
    }

    @Test
    public void twoPlayersMoveInTurn() {
        openGame("twoPlayer");
        slide(2, 2, 3, 3);
        // In two-player mode, a second green move in a row is refused, and no CPU thinks.
        slide(3, 3, 4, 4);
        assertFalse(layer().isThinking());
        assertEquals(1, board().moveHistory.size());
        slide(5, 5, 4, 4);
        assertEquals(2, board().moveHistory.size());
        assertNotNull(spriteAt(4, 4));
    }

    @Test
    public void lastCaptureShowsYouWinAndYesStartsARematch() {
        openGame("onePlayer");
        // Empties every square except (2,2) and hides the sprites on them, leaving one green man.
        for (int row = 0; row < Board.COLS; row++) {
            for (int col = 0; col < Board.ROWS; col++) {
                if (row == 2 && col == 2) continue;
                board().pieces[row][col] = PieceType.EMPTY_SQUARE;
                if (spriteAt(row, col) != null) spriteAt(row, col).setVisible(false);
            }
        }
        // Any red sprite will do. It is shown again and placed on (3,3), so the board and the
        // sprites agree.
        PieceSprite red = (PieceSprite) find(screen().getStage().getRoot(),
                actor -> actor instanceof PieceSprite && ((PieceSprite) actor).getPieceType() == PieceType.PLAYER_2_NORMAL);
        red.setVisible(true);
        red.setRow(3);
        red.setCol(3);
        board().pieces[3][3] = PieceType.PLAYER_2_NORMAL;
        // Jumping the last red man ends the game: the red sprite is hidden and a label starting
        // with You Win! appears.
        slide(2, 2, 4, 4);
        assertFalse(red.isVisible());
        assertNotNull(find(screen().getStage().getRoot(),
                actor -> actor instanceof Label && ((Label) actor).getText().toString().startsWith("You Win!")));
        // The 30 frames give the dialog time to appear before its Yes button is touched.
        frames(30);
        clickText("Yes");
        // A rematch sets up the starting position again: red on (7,7), the hidden red sprite shown
        // again and green on (2,2).
        waitFor(() -> board().pieces[7][7] == PieceType.PLAYER_2_NORMAL && red.isVisible() && spriteAt(2, 2) != null);
        assertFalse(board().gameOver);
    }

    @Test
    public void undoTakesBackBothTurnsThenAsksTheHostForMore() {
        openGame("onePlayer");
        // Each pass makes a move, waits for the CPU's reply and presses undo. The undo takes back
        // both turns, so the same slide works again.
        for (int undo = 0; undo < 4; undo++) {
            slide(2, 2, 3, 3);
            waitFor(() -> !layer().isThinking());
            click("undo");
        }
        // Two entries left means the last undo was refused, and the host was asked to show a
        // toast.
        assertEquals(2, board().moveHistory.size());
        assertTrue(hostCalls.contains("makeToast"));
        videoLoaded = true;
        // When a video ad is loaded, a refused undo asks the host to show it.
        click("undo");
        assertTrue(hostCalls.contains("showVideoAds"));
        // A reward of one extra undo lets the next press take back the last pair of turns; the 60
        // frames let the sprites move back.
        game.getRewardedAdsListener().setExtraUndo(1);
        click("undo");
        frames(60);
        assertTrue(board().moveHistory.isEmpty());
        assertNotNull(spriteAt(2, 2));
        assertNull(spriteAt(3, 3));
    }

    @Test
    public void newGameYesRestartsAndNoLeaves() {
        openGame("twoPlayer");
        slide(2, 2, 3, 3);
        click("reset");
        frames(30);
        clickText("Yes");
        // Yes starts over with an empty history and green back on (2,2). On the next dialog, No
        // leaves for the menu.
        waitFor(() -> board().moveHistory.isEmpty() && spriteAt(2, 2) != null);
        click("reset");
        frames(30);
        clickText("No");
        waitFor(() -> screen() instanceof MainMenuScreen);
    }

    @Test
    public void backAsksBeforeLeavingTheMatch() {
        openGame("onePlayer");
        frames(40);
        click("back");
        frames(30);
        clickText("No");
        frames(30);
        assertTrue(screen() instanceof GameScreen);
        // ESCAPE sent to the stage reaches the back-key listener in AbstractScreen and opens the
        // same dialog as the back button.
        screen().getStage().keyDown(Input.Keys.ESCAPE);
        frames(30);
        clickText("Yes");
        waitFor(() -> screen() instanceof MainMenuScreen);
    }

    @Test
    public void tipShowsUntilOkIsPressed() {
        menu();
        click("onePlayer");
        waitFor(() -> screen() instanceof GameScreen);
        // The first game shows the tip. The flag is set only when Ok is pressed, and after that a
        // new GameScreen builds no TextButton.
        assertFalse(SettingsManager.isFirstLaunchDone());
        clickText("Ok");
        assertTrue(SettingsManager.isFirstLaunchDone());
        assertNull(find(new GameScreen(game, "Game").getStage().getRoot(), actor -> actor instanceof TextButton));
    }

    @Test
    public void soundButtonTogglesAndSavesSound() {
        openGame("onePlayer");
        click("sound");
        // The toggle changes Settings and also saves it: a reload after setting it back still
        // reads false.
        assertFalse(Settings.soundEnabled);
        Settings.soundEnabled = true;
        Settings.load();
        assertFalse(Settings.soundEnabled);
    }

    private AbstractScreen screen() {
        return (AbstractScreen) game.getScreen();
    }

    /**
     * Each frame first runs the posted runnables, such as a screen dispose queued by a transition,
     * and then renders the game once.
     */
    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            app.executeRunnables();
            game.render();
        }
    }

    /**
     * Steps one frame at a time until condition holds, and fails with timed out after 10 s of wall
     * time. The condition is checked before each frame, so no frame runs if it already holds.
     */
    private void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            frames(1);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Waits for the menu, then runs 40 more frames before any button is touched.
     */
    private void menu() {
        waitFor(() -> screen() instanceof MainMenuScreen);
        frames(40);
    }

    /**
     * Opens a game from the menu and presses Ok on the tip. The tip always shows here, because
     * every test starts with cleared preferences.
     */
    private void openGame(String button) {
        menu();
        click(button);
        waitFor(() -> screen() instanceof GameScreen);
        frames(40);
        clickText("Ok");
        frames(40);
    }

    /**
     * Searches depth-first in child order and returns the first match, hidden actors included;
     * returns null when nothing matches.
     */
    private static Actor find(Group group, Predicate<Actor> test) {
        for (Actor actor : group.getChildren()) {
            if (test.test(actor)) return actor;
            Actor found = actor instanceof Group ? find((Group) actor, test) : null;
            if (found != null) return found;
        }
        return null;
    }

    private void click(String name) {
        // findActor looks the name up in the whole tree under the root.
        click(screen().getStage().getRoot().findActor(name));
    }

    private void clickText(String text) {
        click(find(screen().getStage().getRoot(),
                actor -> actor instanceof TextButton && ((TextButton) actor).getText().toString().equals(text)));
    }

    private void click(Actor actor) {
        // The actor's centre in stage coordinates. A copy is passed as the end point because
        // touch() converts both vectors in place.
        Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        touch(actor.getStage(), middle, middle.cpy());
    }

    /**
     * Slides across the board of the 480 x 800 window: squares of 60 from (0, 160).
     */
    private void slide(int fromRow, int fromCol, int toRow, int toCol) {
        // The stage point of a square's centre is x = row * 60 + 30 and y = 190 + col * 60; square
        // (2,2) gives (150, 310).
        touch(screen().getStage(), new Vector2(fromRow * 60 + 30, 190 + fromCol * 60),
                new Vector2(toRow * 60 + 30, 190 + toCol * 60));
    }

    private static void touch(Stage stage, Vector2 from, Vector2 to) {
        // stageToScreenCoordinates overwrites the vector, because touch events take screen
        // coordinates with y pointing down.
        stage.stageToScreenCoordinates(from);
        stage.stageToScreenCoordinates(to);
        // Down, drag and up with pointer 0 and button 0, the same gesture a finger or a left click
        // produces.
        stage.touchDown((int) from.x, (int) from.y, 0, 0);
        stage.touchDragged((int) to.x, (int) to.y, 0);
        stage.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    private PieceSprite spriteAt(int row, int col) {
        // Only visible sprites count, because a captured piece's sprite is hidden but stays in the
        // tree.
        return (PieceSprite) find(screen().getStage().getRoot(), actor -> actor instanceof PieceSprite && actor.isVisible()
                && ((PieceSprite) actor).getRow() == row && ((PieceSprite) actor).getCol() == col);
    }

    private WorldGameLayer layer() {
        return (WorldGameLayer) find(screen().getStage().getRoot(), actor -> actor instanceof WorldGameLayer);
    }

    private BoardEight board() {
        try {
            // WorldGameLayer keeps its board in a private field, which is read here by reflection.
            Field board = WorldGameLayer.class.getDeclaredField("board");
            board.setAccessible(true);
            return (BoardEight) board.get(layer());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
