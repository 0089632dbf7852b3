/*
 * Shows the 用户服务 page with two rows. The FAQ row opens FAQActivity directly, while the suggestion
 * row opens UserSuggestionActivity only for a logged-in user and otherwise prompts for login.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;

/**
 * 用户服务：常见问题、意见反馈。意见反馈需要登录。
 */
public class UserServiceActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.rl_faq)
    RelativeLayout rl_faq;
    @BindView(R.id.rl_suggestion)
    RelativeLayout rl_suggestion;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_user_service);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("用户服务");
    }

    @OnClick({R.id.rl_faq, R.id.rl_suggestion})
    public void onClick(View view) {
        // Both rows share this handler, so the view id selects the branch; any other id falls
        // through the switch and does nothing.
        switch (view.getId()) {
            case R.id.rl_faq:
                startActivity(new Intent(this, FAQActivity.class));
                break;
            case R.id.rl_suggestion:
                // Only an ISLOGIN value of 2 counts as logged in here; every other value,
                // including 0 and 1, shows the need-login dialog instead.
                if (SqApplication.ISLOGIN == 2) {
                    startActivity(new Intent(this, UserSuggestionActivity.class));
                } else {
                    DialogsHelper.showNeedLoginDialog(this);
                }
                break;
        }
    }
}
