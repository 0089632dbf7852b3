/*
 * Drives the green account's close, upgrade and refund screens under Robolectric against the
 * in-process backend, asserting both the text on screen and the server-side account state. Each
 * test first uses the user helper to seed a signed-in user with a balance and a deposit record. It
 * then opens the manage screen, waits for its first reply and follows each started Intent into the
 * next screen through the show helper. The server's user and account objects are read and changed
 * directly, so a test can preset a status such as an earlier close request before the screens
 * load.
 */
package cn.com.ralvivan.account_update;

import static cn.com.ralvivan.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.usercenter.ui.GreenAccountManageActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountScreens;

/** Closing the green account (0113 ZXTS, 0426, 0429) and upgrading it (0113 ZHSJXZ, 0424). */
@RunWith(RobolectricTestRunner.class)
public class AccountCloseAndUpgradeTest {

    /**
     * Seeds a signed-in user whose green status is "00", with the pay password set and the balance
     * booked as a "+" record. For example, a balance of 2050 appears on screen as 20.50 and in the
     * refund records as +20.50.
     */
    private static BackendServer.User user(String phone, String identityStatus, long balance) throws Exception {
        BackendServer.User user = TestHost.signIn(phone, u -> {
            u.identityStatus = identityStatus;
            u.greenStatus = "00";
        });
        GreenAccountArea.Account account = GreenAccountArea.account(phone);
        account.payPwd = "135790";
        // The deposit is recorded as well as assigned, so the refund records list an incoming
        // entry next to the later refund.
        GreenAccountArea.record(account, "01", balance, "+", "成功");
        account.balance = balance;
        return user;
    }

    private static <T extends Activity> T show(Class<T> screen, Intent intent) throws Exception {
        return GreenAccountScreens.show(screen, intent);
    }

    private static GreenAccountManageActivity moreSettings() throws Exception {
        // A null Intent opens the screen with no extras.
        GreenAccountManageActivity manage = show(GreenAccountManageActivity.class, null);
        // 0113's answer is in once the screen holds its days: the request's arrival at the server is not its answer
        TestHost.await(() -> ReflectionHelpers.getField(manage, "days") != null);
        // Opening the more-settings panel is what exposes the close and upgrade entries tapped by
        // the tests.
        TestHost.tap(manage.findViewById(R.id.rl_more_setting_click));
        return manage;
    }

    @Test
    public void closingFreezesTheAccountAndShowsTheRefundToCome() throws Exception {
        BackendServer.User user = user("13530000041", "01", 2050);
        GreenAccountManageActivity manage = moreSettings();
        TestHost.tap(manage.findViewById(R.id.tv_logoff_account));
        assertTrue(CardsHost.dialogTexts().toString().contains("预计7个工作日后完成注销审批"));
        CardsHost.tapDialogText("申请注销");
        // The status change is awaited before the started activity because both follow the
        // asynchronous close reply.
        TestHost.await(() -> "05".equals(user.greenStatus));
        TestHost.await(() -> shadowOf(manage).peekNextStartedActivity() != null);

        // The finish screen is built from the exact Intent the manage screen started, so its
        // extras come from the close flow.
        AccountFinishActivity closing = show(AccountFinishActivity.class, shadowOf(manage).getNextStartedActivity());
        // Waits for the refund estimate because it arrives in a later reply: a balance of 2050 is
        // expected as 20.50元.
        TestHost.await(() -> texts(closing).contains("预计可退余额：20.50元"));
        assertTrue(texts(closing).contains("预计7个工作日完成"));
        assertTrue(texts(closing).contains("注销审批中..."));
    }

