/*
 * Drives the settings screen, reached from the Me tab. The tests cover the version check when no
 * update exists, and a newer version that is offered and downloaded but not installed. They also
 * cover the about screen, the change-password result that ends the session, and logout. The test
 * that edits the server's version object keeps a reference to it in version, so the @After method
 * can set the values back for the tests that follow.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Me tab → 设置: version check (0601) and the update, about, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * This holds the backend's shared version object when a test has changed it, and stays null
     * otherwise.
     */
    private JsonObject version;

    @After
    public void restoreVersion() throws Exception {
        // Only the update test assigns version, so for the other tests this method does nothing.
        if (version != null) {
            version.addProperty("appVersionCode", "1");
            version.addProperty("url", "");
        }
    }

    private SettingsActivity settings(String phone) throws Exception {
        MainActivity main = MeTabHost.meTab(phone, user -> { });
        // Settings is opened from MainActivity's Me tab, and follow builds the activity that the
        // tap started.
        TestHost.tap(main.findViewById(R.id.rl_my_settings));
        return MeTabHost.follow(main);
    }

    @Test
    public void versionCheckSaysTheAppIsUpToDate() throws Exception {
        SettingsActivity settings = settings("13510000001");
        assertTrue(AppStartTest.texts(settings).contains("V_1.0"));
        TestHost.tap(settings.findViewById(R.id.versionLay));
        // The backend's unchanged version code matches the app's, so the check ends with the
        // up-to-date dialog.
        MeTabHost.awaitDialog("版本已更新到最新版本");
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        BackendServer server = TestHost.start();
        version = server.data.getAsJsonObject("version");
        // Raising appVersionCode to "2" with a download URL makes the check offer an update that
        // shows version 1.1.
        version.addProperty("appVersionCode", "2");
        version.addProperty("updateType", "01");
        version.addProperty("appVersion", "1.1");
        version.addProperty("url", "http://service.example:18080/Business/ralvivan/download/ralvivan-1.1.apk");
        SettingsActivity settings = settings("13510000002");

        TestHost.tap(settings.findViewById(R.id.versionLay));
        // The dialog appears after the asynchronous check, so the test waits until the latest
        // dialog is an AlertDialog before casting.
        TestHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(MeTabHost.dialogTexts().contains("最新版本:1.1"));
        // Pressing the positive button starts the download into update.apk in the app's external
        // files directory.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The stand-in's file is not signed with the app's key, so the code refuses to install it.
        TestHost.await(() -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()));
        File file = new File(settings.getExternalFilesDir(null), "update.apk");
        assertTrue(file.length() > 0);
        // The download is written in full, with a non-empty file, but no install screen is
        // started.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        SettingsActivity settings = settings("13510000003");
        TestHost.tap(settings.findViewById(R.id.aboutUsLay));
        AboutUsActivity about = MeTabHost.follow(settings);
        assertTrue(AppStartTest.texts(about).contains("V_1.0"));
        assertTrue(AppStartTest.texts(about).contains(about.getString(R.string.app_name)));
    }

    @Test
    public void changePasswordOpensThePasswordScreenAndItsLogoutResultEndsTheSession() throws Exception {
        SettingsActivity settings = settings("13510000005");
        TestHost.tap(settings.findViewById(R.id.changePwdLay));
        // The password screen is started for a result and given the signed-in phone number.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(RefactPwdActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals("13510000005", started.intent.getStringExtra("phonenum"));

        // A result code of 204 from the password screen logs the user out, sets 206 as settings'
        // own result, and finishes settings.
        shadowOf(settings).receiveResult(started.intent, 204, null);
        assertFalse(new UserSp(settings).getLogin());
        assertEquals(206, shadowOf(settings).getResultCode());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionAndTheMeTabOffersLogin() throws Exception {
        MainActivity main = MeTabHost.meTab("13510000004", user -> { });
        TestHost.tap(main.findViewById(R.id.rl_my_settings));
        SettingsActivity settings = MeTabHost.follow(main);
        TestHost.tap(settings.findViewById(R.id.exitAccountBtn));

        assertTrue(settings.isFinishing());
        assertFalse(new UserSp(settings).getLogin());
        // After logout, SqApplication.ISLOGIN is 1 and the stored login flag is false.
        assertEquals(1, SqApplication.ISLOGIN);
        // The fragment in R.id.content is resumed by hand, so that it re-reads the login state,
        // because the main activity never leaves the foreground.
        main.getSupportFragmentManager().findFragmentById(R.id.content).onResume();
        TestHost.await(() -> AppStartTest.texts(main).contains("登录/注册"));
        TestHost.tap(main.findViewById(R.id.rl_my_userinfo));
        // With the session ended, tapping the user row starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
