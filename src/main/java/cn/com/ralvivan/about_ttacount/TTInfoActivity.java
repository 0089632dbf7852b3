/*
 * Collects a bank card number, cardholder name, card type, ID number and phone number, and submits
 * them to start opening an account in a web page. The next button's background follows whether all
 * five inputs have content, through a change listener set on WorksSizeCheckUtil in
 * onFinishBindView and cleared in onDestroy. Pressing next builds a JSON string from four of the
 * inputs, keeps it in openPreAccoountJsonStr and passes it to UserHttpManager.TestDialog. When
 * mHandler gets a TESTVALUE message with a JSON body, it opens BOCWebviewActivity at the returned
 * "url" with that same string attached and closes this screen.
 */
package cn.com.ralvivan.about_ttacount;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_ttacount.utils.IEditTextChangeListener;
import cn.com.ralvivan.about_ttacount.utils.WorksSizeCheckUtil;
import cn.com.ralvivan.about_webview.BOCWebviewActivity;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import org.json.JSONObject;

public class TTInfoActivity extends NBSMKPageBaseActivity {
  UserHttpManager manager;
  @BindView(R.id.pageTitle)
  TextView pageTitle;
  @BindView(R.id.edt_bankcard)
  EditText edt_bankcard;
  @BindView(R.id.edt_bankcardname)
  EditText edt_bankcardname;
  @BindView(R.id.edt_cardtype)
  EditText edt_cardtype;
  @BindView(R.id.edt_certcardno)
  EditText edt_certcardno;
  @BindView(R.id.edt_phonenum)
  EditText edt_phonenum;
  @BindView(R.id.tv_next_btn)
  TextView tv_next_btn;
  UserSp sp;
  /**
   * Overwritten on each next click and read later by the handler, so the web page receives the
   * data from the most recent submission.
   */
  String openPreAccoountJsonStr;
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      try {
        if (msg.what == RequestConstant.TESTVALUE) {
          if (msg.obj != null) {
            // getString throws when "url" is missing, and the catch then shows a retry toast and
            // keeps this screen open.
            String url = ((JSONObject) msg.obj).getString("url");
            Intent intent =
                BOCWebviewActivity.getOpenNBSMTWebViewActivityIntent(TTInfoActivity.this,
                    BOCWebviewActivity.class, "开户", url);
            intent.putExtra(BOCWebviewActivity.BOCACCOUNTOPENUSERPREINFO,
                openPreAccoountJsonStr);
            startActivity(intent);
            // Finishing means that pressing back in the web page does not return to this form.
            finish();
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        Toast.makeText(TTInfoActivity.this, "提交失败，请重试", Toast.LENGTH_SHORT).show();
      }
    }
  };

  @Override
  protected ViewGroup onInitContentView() {
    return inflateViewGroup(this, R.layout.activity_ttinfo);
  }

  @Override
  protected void onFinishBindView() {
    pageTitle.setText("信息验证");
    manager = new UserHttpManager(this, mHandler);
    sp = new UserSp(this);
    // The helper is given the button and all five inputs, and it reports through the listener
    // registered below whether every input has content.
    WorksSizeCheckUtil.textChangeListener textChangeListener =
        new WorksSizeCheckUtil.textChangeListener(tv_next_btn);
    textChangeListener.addAllEditText(edt_bankcard, edt_bankcardname, edt_cardtype,
        edt_certcardno, edt_phonenum);
    WorksSizeCheckUtil.setChangeListener(new IEditTextChangeListener() {
      @Override
      public void textChange(boolean isHasContent) {
        // 根据输入框是否都有内容切换按钮背景
        if (isHasContent) {
          tv_next_btn.setBackgroundResource(R.drawable.btn_on2);
        } else {
          tv_next_btn.setBackgroundResource(R.drawable.btn_off2);
        }
      }
    });
  }

  @Override
  protected void onDestroy() {
    // Replaces the listener set in onFinishBindView, which holds this activity's button, so it is
    // not called after this screen is destroyed.
    WorksSizeCheckUtil.setChangeListener(null);
    super.onDestroy();
  }

  @OnClick({R.id.tv_next_btn})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_next_btn:
        try {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("f_name", edt_bankcardname.getText().toString());
          jsonObject.put("f_idno", edt_certcardno.getText().toString());
          jsonObject.put("f_phone", edt_phonenum.getText().toString());
          // The phone flag is always sent as "0", whatever the user typed.
          jsonObject.put("f_phone_canedit", "0");
          jsonObject.put("f_creditno", edt_bankcard.getText().toString());
          openPreAccoountJsonStr = jsonObject.toString();
          // Sends "00", the stored user id and the JSON string; the manager was created with
          // mHandler, which handles the TESTVALUE reply.
          manager.TestDialog("00", sp.getUserId(), openPreAccoountJsonStr);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
    }
  }
}
