/*
 * The constructor only creates the hidden overlay D, and f() pauses the player held in N.
 */
package com.jirbo.adcolony;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Stand-in for the ad SDK's native ad view (not rebuilt): the fields and method the game uses.
 * r: paused by the activity; m: the ad has finished; D: the pause overlay; N: the ad's player.
 */
public class AdColonyNativeAdView {
	public boolean r;
	public boolean m;
	public View D;
	public MediaPlayer N;

	public AdColonyNativeAdView(Context context) {
		D = new View(context);
		D.setVisibility(View.GONE);
	}

	/** Pauses the ad's player. */
	public void f() {
		N.pause();
	}
}
