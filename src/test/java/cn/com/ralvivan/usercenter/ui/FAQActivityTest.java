/*
 * Walks the FAQ screens from the home screen through 用户服务, checking paging, keyword search, a
 * category tab and an expanded answer. Each test builds the screen with faq(), finds a list
 * fragment by type and position, and polls the row count until the server's data is in. The other
 * helpers read rows straight from the list adapter.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.usercenter.ui.fragment.FAQAllListFragment;
import cn.com.ralvivan.usercenter.ui.fragment.FAQListFragment;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** FAQ: home → 用户服务 → 常见问题: all questions ten a page (0107), search, a category, an answer. */
@RunWith(RobolectricTestRunner.class)
public class FAQActivityTest {

    private FAQActivity faq() throws Exception {
        TestHost.start();
        // The agreement flag is stored before MainActivity is built, so the activity finds it
        // already set.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.img_userservice));
        UserServiceActivity service = MeTabHost.follow(main);
        TestHost.tap(service.findViewById(R.id.rl_faq));
        return MeTabHost.follow(service);
    }

    /**
     * Counts only fragments of the given type, so index 0 is the first such fragment whatever else
     * the manager holds; the post-increment compares before counting. Returns null when fewer than
     * index + 1 match.
     */
    private static <T extends Fragment> T fragment(FAQActivity faq, Class<T> type, int index) {
        int seen = 0;
        for (Fragment fragment : faq.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && seen++ == index) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static PullToRefreshListView questions(Fragment fragment) {
        return fragment.getView().findViewById(R.id.questionLv);
    }

    private static int count(Fragment fragment) {
        // An adapter not yet set counts as zero rows, so await can poll this before the first
        // reply.
        ListAdapter shown = MessageActivityTest.shown(questions(fragment).getRefreshableView());
        return shown == null ? 0 : shown.getCount();
    }

    /** The question the list shows in row i. */
    private static String title(Fragment fragment, int i) {
        ListView rows = questions(fragment).getRefreshableView();
        // Builds a fresh row from the adapter with no view to reuse; it is not the row on screen.
        View row = MessageActivityTest.shown(rows).getView(i, null, rows);
        return ((TextView) row.findViewById(R.id.tv_question)).getText().toString();
    }

    /** The Enter key on the keyboard, typing in the field. */
    private static void enter(EditText field) {
        field.requestFocus();
        // Only the key-down event is sent, with no key-up.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void allQuestionsComeTenAPageAndAnAnswerOpens() throws Exception {
        FAQActivity faq = faq();
        assertTrue(AppStartTest.texts(faq).contains("自行车"));
        FAQAllListFragment all = fragment(faq, FAQAllListFragment.class, 0);
        TestHost.await(() -> count(all) == 10);
        // Pulling to refresh loads the next page; 12 in all means that page held the two questions
        // left after the first ten.
        questions(all).setRefreshing();
        TestHost.await(() -> count(all) == 12);

        ListView rows = questions(all).getRefreshableView();
        View row = MessageActivityTest.shown(rows).getView(0, null, rows);
        // A click on the built row expands it in place: the answer area becomes visible and its
        // WebView loads the answer's URL.
        row.performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.al_answer).getVisibility());
        String url = shadowOf((WebView) row.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL the WebView was told to load is fetched directly, since under Robolectric the
        // WebView only records what it was asked to load.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("设置支付密码即可开通"));
        }
    }

    @Test
    public void searchFindsMatchingQuestionsOrSaysNoneWasFound() throws Exception {
        FAQActivity faq = faq();
        FAQAllListFragment all = fragment(faq, FAQAllListFragment.class, 0);
        TestHost.await(() -> count(all) == 10);
        EditText search = all.getView().findViewById(R.id.searchEdt);
        // The user taps the field before typing.
        TestHost.await(() -> search.getWidth() > 0 && search.requestFocus());
        search.setText("押金");
        enter(search);
        // The search replaces the ten rows with its single match.
        TestHost.await(() -> count(all) == 1);
        assertEquals("自行车押金如何退还？", title(all, 0));

        search.setText("火车票");
        enter(search);
        // A keyword with no match shows a dialog instead of rows.
        MeTabHost.awaitDialog("没有搜索到您要找的问题");
    }

    @Test
    public void aSearchThatFindsNothingLeavesNoRowsOfTheListBefore() throws Exception {
        FAQActivity faq = faq();
        FAQAllListFragment all = fragment(faq, FAQAllListFragment.class, 0);
        TestHost.await(() -> count(all) == 10);
        EditText search = all.getView().findViewById(R.id.searchEdt);
        TestHost.await(() -> search.getWidth() > 0 && search.requestFocus());
        search.setText("火车票");
        enter(search);
        MeTabHost.awaitDialog("没有搜索到您要找的问题");
        // The ten rows from before the search are cleared too, not left in place.
        assertEquals(0, count(all));
    }

    @Test
    public void categoryTabListsOnlyItsQuestions() throws Exception {
        FAQActivity faq = faq();
        // The tabs after 全部: 刷脸 05, 自行车 02, 充值 03, 绿色账户 01, 其他 04.
        FAQListFragment bikes = fragment(faq, FAQListFragment.class, 1);
        TestHost.await(() -> count(bikes) == 3);
        for (int i = 0; i < 3; i++) {
            // Every row of the tab must name its category.
            assertTrue(title(bikes, i).contains("自行车"));
        }
    }
}
