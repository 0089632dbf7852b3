/*
 * Drives the metro QR-code flow of the code screen under Robolectric against the backend that
 * TestHost starts: signing in, registering through the consent screen, signing bank pay contracts,
 * showing and refreshing the code, scanning it at gates, the record pages and closing the service.
 * The private helpers chain in a fixed order: metroTab signs in and waits for the SDK's init,
 * register walks from the open button to SubwayAddBankActivity, sign submits a card number on that
 * page, and codeShown resumes the tab until a QR image decodes; withCode runs all four. A started
 * screen is either read as an intent through started and then built with setup, or taken from
 * BusCodeTest.next. The SDK's static token and SubwayKeyValueRecordUtil.accessToken are shared
 * between tests, which is why metroTab clears both first.
 */
package cn.com.ralvivan.subway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsarel.sdk.CommonApi;
import com.selsarel.sdk.UcitySDK;
import com.selsarel.sdk.module.Register;
import com.selsarel.sdk.util.http.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import backend.BackendServer;
import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_buscode.BusCodeTest;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.about_webview.jsbridge.BridgeUtil;
import cn.com.ralvivan.subway.ui.activity.SubwayAddBankActivity;
import cn.com.ralvivan.subway.ui.activity.SubwayAuthorityActivity;
import cn.com.ralvivan.subway.ui.activity.SubwayMoreActivity;
import cn.com.ralvivan.subway.ui.activity.SubwayPayWaySelectActivity;
import cn.com.ralvivan.subway.util.SubwayKeyValueRecordUtil;

/**
 * Metro code: the backend's 3301-3304 and the metro QR-code service's stand-in, which the SDK reaches
 * over https through the proxy setting (the stand-in server's CONNECT listener).
 */
@RunWith(RobolectricTestRunner.class)
public class SubwayTest {

    /**
     * Waits until the most recent dialog exists and is showing, then collects the texts under its
     * decor view; requiring isShowing keeps a dialog dismissed earlier in the same test from
     * ending the wait before the new one appears.
     */
    private static List<String> dialogTexts() throws Exception {
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * A view absent from the current layout gives null, and isShown is false when the view or any
     * ancestor is hidden, so this tells which of the tab's open, code and error layouts is active.
     */
    private static boolean shows(Activity activity, int id) {
        View view = activity.findViewById(id);
        return view != null && view.isShown();
    }

    /** The next screen started from this one (waits for it). */
    private static Intent started(Activity from) throws Exception {
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so polling keeps asking until the
        // tap's asynchronous work starts a screen, and each started screen is returned only once.
        TestHost.await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        return intent[0];
    }

    /** Signs in with a real name and opens the metro tab of the code screen; the SDK's init has given its token. */
    private static ActivityController<AllCodeActivity> metroTab(String phone) throws Exception {
        // BusCodeTest::realName sets up the signed-in user; the metro screens ask for a real name
        // without it, as withoutRealNameTheMetroCodeAsksForIt shows.
        TestHost.signIn(phone, BusCodeTest::realName);
        SubwayKeyValueRecordUtil.accessToken = null; // the app's process starts afresh
        // With both tokens cleared, the wait below can only pass once the screen's init has
        // fetched a fresh token, not because of one left by an earlier test.
        UcitySDK.setToken("");
        // The appCode extra selects the metro tab of the code screen.
        ActivityController<AllCodeActivity> tab = Robolectric.buildActivity(AllCodeActivity.class,
                new Intent().putExtra("appCode", "dtm")).setup();
        // A user with no contract lands on the open layout, which register taps next.
        TestHost.await(() -> SubwayKeyValueRecordUtil.accessToken != null && shows(tab.get(), R.id.ll_subway_open));
        return tab;
    }

    /** Job 1 up to the pay channel page: 开通 → authority (consent) → 3302 and user/auth → SubwayAddBankActivity. */
    private static Activity register(AllCodeActivity codes) throws Exception {
        // The open button starts the consent screen.
        TestHost.tap(codes.findViewById(R.id.tv_open_btn));
        Activity authority = BusCodeTest.next(codes);
        assertTrue(authority instanceof SubwayAuthorityActivity);
        TestHost.tap(authority.findViewById(R.id.confirmButton));
        // The bank page is only read as an intent here, then built with setup below so its
        // lifecycle runs.
        Intent bank = started(authority);
        // The extra marks this as the first opening of the metro code; the assertion fails if the
        // consent screen leaves it out.
        assertTrue(bank.getBooleanExtra("isFirstOpenSubway", false));
        return Robolectric.buildActivity(SubwayAddBankActivity.class, bank).setup().get();
    }

    /** Job 2's step: a card number typed on the contract page, 3303 and pay/open; the bank's page opens. */
    private static String sign(Activity bank, String cardNumber) throws Exception {
        ((EditText) bank.findViewById(R.id.bankNum)).setText(cardNumber);
        TestHost.tap(bank.findViewById(R.id.confirmButton));
        Intent page = started(bank);
        // Starting the bank's page finishes the contract page, so the caller cannot return to it.
        assertTrue(bank.isFinishing());
        // The page address travels in BridgeUtil.ORIGINALURL, the address the web view screen
        // would load; callers match text in it or fetch it with page.
        return page.getStringExtra(BridgeUtil.ORIGINALURL);
    }

    /** Back on the metro tab (onResume asks for the code again), until the code shows. */
    private static AllCodeActivity codeShown(ActivityController<AllCodeActivity> tab) throws Exception {
        // Pausing and resuming runs onResume, which asks for the code again; without it the tab
        // keeps its earlier layout.
        tab.pause().resume();
        // Waits until the code layout is visible and its image decodes; shownCode gives null until
        // then.
        TestHost.await(() -> shows(tab.get(), R.id.ll_subway_code) && shownCode(tab.get()) != null);
        return tab.get();
    }

    /** Jobs 1 and 2 for a new user: registered, one contract signed, the code shown. */
    private static ActivityController<AllCodeActivity> withCode(String phone) throws Exception {
        ActivityController<AllCodeActivity> tab = metroTab(phone);
        // The last four digits of this card number, 7890, are what
        // theMetroCodeShowsTheMasterChannelRefreshesAndOpensTheGate expects in the channel text.
        sign(register(tab.get()), "6222 0212 3456 7890");
        codeShown(tab);
        return tab;
    }

    private static void tapText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, so a
        // longer label holding the same words matches too.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // The first match is tapped; no match throws IndexOutOfBoundsException.
        TestHost.tap(found.get(0));
    }

