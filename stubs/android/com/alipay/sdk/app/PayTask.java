/*
 * Stand-in for Alipay's payment SDK (com.alipay.sdk.app.PayTask), which can't be had here.
 * It takes no payment: payV2 answers "6001" (the user left the payment), so every run and start
 * stays unpaid. Only a test's own call to answerForTest may change the answer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests only: the resultStatus that later payV2 calls answer. */
    public static void answerForTest(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        return result;
    }
}
