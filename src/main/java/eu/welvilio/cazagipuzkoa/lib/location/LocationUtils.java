package eu.welvilio.cazagipuzkoa.lib.location;

import android.location.Location;

public class LocationUtils {
	/**
	 * 2 * 60 * 1000 = 120000 ms, or two minutes.
	 */
	private static final int DEFAULT_MAX_AGE = 2 * 60 * 1000;
	private static final String TAG = "LocationUtils";

	public static boolean isGoodEnough(Location location) {
		return isGoodEnough(location, DEFAULT_MAX_AGE);
	}

	/**
	 * A null location is never good enough. A fix younger than maxAge ms counts as fresh, and so
	 * does a fix stamped in the future, because its delta is negative.
	 */
	public static boolean isGoodEnough(Location location, int maxAge) { 
		boolean result = false;
		if (location != null) {
			// Check whether the location fix is recent enough
			long timeDelta = System.currentTimeMillis() - location.getTime();
			if (timeDelta < maxAge) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * Determines whether one Location reading is better than the current
	 * Location fix
	 * 
	 * @param location
	 *            The new Location that you want to evaluate
	 * @param currentBestLocation
	 *            The current Location fix, to which you want to compare the new
	 *            one
	 */
	public static boolean isBetterLocation(Location location,
			Location currentBestLocation) {
		return isBetterLocation(location, currentBestLocation, DEFAULT_MAX_AGE);
	}

	/**
	 * Determines whether one Location reading is better than the current
	 * Location fix
	 * 
	 * @param location
	 *            The new Location that you want to evaluate
	 * @param currentBestLocation
	 *            The current Location fix, to which you want to compare the new
	 *            one
	 * @param maxAge
	 *            Time difference in milliseconds beyond which one fix counts
	 *            as significantly newer or older
	 */
	public static boolean isBetterLocation(Location location,
			Location currentBestLocation, int maxAge) {
		boolean result = false;
		// The new location is not null-checked on this path, but the else branch requires it to be
		// non-null.
		if (currentBestLocation == null) {
			// A new location is always better than no location
			result = true;
		} else {
			// Check whether the new location fix is newer or older
			long timeDelta = location.getTime() - currentBestLocation.getTime();
			// With the two-minute default, a fix 3 minutes newer (delta 180000 > 120000) wins
			// regardless of accuracy.
			boolean isSignificantlyNewer = timeDelta > maxAge;
			boolean isSignificantlyOlder = timeDelta < -maxAge;
			boolean isNewer = timeDelta > 0;

			if (isSignificantlyNewer) {
				// If it's been more than maxAge since the current
				// location, use the new location
				// because the user has likely moved
				result = true;
			} else if (isSignificantlyOlder) {
				// If the new location is more than maxAge older, it must
				// be worse
				result = false;
			} else {
				// Check whether the new location fix is more or less accurate
				int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation
						.getAccuracy());
				boolean isLessAccurate = accuracyDelta > 0;
				boolean isMoreAccurate = accuracyDelta < 0;
				// A newer fix up to 200 m less accurate is still accepted if it comes from the
				// same provider.
				boolean isSignificantlyLessAccurate = accuracyDelta > 200;

				// Check if the old and new location are from the same provider
				boolean isFromSameProvider = isSameProvider(
						location.getProvider(),
						currentBestLocation.getProvider());

				// Determine location quality using a combination of timeliness
				// and accuracy
				if (isMoreAccurate) {
					result = true;
				} else if (isNewer && !isLessAccurate) {
					result = true;
				} else if (isNewer && !isSignificantlyLessAccurate
						&& isFromSameProvider) {
					result = true;
				}
			}
		}

		return result;
	}

	/** Checks whether two providers are the same */
	public static boolean isSameProvider(String provider1, String provider2) {
		// Two null providers count as the same.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

}
