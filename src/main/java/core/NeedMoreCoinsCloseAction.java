/*
 * Runs the given callback when the dialog closes; with a null callback, closing does nothing more.
 */
package core;

/**
 * Closing the need-more-coins dialog hands control back to whoever asked for the coins.
 */
public final class NeedMoreCoinsCloseAction implements Runnable {
	private final Runnable callback;

	public NeedMoreCoinsCloseAction(Runnable callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		if (callback != null) {
			callback.run();
		}
	}
}
