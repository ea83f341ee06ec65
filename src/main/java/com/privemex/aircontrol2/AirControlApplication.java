/*
 * Application subclass that adds nothing beyond the platform's default startup.
 */
package com.privemex.aircontrol2;

import android.app.Application;

public class AirControlApplication extends Application
{
	@Override
	public void onCreate()
	{
		super.onCreate();
	}
}
