/*
 * Runs the password, invite-code, security-question and phone-number screens end to end against
 * the BackendServer that TestHost starts, checking both the dialog text a screen raises and the
 * state the server stores afterwards. Screens are either opened directly with a hand-built intent
 * or followed from the intent the previous screen started, so a flow such as number verification
 * followed by a new password is checked one screen at a time. SMS codes are read from the server's
 * smsCodes map, and stored passwords are compared with SecurityUtil.getSha1 of the typed text.
 * After every test, settle lets the main looper catch up.
 */
package cn.com.ralvivan;

import static cn.com.ralvivan.SignInTest.dialogText;
import static cn.com.ralvivan.SignInTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backend.BackendServer;
import cn.com.ralvivan.about_me.QuickyBindMobileActivity;
import cn.com.ralvivan.about_me.SettingPwdActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.usercenter.bean.QuestionBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.NewPwdSettingActivity;
import cn.com.ralvivan.usercenter.ui.RefactPwdActivity;
import cn.com.ralvivan.usercenter.ui.SecurityQuesVerityActivity;
import cn.com.ralvivan.usercenter.ui.SecurityQuestionActivity;
import cn.com.ralvivan.usercenter.ui.SecurityQuestionSettingActivity;
import cn.com.ralvivan.usercenter.ui.SettingsActivity;
import cn.com.ralvivan.usercenter.ui.VerifynumActivity;
import cn.com.ralvivan.usercenter.ui.view.ModifyMobileActivity;
import cn.com.ralvivan.usercenter.ui.view.SecurityQuesVerityAboutMobileActivity;
import cn.com.ralvivan.usercenter.utils.SecurityUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Sign-in: login passwords, invite code, security questions and the phone number. */
@RunWith(RobolectricTestRunner.class)
public class PasswordAndQuestionsTest {

    /**
     * The backend from TestHost.start, kept so tests can read its users and smsCodes maps directly
     * instead of going through the app.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
    }

    /** A tap's re-enabling of the next tap (ButterKnife) may still wait on the main looper. */
    @After
    public void settle() throws Exception {
        TestHost.await(() -> true);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume with this intent, so its
        // views and extras are ready when the test types into it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Intent started(Activity from) {
        // Robolectric removes the intent it returns from the shadow's queue, so a second call for
        // the same start gives null.
        return shadowOf(from).getNextStartedActivity();
    }

