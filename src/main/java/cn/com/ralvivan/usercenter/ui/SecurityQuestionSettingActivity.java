/*
 * Lets the signed-in user pick three different security questions from a list sent by the server,
 * answer them and submit them. onCreate binds the views, wraps mHandler in a UserHttpManager and
 * requests the list. Every reply comes back as a Message to mHandler, which fills the three
 * question slots and builds one shared popup from the same list. Tapping a slot opens that popup
 * with listeners for that slot, and each slot's tag holds the text of its chosen question. The
 * finish button matches the tags against questionList, attaches the answers and sends them; the
 * confirm reply stores the question status and closes the screen with a result code.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.MenuPopwindowBean;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.MenuPopWindow;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.QuestionBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.ui.adapter.QuestionListAdapter;
import cn.com.ralvivan.usercenter.ui.view.ZanyEditText;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/***
 * 设置安全问题
 */
public class SecurityQuestionSettingActivity extends BaseActivity {
    /**
     * List as received from the server; it stays null until the list reply arrives, and on submit
     * the answers are written into its own entries.
     */
    ArrayList<QuestionBean> questionList;
    /**
     * One popup shared by all three slots; it is created only when a non-empty list reply arrives.
     */
    MenuPopWindow pw;
    /**
     * Popup entries are added in questionList order, so popup position i names questionList entry
     * i.
     */
    List<MenuPopwindowBean> list = new ArrayList<>();

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.topLay)
    AutoRelativeLayout topLay;
    @BindView(R.id.txt)
    TextView txt;
    @BindView(R.id.securityquestionList)
    ListView securityquestionList;
    @BindView(R.id.al_question1)
    AutoLinearLayout al_question1;
    @BindView(R.id.questionTxt1)
    TextView questionTxt1;
    @BindView(R.id.answerEdt1)
    ZanyEditText answerEdt1;
    @BindView(R.id.question_img)
    ImageView question_img;
    @BindView(R.id.question_img2)
    ImageView question_img2;
    @BindView(R.id.question_img3)
    ImageView question_img3;
    @BindView(R.id.al_question2)
    AutoLinearLayout al_question2;
    @BindView(R.id.questionTxt2)
    TextView questionTxt2;
    @BindView(R.id.answerEdt2)
    ZanyEditText answerEdt2;
    @BindView(R.id.al_question3)
    AutoLinearLayout al_question3;
    @BindView(R.id.questionTxt3)
    TextView questionTxt3;
    @BindView(R.id.answerEdt3)
    ZanyEditText answerEdt3;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    private UserHttpManager manager;
    private UserSp sp;
    private ProgressDialog progressDialog;
    private QuestionListAdapter mAdapter;

    /**
     * Built without a looper argument, so it attaches to the looper of the thread that creates the
     * activity and handleMessage runs there, where views may be touched.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what selects the reply: 0 carries error text in obj, and the two request
            // constants carry parsed results.
            switch (msg.what) {
                case 0: {// 请求失败，显示错误信息
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with an empty string turns any obj into text, and a null obj
                    // becomes "null".
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                }
                case RequestConstant.TYPE_QUESTION_CONFIRM: {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The question status from the reply is cached in UserSp before the success
                    // dialog is shown.
                    UserInfo info = (UserInfo) msg.obj;
                    String questionStatus = info.getQuestionStatus();
                    sp.setQuestionStatus(questionStatus);
                    // Success returns SECSETTING_LOGIN_OK and the back paths return
                    // SECSETTING_LOGIN_NO, so the caller can tell a completed setup from a
                    // cancelled one.
                    setResult(IntentConstant.SECSETTING_LOGIN_OK);
                    // finish is called only from the dialog listener, so the screen stays until
                    // that listener fires.
                    showResultAndDosomething(SecurityQuestionSettingActivity.this, "设置安全问题成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });
                    break;
                }
                case RequestConstant.TYPE_REQUEST_USER_QUESTION_LIST: {//获取安全问题列表
                    questionList = (ArrayList<QuestionBean>) msg.obj;
                    // The slots read indices 0, 1 and 2, so a non-empty list is relied on to hold
                    // at least three questions. An empty list leaves the slots hidden and pw null.
                    if (questionList.size() != 0) {
                        al_question1.setVisibility(View.VISIBLE);
                        al_question2.setVisibility(View.VISIBLE);
                        al_question3.setVisibility(View.VISIBLE);
                        questionTxt1.setText("问题1：" + questionList.get(0).getQuestion());
                        // The tag keeps the bare question text without the numbered prefix, and
                        // both the duplicate checks and the submit matching compare against it.
                        questionTxt1.setTag(questionList.get(0).getQuestion());

                        questionTxt2.setText("问题2：" + questionList.get(1).getQuestion());
                        questionTxt2.setTag(questionList.get(1).getQuestion());

                        questionTxt3.setText("问题3：" + questionList.get(2).getQuestion());
                        questionTxt3.setTag(questionList.get(2).getQuestion());

                        for (int i = 0; i < questionList.size(); i++) {
                            MenuPopwindowBean bpop = new MenuPopwindowBean();
                            bpop.popName = questionList.get(i).getQuestion();
                            list.add(bpop);
                        }
                        pw = new MenuPopWindow(SecurityQuestionSettingActivity.this,
                                list);
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.securityquestionsetting);
        ButterKnife.bind(this);
        // manager posts its results to mHandler. The list request is sent once each time the
        // activity is created.
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        manager.queryQuestionListNew();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * One method serves all five clickable views, and the binding class forwards each of their
     * clicks here.
     */
    @OnClick({R.id.backBtn, R.id.finishBtn, R.id.questionTxt1, R.id.questionTxt2, R.id.questionTxt3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                setResult(IntentConstant.SECSETTING_LOGIN_NO);
                finish();
                break;
            case R.id.questionTxt1:
                question_img.setImageResource(R.drawable.questio_down);
                // Listeners are replaced each time a slot opens the popup, so the one shared popup
                // writes back to whichever slot opened it.
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A question already held by either of the other slots is refused with a
                        // message, and pw.dismiss is not called.
                        if (list.get(position).popName.equals(questionTxt2.getTag())
                                || list.get(position).popName.equals(questionTxt3.getTag())) {
                            showResult("该问题已经被选了哦！！！");
                        } else {
                            // The number shown is position + 1, the question's place in the list,
                            // not the slot number: picking the third entry for slot 1 shows
                            // "问题3：…".
                            questionTxt1.setText("问题" + (position + 1) + "：" + list.get(position).popName);
                            questionTxt1.setTag(list.get(position).popName);
                            pw.dismiss();
                        }
                    }
                });
                // The arrow turns back to the left whenever the popup reports dismissal.
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        question_img.setImageResource(R.drawable.questio_left);
                    }
                });
                pw.showPopupWindow(questionTxt1);
                break;
            case R.id.questionTxt2:
                // Same flow as slot 1, but it checks against the tags of slots 1 and 3.
                question_img2.setImageResource(R.drawable.questio_down);
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (list.get(position).popName.equals(questionTxt1.getTag())
                                || list.get(position).popName.equals(questionTxt3.getTag())) {
                            showResult("该问题已经被选了哦！！！");
                        } else {
                            questionTxt2.setText("问题" + (position + 1) + "：" + list.get(position).popName);
                            questionTxt2.setTag(list.get(position).popName);
                            pw.dismiss();
                        }

                    }
                });
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        question_img2.setImageResource(R.drawable.questio_left);
                    }
                });
                pw.showPopupWindow(questionTxt2);
                break;
            case R.id.questionTxt3:
                // Same flow as slot 1, but it checks against the tags of slots 1 and 2.
                question_img3.setImageResource(R.drawable.questio_down);
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (list.get(position).popName.equals(questionTxt1.getTag())
                                || list.get(position).popName.equals(questionTxt2.getTag())) {
                            showResult("该问题已经被选了哦！！！");
                        } else {
                            questionTxt3.setText("问题" + (position + 1) + "：" + list.get(position).popName);
                            questionTxt3.setTag(list.get(position).popName);
                            pw.dismiss();
                        }

                    }
                });
                pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        question_img3.setImageResource(R.drawable.questio_left);
                    }
                });
                pw.showPopupWindow(questionTxt3);
                break;
            case R.id.finishBtn: //设置安全问题
                // Does nothing until a non-empty question list has arrived.
                if (questionList != null && questionList.size() > 0) {
                    ArrayList<QuestionBean> qusList = new ArrayList<QuestionBean>();
                    // If StringUtils2.isNull rejects any one of the three answers, nothing is
                    // sent.
                    if (StringUtils2.isNull(answerEdt1.getText()) || StringUtils2.isNull(answerEdt2.getText()) || StringUtils2.isNull(answerEdt3.getText())) {
                        showResult("请回答所有问题");
                    } else {
                        // The loop walks questionList rather than the slots, so qusList follows
                        // list order. With slots holding entries 2, 0 and 1, qusList becomes entry
                        // 0 with answer 2, entry 1 with answer 3, then entry 2 with answer 1. The
                        // popup checks keep the tags distinct, so each chosen question is added
                        // once.
                        for (int i = 0; i < questionList.size(); i++) {
                            if (questionTxt1.getTag().equals(questionList.get(i).getQuestion())) {
                                questionList.get(i).setAnswer(answerEdt1.getText().toString());
                                qusList.add(questionList.get(i));
                            }
                            if (questionTxt2.getTag().equals(questionList.get(i).getQuestion())) {
                                questionList.get(i).setAnswer(answerEdt2.getText().toString());
                                qusList.add(questionList.get(i));
                            }
                            if (questionTxt3.getTag().equals(questionList.get(i).getQuestion())) {
                                questionList.get(i).setAnswer(answerEdt3.getText().toString());
                                qusList.add(questionList.get(i));
                            }
                        }
                        // The dialog is built once and reused. The user cannot cancel it; the
                        // handler's error case and confirm case dismiss it.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//显示为圆形滚动条
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }
                        // Answers go out under the username stored in UserSp, and the reply
                        // reaches mHandler.
                        manager.sendQuestionAnserList(sp.getUsername(), qusList);
                    }
                }
                break;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the release of the back key is handled here; other back key events return false
        // and every other key event goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            // While the soft input mode is 0, back only sets it to hidden. That makes the mode
            // nonzero, so the next back press finishes the screen with SECSETTING_LOGIN_NO.
            if (getWindow().getAttributes().softInputMode == 0) {
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            } else {
                setResult(IntentConstant.SECSETTING_LOGIN_NO);
                finish();
                return true;
            }
        }
        // A back release that only hid the soft input also falls through to here and returns
        // false.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
