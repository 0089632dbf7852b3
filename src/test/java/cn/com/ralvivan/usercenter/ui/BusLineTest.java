/*
 * Searches bus lines on OnlineBusSearchActivity against the backend from TestHost and opens a
 * found line on OnlineBusActivity, where its stations and hours show and a button swaps the
 * direction. BusLineOpenListActivity lists the lines that take the bus code and narrows them as a
 * line name is typed. List contents arrive asynchronously, so each check first waits for the
 * adapter or its rows.
 */
package cn.com.ralvivan.usercenter.ui;

import static cn.com.ralvivan.AppStartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_buscode.BusCodeTest;

/** Bus lines: search a line, see its stations both ways; the lines that take the bus code. */
@RunWith(RobolectricTestRunner.class)
public class BusLineTest {

    @Test
    public void aFoundLineShowsItsStationsBothWays() throws Exception {
        TestHost.start();
        OnlineBusSearchActivity search = Robolectric.buildActivity(OnlineBusSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.activity_main_input_edittext)).setText("12");
        TestHost.tap(search.findViewById(R.id.search_onlinebus));
        ListView list = search.findViewById(R.id.busopen_Lv);
        TestHost.await(() -> list.getChildCount() > 0);
        // Searching 12 finds exactly one line.
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(texts(search).contains("12路"));

        // Tapping the row opens the line screen.
        TestHost.tap(list.getChildAt(0).findViewById(R.id.rl_online_item_all));
        Activity line = BusCodeTest.next(search);
        assertTrue(line instanceof OnlineBusActivity);
        TextView stations = line.findViewById(R.id.tv_online_station);
        TestHost.await(() -> stations.getText().length() > 0);
        // Stations read first stop, dashes, last stop; the hours show in parentheses.
        assertEquals("南部商务区--------北站", stations.getText().toString());
        assertEquals("(06:00——21:00)", ((TextView) line.findViewById(R.id.tv_bustime_online)).getText().toString());

        // The swap button reverses the direction, so the text then begins with the other end.
        TestHost.tap(line.findViewById(R.id.img_busreplace_online));
        TestHost.await(() -> stations.getText().toString().startsWith("北站"));
    }

    @Test
    public void aNameNoLineHasFindsNothing() throws Exception {
        TestHost.start();
        OnlineBusSearchActivity search = Robolectric.buildActivity(OnlineBusSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.activity_main_input_edittext)).setText("999");
        TestHost.tap(search.findViewById(R.id.search_onlinebus));
        ListView list = search.findViewById(R.id.busopen_Lv);
        // An empty result still sets an adapter but draws no rows, so the wait is on the adapter.
        TestHost.await(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void theBusCodeLinesListOnlyThoseThatTakeIt() throws Exception {
        TestHost.start();
        BusLineOpenListActivity open = Robolectric.buildActivity(BusLineOpenListActivity.class).setup().get();
        ListView list = open.findViewById(R.id.busopen_Lv);
        TestHost.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
        // Two lines take the bus code before any filtering.
        assertEquals(2, list.getAdapter().getCount());
        ((EditText) open.findViewById(R.id.activity_main_input_edittext)).setText("12");
        // Typing 12 narrows the list to one line, the 12 line.
        TestHost.await(() -> list.getAdapter().getCount() == 1);
        TestHost.await(() -> texts(open).contains("12路"));
    }
}
