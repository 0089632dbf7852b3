/*
 * Drives the card-bag screens end to end against the test backend. A signed-in user with one bound
 * card opens the card's 交易查询 records, and the test checks which trades are listed before and after
 * the type filter narrows them to 公交.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_cardbag.NewCardActivity;

/** Card records: a bound card's 交易查询 shows the last 30 days, split into payments and top-ups, by industry. */
@RunWith(RobolectricTestRunner.class)
public class CardTradeRecordTest {

    @Test
    public void tradesOfTheLastMonthByIndustry() throws Exception {
        CardsHost.signIn("13540000002");
        CardsHost.bindCard("13540000002", CardsHost.OWN_CARD);
        NewCardActivity bag = Robolectric.buildActivity(NewCardActivity.class).setup().get();
        RecyclerView list = bag.findViewById(R.id.lv_cardbag);
        // Both checks are needed: the adapter is set only once the card list arrives, and a count
        // of one means the bound card is in.
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        CardsHost.tapText(list, "市民卡");
        CardsHost.tapText(list, "交易查询");
        CardTradeRecordActivity records = CardsHost.next(bag, CardTradeRecordActivity.class).get();
        View screen = records.getWindow().getDecorView();
        // One known row shows that the list has loaded; only then are the other rows read in a
        // single snapshot.
        TestHost.await(() -> CardsHost.texts(screen).contains("公交 518路"));
        List<String> shown = CardsHost.texts(screen);
        assertTrue(shown.contains("地铁 1号线"));
        assertTrue(shown.contains("补登充值"));
        assertFalse("older than 30 days", shown.contains("出租车"));

        TestHost.tap(records.findViewById(R.id.al_type));
        // The filter is not among the activity's views; it is the newest popup window the app has
        // shown.
        PopupWindow filter = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        CardsHost.tapText(filter.getContentView(), "公交");
        CardsHost.tapText(filter.getContentView(), "查询");
        // Waits for 地铁 to go rather than for 公交 to come, because the 公交 row was already on screen.
        TestHost.await(() -> !CardsHost.texts(screen).contains("地铁 1号线"));
        assertTrue(CardsHost.texts(screen).contains("公交 518路"));
    }
}
