/*
 * Tests topping up an opened green account, from picking an amount on the account screen to each
 * pay channel on OrderPayActivity, against the test backend. Amounts travel in fen: picking 100元
 * sends amt 10000. The server-side account is checked for balance and records after each step.
 * Where the balance is checked it stays as it was, and new orders stay 待支付. Third-party screens
 * are either built from the intent the pay screen starts or reached through a deep link.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.unionpay.uppay.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.wxapi.B2cPaySuccessActivity;

/** The opened account: balance (0304), top up (0226, 0313) and pay (0431, 0306, UnionPay unpaid), records (0113, 0308). */
@RunWith(RobolectricTestRunner.class)
public class GreenAccountTopUpTest {

    @Test
    public void topUpThroughUnionPayStaysUnpaidAndShowsInTheRecords() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000011", 1250);
        GreenAccountActiveActivity account = GreenAccountScreens.show(GreenAccountActiveActivity.class, null);
        // 1250 fen shows as ￥12.50.
        TestHost.await(() -> AppStartTest.texts(account).contains("￥12.50"));
        // The preset buttons take their labels from the server; waiting for 100元 makes sure the
        // tap picks that preset.
        TestHost.await(() -> "100元".equals(((TextView) account.findViewById(R.id.tweentyBtn)).getText().toString()));

        TestHost.tap(account.findViewById(R.id.tweentyBtn));
        TestHost.tap(account.findViewById(R.id.rechargeBtn));
        TestHost.await(() -> shadowOf(account).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(account).getNextStartedActivity();
        // 100 yuan goes out as 10000 fen.
        assertEquals("10000", toPay.getBundleExtra("payfee").getString("amt"));

        OrderPayActivity pay = GreenAccountScreens.show(OrderPayActivity.class, toPay);
        RecyclerView channels = pay.findViewById(R.id.rc_qudao);
        // All five channels are laid out before any is read by position.
        TestHost.await(() -> channels.getAdapter() != null && channels.getChildCount() == 5);
        assertEquals("确认支付￥100.60", ((TextView) pay.findViewById(R.id.bt_pay)).getText().toString());
        // Position 1 is the 银联在线 channel, checked by its label before it is tapped.
        RecyclerView.ViewHolder unionPay = channels.findViewHolderForAdapterPosition(1);
        assertEquals("银联在线", ((TextView) unionPay.itemView.findViewById(R.id.tv_chionpay)).getText().toString());
        TestHost.tap(unionPay.itemView.findViewById(R.id.ar_chionpay));
        TestHost.tap(pay.findViewById(R.id.bt_pay));

        TestHost.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult toUnionPay = shadowOf(pay).getNextStartedActivityForResult();
        // Robolectric does not run the started activity, so the test builds it from the intent and
        // hands its result back to the pay screen itself.
        PayActivity unionPayScreen = Robolectric.buildActivity(PayActivity.class, toUnionPay.intent).setup().get();
        shadowOf(pay).receiveResult(toUnionPay.intent, shadowOf(unionPayScreen).getResultCode(),
                shadowOf(unionPayScreen).getResultIntent());
        // The unpaid result leaves the pay screen open.
        assertFalse(pay.isFinishing());

        GreenAccountArea.Account state = GreenAccountArea.account(user.phonenum);
        assertEquals(1250, state.balance);
        // The newest record is the 100-yuan order, still 待支付, while the balance stays 1250.
        Map<String, String> order = state.records.get(state.records.size() - 1);
        assertEquals("待支付", order.get("transStatus"));
        assertEquals("10000", order.get("tradeAmout"));

        TestHost.tap(account.findViewById(R.id.recordTxt));
        TestHost.await(() -> AppStartTest.texts(account).contains("待支付"));
        List<String> shown = AppStartTest.texts(account);
        // Both the unpaid top-up and the opening 12.50 show as credits.
        assertTrue(shown.contains("+100.00"));
        assertTrue(shown.contains("+12.50"));
    }

    @Test
    public void recordsFilterByTypeAndAnAmountOverTheTopIsRefused() throws Exception {
        GreenAccountScreens.openedUser("13530000012", 95000);
        GreenAccountActiveActivity account = GreenAccountScreens.show(GreenAccountActiveActivity.class, null);
        // 95000 fen is ￥950.00; adding 100 would pass the 1000 ceiling.
        TestHost.await(() -> AppStartTest.texts(account).contains("￥950.00"));
        TestHost.await(() -> "100元".equals(((TextView) account.findViewById(R.id.tweentyBtn)).getText().toString()));
        TestHost.tap(account.findViewById(R.id.tweentyBtn));
        TestHost.tap(account.findViewById(R.id.rechargeBtn));
        assertTrue(CardsHost.dialogTexts().contains("总金额上限不得超过1000"));
        // The refused top-up starts no pay screen.
        assertEquals(null, shadowOf(account).getNextStartedActivity());

        TestHost.tap(account.findViewById(R.id.moreChoose));
        android.app.Dialog other = ShadowDialog.getLatestDialog();
        ((EditText) other.findViewById(R.id.money_edt)).setText("33");
        TestHost.tap(other.findViewById(R.id.submit));
        // 33 is a multiple of neither 5 nor 10, so only a toast answers.
        assertEquals("请输入5或10的倍数", ShadowToast.getTextOfLatestToast());
        ((EditText) other.findViewById(R.id.money_edt)).setText("35");
        TestHost.tap(other.findViewById(R.id.submit));
        assertEquals("35元", ((TextView) account.findViewById(R.id.moreChoose)).getText().toString());
        // 35 is accepted, shown on the button and kept in RechargeFragment.amt as 3500 fen.
        assertEquals("3500", cn.com.ralvivan.usercenter.ui.fragment.RechargeFragment.amt);

        TestHost.tap(account.findViewById(R.id.recordTxt));
        TestHost.await(() -> AppStartTest.texts(account).contains("+950.00"));
        TestHost.tap(account.findViewById(R.id.al_type));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        RecyclerView types = filter.findViewById(R.id.service_list_recyclerview);
        // The type popup lists four entries; position 3, the last, is picked.
        TestHost.await(() -> types.getChildCount() == 4);
        TestHost.tap(types.findViewHolderForAdapterPosition(3).itemView);
        TestHost.tap(filter.findViewById(R.id.bt_query));
        // After the query, the 950.00 top-up is gone and a 退款 text shows.
        TestHost.await(() -> !AppStartTest.texts(account).contains("+950.00"));
        assertTrue(AppStartTest.texts(account).contains("退款"));
    }

