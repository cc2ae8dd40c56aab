/*
 * Hosts the navigation drawer and swaps the fragment inside R.id.container to match the chosen
 * drawer entry, tracking the entry on screen in mCurrentMenu. onCreate sets up the locale from
 * preferences and registers with GCM when Play Services are usable. It then remembers the saved
 * language, cancels this app's notifications and calls loadViews, which wires the drawer and acts
 * on the news and notification intent extras. onResume restarts the activity when the saved
 * language differs from the one remembered at creation. Back on a non-home entry with the drawer
 * closed returns to the home fragment instead of leaving.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.fragment.ContactoFragment;
import eu.welvilio.cazagipuzkoa.lib.fragment.InicioFragment;
import eu.welvilio.cazagipuzkoa.lib.fragment.NotificacionesFragment;
import eu.welvilio.cazagipuzkoa.lib.gcm.GcmManager;
import eu.welvilio.cazagipuzkoa.lib.menu.DrawerMenu;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaConstants;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

public class MainActivity extends ActionBarActivity implements NavigationDrawerFragment.NavigationDrawerCallbacks {
    private static final String TAG = "cazagipuzkoa - MainActivity";

    /**
     * Request code handed to the recovery dialog that checkPlayServices shows.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

    private NavigationDrawerFragment mNavigationDrawerFragment;
    private GcmManager mGcmManager;

    /**
     * Language saved when the activity was created, or null if none was saved then; onResume
     * compares the current language against it.
     */
    private Language mCurrentLanguage = null;
    /**
     * Drawer entry whose screen is in the container. onNavigationDrawerItemSelected, loadViews and
     * onBackPressed change it, and onBackPressed reads it.
     */
    private DrawerMenu mCurrentMenu = DrawerMenu.INICIO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so whatever it sets up is in place when the layout inflates.
        CazaGipuzkoaPreferenceManager.initLocale(getApplicationContext());

        setContentView(R.layout.activity_main);

        // A GcmManager is only created when Play Services are usable; otherwise mGcmManager stays
        // null.
        if (checkPlayServices()) {
            mGcmManager = new GcmManager(getApplicationContext());
            mGcmManager.register();
        }

        // Load selected language to detect locale changes
        if (CazaGipuzkoaPreferenceManager.hasLanguage(getApplicationContext())) {
            mCurrentLanguage = CazaGipuzkoaPreferenceManager.getLanguage(getApplicationContext());
        }

        // Cancel all notifications when app starts
        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes every notification this app has posted.
        notificationManager.cancelAll();

        // Must follow setContentView, because loadViews looks up the drawer fragment and layout in
        // the inflated views.
        loadViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reload activity if language has changed
        Language currentLanguage = CazaGipuzkoaPreferenceManager.getLanguage(getApplicationContext());
        // The comparison is by reference. Example: with no language at creation mCurrentLanguage
        // is null, so once a language is saved and hasLanguage turns true, currentLanguage != null
        // holds and the activity restarts.
        if (CazaGipuzkoaPreferenceManager.hasLanguage(getApplicationContext()) && currentLanguage != mCurrentLanguage) {
            // Relaunching with the same intent makes loadViews see the same extras again, so a
            // news or notifications request in it is acted on once more.
            finish();
            startActivity(getIntent());
        }
    }

    /**
     * Returns true only on SUCCESS. A user-recoverable error shows the resolution dialog and
     * leaves the activity running; any other error finishes the activity. Both failure cases
     * return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, PLAY_SERVICES_RESOLUTION_REQUEST)
                        .show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    @Override
    public void onBackPressed() {

        // Back with the drawer closed on any entry other than INICIO puts the home fragment back.
        // An open drawer, or being on INICIO already, goes to the default back handling.
        if (!mNavigationDrawerFragment.isDrawerOpen() && mCurrentMenu != DrawerMenu.INICIO) {
            if (!mNavigationDrawerFragment.isDrawerOpen()) {
                mCurrentMenu = DrawerMenu.INICIO;
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.container, new InicioFragment())
                        .commit();
                mNavigationDrawerFragment.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Finds the drawer fragment declared in the layout and sets it up with the DrawerLayout, then
     * handles the two screen extras; both are checked independently, so both can take effect.
     */
    private void loadViews() {
        // Set up the drawer.
        mNavigationDrawerFragment = (NavigationDrawerFragment)
                getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);

        mNavigationDrawerFragment.setUp(
                R.id.navigation_drawer,
                (DrawerLayout) findViewById(R.id.drawer_layout));

        // NoticiasActivity opens on top of this one, so this activity stays beneath it in the back
        // stack.
        if (getIntent().getBooleanExtra(CazaGipuzkoaConstants.EXTRA_SHOW_NEWS_SCREEN, false)) {
            Intent intent = new Intent(MainActivity.this, NoticiasActivity.class);
            startActivity(intent);
        }

        // mCurrentMenu is set to match the shown fragment, so back from here returns to the home
        // screen.
        if (getIntent().getBooleanExtra(CazaGipuzkoaConstants.EXTRA_SHOW_NOTIFICATIONS_SCREEN, false)) {
            mCurrentMenu = DrawerMenu.NOTIFICACIONES;
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.container, new NotificacionesFragment())
                    .commit();
        }
    }

    @Override
    public void onNavigationDrawerItemSelected(DrawerMenu menu) {
        Fragment fragment = null;

        // AJUSTES opens SettingsActivity and returns early, leaving mCurrentMenu and the container
        // unchanged. Any entry without a case gets a placeholder numbered 1.
        switch(menu) {
            case INICIO:
                fragment =  new InicioFragment();
                break;
            case NOTIFICACIONES:
                fragment = new NotificacionesFragment();
                break;
            case CONTACTO:
                fragment = new ContactoFragment();
                break;
            case AJUSTES:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                startActivity(settingsIntent);
                return;
            default:
                // Others show a placeholder.
                fragment = PlaceholderFragment.newInstance(1);
                break;
        }

        // Updated only for entries that actually replace the container fragment.
        mCurrentMenu = menu;

        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    /**
     * Compares a list position against the enum ordinal, so drawer positions have to follow the
     * declaration order of DrawerMenu.
     */
    @Override
    public boolean isCheckable(int position) {
        // Every drawer position except AJUSTES, which opens its own screen, can stay checked.
        return position != DrawerMenu.AJUSTES.ordinal();
    }

    /**
     * A placeholder fragment containing a simple view.
     */
    public static class PlaceholderFragment extends Fragment {

        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private static final String ARG_SECTION_NUMBER = "section_number";

        /**
         * Filled through the generated ViewInjector when onCreateView calls ButterKnife.inject; it
         * is null before that.
         */
        @InjectView(R.id.section_label) TextView label;

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        public static PlaceholderFragment newInstance(int sectionNumber) {
            // The section number goes into the arguments bundle, which the framework restores when
            // it re-creates the fragment.
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);
            // Must run before label is used, since label is null until then.
            ButterKnife.inject(this, rootView);
            // Needs arguments set by newInstance; newInstance(1) shows the text "1".
            label.setText(String.valueOf(getArguments().getInt(ARG_SECTION_NUMBER)));
            return rootView;
        }
    }
}
