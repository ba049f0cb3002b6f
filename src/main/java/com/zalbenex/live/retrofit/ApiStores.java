package com.zalbenex.live.retrofit;

import com.zalbenex.live.model.JsonBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * The server's API. Every call is a POST to api/{method name}; the login token, where a call
 * needs one, goes in the "token" header, and values go in a JSON body or as query parameters.
 */
public interface ApiStores {

    // ---- account ----

    @POST("api/getCode")
    Observable<JsonBean> getCode(@Body RequestBody body);

    @POST("api/checkMobileCode")
    Observable<JsonBean> checkMobileCode(@Header("token") String token, @Body RequestBody body);

    @POST("api/changePwd")
    Observable<JsonBean> changePwd(@Body RequestBody body);

    @POST("api/login")
    Observable<JsonBean> login(@Body RequestBody body);

    // ---- user centre ----

    @POST("api/addFeedback")
    Observable<JsonBean> addFeedback(@Header("token") String token, @Body RequestBody body);

    // ---- home ----

    // ---- schedule ----

    // ---- football match ----

    // ---- basketball match ----

    // ---- data ----

    // ---- football data ----

    // ---- basketball data ----

    // ---- experts ----

    // ---- profiles ----

    // ---- anchor ----

    // ---- live ----

    // ---- im ----

    // ---- video ----
}
