/*
 * Represents one piece move between squares and applies or reverses it on a PieceType grid indexed
 * [row][col]. perform moves the piece, removes any jumped piece and may promote it, recording
 * jumpRow, jumpCol, eatenPiece, isJump and isJustKing. undo reads those fields to restore the
 * board, so it must be called on the same Move after its perform, with Settings unchanged. Capture
 * detection depends on Settings.longMove, and promotion depends on Settings.isPolishCheckers and
 * Settings.boardSize.
 */
package com.elrotia.checkers;

import java.util.ArrayList;
import java.util.List;

public class Move {

	public int fromRow;
    public int fromCol;
    public int toRow;
    public int toCol;
    /**
     * Set by perform when this move promoted the piece; undo demotes on it and then clears it.
     */
    public boolean isJustKing = false;

    public boolean isUndo = false;
    public ArrayList<Move> listOfJump = new ArrayList<Move>();

    /**
     * Square and type of the piece captured by perform, kept so undo can put it back.
     */
    int jumpRow, jumpCol;
    PieceType eatenPiece;
    
    public boolean isJump;
    
    List<EatenPiece> eatenPieces;

    public Move(final int fromRow, final int fromCol, final int toRow, final int toCol) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        eatenPieces = new ArrayList<EatenPiece>();
    }

    public Move(final int fromRow, final int fromCol, final int toRow, final int toCol, final boolean jump) {
        this.fromRow = fromRow;
        this.fromCol = fromCol;
        this.toRow = toRow;
        this.toCol = toCol;
        this.isJump = jump;
    }
    
    /**
     * Moves the origin piece onto the target, which must already be a legal destination. The
     * origin is emptied first, so a long-move scan starts on an empty square.
     */
    void perform(final PieceType[][] pieces){
        pieces[toRow][toCol] =  pieces[fromRow][fromCol];
        pieces[fromRow][fromCol] = PieceType.EMPTY_SQUARE;
        
        // Kings under long-move rules may travel any distance, so the captured piece is searched
        // for along the diagonal rather than taken from the midpoint.
        if(Settings.longMove && (pieces[toRow][toCol] != PieceType.PLAYER_1_NORMAL && pieces[toRow][toCol] != PieceType.PLAYER_2_NORMAL ) ) {
        	if(fromRow - toRow >= 2 || fromRow - toRow <= -2) {      		
               	if(fromRow > toRow  && fromCol > toCol) {            		
            		// Post-decrement reads a square and then steps, so a hit lies at row + 1, col
            		// + 1, and the target square itself is never read. For example, (5,5) to (2,2)
            		// with a piece on (3,3) records the jump at (3,3).
            		for(int row = fromRow, col = fromCol; row > toRow && col > toCol ;) {
            			if(pieces[row--][col--] != PieceType.EMPTY_SQUARE) {
            				jumpRow = row + 1;
            				jumpCol = col + 1;
            				isJump = true;
            				eatenPiece = pieces[row + 1][col + 1];
            				pieces[row + 1][col + 1] = PieceType.EMPTY_SQUARE; 
            				break;
            			}
            		}
            		
            	} else if(fromRow > toRow && fromCol < toCol) {
            		
            		for(int row = fromRow, col = fromCol; row > toRow && col < toCol ; ) {
            			if(pieces[row--][col++] != PieceType.EMPTY_SQUARE) {
            				jumpRow = row + 1;
            				jumpCol = col - 1;
            				isJump = true;
            				eatenPiece = pieces[row + 1][col - 1];
            				pieces[row + 1][col - 1] = PieceType.EMPTY_SQUARE; 
            				break;
            			}
            		}            		
            		
            	} else if(fromRow < toRow && fromCol < toCol) {
            		
            		for(int row = fromRow, col = fromCol; row < toRow && col < toCol ; ) {
            			if(pieces[row++][col++] != PieceType.EMPTY_SQUARE) {
            				jumpRow = row - 1;
            				jumpCol = col - 1;
            				isJump = true;
            				eatenPiece = pieces[row - 1][col - 1];
            				pieces[row - 1][col - 1] = PieceType.EMPTY_SQUARE; 
            				break;
            			}
            		}
            		
            	} else if(fromRow < toRow && fromCol > toCol) {
            		
            		for(int row = fromRow, col = fromCol; row < toRow && col > toCol ; ) {
            			if(pieces[row++][col--] != PieceType.EMPTY_SQUARE) {
            				jumpRow = row - 1;
            				jumpCol = col + 1;
            				isJump = true;
            				eatenPiece = pieces[row - 1][col + 1];
            				pieces[row - 1][col + 1] = PieceType.EMPTY_SQUARE; 
            				break;
            			}
            		}            		            		
            	}        	
            }
         } else {
        	// Without long moves, a capture happens only on a two-row step, taking the midpoint:
        	// (2,2) to (4,4) removes (3,3).
        	if(fromRow - toRow == 2 || fromRow - toRow == -2) {
              jumpRow = (fromRow + toRow) / 2;
              jumpCol = (fromCol + toCol) / 2;
              eatenPiece = pieces[jumpRow][jumpCol];
              pieces[jumpRow][jumpCol] = PieceType.EMPTY_SQUARE;   
              isJump = true;
            }         	
        }		
		
		// Player 2 promotes on column 0. Under Polish rules, a capturing move that ends there does
		// not promote.
		if (toCol == 0 && pieces[toRow][toCol] == PieceType.PLAYER_2_NORMAL && !(Settings.isPolishCheckers && isJump)) {
			pieces[toRow][toCol] = PieceType.PLAYER_2_KING;  
			isJustKing = true;
		}
		
		int lastCol;
		
		// Last column index: 7 on the eight-square board, 9 otherwise.
		if(Settings.boardSize == Settings.BoardSize.EIGHT ) {
			lastCol = 7;
		} else {
			lastCol = 9;
		}
		
		if (toCol == lastCol && pieces[toRow][toCol] == PieceType.PLAYER_1_NORMAL && !(Settings.isPolishCheckers && isJump)) {
			pieces[toRow][toCol] = PieceType.PLAYER_1_KING;  
			isJustKing = true;
		}	
    }
    
    /**
     * Reverses perform using the fields it recorded. The piece is moved back first so the type
     * checks below look at its origin square.
     */
    void undo(final PieceType[][] pieces){
    	pieces[fromRow][fromCol] = pieces[toRow][toCol];
    	pieces[toRow][toCol] = PieceType.EMPTY_SQUARE;
    	
    	 // Mirrors perform's branch choice. A piece promoted by this move is still a king at this
    	 // point, and eatenPiece is null when nothing was captured.
    	 if(Settings.longMove && (pieces[fromRow][fromCol] != PieceType.PLAYER_1_NORMAL && pieces[fromRow][fromCol] != PieceType.PLAYER_2_NORMAL ) ) {
    		 if(fromRow - toRow >= 2 || fromRow - toRow <= -2) {    			
         		if(eatenPiece != null) {
	         		pieces[jumpRow][jumpCol] = eatenPiece;
	    			 eatenPiece = null;	    		
	    			 isJump = false;	
         		}
         	}    		     
         } else {
	        if(fromRow - toRow == 2 || fromRow - toRow == -2) {
	          	pieces[jumpRow][jumpCol] = eatenPiece;
	        	eatenPiece = null;	
	        	isJump = false;
	        }
         }
    	 
    	// Demotion runs after the piece is back on its origin and checks the same column the move
    	// ended on.
    	if(isJustKing) {
    		isJustKing = false;
    		
    		if(toCol == 0 && pieces[fromRow][fromCol] == PieceType.PLAYER_2_KING) {
    			pieces[fromRow][fromCol] = PieceType.PLAYER_2_NORMAL;
    		}
        	
    		int lastCol;
    		if (Settings.boardSize == Settings.BoardSize.EIGHT) {
                lastCol = 7;
            } else {
                   lastCol = 9;
            }
    		
    		if(toCol == lastCol && pieces[fromRow][fromCol] == PieceType.PLAYER_1_KING) {
    			pieces[fromRow][fromCol] = PieceType.PLAYER_1_NORMAL;
    		}
    	}
    }

    @Override
    public String toString() {
        return "from:(" + fromRow + "," + fromCol + ") to:(" + toRow + "," + toCol + ")";
    }
    
    /**
     * Holds a captured piece's square and type so it can be cleared from a grid or written back.
     */
    class EatenPiece {
    	int col, row;
    	PieceType type;
    	
    	EatenPiece(final int row, final int col, final  PieceType type) {
    		this.row = row;
    		this.col = col;
    		this.type = type;
    	}
    	
    	void restore(final PieceType[][] pieces) {
    		pieces[row][col] = type;
    	}
    	
    	void clear(final PieceType[][] pieces) {
    		pieces[row][col] = PieceType.EMPTY_SQUARE;
    	}
    }

}
