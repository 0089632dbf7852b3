/*
 * Runs the green-account manage flows against the test backend, checking each outcome in the
 * server-side account rather than on screen. Each test opens an account for its own phone number
 * and shows the screen under test. For a password change or reset, it first fetches an SMS code
 * from the server through typeSmsCode. A wrong entry is tried before the right one, so the account
 * must stay unchanged after the failure.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;

/** Managing the account: auto-pay (0305), changing (0230, 0201, 0322) and resetting (0323) the pay password. */
@RunWith(RobolectricTestRunner.class)
public class GreenAccountManageTest {

    /**
     * Sets the text directly on a field of the given screen, with no key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** Asks for an SMS code on the screen and types what the server sent. */
    private static void typeSmsCode(Activity screen, BackendServer.User user) throws Exception {
        BackendServer server = TestHost.start();
        // Clearing the stored code first makes the await below wait for the code from this tap,
        // not one left over from an earlier request.
        server.smsCodes.remove(user.phonenum);
        TestHost.tap(screen.findViewById(R.id.getVerifynumBtn));
        TestHost.await(() -> server.smsCodes.containsKey(user.phonenum));
        // The SMS code is typed into the idnumEdt field, the one these screens read it from.
        type(screen, R.id.idnumEdt, server.smsCodes.get(user.phonenum));
    }

    @Test
    public void autoPayTurnsOnWithThePayPasswordOnly() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000021", 0);
        GreenAccountActiveActivity account = GreenAccountScreens.show(GreenAccountActiveActivity.class, null);
        // Waits until the server has received 0304 at a position past the first; lastIndexOf
        // returns -1 until any has arrived.
        TestHost.await(() -> TestHost.start().received.lastIndexOf("0304") > 0);
        TestHost.tap(account.findViewById(R.id.manageTxt));
        Intent toManage = shadowOf(account).getNextStartedActivity();
        // Only the class of the next intent is checked; the manage screen is then built from that
        // same intent.
        assertEquals(GreenAccountManageActivity.class.getName(), toManage.getComponent().getClassName());
        GreenAccountManageActivity manage = GreenAccountScreens.show(GreenAccountManageActivity.class, toManage);

        TestHost.tap(manage.findViewById(R.id.auto_pay_btn));
        GreenAccountScreens.enterPayPassword("000000");
        TestHost.await(() -> CardsHost.dialogTexts().contains("支付密码错误"));
        // A refused password leaves auto-pay off ("0") on the server.
        assertEquals("0", GreenAccountArea.account(user.phonenum).autoPay);

        TestHost.tap(manage.findViewById(R.id.auto_pay_btn));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> "1".equals(GreenAccountArea.account(user.phonenum).autoPay));
        // Turned on from the manage screen, auto-pay takes the amount 500.
        assertEquals("500", GreenAccountArea.account(user.phonenum).autoAmt);
    }

    @Test
    public void autoPayLimitIsPickedAfterThePayPassword() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000024", 0);
        AutoPayLimitActivity limit = GreenAccountScreens.show(AutoPayLimitActivity.class, null);
        // Tapping secLay picks an amount and then asks for the pay password; the assertions expect
        // 30 and auto-pay on.
        TestHost.tap(limit.findViewById(R.id.secLay));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> CardsHost.dialogTexts().contains("设置金额成功"));
        assertEquals("30", GreenAccountArea.account(user.phonenum).autoAmt);
        assertEquals("1", GreenAccountArea.account(user.phonenum).autoPay);
    }

    @Test
    public void payPasswordChangesWithTheSmsCodeAndTheOldOne() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000022", 0);
        GreenAccountManageActivity manage = GreenAccountScreens.show(GreenAccountManageActivity.class, null);
        TestHost.tap(manage.findViewById(R.id.modifyPayPwd));
        RefactPayPwdActivity change = GreenAccountScreens.show(RefactPayPwdActivity.class, shadowOf(manage).getNextStartedActivity());
        typeSmsCode(change, user);
        type(change, R.id.originalEdt, "111111");
        type(change, R.id.newPwdEdt, "246802");
        type(change, R.id.secPwdEdt, "246802");
        TestHost.tap(change.findViewById(R.id.finishBtn));
        // The old password is wrong, so the change is refused.
        TestHost.await(() -> CardsHost.dialogTexts().contains("支付密码错误"));

        // Each attempt needs a fresh SMS code; the new-password fields keep 246802 from the first
        // attempt.
        typeSmsCode(change, user);
        type(change, R.id.originalEdt, GreenAccountScreens.PAY_PWD);
        TestHost.tap(change.findViewById(R.id.finishBtn));
        TestHost.await(() -> CardsHost.dialogTexts().contains("设置成功"));
        assertEquals("246802", GreenAccountArea.account(user.phonenum).payPwd);
    }

    @Test
    public void payPasswordResetsWithTheSmsCodeAndTheIdNumber() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000023", 0);
        GreenAccountManageActivity manage = GreenAccountScreens.show(GreenAccountManageActivity.class, null);
        TestHost.tap(manage.findViewById(R.id.resetPayPwd));
        ResetPayPwdActivity reset = GreenAccountScreens.show(ResetPayPwdActivity.class, shadowOf(manage).getNextStartedActivity());
        TestHost.tap(reset.findViewById(R.id.finishBtn));
        // No await here: the empty-code check answers at once, before any request is sent.
        assertTrue(CardsHost.dialogTexts().contains("验证码不能为空"));

        typeSmsCode(reset, user);
        // This ID number differs from the one openedUser stored, so the reset is refused.
        type(reset, R.id.originalEdt, "330203199001019999");
        type(reset, R.id.newPwdEdt, "864200");
        type(reset, R.id.secPwdEdt, "864200");
        TestHost.tap(reset.findViewById(R.id.finishBtn));
        TestHost.await(() -> CardsHost.dialogTexts().contains("身份证号码与实名信息不符"));

        typeSmsCode(reset, user);
        // The user's own ID number, as set by openedUser.
        type(reset, R.id.originalEdt, user.idnum);
        TestHost.tap(reset.findViewById(R.id.finishBtn));
        TestHost.await(() -> CardsHost.dialogTexts().contains("设置成功"));
        assertEquals("864200", GreenAccountArea.account(user.phonenum).payPwd);
    }
}
