/*
 * Checks push messages end to end. Each push Intent is handed to PushService through Robolectric
 * and the main looper is run for a second, so the app's receiver stores the message before the
 * next step. Eleven notifications are pushed with pauses chosen to control their timestamps. The
 * message list is then expected to show the newest of them first, ten to a page, and to mark every
 * stored message read once a further page is loaded. Other tests cover the empty view and a
 * review-failed message that resets the real-name state and, when opened, leads to
 * RealNameRegisterActivity.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xutils.x;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.jpush.PushService;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.bean.UserMessage;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Messages: a push reaches MyReceiver through the JPush stand-in, is stored, listed ten a page and marked read. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    /** The push channel hands the app's push service one push. */
    private static void push(Intent push) {
        // A service is created and given one startCommand for each push. Idling the main looper
        // for a second lets work posted by the service and receiver finish before the caller goes
        // on.
        Robolectric.buildService(PushService.class, push).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The receiver dates a message to the second and names it by the millisecond it came. */
    private static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /**
     * Builds a notification-received Intent carrying the title and alert-text extras that the
     * receiver reads.
     */
    private static Intent notification(String title, String text) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", title)
                .putExtra("cn.jpush.android.ALERT", text);
    }

    /**
     * The user is signed in, and the policyagreementcheck preference is stored as "true" before
     * MainActivity is built.
     */
    private static MainActivity home(String phone) throws Exception {
        TestHost.signIn(phone, user -> { });
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The rows a list shows, without its pull-to-load header and footer. */
    static ListAdapter shown(ListView rows) {
        // The pull-to-refresh list wraps its rows in a HeaderViewListAdapter, and unwrapping it
        // makes getCount and getItem count data rows only. A null adapter gives null, which the
        // await conditions check for before calling getCount.
        return rows.getAdapter() == null ? null : ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void pushedNotificationsAreListedTenAPageNewestFirstAndMarkedRead() throws Exception {
        MainActivity main = home("13510000401");
        // The ten pushes are 2 ms apart, so each message gets its own millisecond name.
        for (int i = 1; i <= 10; i++) {
            push(notification("通知" + i, "第" + i + "条消息"));
            pause(2);
        }
        // Waiting over a second makes the eleventh message dated a later second than the first
        // ten, so it is the one expected at the top of the list.
        pause(1100);
        push(notification("最新通知", "第11条消息"));
        TestHost.tap(main.findViewById(R.id.img_messageinfo));
        MessageActivity messages = MeTabHost.follow(main);
        PullToRefreshListView list = messages.findViewById(R.id.lv_message);
        ListView rows = list.getRefreshableView();
        // Eleven messages are stored, but the first page holds ten rows.
        TestHost.await(() -> shown(rows) != null && shown(rows).getCount() == 10);
        UserMessage newest = (UserMessage) shown(rows).getItem(0);
        assertEquals("最新通知", newest.getTitle());
        // When first listed, the newest message still has status "0".
        assertEquals("0", newest.getStatus());

        // setRefreshing triggers the list's load of the next page, which brings the row count to
        // 11.
        list.setRefreshing();
        TestHost.await(() -> shown(rows).getCount() == 11);
        SqApplication app = (SqApplication) RuntimeEnvironment.getApplication();
        // Every message read back from the xUtils database through the app's DaoConfig must have
        // status "1" after both pages are shown.
        for (UserMessage stored : x.getDb(app.getDaoConfig()).findAll(UserMessage.class)) {
            assertEquals("1", stored.getStatus());
        }
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        home("13510000402");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // With no stored messages, the empty view is shown and carries the no-messages text.
        TestHost.await(() -> messages.findViewById(R.id.view_novalue).getVisibility() == View.VISIBLE);
        assertTrue(AppStartTest.texts(messages).contains("暂无消息"));
    }

    @Test
    public void reviewFailedPushResetsTheRealNameStateAndOpeningItLeadsToRegistration() throws Exception {
        home("13510000403");
        Application app = RuntimeEnvironment.getApplication();
        // A custom message, not a notification, whose text ends with this user's phone number is
        // expected to set the stored identity status to "00".
        push(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").putExtra("cn.jpush.android.MESSAGE", "0713510000403"));
        assertEquals("00", new UserSp(app).getIdentityStatus());

        push(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        List<String> started = new ArrayList<>();
        // All activities started on the application are drained into a list. The assertion then
        // passes if the registration screen is any of them, and the list is printed when it fails.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            started.add(next.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(RealNameRegisterActivity.class.getName()));
    }
}
