/*
 * Turns each data request into a call on the held IService and reports the outcome to a
 * CallbackSubscriber, so callers never touch the reactive streams themselves. Nearly every method
 * follows one pattern: the IService stream is subscribed on the Rx IO scheduler, observed on the
 * Android main thread, and consumed by an anonymous RestSubscriber whose onRestError goes to
 * onFailure and whose onResponse goes to onSuccess. getToken is the exception: it asks Firebase
 * Messaging for the registration token and listens on a Task instead of an Rx stream. A single
 * shared instance, built by getInstance, holds the IService that all the Rx methods use.
 */
package com.data.remote;

import android.util.Log;

import com.data.CallbackSubscriber;
import com.data.DataSource;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import libraries.retrofit.RestError;

/**
 * Implements the DataSource operations against the remote backend; every method returns at once,
 * and its outcome arrives later through the callback it was given, never as a return value.
 */
public class RemoteDataSource extends DataSource {


    /**
     * The shared instance stays null until the first getInstance call and is never reset, so it
     * lives for the rest of the process.
     */
    private static RemoteDataSource remoteDataSource = null;
    /**
     * Set once in the constructor and read by every Rx method, so the IService passed to the first
     * getInstance call must not be null, or each of those methods throws NullPointerException when
     * it is called.
     */
    private IService iService;

    /**
     * Private so that instances come only from getInstance, which keeps the one shared IService.
     */
    private RemoteDataSource(IService iService){

        this.iService = iService;

    }

    /**
     * Synchronized so that two threads calling at the same moment cannot each build an instance.
     * Only the first call's argument counts: after getInstance(a), a later getInstance(b) returns
     * the instance still wired to a, and b is silently ignored.
     */
    public synchronized static RemoteDataSource getInstance(IService iService) {
        if (remoteDataSource == null) {
            remoteDataSource = new RemoteDataSource(iService);
        }
        return remoteDataSource;
    }

