/*
 * Retrofit calls that register, unregister and update a push registration id, sending it together
 * with a udid.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.GcmResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GcmService {
    @FormUrlEncoded
    @POST("/gcm/register.json")
    GcmResult register(@Field("regid") String regid, @Field("udid") String udid);

    @FormUrlEncoded
    @POST("/gcm/unregister.json")
    void unregister(@Field("regid") String regid, @Field("udid") String udid,
            Callback<GcmResult> cb);

    @FormUrlEncoded
    @POST("/gcm/update.json")
    void update(@Field("regid") String regid, @Field("udid") String udid,
            @Field("notify_news") int notify_news, @Field("notify_other") int notify_other,
            Callback<GcmResult> cb);
}
