/*
 * Maps a video frame JSON object to a Frame, copying the integer duration and the thumbnail_url
 * string when each is present and not JSON null.
 */
package com.data.remote.deserializers.episode;

import com.data.models.episode.Frame;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class FrameDs implements JsonDeserializer<Frame> {

    @Override
    public Frame deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Frame frame = new Frame();
        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has("duration") && !jsonObject.get("duration").isJsonNull()) {
            // A fractional duration such as 2.5 is cut to 2 by getAsInt.
            frame.setDuration(jsonObject.get("duration").getAsInt());
        }

        if (jsonObject.has("thumbnail_url") && !jsonObject.get("thumbnail_url").isJsonNull()) {
            frame.setThumbnailUrl(jsonObject.get("thumbnail_url").getAsString());
        }
        return frame;
    }
}
