/*
 * Checks the suggestion flow, which starts at the home screen's user-service page. The list is
 * first empty. A suggestion is then added and confirmed, and a reply is placed on the backend
 * through MeArea. The list is driven by an ActivityController, which is paused and stopped while
 * the add screen is in front and restarted afterwards, so it reloads and shows the new entry. The
 * detail screen opened from that entry shows both the suggestion and the reply. A second test
 * checks that a whitespace-only title is refused with a toast and sends nothing.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.MeArea;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_usersuggestion.UserSuggeationDetailActivity;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** Suggestions: home → 用户服务 → 意见反馈 (0216) → 添加 (0217) → the new one in the list → its reply. */
@RunWith(RobolectricTestRunner.class)
public class UserSuggestionActivityTest {

    @Test
    public void sentSuggestionIsListedAndShownWithItsReply() throws Exception {
        TestHost.signIn("13510000501", user -> { });
        // The policyagreementcheck preference is stored as "true" before MainActivity is built.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.img_userservice));
        UserServiceActivity service = MeTabHost.follow(main);
        TestHost.tap(service.findViewById(R.id.rl_suggestion));
        Intent toList = shadowOf(service).getNextStartedActivity();
        // The list is built through a controller, not follow, so the test can later run its stop
        // and restart lifecycle steps by hand.
        ActivityController<UserSuggestionActivity> controller = Robolectric.buildActivity(UserSuggestionActivity.class, toList).setup();
        UserSuggestionActivity list = controller.get();
        TestHost.await(() -> list.findViewById(R.id.view_novalue).getVisibility() == View.VISIBLE);
        assertTrue(AppStartTest.texts(list).contains("暂无用户留言"));

        TestHost.tap(list.findViewById(R.id.tv_add));
        AddSuggestionActivity add = MeTabHost.follow(list);
        // The list is paused and stopped, as it would be behind the add screen, so that the later
        // restart and resume lead to a fresh load.
        controller.pause().stop();
        ((EditText) add.findViewById(R.id.et_title)).setText("公交卡充值");
        ((EditText) add.findViewById(R.id.et_detail)).setText("希望增加夜间补登网点");
        // The counter reads "10/150" because the detail text just entered has 10 characters, out
        // of a limit of 150.
        assertTrue(AppStartTest.texts(add).contains("10/150"));
        TestHost.tap(add.findViewById(R.id.bt_submit));
        Dialog done = MeTabHost.awaitDialog("提交成功");
        TestHost.tap(MeTabHost.withText(done.getWindow().getDecorView(), "确认"));
        // Confirming the success dialog finishes the add screen.
        assertTrue(add.isFinishing());

        // The reply is attached on the backend to this user's suggestion with the matching title,
        // before the list reloads.
        MeArea.answerSuggestion("13510000501", "公交卡充值", "已在北仑新增夜间网点");
        controller.restart().resume();
        ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_suggestion)).getRefreshableView();
        // The reload is asynchronous, so the test waits for exactly one data row, leaving out the
        // list's header and footer.
        TestHost.await(() -> MessageActivityTest.shown(rows) != null && MessageActivityTest.shown(rows).getCount() == 1);
        // getView builds the row as the adapter would, so its click target can be tapped directly.
        View row = MessageActivityTest.shown(rows).getView(0, null, rows);
        assertTrue(AppStartTest.texts(row).contains("公交卡充值"));
        TestHost.tap(row.findViewById(R.id.al_usersuggestion));
        UserSuggeationDetailActivity detail = MeTabHost.follow(list);
        assertTrue(AppStartTest.texts(detail).contains("希望增加夜间补登网点"));
        assertTrue(AppStartTest.texts(detail).contains("已在北仑新增夜间网点"));
    }

    @Test
    public void emptyTitleOrTextIsNotSent() throws Exception {
        TestHost.signIn("13510000502", user -> { });
        BackendServer server = TestHost.start();
        AddSuggestionActivity add = Robolectric.buildActivity(AddSuggestionActivity.class).setup().get();
        // The condition is already true, so the call returns once TestHost.await's waiting step
        // has run, before the request count is taken.
        TestHost.await(() -> true);
        int sent = server.received.size();
        ((EditText) add.findViewById(R.id.et_title)).setText("  ");
        ((EditText) add.findViewById(R.id.et_detail)).setText("内容");
        TestHost.tap(add.findViewById(R.id.bt_submit));
        assertEquals("标题或内容不能为空", ShadowToast.getTextOfLatestToast());
        // The backend's request count is unchanged, so the refusal happened before anything was
        // sent.
        assertEquals(sent, server.received.size());
    }
}
