/*
 * Checks the lib helpers directly, without going through a screen. Location checks build fixes
 * with fix, dated relative to now. lookup runs a MagicAppLocationManager one-shot request, then
 * advances the main looper by the timeout so the timer fires, and returns the callbacks in the
 * order they came. The remaining tests cover lookups of unknown ids and keys, string mending,
 * asset loading, the Items table SQL, the photo dialog's buttons, and the retrofit api list call
 * against the backend.
 */
package eu.welvilio.cazagipuzkoa;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eu.welvilio.cazagipuzkoa.lib.content.ApiListItem;
import eu.welvilio.cazagipuzkoa.lib.content.Category;
import eu.welvilio.cazagipuzkoa.lib.content.CazaGipuzkoa;
import eu.welvilio.cazagipuzkoa.lib.content.TownLoader;
import eu.welvilio.cazagipuzkoa.lib.fragment.PhotoOptionsDialogFragment;
import eu.welvilio.cazagipuzkoa.lib.location.LocationUtils;
import eu.welvilio.cazagipuzkoa.lib.location.MagicAppLocationManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;
import eu.welvilio.cazagipuzkoa.lib.utils.StringCleaner;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppTest {
    private static final String GPS = LocationManager.GPS_PROVIDER;
    private static final String NETWORK = LocationManager.NETWORK_PROVIDER;
    /**
     * Fixes are dated from this instant. isGoodEnough takes no time of its own, so it measures age
     * against the clock, and offsets of a minute or more stay meaningful while the test runs.
     */
    private final long now = System.currentTimeMillis();

    /**
     * Only time, accuracy and provider are set; latitude and longitude stay 0 because none of
     * these checks use position.
     */
    private static Location fix(String provider, long time, float accuracy) {
        Location location = new Location(provider);
        location.setTime(time);
        location.setAccuracy(accuracy);
        return location;
    }

    @Test
    public void locationUtilsWeighsAgeAccuracyAndProvider() {
        // A null fix is never good enough. A GPS fix 60 s old passes and one 180 s old fails, so
        // the age limit lies between the two.
        assertFalse(LocationUtils.isGoodEnough(null));
        assertTrue(LocationUtils.isGoodEnough(fix(GPS, now - 60000, 10)));
        assertFalse(LocationUtils.isGoodEnough(fix(GPS, now - 180000, 10)));

        Location current = fix(GPS, now, 50);
        // Against current (GPS, now, 50 m), the cases below trace the rules, starting with: any
        // fix beats having none.
        assertTrue(LocationUtils.isBetterLocation(fix(GPS, now, 50), null));
        // 180 s newer wins even at 1000 m, and 180 s older loses even at 1 m: a large gap in time
        // decides before accuracy does.
        assertTrue(LocationUtils.isBetterLocation(fix(NETWORK, now + 180000, 1000), current));
        assertFalse(LocationUtils.isBetterLocation(fix(GPS, now - 180000, 1), current));
        // 1 s older but 10 m against 50 m wins on accuracy; 1 s newer at equal accuracy wins on
        // time.
        assertTrue(LocationUtils.isBetterLocation(fix(NETWORK, now - 1000, 10), current));
        assertTrue(LocationUtils.isBetterLocation(fix(NETWORK, now + 1000, 50), current));
        // 1 s newer but 150 m worse wins only from the same provider: GPS wins, network loses. 250
        // m worse loses even from GPS. 1 s older at equal accuracy loses.
        assertTrue(LocationUtils.isBetterLocation(fix(GPS, now + 1000, 200), current));
        assertFalse(LocationUtils.isBetterLocation(fix(NETWORK, now + 1000, 200), current));
        assertFalse(LocationUtils.isBetterLocation(fix(GPS, now + 1000, 300), current));
        assertFalse(LocationUtils.isBetterLocation(fix(GPS, now - 1000, 50), current));
    }

    /** What a one-shot lookup reports: the found fix's provider, "disabled" or "timeout". */
    private List<String> lookup(int timeout) {
        // Each callback appends a word, so the list shows both which callbacks fired and how many
        // times.
        List<String> reports = new ArrayList<>();
        new MagicAppLocationManager(app, new MagicAppLocationManager.CazaGipuzkoaLocationListener() {
            @Override public void onLocationFound(Location location) {
                reports.add(location.getProvider());
            }

            @Override public void onProviderDisabled() {
                reports.add("disabled");
            }

            @Override public void onTimeout() {
                reports.add("timeout");
            }
        }).getLocation(timeout);
        // Advances the main looper's clock by the full timeout, which runs the timeout task and
        // anything posted before it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(timeout));
        return reports;
    }

    @Test
    public void aLocationLookupTakesAFreshFixOrReportsWhyNot() {
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(GPS, false);
        locations.setProviderEnabled(NETWORK, false);
        // With both providers off, the lookup reports "disabled" once and no timeout follows.
        assertEquals(Arrays.asList("disabled"), lookup(1000));

        locations.setProviderEnabled(GPS, true);
        locations.setProviderEnabled(NETWORK, true);
        // Providers are on but there is no fix and no last known location, so only the timeout is
        // reported.
        assertEquals(Arrays.asList("timeout"), lookup(1000));

        // On timeout the newer of two stale fixes is reported, from either provider.
        locations.setLastKnownLocation(GPS, fix(GPS, now - 600000, 10));
        locations.setLastKnownLocation(NETWORK, fix(NETWORK, now - 300000, 500));
        // GPS is 600 s old and network 300 s old, so network is the newer of the two.
        assertEquals(Arrays.asList(NETWORK), lookup(1000));
        // GPS moves to 200 s old, which makes it newer than the 300 s network fix.
        locations.setLastKnownLocation(GPS, fix(GPS, now - 200000, 10));
        assertEquals(Arrays.asList(GPS), lookup(1000));

        // A network fix 1 s old is reported as found, with a 1 ms timeout, and only once: no
        // timeout report follows it.
        locations.setLastKnownLocation(NETWORK, fix(NETWORK, now - 1000, 500));
        assertEquals(Arrays.asList(NETWORK), lookup(1));
    }

    @Test
    public void unknownKeysAndIdsAreRefused() {
        // Id 12 and key "eu" map to values; id 2 and key "fr" throw IllegalArgumentException
        // instead of returning null.
        assertEquals(Category.EHIZA_IBILALDIAK, Category.makeWithId(12));
        assertEquals(Language.EUSKARA, Language.makeFromIsoKey("eu"));
        try {
            Category.makeWithId(2);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            Language.makeFromIsoKey("fr");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void stringCleanerMendsTheMisEncodedLetters() {
        // "\A4" becomes ñ, "\A1" becomes í, and "€" becomes ñ.
        assertEquals("Muñoa, Martín, España", StringCleaner.clean("Mu\\A4oa, Mart\\A1n, Espa€a"));
    }

    @Test
    public void townLoaderGivesNothingForAMissingAsset() {
        // A missing asset gives null rather than an exception.
        assertNull(TownLoader.load(app, "NOWHERE"));
    }

    @Test
    public void theItemsTablesStatementsRunOnSqlite() {
        // A null path gives an in-memory database that lasts only for this test.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL(CazaGipuzkoa.Items.CREATE_TABLE);
        db.execSQL(CazaGipuzkoa.Items.CREATE_MOCK_DATA);
        try (Cursor items = db.query(CazaGipuzkoa.Items.TABLE_NAME, null, null, null, null, null,
                CazaGipuzkoa.Items.DEFAULT_SORT_ORDER)) {
            // The mock data inserts 7 rows, and the default sort order puts id 7 last.
            assertEquals(7, items.getCount());
            items.moveToLast();
            assertEquals(7, items.getInt(items.getColumnIndex(CazaGipuzkoa.Items._ID)));
            assertEquals("http://i.imgur.com/P5JLfjk.jpg", items.getString(items.getColumnIndex(CazaGipuzkoa.Items.IMAGE)));
        }
        try {
            // Inserting the mock rows a second time breaks a constraint with the rows already
            // there.
            db.execSQL(CazaGipuzkoa.Items.CREATE_MOCK_DATA);
            fail();
        } catch (SQLiteConstraintException expected) {
        }
    }

    @Test
    public void thePhotoDialogsButtonsReachTheListener() {
        List<String> clicks = new ArrayList<>();
        // setupActivity takes the activity through resume, so its fragment manager can show the
        // dialog.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        // A new dialog is made for each button, because a click dismisses the dialog. Positive is
        // expected to give "camera" and negative "gallery".
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            PhotoOptionsDialogFragment dialog = new PhotoOptionsDialogFragment();
            dialog.setListener(new PhotoOptionsDialogFragment.PhotoOptionsListener() {
                @Override public void onDialogCameraClick() {
                    clicks.add("camera");
                }

                @Override public void onDialogGalleryClick() {
                    clicks.add("gallery");
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "photo");
            // Runs the show transaction now, so getDialog returns the built AlertDialog.
            activity.getSupportFragmentManager().executePendingTransactions();
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
            // AlertDialog hands button clicks to a handler, so the looper must run before the
            // listener is called.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("camera", "gallery"), clicks);
    }

    @Test
    public void theApiListComesFromTheBackend() throws Exception {
        List<ApiListItem> answer = new ArrayList<>();
        // The call is asynchronous: await polls until success fills the list, and failure fails
        // the test at once.
        ServiceFactory.getApiListService().apiList(new Callback<List<ApiListItem>>() {
            @Override public void success(List<ApiListItem> items, Response response) {
                answer.addAll(items);
            }

            @Override public void failure(RetrofitError error) {
                fail(error.toString());
            }
        });
        await(() -> !answer.isEmpty());
        assertEquals(2, answer.size());
        assertEquals("Licencias", answer.get(0).title);
        // Image URLs carry the backend's own address, which is known only once the backend is
        // running.
        assertEquals(backend.url() + "/images/news.png", answer.get(0).image);
    }
}
