/*
 * Checks the calendar's categories and events, the news list and the image viewer against the
 * backend that AppTest starts. The list helper waits until a screen's ListFragment has rows and is
 * shown, so rows are read only after the answer has arrived. The category helper opens the
 * calendar, taps a row and returns the ModalidadActivity intent that the tap started. The tests
 * cover the event rows' header, navigate and add buttons, the empty text after a backend error, an
 * answer that arrives after leaving, the organiser column in Euskara, and opening a news image.
 */
package eu.welvilio.cazagipuzkoa;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import eu.welvilio.cazagipuzkoa.lib.CalendarioActivity;
import eu.welvilio.cazagipuzkoa.lib.ImageViewer;
import eu.welvilio.cazagipuzkoa.lib.ModalidadActivity;
import eu.welvilio.cazagipuzkoa.lib.NoticiasActivity;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.preferences.Language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CalendarTest extends AppTest {

    private static ListFragment list(FragmentActivity activity) throws Exception {
        ListFragment list = (ListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // Requiring rows as well as a shown list matters, because after a failed request the list
        // is also shown, but empty.
        await(() -> list.getListAdapter() != null && !list.getListAdapter().isEmpty() && shown(list));
        return list;
    }

    private static View row(ListFragment list, int position) {
        return row(list.getListView(), position);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the calendar, taps the category at this row and gives the intent that it starts. */
    private Intent category(int position) throws Exception {
        CalendarioActivity calendar = launch(CalendarioActivity.class, new Intent());
        // A click with a null view still reaches onListItemClick with its position, which is all
        // that CategoriasFragment uses.
        list(calendar).getListView().performItemClick(null, position, position);
        Intent intent = started(calendar);
        assertEquals(ModalidadActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aCategoryShowsItsEventsToAddAndNavigate() throws Exception {
        ModalidadActivity events = launch(ModalidadActivity.class, category(0));
        assertEquals("Recorridos de caza", events.getTitle().toString());
        ListFragment list = list(events);
        // Three rows: a header at position 0 and two events, read later as row(list, 1) and
        // row(list, 2).
        assertEquals(3, list.getListAdapter().getCount());

        View header = row(list, 0);
        assertEquals("Platos", text(header, R.id.platos));
        // The header row keeps the add button's space but hides it with INVISIBLE.
        assertEquals(View.INVISIBLE, header.findViewById(R.id.añadir).getVisibility());

        View first = row(list, 1);
        assertEquals("Recorrido de primavera", text(first, R.id.prueba));
        assertEquals("12/04/2027", text(first, R.id.fecha));
        first.findViewById(R.id.navegar).performClick();
        // Tapping navigate starts an intent whose data is a navigation URI built from the event's
        // coordinates.
        assertEquals("google.navigation:q=43.1347,-2.076", started(events).getData().toString());

        first.findViewById(R.id.añadir).performClick();
        // No activity can yet take the calendar intent, so the screen shows a toast instead of
        // starting one.
        assertEquals(events.getString(R.string.calendar_not_installed), ShadowToast.getTextOfLatestToast());
        Intent add = new Intent(Intent.ACTION_EDIT).setType("vnd.android.cursor.item/event");
        ResolveInfo calendarApp = new ResolveInfo();
        calendarApp.activityInfo = new ActivityInfo();
        calendarApp.activityInfo.packageName = "calendar";
        calendarApp.activityInfo.name = "Calendar";
        // Registering an activity for the same action and type lets the next tap start the intent.
        shadowOf(events.getPackageManager()).addResolveInfoForIntent(add, calendarApp);
        first.findViewById(R.id.añadir).performClick();
        Intent added = started(events);
        // The begin time arrives as epoch milliseconds in the standard CalendarContract extra, and
        // no end time is set.
        assertEquals(1807516800000L, added.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals("Tolosa", added.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        assertEquals(false, added.hasExtra(CalendarContract.EXTRA_EVENT_END_TIME));

        // Without a place there is nowhere to navigate to.
        assertEquals(View.INVISIBLE, row(list, 2).findViewById(R.id.navegar).getVisibility());

        // Without a navigation app the tap says so.
        shadowOf(app).checkActivities(true);
        // With checkActivities on, starting an intent that no activity resolves fails, and the
        // screen shows the navigation toast instead.
        first.findViewById(R.id.navegar).performClick();
        assertEquals(events.getString(R.string.navigation_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBackendErrorShowsTheEmptyTextAndAnAnswerAfterLeavingIsDropped() throws Exception {
        Intent intent = category(0);
        // With the backend down the request fails, failure shows the list, and its empty view is
        // what becomes visible.
        backend.down = true;
        ListFragment failed = (ListFragment) launch(ModalidadActivity.class, intent).getSupportFragmentManager().findFragmentById(R.id.content);
        await(() -> shown(failed));
        assertEquals(View.VISIBLE, failed.getListView().getEmptyView().getVisibility());

        backend.down = false;
        ListFragment list = leftBeforeTheAnswer(ModalidadActivity.class, intent);
        await(() -> list.getListAdapter().getCount() == 3);
    }

    @Test
    public void theSocietyColumnShowsTheOrganiserInTheChosenLanguage() throws Exception {
        // The language is stored before the screen starts, because ServiceListFragment reads it
        // only once, when its activity is created.
        CazaGipuzkoaPreferenceManager.setLanguage(app, Language.EUSKARA);
        ModalidadActivity events = launch(ModalidadActivity.class, category(2));
        // The title comes from the category's name in the chosen language.
        assertEquals("Muestra txakurrak", events.getTitle().toString());
        ListFragment list = list(events);
        // The header row shows the column's name in Euskara, and each event row shows its
        // organiser and place as the backend sends them.
        assertEquals("Elkartea", text(row(list, 0), R.id.organizador));
        assertEquals("Oilagor elkartea", text(row(list, 1), R.id.organizador));
        assertEquals("Aia", text(row(list, 1), R.id.lugar));
    }

    @Test
    public void aNewsItemsImageOpensInTheViewer() throws Exception {
        NoticiasActivity news = launch(NoticiasActivity.class, new Intent());
        ListFragment list = list(news);
        assertEquals(2, list.getListAdapter().getCount());
        assertEquals("Sorteo de puestos", text(row(list, 0), android.R.id.text1));

        // The second news item has no image, so tapping it starts nothing.
        list.getListView().performItemClick(null, 1, 1);
        assertNull(started(news));
        list.getListView().performItemClick(null, 0, 0);
        Intent image = started(news);
        // The extra is the backend's base URL followed by the image path.
        assertEquals(backend.url() + "/images/news.png", image.getStringExtra("url"));
        ImageViewer viewer = launch(ImageViewer.class, image);
        // The test waits until the viewer's ImageView has a drawable, that is, until the image has
        // been loaded.
        await(() -> ((android.widget.ImageView) viewer.findViewById(R.id.image)).getDrawable() != null);

        // Recreated, the screen keeps the list that it had and adds none.
        NoticiasActivity recreated = Robolectric.buildActivity(NoticiasActivity.class, new Intent()).setup().recreate().get();
        // After recreate the content container holds a single child, so the list fragment was not
        // added a second time.
        assertEquals(1, ((ViewGroup) recreated.findViewById(R.id.content)).getChildCount());
    }
}
