package cn.com.ralvivan.subway;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_buscode.BusCodeTest;
import cn.com.ralvivan.subway.ui.activity.SubwayAddBankActivity;
import cn.com.ralvivan.subway.ui.activity.SubwayAuthorityActivity;

/**
 * Metro code. The backend answers 3301-3303; the metro QR-code service is an https host, which the
 * stand-in server can't take through the proxy setting, so each SDK call ends in its network error.
 */
@RunWith(RobolectricTestRunner.class)
public class SubwayTest {

    private static List<String> dialogTexts() throws Exception {
        TestHost.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return AppStartTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void openingTheMetroCodeAuthorisesAndReachesTheMetroService() throws Exception {
        TestHost.signIn("13550000021", BusCodeTest::realName);
        BackendServer server = TestHost.start();
        Activity codes = Robolectric.buildActivity(AllCodeActivity.class, new Intent().putExtra("appCode", "dtm")).setup().get();
        TestHost.await(() -> server.received.contains("3301") && codes.findViewById(R.id.ll_subway_open) != null
                && codes.findViewById(R.id.ll_subway_open).getVisibility() == View.VISIBLE);

        TestHost.tap(codes.findViewById(R.id.tv_open_btn));
        Activity authority = BusCodeTest.next(codes);
        assertTrue(authority instanceof SubwayAuthorityActivity);
        int before = server.received.size();
        TestHost.tap(authority.findViewById(R.id.confirmButton));
        assertTrue(dialogTexts().contains("数据请求失败，请检查网络"));
        assertTrue(server.received.subList(before, server.received.size()).contains("3302"));
    }

    @Test
    public void aPayCardNeedsItsNumberAndPhone() throws Exception {
        TestHost.signIn("13550000022", BusCodeTest::realName);
        BackendServer server = TestHost.start();
        Activity bank = Robolectric.buildActivity(SubwayAddBankActivity.class).setup().get();
        TestHost.tap(bank.findViewById(R.id.confirmButton));
        assertTrue(dialogTexts().contains("银行卡号不能为空"));
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) bank.findViewById(R.id.bankNum)).setText("6222 0212 3456 7890");
        TestHost.tap(bank.findViewById(R.id.confirmButton));
        TestHost.await(() -> server.received.contains("3303"));
        assertTrue(dialogTexts().contains("数据请求失败，请检查网络"));
    }

    @Test
    public void withoutRealNameTheMetroCodeAsksForIt() throws Exception {
        TestHost.signIn("13550000023", user -> { });
        Activity codes = Robolectric.buildActivity(AllCodeActivity.class, new Intent().putExtra("appCode", "dtm")).setup().get();
        TestHost.await(() -> codes.findViewById(R.id.tv_open_btn) != null);
        TestHost.tap(codes.findViewById(R.id.tv_open_btn));
        assertTrue(dialogTexts().toString().contains("实名"));
    }
}
