/*
 * Plays checkers on screen over a BoardEight model. Touches become board squares, are checked
 * against the board's legal steps and played, and each step moves sprites through the GameListener
 * callbacks. After each finished turn, the other side either waits for touches or gets a CPU
 * search on a worker thread, whose turn is handed back on the render thread. Captured sprites stay
 * in the list but hidden, and seized gets one entry per step, so undo can walk sprites back and
 * show captured ones again.
 */
package com.elrotia.checkers.world;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elrotia.checkers.Board;
import com.elrotia.checkers.BoardEight;
import com.elrotia.checkers.DialogType;
import com.elrotia.checkers.Move;
import com.elrotia.checkers.PieceSprite;
import com.elrotia.checkers.PieceType;
import com.elrotia.checkers.Settings;
import com.elrotia.checkers.Turn;
import com.elrotia.checkers.Utility;
import com.elrotia.checkers.assets.Assets;
import com.elrotia.checkers.interfaces.GameListener;
import com.elrotia.checkers.managers.GameManager;
import com.elrotia.checkers.models.PlayerTurn;
import com.moribitotech.mtx.settings.AppSettings;

import java.util.ArrayList;

/**
 * The board, a sprite per piece and the two turn indicators. Player 1 (green, at the bottom) is
 * moved by hand; player 2 (red) too in two-player games, else by the CPU from a background
 * thread. Sprite updates go out through the GameListener, which hands them back here.
 */
public class WorldGameLayer extends Group {
    private final GameListener gameListener;
    private final BoardEight board = new BoardEight();
    /**
     * Made once from the opening layout and reused across resets; spriteAt finds a piece by row
     * and col and skips hidden sprites.
     */
    private final ArrayList<PieceSprite> sprites = new ArrayList<PieceSprite>();
    /** The sprite each step of the game captured, or null, in the order of the steps. */
    private final ArrayList<PieceSprite> seized = new ArrayList<PieceSprite>();
    private final PlayerTurn player1Turn, player2Turn;
    /**
     * square is one board square in screen units (60, scaled), boardX centers the eight squares
     * across the layer, and pieceOffset insets each sprite within its square.
     */
    private final float square, boardX, boardY, pieceOffset;
    private Turn firstTurn, turn;
    /**
     * True from the start of a CPU search until its result is posted back; touches, undo and the
     * new-game button are refused meanwhile.
     */
    private volatile boolean thinking;
    private PieceSprite dragged;

