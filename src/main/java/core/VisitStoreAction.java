/*
 * Opens the market page for the package of GLRegistry.activity; subclasses inherit this.
 */
package core;

import dk.lantevik.opengl.GLRegistry;

/**
 * Opens the game's page in the market.
 */
public class VisitStoreAction implements Runnable {
	@Override
	public void run() {
		MarketLink.open(GLRegistry.activity);
	}
}
