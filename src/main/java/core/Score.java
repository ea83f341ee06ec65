/*
 * An immutable int score, which Settings stores as a plain int.
 */
package core;

public final class Score {
	private final int value;

	public Score(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