    private static String shownCode(Activity activity) {
        try {
            return BusCodeTest.shownCode(activity, R.id.img_subwaycode);
        } catch (Exception e) {
            // Any failure, such as an image not drawn yet, becomes null so the helper can sit
            // inside await conditions.
            return null;
        }
    }

    /** An SDK call as the app makes it: its Data, or "code message" when refused. */
    private static Object sdk(Consumer<Request.onRequestFinishListener> call) throws Exception {
        // Holds whichever callback result arrives, since the anonymous listener can only write
        // into an effectively final local.
        Object[] result = new Object[1];
        call.accept(new Request.onRequestFinishListener() {
            @Override
            public void onSuccess(Object data) {
                result[0] = data;
            }

            @Override
            public void onFailure(int code, String message) {
                // A refusal becomes one string, code then message: code 9030 with its message
                // gives the "9030 用户授权信息错误" that theServiceTakesOnlyItsOwnSignAndTokens compares.
                result[0] = code + " " + message;
            }
        });
        // Blocks until either callback has stored a result.
        TestHost.await(() -> result[0] != null);
        return result[0];
    }

    /** A page of the metro service, fetched over https as the web view does. */
    private static String page(String url) throws Exception {
        // Using the SDK's own OkHttpClient sends the request through the same proxy setting the
        // SDK uses for https; execute is synchronous and string reads the whole body.
        return UcitySDK.getOkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
    }

