package core;

/**
 * Opens the market page where the game is rated.
 */
public final class RateGameAction extends VisitStoreAction {
}
