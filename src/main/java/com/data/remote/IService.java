/*
 * Declares the HTTP endpoints of the remote API as a Retrofit service interface. Each method pairs
 * a relative path and verb with a request object sent as the JSON body, and returns an RxJava
 * Observable of the decoded response. Most endpoints yield a typed response class whose Gson
 * adapter is registered in GsonInterface. login, getProfile, createUser, updateProfile and
 * getCurrentPlan instead yield the untyped JsonObject tree, which the caller must interpret. Every
 * method sets the Accept header to ask the server for JSON.
 */
package com.data.remote;

import com.data.remote.request.episode.GetEpisodeDetailRq;
import com.data.remote.request.episode.GetEpisodeListRq;
import com.data.remote.request.episode.RateEpisodeRq;
import com.data.remote.request.episode.SearchEpisodeListRq;
import com.data.remote.request.episode.SetFavoriteEpisodeRq;
import com.data.remote.request.favorite.GetFavoriteListRq;
import com.data.remote.request.series.GetSeriesDetailRq;
import com.data.remote.request.series.GetSeriesListRq;
import com.data.remote.request.series.RateSeriesRq;
import com.data.remote.request.series.SetFavoriteSeriesRq;
import com.data.remote.request.user.CreateUserRq;
import com.data.remote.request.user.ForgotPasswordRq;
import com.data.remote.request.user.GetCurrentPlanRq;
import com.data.remote.request.user.GetDeviceListRq;
import com.data.remote.request.user.GetInvitationCodeRq;
import com.data.remote.request.user.GetPlanListRq;
import com.data.remote.request.user.GetProfileRq;
import com.data.remote.request.user.LoginRq;
import com.data.remote.request.user.LogoutRq;
import com.data.remote.request.user.PromoCodeVerifyRq;
import com.data.remote.request.user.RemoveDeviceRq;
import com.data.remote.request.user.SetDeviceInfoRq;
import com.data.remote.request.user.SetPlanInfoRq;
import com.data.remote.request.user.UpdateEmailRq;
import com.data.remote.request.user.UpdatePasswordRq;
import com.data.remote.request.user.UpdateProfileRq;
import com.data.remote.request.user.VerifyInvitationCodeRq;
import com.data.remote.response.category.GetCategoryListRs;
import com.data.remote.response.episode.GetEpisodeDetailRs;
import com.data.remote.response.episode.GetEpisodeListRs;
import com.data.remote.response.episode.RateEpisodeRs;
import com.data.remote.response.episode.SearchEpisodeListRs;
import com.data.remote.response.episode.SetFavoriteEpisodeRs;
import com.data.remote.response.favorite.GetFavoriteListRs;
import com.data.remote.response.series.GetSeriesDetailRs;
import com.data.remote.response.series.GetSeriesListRs;
import com.data.remote.response.series.RateSeriesRs;
import com.data.remote.response.series.SetFavoriteSeriesRs;
import com.data.remote.response.user.ForgotPasswordRs;
import com.data.remote.response.user.GetDeviceListRs;
import com.data.remote.response.user.GetInvitationCodeRs;
import com.data.remote.response.user.GetMinimumBuildVersionRs;
import com.data.remote.response.user.GetPlanListRs;
import com.data.remote.response.user.LogoutRs;
import com.data.remote.response.user.PromoCodeVerifyRs;
import com.data.remote.response.user.RemoveDeviceRs;
import com.data.remote.response.user.SetDeviceInfoRs;
import com.data.remote.response.user.SetPlanInfoRs;
import com.data.remote.response.user.UpdateEmailRs;
import com.data.remote.response.user.UpdatePasswordRs;
import com.data.remote.response.user.VerifyInvitationCodeRs;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation at runtime, and returning Observable requires an RxJava 2
 * call adapter on the Retrofit instance. Paths carry no leading slash, so they resolve relative to
 * the configured base URL. login, the first method, posts LoginRq and returns a raw JsonObject
 * rather than LoginRs.
 */
