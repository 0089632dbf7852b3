/*
 * Walks from the top-up screen to the list of top-up points and to the point search, checking
 * their order, the region filter and a search by name against data served by the test backend. A
 * single test carries the whole flow. The menu popup opens the list, the region popup filters it,
 * and a second screen started from the same top-up activity runs the name search. Each check waits
 * through TestHost.await because the lists fill in after server replies.
 */
package cn.com.ralvivan.base.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_bd.BDChargeActivity;

/** Top-up points: the list by type and region (0114) and the search by name (0112), both from the top-up screen. */
@RunWith(RobolectricTestRunner.class)
public class TopUpPointsTest {

    @Test
    public void listNearestFirstByRegionAndSearchByName() throws Exception {
        CardsHost.signIn("13540000009");
        BDChargeActivity charge = Robolectric.buildActivity(BDChargeActivity.class).setup().get();
        // pageRightTextButton1 shows a popup menu, and position 2 of its list opens the points
        // list. GuZhangShengBaoTest uses position 1 of the same menu for the fault report.
        TestHost.tap(charge.findViewById(R.id.pageRightTextButton1));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu.findViewById(R.id.lv_popmenu);
        items.performItemClick(null, 2, 2);
        BDServiceStationListActivity points = CardsHost.next(charge, BDServiceStationListActivity.class).get();
        View screen = points.getWindow().getDecorView();
        TestHost.await(() -> CardsHost.texts(screen).contains("天一广场补登点"));
        List<String> shown = CardsHost.texts(screen);
        // Comparing indexOf positions checks the nearest-first order: the 天一广场 point must come
        // before the 鄞州区 one.
        assertTrue(shown.indexOf("天一广场补登点") < shown.indexOf("鄞州区政府补登点"));

        TestHost.tap(points.findViewById(R.id.ll_sslaclick2));
        ListView regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_servicefilter_item);
        // Region position 2 picks 江北区. The wait ends only once the central point has left the
        // list, so the later checks see the filtered result.
        regions.performItemClick(null, 2, 2);
        TestHost.await(() -> !CardsHost.texts(screen).contains("天一广场补登点"));
        assertTrue(CardsHost.texts(screen).contains("江北万达自助补登机"));
        assertEquals("江北区", ((android.widget.TextView) points.findViewById(R.id.tv_click_where)).getText().toString());

        // The name search starts from the top-up screen, not from the points list.
        TestHost.tap(charge.findViewById(R.id.tv_bddcx));
        BDNetLocationQueryActivity query = CardsHost.next(charge, BDNetLocationQueryActivity.class).get();
        ListView found = query.findViewById(R.id.lv_net_station_list);
        // the first location fix lists every point near it
        TestHost.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 4);
        ((EditText) query.findViewById(R.id.searchEdt)).setText("南站");
        TestHost.tap(query.findViewById(R.id.iv_search));
        TestHost.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        List<String> near = CardsHost.texts(found);
        assertTrue(near.toString().contains("南站自助充值机"));
        assertFalse(near.toString().contains("天一广场补登点"));
    }
}
