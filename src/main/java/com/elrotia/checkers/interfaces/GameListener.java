package com.elrotia.checkers.interfaces;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elrotia.checkers.DialogType;
import com.elrotia.checkers.Move;
import com.elrotia.checkers.PieceSprite;

/*
The only game listener interface. Action events from the world are propagated to the GameManager
class via this interface
 */
public interface GameListener {

    void cpuMove(Move move);

    void updatePieceSpriteAfterMove(PieceSprite pieceSprite, int targetX, int targetY);

    void updatePieceSpriteAfterUndo(PieceSprite pieceSprite, int targetX, int targetY);

    void updatePieceSpriteAfterSeized(PieceSprite pieceSprite, int targetX, int targetY);

    /**
     * GameManager calls this 0.3 s after a rematch is chosen.
     */
    void updatePieceSpriteAfterReset();

    /**
     * GameManager returns the game layer's result unchanged.
     */
    boolean undo();

    void showDialog(DialogType type);

    boolean isThinking();

    void addAnimation(Image animatedImg);
}
