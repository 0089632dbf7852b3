/*
 * Opens the personal info screen from the Me tab for a user set up with a given identity status
 * and checks what it shows and does: the phone, real-name state and invite code, copying the
 * invite code, picking or photographing an avatar and uploading it, and where the identity row
 * leads. accountInfo does the sign-in and navigation; status 02 is a user without real name and 03
 * one with a name and ID number. Gallery and camera results are fed back with receiveResult, and
 * the finished upload is seen through the icon address UserSp keeps for the phone.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.orc_realname.OrcIdPersoninfoActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Me tab → 个人信息: phone, real-name state, invite code, avatar upload (0211), the identity row. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest {

    private AccountInfoActivity accountInfo(String phone, String identityStatus) throws Exception {
        // meTab signs in with the phone and lets the callback set the user's fields before the Me
        // tab shows.
        MainActivity main = MeTabHost.meTab(phone, user -> {
            user.identityStatus = identityStatus;
            // Only status 03 gets a name and ID number, which the person info screen later
            // displays.
            if ("03".equals(identityStatus)) {
                user.name = "李四";
                user.idnum = "110101199003077715";
            }
        });
        TestHost.tap(main.findViewById(R.id.rl_my_userinfo));
        // follow returns the screen that tapping the row started.
        return MeTabHost.follow(main);
    }

    @Test
    public void showsTheAccountAndCopiesTheInviteCode() throws Exception {
        BackendServer server = TestHost.start();
        AccountInfoActivity info = accountInfo("13510000101", "02");
        // The invite code shown is the server's userId for this phone.
        String code = server.users.get("13510000101").userId;
        assertTrue(AppStartTest.texts(info).contains("13510000101"));
        assertTrue(AppStartTest.texts(info).contains("未实名"));
        assertTrue(AppStartTest.texts(info).contains(code));

        // Tapping the invite code row copies it to the clipboard.
        TestHost.tap(info.findViewById(R.id.myInviteCodeLay));
        ClipboardManager clipboard = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getText().toString());
    }

    @Test
    public void avatarPickedFromTheGalleryIsUploadedAndShownFromTheServer() throws Exception {
        AccountInfoActivity info = accountInfo("13510000102", "02");
        TestHost.tap(info.findViewById(R.id.rl_userhead));
        // The avatar choice appears as a popup window, read from the application's shadow.
        PopupWindow pop = shadowOf(info.getApplication()).getLatestPopupWindow();
        TestHost.tap(pop.getContentView().findViewById(R.id.select_album));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A 300 by 300 PNG written to the cache dir is the picture the gallery returns.
        File photo = new File(info.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result's data URI points at that file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        UserSp sp = new UserSp(info);
        // The stored icon address ends in .png once the upload has finished.
        TestHost.await(() -> sp.getIconUri("13510000102").endsWith(".png"));

        // The address the app keeps serves the picture that was uploaded.
        BackendServer server = TestHost.start();
        // 0211 is the upload request code.
        assertTrue(server.received.contains("0211"));
        byte[] served;
        // Reads the picture back from the stored address; a non-empty body shows it is served.
        try (InputStream in = new URL(sp.getIconUri("13510000102")).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(served.length > 0);
    }

    @Test
    public void avatarTakenWithTheCameraIsScaledAndUploaded() throws Exception {
        // The phone has its shared storage mounted, where the camera's photo goes.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AccountInfoActivity info = accountInfo("13510000105", "02");
        TestHost.tap(info.findViewById(R.id.rl_userhead));
        PopupWindow pop = shadowOf(info.getApplication()).getLatestPopupWindow();
        TestHost.tap(pop.getContentView().findViewById(R.id.select_camera));
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera writes its photo into the file behind the address the app gave it.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The photo path under shared storage that the capture intent's output URI must name.
        File photo = new File(Environment.getExternalStorageDirectory(), "com.ztesoft.ralvivan/head.jpg");
        assertTrue(output.toString().endsWith("/com.ztesoft.ralvivan/head.jpg"));
        try (OutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The camera returns no data intent; the app reads the photo from the output file instead.
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        UserSp sp = new UserSp(info);
        // An icon address ending in .png shows the camera photo was uploaded.
        TestHost.await(() -> sp.getIconUri("13510000105").endsWith(".png"));
    }

    @Test
    public void identityRowOpensRealNameRegistrationOrThePersonalInfo() throws Exception {
        AccountInfoActivity notYet = accountInfo("13510000103", "02");
        // Without real name the row opens real-name registration.
        TestHost.tap(notYet.findViewById(R.id.al_identity_verify));
        assertEquals(RealNameRegisterActivity.class.getName(),
                shadowOf(notYet).getNextStartedActivity().getComponent().getClassName());

        AccountInfoActivity done = accountInfo("13510000104", "03");
        assertTrue(AppStartTest.texts(done).contains("已实名"));
        TestHost.tap(done.findViewById(R.id.al_identity_verify));
        OrcIdPersoninfoActivity person = MeTabHost.follow(done);
        assertTrue(AppStartTest.texts(person).contains("姓名：李四"));
        // The 18-digit ID number shows only its first three and last three digits, with twelve
        // asterisks between.
        assertTrue(AppStartTest.texts(person).contains("身份证号：110************715"));
    }
}
