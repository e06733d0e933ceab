/*
 * Single shared Retrofit client configuration for ApiService, supplying the interface class and
 * base URL to ApiClient; the private constructor leaves the static field as the only instance.
 */
package com.welbetec.greenchat.http;

import app.http.ApiClient;

import com.welbetec.greenchat.config.ServerUrls;

public final class ApiServiceFactory extends ApiClient<ApiService> {

    public static final ApiServiceFactory instance = new ApiServiceFactory();

    // The same instance for callers that reach it as Companion or INSTANCE.
    public static final ApiServiceFactory Companion = instance;
    public static final ApiServiceFactory INSTANCE = instance;

    private ApiServiceFactory() {
        super();
    }

    @Override
    public Class<ApiService> getServiceClass() {
        return ApiService.class;
    }

    @Override
    public String getBaseUrl() {
        // Asks ServerUrls again on every call; nothing is cached here.
        return ServerUrls.Companion.getBaseUrl();
    }
}
