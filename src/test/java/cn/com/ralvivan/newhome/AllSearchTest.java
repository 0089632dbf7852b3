/*
 * Drives the news search and app search screens through their shared search field, with the
 * backend from TestHost.start, whose received list is used to count 0123 requests for paging.
 * search fills the field, gives it focus and sends a single Enter key-down. row waits for a list
 * row and returns its itemView, and pullUp feeds an upward drag to the pull-to-refresh layout.
 * setUp sets the login flag to 1, so the app search meets the login prompt until the test raises
 * the flag to 2.
 */
package cn.com.ralvivan.newhome;

import static cn.com.ralvivan.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.base.ui.SqApplication;

/** News search (0123) with its history and paging, and app search (0605) that opens the app found. */
@RunWith(RobolectricTestRunner.class)
public class AllSearchTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
        SqApplication.ISLOGIN = 1;
    }

    /**
     * Both screens use searchTitleEditTextView, so one helper serves AllSearchActivity and
     * AllSearchAppActivity.
     */
    private static void search(Activity activity, String keyword) {
        EditText field = activity.findViewById(R.id.searchTitleEditTextView);
        field.setText(keyword);
        // the field a person types in has the focus (Robolectric's activity keeps it apart)
        shadowOf(activity).setCurrentFocus(field);
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Waits until at least index + 1 rows are attached, then returns that row's itemView, the view
     * that takes the tap.
     */
    private static View row(RecyclerView list, int index) throws Exception {
        TestHost.await(() -> list.getChildCount() > index);
        return list.getChildAt(index).findViewById(R.id.itemView);
    }

    @Test
    public void newsAreFoundByKeywordKeptInHistoryAndOpened() throws Exception {
        AllSearchActivity activity = Robolectric.buildActivity(AllSearchActivity.class).setup().get();
        search(activity, "自行车");
        TestHost.await(() -> texts(activity).contains("公共自行车租用指南"));
        assertEquals(2, Collections.frequency(texts(activity), "自行车")); // the field and its history chip
        // The history block becomes visible once a search has been recorded.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_nearly_search).getVisibility());

        // pulling up asks for the next page; an empty page keeps what is shown
        int asked = Collections.frequency(server.received, "0123");
        pullUp(activity.findViewById(R.id.ptrl_search));
        // The drag must cause exactly one more 0123 request.
        TestHost.await(() -> Collections.frequency(server.received, "0123") == asked + 1);
        assertTrue(texts(activity).contains("公共自行车租用指南"));

        TestHost.tap(row(activity.findViewById(R.id.rcl_search), 0));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NBSMKWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://service.example:18080/Business/info/1005.html", page.getStringExtra(BridgeUtil.ORIGINALURL));

        // Clearing history hides the whole history block.
        TestHost.tap(activity.findViewById(R.id.ll_clear_history));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_nearly_search).getVisibility());
    }

    /**
     * Presses at y 500, moves to 450 and then 100, and lifts at 100, all at x 100. That is a
     * 400-pixel upward drag over 30 ms, with each event stamped from the same down time t.
     */
    private static void pullUp(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 450, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    @Test
    public void aSearchWithNoKeywordOrNoResultSaysSo() throws Exception {
        AllSearchActivity activity = Robolectric.buildActivity(AllSearchActivity.class).setup().get();
        // An empty keyword is refused with a dialog, dismissed so the second search's result can
        // be read from the screen.
        search(activity, "");
        assertTrue(AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请输入关键字"));
        ShadowDialog.getLatestDialog().dismiss();
        search(activity, "无此资讯");
        // A keyword with no match shows ll_nosearch, and the keyword itself stays among the shown
        // texts.
        TestHost.await(() -> activity.findViewById(R.id.ll_nosearch).getVisibility() == View.VISIBLE);
        assertTrue(texts(activity).contains("无此资讯"));
    }

    @Test
    public void anAppFoundOpensAfterTheLoginCheck() throws Exception {
        AllSearchAppActivity activity = Robolectric.buildActivity(AllSearchAppActivity.class).setup().get();
        // One keyword matches both apps, and row 0, the first of them, is the one that opens
        // NewCardActivity once logged in.
        search(activity, "卡");
        TestHost.await(() -> texts(activity).contains("卡包") && texts(activity).contains("电子社保卡"));
        TestHost.tap(row(activity.findViewById(R.id.rcl_search), 0));
        // With flag 1 the tap only shows the login dialog and starts nothing.
        assertTrue(AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未登录"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // Raising the flag to 2 lets the same row tap pass the login check without searching
        // again.
        SqApplication.ISLOGIN = 2;
        TestHost.tap(row(activity.findViewById(R.id.rcl_search), 0));
        assertEquals(NewCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
