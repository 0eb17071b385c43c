/*
 * Draws one checkers piece as a scene2d actor whose texture switches between normal and king art
 * by piece type. It tracks its board row and column and remembers the square, screen position and
 * type it started with. revert uses those remembered values to animate the piece back to its
 * opening state.
 */
package com.elrotia.checkers;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.elrotia.checkers.interfaces.GameListener;
import com.moribitotech.mtx.scene2d.AbstractActorLight;
import com.moribitotech.mtx.settings.AppSettings;

public class PieceSprite extends AbstractActorLight {
	private int row, col;
	private PieceType pieceType;
	private int default_row, default_col;
	private float default_posX, default_posY;
	
	private PieceType default_pieceType;
	private TextureRegion normalTextureRegion;
	private TextureRegion kingTextureRegion;
	private Actions move;
	private GameListener scene;
	
	private MoveAction action = MoveAction.MOVE;

	/**
	 * Size is 48 units scaled by the world size ratio. The given square, position and type become
	 * both the current and the default values.
	 */
	public PieceSprite(final GameListener scene, final int row, final int col, 
			               final float posx, final float posy, 
			               final PieceType pieceType,
			               final TextureRegion normalTextureRegion,
			               final TextureRegion kingTextureRegion) {

	    super(normalTextureRegion, true,  
	    		    posx, posy, 
	    		    48.0F * AppSettings.getWorldSizeRatio(), 
	    		    48.0F * AppSettings.getWorldSizeRatio());
	   
		this.normalTextureRegion = normalTextureRegion;
		this.kingTextureRegion = kingTextureRegion;
		this.pieceType = pieceType;
		
		this.row = row;
		this.col = col;
		this.default_row = row;
		this.default_col = col;
		this.default_posX = posx;
		this.default_posY = posy;
		this.default_pieceType = pieceType;	
		
		this.scene = scene;
	}
	
	public int getRow() {
		return row;
	}

	public void setRow(final int row) {
		this.row = row;
	}

	public int getCol() {
		return col;
	}

	public void setCol(final int col) {
		this.col = col;
	}
	
	public PieceType getPieceType() {
		return pieceType;
	}

	/**
	 * An unchanged type or EMPTY_SQUARE is ignored, so clearing a square never blanks the sprite.
	 * A real change pops the sprite from 1.2 down to 1.0 scale over 0.3 seconds while swapping the
	 * texture.
	 */
	public void setPieceType(final PieceType pieceType) {
		if(pieceType != this.pieceType && pieceType != PieceType.EMPTY_SQUARE) {
			this.pieceType = pieceType;
			
			this.setScale(getFromScale());
			addAction(Actions.scaleTo(getToScale(), getToScale(), 0.3F));
			if(pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
				setTextureRegion(normalTextureRegion, true);
			} else {
				setTextureRegion(kingTextureRegion, true);
			}
		}
	}
	
	public float getToScale() {
		return 1.0F;
	}

    public float getFromScale() {   	
    	return 1.2F;
    }
    
    public float getFromScaleCPU() {
    	return 1.1F;
    }
    
    public void revert() {
       // Reads the current square before row and col are reset to the defaults below.
       float dt = Utility.getMotionDuration(row, default_row, col, default_col);
       
	   row = default_row;
	   col = default_col;
	   
	   pieceType = default_pieceType;
	   
	   if(pieceType == PieceType.PLAYER_1_NORMAL || pieceType == PieceType.PLAYER_2_NORMAL) {
			setTextureRegion(normalTextureRegion, true);
		} else {
			setTextureRegion(kingTextureRegion, true);
		}
	   // Shown again, then slid back to its starting position with a sine ease-out.
	   setVisible(true);
	   addAction(Actions.moveTo(default_posX, default_posY, dt, Interpolation.sineOut));
    }
}
