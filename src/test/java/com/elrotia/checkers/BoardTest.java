/*
 * Checks the rule switches in Settings and the CPU's choice by placing a few pieces on a cleared
 * BoardEight, then asking Board for moves and performing and undoing them. setUp resets every
 * switch the tests change, because Settings holds them in static fields shared by all tests.
 * Player 1's men advance toward higher col, and col 7 crowns them. Player 2's men advance toward
 * col 0, as the expected moves show.
 */
package com.elrotia.checkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;

/**
 * The rules and the CPU through Board, on positions built from an empty BoardEight.
 */
public class BoardTest {
	private static final PieceType G = PieceType.PLAYER_1_NORMAL, GK = PieceType.PLAYER_1_KING,
			R = PieceType.PLAYER_2_NORMAL, E = PieceType.EMPTY_SQUARE;
	private BoardEight board;

	@Before
	public void setUp() {
		Settings.forceJump = false;
		Settings.backwardMove = false;
		Settings.longMove = false;
		Settings.isPolishCheckers = true;
		Settings.mode = Settings.Mode.STANDARD;
		Settings.level = Settings.Level.EXPERT;
		board = new BoardEight();
		// Every square is made empty, so each test sees only the pieces it places.
		for (PieceType[] column : board.pieces) java.util.Arrays.fill(column, E);
	}

	/**
	 * Returns the move getMoves offers for side with these ends, or null when none matches; the
	 * tests use null to show that a move is refused.
	 */
	private Move find(Turn side, int fromRow, int fromCol, int toRow, int toCol) {
		for (Move move : board.getMoves(side)) {
			if (move.fromRow == fromRow && move.fromCol == fromCol && move.toRow == toRow && move.toCol == toCol) return move;
		}
		return null;
	}

	@Test
	public void menSlideForwardAndCaptureBackwardOnlyWithBackwardMove() {
		board.pieces[3][3] = G;
		board.pieces[2][2] = R;
		// There are two slides, to (4,4) and to (2,4). The jump over (2,2) to (1,1) goes backward
		// for a man, so it is not listed.
		assertEquals(2, board.getMoves(Turn.PLAYER_1).size());
		assertTrue(find(Turn.PLAYER_1, 3, 3, 4, 4) != null && find(Turn.PLAYER_1, 3, 3, 2, 4) != null);
		assertNull(find(Turn.PLAYER_1, 3, 3, 1, 1));
		Settings.backwardMove = true;
		assertTrue(find(Turn.PLAYER_1, 3, 3, 1, 1) != null);
	}

	@Test
	public void forceJumpLeavesOnlyCaptures() {
		board.pieces[3][3] = G;
		board.pieces[4][4] = R;
		board.pieces[0][0] = G;
		// Without forceJump there are three moves: (3,3)->(2,4), the jump (3,3)->(5,5) and
		// (0,0)->(1,1); (-1,1) is off the board.
		assertEquals(3, board.getMoves(Turn.PLAYER_1).size());
		Settings.forceJump = true;
		ArrayList<Move> moves = board.getMoves(Turn.PLAYER_1);
		assertEquals(1, moves.size());
		assertTrue(find(Turn.PLAYER_1, 3, 3, 5, 5) != null);
	}

	@Test
	public void multiCaptureKeepsThePieceAndUndoRestoresTheTurn() {
		board.pieces[1][1] = G;
		board.pieces[2][2] = R;
		board.pieces[4][4] = R;
		board.pieces[6][2] = G;
		assertTrue(board.perform(find(Turn.PLAYER_1, 1, 1, 3, 3)));
		// Mid-capture only the next jump from (3,3) is offered, even with forceJump off. perform
		// is expected to answer true while the capture can go on and false once no jump is left.
		assertEquals(1, board.getMoves(Turn.PLAYER_1).size());
		assertFalse(board.perform(find(Turn.PLAYER_1, 3, 3, 5, 5)));
		// Both jumps form one history entry, and undo puts back the two captured men and the
		// starting square.
		assertEquals(1, board.moveHistory.size());
		assertEquals(E, board.pieces[4][4]);
		Move turn = board.undo();
		assertEquals(1, turn.listOfJump.size());
		assertEquals(G, board.pieces[1][1]);
		assertEquals(R, board.pieces[2][2]);
		assertEquals(R, board.pieces[4][4]);
		assertEquals(E, board.pieces[5][5]);
	}

