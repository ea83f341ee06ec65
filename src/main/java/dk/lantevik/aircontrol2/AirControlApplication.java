/*
 * Application startup: after base initialization, applies billing state from a stored setting,
 * then initializes the activity, preference state and setup, each with the base context.
 */
package dk.lantevik.aircontrol2;

import android.content.Context;

import shared.Settings;
import shared.PreferenceState;
import shared.Setup;

import dk.lantevik.application.GameApplication;

public class AirControlApplication extends GameApplication {
   @Override
   public void onCreate() {
      super.onCreate();
      Context baseContext = super.getBaseContext();
      applyBillingState(Settings.getBoolean(baseContext, false, "realFreeInstalled"), false, true);
      AirControlActivity.initialize(baseContext);
      PreferenceState.setup(baseContext, false);
      Setup.setup(baseContext, false);
   }
}