    @Test
    public void anAmountPickedBeforeThePresetsArriveIsTheAmountPaid() throws Exception {
        GreenAccountScreens.openedUser("13530000015", 0);
        // The server answers one request at a time; a request held open keeps the presets' reply
        // (0226) back until the user has picked an amount, as on a slow network.
        CountDownLatch release = TestHost.holdServer(TestHost.start());
        GreenAccountActiveActivity account;
        try {
            account = Robolectric.buildActivity(GreenAccountActiveActivity.class).setup().get();
            // A frame attaches the buttons, and only then do they take taps.
            TestHost.await(() -> account.findViewById(R.id.tweentyBtn).isAttachedToWindow());
            TestHost.tap(account.findViewById(R.id.tweentyBtn));
        } finally {
            // This is in finally so the server is released even if a step above throws; a held
            // server would block every later request.
            release.countDown();
        }
        // Recharge is tapped only after the release, when the presets' reply can arrive; the
        // amount sent must still be the 100 picked earlier.
        TestHost.tap(account.findViewById(R.id.rechargeBtn));
        TestHost.await(() -> shadowOf(account).peekNextStartedActivity() != null);
        assertEquals("10000", shadowOf(account).getNextStartedActivity().getBundleExtra("payfee").getString("amt"));
    }

    /** The pay screen for the first amount (50 yuan), its channels shown. */
    private static OrderPayActivity payFiftyYuan() throws Exception {
        GreenAccountActiveActivity account = GreenAccountScreens.show(GreenAccountActiveActivity.class, null);
        // 50元 on fiveBtn means the presets are in; no amount is tapped, so the first one is used.
        TestHost.await(() -> "50元".equals(((TextView) account.findViewById(R.id.fiveBtn)).getText().toString()));
        TestHost.tap(account.findViewById(R.id.rechargeBtn));
        TestHost.await(() -> shadowOf(account).peekNextStartedActivity() != null);
        OrderPayActivity pay = GreenAccountScreens.show(OrderPayActivity.class, shadowOf(account).getNextStartedActivity());
        RecyclerView channels = pay.findViewById(R.id.rc_qudao);
        // Waits for all five channels so callers can reach any of them by position.
        TestHost.await(() -> channels.getChildCount() == 5);
        return pay;
    }

    @Test
    public void alipayAnswersUnpaidWeChatIsAskedAndTheBankPageOpensForCcb() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000013", 0);
        OrderPayActivity pay = payFiftyYuan();
        RecyclerView channels = pay.findViewById(R.id.rc_qudao);

        // No channel is tapped first, so the one selected on opening is used; it answers 支付失败 and
        // the pay screen stays open.
        TestHost.tap(pay.findViewById(R.id.bt_pay));
        TestHost.await(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        TestHost.tap(channels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ar_chionpay));
        TestHost.tap(pay.findViewById(R.id.bt_pay));
        // For the channel at position 2, the only sign of the request is the recharge source
        // stored in UserSp.
        TestHost.await(() -> "greenrecharge".equals(new UserSp(pay).getRechargefrom()));
        assertFalse(pay.isFinishing());

        TestHost.tap(channels.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ar_chionpay));
        TestHost.tap(pay.findViewById(R.id.bt_pay));
        TestHost.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent toBank = shadowOf(pay).getNextStartedActivity();
        // Position 3 starts CCBWebViewActivity.
        assertEquals(CCBWebViewActivity.class.getName(), toBank.getComponent().getClassName());
        GreenAccountArea.Account state = GreenAccountArea.account(user.phonenum);
        // Records follow the three attempts in order: index 2 is the order this page pays, and
        // index 0, from the first attempt, is still 待支付.
        assertTrue(toBank.getStringExtra("url").contains(state.records.get(2).get("merchantSeq")));
        assertEquals(0, state.balance);
        assertEquals("待支付", state.records.get(0).get("transStatus"));
    }

    @Test
    public void bocPaysOnItsPageAndTheReturnLinkClosesThePayScreen() throws Exception {
        GreenAccountScreens.openedUser("13530000014", 0);
        OrderPayActivity pay = payFiftyYuan();
        RecyclerView channels = pay.findViewById(R.id.rc_qudao);
        TestHost.tap(channels.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.ar_chionpay));
        TestHost.tap(pay.findViewById(R.id.bt_pay));
        TestHost.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult toBoc = shadowOf(pay).getNextStartedActivityForResult();
        // Position 4 is started for a result with request code 180.
        assertEquals(180, toBoc.requestCode);
        assertEquals(CHWebViewActivity.class.getName(), toBoc.intent.getComponent().getClassName());
        assertEquals("50.00", toBoc.intent.getStringExtra("orderAmount"));

        Robolectric.buildActivity(B2cPaySuccessActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("zhnbcard://pay?jsonData=%7B%7D"))).setup();
        assertTrue(pay.isFinishing());
        assertTrue(OrderPayActivity.IsCHBack);
    }
}