    /** The metro gate at a station (a device): it scans the code going in or out. */
    private static String gate(String code, String station, String direction) throws Exception {
        // The gate is reached over plain HTTP with one POST per scan.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://metro-gate.example/metrogate").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // A scan carries the QR text, the station name and the direction, in or out.
        JSONObject scan = new JSONObject().put("qrcode", code).put("station", station).put("direction", direction);
        // Closing the output stream finishes the request body before the reply is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(scan.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The reply body comes back as UTF-8 text for the callers' contains checks.
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void openingTheMetroCodeRegistersAndLeadsToThePayChannelPage() throws Exception {
        // start returns the backend whose received list records the request codes the app has
        // sent.
        BackendServer server = TestHost.start();
        ActivityController<AllCodeActivity> tab = metroTab("13550000021");
        // 3301 is sent while the metro tab opens, before any tap.
        assertTrue(server.received.contains("3301"));
        TestHost.tap(tab.get().findViewById(R.id.tv_open_btn));
        Activity authority = BusCodeTest.next(tab.get());
        // tv_plo opens the agreement page; its text is then fetched over https through page.
        TestHost.tap(authority.findViewById(R.id.tv_plo));
        Intent announcement = started(authority);
        assertTrue(page(announcement.getStringExtra(BridgeUtil.ORIGINALURL)).contains("用户协议"));

        // Confirming the consent goes on to the pay channel page.
        TestHost.tap(authority.findViewById(R.id.confirmButton));
        Intent bank = started(authority);
        assertEquals(SubwayAddBankActivity.class.getName(), bank.getComponent().getClassName());
        assertTrue(server.received.contains("3302"));
        // The SDK's registration query returns a JSON object whose UserName is the real name given
        // by BusCodeTest::realName.
        JSONObject registered = new JSONObject(sdk(listener -> Register.QueryRegInfo(listener)).toString());
        assertEquals("李四", registered.getString("UserName"));
        // no contract yet: the tab still shows the open page
        tab.pause().resume();
        // Registration alone leaves the tab on the open layout.
        TestHost.await(() -> shows(tab.get(), R.id.ll_subway_open));
    }

    @Test
    public void payContractsAreSignedListedMadeMasterAndRevoked() throws Exception {
        BackendServer server = TestHost.start();
        ActivityController<AllCodeActivity> tab = metroTab("13550000024");
        // The returned page address carries the signed status text, and the contract request 3303
        // has reached the backend.
        assertTrue(sign(register(tab.get()), "6222 0212 3456 7890").contains("已签约"));
        assertTrue(server.received.contains("3303"));

        // The code layout's add-bank button opens the pay channel list.
        TestHost.tap(codeShown(tab).findViewById(R.id.addBankButton));
        ActivityController<SubwayPayWaySelectActivity> select = Robolectric.buildActivity(SubwayPayWaySelectActivity.class,
                started(tab.get())).setup();
        LinearLayout cells = select.get().findViewById(R.id.bankCellArea);
        // The list starts with one cell, the contract signed through register.
        TestHost.await(() -> cells.getChildCount() == 1);
        TestHost.tap(select.get().findViewById(R.id.addBankButton));
        // BusCodeTest.next gives the contract page started from the list, where sign signs a
        // second card.
        sign(BusCodeTest.next(select.get()), "6217 0012 3456 4321");
        // Resuming the list reloads it, so the new contract appears as a second cell.
        select.pause().resume();
        TestHost.await(() -> cells.getChildCount() == 2);
        // The second cell shows the bank name for the newly signed card.
        assertEquals("中国建设银行 龙卡储蓄卡", ((TextView) cells.getChildAt(1).findViewById(R.id.bankName)).getText().toString());

        // Tapping a cell's detail area makes it the master channel; the wait ends once its master
        // icon shows.
        TestHost.tap(cells.getChildAt(1).findViewById(R.id.bankDetailArea));
        TestHost.await(() -> cells.getChildAt(1).findViewById(R.id.masterIcon).getVisibility() == View.VISIBLE);
        // The first cell, the original contract, is revoked and the deletion confirmed in the
        // dialog.
        TestHost.tap(cells.getChildAt(0).findViewById(R.id.deleteButton));
        CardsHost.tapDialogText("确认");
        TestHost.await(() -> cells.getChildCount() == 1);

        // The SDK's pay list then holds only the second contract, marked as master.
        JSONObject list = new JSONObject(sdk(CommonApi::GetPayList).toString());
        assertEquals(1, list.getJSONArray("PayList").length());
        JSONObject master = list.getJSONArray("PayList").getJSONObject(0);
        assertEquals(1, master.getInt("IsMaster"));
        // EndCardCode keeps the card number's last four digits: 6217 0012 3456 4321 gives 4321.
        assertEquals("4321", new JSONObject(master.getString("ExtendJson")).getString("EndCardCode"));
    }

    @Test
    public void theMetroCodeShowsTheMasterChannelRefreshesAndOpensTheGate() throws Exception {
        AllCodeActivity codes = withCode("13550000025").get();
        // The channel text fills in after the code shows, so the test waits for the 7890 tail
        // before the full comparison.
        TestHost.await(() -> ((TextView) codes.findViewById(R.id.tv_bank_go)).getText().toString().contains("尾号 7890"));
        assertEquals("中国工商银行 牡丹灵通卡（尾号 7890）", ((TextView) codes.findViewById(R.id.tv_bank_go)).getText().toString());
        // Keeps the first code to tell when a refresh has replaced it.
        String first = shownCode(codes);

        // Tapping the code image asks for a new code; the wait ends once the decoded text differs.
        TestHost.tap(codes.findViewById(R.id.img_subwaycode));
        TestHost.await(() -> !first.equals(shownCode(codes)));
        // Entering at one station is accepted, and leaving at another is charged a fare of 2.00.
        assertTrue(gate(shownCode(codes), "鼓楼", "in").contains("ok"));
        assertTrue(gate(shownCode(codes), "樱花公园", "out").contains("\"fare\":\"2.00\""));
    }

    @Test
    public void moreOpensTheRecordPagesAndLogsOut() throws Exception {
        ActivityController<AllCodeActivity> tab = withCode("13550000026");
        // The same code scans in and out, giving one finished trip for the record pages to list.
        String code = shownCode(tab.get());
        gate(code, "高桥西", "in");
        gate(code, "世纪大道", "out");

        TestHost.tap(tab.get().findViewById(R.id.tv_more));
        Activity more = BusCodeTest.next(tab.get());
        assertTrue(more instanceof SubwayMoreActivity);
        // Each pair is a menu entry's text and a string its page must contain; all four open the
        // same web view screen.
        String[][] pages = {{"扣费记录", "5.00"}, {"行程补登", "<table></table>"}, {"过闸记录", "出站"}, {"使用说明", "使用说明"}};
        for (String[] entry : pages) {
            tapText(more, entry[0]);
            Intent page = started(more);
            assertEquals(NBSMKWebViewActivity.class.getName(), page.getComponent().getClassName());
            // entry[0] names the failing entry in the assertion message.
            assertTrue(entry[0], page(page.getStringExtra(BridgeUtil.ORIGINALURL)).contains(entry[1]));
        }

        // Closing the metro code asks for confirmation; the more screen then finishes and the
        // resumed tab is back on the open layout.
        tapText(more, "关闭地铁乘车码");
        CardsHost.tapDialogText("确认");
        TestHost.await(more::isFinishing);
        tab.pause().resume();
        TestHost.await(() -> shows(tab.get(), R.id.ll_subway_open));
    }

    @Test
    public void anUnsettledTripShowsTheErrorLayout() throws Exception {
        AllCodeActivity codes = withCode("13550000027").get();
        gate(shownCode(codes), "鼓楼", "in");
        gate(shownCode(codes), "梁祝", "in"); // the first trip has no exit
        // A refresh with a trip left without an exit shows the error layout in place of the code.
        TestHost.tap(codes.findViewById(R.id.img_subwaycode));
        TestHost.await(() -> shows(codes, R.id.ll_subway_error));
        assertFalse(shows(codes, R.id.ll_subway_code));
    }

    @Test
    public void aPayCardNeedsItsNumberAndABankTheServiceTakes() throws Exception {
        BackendServer server = TestHost.start();
        // register stops on the bank page without signing.
        Activity bank = register(metroTab("13550000022").get());
        // An empty card number is refused on the page with a dialog.
        TestHost.tap(bank.findViewById(R.id.confirmButton));
        assertTrue(dialogTexts().contains("银行卡号不能为空"));
        // Dismissing it lets dialogTexts wait for the next dialog rather than find this one.
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) bank.findViewById(R.id.bankNum)).setText("6011 0212 3456 7890");
        TestHost.tap(bank.findViewById(R.id.confirmButton));
        // This number is sent to the backend as 3303 and then refused with a card-number error.
        TestHost.await(() -> server.received.contains("3303"));
        assertTrue(dialogTexts().contains("银行卡号错误"));
    }

    @Test
    public void theServiceTakesOnlyItsOwnSignAndTokens() throws Exception {
        // first belongs to another phone; its userId is used below under the second user's token.
        BackendServer.User first = TestHost.signIn("13550000028", BusCodeTest::realName);
        // metroTab signs in the second user and leaves the SDK holding that user's token.
        metroTab("13550000029");
        // a token, but another user's registration
        assertEquals("9030 用户授权信息错误", sdk(listener -> CommonApi.UserRegister("李四", first.userId, "01",
                "330203199001011234", "13550000028", listener)));
        // Initialising the SDK with the first user's id under the same token is refused alike.
        assertEquals("9030 用户授权信息错误", sdk(listener -> CommonApi.InitSDK("NBMETRO01", first.userId, "ralvivan",
                "0000", listener)));
        // With the token cleared, even a code request is refused with 9030.
        UcitySDK.setToken("");
        assertEquals("9030 用户授权信息错误", sdk(CommonApi::GetQRCode));
    }

    @Test
    public void withoutRealNameTheMetroCodeAsksForIt() throws Exception {
        // The empty setup leaves the user without a real name.
        TestHost.signIn("13550000023", user -> { });
        Activity codes = Robolectric.buildActivity(AllCodeActivity.class, new Intent().putExtra("appCode", "dtm")).setup().get();
        // Waits until the open button is in the screen's layout.
        TestHost.await(() -> codes.findViewById(R.id.tv_open_btn) != null);
        TestHost.tap(codes.findViewById(R.id.tv_open_btn));
        // The open button then shows a dialog asking for real-name verification.
        assertTrue(dialogTexts().toString().contains("实名"));
    }
}
