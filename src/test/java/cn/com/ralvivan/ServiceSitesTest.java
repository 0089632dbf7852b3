/*
 * Robolectric tests that drive the service-site screens against a local backend started through
 * TestHost: nearby sites on the map, the site list and its filters, a site's detail, and sites and
 * stations saved as favourites. Each test launches activities with Robolectric and polls with
 * TestHost.await until asynchronous replies fill the adapters. It follows each launched screen
 * with BikeRentTest.next. After every test, drain reuses BikeRentTest's drain. popupList reaches a
 * private PopupWindow field by reflection, so tests can click filter entries.
 */
package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.com.ralvivan.base.ui.NetLocationQueryActivity;
import cn.com.ralvivan.base.ui.NetStationDetailActivity;
import cn.com.ralvivan.base.ui.ServiceSiteListActivity;
import cn.com.ralvivan.base.ui.ServiceStationListActivity;

/** Service sites: the map's nearby sites, the list with its filters, a site's detail and the saved sites. */
@RunWith(RobolectricTestRunner.class)
public class ServiceSitesTest {

    /**
     * Calls BikeRentTest's drain on a fresh instance, so both test classes share that cleanup
     * after each test.
     */
    @org.junit.After
    public void drain() throws Exception {
        new BikeRentTest().drain();
    }

