/*
 * Runs the bike rental flows under Robolectric. Each test signs a user in through TestHost, sets
 * that user's state on the backend (identity, green account, rent status, bound card), opens a
 * screen and taps its views, then checks dialogs, started activities and backend state. The
 * helpers chain screens the way the app does: station() searches the map and opens the one match,
 * next() builds whatever activity the previous one started from its intent, and ride() goes from
 * sign-in to a started ride. Static ride state is cleared before each test, and late replies are
 * drained after it.
 */
package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.ralvivan.newhome.BikeActivty;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.ui.RentStationActivity;
import cn.com.ralvivan.rent.ui.RentManagerActivity;
import cn.com.ralvivan.rent.ui.RentPayActivity;
import cn.com.ralvivan.rent.ui.RentPayResultActivity;
import android.widget.Button;
import cn.com.ralvivan.rent.ui.BikeShutDownActivity;
import cn.com.ralvivan.rent.ui.OrderInfoActivity;
import cn.com.ralvivan.rent.ui.RentManagerMoreActivity;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.rent.ui.RentRefundActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;
import org.robolectric.RuntimeEnvironment;
import java.util.List;
import static org.junit.Assert.assertFalse;
import cn.com.ralvivan.rent.ui.RentSuccessInfoActivity;
import cn.com.ralvivan.rent.ui.RentVerifyCodeActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import backend.BackendServer;
import backend.BikeArea;

/** Bike rental: stations near the position, a station's locks, renting with an SMS code, orders and paying. */
@RunWith(RobolectricTestRunner.class)
public class BikeRentTest {

    /** Each test is a fresh start of the app: no ride known from an earlier one. */
    @org.junit.Before
    public void freshStart() {
        // bikeStatus is static on the application class, so without this reset it would carry one
        // test's ride into the next test's screens.
        cn.com.ralvivan.base.ui.SqApplication.bikeStatus = "";
    }

    /** Replies still on their way are handled in this test, not in the next one's start. */
    @org.junit.After
    public void drain() throws Exception {
        // Six rounds of 50 ms, about 300 ms in all: each advances the main looper's clock so that
        // posted work runs, then sleeps so that replies from background threads can arrive.
        for (int i = 0; i < 6; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * A tap once the view is in its window: ButterKnife takes the next tap only after a runnable
     * that the view posts has run, and a view outside any window keeps it until it is attached.
     */
    static void tap(android.view.View view) throws Exception {
        // TestHost.tap is used only after the view is attached, since a detached view would
        // swallow the tap.
        TestHost.await(view::isAttachedToWindow);
        TestHost.tap(view);
    }

    /** The texts of each row the list's adapter makes. */
    static java.util.List<String> rows(android.widget.AdapterView<?> list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        // getView with a null convertView builds every row fresh, including rows not on screen;
        // each row becomes one string such as "[天一广场站, ...]".
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(AppStartTest.texts(list.getAdapter().getView(i, null, list)).toString());
        }
        return rows;
    }

    @Test
    public void stationsNearThePositionAndByNameOpenTheirDetail() throws Exception {
        // identityStatus "01" marks the identity as registered;
        // rentManagementAsksForWhatIsMissingFirst shows a user without it getting the 您还未实名登记
        // dialog.
        TestHost.signIn("13560000001", user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
        });
        BikeActivty activity = Robolectric.buildActivity(BikeActivty.class).setup().get();
        ListView list = activity.findViewById(R.id.nearbyLv);
        // Waits for the first list load; its first row must name 天一广场站.
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("天一广场站"));

        ((EditText) activity.findViewById(R.id.idnumEdt)).setText("火车站");
        // Tapping numTxt searches by the typed name, and 火车站 must match exactly one station.
        tap(activity.findViewById(R.id.numTxt));
        TestHost.await(() -> list.getAdapter().getCount() == 1);

