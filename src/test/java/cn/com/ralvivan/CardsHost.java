package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;

/** What the card tests share: a signed-in user whose card is 31501000000000000011, screens as started. */
public final class CardsHost {

    public static final String OWN_CARD = "31501000000000000011";
    public static final String OWNER_ID = "330203199001011234";

    private CardsHost() {
    }

    /** A real-named user with an open green account and the ID number of OWN_CARD's owner. */
    public static BackendServer.User signIn(String phone) throws Exception {
        return TestHost.signIn(phone, user -> {
            user.identityStatus = "03";
            user.greenStatus = "00";
            user.name = "张三";
            user.idnum = OWNER_ID;
        });
    }

    /** Binds a card to the account through the app's own request (0214), answered before this returns. */
    public static void bindCard(String phone, String cardNo) throws Exception {
        List<String> received = TestHost.start().received;
        int before = received.size();
        new cn.com.ralvivan.usercenter.biz.UserHttpManager(org.robolectric.RuntimeEnvironment.getApplication(),
                new android.os.Handler(android.os.Looper.getMainLooper())).bindCard(phone, "1", cardNo);
        TestHost.await(() -> received.subList(before, received.size()).contains("0214"));
    }

    /** Runs the screen that the activity started last, as Android does. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts shown, after a layout pass of the window (lists bind their rows only then). */
    public static List<String> texts(View view) {
        layout(view);
        return AppStartTest.texts(view);
    }

    private static void layout(View view) {
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
    }

    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : java.util.Collections.<String>emptyList();
    }

    /** Taps the shown view whose text is this. */
    public static void tapText(View root, String text) {
        layout(root);
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no " + text + " in " + texts(root));
        }
        TestHost.tap(view);
    }

    public static void tapDialogText(String text) {
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) {
                target = (View) target.getParent();
            }
            return target.isClickable() ? target : view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
