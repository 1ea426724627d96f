/*
 * Declares the asynchronous contract for the app's backend calls, grouped into token, category,
 * user, series, episode and favorite operations. Every method returns void, so a caller gets its
 * outcome only through the CallbackSubscriber it passes, and that subscriber's type parameter
 * fixes the result type. Most calls take a request object built by the caller, while the token,
 * category list and minimum build version calls take only a callback. Five calls hand back a raw
 * Gson JsonObject instead of a typed response, which leaves parsing to the caller.
 */
package com.data;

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

/**
 * None of the methods has a body, so a concrete subclass must implement every one; callers can
 * work against this type without knowing which source fulfils a request.
 */
public abstract class DataSource {

    //region Token Method
    public abstract void getToken(CallbackSubscriber<String> getTokenCallback);
    //endregion

    //region Category Methods
    public abstract void getCategoryList(CallbackSubscriber<GetCategoryListRs> getCategoryListRsCallback);
    //endregion

    //region User Methods
    public abstract void login(LoginRq request, CallbackSubscriber<JsonObject> loginRsCallback);

    /**
     * The result arrives as a typed ForgotPasswordRs, whereas the neighbouring login and
     * createUser calls deliver untyped JSON.
     */
    public abstract void forgotPassword(ForgotPasswordRq request, CallbackSubscriber<ForgotPasswordRs> forgotPasswordRsCallback);

    /**
     * Like login, this delivers a JsonObject, so every field lookup by key happens in the caller,
     * and a renamed key goes unnoticed at compile time.
     */
    public abstract void createUser(CreateUserRq request,CallbackSubscriber<JsonObject>  createUserRsCallback );

    public abstract void logout(LogoutRq request, CallbackSubscriber<LogoutRs> logoutRsCallback);

    /**
     * The device calls (this listing, removeDevice and setDeviceInfo) each use a dedicated request
     * type and a typed response.
     */
    public abstract void getDeviceList(GetDeviceListRq request, CallbackSubscriber<GetDeviceListRs> getDeviceListRsCallback);

    /**
     * Password and email each have their own update call, separate from updateProfile, which takes
     * its own request type and returns JsonObject.
     */
    public abstract void updatePassword(UpdatePasswordRq request,CallbackSubscriber<UpdatePasswordRs> updatePasswordRsCallback);

    public abstract void removeDevice(RemoveDeviceRq request,CallbackSubscriber<RemoveDeviceRs> removeDeviceRsCallback);

    public abstract void updateEmail(UpdateEmailRq request,CallbackSubscriber<UpdateEmailRs> updateEmailRsCallback);

    /**
     * Profile read and profile write both deliver a raw JsonObject rather than a response class,
     * which leaves field mapping to the caller.
     */
    public abstract void getProfile(GetProfileRq request,CallbackSubscriber<JsonObject> getProfileRsCallback);

    public abstract void updateProfile(UpdateProfileRq request,CallbackSubscriber<JsonObject> updateProfileRsCallback);

    /**
     * Getting an invitation code and verifying one are two separate round trips, each with its own
     * request type.
     */
    public abstract void getInvitationCode(GetInvitationCodeRq request, CallbackSubscriber<GetInvitationCodeRs> getInvitationCodeRsCallback);

    public abstract void verifyInvitationCode(VerifyInvitationCodeRq request, CallbackSubscriber<VerifyInvitationCodeRs> verifyInvitationCodeRsCallback);

    /**
     * The current plan comes back as a JsonObject, while the plan list and setPlanInfo use typed
     * responses.
     */
    public abstract void getCurrentPlan(GetCurrentPlanRq request, CallbackSubscriber<JsonObject> getCurrentPlanRsCallback);

    public abstract void getPlanList(GetPlanListRq request, CallbackSubscriber<GetPlanListRs> getPlanListRsCallback);

    public abstract void setPlanInfo(SetPlanInfoRq request, CallbackSubscriber<SetPlanInfoRs> setPlanInfoRsCallback);

    /**
     * The method name reverses the word order of its PromoCodeVerifyRq and PromoCodeVerifyRs
     * types, which matters when searching the code for it.
     */
    public abstract void verifyPromoCode(PromoCodeVerifyRq request, CallbackSubscriber<PromoCodeVerifyRs> promoCodeVerifyRsCallback);

    public abstract void setDeviceInfo(SetDeviceInfoRq request,CallbackSubscriber<SetDeviceInfoRs> setDeviceInfoRsCallback);

    /**
     * Needs no request object, like getToken and getCategoryList; only the callback is passed.
     */
    public abstract void getMinimumBuildVersion(CallbackSubscriber<GetMinimumBuildVersionRs> getMinimumBuildVersionRsCallback);

    //endregion

    //region Series Methods
    public abstract void getSeriesList(GetSeriesListRq request, CallbackSubscriber<GetSeriesListRs> getSeriesListRsCallback);

    /**
     * Series detail, favorite and rating each take their own request type and deliver a typed
     * response.
     */
    public abstract void getSeriesDetail(GetSeriesDetailRq request, CallbackSubscriber<GetSeriesDetailRs> getSeriesDetailRsCallback);

    public abstract void setFavoriteSeries(SetFavoriteSeriesRq request,CallbackSubscriber<SetFavoriteSeriesRs> setFavoriteSeriesRsCallback);

    public abstract void rateSeries(RateSeriesRq request,CallbackSubscriber<RateSeriesRs> rateSeriesRsCallback);
    //endregion

    //region Episode Methods
    public abstract void getEpisodeList(GetEpisodeListRq request, CallbackSubscriber<GetEpisodeListRs> getEpisodeListRsCallback);

    /**
     * The episode calls mirror the series group: detail, favorite and rating each have a matching
     * request and response type.
     */
    public abstract void getEpisodeDetail(GetEpisodeDetailRq request, CallbackSubscriber<GetEpisodeDetailRs> getEpisodeDetailRsCallback);

    public abstract void setFavoriteEpisode(SetFavoriteEpisodeRq request,CallbackSubscriber<SetFavoriteEpisodeRs> setFavoriteEpisodeRsCallback);

    public abstract void rateEpisode(RateEpisodeRq request,CallbackSubscriber<RateEpisodeRs> rateEpisodeRsCallback);

    /**
     * Search is its own call taking SearchEpisodeListRq and returning SearchEpisodeListRs,
     * separate from the plain episode listing.
     */
    public abstract void searchEpisodeList(SearchEpisodeListRq request, CallbackSubscriber<SearchEpisodeListRs> searchEpisodeListRsCallback);
    //endregion

    //region Favorite Methods
    public abstract void getFavoriteList(GetFavoriteListRq request, CallbackSubscriber<GetFavoriteListRs> getFavoriteListRsCallback);
    //endregion
}
