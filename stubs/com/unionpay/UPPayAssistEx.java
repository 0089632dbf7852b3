// Stand-in for the UnionPay SDK's UPPayAssistEx: opens the stand-in pay screen, which answers the calling activity "cancel" (only tests may make it answer "success").
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public class UPPayAssistEx {

    // The UnionPay screen answers on this request code.
    private static final int REQUEST_CODE = 10;

    /** Returns 0 when the pay screen was opened; -1 when the context is no activity to answer to. */
    public static int startPay(Context context, String spId, String sysProvider, String tn, String mode) {
        if (!(context instanceof Activity)) {
            return -1;
        }
        Intent intent = new Intent(context, PayActivity.class);
        intent.putExtra(PayActivity.EXTRA_TN, tn);
        intent.putExtra(PayActivity.EXTRA_MODE, mode);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
