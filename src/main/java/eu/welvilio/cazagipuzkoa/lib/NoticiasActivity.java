/*
 * Shows a NoticiasFragment under a title taken from the "town" extra, which is null when
 * MainActivity starts this screen. The fragment is added only when R.id.content holds none, so a
 * re-created activity keeps the restored one; the intent extras become its arguments.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBarActivity;

import eu.welvilio.cazagipuzkoa.R;
import eu.welvilio.cazagipuzkoa.lib.fragment.NoticiasFragment;

public class NoticiasActivity extends ActionBarActivity {
    private static final String TAG = "NoticiasActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_towns);

        setTitle(getIntent().getStringExtra("town"));

        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentById(R.id.content) == null) {
            NoticiasFragment list = new NoticiasFragment();
            list.setArguments(getIntent().getExtras());
            fm.beginTransaction().add(R.id.content, list).commit();
        }
    }
}
