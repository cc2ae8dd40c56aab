/*
 * Binds the eight widgets of one sociedad list row to the ViewHolder's fields by id, casting each
 * to its widget type, and reset nulls all eight.
 */
package eu.welvilio.cazagipuzkoa.lib;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import eu.welvilio.cazagipuzkoa.R;

public class GestionCinegeticaActivity$SociedadesListFragment$SociedadesListAdapter$ViewHolder$$ViewInjector {
  /**
   * source is the row view that the ViewHolder constructor passes to ButterKnife.inject.
   */
  public static void inject(ButterKnife.Finder finder, final eu.welvilio.cazagipuzkoa.lib.GestionCinegeticaActivity.SociedadesListFragment.SociedadesListAdapter.ViewHolder target, Object source) {
    View view;
    // A missing id throws naming the field; a view of another type fails at the cast with a
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.sociedad, "field 'sociedad'");
    target.sociedad = (TextView) view;
    view = finder.findRequiredView(source, R.id.directions, "field 'directions'");
    target.directions = (Button) view;
    view = finder.findRequiredView(source, R.id.lugar, "field 'lugar'");
    target.lugar = (TextView) view;
    view = finder.findRequiredView(source, R.id.hora, "field 'hora'");
    target.hora = (TextView) view;
    view = finder.findRequiredView(source, R.id.fecha_inicio, "field 'fechaInicio'");
    target.fechaInicio = (TextView) view;
    view = finder.findRequiredView(source, R.id.fecha_fin, "field 'fechaFin'");
    target.fechaFin = (TextView) view;
    view = finder.findRequiredView(source, R.id.direccion, "field 'direccion'");
    target.direccion = (TextView) view;
    // lineas is the container that getView empties and refills with one child view per Linea.
    view = finder.findRequiredView(source, R.id.lineas, "field 'lineas'");
    target.lineas = (LinearLayout) view;
  }

  /**
   * Nulls every field so a discarded holder no longer references the row's views.
   */
  public static void reset(eu.welvilio.cazagipuzkoa.lib.GestionCinegeticaActivity.SociedadesListFragment.SociedadesListAdapter.ViewHolder target) {
    target.sociedad = null;
    target.directions = null;
    target.lugar = null;
    target.hora = null;
    target.fechaInicio = null;
    target.fechaFin = null;
    target.direccion = null;
    target.lineas = null;
  }
}
