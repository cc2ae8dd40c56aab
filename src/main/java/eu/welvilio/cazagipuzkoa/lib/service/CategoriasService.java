/*
 * Retrofit calls that POST a language form field: one lists categories, and the other lists
 * calendar events for a category.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.CategoryResult;
import eu.welvilio.cazagipuzkoa.lib.content.Event;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CategoriasService {
    @FormUrlEncoded
    @POST("/categories/categories.json")
    void getCategorias(@Field("language") String language,
            Callback<List<CategoryResult>> cb);

    @FormUrlEncoded
    @POST("/deportivos/calendarios.json")
    void getCalendario(@Field("language") String language, @Field("category") int category,
            Callback<List<Event>> cb);
}
