/*
 * Parses hand-written server replies with the app's shared Gson and checks the rules the data
 * layer depends on. Success needs both status 1 and status_code 200. A 404 code clears the stored
 * login and starts HomeActivity. Null data or null lists do not break parsing. Nested user, plan
 * and episode data map onto the models. The 404 case shows that reading a Result has side effects
 * beyond conversion.
 */
package com.data.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.data.models.Result;
import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.data.models.series.Type;
import com.data.models.user.Gender;
import com.data.models.user.Language;
import com.data.models.user.Plan;
import com.data.models.user.User;
import com.data.remote.response.BaseRs;
import com.data.remote.response.category.GetCategoryListRs;
import com.data.remote.response.episode.GetEpisodeDetailRs;
import com.data.remote.response.episode.GetEpisodeListRs;
import com.data.remote.response.episode.SearchEpisodeListRs;
import com.data.remote.response.series.GetSeriesListRs;
import com.data.remote.response.user.GetDeviceListRs;
import com.data.remote.response.user.GetPlanListRs;
import com.data.remote.response.user.LoginRs;
import com.data.remote.response.user.PromoCodeVerifyRs;
import com.google.gson.Gson;
import com.ui.home.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import iCode.utility.PrefHelper;
import testsupport.AppTestBase;

/**
 * The reply rules the data layer rests on, read through the Gson that the app registers.
 */
public class GsonInterfaceTest extends AppTestBase {

    /**
     * Taken from the GsonInterface singleton, so the deserializers the app registers are the ones
     * under test.
     */
    private final Gson gson = GsonInterface.getInstance().getGson();

    @Test
    public void envelopeIsSuccessOnlyWithStatusOneAndCode200() {
        Result ok = gson.fromJson("{\"status\":1,\"status_code\":200,\"message\":\"Done\"}", Result.class);
        assertTrue(ok.isSuccess());
        assertEquals("Done", ok.getMessage());
        // Each condition fails on its own: status 0 with code 200, and status 1 with code 500 and
        // no message.
        assertFalse(gson.fromJson("{\"status\":0,\"status_code\":200,\"message\":\"No\"}", Result.class).isSuccess());
        assertFalse(gson.fromJson("{\"status\":1,\"status_code\":500}", Result.class).isSuccess());
        // A reply that is no envelope at all still leaves a result to check.
        assertFalse(gson.fromJson("{}", LoginRs.class).getResult().isSuccess());
    }

    @Test
    public void code404ClearsTheSessionAndRestartsAtHome() {
        // Any stored login reply will do; the test only checks that it gets removed.
        PrefHelper.getInstance().putString("KEY_LOGIN_RS", "{\"status\":1}");
        // The parsed value is discarded, because the 404 handling runs during deserialization
        // itself.
        gson.fromJson("{\"status\":0,\"status_code\":404,\"message\":\"Session expired\"}", Result.class);
        assertNull(PrefHelper.getInstance().getString("KEY_LOGIN_RS", null));
        // Robolectric records started activities instead of launching them, so the next started
        // intent shows where the restart went.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aNullDataOrListLeavesTheReplyReadable() {
        // Every list-bearing reply type gets the same refused envelope with null data, and its
        // message must still come through. So each deserializer has to read the envelope even when
        // data is null.
        String refused = "{\"status\":0,\"status_code\":200,\"message\":\"Not now\",\"data\":null}";
        for (Class<? extends BaseRs> type : Arrays.asList(GetCategoryListRs.class, GetSeriesListRs.class, GetEpisodeListRs.class,
                SearchEpisodeListRs.class, GetDeviceListRs.class, GetPlanListRs.class, PromoCodeVerifyRs.class)) {
            assertEquals(type.getSimpleName(), "Not now", gson.fromJson(refused, type).getResult().getMessage());
        }
        // Models with nested lists must also parse when those lists are null, and keep their plain
        // fields.
        assertEquals(5, gson.fromJson("{\"id\":5,\"relatedList\":null,\"preview_images\":null,\"video_frames\":null}", Episode.class).getId());
        assertEquals(3, gson.fromJson("{\"id\":3,\"episodeList\":null}", Series.class).getId());
    }

