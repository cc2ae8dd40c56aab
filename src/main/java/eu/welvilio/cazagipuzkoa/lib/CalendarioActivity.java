/*
 * Screen that takes its title from the 'town' extra and hosts a CategoriasFragment in the content
 * container, handing that fragment every intent extra as its arguments.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.fragment.CategoriasFragment;

public class CalendarioActivity extends ActionBarActivity {
	private static final String TAG = "CalendarioActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towns);
        setTitle(getIntent().getStringExtra("town"));

        FragmentManager fm = getSupportFragmentManager();
        // The fragment is added only on first creation; after a restart the fragment manager has
        // already restored it, and adding again would stack a second copy.
        if (fm.findFragmentById(R.id.content) == null) {
			CategoriasFragment list = new CategoriasFragment();
			list.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content, list).commit();
        }
    }
}
