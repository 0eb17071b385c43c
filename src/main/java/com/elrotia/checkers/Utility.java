package com.elrotia.checkers;

public class Utility {

	/**
	 * Slide time of a piece: 0.15 s plus 0.05 s for each square it crosses.
	 */
	public static float getMotionDuration(int fromRow, int toRow, int fromCol, int toCol) {
		int squares = Math.max(Math.abs(toRow - fromRow), Math.abs(toCol - fromCol));
		return 0.15f + 0.05f * squares;
	}
}
