/*
 * Tests refunds of the green-account balance against the test backend. Balances are kept in fen
 * and the screens show yuan, so an amount typed as 12.34 moves 1234 fen. Each test opens an
 * account with a known balance and reaches a refund screen. It then waits for the limit in the
 * amount hint, which shows the balance has arrived. Finally it checks the server's balance and
 * withdrawal list after the pay password.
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
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;

/** Refunds of the balance: the refund tabs (0000), the refund itself (0311) and its records (0312). */
@RunWith(RobolectricTestRunner.class)
public class GreenAccountRefundTest {

    /**
     * Sets field text directly, without key events.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field)).setText(text);
    }

    /** The refund screen, as the manage screen opens it once the refund tabs (0000) are known. */
    private static WithdrawNewActivity refundScreen() throws Exception {
        GreenAccountManageActivity manage = GreenAccountScreens.show(GreenAccountManageActivity.class, null);
        TestHost.tap(manage.findViewById(R.id.withDraw));
        // The refund screen is started after the 0000 reply, not on the tap, so the test polls for
        // it before taking the intent.
        TestHost.await(() -> shadowOf(manage).peekNextStartedActivity() != null);
        return GreenAccountScreens.show(WithdrawNewActivity.class, shadowOf(manage).getNextStartedActivity());
    }

    @Test
    public void refundToABankCardLowersTheBalanceAndShowsInTheRefundRecords() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000031", 3000);
        WithdrawNewActivity refund = refundScreen();
        // 3000 fen shows as 30.0 in the hint; the 银行卡退款 text confirms the bank-card tab.
        TestHost.await(() -> AppStartTest.texts(refund).contains("银行卡退款")
                && ((EditText) refund.findViewById(R.id.et_amt)).getHint().toString().contains("30.0"));

        type(refund, R.id.et_input_username, "张三");
        type(refund, R.id.et_input_cardnum, "6217000010001234567");
        type(refund, R.id.et_amt, "40");
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        // 40 yuan is over the 30.0 balance; the check needs no reply, so the dialog is there
        // without waiting.
        assertTrue(CardsHost.dialogTexts().contains("金额超过绿色账户余额"));

        type(refund, R.id.et_amt, "12.34");
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> CardsHost.dialogTexts().contains("退款成功，预计3-7个工作日到账，请到退款列表中查看退款进度"));
        GreenAccountArea.Account account = GreenAccountArea.account(user.phonenum);
        // 12.34 yuan is 1234 fen, leaving 1766.
        assertEquals(3000 - 1234, account.balance);
        Map<String, String> withdrawal = account.withdrawals.get(0);
        assertEquals("6217000010001234567", withdrawal.get("payAccount"));
        // The withdrawal keeps the card number and the bank name CCB.
        assertEquals("CCB", withdrawal.get("payBankName"));

        // The success dialog's registerTxt starts the refund records screen.
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.registerTxt));
        Intent toRecords = shadowOf(refund).getNextStartedActivity();
        WithdrawRecordActivity records = GreenAccountScreens.show(WithdrawRecordActivity.class, toRecords);
        TestHost.await(() -> AppStartTest.texts(records).contains("12.34"));
        // The new refund is listed with its amount and as 处理中.
        assertTrue(AppStartTest.texts(records).contains("处理中"));
    }

    @Test
    public void aWrongPayPasswordRefundsNothing() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000032", 500);
        WithdrawNewActivity refund = refundScreen();
        // 500 fen shows as 5.0; getHint is null until it is set, hence the first check.
        TestHost.await(() -> ((EditText) refund.findViewById(R.id.et_amt)).getHint() != null
                && ((EditText) refund.findViewById(R.id.et_amt)).getHint().toString().contains("5.0"));
        type(refund, R.id.et_input_username, "张三");
        type(refund, R.id.et_input_cardnum, "6217000010001234567");
        type(refund, R.id.et_amt, "5");
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        GreenAccountScreens.enterPayPassword("123123");
        TestHost.await(() -> CardsHost.dialogTexts().contains("支付密码错误"));
        // A refused password changes neither the balance nor the withdrawal list.
        assertEquals(500, GreenAccountArea.account(user.phonenum).balance);
        assertTrue(GreenAccountArea.account(user.phonenum).withdrawals.isEmpty());
    }

    @Test
    public void theOtherWayRefundsToAlipay() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000033", 800);
        WithdrawNewActivity refund = refundScreen();
        TestHost.tap(refund.findViewById(R.id.tv_other_way));
        WithdrawAlipayActivity alipay = GreenAccountScreens.show(WithdrawAlipayActivity.class, shadowOf(refund).getNextStartedActivity());
        // Waits for a 0304 received after the last 0000, so the Alipay screen's own balance
        // request has reached the server. Both indexes are -1 before anything arrives, which keeps
        // the wait going.
        TestHost.await(() -> TestHost.start().received.lastIndexOf("0304") > TestHost.start().received.lastIndexOf("0000"));
        type(alipay, R.id.et_input_username, "张三");
        type(alipay, R.id.et_input_cardnum, "zhangsan@example.com");
        // Withdraw-all fills in the whole balance, 800 fen, so nothing is left.
        TestHost.tap(alipay.findViewById(R.id.bt_withdraw_all));
        TestHost.tap(alipay.findViewById(R.id.bt_confirm));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        // Matches within the joined dialog texts, since only the start of the message is given.
        TestHost.await(() -> CardsHost.dialogTexts().toString().contains("退款成功"));
        GreenAccountArea.Account account = GreenAccountArea.account(user.phonenum);
        assertEquals(0, account.balance);
        assertEquals("alipay", account.withdrawals.get(0).get("payBankName"));
        assertEquals("zhangsan@example.com", account.withdrawals.get(0).get("payAccount"));
    }

    @Test
    public void theBankCardRefundScreenRefundsAPartOfTheBalance() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000034", 1000);
        // Built with no intent, straight onto the bank-card refund screen.
        WithdrawActivity refund = GreenAccountScreens.show(WithdrawActivity.class, null);
        // the balance is in once its limit shows: the request's arrival at the server is not its answer
        TestHost.await(() -> ((EditText) refund.findViewById(R.id.et_amt)).getHint() != null
                && ((EditText) refund.findViewById(R.id.et_amt)).getHint().toString().contains("10.0"));
        type(refund, R.id.et_input_username, "张三");
        type(refund, R.id.et_input_cardnum, "6217000010001234567");
        type(refund, R.id.et_amt, "2.5");
        TestHost.tap(refund.findViewById(R.id.bt_confirm));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> CardsHost.dialogTexts().toString().contains("退款成功"));
        // 2.5 yuan is 250 fen, so 1000 − 250 leaves 750.
        assertEquals(750, GreenAccountArea.account(user.phonenum).balance);
        assertEquals("CCB", GreenAccountArea.account(user.phonenum).withdrawals.get(0).get("payBankName"));
    }
}
