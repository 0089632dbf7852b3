package cn.com.ralvivan.about_bd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.ChargeCardListActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountScreens;
import cn.com.ralvivan.usercenter.ui.OrderPayActivity2;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Top-up points: pay online for a bound card's top-up, to load at a top-up point; the orders and their cancelling. */
@RunWith(RobolectricTestRunner.class)
public class BDChargeTest {

    private static UserHttpManager manager() {
        return new UserHttpManager(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()));
    }

    @Test
    public void topUpABoundCardLeadsToPayment() throws Exception {
        CardsHost.signIn("13540000005");
        CardsHost.bindCard("13540000005", CardsHost.OWN_CARD);
        NewCardActivity bag = Robolectric.buildActivity(NewCardActivity.class).setup().get();
        RecyclerView list = bag.findViewById(R.id.lv_cardbag);
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        CardsHost.tapText(list, "市民卡");
        CardsHost.tapText(list, "补登充值");
        BDChargeActivity charge = CardsHost.next(bag, BDChargeActivity.class).get();
        View screen = charge.getWindow().getDecorView();
        TestHost.await(() -> CardsHost.texts(screen).contains("100元"));

        CardsHost.tapText(screen, "100元");
        TestHost.tap(charge.findViewById(R.id.bt_recharge));
        TestHost.await(() -> shadowOf(charge).peekNextStartedActivity() != null);
        Intent pay = shadowOf(charge).getNextStartedActivity();
        assertEquals(OrderPayActivity2.class.getName(), pay.getComponent().getClassName());
        assertEquals("100", pay.getStringExtra("rechargeMoney"));
        assertEquals(CardsHost.OWN_CARD, pay.getStringExtra("balance"));
        // the card paid for is kept among the saved cards
        RecyclerView saved = charge.findViewById(R.id.rc_bd_cardlist);
        TestHost.await(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1);

        java.util.List<String> received = TestHost.start().received;
        int before = received.size();
        GreenAccountArea.Account account = GreenAccountArea.account("13540000005");
        account.payPwd = "135790";
        account.balance = 15000;
        OrderPayActivity2 order = Robolectric.buildActivity(OrderPayActivity2.class, pay).setup().get();
        assertTrue(CardsHost.texts(order.getWindow().getDecorView()).contains("确认支付￥100元"));
        // its balance (0304) and channel (0431) queries are answered before the next test
        TestHost.await(() -> received.subList(before, received.size()).containsAll(java.util.Arrays.asList("0304", "0431")));
        // paid from the green account with its own pay password only
        payWith(order, "123456");
        TestHost.await(() -> CardsHost.dialogTexts().contains("支付密码错误"));
        assertEquals(15000, account.balance);
        payWith(order, "135790");
        TestHost.await(() -> account.balance == 5000);
        for (int i = 0; i < 10; i++) {
            TestHost.await(() -> true);
        }
    }

    @Test
    public void aTopUpPaidThroughUnionPayThenPaysTheCardOrder() throws Exception {
        GreenAccountScreens.openedUser("13540000007", 2000);
        GreenAccountArea.Account account = GreenAccountArea.account("13540000007");
        Intent pay = new Intent();
        pay.putExtra("rechargeMoney", "100");
        pay.putExtra("cardType", "03");
        pay.putExtra("balance", CardsHost.OWN_CARD);
        pay.putExtra("isBDcharge", 1);
        ActivityController<OrderPayActivity2> controller = Robolectric.buildActivity(OrderPayActivity2.class, pay).setup();
        OrderPayActivity2 order = controller.get();
        // 20 yuan is short of 100, so the channels are offered
        RecyclerView channels = order.findViewById(R.id.rc_qudao);
        TestHost.await(() -> channels.getAdapter() != null && channels.getChildCount() == 5);
        TestHost.tap(channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ar_chionpay));
        payWith(order, GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> shadowOf(order).peekNextStartedActivity() != null);
        ShadowActivity.IntentForResult toUnionPay = shadowOf(order).getNextStartedActivityForResult();

        // UnionPay pays the 100 yuan into the green account and answers success
        account.balance += 10000;
        controller.pause();
        shadowOf(order).receiveResult(toUnionPay.intent, Activity.RESULT_OK,
                new Intent().putExtra("pay_result", "success"));
        controller.resume();
        TestHost.await(() -> account.balance == 2000);
    }

    private static void payWith(OrderPayActivity2 order, String password) {
        TestHost.tap(order.findViewById(R.id.bt_pay));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_pwd)).setText(password);
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void cardNumberRulesAndAnOpenOrderPerCard() throws Exception {
        CardsHost.signIn("13540000006");
        BDChargeActivity charge = Robolectric.buildActivity(BDChargeActivity.class).setup().get();
        View screen = charge.getWindow().getDecorView();
        EditText number = charge.findViewById(R.id.edt_value_bd);
        TestHost.await(() -> CardsHost.texts(screen).contains("50元"));
        for (String wrong : new String[]{"1234567", "4881000000000011", "3301000000000000012", "12345678901234567890"}) {
            number.setText(wrong);
            TestHost.tap(charge.findViewById(R.id.bt_recharge));
            assertEquals(wrong, "卡号不正确，请确认后输入", CardsHost.dialogTexts().get(0));
            ShadowDialog.getLatestDialog().dismiss();
        }
        number.setText(CardsHost.OWN_CARD);
        TestHost.tap(charge.findViewById(R.id.bt_recharge));
        assertTrue(CardsHost.dialogTexts().contains("请选择充值金额"));
        ShadowDialog.getLatestDialog().dismiss();

        // an order paid for this card and not yet loaded: no second one, until it is cancelled
        java.util.List<String> received = TestHost.start().received;
        int before = received.size();
        GreenAccountArea.account("13540000006").payPwd = "123456";
        GreenAccountArea.account("13540000006").balance = 5000;
        manager().BDCharge("13540000006", "5000", CardsHost.OWN_CARD, "123456");
        TestHost.await(() -> received.subList(before, received.size()).contains("1103"));
        TestHost.await(() -> GreenAccountArea.account("13540000006").balance == 0);
        new UserSp(charge).setOpenBoardRecharge("01");
        ChargeCardListActivity orders = Robolectric.buildActivity(ChargeCardListActivity.class).setup().get();
        View orderScreen = orders.getWindow().getDecorView();
        TestHost.await(() -> CardsHost.texts(orderScreen).contains("待补登"));
        assertTrue(CardsHost.texts(orderScreen).contains("50.0元"));
        int asked = received.size();
        BDChargeActivity again = Robolectric.buildActivity(BDChargeActivity.class).setup().get();
        // its orders (1105) and saved cards (0225) are in before the tap
        TestHost.await(() -> received.subList(asked, received.size()).containsAll(java.util.Arrays.asList("1105", "0225"))
                && CardsHost.texts(again.getWindow().getDecorView()).contains("50元"));
        for (int i = 0; i < 10; i++) {
            TestHost.await(() -> true);
        }
        ((EditText) again.findViewById(R.id.edt_value_bd)).setText(CardsHost.OWN_CARD);
        CardsHost.tapText(again.getWindow().getDecorView(), "50元");
        TestHost.tap(again.findViewById(R.id.bt_recharge));
        assertTrue(CardsHost.dialogTexts().contains("此卡已存在补登交易"));

        CardsHost.tapText(orderScreen, "撤销");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input_pwd)).setText("123456");
        CardsHost.tapDialogText("确定");
        TestHost.await(() -> CardsHost.dialogTexts().contains("撤销成功"));
        CardsHost.tapDialogText("确定");
        assertTrue(CardsHost.texts(orderScreen).contains("已撤销"));
        // the order paid 50 yuan, and its cancelling gave them back
        assertEquals(5000, GreenAccountArea.account("13540000006").balance);
    }
}
