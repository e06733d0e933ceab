/*
 * Holds the common fields of an API response: a numeric result code, a message that is never null,
 * and an optional tip.
 */
package app.base.bean;

import kotlin.jvm.internal.Intrinsics;

/**
 * 统一接口响应模板
 */
public class BaseResult {

    private int resultCode;
    private String message = "";
    private String tip;

    public final int getResultCode() {
        return this.resultCode;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public final void setMessage(String message) {
        // Null is rejected with an exception, so getMessage always returns a string, empty until
        // set.
        Intrinsics.checkParameterIsNotNull(message, "<set-?>");
        this.message = message;
    }

    public final String getTip() {
        return this.tip;
    }

    public final void setTip(String tip) {
        this.tip = tip;
    }
}
