/*
 * Each test starts MainActivity under Robolectric against the BackendServer that setUp starts,
 * then acts on the policy dialog. It checks the stored preferences, the requests the server
 * received, the local database and the texts on screen. texts() and collect() flatten a window
 * into its visible, non-empty texts and are used by other tests too; writePng() draws a view tree
 * into an image file.
 */
package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.nfc_recharge.bean.WhiteCardInfo;
import cn.com.ralvivan.nfc_recharge.db.DbImp;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/**
 * The start, as Android starts the app: the launcher through SqApplication. On first start the
 * policy dialog shows; agreeing stores it and asks for the poster (0247); the card white list
 * (0501) fills DbHelper's table; the home tab shows apps (0604) and notices (0121) from the server.
 * It prints the texts of the first screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
    }

    @Test
    public void firstStartAgreesToThePolicyAndFillsTheHomeTab() throws Exception {
        // setup() takes the activity through create, start and resume; by then the policy dialog
        // has been shown.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertNotNull(policy);
        TestHost.tap(policy.findViewById(R.id.commitButton));

        // Agreeing stores the string "true" under policyagreementcheck.
        assertEquals("true", SharedPreferencesTools.getPreferenceValue(activity, "policyagreementcheck", 2));
        // Waits until the server has received the 0247 request and a dialog other than the policy
        // one has appeared.
        TestHost.await(() -> server.received.contains("0247") && ShadowDialog.getLatestDialog() != policy);
        TestHost.await(() -> texts(activity.getWindow().getDecorView()).contains("公交查询")
                && texts(activity.getWindow().getDecorView()).contains("市民卡App新版上线"));
        // The white list row stored under keys a1 and b1 must carry the name 市民卡, which shows that
        // the 0501 reply reached the database.
        WhiteCardInfo card = DbImp.getInstance(activity).queryWhiteCardInfo("a1", "b1");
        assertEquals("市民卡", card.getName());

        // The newest dialog is closed so that the printed texts and the image show the home tab
        // itself.
        ShadowDialog.getLatestDialog().dismiss();
        List<String> shown = texts(activity.getWindow().getDecorView());
        System.out.println("First screen: " + shown);
        writePng(activity.getWindow().getDecorView(), new File("target/start.png"));
    }

    @Test
    public void closingThePolicyDialogEndsTheApp() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.closeButton));

        assertTrue(activity.isFinishing());
        // Closing stores nothing, so the preference reads as an empty string.
        assertEquals("", SharedPreferencesTools.getPreferenceValue(activity, "policyagreementcheck", 2));
    }

    /** The texts an activity's window shows. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped along with all its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are collected depth-first, parent before children, and empty texts are left out,
        // so a screen reads like [公交查询, ...].
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // The tree is measured and laid out at exactly 1080 x 2400 px, whatever size the window
        // had, so the bitmap is drawn at that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The parent directory must exist, or FileOutputStream throws; the stream is closed even
        // if compress fails.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
