package libraries.retrofit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the one Gson that requests and responses go through. Subclasses register their type
 * adapters; the Gson is built once, on first use, and shared (deserializers call back into it).
 */
public abstract class RetrofitGSONInterface {

    private Gson gson;

    public abstract void registerTypes(GsonBuilder gsonBuilder);

    public synchronized Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            registerTypes(gsonBuilder);
            gson = gsonBuilder.create();
        }
        return gson;
    }
}
