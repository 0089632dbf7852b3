/*
 * Reports a machine fault from the top-up screen's menu and checks the report in the record list.
 * listIn finds the menu's ListView wherever the popup nests it. The test waits for the station
 * field to fill from the location, submits once without a device type to see it refused, then
 * picks the type and fault by their shown texts and submits again.
 */
package cn.com.ralvivan.guzhangshengbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_bd.BDChargeActivity;

/** Fault report: from the top-up screen's menu, report a faulty machine at the nearest top-up point and see it in the records. */
@RunWith(RobolectricTestRunner.class)
public class GuZhangShengBaoTest {

    /**
     * Searches depth first: returns the view itself if it is a ListView, otherwise the first one
     * found among its children in order. Returns null when there is none or the view is not a
     * ViewGroup.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = listIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void reportAFaultAtTheNearestTopUpPoint() throws Exception {
        CardsHost.signIn("13540000007");
        BDChargeActivity charge = Robolectric.buildActivity(BDChargeActivity.class).setup().get();
        TestHost.tap(charge.findViewById(R.id.pageRightTextButton1));
        ListView menu = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // Menu position 1 opens the fault report screen.
        menu.performItemClick(null, 1, 1);
        GuZhangShengBaoActivity report = CardsHost.next(charge, GuZhangShengBaoActivity.class).get();
        View screen = report.getWindow().getDecorView();
        EditText station = report.findViewById(R.id.et_stationname);
        // the stand-in location is Ningbo's centre, nearest to 天一广场
        TestHost.await(() -> "天一广场补登点".equals(station.getText().toString()));

        // Submitting before a device type is chosen raises a dialog. It is dismissed so the later
        // taps reach the screen.
        CardsHost.tapText(screen, "提交");
        assertTrue(CardsHost.dialogTexts().contains("请选择设备类型"));
        ShadowDialog.getLatestDialog().dismiss();
        CardsHost.tapText(screen, "自助补登机");
        CardsHost.tapText(screen, "不能");
        CardsHost.tapText(screen, "无法读卡");
        CardsHost.tapText(screen, "提交");
        // Unlike getNextStartedActivity, peekNextStartedActivity leaves the intent recorded, so
        // CardsHost.next can still use it.
        TestHost.await(() -> shadowOf(report).peekNextStartedActivity() != null);
        GuZhangShengBaoJiLuActivity records = CardsHost.next(report, GuZhangShengBaoJiLuActivity.class).get();
        TestHost.await(() -> CardsHost.texts(records.getWindow().getDecorView()).contains("待处理"));
        List<String> shown = CardsHost.texts(records.getWindow().getDecorView());
        assertTrue(shown.contains("天一广场补登点"));
        assertTrue(shown.contains("无法读卡"));
    }
}
