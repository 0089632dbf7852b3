/*
 * Lets the user link a library card to their account: it shows the stored real name and a masked
 * ID number, formats the card number into groups of four while it is typed, and checks it before
 * anything is sent. A valid card is confirmed in a dialog, then a six-digit payment password is
 * asked for, and UserHttpManager.registerBook is called. Replies come back through mHandler, which
 * closes the progress dialog and shows the error text or the server's rjctInfo. The text watcher
 * keeps the space-free card number in the EditText's tag, and both the bind button and the
 * registration call read it from there.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.IDCard;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @Description 开通图书馆
 */
public class OpenBookStoreActivity extends BaseActivity {
    @BindView(R.id.tv_clickquery)
    TextView tv_clickquery;
    @BindView(R.id.tv_book_msg)
    TextView tv_book_msg;

    @BindView(R.id.tv_idcardNo)
    TextView tv_idcardNo;
    @BindView(R.id.bt_bind)
    Button bt_bind;

    @BindView(R.id.cb_bookcode)
    AppCompatCheckBox cb_bookcode;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.et_cardNo)
    EditText et_bankcardNo;
    @BindView(R.id.et_name)
    TextView et_name;
    /**
     * Built with mHandler, so every request result from this manager is delivered to that handler.
     */
    UserHttpManager manager;
    /**
     * Source of the stored real name, ID number and username used for display and for
     * registerBook.
     */
    UserSp sp;
    /**
     * Null until the first password submission; the handler checks for null before dismissing it.
     */
    private DialogActivity progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_open);
        ButterKnife.bind(this);
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        init();
        initView();


    }

    public void init() {
        et_name.setText(sp.getRealname());

        // Only 18- and 15-character ID numbers are masked; for any other length tv_idcardNo keeps
        // its layout text. If the middle holds non-digits the regex does not match and the number
        // is shown unmasked.
        if (sp.getIdnum().length()==18){
            if (sp.getIdnum().toUpperCase().contains("X")){
                // Drops the final character, so the regex sees 17 characters and keeps the first 3
                // and last 2 before X is appended again.
                String s = sp.getIdnum().substring(0, sp.getIdnum().length()-1);
                //匹配18位身份证有字母X的情况
                tv_idcardNo.setText(s.replaceAll("(\\d{3})\\d{12}(\\d{2})","$1************$2")+"X");}
            else {

                // Keeps the first and last three digits, e.g. 110101199001011234 becomes
                // 110************234.
                tv_idcardNo.setText(sp.getIdnum().replaceAll("(\\d{3})\\d{12}(\\d{3})","$1************$2"));
            }
        }else if (sp.getIdnum().length()==15){
            if (sp.getIdnum().toUpperCase().contains("X")){
                String s = sp.getIdnum().substring(0, sp.getIdnum().length()-1);
                //匹配15位身份证有字母X的情况
                tv_idcardNo.setText(s.replaceAll("(\\d{3})\\d{9}(\\d{2})","$1*********$2")+"X");
            }else {

                // Same masking for 15 digits: three kept at each end, nine asterisks between.
                tv_idcardNo.setText(sp.getIdnum().replaceAll("(\\d{3})\\d{9}(\\d{3})","$1*********$2"));
            }
        }
    }

    private void initView() {
        et_bankcardNo.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            // Length before the edit, compared with the length after it to tell whether anything
            // changed.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // Set by onTextChanged when a real edit happened; it also makes the watcher skip the
            // nested pass caused by its own setText.
            boolean isChanged = false;
            int location = 0;       //记录光标的位置  
            private StringBuffer buffer = new StringBuffer();
            // Number of spaces before the edit, used to decide whether reformatting added a space
            // in front of the cursor.
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // During afterTextChanged's setText this flag is still true, so the nested call
                // clears it and returns, and the nested afterTextChanged does nothing.
                if (onTextLength == beforeTextLength || isChanged) {
                    isChanged = false;
                    return;
                } else
                    isChanged = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    // Cleared so that onTextChanged leaves only the new text in the buffer.
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ')
                        konggeNumberB++;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = et_bankcardNo.getSelectionEnd();
                    int index = 0;
                    // Strips every space so the groups can be rebuilt from bare characters.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ')
                            buffer.deleteCharAt(index);
                        else
                            index++;
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Indices are checked after earlier insertions, so each space lands after
                        // four characters, e.g. 19 digits become "9210 0000 1234 5678 901".
                        if ((index == 4 || index == 9 || index == 14 || index == 19)) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    if (konggeNumberC > konggeNumberB) {
                        // Moves the cursor past a newly added space: typing a fifth digit after
                        // "1234" gives "1234 5" with the cursor at 5, which becomes 6, the end of
                        // the text.
                        if (location == 5 || location == 10 || location == 15 || location == 20)
                            location++;
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Keeps the cursor inside the new text, since removing spaces can shorten it.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    et_bankcardNo.setText(str);
                    // The digits without spaces are stored as the tag; the bind check and
                    // registerBook use this value, not the displayed text.
                    et_bankcardNo.setTag(str.replace(" ", ""));
                    Editable etable = et_bankcardNo.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }

            }
        });

    }

    @OnClick({R.id.backBtn, R.id.bt_bind, R.id.tv_book_msg, R.id.tv_clickquery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_bind:
                // Empty field: a prompt is shown and nothing else happens.
                if (StringUtils2.isNull(et_bankcardNo.getText())){
                    showResult("请输入卡号");
                    return;
                }
                String cardno = et_bankcardNo.getTag().toString();
                // The card must be 19 characters and start with 921; anything else only gets a
                // toast.
                if (cardno.length() == 19&&"921".equals(cardno.substring(0,3))) {
                    // The check value is computed from the first 18 characters; the result must
                    // equal the whole entered number, so the last character has to match it.
                    String num = IDCard.CalCardParityBit(cardno.substring(0, 18));
                    if (!num.equals(cardno)) {

                        showResult("卡号不正确，请确认后输入");
                        return;
                    }
                    CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "请确认您输入的卡号:" + et_bankcardNo.getTag().toString(),
                            new CommomDialog2.OnCloseListener() {
 @Override
 public void onClick(Dialog dialog, boolean confirm) {
     // Only the confirm button leads on to the password dialog; the dialog closes either way.
     if (confirm) inputPwdDialog();
     dialog.dismiss();

 }


                            });

                    commomDialog.setTitle("提示");
                    commomDialog.setBookTipVisible(true);
                    commomDialog.show();
                    commomDialog.setRightButton("确定");
                    commomDialog.setLeftButton("取消");
                }else {

                    Toast.makeText(OpenBookStoreActivity.this, "您输入了无效的卡号，请输入921开头的19位卡号", Toast.LENGTH_SHORT).show();
                    return;
                }
                break;
            case R.id.tv_clickquery:
                // Opens a help page in the web view, built from the server base URL from
                // RequestConst.
                Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this,"开通应用的图书馆",RequestConst.getURL()+"/upload/news/static/20180125-library-support.html");
                startActivity(intent);
                break;
        }
    }
    public void inputPwdDialog() {
        final SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back://取消支付
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        // Trimmed text typed into the password dialog.
                        String payPwd = builder.contentView.getText().toString().trim();

                        if (payPwd.isEmpty()) {
                            showResult("请输入支付密码");
                            return;
                        }
                        // matches() needs the whole string to match, so exactly six digits pass.
                        if (!payPwd.matches("\\d{6}$")) {
                            showResult("支付密码为6位数字");
                            return;
                        }
                        progressDialog = new DialogActivity(OpenBookStoreActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("正在处理...");
                        // The spinner stays up until mHandler receives an error or the
                        // registration reply.
                        progressDialog.setCancelable(false); // 设置是否可以通过点击Back键取消
                        progressDialog.show();

                        /*开通图书*/
                        manager.registerBook(sp.getUsername(), et_bankcardNo.getTag().toString(), sp.getIdnum(), et_name.getText().toString(), payPwd);

                        // The password dialog closes right after the request is sent; the result
                        // is shown later by mHandler.
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd://忘记密码
                        Intent intent = new Intent();
                        intent.setClass(OpenBookStoreActivity.this, ResetPayPwdActivity.class);
                        // Extra read by ResetPayPwdActivity; its meaning is defined there.
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();


        final Timer timer = new Timer();
        // Runs once after 200 ms on the Timer's own thread to bring up the keyboard, then cancels
        // the timer.
        timer.schedule(new TimerTask() {
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    //Handler处理返回的信息
    private Handler mHandler = new Handler() {
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://请求错误
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with an empty string turns a null message into the text "null"
                    // rather than throwing.
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;

                case RequestConstant.BOOKREGISTER://开通图书馆

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // The reply is expected as a Map whose "rspnMsg" entry is itself a Map holding
                    // a "rjctInfo" string; only that string is shown to the user.
                    Map data = (Map) msg.obj;
                    Map rspnMsg = (Map) data.get("rspnMsg");
                    String rjctInfo = (String) rspnMsg.get("rjctInfo");
                    showResult(rjctInfo);
                    break;

            }

        }
    };


}
