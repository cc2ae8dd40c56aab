/*
 * Binds and unbinds the placeholder fragment's label. inject finds the required section_label view
 * in the given source and stores it in the target as a TextView. reset sets that field back to
 * null.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.welvilio.cazagipuzkoa.R;

public class MainActivity$PlaceholderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.MainActivity.PlaceholderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.section_label, "field 'label'");
    target.label = (TextView) view;
  }

  public static void reset(eu.welvilio.cazagipuzkoa.lib.MainActivity.PlaceholderFragment target) {
    target.label = null;
  }
}
