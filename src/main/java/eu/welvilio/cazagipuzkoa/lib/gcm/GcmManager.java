/*
 * Keeps this device's GCM registration in step with the app's backend. register gets a new GCM ID
 * only when no valid one is stored, while update always gets one. Both hand the work to
 * RegisterTask, which gets the ID from Google and sends it with the device's ANDROID_ID to
 * GcmService. When the backend answers "ok", the task stores the ID with the app's versionCode.
 * unregister asks the backend to drop the device. mGcm and mRegId are shared between the calling
 * thread and the task.
 */
package eu.welvilio.cazagipuzkoa.lib.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import eu.welvilio.cazagipuzkoa.lib.content.GcmResult;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.service.GcmService;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GcmManager {
	private static final String TAG = "GcmManager";
	/**
	 * GCM sender ID: the project number from the API Console.
	 */
	private static final String SENDER_ID = "YOUR_GCM_SENDER_ID";

	private static final String PROPERTY_REG_ID = "registration_id";
	private static final String PROPERTY_APP_VERSION = "appVersion";

	private GoogleCloudMessaging mGcm;

	private String mRegId;

	private Context mContext;

	private GcmService mGcmService;

	SharedPreferences mSharedPreferences;

	public GcmManager(Context context) {
		mContext = context;
		mGcmService = ServiceFactory.getGcmService();
	}

	public boolean register() {
		mGcm = GoogleCloudMessaging.getInstance(mContext);
		mRegId = getRegistrationId(mContext);

		// A null ID means none is stored or the app was upgraded since it was stored, as
		// getRegistrationId reports. Otherwise the stored ID is kept and no network call is made,
		// and the method returns true either way.
		if (mRegId == null) {
			new RegisterTask().execute();
		}

		return true;
	}

	public boolean update() {
		mGcm = GoogleCloudMessaging.getInstance(mContext);
		mRegId = getRegistrationId(mContext);
		
		// Unlike register, the task runs even when a valid ID is stored, forcing a fresh
		// registration.
		new RegisterTask().execute();

		return true;
	}

	public boolean unregister() {
		// Sends an empty registration ID with the ANDROID_ID. The call is asynchronous through the
		// Retrofit callback, so the method returns before the server has answered.
		mGcmService.unregister("", Settings.Secure.getString(
				mContext.getContentResolver(), Settings.Secure.ANDROID_ID),
				new Callback<GcmResult>() {
					@Override
					public void success(GcmResult gcmResult, Response response) {
						if (gcmResult.result.equals("ok")) {

						}
					}

					@Override
					public void failure(RetrofitError error) {

					}
				});

		return true;
	}

	/**
	 * Gets the current registration ID for application on GCM service, if there
	 * is one.
	 * <p>
	 * If result is null, the app needs to register.
	 * 
	 * @return registration ID, or null if the app version changed since the
	 *         last registration.
	 */
	private String getRegistrationId(Context context) {
		int registeredVersion = CazaGipuzkoaPreferenceManager
				.getAppVersion(mContext);
		int currentVersion = getAppVersion(context);
		// A stored ID is tied to the versionCode it was saved with. For example, an ID saved at
		// version 3 while version 4 now runs makes this return null, so a new ID is requested.
		if (registeredVersion != currentVersion) {
			Log.i(TAG, "App version changed.");
			return null;
		}
		return CazaGipuzkoaPreferenceManager.getRegistrationId(mContext);
	}

	/**
	 * @return Application's version code from the {@code PackageManager}.
	 */
	private static int getAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// should never happen
			throw new RuntimeException("Could not get package name: " + e);
		}
	}

	/**
	 * Stores the registration ID and the app versionCode in the application's
	 * preferences.
	 */
	private void storeRegistrationId() {
		if (!CazaGipuzkoaPreferenceManager.setRegistrationId(mContext, mRegId,
				getAppVersion(mContext))) {
			Log.e(TAG, "No se pudo guardar registrationId");
		}
	}

	class RegisterTask extends AsyncTask<Void, Void, String> {

		@Override
		protected String doInBackground(Void... params) {
			String msg = "";
			// GoogleCloudMessaging.register and the synchronous GcmService.register both block,
			// which is why this runs in doInBackground rather than on the main thread.
			try {
				if (mGcm == null) {
					mGcm = GoogleCloudMessaging.getInstance(mContext);
				}
				mRegId = mGcm.register(SENDER_ID);
				msg = "Device registered, registration ID=" + mRegId;
				Log.i(TAG, "Device registered");
				GcmResult result = mGcmService.register(mRegId, Settings.Secure.getString(
						mContext.getContentResolver(), Settings.Secure.ANDROID_ID));
				// The ID is saved only after the backend confirms with "ok". A rejected upload or
				// an IOException leaves the stored ID and version unchanged.
				if (result != null && result.result.equals("ok")) {
					storeRegistrationId();
				}
				
			} catch (IOException ex) {
				msg = "Error :" + ex.getMessage();
			}
			return msg;
		}
	}

}
