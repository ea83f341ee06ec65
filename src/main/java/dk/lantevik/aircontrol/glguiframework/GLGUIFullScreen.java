/*
 * A screen that spans the full GL context size. It can fill a band of backgroundColor before its
 * children update, and it picks what the game does behind it through a BackgroundGameType that can
 * be changed after construction.
 */
package dk.lantevik.aircontrol.glguiframework;

import android.graphics.Color;

import core.GameController;

import dk.lantevik.opengl.GLRegistry;

public abstract class GLGUIFullScreen extends GLGUIScreen {
	/**
	 * Black unless changed; it is only used when backgroundHeight is positive.
	 */
	int backgroundColor = Color.BLACK;
		
	private BackgroundGameType backgroundType;
	protected final float backgroundHeight;
		
	public GLGUIFullScreen(final boolean a_Modal, final BackgroundGameType a_BackgroundGameType, float a_BackgroundHeight) {
		super(a_Modal);
		backgroundType = a_BackgroundGameType;
		backgroundHeight = a_BackgroundHeight;
	}
	
	/**
	 * A backgroundHeight of 0 turns off the fill in update.
	 */
	public GLGUIFullScreen(final boolean a_Modal, final BackgroundGameType a_BackgroundGameType){
		this(a_Modal, a_BackgroundGameType, 0);
	}
	
	@Override
	public void update(float dt) {
		// The fill happens before super.update, and only when backgroundHeight is greater than 0.
		if(backgroundHeight > 0)
		GLRegistry.textureSet.fillRect(backgroundColor, backgroundHeight, 0, 0, getScreenWidth(), GLRegistry.contextParameters.height, 999);
		super.update(dt);
	}
		
	@Override
	public final float getScreenWidth(){
		return GLRegistry.contextParameters.width;
	}
	
	@Override
	public final float getScreenHeight(){
		return GLRegistry.contextParameters.height;
	}
	
	@Override
	public void applyBackground(GameController a_Game) {
		switch (backgroundType) {
		case BACKGROUND_MENU_GAME:
			a_Game.startMenuGame();
			break;
		case CLEAR_GAME:
			a_Game.clearGame();
			break;
		case KEEP_CURRENT:
			break;

		default:
			break;
		}
	}
	
	public final void setBackgroundType(BackgroundGameType a_Type){
		backgroundType = a_Type;
	}

	public enum BackgroundGameType{
		CLEAR_GAME,
		KEEP_CURRENT,
		BACKGROUND_MENU_GAME,
	}
}
