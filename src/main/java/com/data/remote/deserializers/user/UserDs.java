/*
 * Maps a user JSON object to a User, copying each key only when it is present and not JSON null,
 * so a partial profile still decodes. Dates use two patterns: "dd/MM/yyyy" for the birth date and
 * "yyyy-MM-dd HH:mm:ss" for the creation time. Coded fields become enums through
 * Gender.findEnumByValue and Language.findEnumByCode.
 */
package com.data.remote.deserializers.user;

import com.data.models.user.Gender;
import com.data.models.user.Language;
import com.data.models.user.User;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import iCode.utility.DateFormatHelper;

import java.lang.reflect.Type;

public class UserDs implements JsonDeserializer<User> {

    @Override
    public User deserialize(JsonElement je, Type type, JsonDeserializationContext jdc) throws JsonParseException {
        User user = new User();
        JsonObject jsonObject = je.getAsJsonObject();

        if (jsonObject.has("user_id") && !jsonObject.get("user_id").isJsonNull()) {
            // The JSON key is "user_id", not "id" as in plan objects. getAsInt throws
            // NumberFormatException on text that is not a number.
            user.setId(jsonObject.get("user_id").getAsInt());
        }
        if (jsonObject.has("email") && !jsonObject.get("email").isJsonNull()) {
            user.setEmailId(jsonObject.get("email").getAsString());
        }
        if (jsonObject.has("first_name") && !jsonObject.get("first_name").isJsonNull()) {
            user.setFirstName(jsonObject.get("first_name").getAsString());
        }
        if (jsonObject.has("last_name") && !jsonObject.get("last_name").isJsonNull()) {
            user.setLastName(jsonObject.get("last_name").getAsString());
        }
        if (jsonObject.has("dob") && !jsonObject.get("dob").isJsonNull()) {
            // Birth dates use a day-first pattern with slashes, unlike created_on below, so a
            // dashed date here does not match this layout.
            user.setDateOfBirth(DateFormatHelper.getCalendarFromStringDate("dd/MM/yyyy", jsonObject.get("dob").getAsString()));
        }
        if (jsonObject.has("gender") && !jsonObject.get("gender").isJsonNull()) {
            // Gender arrives as an integer code and lang_type as a string code. What an unknown
            // code maps to is set by those enum lookups, not here.
            user.setGender(Gender.findEnumByValue(jsonObject.get("gender").getAsInt()));
        }
        if (jsonObject.has("lang_type") && !jsonObject.get("lang_type").isJsonNull()) {
            user.setLanguage(Language.findEnumByCode(jsonObject.get("lang_type").getAsString()));
        }
        if (jsonObject.has("created_on") && !jsonObject.get("created_on").isJsonNull()) {
            user.setCreatedOn(DateFormatHelper.getCalendarFromStringDate("yyyy-MM-dd HH:mm:ss", jsonObject.get("created_on").getAsString()));
        }
        if (jsonObject.has("token") && !jsonObject.get("token").isJsonNull()) {
            user.setToken(jsonObject.get("token").getAsString());
        }
        if (jsonObject.has("social_id") && !jsonObject.get("social_id").isJsonNull()) {
            user.setSocial_id(jsonObject.get("social_id").getAsString());
        }
        if (jsonObject.has("social_platform") && !jsonObject.get("social_platform").isJsonNull()) {
            user.setSocial_platform(jsonObject.get("social_platform").getAsString());
        }
        if (jsonObject.has("is_accept_terms") && !jsonObject.get("is_accept_terms").isJsonNull()) {
            // is_accept_terms is kept as a string while is_under_13 below is read as an int, so
            // the two flags have different types on User.
            user.setIs_accept_terms(jsonObject.get("is_accept_terms").getAsString());
        }
        if (jsonObject.has("is_under_13") && !jsonObject.get("is_under_13").isJsonNull()) {
            user.setIs_under_13(jsonObject.get("is_under_13").getAsInt());
        }

        return user;
    }
}
