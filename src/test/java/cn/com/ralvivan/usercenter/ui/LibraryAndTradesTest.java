/*
 * Drives the green-account library and trade-history screens against the in-process backend. The
 * first test checks that the library screen turns away a card number with a bad check digit, and
 * that it binds one built by IDCard.CalCardParityBit after the dialog and the pay password. It
 * then checks that binding the same card a second time is refused. The second test checks that the
 * online list shows the opening balance, and that a trade added to the account's offline list
 * before its screen opens appears there.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_cardtradesth.OnlineFinishTradeActivity;
import cn.com.ralvivan.about_cardtradesth.UnOnlineFinishTradeActivity;
import cn.com.ralvivan.usercenter.utils.IDCard;

/** The library on the citizen card (1101) and the trade lists (0113, 0308 online; 0317 offline). */
@RunWith(RobolectricTestRunner.class)
public class LibraryAndTradesTest {

    @Test
    public void libraryOpensOnAValidCardWithThePayPassword() throws Exception {
        // The user gets an opened green account with a balance of zero, and the library screen
        // shows that user's real name.
        BackendServer.User user = GreenAccountScreens.openedUser("13530000061", 0);
        OpenBookStoreActivity library = GreenAccountScreens.show(OpenBookStoreActivity.class, null);
        assertTrue(AppStartTest.texts(library).contains("张三"));
        EditText card = library.findViewById(R.id.et_cardNo);
        // This 19-digit number is expected to fail the card check, so the bind button only raises
        // the wrong-number dialog.
        card.setText("9210000000000000010");
        TestHost.tap(library.findViewById(R.id.bt_bind));
        assertTrue(CardsHost.dialogTexts().contains("卡号不正确，请确认后输入"));

        // The 18-digit prefix is passed through the app's own parity routine, and the result is
        // the number this test uses as a valid card.
        String valid = IDCard.CalCardParityBit("921000000000000001");
        card.setText(valid);
        TestHost.tap(library.findViewById(R.id.bt_bind));
        CardsHost.tapDialogText("确定");
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        // Success is read from the backend account's libraryCard field, so the request has to get
        // through the pay-password step before the field changes.
        TestHost.await(() -> valid.equals(GreenAccountArea.account(user.phonenum).libraryCard));
        TestHost.await(() -> CardsHost.dialogTexts().contains("交易成功"));

        // Binding the card that was just bound is expected to end in the already-opened message,
        // not a second success.
        TestHost.tap(library.findViewById(R.id.bt_bind));
        CardsHost.tapDialogText("确定");
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> CardsHost.dialogTexts().contains("该市民卡已开通借阅功能"));
    }

    @Test
    public void onlineAndOfflineTradesAreListed() throws Exception {
        // Opening with 4200 makes the online list show "+42.00", so the amount is held in
        // hundredths: 4200 / 100 = 42.00.
        BackendServer.User user = GreenAccountScreens.openedUser("13530000062", 4200);
        OnlineFinishTradeActivity online = GreenAccountScreens.show(OnlineFinishTradeActivity.class, null);
        TestHost.await(() -> AppStartTest.texts(online).contains("+42.00"));
        assertTrue(AppStartTest.texts(online).contains("线上交易记录-已完成"));

        // A LinkedHashMap keeps the field order. The key "tradeAmout" is spelled as the backend's
        // offline-trade records spell it.
        Map<String, String> ride = new LinkedHashMap<>();
        ride.put("tradeAmout", "200");
        ride.put("tradeTime", "20261201083000");
        ride.put("tradeType", "公交消费");
        ride.put("transStatus", "已完成");
        ride.put("plus", "-");
        // The record is added to the backend account before the offline screen is built, so the
        // screen's first request already returns it.
        GreenAccountArea.account(user.phonenum).offlineTrades.add(ride);
        UnOnlineFinishTradeActivity offline = GreenAccountScreens.show(UnOnlineFinishTradeActivity.class, null);
        TestHost.await(() -> AppStartTest.texts(offline).contains("公交消费"));
        assertTrue(AppStartTest.texts(offline).contains("已完成"));
    }
}
