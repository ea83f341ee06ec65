package core;

/**
 * Opens the market page where the premium maps are bought.
 */
public final class PremiumMapStoreAction extends VisitStoreAction {
}
