/*
 * Takes an online recharge payment for a card that is later topped up by touching it at a service
 * point. The user enters a card number and picks an amount, and the activity checks both before
 * requesting fees and opening the payment screen. Every request goes through a UserHttpManager
 * built with mHandler, whose cases, keyed by request constants, store each reply: open charge
 * records in listAll, saved cards in the two BDUsedBean lists, and preset amounts in the tiles. A
 * TextWatcher groups the card field in fours, keeps the unspaced number in the field's tag and
 * filters the saved-card list.
 */
package cn.com.ralvivan.about_bd;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.adpter.BDChargeAutoRecyclerViewAdapter;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.entity.MenuPopwindowBean;
import cn.com.ralvivan.base.ui.BDNetLocationQueryActivity;
import cn.com.ralvivan.base.ui.BDServiceStationListActivity;
import cn.com.ralvivan.base.ui.BusUsedDialog;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.ui.widget.MoneyChooseDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.guzhangshengbao.GuZhangShengBaoActivity;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.bean.ChargeCardBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.bean.RechargeFindsBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.BDUsedActivity;
import cn.com.ralvivan.usercenter.ui.ChargeCardListActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.OrderPayActivity2;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.ui.ResetPayPwdActivity;
import cn.com.ralvivan.usercenter.ui.view.MenuPopWindow1;
import cn.com.ralvivan.usercenter.ui.view.SettingPwdDialog;
import cn.com.ralvivan.usercenter.utils.IDCard;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class BDChargeActivity extends NBSMKPageBaseActivity {
    /**
     * Assigned in onFinishBindView, so it refers to the most recently created instance of this
     * activity.
     */
    public static BDChargeActivity instance;

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.pageRightTextButton1)
    TextView pageRightTextButton1;
    @BindView(R.id.edt_value_bd)
    EditText edt_value_bd;
    @BindView(R.id.ll_addsth)
    LinearLayout ll_addsth;
    @BindView(R.id.ll_bd_cardlist)
    LinearLayout ll_bd_cardlist;
    /**
     * Saved-card list shown under the card field. It is made visible through its container
     * ll_bd_cardlist when the field gains focus, and hidden again by the Done key, a tap on
     * rl_all_bd or picking a card.
     */
    @BindView(R.id.rc_bd_cardlist)
    MaxHeightRecyclerView rc_bd_cardlist;
    @BindView(R.id.tv_bdtip1)
    TextView tv_bdtip1;

    /**
     * Preset amount tiles. Their text is replaced with server amounts in the RECHAGEFINDS case and
     * parsed back into rechargeMoney on click, so each tile's text must keep the "元" suffix.
     */
    @BindView(R.id.tv_money_50)
    TextView tvMoney50;
    @BindView(R.id.tv_money_100)
    TextView tvMoney100;
    @BindView(R.id.tv_money_200)
    TextView tvMoney200;
    @BindView(R.id.tv_other_money)
    TextView tv_other_money;

    MenuPopWindow1 pw;
    /**
     * Set to true once a preset tile or a valid custom amount is picked. The recharge button shows
     * a prompt and stops while it is false.
     */
    private boolean ischoose;
    private UserHttpManager manager;
    private UserSp sp;
    private MoneyChooseDialog moneyChooseDialog;
    /**
     * Amount as digits only, such as "100" taken from a tile reading "100元". It is passed to the
     * payment screen and to BDCharge.
     */
    private String rechargeMoney = "";

    /**
     * Amount options from the server. Only the first three entries are read, one for each preset
     * tile.
     */
    private List<RechargeFindsBean> rechargeFindsBeanList = new ArrayList<>();

    /**
     * Full saved-card list, replaced wholesale by each BDUSED_FIND reply.
     */
    private ArrayList<BDUsedBean> bdUsedBeanArrayList = new ArrayList<>();
    /**
     * Filtered view of bdUsedBeanArrayList and the list the adapter is built on. It is cleared and
     * refilled in place, never reassigned, so the adapter keeps seeing the same object.
     */
    private ArrayList<BDUsedBean> bdUsedBeanArrayShowList = new ArrayList<>();
    /**
     * Index into bdUsedBeanArrayList of the card being deleted, set by guzhangOnClickListener.
     */
    int position;
    /**
     * Index into bdUsedBeanArrayShowList of the card being deleted, set by guzhangOnClickListener.
     */
    int showposition;
    BDChargeAutoRecyclerViewAdapter bdUsedShowAdpter;
    /**
     * Charge records from the BDCHARGELIST reply. The recharge button refuses a card that already
     * has a record here with transStatus "O".
     */
    private ArrayList<ChargeCardBean> listAll = new ArrayList<>();
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_bdcharge_card_operation);
    }

    /**
     * Setup order matters: sp and manager must exist before any request is sent and before
     * onResume reads sp. resetView paints every tile as unselected, the location client starts
     * periodic fixes, initView installs the card-field listeners, and the amount request fills the
     * tiles once the reply arrives.
     */
    @Override
    protected void onFinishBindView() {
        pageTitle.setText("线上充值支付，线下贴卡补登");
        pageRightTextButton1.setText("更多");
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        instance = this;
        // Asks how many unfinished transactions the user has. The reply is handled in the WBDNUM
        // case, which may show a reminder.
        manager.WBDnum(sp.getUsername());
        resetView();
        setMoneyChooseDialog();
        // Created here because onDestroy calls stop on it unconditionally.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 1000 ms, and each fix overwrites userlon and userlat through
        // myListener.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        initView();
        manager.rechargeFinds("1");
    }

    /**
     * Runs on every return to this screen, so the charge records and saved cards are reloaded
     * after payment or other screens. An identity status of "00" or "02" gets the real-name
     * dialog, a green account status other than "00" gets the activation dialog, and only
     * otherwise, with ISLOGIN equal to 2, are both lists requested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sp.getIdentityStatus().equals(
                "00")
                || sp.getIdentityStatus().equals(
                "02")) {

            showActiveDialog_Exc(1);
        } else {
            if (!"00".equals(sp.getGreenAccountStatus())) {
                showActivityDialog(1);
            } else {
                if (SqApplication.ISLOGIN == 2) {
                    showLoadingDialog();
                    manager.BDChargeList(sp.getUsername(), "1");
                    manager.bdUsedFIND(sp.getUserId());
                }
            }
        }
    }

    /**
     * Receives every UserHttpManager reply on the thread that created the activity. Each case
     * closes the loading dialog where one was shown and casts msg.obj to the type that request
     * returns.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Generic reply. Its text is shown only when the identity status is neither "00"
                // nor "02" and the green account status is "00". The other branches do nothing.
                case 0:
                    cancelLoadingDialog();
                    if (sp.getIdentityStatus().equals(
                            "00")
                            || sp.getIdentityStatus().equals(
                            "02")) {

                    } else {
                        if ("00".equals(sp.getGreenAccountStatus())) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, msg.obj + "");
                        } else if ("05".equals(sp.getGreenAccountStatus())
                                || "06".equals(sp.getGreenAccountStatus())) {

                        } else if ("07".equals(sp.getGreenAccountStatus())) {

                        }
                    }
                    break;
                // Replaces listAll's contents instead of appending, so repeated onResume loads do
                // not pile up duplicate records.
                case RequestConstant.BDCHARGELIST:
                    cancelLoadingDialog();
                    if(listAll != null){
                        listAll.clear();
                    }
                    ArrayList<ChargeCardBean> list = (ArrayList<ChargeCardBean>) msg.obj;
                    if(list.size()>0){
                        listAll.addAll(list);
                    }
                    break;
                // Reached only after the recharge button's checks pass. The entered card is first
                // stored as a saved card, and the payment screen then receives the fee list, the
                // amount, card type "03" and, under the key "balance", the unspaced card number
                // taken from the field's tag.
                case RequestConstant.GA_GET_RECHARGE_FEE:
                    cancelLoadingDialog();
                    // This add's BDUSED_ADD reply triggers a fresh BDUSED_FIND, so the saved-card
                    // list picks up the new card.
                    manager.bdUsedAdd(edt_value_bd.getText().toString().replace(" ", ""), sp.getUserId());
                    ArrayList<PayFeeInfo> infos = (ArrayList<PayFeeInfo>) msg.obj;
                    Intent intent = new Intent(BDChargeActivity.this, OrderPayActivity2.class);
                    sp.setPayFromeC("BD");
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("payfeeinfolist", infos);
                    bundle.putString("rechargeMoney", rechargeMoney);
                    bundle.putString("cardType", "03");
                    bundle.putString("balance", edt_value_bd.getTag().toString());
                    bundle.putInt("isBDcharge", 1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    break;
                // Indexes 0 to 2 are read directly, so the reply must hold at least three entries,
                // one for each preset tile.
                case RequestConstant.RECHAGEFINDS:
                    cancelLoadingDialog();
                    rechargeFindsBeanList = (ArrayList<RechargeFindsBean>) msg.obj;
                    tvMoney50.setText(rechargeFindsBeanList.get(0).getAmount() + "元");
                    tvMoney100.setText(rechargeFindsBeanList.get(1).getAmount() + "元");
                    tvMoney200.setText(rechargeFindsBeanList.get(2).getAmount() + "元");
                    break;
                // After a saved card is added, the list is reloaded so the screen shows the
                // server's copy.
                case RequestConstant.BDUSED_ADD:
                    manager.bdUsedFIND(sp.getUserId());
                    break;
                // The full list takes the new reply object, but the show list is refilled in place
                // because the adapter holds that same list.
                case RequestConstant.BDUSED_FIND:
                    cancelLoadingDialog();
                    if(bdUsedBeanArrayList.size()>0){
                        bdUsedBeanArrayList.clear();
                    }
                    if(bdUsedBeanArrayShowList.size()>0){
                        bdUsedBeanArrayShowList.clear();
                    }
                    bdUsedBeanArrayList = (ArrayList<BDUsedBean>) msg.obj;
                    bdUsedBeanArrayShowList.addAll(bdUsedBeanArrayList);
                    showGuZhangRecyclerView(bdUsedBeanArrayShowList);
                    break;
                // Shows the reminder at most once per day. The preference key is the current date
                // plus "wbdnumlm", and it is set to "1" when the dialog opens. With a count of "2"
                // and no key stored today, the dialog shows and the key is saved, so a later reply
                // that day is skipped. A count of "0" or an empty count shows nothing.
                case RequestConstant.WBDNUM://未完成的补登点交易

                    String wbdcount = msg.obj + "";
                    String isOpenDialog = SharedPreferencesTools.getPreferenceValue(BDChargeActivity.this, Utils.getCurrentDate() + "wbdnumlm", 2);
                    if (!StringUtils2.isNull(wbdcount))
                        if (Integer.parseInt(wbdcount) > 0 && StringUtils2.isNull(isOpenDialog)) {
                            SharedPreferencesTools.setPreferenceValue(BDChargeActivity.this, Utils.getCurrentDate() + "wbdnumlm", "1", 2);
                            CommomDialog2 commomDialog = new CommomDialog2(BDChargeActivity.this, R.style.alertStyle, "您还有补登交易未完成，请尽快前往补登点进行贴卡充值", new CommomDialog2.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    Intent intent = new Intent(BDChargeActivity.this, ChargeCardListActivity.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            });

                            commomDialog.setTitle("");
                            commomDialog.show();
                            commomDialog.setLeftButton("取消");
                            commomDialog.setRightButton("查看");
                        }
                    break;
            }
        }
    };


    LocationClient mLocClient;
    public MyLocationListener myListener = new MyLocationListener();
    /**
     * Both stay 0.0 until the first location fix arrives. They are sent as strings to the service
     * station list.
     */
    private double userlon;
    private double userlat;

    /**
     * The first call builds the adapter on bdUsedBeanArrayShowList and attaches the delete and
     * select listeners. Later calls hand the list to setList. Every caller passes the show list,
     * so the adapter's data and the field stay the same object.
     */
    private void showGuZhangRecyclerView(ArrayList<BDUsedBean> cards) {
        if (bdUsedShowAdpter == null) {
            rc_bd_cardlist.setLayoutManager(generateLayoutManager(1));
            rc_bd_cardlist.setHasFixedSize(true);
            // Lets the list scroll along with its parent instead of handling nested scrolling by
            // itself.
            rc_bd_cardlist.setNestedScrollingEnabled(false);
            bdUsedShowAdpter = new BDChargeAutoRecyclerViewAdapter(bdUsedBeanArrayShowList, BDChargeActivity.this);
            bdUsedShowAdpter.setClickListener(guzhangOnClickListener);
            bdUsedShowAdpter.setConfirmClickListener(guzhangOnClickListener2);
            rc_bd_cardlist.setAdapter(bdUsedShowAdpter);
        } else {
            bdUsedShowAdpter.setList(cards);
        }
    }

    /**
     * Deletes a saved card. The number is stripped of spaces and matched in both lists, and
     * because the loops do not break, the last match wins. An index with no match keeps its
     * earlier value. The delete request is sent and the card is removed locally at once, without
     * waiting for a reply.
     */
    private BDChargeAutoRecyclerViewAdapter.OnClickListener guzhangOnClickListener = new BDChargeAutoRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(String CardNo) {
            for (int i = 0; i<bdUsedBeanArrayList.size();i++){
                if (CardNo.replaceAll(" ","") .equals(bdUsedBeanArrayList.get(i).getCardNum())){
                    position = i;
                }
            }
            for (int k = 0; k<bdUsedBeanArrayShowList.size();k++){
                if (CardNo.replaceAll(" ","") .equals(bdUsedBeanArrayShowList.get(k).getCardNum())){
                    showposition = k;
                }
            }
            manager.bdUsedDELETE(bdUsedBeanArrayShowList.get(showposition).getCardNum(), sp.getUserId());
            bdUsedBeanArrayList.remove(position);
            bdUsedBeanArrayShowList.remove(showposition);
            showGuZhangRecyclerView(bdUsedBeanArrayShowList);
        }
    };
    /**
     * Picking a saved card writes its unspaced number into the field and tag. setText fires the
     * TextWatcher, which regroups numbers longer than three characters, so "12345678" shows as
     * "1234 5678".
     */
    private BDChargeAutoRecyclerViewAdapter.OnClickListener2 guzhangOnClickListener2 = new BDChargeAutoRecyclerViewAdapter.OnClickListener2() {
        @Override
        public void onClick(String cardNo) {
            edt_value_bd.setText(cardNo.replace(" ",""));
            edt_value_bd.setTag(edt_value_bd.getText().toString());
            ll_bd_cardlist.setVisibility(View.GONE);
        }
    };
    /**
     * Type 0 gives a three-column grid and any other value gives a vertical list. Both fit the
     * return type because GridLayoutManager extends LinearLayoutManager.
     */
    public LinearLayoutManager generateLayoutManager(int type) {
        LinearLayoutManager layoutManager;
        if (type == 0) {
            layoutManager = new GridLayoutManager(this, 3);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);

        } else {
            layoutManager = new LinearLayoutManager(this);
            layoutManager.setSmoothScrollbarEnabled(true);
            layoutManager.setAutoMeasureEnabled(true);
        }
        return layoutManager;
    }
    /**
     * Builds the custom-amount dialog once and shows it on each tap of tv_other_money. On a valid
     * amount such as 35, the other tile becomes the only highlighted one, reads "35元",
     * rechargeMoney becomes "35" and the dialog closes. Invalid input only shows a toast and
     * leaves the dialog open.
     */
    public void setMoneyChooseDialog() {
        moneyChooseDialog = new MoneyChooseDialog(this, R.style.alertStyle, new MoneyChooseDialog.OnCloseListener2() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, EditText money) {
                // A custom amount must be a positive multiple of 5: 35 is accepted and 32 is
                // rejected. An empty field shows the same hint.
                if (!StringUtils2.isNull(money.getText())) {
                    int amount = MoneyChooseDialog.amountOf(money);
                    if (amount > 0 && amount % 5 == 0) {
                        resetView();
                        onTextChecked(tv_other_money);
                        tv_other_money.setText(amount + "元");
                        rechargeMoney = amount + "";
                        ischoose = true;
                        moneyChooseDialog.dismiss();

                    } else {
                        Toast.makeText(BDChargeActivity.this, "请输入5或10的倍数", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BDChargeActivity.this, "请输入5或10的倍数", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Stops location updates so myListener receives no fixes after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocClient.stop();
    }



    /**
     * Rebuilds the show list in place from the full list. Empty text restores every card, and any
     * other text keeps the cards whose number contains it, so "5678" keeps "12345678". It is
     * called after every edit with the spaces removed.
     */
    private void doChange(String text) {
        bdUsedBeanArrayShowList.clear();
        if(text.equals("")){
            bdUsedBeanArrayShowList.addAll(bdUsedBeanArrayList);
            showGuZhangRecyclerView(bdUsedBeanArrayShowList);
        }else {
            for (BDUsedBean i : bdUsedBeanArrayList) {
                if (i.getCardNum().contains(text)) {
                    bdUsedBeanArrayShowList.add(i);
                }
            }
            showGuZhangRecyclerView(bdUsedBeanArrayShowList);
        }
    }
    /**
     * Collects a remark and a card number for a new saved card. The card must be non-empty and at
     * most 20 characters, and the remark at most 4 characters. The card must then pass the same
     * length and prefix rules as the recharge button before bdUsedAdd is sent.
     */
    public void AddItem() {
        BusUsedDialog bdcommomDialog = new BusUsedDialog(this, R.style.alertStyle, new BusUsedDialog.OnCloseListener2() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, EditText remarkName, EditText cardNo) {
                if (StringUtils2.isNull(cardNo.getText())) {
                    DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不能为空！");
                }
                else if (!StringUtils2.isNull(remarkName.getText()) && remarkName.getText().toString().length() > 4) {
                    DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "字数最大长度为4");

                }else if (!StringUtils2.isNull(cardNo.getText()) && cardNo.getText().toString().length() > 20) {
                    DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号最大长度为20");

                }
                else {
                    String remarkNameValue = remarkName.getText().toString();
                    String cardNoValue = cardNo.getText().toString();
                    // Card rules by length: 8 characters pass; 16 fail when they start with "488";
                    // 19 fail when they start with "0" or when CalCardParityBit on the first 18
                    // characters does not reproduce the whole number; 20 must start with "3150";
                    // any other length fails.
                    if (cardNoValue.length() == 8) {

                    } else if (cardNoValue.length() == 16) {
                        if (cardNoValue.startsWith("488")) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                            return;
                        }
                    } else if (cardNoValue.length() == 19) {
                        if ("0".equals(cardNoValue.substring(0, 1))) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                            return;
                        } else if (!IDCard.CalCardParityBit(cardNoValue.substring(0, 18)).equals(cardNoValue)) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                            return;
                        }
                    } else if (cardNoValue.length() == 20) {
                        if (!"3150".equals(cardNoValue.substring(0, 4))) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                            return;
                        }
                    } else {
                        DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                        return;
                    }
                    manager.bdUsedAdd(cardNoValue, remarkNameValue, sp.getUserId());
                }
            }
        });
        bdcommomDialog.show();

    }
    /**
     * Pre-fills the field from the "cardNum" extra with a space at each of indexes 4, 9, 14 and 19
     * as the buffer grows, so "1234567890123456" becomes "1234 5678 9012 3456". The tag keeps the
     * unspaced number. This setText runs before the watcher is added, so it is not reformatted
     * again.
     */
    private void initView() {
        String cardNum = getIntent().getStringExtra("cardNum");
        if(!StringUtils2.isNull(cardNum)){
            StringBuffer buffer = new StringBuffer();
            buffer.append(cardNum);
            int konggeNumberC = 0;
            for(int index = 0; index < buffer.length(); index++){
                if(index == 4 || index == 9 || index == 14 || index == 19){
                    buffer.insert(index, ' ');
                    konggeNumberC++;
                }
            }
            edt_value_bd.setText(buffer.toString());
            edt_value_bd.setTag(cardNum);
        }

        // Regroups the card number in fours while typing. Android calls beforeTextChanged, then
        // onTextChanged, then afterTextChanged. The buffer carries the new text from onTextChanged
        // into afterTextChanged, and konggeNumberB carries the space count from before the edit.
        edt_value_bd.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;
            int location = 0;//记录光标的位置
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No regrouping happens when the length is unchanged, when the text is three
                // characters or fewer, or when this call comes from the watcher's own setText,
                // which finds isChanged already true. That last case keeps setText from recursing
                // without end.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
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

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // The cursor is saved before setText moves it, so it can be put back in the
                    // same place within the regrouped text.
                    location = edt_value_bd.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first. Deleting without advancing the index keeps
                    // adjacent spaces from being skipped.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    // A space is inserted at index 4, 9, 14 or 19 as the buffer grows, giving
                    // groups of four separated by one space.
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {

                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves forward by the number of new spaces. Typing "12345" after
                    // "1234" gives "1234 5" with one space where there were none, so the cursor
                    // goes from 5 to 6, the end.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // The cursor is clamped to the new text. Deleting "5" from "1234 5" leaves
                    // "1234 ", which regroups to "1234", so the saved position 5 becomes 4.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // This setText runs the watcher again, and because isChanged is still true,
                    // that inner pass does not regroup.
                    edt_value_bd.setText(str);
                    edt_value_bd.setTag(""+str.replace(" ",""));
                    LogUtil.e("auto.tag" , str.replace(" ",""));
                    LogUtil.e("auto.tag",""+edt_value_bd.getTag());
                    Editable etable = edt_value_bd.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
                // Runs on every edit, including the inner one from setText, so the saved-card list
                // follows the digits typed so far.
                doChange(s.toString().trim().replaceAll(" ",""));
            }

        });
        // Focus only shows the list. Losing focus does not hide it.
        edt_value_bd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus) {

                    ll_bd_cardlist.setVisibility(View.VISIBLE);
                }
            }
        });
        // The Done key clears focus, hides the keyboard and hides the list, and returns true so
        // the editor does not run its default action. Any other action returns false.
        edt_value_bd.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    edt_value_bd.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    ll_bd_cardlist.setVisibility(View.GONE);
                    return true;
                }
                return false;
            }
        });

    }



    /**
     * ButterKnife routes every listed view here. The top-right button opens a menu, the tiles and
     * custom dialog set the amount, and bt_recharge runs all checks before the fee request.
     */
    @OnClick({R.id.tv_other_money,R.id.tv_money_50, R.id.tv_money_100, R.id.tv_money_200, R.id.bt_recharge, R.id.tv_bdtip1, R.id.pageRightTextButton1,R.id.rl_all_bd,R.id.ll_addsth,R.id.tv_bddcx})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_bddcx:
                Intent BOLIntent2 = new Intent();
                BOLIntent2.setClass(this, BDNetLocationQueryActivity.class);
                startActivity(BOLIntent2);
                break;
            case R.id.ll_addsth:
                AddItem();
                break;
            case R.id.rl_all_bd:
                ll_bd_cardlist.setVisibility(View.GONE);
                break;
            case R.id.pageRightTextButton1:
                //弹出右上角菜单
                List<MenuPopwindowBean> list = new ArrayList<>();
                MenuPopwindowBean bean = new MenuPopwindowBean();
                bean.popName = "订单查询";
                bean.popIconName = R.drawable.bd_jiaoyi;
                list.add(bean);
                MenuPopwindowBean bean1 = new MenuPopwindowBean();
                bean1.popName = "故障申报";
                bean1.popIconName = R.drawable.bd_shouming;
                list.add(bean1);
                MenuPopwindowBean bean2 = new MenuPopwindowBean();
                bean2.popName = "补登点列表";
                bean2.popIconName = R.drawable.bd_dcx;
                list.add(bean2);
                MenuPopwindowBean bean3 = new MenuPopwindowBean();
                bean3.popName = "常用卡";
                bean3.popIconName = R.drawable.bd_dcx;
                list.add(bean3);
                pw = new MenuPopWindow1(this, list);
                pw.setOnItemClick(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Positions follow the order the beans were added: 0 is the order list, 1
                        // the fault report, 2 the station list with the last known coordinates and
                        // 3 the saved cards. The popup is dismissed after any choice.
                        switch (position){
                            case 0:
                                Intent intent = new Intent(BDChargeActivity.this, ChargeCardListActivity.class);
                                startActivity(intent);


                                break;
                            case 1:
                                Intent webIntent = new Intent(BDChargeActivity.this, GuZhangShengBaoActivity.class);
                                startActivity(webIntent);
                                break;
                            case 2:
                                Intent intent_list = new Intent(BDChargeActivity.this, BDServiceStationListActivity.class);
                                intent_list.putExtra("iLongitude", String.valueOf(userlon));
                                intent_list.putExtra("iLatitude", String.valueOf(userlat));
                                startActivity(intent_list);
                                break;
                            case 3:
                                Intent BDusedIntent = new Intent();
                                BDusedIntent.setClass(BDChargeActivity.this, BDUsedActivity.class);
                                startActivity(BDusedIntent);
                                break;
                        }
                        pw.dismiss();
                    }
                });
                pw.showPopupWindow(findViewById(R.id.pageRightTextButton1));
                break;
            case R.id.tv_bdtip1:
                // Opens the recharge notes page at a fixed path under the base URL from
                // RequestConst.getURL().
                Intent intent_tip2 = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(BDChargeActivity.this, "补登充值须知", RequestConst.getURL() + "/upload/news/static/20180125-budeng-operation-manual.html");
                startActivity(intent_tip2);
                //------------显示补登操作流程
                break;
            case R.id.tv_money_50:
            case R.id.tv_money_100:
            case R.id.tv_money_200:
                resetView();
                onTextChecked((TextView) view);
                // "100元" gives an indexOf of 3 and so rechargeMoney "100". Only one tile stays
                // highlighted because resetView runs first.
                String moneyStr = (String) ((TextView) view).getText();
                int i = moneyStr.indexOf("元");
                rechargeMoney = moneyStr.substring(0, i);
                ischoose = true;
                break;
            case R.id.tv_other_money:

                moneyChooseDialog.show();

                break;
            // The checks run in a fixed order: card present, spaces removed, length and prefix
            // rules, amount chosen, and no record in listAll for this card with status "O". Only
            // then is the fee list requested, and the GA_GET_RECHARGE_FEE case continues the flow.
            case R.id.bt_recharge:
                if (StringUtils2.isNull(edt_value_bd.getText())) {
                    Toast toast = Toast.makeText(getApplicationContext(), "请先输入卡号", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }
                String cardno = edt_value_bd.getText().toString().replace(" ", "");
                Log.e("BDChargeActivity", "cardNo = " + cardno);
                if (cardno.length() == 8) {

                } else if (cardno.length() == 16) {
                    if (cardno.startsWith("488")) {
                        DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                        return;
                    }
                } else if (cardno.length() == 19) {
                    if ("0".equals(cardno.substring(0, 1))) {
                        DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                        return;
                    } else if (!IDCard.CalCardParityBit(cardno.substring(0, 18)).equals(cardno)) {
                        DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                        return;
                    }
                } else if (cardno.length() == 20) {
                    if (!"3150".equals(cardno.substring(0, 4))) {
                        DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                        return;
                    }
                } else {
                    DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "卡号不正确，请确认后输入");
                    return;
                }
                if (!ischoose) {
                    DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "请选择充值金额");
                } else {
                    for (int eu = 0;eu<listAll.size();eu++){
                        if(cardno.equals(listAll.get(eu).getCardNo())&& "O".equals(listAll.get(eu).getTransStatus())){
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "此卡已存在补登交易");
                            return;
                        }
                    }
                    manager.getRechargeFeeList("01");
                }
                break;
        }
    }

    /**
     * Password dialog for a recharge. Confirm needs exactly six digits, since matches requires the
     * whole string to fit "\d{6}$". Empty or invalid input shows a tip and leaves the dialog open.
     * A valid password sends BDCharge with the amount and the tag's unspaced card number, then
     * closes the dialog.
     */
    public void inputPwdDialog() {
        SettingPwdDialog.Builder builder = new SettingPwdDialog.Builder(this);
        builder.create(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_back:
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_confirm:
                        String payPwd = builder.contentView.getText().toString().trim();
                        if (payPwd.isEmpty()) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "请输入支付密码");
                            return;
                        } else if (!payPwd.matches("\\d{6}$")) {
                            DialogsHelper.showEnsureTipDialog(BDChargeActivity.this, "支付密码为6位数字");
                            return;
                        } else {
                            //发送请求
                            showLoadingDialog();
                            manager.BDCharge(sp.getUsername(), rechargeMoney, edt_value_bd.getTag().toString(), payPwd);
                        }
                        builder.dialog.dismiss();
                        break;
                    case R.id.tv_forget_pwd:
                        Intent intent = new Intent();
                        intent.setClass(BDChargeActivity.this, ResetPayPwdActivity.class);
                        startActivity(intent);
                        builder.dialog.dismiss();
                        break;
                }
            }
        }).show();

        // Shows the keyboard 200 ms after the dialog opens. The task runs on the Timer's own
        // thread and cancels the timer so that thread ends.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                builder.showKeyboard();
                timer.cancel();
            }
        }, 200);
    }

    /**
     * 点击空白区域隐藏键盘.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. When isShouldHideInput returns true the focused view is a
        // non-null EditText, so clearFocus is reached only with a view. The event is always passed
        // to super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            boolean hideInputResult = isShouldHideInput(v, ev);
            Log.v("hideInputResult", "zzz-->>" + hideInputResult);
            if (hideInputResult) {
                v.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (v != null && imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when an EditText has focus and the touch falls strictly outside its box.
     * The box comes from getLocationInWindow and the touch from getRawX and getRawY. For a field
     * at left 40, top 300, size 600 by 100, a touch at (100, 350) returns false and one at (100,
     * 500) returns true.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        boolean shouldHide = false;
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();


            Log.v("leftTop[]", "zz--left:" + left + "--top:" + top + "--bottom:" + bottom + "--right:" + right);
            Log.v("event", "zz--getX():" + event.getRawX() + "--getY():" + event.getRawY());
            if (event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                shouldHide = false;
            } else {
                shouldHide = true;
            }
        }


        return shouldHide;
    }

    /**
     * Paints all four tiles as unselected. Callers run it before onTextChecked so that only one
     * tile looks chosen.
     */
    private void resetView() {
        tvMoney50.setTextColor(Color.parseColor("#343434"));
        tvMoney50.setBackgroundResource(R.drawable.choose_off);
        tvMoney100.setTextColor(Color.parseColor("#343434"));
        tvMoney100.setBackgroundResource(R.drawable.choose_off);
        tvMoney200.setTextColor(Color.parseColor("#343434"));
        tvMoney200.setBackgroundResource(R.drawable.choose_off);
        tv_other_money.setTextColor(Color.parseColor("#343434"));
        tv_other_money.setBackgroundResource(R.drawable.choose_off);
    }

    /**
     * Marks one tile as selected with white text and the choose_on background.
     */
    private void onTextChecked(TextView v) {
        v.setTextColor(Color.parseColor("#ffffff"));
        v.setBackgroundResource(R.drawable.choose_on);
    }


    /**
     * Notice that the feature is unavailable while the account is being cancelled. Both buttons
     * only clear the field's focus and close the dialog, and setCancelable(false) means one of the
     * buttons must be used.
     */
    public void xiaohuing() {
        EnsureDialog ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton(
                "确定",
                Color.parseColor("#FF6467"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edt_value_bd.clearFocus();
                        ensureDialog.dismiss();
                    }
                });
        ensureDialog
                .setNegativeButton("取消", Color.parseColor("#CACACA"),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                edt_value_bd.clearFocus();
                                ensureDialog.dismiss();
                            }
                        });
        ensureDialog.setCancelVisble(false);
        ensureDialog
                .setTitle("提示", Color.parseColor("#343434"))
                .setSubTitle("对不起，账户注销期间无法使用该功能",
                        Color.parseColor("#343434")).setCancelable(false).show();
    }

    /**
     * Shown from onResume when the green account status is not "00". The right button's click
     * closes the dialog, clears the stored user action and opens GreenAccountActivity.
     */
    public void showActivityDialog(int type) {
        CommomDialog2 commomDialog = new CommomDialog2(this, R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                dialog.dismiss();
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(BDChargeActivity.this, GreenAccountActivity.class);
                startActivity(toActiveIntent);
            }
        });
        commomDialog.setTitle("激活绿色账户");
        commomDialog.show();
        commomDialog.setRightButton("去激活");
        commomDialog.setLeftButton("取消");
    }

    /**
     * 未实名登记提示
     */
    private void showActiveDialog_Exc(int type) {
        // Not cancelable, so the user must choose. The positive button opens real-name
        // registration, and the negative button closes this activity. Because onResume checks
        // again, the dialog returns after registration unless the identity status has changed.
        EnsureDialog ensureDialog = new EnsureDialog(this).builder();
        ensureDialog.setPositiveButton(
                "去实名登记",
                Color.parseColor("#FF6467"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ensureDialog.dismiss();
                        Intent toActiveIntent = new Intent();
                        sp.setUserAction("");

                        edt_value_bd.clearFocus();
                        toActiveIntent.setClass(BDChargeActivity.this, RealNameRegisterActivity.class);
                        startActivity(toActiveIntent);

                    }
                });
        ensureDialog
                .setNegativeButton("取消", Color.parseColor("#CACACA"),
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                edt_value_bd.clearFocus();
                                ensureDialog.dismiss();
                                finish();
                            }
                        });
        ensureDialog
                .setTitle("请实名登记", Color.parseColor("#343434"))
                .setSubTitle("您还未实名登记", Color.parseColor("#343434"))
                .setCancelable(false).show();
    }

    /**
     * Keeps only the latest non-null fix. With the 1000 ms scan span set in onFinishBindView, the
     * fields follow the user while the client runs.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                userlon = location.getLongitude();
                userlat = location.getLatitude();

            }
        }
    }

}
