/*
 * Copies the resultStatus, result and memo entries of the raw payment result map into fields.
 * Other keys are ignored, and a missing key or a null map leaves the matching fields null.
 */
package cn.com.ralvivan.usercenter.utils;

import java.util.Map;

/**
 * 支付宝支付结果：resultStatus、result、memo 三项。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        // Absent fields print as null, for example resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
