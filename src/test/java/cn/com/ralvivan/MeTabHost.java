package cn.com.ralvivan;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.fragment.MyFragment;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** The me tab's tests: the app's home with a signed-in user, and the screens it starts, as Android starts them. */
public final class MeTabHost {

    private MeTabHost() {
    }

    /** A user signs in (TestHost.signIn), the app's home opens and the me tab is chosen. */
    public static MainActivity meTab(String phone, Consumer<BackendServer.User> setUp) throws Exception {
        TestHost.signIn(phone, setUp);
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.meTab));
        TestHost.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof MyFragment);
        // ButterKnife takes the next tap once the frame after this one has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    /** The activity that from started last, created and shown as Android does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T next = Robolectric.buildActivity(type, intent).setup().get();
        TestHost.await(() -> true);
        return next;
    }



    /** The texts of the dialog shown last (null when none shows). */
    public static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : AppStartTest.texts(dialog.getWindow().getDecorView());
    }

    /** The view under root that shows this text. */
    public static android.view.View withText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a dialog that shows this text is up, and returns it. */
    public static Dialog awaitDialog(String text) throws Exception {
        Dialog[] found = new Dialog[1];
        TestHost.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && AppStartTest.texts(dialog.getWindow().getDecorView()).contains(text)) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
