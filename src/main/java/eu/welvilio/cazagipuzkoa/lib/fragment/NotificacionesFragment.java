/*
 * Lists the notifications in the chosen language, with the message as each row's title and its
 * date below it; tapping a row does nothing.
 */
package eu.welvilio.cazagipuzkoa.lib.fragment;

import android.widget.TextView;

import eu.welvilio.cazagipuzkoa.lib.content.Notificacion;
import eu.welvilio.cazagipuzkoa.lib.service.ServiceFactory;

/**
 * The notifications sent to the app's users, each with its date.
 */
public class NotificacionesFragment extends ServiceListFragment<Notificacion> {
    @Override
    protected void load(String language) {
        ServiceFactory.getNotificationsService().getNotifications(language, this);
    }

    @Override
    protected void bind(TextView title, TextView text, Notificacion notificacion) {
        // The body goes on the first line and the date on the second, the reverse of
        // NoticiasFragment's order.
        title.setText(notificacion.body);
        text.setText(notificacion.date);
    }
}
