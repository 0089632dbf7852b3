/*
 * Screen for requesting a refund of an account balance to an Alipay account or a bank card. Each
 * onResume shows a spinner and asks UserHttpManager for the balance; replies come back through
 * mHandler, which fills the amount or shows the error or a success dialog. Confirming runs a fixed
 * chain: a non-empty account check, a dialog restating name and account, then the pay-password
 * dialog, which sends the withdrawal. The method picker and the text watcher share the account
 * field, and the picker also sets bankName, which travels to the request.
 */
package cn.com.ralvivan.account_update;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropSelectionWindow;
import cn.com.ralvivan.base.ui.widget.DropSelection.DropWindowItemClickListener;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.usercenter.bean.GaInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Unused type parameter T exists only so DropSelectionWindow<T> can be declared; the picker feeds
 * it a list of strings through an unchecked cast.
 */
public class TuiKuanActivity<T> extends BaseActivity {
    @BindView(R.id.rl_refund_way)
    RelativeLayout rl_refund_way;
    @BindView(R.id.tv_way_choose)
    TextView tv_way_choose;
    @BindView(R.id.tv_input_username)
    TextView tv_input_username;
    @BindView(R.id.tv_mobile_value)
    TextView tv_mobile_value;
    @BindView(R.id.tv_amt_value)
    TextView tv_amt_value;

    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.tv_refundreason)
    TextView tv_refundreason;
    private DropSelectionWindow<T> dropWindow;
    /**
     * Values sent as the bankName argument of withdrawAll, telling the server which refund channel
     * to use.
     */
    private static final String ALIPAY = "alipay";
    private static final String UNIONPAY = "CCB";
    private UserSp sp;
    private ProgressDialog progressDialog;
    /**
     * payPwd and cardNum are filled only inside the password dialog's confirm branch, just before
     * the withdrawal request reads them.
     */
    private String payPwd = "";
    private UserHttpManager userHttpManager;
    private String bankName = "";
    private String cardNum = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuikuan);
        ButterKnife.bind(this);
        // sp and userHttpManager must exist before onResume, which uses both to query the balance.
        sp = new UserSp(this);
        userHttpManager = new UserHttpManager(this, mHandler);
        tv_input_username.setText(sp.getRealname());
        tv_mobile_value.setText(sp.getUsername());
        et_bank.addTextChangedListener(textWatcher);
        // Starts in Alipay mode, the same state the picker sets when "支付宝" is chosen, so bankName
        // matches the labels even if the picker is never opened.
        rl_refund_way.setVisibility(View.VISIBLE);
        tv_refundreason.setText("支付宝账户");
        et_bank.setHint("请输入本人的支付宝账户");
        et_bank.setInputType(InputType.TYPE_CLASS_TEXT);
        bankName = ALIPAY;
    }

    /**
     * Every reply from userHttpManager arrives here on the main thread; each branch first
     * dismisses the spinner that onResume or the password dialog opened.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 查询账户余额成功
                case RequestConstant.GA_INFO_QUERY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    GaInfoBean bean = (GaInfoBean) msg.obj;
                    // amt arrives in fen and must be numeric text, or parseFloat throws. It is shown
                    // in yuan with two decimals, so "1250" appears as "12.50".
                    float balance_ga = Float.parseFloat(bean.getAmt()) / 100;
                    String amt = String.format("%.2f", balance_ga);
                    tv_amt_value.setText(amt);
                    break;
                // 请求失败
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                // 退款申请成功
                case RequestConstant.GA_WITHDRAW:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // ensureDialog is kept because both button listeners dismiss it through the
                    // same reference.
                    ensureDialog = new EnsureDialog(TuiKuanActivity.this).builder();
                    ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            // "IsTKorZX" = "1" tells AccountFinishActivity that a refund, not
                            // another kind of request, has finished.
                            Intent resultIntent = new Intent(TuiKuanActivity.this, AccountFinishActivity.class);
                            bundle.putString("IsTKorZX", "1");
                            resultIntent.putExtras(bundle);
                            startActivity(resultIntent);
                            ensureDialog.dismiss();

                        }
                    });
                    ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ensureDialog.dismiss();
                        }
                    });
                    ensureDialog.setCancelVisble(false);
                    ensureDialog.setTitleVisible(false);
                    ensureDialog.setSubTitle("退款成功，预计3-7个工作日到账，请到退款列表中查看退款进度", Color.parseColor("#343434"))
                            .setCancelable(false).show();
                    break;
                default:
                    break;
            }
        }

        ;
    };

    @OnClick({R.id.backBtn, R.id.bt_confirm, R.id.tv_way_choose, R.id.tv_right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_confirm:
                // The empty check runs first, so the summary dialog never shows a blank account.
                if (StringUtils2.isNull(et_bank.getText())) {
                    ToastUtils.showToast(this, "退款账号不能为空", Toast.LENGTH_SHORT);
                    return;
                }
                String cardtip = "";
                // bankName is only ever assigned the ALIPAY or UNIONPAY constants, so this picks
                // the label that matches the current mode.
                if (bankName == ALIPAY) {
                    cardtip = "退款人支付宝账号";
                } else {
                    cardtip = "退款人卡号";
                }
                showEnsureDialog("", "退款人姓名：" + tv_input_username.getText().toString() + "\n\n" + cardtip + "："
                        + et_bank.getText().toString().trim(), "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                        // The password dialog opens only after the user accepts the summary; the
                        // summary's dismiss comes first so the two dialogs are not shown together.
                        inputPwdDialog();
                    }
                });
                break;
            case R.id.tv_way_choose:
                createMapSelectionWindow(tv_way_choose);
                break;
            case R.id.tv_right_text:
                Intent intent = new Intent(this, TuiKuanRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理...");
            progressDialog.show();
        }
        // The spinner stays up until mHandler gets GA_INFO_QUERY or a failure, because it is not
        // cancelable.
        userHttpManager.queryGaInfo(sp.getUsername());
    }

    private void inputPwdDialog() {
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {
                    case R.id.iv_back:

                        builder.dialog.dismiss();

                        break;
                    case R.id.tv_forget_pwd:

                        Intent intent = new Intent();
                        intent.setClass(TuiKuanActivity.this, ResetPayPwdActivity.class);
                        intent.putExtra("resetpaypwd", "resetpaypwd");
                        startActivity(intent);

                        builder.dialog.dismiss();

                        break;
                    case R.id.tv_confirm:

                        // The bank-card text carries the display spaces added by the watcher, so
                        // they are removed before sending. Alipay accounts get the same spaces and are cleaned the same way.
                        if (StringUtils2.isNull(et_bank.getText())) {
                            showEnsureTipDialog("输入内容不能为空");
                        } else {
                            if (ALIPAY.equals(bankName)) {
                                cardNum = et_bank.getText().toString().trim().replace(" ", "");
                            } else {
                                cardNum = et_bank.getText().toString().trim().replace(" ", "");
                            }
                        }

                        if (StringUtils2.isNull(builder.contentView.getText())) {
                            showEnsureTipDialog("请输入支付密码");
                            return;
                        } else {
                            payPwd = builder.contentView.getText().toString().trim();
                            // matches() must cover the whole string, so only exactly six digits
                            // pass: "123456" is accepted, "12345" and "1234567" are rejected.
                            if (!payPwd.matches("\\d{6}$")) {

                                showEnsureTipDialog("支付密码为6位数字");
                                return;
                            }
                        }

                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(TuiKuanActivity.this);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                            progressDialog.setMessage("正在处理...");
                            progressDialog.setCancelable(false);
                            progressDialog.show();
                        } else {
                            progressDialog.setMessage("正在处理...");
                            progressDialog.show();
                        }
                        // The amount sent is the balance as displayed, in fen as the other refunds send it.
                        String amt = "" + (long) (Double.parseDouble(tv_amt_value.getText().toString().trim()) * 100 + 0.5);
                        userHttpManager.withdrawAll("", amt, sp.getUsername(), sp.getRealname(), cardNum, bankName, payPwd, "");
                        // The request is already queued here; its result is shown later by
                        // mHandler, not by this dialog.
                        builder.dialog.dismiss();

                        break;
                }

            }
        }).show();

        // Calls showKeyboard 200 ms after the dialog is shown, on the Timer's own thread, then
        // cancels the timer so that thread ends after one run.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    public void createMapSelectionWindow(View parentView) {
        // The window and its listener are created once and reused; only the item list below is
        // rebuilt on each call.
        if (dropWindow == null) {

            dropWindow = new DropSelectionWindow<>(this, new DropWindowItemClickListener() {
                @Override
                public void windowItemClickListener(Object obj) {
                    String title = (String) obj;
                    tv_way_choose.setText(title);
                    // Each choice switches the field's label, hint and keyboard type along with
                    // bankName; the typed text is left as it is.
                    if ("支付宝".equals(title)) {
                        rl_refund_way.setVisibility(View.VISIBLE);
                        tv_refundreason.setText("支付宝账户");
                        et_bank.setHint("请输入本人的支付宝账户");
                        et_bank.setInputType(InputType.TYPE_CLASS_TEXT);
                        bankName = ALIPAY;
                    } else if ("银行卡".equals(title)) {
                        tv_refundreason.setText("银行卡号");
                        et_bank.setHint("请输入本人的银行卡号");
                        et_bank.setInputType(InputType.TYPE_CLASS_NUMBER);
                        bankName = UNIONPAY;
                    }
                }
            });
        }
        ArrayList<String> data = new ArrayList<>();
        data.add("支付宝");
        data.add("银行卡");

        dropWindow.showDropWindow(parentView, (ArrayList<T>) data);
    }


    /**
     * Groups the account text into blocks of four separated by spaces while the user types, and
     * keeps the cursor after the same characters.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        private char[] tempChar;
        // 改变前的字符数
        int beforeTextLength = 0;
        // 输完文本后的字符数
        int onTextLength = 0;
        boolean isChanged = false;
        int location = 0;// 记录光标的位置
        // buffer holds a copy of the new text between onTextChanged and afterTextChanged;
        // beforeTextChanged empties it at the start of each edit.
        private StringBuffer buffer = new StringBuffer();
        // Number of spaces before the edit, later compared with the number inserted to shift the
        // cursor.
        int konggeNumberB = 0;

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            onTextLength = s.length();
            buffer.append(s.toString());
            // Formatting is flagged only when the length changed and is over three characters. The
            // setText in afterTextChanged fires this watcher again while isChanged is still true,
            // so that nested call clears the flag and its afterTextChanged does nothing, which
            // stops endless recursion.
            if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                isChanged = true;
            } else {
                isChanged = false;
            }

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            beforeTextLength = s.length();
            if (buffer.length() > 0) {
                buffer.delete(0, buffer.length());
            }
            konggeNumberB = 0;
            for (int i = 0; i < s.length(); i++) {
                if (s.charAt(i) == ' ') {
                    konggeNumberB++;
                }
            }
        }

        // Not marked @Override, but it implements TextWatcher.afterTextChanged and does the
        // regrouping when onTextChanged set isChanged.
        public void afterTextChanged(Editable s) {
            if (isChanged) {
                location = et_bank.getSelectionEnd();
                int index = 0;
                // All spaces are removed first, so regrouping starts from bare characters no
                // matter where the user typed or deleted.
                while (index < buffer.length()) {
                    if (buffer.charAt(index) == ' ') {
                        buffer.deleteCharAt(index);
                    } else {
                        index++;
                    }
                }

                index = 0;
                int konggeNumberC = 0;
                while (index < buffer.length()) {
                    // Positions 4, 9, 14 and 19 are counted in the growing buffer, so each insert
                    // shifts the next block: "1234567890" becomes "1234 5678 90". At most four
                    // spaces are added, so text beyond 24 characters is not grouped further.
                    if (index == 4 || index == 9 || index == 14 || index == 19) {
                        buffer.insert(index, ' ');
                        konggeNumberC++;
                    }
                    index++;
                }

                // The cursor moves right only when spaces were added: "1234" plus "5" gives "1234
                // 5", one space more than before, so the cursor goes from 5 to 6. It is not moved
                // left when spaces are removed.
                if (konggeNumberC > konggeNumberB) {
                    location += (konggeNumberC - konggeNumberB);
                }

                tempChar = new char[buffer.length()];
                buffer.getChars(0, buffer.length(), tempChar, 0);
                String str = buffer.toString();
                // Clamped so setSelection always gets an index between 0 and the new length.
                if (location > str.length()) {
                    location = str.length();
                } else if (location < 0) {
                    location = 0;

                }

                et_bank.setText(str);
                Editable etable = et_bank.getText();
                Selection.setSelection(etable, location);
                // Cleared only after setText, so the nested watcher call above still sees the flag
                // set.
                isChanged = false;
            }
        }
    };
}
