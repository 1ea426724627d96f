/*
 * Sits between the app and a remote DataSource. Each network method hands its request to the
 * source and relays the outcome to the caller's CallbackSubscriber, and a few of them also parse
 * the raw JSON reply with the shared Gson instance and save parts of it in PrefHelper. Those saved
 * values form the local session: the full login or create-user reply, the auth token, a redeemed
 * invitation code, the current-plan reply, a paid flag, the chosen language and a Firebase token.
 * Synchronous getters such as isLogin(), getUser() and getCurrentPlan() re-parse these strings on
 * every call, so they only reflect what an earlier network call or setter wrote. removeData()
 * wipes most of them, and one shared instance is reached through getInstance().
 */
package com.data;

import com.data.models.user.Language;
import com.data.models.user.Plan;
import com.data.models.user.User;
import com.data.remote.GsonInterface;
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
import com.data.remote.response.user.CreateUserRs;
import com.data.remote.response.user.ForgotPasswordRs;
import com.data.remote.response.user.GetCurrentPlanRs;
import com.data.remote.response.user.GetDeviceListRs;
import com.data.remote.response.user.GetInvitationCodeRs;
import com.data.remote.response.user.GetMinimumBuildVersionRs;
import com.data.remote.response.user.GetPlanListRs;
import com.data.remote.response.user.GetProfileRs;
import com.data.remote.response.user.LoginRs;
import com.data.remote.response.user.LogoutRs;
import com.data.remote.response.user.PromoCodeVerifyRs;
import com.data.remote.response.user.RemoveDeviceRs;
import com.data.remote.response.user.SetDeviceInfoRs;
import com.data.remote.response.user.SetPlanInfoRs;
import com.data.remote.response.user.UpdateEmailRs;
import com.data.remote.response.user.UpdatePasswordRs;
import com.data.remote.response.user.UpdateProfileRs;
import com.data.remote.response.user.VerifyInvitationCodeRs;
import com.google.gson.JsonObject;

import iCode.utility.PrefHelper;

import java.util.Objects;

import libraries.retrofit.RestError;

public class DataRepository {
    /**
     * Preference keys under which PrefHelper saves session data on the device; the key text is
     * what is stored, so renaming a constant makes values already saved under the old text
     * unreachable.
     */
    private static final String KEY_LOGIN_RS = "KEY_LOGIN_RS";
    private static final String KEY_INVITATION_CODE = "KEY_INVITATION_CODE";
    /**
     * Receives the raw reply of a login that failed or could not be parsed, kept apart from
     * KEY_LOGIN_RS so a failed attempt never replaces a good session.
     */
    private static final String KEY_DEVICE_LIMIT_DATA = "KEY_DEVICE_LIMIT_DATA";
    private static final String KEY_TOKEN = "KEY_TOKEN";
    private static final String KEY_FIREBASE_TOKEN = "KEY_FIREBASE_TOKEN";
    private static final String KEY_CURRENT_PLAN_RS = "KEY_CURRENT_PLAN_RS";
    private static final String KEY_SELECTED_LANGUAGE = "KEY_SELECTED_LANGUAGE";
    /**
     * Holds the JSON text of the is_paid field from the last current-plan reply; getIsPaid() and
     * IsPaid() read it.
     */
    private static final String KEY_IS_PLAN = "KEY_IS_PLAN";

    /**
     * Shared instance built lazily by getInstance() and dropped by destroyInstance(); all lasting
     * state lives in PrefHelper, not in this object.
     */
    private static DataRepository dataRepository;
    /**
     * Every network call goes through this source; the repository itself only parses replies and
     * reads or writes preferences.
     */
    private DataSource remoteDataSource;

