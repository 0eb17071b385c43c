/*
 * Shows a number over a background image. A fill-parent Table centres a Label on the scaled
 * background; the label starts at "3", and setLblCount replaces its text.
 */
package com.elrotia.checkers.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.elrotia.checkers.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;

public class UndoCounter extends Group {
    Label lblCount;

    public UndoCounter(float width, float height) {
        ///////////////////////////////////
        // Set up UndoCounter
        float ratioSize = AppSettings.getWorldSizeRatio();
        setSize(width * ratioSize, height * ratioSize);

        Image mUndoCounterBack = new Image(Assets.mUndoCounterBack);
        mUndoCounterBack.setSize(width * ratioSize, height * ratioSize);

        lblCount = new Label("3", Assets.skin);
        Table counterTable = new Table();
        counterTable.setFillParent(true);
        counterTable.add(lblCount).center().fill();

        addActor(mUndoCounterBack);
        addActor(counterTable);
    }

    /**
     * Concatenating with the empty string turns the int into text, so 0 shows "0" and a negative
     * value keeps its minus sign.
     */
    public void setLblCount(int count){
        lblCount.setText("" + count);
    }
}
