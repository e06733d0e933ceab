/*
 * OkHttp interceptor that copies each outgoing request and adds a JSON Content-type header. When
 * the URL host is non-empty, it also adds session and userId headers read from stored preferences,
 * then sends the copy on down the chain.
 */
package app.network.interceptor;

import app.statusbar.Preference;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

/**
 * 请求头拦截器
 */
public final class HeaderInterceptor implements Interceptor {
    /**
     * Property handles for the two Preference reads, built once in the static block: index 0 for
     * the user id, index 1 for the session.
     */
    static final KProperty[] properties;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Content-type", "application/json; charset=utf-8");
        CharSequence domain = request.url().host();
        request.url().toString();
        // An empty host skips the credential headers, so only Content-type is added.
        if (domain.length() > 0) {
            Preference userId = new Preference<>("userId", -1);
            KProperty[] delegatedProperties = properties;
            String session = (String) new Preference<>("session", "").getValue(null, delegatedProperties[1]);
            // The stored id is an Int defaulting to -1, so when nothing is stored the header sent
            // is userId: -1.
            String userIdValue = String.valueOf(((Number) userId.getValue(null, delegatedProperties[0])).intValue());
            builder.addHeader("session", session);
            builder.addHeader("userId", userIdValue);
        }
        Response proceed = chain.proceed(builder.build());
        return proceed;
    }

    static {
        KProperty[] delegatedProperties = new KProperty[2];
        delegatedProperties[0] = Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), "userId", "<v#0>"));
        delegatedProperties[1] = Reflection.property0(new PropertyReference0Impl(Reflection.getOrCreateKotlinClass(HeaderInterceptor.class), "userSession", "<v#1>"));
        properties = delegatedProperties;
    }
}
