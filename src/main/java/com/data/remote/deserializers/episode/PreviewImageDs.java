/*
 * Maps a preview image JSON object to a PreviewImage holding only its image string; a missing or
 * JSON-null image key leaves the setter uncalled.
 */
package com.data.remote.deserializers.episode;

import com.data.models.episode.PreviewImage;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class PreviewImageDs implements JsonDeserializer<PreviewImage> {

    @Override
    public PreviewImage deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        PreviewImage previewImage = new PreviewImage();
        JsonObject jsonObject = json.getAsJsonObject();

        // Any other keys in the object are ignored.
        if (jsonObject.has("image") && !jsonObject.get("image").isJsonNull()) {
            previewImage.setImage(jsonObject.get("image").getAsString());
        }
        return previewImage;
    }
}
