/*
 * Builds a centred dialog panel holding a title, a text with the coin amount and a purchase
 * button, and adds it to the dialog.
 */
package core;

import com.privemex.aircontrol2.R;

import dk.lantevik.aircontrol.glguiframework.GLGUIDialogBuilder;
import dk.lantevik.opengl.GLRegistry;

/**
 * Offers coins for purchase: the coin amount and a purchase button. Closes on back.
 */
public final class PurchaseDiamondsDialog extends GLGUIDialog {
	public PurchaseDiamondsDialog() {
		final GLGUILinearPanel panel = GLGUIDialogBuilder.createDialogPanel();
		panel.center();
		panel.add(GLGUIDialogBuilder.createTitlePanel(GLRegistry.context.getString(R.string.purchase)));
		// The amount is read once, when the dialog is built.
		panel.add(new GLGUITextBlock(GLRegistry.context.getString(R.string.need_more_coins_text,
				CoinManager.getInstance().getCoinAmount()), GLRegistry.getTextFont(GLRegistry.TextSize.Medium),
				GLGUIDialogBuilder.infoTextSize));
		final GLGUIElement button = GLGUIDialogBuilder.createLocalizedButton(R.string.button_purchase,
				GLGUIDialogBuilder.State.Neutral);
		// The callback is null, so nothing runs after the purchase.
		button.setAction(new PurchaseCoinsAction(null));
		panel.add(button);
		add(panel);
	}
}