    @Test
    public void loginReplyGivesTheUser() {
        // dob is read as day/month/year, so 05/03/1990 must give March. Gender 2 maps to FEMALE,
        // lang_type HI maps to HINDI, and is_accept_terms stays the string "1".
        LoginRs rs = gson.fromJson("{\"status\":1,\"status_code\":200,\"data\":{\"user_info\":{\"user_id\":7,"
                + "\"email\":\"a@b.test\",\"first_name\":\"Ann\",\"dob\":\"05/03/1990\",\"gender\":2,"
                + "\"lang_type\":\"HI\",\"token\":\"t1\",\"is_accept_terms\":\"1\"},\"setting_data\":{\"valid_days\":3}}}", LoginRs.class);
        User user = rs.getUser();
        assertEquals(7, user.getId());
        assertEquals("Ann", user.getFirstName());
        assertEquals(Gender.FEMALE, user.getGender());
        assertEquals(Language.HINDI, user.getLanguage());
        assertEquals("t1", user.getToken());
        assertEquals("1", user.getIs_accept_terms());
        assertEquals(1990, user.getDateOfBirth().get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, user.getDateOfBirth().get(Calendar.MONTH));
    }

    @Test
    public void planListIsKeyedByTypeId() {
        // plan_list_with_type is keyed by type title, but getPlanDetailInfoList is keyed by
        // plan_type_id. For example, Annual's plan 21 has type id 6, so get(6) returns it. Plans
        // may carry either inr_price or usd_price.
        GetPlanListRs rs = gson.fromJson("{\"status\":1,\"status_code\":200,\"data\":{"
                + "\"plan_type_list\":[{\"id\":5,\"type_title\":\"Monthly\"},{\"id\":6,\"type_title\":\"Annual\"}],"
                + "\"plan_list_with_type\":{\"Monthly\":[{\"id\":11,\"plan_type_id\":5,\"device_access_limit\":1,\"inr_price\":99}],"
                + "\"Annual\":[{\"id\":21,\"plan_type_id\":6,\"device_access_limit\":4,\"usd_price\":49.99}]}}}", GetPlanListRs.class);
        assertEquals(2, rs.getPlanBasicInfoList().size());
        List<Plan> annual = rs.getPlanDetailInfoList().get(6);
        assertEquals(21, annual.get(0).getId());
        assertEquals(4, annual.get(0).getDeviceAccessLimit());
        assertEquals(11, rs.getPlanDetailInfoList().get(5).get(0).getId());
    }

    @Test
    public void episodeComesWithItsLists() {
        // is_free 1 and is_favorite 0 become booleans, and episode_type "Comic" maps to
        // Type.COMIC. episode_pdf is read as the English PDF, video_frames fill getFrameList, and
        // created_on is parsed as year-month-day with a time.
        GetEpisodeDetailRs rs = gson.fromJson("{\"status\":1,\"status_code\":200,\"data\":{\"id\":101,"
                + "\"episode_name\":\"One\",\"episode_type\":\"Comic\",\"is_free\":1,\"is_favorite\":0,"
                + "\"created_on\":\"2024-01-02 10:00:00\",\"episode_pdf\":\"http://h/e.pdf\","
                + "\"relatedList\":[{\"id\":102,\"episode_name\":\"Two\"}],"
                + "\"preview_images\":[{\"image\":\"http://h/p1.png\"},{\"image\":\"http://h/p2.png\"}],"
                + "\"video_frames\":[{\"duration\":30,\"thumbnail_url\":\"http://h/f.png\"}]}}", GetEpisodeDetailRs.class);
        Episode episode = rs.getEpisode();
        assertEquals(101, episode.getId());
        assertTrue(episode.isFree());
        assertFalse(episode.isFavorite());
        assertEquals(Type.COMIC, episode.getType());
        assertEquals("http://h/e.pdf", episode.getEpisodePdfEn());
        assertEquals(102, episode.getRelatedList().get(0).getId());
        assertEquals("http://h/p2.png", episode.getPreviewImages().get(1).getImage());
        assertEquals(30, episode.getFrameList().get(0).getDuration());
        assertEquals(2024, episode.getCreatedOn().get(Calendar.YEAR));
    }
}
