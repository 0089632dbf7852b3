/*
 * Tests the gesture password screen: a pay password checked by the server opens a lock screen for
 * a result, either to set a gesture or to verify one and switch it off. The helpers sign in a user
 * with a known pay password and type into the password dialog. They find the GestureLockView, draw
 * a finger path by synthetic touches and hand the lock screen's result back to the caller. The
 * stored gesture state in UserSp is checked after each change.
 */
package cn.com.ralvivan.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wujay.fund.GestureEditActivity;
import com.wujay.fund.GestureVerifyActivity;
import com.wujay.fund.widget.GestureLockView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Gesture password: the pay password is checked (0310), then the gesture is set twice, or verified to switch it off. */
@RunWith(RobolectricTestRunner.class)
public class GestureActivityTest {

    private GestureActivity gesture(String phone) throws Exception {
        // The pay password is set on the server's account, so only "123456" passes the 0310 check.
        TestHost.signIn(phone, user -> {
            user.greenStatus = "00";
            backend.GreenAccountArea.account(user.phonenum).payPwd = "123456";
        });
        GestureActivity screen = Robolectric.buildActivity(GestureActivity.class).setup().get();
        TestHost.await(() -> true);
        return screen;
    }

    /** Types the pay password into the dialog that 手势密码 opens and confirms it. */
    private static void payPassword(GestureActivity screen, String password) {
        // Tapping the top row opens the pay password dialog, which is then read as the latest
        // dialog.
        TestHost.tap(screen.findViewById(R.id.topLay));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_pwd)).setText(password);
        TestHost.tap(dialog.findViewById(R.id.tv_confirm));
    }

    /**
     * Depth-first search of the view tree, returning the first GestureLockView found, or null if
     * there is none.
     */
    private static GestureLockView lockView(View view) {
        if (view instanceof GestureLockView) {
            return (GestureLockView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GestureLockView found = lockView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger drawn over these dots (0-8, row by row) of the lock screen. */
    private static void draw(Activity screen, int... dots) {
        GestureLockView lock = lockView(screen.getWindow().getDecorView());
        // The view is laid out at a fixed 900 by 900, so each dot's centre can be computed from
        // its index.
        lock.layout(0, 0, 900, 900);
        long time = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            // Dot d sits at column d%3 and row d/3, with centres at 150, 450 or 750. For example,
            // dot 5 is at x 900*5/6 = 750 and y 900*3/6 = 450.
            float x = 900 * (dots[i] % 3 * 2 + 1) / 6f;
            float y = 900 * (dots[i] / 3 * 2 + 1) / 6f;
            // The first point presses down and the rest move, so the path is one continuous stroke
            // over the dots.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting the finger ends the stroke; the coordinates of the up event are not used by the
        // path.
        lock.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The lock screen that screen started for a result, and the result it gives back. */
    private static void answer(Activity screen, Class<? extends Activity> lockScreen, int... dots) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // The caller must have started the expected lock screen class, edit when setting and
        // verify when switching off.
        assertEquals(lockScreen.getName(), started.intent.getComponent().getClassName());
        Activity lock = Robolectric.buildActivity(lockScreen, started.intent).setup().get();
        draw(lock, dots);
        // The same path is drawn twice for both screens, and the screen must then have finished
        // with a result.
        draw(lock, dots);
        assertTrue(lock.isFinishing());
        // The lock screen's result code is delivered to the caller as its activity result, as the
        // system would.
        shadowOf(screen).receiveResult(started.intent, shadowOf(lock).getResultCode(), null);
    }

    @Test
    public void gestureIsSetAfterThePayPasswordAndSwitchedOffByDrawingIt() throws Exception {
        GestureActivity screen = gesture("13510000301");
        // A new user starts with the gesture switched off.
        assertTrue(AppStartTest.texts(screen).contains("关"));

        payPassword(screen, "123456");
        TestHost.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        answer(screen, GestureEditActivity.class, 0, 1, 2, 5, 8);
        assertTrue(AppStartTest.texts(screen).contains("开"));
        assertTrue(AppStartTest.texts(screen).contains("修改手势密码"));
        // Setting the gesture stores state "01", while switching it off stores "00".
        assertEquals("01", new UserSp(screen).getGestureState());

        payPassword(screen, "123456");
        TestHost.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        // With a gesture set, the same pay password now opens the verify screen instead of the
        // edit screen.
        answer(screen, GestureVerifyActivity.class, 0, 1, 2, 5, 8);
        assertTrue(AppStartTest.texts(screen).contains("关"));
        assertEquals("00", new UserSp(screen).getGestureState());
    }

    @Test
    public void wrongOrMalformedPayPasswordOpensNoLockScreen() throws Exception {
        GestureActivity screen = gesture("13510000302");
        // Five digits fail the local six-digit check and are reported in a toast, without reaching
        // the server.
        payPassword(screen, "12345");
        assertEquals("支付密码为6位数字", ShadowToast.getTextOfLatestToast());
        payPassword(screen, "654321");
        // A six-digit but wrong password is refused by the server and reported in a dialog.
        MeTabHost.awaitDialog("支付密码错误");
        // Neither failure may start a lock screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivityForResult());
    }
}
