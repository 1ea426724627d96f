package com.data.remote.response;

import com.data.models.Result;
import com.data.remote.GsonInterface;
import com.google.gson.JsonElement;

/**
 * The part every reply shares: the Result read from the root keys status, status_code and message.
 * Each response deserializer calls decodeResult first and then reads its own payload.
 */
public class BaseRs {

    /**
     * Never null, so callers may read getResult().isSuccess() without a check.
     */
    private Result result = new Result();

    /**
     * Reads the Result through the shared Gson, so ResultDs (and its session reset on status_code
     * 404) applies. A body that is not a JSON object leaves a Result that is not a success.
     */
    public void decodeResult(JsonElement json) {
        Result decoded = null;
        if (json != null && json.isJsonObject()) {
            decoded = GsonInterface.getInstance().getGson().fromJson(json, Result.class);
        }
        result = decoded != null ? decoded : new Result();
    }

    public Result getResult() {
        return result;
    }
}
