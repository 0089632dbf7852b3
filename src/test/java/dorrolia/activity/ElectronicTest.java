/*
 * Robolectric tests that drive the card screens against the in-process TestHost backend. setUp
 * starts the host and stores the policy-agreement preference before any activity is built.
 * realNamed signs in a backend user whose record has a fixed name and ID. pref reads the same
 * preference store the app writes to. Network results arrive asynchronously, so the tests poll
 * with TestHost.await for changes in preferences, toasts or the static maps of SocialSecurityArea,
 * and then assert on them.
 */
package dorrolia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.SocialSecurityArea;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.entity.AppModuleDto;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.utils.JumpAppUtil;
import cn.com.ralvivan.base.utils.JumpAppUtilTest;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** The e-social-security card (app dzsb, its SDK and the card screens) and the social-security certificate. */
@RunWith(RobolectricTestRunner.class)
public class ElectronicTest {

    /**
     * This is the number IDCardTest accepts as valid, so the card screens take it as a well-formed
     * ID.
     */
    private static final String ID = "11010519491231002X";

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
    }

    private BackendServer.User realNamed(String phone) throws Exception {
        // The callback sets the backend record before the app gets the user, so the card screen
        // can prefill this name and ID.
        return TestHost.signIn(phone, user -> {
            user.identityStatus = "01";
            user.name = "王五";
            user.idnum = ID;
        });
    }

    /**
     * Used inside await conditions, which poll until the app's asynchronous writes show up.
     */
    private static String pref(String key) {
        return SharedPreferencesTools.getPreferenceValue(RuntimeEnvironment.getApplication(), key, 2);
    }

    @Test
    public void theCardAppIssuesTheCardThenOpensItsScreens() throws Exception {
        BackendServer.User user = realNamed("13520000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppModuleDto card = JumpAppUtilTest.app("dzsb", "R", "N", null);
        new JumpAppUtil(main).openApp(card);
        // Waits for both sides, because the preference and the backend record are written at
        // different times after the request.
        TestHost.await(() -> "001".equals(pref("actionType")) && SocialSecurityArea.cardRecords.containsKey(user.userId));
        // The stored sign number is expected to be 32 characters long.
        assertEquals(32, pref("signNo").length());
        assertEquals("001", SocialSecurityArea.cardRecords.get(user.userId).get(0));

        // With a card now stored, a second open of the same module starts the manager screen
        // instead of issuing a card again.
        new JumpAppUtil(main).openApp(card);
        Intent manager = shadowOf(main).getNextStartedActivity();
        assertEquals(ElectronicManagerActivity.class.getName(), manager.getComponent().getClassName());
        // The manager is built from the captured intent, so any extras the app put on it reach the
        // screen.
        ElectronicManagerActivity entry = Robolectric.buildActivity(ElectronicManagerActivity.class, manager).setup().get();
        TestHost.tap(entry.findViewById(R.id.tv_electronic_card));
        assertEquals(ElectronicActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        TestHost.tap(entry.findViewById(R.id.tv_electronic_print));
        assertEquals(ElectronicPrintlnActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCardScreenSignsWithTheRealNameAndStoresTheCard() throws Exception {
        realNamed("13520000102");
        // Cleared so the screen starts without a card, and the sign number can only come from the
        // tap below.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "signNo", "", 2);
        ElectronicActivity activity = Robolectric.buildActivity(ElectronicActivity.class).setup().get();
        assertEquals("王五", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        assertEquals(ID, ((EditText) activity.findViewById(R.id.et_idcardNo)).getText().toString());
        TestHost.tap(activity.findViewById(R.id.btn_bg_electronic_right));
        TestHost.await(() -> pref("signNo").length() == 32);
        assertEquals("001", pref("actionType"));
    }

    @Test
    public void aSignIsRefusedForDataOtherThanTheRealName() throws Exception {
        realNamed("13520000103");
        ElectronicActivity activity = Robolectric.buildActivity(ElectronicActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_name)).setText("赵六");
        TestHost.tap(activity.findViewById(R.id.btn_bg_electronic_right));
        // Only the name was changed, and that alone is refused with a toast.
        TestHost.await(() -> "姓名或身份证号与实名信息不符".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.et_idcardNo)).setText("110105194912310021");
        // The ID now fails its check digit (see IDCardTest), and this refusal comes as a dialog
        // instead of a toast.
        TestHost.tap(activity.findViewById(R.id.btn_bg_electronic_right));
        assertTrue(AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("请检查您的姓名和身份证是否正确"));
    }

    /**
     * Sets the wheel value of the first NumberPicker in the newest dialog, then taps that dialog's
     * view tagged "submit".
     */
    private static void pick(int index) {
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker wheel = find(picker.getWindow().getDecorView(), NumberPicker.class);
        wheel.setValue(index);
        TestHost.tap(picker.getWindow().getDecorView().findViewWithTag("submit"));
    }

    /**
     * A depth-first search in which the view itself is checked first; it returns the first match
     * or null when none is found.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theCertificateIsFetchedWithAreaTypeMonthAndCaptcha() throws Exception {
        realNamed("13520000104");
        ElectronicActivity card = Robolectric.buildActivity(ElectronicActivity.class).setup().get();
        // A card is signed before the certificate screen is opened.
        TestHost.tap(card.findViewById(R.id.btn_bg_electronic_right));
        TestHost.await(() -> pref("signNo").length() == 32);

        ElectronicPrintlnActivity print = Robolectric.buildActivity(ElectronicPrintlnActivity.class).setup().get();
        ImageView captcha = print.findViewById(R.id.img_yzm);
        // print.random is the key the screen sent with its captcha request, so the backend's map
        // shows which answer is expected.
        TestHost.await(() -> captcha.getDrawable() instanceof BitmapDrawable && SocialSecurityArea.captchas.containsKey(print.random));
        TestHost.tap(print.findViewById(R.id.tv_next_btn));
        // Tapping next with no insured area picked only raises this toast.
        assertEquals("请点击并选择参保地", ShadowToast.getTextOfLatestToast());

        TestHost.tap(print.findViewById(R.id.rl_choosesoildplace));
        pick(1);
        assertEquals("桐庐市", ((TextView) print.findViewById(R.id.tv_cbd)).getText().toString());
        TestHost.tap(print.findViewById(R.id.tv_typesoild));
        pick(1);
        assertEquals("企业职工养老保险", ((TextView) print.findViewById(R.id.tv_typesoild)).getText().toString());
        ((EditText) print.findViewById(R.id.et_printlnmonth)).setText("202611");
        ((EditText) print.findViewById(R.id.et_picverification)).setText("0000");
        TestHost.tap(print.findViewById(R.id.tv_next_btn));
        // The wrong captcha "0000" is refused, and the assertion below shows that no activity was
        // started.
        TestHost.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(print).getNextStartedActivity());

        // Tapping the image loads a new captcha; the answer typed next is lowercased, so the check
        // must ignore case.
        TestHost.tap(print.findViewById(R.id.img_yzm));
        TestHost.await(() -> SocialSecurityArea.captchas.containsKey(print.random));
        ((EditText) print.findViewById(R.id.et_picverification)).setText(SocialSecurityArea.captchas.get(print.random).toLowerCase());
        // the default-area radio set and unset again: it shows off, and no default is kept
        ImageView asDefault = print.findViewById(R.id.img_settingdefault);
        TestHost.tap(asDefault);
        TestHost.tap(asDefault);
        // Two taps toggle the radio on and back off, and the off icon is confirmed by its resource
        // id.
        assertEquals(R.drawable.icon_radio_off, shadowOf(asDefault.getDrawable()).getCreatedFromResId());
        TestHost.tap(print.findViewById(R.id.tv_next_btn));
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        TestHost.await(() -> shadowOf(print).peekNextStartedActivity() != null);
        // The key is read as the app spells it; nothing is stored because the default was unset.
        assertEquals("", pref("deafultarea"));
        Intent view = shadowOf(print).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertNotNull(view.getData());
        // The certificate opens as an ACTION_VIEW of an .html page on the service host, named by
        // digits; the backend serves a page for any such path.
        assertTrue(view.getData().toString().matches("http://service.example:18080/Business/ralvivan/certificate/\\d+.html"));
    }
}
