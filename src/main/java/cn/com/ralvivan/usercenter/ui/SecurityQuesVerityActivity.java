/*
 * Shows a security question taken from a list passed in the intent, lets the user switch to
 * another question from a popup, and sends the typed answer for checking through UserHttpManager.
 * The manager reports back as messages to mHandler: what 0 shows an error text, and
 * MY_ANSWER_VERIFY moves on to the next screen. A non-empty "resetpaypwd" extra picks the
 * pay-password path, which sends the stored username and opens ResetPayPwdActivity. Otherwise the
 * phone number from the intent is sent, and NewPwdSettingActivity opens with that number.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.MenuPopwindowBean;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.MenuPopWindow;
import cn.com.ralvivan.usercenter.bean.QuestionBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuesVerityActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.questionTxt)
    TextView quesionTv;
    @BindView(R.id.moreImg)
    ImageView moreImg;
    @BindView(R.id.answerEdt)
    EditText answerEdt;
    @BindView(R.id.nextBtn)
    Button nextBtn;
    /**
     * Popup entries are added in the same order as questionList, so a popup position indexes the
     * same question in both lists.
     */
    List<MenuPopwindowBean> list = new ArrayList<>();
    MenuPopWindow pw;
    private UserHttpManager manager;
    public String questionId;
    private UserSp sp;
    ArrayList<QuestionBean> questionList;
    /**
     * A null or empty from both mean the phone-number path; only non-empty text means the
     * pay-password path.
     */
    private String from, phonenum;

    /**
     * The no-argument Handler uses the looper of the thread that creates it, here the main thread,
     * so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 显示错误信息
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                case RequestConstant.MY_ANSWER_VERIFY:
                    if (from != null && !"".equals(from)) {
                        Intent resetIntent = new Intent();
                        resetIntent.setClass(SecurityQuesVerityActivity.this, ResetPayPwdActivity.class);
                        startActivity(resetIntent);
                        finish();
                    } else {
                        Intent nextIntent = new Intent();
                        nextIntent.putExtra("phonenum", phonenum);
                        nextIntent.setClass(SecurityQuesVerityActivity.this, NewPwdSettingActivity.class);
                        startActivity(nextIntent);
                        finish();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.securityquestionverify);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        from = getIntent().getStringExtra("resetpaypwd");
        phonenum = getIntent().getStringExtra("phonenum");
        // This is null if the extra is absent, and both the popup setup and the next button check
        // for that.
        questionList = getIntent().getParcelableArrayListExtra("questions");
        // The manager gets mHandler, so verification results come back asynchronously as messages
        // and not as return values.
        manager = new UserHttpManager(this, mHandler);
        if (questionList != null) {
            // The first question is shown by default, and questionId starts as its id.
            QuestionBean questionBean = questionList.get(0);
            quesionTv.setText(questionBean.getQuestion());
            questionId = questionBean.getId();
            for (int i = 0; i < questionList.size(); i++) {
                MenuPopwindowBean bpop = new MenuPopwindowBean();
                bpop.popName = questionList.get(i).getQuestion();
                list.add(bpop);
            }
            pw = new MenuPopWindow(this, list);
        } else {
            // No popup is built on this path, so pw stays null and taps on the question do
            // nothing.
            showResult("未设置安全密码");
        }

    }


    @OnClick({R.id.backBtn, R.id.nextBtn, R.id.questionTxt, R.id.moreImg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.nextBtn:
                // Trimming makes an answer of only spaces count as empty.
                String answer = answerEdt.getText().toString().trim();
                if (answer.isEmpty()) {
                    showResult("答案不能为空");
                    break;
                }
                if (questionList == null) {
                    showResult("未设置安全密码");
                    break;
                }
                // questionId is taken again from the shown text by matching question texts. If two
                // questions share the same text, the later one's id wins.
                for (int i = 0; i < questionList.size(); i++) {
                    if (quesionTv.getText().equals(questionList.get(i).getQuestion())) {
                        questionId = questionList.get(i).getId();
                    }
                }
                // The same from check as in the handler picks which account id is sent, so the
                // request and the next screen stay on one path.
                if (from != null && !"".equals(from)) {
                    manager.verifyMyanswer(sp.getUsername(), questionId, answer);
                } else {
                    manager.verifyMyanswer(phonenum, questionId, answer);
                }

                break;
            case R.id.questionTxt:
            case R.id.moreImg:
                if (pw == null) {
                    break;
                }
                // Picking an item only changes the shown text and closes the popup; questionId
                // follows on the next press of nextBtn, which matches that text.
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        quesionTv.setText(list.get(position).popName);
                        pw.dismiss();
                    }
                });
                pw.showPopupWindow(quesionTv);
                break;
        }
    }
}
