/*
 * Shows the puestos passed in the intent as markers on a satellite map, with the "linea" extra as
 * the title. onCreate sets up the maps library, reads both extras and sets up the action bar.
 * onResume calls setUpMapIfNeeded, which gets the map from the fragment once and then rebuilds the
 * markers on every resume. After the map view's next layout pass the camera fits all markers, or
 * moves to a fixed point when the list is empty.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.content.Puesto;
import eu.welvilio.cazagipuzkoa.lib.map.AbstractMapActivity;

import java.util.List;

public class PuestosMapActivity extends AbstractMapActivity {
    private static final String TAG = "PuestosMapActivity";

    private GoogleMap mMap;
    private String mLinea;
    private List<Puesto> mPuestos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(R.layout.activity_puestosmap);

        // Crashes if google play services are not installed (ExceptionInInitializerError)
        try {
            MapsInitializer.initialize(getApplication());
        } catch (ExceptionInInitializerError e) {
            e.printStackTrace();
            Toast.makeText(getApplication(), "Google Play Services is not available in this phone", Toast.LENGTH_LONG).show();
            // finish only marks the activity to close; onCreate carries on with the lines below.
            finish();
        }

        mLinea = getIntent().getStringExtra("linea");
        // The caller must supply "puestos", because setUpMap iterates the list without a null
        // check.
        mPuestos = getIntent().getParcelableArrayListExtra("puestos");

        loadViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }

    private void loadViews() {
        getSupportActionBar().setTitle(mLinea);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
    }

    private void setUpMapIfNeeded() {
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment.
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapView))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (mMap != null) {
                setUpMap();
            }
        } else {
            setUpMap();
        }
    }

    private void setUpMap() {
        // Clearing first stops repeated resumes from stacking duplicate markers.
        mMap.clear();

        mMap.setMyLocationEnabled(true);

        mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);

        // Show markers
        addMarkersToMap();

        // Fit the camera to the markers once the map view has been laid out
        final View mapView = getSupportFragmentManager().findFragmentById(R.id.mapView).getView();
        // newLatLngBounds with padding needs the map's size, which is only known after layout, so
        // the camera move waits for a layout pass.
        if (mapView.getViewTreeObserver().isAlive()) {
            mapView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @SuppressLint("NewApi")
                @Override
                public void onGlobalLayout() {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (Puesto puesto : mPuestos) {
                        builder.include(new LatLng(puesto.latitud, puesto.longitud));
                    }

                    // The listener removes itself on its first call, so the camera fits only once
                    // per setUpMap. Versions before JELLY_BEAN only have the older method name.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        mapView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    try {
                        // build throws IllegalStateException when no point was included, so an
                        // empty list ends in the fallback view at zoom 13. The 50 is the padding
                        // in pixels around the bounds.
                        LatLngBounds bounds = builder.build();
                        mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
                    } catch (IllegalStateException e) {
                        // No markers, show a default location
                        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(43.320222, -1.981878), 13));
                    }
                }
            });
        }
    }

    private void addMarkersToMap() {
        for (Puesto puesto : mPuestos) {
            mMap.addMarker(
                new MarkerOptions().position(new LatLng(puesto.latitud, puesto.longitud))
                    .title(getString(R.string.puesto, puesto.numero)));
        }
    }
}
