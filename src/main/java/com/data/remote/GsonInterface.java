/*
 * Registers a custom Gson deserializer for each of 40 response and model types. Each registration
 * binds one class to one adapter instance in the GsonBuilder that the inherited
 * RetrofitGSONInterface hands to registerTypes. A single eagerly created instance is shared
 * through a static field. The response types declared on IService's typed endpoints all appear in
 * this table, paired with the deserializers under com.data.remote.deserializers. Adding a new
 * typed response means registering its class here; otherwise Gson falls back to its default
 * reflective mapping for that class.
 */
package com.data.remote;

import com.data.models.Result;
import com.data.models.category.Category;
import com.data.models.episode.Episode;
import com.data.models.episode.Frame;
import com.data.models.episode.PreviewImage;
import com.data.models.series.Series;
import com.data.models.user.Plan;
import com.data.models.user.Setting;
import com.data.models.user.User;
import com.data.remote.deserializers.ResultDs;
import com.data.remote.deserializers.category.CategoryDs;
import com.data.remote.deserializers.category.GetCategoryListRsDs;
import com.data.remote.deserializers.episode.EpisodeDs;
import com.data.remote.deserializers.episode.FrameDs;
import com.data.remote.deserializers.episode.GetEpisodeDetailRsDs;
import com.data.remote.deserializers.episode.GetEpisodeListRsDs;
import com.data.remote.deserializers.episode.PreviewImageDs;
import com.data.remote.deserializers.episode.RateEpisodeRsDs;
import com.data.remote.deserializers.episode.SearchEpisodeListRsDs;
import com.data.remote.deserializers.episode.SetFavoriteEpisodeRsDs;
import com.data.remote.deserializers.favorite.GetFavoriteListRsDs;
import com.data.remote.deserializers.series.GetSeriesDetailRsDs;
import com.data.remote.deserializers.series.GetSeriesListRsDs;
import com.data.remote.deserializers.series.RateSeriesRsDs;
import com.data.remote.deserializers.series.SeriesDs;
import com.data.remote.deserializers.series.SetFavoriteSeriesRsDs;
import com.data.remote.deserializers.user.CreateUserRsDs;
import com.data.remote.deserializers.user.DeviceInfoDs;
import com.data.remote.deserializers.user.ForgotPasswordRsDs;
import com.data.remote.deserializers.user.GetCurrentPlanRsDs;
import com.data.remote.deserializers.user.GetDeviceListRsDs;
import com.data.remote.deserializers.user.GetInvitationCodeRsDs;
import com.data.remote.deserializers.user.GetMinimumBuildVersionRsDs;
import com.data.remote.deserializers.user.GetPlanListRsDs;
import com.data.remote.deserializers.user.GetProfileRsDs;
import com.data.remote.deserializers.user.LoginRsDs;
import com.data.remote.deserializers.user.LogoutRsDs;
import com.data.remote.deserializers.user.MinimumBuildVersionDs;
import com.data.remote.deserializers.user.PlanDs;
import com.data.remote.deserializers.user.PromoCodeVerifyRsDs;
import com.data.remote.deserializers.user.RemoveDeviceRsDs;
import com.data.remote.deserializers.user.SetDeviceInfoRsDs;
import com.data.remote.deserializers.user.SetPlanInfoRsDs;
import com.data.remote.deserializers.user.SettingDs;
import com.data.remote.deserializers.user.UpdateEmailRsDs;
import com.data.remote.deserializers.user.UpdatePasswordRsDs;
import com.data.remote.deserializers.user.UpdateProfileRsDs;
import com.data.remote.deserializers.user.UserDs;
import com.data.remote.deserializers.user.VerifyInvitationCodeRsDs;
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
import com.data.remote.response.user.DeviceInfo;
import com.data.remote.response.user.ForgotPasswordRs;
import com.data.remote.response.user.GetCurrentPlanRs;
import com.data.remote.response.user.GetDeviceListRs;
import com.data.remote.response.user.GetInvitationCodeRs;
import com.data.remote.response.user.GetMinimumBuildVersionRs;
import com.data.remote.response.user.GetPlanListRs;
import com.data.remote.response.user.GetProfileRs;
import com.data.remote.response.user.LoginRs;
import com.data.remote.response.user.LogoutRs;
import com.data.remote.response.user.MinimumBuildVersion;
import com.data.remote.response.user.PromoCodeVerifyRs;
import com.data.remote.response.user.RemoveDeviceRs;
import com.data.remote.response.user.SetDeviceInfoRs;
import com.data.remote.response.user.SetPlanInfoRs;
import com.data.remote.response.user.UpdateEmailRs;
import com.data.remote.response.user.UpdatePasswordRs;
import com.data.remote.response.user.UpdateProfileRs;
import com.data.remote.response.user.VerifyInvitationCodeRs;
import com.google.gson.GsonBuilder;

