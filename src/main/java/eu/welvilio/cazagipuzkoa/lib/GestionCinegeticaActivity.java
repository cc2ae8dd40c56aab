/*
 * Screen that lists the sociedad entries fetched for a town, each row showing its details, a
 * directions button and one tappable view per linea. The activity adds a SociedadesListFragment
 * with its intent extras; the fragment reads "town" for the title and "filename" for the sorteos
 * request, and fills its adapter when the callback answers. Tapping directions opens a maps
 * directions URL for the address, and tapping a linea starts PuestosMapActivity with that line's
 * name and puestos.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.Linea;
import eu.welvilio.cazagipuzkoa.lib.content.Sociedad;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;
import eu.welvilio.cazagipuzkoa.lib.service.SorteosService;
import eu.welvilio.cazagipuzkoa.lib.utils.StringCleaner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GestionCinegeticaActivity extends ActionBarActivity {
	private static final String TAG = "GestionCinegeticaActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towns);
        setTitle(getIntent().getStringExtra("town"));

        FragmentManager fm = getSupportFragmentManager();
        // Adds the fragment only on first creation; after a restart the manager already holds it
        // in R.id.content.
        if (fm.findFragmentById(R.id.content) == null) {
            SociedadesListFragment list = new SociedadesListFragment();
			list.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content, list).commit();
        }
    }

    /**
     * Public, static and without an explicit constructor, so the fragment manager can re-create it
     * from its class after a restart.
     */
    public static class SociedadesListFragment extends ListFragment {
        private static final String TAG = "SociedadesListFragment";
        private SociedadesListAdapter mAdapter;
		private List<Sociedad> mSociedades;

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
			getActivity().setTitle(getArguments().getString("town"));
			getListView().setBackgroundResource(R.color.list_background);
			// Padding values are raw pixels, not dp, so the gap differs with screen density.
			getListView().setPadding(0, 20, 0, 20);
			getListView().setCacheColorHint(Color.TRANSPARENT);
			getListView().setDividerHeight(0);
            mAdapter = new SociedadesListAdapter(getActivity());
            setListAdapter(mAdapter);
            // Shows the list's progress indicator until either callback answers.
            setListShown(false);

            SorteosService sorteosService = ServiceFactory.getSorteosService();
			// Retrofit delivers asynchronous callbacks on the Android main thread, so the adapter
			// can be changed directly inside them.
			sorteosService.getSorteos(getArguments().getString("filename"), new Callback<List<Sociedad>>() {
                @Override
				public void success(List<Sociedad> sociedades, Response response) {
					// A null list just empties the adapter, and the list then shows as empty.
					mAdapter.setData(sociedades);
                    mAdapter.notifyDataSetChanged();
                    // The answer may come after the user has left, when the list has no view.
                    if (getView() != null) {
                        setListShown(true);
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                    // A failure shows only as an empty list, with no message to the user.
                    if (getView() != null) {
                        setListShown(true);
                    }
                }
            });
        }

		/**
		 * An inner, non-static class, so rows can use getArguments(), getString() and
		 * startActivity() of the enclosing fragment.
		 */
		public class SociedadesListAdapter extends ArrayAdapter<Sociedad> {

			private final LayoutInflater mInflater;

			public SociedadesListAdapter(Context context) {
				// The layout id given to super is not used for rows, since the overridden getView
				// inflates its own.
				super(context, R.layout.sociedad_list_item);
				mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			}

			public void setData(List<Sociedad> data) {
                // Clears first so each call replaces the rows instead of appending to them.
                clear();
                if (data != null) {
					for (Sociedad sociedad : data) {
						add(sociedad);
                    }
                }
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				// A recycled row keeps its ViewHolder in the tag, so widgets are looked up only
				// once per inflated row.
				if (convertView == null) {
					convertView = mInflater.inflate(R.layout.sociedad_list_item, parent, false);
					holder = new ViewHolder(convertView);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}

				final Sociedad sociedad = getItem(position);

				holder.sociedad.setText(sociedad.sociedad);
				// The place text depends on the language stored in preferences, read again on
				// every bind.
				holder.lugar.setText(sociedad.getLugar(CazaGipuzkoaPreferenceManager.getLanguage(getContext())));
				holder.hora.setText(sociedad.horario);
				holder.fechaInicio.setText(sociedad.fechaInicio);
				holder.fechaFin.setText(sociedad.fechaFin);
				holder.direccion.setText(sociedad.direccion);
				// A new listener is set on each bind, so a recycled row's button opens the address
				// of the item now shown.
				holder.directions.setOnClickListener(new OnClickListener() {
					@Override public void onClick(View v) {
						// The destination joins address, town extra and cp with spaces and
						// percent-encodes it; e.g. "Plaza 1", "Town" and "20001" give
						// daddr=Plaza%201%20Town%2020001.
						Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
								Uri.parse("http://maps.google.com/maps?daddr=" + Uri.encode(sociedad.direccion + " " + getArguments().getString("town") + " " + sociedad.cp)));
						startActivity(intent);
					}
				});

				// Children of a recycled row are removed first, else the lines of the previous
				// item would stay beside the new ones.
				holder.lineas.removeAllViewsInLayout();
				List<Linea> lineas = sociedad.lineas;
				// Numeric lines sort by value, anything else falls back to text order
				Collections.sort(lineas, new Comparator<Linea>() {
					@Override public int compare(Linea lhs, Linea rhs) {
						int result;
						// A numeric compare needs both values to parse: "2" vs "10" puts "2"
						// first, but "2" vs "10a" falls to the text compare, which puts "10a"
						// first.
						try {
							Integer ln = Integer.parseInt(lhs.linea);
							result = ln.compareTo(Integer.parseInt(rhs.linea));
						} catch (NumberFormatException e) {
							result = lhs.linea.compareTo(rhs.linea);
						}
						return result;
					}
				});

				for (final Linea linea : sociedad.lineas) {
					// Inflated with no parent, so the layout params on linea_item's root are not
					// applied.
					final View v = mInflater.inflate(R.layout.linea_item, null);
					// The cleaned name serves both the label and the "linea" extra, so the map
					// screen gets the same text the row shows.
					final String name = StringCleaner.clean(linea.linea);
					final TextView lineaTextView = (TextView) v.findViewById(R.id.linea);
					lineaTextView.setText(getString(R.string.linea, name));
					v.setOnClickListener(new OnClickListener() {
						@Override public void onClick(View v) {
							final Intent intent = new Intent(getActivity(), PuestosMapActivity.class);
							intent.putExtra("linea", name);
							// The list is copied into an ArrayList, the type
							// putParcelableArrayListExtra takes, so the puestos elements must be
							// Parcelable.
							intent.putParcelableArrayListExtra("puestos", new ArrayList<>(linea.puestos));
							startActivity(intent);
						}
					});
					holder.lineas.addView(v);
				}

				return convertView;
			}

			/**
			 * Caches one row's widgets; built once per inflated row and stored as that row's tag.
			 */
			class ViewHolder {
				@InjectView(R.id.sociedad) TextView sociedad;
				@InjectView(R.id.directions) Button directions;
				@InjectView(R.id.lugar) TextView lugar;
				@InjectView(R.id.hora) TextView hora;
				@InjectView(R.id.fecha_inicio) TextView fechaInicio;
				@InjectView(R.id.fecha_fin) TextView fechaFin;
				@InjectView(R.id.direccion) TextView direccion;
				@InjectView(R.id.lineas) LinearLayout lineas;

				public ViewHolder(View view) {
					ButterKnife.inject(this, view);
				}
			}
		}
    }
}
