/*
 * Lets the user pick a recharge amount from three preset buttons, a custom-amount dialog or a
 * picker panel, then starts payment for that amount. The chosen amount travels as the static
 * string amt in hundredths of a yuan. It is paired with selectedPreset and with the static
 * isClicked flag, which gates the recharge button. Network work goes through UserHttpManager,
 * whose replies arrive in mHandler by msg.what: the preset list relabels the buttons, the fee list
 * opens OrderPayActivity, and pay or message-0 replies clear the selection. onCreateView must run
 * first, because it binds the views and creates the manager, store and dialog that every other
 * method uses.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.MoneyChooseDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.GaPayBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.bean.RechargeFindsBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.OrderPayActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends BaseAppFragment {

    @BindView(R.id.fiveBtn)
    Button fiveBtn;
    @BindView(R.id.picker_no)
    TextView picker_no;
    @BindView(R.id.picker_yes)
    TextView picker_yes;
    @BindView(R.id.rl_pickermore)
    LinearLayout rl_pickermore;

    @BindView(R.id.tweentyBtn)
    Button tweentyBtn;
    @BindView(R.id.hundredBtn)
    Button hundredBtn;
    @BindView(R.id.moreChoose)
    Button moreChoose;
    @BindView(R.id.rechargeBtn)
    public Button rechargeBtn;
    private GreenAccountActiveActivity activity;
    private UserHttpManager manager;
    private UserSp sp;
    /**
     * Static, so it is shared by every instance and outlives this fragment. It becomes true once
     * an amount is chosen and is reset to false only by the pay-order and message-0 replies.
     */
    public static boolean isClicked = false;
    /**
     * Offset into the picker entries: picker_yes reads list index selectPosition + 4, and both
     * picker buttons set it back to 0.
     */
    private int selectPosition = 0;
    /**
     * 0, 1 or 2 for the chosen preset button, or -1 for a custom or picker amount. It tells the
     * RECHAGEFINDS reply whether to overwrite amt.
     */
    private int selectedPreset = 0;
    /**
     * A decimal string in hundredths of a yuan, built by appending "00" to the whole-yuan amount,
     * so 50 yuan becomes "5000". It is read again when the fee list arrives.
     */
    public static String amt;
    /**
     * Static and public, set from the pay-order reply, so code outside this fragment can read it.
     */
    public static String orderId;
    private MoneyChooseDialog moneyChooseDialog;
    private ProgressDialog progressDialog;
    /**
     * Preset amounts from the server. The list is empty until the RECHAGEFINDS reply arrives, and
     * until then the preset buttons fall back to fixed amounts.
     */
    private List<RechargeFindsBean> rechargeFindsBeanList = new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.garecharge, null);
        // The cast throws ClassCastException unless the host is a GreenAccountActiveActivity,
        // whose gaBalance and showResult are used later.
        activity = (GreenAccountActiveActivity) getActivity();
        ButterKnife.bind(this, view);
        manager = new UserHttpManager(activity, mHandler);
        sp = new UserSp(activity);
        rl_pickermore.setVisibility(View.GONE);
        // Asks for the preset list; the reply comes back through mHandler as RECHAGEFINDS.
        manager.rechargeFinds("0");
        setOff();
        setMoneyChooseDialog();
        // Preselects the first preset through onClick. If the list has not arrived yet, amt
        // becomes the fallback "5000". Because selectedPreset stays 0, the later list reply
        // replaces it with the server's first amount.
        fiveBtn.performClick();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the custom-amount dialog once. A valid entry makes moreChoose the only highlighted
     * button and sets selectedPreset to -1, so a later preset list does not overwrite amt.
     */
    public void setMoneyChooseDialog() {
        moneyChooseDialog = new MoneyChooseDialog(getActivity(),
                R.style.alertStyle,
                new MoneyChooseDialog.OnCloseListener2() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, EditText money) {
                        // An empty field and an invalid number both show the same toast asking for
                        // a multiple of 5 or 10, and the dialog stays open.
                        if (!StringUtils2.isNull(money.getText())) {
                            int yuan = MoneyChooseDialog.amountOf(money);
                            // Only positive multiples of 5 are accepted. For example, input 35
                            // gives the label "35元" and amt "3500".
                            if (yuan > 0 && yuan % 5 == 0) {
                                moreChoose.setText(yuan + "元");
                                amt = yuan + "00";
                                selectedPreset = -1;
                                isClicked = true;
                                // setOff clears every button before onButtonClick highlights
                                // moreChoose, so only one button looks selected.
                                setOff();
                                onButtonClick(moreChoose);
                                moneyChooseDialog.dismiss();
                            } else {
                                Toast.makeText(activity, "请输入5或10的倍数", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(activity, "请输入5或10的倍数", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @OnClick({R.id.rechargeBtn, R.id.fiveBtn, R.id.tweentyBtn, R.id.hundredBtn, R.id.moreChoose, R.id.picker_yes, R.id.picker_no})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rechargeBtn:
                // Blocks recharge until an amount has been picked since the last pay or message-0
                // reply.
                if (isClicked == false) {
                    activity.showResult("请先选择金额");
                    return;
                }
                LogUtil.e("RechargeFragment", "activity:" + activity.gaBalance + "====fragment:" + amt);
                // amt is in hundredths, so dividing by 100 gives yuan. For example, with gaBalance
                // 950 and amt "10000", 950 + 100 = 1050 exceeds 1000 and the request is refused.
                if (activity.gaBalance + Float.parseFloat(amt) / 100F > 1000.0F) {
                    activity.showResult("总金额上限不得超过1000");
                    return;
                }
                // The progress dialog is created once and then reused. It cannot be cancelled by
                // the user and is dismissed only in mHandler.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }
                // Fetches the fee list; the GA_GET_RECHARGE_FEE reply carries amt on to the
                // payment screen.
                manager.getRechargeFeeList("01");

                break;
            case R.id.fiveBtn:
                rl_pickermore.setVisibility(View.GONE);
                rechargeBtn.setVisibility(View.VISIBLE);
                // Once the list is loaded, the preset buttons take their amounts from entries 0, 1
                // and 2. Otherwise they fall back to 5000, 10000 and 20000, that is 50, 100 and
                // 200 yuan.
                if (rechargeFindsBeanList.size() > 0) {
                    amt = rechargeFindsBeanList.get(0).getAmount() + "00";
                } else
                    amt = "5000";
                selectedPreset = 0;
                isClicked = true;
                setOff();
                onButtonClick(fiveBtn);
                break;
            case R.id.tweentyBtn:
                rl_pickermore.setVisibility(View.GONE);
                rechargeBtn.setVisibility(View.VISIBLE);
                if (rechargeFindsBeanList.size() > 0) {
                    amt = rechargeFindsBeanList.get(1).getAmount() + "00";
                } else
                    amt = "10000";
                selectedPreset = 1;
                isClicked = true;
                setOff();
                onButtonClick(tweentyBtn);
                break;
            case R.id.hundredBtn:
                rl_pickermore.setVisibility(View.GONE);
                rechargeBtn.setVisibility(View.VISIBLE);
                if (rechargeFindsBeanList.size() > 0) {
                    amt = rechargeFindsBeanList.get(2).getAmount() + "00";
                } else
                    amt = "20000";
                selectedPreset = 2;
                isClicked = true;
                setOff();
                onButtonClick(hundredBtn);
                break;
            case R.id.moreChoose:
                // The dialog's listener, not this case, sets amt and isClicked.
                moneyChooseDialog.show();
                break;
            case R.id.picker_yes:
                LogUtil.e("TAAAAAAAG", selectPosition + "");
                rl_pickermore.setVisibility(View.GONE);
                rechargeBtn.setVisibility(View.VISIBLE);
                // The amount comes from list index selectPosition + 4. Setting selectedPreset to
                // -1 keeps a later list reply from overwriting it.
                moreChoose.setText(rechargeFindsBeanList.get(selectPosition + 4).getAmount() + "元");
                amt = rechargeFindsBeanList.get(selectPosition + 4).getAmount() + "00";
                selectedPreset = -1;
                selectPosition = 0;
                break;
            case R.id.picker_no:
                // Closes the picker panel, shows the recharge button again and unhighlights all
                // four amount buttons.
                rl_pickermore.setVisibility(View.GONE);
                rechargeBtn.setVisibility(View.VISIBLE);
                setOff();
                selectPosition = 0;
                break;

        }
    }

    /**
     * Highlights one button; callers run setOff first, so it ends up the only highlighted one.
     */
    private void onButtonClick(Button button) {
        button.setBackgroundResource(R.drawable.choose_on);
        button.setTextColor(getResources().getColor(R.color.white));
    }

    ArrayList<String> list = new ArrayList<>();

    /**
     * Returns all four amount buttons to the unselected background and text colour.
     */
    private void setOff() {
        fiveBtn.setBackgroundResource(R.drawable.choose_off);
        fiveBtn.setTextColor(getResources().getColor(R.color.black_text));
        tweentyBtn.setTextColor(getResources().getColor(R.color.black_text));
        hundredBtn.setTextColor(getResources().getColor(R.color.black_text));
        moreChoose.setTextColor(getResources().getColor(R.color.black_text));
        tweentyBtn.setBackgroundResource(R.drawable.choose_off);
        hundredBtn.setBackgroundResource(R.drawable.choose_off);
        moreChoose.setBackgroundResource(R.drawable.choose_off);
    }


    /**
     * Receives UserHttpManager replies keyed by msg.what. Any exception while handling one, such
     * as a failed cast of msg.obj, is caught and printed rather than thrown.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    case RequestConstant.GA_GET_RECHARGE_FEE://GA充值请求支付费用列表
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        @SuppressWarnings("unchecked")
                        ArrayList<PayFeeInfo> info = (ArrayList<PayFeeInfo>) msg.obj;
                        LogUtil.e("RechargeError", msg.obj.toString());
                        Intent intent = new Intent(activity, OrderPayActivity.class);
                        // Records the payment source in UserSp before OrderPayActivity starts.
                        sp.setPayFromeC("NFC");
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList("payfeeinfolist", info);
                        bundle.putString("amt", amt);
                        intent.putExtra("payfee", bundle);
                        activity.startActivity(intent);
                        break;
                    case RequestConstant.GA_PAY_ORDER://GA充值支付结果
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        GaPayBean result = (GaPayBean) msg.obj;
                        // orderId is static, so the order id outlives this message.
                        orderId = result.getOrderId();
                        String sbPayId = result.getPayId();
                        // Clears the selection, so a new amount must be chosen before the next
                        // recharge. Each button is null-checked before it is reset, and moreChoose
                        // gets its default label back.
                        isClicked = false;
                        if (fiveBtn != null)
                            fiveBtn.setBackgroundResource(R.drawable.money_off);
                        if (tweentyBtn != null)
                            tweentyBtn.setBackgroundResource(R.drawable.money_off);
                        if (hundredBtn != null)
                            hundredBtn.setBackgroundResource(R.drawable.money_off);
                        if (moreChoose != null) {
                            moreChoose.setBackgroundResource(R.drawable.money_off);
                            moreChoose.setText("其他金额");
                        }
                        //成功，查询
                        manager.queryPay(sbPayId, activity);
                        break;
                    // Message 0 carries a text in msg.obj; string concatenation turns a null obj
                    // into "null". The selection is cleared as after a payment, and the text is
                    // shown through the activity.
                    case 0:    //充值结果
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        String errMsg = msg.obj + "";
                        isClicked = false;
                        if (fiveBtn != null)
                            fiveBtn.setBackgroundResource(R.drawable.money_off);
                        if (tweentyBtn != null)
                            tweentyBtn.setBackgroundResource(R.drawable.money_off);
                        if (hundredBtn != null)
                            hundredBtn.setBackgroundResource(R.drawable.money_off);
                        if (moreChoose != null) {
                            moreChoose.setBackgroundResource(R.drawable.money_off);
                            moreChoose.setText("其他金额");
                        }
                        activity.showResult(errMsg);
                        break;
                    case RequestConstant.RECHAGEFINDS:
                        if (progressDialog != null)
                            progressDialog.dismiss();
                        // Replaces the preset list and moves amt to the selected preset, which
                        // keeps it in line with the selected button's state.
                        rechargeFindsBeanList = (ArrayList<RechargeFindsBean>) msg.obj;
                        // On an empty list the labels and amt stay unchanged. A non-empty list is
                        // read at indexes 0 to 2, and when selectedPreset is -1, amt keeps the
                        // custom or picker amount.
                        if (rechargeFindsBeanList.size() > 0) {
                            if (fiveBtn != null)
                                fiveBtn.setText(rechargeFindsBeanList.get(0).getAmount() + "元");
                            if (tweentyBtn != null)
                                tweentyBtn.setText(rechargeFindsBeanList.get(1).getAmount() + "元");
                            if (hundredBtn != null)
                                hundredBtn.setText(rechargeFindsBeanList.get(2).getAmount() + "元");
                            if (selectedPreset >= 0)
                                amt = rechargeFindsBeanList.get(selectedPreset).getAmount() + "00";
                        }
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
