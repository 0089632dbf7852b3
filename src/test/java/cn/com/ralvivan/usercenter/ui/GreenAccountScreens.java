package cn.com.ralvivan.usercenter.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;

/** What the green-account tests share: a signed-in user whose account is open, and a screen shown on its window. */
public final class GreenAccountScreens {

    public static final String PAY_PWD = "135790";

    private GreenAccountScreens() {
    }

    /** A real-named user (name, ID number) with an open green account and this balance in fen. */
    public static BackendServer.User openedUser(String phone, long balance) throws Exception {
        BackendServer.User user = TestHost.signIn(phone, u -> {
            u.identityStatus = "01";
            u.greenStatus = "00";
            u.name = "张三";
            u.idnum = "330203199001011234";
        });
        GreenAccountArea.Account account = GreenAccountArea.account(phone);
        account.payPwd = PAY_PWD;
        if (balance > 0) {
            GreenAccountArea.record(account, "01", balance, "+", "成功");
            account.balance += balance;
        }
        return user;
    }

    public static <T extends Activity> T show(Class<T> screen, Intent intent) throws Exception {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestHost.await(() -> activity.getWindow().getDecorView().isAttachedToWindow());
        return activity;
    }


    /** Types the pay password into the pay-password dialog and confirms it. */
    public static void enterPayPassword(String pwd) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_pwd)).setText(pwd);
        TestHost.tap(dialog.findViewById(R.id.tv_confirm));
    }
}