        // A click with a null view at position 0 is enough for the list's item listener to open
        // that row.
        list.performItemClick(null, 0, 0);
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentStationActivity.class.getName(), intent.getComponent().getClassName());
        // The row's Station arrives as the parcelable extra "stationinfo", and "size" carries 3
        // for this station.
        assertEquals("宁波火车站南广场站", ((Station) intent.getParcelableExtra("stationinfo")).getStationName());
        assertEquals(3, intent.getIntExtra("size", 0));
    }

    /** An open green account with the pay password 123456 and 10 yuan in it. */
    static void openGreenAccount(BackendServer.User user) {
        // greenStatus "00" is an open account; the balance counts 1/100 yuan, so 1000 is 10 yuan
        // and 400 is 4 yuan.
        user.greenStatus = "00";
        backend.GreenAccountArea.account(user.phonenum).payPwd = "123456";
        backend.GreenAccountArea.account(user.phonenum).balance = 1000;
    }

    /** The last dialog's texts. */
    static String dialog() {
        // The most recently shown dialog, even if it has since been dismissed.
        return AppStartTest.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString();
    }

    /** The next screen the activity started, built and shown as Android would. */
    static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws Exception {
        // peek waits without consuming; getNextStartedActivity then consumes the intent, so the
        // next call to next() sees the following start.
        TestHost.await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The intent is passed so the new activity receives the extras the previous one put in.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A station found by name on the bike map, opened as a tap on its row opens it. */
    static RentStationActivity station(String name) throws Exception {
        BikeActivty map = Robolectric.buildActivity(BikeActivty.class).setup().get();
        ListView list = map.findViewById(R.id.nearbyLv);
        // Waits for the first load, then for a list with exactly one row, so the tap opens the
        // searched station.
        TestHost.await(() -> list.getAdapter() != null);
        ((EditText) map.findViewById(R.id.idnumEdt)).setText(name);
        tap(map.findViewById(R.id.numTxt));
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        return next(map, RentStationActivity.class);
    }

    @Test
    public void aLockPickedAndTheSmsCodeStartTheRide() throws Exception {
        // The server reference is kept to read the SMS code it sent.
        BackendServer server = TestHost.start();
        TestHost.signIn("13560000002", user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
            BikeArea.rentStatus.put(user.phonenum, "00");
        });
        RentStationActivity station = station("鼓楼");
        RecyclerView locks = station.findViewById(R.id.recycRv);
        // Waits until the second lock row exists; that row is lock 03, as the chosen text below
        // shows.
        TestHost.await(() -> locks.findViewHolderForAdapterPosition(1) != null);
        assertEquals("2", ((TextView) station.findViewById(R.id.tv_enableBike)).getText().toString());
        tap(locks.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("已选03号", ((TextView) station.findViewById(R.id.chosenTv)).getText().toString());
        // The location icon opens route planning with the station's name.
        tap(station.findViewById(R.id.gpsImg));
        Intent route = shadowOf(station).getNextStartedActivity();
        assertEquals(cn.com.ralvivan.rent.ui.RoutePlanActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("鼓楼站", route.getStringExtra("bikesiteName"));
        tap(station.findViewById(R.id.rentConfirmBtn));

        RentVerifyCodeActivity verify = next(station, RentVerifyCodeActivity.class);
        EditText code = verify.findViewById(R.id.et_input_verifycode);
        String sent = server.smsCodes.get("13560000002");
        // Picks a code certain to differ from the one sent: "1111" if the sent code is "0000",
        // otherwise "0000" (e.g. sent "4821" gives "0000").
        code.setText(sent.equals("0000") ? "1111" : "0000");
        tap(verify.findViewById(R.id.bt_confirm));
        TestHost.await(() -> dialog().contains("验证码错误"));

        code.setText(sent);
        tap(verify.findViewById(R.id.bt_confirm));
        RentSuccessInfoActivity success = next(verify, RentSuccessInfoActivity.class);
        assertTrue(AppStartTest.texts(success).contains("鼓楼站"));
        // The verify screen finishes with result code 207 once the ride starts.
        assertEquals(207, shadowOf(verify).getResultCode());
    }

    @Test
    public void aShortBalanceAndAChangedCardAreSaidBeforeTheRide() throws Exception {
        TestHost.signIn("13560000009", user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
            BikeArea.rentStatus.put(user.phonenum, "00");
            BikeArea.cards.put(user.phonenum, "12345678");
        });
        // 400 is 4 yuan, under the 5 yuan the dialog asks for.
        backend.GreenAccountArea.account("13560000009").balance = 400;
        RentStationActivity station = station("鼓楼");
        RecyclerView locks = station.findViewById(R.id.recycRv);
        TestHost.await(() -> locks.findViewHolderForAdapterPosition(0) != null);
        tap(locks.findViewHolderForAdapterPosition(0).itemView);
        tap(station.findViewById(R.id.rentConfirmBtn));
        TestHost.await(() -> dialog().contains("你的绿色账户余额不足5元，请充值后再来租车"));

        // the card bound now is not the bike account's: 更新 puts it there
        backend.GreenAccountArea.account("13560000009").balance = 1000;
        // The account is topped up to 10 yuan and a different card is bound, so the second confirm
        // stops at the changed-card dialog instead.
        CardsHost.bindCard("13560000009", CardsHost.OWN_CARD);
        tap(station.findViewById(R.id.rentConfirmBtn));
        TestHost.await(() -> dialog().contains("绑定卡号已变更绑定卡号已变更"));
        // Tapping 更新 moves the bound card to the bike account, as the final assert checks.
        CardsHost.tapDialogText("更新");
        TestHost.await(() -> dialog().contains("卡片绑定信息更新成功，请继续选车"));
        assertEquals(CardsHost.OWN_CARD, BikeArea.cards.get("13560000009"));
    }

    /** A rider signed in with the bike service open, riding the bike of the first free lock of a station. */
    static void ride(String phone, String stationName) throws Exception {
        BackendServer server = TestHost.start();
        TestHost.signIn(phone, user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
            BikeArea.rentStatus.put(user.phonenum, "00");
        });
        // Every ride starts from the first free lock of the named station.
        RentStationActivity station = station(stationName);
        RecyclerView locks = station.findViewById(R.id.recycRv);
        TestHost.await(() -> locks.findViewHolderForAdapterPosition(0) != null);
        tap(locks.findViewHolderForAdapterPosition(0).itemView);
        tap(station.findViewById(R.id.rentConfirmBtn));
        RentVerifyCodeActivity verify = next(station, RentVerifyCodeActivity.class);
        ((EditText) verify.findViewById(R.id.et_input_verifycode)).setText(server.smsCodes.get(phone));
        tap(verify.findViewById(R.id.bt_confirm));
        next(verify, RentSuccessInfoActivity.class);
    }

    @Test
    public void aReturnedRideIsPaidWithThePayPassword() throws Exception {
        ride("13560000003", "东门口");
        // The backend returns the bike at lock NB0003; the manager screen then shows the ride
        // ending at 月湖公园站.
        assertEquals(null, BikeArea.returnBike("13560000003", "NB0003"));
        RentManagerActivity manager = Robolectric.buildActivity(RentManagerActivity.class).setup().get();
        // The pay button exists and reads 支付 only after the unpaid order has loaded.
        TestHost.await(() -> manager.findViewById(R.id.payBtn) != null
                && "支付".contentEquals(((Button) manager.findViewById(R.id.payBtn)).getText()));
        Button pay = manager.findViewById(R.id.payBtn);
        assertTrue(AppStartTest.texts(manager).contains("月湖公园站"));
        tap(pay);

        RentPayActivity payScreen = next(manager, RentPayActivity.class);
        // Waits for the balance query to finish, so the dialog that appears after the tap is the
        // password dialog, not the progress one.
        balanceAnswered();
        tap(payScreen.findViewById(R.id.bt_confirm_pay));
        android.app.Dialog password = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_input_pwd)).setText("12345");
        // A five-digit password is refused right after the tap, with no wait.
        tap(password.findViewById(R.id.tv_confirm));
        assertTrue(dialog().contains("支付密码为6位数字"));
        ((EditText) password.findViewById(R.id.et_input_pwd)).setText("654321");
        tap(password.findViewById(R.id.tv_confirm));
        // A wrong six-digit password is refused, and the balance stays at 1000.
        TestHost.await(() -> dialog().contains("支付密码错误"));
        assertEquals(1000, backend.GreenAccountArea.account("13560000003").balance);
        tap(payScreen.findViewById(R.id.bt_confirm_pay));
        // With the right password the fee of 1.0 yuan is paid: 1000 - 100 = 900.
        payPassword("123456");
        RentPayResultActivity result = next(payScreen, RentPayResultActivity.class);
        assertTrue(AppStartTest.texts(result).toString(),
                AppStartTest.texts(result).toString().contains("1.0"));
        // The pay screen finishes with result code 210 after paying.
        assertEquals(210, shadowOf(payScreen).getResultCode());
        assertEquals(900, backend.GreenAccountArea.account("13560000003").balance);

        RentManagerActivity orders = Robolectric.buildActivity(RentManagerActivity.class).setup().get();
        TestHost.await(() -> orders.findViewById(R.id.rentRecordLv) != null);
        // PullToRefreshListView wraps a plain ListView; its adapter is reached through
        // getRefreshableView().
        ListView finished = ((com.handmark.pulltorefresh.library.PullToRefreshListView) orders.findViewById(R.id.rentRecordLv)).getRefreshableView();
        TestHost.await(() -> finished.getAdapter().getCount() == 3);
        // Position 1 opens the detail of the ride just paid, which names both its stations.
        finished.performItemClick(null, 1, 1);
        OrderInfoActivity info = next(orders, OrderInfoActivity.class);
        List<String> texts = AppStartTest.texts(info);
        assertTrue(texts.toString(), texts.contains("东门口站") && texts.contains("月湖公园站"));
    }

    /** The screen's balance query (the green account's 0304) has answered. */
    static void balanceAnswered() throws Exception {
        // Done when the latest dialog is not a ProgressDialog or is no longer showing.
        TestHost.await(() -> !(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog)
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** The pay-password dialog the screen shows, filled and confirmed. */
    static void payPassword(String password) throws Exception {
        // Assumes the latest dialog is the pay-password one the screen just opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_pwd)).setText(password);
        tap(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void theServiceOpensWithACardAndClosesWithThePayPassword() throws Exception {
        TestHost.signIn("13560000004", user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
        });
        UserSp sp = new UserSp(RuntimeEnvironment.getApplication());
        // Before opening, the rent status reads "01"; opening sets it to "00" and closing sets it
        // back to "01", matching BikeArea.rentStatus.
        assertEquals("01", sp.getRentStatus());
        RentOpenActivity open = Robolectric.buildActivity(RentOpenActivity.class).setup().get();
        balanceAnswered();
        tap(open.findViewById(R.id.cardLay));
        ((EditText) open.findViewById(R.id.et_cardNo)).setText("12345");
        // A five-character card number is refused, checked right after the tap.
        tap(open.findViewById(R.id.confirmBtn));
        assertTrue(dialog().contains("请确认输入的卡号是否有误"));
        ((EditText) open.findViewById(R.id.et_cardNo)).setText("31501234 5678");
        ((android.widget.CheckBox) open.findViewById(R.id.checkImg)).setChecked(true);
        // The spaced 13-character input with the agreement box checked is accepted; the backend
        // then holds the card as 12345678.
        tap(open.findViewById(R.id.confirmBtn));
        payPassword("123456");
        TestHost.await(() -> dialog().contains("开通成功！"));
        assertEquals("00", sp.getRentStatus());
        assertEquals("12345678", BikeArea.cards.get("13560000004"));

        Robolectric.buildActivity(RentManagerActivity.class).setup();
        RentManagerMoreActivity more = Robolectric.buildActivity(RentManagerMoreActivity.class).setup().get();
        tap(more.findViewById(R.id.bike_service_btn));
        // registerTxt in the confirm dialog leads to the pay-password prompt, and the correct
        // password closes the service.
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.registerTxt));
        payPassword("123456");
        next(more, BikeShutDownActivity.class);
        assertEquals("01", sp.getRentStatus());
        assertEquals("01", BikeArea.rentStatus.get("13560000004"));
    }

    @Test
    public void theDepositGoesBackToTheAccountGiven() throws Exception {
        TestHost.signIn("13560000005", user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
            BikeArea.rentStatus.put(user.phonenum, "00");
        });
        RentRefundActivity refund = Robolectric.buildActivity(RentRefundActivity.class).setup().get();
        ((EditText) refund.findViewById(R.id.et_input_cardnum)).setText("pay@example.com");
        // With only the account filled in, the empty-field dialog appears; once the name is filled
        // in too, the refund goes through and the service closes.
        tap(refund.findViewById(R.id.bt_confirm));
        assertTrue(dialog().contains("输入内容不能为空"));
        ((EditText) refund.findViewById(R.id.et_input_username)).setText("张三");
        tap(refund.findViewById(R.id.bt_confirm));
        next(refund, BikeShutDownActivity.class);
        assertEquals("01", BikeArea.rentStatus.get("13560000005"));
    }

    @Test
    public void aRideKeptOvernightIsRegisteredAtNight() throws Exception {
        ride("13560000006", "火车站");
        // The default zone is saved and restored in finally, because it is shared by the whole JVM
        // and would leak into later tests.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
        // The zone offset is chosen so the local clock reads 23:xx: UTC 14:30 gives minutes 870
        // and an offset of 510 minutes (+8:30); UTC 23:30 gives -30 minutes. SimpleTimeZone takes
        // milliseconds, hence the factor 60000.
        int minutes = now.get(java.util.Calendar.HOUR_OF_DAY) * 60 + now.get(java.util.Calendar.MINUTE);
        // the clock reads 23:00 where the rider is
        java.util.TimeZone.setDefault(new java.util.SimpleTimeZone((23 * 60 - minutes) * 60000, "night"));
        try {
            RentManagerActivity manager = Robolectric.buildActivity(RentManagerActivity.class).setup().get();
            TestHost.await(() -> manager.findViewById(R.id.bt_return_delay) != null && manager.findViewById(R.id.bt_return_delay).isShown());
            tap(manager.findViewById(R.id.bt_return_delay));
            TestHost.await(() -> dialog().contains("隔夜还车申请成功,免费时间截止到"));
            // After a successful request the overnight button is disabled.
            assertFalse(manager.findViewById(R.id.bt_return_delay).isEnabled());
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    @Test
    public void rentManagementAsksForWhatIsMissingFirst() throws Exception {
        // This user has an open green account but no registered identity, so management asks for
        // identity registration first.
        TestHost.signIn("13560000007", user -> user.greenStatus = "00");
        BikeActivty map = Robolectric.buildActivity(BikeActivty.class).setup().get();
        tap(map.findViewById(R.id.manageTxt));
        assertTrue(dialog().contains("您还未实名登记"));

        // This user is registered with an open account but has no rent status, so management
        // offers to open the bike service, and registerTxt leads to RentOpenActivity.
        TestHost.signIn("13560000008", user -> {
            user.identityStatus = "01";
            openGreenAccount(user);
        });
        map = Robolectric.buildActivity(BikeActivty.class).setup().get();
        tap(map.findViewById(R.id.manageTxt));
        assertTrue(dialog().contains("您的自行车功能未开通，请先开通自行车"));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.registerTxt));
        next(map, RentOpenActivity.class);
    }
}
