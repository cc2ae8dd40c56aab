/*
 * Retrofit call that POSTs a language form field and passes the parsed notification list to the
 * callback.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.Notificacion;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface NotificacionsService {
    @FormUrlEncoded
    @POST("/movnotifications/api_notifications.json")
    void getNotifications(@Field("language") String language, Callback<List<Notificacion>> cb);
}
