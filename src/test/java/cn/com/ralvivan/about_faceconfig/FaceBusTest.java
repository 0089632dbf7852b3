/*
 * Tests ride-by-face starting from the bus-code home screen, with openFaceApp launching the face
 * app entry. The main test goes through enrollment: the begin screen, a camera result, and the
 * detail screen with its remaining tries and a test ride. It then covers the face main screen, the
 * ID-digit check that reveals the photo, and a refused second photo change. Finally it reopens the
 * app from the more-apps list with a stale token and reaches the management and ride-record
 * screens. Three short tests cover refusals: a green status of 01 leads to GreenAccountActivity,
 * and a user without a bus code gets a toast from either entry. State is shared through the static
 * SqApplication.ISLOGIN, stored preferences, and the user records that TestHost.start() returns.
 */
package cn.com.ralvivan.about_faceconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_buscode.BusCodeTest;
import cn.com.ralvivan.base.ui.MyAppEditActivity;
import cn.com.ralvivan.base.ui.MyAppEditActivityTest;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.JumpAppUtil;
import cn.com.ralvivan.base.utils.JumpAppUtilTest;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Ride by face: from the 刷脸乘车 app, capture a face, submit it, see it again after the ID digits. */
@RunWith(RobolectricTestRunner.class)
public class FaceBusTest {

    private static void openFaceApp(AllCodeActivity from) {
        // As the home screen's MainActivity.onResume leaves it for a signed-in user.
        SqApplication.ISLOGIN = 2;
        // The app record uses the code slcc, and the screen it leads to is started from the given
        // activity.
        new JumpAppUtil(from).openApp(JumpAppUtilTest.app("slcc", "GRL", "N", null));
    }

    @Test
    public void aCapturedFaceIsEnrolledAndRidesTheBus() throws Exception {
        AllCodeActivity home = BusCodeTest.openCard("13550000011");
        openFaceApp(home);
        // The app opens only after work that is pending, so the test waits for an activity to be
        // started before taking it.
        TestHost.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Activity begin = BusCodeTest.next(home);
        assertTrue(begin instanceof FaceConfigBeginActivity);
        assertEquals("开通刷脸乘车", ((TextView) begin.findViewById(R.id.pageTitle)).getText().toString());

        TestHost.tap(begin.findViewById(R.id.tv_begin_collect));
        Bitmap face = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.GRAY);
        // The capture request started by the collect button is answered with RESULT_OK and a 64x64
        // grey bitmap under the data extra, the same extra a camera thumbnail result uses.
        shadowOf(begin).receiveResult(shadowOf(begin).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", face));
        Activity detail = BusCodeTest.next(begin);
        assertTrue(detail instanceof FaceBusIndetailActivity);
        TextView left = detail.findViewById(R.id.tv_cishuvalue);
        // A fresh enrollment shows five remaining tries.
        TestHost.await(() -> "剩余5次".contentEquals(left.getText()));

        TestHost.tap(detail.findViewById(R.id.ll_click_test));
        // The test ride has to end with the success dialog showing before its 确认 is tapped.
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("操作成功，建议您在1小时后刷脸乘车"));
        CardsHost.tapDialogText("确认");
        Activity main = BusCodeTest.next(detail);
        assertTrue(main instanceof FaceBusMainActivity);
        String faceraw = main.getIntent().getStringExtra("FaceBusImage_base64");
        // The face image reaches the main screen as a Base64 extra. The same text is sent to
        // BusCodeTest.board for L1, and the reply must contain "ok".
        assertTrue(BusCodeTest.board("L1", "faceraw", faceraw).contains("\"ok\""));

