/*
 * Shows one category's event calendar as a list with a header row. The activity adds an
 * EventsListFragment once and passes its intent extras as the fragment's arguments. The fragment
 * reads the "categoria" parcelable, sets the title and asks CategoriasService for the events in
 * the saved language, then fills EventsListAdapter when the callback arrives. The adapter draws
 * row 0 as column headers and shifts each event down one row. Each event row has a button to add
 * it to a calendar app and, when it has a location, a button to navigate there.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.CalendarColumn;
import eu.welvilio.cazagipuzkoa.lib.content.Category;
import eu.welvilio.cazagipuzkoa.lib.content.CategoryResult;
import eu.welvilio.cazagipuzkoa.lib.content.Event;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.service.CategoriasService;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ModalidadActivity extends ActionBarActivity {
    private static final String TAG = "ModalidadActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modalidad);

        FragmentManager fm = getSupportFragmentManager();
        // A null savedInstanceState means a fresh start. After re-creation the fragment manager
        // restores the list itself, so adding another would stack a second one.
        if (fm.findFragmentById(android.R.id.content) == null && savedInstanceState == null) {
            EventsListFragment list = new EventsListFragment();
            // The extras carry the "categoria" parcelable that the fragment reads in
            // onActivityCreated.
            list.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content, list).commit();
        }
    }

    public static class EventsListFragment extends ListFragment {
        private static final String TAG = "EventsListFragment";
        /**
         * Created in onActivityCreated and filled by the service callback.
         */
        private EventsListAdapter mAdapter;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The arguments must hold a CategoryResult under "categoria"; without it,
            // categoryResult.id throws a NullPointerException.
            CategoryResult categoryResult = getArguments().getParcelable("categoria");
            // The Category built from the id supplies the row layout and the columns that the
            // adapter uses.
            final Category category = Category.makeWithId(categoryResult.id);
            getActivity().setTitle(categoryResult.name);

            // Shown when the adapter's isEmpty is true, which happens when no events are loaded
            // (the header row is not counted).
            setEmptyText(getString(R.string.empty));

            mAdapter = new EventsListAdapter(getActivity(), category);
            setListAdapter(mAdapter);
            // The list stays hidden until the request returns. A failed request shows it empty.
            setListShown(false);

            CategoriasService categoriasService = ServiceFactory.getCategoriasService();
            // The request sends the language's cake key and the category id. Retrofit delivers
            // asynchronous callbacks on the Android main thread, so the adapter and the list can
            // be touched directly inside them.
            categoriasService.getCalendario(CazaGipuzkoaPreferenceManager.getLanguage(getActivity()).getCakeKey(), category.getId(), new Callback<List<Event>>() {
                @Override
                public void success(List<Event> events, Response response) {
                    Log.d(TAG, "Got " + events.size() + " events");
                    mAdapter.setData(events);
                    mAdapter.notifyDataSetChanged();
                    // The answer may come after the user has left, when the list has no view.
                    if (getView() != null) {
                        setListShown(true);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    Log.d(TAG, "Failure");
                    if (getView() != null) {
                        setListShown(true);
                    }
                }
            });
        }

        /**
         * Inner (non-static) class, so its buttons can call the fragment's startActivity and
         * getActivity.
         */
        public class EventsListAdapter extends ArrayAdapter<Event> {
            Category category;
            LayoutInflater mInflater;

            public EventsListAdapter(Context context, Category category) {
                super(context, category.getLayoutId());
                this.category = category;
                mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            /**
             * Replaces the contents; a null list leaves the adapter empty.
             */
            public void setData(List<Event> data) {
                clear();
                if (data != null) {
                    for (Event event : data) {
                        add(event);
                    }
                }
            }

            @Override
            public int getCount() {
                // One extra row for the header. Example: 3 events give a count of 4, and positions
                // 1 to 3 map to items 0 to 2.
                return super.getCount() + 1;
            }

            /**
             * Empty without events, so the list's empty text shows instead of a bare header.
             */
            @Override
            public boolean isEmpty() {
                return super.getCount() == 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Header and event rows share one layout, so a recycled view may have been either
                // kind. Each branch therefore sets button visibility and background itself.
                if (convertView == null) {
                    convertView = mInflater.inflate(category.getLayoutId(), parent, false);
                }

                // Add header columns
                if (position == 0) {
                    // Each column's header text comes from its string resource id.
                    for (CalendarColumn column : category.getColumns()) {
                        TextView name = (TextView)convertView.findViewById(column.getItemId());
                        name.setText(column.getResId());
                    }

                    // Make these invisible if position is 0
                    convertView.findViewById(R.id.añadir).setVisibility(View.INVISIBLE);
                    convertView.findViewById(R.id.navegar).setVisibility(View.INVISIBLE);
                    convertView.setBackgroundResource(R.color.header);
                } else {

                    // Minus one because position 0 is the header.
                    final Event event = getItem(position - 1);
                    for (CalendarColumn column : category.getColumns()) {
                        TextView name = (TextView)convertView.findViewById(column.getItemId());
                        name.setText(event.get(column));
                    }

                    Button addButton = (Button)convertView.findViewById(R.id.añadir);
                    Button navButton = (Button)convertView.findViewById(R.id.navegar);
                    addButton.setVisibility(View.VISIBLE);
                    // The listener is replaced on every bind, so a recycled row never keeps an
                    // earlier event's action.
                    addButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addEventToCalendar(event);
                        }
                    });

                    // Show nav buttons only if event has location
                    if (event.latitude != 0d && event.longitude != 0d) {
                        navButton.setVisibility(View.VISIBLE);
                        navButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                navigate(event);
                            }
                        });
                    } else {
                        // INVISIBLE keeps the button's space in the row.
                        navButton.setVisibility(View.INVISIBLE);
                    }
                    convertView.setBackgroundResource(R.color.white);
                }

                return convertView;
            }

            /**
             * Opens the calendar's event editor with the event filled in. Times arrive in seconds
             * and are turned into milliseconds, for example 90 becomes 90000; the L suffix keeps
             * the multiplication in long arithmetic. An end time is sent only when it is positive.
             */
            private void addEventToCalendar(Event event) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.startDateSeconds * 1000L);
                if (event.endDateSeconds > 0L) {
                    intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, event.endDateSeconds * 1000L);
                }
                intent.putExtra(CalendarContract.Events.TITLE, event.description);
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.place);

                PackageManager packageManager = getActivity().getPackageManager();
                // Checks for a handling activity before starting, so a missing calendar app shows
                // a toast instead of throwing.
                List activities = packageManager.queryIntentActivities(intent,
                        PackageManager.GET_ACTIVITIES);
                if (!activities.isEmpty()) {
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.calendar_not_installed), Toast.LENGTH_LONG).show();
                }
            }

            private void navigate(Event event) {
                Intent i = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("google.navigation:q="+event.latitude+","+event.longitude));
                try {
                    // Here a missing handler is caught as ActivityNotFoundException instead of
                    // being checked in advance.
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.navigation_not_installed), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
