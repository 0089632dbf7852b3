/*
 * Shows one user suggestion in detail: its title, submit time, the user's text, and any support
 * reply with its time. All values arrive as strings in the launching intent's extras, and any that
 * StringUtils2.isNull flags clears its view. The reply section is shown only when reply content
 * exists. ButterKnife binds the views before initContent fills them, and the back button closes
 * the screen.
 */
package cn.com.ralvivan.about_usersuggestion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.UserSuggestion;

import com.zhy.autolayout.AutoLinearLayout;

public class UserSuggeationDetailActivity extends BaseActivity {

    @BindView(R.id.tv_question_detail)
    TextView tv_question_detail;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.al_kf_about)
    AutoLinearLayout al_kf_about;
    @BindView(R.id.tv_qtime)
    TextView tv_qtime;
    @BindView(R.id.tv_atime)
    TextView tv_atime;

    UserSuggestion userSuggestion;
    String suggestionTitle;
    String suggestionCreateTime;
    String suggestionReplayContent;
    String suggestionReplyTime;
    String  suggestionUserContent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersuggeation_detail);
        // Binding needs the layout set first, and initContent needs the bound views, so this order
        // matters.
        ButterKnife.bind(this);
        initContent();
    }

    @OnClick({R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
        }
    }

    public void initContent() {
        Bundle bundle = getIntent().getExtras();
        // Without extras every field stays null, so each view below is cleared and the reply
        // section hidden.
        if (bundle != null) {
            suggestionTitle = bundle.getString("suggestionTitle");
            suggestionCreateTime = bundle.getString("suggestionCreateTime");
            suggestionReplayContent = bundle.getString("suggestionReplayContent");
            suggestionReplyTime=bundle.getString("suggestionReplyTime");
            suggestionUserContent = bundle.getString("suggestionUserContent");
        }
        if(!StringUtils2.isNull(suggestionTitle)){
            tv_title.setText(suggestionTitle);
        }else{
            tv_title.setText("");
        }
        if(!StringUtils2.isNull(suggestionCreateTime)){
            // The label is added only with a time, so a missing time shows nothing rather than a
            // bare label.
            tv_qtime.setText("发布时间:"+suggestionCreateTime);
        }else{
            tv_qtime.setText("");
        }
        if(!StringUtils2.isNull(suggestionReplayContent)){
            al_kf_about.setVisibility(View.VISIBLE);
            tv_answer.setText(suggestionReplayContent);
        }else{
            // GONE also removes the section's space from the layout.
            al_kf_about.setVisibility(View.GONE);
            tv_answer.setText("");
        }
        if(!StringUtils2.isNull(suggestionReplyTime)){
            tv_atime.setText("回复时间:"+suggestionReplyTime);
        }else{
            tv_atime.setText("");
        }
        if(!StringUtils2.isNull(suggestionUserContent)){
            tv_question_detail.setText(suggestionUserContent);
        }else{
            tv_question_detail.setText("");
        }
    }
}