    @Test
    public void nearbySitesLeadToTheListAndASitesDetail() throws Exception {
        // The server handle is kept so the test can count the requests it received.
        backend.BackendServer server = TestHost.start();
        NetLocationQueryActivity map = Robolectric.buildActivity(NetLocationQueryActivity.class).setup().get();
        ListView nearby = map.findViewById(R.id.lv_net_station_list);
        // the map first shows its starting point, then moves to the position found
        TestHost.await(() -> nearby.getAdapter() != null && BikeRentTest.rows(nearby).get(0).contains("市民卡天一服务中心"));
        List<String> rows = BikeRentTest.rows(nearby);
        // The nearby list must leave out this site.
        assertFalse(rows.toString().contains("鄞州服务中心"));

        // a later fix only moves the user's mark: no sites are asked for again
        int asked = java.util.Collections.frequency(server.received, "0105");
        ((com.baidu.location.LocationClient) org.robolectric.util.ReflectionHelpers.getField(map, "mLocClient")).requestLocation();
        // Gives pending callbacks about 20 × 50 ms, roughly one second, to run after the extra
        // location request and before the request count is compared.
        for (int i = 0; i < 20; i++) {
            TestHost.await(() -> true);
            Thread.sleep(50);
        }
        // An unchanged count of "0105" in received means the later fix sent no new request with
        // that value.
        assertEquals(asked, java.util.Collections.frequency(server.received, "0105"));

        BikeRentTest.tap(map.findViewById(R.id.tv_list));
        ServiceStationListActivity list = BikeRentTest.next(map, ServiceStationListActivity.class);
        // The pull-to-refresh widget wraps the real ListView, so its rows are read through
        // getRefreshableView.
        ListView sites = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.lv_site)).getRefreshableView();
        // The test waits for at least four rows before checking for a site that the nearby map
        // list did not show.
        TestHost.await(() -> sites.getAdapter() != null && sites.getAdapter().getCount() >= 4);
        assertTrue(BikeRentTest.rows(sites).toString(), BikeRentTest.rows(sites).toString().contains("市民卡鄞州服务中心"));

        // The loop scans for the first row naming the site. If no row matches, get throws and the
        // test fails.
        int first = 0;
        while (!BikeRentTest.rows(sites).get(first).contains("市民卡天一服务中心")) {
            first++;
        }
        // The matching row's view is built through the adapter and clicked directly.
        sites.getAdapter().getView(first, null, sites).performClick();
        NetStationDetailActivity detail = BikeRentTest.next(list, NetStationDetailActivity.class);
        TestHost.await(() -> AppStartTest.texts(detail).toString().contains("天一广场东侧一楼"));
        BikeRentTest.tap(detail.findViewById(R.id.rl_map_position));
        cn.com.ralvivan.base.ui.NetStationDetailMapActivity onMap = BikeRentTest.next(detail, cn.com.ralvivan.base.ui.NetStationDetailMapActivity.class);
        com.baidu.mapapi.map.BaiduMap siteMap = ((com.baidu.mapapi.map.MapView) onMap.findViewById(R.id.mapview)).getMap();
        // The detail map must center on latitude 29.8752, within 1e-6.
        TestHost.await(() -> Math.abs(siteMap.getMapStatus().target.latitude - 29.8752) < 1e-6);
    }

    @Test
    public void aSavedSiteOpensAgainFromTheSavedList() throws Exception {
        TestHost.signIn("13560000010", user -> { });
        // The intent carries only the id, name and coordinates. The address checked at the end
        // therefore has to come from a backend reply, not from these extras.
        android.content.Intent intent = new android.content.Intent();
        cn.com.ralvivan.base.entity.ServiceSite site = new cn.com.ralvivan.base.entity.ServiceSite();
        site.setServiceSiteId("S002");
        site.setServiceSiteName("鼓楼社区代理点");
        site.setServiceSiteLat("29.877300");
        site.setServiceSiteLng("121.551800");
        intent.putExtra("site", site);
        NetStationDetailActivity detail = Robolectric.buildActivity(NetStationDetailActivity.class, intent).setup().get();
        // Tapping colImg saves the site, which is why the saved list below has exactly one row.
        BikeRentTest.tap(detail.findViewById(R.id.colImg));

        ServiceSiteListActivity saved = Robolectric.buildActivity(ServiceSiteListActivity.class).setup().get();
        ListView list = saved.findViewById(R.id.lv_servicesite);
        assertEquals(1, list.getAdapter().getCount());
        // The item click passes a null view with position 0 and id 0, which relies on the listener
        // reading the position rather than the view.
        list.performItemClick(null, 0, 0);
        NetStationDetailActivity again = BikeRentTest.next(saved, NetStationDetailActivity.class);
        TestHost.await(() -> AppStartTest.texts(again).toString().contains("鼓楼步行街北口"));
    }

    @Test
    public void savedStationsAndSitesOpenFromTheFavourites() throws Exception {
        TestHost.signIn("13560000011", user -> {
            user.identityStatus = "01";
            user.greenStatus = "00";
        });
        cn.com.ralvivan.base.ui.SqApplication.bikeStatus = "";
        android.content.Intent intent = new android.content.Intent();
        cn.com.ralvivan.base.entity.ServiceSite site = new cn.com.ralvivan.base.entity.ServiceSite();
        site.setServiceSiteId("S004");
        site.setServiceSiteName("市民卡鄞州服务中心");
        intent.putExtra("site", site);
        NetStationDetailActivity toSave = Robolectric.buildActivity(NetStationDetailActivity.class, intent).setup().get();
        BikeRentTest.tap(toSave.findViewById(R.id.colImg));
        // The station screen is opened through BikeRentTest and saved with its own colImg, so both
        // a site and a station are in the favourites.
        cn.com.ralvivan.rent.ui.RentStationActivity station = BikeRentTest.station("天一");
        BikeRentTest.tap(station.findViewById(R.id.colImg));

        cn.com.ralvivan.usercenter.ui.LocationCollectionActivity saved =
                Robolectric.buildActivity(cn.com.ralvivan.usercenter.ui.LocationCollectionActivity.class).setup().get();
        // The favourites list is looked up only after it exists in the view tree.
        TestHost.await(() -> saved.findViewById(R.id.lv_site_bike) != null);
        ListView bikes = saved.findViewById(R.id.lv_site_bike);
        assertEquals(1, bikes.getAdapter().getCount());
        bikes.performItemClick(null, 0, 0);
        assertEquals("天一广场站", BikeRentTest.next(saved, cn.com.ralvivan.rent.ui.RentStationActivity.class)
                .<android.widget.TextView>findViewById(R.id.nameTv).getText().toString());

        // The service-site tab is opened, and the test waits until its list is actually shown
        // before reading it.
        BikeRentTest.tap(saved.findViewById(R.id.ar_service_site));
        TestHost.await(() -> saved.findViewById(R.id.lv_site_service).isShown());
        ListView services = saved.findViewById(R.id.lv_site_service);
        assertEquals(1, services.getAdapter().getCount());
        services.performItemClick(null, 0, 0);
        NetStationDetailActivity detail = BikeRentTest.next(saved, NetStationDetailActivity.class);
        // Here the text must equal one whole element of texts, not just appear inside the list's
        // string form.
        TestHost.await(() -> AppStartTest.texts(detail).contains("市民广场行政服务中心二楼"));

        // The saved station also appears as the only row of the bike site list.
        cn.com.ralvivan.rent.ui.BikeSiteListActivity list = Robolectric.buildActivity(cn.com.ralvivan.rent.ui.BikeSiteListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.lv_bike_site);
        assertEquals(1, rows.getAdapter().getCount());
        rows.performItemClick(null, 0, 0);
        BikeRentTest.next(list, cn.com.ralvivan.rent.ui.RentStationActivity.class);
    }

    /** The list of the popup an activity keeps in the named field. */
    static ListView popupList(Object activity, String field, int listId) throws Exception {
        // getDeclaredField looks only at the activity's own class, not its superclasses. The field
        // must already hold a PopupWindow, so tap the control that opens it first, or the get call
        // returns null and the cast fails.
        java.lang.reflect.Field popup = activity.getClass().getDeclaredField(field);
        popup.setAccessible(true);
        return ((android.widget.PopupWindow) popup.get(activity)).getContentView().findViewById(listId);
    }

    @Test
    public void theChannelTypeAndRegionFiltersNarrowTheSites() throws Exception {
        TestHost.start();
        NetLocationQueryActivity map = Robolectric.buildActivity(NetLocationQueryActivity.class).setup().get();
        ListView nearby = map.findViewById(R.id.lv_net_station_list);
        TestHost.await(() -> nearby.getAdapter() != null && BikeRentTest.rows(nearby).get(0).contains("市民卡天一服务中心"));
        BikeRentTest.tap(map.findViewById(R.id.arl_quanqudao));
        ListView channels = popupList(map, "quDaoPopWindow", R.id.lv_popmenu);
        // The channel popup has three entries. Choosing the third narrows the nearby list to two
        // sites and changes the label.
        assertEquals(3, channels.getAdapter().getCount());
        channels.performItemClick(null, 2, 2);
        TestHost.await(() -> nearby.getAdapter().getCount() == 2);
        assertTrue(BikeRentTest.rows(nearby).toString(), BikeRentTest.rows(nearby).toString().contains("鼓楼社区代理点"));
        assertEquals("代理网点", ((android.widget.TextView) map.findViewById(R.id.tv_quanqudao)).getText().toString());

        // The start position is passed as string extras, not doubles.
        android.content.Intent intent = new android.content.Intent().putExtra("iLatitude", "29.874556").putExtra("iLongitude", "121.557005");
        ServiceStationListActivity list = Robolectric.buildActivity(ServiceStationListActivity.class, intent).setup().get();
        ListView sites = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.lv_site)).getRefreshableView();
        TestHost.await(() -> sites.getAdapter() != null && BikeRentTest.rows(sites).toString().contains("市民卡鄞州服务中心"));
        BikeRentTest.tap(list.findViewById(R.id.ll_sslaclick2));
        // Choosing the third region filter entry is expected to drop the first site and keep the
        // other, with the region label updated to match.
        popupList(list, "filterWindow1", R.id.lv_servicefilter_item).performItemClick(null, 2, 2);
        TestHost.await(() -> !BikeRentTest.rows(sites).toString().contains("市民卡天一服务中心"));
        assertTrue(BikeRentTest.rows(sites).toString().contains("市民卡鄞州服务中心"));
        assertEquals("鄞州区", ((android.widget.TextView) list.findViewById(R.id.tv_click_where)).getText().toString());
    }
}
