/*
 * Gives each alert type a per-game limit made of its base plus a per-level step.
 */
package dk.lantevik.aircontrol.achievements;

/**
 * Alerts the player may call in a game: the limit starts at base and grows with the global level.
 */
public enum AlertTypes {
	RED(1, 0.5f),
	YELLOW(3, 1f);

	private final int base;
	private final float perLevel;

	private AlertTypes(int base, float perLevel) {
		this.base = base;
		this.perLevel = perLevel;
	}

	public int getLimit(float globalLevel) {
		// The bonus is truncated: at level 4, RED gets 1 + (int) 1.5 = 2 and YELLOW gets 3 + 3 =
		// 6.
		return base + (int) (perLevel * (globalLevel - 1));
	}
}
