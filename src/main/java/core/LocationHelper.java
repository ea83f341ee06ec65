/*
 * Holds the location manager, geocoder and context given to it, unchanged; the static instance is
 * shared, is only set by other code, and may be null.
 */
package core;

import android.content.Context;
import android.location.Geocoder;
import android.location.LocationManager;

/**
 * The location service and geocoder that the game was started with.
 */
public final class LocationHelper {
	public static LocationHelper instance;

	public final LocationManager locationManager;
	public final Geocoder geocoder;
	public final Context context;

	public LocationHelper(LocationManager locationManager, Geocoder geocoder, Context context) {
		this.locationManager = locationManager;
		this.geocoder = geocoder;
		this.context = context;
	}
}
