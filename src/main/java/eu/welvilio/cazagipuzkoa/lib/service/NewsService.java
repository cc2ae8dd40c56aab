/*
 * Retrofit call that POSTs a language form field and passes the parsed news list to the callback.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.NewsResult;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface NewsService {
    @FormUrlEncoded
    @POST("/informations/news.json")
    void getNews(@Field("language") String language, Callback<List<NewsResult>> cb);
}