    public WorldGameLayer(GameManager gameManager, float x, float y, float width, float height) {
        setBounds(x, y, width, height);
        gameListener = gameManager;
        float ratio = AppSettings.getWorldSizeRatio();
        square = 60f * ratio;
        pieceOffset = 6f * ratio;
        boardX = (width - Board.COLS * square) / 2;
        boardY = 160f * AppSettings.getWorldPositionYRatio();

        Image boardImage = new Image(Assets.mGameboard_8);
        boardImage.setBounds(boardX, boardY, Board.COLS * square, Board.ROWS * square);
        addActor(boardImage);

        for (int col = 0; col < Board.COLS; col++) {
            for (int row = 0; row < Board.ROWS; row++) {
                // The board is indexed [row][col], with row along the screen's x and col along its
                // y, matching posX and posY.
                PieceType type = board.pieces[row][col];
                if (type == PieceType.EMPTY_SQUARE) continue;
                boolean green = Board.owner(type) == Turn.PLAYER_1;
                PieceSprite sprite = new PieceSprite(gameManager, row, col, posX(row), posY(col), type,
                        green ? Assets.piece_green : Assets.piece_red,
                        green ? Assets.piece_green_king : Assets.piece_red_king);
                sprites.add(sprite);
                addActor(sprite);
            }
        }

        player1Turn = new PlayerTurn(100, 56, true, true);
        player1Turn.setPosition(20f * AppSettings.getWorldPositionXRatio(), 90f * AppSettings.getWorldPositionYRatio());
        player2Turn = new PlayerTurn(100, 56, false, false);
        player2Turn.setPosition(20f * AppSettings.getWorldPositionXRatio(), 654f * AppSettings.getWorldPositionYRatio());
        addActor(player1Turn);
        addActor(player2Turn);

        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Returning false drops the whole gesture, so touchDragged and touchUp never see a
                // null dragged; hasPieceSelected keeps a second finger from starting another drag.
                if (thinking || board.gameOver || board.hasPieceSelected || !isHuman(turn)) return false;
                dragged = spriteAt(squareOf(x - boardX), squareOf(y - boardY));
                if (dragged == null || Board.owner(board.pieces[dragged.getRow()][dragged.getCol()]) != turn) return false;
                board.hasPieceSelected = true;
                dragged.toFront();
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                dragged.setPosition(x - dragged.getWidth() / 2, y - dragged.getHeight() / 2);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                board.hasPieceSelected = false;
                // Example with square 60 and boardX 0: a release at x 130, y 70 gives row 2, col
                // 1. A release off the board gives indexes outside 0..7 that match no move.
                int toRow = squareOf(x - boardX), toCol = squareOf(y - boardY);
                // During a capture chain, getMoves lists only the further captures of the
                // capturing piece, so dropping any other piece sends it back.
                for (Move move : board.getMoves(turn)) {
                    if (move.fromRow == dragged.getRow() && move.fromCol == dragged.getCol()
                            && move.toRow == toRow && move.toCol == toCol) {
                        step(move);
                        return;
                    }
                }
                // Not a legal slide: back to its square.
                dragged.addAction(Actions.moveTo(posX(dragged.getRow()), posY(dragged.getCol()), 0.2f));
            }
        });

        startGame();
    }

    private int squareOf(float offset) {
        // floor keeps small negative offsets negative: -30 / 60 gives -1, where a cast would give
        // 0. A touch just off the left or bottom edge therefore hits no square.
        return (int) Math.floor(offset / square);
    }

    private float posX(int row) {
        return boardX + row * square + pieceOffset;
    }

    private float posY(int col) {
        return boardY + col * square + pieceOffset;
    }

    private boolean isHuman(Turn side) {
        return Settings.gameType == Settings.GameType.TWO_PLAYER || side == Turn.PLAYER_1;
    }

    private PieceSprite spriteAt(int row, int col) {
        for (PieceSprite sprite : sprites) {
            if (sprite.isVisible() && sprite.getRow() == row && sprite.getCol() == col) return sprite;
        }
        return null;
    }

    private void startGame() {
        // Read at each start and reset, so a change of first move applies from the next game.
        firstTurn = Settings.playerFirst ? Turn.PLAYER_1 : Turn.PLAYER_2;
        setTurn(firstTurn);
        if (!isHuman(turn)) think();
    }

    private void setTurn(Turn side) {
        turn = side;
        player1Turn.changeTurn(side == Turn.PLAYER_1);
        player2Turn.changeTurn(side == Turn.PLAYER_2);
    }

    /**
     * Makes one step of the turn; the sprite it jumps over, if any, is the captured one.
     */
    private void step(Move move) {
        PieceSprite mover = spriteAt(move.fromRow, move.fromCol);
        PieceSprite eaten = null;
        // dx and dy give the unit diagonal direction; the loop visits only the squares strictly
        // between the two ends, and none for a one-square slide.
        int dx = Integer.signum(move.toRow - move.fromRow), dy = Integer.signum(move.toCol - move.fromCol);
        for (int row = move.fromRow + dx, col = move.fromCol + dy; row != move.toRow; row += dx, col += dy) {
            PieceSprite sprite = spriteAt(row, col);
            // Between the ends of a capture the board holds only the captured piece, even on a
            // long king capture, so the sprite found is that piece.
            if (sprite != null) eaten = sprite;
        }
        // board.perform returns true while the same piece must capture again; the turn then stays
        // with this side.
        boolean again = board.perform(move);
        // One entry per step, null when nothing was captured, so undo can pop the entries in step
        // order.
        seized.add(eaten);
        gameListener.updatePieceSpriteAfterMove(mover, move.toRow, move.toCol);
        // The sprite keeps its row and col after it is hidden, which is where undo shows it again.
        if (eaten != null) gameListener.updatePieceSpriteAfterSeized(eaten, eaten.getRow(), eaten.getCol());
        if (!again) endTurn();
    }

    private void endTurn() {
        // The turn passes before getWinner, which asks whether the side now to move has any step
        // left.
        setTurn(Board.other(turn));
        Turn winner = board.getWinner(turn);
        if (winner == null) {
            if (!isHuman(turn)) think();
        } else if (Settings.gameType == Settings.GameType.ONE_PLAYER) {
            gameListener.showDialog(winner == Turn.PLAYER_1 ? DialogType.YOU_WIN : DialogType.YOU_LOSE);
        } else {
            gameListener.showDialog(winner == Turn.PLAYER_1 ? DialogType.PLAYER1_WIN : DialogType.PLAYER2_WIN);
        }
    }

    private void think() {
        thinking = true;
        final Turn side = turn;
        // The worker plays and takes back moves on the shared board while it searches, which is
        // why touchDown, undo and the new-game button check thinking first.
        new Thread(() -> {
            final Move move = board.getCpuMove(side);
            // The result is handed back to the render thread, where thinking is cleared and the
            // turn is played through the listener.
            Gdx.app.postRunnable(() -> {
                thinking = false;
                gameListener.cpuMove(move);
            });
        }, "cpu").start();
    }

    /**
     * Plays the CPU's whole turn; the piece it moves pops first.
     */
    public void cpuMove(Move move) {
        // The further captures are copied out and cleared because board.perform appends each
        // further step to the listOfJump of the turn it stored, which is this same Move. Left in,
        // they would be listed twice.
        ArrayList<Move> jumps = new ArrayList<Move>(move.listOfJump);
        move.listOfJump.clear();
        PieceSprite mover = spriteAt(move.fromRow, move.fromCol);
        // The pop grows from getFromScaleCPU to the normal scale in 0.3 s, marking the piece the
        // CPU moves.
        mover.setScale(mover.getFromScaleCPU());
        mover.addAction(Actions.scaleTo(mover.getToScale(), mover.getToScale(), 0.3f));
        step(move);
        for (Move jump : jumps) step(jump);
    }

    public void updatePieceSpriteAfterMove(PieceSprite pieceSprite, int targetX, int targetY) {
        // After the sprite's running actions, so the steps of a turn follow each other.
        slide(pieceSprite, targetX, targetY, true);
        if (Settings.soundEnabled) Assets.moveFx.play();
    }

    public void updatePieceSpriteAfterUndo(PieceSprite pieceSprite, int targetX, int targetY) {
        // Pending slides are dropped and the scale restored, so the undo slide starts at once;
        // making the sprite visible brings back a captured piece.
        pieceSprite.clearActions();
        pieceSprite.setScale(pieceSprite.getToScale());
        pieceSprite.setVisible(true);
        slide(pieceSprite, targetX, targetY, false);
    }

    public void updatePieceSpriteAfterSeized(PieceSprite pieceSprite, int targetX, int targetY) {
        pieceSprite.setVisible(false);
    }

    private void slide(PieceSprite pieceSprite, int row, int col, boolean afterActions) {
        float duration = Utility.getMotionDuration(pieceSprite.getRow(), row, pieceSprite.getCol(), col);
        // Row and col change at once, before the animation, so the next step of a chain finds this
        // sprite at its new square. Example: three squares take 0.15 + 0.05 * 3 = 0.3 s.
        pieceSprite.setRow(row);
        pieceSprite.setCol(col);
        pieceSprite.toFront();
        Action moveTo = Actions.moveTo(posX(row), posY(col), duration, Interpolation.sineOut);
        pieceSprite.addAction(afterActions ? Actions.after(moveTo) : moveTo);
        // The type is read from the board after the step, so a crowned man shows as a king, and an
        // undone crowning shows as a man again.
        pieceSprite.setPieceType(board.pieces[row][col]);
    }

    /**
     * Takes back the last turn; against the CPU, its reply and the player's turn. A CPU opening is
     * not taken back. Returns whether anything was undone.
     */
    public boolean undo() {
        int keep = isHuman(firstTurn) ? 0 : 1;
        if (thinking || board.moveHistory.size() <= keep) return false;
        // Example against the CPU with the player first: after one turn each the history holds 2.
        // The first pass takes back the CPU reply and sets PLAYER_2, which is not human, so a
        // second pass takes back the player's turn and stops at PLAYER_1.
        do {
            Move last = board.undo();
            ArrayList<Move> steps = new ArrayList<Move>(last.listOfJump);
            steps.add(0, last);
            // Steps go from last to first, so each step's sprite is found at its toRow and toCol
            // once the later steps are back; seized is popped in the reverse of the order in which
            // it was filled.
            for (int i = steps.size() - 1; i >= 0; i--) {
                Move step = steps.get(i);
                gameListener.updatePieceSpriteAfterUndo(spriteAt(step.toRow, step.toCol), step.fromRow, step.fromCol);
                PieceSprite eaten = seized.remove(seized.size() - 1);
                if (eaten != null) gameListener.updatePieceSpriteAfterUndo(eaten, eaten.getRow(), eaten.getCol());
            }
            // The side to move becomes the owner of the piece now back on the turn's first square,
            // which is the side whose turn was taken back.
            setTurn(Board.owner(board.pieces[last.fromRow][last.fromCol]));
        } while (!isHuman(turn) && board.moveHistory.size() > keep);
        return true;
    }

    public void updatePieceSpriteAfterReset() {
        board.createBoard();
        // seized is emptied for the new game, so no capture from the old game can be shown again
        // by undo.
        seized.clear();
        for (PieceSprite sprite : sprites) {
            sprite.clearActions();
            sprite.setScale(sprite.getToScale());
            sprite.revert();
        }
        startGame();
    }

    public boolean isThinking() {
        return thinking;
    }
}
