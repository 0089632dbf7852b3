/*
 * Shows the account-opening success page and starts the agreement step from licensePayButton.
 * onFinishBindView creates the UserSp and a UserHttpManager that is handed mHandler. A click sends
 * a request with the stored user id. The reply comes back to the handler as a Message whose JSON
 * carries agreement HTML, which opens in BOCWebviewActivity before this page closes.
 */
package cn.com.ralvivan.about_ttacount;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.BOCWebviewActivity;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import org.json.JSONObject;

public class BOCAccountOpenSuccessActivity extends NBSMKPageBaseActivity {
    public static String BANKCARDNUM = "bankCardNum";
    @BindView(R.id.pageTitle)
    TextView pageTitle;
      UserSp sp;
      UserHttpManager manager;
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_boc_accountopensuccess);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("中银宁波市民卡");
        String bankCardNum = getIntent().getStringExtra(BANKCARDNUM);
        // manager and sp exist only after this runs, so onClick depends on binding having
        // finished.
        manager =new UserHttpManager(this,mHandler);
        sp=new UserSp(this);
    }

    @OnClick(R.id.licensePayButton)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.licensePayButton:
                manager.Te2056Dialog(sp.getUserId());
                break;
            default:
                break;
        }
    }

    /**
     * Built with the no-argument Handler constructor, so it uses the looper of the thread that
     * creates the activity, and replies are handled there.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            try {
                // 280: reply carrying the agreement page HTML
                if (msg.what == RequestConstant.TESTVALUE2056) {
                    // A reply without a payload is ignored and the page stays open.
                    if (msg.obj == null) {
                        return;
                    }
                    JSONObject res = (JSONObject) msg.obj;
                    // A missing htmlContent key or a non-JSON payload throws; the catch below logs
                    // it and the page stays open.
                    String html = res.getString("htmlContent");
                    Intent intent = BOCWebviewActivity.getOpenNBSMKPageBaseActivityRawDataIntent(BOCAccountOpenSuccessActivity.this,BOCWebviewActivity.class,"协议支付",html);
                    startActivity(intent);
                    // This page closes only after the web page has been started with the HTML.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
