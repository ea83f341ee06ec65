/*
 * Runnable whose single step is a call to GLRegistry.markForceReload, made each time it runs.
 */
package core;

import android.app.Activity;

import dk.lantevik.opengl.GLRegistry;

/**
 * Upgrade from an old version: graphics stored by it are reloaded.
 */
public final class VersionMigration implements Runnable {
	private final Activity activity;

	public VersionMigration(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		GLRegistry.markForceReload();
	}
}