	@Test
	public void kingsFlyAndCaptureAtDistanceOnlyWithLongMove() {
		board.pieces[0][0] = GK;
		board.pieces[4][4] = R;
		// Without longMove a king moves one square, so a two-square slide is not offered.
		assertNull(find(Turn.PLAYER_1, 0, 0, 2, 2));
		Settings.longMove = true;
		assertTrue(find(Turn.PLAYER_1, 0, 0, 3, 3) != null);
		// With longMove the king jumps the man on (4,4) from four squares away and lands past it,
		// on (6,6).
		board.perform(find(Turn.PLAYER_1, 0, 0, 6, 6));
		assertEquals(E, board.pieces[4][4]);
		board.undo();
		assertEquals(R, board.pieces[4][4]);
		assertEquals(GK, board.pieces[0][0]);
	}

	@Test
	public void crowningOnTheLastColAndPolishRuleOnCaptures() {
		board.pieces[1][6] = G;
		board.pieces[4][6] = R;
		board.pieces[4][2] = R;
		board.pieces[3][1] = G;
		board.perform(find(Turn.PLAYER_1, 1, 6, 2, 7));
		assertEquals(GK, board.pieces[2][7]);
		board.undo();
		assertEquals(G, board.pieces[1][6]);
		// Player 2 jumps (3,1) and ends on col 0. Under the Polish rule the man stays uncrowned;
		// without that rule it is crowned.
		board.perform(find(Turn.PLAYER_2, 4, 2, 2, 0));
		assertEquals(R, board.pieces[2][0]);
		board.undo();
		Settings.isPolishCheckers = false;
		board.perform(find(Turn.PLAYER_2, 4, 2, 2, 0));
		assertEquals(PieceType.PLAYER_2_KING, board.pieces[2][0]);
	}

	@Test
	public void sideWithoutMovesLosesInStandardAndWinsInGiveaway() {
		board.pieces[0][0] = G;
		// Player 1, to move, still has a move, so there is no winner. Player 2 has no piece and so
		// no move, and loses.
		assertNull(board.getWinner(Turn.PLAYER_1));
		assertEquals(Turn.PLAYER_1, board.getWinner(Turn.PLAYER_2));
		assertTrue(board.gameOver);
		board.pieces[0][0] = R;
		Settings.mode = Settings.Mode.GIVEAWAY;
		// In GIVEAWAY the side left without moves wins: player 1, now with no piece, is the
		// winner.
		assertEquals(Turn.PLAYER_1, board.getWinner(Turn.PLAYER_1));
	}

	@Test
	public void cpuTakesAFreeCaptureAndGivesPiecesAwayInGiveaway() {
		board.pieces[3][3] = G;
		board.pieces[4][4] = R;
		board.pieces[7][7] = R;
		// At EXPERT level, player 2 takes the unguarded man on (3,3).
		Move move = board.getCpuMove(Turn.PLAYER_2);
		assertEquals("from:(4,4) to:(2,2)", move.toString());
		Settings.mode = Settings.Mode.GIVEAWAY;
		board.pieces[3][3] = E;
		board.pieces[1][1] = G;
		board.pieces[4][4] = E;
		board.pieces[3][3] = R;
		board.pieces[7][7] = E;
		board.pieces[6][6] = R;
		Settings.level = Settings.Level.BEGINNER;
		Settings.forceJump = true;
		// With forceJump on and no jump open, the expected move puts red on (2,2). From there the
		// green man on (1,1) can jump it into the freed (3,3).
		assertEquals("from:(3,3) to:(2,2)", board.getCpuMove(Turn.PLAYER_2).toString());
	}
}
