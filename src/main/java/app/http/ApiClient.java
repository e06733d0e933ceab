/*
 * Base for typed HTTP clients: each subclass supplies a base URL and a service interface, and the
 * constructor builds a Retrofit instance on an OkHttp client, then creates the service proxy from
 * it. The client adds headers through HeaderInterceptor, logs full bodies through HttpLogger,
 * shares one disk cache, uses 15-second timeouts and retries failed connections. Responses are
 * converted with Gson and returned as RxJava 2 types.
 */
package app.http;

import app.BaseApp;
import app.network.interceptor.HeaderInterceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient<T> {
    private final String tag = "****Http";
    private String baseUrl = "";
    private T service;
    private Retrofit retrofit;
    /** One response cache for every client: the cache directory allows one at a time */
    private static Cache cache;

    public final String getTag() {
        return this.tag;
    }

    public abstract String getBaseUrl();


    public abstract Class<T> getServiceClass();

    public final T getService() {
        return this.service;
    }

    private final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        File cacheFile = new File(BaseApp.companion.getApp().getCacheDir(), "cache");
        // Created by the first client built and reused by all later ones; 52428800 bytes is a 50
        // MiB maximum size.
        if (cache == null) cache = new Cache(cacheFile, 52428800L);
        builder.addInterceptor(new HeaderInterceptor());
        // Added after HeaderInterceptor, so logged requests include the headers it adds.
        builder.addInterceptor(logging);
        builder.cache(cache);
        builder.connectTimeout(15L, TimeUnit.SECONDS);
        builder.readTimeout(15L, TimeUnit.SECONDS);
        builder.writeTimeout(15L, TimeUnit.SECONDS);
        builder.retryOnConnectionFailure(true);
        return builder.build();
    }

    private final Retrofit getRetrofit() {
        if (retrofit == null) {
            // Locks on the class, so clients of every subclass share one lock.
            synchronized (ApiClient.class) {
                if (this.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl);
                    builder.client(createHttpClient());
                    builder.addConverterFactory(GsonConverterFactory.create());
                    builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
                    retrofit = builder.build();
                }
            }
        }

        return retrofit;
    }

    public ApiClient() {
        // This runs from the superclass constructor before subclass fields are initialized, so
        // getBaseUrl and getServiceClass must not rely on them.
        baseUrl = getBaseUrl();
        if (baseUrl.length() == 0) {
            throw new RuntimeException("base url can not be empty!");
        } else {
            Retrofit instance = this.getRetrofit();
            if (instance == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            service = instance.create(getServiceClass());
        }
    }

}
