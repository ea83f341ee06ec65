/*
 * Lists the special events, pairing each with an icon drawable and four wave-scheduling numbers
 * that callers read straight from public fields. Constants built with only an icon keep the
 * defaults: first wave 3, frequency from 1 to 2, and the maximum frequency used until wave 5.
 */
package dk.lantevik.aircontrol.specials;

import dk.lantevik.aircontrol.resources.ScaledBitmapDefinitions;

public enum Special {
	BlackBird(ScaledBitmapDefinitions.Drawable.FLY_BLACKBIRD),
	/**
	 * Zeppelin overrides all four defaults: first wave 1, minimum and maximum frequency both 1,
	 * and 0 as the wave limit for the maximum frequency.
	 */
	Zeppelin(ScaledBitmapDefinitions.Drawable.FLY_ZEPPELIN,1,1,1,0),
	Doctor(ScaledBitmapDefinitions.Drawable.FLY_DOCTOR_C),
	DeathCloud(ScaledBitmapDefinitions.Drawable.STORM_SMALL,3,2,3,5),
	TooMuchFuelPlane(ScaledBitmapDefinitions.Drawable.FLY_JET_RAPTOR),
	Static(ScaledBitmapDefinitions.Drawable.WARNING_NOISE),
	NumberedPlanesSpecial(ScaledBitmapDefinitions.Drawable.ZEPPELIN_NEW_WARN),
	
	WormHole(ScaledBitmapDefinitions.Drawable.STORM_SMALL),
	MetheorKillerSpecial(ScaledBitmapDefinitions.Drawable.FLY_TAIL_ENGINES_W),
	DeathMetheor(ScaledBitmapDefinitions.Drawable.METHEOR),
	ConcussionMetheor(ScaledBitmapDefinitions.Drawable.METHEOR_SMALL),
	StaticCloud(ScaledBitmapDefinitions.Drawable.STORM_SMALL),
	
	/**
	 * This constant and RunwayClosure carry a null icon, so any code reading icon gets null for
	 * them.
	 */
	AirToAirRefuelCloud(null),
	BermudaCloud(ScaledBitmapDefinitions.Drawable.STORM_SMALL),
	ForgetPathCloud(ScaledBitmapDefinitions.Drawable.STORM_SMALL),
	FogCloud(ScaledBitmapDefinitions.Drawable.STORM_SMALL),
	RunwayClosure(null);
	
	public ScaledBitmapDefinitions.Drawable icon;
	
	/**
	 * These fields are not final, so assigning one changes the single shared constant for the
	 * whole process.
	 */
	public int firstWave=3;
	public int minWaveFrequency = 1;
	public int maxWaveFrequency = 2;
	public int useMaxWaveFrequencyUntilWaveNo = 5;
	
	private Special(ScaledBitmapDefinitions.Drawable icon) {
		this.icon = icon;
	}
	
	private Special(ScaledBitmapDefinitions.Drawable icon, int firstWave, int minWaveFrequency, int maxWaveFrequency, int useMaxWaveFrequencyUntilWaveNo) {
		this.icon = icon;
		this.firstWave = firstWave;
		this.minWaveFrequency = minWaveFrequency;
		this.maxWaveFrequency = maxWaveFrequency;
		this.useMaxWaveFrequencyUntilWaveNo = useMaxWaveFrequencyUntilWaveNo;
	}
}
