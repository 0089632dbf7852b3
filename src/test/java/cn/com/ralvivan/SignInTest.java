package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.ui.BindMobileActivity;
import cn.com.ralvivan.usercenter.ui.ForgetActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RegisterActivity;
import cn.com.ralvivan.usercenter.ui.SettingsActivity;
import cn.com.ralvivan.usercenter.ui.RefactPwdActivity;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Sign-in: log in, register, forgotten password, WeChat binding, log out. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendServer server;
    private UserSp sp;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
        sp = new UserSp(RuntimeEnvironment.getApplication());
    }

    /** A tap's re-enabling of the next tap (ButterKnife) may still wait on the main looper. */
    @After
    public void settle() throws Exception {
        TestHost.await(() -> true);
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The texts of the dialog shown last. */
    static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : String.join("|", AppStartTest.texts(dialog.getWindow().getDecorView()));
    }

    /** A registered user who is logged out again. */
    private BackendServer.User registered(String phone) throws Exception {
        BackendServer.User user = TestHost.signIn(phone, u -> u.identityStatus = "01");
        sp.setLogin(false);
        SqApplication.ISLOGIN = 1;
        return user;
    }

    /** Asks for a code on the screen and waits till the server has issued it. */
    private String code(Activity activity, int button, String phone) throws Exception {
        server.smsCodes.remove(phone);
        TestHost.tap(activity.findViewById(button));
        TestHost.await(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    @Test
    public void meTabLogsInWithPasswordAndShowsTheUser() throws Exception {
        TestHost.signIn("13500000001", u -> u.identityStatus = "01");
        sp.setLogin(false);
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.meTab));
        TestHost.tap(main.findViewById(R.id.rl_my_userinfo));
        Intent toLogin = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        type(login, R.id.userInputEdt, "13500000001");
        type(login, R.id.pwdinputEdt, "abc123");
        TestHost.tap(login.findViewById(R.id.finishBtn));
        TestHost.await(login::isFinishing);

        assertEquals(2, SqApplication.ISLOGIN);
        assertEquals(server.users.get("13500000001").userId, sp.getUserId());
        assertEquals("01", sp.getIdentityStatus());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.meTab));
        assertTrue(AppStartTest.texts(main).contains("135****0001"));
    }

    @Test
    public void logsInWithAnSmsCode() throws Exception {
        registered("13500000002");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHost.tap(login.findViewById(R.id.tv_gotocode));
        assertEquals(View.GONE, login.findViewById(R.id.ll_loginvaile).getVisibility());
        type(login, R.id.userInputEdt, "13500000002");
        type(login, R.id.codeinputEdt, code(login, R.id.tv_sendcode, "13500000002"));
        TestHost.tap(login.findViewById(R.id.finishBtn));
        TestHost.await(() -> sp.getLogin());
        assertEquals("13500000002", sp.getUsername());
    }

    @Test
    public void refusedLoginsShowWhy() throws Exception {
        registered("13500000003");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHost.tap(login.findViewById(R.id.finishBtn));
        assertTrue(dialogText().contains("用户名不能为空"));
        type(login, R.id.userInputEdt, "13500000003");
        type(login, R.id.pwdinputEdt, "abc999");
        TestHost.tap(login.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("用户名或密码错误"));
        // a phone that is not registered (U00023): the dialog's 确定 leads to register
        type(login, R.id.userInputEdt, "13500000099");
        TestHost.tap(login.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("该手机号未注册，请先注册"));
        CardsHost.tapDialogText("确定");
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        type(login, R.id.userInputEdt, "13500000003");

        TestHost.tap(login.findViewById(R.id.tv_gotocode));
        code(login, R.id.tv_sendcode, "13500000003");
        assertFalse(login.findViewById(R.id.tv_sendcode).isEnabled());
        type(login, R.id.codeinputEdt, "12");
        TestHost.tap(login.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("验证码错误"));
        assertFalse(sp.getLogin());
        // the refusal ends the code's countdown, so a new code can be asked for at once
        assertTrue(login.findViewById(R.id.tv_sendcode).isEnabled());
    }

    @Test
    public void oneKeyAndWeChatLoginAreRefused() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHost.tap(login.findViewById(R.id.login_btn_mobile));
        assertEquals(View.VISIBLE, login.findViewById(R.id.rel_login_root).getVisibility());
        assertFalse(server.received.contains("0232"));

        TestHost.tap(login.findViewById(R.id.login_btn_wx));
        TestHost.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sp.getLogin());
    }

    @Test
    public void registersWithTheCodeAndIsLoggedIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestHost.tap(login.findViewById(R.id.registerTxt));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.userInputEdt, "13500000004");
        String code = code(register, R.id.getVerifynumBtn, "13500000004");
        type(register, R.id.idnumEdt, code.substring(1));
        type(register, R.id.pwdInputEdt, "abc123");
        type(register, R.id.qrpwdInputEdt, "abc123");
        TestHost.tap(register.findViewById(R.id.checkImg));
        TestHost.tap(register.findViewById(R.id.finishBtn));
        assertEquals("请输入正确格式的验证码。", ShadowToast.getTextOfLatestToast());

        type(register, R.id.idnumEdt, code);
        TestHost.tap(register.findViewById(R.id.finishBtn));
        TestHost.await(() -> sp.getLogin());
        assertEquals(SecurityUtil.getSha1("abc123"), server.users.get("13500000004").password);
        assertEquals(2, SqApplication.ISLOGIN);
    }

    @Test
    public void anInviteCodeAtRegisterMustNameAUser() throws Exception {
        String inviter = registered("13500000020").userId;
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.userInputEdt, "13500000021");
        type(register, R.id.idnumEdt, code(register, R.id.getVerifynumBtn, "13500000021"));
        type(register, R.id.pwdInputEdt, "abc123");
        type(register, R.id.qrpwdInputEdt, "abc123");
        type(register, R.id.inviteCodeEdt, "999999");
        TestHost.tap(register.findViewById(R.id.checkImg));
        TestHost.tap(register.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("邀请码不存在"));
        assertFalse(server.users.containsKey("13500000021"));

        type(register, R.id.inviteCodeEdt, inviter);
        TestHost.tap(register.findViewById(R.id.finishBtn));
        TestHost.await(() -> sp.getLogin());
        assertEquals(inviter, server.invitedBy.get(server.users.get("13500000021").userId));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCode() throws Exception {
        registered("13500000005");
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class).setup().get();
        type(forget, R.id.userInputEdt, "13500000005");
        String code = code(forget, R.id.getVerifynumBtn, "13500000005");
        type(forget, R.id.newPwdEdt, "new123");
        type(forget, R.id.secPwdEdt, "new123");
        type(forget, R.id.idnumEdt, code.equals("1111") ? "2222" : "1111");
        TestHost.tap(forget.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("验证码错误"));

        type(forget, R.id.idnumEdt, code(forget, R.id.getVerifynumBtn, "13500000005"));
        TestHost.tap(forget.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("设置成功"));
        assertEquals(SecurityUtil.getSha1("new123"), server.users.get("13500000005").password);
    }

    @Test
    public void weChatUserBindsAPhoneAndIsLoggedIn() throws Exception {
        registered("13500000006");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindMobileActivity.class).putExtra("unionId", "wx-union-6");
        BindMobileActivity bind = Robolectric.buildActivity(BindMobileActivity.class, intent).setup().get();
        type(bind, R.id.userInputEdt, "13500000006");
        type(bind, R.id.codeinputEdt, code(bind, R.id.tv_sendcode, "13500000006"));
        TestHost.tap(bind.findViewById(R.id.finishBtn));
        TestHost.await(bind::isFinishing);
        assertTrue(sp.getLogin());
        assertEquals(server.users.get("13500000006").userId, sp.getUserId());
    }

    @Test
    public void settingsExitEndsTheSession() throws Exception {
        TestHost.signIn("13500000007", u -> u.identityStatus = "01");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        TestHost.tap(settings.findViewById(R.id.exitAccountBtn));
        assertEquals(1, SqApplication.ISLOGIN);
        assertFalse(sp.getLogin());
        assertEquals("", sp.getUsername());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void anExpiredSessionSendsTheUserToLogin() throws Exception {
        TestHost.signIn("13500000008", u -> u.identityStatus = "01").userToken = "expired";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefactPwdActivity.class).putExtra("phonenum", "13500000008");
        RefactPwdActivity refact = Robolectric.buildActivity(RefactPwdActivity.class, intent).setup().get();
        type(refact, R.id.originalEdt, "abc123");
        type(refact, R.id.newPwdEdt, "abc456");
        type(refact, R.id.secPwdEdt, "abc456");
        TestHost.tap(refact.findViewById(R.id.confirmBtn));
        TestHost.await(() -> SqApplication.ISLOGIN == 1);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A00009", next.getStringExtra("flag"));
        assertFalse(sp.getLogin());
    }
}
