// Stand-in for the Alipay SDK (account binding: Alipay's app and servers can't be had here). It answers "4000", a
// failed authorisation, unless a test has set another answer with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    /** For tests only: the answer of the next authorisations (null: failed again). */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /** Runs off the main thread; the map holds resultStatus, result and memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        // Ignores both arguments, which the Alipay SDK uses to authorise through Alipay.
        return testResult != null ? new HashMap<>(testResult) : PayTask.failed("授权失败");
    }
}
