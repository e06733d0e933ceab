package app.http;

import app.BaseApp;
import app.network.interceptor.HeaderInterceptor;

import e.f.b.Intrinsics;

import h.Cache;
import h.OkHttpClient;
import h.b.HttpLoggingInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import k.Retrofit;
import k.a.a.h_2;

public abstract class ApiClient<T> {
    private final String tag = "****Http";
    private String baseUrl = "";
    private T service;
    private Retrofit retrofit;

    public final String getTag() {
        return this.tag;
    }

    public abstract String getBaseUrl();


    public abstract Class<T> getServiceClass();

    public final T getService() {
        return this.service;
    }

    private final OkHttpClient createHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().p();
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);
        File cacheFile = new File(BaseApp.companion.getApp().getCacheDir(), "cache");
        // The response cache holds 52428800 = 50 × 1024 × 1024 bytes, kept under the app cache
        // directory.
        Cache cache = new Cache(cacheFile, 52428800L);
        builder.a(new HeaderInterceptor());
        builder.a(logging);
        builder.cache(cache);
        builder.a(15L, TimeUnit.SECONDS);
        builder.b(15L, TimeUnit.SECONDS);
        builder.c(15L, TimeUnit.SECONDS);
        builder.c(true);
        OkHttpClient client = builder.a();
        Intrinsics.a(client, "builder.build()");
        return client;
    }

    private final Retrofit getRetrofit() {
        if (retrofit == null) {
            // The lock is on ApiClient.class, so every subclass shares it.
            synchronized (ApiClient.class) {
                if (this.retrofit == null) {
                    Retrofit.Builder builder = new Retrofit.Builder();
                    builder.baseUrl(baseUrl);
                    builder.client(createHttpClient());
                    builder.a(k.b.a.a_2.a());
                    builder.a(h_2.a());
                    retrofit = builder.a();
                }
                e.Unit unit = e.Unit.a;
            }
        }

        return retrofit;
    }

    /**
     * getBaseUrl and getServiceClass run from this constructor, before any subclass field
     * initializers, so they must not read subclass fields.
     */
    public ApiClient() {
        baseUrl = getBaseUrl();
        // An empty base URL is rejected. baseUrl must be set before getRetrofit, which reads it
        // only when first building the instance.
        if ((baseUrl.length() == 0 ? 1 : 0) != 0) {
            throw new RuntimeException("base url can not be empty!");
        } else {
            Retrofit instance = this.getRetrofit();
            if (instance == null) {
                Intrinsics.a();
                throw null;
            }
            service = instance.create(getServiceClass());
        }
    }

}
