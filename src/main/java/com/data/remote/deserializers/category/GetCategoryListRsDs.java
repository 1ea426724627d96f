/*
 * Builds a GetCategoryListRs by letting decodeResult read the shared reply fields from the whole
 * element, then converting the data array into a List of Category with the Gson from
 * GsonInterface. The list is parsed whatever the decoded result says.
 */
package com.data.remote.deserializers.category;

import com.data.models.category.Category;
import com.data.remote.GsonInterface;
import com.data.remote.response.category.GetCategoryListRs;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class GetCategoryListRsDs implements JsonDeserializer<GetCategoryListRs> {

    @Override
    public GetCategoryListRs deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        GetCategoryListRs getCategoryListRs = new GetCategoryListRs();
        getCategoryListRs.decodeResult(json);

        // A missing or JSON-null "data" leaves the list unset; otherwise it must be an array.
        if (jsonObject.has("data") && !jsonObject.get("data").isJsonNull()) {
            JsonArray jsonArray = jsonObject.getAsJsonArray("data");
            // The anonymous TypeToken subclass captures List<Category> at runtime, since erasure
            // would otherwise leave Gson without the element type.
            Type listType = new TypeToken<List<Category>>() {
            }.getType();
            getCategoryListRs.setCategoryList(GsonInterface.getInstance().getGson().fromJson(jsonArray, listType));
        }
        return getCategoryListRs;
    }
}
