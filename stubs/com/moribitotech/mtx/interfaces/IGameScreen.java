package com.moribitotech.mtx.interfaces;

/**
 * Stand-in for the MTX framework's game screen hooks (stubs/).
 */
public interface IGameScreen {
    void setUpGameManager();

    void setUpGameMenu();
}