    /**
     * Public, so an unshared repository can be built beside the singleton; both read and write the
     * same PrefHelper keys.
     */
    public DataRepository(DataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    /**
     * Synchronized so concurrent first calls build only one instance. The argument is used only
     * when no instance exists yet; later calls ignore it, and the first source stays in use until
     * destroyInstance().
     */
    public static synchronized DataRepository getInstance(DataSource remoteDataSource) {
        if (dataRepository == null)
            dataRepository = new DataRepository(remoteDataSource);
        return dataRepository;
    }

    /**
     * Fetches a token from the remote source and passes it through unchanged; unlike login(),
     * nothing is written to KEY_TOKEN, so the no-argument getToken() does not see this value.
     */
    public void getToken(final CallbackSubscriber<String> callbackSubscriber) {

        remoteDataSource.getToken(new CallbackSubscriber<String>() {
            @Override
            public void onSuccess(String rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Returns the raw stored paid flag, or null when no current-plan reply has been handled yet.
     */
    public String getIsPaid() {
        return PrefHelper.getInstance().getString(KEY_IS_PLAN, null);
    }

    /**
     * True only when the stored flag is exactly the text 1. Example: a stored 1 gives true, a
     * stored 0 gives false, and null stops at the first test before equals is reached.
     */
    public boolean IsPaid() {
        return getIsPaid() != null && getIsPaid().equals("1");
    }


    /**
     * Logs in and decides what to save from the parsed reply. The caller's onSuccess runs for
     * every reply the server delivers, failed logins included, so callers must check the result
     * themselves; only transport errors reach onFailure.
     */
    public void login(final LoginRq loginRq, final CallbackSubscriber<LoginRs> callbackSubscriber) {
        remoteDataSource.login(loginRq, new CallbackSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                // Parsed from the JsonObject rather than received as a model, so the exact server
                // JSON can be saved below.
                LoginRs loginRs = GsonInterface.getInstance().getGson().fromJson(result, LoginRs.class);
                // A null parse, a missing result or an unsuccessful result saves the whole reply
                // under KEY_DEVICE_LIMIT_DATA and leaves the session keys as they were. Example: a
                // reply whose result is not success is stored there, and onSuccess still receives
                // that LoginRs.
                if (loginRs == null || loginRs.getResult() == null || !loginRs.getResult().isSuccess())
                    PrefHelper.getInstance().putString(KEY_DEVICE_LIMIT_DATA, result.toString());
                else {
                    // This string is what isLogin(), isProfileExist() and getUser() later parse;
                    // each also demands a user, which this branch does not itself check before
                    // saving.
                    PrefHelper.getInstance().putString(KEY_LOGIN_RS, result.toString());
                    if (loginRs.getUser() != null) {
                        // Language and token are written only when a user object is present; a
                        // user with no language keeps the one already chosen.
                        if (loginRs.getUser().getLanguage() != null)
                            PrefHelper.getInstance().putString(DataRepository.KEY_SELECTED_LANGUAGE, loginRs.getUser().getLanguage().getCode());
                        PrefHelper.getInstance().putString(DataRepository.KEY_TOKEN, loginRs.getUser().getToken());
                    }
                }
                // Runs after the preference writes, so a caller reading isLogin() or getToken()
                // inside the callback already sees the new session.
                callbackSubscriber.onSuccess(loginRs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Parses the stored login reply on each call; true only when it parsed, reports success and
     * holds a user. No stored reply gives false.
     */
    public boolean isLogin() {
        String loginRsStr = PrefHelper.getInstance().getString(KEY_LOGIN_RS, null);
        if (loginRsStr != null) {
            LoginRs loginRs = GsonInterface.getInstance().getGson().fromJson(loginRsStr, LoginRs.class);
            if (loginRs != null && loginRs.getResult() != null && loginRs.getResult().isSuccess() && loginRs.getUser() != null)
                return true;
        }
        return false;
    }

    /**
     * A logged-in session whose terms flag is anything else, such as 0 or absent, gives false, so
     * isLogin() can be true while this is false.
     */
    public boolean isProfileExist() {
        String loginRsStr = PrefHelper.getInstance().getString(KEY_LOGIN_RS, null);
        if (loginRsStr != null) {
            LoginRs loginRs = GsonInterface.getInstance().getGson().fromJson(loginRsStr, LoginRs.class);
            // Accepts the flag whether the server sent it as the string "1" or the number 1, since
            // the user field may hold either after Gson parsing. Like isLogin(), a stored reply
            // with no user reads as no profile.
            if (loginRs != null && loginRs.getResult() != null && loginRs.getResult().isSuccess() && loginRs.getUser() != null
                    && (Objects.equals(loginRs.getUser().getIs_accept_terms(), "1") ||
                    Objects.equals(loginRs.getUser().getIs_accept_terms(), 1)))
                return true;
        }
        return false;
    }

    /**
     * Reads the token written by login() or createUser(); null before either has stored one and
     * after removeData() clears it.
     */
    public String getToken() {
        return PrefHelper.getInstance().getString(KEY_TOKEN, null);
    }

    /**
     * Kept only in local preferences; removeData() clears it along with the session.
     */
    public void setFirebaseToken(String fcmToken) {
        PrefHelper.getInstance().putString(KEY_FIREBASE_TOKEN, fcmToken);
    }

    public String getFirebaseToken() {
        return PrefHelper.getInstance().getString(KEY_FIREBASE_TOKEN, null);
    }

    /**
     * Returns a freshly parsed User on each call, so changes made to the returned object are not
     * saved; updateProfile() replaces the stored reply with the server's. Null under the same
     * conditions that make isLogin() false.
     */
    public User getUser() {
        String loginRsStr = PrefHelper.getInstance().getString(KEY_LOGIN_RS, null);
        if (loginRsStr != null) {
            LoginRs loginRs = GsonInterface.getInstance().getGson().fromJson(loginRsStr, LoginRs.class);
            if (loginRs != null && loginRs.getResult() != null && loginRs.getResult().isSuccess() && loginRs.getUser() != null)
                return loginRs.getUser();
        }
        return null;
    }

    /**
     * Relays the reply without inspecting it and clears nothing locally; removeData() does the
     * clearing separately.
     */
    public void logout(final LogoutRq rq, final CallbackSubscriber<LogoutRs> callbackSubscriber) {
        remoteDataSource.logout(rq, new CallbackSubscriber<LogoutRs>() {
            @Override
            public void onSuccess(LogoutRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Relays the verification result unchanged; nothing about the promo code is stored, unlike
     * verifyInvitationCode().
     */
    public void verifyPromoCode(PromoCodeVerifyRq rq, final CallbackSubscriber<PromoCodeVerifyRs> callbackSubscriber) {
        remoteDataSource.verifyPromoCode(rq, new CallbackSubscriber<PromoCodeVerifyRs>() {
            @Override
            public void onSuccess(PromoCodeVerifyRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Clears the session keys by writing null to each. KEY_SELECTED_LANGUAGE, KEY_IS_PLAN and
     * KEY_DEVICE_LIMIT_DATA are not touched, so the chosen language survives.
     */
    public void removeData() {
        PrefHelper.getInstance().putString(KEY_LOGIN_RS, null);
        PrefHelper.getInstance().putString(KEY_INVITATION_CODE, null);
        PrefHelper.getInstance().putString(KEY_TOKEN, null);
        PrefHelper.getInstance().putString(KEY_FIREBASE_TOKEN, null);
        PrefHelper.getInstance().putString(KEY_CURRENT_PLAN_RS, null);
    }

    /**
     * Relays the reply as is; whether the reset request succeeded is read by the caller from the
     * result.
     */
    public void forgotPassword(final ForgotPasswordRq forgotPasswordRq, final CallbackSubscriber<ForgotPasswordRs> callbackSubscriber) {
        remoteDataSource.forgotPassword(forgotPasswordRq, new CallbackSubscriber<ForgotPasswordRs>() {
            @Override
            public void onSuccess(ForgotPasswordRs forgotPasswordRs) {
                callbackSubscriber.onSuccess(forgotPasswordRs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Unlike most relays here, this one turns a server-side failure into onFailure. It stores
     * nothing, so getUser() keeps returning the user from login or the last profile update.
     */
    public void getProfile(GetProfileRq rq, final CallbackSubscriber<GetProfileRs> callbackSubscriber) {
        remoteDataSource.getProfile(rq, new CallbackSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                GetProfileRs rs = GsonInterface.getInstance().getGson().fromJson(json, GetProfileRs.class);
                // Only a parsed, successful profile reaches onSuccess. A null body or a failed
                // result goes to onFailure with the server's message, if any.
                if (rs != null && rs.getResult() != null && rs.getResult().isSuccess())
                    callbackSubscriber.onSuccess(rs);
                else
                    callbackSubscriber.onFailure(new RestError(rs != null && rs.getResult() != null ? rs.getResult().getMessage() : null, null));
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Relays unchanged; no stored token or session data is rewritten here.
     */
    public void updatePassword(UpdatePasswordRq rq, final CallbackSubscriber<UpdatePasswordRs> callbackSubscriber) {
        remoteDataSource.updatePassword(rq, new CallbackSubscriber<UpdatePasswordRs>() {
            @Override
            public void onSuccess(UpdatePasswordRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Receives raw JSON so that, on success, the server's own text can replace the stored login
     * reply that getUser() parses.
     */
    public void updateProfile(UpdateProfileRq rq, final CallbackSubscriber<UpdateProfileRs> callbackSubscriber) {
        remoteDataSource.updateProfile(rq, new CallbackSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject json) {
                UpdateProfileRs rs = GsonInterface.getInstance().getGson().fromJson(json, UpdateProfileRs.class);
                // A success carries the updated user: its raw JSON becomes the stored session.
                // Any reply reaches onSuccess; callers check its result.
                if (rs != null && rs.getResult() != null && rs.getResult().isSuccess()) {
                    PrefHelper.getInstance().putString(KEY_LOGIN_RS, json.toString());
                }
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Relays unchanged; the email inside the stored user stays as it was until login() or
     * updateProfile() saves a newer reply.
     */
    public void updateEmail(UpdateEmailRq rq, final CallbackSubscriber<UpdateEmailRs> callbackSubscriber) {
        remoteDataSource.updateEmail(rq, new CallbackSubscriber<UpdateEmailRs>() {
            @Override
            public void onSuccess(UpdateEmailRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }


    /**
     * Requests a code and relays it; only a code that verifyInvitationCode() confirms is stored.
     */
    public void getInvitationCode(GetInvitationCodeRq rq, final CallbackSubscriber<GetInvitationCodeRs> callbackSubscriber) {
        remoteDataSource.getInvitationCode(rq, new CallbackSubscriber<GetInvitationCodeRs>() {
            @Override
            public void onSuccess(GetInvitationCodeRs getInvitationCodeRs) {
                callbackSubscriber.onSuccess(getInvitationCodeRs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Stores the code taken from the request, not from the reply, and only when the server reports
     * success; getInvitationCode() then returns it.
     */
    public void verifyInvitationCode(final VerifyInvitationCodeRq verifyInvitationCodeRq, final CallbackSubscriber<VerifyInvitationCodeRs> callbackSubscriber) {
        remoteDataSource.verifyInvitationCode(verifyInvitationCodeRq, new CallbackSubscriber<VerifyInvitationCodeRs>() {
            @Override
            public void onSuccess(VerifyInvitationCodeRs verifyInvitationCodeRs) {
                if (verifyInvitationCodeRs != null && verifyInvitationCodeRs.getResult() != null && verifyInvitationCodeRs.getResult().isSuccess())
                    PrefHelper.getInstance().putString(KEY_INVITATION_CODE, verifyInvitationCodeRq.getRedeemCode());
                callbackSubscriber.onSuccess(verifyInvitationCodeRs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Defaults to the empty string rather than null when nothing is stored, unlike the other
     * stored-value getters here.
     */
    public String getInvitationCode() {
        return PrefHelper.getInstance().getString(KEY_INVITATION_CODE, "");
    }

    /**
     * Registers a user and, on success, saves the reply as the session and the user's token as
     * login() does, but writes no language and clears the redeemed invitation code.
     */
    public void createUser(CreateUserRq createUserRq, final CallbackSubscriber<CreateUserRs> callbackSubscriber) {
        remoteDataSource.createUser(createUserRq, new CallbackSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject result) {
                CreateUserRs createUserRs = GsonInterface.getInstance().getGson().fromJson(result, CreateUserRs.class);
                if (createUserRs != null && createUserRs.getResult() != null && createUserRs.getResult().isSuccess()) {
                    PrefHelper.getInstance().putString(KEY_LOGIN_RS, result.toString());
                    PrefHelper.getInstance().putString(KEY_INVITATION_CODE, null);
                    if (createUserRs.getUser() != null)
                        PrefHelper.getInstance().putString(KEY_TOKEN, createUserRs.getUser().getToken());
                }
                // As in login(), a failed registration still reaches onSuccess; the caller
                // inspects the result.
                callbackSubscriber.onSuccess(createUserRs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * The catalogue calls from here down to rateSeries() relay the remote reply unchanged and save
     * nothing; results and errors arrive exactly as the data source delivers them.
     */
    public void getCategoryList(final CallbackSubscriber<GetCategoryListRs> callbackSubscriber) {

        remoteDataSource.getCategoryList(new CallbackSubscriber<GetCategoryListRs>() {
            @Override
            public void onSuccess(GetCategoryListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Paging or filtering lives entirely in the request object; the repository adds nothing to it.
     */
    public void getSeriesList(GetSeriesListRq rq, final CallbackSubscriber<GetSeriesListRs> callbackSubscriber) {

        remoteDataSource.getSeriesList(rq, new CallbackSubscriber<GetSeriesListRs>() {
            @Override
            public void onSuccess(GetSeriesListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void getSeriesDetail(GetSeriesDetailRq rq, final CallbackSubscriber<GetSeriesDetailRs> callbackSubscriber) {

        remoteDataSource.getSeriesDetail(rq, new CallbackSubscriber<GetSeriesDetailRs>() {
            @Override
            public void onSuccess(GetSeriesDetailRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Same relay pattern as getSeriesList(); no episode data is cached, so each call reaches the
     * remote source.
     */
    public void getEpisodeList(GetEpisodeListRq rq, final CallbackSubscriber<GetEpisodeListRs> callbackSubscriber) {

        remoteDataSource.getEpisodeList(rq, new CallbackSubscriber<GetEpisodeListRs>() {
            @Override
            public void onSuccess(GetEpisodeListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void getEpisodeDetail(GetEpisodeDetailRq rq, final CallbackSubscriber<GetEpisodeDetailRs> callbackSubscriber) {

        remoteDataSource.getEpisodeDetail(rq, new CallbackSubscriber<GetEpisodeDetailRs>() {
            @Override
            public void onSuccess(GetEpisodeDetailRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void searchEpisodeList(SearchEpisodeListRq rq, final CallbackSubscriber<SearchEpisodeListRs> callbackSubscriber) {

        remoteDataSource.searchEpisodeList(rq, new CallbackSubscriber<SearchEpisodeListRs>() {
            @Override
            public void onSuccess(SearchEpisodeListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Favorites are never cached locally, so this list always comes from the remote source.
     */
    public void getFavoriteList(GetFavoriteListRq rq, final CallbackSubscriber<GetFavoriteListRs> callbackSubscriber) {

        remoteDataSource.getFavoriteList(rq, new CallbackSubscriber<GetFavoriteListRs>() {
            @Override
            public void onSuccess(GetFavoriteListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * No local favorite list exists, so nothing needs updating after the change succeeds.
     */
    public void setFavoriteEpisode(SetFavoriteEpisodeRq rq, final CallbackSubscriber<SetFavoriteEpisodeRs> callbackSubscriber) {

        remoteDataSource.setFavoriteEpisode(rq, new CallbackSubscriber<SetFavoriteEpisodeRs>() {
            @Override
            public void onSuccess(SetFavoriteEpisodeRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void setFavoriteSeries(SetFavoriteSeriesRq rq, final CallbackSubscriber<SetFavoriteSeriesRs> callbackSubscriber) {

        remoteDataSource.setFavoriteSeries(rq, new CallbackSubscriber<SetFavoriteSeriesRs>() {
            @Override
            public void onSuccess(SetFavoriteSeriesRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Like the favorite calls, rating leaves every stored value untouched.
     */
    public void rateEpisode(RateEpisodeRq rq, final CallbackSubscriber<RateEpisodeRs> callbackSubscriber) {

        remoteDataSource.rateEpisode(rq, new CallbackSubscriber<RateEpisodeRs>() {
            @Override
            public void onSuccess(RateEpisodeRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void rateSeries(RateSeriesRq rq, final CallbackSubscriber<RateSeriesRs> callbackSubscriber) {

        remoteDataSource.rateSeries(rq, new CallbackSubscriber<RateSeriesRs>() {
            @Override
            public void onSuccess(RateSeriesRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Device calls relay unchanged; none of them reads or clears KEY_DEVICE_LIMIT_DATA.
     */
    public void setDeviceInfo(SetDeviceInfoRq rq, final CallbackSubscriber<SetDeviceInfoRs> callbackSubscriber) {

        remoteDataSource.setDeviceInfo(rq, new CallbackSubscriber<SetDeviceInfoRs>() {
            @Override
            public void onSuccess(SetDeviceInfoRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void getDeviceList(GetDeviceListRq rq, final CallbackSubscriber<GetDeviceListRs> callbackSubscriber) {

        remoteDataSource.getDeviceList(rq, new CallbackSubscriber<GetDeviceListRs>() {
            @Override
            public void onSuccess(GetDeviceListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    public void removeDevice(RemoveDeviceRq rq, final CallbackSubscriber<RemoveDeviceRs> callbackSubscriber) {

        remoteDataSource.removeDevice(rq, new CallbackSubscriber<RemoveDeviceRs>() {
            @Override
            public void onSuccess(RemoveDeviceRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Relays the list of plans; only the network getCurrentPlan() caches plan data.
     */
    public void getPlanList(GetPlanListRq rq, final CallbackSubscriber<GetPlanListRs> callbackSubscriber) {

        remoteDataSource.getPlanList(rq, new CallbackSubscriber<GetPlanListRs>() {
            @Override
            public void onSuccess(GetPlanListRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Hands the caller just the Plan, not the full reply, and saves both the paid flag and the
     * full reply locally.
     */
    public void getCurrentPlan(GetCurrentPlanRq rq, final CallbackSubscriber<Plan> callbackSubscriber) {

        remoteDataSource.getCurrentPlan(rq, new CallbackSubscriber<JsonObject>() {
            @Override
            public void onSuccess(JsonObject rs1) {
                // Both forms are kept: the parsed model decides the outcome, while the raw object
                // supplies is_paid and the text cached below.
                GetCurrentPlanRs rs = GsonInterface.getInstance().getGson().fromJson(rs1, GetCurrentPlanRs.class);
                // Takes the JSON text of is_paid and stores it whatever its value. Example: a
                // numeric 1 gives the text 1, which IsPaid() reads as paid; a numeric 0 reads as
                // not paid.
                String isPaid = rs1.get("is_paid").toString();
                if (isPaid.equalsIgnoreCase("1")) {
                    PrefHelper.getInstance().putString(KEY_IS_PLAN, isPaid);
                } else {
                    PrefHelper.getInstance().putString(KEY_IS_PLAN, isPaid);
                }

                // A plan is cached only when the call succeeded and carries a plan. Any other
                // outcome clears KEY_CURRENT_PLAN_RS, so getCurrentPlan() then returns null; a
                // success with no plan reaches onSuccess with null, a failed reply onFailure.
                if (rs != null && rs.getResult() != null && rs.getResult().isSuccess() && rs.getPlan() != null) {
                    // Cached as the raw reply text so the no-argument getCurrentPlan() can
                    // re-parse it with the same model and the same checks.
                    PrefHelper.getInstance().putString(KEY_CURRENT_PLAN_RS, rs1.toString());
                    callbackSubscriber.onSuccess(rs.getPlan());
                } else {
                    PrefHelper.getInstance().putString(KEY_CURRENT_PLAN_RS, null);
                    if (rs != null && rs.getResult() != null && rs.getResult().isSuccess()) callbackSubscriber.onSuccess(null);
                    else callbackSubscriber.onFailure(new RestError(rs != null && rs.getResult() != null ? rs.getResult().getMessage() : null, null));
                }
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Reads the plan cached by the network getCurrentPlan(). It parses the stored reply on each
     * call, so the returned Plan is a new object every time.
     */
    public Plan getCurrentPlan() {
        String currentPlanRsStr = PrefHelper.getInstance().getString(KEY_CURRENT_PLAN_RS, null);
        // An empty string counts as no cache too, and is turned away before Gson sees it.
        if (currentPlanRsStr != null && !currentPlanRsStr.isEmpty()) {
            GetCurrentPlanRs currentPlanRs = GsonInterface.getInstance().getGson().fromJson(currentPlanRsStr, GetCurrentPlanRs.class);
            if (currentPlanRs != null && currentPlanRs.getResult() != null && currentPlanRs.getResult().isSuccess() && currentPlanRs.getPlan() != null)
                return currentPlanRs.getPlan();
        }
        return null;
    }

    /**
     * Relays unchanged; the cached plan and paid flag only change when getCurrentPlan(rq, ...)
     * runs again.
     */
    public void setPlanInfo(SetPlanInfoRq rq, final CallbackSubscriber<SetPlanInfoRs> callbackSubscriber) {

        remoteDataSource.setPlanInfo(rq, new CallbackSubscriber<SetPlanInfoRs>() {
            @Override
            public void onSuccess(SetPlanInfoRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Needs no request object; the reply is relayed as is and not cached.
     */
    public void getMinimumBuildVersion(final CallbackSubscriber<GetMinimumBuildVersionRs> callbackSubscriber) {

        remoteDataSource.getMinimumBuildVersion(new CallbackSubscriber<GetMinimumBuildVersionRs>() {
            @Override
            public void onSuccess(GetMinimumBuildVersionRs rs) {
                callbackSubscriber.onSuccess(rs);
            }

            @Override
            public void onFailure(RestError error) {
                callbackSubscriber.onFailure(error);
            }
        });
    }

    /**
     * Falls back to the code EN when no language has been chosen with setLanguage() or received at
     * login; Language.findEnumByCode maps the stored code back to the enum.
     */
    public Language getLanguage() {
        return Language.findEnumByCode(PrefHelper.getInstance().getString(KEY_SELECTED_LANGUAGE, "EN"));
    }

    /**
     * Writes the enum's code, the same form login() saves, so getLanguage() can map it back;
     * language must be non-null because getCode() is called on it.
     */
    public void setLanguage(Language language) {
        PrefHelper.getInstance().putString(KEY_SELECTED_LANGUAGE, language.getCode());
    }

    /**
     * Drops only the shared reference; saved preferences remain, so a new instance from
     * getInstance() starts with the same session. Instances already handed out keep working.
     */
    public void destroyInstance() {
        dataRepository = null;
    }
}
