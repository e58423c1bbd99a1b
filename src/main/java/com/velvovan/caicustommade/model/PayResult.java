/*
 * Keeps only the resultStatus entry of the raw result map; it is null when that key is absent.
 */
package com.velvovan.caicustommade.model;

import java.util.Map;

/**
 * 支付宝支付结果，resultStatus为9000表示支付成功
 */
public class PayResult {

    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
