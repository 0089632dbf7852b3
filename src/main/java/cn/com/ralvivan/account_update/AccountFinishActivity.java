/*
 * Shows how far an account cancellation or refund has got, depending on the "IsTKorZX" intent
 * extra. A value of "0" sets the cancellation texts and queries state "1". A value of "1" sets the
 * refund texts and queries state "2". The reply arrives on mHandler as ZXTKRESULT. When sts is
 * "000000", the handler fills in the expected completion time and the amount with two decimals,
 * and for refunds the refund account. Otherwise it shows rjctInfo in a dialog. Message code 0
 * shows its payload as the dialog text.
 */
package cn.com.ralvivan.account_update;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 注销完成,显示注销的结果 ,根据 intent 传过来的IsTKorZX参数判断显示的是注销完成，还是退款结果
 * IsTKorZX为0时显示注销，为1时显示退款，界面上的值根据IsTKorZX相应变化
 */

public class AccountFinishActivity extends BaseActivity {

    /**
     * "0" means cancellation and "1" means refund. An absent extra gives "", and any value other
     * than "0" or "1" keeps the layout's own texts and sends no request.
     */
    String IsTKorZX;

    @BindView(R.id.img_activity_finishaccount_result)
    ImageView img_activity_finishaccount_result;
    @BindView(R.id.tv_activity_finishaccount_result)
    TextView tv_activity_finishaccount_result;
    @BindView(R.id.tv_finishaccountime)
    TextView tv_finishaccountime;

    @BindView(R.id.tv_activity_finishaccount_cash)
    TextView tv_activity_finishaccount_cash;

    @BindView(R.id.tv_activity_finishaccount_cardno)
    TextView tv_activity_finishaccount_cardno;

    @BindView(R.id.titleTxt)
    TextView titleTxt;

    @BindView(R.id.backBtn)
    ImageView backBtn;

    UserHttpManager userHttpManager;

    String days;
    String logOffRefundNumber;
    String accountNum;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_delete);
        ButterKnife.bind(this);
        // mHandler is set by its field initializer before onCreate runs, so the manager gets a
        // live handler for the replies below.
        userHttpManager = new UserHttpManager(this, mHandler);
        IsTKorZX = this.getIntent().getExtras().getString("IsTKorZX", "");
        if ("0".equals(IsTKorZX)) {
            img_activity_finishaccount_result.setImageResource(R.drawable.icon_finish_account);
            titleTxt.setText("注销账户");
            tv_activity_finishaccount_cash.setText("预计可退金额：");
            tv_activity_finishaccount_result.setText("注销审批中...");
            // Hidden for cancellation because only refund mode fills in the account line.
            tv_activity_finishaccount_cardno.setVisibility(View.GONE);
            userHttpManager.GetZhuXiaoState("1");
        } else if ("1".equals(IsTKorZX)) {
            titleTxt.setText("退款结果");
            tv_activity_finishaccount_cash.setText("可退金额：");
            img_activity_finishaccount_result.setImageResource(R.drawable.icon_drawbackfalse);
            tv_activity_finishaccount_result.setText("退款中...");
            userHttpManager.GetZhuXiaoState("2");
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.ZXTKRESULT: {
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        JSONObject rspnMsg = jsonObject.getJSONObject("rspnMsg");
                        if ("000000".equals(rspnMsg.getString("sts"))) {
                            /**返回的record为JSONArray数组，取其中第一个JSONObject*/
                            JSONArray record = jsonObject.getJSONArray("record");
                            // An empty record array makes getJSONObject(0) throw JSONException.
                            // The catch below handles it, so nothing from this reply is shown.
                            JSONObject firstRecord = record.getJSONObject(0);
                            /**overallCodeValue为预计完成时间，前后加上文字提示*/
                            days = "预计" + firstRecord.getString("overallCodeValue") + "完成";
                            /**退款金额需显示两位小数，先转成float再格式化，再加上文字提示*/
                            String amt = jsonObject.getString("logOffRefundNumber");
                            if (!StringUtils2.isNull(amt)) {
                                // Example: "12.5" parses to 12.5 and is shown as "预计可退余额：12.50元".
                                // Text that is not numeric throws, and the catch below handles it.
                                Float amount = Float.parseFloat(amt);
                                amt = String.format("%.2f", amount);
                                logOffRefundNumber = "预计可退余额：" + amt + "元";
                                tv_activity_finishaccount_cash.setText(logOffRefundNumber);
                            } else {
                                tv_activity_finishaccount_cash.setText("预计可退余额：0.00元");
                            }
                            /**退款时显示退款账号*/
                            if ("1".equals(IsTKorZX)) {
                                // In cancellation mode accountNum stays null. It is then set on
                                // the card view, which was hidden in onCreate.
                                accountNum = "退款账号：" + jsonObject.getString("accountNum");
                            }
                            /**setText赋值*/
                            tv_finishaccountime.setText(days);
                            tv_activity_finishaccount_cardno.setText(accountNum);
                        } else {
                            /**有错误提示，则弹框提示错误信息*/
                            String errorInfo = rspnMsg.getString("rjctInfo");
                            showEnsureTipDialog(errorInfo);
                        }
                    } catch (Exception e) {
                        // A missing key or a bad number is only logged. Texts set before the
                        // failure stay, so the screen can be partly updated.
                        e.printStackTrace();
                    }
                    break;
                }
                case 0: {
                    // Concatenating with "" turns any payload into text, including null, which
                    // becomes "null".
                    String rjctInfo = "" + msg.obj;
                    showEnsureTipDialog(rjctInfo);
                    break;
                }
            }
        }
    };
}
