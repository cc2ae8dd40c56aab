package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A list that asks a service for its rows in the chosen language. Progress shows until the answer
 * arrives; a failed request shows the list empty.
 */
public abstract class ServiceListFragment<T> extends ListFragment implements Callback<List<T>> {
    protected ArrayAdapter<T> mAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.empty));

        mAdapter = new ArrayAdapter<T>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                bind((TextView) view.findViewById(android.R.id.text1), (TextView) view.findViewById(android.R.id.text2), getItem(position));
                return view;
            }
        };
        setListAdapter(mAdapter);
        setListShown(false);

        load(CazaGipuzkoaPreferenceManager.getLanguage(getActivity()).getCakeKey());
    }

    /**
     * Asks the service for the rows, with this fragment as the callback.
     */
    protected abstract void load(String language);

    protected abstract void bind(TextView title, TextView text, T item);

    @Override
    public void success(List<T> items, Response response) {
        // The answer may come after the user has left this section.
        if (getView() != null) {
            mAdapter.addAll(items);
            setListShown(true);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        if (getView() != null) {
            setListShown(true);
        }
    }
}
