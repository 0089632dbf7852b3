// Stand-in for the UnionPay payment screen: pays nothing and at once answers pay_result "cancel" (or "success" once a test has asked for it). Needs a manifest entry.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    public static final String EXTRA_TN = "tn";
    public static final String EXTRA_MODE = "mode";

    private static volatile boolean answerPaid;

    /** For tests only: makes every later payment answer "success" (true) or "cancel" (false). */
    public static void setAnswerPaidForTests(boolean paid) {
        answerPaid = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent data = new Intent();
        data.putExtra("pay_result", answerPaid ? "success" : "cancel");
        setResult(RESULT_OK, data);
        finish();
    }
}