public interface IService {
    //USER
    @POST("user/login")
    @Headers({"Accept:application/json"})
    public Observable<JsonObject> login(@Body LoginRq req);

    /**
     * Unlike login, the response is decoded straight into LogoutRs by the converter.
     */
    @POST("user/logout_user")
    @Headers({"Accept:application/json"})
    public Observable<LogoutRs> logout(@Body LogoutRq req);

    /**
     * The raw JsonObject bypasses the GetProfileRs adapter, so subscribers receive the JSON tree
     * as the server sent it.
     */
    @POST("user/get_profile")
    @Headers({"Accept:application/json"})
    public Observable<JsonObject> getProfile(@Body GetProfileRq req);

    /**
     * As with login, the creation result arrives as a raw JsonObject and is not mapped to
     * CreateUserRs by the converter.
     */
    @POST("user/create_user")
    @Headers({"Accept:application/json"})
    public Observable<JsonObject> createUser(@Body CreateUserRq req);

    /**
     * The profile update also returns a raw JsonObject, leaving any conversion to the subscriber.
     */
    @POST("user/update_profile")
    @Headers({"Accept:application/json"})
    public Observable<JsonObject> updateProfile(@Body UpdateProfileRq req);

    /**
     * Posted under user/forgot_pass; the result is decoded into ForgotPasswordRs.
     */
    @POST("user/forgot_pass")
    @Headers({"Accept:application/json"})
    public Observable<ForgotPasswordRs> forgotPassword(@Body ForgotPasswordRq req);

    /**
     * The method is named updatePassword but posts to the change_password path; keep both in sync
     * if either changes.
     */
    @POST("user/change_password")
    @Headers({"Accept:application/json"})
    public Observable<UpdatePasswordRs> updatePassword(@Body UpdatePasswordRq req);

    /**
     * The method is named updateEmail but posts to change_email; UpdateEmailRs is decoded by its
     * registered adapter.
     */
    @POST("user/change_email")
    @Headers({"Accept:application/json"})
    public Observable<UpdateEmailRs> updateEmail(@Body UpdateEmailRq req);

    /**
     * Uses the invitationCode path prefix, not user/, even though the request and response classes
     * live in the user packages.
     */
    @POST("invitationCode/get_invitation_code")
    @Headers({"Accept:application/json"})
    public Observable<GetInvitationCodeRs> getInvitationCode(@Body GetInvitationCodeRq req);

    /**
     * The method name says verifyInviteCode while the classes use the longer VerifyInvitationCode
     * form; the path is verify_invite_code.
     */
    @POST("invitationCode/verify_invite_code")
    @Headers({"Accept:application/json"})
    public Observable<VerifyInvitationCodeRs> verifyInviteCode(@Body VerifyInvitationCodeRq req);

    /**
     * Sends SetDeviceInfoRq to register device data. The response type is distinct from the
     * DeviceInfo items returned by getDeviceList.
     */
    @POST("user/set_device_info")
    @Headers({"Accept:application/json"})
    public Observable<SetDeviceInfoRs> setDeviceInfo(@Body SetDeviceInfoRq req);

    /**
     * The path says device info by user, and the response is the GetDeviceListRs wrapper, whose
     * entries use the DeviceInfo adapter.
     */
    @POST("user/get_device_info_by_user")
    @Headers({"Accept:application/json"})
    public Observable<GetDeviceListRs> getDeviceList(@Body GetDeviceListRq req);

    /**
     * Removes a device; RemoveDeviceRq carries whatever the server needs to identify it.
     */
    @POST("user/remove_device_info")
    @Headers({"Accept:application/json"})
    public Observable<RemoveDeviceRs> removeDevice(@Body RemoveDeviceRq req);

    /**
     * Served from the user path, although the request and response classes sit in the favorite
     * packages.
     */
    @POST("user/favorite_items_list")
    @Headers({"Accept:application/json"})
    public Observable<GetFavoriteListRs> getFavoriteList(@Body GetFavoriteListRq req);

