/*
 * Walks through reporting a citizen card lost and cancelling the report. The card is bound in the
 * card bag and opened from its row. The report is agreed to and sent from
 * GSCardTradeRecordActivity, and it then shows in GSOrderListActivity, where "解挂" opens the same
 * activity titled for cancelling. The card is then reported again from the first report screen,
 * which is still open, and released from GSOrderDetailActivity. The second test covers finding
 * one's own cards by ID number, a too-short card number, and a number that belongs to no one or to
 * someone else.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_cardbag.NewCardActivity;

/** Loss report: the owner reports a bound card lost from the card bag, then cancels it from the loss records. */
@RunWith(RobolectricTestRunner.class)
public class LossReportTest {

    @Test
    public void reportOwnCardLostAndCancelIt() throws Exception {
        // The user signs in and one card is bound before the card bag is built, so its list loads
        // exactly that card.
        CardsHost.signIn("13540000003");
        CardsHost.bindCard("13540000003", CardsHost.OWN_CARD);
        NewCardActivity bag = Robolectric.buildActivity(NewCardActivity.class).setup().get();
        RecyclerView list = bag.findViewById(R.id.lv_cardbag);
        // The list fills asynchronously, so the test waits for the adapter and its single item
        // before tapping rows.
        TestHost.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        CardsHost.tapText(list, "市民卡");
        // Tapping the card row and then "挂失" starts the report screen; the test then waits for a
        // started activity on the bag.
        CardsHost.tapText(list, "挂失");
        TestHost.await(() -> org.robolectric.Shadows.shadowOf(bag).peekNextStartedActivity() != null);
        // CardsHost.next builds the activity that the bag started, so the report screen receives
        // the bag's intent extras, among them cardNo and cardType.
        GSCardTradeRecordActivity report = CardsHost.next(bag, GSCardTradeRecordActivity.class).get();
        View screen = report.getWindow().getDecorView();
        // Waiting for a trade row shows that the card's records have loaded before the report is
        // attempted.
        TestHost.await(() -> CardsHost.texts(screen).contains("公交 518路"));

        // The first tap without the agreement box ticked only raises the read-the-agreement
        // dialog, and that dialog must be dismissed before the next tap.
        CardsHost.tapText(screen, "挂失");
        assertTrue(CardsHost.dialogTexts().contains("请先阅读协议，并勾选"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        CardsHost.tapText(screen, "我已阅读并同意");
        CardsHost.tapText(screen, "挂失");
        TestHost.await(() -> CardsHost.dialogTexts().contains("挂失成功"));

        // The loss-record list is built fresh and loads from the backend, so it shows the report
        // made above with both its state and its cancel action.
        GSOrderListActivity losses = Robolectric.buildActivity(GSOrderListActivity.class).setup().get();
        View lossScreen = losses.getWindow().getDecorView();
        TestHost.await(() -> CardsHost.texts(lossScreen).contains("解挂"));
        assertTrue(CardsHost.texts(lossScreen).contains("挂失"));
        CardsHost.tapText(lossScreen, "解挂");
        // Cancelling reuses GSCardTradeRecordActivity, and the title check shows it was started in
        // cancel mode, not report mode.
        GSCardTradeRecordActivity cancel = CardsHost.next(losses, GSCardTradeRecordActivity.class).get();
        assertEquals("卡片解挂", ((android.widget.TextView) cancel.findViewById(R.id.titleTxt)).getText().toString());
        CardsHost.tapText(cancel.getWindow().getDecorView(), "解挂");
        TestHost.await(() -> CardsHost.dialogTexts().contains("解挂成功"));

        // Reported lost again, the card is released from the record's own page: its state is
        // asked first, and a lost card is released.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The report screen built earlier is still live, so tapping there reports the card lost
        // again without a new navigation.
        CardsHost.tapText(screen, "挂失");
        TestHost.await(() -> CardsHost.dialogTexts().contains("挂失成功"));
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The detail screen's intent is assembled by hand from the report screen's own extras,
        // with gsstate set to the lost state, so its finish button takes the release path.
        android.content.Intent record = new android.content.Intent(bag, GSOrderDetailActivity.class)
                .putExtra("cardno", report.getIntent().getStringExtra("cardNo"))
                .putExtra("cardtype", report.getIntent().getStringExtra("cardType")).putExtra("gsstate", "挂失");
        GSOrderDetailActivity detail = Robolectric.buildActivity(GSOrderDetailActivity.class, record).setup().get();
        TestHost.tap(detail.findViewById(R.id.finishBtn));
        TestHost.await(() -> CardsHost.dialogTexts().contains("解挂成功"));
    }

    /**
     * Covers three entry paths: the own-cards list reached by ID number, a card number refused
     * locally, and a number refused by the server.
     */
    @Test
    public void ownCardsByIdNumberAnotherPersonsCardRefusedAWrongNumberChecked() throws Exception {
        CardsHost.signIn("13540000004");
        GSCardActivity entry = Robolectric.buildActivity(GSCardActivity.class).setup().get();
        // The link on the entry screen opens GSCardBagActivity, which lists the cards matched to
        // the user's ID number. Querying one opens the record screen for OWN_CARD.
        TestHost.tap(entry.findViewById(R.id.forgetPwdTxt));
        GSCardBagActivity own = CardsHost.next(entry, GSCardBagActivity.class).get();
        TestHost.await(() -> CardsHost.texts(own.getWindow().getDecorView()).contains("查询"));
        CardsHost.tapText(own.getWindow().getDecorView(), "查询");
        assertEquals(CardsHost.OWN_CARD, CardsHost.next(own, GSCardTradeRecordActivity.class).get().getIntent().getStringExtra("cardNo"));

        // The ed_balance field is the card-number input on this screen.
        EditText number = entry.findViewById(R.id.ed_balance);
        // A five-digit number is rejected by a toast before any request, so no dialog has to be
        // awaited.
        number.setText("12345");
        TestHost.tap(entry.findViewById(R.id.finishBtn));
        assertEquals("请输入正确的卡号", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // A well-formed number that does not match the user's real-name record comes back from the
        // server as a dialog, and no screen is started.
        number.setText("3150200000000022");
        TestHost.tap(entry.findViewById(R.id.finishBtn));
        TestHost.await(() -> CardsHost.dialogTexts().contains("此卡号无实名信息或与您的实名信息不符，请确认卡号"));
        assertEquals(null, org.robolectric.Shadows.shadowOf(entry).getNextStartedActivity());
    }
}
