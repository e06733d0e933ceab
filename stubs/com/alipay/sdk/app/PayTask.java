// Stand-in for the Alipay SDK (payment: Alipay's app and servers can't be had here). It answers "4000", a failed
// payment, unless a test has set another answer with setResultForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next payments (null: failed again). */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /** Runs off the main thread; the map holds resultStatus, result and memo. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // Ignores both arguments; the Alipay SDK pays the orderInfo order through Alipay and shows
        // loading when asked.
        return testResult != null ? new HashMap<>(testResult) : failed("订单支付失败");
    }

    static Map<String, String> failed(String memo) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", memo);
        return result;
    }
}
