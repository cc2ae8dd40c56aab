/*
 * Shows the contact text from the string resources in one TextView built in code, with no layout
 * file and no backend request.
 */
package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.R;

/**
 * The contact section: a text from the string resources.
 */
public class ContactoFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getActivity());
        // setPadding takes pixels, not dp, so this margin looks smaller on denser screens.
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.contacto_text);
        return text;
    }
}
