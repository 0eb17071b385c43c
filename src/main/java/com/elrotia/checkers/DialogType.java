/*
 * Enumerates dialog kinds by game outcome or event, plus a NULL constant.
 */
package com.elrotia.checkers;

public enum DialogType {
	YOU_WIN, 
	YOU_LOSE,  
	PLAYER1_WIN,
	PLAYER2_WIN,
	NEW_GAME,
	ABANDON,
	LEFT,
	DISCONNECT,
	NULL}
