package com.elrotia.checkers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Rules under Settings and the CPU's search. pieces is indexed [x][y]: x is Move's row and y its
 * col, so player 1 men move toward the last col and player 2 men toward col 0. moveHistory holds
 * one Move per turn; the further captures of that turn are in its listOfJump.
 */
public abstract class Board {
	public static final int COLS = 8;
	public static final int ROWS = 8;
	/** Beyond any material score; a won game scores this plus the depth left. */
	private static final int WIN = 10000;

	public PieceType[][] pieces;
	public boolean gameOver;
	public boolean hasPieceSelected;
	public ArrayList<Move> moveHistory;

	public abstract void createBoard();

	public abstract int getPositionValue(int row, int col);

	public static Turn owner(final PieceType type) {
		if (type == PieceType.PLAYER_1_NORMAL || type == PieceType.PLAYER_1_KING) return Turn.PLAYER_1;
		if (type == PieceType.PLAYER_2_NORMAL || type == PieceType.PLAYER_2_KING) return Turn.PLAYER_2;
		return null;
	}

	public static Turn other(final Turn side) {
		return side == Turn.PLAYER_1 ? Turn.PLAYER_2 : Turn.PLAYER_1;
	}

	private static boolean isKing(final PieceType type) {
		return type == PieceType.PLAYER_1_KING || type == PieceType.PLAYER_2_KING;
	}

	private boolean isEmpty(final int x, final int y) {
		return at(x, y) == PieceType.EMPTY_SQUARE;
	}

	/**
	 * The steps side may make now: in the middle of a turn only the further captures of the piece
	 * that captured; else every slide and capture, or only the captures when forceJump finds one.
	 */
	public ArrayList<Move> getMoves(final Turn side) {
		final Move chain = chain();
		return chain != null ? captures(chain.toRow, chain.toCol) : moves(side);
	}

	private ArrayList<Move> moves(final Turn side) {
		final ArrayList<Move> slides = new ArrayList<Move>(), jumps = new ArrayList<Move>();
		for (int x = 0; x < COLS; x++) {
			for (int y = 0; y < ROWS; y++) {
				if (owner(pieces[x][y]) == side) addMoves(x, y, slides, jumps);
			}
		}
		if (!Settings.forceJump || jumps.isEmpty()) jumps.addAll(slides);
		return jumps;
	}

	private ArrayList<Move> captures(final int x, final int y) {
		final ArrayList<Move> jumps = new ArrayList<Move>();
		addMoves(x, y, new ArrayList<Move>(), jumps);
		return jumps;
	}

	/**
	 * Men slide one square forward and capture forward, backward too with backwardMove; kings slide
	 * and capture both ways, with longMove over any run of empty squares before and after the
	 * captured piece, which Move.perform finds as the first piece on the way.
	 */
	private void addMoves(final int x, final int y, final ArrayList<Move> slides, final ArrayList<Move> jumps) {
		final Turn side = owner(pieces[x][y]);
		final boolean king = isKing(pieces[x][y]);
		final boolean flies = king && Settings.longMove;
		final int forward = side == Turn.PLAYER_1 ? 1 : -1;
		for (int dx = -1; dx <= 1; dx += 2) {
			for (int dy = -1; dy <= 1; dy += 2) {
				int tx = x + dx, ty = y + dy;
				for (; flies && isEmpty(tx, ty); tx += dx, ty += dy) {
					slides.add(new Move(x, y, tx, ty));
				}
				if (!flies && isEmpty(tx, ty) && (king || dy == forward)) {
					slides.add(new Move(x, y, tx, ty));
				}
				if (isEmpty(tx, ty) || owner(at(tx, ty)) != other(side)
						|| !king && dy != forward && !Settings.backwardMove) continue;
				for (int lx = tx + dx, ly = ty + dy; isEmpty(lx, ly); lx += dx, ly += dy) {
					jumps.add(new Move(x, y, lx, ly));
					if (!flies) break;
				}
			}
		}
	}

	private PieceType at(final int x, final int y) {
		return x >= 0 && y >= 0 && x < COLS && y < ROWS ? pieces[x][y] : null;
	}

	/**
	 * The last step of the turn in progress when its piece has to capture again, else null. A man
	 * crowned by its capture ends the turn.
	 */
	private Move chain() {
		if (moveHistory.isEmpty()) return null;
		final Move turn = moveHistory.get(moveHistory.size() - 1);
		final Move last = turn.listOfJump.isEmpty() ? turn : turn.listOfJump.get(turn.listOfJump.size() - 1);
		return last.isJump && !last.isJustKing && !captures(last.toRow, last.toCol).isEmpty() ? last : null;
	}

