/*
 * Square contents: empty, or a normal or king piece of either player, plus NULL.
 */
package com.elrotia.checkers;

public enum PieceType {
	EMPTY_SQUARE, PLAYER_1_NORMAL, 
	PLAYER_2_NORMAL, PLAYER_1_KING, PLAYER_2_KING, NULL;
}
