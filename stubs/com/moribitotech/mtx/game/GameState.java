package com.moribitotech.mtx.game;

/**
 * Stand-in for the MTX framework's game states (stubs/).
 */
public enum GameState {GAME_RUNNING}
