/*
 * Drives the agent (proxy) screens of the green account against the backend's account records.
 * Commission records and balances are placed in GreenAccountArea before a screen opens, so the
 * screen's requests return them. The tests then check the displayed amounts, a withdrawal that
 * zeroes the commission and adds a record, a stored application shown with its address joined, and
 * a new application filled in with spinners, a typed street and two ID photos. MediaScan supplies
 * the content provider that the photo step needs under the "media" authority.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;

/** The agent: applying (0701), commission and its records (0510, 0511), withdrawing it (0512), the application shown (0703). */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    @Test
    public void commissionIsWithdrawnToABankCardWithThePayPassword() throws Exception {
        // The user gets an opened account with a balance of zero; the commission is set by hand
        // below.
        BackendServer.User user = GreenAccountScreens.openedUser("13530000051", 0);
        GreenAccountArea.Account account = GreenAccountArea.account(user.phonenum);
        Map<String, String> earned = new LinkedHashMap<>();
        earned.put("type", "05");
        earned.put("amount", "200000");
        earned.put("count", "4");
        // The commission of 2000 is shown as "20.00 元" (2000 / 100). The "count" field becomes the
        // "充值笔数:4" label.
        earned.put("commission", "2000");
        earned.put("tdate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        account.proxyRecords.add(earned);
        account.commission = 2000;

        ProxyRechargeActivity agent = GreenAccountScreens.show(ProxyRechargeActivity.class, null);
        TestHost.await(() -> AppStartTest.texts(agent).contains("20.00 元")
                && AppStartTest.texts(agent).contains("市民卡充值佣金"));
        assertTrue(AppStartTest.texts(agent).contains("充值笔数:4"));
        TestHost.tap(agent.findViewById(R.id.withDraw));
        // The withdrawal screen is built from the intent that the agent screen started, so it
        // receives whatever extras were passed.
        WithdrawBankActivity withdraw = GreenAccountScreens.show(WithdrawBankActivity.class, shadowOf(agent).getNextStartedActivity());
        ((EditText) withdraw.findViewById(R.id.et_input_username)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_input_cardNum)).setText("621700001000123");
        TestHost.tap(withdraw.findViewById(R.id.bt_confirm));
        assertTrue(CardsHost.dialogTexts().contains("银行卡号长度错误！"));

        ((EditText) withdraw.findViewById(R.id.et_input_cardNum)).setText("6217000010001234567");
        TestHost.tap(withdraw.findViewById(R.id.bt_confirm));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        // The backend's commission field dropping to 0 shows that the withdrawal request was
        // processed.
        TestHost.await(() -> account.commission == 0);
        TestHost.await(() -> CardsHost.dialogTexts().toString().contains("提现请求受理成功"));
        // The withdrawal is appended after the seeded earning, so it sits at index 1 with type
        // "2010".
        assertEquals("2010", account.proxyRecords.get(1).get("type"));
    }

    @Test
    public void aSubmittedApplicationShowsAsStored() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000052", 0);
        Map<String, String> apply = new LinkedHashMap<>();
        // The address is stored as comma-separated parts, and the screen is expected to show them
        // joined with no separators.
        apply.put("address", "宁波市,海曙区,鼓楼街道,中山西路1号");
        apply.put("applyState", "00");
        apply.put("cardNum", user.idnum);
        apply.put("name", user.name);
        apply.put("phoneNum", user.phonenum);
        GreenAccountArea.account(user.phonenum).proxyApply = apply;

        ProxyApplyActivity application = GreenAccountScreens.show(ProxyApplyActivity.class, null);
        TestHost.await(() -> AppStartTest.texts(application).contains("宁波市海曙区鼓楼街道中山西路1号"));
        assertTrue(AppStartTest.texts(application).contains("张三"));
    }

    @Test
    public void aNewApplicationIsSentAndThenShownAsStored() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000053", 0);
        ProxyApplyActivity application = GreenAccountScreens.show(ProxyApplyActivity.class, null);
        // The confirm button becomes visible only once the form has loaded, so the spinners are
        // not set before that.
        TestHost.await(() -> application.findViewById(R.id.bt_confirm).isShown());
        Spinner district = application.findViewById(R.id.s_district);
        // Choosing a district refills the street spinner, and the wait for its new first entry
        // keeps the street selection from running against the old list.
        district.setSelection(1);
        TestHost.await(() -> "中马街道".equals(((Spinner) application.findViewById(R.id.s_street)).getSelectedItem()));
        ((Spinner) application.findViewById(R.id.s_street)).setSelection(2);
        TestHost.tap(application.findViewById(R.id.checkImg));
        TestHost.tap(application.findViewById(R.id.bt_confirm));
        // With the agreement ticked but no street address typed, submitting only raises the
        // detail-address prompt.
        assertTrue(CardsHost.dialogTexts().contains("请输入详细地址"));

        ((EditText) application.findViewById(R.id.address2Edt)).setText("人民路8号");
        // The provider is registered under the "media" authority before the photo taps, so the
        // camera step can resolve a target file through it.
        Robolectric.setupContentProvider(MediaScan.class, "media");
        File photo = new File(Environment.getExternalStorageDirectory(), "ralvivan/temp.jpg");
        photo.getParentFile().mkdirs();
        // The same temp file is rewritten as a 400x250 JPEG for each ID side, before that side is
        // tapped, so the app finds a real image when the camera result comes back. The result is
        // RESULT_OK with no data, so the app reads the file it named itself.
        for (int side : new int[]{R.id.idcardPositive, R.id.idcardNegative}) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            TestHost.tap(application.findViewById(side));
            shadowOf(application).receiveResult(shadowOf(application).getNextStartedActivity(), Activity.RESULT_OK, null);
        }
        TestHost.tap(application.findViewById(R.id.bt_confirm));
        // After submission the screen shows the application as stored, with the district, street
        // and typed address joined.
        TestHost.await(() -> AppStartTest.texts(application).contains("宁波市江北区孔浦街道人民路8号"));
        assertEquals("00", GreenAccountArea.account(user.phonenum).proxyApply.get("applyState"));
    }

    /** The device's media store, as far as handing a camera a file to write goes (Robolectric has none). */
    public static class MediaScan extends ContentProvider {
        /**
         * The Bundle returned here holds a file Uri, under EXTRA_STREAM, built from the path
         * passed as arg.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
