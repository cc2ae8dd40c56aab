// Stand-in for Google Maps' SupportMapFragment: a plain view in place of the drawn map, and the
// stand-in GoogleMap that holds what the app puts on it.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(getActivity());
        view.setBackgroundColor(Color.rgb(120, 150, 100));
        return view;
    }

    public GoogleMap getMap() {
        return map;
    }
}
