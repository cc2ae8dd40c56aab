/*
 * Obtains one location fix for a caller and reports it through CazaGipuzkoaLocationListener.
 * getLocation arms a timeout on a Handler, then tries a recent cached fix. Failing that, it
 * listens to the enabled GPS and network providers until a fix is accurate enough. A good fix
 * cancels the timeout. If the timeout fires first, it stops the updates and falls back to the
 * newest last-known fix, or to onTimeout when there is none.
 */
package eu.welvilio.cazagipuzkoa.lib.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;

public class MagicAppLocationManager implements LocationListener {

	private static final String TAG = "cazagipuzkoaLocationManager";
	/**
	 * Accuracy threshold in metres; a fix whose reported accuracy is below this ends the search.
	 */
	private static final int MIN_ACCURACY = 200;
	private Location mCurrentLocation;
	private LocationManager mLocationManager;
	private Runnable mTimeoutRunnable;
	private Handler mTimeoutHandler;

	private CazaGipuzkoaLocationListener mListener;

	public static interface CazaGipuzkoaLocationListener {
		public void onLocationFound(Location location);

		public void onProviderDisabled();

		public void onTimeout();
	}

	public MagicAppLocationManager(Context context,
			CazaGipuzkoaLocationListener listener) {
		mLocationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		mListener = listener;
	}

	public void getLocation(int timeout) {
		// The Handler binds to the calling thread's Looper, so getLocation must be called on a
		// thread that has one, and the timeout callback runs there.
		mTimeoutHandler = new Handler();
		mTimeoutRunnable = new Runnable() {
			@Override
			public void run() {
				unregisterLocationListener();
				Location cachedLocation = MagicAppLocationManager.this
						.getLastCachedLocation();
				if (cachedLocation != null) {
					if (mListener != null) {
						mListener.onLocationFound(cachedLocation);
					}
				} else {
					if (mListener != null) {
						mListener.onTimeout();
					}
				}
			}
		};
		// The timeout is armed before registering because registerLocationListener may cancel it
		// at once. That happens when a recent cached fix is found or when no provider is enabled.
		mTimeoutHandler.postDelayed(mTimeoutRunnable, timeout);

		registerLocationListener();
	}

	private void locationFound() {
		mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
		mListener.onLocationFound(mCurrentLocation);
	}

	private void registerLocationListener() {
		if (mLocationManager != null) {
			LocationProvider gpsProvider = null;
			LocationProvider networkProvider = null;

			getCachedLocation();

			// A cached fix less than two minutes old, LocationUtils' default limit, is reported
			// straight away without requesting updates.
			if (LocationUtils.isGoodEnough(mCurrentLocation)) {
				locationFound();
			} else {
				if (mLocationManager
						.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					gpsProvider = mLocationManager
							.getProvider(LocationManager.GPS_PROVIDER);
				}

				if (mLocationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					networkProvider = mLocationManager
							.getProvider(LocationManager.NETWORK_PROVIDER);
				}

				if (gpsProvider == null && networkProvider == null) {
					mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
					if (mListener != null) {
						mListener.onProviderDisabled();
					}
				} else {
					if (gpsProvider != null) {
						// Zero minimum time and distance ask for every update the provider
						// produces. Both providers feed onLocationChanged until a fix is accurate
						// enough or the timeout fires.
						mLocationManager.requestLocationUpdates(
								gpsProvider.getName(), 0, 0, this);
					}
					if (networkProvider != null) {
						mLocationManager.requestLocationUpdates(
								networkProvider.getName(), 0, 0, this);
					}
				}
			}
		}
	}

	private void unregisterLocationListener() {
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
	}

	public boolean isLocationEnabled() {
		return (mLocationManager != null)
				&& (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager
						.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
	}

	private void getCachedLocation() {
		if (mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
			mCurrentLocation = mLocationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		// GPS is preferred. The network fix replaces it only when the GPS fix is missing or stale,
		// and a stale fix is otherwise cleared. For example, a five-minute-old GPS fix with no
		// network fix leaves mCurrentLocation null.
		if (!LocationUtils.isGoodEnough(mCurrentLocation)
				&& mLocationManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
			mCurrentLocation = mLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		} else if (!LocationUtils.isGoodEnough(mCurrentLocation)) {
			// Discard a stale cached fix
			mCurrentLocation = null;
		}
	}

	private Location getLastCachedLocation() {
		Location result;
		Location gpsLoc = null;
		Location networkLoc = null;
		if (mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
			gpsLoc = mLocationManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (mLocationManager
				.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) != null) {
			networkLoc = mLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}

		if (gpsLoc != null && networkLoc != null) {
			// Picks the more recent of the two fixes, ignoring age limits and accuracy; on equal
			// times GPS wins.
			if (gpsLoc.getTime() >= networkLoc.getTime()) {
				result = gpsLoc;
			} else {
				result = networkLoc;
			}
		} else {
			result = gpsLoc != null ? gpsLoc : networkLoc;
		}
		return result;
	}

	@Override
	public void onLocationChanged(Location location) {
		// When no fix is held yet, isBetterLocation returns true, so mCurrentLocation is set
		// before its accuracy is read. A 150 m fix ends the search, while a 350 m fix keeps
		// listening.
		if (LocationUtils.isBetterLocation(location, mCurrentLocation)) {
			mCurrentLocation = location;
		}
		if (mCurrentLocation.getAccuracy() < MIN_ACCURACY) {
			unregisterLocationListener();
			locationFound();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

}
