/*
 * Makes the user answer a security question before reaching ModifyMobileActivity. onCreate asks
 * UserHttpManager for the questions of the stored username. Message 20 brings the list back, shows
 * the first question and builds a popup menu that lets the user show another. The next button
 * checks the answer and the new password field, finds the id of the question now shown, and calls
 * verifyMyanswer2. A MY_ANSWER_VERIFY message then shows a success dialog whose action opens
 * ModifyMobileActivity and finishes this one.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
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
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.QuestionBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuesVerityAboutMobileActivity extends BaseActivity {
    @BindView(R.id.backBtn) ImageView backBtn;
    @BindView(R.id.questionTxt) TextView quesionTv;
    @BindView(R.id.answerEdt) EditText answerEdt;
    @BindView(R.id.newPwdEdt)EditText  newPwdEdt;
    @BindView(R.id.nextBtn) Button nextBtn;
    @BindView(R.id.moreImg) ImageView moreImg;
    private UserHttpManager manager;
    private UserSp sp;
    private String phonenum;
    /**
     * Null until message 20 arrives, and the next button returns early while it is null.
     */
    ArrayList<QuestionBean>questionList;
    /**
     * Set to the first question's id on load and recomputed from the shown text on each submit.
     */
    public String questionId;
    private String from;
    /**
     * Menu entries, appended each time message 20 arrives and never cleared.
     */
    List<MenuPopwindowBean> list = new ArrayList<MenuPopwindowBean>();
    /**
     * Null until questions arrive, so tapping the question text does nothing before then.
     */
    MenuPopWindow pw;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.securityquestionverify2);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        phonenum = sp.getUsername();
        manager = new UserHttpManager(this,mHandler);
        // The reply comes back to mHandler.
        manager.MobileGetQuestion(phonenum);
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {


                case RequestConstant.MY_ANSWER_VERIFY:// 安全问题验证成功

                    // Navigation happens only in doSomething, when the dialog's action runs.
                    showResultAndDosomething(SecurityQuesVerityAboutMobileActivity.this, "安全问题验证成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            Intent nextIntent = new Intent();
                            nextIntent.setClass(SecurityQuesVerityAboutMobileActivity.this, ModifyMobileActivity.class);
                            startActivity(nextIntent);
                            finish();
                        }
                    });
                    break;
                case 20://获得问题
                    // The first question is shown by default, and questionId takes its id.
                    questionList = (ArrayList<QuestionBean>) msg.obj;
                    if (questionList!=null) {
                        // A non-null but empty list would make get(0) throw
                        // IndexOutOfBoundsException.
                        QuestionBean questionBean=questionList.get(0);

                        quesionTv.setText(questionBean.getQuestion());
                        questionId = questionBean.getId();
                            for (int i = 0; i < questionList.size(); i++) {
                                MenuPopwindowBean bpop=new MenuPopwindowBean();
                                bpop.popName = questionList.get(i).getQuestion();
                                list.add(bpop);
                            }
                        pw = new MenuPopWindow(SecurityQuesVerityAboutMobileActivity.this, list);

                    }else{
                        // A null list shows a message and leaves pw null.
                        showResult("未设置安全密码");

                        return;
                    }
                    break;

                case 0:
                    String errMsg=msg.obj+"";
                    showResult(errMsg);

                    break;

                default:
                    break;
            }
        }
    };

    @OnClick({R.id.backBtn, R.id.questionTxt, R.id.nextBtn,R.id.moreImg})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.backBtn://返回箭头
                finish();
                break;
            case R.id.questionTxt:
                if (pw == null) {
                    break;
                }
                // The listener is set again on every tap. It only changes the shown text, and
                // questionId follows at the next submit.
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // position indexes list, which was filled in questionList order.
                        quesionTv.setText(list.get(position).popName);
                        pw.dismiss();
                    }
                });
                pw.showPopupWindow(quesionTv);
                break;
            case R.id.nextBtn:
                String answer = answerEdt.getText().toString().trim();
                if (answer.isEmpty()) {
                    showResult("答案不能为空");
                    return;
                }
                // questionId takes the id of the question whose text matches the shown one. If many
                // match, the last wins; if none match, questionId keeps its earlier value.
                if (questionList == null) {
                    return;
                }
                for(int i=0;i<questionList.size();i++){
                    if(quesionTv.getText().equals(questionList.get(i).getQuestion())){
                        questionId=questionList.get(i).getId();
                    }
                }
                if (answer.isEmpty()) {
                    showResult("答案不能为空");
                    return;
                } else if (StringUtils2.isNull(newPwdEdt.getText())){
                    showResult("请输入密码");
                    return;
                }

                // The answer is trimmed, but the new password is sent as typed, spaces included.
                manager.verifyMyanswer2(sp.getUsername(),questionId,answer,newPwdEdt.getText().toString());

                break;
        }
    }

}
