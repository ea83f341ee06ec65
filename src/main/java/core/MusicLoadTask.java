/*
 * Task whose background work is calling the given music player's load method.
 */
package core;

import dk.lantevik.aircontrol.sounds.MusicPlayer;

public final class MusicLoadTask extends ActivityAsyncTask {
	private final MusicPlayer player;

	public MusicLoadTask(MusicPlayer player) {
		this.player = player;
	}

	@Override
	protected void doInBackground() {
		player.load();
	}
}
