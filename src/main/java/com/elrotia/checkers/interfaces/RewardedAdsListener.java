/*
 * Single callback that passes an extra undo count into the game.
 */
package com.elrotia.checkers.interfaces;

public interface RewardedAdsListener {
    void setExtraUndo(int extraUndo);
}