	/**
	 * Makes one step of a turn; returns true when the same piece has to capture again.
	 */
	public boolean perform(final Move move) {
		final Move chain = chain();
		move.perform(pieces);
		if (chain == null) {
			moveHistory.add(move);
		} else {
			moveHistory.get(moveHistory.size() - 1).listOfJump.add(move);
		}
		return chain() != null;
	}

	/**
	 * Takes back the last turn, or the part of it made so far, and returns it.
	 */
	public Move undo() {
		final Move turn = moveHistory.remove(moveHistory.size() - 1);
		takeBack(turn);
		gameOver = false;
		return turn;
	}

	/**
	 * When side is to move and has no piece or no legal move, the game is over: side loses in
	 * STANDARD and wins in GIVEAWAY. Returns the winner, or null while the game goes on.
	 */
	public Turn getWinner(final Turn side) {
		if (!getMoves(side).isEmpty()) return null;
		gameOver = true;
		return Settings.mode == Settings.Mode.GIVEAWAY ? side : other(side);
	}

	/**
	 * The CPU's whole turn for side, its further captures in listOfJump: an alpha-beta search 2, 5
	 * or 8 turns deep by Settings.level; equal moves are taken at random.
	 */
	public Move getCpuMove(final Turn side) {
		final int depth = 2 + 3 * Settings.level.ordinal();
		final ArrayList<Move> turns = turns(side);
		Collections.shuffle(turns);
		Move best = null;
		int alpha = -2 * WIN;
		for (Move turn : turns) {
			play(turn);
			final int score = -search(other(side), depth - 1, -2 * WIN, -alpha);
			takeBack(turn);
			if (best == null || score > alpha) {
				best = turn;
				alpha = score;
			}
		}
		return best;
	}

	private int search(final Turn side, final int depth, final int alpha, final int beta) {
		if (depth == 0) return evaluate(side);
		final ArrayList<Move> turns = turns(side);
		if (turns.isEmpty()) return Settings.mode == Settings.Mode.GIVEAWAY ? WIN + depth : -WIN - depth;
		int best = alpha;
		for (Move turn : turns) {
			play(turn);
			final int score = -search(other(side), depth - 1, -beta, -best);
			takeBack(turn);
			if (score >= beta) return score;
			if (score > best) best = score;
		}
		return best;
	}

	/**
	 * Material of side less the other side's: a man weighs getPositionValue, a king twice that;
	 * inverted in giveaway, where pieces are to be lost.
	 */
	private int evaluate(final Turn side) {
		int score = 0;
		for (int x = 0; x < COLS; x++) {
			for (int y = 0; y < ROWS; y++) {
				final Turn owner = owner(pieces[x][y]);
				if (owner == null) continue;
				final int value = getPositionValue(x, y) * (isKing(pieces[x][y]) ? 2 : 1);
				score += owner == side ? value : -value;
			}
		}
		return Settings.mode == Settings.Mode.GIVEAWAY ? -score : score;
	}

	/**
	 * Every whole turn of side: each step, followed by the further captures of its piece.
	 */
	private ArrayList<Move> turns(final Turn side) {
		final ArrayList<Move> turns = new ArrayList<Move>();
		for (Move step : moves(side)) addTurns(step, new ArrayList<Move>(), turns);
		return turns;
	}

	private void addTurns(final Move step, final ArrayList<Move> path, final ArrayList<Move> turns) {
		step.perform(pieces);
		path.add(step);
		final ArrayList<Move> next = step.isJump && !step.isJustKing
				? captures(step.toRow, step.toCol) : new ArrayList<Move>();
		if (next.isEmpty()) {
			final Move turn = copy(path.get(0));
			for (int i = 1; i < path.size(); i++) turn.listOfJump.add(copy(path.get(i)));
			turns.add(turn);
		}
		for (Move move : next) addTurns(move, path, turns);
		path.remove(path.size() - 1);
		step.undo(pieces);
	}

	private static Move copy(final Move move) {
		return new Move(move.fromRow, move.fromCol, move.toRow, move.toCol);
	}

	private void play(final Move turn) {
		turn.perform(pieces);
		for (Move step : turn.listOfJump) step.perform(pieces);
	}

	private void takeBack(final Move turn) {
		for (int i = turn.listOfJump.size() - 1; i >= 0; i--) turn.listOfJump.get(i).undo(pieces);
		turn.undo(pieces);
	}
}
