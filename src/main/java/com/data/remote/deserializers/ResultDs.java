/*
 * Turns a server reply's common envelope into a Result, reading status_code, status and message
 * only when each is present and not JSON null. Success is set only when status is 1 and
 * status_code is 200. A 404 status_code seen while status is present wipes local data through the
 * data repository and relaunches HomeActivity, so parsing a reply can change app state.
 */
package com.data.remote.deserializers;

import android.content.Intent;

import com.application.BaseApplication;
import com.data.Injection;
import com.data.models.Result;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.ui.home.HomeActivity;

import java.lang.reflect.Type;

public class ResultDs implements JsonDeserializer<Result> {

    @Override
    public Result deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        Result result = new Result();
        JsonObject jsonObject = json.getAsJsonObject();

        // Read before status because the branch below compares against this code.
        if (jsonObject.has("status_code") && !jsonObject.get("status_code").isJsonNull()) {
            result.setStatusCode(jsonObject.get("status_code").getAsInt());
        }

        if (jsonObject.has("status") && !jsonObject.get("status").isJsonNull()) {
            int status = jsonObject.get("status").getAsInt();
            // Example: status 1 with status_code 200 marks success, while status 1 with
            // status_code 500 takes neither branch; the 404 branch is reached only when the status
            // key exists.
            if (status == 1 && result.getStatusCode() == 200) {
                result.setSuccess(true);
            }else if (result.getStatusCode() == 404) {
                // Session no longer valid: clear local data and restart at the home screen
                Injection.provideDataRepository().removeData();
                Intent intent = new Intent();
                intent.setClass(BaseApplication.appContext, HomeActivity.class);
                // NEW_TASK is needed to start an activity from the application context, and
                // CLEAR_TASK drops the existing back stack.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                BaseApplication.appContext.startActivity(intent);
            }
        }

        if (jsonObject.has("message") && !jsonObject.get("message").isJsonNull()) {
            result.setMessage(jsonObject.get("message").getAsString());
        }

        return result;
    }
}
