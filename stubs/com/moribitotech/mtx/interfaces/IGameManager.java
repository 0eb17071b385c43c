package com.moribitotech.mtx.interfaces;

/**
 * Stand-in for the MTX framework's game manager hooks (stubs/).
 */
public interface IGameManager {
    void setUpData();

    void setUpPreManagers();

    void setUpPostManagers();

    void setUpWorld();

    void startLevel(int levelId);

    void checkGameCondition();

    void update(float dt);

    void saveGame();
}
