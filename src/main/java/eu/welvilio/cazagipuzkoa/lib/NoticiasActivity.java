package eu.welvilio.cazagipuzkoa.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

        // The "town" extra becomes the title; all extras are passed on to NoticiasFragment as its
        // arguments.
        String title = getIntent().getStringExtra("town");
        setTitle(title);

        FragmentManager fm = getSupportFragmentManager();
        Fragment f = fm.findFragmentById(R.id.content);

        if (f == null) {
            NoticiasFragment list = new NoticiasFragment();
            Bundle bundle = getIntent().getExtras();
            list.setArguments(bundle);
            fm.beginTransaction().add(R.id.content, list).commit();
        }
    }
}
