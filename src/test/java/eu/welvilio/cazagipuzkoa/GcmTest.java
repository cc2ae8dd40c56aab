/*
 * Sends push messages through the app's receiver into GcmIntentService and checks the notification
 * each one posts, whether the news switch is respected, and where tapping the notification leads.
 * push broadcasts the message, waits for the receiver to start the service, and runs that service
 * by hand until it stops itself. It then reads back the notification posted under the service's
 * fixed id. Each test replays the notification's content intent into MainActivity to check how the
 * message type decides the screen that opens.
 */
package eu.welvilio.cazagipuzkoa;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import eu.welvilio.cazagipuzkoa.lib.MainActivity;
import eu.welvilio.cazagipuzkoa.lib.NoticiasActivity;
import eu.welvilio.cazagipuzkoa.lib.fragment.NotificacionesFragment;
import eu.welvilio.cazagipuzkoa.lib.gcm.GcmIntentService;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GcmTest extends AppTest {

    /**
     * Shadow of the app's NotificationManager, so tests can read what was posted and see what was
     * cancelled.
     */
    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A GCM message as the system delivers it: to the receiver, which hands it to the service. */
    private Notification push(String type) throws Exception {
        // The app's package is the category, as GCM addresses a message to one app. The body comes
        // in Spanish and in Basque, and the language setting picks which one is shown.
        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra("type", type).putExtra("body", "Mañana hay sorteo").putExtra("body_eus", "Bihar zozketa dago"));
        // Robolectric only records the receiver's startService call, so the test waits until that
        // intent appears.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the recorded intent and walks it through create and startCommand
        // as the system would.
        Service service = Robolectric.buildService(GcmIntentService.class, started).create().startCommand(0, 1).get();
        // The service handles the message on its own thread, then stops.
        await(() -> shadowOf(service).isStoppedBySelf());
        // This is null when nothing was posted under the id, which aSwitchThatIsOffPostsNothing
        // relies on.
        return notifications().getNotification(GcmIntentService.NOTIFICATION_ID);
    }

    @Test
    public void aNewsMessagePostsTheNewsNotification() throws Exception {
        // Type "1" is news: the title is "Noticias" and the text is the Spanish body, because no
        // language has been chosen.
        Notification news = push("1");
        assertEquals("Noticias", news.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Mañana hay sorteo", news.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Opening from the notification forwards MainActivity to NoticiasActivity and leaves no
        // notification behind.
        MainActivity main = launch(MainActivity.class, shadowOf(news.contentIntent).getSavedIntent());
        assertEquals(NoticiasActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void aSwitchThatIsOffPostsNothing() throws Exception {
        // commit writes synchronously, so the service reads the switch as off before the message
        // arrives.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notify_news", false).commit();
        assertNull(push("1"));
    }

    @Test
    public void tappingANoticeOpensTheNotificationsInTheChosenLanguage() throws Exception {
        CazaGipuzkoaPreferenceManager.setLanguage(app, Language.EUSKARA);
        // Type "0" is a notice; with Euskara chosen, the title and the text are the Basque ones.
        Notification notice = push("0");
        assertEquals("Abisua", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Bihar zozketa dago", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        MainActivity main = launch(MainActivity.class, shadowOf(notice.contentIntent).getSavedIntent());
        // A notice opens no other activity: MainActivity itself switches its container to
        // NotificacionesFragment.
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotificacionesFragment);
        assertNull(started(main));
    }
}
