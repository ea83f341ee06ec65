package core;

/**
 * Closes the custom message of the day without following its link.
 */
public final class MotdDismissListener extends MotdOkListener {
}
