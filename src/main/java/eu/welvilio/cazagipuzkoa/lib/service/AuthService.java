/*
 * Retrofit declarations for login, password reset and registration. Each method POSTs form-encoded
 * fields named in its @Field annotations. Each result is passed to the Callback rather than
 * returned, so the call does not block the caller.
 */
package eu.welvilio.cazagipuzkoa.lib.service;

import eu.welvilio.cazagipuzkoa.lib.content.ForgotPasswordResult;
import eu.welvilio.cazagipuzkoa.lib.content.LoginResult;
import eu.welvilio.cazagipuzkoa.lib.content.RegisterResult;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AuthService {
    @FormUrlEncoded
    @POST("/login")
    void login(@Field("email") String email, @Field("password") String password,
            Callback<LoginResult> cb);

    @FormUrlEncoded
    @POST("/forgotPassword")
    void forgotPassword(@Field("email") String email, Callback<ForgotPasswordResult> cb);

    @FormUrlEncoded
    @POST("/register")
    void register(@Field("email") String email, @Field("password") String password,
            @Field("name") String name, @Field("phone") String phone,
            Callback<RegisterResult> cb);
}
