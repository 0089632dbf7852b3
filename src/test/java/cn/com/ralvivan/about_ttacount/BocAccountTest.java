package cn.com.ralvivan.about_ttacount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_webview.BOCWebviewActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountScreens;

/** The BOC card account: opening on the bank's page (0248) and the pay agreement (2056). */
@RunWith(RobolectricTestRunner.class)
public class BocAccountTest {

    @Test
    public void openingGoesToTheBankPageWithTheFormAndTheAgreementShows() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000071", 0);
        TTInfoActivity info = GreenAccountScreens.show(TTInfoActivity.class, null);
        ((EditText) info.findViewById(R.id.edt_bankcardname)).setText(user.name);
        ((EditText) info.findViewById(R.id.edt_certcardno)).setText(user.idnum);
        ((EditText) info.findViewById(R.id.edt_phonenum)).setText(user.phonenum);
        ((EditText) info.findViewById(R.id.edt_bankcard)).setText("6217000010001234567");
        TestHost.tap(info.findViewById(R.id.tv_next_btn));
        TestHost.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent toBank = shadowOf(info).getNextStartedActivity();
        assertEquals(BOCWebviewActivity.class.getName(), toBank.getComponent().getClassName());
        assertTrue(toBank.getExtras().toString().contains("/ttaccount/open.html?userId=" + user.userId));
        assertTrue(toBank.getStringExtra(BOCWebviewActivity.BOCACCOUNTOPENUSERPREINFO).contains(user.idnum));

        BOCAccountOpenSuccessActivity opened = GreenAccountScreens.show(BOCAccountOpenSuccessActivity.class, null);
        TestHost.tap(opened.findViewById(R.id.licensePayButton));
        TestHost.await(() -> shadowOf(opened).peekNextStartedActivity() != null);
        assertTrue(shadowOf(opened).getNextStartedActivity().getExtras().toString().contains("中银宁波市民卡协议支付授权书"));
    }
}
