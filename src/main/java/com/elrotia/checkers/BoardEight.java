/*
 * Board variant that fills its pieces grid with the opening position when constructed. createBoard
 * also clears the game-over and selection flags and starts an empty move history, so calling it
 * again resets a game.
 */
package com.elrotia.checkers;

import java.util.ArrayList;

public class BoardEight extends Board {

    public BoardEight() {
    	
        pieces = new PieceType[COLS][ROWS];
        
        createBoard();
    }

    @Override
	public void createBoard() {
		gameOver = false;
		hasPieceSelected = false;
		moveHistory = new ArrayList<Move>();
	      
		if (Settings.mode == Settings.Mode.STANDARD     || 
			  	Settings.mode == Settings.Mode.GIVEAWAY  ) 
			{        
			        for (int x = 0; x < ROWS; x++) {
			        	    for (int y = 0; y < COLS; y++) {			        	    	
			        	        // Only squares whose two indices share parity hold pieces: (0,0)
			        	        // gets a player 1 piece and (1,0) stays empty. Indices below 3 go
			        	        // to player 1, above 4 to player 2, and 3 and 4 stay empty.
			        	        if (x % 2 == y % 2) {
			        	            if (y < 3) {
			        	            	pieces[x][y] = PieceType.PLAYER_1_NORMAL;
			        	            } else if (y > 4) {
			        	            	pieces[x][y] = PieceType.PLAYER_2_NORMAL;
			        	            } else { 
			        	            	pieces[x][y] = PieceType.EMPTY_SQUARE; 
			        	            }
			        	        } else { 
			        	        	pieces[x][y] = PieceType.EMPTY_SQUARE;
			        	        }
			        	    }
			        }
		} 
	}

	@Override
	public int getPositionValue(int row, int col) {
		// Every square scores the same value.
		return 1;
	}
}
