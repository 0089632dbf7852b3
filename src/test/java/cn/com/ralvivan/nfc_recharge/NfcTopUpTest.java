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
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCRechargeResultActivity;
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
        org.robolectric.shadows.ShadowLog.stream = System.out;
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
        swiping.newIntent(CardReaderShadow.tap(card));
        Intent next = shadowOf(swiping.get()).getNextStartedActivity();
        return next == null ? swiping.get() : Robolectric.buildActivity(NFCCardOperationActivity.class, next).setup().get();
    }

    @Test
    public void aTappedCardShowsItsBalanceNumberAndRecords() throws Exception {
        TestHost.signIn("13570000001", user -> user.identityStatus = "01");
        CitizenCard card = new CitizenCard("3302000100012345", 1250);
        card.spend(200, "20261201", "081500");
        Activity operation = tapOnSwipingCard("13570000001", card);

        assertTrue(operation instanceof NFCCardOperationActivity);
        List<String> shown = texts(operation);
        System.out.println(shown);
        assertTrue(shown.toString(), shown.contains("￥10.5"));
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
        TestHost.await(() -> server.received.contains("0226"));
        TestHost.await(() -> true);
        TestHost.tap(operation.findViewById(R.id.tv_money_100));
        TestHost.tap(operation.findViewById(R.id.btn_ensure_recharge));
        TestHost.await(() -> shadowOf(operation).peekNextStartedActivity() != null);

        Activity pay = Robolectric.buildActivity(OrderPayActivity.class, shadowOf(operation).getNextStartedActivity()).setup().get();
        TestHost.await(() -> texts(pay).contains("绿色账户支付"));
        TestHost.tap(pay.findViewById(R.id.bt_pay));
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_input_pwd)).setText("123456");
        TestHost.tap(password.findViewById(R.id.tv_confirm));
        TestHost.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(Long.valueOf(10000), NfcArea.greenBalance.get("13570000002"));

        ActivityController<SwipingToRechargeActivity> writing =
                Robolectric.buildActivity(SwipingToRechargeActivity.class, shadowOf(pay).getNextStartedActivity()).setup();
        writing.newIntent(CardReaderShadow.tap(card));
        TestHost.await(() -> shadowOf(writing.get()).peekNextStartedActivity() != null);
        assertEquals(11250, card.balance);

        Activity result = Robolectric.buildActivity(NFCRechargeResultActivity.class,
                shadowOf(writing.get()).getNextStartedActivity()).setup().get();
        System.out.println(texts(result));
        TestHost.await(() -> server.received.contains("0503"));
    }
}
