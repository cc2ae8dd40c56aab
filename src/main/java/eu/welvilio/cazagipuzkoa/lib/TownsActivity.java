/*
 * Shows the towns as a searchable list and opens GestionCinegeticaActivity for the town the user
 * taps. The activity only hosts TownsListFragment. The fragment keeps the full Town.getTowns list
 * in mTowns and copies the rows it shows into TownsListAdapter. A SearchView in the action bar
 * refills the adapter with a filtered copy on every text change. Clearing the text or collapsing
 * the view puts the full list back. A tap reads the town from the adapter's current rows, so the
 * position matches what is on screen even while filtered.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.Town;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class TownsActivity extends ActionBarActivity {
    private static final String TAG = TownsActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towns);

        FragmentManager fm = getSupportFragmentManager();

        // Adds a list fragment only when there is no saved state and no fragment is found. After
        // recreation the fragment manager restores the earlier fragment, and adding another would
        // stack a second list.
        if (fm.findFragmentById(android.R.id.content) == null && savedInstanceState == null) {
            TownsListFragment list = new TownsListFragment();
            // Passes the activity's intent extras on as fragment arguments. These can be null when
            // the intent had no extras.
            list.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content, list).commit();
        }
    }

    public static class TownsListFragment extends ListFragment {
        private static final String TAG = TownsListFragment.class.getSimpleName();

        private List<Town> mTowns;
        private TownsListAdapter mAdapter;
        private SearchView mSearchView;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            getActivity().setTitle(R.string.towns);

            // Without this the fragment's onCreateOptionsMenu is never called, and the search item
            // never appears.
            setHasOptionsMenu(true);

            // The full list stays here as the source for every filter pass. The adapter holds only
            // the rows currently shown.
            mTowns = Town.getTowns();

            mAdapter = new TownsListAdapter(getActivity());
            // setData copies the towns into the adapter, so later clear() calls on the adapter
            // leave mTowns intact.
            mAdapter.setData(mTowns);
            setListAdapter(mAdapter);
        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            // Builds the view with the action bar's themed context so it takes the action bar's
            // styling.
            mSearchView = new SearchView(((ActionBarActivity) getActivity()).getSupportActionBar().getThemedContext());
            mSearchView.setQueryHint(getResources().getString(R.string.towns));
            mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    // Filtering already happens as the text changes. Returning false leaves submit
                    // to the SearchView's default handling.
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String newText) {
                    // Empty text restores every town.
                    if (newText.equals("")) {
                        mAdapter.setData(mTowns);
                    } else {
                        ArrayList<Town> filteredTowns = new ArrayList<Town>();
                        for (Town town : mTowns) {
                            // Pattern.quote makes the query literal, so "(" or "." are not regex
                            // syntax. find() matches anywhere, ignoring case. For example, "alza"
                            // keeps "Donostia (Alza)" and "tolosa" keeps the three Tolosa entries.
                            if (Pattern.compile(Pattern.quote(newText), Pattern.CASE_INSENSITIVE).matcher(town.name).find()) {
                                filteredTowns.add(town);
                            }
                        }
                        mAdapter.setData(filteredTowns);
                    }

                    // Returning true tells the SearchView the change was handled.
                    return true;
                }
            });

            MenuItem item = menu.add("Search")
                    .setIcon(android.R.drawable.ic_menu_search);

            MenuItemCompat.setActionView(item, mSearchView);
            // The item sits in the action bar when there is room, shown as an icon that expands
            // into the SearchView.
            MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

            MenuItemCompat.setOnActionExpandListener(item, new MenuItemCompat.OnActionExpandListener() {
                @Override
                public boolean onMenuItemActionExpand(MenuItem item) {
                    // Returning true lets the item expand.
                    return true;
                }

                @Override
                public boolean onMenuItemActionCollapse(MenuItem item) {
                    // Collapsing hides the query, so the full list is restored. Returning true
                    // lets the collapse go ahead.
                    mAdapter.setData(mTowns);
                    return true;
                }
            });

            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public void onListItemClick(ListView l, View v, int position, long id) {
            Intent intent = new Intent(getActivity(), GestionCinegeticaActivity.class);
            // position indexes the adapter's current rows, which may be a filtered subset, so
            // getItem returns the town that was actually tapped.
            intent.putExtra("town", mAdapter.getItem(position).name);
            intent.putExtra("filename", mAdapter.getItem(position).filename);
            startActivity(intent);
        }

        public class TownsListAdapter extends ArrayAdapter<Town> {

            public TownsListAdapter(Context context) {
                super(context, android.R.layout.simple_list_item_1);
            }

            /**
             * Replaces all rows with the given list in order. A null list leaves the adapter
             * empty.
             */
            public void setData(List<Town> data) {
                clear();
                if (data != null) {
                    for (Town town : data) {
                        add(town);
                    }
                }
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Only a new row goes through super.getView to inflate simple_list_item_1. A
                // recycled row is reused as is.
                if (convertView == null) {
                    convertView = super.getView(position, convertView, parent);
                }

                Town town = getItem(position);

                TextView name = (TextView) convertView.findViewById(android.R.id.text1);
                // Sets the text on every call, replacing whatever super.getView or a recycled row
                // left in the view.
                name.setText(town.name);

                return convertView;
            }
        }
    }
}