import libraries.retrofit.RetrofitGSONInterface;

/**
 * Supplies the type-adapter table to its base class by overriding registerTypes. The class holds
 * no state beyond the shared static instance.
 */
public class GsonInterface extends RetrofitGSONInterface {
    /**
     * Public and not final, so any code can replace it. getInstance returns whatever was last
     * assigned, not necessarily the object built in the static block.
     */
    public static GsonInterface instance;

    static {
        // Runs once, when the class is first initialized. The instance therefore exists before any
        // caller can reach getInstance.
        instance = new GsonInterface();
    }

    /**
     * Reads the field on each call and does not create an object lazily, so repeated calls return
     * the same reference until the field is reassigned.
     */
    public static GsonInterface getInstance() {
        return instance;
    }

    /**
     * Each call to Gson's registerTypeAdapter binds the exact class given; subclasses of a
     * registered class are not covered by it. No type is registered twice here, so no order
     * between the calls is relied on. Adapters are created once per registerTypes call and then
     * reused for every document that Gson parses with the resulting instance.
     */
    @Override
    public void registerTypes(GsonBuilder gsonBuilder) {

        // Result, User and Setting are domain models rather than endpoint responses. Registering
        // them lets any response that contains these types be read with the same custom logic.
        gsonBuilder.registerTypeAdapter(Result.class, new ResultDs());
        gsonBuilder.registerTypeAdapter(User.class, new UserDs());
        gsonBuilder.registerTypeAdapter(Setting.class, new SettingDs());

        // IService declares login, getProfile and updateProfile as returning a raw JsonObject. For
        // those calls, the LoginRs, GetProfileRs and UpdateProfileRs adapters are not applied to
        // the response body by the converter. They take effect only where one of these classes is
        // requested from Gson directly.
        gsonBuilder.registerTypeAdapter(LoginRs.class, new LoginRsDs());
        gsonBuilder.registerTypeAdapter(LogoutRs.class, new LogoutRsDs());
        gsonBuilder.registerTypeAdapter(ForgotPasswordRs.class, new ForgotPasswordRsDs());
        gsonBuilder.registerTypeAdapter(GetProfileRs.class, new GetProfileRsDs());
        gsonBuilder.registerTypeAdapter(UpdatePasswordRs.class, new UpdatePasswordRsDs());
        gsonBuilder.registerTypeAdapter(UpdateProfileRs.class, new UpdateProfileRsDs());
        gsonBuilder.registerTypeAdapter(UpdateEmailRs.class, new UpdateEmailRsDs());

        // The invitation-code responses come from endpoints under the invitationCode path rather
        // than the user path, although their classes sit in the user response package.
        gsonBuilder.registerTypeAdapter(GetInvitationCodeRs.class, new GetInvitationCodeRsDs());
        gsonBuilder.registerTypeAdapter(VerifyInvitationCodeRs.class, new VerifyInvitationCodeRsDs());

        // createUser in IService also returns a raw JsonObject, so CreateUserRs is read through
        // this adapter only when it is requested from Gson explicitly.
        gsonBuilder.registerTypeAdapter(CreateUserRs.class, new CreateUserRsDs());
        gsonBuilder.registerTypeAdapter(SetDeviceInfoRs.class, new SetDeviceInfoRsDs());
        // DeviceInfo is an element type rather than a whole response. Registering it separately
        // from GetDeviceListRs covers device entries wherever they are deserialized.
        gsonBuilder.registerTypeAdapter(DeviceInfo.class, new DeviceInfoDs());
        gsonBuilder.registerTypeAdapter(GetDeviceListRs.class, new GetDeviceListRsDs());
        gsonBuilder.registerTypeAdapter(RemoveDeviceRs.class, new RemoveDeviceRsDs());

        gsonBuilder.registerTypeAdapter(GetPlanListRs.class, new GetPlanListRsDs());
        gsonBuilder.registerTypeAdapter(Plan.class, new PlanDs());
        // getCurrentPlan in IService returns a raw JsonObject, so this adapter does not run on
        // that endpoint's body through the converter. Plan, registered just above it, covers plan
        // items read elsewhere.
        gsonBuilder.registerTypeAdapter(GetCurrentPlanRs.class, new GetCurrentPlanRsDs());
        gsonBuilder.registerTypeAdapter(SetPlanInfoRs.class, new SetPlanInfoRsDs());

        // The element type and its wrapper response are registered as a pair. The wrapper comes
        // from the only GET endpoint in IService, which sends no request body.
        gsonBuilder.registerTypeAdapter(MinimumBuildVersion.class, new MinimumBuildVersionDs());
        gsonBuilder.registerTypeAdapter(GetMinimumBuildVersionRs.class, new GetMinimumBuildVersionRsDs());

        gsonBuilder.registerTypeAdapter(PromoCodeVerifyRs.class, new PromoCodeVerifyRsDs());

        // Category is registered alongside the list response so that individual category entries
        // also get custom parsing.
        gsonBuilder.registerTypeAdapter(GetCategoryListRs.class, new GetCategoryListRsDs());
        gsonBuilder.registerTypeAdapter(Category.class, new CategoryDs());

        // Series gets its own adapter next to the list response, in the same pattern as Category
        // and Episode.
        gsonBuilder.registerTypeAdapter(GetSeriesListRs.class, new GetSeriesListRsDs());
        gsonBuilder.registerTypeAdapter(Series.class, new SeriesDs());

        gsonBuilder.registerTypeAdapter(GetSeriesDetailRs.class, new GetSeriesDetailRsDs());
        gsonBuilder.registerTypeAdapter(SetFavoriteSeriesRs.class, new SetFavoriteSeriesRsDs());
        gsonBuilder.registerTypeAdapter(RateSeriesRs.class, new RateSeriesRsDs());

        // Episode, PreviewImage and Frame are item types, and the four Rs classes are the episode
        // endpoint responses. All seven bindings are independent, so their order here carries no
        // meaning.
        gsonBuilder.registerTypeAdapter(Episode.class, new EpisodeDs());
        gsonBuilder.registerTypeAdapter(PreviewImage.class, new PreviewImageDs());
        gsonBuilder.registerTypeAdapter(GetEpisodeListRs.class, new GetEpisodeListRsDs());
        gsonBuilder.registerTypeAdapter(GetEpisodeDetailRs.class, new GetEpisodeDetailRsDs());
        gsonBuilder.registerTypeAdapter(SetFavoriteEpisodeRs.class, new SetFavoriteEpisodeRsDs());
        gsonBuilder.registerTypeAdapter(RateEpisodeRs.class, new RateEpisodeRsDs());
        gsonBuilder.registerTypeAdapter(Frame.class, new FrameDs());

        // The search endpoint has its own response class and adapter, separate from
        // GetEpisodeListRs, even though both endpoints sit under the episode path.
        gsonBuilder.registerTypeAdapter(SearchEpisodeListRs.class, new SearchEpisodeListRsDs());

        // The favorites response is served from the user path in IService but is kept in its own
        // favorite package.
        gsonBuilder.registerTypeAdapter(GetFavoriteListRs.class, new GetFavoriteListRsDs());
    }
}
