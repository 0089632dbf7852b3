/*
 * Registers users through UserHttpManager against the backend from TestHost and checks the handler
 * messages it posts: what 2 after registering, 3 with a UserInfo after logging in, and 0 with a
 * refusal text in obj, with the login token kept in UserSp. The SMS code is read from the server's
 * smsCodes map, so register must wait for the code request to reach the server before registering.
 */
package cn.com.ralvivan.usercenter.biz;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.utils.UserSp;

/** Register with an SMS code, then log in: the password goes as SHA-1 and the reply fills UserInfo. */
@RunWith(RobolectricTestRunner.class)
public class UserAccountTest {

    /**
     * Collects copies of every message the manager's handler receives, in order; steps clear it
     * between calls.
     */
    private final List<Message> messages = new ArrayList<>();
    private BackendServer server;
    private UserHttpManager manager;

    @Before
    public void setUp() throws Exception {
        server = TestHost.start();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message after handleMessage returns, so a copy is kept
                // rather than the original.
                Message copy = new Message();
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
        manager = new UserHttpManager(RuntimeEnvironment.getApplication(), handler);
    }

    private void register(String phone, String password) throws Exception {
        manager.getValiCode(phone, "01");
        // The code request is asynchronous; registering before the server holds a code would send
        // null.
        TestHost.await(() -> server.smsCodes.containsKey(phone));
        manager.register(phone, server.smsCodes.get(phone), password, "");
        TestHost.await(() -> !messages.isEmpty());
        // 2 is the registration result these tests expect before logging in.
        assertEquals(2, messages.get(0).what);
        // Cleared so the caller's next wait sees only messages from its own call.
        messages.clear();
    }

    @Test
    public void registeredUserLogsInAndTheTokenIsKept() throws Exception {
        register("13800000001", "abc123");

        manager.userLogin("13800000001", "abc123", "");
        TestHost.await(() -> !messages.isEmpty());

        assertEquals(3, messages.get(0).what);
        UserInfo info = (UserInfo) messages.get(0).obj;
        // The UserInfo's user id is the one the server stored for that phone.
        assertEquals(server.users.get("13800000001").userId, info.getUserid());
        // The server's token for the user is what UserSp now holds.
        assertEquals(server.users.get("13800000001").userToken, new UserSp(RuntimeEnvironment.getApplication()).getUserToken());
    }

    @Test
    public void savedPasswordReadsBackForTheAutomaticLogin() {
        UserSp sp = new UserSp(RuntimeEnvironment.getApplication());
        sp.setPassword("13800000009", "abc123");
        assertEquals("abc123", sp.getPassword("13800000009"));
    }

    @Test
    public void wrongPasswordAndWrongCodeAreRefused() throws Exception {
        register("13800000002", "abc123");

        manager.userLogin("13800000002", "abc124", "");
        TestHost.await(() -> !messages.isEmpty());
        assertEquals(0, messages.get(0).what);
        assertEquals("用户名或密码错误", messages.get(0).obj);

        messages.clear();
        manager.getValiCode("13800000003", "01");
        TestHost.await(() -> server.smsCodes.containsKey("13800000003"));
        // Sends a code that differs from the one issued: 111111 if the server issued 000000,
        // otherwise 000000.
        manager.register("13800000003", "000000".equals(server.smsCodes.get("13800000003")) ? "111111" : "000000", "abc123", "");
        TestHost.await(() -> !messages.isEmpty());
        assertEquals(0, messages.get(0).what);
        assertEquals("验证码错误", messages.get(0).obj);
    }
}
