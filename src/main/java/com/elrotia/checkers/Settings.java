/*
 * Holds game options as static fields shared across the app, each with an in-code default. load
 * reads every option from SettingsManager preferences, and save writes them back under the same
 * keys, so both key lists must stay in step.
 */
package com.elrotia.checkers;

import com.moribitotech.mtx.managers.SettingsManager;

public class Settings {
	
	public static enum GameType {ONE_PLAYER, TWO_PLAYER}	
	public static enum Level {BEGINNER, INTERMEDIATE, EXPERT}
	public static enum Mode {STANDARD, GIVEAWAY}
	public static enum BoardSize {EIGHT}
	
    public static boolean soundEnabled = true;
    
    public static GameType gameType = GameType.ONE_PLAYER;
    public static boolean forceJump = false;
    public static boolean longMove = false;
    public static boolean backwardMove = false;
    public static boolean isPolishCheckers = true;
    public static boolean playerFirst = true;
    public static Level level = Level.INTERMEDIATE;
    public static Mode mode = Mode.STANDARD;
    public static BoardSize boardSize = BoardSize.EIGHT;

    public static void load() {
    	soundEnabled = SettingsManager.getBooleanPrefValue("soundenabled", true);
        
        forceJump = SettingsManager.getBooleanPrefValue("forcejump", false);
        longMove = SettingsManager.getBooleanPrefValue("longmove", false);
        // Stored under the key backwardjump, although the field is named backwardMove.
        backwardMove = SettingsManager.getBooleanPrefValue("backwardjump", false);
        isPolishCheckers = SettingsManager.getBooleanPrefValue("polishcheckers", true);
        playerFirst = SettingsManager.getBooleanPrefValue("playerfirst", true);
        
        // Level falls back to BEGINNER when nothing is stored, not the INTERMEDIATE initializer,
        // while mode and boardSize fall back to their current values. valueOf throws
        // IllegalArgumentException if a stored string matches no constant.
        level = Level.valueOf(SettingsManager.getStringPrefValue("level", Level.BEGINNER.toString()));
        mode = Mode.valueOf(SettingsManager.getStringPrefValue("mode", mode.toString()));
        boardSize = BoardSize.valueOf(SettingsManager.getStringPrefValue("boardsize", boardSize.toString()));
    }
    
    public static void save() {
    	SettingsManager.setBooleanPrefValue("soundenabled", soundEnabled);
        
    	SettingsManager.setBooleanPrefValue("forcejump", forceJump);
    	SettingsManager.setBooleanPrefValue("longmove", longMove);
    	SettingsManager.setBooleanPrefValue("backwardjump", backwardMove);
    	SettingsManager.setBooleanPrefValue("polishcheckers", isPolishCheckers);
    	SettingsManager.setBooleanPrefValue("playerfirst", playerFirst);
    	
    	SettingsManager.setStringPrefValue("level", level.toString());  
    	SettingsManager.setStringPrefValue("mode", mode.toString()); 
    	SettingsManager.setStringPrefValue("boardsize", boardSize.toString()); 
    }        

}