    @Test
    public void closingTwiceIsRefused() throws Exception {
        BackendServer.User user = user("13530000042", "01", 0);
        // The status is preset to the value a first close leaves behind, so this request is the
        // second one.
        user.greenStatus = "05";
        GreenAccountManageActivity manage = moreSettings();
        TestHost.tap(manage.findViewById(R.id.tv_logoff_account));
        CardsHost.tapDialogText("申请注销");
        TestHost.await(() -> CardsHost.dialogTexts().contains("绿色账户未激活或已申请注销"));
        // Nothing may be started when the server refuses, so the refusal has to stay in a dialog
        // on the manage screen.
        assertEquals(null, shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void upgradeAfterTheTermsExtendsTheAccountOnce() throws Exception {
        // An identity status of "10" is used here, unlike the "01" of the close tests.
        BackendServer.User user = user("13530000043", "10", 0);
        GreenAccountManageActivity manage = moreSettings();
        TestHost.tap(manage.findViewById(R.id.tv_update_account));
        AccountUpdateActivity terms = show(AccountUpdateActivity.class, shadowOf(manage).getNextStartedActivity());
        TestHost.tap(terms.findViewById(R.id.tv_go_update));
        // Without the terms box checked, the go button must start no screen.
        assertEquals(null, shadowOf(terms).getNextStartedActivity());
        ((CheckBox) terms.findViewById(R.id.chosencImg)).setChecked(true);
        TestHost.tap(terms.findViewById(R.id.tv_go_update));

        AccountUpdateAllowActivity allow = show(AccountUpdateAllowActivity.class, shadowOf(terms).getNextStartedActivity());
        ListView policy = allow.findViewById(R.id.lv_updateallow);
        // Both the adapter and the policy text are awaited, since the list is filled only after
        // its content arrives.
        TestHost.await(() -> policy.getAdapter() != null && texts(allow).contains("1.升级后账户余额上限提高至5000元"));
        TestHost.tap(allow.findViewById(R.id.tv_go_update));
        TestHost.await(() -> shadowOf(allow).peekNextStartedActivity() != null);
        assertTrue(GreenAccountArea.account(user.phonenum).upgraded);
        // A successful upgrade also finishes the terms screen behind the allow screen.
        assertTrue(terms.isFinishing());
        AccountUpdateResultActivity result = show(AccountUpdateResultActivity.class, shadowOf(allow).getNextStartedActivity());
        assertTrue(texts(result).contains("已经拓展成中银通账户!"));

        // Opens a fresh allow screen with no Intent for the already upgraded account, to check
        // that a second upgrade is refused.
        AccountUpdateAllowActivity again = show(AccountUpdateAllowActivity.class, null);
        TestHost.tap(again.findViewById(R.id.tv_go_update));
        TestHost.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        AccountUpdateResultActivity refused = show(AccountUpdateResultActivity.class, shadowOf(again).getNextStartedActivity());
        assertTrue(texts(refused).contains("失败原因：账户已升级"));
        // A refusal result screen stays open rather than finishing itself.
        assertFalse(refused.isFinishing());
    }

    @Test
    public void refundOfTheWholeBalanceGoesToAlipayAndShowsInTheRefundRecords() throws Exception {
        BackendServer.User user = user("13530000044", "01", 2050);
        user.greenStatus = "05";
        // The balance is read only after the screen's query returns, so its text is awaited before
        // any tap.
        TuiKuanActivity refund = show(TuiKuanActivity.class, null);
        TestHost.await(() -> texts(refund).contains("20.50"));
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        // An empty refund account is caught before any request goes out and is reported as a
        // toast.
        assertEquals("退款账号不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) refund.findViewById(R.id.et_bank)).setText("zhangsan@example.com");
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        CardsHost.tapDialogText("确定");
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> CardsHost.dialogTexts().toString().contains("退款成功"));
        GreenAccountArea.Account account = GreenAccountArea.account(user.phonenum);
        // The whole balance is refunded, so 2050 goes to 0 and the first withdrawal carries the
        // Alipay bank name.
        assertEquals(0, account.balance);
        assertEquals("alipay", account.withdrawals.get(0).get("payBankName"));

        CardsHost.tapDialogText("确定");
        AccountFinishActivity result = show(AccountFinishActivity.class, shadowOf(refund).getNextStartedActivity());
        // The finish screen shows the refund account exactly as the server stored it in the first
        // withdrawal.
        TestHost.await(() -> texts(result).contains("退款账号：" + account.withdrawals.get(0).get("payAccount")));
        assertTrue(texts(result).contains("预计可退余额：0.00元"));

        TestHost.tap(refund.findViewById(R.id.tv_right_text));
        TuiKuanRecordActivity records = show(TuiKuanRecordActivity.class, shadowOf(refund).getNextStartedActivity());
        // Both entries are expected: the refund as -20.50 and the deposit booked by the user
        // helper as +20.50.
        TestHost.await(() -> texts(records).contains("-20.50"));
        assertTrue(texts(records).contains("+20.50"));
    }

    @Test
    public void anAlipayAccountIsRefundedToAsTyped() throws Exception {
        BackendServer.User user = user("13530000045", "01", 1000);
        user.greenStatus = "05";
        TuiKuanActivity refund = show(TuiKuanActivity.class, null);
        TestHost.await(() -> texts(refund).contains("10.00"));
        ((EditText) refund.findViewById(R.id.et_bank)).setText("13800001111");
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        CardsHost.tapDialogText("确定");
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> CardsHost.dialogTexts().toString().contains("退款成功"));
        assertEquals("13800001111", GreenAccountArea.account(user.phonenum).withdrawals.get(0).get("payAccount"));
    }
}
