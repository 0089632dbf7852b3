package cn.com.ralvivan.usercenter.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;
import backend.GreenAccountArea;
import cn.com.ralvivan.R;
import cn.com.ralvivan.TestHost;

/** The agent: commission and its records (0510, 0511), withdrawing it (0512), the application shown (0703). */
@RunWith(RobolectricTestRunner.class)
public class ProxyTest {

    @Test
    public void commissionIsWithdrawnToABankCardWithThePayPassword() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000051", 0);
        GreenAccountArea.Account account = GreenAccountArea.account(user.phonenum);
        Map<String, String> earned = new LinkedHashMap<>();
        earned.put("type", "05");
        earned.put("amount", "200000");
        earned.put("count", "4");
        earned.put("commission", "2000");
        earned.put("tdate", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
        account.proxyRecords.add(earned);
        account.commission = 2000;

        ProxyRechargeActivity agent = GreenAccountScreens.show(ProxyRechargeActivity.class, null);
        TestHost.await(() -> GreenAccountScreens.texts(agent).contains("20.00 元")
                && GreenAccountScreens.texts(agent).contains("市民卡充值佣金"));
        assertTrue(GreenAccountScreens.texts(agent).contains("充值笔数:4"));
        TestHost.tap(agent.findViewById(R.id.withDraw));
        WithdrawBankActivity withdraw = GreenAccountScreens.show(WithdrawBankActivity.class, shadowOf(agent).getNextStartedActivity());
        ((EditText) withdraw.findViewById(R.id.et_input_username)).setText("张三");
        ((EditText) withdraw.findViewById(R.id.et_input_cardNum)).setText("621700001000123");
        TestHost.tap(withdraw.findViewById(R.id.bt_confirm));
        assertTrue(GreenAccountScreens.dialogTexts().contains("银行卡号长度错误！"));

        ((EditText) withdraw.findViewById(R.id.et_input_cardNum)).setText("6217000010001234567");
        TestHost.tap(withdraw.findViewById(R.id.bt_confirm));
        GreenAccountScreens.enterPayPassword(GreenAccountScreens.PAY_PWD);
        TestHost.await(() -> account.commission == 0);
        TestHost.await(() -> GreenAccountScreens.dialogTexts().toString().contains("提现请求受理成功"));
        assertEquals("2010", account.proxyRecords.get(1).get("type"));
    }

    @Test
    public void aSubmittedApplicationShowsAsStored() throws Exception {
        BackendServer.User user = GreenAccountScreens.openedUser("13530000052", 0);
        Map<String, String> apply = new LinkedHashMap<>();
        apply.put("address", "宁波市,海曙区,鼓楼街道,中山西路1号");
        apply.put("applyState", "00");
        apply.put("cardNum", user.idnum);
        apply.put("name", user.name);
        apply.put("phoneNum", user.phonenum);
        GreenAccountArea.account(user.phonenum).proxyApply = apply;

        ProxyApplyActivity application = GreenAccountScreens.show(ProxyApplyActivity.class, null);
        TestHost.await(() -> GreenAccountScreens.texts(application).contains("宁波市海曙区鼓楼街道中山西路1号"));
        assertTrue(GreenAccountScreens.texts(application).contains("张三"));
    }
}
