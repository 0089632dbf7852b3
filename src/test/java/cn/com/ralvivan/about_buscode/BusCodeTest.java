package cn.com.ralvivan.about_buscode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_buscode.fragment.BusCodeFragment;
import cn.com.ralvivan.about_buscode.fragment.BusCodeOpenFragment;
import cn.com.ralvivan.about_faceconfig.FaceBusRecordActivity;
import cn.com.ralvivan.usercenter.ui.BusCodeListActivity;
import cn.com.ralvivan.usercenter.ui.BusCodeOpenActivity;
import cn.com.ralvivan.usercenter.ui.BusCodeManageActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Bus code: open the transit virtual card, show and ride with its QR code, see the rides, close it. */
@RunWith(RobolectricTestRunner.class)
public class BusCodeTest {

    public static void realName(backend.BackendServer.User user) {
        user.identityStatus = "01";
        user.greenStatus = "00";
        user.name = "李四";
        user.idnum = "330203199001011234";
        // the card is opened only with the green account's auto-pay on (0304)
        backend.GreenAccountArea.account(user.phonenum).autoPay = "1";
    }

    /** Signs in, opens the card on AllCodeActivity (terms ticked) and waits for the bus code. */
    public static AllCodeActivity openCard(String phone) throws Exception {
        TestHost.signIn(phone, BusCodeTest::realName);
        AllCodeActivity activity = Robolectric.buildActivity(AllCodeActivity.class).setup().get();
        TestHost.await(() -> activity.findViewById(R.id.tv_openbuscode) != null);
        ((CheckBox) activity.findViewById(R.id.chosencImg)).setChecked(true);
        TestHost.tap(activity.findViewById(R.id.tv_openbuscode));
        TestHost.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.ll_code_container) instanceof BusCodeFragment);
        TestHost.await(() -> {
            ImageView code = activity.findViewById(R.id.img_buscode);
            return code != null && code.getDrawable() instanceof BitmapDrawable;
        });
        return activity;
    }

    /** The text of the QR code the screen shows, read as a scanner reads it. */
    public static String shownCode(Activity activity) throws Exception {
        return shownCode(activity, R.id.img_buscode);
    }

    public static String shownCode(Activity activity, int imageId) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) activity.findViewById(imageId)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // The bitmap is the code as drawn, square to the pixels: read it as such, since the
        // finder search misses a few codes in a hundred.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** The reader on a bus of the line: {"qrcode":…} or {"faceraw":…}. */
    public static String board(String busLineId, String key, String value) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://bus-reader.example/busreader").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"busLineId\":\"" + busLineId + "\",\"carno\":\"0815\",\"" + key + "\":\"" + value + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return (Activity) Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void openingTheCardShowsABusCodeThatTheBusReaderTakes() throws Exception {
        AllCodeActivity activity = openCard("13550000001");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_code_container) instanceof BusCodeFragment);
        assertEquals("01", new UserSp(activity).getSubmitCode());
        String code = shownCode(activity);
        assertTrue(board("L102", "qrcode", code).contains("该线路暂不支持乘车码"));
        assertTrue(board("L1", "qrcode", code).contains("\"ok\""));
        assertTrue(board("L1", "qrcode", code).contains("二维码已使用"));
    }

    @Test
    public void aRideShowsInTheRecordsOfItsLine() throws Exception {
        AllCodeActivity activity = openCard("13550000002");
        board("L12", "qrcode", shownCode(activity));
        TestHost.tap(activity.findViewById(R.id.tv_ccrecords));
        Activity records = next(activity);
        assertTrue(records instanceof FaceBusRecordActivity);
        TestHost.await(() -> AppStartTest.texts(records).contains("公交 12 路"));
        assertTrue(AppStartTest.texts(records).contains("2.0元"));
        // The month's list (started directly: nothing in the app starts it) shows the same ride.
        Activity list = Robolectric.buildActivity(BusCodeListActivity.class).setup().get();
        TestHost.await(() -> AppStartTest.texts(list).contains("公交 12路"));
    }

    @Test
    public void closingTheCardStopsTheCode() throws Exception {
        AllCodeActivity activity = openCard("13550000003");
        String code = shownCode(activity);
        TestHost.tap(activity.findViewById(R.id.tv_more));
        Activity manage = next(activity);
        assertTrue(manage instanceof BusCodeManageActivity);
        TestHost.tap(manage.findViewById(R.id.bt_submit));
        CardsHost.tapDialogText("确认");
        TestHost.await(manage::isFinishing);
        assertEquals("关闭成功", ShadowToast.getTextOfLatestToast());
        assertEquals("02", new UserSp(manage).getSubmitCode());
        assertTrue(board("L1", "qrcode", code).contains("乘车码已关闭"));
        // Shown again, the page offers to open the card anew.
        activity.changeJTYK();
        TestHost.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.ll_code_container) instanceof BusCodeOpenFragment);
    }

    @Test
    public void theOpenPageAppliesAndHandsOnToTheCodes() throws Exception {
        TestHost.signIn("13550000006", BusCodeTest::realName);
        Activity open = Robolectric.buildActivity(BusCodeOpenActivity.class).setup().get();
        ((CheckBox) open.findViewById(R.id.cb_bucode)).setChecked(true);
        TestHost.tap(open.findViewById(R.id.bt_submit));
        TestHost.await(open::isFinishing);
        assertTrue(next(open) instanceof AllCodeActivity);
        assertEquals("01", new UserSp(open).getSubmitCode());
    }

    @Test
    public void openingNeedsTheTermsTicked() throws Exception {
        TestHost.signIn("13550000004", BusCodeTest::realName);
        AllCodeActivity activity = Robolectric.buildActivity(AllCodeActivity.class).setup().get();
        TestHost.await(() -> activity.findViewById(R.id.tv_openbuscode) != null);
        TestHost.tap(activity.findViewById(R.id.tv_openbuscode));
        assertEquals("请先勾选同意协议", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.ll_code_container) instanceof BusCodeOpenFragment);
    }

    @Test
    public void withoutRealNameTheCardIsNotOffered() throws Exception {
        TestHost.signIn("13550000005", user -> { });
        AllCodeActivity activity = Robolectric.buildActivity(AllCodeActivity.class).setup().get();
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains("实名"));
    }
}
