/*
 * Identifies which of the two players is to move.
 */
package com.elrotia.checkers;

public enum Turn {PLAYER_1, PLAYER_2}
