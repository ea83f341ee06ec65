package d;

/**
 * Receives the GL layer's game events (GLRegistry.eventListener): the game controller.
 */
public interface GameEventListener {
}
