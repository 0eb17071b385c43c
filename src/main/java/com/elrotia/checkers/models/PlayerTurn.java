/*
 * Builds a turn indicator as two prebuilt groups, one on the "on" background and one on the "off"
 * background, each with a centred player logo. The constructor picks which group is attached, and
 * changeTurn swaps them by removing both and re-adding one, so exactly one of them is a child at
 * any time. All sizes are scaled by the world size ratio.
 */
package com.elrotia.checkers.models;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.elrotia.checkers.Settings;
import com.elrotia.checkers.assets.Assets;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsOrigin;

public class PlayerTurn extends Group {
    //region Variables
    Group turnOn ;
    Group turnOff ;
    //endregion

    public PlayerTurn(float width, float height, boolean firstPlayer, boolean isTurn){
        ///////////////////////////////////
        // Set up PlayerTurn
        float ratioSize = AppSettings.getWorldSizeRatio();
        setSize(width * ratioSize, height * ratioSize);

        Image IMGPlayerBack0 = new Image(Assets.player_back_off);
        Image IMGPlayerBack1 = new Image(Assets.player_back_on);
        IMGPlayerBack0.setSize(width * ratioSize, height * ratioSize);
        IMGPlayerBack1.setSize(width * ratioSize, height * ratioSize);

        // Logo
        // Player1 logo
        Image IMGPlayerLogo1,IMGPlayerLogo2;

        // Each group gets its own logo Image because a scene2d actor can have only one parent. The
        // first player always gets the player 1 icon; otherwise the icon is chosen from the game
        // type.
        if (firstPlayer){
            IMGPlayerLogo1 = new Image(Assets.iconPlayer1);
            IMGPlayerLogo2 = new Image(Assets.iconPlayer1);
        }  else  if ( Settings.gameType == Settings.GameType.ONE_PLAYER){
            IMGPlayerLogo1 = new Image(Assets.iconPlayerCPU);
            IMGPlayerLogo2 = new Image(Assets.iconPlayerCPU);
        } else if (Settings.gameType == Settings.GameType.TWO_PLAYER){
            IMGPlayerLogo1 = new Image(Assets.iconPlayer2);
            IMGPlayerLogo2 = new Image(Assets.iconPlayer2);
        } else {
            // Player2 logo
            IMGPlayerLogo1 = new Image(Assets.iconPlayer2);
            IMGPlayerLogo2 = new Image(Assets.iconPlayer2);
        }

        UtilsOrigin.setActorsOrigin(UtilsOrigin.Origin.CENTER, IMGPlayerLogo1, IMGPlayerLogo2);
        // The scale is applied around the centre origin set just above, so the logo shrinks in
        // place. With a ratio of 1.0 the scale is 0.8, and the position below, computed from the
        // unscaled size, still marks the true centre.
        IMGPlayerLogo1.setScale(AppSettings.getWorldSizeRatio() * 0.8f);
        IMGPlayerLogo2.setScale(AppSettings.getWorldSizeRatio() * 0.8f);

        // Adding Players to PlayerTurn group
        // Adding Players on
        turnOn = new Group();
        turnOn.setSize(width * ratioSize, height * ratioSize);

        turnOn.addActor(IMGPlayerBack1);

        IMGPlayerLogo1.setPosition((turnOn.getWidth() - IMGPlayerLogo1.getWidth()) / 2,(turnOn.getHeight() - IMGPlayerLogo1.getHeight()) / 2);
        turnOn.addActor(IMGPlayerLogo1);
        // Adding Players Off
        turnOff = new Group();
        turnOff.setSize(width * ratioSize, height * ratioSize);

        turnOff.addActor(IMGPlayerBack0);

        IMGPlayerLogo2.setPosition((turnOff.getWidth() - IMGPlayerLogo2.getWidth()) / 2,(turnOff.getHeight() - IMGPlayerLogo2.getHeight()) / 2);
        turnOff.addActor(IMGPlayerLogo2);

        //add players
        if (isTurn) addActor(turnOn);
        else        addActor(turnOff);
    }

    /**
     * Removing both groups first works whichever one is attached, since remove() on an actor with
     * no parent does nothing. Calling this twice with the same value therefore still leaves a
     * single copy.
     */
    public void changeTurn(boolean isTurn){
        turnOn.remove();
        turnOff.remove();

        if (isTurn) addActor(turnOn);
        else        addActor(turnOff);
    }
}
