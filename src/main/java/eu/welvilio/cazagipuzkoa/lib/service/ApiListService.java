/*
 * Retrofit interface that GETs /api_list relative to the adapter endpoint and delivers the parsed
 * list to the callback.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.ApiListItem;

import java.util.List;

import retrofit.Callback;
import retrofit.http.GET;

public interface ApiListService {
    @GET("/api_list")
    void apiList(Callback<List<ApiListItem>> cb);
}