    //PLAN
    @POST("plan/plan_listing")
    @Headers({"Accept:application/json"})
    public Observable<GetPlanListRs> getPlanList(@Body GetPlanListRq req);

    /**
     * Returns a raw JsonObject, so the GetCurrentPlanRs adapter is not applied to this body by the
     * converter.
     */
    @POST("plan/get_current_plan")
    @Headers({"Accept:application/json"})
    public Observable<JsonObject> getCurrentPlan(@Body GetCurrentPlanRq req);

    /**
     * Posts to set_plan_order_info under the plan prefix; the result is decoded into
     * SetPlanInfoRs.
     */
    @POST("plan/set_plan_order_info")
    @Headers({"Accept:application/json"})
    public Observable<SetPlanInfoRs> setPlanInfo(@Body SetPlanInfoRq req);

    /**
     * The only GET in the interface and it takes no parameters, so no request body or query is
     * sent.
     */
    @GET("user/min_build_version_info")
    @Headers({"Accept:application/json"})
    public Observable<GetMinimumBuildVersionRs> getMinimumBuildVersion();

    /**
     * Verifies a promo code under its own promoCode path prefix.
     */
    @POST("promoCode/verify_promo_code")
    @Headers({"Accept:application/json"})
    public Observable<PromoCodeVerifyRs> verifyPromoCode(@Body PromoCodeVerifyRq req);

    //CATEGORY
    @POST("homeCategory/listing")
    @Headers({"Accept:application/json"})
    public Observable<GetCategoryListRs> getCategoryList();

    //SERIES
    @POST("series/series_listing")
    @Headers({"Accept:application/json"})
    public Observable<GetSeriesListRs> getSeriesList(@Body GetSeriesListRq req);

    /**
     * Returns GetSeriesDetailRs, which is separate from the list response used by getSeriesList.
     */
    @POST("series/series_detail")
    @Headers({"Accept:application/json"})
    public Observable<GetSeriesDetailRs> getSeriesDetail(@Body GetSeriesDetailRq req);

    /**
     * Marks a series as favorite; the episode-level equivalent is setFavoriteEpisode.
     */
    @POST("series/series_favorite_mark")
    @Headers({"Accept:application/json"})
    public Observable<SetFavoriteSeriesRs> setFavoriteSeries(@Body SetFavoriteSeriesRq req);

    /**
     * Rating a series and rating an episode use separate paths and separate request and response
     * classes.
     */
    @POST("series/rate_series")
    @Headers({"Accept:application/json"})
    public Observable<RateSeriesRs> rateSeries(@Body RateSeriesRq req);

    //EPISODE
    @POST("episode/episode_list_by_category")
    @Headers({"Accept:application/json"})
    public Observable<GetEpisodeListRs> getEpisodeList(@Body GetEpisodeListRq req);

    /**
     * Detail lookup for one episode, separate from the category-based listing in getEpisodeList.
     */
    @POST("episode/episode_detail")
    @Headers({"Accept:application/json"})
    public Observable<GetEpisodeDetailRs> getEpisodeDetail(@Body GetEpisodeDetailRq req);

    /**
     * Same favorite-marking pattern as setFavoriteSeries, but under the episode path.
     */
    @POST("episode/episode_favorite_mark")
    @Headers({"Accept:application/json"})
    public Observable<SetFavoriteEpisodeRs> setFavoriteEpisode(@Body SetFavoriteEpisodeRq req);

    /**
     * Posts RateEpisodeRq and decodes the reply into RateEpisodeRs.
     */
    @POST("episode/rate_episode")
    @Headers({"Accept:application/json"})
    public Observable<RateEpisodeRs> rateEpisode(@Body RateEpisodeRq req);

    /**
     * Search results use SearchEpisodeListRs instead of GetEpisodeListRs, so each has its own
     * deserializer in GsonInterface.
     */
    @POST("episode/episode_list_by_search")
    @Headers({"Accept:application/json"})
    public Observable<SearchEpisodeListRs> searchEpisodeList(@Body SearchEpisodeListRq req);
}
