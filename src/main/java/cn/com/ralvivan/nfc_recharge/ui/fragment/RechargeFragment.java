/*
 * Lets the user pick a card recharge amount, either from three preset tiles whose labels come from
 * the server's amount list or as a custom amount typed into a dialog. The recharge button then
 * checks login, real-name status, account activation, the card's pay tag and its top-up limit
 * before asking for the fee list. Replies arrive on mHandler by message code, and the fee-list
 * reply opens the order payment screen with the host activity's shared bundle. rechargeMoney and
 * selectedPreset are shared state, kept in step by the tile clicks, the custom-amount dialog and
 * the amount-list reply.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.ui.widget.MoneyChooseDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCCardInfo;
import cn.com.ralvivan.nfc_recharge.CommonInfo.NFCUserInfo;
import cn.com.ralvivan.nfc_recharge.db.DbHelper;
import cn.com.ralvivan.base.network.HttpReqListener;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCCardOperationActivity;
import cn.com.ralvivan.nfc_recharge.ui.activity.OrderPayActivity;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.bean.RechargeFindsBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.List;

public class RechargeFragment extends Fragment implements HttpReqListener {
    private static final String TAG = "RechargeFragment";
    public static String orderId;
    private UserHttpManager manager;
    private NFCCardOperationActivity activity;
    private EnsureDialog ensureDialog;

    @BindView(R.id.tv_money_50)
    TextView tvMoney50;
    @BindView(R.id.tv_money_100)
    TextView tvMoney100;
    @BindView(R.id.tv_money_200)
    TextView tvMoney200;


    private  MoneyChooseDialog moneyChooseDialog;

    private DbHelper dbHelper;
    /**
     * Chosen amount as digits without the unit. Empty means nothing is chosen yet, which stops
     * both the recharge button and onReqSucceeded.
     */
    private String rechargeMoney = "";
    /**
     * Index of the chosen preset tile: 0 to 2 for the presets, or -1 once a custom amount is
     * confirmed, so a later amount-list reply leaves the custom amount alone.
     */
    private int selectedPreset = 0;
    private Integer payTop = null;
    public static boolean isClicked = false;
    private Context context;
    /**
     * Latest amount list from the server; entries 0, 1 and 2 feed the three preset tiles in that
     * order.
     */
    private List<RechargeFindsBean>  rechargeFindsBeanList = new ArrayList<>();

    /**
     * Every case below hides the activity's loading dialog before acting on the message.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:

                    activity.rotateImageLoadingDialog.hidde();

                    // Concatenating with an empty string turns any object, even null, into text
                    // for the result message.
                    String errMsg = "" + msg.obj;
                    activity.showResult(errMsg);
                    break;
                case RequestConstant.GA_GET_RECHARGE_FEE:
                    activity.rotateImageLoadingDialog.hidde();
                    ArrayList<PayFeeInfo> infos = (ArrayList<PayFeeInfo>) msg.obj;
                    Intent intent = new Intent(activity, OrderPayActivity.class);

                    // The activity's own bundle is filled in place, so the keys put here stay on
                    // it and onReqSucceeded adds to the same bundle.
                    Bundle b = activity.bundle;
                    b.putParcelableArrayList("payfeeinfolist", infos);
                    // Marks the payment source as "LS"; onReqSucceeded marks it "NFC" instead.
                    sp.setPayFromeC("LS");
                    b.putString("rechargeMoney", rechargeMoney);
                    b.putString("currentAmt", activity.money);
                    intent.putExtras(b);
                    activity.startActivity(intent);

                    break;

                // Amount-list reply. An empty list leaves every label and rechargeMoney unchanged,
                // and a list of two entries leaves the third tile's label as it was.
                case RequestConstant.RECHAGEFINDS:
                {
                    activity.rotateImageLoadingDialog.hidde();
                    rechargeFindsBeanList = (ArrayList<RechargeFindsBean>) msg.obj;
                    if (rechargeFindsBeanList.size() > 0) {
                        tvMoney50.setText(rechargeFindsBeanList.get(0).getAmount() + "元");
                        // The chosen preset takes its new amount, as its label now shows. A custom
                        // amount stays.
                        if (selectedPreset >= 0 && selectedPreset < rechargeFindsBeanList.size())
                            rechargeMoney=rechargeFindsBeanList.get(selectedPreset).getAmount();
                        if (rechargeFindsBeanList.size() > 1) {
                            tvMoney100.setText(rechargeFindsBeanList.get(1).getAmount() + "元");
                        }
                        if (rechargeFindsBeanList.size() > 2) {
                            tvMoney200.setText(rechargeFindsBeanList.get(2).getAmount() + "元");
                        }
                    }
                    break;
                }
            }
        }
    };
    private UserSp sp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = (NFCCardOperationActivity) getActivity();
        View view = View.inflate(context, R.layout.fragment_recharge, null);
        ButterKnife.bind(this, view);
        sp=new UserSp(activity);

        dbHelper = new DbHelper(context);
        // The manager is given mHandler, whose cases handle the amount-list and fee-list replies.
        // So it has to exist before the request on the next line is sent.
        manager = new UserHttpManager(activity, mHandler);
        manager.rechargeFinds("0");
        setMoneyChooseDialog();
        resetView();
        // The simulated click runs onClick(View), which highlights the first tile, sets
        // selectedPreset to 0 and reads rechargeMoney from the label the layout gave it; the
        // server list can later replace both.
        tvMoney50.performClick();
        return view;
    }
    /**
     * Builds the custom-amount dialog once; the tv_other_money tile opens it. An accepted amount
     * becomes the selection and closes the dialog, while a rejected or empty one only shows a
     * toast and leaves the dialog open.
     */
    public void setMoneyChooseDialog(){
        moneyChooseDialog = new MoneyChooseDialog(getActivity(), R.style.alertStyle, new MoneyChooseDialog.OnCloseListener2() {
            // 确认输入的其他金额，须为5的倍数
            @Override
            public void onClick(Dialog dialog, boolean confirm, EditText money) {
                if (!StringUtils2.isNull(money.getText())) {
                    int amount = MoneyChooseDialog.amountOf(money);
                    // Only multiples of 5 are accepted. For example, 35 passes and 37 shows the
                    // toast. 0 and a number too long to read show the toast too.
                    if (amount%5!=0 || amount<=0){
                        Toast.makeText(activity, "请输入5或10的倍数", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    tv_other_money.setText(amount + "元");
                    rechargeMoney=amount+"";
                    // -1 marks a custom amount, so the amount-list reply does not overwrite it.
                    selectedPreset = -1;
                    isClicked = true;
                    resetView();
                    onTextChecked(tv_other_money);
                    moneyChooseDialog.dismiss();
                } else {
                    Toast.makeText(activity, "请输入5或10的倍数", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @BindView(R.id.tv_other_money)
    TextView tv_other_money;
    /**
     * The custom tile only opens the dialog; its selection happens in the dialog callback, not
     * here.
     */
    @OnClick({R.id.tv_money_50, R.id.tv_money_100, R.id.tv_money_200, R.id.tv_other_money})
    public void onClick(View view) {
        if (view.getId()==R.id.tv_other_money){
            moneyChooseDialog.show();

        }else{
            //更新布局
            resetView();
            onTextChecked((TextView) view);
            // The label must contain 元, and the text before it becomes the amount: "100元" gives
            // "100".
            String moneyStr = (String) ((TextView) view).getText();
            int i = moneyStr.indexOf("元");
            rechargeMoney = moneyStr.substring(0, i);
            // tvMoney50 maps to 0, tvMoney100 to 1, and any other view reaching this branch to 2.
            selectedPreset = view == tvMoney50 ? 0 : view == tvMoney100 ? 1 : 2;
        }
    }
    /**
     * Puts all four tiles in the unselected look. onTextChecked then marks one, so calling them in
     * that order leaves exactly one tile highlighted.
     */
    private void resetView() {
        tvMoney50.setTextColor(getResources().getColor(R.color.black_text));
        tvMoney50.setBackgroundResource(R.drawable.choose_off);
        tvMoney100.setTextColor(getResources().getColor(R.color.black_text));
        tvMoney100.setBackgroundResource(R.drawable.choose_off);
        tvMoney200.setTextColor(getResources().getColor(R.color.black_text));
        tvMoney200.setBackgroundResource(R.drawable.choose_off);
        tv_other_money.setTextColor(getResources().getColor(R.color.black_text));
        tv_other_money.setBackgroundResource(R.drawable.choose_off);
    }

    private void onTextChecked(TextView v) {
        v.setTextColor(getResources().getColor(R.color.white));
        v.setBackgroundResource(R.drawable.choose_on);
    }

    /**
     * Stops at the first failing check, in this order: login, real-name status ("00" or "02" need
     * registration), activation (anything but "00"), a chosen amount, pay tag "01", then the
     * top-up limit. Only when all of them pass does it show the loading dialog, which mHandler
     * hides, and request the fee list.
     */
    @OnClick(R.id.btn_ensure_recharge)
    public void onClick() {
            if (!NFCUserInfo.isLogin) {
                showLoginDialog();
            } else {
                // 判断实名
            if (sp.getIdentityStatus().equals("00")||sp.getIdentityStatus().equals("02")) {
                showVerifyDialog();
            } else {
                //判断获取是否绿色账号
                if (!sp.getGreenAccountStatus().equals("00")) {
                    //未激活
                    showActiveDialog(1);
                    return;
                }
                if (rechargeMoney.isEmpty()) {
                    activity.showResult("请选择充值金额");
                    return;
                }

                String payTag = activity.cardInfo.getPayTag();
                if (!payTag.equals("01")) {
                    activity.showResult("对不起，不支持该卡片充值");
                    return;
                }
                // 判断充值上限
                if (("01".equals(activity.cardType) ? NFCCardInfo.cardBalance_cash : NFCCardInfo.cardBalance_wallet) + Double.parseDouble(rechargeMoney) > Double.parseDouble(activity.cardInfo.getPayTop())) {
                    activity.showResult("超过卡片" + activity.cardInfo.getPayTop() + "元充值上限");
                    return;
                }
                ((NFCCardOperationActivity) getActivity()).rotateImageLoadingDialog.show();
                 manager.getRechargeFeeList("01");
            }
        }
    }
    /**
     * Confirming closes the prompt and opens the login screen. The button labels are set after
     * show.
     */
    private void showLoginDialog() {
        CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                Intent intent_login = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent_login);
            }
        });
        commomDialog.setTitle("请登录");
        commomDialog.show();
        commomDialog.setRightButton("去登录");
        commomDialog.setLeftButton("取消");
    }
    /**
     * Shows a notice that the feature is unavailable while the account is being cancelled. Both
     * buttons only dismiss it, the cancel button is hidden and the dialog is built as not
     * cancelable.
     */
    public void xiaohuing() {
        //实例化对象并初始化数据
        ensureDialog = new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        ensureDialog
                //主标题
                .setTitle("提示", Color.parseColor("#343434"))
                .setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434"))
                .setCancelable(false).show();
    }
    /**
     * The window content is replaced after show with the same layout that showActiveDialog uses.
     * Registering resets the stored user action before opening the real-name screen.
     */
    private void showVerifyDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = view.findViewById(R.id.cancelTxt);
        TextView registerTv = view.findViewById(R.id.registerTxt);
        TextView contentTv = view.findViewById(R.id.contentTv);
        contentTv.setText("请先进行实名登记");
        registerTv.setText("去实名登记");
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent toActiveIntent = new Intent();
                toActiveIntent.setClass(activity, RealNameRegisterActivity.class);
                sp.setUserAction("");
                startActivity(toActiveIntent);
            }
        });
    }


    /**
     * Repeats the login and amount checks, then opens the order payment screen with the shared
     * bundle and tags the source "NFC"; the response text is not read.
     */
    @Override
    public void onReqSucceeded(int opt, String url, String response) {
        if (!NFCUserInfo.isLogin) {
            showLoginDialog();
        } else {
            if (rechargeMoney.isEmpty()) {
                activity.showResult("请选择充值金额");
                return;
            }
            Intent intent = new Intent(activity, OrderPayActivity.class);
            sp.setPayFromeC("NFC");
            activity.bundle.putString("rechargeMoney", rechargeMoney);
            activity.bundle.putString("currentAmt", activity.money);
            intent.putExtras(activity.bundle);
            startActivity(intent);
        }
    }

    @Override
    public void onReqStart(int opt) {

    }

    @Override
    public void onReqError(int opt, String url, String errorMsg) {
        activity.showResult(errorMsg);
    }
    /**
     * Only i == 1 fills in the text and wires the buttons, and its confirm button opens
     * GreenAccountActivity. Any other value shows the dialog with the layout's own text and no
     * button listeners.
     */
    private void showActiveDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(activity).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        if (i == 1) {
            contentTv.setText("请先激活绿色账户");
            registerTv.setText("去开通");
            cancelTv.setText("取消");
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    Intent toActiveIntent = new Intent();
                    toActiveIntent.setClass(activity, GreenAccountActivity.class);
                    startActivity(toActiveIntent);
                }
            });
        }
    }
}
