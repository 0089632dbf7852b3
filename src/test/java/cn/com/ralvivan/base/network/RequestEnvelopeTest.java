/*
 * Sends requests through PublicHttpManager to the test server and checks what reaches the Handler
 * passed to it. A success arrives as what 1 with parsed beans in obj, while a rejection arrives as
 * what 0 with the reason in obj. Messages are copied as they arrive, so the tests can read them
 * after dispatch.
 */
package cn.com.ralvivan.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.entity.InfoBean;

/** A command goes out in the envelope, and the reply comes back to the handler under its opt. */
@RunWith(RobolectricTestRunner.class)
public class RequestEnvelopeTest {

    /**
     * Filled on the main looper by the handler, and polled by TestHost.await until the reply
     * lands.
     */
    private final List<Message> messages = new ArrayList<>();
    private PublicHttpManager manager;

    @Before
    public void setUp() throws Exception {
        // The server must be running before the manager sends its first request.
        TestHost.start();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = new Message();
                // Android recycles a Message once handleMessage returns, so a copy is kept instead
                // of the original.
                copy.copyFrom(msg);
                messages.add(copy);
            }
        };
        manager = new PublicHttpManager(RuntimeEnvironment.getApplication(), handler);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void noticeListComesBackParsedUnderItsOpt() throws Exception {
        manager.queryBillboardList("01", "1", "00");
        TestHost.await(() -> !messages.isEmpty());

        assertEquals(1, messages.get(0).what);
        List<InfoBean> notices = (List<InfoBean>) messages.get(0).obj;
        // The server's notice list for these arguments holds three entries, with the bus ride code
        // notice first.
        assertEquals(3, notices.size());
        assertEquals("公交乘车码优惠活动通知", notices.get(0).getTitle());
    }

    @Test
    public void rejectedRequestComesBackAsWhatZeroWithTheReason() throws Exception {
        manager.getInfoDetail("1001");
        TestHost.await(() -> !messages.isEmpty());

        assertEquals(0, messages.get(0).what);
        // The reason text carries the request's command code, which shows which request was
        // rejected.
        assertTrue(String.valueOf(messages.get(0).obj).contains("0104"));
    }
}
