package eu.welvilio.cazagipuzkoa.lib.map;

import android.support.v7.app.ActionBarActivity;

/**
 * Base of the screens that show a map.
 */
public abstract class AbstractMapActivity extends ActionBarActivity {
}
