/*
 * Maps one category JSON object to a Category, copying id, name, featured_image and view_mode; any
 * key that is missing or JSON null leaves its setter uncalled.
 */
package com.data.remote.deserializers.category;

import com.data.models.category.Category;
import com.data.models.category.ViewMode;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class CategoryDs implements JsonDeserializer<Category> {

    @Override
    public Category deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Category category = new Category();
        // Throws IllegalStateException when the element is not a JSON object, such as an array or
        // a primitive.
        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
            category.setId(jsonObject.get("id").getAsInt());
        }

        if (jsonObject.has("name") && !jsonObject.get("name").isJsonNull()) {
            category.setName(jsonObject.get("name").getAsString());
        }

        if (jsonObject.has("featured_image") && !jsonObject.get("featured_image").isJsonNull()) {
            category.setFeatureImage(jsonObject.get("featured_image").getAsString());
        }

        if (jsonObject.has("view_mode") && !jsonObject.get("view_mode").isJsonNull()) {
            // view_mode arrives as an integer and is converted through ViewMode.findEnumByValue
            // rather than stored raw.
            category.setViewMode(ViewMode.findEnumByValue(jsonObject.get("view_mode").getAsInt()));
        }
        return category;
    }
}
