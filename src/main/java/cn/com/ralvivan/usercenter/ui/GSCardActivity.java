/*
 * Lets the user type a card number, classifies it by digit count and asks the server for that
 * card's state. Server replies arrive as messages on mHandler. For a state reply, the ID number
 * returned for the card is compared with the logged-in user's stored ID number. Only on a match
 * does it open the trade record screen, passing the card number, type and state. Each time the
 * screen resumes, it checks the stored identity status and may show a non-cancellable real-name
 * dialog. Any card list received here is handed to the card-bag screen when the switch text is
 * tapped.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NumSpaceTextWatcher;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

public class GSCardActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt_right)
    TextView titleTxt_right;
    @BindView(R.id.ed_balance)
    EditText ed_balance;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    @BindView(R.id.forgetPwdTxt)
    TextView forgetPwdTxt;
    UserHttpManager manager;
    UserSp sp;
    /**
     * cardNum and cardType are set by the finish click before the state query is sent. They are
     * read again only when the asynchronous reply arrives, so they must hold the values of the
     * last accepted input until then.
     */
    String cardState, cardNum, cardType, idCardNumVer;
    ArrayList<GsInfoBean> gsInfoBeanList;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so these
     * cases run on the UI thread and may start activities and show messages.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GS_CARDNUM:
                    if (gsInfoBeanList.size() > 0) {
                        gsInfoBeanList.clear();
                    }
                    // The reference is replaced by the received list, and the forgetPwdTxt click
                    // passes whatever list is held at that moment.
                    gsInfoBeanList = (ArrayList<GsInfoBean>) msg.obj;

                    break;

                case RequestConstant.GS_QUERYCARDSTATE:// 查询卡信息的状态和ID卡号
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    cardState = map.get("cardStatus");
                    idCardNumVer = map.get("idCardNum");

                    // The card's registered ID number is compared with the ID number stored for
                    // the current user. cardNum and cardType still come from the finish click that
                    // sent this query.
                    if (idCardNumVer.equals(sp.getIdnum())) {// 本人公交卡

                        Intent intent = new Intent(GSCardActivity.this, GSCardTradeRecordActivity.class);
                        intent.putExtra("cardNo", cardNum);
                        intent.putExtra("cardType", cardType);
                        intent.putExtra("cardState", cardState);
                        startActivity(intent);

                    } else {// 不是本人公交卡
                        showResult("此卡号无实名信息或与您的实名信息不符，请确认卡号");
                    }

                    break;

                default:
                    break;
            }
        }
    };

    // 输入卡号时每四位插入一个空格
    private TextWatcher mTextWatcher = new TextWatcher() {
        int beforeLength;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            beforeLength = s.length();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            int length = s.toString().length();
            boolean endsWithSpace = s.toString().endsWith(" ");
            if (beforeLength < length) {
                if (length == 4 || length == 9 || length == 14 || length == 19) {
                    ed_balance.setText(new StringBuffer(s).insert(length, " ").toString());
                } else if ((length == 5 || length == 10 || length == 15 || length == 20) && !endsWithSpace) {
                    ed_balance.setText(new StringBuffer(s).insert(length - 1, " ").toString());
                }
            } else {
                if (endsWithSpace) {
                    ed_balance.setText(new StringBuffer(s).delete(length - 1, length).toString());
                }
            }
            ed_balance.setSelection(ed_balance.getText().toString().length());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_card_operation);
        ButterKnife.bind(this);

        // The watcher formats the input as the user types. The spaces it adds are stripped again
        // before the number is classified on a finish click.
        ed_balance.addTextChangedListener(new NumSpaceTextWatcher(ed_balance));
        // The list must exist before the handler checks its size and before it is put into the
        // card-bag intent.
        gsInfoBeanList = new ArrayList<>();
        sp = new UserSp(this);
        // The manager is given mHandler, so its replies come back to this activity as messages.
        manager = new UserHttpManager(this, mHandler);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // This runs on every resume, so if the stored status is still one of these two codes after
        // returning from registration, the dialog appears again.
        if (sp.getIdentityStatus().equals("00")||sp.getIdentityStatus().equals("02")) {   //弹出去实名登记对话框
            showRealNameDialog();
        }

    }


    @OnClick({R.id.backBtn, R.id.titleTxt_right, R.id.finishBtn, R.id.forgetPwdTxt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.titleTxt_right:

                Intent intent_orderlist = new Intent(GSCardActivity.this, GSOrderListActivity.class);
                startActivity(intent_orderlist);
                break;

            case R.id.finishBtn:// 下一步

                if (StringUtils2.isNull(ed_balance.getText())) {
                    showResult("卡号不能为空");
                    return;
                }

                // 卡号进行判断操作，是8位数=人卡通，16位数=银联，20位数=银联
                cardNum = ed_balance.getText().toString().replaceAll(" ", "");

                // Only 8, 16 or 20 digits are accepted once spaces are removed. For example, "6222
                // 0000 1111 2222" becomes 16 digits and gets type "01".
                if (cardNum.length() == 8) {// 人卡通
                    cardType = "00";
                } else if (cardNum.length() == 16) {// 银联
                    cardType = "01";
                } else if (cardNum.length() == 20) {// 整个物理卡的显示卡号
                    // A 20-digit number must start with this four-digit prefix. The prefix is then
                    // dropped, leaving 16 digits sent with the same type as a 16-digit entry. For
                    // example, "3150" followed by 16 digits queries those 16 digits as "01".
                    if (!cardNum.substring(0, 4).equals("3150")) {
                        ToastUtils.showToast(this, "请输入正确的卡号", ToastUtils.LENGTH_SHORT);
                        return;
                    } else {
                        cardType = "01";
                        cardNum = cardNum.substring(4, cardNum.length());
                    }
                } else {
                    ToastUtils.showToast(this, "请输入正确的卡号", ToastUtils.LENGTH_SHORT);
                    return;
                }

                // The call returns at once, and the result is delivered later as a
                // GS_QUERYCARDSTATE message.
                manager.GsQueryCardState(cardNum, cardType);

                break;

            case R.id.forgetPwdTxt://切换按钮

                Intent intent_cardbag = new Intent(GSCardActivity.this, GSCardBagActivity.class);
                Bundle bundle = new Bundle();
                // The list is put in the intent under the key that GSCardBagActivity reads in its
                // onCreate.
                bundle.putSerializable("gsInfoBeanList", gsInfoBeanList);
                intent_cardbag.putExtras(bundle);
                startActivity(intent_cardbag);
                break;
        }

    }

    /**
     * Because setCancelable(false) is set, the dialog closes only through its buttons. The
     * positive button clears the stored user action and opens registration with this screen kept
     * underneath. The negative button closes this screen.
     */
    public void showRealNameDialog() {

        final EnsureDialog ensureDialog = new EnsureDialog(GSCardActivity.this).builder();    //去实名校验
        ensureDialog.setPositiveButton("去实名登记", Color.parseColor("#FF6467"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ensureDialog.dismiss();

                        Intent toActiveIntent = new Intent();
                        sp.setUserAction("");
                        toActiveIntent.setClass(GSCardActivity.this, RealNameRegisterActivity.class);
                        startActivity(toActiveIntent);
                    }
                });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This screen is finished before the dialog is dismissed, so cancelling
                        // returns the user to the previous screen.
                        finish();
                        ensureDialog.dismiss();
                    }
                });

        ensureDialog.setTitle("请实名登记", Color.parseColor("#343434"))
                .setSubTitle("您还未实名登记", Color.parseColor("#343434")).setCancelable(false)
                .show();
    }

}
