package com.zalbenex.live.retrofit;

import com.zalbenex.live.model.JsonBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

    @POST("api/loginByCode")
    Observable<JsonBean> loginByCode(@Body RequestBody body);

    @POST("api/register")
    Observable<JsonBean> register(@Body RequestBody body);

    @POST("api/updateJgId")
    Observable<JsonBean> updateJgId(@Header("token") String token, @Query("jg_id") String jgId);

    @POST("api/logout")
    Observable<JsonBean> logout(@Header("token") String token);

    @POST("api/getUserInfo")
    Observable<JsonBean> getUserInfo(@Header("token") String token);

    @POST("api/updateUserInfo")
    Observable<JsonBean> updateUserInfo(@Header("token") String token, @Body RequestBody body);

    @POST("api/getCustomerList")
    Observable<JsonBean> getCustomerList(@Header("token") String token);

    @POST("api/getPrivacySetting")
    Observable<JsonBean> getPrivacySetting(@Header("token") String token);

    @POST("api/setPrivacySetting")
    Observable<JsonBean> setPrivacySetting(@Header("token") String token, @Body RequestBody body);

    @POST("api/setPayPwd")
    Observable<JsonBean> setPayPwd(@Header("token") String token, @Body RequestBody body);

    @POST("api/scanCode")
    Observable<JsonBean> scanCode(@Header("token") String token, @Query("code") String code);

    @POST("api/confirmLogin")
    Observable<JsonBean> confirmLogin(@Header("token") String token, @Query("code") String code);

    // ---- user centre ----

    @POST("api/addFeedback")
    Observable<JsonBean> addFeedback(@Header("token") String token, @Body RequestBody body);

    // ---- home ----

    // ---- schedule ----

    @POST("api/getScheduleMatchList")
    Observable<JsonBean> getScheduleMatchList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getScheduleBkMatchList")
    Observable<JsonBean> getScheduleBkMatchList(@Header("token") String token, @Body RequestBody body);

    @POST("api/reserveMatch")
    Observable<JsonBean> reserveMatch(@Header("token") String token, @Query("match_id") int matchId, @Query("type") int type);

    @POST("api/getScheduleReserveList")
    Observable<JsonBean> getScheduleReserveList(@Header("token") String token);

    @POST("api/getHotMatchList2")
    Observable<JsonBean> getHotMatchList2(@Header("token") String token, @Query("type") int type, @Query("page") int page);

    @POST("api/getScheduleLeagueList")
    Observable<JsonBean> getScheduleLeagueList(@Header("token") String token, @Body RequestBody body);

    @POST("api/searchMatch")
    Observable<JsonBean> searchMatch(@Header("token") String token, @Query("keywords") String keywords);

    @POST("api/getHotMatchClassify")
    Observable<JsonBean> getHotMatchClassify();

    @POST("api/doMatchCollect")
    Observable<JsonBean> doMatchCollect(@Header("token") String token, @Body RequestBody body);

    // ---- football match ----

    // ---- basketball match ----

    // ---- data ----

    @POST("api/getDataRecentList")
    Observable<JsonBean> getDataRecentList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataCollectList")
    Observable<JsonBean> getDataCollectList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataAreaList")
    Observable<JsonBean> getDataAreaList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataLeagueList")
    Observable<JsonBean> getDataLeagueList(@Header("token") String token, @Body RequestBody body);

    @POST("api/doCollect")
    Observable<JsonBean> doCollect(@Header("token") String token, @Body RequestBody body);

    @POST("api/editCollect")
    Observable<JsonBean> editCollect(@Header("token") String token, @Body RequestBody body);

    @POST("api/searchDataAll")
    Observable<JsonBean> searchDataAll(@Header("token") String token, @Query("keyword") String keyword);

    @POST("api/searchData")
    Observable<JsonBean> searchData(@Header("token") String token, @Query("keyword") String keyword, @Query("page") int page, @Query("type") int type);

    @POST("api/getDataRankingFilterList")
    Observable<JsonBean> getDataRankingFilterList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataRankingClubList")
    Observable<JsonBean> getDataRankingClubList(@Header("token") String token, @Body RequestBody body);

    @POST("api/getDataRankingCountryList")
    Observable<JsonBean> getDataRankingCountryList(@Header("token") String token, @Body RequestBody body);

    // ---- football data ----

    // ---- basketball data ----

    // ---- experts ----

    // ---- profiles ----

    // ---- anchor ----

    // ---- live ----

    // ---- im ----

    // ---- video ----
}
