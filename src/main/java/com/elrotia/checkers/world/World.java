package com.elrotia.checkers.world;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.elrotia.checkers.managers.GameManager;

/**
 * The group the game layers sit in.
 */
public class World extends Group {

    public World(GameManager gameManager, float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }
}
