package com.data.remote;

import com.application.BaseApplication;
import com.data.remote.interceptors.RequestInterceptor;

import java.util.ArrayList;
import java.util.List;

import libraries.retrofit.BaseWebService;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Builds the single Retrofit client and its IService proxy, which supply RemoteDataSource.
 */
public class RiverComicService extends BaseWebService {

    private static RiverComicService instance = null;
    private Retrofit retrofit;
    private IService iService;

    /**
     * This is not synchronized, unlike RemoteDataSource.getInstance. Two threads calling it at the
     * same time on first use can each build a client.
     */
    public static RiverComicService getInstance() {

        if (instance == null) {

            instance = new RiverComicService();
        }
        return instance;
    }

    /**
     * Interceptors run in list order. The request interceptor is added first, so the logger sees
     * the request after it has been changed.
     */
    private RiverComicService() {

        GsonInterface gsonInterface = GsonInterface.getInstance();
        List<Interceptor> interceptors = new ArrayList<>();
        interceptors.add(new RequestInterceptor(BaseApplication.appContext));
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // Request bodies carry passwords and tokens, so only the request line is logged
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        interceptors.add(logging);
        // Uses the shared Gson from GsonInterface, so request and response classes must match its
        // naming and type rules.
        retrofit = createRetrofit(BaseApplication.appContext, getBaseUrl(), gsonInterface.getGson(), interceptors);
        iService = retrofit.create(IService.class);
    }

    public IService getIService() {

        return iService;
    }

    /**
     * Retrofit resolves endpoint paths against this base. It must end with a slash, or the last
     * path segment is dropped. The system property backend.base.url, when set, replaces the given
     * address, e.g. to point the app at the replacement backend on loopback.
     */
    public static String getBaseUrl() {

        return System.getProperty("backend.base.url", "https://api.app-backend.example/api/v_1_0/");
    }
}
