/*
 * Retrofit call that POSTs a herria form field and passes the parsed list of Sociedad to the
 * callback.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.Sociedad;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SorteosService {
    @FormUrlEncoded
    @POST("/sorteos/sorteo.json")
    void getSorteos(@Field("herria") String herria, Callback<List<Sociedad>> cb);
}
