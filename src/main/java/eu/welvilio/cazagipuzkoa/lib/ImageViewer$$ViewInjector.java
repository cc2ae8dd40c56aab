/*
 * Binds the viewer's zoomable image view and its date and source labels to the activity's fields
 * by id, casting each, and reset nulls all three.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.polites.android.GestureImageView;

import eu.welvilio.cazagipuzkoa.R;

public class ImageViewer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.ImageViewer target, Object source) {
    View view;
    // A missing id throws naming the field, so image_viewer must contain all three ids.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = (GestureImageView) view;
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = (TextView) view;
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = (TextView) view;
  }

  public static void reset(eu.welvilio.cazagipuzkoa.lib.ImageViewer target) {
    target.imageView = null;
    target.date = null;
    target.source = null;
  }
}
