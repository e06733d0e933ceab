/*
 * Forwards each OkHttp log line to debugLogPair, tagged with the owning ApiClient's tag.
 */
package app.http;

import app.base.util.RxUtilsKt;

import okhttp3.logging.HttpLoggingInterceptor;

final class HttpLogger implements HttpLoggingInterceptor.Logger {
    final ApiClient owner;

    HttpLogger(ApiClient owner) {
        this.owner = owner;
    }

    @Override
    public final void log(String it) {
        ApiClient owner = this.owner;
        RxUtilsKt.debugLogPair(owner, owner.getTag(), it);
    }
}
