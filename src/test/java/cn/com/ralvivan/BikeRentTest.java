package cn.com.ralvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.ralvivan.newhome.BikeActivty;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.ui.RentStationActivity;

/** Bike rental: stations near the position, a station's locks, renting with an SMS code, orders and paying. */
@RunWith(RobolectricTestRunner.class)
public class BikeRentTest {

    /** The texts of each row the list's adapter makes. */
    static java.util.List<String> rows(android.widget.AdapterView<?> list) {
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(AppStartTest.texts(list.getAdapter().getView(i, null, list)).toString());
        }
        return rows;
    }

    @Test
    public void stationsNearThePositionAndByNameOpenTheirDetail() throws Exception {
        TestHost.signIn("13560000001", user -> {
            user.identityStatus = "01";
            user.greenStatus = "00";
        });
        BikeActivty activity = Robolectric.buildActivity(BikeActivty.class).setup().get();
        ListView list = activity.findViewById(R.id.nearbyLv);
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertTrue(rows(list).get(0), rows(list).get(0).contains("天一广场站"));

        ((EditText) activity.findViewById(R.id.idnumEdt)).setText("火车站");
        TestHost.tap(activity.findViewById(R.id.numTxt));
        TestHost.await(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        TestHost.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(RentStationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("宁波火车站南广场站", ((Station) intent.getParcelableExtra("stationinfo")).getStationName());
        assertEquals(3, intent.getIntExtra("size", 0));
    }
}
