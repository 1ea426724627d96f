/*
 * Turns a favorites response into a GetFavoriteListRs. The result part is decoded first. The
 * optional "data" object may then carry a "seriesList" and an "episodeList" array, and each is
 * mapped with the shared Gson from GsonInterface and stored on the response. Either list, or both,
 * stays unset when its key is missing or JSON null.
 */
package com.data.remote.deserializers.favorite;

import com.data.models.episode.Episode;
import com.data.models.series.Series;
import com.data.remote.GsonInterface;
import com.data.remote.response.favorite.GetFavoriteListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetFavoriteListRsDs implements JsonDeserializer<GetFavoriteListRs> {

    @Override
    public GetFavoriteListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();

        GetFavoriteListRs rs = new GetFavoriteListRs();
        // No success check follows, so the lists below are read whatever result was decoded here.
        rs.decodeResult(json);

        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonObject dataObj = jsonObject.getAsJsonObject("data");
            if (dataObj.has("seriesList") && !dataObj.get("seriesList").isJsonNull()) {
                JsonArray listArray = dataObj.getAsJsonArray("seriesList");
                // The anonymous TypeToken subclass keeps the generic List<Series> type at runtime,
                // so Gson builds Series elements rather than untyped maps.
                Type type = new TypeToken<List<Series>>() {
                }.getType();
                List<Series> list = GsonInterface.getInstance().getGson().fromJson(listArray, type);
                rs.setSeriesList(list);
            }
            // This is independent of seriesList, so a response holding only episodes still yields
            // an episode list.
            if (dataObj.has("episodeList") && !dataObj.get("episodeList").isJsonNull()) {
                JsonArray listArray = dataObj.getAsJsonArray("episodeList");
                Type type = new TypeToken<List<Episode>>() {
                }.getType();
                List<Episode> list = GsonInterface.getInstance().getGson().fromJson(listArray, type);
                rs.setEpisodeList(list);
            }

        }
        return rs;
    }
}
