package libraries.retrofit;

import android.content.Context;

import com.google.gson.Gson;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Base for the app's web services: builds a Retrofit client whose bodies go through the given
 * Gson and whose calls return RxJava 2 observables.
 */
public abstract class BaseWebService {

    protected Retrofit createRetrofit(Context context, String baseUrl, Gson gson, List<Interceptor> interceptors) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        for (Interceptor interceptor : interceptors) {
            client.addInterceptor(interceptor);
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
