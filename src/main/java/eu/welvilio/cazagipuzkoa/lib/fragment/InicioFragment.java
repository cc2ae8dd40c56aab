/*
 * Builds the home screen in code as a vertical column of buttons, one for each section, each
 * starting that section's activity. The login button is kept in a field so that onResume can hide
 * it once the stored preferences say the user is logged in, and show it otherwise. Because this
 * check runs on every resume, coming back from LoginActivity after a successful login hides the
 * button without rebuilding the view.
 */
package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.CalendarioActivity;
import eu.welvilio.cazagipuzkoa.lib.LoginActivity;
import eu.welvilio.cazagipuzkoa.lib.NoticiasActivity;
import eu.welvilio.cazagipuzkoa.lib.TownsActivity;
import eu.welvilio.cazagipuzkoa.lib.preferences.CazaGipuzkoaPreferenceManager;

/**
 * The home screen: one button a section. The login button shows only while the user is not
 * logged in.
 */
public class InicioFragment extends Fragment {
    private Button mLogin;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        addButton(layout, R.string.towns, TownsActivity.class);
        addButton(layout, R.string.calendar, CalendarioActivity.class);
        addButton(layout, R.string.news, NoticiasActivity.class);
        // The login button is the fourth child of the layout, at index 3, and AuthTest reads it at
        // that index, so the order of these calls matters.
        mLogin = addButton(layout, R.string.login, LoginActivity.class);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // GONE rather than INVISIBLE, so the column closes up with no gap where the button was.
        mLogin.setVisibility(CazaGipuzkoaPreferenceManager.isLogged(getActivity()) ? View.GONE : View.VISIBLE);
    }

    /**
     * The section's name goes as the "town" extra, which the section's activity shows as its title.
     */
    private Button addButton(LinearLayout layout, final int title, final Class<?> activity) {
        Button button = new Button(getActivity());
        button.setText(title);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is resolved with getString at the moment of the tap, and the section's
                // own name, not the button object, is what the next screen receives.
                startActivity(new Intent(getActivity(), activity).putExtra("town", getString(title)));
            }
        });
        layout.addView(button);
        return button;
    }
}