    /**
     * When the token task fails, it logs a warning and reports the failure to onFailure. The
     * listener runs on the main thread, the default for Task listeners.
     */
    @Override
    public void getToken(CallbackSubscriber<String> callbackSubscriber) {
        // The token arrives asynchronously. This method returns straight away, and the listener
        // added below reports the result once the task completes.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        // The early return keeps the two outcomes apart, so each completed task
                        // leads to exactly one callback, either onFailure or onSuccess, never
                        // both.
                        if (!task.isSuccessful()) {
                            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
                            // The task's exception becomes the cause of a RestError, so a token
                            // failure reaches callers as the same error type that the Rx methods
                            // below report.
                            callbackSubscriber.onFailure(new RestError("Fetching FCM registration token failed", task.getException()));
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult();

                        // The token is handed on exactly as getResult returned it, with no check
                        // for null or an empty value.
                        callbackSubscriber.onSuccess(token);
                    }
                });
    }

    @Override
    public void login(LoginRq rq, CallbackSubscriber<JsonObject> callbackSubscriber) {

        // subscribeOn puts the request on the IO scheduler so the network call stays off the main
        // thread, and observeOn moves delivery back to the main thread so callbacks can update
        // views. Dropping or swapping these two lines changes which thread the CallbackSubscriber
        // is invoked on.
        iService.login(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<JsonObject>() {
                    // The RestError is passed to onFailure unchanged; nothing here retries the
                    // request or maps the error.
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    // The login result is an untyped JsonObject, not a response class, so callers
                    // read its fields by name.
                    @Override
                    public void onResponse(JsonObject rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Same IO and main-thread pattern as login, but here the result reaches the callback as a
     * LogoutRs instead of raw JSON.
     */
    @Override
    public void logout(LogoutRq rq, CallbackSubscriber<LogoutRs> callbackSubscriber) {

        iService.logout(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<LogoutRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(LogoutRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends rq through iService.forgotPassword, and the ForgotPasswordRs or the RestError reaches
     * the callback on the main thread.
     */
    @Override
    public void forgotPassword(ForgotPasswordRq rq, CallbackSubscriber<ForgotPasswordRs> callbackSubscriber) {

        iService.forgotPassword(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<ForgotPasswordRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(ForgotPasswordRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Like login, this hands the profile back as a raw JsonObject, so any field the server adds or
     * renames shows up only where callers read it.
     */
    @Override
    public void getProfile(GetProfileRq rq, CallbackSubscriber<JsonObject> callbackSubscriber) {

        iService.getProfile(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<JsonObject>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(JsonObject rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.updatePassword; on success the typed UpdatePasswordRs is passed to
     * onSuccess.
     */
    @Override
    public void updatePassword(UpdatePasswordRq rq, CallbackSubscriber<UpdatePasswordRs> callbackSubscriber) {

        iService.updatePassword(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<UpdatePasswordRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(UpdatePasswordRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Returns the untyped JsonObject from iService.updateProfile, like getProfile, so the updated
     * profile must be read by field name.
     */
    @Override
    public void updateProfile(UpdateProfileRq rq, CallbackSubscriber<JsonObject> callbackSubscriber) {

        iService.updateProfile(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<JsonObject>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(JsonObject rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.updateEmail and reports the UpdateEmailRs or the RestError on the
     * main thread.
     */
    @Override
    public void updateEmail(UpdateEmailRq rq, CallbackSubscriber<UpdateEmailRs> callbackSubscriber) {

        iService.updateEmail(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<UpdateEmailRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(UpdateEmailRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Requests an invitation code through iService.getInvitationCode; the callback receives the
     * GetInvitationCodeRs unchanged.
     */
    @Override
    public void getInvitationCode(GetInvitationCodeRq rq, CallbackSubscriber<GetInvitationCodeRs> callbackSubscriber) {

        iService.getInvitationCode(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetInvitationCodeRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetInvitationCodeRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Public name and IService name differ here, so renaming either one needs the call below kept
     * in step.
     */
    @Override
    public void verifyInvitationCode(VerifyInvitationCodeRq rq, CallbackSubscriber<VerifyInvitationCodeRs> callbackSubscriber) {

        // The IService method is verifyInviteCode, while this class exposes it as
        // verifyInvitationCode.
        iService.verifyInviteCode(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<VerifyInvitationCodeRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(VerifyInvitationCodeRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Hands back the raw JsonObject from iService.createUser; this is one of the five methods
     * whose success value is untyped JSON, along with login, getProfile, updateProfile and
     * getCurrentPlan.
     */
    @Override
    public void createUser(CreateUserRq rq, CallbackSubscriber<JsonObject> callbackSubscriber) {

        iService.createUser(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<JsonObject>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(JsonObject rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Takes no request object, because the IService call has no arguments; only the callback is
     * needed.
     */
    @Override
    public void getCategoryList(CallbackSubscriber<GetCategoryListRs> callbackSubscriber) {

        // Although there is no input, the call still goes through the IO scheduler, and its result
        // comes back on the main thread like every other Rx method here.
        iService.getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetCategoryListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetCategoryListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.getSeriesList; the GetSeriesListRs arrives on the main thread.
     */
    @Override
    public void getSeriesList(GetSeriesListRq rq, CallbackSubscriber<GetSeriesListRs> callbackSubscriber) {

        iService.getSeriesList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetSeriesListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetSeriesListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.getSeriesDetail and reports the typed GetSeriesDetailRs or the
     * RestError.
     */
    @Override
    public void getSeriesDetail(GetSeriesDetailRq rq, CallbackSubscriber<GetSeriesDetailRs> callbackSubscriber) {

        iService.getSeriesDetail(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetSeriesDetailRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetSeriesDetailRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends rq through iService.getEpisodeList; nothing is filtered or cached here, so each call
     * makes a fresh request.
     */
    @Override
    public void getEpisodeList(GetEpisodeListRq rq, CallbackSubscriber<GetEpisodeListRs> callbackSubscriber) {

        iService.getEpisodeList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetEpisodeListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetEpisodeListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.getEpisodeDetail and delivers the GetEpisodeDetailRs to onSuccess
     * unchanged.
     */
    @Override
    public void getEpisodeDetail(GetEpisodeDetailRq rq, CallbackSubscriber<GetEpisodeDetailRs> callbackSubscriber) {

        iService.getEpisodeDetail(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetEpisodeDetailRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetEpisodeDetailRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends the search request rq through iService.searchEpisodeList; an empty or unusual query
     * goes to the service as given, with no check in this method.
     */
    @Override
    public void searchEpisodeList(SearchEpisodeListRq rq, CallbackSubscriber<SearchEpisodeListRs> callbackSubscriber) {

        iService.searchEpisodeList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<SearchEpisodeListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(SearchEpisodeListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.getFavoriteList and reports the GetFavoriteListRs or the RestError
     * on the main thread.
     */
    @Override
    public void getFavoriteList(GetFavoriteListRq rq, CallbackSubscriber<GetFavoriteListRs> callbackSubscriber) {

        iService.getFavoriteList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetFavoriteListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetFavoriteListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends rq through iService.setFavoriteEpisode; success yields a SetFavoriteEpisodeRs, failure
     * a RestError, and neither changes any state in this class.
     */
    @Override
    public void setFavoriteEpisode(SetFavoriteEpisodeRq rq, CallbackSubscriber<SetFavoriteEpisodeRs> callbackSubscriber) {

        iService.setFavoriteEpisode(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<SetFavoriteEpisodeRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(SetFavoriteEpisodeRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.setFavoriteSeries, following the same pattern as setFavoriteEpisode
     * but with SetFavoriteSeriesRs as the result type.
     */
    @Override
    public void setFavoriteSeries(SetFavoriteSeriesRq rq, CallbackSubscriber<SetFavoriteSeriesRs> callbackSubscriber) {

        iService.setFavoriteSeries(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<SetFavoriteSeriesRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(SetFavoriteSeriesRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends rq through iService.rateEpisode and hands the RateEpisodeRs to onSuccess on the main
     * thread.
     */
    @Override
    public void rateEpisode(RateEpisodeRq rq, CallbackSubscriber<RateEpisodeRs> callbackSubscriber) {

        iService.rateEpisode(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<RateEpisodeRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(RateEpisodeRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.rateSeries; the RateSeriesRs or the RestError reaches the callback
     * unchanged.
     */
    @Override
    public void rateSeries(RateSeriesRq rq, CallbackSubscriber<RateSeriesRs> callbackSubscriber) {

        iService.rateSeries(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<RateSeriesRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(RateSeriesRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends rq through iService.setDeviceInfo; unlike getToken, this method uses the Rx path and
     * never calls Firebase.
     */
    @Override
    public void setDeviceInfo(SetDeviceInfoRq rq, CallbackSubscriber<SetDeviceInfoRs> callbackSubscriber) {

        iService.setDeviceInfo(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<SetDeviceInfoRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(SetDeviceInfoRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.getDeviceList and reports the GetDeviceListRs on the main thread.
     */
    @Override
    public void getDeviceList(GetDeviceListRq rq, CallbackSubscriber<GetDeviceListRs> callbackSubscriber) {

        iService.getDeviceList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetDeviceListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetDeviceListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Sends rq through iService.removeDevice; the RemoveDeviceRs or the RestError goes to the
     * callback with no further handling.
     */
    @Override
    public void removeDevice(RemoveDeviceRq rq, CallbackSubscriber<RemoveDeviceRs> callbackSubscriber) {

        iService.removeDevice(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<RemoveDeviceRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(RemoveDeviceRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Forwards rq to iService.getPlanList and delivers the typed GetPlanListRs.
     */
    @Override
    public void getPlanList(GetPlanListRq rq, CallbackSubscriber<GetPlanListRs> callbackSubscriber) {

        iService.getPlanList(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetPlanListRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetPlanListRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Unlike getPlanList and setPlanInfo, the current plan comes back as a raw JsonObject, so
     * callers read its fields by name.
     */
    @Override
    public void getCurrentPlan(GetCurrentPlanRq rq, CallbackSubscriber<JsonObject> callbackSubscriber) {

        iService.getCurrentPlan(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<JsonObject>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(JsonObject rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });

    }

    /**
     * Sends rq through iService.setPlanInfo and reports the SetPlanInfoRs or the RestError on the
     * main thread.
     */
    @Override
    public void setPlanInfo(SetPlanInfoRq rq, CallbackSubscriber<SetPlanInfoRs> callbackSubscriber) {

        iService.setPlanInfo(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<SetPlanInfoRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(SetPlanInfoRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * Like getCategoryList, this takes no request object; the IService call has no arguments.
     */
    @Override
    public void getMinimumBuildVersion(CallbackSubscriber<GetMinimumBuildVersionRs> callbackSubscriber) {

        iService.getMinimumBuildVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<GetMinimumBuildVersionRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(GetMinimumBuildVersionRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }

    /**
     * The request class is named PromoCodeVerifyRq, while both this method and the IService call
     * are named verifyPromoCode.
     */
    @Override
    public void verifyPromoCode(PromoCodeVerifyRq rq, CallbackSubscriber<PromoCodeVerifyRs> callbackSubscriber) {

        // Follows the same pattern as the other Rx methods: the work runs on the IO scheduler, the
        // result is delivered on the main thread, and it is passed on unchanged.
        iService.verifyPromoCode(rq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RestSubscriber<PromoCodeVerifyRs>() {
                    @Override
                    public void onRestError(RestError restError) {
                        callbackSubscriber.onFailure(restError);
                    }

                    @Override
                    public void onResponse(PromoCodeVerifyRs rs) {
                        callbackSubscriber.onSuccess(rs);
                    }
                });
    }


}
