/*
 * Maps one episode JSON object onto an Episode, one optional key at a time: a key that is missing
 * or JSON null leaves its setter uncalled. Scalars are copied with light conversion: 0/1 flags
 * become booleans, a date string becomes a Calendar and a type string becomes an enum. The
 * related, preview image and frame arrays are handed to the Gson from GsonInterface with typed
 * lists.
 */
package com.data.remote.deserializers.episode;

import com.data.models.episode.Episode;
import com.data.models.episode.Frame;
import com.data.models.episode.PreviewImage;
import com.data.remote.GsonInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import iCode.utility.DateFormatHelper;

import java.lang.reflect.Type;
import java.util.List;

public class EpisodeDs implements JsonDeserializer<Episode> {

    @Override
    public Episode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Episode episode = new Episode();
        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
            episode.setId(jsonObject.get("id").getAsInt());
        }

        if (jsonObject.has("episode_name") && !jsonObject.get("episode_name").isJsonNull()) {
            episode.setName(jsonObject.get("episode_name").getAsString());
        }

        if (jsonObject.has("featured_image") && !jsonObject.get("featured_image").isJsonNull()) {
            episode.setFeaturedImage(jsonObject.get("featured_image").getAsString());
        }

        if (jsonObject.has("thumbnail_image") && !jsonObject.get("thumbnail_image").isJsonNull()) {
            episode.setThumbnailImage(jsonObject.get("thumbnail_image").getAsString());
        }

        if (jsonObject.has("episode_no") && !jsonObject.get("episode_no").isJsonNull()) {
            episode.setNumber(jsonObject.get("episode_no").getAsInt());
        }

        if (jsonObject.has("created_on") && !jsonObject.get("created_on").isJsonNull()) {
            // created_on is expected as text in the pattern yyyy-MM-dd HH:mm:ss and becomes a
            // Calendar through DateFormatHelper.
            episode.setCreatedOn(DateFormatHelper.getCalendarFromStringDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("created_on").getAsString()));
        }

        if (jsonObject.has("is_free") && !jsonObject.get("is_free").isJsonNull()) {
            // A flag is true only for exactly 1, so 0, 2 or -1 all give false, and a non-numeric
            // string makes getAsInt throw NumberFormatException; is_reviewed and is_favorite use
            // the same exact-1 test.
            episode.setFree(jsonObject.get("is_free").getAsInt() == 1);
        }

        if (jsonObject.has("series_name") && !jsonObject.get("series_name").isJsonNull()) {
            episode.setSeriesName(jsonObject.get("series_name").getAsString());
        }

        if (jsonObject.has("desc") && !jsonObject.get("desc").isJsonNull()) {
            episode.setDescription(jsonObject.get("desc").getAsString());
        }

        if (jsonObject.has("video_key") && !jsonObject.get("video_key").isJsonNull()) {
            // video_key fills the En setter and video_key_hin the Hin one; the trailer and
            // episode_pdf keys follow the same pairing.
            episode.setVideoKeyEn(jsonObject.get("video_key").getAsString());
        }

        if (jsonObject.has("video_key_hin") && !jsonObject.get("video_key_hin").isJsonNull()) {
            episode.setVideoKeyHin(jsonObject.get("video_key_hin").getAsString());
        }

        if (jsonObject.has("trailer_video_key") && !jsonObject.get("trailer_video_key").isJsonNull()) {
            episode.setTrailerVideoKeyEn(jsonObject.get("trailer_video_key").getAsString());
        }

        if (jsonObject.has("trailer_video_key_hin") && !jsonObject.get("trailer_video_key_hin").isJsonNull()) {
            episode.setTrailerVideoKeyHin(jsonObject.get("trailer_video_key_hin").getAsString());
        }

        if (jsonObject.has("rating") && !jsonObject.get("rating").isJsonNull()) {
            // rating and avg_rating are read as floats, so getAsFloat also accepts a numeric
            // string such as "4.5".
            episode.setRating(jsonObject.get("rating").getAsFloat());
        }

        if (jsonObject.has("avg_rating") && !jsonObject.get("avg_rating").isJsonNull()) {
            episode.setAvgRating(jsonObject.get("avg_rating").getAsFloat());
        }

        if (jsonObject.has("is_reviewed") && !jsonObject.get("is_reviewed").isJsonNull()) {
            episode.setReviewed(jsonObject.get("is_reviewed").getAsInt() == 1);
        }

        if (jsonObject.has("is_favorite") && !jsonObject.get("is_favorite").isJsonNull()) {
            episode.setFavorite(jsonObject.get("is_favorite").getAsInt() == 1);
        }

        if (jsonObject.has("episode_type") && !jsonObject.get("episode_type").isJsonNull()) {
            // Written fully qualified because the imported java.lang.reflect.Type already owns the
            // simple name Type in this file; the string value is mapped by findEnumByValue.
            episode.setType(com.data.models.series.Type.findEnumByValue(jsonObject.get("episode_type").getAsString()));
        }

        if(jsonObject.has("is_motion") && !jsonObject.get("is_motion").isJsonNull()){
            // is_motion and is_comic are kept as raw strings rather than turned into booleans like
            // the flags above.
            episode.setIsMotion(jsonObject.get("is_motion").getAsString());
        }

        if (jsonObject.has("is_comic") && !jsonObject.get("is_comic").isJsonNull()) {
            episode.setIsComic(jsonObject.get("is_comic").getAsString());
        }

        // The lists below skip a missing or JSON-null value; any other non-array value throws
        // ClassCastException.
        if (jsonObject.has("relatedList") && !jsonObject.get("relatedList").isJsonNull()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("relatedList");
            Type listType = new TypeToken<List<Episode>>() {
            }.getType();
            // The List<Episode> TypeToken keeps the element type through erasure, so each related
            // entry comes back as an Episode rather than a generic map.
            episode.setRelatedList(GsonInterface.getInstance().getGson().fromJson(jsonArray, listType));
        }

        if (jsonObject.has("preview_images") && !jsonObject.get("preview_images").isJsonNull()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("preview_images");
            Type listType = new TypeToken<List<PreviewImage>>() {
            }.getType();
            episode.setPreviewImages(GsonInterface.getInstance().getGson().fromJson(jsonArray, listType));
        }

        if (jsonObject.has("video_frames") && !jsonObject.get("video_frames").isJsonNull()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("video_frames");
            Type listType = new TypeToken<List<Frame>>() {
            }.getType();
            // video_frames feeds setFrameList, each element becoming a Frame.
            episode.setFrameList(GsonInterface.getInstance().getGson().fromJson(jsonArray, listType));
        }

        if (jsonObject.has("episode_pdf") && !jsonObject.get("episode_pdf").isJsonNull()) {
            episode.setEpisodePdfEn(jsonObject.get("episode_pdf").getAsString());
        }

        if (jsonObject.has("episode_pdf_hin") && !jsonObject.get("episode_pdf_hin").isJsonNull()) {
            episode.setEpisodePdfHin(jsonObject.get("episode_pdf_hin").getAsString());
        }
        return episode;
    }
}
