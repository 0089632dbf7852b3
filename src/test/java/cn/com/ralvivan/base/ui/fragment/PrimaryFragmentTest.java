/*
 * Exercises the home tab inside MainActivity against the BackendServer that TestHost.start
 * returns. The server's data field lets a test change what is served, and its received list lets a
 * test count requests by code. setUp records the policy agreement and sets the login flag to 1,
 * the state in which the avatar and shortcuts ask to log in, then builds the activity. Tests that
 * need other server data, another device identity or a signed-in user rebuild MainActivity after
 * making that change. The one test that edits shared server data puts it back in a finally block
 * so later tests see it unchanged.
 */
package cn.com.ralvivan.base.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.ShopActivity;
import cn.com.ralvivan.orc_realname.util.DeviceUuidFactory;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.ui.UserServiceActivity;
import cn.com.ralvivan.newhome.AllSearchActivity;
import cn.com.ralvivan.usercenter.ui.FAQActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** The home tab: banner, rolling notices, apps and news from the server, and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class PrimaryFragmentTest {

    /**
     * Reassigned by tests that rebuild the home screen, so texts always reads whichever
     * MainActivity is current.
     */
    private MainActivity activity;

    /**
     * Kept so tests can edit data and count request codes such as 0122 or 0247 in received.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
        SqApplication.ISLOGIN = 1;
        // Stored before buildActivity so MainActivity starts with the agreement already recorded.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Re-collects the texts on every call, so the waits that poll it see content as it arrives.
     */
    private List<String> texts() {
        return AppStartTest.texts(activity);
    }

    @Test
    public void homeTabShowsBannerNoticesAppsWithIconsAndNews() throws Exception {
        // The home tab is filled by several server replies, so the test waits in turn for a news
        // title and a notice title, then banner pages, then the first app tile and its icon, which
        // loads after the tile itself.
        TestHost.await(() -> texts().contains("公共自行车租用指南") && texts().contains("绿色账户充值享优惠"));
        ViewPager banner = activity.findViewById(R.id.banner);
        TestHost.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
        RecyclerView myApps = activity.findViewById(R.id.myAppRecyclerView);
        TestHost.await(() -> myApps.getChildCount() > 0
                && ((ImageView) myApps.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        // The 更多应用 tile must appear exactly once among all texts on screen.
        assertEquals(1, Collections.frequency(texts(), "更多应用"));
    }

    @Test
    public void theBannerOpensItsPage() throws Exception {
        ViewPager banner = activity.findViewById(R.id.banner);
        // Waits on child views rather than the adapter, since the tap needs a page view to land
        // on.
        TestHost.await(() -> banner.getChildCount() > 0);
        TestHost.tap(banner.getChildAt(0));
        assertEquals("http://service.example:18080/Business/info/1007.html",
                shadowOf(activity).getNextStartedActivity().getStringExtra(BridgeUtil.ORIGINALURL));
    }

    @Test
    public void theRollingNoticeOpensItsPageByInfoId() throws Exception {
        TestHost.await(() -> texts().contains("绿色账户充值享优惠"));
        // The notice switcher opens a web page by info id. The page is built from the recorded
        // intent, and the URL it ends up loading is polled because it arrives after a server
        // lookup.
        TestHost.tap(activity.findViewById(R.id.textSwitcher));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NBSMKWebViewActivity.class.getName(), intent.getComponent().getClassName());
        NBSMKWebViewActivity page = Robolectric.buildActivity(NBSMKWebViewActivity.class, intent).setup().get();
        TestHost.await(() -> page.findViewById(R.id.framework_webview) != null
                && "http://service.example:18080/Business/info/1008.html".equals(
                shadowOf((android.webkit.WebView) page.findViewById(R.id.framework_webview)).getLastLoadedUrl()));
    }

    @Test
    public void theNoticeBarWithNoNoticesOpensNothing() throws Exception {
        // Gson's asList is a live view of the array, so removeIf drops every notice at position 01
        // from what the server serves. all keeps a deep copy so finally can refill the same array
        // object.
        JsonArray notices = server.data.getAsJsonArray("notices");
        JsonArray all = notices.deepCopy();
        notices.asList().removeIf(
                notice -> "01".equals(notice.getAsJsonObject().get("position").getAsString()));
        try {
            // Rebuilt so the home tab loads without those notices. The banner wait makes sure the
            // server data has arrived before the notice bar is tapped.
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            ViewPager banner = activity.findViewById(R.id.banner);
            TestHost.await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() > 0);
            TestHost.tap(activity.findViewById(R.id.textSwitcher));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            notices.asList().clear();
            notices.addAll(all);
        }
    }

    @Test
    public void aNoticeThatIsGoneLeavesAPageThatBackCloses() throws Exception {
        // Counts earlier 0122 requests, so the wait below ends only on a new one sent by this
        // page.
        int asked = Collections.frequency(server.received, "0122");
        NBSMKWebViewActivity page = Robolectric.buildActivity(NBSMKWebViewActivity.class,
                NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityInfoIdIntent(activity, "详情", "9999")).setup().get();
        TestHost.await(() -> Collections.frequency(server.received, "0122") > asked); // refused: 资讯不存在
        // The page for an unknown id stays open after the refused lookup, and its back button
        // finishes it.
        TestHost.tap(page.findViewById(R.id.pageBack));
        assertTrue(page.isFinishing());
    }

    @Test
    public void avatarAndShortcutsAskToLogInFirst() {
        // Logged out, the avatar goes straight to LoginActivity, while the jtyk shortcut only
        // raises the login dialog and starts nothing.
        TestHost.tap(activity.findViewById(R.id.civ_person_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestHost.tap(activity.findViewById(R.id.jtykContainer));
        assertTrue(AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未登录"));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Dismissed before the search box and user-service icon are tapped, since both open their
        // screens without a login.
        ShadowDialog.getLatestDialog().dismiss();

        TestHost.tap(activity.findViewById(R.id.primarySearchContainer));
        assertEquals(AllSearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        TestHost.tap(activity.findViewById(R.id.img_userservice));
        assertEquals(UserServiceActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thePosterShowsOnFirstStartOnlyAndOpensItsPage() throws Exception {
        // a device that has not started the app before
        Field uuid = DeviceUuidFactory.class.getDeclaredField("uuid");
        // Clearing the static uuid cache and setting an ANDROID_ID built from nanoTime, which
        // differs from earlier runs, makes the rebuilt activity treat this device as starting for
        // the first time.
        uuid.setAccessible(true);
        uuid.set(null, null);
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "poster" + System.nanoTime());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.image).getVisibility() == View.VISIBLE);
        Dialog poster = ShadowDialog.getLatestDialog();
        // Tapping the poster image closes the dialog and opens the advert page.
        TestHost.tap(poster.findViewById(R.id.image));
        assertFalse(poster.isShowing());
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://service.example:18080/Business/h5/advert.html", page.getStringExtra(BridgeUtil.ORIGINALURL));

        // The second MainActivity must still send 0247. Afterwards the latest dialog is still the
        // first poster, which shows no second poster opened for the same device.
        int asked = Collections.frequency(server.received, "0247");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.await(() -> Collections.frequency(server.received, "0247") > asked);
        // The condition holds at once; the wait only gives pending work a turn before the dialogs
        // are compared.
        TestHost.await(() -> true);
        assertEquals(poster, ShadowDialog.getLatestDialog());
    }

    @Test
    public void userServiceAndShopPages() throws Exception {
        // Built on its own: the suggestion row needs a login and raises the dialog, while the FAQ
        // row opens FAQActivity without one.
        UserServiceActivity service = Robolectric.buildActivity(UserServiceActivity.class).setup().get();
        TestHost.tap(service.findViewById(R.id.rl_suggestion));
        // the home's poster may come up too
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog.isShowing()
                && AppStartTest.texts(dialog.getWindow().getDecorView()).contains("您还未登录")));
        TestHost.await(() -> true); // ButterKnife takes the next tap once the dialog is up
        TestHost.tap(service.findViewById(R.id.rl_faq));
        assertEquals(FAQActivity.class.getName(), shadowOf(service).getNextStartedActivity().getComponent().getClassName());

        // The shop URL is checked with no wait, so it must be loaded during setup.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        assertEquals("http://service.example:18080/Business/ralvivan/upload/news/static/shop.html",
                shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void signedInTheAvatarOpensTheMeTab() throws Exception {
        // Signs in with an empty callback, then rebuilds MainActivity so the home tab starts
        // signed in. The avatar then swaps the content fragment to MyFragment instead of starting
        // LoginActivity.
        TestHost.signIn("13520000001", user -> {
        });
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(activity.findViewById(R.id.civ_person_login));
        TestHost.await(() -> activity.getSupportFragmentManager().findFragmentById(R.id.content)
                instanceof MyFragment);
    }
}
