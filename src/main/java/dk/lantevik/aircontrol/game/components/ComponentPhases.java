/*
 * Names the phases a game component can run in, from THINK to DRAW.
 */
package dk.lantevik.aircontrol.game.components;

public enum ComponentPhases {
	THINK,
	PHYSICS_FORCES,
	MOVEMENT,
	POST_MOVEMENT,
	MOVE_ATTACHED_OBJECTS,
	CHILD_GAME_OBJECT,
	PRE_DRAW,
	DRAW,
}
