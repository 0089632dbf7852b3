/*
 * Checks JumpAppUtil.openApp, which turns an AppModuleDto into a started activity, a gate dialog
 * or a toast. setUp builds MainActivity as the host and then sets a state that passes every gate:
 * login flag 2, identity status 01 and green-account status 00. Each test lowers one of these
 * values to reach a single gate. app builds test apps whose code and name are equal, with status A
 * and the chosen rights letter, H5 flag and URL. opened reduces the next recorded start to a class
 * name, or null when there was none.
 */
package cn.com.ralvivan.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.base.entity.AppModuleDto;
import cn.com.ralvivan.base.ui.BillboardActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.MyAppEditActivity;
import cn.com.ralvivan.base.ui.NetLocationQueryActivity;
import cn.com.ralvivan.base.ui.ShopActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.newhome.BikeActivty;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.usercenter.ui.GSCardActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.OnlineBusSearchActivity;
import cn.com.ralvivan.usercenter.ui.OpenBookStoreActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** An app tapped on the home tab or in a list opens its screen, after the L/R/G rights are checked. */
@RunWith(RobolectricTestRunner.class)
public class JumpAppUtilTest {

    private MainActivity activity;
    private JumpAppUtil jump;
    private UserSp sp;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // JumpAppUtil takes this activity, so the intents it starts are recorded on that
        // activity's shadow and read back by opened.
        jump = new JumpAppUtil(activity);
        sp = new UserSp(activity);
        SqApplication.ISLOGIN = 2;
        sp.setIdentityStatus("01");
        sp.setGreenAccountStatus("00");
    }

    /**
     * remind is set so that anAppOutOfServiceShowsItsNotice can expect it as the toast text.
     */
    public static AppModuleDto app(String code, String rights, String h5, String url) {
        AppModuleDto app = new AppModuleDto();
        app.setAppCode(code);
        app.setAppName(code);
        app.setAppStatus("A");
        app.setH5NStatus(h5);
        app.setUserJurisdiction(rights);
        app.setAppUrl(url);
        app.setRemind("暂未开放");
        return app;
    }

    /**
     * Each call takes the next recorded start, so checks made in turn see only the starts since
     * the previous call.
     */
    private String opened() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void eachNativeAppCodeOpensItsScreen() {
        // Rights G with every gate passing and H5 flag N, so each code goes to its native screen.
        // Some codes share a screen: jtyk and dtm both open AllCodeActivity, and fwwd and wdcx
        // both open NetLocationQueryActivity.
        Object[][] screens = {{"gdyy", MyAppEditActivity.class}, {"kb", NewCardActivity.class},
                {"cxcz", SwipingCardActivity.class}, {"bdcz", BDChargeActivity.class}, {"jtyk", AllCodeActivity.class},
                {"dtm", AllCodeActivity.class}, {"zxc", BikeActivty.class}, {"ggzxc", BikeActivty.class},
                {"lszh", GreenAccountActiveActivity.class}, {"sc", ShopActivity.class}, {"zx", BillboardActivity.class},
                {"fwwd", NetLocationQueryActivity.class}, {"wdcx", NetLocationQueryActivity.class},
                {"gjcx", OnlineBusSearchActivity.class}, {"tsg", OpenBookStoreActivity.class}, {"gs", GSCardActivity.class}};
        for (Object[] screen : screens) {
            jump.openApp(app((String) screen[0], "G", "N", ""));
            // The code serves as the assertion message, so a failure names the row that broke.
            assertEquals(screen[0].toString(), ((Class<?>) screen[1]).getName(), opened());
        }
    }

    @Test
    public void anH5AppOpensItsPage() {
        // H5 flag Y sends the app to the web view with its appUrl as ORIGINALURL.
        jump.openApp(app("wsjf", "L", "Y", "http://service.example:18080/Business/h5/pay.html"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NBSMKWebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://service.example:18080/Business/h5/pay.html", intent.getStringExtra(BridgeUtil.ORIGINALURL));
    }

    @Test
    public void rightsAreCheckedInTurnLoginRealNameGreenAccount() {
        // Login is checked first: flag 1 stops even an app that needs only L.
        SqApplication.ISLOGIN = 1;
        jump.openApp(app("kb", "L", "N", ""));
        assertGate("您还未登录", LoginActivity.class);

        SqApplication.ISLOGIN = 2;
        // Logged in but with identity status 00, an R app gets the real-name prompt instead.
        sp.setIdentityStatus("00");
        jump.openApp(app("jtyk", "R", "N", ""));
        assertGate("您还未实名登记", RealNameRegisterActivity.class);

        sp.setIdentityStatus("01");
        // Green-account status 01 stops lszh, which needs G.
        sp.setGreenAccountStatus("01");
        jump.openApp(app("lszh", "G", "N", ""));
        assertGate("您未激活绿色账户", GreenAccountActivity.class);
        // bike and card recharge need no active green account
        jump.openApp(app("zxc", "G", "N", ""));
        assertEquals(BikeActivty.class.getName(), opened());
    }

    /**
     * A gate starts nothing by itself. Its confirm button btn_ensure_pos starts the screen that
     * clears the gate, and the dialog is then dismissed so the next gate's dialog becomes the
     * latest.
     */
    private void assertGate(String title, Class<?> next) {
        assertNull(opened());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppStartTest.texts(dialog.getWindow().getDecorView()).contains(title));
        TestHost.tap(dialog.findViewById(R.id.btn_ensure_pos));
        assertEquals(next.getName(), opened());
        dialog.dismiss();
    }

    @Test
    public void anAppOutOfServiceShowsItsNotice() {
        AppModuleDto app = app("sc", "L", "N", "");
        // Status B in place of A: openApp starts nothing and toasts the app's remind text.
        app.setAppStatus("B");
        jump.openApp(app);
        assertNull(opened());
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
    }
}
