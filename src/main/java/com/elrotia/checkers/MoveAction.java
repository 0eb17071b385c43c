/*
 * Labels a piece action as move, undo or seizure, plus NULL.
 */
package com.elrotia.checkers;

public enum MoveAction {MOVE, UNDO, SEIZED, NULL}
