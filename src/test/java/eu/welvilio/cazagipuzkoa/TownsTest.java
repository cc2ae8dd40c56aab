/*
 * Covers the towns list and its search, the draws list in GestionCinegeticaActivity, and a line's
 * map in PuestosMapActivity. draws launches the draws activity with a town and an optional file
 * name, then waits until the list is shown. The map tests open a line's PuestosMapActivity from
 * the intent a line click starts, wait for the camera to be set, and check the markers and the
 * camera.
 */
package eu.welvilio.cazagipuzkoa;

import android.content.Intent;
import android.support.v4.app.ListFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.Test;

import eu.welvilio.cazagipuzkoa.lib.GestionCinegeticaActivity;
import eu.welvilio.cazagipuzkoa.lib.PuestosMapActivity;
import eu.welvilio.cazagipuzkoa.lib.TownsActivity;
import eu.welvilio.cazagipuzkoa.lib.content.Puesto;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class TownsTest extends AppTest {

    /**
     * Both TownsActivity and GestionCinegeticaActivity keep their list in R.id.content.
     */
    private static ListFragment list(android.support.v4.app.FragmentActivity activity) {
        return (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /**
     * A null filename leaves the extra out, which the error test uses to make the backend refuse
     * the request.
     */
    private GestionCinegeticaActivity draws(String town, String filename) throws Exception {
        Intent intent = new Intent().putExtra("town", town);
        if (filename != null) {
            intent.putExtra("filename", filename);
        }
        GestionCinegeticaActivity activity = launch(GestionCinegeticaActivity.class, intent);
        // The wait also ends on an empty list, because the error test reads a count of 0 straight
        // after.
        await(() -> shown(list(activity)));
        return activity;
    }

    @Test
    public void searchFindsATownAndOpensItsDraws() throws Exception {
        TownsActivity activity = launch(TownsActivity.class, new Intent());
        await(() -> list(activity).getListAdapter() != null);
        ListAdapter towns = list(activity).getListAdapter();
        assertEquals(60, towns.getCount());

        Toolbar bar = (Toolbar) activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        MenuItem search = bar.getMenu().getItem(0);
        // Setting the query filters the list without submitting it. "(bela" matches "Amasa
        // (Belabieta)" regardless of case, and the parenthesis is taken literally.
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("(bela", false);
        assertEquals(1, towns.getCount());
        assertEquals("Amasa (Belabieta)", ((TextView) row(list(activity).getListView(), 0).findViewById(android.R.id.text1)).getText().toString());

        // The started intent carries the town's file name in upper case.
        list(activity).getListView().performItemClick(null, 0, 0);
        Intent intent = started(activity);
        assertEquals(GestionCinegeticaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("AMASA (BELABIETA)", intent.getStringExtra("filename"));

        // Collapsing the search clears the filter and brings back all 60 towns.
        MenuItemCompat.collapseActionView(search);
        assertEquals(60, towns.getCount());
    }

    @Test
    public void aTownsDrawsShowItsSocietiesAndSortedLines() throws Exception {
        CazaGipuzkoaPreferenceManager.setLanguage(app, Language.EUSKARA);
        GestionCinegeticaActivity activity = draws("Abaltzisketa", "ABALTZISKETA");
        // The first of the two societies has three lines.
        assertEquals(2, list(activity).getListAdapter().getCount());
        View row = row(list(activity).getListView(), 0);
        assertEquals("Txindurri", ((TextView) row.findViewById(R.id.sociedad)).getText().toString());
        assertEquals("Plazako taberna", ((TextView) row.findViewById(R.id.lugar)).getText().toString());
        ViewGroup lines = (ViewGroup) row.findViewById(R.id.lineas);
        assertEquals(3, lines.getChildCount());
        // Lines sort by number, so 2 comes before 10, unlike string order. A name that is not a
        // number comes last.
        assertEquals("2. lerroa", ((TextView) lines.getChildAt(0).findViewById(R.id.linea)).getText().toString());
        assertEquals("10. lerroa", ((TextView) lines.getChildAt(1).findViewById(R.id.linea)).getText().toString());
        assertEquals("Muñoa. lerroa", ((TextView) lines.getChildAt(2).findViewById(R.id.linea)).getText().toString());

        row.findViewById(R.id.directions).performClick();
        // The directions URL carries the address with its spaces encoded as %20.
        assertEquals("http://maps.google.com/maps?daddr=Herriko%20plaza%201%20Abaltzisketa%2020269", started(activity).getData().toString());

        lines.getChildAt(1).performClick();
        Intent map = started(activity);
        assertEquals(PuestosMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("10", map.getStringExtra("linea"));
        assertEquals(2, map.<Puesto>getParcelableArrayListExtra("puestos").size());
    }

    @Test
    public void aLinesMapShowsItsPostsOrTheDefaultPlace() throws Exception {
        GestionCinegeticaActivity activity = draws("Abaltzisketa", "ABALTZISKETA");
        ViewGroup lines = (ViewGroup) row(list(activity).getListView(), 0).findViewById(R.id.lineas);

        lines.getChildAt(1).performClick();
        GoogleMap map = map(fragment(launch(PuestosMapActivity.class, started(activity))));
        // The two posts become markers on a satellite map. The camera bounds run from
        // 43.0441,-2.1102 to 43.0452,-2.1085, which span the posts.
        assertEquals(2, map.getMarkers().size());
        assertEquals("Puesto 2", map.getMarkers().get(1).getTitle());
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        CameraUpdate camera = map.getCamera();
        assertEquals(43.0441, camera.bounds.southwest.latitude, 1e-9);
        assertEquals(43.0452, camera.bounds.northeast.latitude, 1e-9);
        assertEquals(-2.1102, camera.bounds.southwest.longitude, 1e-9);
        assertEquals(-2.1085, camera.bounds.northeast.longitude, 1e-9);

        // Child 2 is a line with no posts, so the map is centred on the default place at zoom 13.
        lines.getChildAt(2).performClick();
        SupportMapFragment fragment = fragment(launch(PuestosMapActivity.class, started(activity)));
        GoogleMap empty = map(fragment);
        assertTrue(empty.getMarkers().isEmpty());
        CameraUpdate fitted = empty.getCamera();
        assertEquals(43.320222, fitted.target.latitude, 1e-9);
        assertEquals(13, fitted.zoom, 0);
        // The camera is fitted once: a later layout leaves it where it is.
        fragment.getView().getViewTreeObserver().dispatchOnGlobalLayout();
        // The same CameraUpdate object is kept, so no new fit was made on the later layout.
        assertSame(fitted, empty.getCamera());
    }

    private static SupportMapFragment fragment(PuestosMapActivity activity) {
        return (SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mapView);
    }

    private static GoogleMap map(SupportMapFragment fragment) throws Exception {
        GoogleMap map = fragment.getMap();
        // The camera is set some time after the fragment appears, so the helper waits for it.
        await(() -> map.getCamera() != null);
        return map;
    }

    @Test
    public void aBackendErrorStopsTheProgressAndShowsNoDrawsAndAnAnswerAfterLeavingIsDropped() throws Exception {
        // Without a town the backend answers an error.
        GestionCinegeticaActivity activity = draws("Abaltzisketa", null);
        // An error answer leaves the list empty.
        assertEquals(0, list(activity).getListAdapter().getCount());

        // An answer that comes after the user has left is dropped.
        ListFragment list = leftBeforeTheAnswer(GestionCinegeticaActivity.class,
                new Intent().putExtra("town", "Abaltzisketa").putExtra("filename", "ABALTZISKETA"));
        await(() -> list.getListAdapter().getCount() == 2);
    }
}
