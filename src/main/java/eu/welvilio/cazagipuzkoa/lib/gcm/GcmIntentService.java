/*
 * Handles incoming push messages on a worker thread. It reads the message type and payload from
 * the intent and checks the user's notification preferences and language. Accepted messages become
 * a system notification that opens MainActivity on the news or notifications screen. Send-error
 * and deleted messages are dropped, and each handled intent ends by releasing the wake lock held
 * by GcmBroadcastReceiver.
 */
package eu.welvilio.cazagipuzkoa.lib.gcm;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.MainActivity;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaConstants;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

public class GcmIntentService extends IntentService {
	/**
	 * Every notification is posted under this one ID, so a new message replaces the previous
	 * notification instead of adding another.
	 */
	public static final int NOTIFICATION_ID = 1;
	private static final String TAG = "GCMIntentService";
	private NotificationManager mNotificationManager;
	NotificationCompat.Builder builder;

	public GcmIntentService() {
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		// The getMessageType() intent parameter must be the intent you received
		// in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);

		// Only non-empty extras are examined; an empty bundle goes straight to releasing the wake
		// lock.
		if (!extras.isEmpty()) { // has effect of unparcelling Bundle
			/**
			 * Filter messages based on message type; send errors and deleted
			 * messages are ignored.
			 */
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
					.equals(messageType)) {
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
					.equals(messageType)) {
				// If it's a regular GCM message, do some work.
			} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
					.equals(messageType)) {
				// Post notification of received message.
				int type = Integer.parseInt(extras.getString("type"));
				// The payload's "type" string chooses the category. 0 is a general notice, gated
				// by the other-notifications preference. 1 is news, gated by the news preference.
				// Any other number posts nothing. Spanish users get the "body" text, and any other
				// language gets "body_eus".
				switch (type) {
				case 0:
					if (CazaGipuzkoaPreferenceManager.isOtherNotificationEnabled(getApplicationContext())) {
						if(CazaGipuzkoaPreferenceManager.getLanguage(getApplicationContext()) == Language.CASTELLANO) {
							sendNewMessageNotification(getString(R.string.notification_title), extras.getString("body"), false);
						} else {
							sendNewMessageNotification(getString(R.string.notification_title), extras.getString("body_eus"), false);	
						}
					}
					break;
				case 1:
					if (CazaGipuzkoaPreferenceManager.isNewsNotificationEnabled(getApplicationContext())) {
						if(CazaGipuzkoaPreferenceManager.getLanguage(getApplicationContext()) == Language.CASTELLANO) {
							sendNewMessageNotification(getString(R.string.news), extras.getString("body"), true);
						} else {
							sendNewMessageNotification(getString(R.string.news), extras.getString("body_eus"), true);	
						}
					}
					break;
				}	
			}
		}
		// Release the wake lock provided by the WakefulBroadcastReceiver.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}

	// Put the message into a notification and post it.
	private void sendNewMessageNotification(String title, String body,
			boolean news) {
		mNotificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Intent intent = new Intent(this, MainActivity.class);
		// The two screen flags are always opposites, so MainActivity gets one target: news true
		// opens the news screen, and false opens the notifications screen.
		intent.putExtra(CazaGipuzkoaConstants.EXTRA_SHOW_NEWS_SCREEN, news);
		intent.putExtra(CazaGipuzkoaConstants.EXTRA_SHOW_NOTIFICATIONS_SCREEN, !news);
		
		// FLAG_CANCEL_CURRENT with the fixed request code 0 replaces any earlier pending intent
		// for MainActivity, so tapping the notification carries the extras of the latest message.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
				intent, PendingIntent.FLAG_CANCEL_CURRENT);

		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
				this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(title)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setLights(Color.WHITE, 500, 1000)
				.setContentText(body).setDefaults(Notification.DEFAULT_VIBRATE);

		mBuilder.setContentIntent(contentIntent);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

}
