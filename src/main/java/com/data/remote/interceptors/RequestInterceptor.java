package com.data.remote.interceptors;

import android.content.Context;

import com.data.Injection;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends the stored session token in the "token" header of every call, so the server can match the
 * user of a request. Calls made while signed out go unchanged.
 */
public class RequestInterceptor implements Interceptor {

    /**
     * The context is not needed: the token is read from the repository, which keeps it in the
     * app's preferences.
     */
    public RequestInterceptor(Context context) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Read on each call, not once, because login, sign-up and logout change it. The repository
        // is looked up here rather than in the constructor, which runs while RiverComicService is
        // still being built.
        String token = Injection.provideDataRepository().getToken();
        if (token != null && !token.isEmpty()) {
            request = request.newBuilder().header("token", token).build();
        }
        return chain.proceed(request);
    }
}
