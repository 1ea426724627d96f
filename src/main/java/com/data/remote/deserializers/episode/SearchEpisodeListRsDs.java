/*
 * Builds a SearchEpisodeListRs the same way as the episode list reply. decodeResult reads the
 * common fields, then the data array becomes a List of Episode through the Gson from
 * GsonInterface, regardless of whether the decoded result succeeded.
 */
package com.data.remote.deserializers.episode;

import com.data.models.episode.Episode;
import com.data.remote.GsonInterface;
import com.data.remote.response.episode.SearchEpisodeListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class SearchEpisodeListRsDs implements JsonDeserializer<SearchEpisodeListRs> {

    @Override
    public SearchEpisodeListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        SearchEpisodeListRs searchEpisodeListRs = new SearchEpisodeListRs();
        searchEpisodeListRs.decodeResult(json);

        // A missing or JSON-null "data" leaves the list unset; otherwise it must be an array.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
            // The anonymous TypeToken subclass records List<Episode> at runtime so Gson knows the
            // element type despite erasure.
            Type listType = new TypeToken<List<Episode>>() {
            }.getType();
            // An empty data array yields an empty list rather than leaving the list unset.
            searchEpisodeListRs.setEpisodeList(GsonInterface.getInstance().getGson().fromJson(jsonArray, listType));
        }
        return searchEpisodeListRs;
    }
}
