/*
 * Drives the my-apps editing screen under Robolectric against the backend that TestHost starts.
 * Each test taps tiles in the selected grid and the all-apps grid, then checks the toasts, dialogs
 * and started activities that follow, and the app list stored for the user on the server. setUp
 * starts the host and sets the global login flag before every test, and a test that must edit
 * signs a user in before building the activity. tile finds a grid cell by its label, and codes
 * reduces a user's saved apps to their appCode strings so the stored order can be compared as one
 * string.
 */
package cn.com.ralvivan.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.usercenter.ui.GreenAccountScreens;
import cn.com.ralvivan.usercenter.ui.OpenBookStoreActivity;

/** Editing my apps: at most seven, chosen from the server's apps (0604 "0") and saved (0615). */
@RunWith(RobolectricTestRunner.class)
public class MyAppEditActivityTest {

    @Before
    public void setUp() throws Exception {
        TestHost.start();
        // Flag value 1 is the state in which editingAsksToLogInFirst meets the login prompt, so a
        // test that needs editing signs in first.
        SqApplication.ISLOGIN = 1;
    }

    /**
     * Scans only the grid's attached children, so a tile scrolled out of the RecyclerView is not
     * found. Returns the first cell whose label matches exactly, and fails the test with the name
     * when none does.
     */
    public static View tile(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.edit_myapp_textview);
            if (name.equals(label.getText().toString())) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    /**
     * Reads appCode from each map in user.myApps in list order. A null myApps would throw here, so
     * callers wait for it to be set first.
     */
    private static List<String> codes(BackendServer.User user) {
        List<String> codes = new ArrayList<>();
        for (Map<String, Object> app : user.myApps) {
            codes.add((String) app.get("appCode"));
        }
        return codes;
    }

    @Test
    public void anAppIsSwappedForAnotherAndSaved() throws Exception {
        BackendServer.User user = TestHost.signIn("13520000301", u -> {
        });
        MyAppEditActivity activity = Robolectric.buildActivity(MyAppEditActivity.class).setup().get();
        RecyclerView mine = activity.findViewById(R.id.selectedRecyclerView);
        RecyclerView all = activity.findViewById(R.id.toBeSelectedRecyclerView);
        // Waits for both grids to finish loading: seven selected tiles, the cap the toast below
        // enforces, and fifteen in the all-apps grid.
        TestHost.await(() -> mine.getChildCount() == 7 && all.getChildCount() == 15);

        // rightTxt enters edit mode. With seven apps already chosen, the tap on 商城 adds nothing
        // and only raises the limit toast.
        TestHost.tap(activity.findViewById(R.id.rightTxt));
        TestHost.tap(tile(all, "商城"));
        assertEquals("最多添加7个", ShadowToast.getTextOfLatestToast());
        // Removing 公交查询 frees one slot, so the same tap on 商城 then succeeds and the count returns
        // from six to seven.
        TestHost.tap(tile(mine, "公交查询"));
        TestHost.await(() -> mine.getChildCount() == 6);
        TestHost.tap(tile(all, "商城"));
        TestHost.await(() -> mine.getChildCount() == 7);
        // A second tap on rightTxt leaves edit mode, its label returning to 编辑, and sends the list
        // to the server.
        TestHost.tap(activity.findViewById(R.id.rightTxt));
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.rightTxt)).getText().toString());

        // The save reaches the server asynchronously, so the test waits for myApps before reading
        // it. sc comes last because it was the tile added last.
        TestHost.await(() -> user.myApps != null);
        assertEquals("[fwwd, zx, jtyk, zxc, lszh, kb, sc]", codes(user).toString());
    }

    @Test
    public void theLibraryOpensFromTheAllAppsList() throws Exception {
        GreenAccountScreens.openedUser("13520000302", 0);
        MyAppEditActivity activity = Robolectric.buildActivity(MyAppEditActivity.class).setup().get();
        RecyclerView all = activity.findViewById(R.id.toBeSelectedRecyclerView);
        TestHost.await(() -> all.getChildCount() == 15);
        TestHost.tap(tile(all, "图书馆"));
        // getNextStartedActivity takes the latest recorded start, here the one made by tapping the
        // library tile outside edit mode.
        assertEquals(OpenBookStoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingAsksToLogInFirst() {
        // No sign-in happens here, so the flag from setUp stands. rightTxt then shows the login
        // dialog, and keeping its 编辑 label shows that edit mode was never entered.
        MyAppEditActivity activity = Robolectric.buildActivity(MyAppEditActivity.class).setup().get();
        TestHost.tap(activity.findViewById(R.id.rightTxt));
        assertTrue(AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还未登录"));
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.rightTxt)).getText().toString());
    }
}
