/*
 * Drives MainActivity through its drawer, home buttons, settings and GCM registration. section
 * reads the fragment in the container, and drawer reads the navigation drawer's ListView. select
 * clicks the drawer row for a DrawerMenu value and flushes the fragment transactions, so each
 * check sees the resulting section. The tests check the checked drawer row, the intents the
 * activity starts, and the device rows the backend keeps.
 */
package eu.welvilio.cazagipuzkoa;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.v4.app.Fragment;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import eu.welvilio.cazagipuzkoa.lib.MainActivity;
import eu.welvilio.cazagipuzkoa.lib.SettingsActivity;
import eu.welvilio.cazagipuzkoa.lib.TownsActivity;
import eu.welvilio.cazagipuzkoa.lib.fragment.ContactoFragment;
import eu.welvilio.cazagipuzkoa.lib.fragment.InicioFragment;
import eu.welvilio.cazagipuzkoa.lib.fragment.NotificacionesFragment;
import eu.welvilio.cazagipuzkoa.lib.gcm.GcmManager;
import eu.welvilio.cazagipuzkoa.lib.menu.DrawerMenu;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    private static Fragment section(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static ListView drawer(MainActivity activity) {
        return (ListView) activity.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    }

    /**
     * Drawer rows follow DrawerMenu order, so the ordinal serves as the position and as the id.
     */
    private static void select(MainActivity activity, DrawerMenu menu) {
        ListView list = drawer(activity);
        int position = menu.ordinal();
        list.performItemClick(row(list, position), position, position);
        activity.getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * The home view is read as a ViewGroup whose children are buttons; child 0 opens the towns.
     */
    private static Button home(MainActivity activity, int button) {
        return (Button) ((ViewGroup) section(activity).getView()).getChildAt(button);
    }

    @Test
    public void startShowsHomeWithItsSections() throws Exception {
        MainActivity activity = launch(MainActivity.class, new Intent());
        // The home fragment may be added after launch returns, so the test waits for it.
        await(() -> section(activity) instanceof InicioFragment);
        Button towns = home(activity, 0);
        assertEquals("Pueblos", towns.getText().toString());
        assertEquals(View.VISIBLE, home(activity, 3).getVisibility());
        towns.performClick();
        assertEquals(TownsActivity.class.getName(), started(activity).getComponent().getClassName());
        // At start the home row is the checked one.
        assertEquals(DrawerMenu.INICIO.ordinal(), drawer(activity).getCheckedItemPosition());
    }

    @Test
    public void drawerRowsSwitchSectionsAndBackReturnsHome() throws Exception {
        MainActivity activity = launch(MainActivity.class, new Intent());
        select(activity, DrawerMenu.NOTIFICACIONES);
        assertTrue(section(activity) instanceof NotificacionesFragment);
        select(activity, DrawerMenu.CONTACTO);
        assertTrue(section(activity) instanceof ContactoFragment);
        assertEquals(DrawerMenu.CONTACTO.ordinal(), drawer(activity).getCheckedItemPosition());

        // Settings is a screen of its own: the section and its checked row stay.
        select(activity, DrawerMenu.AJUSTES);
        // Settings opens a new activity and does not replace the section.
        assertEquals(SettingsActivity.class.getName(), started(activity).getComponent().getClassName());
        assertTrue(section(activity) instanceof ContactoFragment);
        assertEquals(DrawerMenu.CONTACTO.ordinal(), drawer(activity).getCheckedItemPosition());

        // From another section, back returns home and checks its row without finishing. Only a
        // second back finishes the activity.
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(section(activity) instanceof InicioFragment);
        assertEquals(DrawerMenu.INICIO.ordinal(), drawer(activity).getCheckedItemPosition());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void euskaraInSettingsBringsMainBackInBasque() throws Exception {
        // setup takes main through resume. It is paused before settings opens, as it would be when
        // covered by settings.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        select(main.get(), DrawerMenu.AJUSTES);
        main.pause();
        SettingsActivity settings = launch(SettingsActivity.class, started(main.get()));
        ListView rows = settings.getListView();
        // Row 0 is the language preference; the click opens its list dialog after the looper runs.
        rows.performItemClick(row(rows, 0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog languages = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Euskara", languages.getListView().getAdapter().getItem(0).toString());
        shadowOf(languages).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing Euskara stores "eu", the key that Language.makeFromIsoKey maps to EUSKARA.
        assertEquals("eu", ((ListPreference) settings.findPreference("language")).getValue());
        settings.finish();

        // When main resumes after the change, it finishes and starts itself again, and the new
        // instance shows in Basque.
        main.resume();
        assertTrue(main.get().isFinishing());
        MainActivity basque = launch(MainActivity.class, started(main.get()));
        await(() -> section(basque) instanceof InicioFragment);
        assertEquals("Herriak", home(basque, 0).getText().toString());
        assertEquals("Hasiera", ((TextView) row(drawer(basque), 0)).getText().toString());
    }

    @Test
    public void theNotificationsRowListsTheNotificationsInTheChosenLanguage() throws Exception {
        // The language is set before launch, so the backend is asked for the eus notifications.
        CazaGipuzkoaPreferenceManager.setLanguage(app, Language.EUSKARA);
        MainActivity activity = launch(MainActivity.class, new Intent());
        select(activity, DrawerMenu.NOTIFICACIONES);
        ListFragment notifications = (ListFragment) section(activity);
        // The rows come from the backend asynchronously; two are expected.
        await(() -> notifications.getListAdapter().getCount() == 2);
        ListView rows = notifications.getListView();
        View first = row(rows, 0);
        assertEquals("Bihar ez dago zozketarik Aian.", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
        // The date is shown as year/month/day.
        assertEquals("2027/10/02", ((TextView) first.findViewById(android.R.id.text2)).getText().toString());
    }

    /**
     * Registration is asynchronous; it is done once the regid is saved in the preferences.
     */
    private void registered() throws Exception {
        launch(MainActivity.class, new Intent());
        await(() -> CazaGipuzkoaPreferenceManager.getRegistrationId(app) != null);
    }

    @Test
    public void startRegistersTheDeviceAndUnregisterRemovesIt() throws Exception {
        registered();
        // The backend keys the device's row by DEVICE and holds the same regid the app saved.
        assertEquals(CazaGipuzkoaPreferenceManager.getRegistrationId(app), backend.devices.get(DEVICE).get("regid"));
        new GcmManager(app).unregister();
        await(() -> !backend.devices.containsKey(DEVICE));
    }

    @Test
    public void aNotificationSwitchInSettingsIsSentToTheBackend() throws Exception {
        registered();
        SettingsActivity settings = launch(SettingsActivity.class, new Intent());
        ListView rows = settings.getListView();
        // Row 1 is the news switch, on by default, so a click turns it off. Only notify_news goes
        // to "0"; notify_other keeps the "1" set at registration.
        rows.performItemClick(row(rows, 1), 1, 1);
        assertFalse(CazaGipuzkoaPreferenceManager.isNewsNotificationEnabled(app));
        await(() -> "0".equals(backend.devices.get(DEVICE).get("notify_news")));
        assertEquals("1", backend.devices.get(DEVICE).get("notify_other"));
    }
}
