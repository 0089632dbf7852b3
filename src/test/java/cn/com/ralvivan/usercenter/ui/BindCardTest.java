/*
 * Binds cards on BindCardActivity and checks the dialog each attempt shows, from an empty number
 * to a second binding of the same card, then opens the check query list from the card bag to find
 * the manual check the mismatched card started. bind dismisses each dialog so that the next wait
 * sees only the new one.
 */
package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.ralvivan.CardsHost;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_cardbag.NewCardActivity;

/** Binding a card: what the check (0901) and the binding (0214) refuse, and the manual check it leaves for 核验查询. */
@RunWith(RobolectricTestRunner.class)
public class BindCardTest {

    private static void bind(BindCardActivity screen, String cardNo, String refusal) throws Exception {
        ((EditText) screen.findViewById(R.id.et_cardno)).setText(cardNo);
        TestHost.tap(screen.findViewById(R.id.bt_bindcard));
        // CardsHost.dialogTexts is polled until the expected refusal or success text shows.
        TestHost.await(() -> CardsHost.dialogTexts().contains(refusal));
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void refusalsAndTheManualCheckOfAnotherPersonsCard() throws Exception {
        CardsHost.signIn("13540000010");
        BindCardActivity screen = Robolectric.buildActivity(BindCardActivity.class).setup().get();
        bind(screen, "", "请输入卡号");
        bind(screen, "99999999", "卡号不存在，请确认卡号");
        bind(screen, "3150200000000022", "该卡实名信息与您的账户不符，已提交人工核验，请在核验查询中查看进度");
        // The order matters: this card binds here, so the same number on the next line is refused
        // as already bound.
        bind(screen, "12345678", "绑定成功");
        bind(screen, "12345678", "该卡已绑定");

        NewCardActivity bag = Robolectric.buildActivity(NewCardActivity.class).setup().get();
        // The card bag's right title button opens the check query list.
        TestHost.tap(bag.findViewById(R.id.pageRightTextButton1));
        BindCardQueryActivity checks = CardsHost.next(bag, BindCardQueryActivity.class).get();
        // The check shows as still being handled.
        TestHost.await(() -> CardsHost.texts(checks.getWindow().getDecorView()).contains("处理中"));
        assertTrue(CardsHost.texts(checks.getWindow().getDecorView()).contains("卡片实名信息与账户不符，人工核验中"));
    }
}
