/*
 * Lets the user write a suggestion with a title and detail text and submit it under the stored
 * username. A text watcher keeps a "n/150" counter in step with the detail field. On submit, both
 * trimmed fields must be non-empty; the code then shows a non-cancelable progress dialog and calls
 * UserHttpManager.commitSuggestion. The manager was built with mHandler, and replies arrive there:
 * COMMIT_SUGGESTION closes the dialog, confirms and finishes the activity, while what == 0 closes
 * the dialog and shows the message.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.zhy.autolayout.AutoRelativeLayout;

public class AddSuggestionActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_detail)
    EditText etDetail;
    @BindView(R.id.bt_submit)
    TextView btSubmit;

    private UserHttpManager manager;
    private UserSp sp;
    /**
     * Created on the first valid submit and reused on later ones.
     */
    public ProgressDialog progressDialog;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.tv_fontnumber)
    TextView tv_fontnumber;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_suggestion);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // mHandler is a field initializer, so it is already set when onCreate passes it to the
        // manager here.
        manager=new UserHttpManager(this,mHandler);
        etDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The counter uses the raw length, spaces included, so typing "hello" shows
                // "5/150". It only displays the count and does not cut the text.
                if (!StringUtils2.isNull(s)){

                    tv_fontnumber.setText(s.length()+"/150");
                }else {
                    tv_fontnumber.setText("0/150");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.backBtn, R.id.bt_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_submit:{
                String title=etTitle.getText().toString().trim();
                String userContent=etDetail.getText().toString().trim();
                // Both values are trimmed first, so a title of only spaces counts as empty and
                // shows the toast instead of sending a request.
                if(!TextUtils.isEmpty(title)&&!TextUtils.isEmpty(userContent)){
                    // If the dialog already exists, only its message is reset before it is shown
                    // again; it keeps its non-cancelable setting from first creation.
                    if(progressDialog==null){
                        progressDialog=new ProgressDialog(AddSuggestionActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("正在处理，请稍等...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    }else{
                        progressDialog.setMessage("正在处理，请稍等...");
                        progressDialog.show();
                    }
                    manager.commitSuggestion(sp.getUsername(),title,userContent);
                }else{
                    ToastUtils.showToast(AddSuggestionActivity.this,"标题或内容不能为空",ToastUtils.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * A no-argument Handler binds to the looper of the thread that builds the activity, so its
     * replies update views on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // suggestion committed
                case RequestConstant.COMMIT_SUGGESTION:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The activity finishes only after the user acts on the success dialog,
                    // through the listener's doSomething.
                    showResultAndDosomething(AddSuggestionActivity.this, "提交成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            finish();
                        }
                    });

                    break;
                // request failed
                case 0:
                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }
                    // Concatenation turns a null obj into the text "null" instead of throwing.
                    String errMsg = msg.obj+"";
                    showResult(errMsg);
                default:
                    break;
            }
        }
    };
}