    /** The screen that from started, opened with its intent. */
    private static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent intent = started(from);
        // Checking the class name first makes a wrong next screen fail as an assertion naming both
        // classes, instead of failing later inside buildActivity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    private String code(Activity activity, int button, String phone) throws Exception {
        // The old code is removed first, so the wait can only end once this tap has made the
        // server store a fresh code for the phone. A code left over from an earlier request would
        // otherwise end the wait at once and could be a stale value.
        server.smsCodes.remove(phone);
        TestHost.tap(activity.findViewById(button));
        TestHost.await(() -> server.smsCodes.containsKey(phone));
        return server.smsCodes.get(phone);
    }

    /** The three questions of the data file answered a1, a2, a3, through the app's own request. */
    private void answerQuestions(String phone) throws Exception {
        // Ids 1 to 3 get answers a1 to a3, and later tests rely on that pairing: for example,
        // question id 2 must be answered a2.
        ArrayList<QuestionBean> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            QuestionBean bean = new QuestionBean();
            bean.setId("" + i);
            bean.setAnswer("a" + i);
            list.add(bean);
        }
        new UserHttpManager(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()))
                .sendQuestionAnserList(phone, list);
        // stored once the user counts as having set them: the request's arrival at the server is not its answer
        TestHost.await(() -> server.users.get(phone).questionsSet);
        // The settling wait gives callbacks still queued on the main looper by this request a turn
        // before the test goes on.
        TestHost.await(() -> true);
    }

    private static void setNewPassword(NewPwdSettingActivity screen, String password) {
        // The same text goes into the new and confirm fields before finish is tapped. The request
        // answers asynchronously, so callers wait for the resulting dialog themselves.
        type(screen, R.id.newPwdEdt, password);
        type(screen, R.id.secPwdEdt, password);
        TestHost.tap(screen.findViewById(R.id.finishBtn));
    }

    @Test
    public void newUserSetsAPasswordAndAnInviteCode() throws Exception {
        // The first user signs in only so that UserSp holds a real invite code, which is read
        // before the second sign-in.
        TestHost.signIn("13500000010", u -> u.identityStatus = "01");
        // the invite code as the me tab shows it, typed in by the new user
        String inviteCode = new UserSp(RuntimeEnvironment.getApplication()).getMyInviteCode();
        TestHost.signIn("13500000011", u -> u.identityStatus = "01");
        SettingPwdActivity screen = open(SettingPwdActivity.class,
                new Intent().putExtra("phonenum", "13500000011"));
        type(screen, R.id.newPwdEdt, "xyz789");
        type(screen, R.id.secPwdEdt, "xyz789");
        // A made-up code comes first, and the dialog must report it as unknown. Only the first
        // user's code, typed next, is accepted.
        type(screen, R.id.originalEdt, "999999");
        TestHost.tap(screen.findViewById(R.id.confirmBtn));
        TestHost.await(() -> dialogText().contains("邀请码不存在"));

        type(screen, R.id.originalEdt, inviteCode);
        TestHost.tap(screen.findViewById(R.id.confirmBtn));
        TestHost.await(() -> dialogText().contains("设置成功！"));
        // The server keeps the digest rather than the typed text, so the expected value goes
        // through the same SecurityUtil.getSha1.
        assertEquals(SecurityUtil.getSha1("xyz789"), server.users.get("13500000011").password);
    }

    @Test
    public void settingsChangesTheLoginPassword() throws Exception {
        TestHost.signIn("13500000012", u -> u.identityStatus = "01");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        TestHost.tap(settings.findViewById(R.id.changePwdLay));
        RefactPwdActivity refact = openNext(settings, RefactPwdActivity.class);
        assertEquals("修改登录密码", ((TextView) refact.findViewById(R.id.titleTxt)).getText().toString());
        // abc999 must be rejected as the wrong old password, and abc123, typed next, must be
        // accepted as the one the signed-in user already has.
        type(refact, R.id.originalEdt, "abc999");
        type(refact, R.id.newPwdEdt, "abc456");
        type(refact, R.id.secPwdEdt, "abc456");
        TestHost.tap(refact.findViewById(R.id.confirmBtn));
        TestHost.await(() -> dialogText().contains("原密码错误"));

        type(refact, R.id.originalEdt, "abc123");
        TestHost.tap(refact.findViewById(R.id.confirmBtn));
        TestHost.await(() -> dialogText().contains("修改成功！"));
        assertEquals(SecurityUtil.getSha1("abc456"), server.users.get("13500000012").password);
    }

    @Test
    public void userWithoutPasswordSetsOneFromSettings() throws Exception {
        TestHost.signIn("13500000021", u -> u.identityStatus = "01");
        // With the has-password flag cleared before opening, RefactPwdActivity must show its
        // set-password form. The title changes, the old-password row changePwdLay is gone, and
        // only the new and confirm fields are filled.
        new UserSp(RuntimeEnvironment.getApplication()).setHasPwd(false);
        RefactPwdActivity refact = open(RefactPwdActivity.class, new Intent().putExtra("phonenum", "13500000021"));
        assertEquals("设置登录密码", ((TextView) refact.findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(View.GONE, refact.findViewById(R.id.changePwdLay).getVisibility());
        type(refact, R.id.newPwdEdt, "set321");
        type(refact, R.id.secPwdEdt, "set321");
        TestHost.tap(refact.findViewById(R.id.confirmBtn));
        TestHost.await(() -> dialogText().contains("设置成功！"));
        assertEquals(SecurityUtil.getSha1("set321"), server.users.get("13500000021").password);
    }

    private VerifynumActivity verifyNumber(String phone) throws Exception {
        // Types the phone, requests a code and types it, taps next, and waits until the screen
        // finishes. The caller then follows the intent it started.
        VerifynumActivity verify = open(VerifynumActivity.class, new Intent());
        type(verify, R.id.nameEdt, phone);
        // code(...) runs first as an argument: it taps the send button and waits for the server's
        // code, and only then is the code typed into idnumEdt.
        type(verify, R.id.idnumEdt, code(verify, R.id.getVerifynumBtn, phone));
        TestHost.tap(verify.findViewById(R.id.nextBtn));
        TestHost.await(verify::isFinishing);
        return verify;
    }

    @Test
    public void verifiedNumberGetsANewPassword() throws Exception {
        TestHost.signIn("13500000013", u -> u.identityStatus = "01");
        answerQuestions("13500000013");
        VerifynumActivity verify = verifyNumber("13500000013");

        // This user answered questions beforehand, yet verification still leads to
        // NewPwdSettingActivity. The phone must arrive prefilled in userInputEdt.
        NewPwdSettingActivity screen = openNext(verify, NewPwdSettingActivity.class);
        assertEquals("13500000013", ((TextView) screen.findViewById(R.id.userInputEdt)).getText().toString());
        setNewPassword(screen, "pwd777");
        TestHost.await(() -> dialogText().contains("设置成功"));
        assertEquals(SecurityUtil.getSha1("pwd777"), server.users.get("13500000013").password);

        // The proof is used up: a second reset needs a new code.
        screen = open(NewPwdSettingActivity.class, new Intent().putExtra("phonenum", "13500000013"));
        setNewPassword(screen, "pwd888");
        TestHost.await(() -> dialogText().contains("请先验证身份"));
        // Comparing with pwd777's digest shows that the refused second reset left the stored
        // password unchanged.
        assertEquals(SecurityUtil.getSha1("pwd777"), server.users.get("13500000013").password);
    }

    @Test
    public void numberWithoutQuestionsGoesStraightToANewPassword() throws Exception {
        TestHost.signIn("13500000020", u -> u.identityStatus = "01");
        VerifynumActivity verify = verifyNumber("13500000020");
        // This user never set questions, so the started intent must name NewPwdSettingActivity and
        // carry the phone under tempuser. A toast must ask the user to set questions after logging
        // in.
        Intent next = started(verify);
        assertEquals(NewPwdSettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13500000020", next.getStringExtra("tempuser"));
        assertEquals("请登录后设置安全问题！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userSetsThreeSecurityQuestions() throws Exception {
        TestHost.signIn("13500000014", u -> u.identityStatus = "01");
        SecurityQuestionSettingActivity screen = open(SecurityQuestionSettingActivity.class, new Intent());
        // The questions come from the server, so the test waits for the first question row to
        // become visible before reading its text.
        TestHost.await(() -> screen.findViewById(R.id.al_question1).getVisibility() == View.VISIBLE);
        assertEquals("问题1：您母亲的姓名是？", ((TextView) screen.findViewById(R.id.questionTxt1)).getText().toString());
        type(screen, R.id.answerEdt1, "a1");
        type(screen, R.id.answerEdt2, "a2");
        TestHost.tap(screen.findViewById(R.id.finishBtn));
        // With the third answer empty, the dialog is asserted right after the tap, with no wait,
        // so the missing answer must be reported before any request is made.
        assertTrue(dialogText().contains("请回答所有问题"));

        type(screen, R.id.answerEdt3, "a3");
        TestHost.tap(screen.findViewById(R.id.finishBtn));
        TestHost.await(() -> dialogText().contains("设置安全问题成功"));
        // Once the questions are stored, the screen must set this result code for whatever screen
        // started it.
        assertEquals(0xc4, shadowOf(screen).getResultCode());
        // a later login tells that the questions are set
        UserSp sp = new UserSp(RuntimeEnvironment.getApplication());
        // Setting the stored status to 01 first gives the wait below meaning: it ends only when
        // the later login's answer overwrites the status with 00.
        sp.setQuestionStatus("01");
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.userInputEdt, "13500000014");
        type(login, R.id.pwdinputEdt, "abc123");
        TestHost.tap(login.findViewById(R.id.finishBtn));
        TestHost.await(() -> "00".equals(sp.getQuestionStatus()));
    }

    @Test
    public void pickingOneOfThreeQuestionsReturnsItsPlace() {
        ArrayList<QuestionBean> beans = new ArrayList<>();
        for (String text : new String[]{"甲", "乙", "丙"}) {
            QuestionBean bean = new QuestionBean();
            bean.setQuestion(text);
            beans.add(bean);
        }
        // Three beans carry only question text, no id or answer. The screen must list them, and
        // tapping secQuestLay must set result code 2 and finish the screen.
        SecurityQuestionActivity screen = open(SecurityQuestionActivity.class, new Intent().putParcelableArrayListExtra("beans", beans));
        assertTrue(AppStartTest.texts(screen).contains("乙"));
        TestHost.tap(screen.findViewById(R.id.secQuestLay));
        assertEquals(2, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void answeredQuestionLeadsToANewPassword() throws Exception {
        TestHost.signIn("13500000016", u -> u.identityStatus = "01");
        answerQuestions("13500000016");
        ArrayList<QuestionBean> questions = new ArrayList<>();
        QuestionBean second = new QuestionBean();
        second.setId("2");
        second.setQuestion("您父亲的姓名是？");
        // Only question id 2 is offered. answerQuestions gave it a2, so a1 must be refused and a2
        // must lead to the new-password screen.
        questions.add(second);
        SecurityQuesVerityActivity screen = open(SecurityQuesVerityActivity.class, new Intent()
                .putExtra("phonenum", "13500000016").putParcelableArrayListExtra("questions", questions));
        type(screen, R.id.answerEdt, "a1");
        TestHost.tap(screen.findViewById(R.id.nextBtn));
        TestHost.await(() -> dialogText().contains("安全问题答案错误"));

        type(screen, R.id.answerEdt, "a2");
        TestHost.tap(screen.findViewById(R.id.nextBtn));
        TestHost.await(screen::isFinishing);
        NewPwdSettingActivity next = openNext(screen, NewPwdSettingActivity.class);
        setNewPassword(next, "qa2new");
        TestHost.await(() -> dialogText().contains("设置成功"));
        assertEquals(SecurityUtil.getSha1("qa2new"), server.users.get("13500000016").password);
    }

    @Test
    public void answerAndPasswordLetTheUserChangeThePhoneNumber() throws Exception {
        // The returned User is kept so the last assertion can find the same record stored under
        // the new number.
        BackendServer.User user = TestHost.signIn("13500000017", u -> u.identityStatus = "01");
        answerQuestions("13500000017");
        SecurityQuesVerityAboutMobileActivity verify = open(SecurityQuesVerityAboutMobileActivity.class, new Intent());
        TextView question = verify.findViewById(R.id.questionTxt);
        TestHost.await(() -> question.getText().length() > 0);
        // This screen fetches the question itself. With answerQuestions' data it shows question 1,
        // so a1 is the correct answer, and the first attempt fails only on the password abc000.
        assertEquals("您母亲的姓名是？", question.getText().toString());
        type(verify, R.id.answerEdt, "a1");
        type(verify, R.id.newPwdEdt, "abc000");
        TestHost.tap(verify.findViewById(R.id.nextBtn));
        TestHost.await(() -> dialogText().contains("密码错误"));

        type(verify, R.id.newPwdEdt, "abc123");
        TestHost.tap(verify.findViewById(R.id.nextBtn));
        TestHost.await(() -> dialogText().contains("安全问题验证成功"));
        // cancelTxt on the success dialog is tapped to go on, and ModifyMobileActivity must then
        // be the started screen.
        TestHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.cancelTxt));
        ModifyMobileActivity modify = openNext(verify, ModifyMobileActivity.class);
        type(modify, R.id.nameEdt, "13500000018");
        type(modify, R.id.idnumEdt, code(modify, R.id.getVerifynumBtn, "13500000018"));
        TestHost.tap(modify.findViewById(R.id.nextBtn));
        TestHost.await(modify::isFinishing);

        // After the number changes, the user must be sent to LoginActivity with the local login
        // flag cleared. The server must keep the same user record under 13500000018 and none under
        // the old number.
        assertEquals(LoginActivity.class.getName(), started(modify).getComponent().getClassName());
        assertEquals(1, SqApplication.ISLOGIN);
        assertFalse(new UserSp(modify).getLogin());
        assertEquals(user, server.users.get("13500000018"));
        assertFalse(server.users.containsKey("13500000017"));
    }

    @Test
    public void quickLoginBindingAsksForWeChat() throws Exception {
        TestHost.signIn("13500000019", u -> u.identityStatus = "01");
        SettingsActivity settings = open(SettingsActivity.class, new Intent());
        TestHost.tap(settings.findViewById(R.id.QuickyLoginLay));
        QuickyBindMobileActivity screen = openNext(settings, QuickyBindMobileActivity.class);
        // A fresh user's quick-login row shows the unbound state before the bind row is tapped.
        assertEquals("未绑定", ((TextView) screen.findViewById(R.id.tv_wxstate)).getText().toString());
        TestHost.tap(screen.findViewById(R.id.rl_wxbind));
        // That app isn't installed in the Robolectric environment, so the bind row is expected to
        // answer only with the 未安装微信 toast, which is awaited.
        TestHost.await(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
    }
}
