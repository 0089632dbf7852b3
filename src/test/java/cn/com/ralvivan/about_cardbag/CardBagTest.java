/*
 * Two Robolectric tests bind a card to a signed-in user and unbind it again, each signing in its
 * own user. The first goes from MainActivity's card-bag tab into NewCardActivity, binds a card
 * through BindCardActivity, reloads the bag and removes the card from its menu. The second seeds a
 * bound card with CardsHost.bindCard, opens it from CardBagActivity's ListView and unbinds it on
 * CardIntailActivity. Each phase checks the list's row count, waiting for it to change, before the
 * next action.
 */
package cn.com.ralvivan.about_cardbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.usercenter.ui.BindCardActivity;
import cn.com.ralvivan.usercenter.ui.CardBagActivity;
import cn.com.ralvivan.usercenter.ui.CardIntailActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

/** Card bag: from the card-bag tab, bind a card by its number and see it listed, then remove it. */
@RunWith(RobolectricTestRunner.class)
public class CardBagTest {

    @Test
    public void bindCardFromTheCardBagTabAndUnbindIt() throws Exception {
        CardsHost.signIn("13540000001");
        // The agreement flag is stored before MainActivity is built, so the screen starts with the
        // policy agreement already marked as accepted.
        SharedPreferencesTools.setPreferenceValue(RuntimeEnvironment.getApplication(), "policyagreementcheck", "true", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.tap(main.findViewById(R.id.cardbagTab));
        // The tab starts NewCardActivity as a new activity, and the test takes it as the next
        // activity that main started.
        ActivityController<NewCardActivity> bag = CardsHost.next(main, NewCardActivity.class);
        RecyclerView list = bag.get().findViewById(R.id.lv_cardbag);
        // The bag must show its empty message first, so the single row counted later is the newly
        // bound card.
        TestHost.await(() -> CardsHost.texts(bag.get().getWindow().getDecorView()).contains("暂无绑定的卡片"));

        TestHost.tap(bag.get().findViewById(R.id.bt_addcard));
        BindCardActivity bind = CardsHost.next(bag.get(), BindCardActivity.class).get();
        ((EditText) bind.findViewById(R.id.et_cardno)).setText(CardsHost.OWN_CARD);
        TestHost.tap(bind.findViewById(R.id.bt_bindcard));
        TestHost.await(() -> CardsHost.dialogTexts().contains("绑定成功"));
        CardsHost.tapDialogText("确定");
        // Confirming the success dialog has to close the bind screen.
        assertTrue(bind.isFinishing());

        // Pausing and resuming the bag marks the return from the bind screen; the adapter may
        // appear only after that, which is why the wait also checks it for null.
        bag.pause().resume();
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(CardsHost.texts(list).contains("市民卡"));

        // the card's menu: 解除绑定, confirmed, empties the bag again
        CardsHost.tapText(list, "市民卡");
        // Tapping the card row first opens its menu. The 解除绑定 entry then asks for confirmation,
        // and the second 确认 closes the success dialog.
        CardsHost.tapText(list, "解除绑定");
        CardsHost.tapDialogText("确认");
        TestHost.await(() -> CardsHost.dialogTexts().contains("移除成功"));
        CardsHost.tapDialogText("确认");
        TestHost.await(() -> list.getAdapter().getItemCount() == 0);
    }

    /** The older card bag (nothing starts it): a bound card's detail screen removes it. */
    @Test
    public void olderCardBagOpensTheCardDetailThatUnbindsIt() throws Exception {
        CardsHost.signIn("13540000011");
        // The card is bound for the user ahead of time, so the older bag has exactly one row to
        // load.
        CardsHost.bindCard("13540000011", "12345678");
        CardBagActivity bag = Robolectric.buildActivity(CardBagActivity.class).setup().get();
        android.widget.ListView list = bag.findViewById(R.id.lv_cardbag);
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A click at position 0 with no view stands for tapping that single row.
        list.performItemClick(null, 0, 0);
        CardIntailActivity detail = CardsHost.next(bag, CardIntailActivity.class).get();
        // The detail screen receives the binding's industry code in the BindingIndustry extra, and
        // the test expects 0001 for this card.
        assertEquals("0001", detail.getIntent().getStringExtra("BindingIndustry"));
        CardsHost.tapText(detail.getWindow().getDecorView(), "解除绑定");
        // The older detail screen confirms with 解绑, not with the 确认 that the newer bag uses.
        CardsHost.tapDialogText("解绑");
        TestHost.await(() -> CardsHost.dialogTexts().contains("卡片解绑成功"));
    }
}
