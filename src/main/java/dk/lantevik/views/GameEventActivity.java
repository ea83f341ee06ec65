package dk.lantevik.views;

import android.app.Activity;

/**
 * The activity that the GL layer reports game events to (GLRegistry.activity).
 */
public abstract class GameEventActivity extends Activity {
}
