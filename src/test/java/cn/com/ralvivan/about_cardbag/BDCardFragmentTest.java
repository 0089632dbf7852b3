/*
 * Drives the saved top-up card list end to end in one test: a signed-in user opens the card bag,
 * switches to the 补登卡 tab, adds a card through the add dialog, renames it, opens the top-up screen
 * from it and deletes it. Every step acts on views or on the latest dialog and then checks the
 * texts the list shows. The steps depend on their order, because the rename, top-up and delete
 * steps all act on the one card that the add step saved.
 */
package cn.com.ralvivan.about_cardbag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.usercenter.ui.BDUsedActivity;

/** Saved top-up cards on the card bag's 补登卡 tab: add, rename, top up, delete. */
@RunWith(RobolectricTestRunner.class)
public class BDCardFragmentTest {

    @Test
    public void addRenameTopUpAndDeleteASavedCard() throws Exception {
        CardsHost.signIn("13540000008");
        org.robolectric.android.controller.ActivityController<NewCardActivity> shown =
                Robolectric.buildActivity(NewCardActivity.class).setup();
        NewCardActivity bag = shown.get();
        View screen = bag.getWindow().getDecorView();
        TestHost.tap(bag.findViewById(R.id.tv_newcard_bd));
        // The list has to start empty, so the card added below is its only row and the row buttons
        // later tapped by text belong to that card.
        TestHost.await(() -> CardsHost.texts(screen).contains("暂无补登卡"));

        TestHost.tap(bag.findViewById(R.id.img_add_used));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_content1)).setText("家里");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_content)).setText("4881000000000011");
        CardsHost.tapDialogText("确定");
        // A rejected number leaves the dialog open and puts the error in its first text.
        assertEquals("卡号不正确，请确认后输入", CardsHost.dialogTexts().get(0));
        // The rejected dialog is dismissed so that the next tap on the add button opens a fresh
        // dialog instead of reusing the old one.
        ShadowDialog.getLatestDialog().dismiss();
        TestHost.tap(bag.findViewById(R.id.img_add_used));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_content1)).setText("家里");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.ed_content)).setText("12345678");
        // The second try keeps the same name but uses a shorter number, and this one is accepted.
        CardsHost.tapDialogText("确定");
        RecyclerView list = bag.findViewById(R.id.recyclerViewTwo);
        TestHost.await(() -> CardsHost.texts(list).contains("家里"));

        CardsHost.tapText(list, "修改备注");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.content_edt)).setText("公司");
        CardsHost.tapDialogText("保存");
        TestHost.await(() -> CardsHost.texts(list).contains("公司"));
        // the saved list is the same on the top-up screen's 常用卡
        BDUsedActivity used = Robolectric.buildActivity(BDUsedActivity.class).setup().get();
        // The rename is read back from a separately built BDUsedActivity, so it has to be visible
        // outside this fragment's list.
        TestHost.await(() -> CardsHost.texts(used.getWindow().getDecorView()).contains("公司"));

        CardsHost.tapText(list, "去充值");
        // The top-up screen receives the card number as entered, with no spaces, under the cardNum
        // extra.
        assertEquals("12345678", CardsHost.next(bag, BDChargeActivity.class).get().getIntent().getStringExtra("cardNum"));
        // Pausing and resuming the card bag marks the return from the top-up screen; the list is
        // used again below, so the 补登卡 tab must still be showing.
        shown.pause().resume(); // back on the card bag, which keeps its tab this once

        CardsHost.tapText(list, "删除");
        CardsHost.tapDialogText("确定");
        TestHost.await(() -> !CardsHost.texts(list).contains("公司"));
        // The number is checked in four-digit groups, the way the row shows it, so its absence
        // shows the whole row is gone and not just the name.
        assertFalse(CardsHost.texts(list).contains("1234 5678"));
    }
}
