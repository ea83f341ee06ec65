/*
 * Shows the reinstall message as the whole screen, in one TextView made in code, with no layout
 * file and no buttons.
 */
package dk.lantevik.trace;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.privemex.aircontrol2.R;

/**
 * Tells the user that the storage failed and that the game should be reinstalled.
 */
public final class ReinstallActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final TextView text = new TextView(this);
		text.setText(R.string.reinstall_text);
		setContentView(text);
	}
}
