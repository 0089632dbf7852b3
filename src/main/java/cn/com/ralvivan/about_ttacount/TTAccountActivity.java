/*
 * Shows the account-opening intro page, with a license sentence whose two document titles are
 * styled as links, and sends two buttons to the success and records screens. A UserHttpManager is
 * built with mHandler. A TESTVALUE message whose JSONObject has a "url" makes the handler open
 * that address in NBSMKWebViewActivity, titled 开户.
 */
package cn.com.ralvivan.about_ttacount;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.PageBaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;

import org.json.JSONObject;

public class TTAccountActivity extends PageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.tv_licenseText)
    TextView tv_licenseText;

    UserHttpManager manager;

    /**
     * Created during field initialization, so it runs on the activity's thread and calls
     * startActivity there; a reply without a "url" key throws JSONException, which is caught and
     * only printed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                if (msg.what == RequestConstant.TESTVALUE && msg.obj != null) {
                    String url = ((JSONObject) msg.obj).getString("url");
                    Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(TTAccountActivity.this, "开户", url);
                    startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    };


    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_chinaaccountbegin);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("中银宁波市民卡");
        // The handler is passed in so that messages from this manager reach handleMessage above.
        manager = new UserHttpManager(TTAccountActivity.this, mHandler);
        initLicenseText();
    }

    @OnClick({R.id.finishBtn, R.id.tv_click_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finishBtn:
                Intent intent = new Intent(this, BOCAccountOpenSuccessActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_click_list:
                Intent intent2 = new Intent(this, TTAccountRecordsActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }


    /**
     * Builds the license text when the view is bound; the spans react to taps only because a
     * LinkMovementMethod is set on the view at the end.
     */
    private void initLicenseText() {
        // The string has 24 characters. Span 10..18 covers 《中行开通协议》 (indices 10 to 17), span
        // 19..24 covers 风险提示书, and 及 at index 18 stays plain. Changing the text means updating
        // these offsets, because setSpan throws for an end past the length.
        SpannableString spannableString = new SpannableString("点击按钮即表示您同意《中行开通协议》及风险提示书");

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(TTAccountActivity.this, android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link in blue_text with no underline or shadow, replacing the default
                // link look.
                ds.setColor(ContextCompat.getColor(TTAccountActivity.this, R.color.blue_text));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 10, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                ((TextView) widget).setHighlightColor(ContextCompat.getColor(TTAccountActivity.this, android.R.color.transparent));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                ds.setColor(ContextCompat.getColor(TTAccountActivity.this, R.color.blue_text));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 19, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_licenseText.setText(spannableString);
        //   给限时提供文本赋予文本移动方式
        tv_licenseText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
