/*
 * Covers real-name registration. The helper signs a user in with status "02" and opens
 * RealNameRegisterActivity, and submit fills in the name and ID number and taps finish. The tests
 * check the gate dialog path from the main screen to success, local checks that send no request, a
 * server refusal when the ID number belongs to another user, and the info screen's masked ID
 * number.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.MeTabHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Real name: the gate dialog sends the user to RealNameRegisterActivity (0206), then SMSuccessActivity. */
@RunWith(RobolectricTestRunner.class)
public class RealNameRegisterActivityTest {

    private RealNameRegisterActivity register(String phone) throws Exception {
        // Status "02" is set on the backend user before the screen is built, so this user is not
        // registered yet.
        TestHost.signIn(phone, user -> user.identityStatus = "02");
        RealNameRegisterActivity screen = Robolectric.buildActivity(RealNameRegisterActivity.class).setup().get();
        // The condition is already true, so the call returns once TestHost.await's waiting step
        // has run.
        TestHost.await(() -> true);
        return screen;
    }

    private static void submit(RealNameRegisterActivity screen, String name, String idnum) {
        ((EditText) screen.findViewById(R.id.nameEdt)).setText(name);
        ((EditText) screen.findViewById(R.id.idnumEdt)).setText(idnum);
        TestHost.tap(screen.findViewById(R.id.finishBtn));
    }

    @Test
    public void gateDialogLeadsToRegistrationAndTheNameIsRegistered() throws Exception {
        // Status "00" is what makes the green-account tab raise the not-registered gate dialog.
        MainActivity main = MeTabHost.meTab("13510000201", user -> user.identityStatus = "00");
        // The login screen's own reminder is closed; the green-account tab asks again.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        TestHost.tap(main.findViewById(R.id.accoutTab));
        Dialog gate = MeTabHost.awaitDialog("您还未实名登记");
        TestHost.tap(MeTabHost.withText(gate.getWindow().getDecorView(), "去实名登记"));
        RealNameRegisterActivity screen = MeTabHost.follow(main);

        submit(screen, "王五", "330203198506150026");
        BackendServer.User user = TestHost.start().users.get("13510000201");
        // Success is read first from the backend user's status becoming "03", and then from the
        // screen finishing before the success screen follows.
        TestHost.await(() -> "03".equals(user.identityStatus));
        TestHost.await(() -> screen.isFinishing());
        SMSuccessActivity success = MeTabHost.follow(screen);
        assertTrue(AppStartTest.texts(success).contains("王五"));
        UserSp sp = new UserSp(success);
        // The local UserSp copy must match the server afterwards: status "03" and the submitted ID
        // number.
        assertEquals("03", sp.getIdentityStatus());
        assertEquals("330203198506150026", sp.getIdnum());
        assertEquals("王五", user.name);
    }

    @Test
    public void malformedIdNumberOrNameIsRefusedBeforeSending() throws Exception {
        RealNameRegisterActivity screen = register("13510000202");
        // The count of requests the backend has received is taken first, so the final assertion
        // proves that neither bad submission reached it.
        int sent = TestHost.start().received.size();
        // This number differs from the valid one only in its last digit, and the app rejects it as
        // malformed.
        submit(screen, "王五", "330203198506150027");
        MeTabHost.awaitDialog("身份证号码格式有误！");
        // A name in Latin letters fails the 2-to-10 Chinese character rule.
        submit(screen, "Wang Wu", "330203198506150026");
        MeTabHost.awaitDialog("姓名请输入2-10位中文字符！");
        assertEquals(sent, TestHost.start().received.size());
    }

    @Test
    public void idNumberOfAnotherUserIsRefusedByTheServer() throws Exception {
        register("13510000203");
        // The first user's ID number is changed on the backend, so the second user's submission of
        // the same number collides with it.
        TestHost.start().users.get("13510000203").idnum = "330203199001011236";
        RealNameRegisterActivity screen = register("13510000204");
        submit(screen, "赵六", "330203199001011236");
        MeTabHost.awaitDialog("该身份证号已被其他用户实名登记");
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        // After the refusal, no screen is started and the local status stays at "02".
        assertEquals("02", new UserSp(screen).getIdentityStatus());
    }

    @Test
    public void realNameInfoShowsTheNameAndTheMaskedIdNumber() throws Exception {
        UserSp sp = new UserSp(register("13510000205"));
        sp.setRealname("王五");
        sp.setIdnum("33020319900101123X");
        RealNameInfoActivity info = Robolectric.buildActivity(RealNameInfoActivity.class, new Intent()).setup().get();
        assertTrue(AppStartTest.texts(info).contains("王五"));
        // An 18-character ID number is shown with its first 3 and last 3 characters kept and the
        // 12 between them replaced: 3 + 12 + 3 = 18.
        assertTrue(AppStartTest.texts(info).contains("330************23X"));
    }
}
