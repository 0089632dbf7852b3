package cn.com.ralvivan.nfc_recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import backend.NfcArea;
import card.CitizenCard;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.nfc_recharge.db.DbImp;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCCardOperationActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCHistoryRecordActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCRechargeResultActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCRegisterActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCTradeRecordActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.OrderPayActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingToRechargeActivity;

/** NFC top-up: a stand-in card tapped on the phone, read, topped up and confirmed with the server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CardReaderShadow.class)
public class NfcTopUpTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
        // a tap made on a page that is never shown (RechargeFragment clicks its first amount
        // before its view is attached) leaves ButterKnife's shared debouncer waiting for that page
        org.robolectric.util.ReflectionHelpers.setStaticField(
                butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // the white list (0501) comes with the app's start
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.await(() -> DbImp.getInstance(main).queryWhiteCardInfo("a1", "b1") != null);
    }

    private static List<String> texts(Activity activity) {
        return AppStartTest.texts(activity.getWindow().getDecorView());
    }

    /** SwipingCardActivity as the home screen's app grid starts it, and a card tapped on it. */
    private static Activity tapOnSwipingCard(String phone, CitizenCard card) throws Exception {
        Intent start = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SwipingCardActivity.class)
                .putExtra("userName", phone).putExtra("isLogin", phone != null).putExtra("context", MainActivity.class);
        ActivityController<SwipingCardActivity> swiping = Robolectric.buildActivity(SwipingCardActivity.class, start).setup();
        if (card != null) {
            swiping.newIntent(CardReaderShadow.tap(card));
        }
        Intent next = shadowOf(swiping.get()).getNextStartedActivity();
        if (next == null) {
            return swiping.get();
        }
        BackendServer server = TestHost.start();
        int asked = Collections.frequency(server.received, "0226");
        Activity operation = Robolectric.buildActivity(NFCCardOperationActivity.class, next).setup().get();
        // the amounts (0226) have come, and the first amount's tap (made before the page was shown) is done
        TestHost.await(() -> Collections.frequency(server.received, "0226") > asked);
        TestHost.await(() -> true);
        return operation;
    }

    @Test
    public void aTappedCardShowsItsBalanceNumberAndRecords() throws Exception {
        TestHost.signIn("13570000001", user -> user.identityStatus = "01");
        CitizenCard card = new CitizenCard("3302000100012345", 1250);
        card.spend(200, "20261201", "081500");
        Activity operation = tapOnSwipingCard("13570000001", card);

        assertTrue(operation instanceof NFCCardOperationActivity);
        assertTrue(texts(operation).toString(), texts(operation).contains("￥10.5"));

        TestHost.tap(operation.findViewById(R.id.tv_right_title_text));
        Activity records = Robolectric.buildActivity(NFCTradeRecordActivity.class,
                shadowOf(operation).getNextStartedActivity()).setup().get();
        TestHost.await(() -> texts(records).contains("¥2.00"));
        assertTrue(texts(operation).toString(), texts(operation).contains("100元"));
    }

    @Test
    public void aTopUpPaidFromTheGreenAccountIsWrittenOntoTheCard() throws Exception {
        TestHost.signIn("13570000002", user -> {
            user.identityStatus = "01";
            user.greenStatus = "00";
        });
        NfcArea.greenBalance.put("13570000002", 20000L);
        CitizenCard card = new CitizenCard("3302000100012346", 1250);
        Activity operation = tapOnSwipingCard("13570000002", card);
        Activity pay = orderPay(operation, R.id.tv_money_100);
        TestHost.await(() -> texts(pay).contains("绿色账户支付"));
        payWithPassword(pay);
        TestHost.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(Long.valueOf(10000), NfcArea.greenBalance.get("13570000002"));

        ActivityController<SwipingToRechargeActivity> writing =
                Robolectric.buildActivity(SwipingToRechargeActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        writing.newIntent(CardReaderShadow.tap(card));
        TestHost.await(() -> shadowOf(writing.get()).peekNextStartedActivity() != null);
        assertEquals(11250, card.balance);

        Activity result = Robolectric.buildActivity(NFCRechargeResultActivity.class,
                shadowOf(writing.get()).getNextStartedActivity()).setup().get();
        assertTrue(texts(result).toString(), texts(result).contains("¥112.5"));
        TestHost.await(() -> server.received.contains("0503"));
        TestHost.tap(result.findViewById(R.id.tv_right_title_text));
        Activity history = Robolectric.buildActivity(NFCHistoryRecordActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        TestHost.await(() -> texts(history).contains("充值成功") && texts(history).contains("¥100.00"));
    }

    /** From the card operation screen: amount 100, 确认充值, to the order pay screen. */
    private static Activity orderPay(Activity operation, int amount) throws Exception {
        TestHost.tap(operation.findViewById(amount));
        TestHost.tap(operation.findViewById(R.id.btn_ensure_recharge));
        TestHost.await(() -> shadowOf(operation).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(OrderPayActivity.class, shadowOf(operation).getNextStartedActivity()).setup().get();
    }

    private static void payWithPassword(Activity pay) throws Exception {
        TestHost.tap(pay.findViewById(R.id.bt_pay));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_input_pwd)).setText("123456");
        TestHost.tap(password.findViewById(R.id.tv_confirm));
    }

    private static List<String> dialogTexts() {
        return AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void aPaidOrderWaitsForItsOwnCardAndShowsAsUnfinished() throws Exception {
        TestHost.signIn("13570000003", user -> {
            user.identityStatus = "01";
            user.greenStatus = "00";
        });
        NfcArea.greenBalance.put("13570000003", 5000L);
        CitizenCard card = new CitizenCard("3302000100012347", 0);
        Activity pay = orderPay(tapOnSwipingCard("13570000003", card), R.id.tv_money_50);
        TestHost.await(() -> texts(pay).contains("绿色账户支付"));
        payWithPassword(pay);
        TestHost.await(() -> shadowOf(pay).peekNextStartedActivity() != null);

        ActivityController<SwipingToRechargeActivity> writing =
                Robolectric.buildActivity(SwipingToRechargeActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        CitizenCard other = new CitizenCard("3302000100019999", 0);
        writing.newIntent(CardReaderShadow.tap(other));
        TestHost.await(() -> dialogTexts().contains("请贴尾号为2347的卡"));
        assertEquals(0, other.balance);

        Activity again = tapOnSwipingCard("13570000003", null);
        TestHost.await(() -> dialogTexts().contains("存在未完结的充值订单，请及时处理"));
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit));
        Activity history = Robolectric.buildActivity(NFCHistoryRecordActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        TestHost.await(() -> texts(history).contains("待写卡"));
    }

    @Test
    public void aCardIsReadOnlyWhenUnlockedInDateAndOnTheWhiteList() throws Exception {
        CitizenCard locked = new CitizenCard("3302000100012348", 0);
        locked.locked = true;
        tapOnSwipingCard(null, locked);
        assertTrue(dialogTexts().contains("卡片已锁定"));

        CitizenCard expired = new CitizenCard("3302000100012349", 0);
        expired.validDate = "20200101";
        tapOnSwipingCard(null, expired);
        assertTrue(dialogTexts().contains("卡片已过有效期"));

        CitizenCard foreign = new CitizenCard("3302000100012350", 0);
        foreign.mainType = "c3";
        tapOnSwipingCard(null, foreign);
        assertTrue(dialogTexts().contains("抱歉，此卡未开通查询充值功能"));

        Activity swiping = tapOnSwipingCard(null, null);
        TestHost.tap(swiping.findViewById(R.id.tv_right_title_text));
        assertTrue(dialogTexts().contains("您还未登录"));
    }

    @Test
    public void aTopUpNeedsRealNameGreenAccountAndRoomUnderTheCardsLimit() throws Exception {
        TestHost.signIn("13570000004", user -> user.identityStatus = "00");
        Activity operation = tapOnSwipingCard("13570000004", new CitizenCard("3302000100012351", 0));
        TestHost.tap(operation.findViewById(R.id.btn_ensure_recharge));
        assertTrue(dialogTexts().contains("请先进行实名登记"));

        TestHost.signIn("13570000005", user -> user.identityStatus = "01");
        operation = tapOnSwipingCard("13570000005", new CitizenCard("3302000100012352", 0));
        TestHost.tap(operation.findViewById(R.id.btn_ensure_recharge));
        assertTrue(dialogTexts().contains("请先激活绿色账户"));

        TestHost.signIn("13570000006", user -> {
            user.identityStatus = "01";
            user.greenStatus = "00";
        });
        operation = tapOnSwipingCard("13570000006", new CitizenCard("3302000100012353", 99000));
        TestHost.tap(operation.findViewById(R.id.btn_ensure_recharge));
        assertTrue(dialogTexts().contains("超过卡片1000元充值上限"));
    }

    @Test
    public void withTooLittleInTheGreenAccountTheTopUpGoesToAPayChannelThatAnswersUnpaid() throws Exception {
        TestHost.signIn("13570000007", user -> {
            user.identityStatus = "01";
            user.greenStatus = "00";
        });
        NfcArea.greenBalance.put("13570000007", 1000L);
        Activity pay = orderPay(tapOnSwipingCard("13570000007", new CitizenCard("3302000100012354", 0)), R.id.tv_money_50);
        TestHost.await(() -> texts(pay).contains("余额不足，绿色账户充值50元"));
        assertTrue(texts(pay).toString(), texts(pay).contains("确认支付￥50.00"));
        payWithPassword(pay);
        TestHost.await(() -> server.received.contains("0306"));
        TestHost.await(() -> shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getShownToasts().size() > 0);
        assertEquals(Long.valueOf(1000), NfcArea.greenBalance.get("13570000007"));
        assertEquals(null, shadowOf(pay).peekNextStartedActivity());
    }

    @Test
    public void nfcRegisterTakesTheCodeItWasSent() throws Exception {
        NFCRegisterActivity register = Robolectric.buildActivity(NFCRegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.userInputEdt)).setText("13570000008");
        TestHost.tap(register.findViewById(R.id.getVerifynumBtn));
        TestHost.await(() -> server.smsCodes.containsKey("13570000008"));
        String code = server.smsCodes.get("13570000008");
        ((EditText) register.findViewById(R.id.pwdInputEdt)).setText("abc123");
        ((android.widget.CheckBox) register.findViewById(R.id.checkImg)).setChecked(true);

        ((EditText) register.findViewById(R.id.idnumEdt)).setText(code.equals("0000") ? "0001" : "0000");
        TestHost.tap(register.findViewById(R.id.finishBtn));
        TestHost.await(() -> server.received.lastIndexOf("0202") > server.received.lastIndexOf("0201"));
        assertTrue(!server.users.containsKey("13570000008"));

        ((EditText) register.findViewById(R.id.idnumEdt)).setText(code);
        TestHost.tap(register.findViewById(R.id.finishBtn));
        TestHost.await(() -> server.users.containsKey("13570000008"));
    }
}