        // The photo shows only after the last six digits of the ID number.
        TestHost.tap(main.findViewById(R.id.img_eyes_key));
        Dialog digits = ShadowDialog.getLatestDialog();
        ((EditText) digits.findViewById(R.id.content_edt)).setText("011234");
        CardsHost.tapDialogText("确认");
        // The photo is set as a BitmapDrawable only after the digits are accepted.
        assertTrue(((ImageView) main.findViewById(R.id.img_face)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        // Changing the photo again within the hour is refused (0245 froze uploads).
        TestHost.tap(main.findViewById(R.id.ll_changephone));
        TestHost.await(() -> "照片刚更新过，请1小时后再试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // From 更多应用 the app opens this page again; its 管理 leads to the face rides. The token
        // the page fetched on opening has gone stale: it is refused, and the one fetched again
        // goes on to the status check.
        String earlierToken = SharedPreferencesTools.getPreferenceValue(main, Utils.getCurrentDate(), 2);
        MyAppEditActivity more = Robolectric.buildActivity(MyAppEditActivity.class).setup().get();
        RecyclerView all = more.findViewById(R.id.toBeSelectedRecyclerView);
        // The wait continues until the tiles are drawn and the token has changed, so the later
        // overwrite replaces the token fetched on opening.
        TestHost.await(() -> all.getChildCount() > 0
                && !earlierToken.equals(SharedPreferencesTools.getPreferenceValue(more, Utils.getCurrentDate(), 2)));
        // Overwriting today's token means the tap's first request carries a refused token and a
        // fresh one has to be fetched.
        SharedPreferencesTools.setPreferenceValue(more, Utils.getCurrentDate(), "stale", 2);
        TestHost.tap(MyAppEditActivityTest.tile(all, "刷脸乘车"));
        TestHost.await(() -> shadowOf(more).peekNextStartedActivity() != null);
        Activity again = BusCodeTest.next(more);
        assertTrue(again instanceof FaceBusMainActivity);

        // With no ID number stored, no entry shows the photo.
        new UserSp(again).setIdnum("");
        TestHost.tap(again.findViewById(R.id.img_eyes_key));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content_edt)).setText("011234");
        CardsHost.tapDialogText("确认");
        // With the stored ID empty, the same six digits are rejected with a toast and no photo.
        assertEquals("身份证输入错误", ShadowToast.getTextOfLatestToast());
        TestHost.tap(again.findViewById(R.id.ll_gotomananger));
        Activity manager = BusCodeTest.next(again);
        // The management screen reports the face account as opened.
        assertEquals("已开通", ((TextView) manager.findViewById(R.id.tv_facebus_status)).getText().toString());
        TestHost.tap(manager.findViewById(R.id.ll_facebus_record));
        Activity records = BusCodeTest.next(manager);
        TestHost.await(() -> AppStartTest.texts(records).contains("公交 1 路"));
    }

    @Test
    public void withoutAGreenAccountTheFaceAppLeadsToOpeningIt() throws Exception {
        AllCodeActivity home = BusCodeTest.openCard("13550000013");
        // The backend user's green status is changed to 01 after the home screen is open, so the
        // face app's check finds the green account not active.
        TestHost.start().users.get("13550000013").greenStatus = "01";
        openFaceApp(home);
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您未激活绿色账户"));
        // The dialog's 去激活 button leads to GreenAccountActivity.
        CardsHost.tapDialogText("去激活");
        assertEquals(cn.com.ralvivan.usercenter.ui.GreenAccountActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutABusCodeTheFaceAppSaysToOpenItFirst() throws Exception {
        // The user is signed in with a real name only and no bus code is opened, so the face app
        // is refused.
        TestHost.signIn("13550000012", BusCodeTest::realName);
        AllCodeActivity home = org.robolectric.Robolectric.buildActivity(AllCodeActivity.class).setup().get();
        openFaceApp(home);
        TestHost.await(() -> "请先开通乘车码".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void withoutABusCodeMoreAppsSaysToOpenItFirst() throws Exception {
        TestHost.signIn("13550000014", BusCodeTest::realName);
        // MyAppEditActivity is built directly, so the login flag has to be set by hand here as
        // well.
        SqApplication.ISLOGIN = 2;
        MyAppEditActivity more = Robolectric.buildActivity(MyAppEditActivity.class).setup().get();
        RecyclerView all = more.findViewById(R.id.toBeSelectedRecyclerView);
        // The test waits for the tiles to be drawn before looking up the 刷脸乘车 tile.
        TestHost.await(() -> all.getChildCount() > 0);
        TestHost.tap(MyAppEditActivityTest.tile(all, "刷脸乘车"));
        TestHost.await(() -> "请先开通乘车码".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
