/*
 * Maps one series JSON object to a Series field by field, copying each key only when it is present
 * and not JSON null, so absent keys leave the Series defaults untouched. Keys differ from the
 * setter names in places: "series_name" feeds setName and "desc" feeds setDescription. Flags
 * arrive as integers. The nested "episodeList" array is handed to the shared Gson from
 * GsonInterface rather than to the supplied context.
 */
package com.data.remote.deserializers.series;

import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.data.remote.GsonInterface;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SeriesDs implements JsonDeserializer<Series> {

    @Override
    public Series deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Series series = new Series();
        // A non-object element makes getAsJsonObject throw before any field is read.
        JsonObject jsonObject = json.getAsJsonObject();
        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
            series.setId(jsonObject.get("id").getAsInt());
        }
        if (jsonObject.has("series_name") && !jsonObject.get("series_name").isJsonNull()) {
            series.setName(jsonObject.get("series_name").getAsString());
        }
        if (jsonObject.has("featured_image") && !jsonObject.get("featured_image").isJsonNull()) {
            series.setFeatureImage(jsonObject.get("featured_image").getAsString());
        }
        if (jsonObject.has("thumbnail_image") && !jsonObject.get("thumbnail_image").isJsonNull()) {
            series.setThumbnailImage(jsonObject.get("thumbnail_image").getAsString());
        }
        if (jsonObject.has("series_type") && !jsonObject.get("series_type").isJsonNull()) {
            String seriesType = jsonObject.get("series_type").getAsString();
            // The raw string goes to Type.findEnumByValue from the models package, written fully
            // qualified because java.lang.reflect.Type is imported here.
            series.setType(com.data.models.series.Type.findEnumByValue(seriesType));
        }
        if (jsonObject.has("desc") && !jsonObject.get("desc").isJsonNull()) {
            series.setDescription(jsonObject.get("desc").getAsString());
        }
        if (jsonObject.has("rating") && !jsonObject.get("rating").isJsonNull()) {
            series.setRating(jsonObject.get("rating").getAsFloat());
        }
        if (jsonObject.has("avg_rating") && !jsonObject.get("avg_rating").isJsonNull()) {
            series.setAvgRating(jsonObject.get("avg_rating").getAsFloat());
        }
        if (jsonObject.has("is_reviewed") && !jsonObject.get("is_reviewed").isJsonNull()) {
            // Only the integer 1 counts as true: 0, 2 or -1 all give false, and a non-numeric
            // value throws.
            series.setReviewed(jsonObject.get("is_reviewed").getAsInt() == 1);
        }
        if (jsonObject.has("is_favorite") && !jsonObject.get("is_favorite").isJsonNull()) {
            series.setFavorite(jsonObject.get("is_favorite").getAsInt() == 1);
        }
        // The plain "trailer_video_key" fills setTrailerVideoKeyEn; only the "_hin" key below
        // fills setTrailerVideoKeyHin.
        if (jsonObject.has("trailer_video_key") && !jsonObject.get("trailer_video_key").isJsonNull()) {
            series.setTrailerVideoKeyEn(jsonObject.get("trailer_video_key").getAsString());
        }
        if (jsonObject.has("trailer_video_key_hin") && !jsonObject.get("trailer_video_key_hin").isJsonNull()) {
            series.setTrailerVideoKeyHin(jsonObject.get("trailer_video_key_hin").getAsString());
        }
        // Like the other keys, an explicit null is skipped.
        if (jsonObject.has("episodeList") && !jsonObject.get("episodeList").isJsonNull()) {
            // A non-array value throws here, and an empty array sets an empty list.
            JsonArray listArray = jsonObject.getAsJsonArray("episodeList");
            Type type = new TypeToken<List<Episode>>() {
            }.getType();
            List<Episode> list = GsonInterface.getInstance().getGson().fromJson(listArray, type);
            series.setEpisodeList(list);
        }
        return series;
    }
}
