/*
 * Exercises the notice boards against the test server: the three-tab board activity, the flat
 * notice list and the tab fragment inside MainActivity. Lists are read through the
 * PullToRefreshListView's inner ListView, and rows are clicked through tapRow. Paging is checked
 * by counting the 0121 commands the server has received. A held server reproduces a slow reply
 * arriving after the user has switched tabs.
 */
package cn.com.ralvivan.base.ui;

import static cn.com.ralvivan.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.newhome.BillboardFragment;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** The notice boards: three tabs (0121 types 00/01/02) with paging, the notice list, and the tab fragment. */
@RunWith(RobolectricTestRunner.class)
public class BillboardTest {

    /**
     * The running server, kept so the tests can count received commands and hold replies.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
    }

    /**
     * Clicks the given row with both child index and position shifted by one, so row 0 is clicked
     * as child 1, position 1.
     */
    private static void tapRow(Activity activity, int row) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.billboardLv)).getRefreshableView();
        list.performItemClick(list.getChildAt(row + 1), row + 1, row + 1);
    }

    @Test
    public void eachTabListsItsNoticesAndARowOpensItsPageById() throws Exception {
        BillboardActivity activity = Robolectric.buildActivity(BillboardActivity.class).setup().get();
        TestHost.await(() -> texts(activity).contains("元旦期间服务网点营业时间调整"));
        assertTrue(texts(activity).contains("元旦期间部分服务网点营业时间调整为9:00-16:00。"));

        TestHost.tap(activity.findViewById(R.id.rb_media_view));
        TestHost.await(() -> texts(activity).contains("公共自行车租用指南"));
        assertFalse(texts(activity).contains("元旦期间服务网点营业时间调整"));

        // the footer asks for the next page; an empty one keeps the list
        int asked = Collections.frequency(server.received, "0121");
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.billboardLv)).getRefreshableView();
        TestHost.await(() -> AppStartTest.texts(list).contains("点击加载更多"));
        // The footer is found by its text rather than by index, because its place depends on how
        // many rows are laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppStartTest.texts(list.getChildAt(i)).contains("点击加载更多")) {
                TestHost.tap(list.getChildAt(i));
            }
        }
        TestHost.await(() -> Collections.frequency(server.received, "0121") > asked);
        // A next page with no rows must leave the already shown notices in place.
        assertTrue(texts(activity).contains("公共自行车租用指南"));

        tapRow(activity, 0);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(NBSMKWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The board passes the notice id, not a URL, as ORIGINALURL, and flags it as an id with
        // ISINFOID.
        assertEquals("1006", page.getStringExtra(BridgeUtil.ORIGINALURL));
        assertTrue(page.getBooleanExtra(BridgeUtil.ISINFOID, false));
    }

    @Test
    public void aPageStillOnItsWayForATabLeftBehindStaysOutOfTheNewTab() throws Exception {
        // The server answers one request at a time; a request held open keeps the first tab's
        // page back until the user has turned to another tab, as on a slow network.
        CountDownLatch release = TestHost.holdServer(server);
        BillboardActivity activity;
        try {
            activity = Robolectric.buildActivity(BillboardActivity.class).setup().get();
            // Each tab asks for its first page half a second after it is chosen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            TestHost.tap(activity.findViewById(R.id.rb_media_view));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        } finally {
            // Released in finally so a failure above cannot leave the server blocked for the rest
            // of the run.
            release.countDown();
        }
        TestHost.await(() -> texts(activity).contains("公共自行车租用指南"));
        // Once released, the first tab's late page must not replace the tab now showing.
        assertFalse(texts(activity).contains("元旦期间服务网点营业时间调整"));
    }

    @Test
    public void theNoticeListOpensANoticeByItsAddress() throws Exception {
        BillboardListActivity activity = Robolectric.buildActivity(BillboardListActivity.class).setup().get();
        TestHost.await(() -> texts(activity).contains("公交乘车码优惠活动通知"));
        tapRow(activity, 1);
        Intent page = shadowOf(activity).getNextStartedActivity();
        // Unlike the board, this list passes a full page URL built from the notice id.
        assertEquals("http://service.example:18080/Business/info/1002.html", page.getStringExtra(BridgeUtil.ORIGINALURL));
    }

    @Test
    public void theTabFragmentListsNoticesInTheHomeScreen() throws Exception {
        // The policyagreementcheck preference is stored before MainActivity is built.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist when the await starts.
        main.getFragmentManager().beginTransaction().add(R.id.content, new BillboardFragment()).commitNow();
        TestHost.await(() -> texts(main).contains("市民卡线上服务全面开通"));
        TestHost.tap(main.findViewById(R.id.rb_business_infor));
        TestHost.await(() -> texts(main).contains("绿色账户充值说明"));
        tapRow(main, 0);
        // The business tab's first row opens with notice id 1004.
        assertEquals("1004", shadowOf(main).getNextStartedActivity().getStringExtra(BridgeUtil.ORIGINALURL));
    }
}
