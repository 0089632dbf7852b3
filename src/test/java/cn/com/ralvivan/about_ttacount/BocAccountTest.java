/*
 * Checks the bank card account screens against the test backend. The first test fills
 * TTInfoActivity with an opened user's name, ID number, phone number and a bank card number. It
 * expects the next button to start BOCWebviewActivity with the user's open page in the extras and
 * the filled form in the pre-info extra, then checks the pay agreement link on the open-success
 * screen. The second test waits for three record rows, opens the detail of the second row, and
 * checks that two query buttons write the right replies into the value text.
 */
package cn.com.ralvivan.about_ttacount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import cn.com.ralvivan.AppStartTest;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;
import cn.com.ralvivan.about_webview.BOCWebviewActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountScreens;

/** The BOC card account: opening on the bank's page (0248), the pay agreement (2056), its records (0249) and queries (0250-0254). */
@RunWith(RobolectricTestRunner.class)
public class BocAccountTest {

    @Test
    public void openingGoesToTheBankPageWithTheFormAndTheAgreementShows() throws Exception {
        // The form is filled from the fields of this backend user, so the page and pre-info checks
        // below can compare against the same values.
        BackendServer.User user = GreenAccountScreens.openedUser("13530000071", 0);
        TTInfoActivity info = GreenAccountScreens.show(TTInfoActivity.class, null);
        ((EditText) info.findViewById(R.id.edt_bankcardname)).setText(user.name);
        ((EditText) info.findViewById(R.id.edt_certcardno)).setText(user.idnum);
        ((EditText) info.findViewById(R.id.edt_phonenum)).setText(user.phonenum);
        ((EditText) info.findViewById(R.id.edt_bankcard)).setText("6217000010001234567");
        TestHost.tap(info.findViewById(R.id.tv_next_btn));
        TestHost.await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent toBank = shadowOf(info).getNextStartedActivity();
        assertEquals(BOCWebviewActivity.class.getName(), toBank.getComponent().getClassName());
        // The whole extras text is searched because the key for the open page's address is not
        // named here; the address has to carry the user's id as userId.
        assertTrue(toBank.getExtras().toString().contains("/ttaccount/open.html?userId=" + user.userId));
        // The pre-info extra has to carry the ID number that was typed into the form.
        assertTrue(toBank.getStringExtra(BOCWebviewActivity.BOCACCOUNTOPENUSERPREINFO).contains(user.idnum));

        BOCAccountOpenSuccessActivity opened = GreenAccountScreens.show(BOCAccountOpenSuccessActivity.class, null);
        TestHost.tap(opened.findViewById(R.id.licensePayButton));
        TestHost.await(() -> shadowOf(opened).peekNextStartedActivity() != null);
        // The agreement opens in another screen, and that screen's extras carry the agreement's
        // title.
        assertTrue(shadowOf(opened).getNextStartedActivity().getExtras().toString().contains("中银宁波市民卡协议支付授权书"));
    }

    @Test
    public void theRecordsListTheAccountsTradesAndTheQueriesAnswerOnTheirScreen() throws Exception {
        TestHost.start();
        TTAccountRecordsActivity records = GreenAccountScreens.show(TTAccountRecordsActivity.class, null);
        RecyclerView list = records.findViewById(R.id.rv_ttrecords);
        // The backend holds three trades for the account, and one of them is a -200.00 trade.
        TestHost.await(() -> list.getChildCount() == 3);
        assertTrue(AppStartTest.texts(records).contains("-200.00"));
        TestHost.tap(list.getChildAt(1));
        TTAccountRecordsDetailActivity detail = GreenAccountScreens.show(TTAccountRecordsDetailActivity.class,
                shadowOf(records).getNextStartedActivity());
        TextView value = detail.findViewById(R.id.tv_vlaue);
        TestHost.tap(detail.findViewById(R.id.tv_btn1));
        // Each query writes its label and then the reply JSON into tv_vlaue, so the prefix shows
        // which query has answered.
        TestHost.await(() -> value.getText().toString().startsWith("出入金未名查询："));
        assertTrue(value.getText().toString().contains("\"TraceNo\":\"T051452365826349\",\"transFlag\":\"0\""));
        // the transfers from the other bank's card in November
        TestHost.tap(detail.findViewById(R.id.tv_btn5));
        TestHost.await(() -> value.getText().toString().startsWith("入金转账记录查询："));
        assertTrue(value.getText().toString().contains("T054845644545627"));
        // A second trace number has to be absent, so the reply holds only the trades the query
        // selects.
        assertFalse(value.getText().toString().contains("T054845644545703"));
    }
}
