/*
 * Drives MainActivity's bottom tabs under Robolectric against the backend that TestHost starts,
 * while no user is logged in unless a test writes the login into UserSp itself. Each test taps a
 * tab view and then checks one of three outcomes: which fragment now fills R.id.content, which
 * dialog is showing, or which activity the home screen asked to start. Tabs that need an account
 * are expected to raise a not-logged-in dialog instead of starting a screen.
 */
package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.NetLocationQueryActivity;
import cn.com.ralvivan.base.ui.fragment.MyFragment;
import cn.com.ralvivan.base.ui.fragment.PrimaryFragment;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.List;

/** The five tabs of the home screen, logged out. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // The preference is written before buildActivity so that it is already stored when
        // MainActivity is created and set up.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting on a condition that already holds is the same settling step used elsewhere in
        // these tests: it lets work still queued on the main looper after setup run before the
        // first tap.
        TestHost.await(() -> true);
    }

    /**
     * Returns null while no fragment sits in R.id.content, and instanceof is false for null, so
     * the waits below simply keep polling until the tab's fragment is attached.
     */
    private Object shownFragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    @Test
    public void meTabShowsTheWayToLogInAndHomeTabComesBack() throws Exception {
        TestHost.tap(activity.findViewById(R.id.meTab));
        TestHost.await(() -> shownFragment() instanceof MyFragment);
        assertTrue(AppStartTest.texts(activity).contains("登录/注册"));

        TestHost.tap(activity.findViewById(R.id.primaryTab));
        TestHost.await(() -> shownFragment() instanceof PrimaryFragment);
    }

    @Test
    public void meTabShowsTheSignedInUser() throws Exception {
        UserSp sp = new UserSp(activity);
        sp.setUsername("13800000001");
        sp.setRealname("张三");
        sp.setLogin(true);
        // The activity built in setUp was created while logged out, so a second one is built after
        // the UserSp writes. The phone 13800000001 must then show as 138****0001, with the first
        // three and last four digits kept.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(activity.findViewById(R.id.meTab));
        TestHost.await(() -> shownFragment() instanceof MyFragment);

        List<String> texts = AppStartTest.texts(activity);
        assertTrue(texts.contains("张三"));
        assertTrue(texts.contains("138****0001"));
    }

    @Test
    public void cardBagAndGreenAccountAskToLogInFirst() throws Exception {
        // Each pass asserts that the tab raised the dialog and started no screen, then dismisses
        // the dialog so the next tab starts with none open.
        for (int tab : new int[]{R.id.cardbagTab, R.id.accoutTab}) {
            TestHost.tap(activity.findViewById(tab));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(AppStartTest.texts(dialog.getWindow().getDecorView()).contains("您还未登录"));
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
            dialog.dismiss();
        }
        TestHost.tap(activity.findViewById(R.id.cardbagTab));
        // Here the dialog's confirm button is tapped instead of being dismissed. The queue of
        // started intents was empty above, so the LoginActivity intent read next can only come
        // from this tap.
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ensure_pos));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceTabOpensTheSiteMap() {
        // Unlike the two account tabs, the service tab must start NetLocationQueryActivity at once
        // while logged out, with no dialog.
        TestHost.tap(activity.findViewById(R.id.serviceTab));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NetLocationQueryActivity.class.getName(), started.getComponent().getClassName());
    }
}
