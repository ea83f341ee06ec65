package dk.lantevik.gameplatform.systems;

/**
 * Declared by GLRegistry for the game's clock, which the renderer stand-in does not keep: the
 * type alone.
 */
public final class TimeSystem {
}
