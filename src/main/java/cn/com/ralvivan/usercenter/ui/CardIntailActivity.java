/*
 * Shows one card's details and actions: card face, formatted number, lost-report state, and
 * entries for trade records, bike rental, supplementary recharge and unbinding. Card data comes
 * from Intent extras read in init, while the visibility of the rental and recharge entries depends
 * on values stored in UserSp. UserHttpManager is built with mHandler, whose cases react to request
 * codes: a card-state reply compares the returned ID number with the user's stored one before
 * opening the lost-report screen, and a bind-card reply confirms unbinding and closes the screen.
 * The static instance points at the live activity between onCreate and onDestroy.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import java.util.ArrayList;
import java.util.Map;

public class CardIntailActivity extends BaseActivity {

    /**
     * Filled from extras in init; idCardNumVer is later replaced by the card-state reply.
     */
    String cardType, cardNum, gsType, from,AllowIndustry,BindingIndustry,idCardNumVer;
    ArrayList<GsInfoBean> gsInfoBeanList = new ArrayList<GsInfoBean>();
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GS_CARDNUM:
                    // Empties the previous list object before the field is pointed at the new one
                    // from the message.
                    if (gsInfoBeanList.size() > 0) {
                        gsInfoBeanList.clear();
                    }
                    gsInfoBeanList = (ArrayList<GsInfoBean>) msg.obj;
                    break;
                // Error reply: hides the progress spinner, if any, then shows the text; a null
                // object is shown as "null".
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                case RequestConstant.GS_QUERYCARDSTATE:
                    //验证卡状态
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    idCardNumVer = map.get("idCardNum");
                    // Locals: the query form of the number must not replace the card's own fields.
                    String cardNum = CardIntailActivity.this.cardNum, cardType = CardIntailActivity.this.cardType;
                    // Length decides the query type: 8 characters give "00", 16 give "01", and 20
                    // starting with "3150" give "01" with those four removed, so "3150" plus 16
                    // digits becomes the 16 digits. Any other length leaves the switch with no
                    // message.
                    if (cardNum.length()==8){
                        cardType = "00";
                    }else if (cardNum.length()==16){
                        cardType = "01";
                    }else if (cardNum.length()==20&&cardNum.substring(0,4).equals("3150")){
                        cardType = "01";
                        cardNum = cardNum.substring(4,cardNum.length());
                    }else {
                        break;
                    }
                    // Opens the lost-report screen only when the reply's ID number matches the
                    // signed-in user's stored one, passing the derived number and type and the
                    // unchanged gsType.
                    if (idCardNumVer.equals(sp.getIdnum())) {
                        Intent intent_gs = new Intent(CardIntailActivity.this, GSCardTradeRecordActivity.class);
                        intent_gs.putExtra("cardNo", cardNum);
                        intent_gs.putExtra("cardType", cardType);
                        intent_gs.putExtra("cardState", gsType);
                        intent_gs.putExtra("from", "CardIntailActivity");
                        startActivity(intent_gs);
                    }else {
                        ToastUtils.showToast(CardIntailActivity.this, "此卡号无实名信息或与您的实名信息不符，请确认卡号", 1500);
                    }
                    break;
                // Reply to the unbind request; the dialog's listener closes this screen once it is
                // confirmed.
                case RequestConstant.BIND_CARD:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResultAndDosomething(CardIntailActivity.this, "卡片解绑成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog) {
                            finish();
                        }
                    });
                    break;
            }
        }
    };
    public UserHttpManager manager;
    @BindView(R.id.iv_card_image)
    ImageView iv_card_image;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.img_cardintail_gs)
    ImageView img_cardintail_gs;
    @BindView(R.id.tv_cardintail_gs)
    TextView tv_cardintail_gs;
    @BindView(R.id.ll_cardintail_bike)
    LinearLayout ll_cardintail_bike;
    @BindView(R.id.ll_cardintail_bike1)
    LinearLayout ll_cardintail_bike1;
    @BindView(R.id.ll_cardintail_bd)
    LinearLayout ll_cardintail_bd;

    /**
     * Created the first time the user confirms unbinding and reused after that; dismissed by the
     * error and unbind replies.
     */
    public ProgressDialog progressDialog;
    /**
     * 单例
     */
    public static CardIntailActivity instance = null;
    private UserSp sp;
    boolean unbindSuccess;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardintail);
        ButterKnife.bind(this);
        // mHandler is a field initializer, so it already exists when the manager is given it here.
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        instance = this;
        //栏目中含补登充值时显示入口
        if (!StringUtils2.isNull(sp.getColumnNew())&&sp.getColumnNew().contains("bdcz")){
            ll_cardintail_bd.setVisibility(View.VISIBLE);
        }else {
            ll_cardintail_bd.setVisibility(View.GONE);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // Clears only if still pointing at this object, so a newer instance is not wiped when an
        // older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void init() {
        cardType = getIntent().getStringExtra("cardType");
        cardNum = getIntent().getStringExtra("cardNo");
        gsType = getIntent().getStringExtra("gsType");
        AllowIndustry = getIntent().getStringExtra("AllowIndustry");
        BindingIndustry = getIntent().getStringExtra("BindingIndustry");
        idCardNumVer = getIntent().getStringExtra("idCardNumVer");


        // Rent status "00" hides both bike entries. Otherwise an AllowIndustry containing "0004"
        // shows ll_cardintail_bike when the column list has "bdcz" and ll_cardintail_bike1 when it
        // does not; INVISIBLE keeps the row's space, GONE removes it.
        if ("00".equals(sp.getRentStatus())) {
            ll_cardintail_bike.setVisibility(View.INVISIBLE);
            ll_cardintail_bike1.setVisibility(View.GONE);
        } else {
            if (!StringUtils2.isNull(AllowIndustry) && AllowIndustry.contains("0004")) {
                if (!StringUtils2.isNull(sp.getColumnNew())&&sp.getColumnNew().contains("bdcz")){
                    ll_cardintail_bike1.setVisibility(View.GONE);
                    ll_cardintail_bike.setVisibility(View.VISIBLE);
                }else {
                    ll_cardintail_bike.setVisibility(View.INVISIBLE);
                    ll_cardintail_bike1.setVisibility(View.VISIBLE);
                }

            } else {
                ll_cardintail_bike.setVisibility(View.INVISIBLE);
                ll_cardintail_bike1.setVisibility(View.GONE);
            }
        }

        // Type "03" gets its own background and white number text; every other type gets the
        // default face.
        if ("03".equals(cardType)) {
            iv_card_image.setImageResource(R.drawable.cardintail_yct_bg);
            tv_card_num.setTextColor(getResources().getColor(R.color.white));
        } else {
            iv_card_image.setImageResource(R.drawable.cardintail_smk_bg);
        }
        if (!StringUtils2.isNull(cardNum)) {
            tv_card_num.setText(Utils.cardBagNum(cardNum));
        } else {
            tv_card_num.setText("暂未获取到卡片信息");
        }

        // "1" or "3" offers reporting the card lost, "2" offers cancelling the report, and any
        // other value, null included, greys the label and disables it.
        if ("1".equals(gsType) || "3".equals(gsType)) {
            tv_cardintail_gs.setText("挂失");
            img_cardintail_gs.setAlpha(1.0f);
            tv_cardintail_gs.setEnabled(true);
            tv_cardintail_gs.setClickable(true);
        } else if ("2".equals(gsType)) {
            tv_cardintail_gs.setText("解挂");
            img_cardintail_gs.setAlpha(1.0f);
            tv_cardintail_gs.setEnabled(true);
            tv_cardintail_gs.setClickable(true);
        } else {
            tv_cardintail_gs.setText("此卡不可挂失");
            img_cardintail_gs.setAlpha(0.7f);
            tv_cardintail_gs.setEnabled(false);
            tv_cardintail_gs.setClickable(false);
        }
    }

    @OnClick({R.id.backBtn, R.id.ll_cardintail_jycx, R.id.ll_cardintail_gs, R.id.ll_cardintail_jb, R.id.ll_cardintail_bike,R.id.ll_cardintail_bike1,R.id.ll_cardintail_bd})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:

                finish();
                break;
            case R.id.ll_cardintail_jycx:
                Intent intent_jycx = new Intent(CardIntailActivity.this, CardTradeRecordActivity.class);
                intent_jycx.putExtra("cardNo", cardNum);
                intent_jycx.putExtra("cardType", cardType);
                startActivity(intent_jycx);
                break;
            case R.id.ll_cardintail_gs:
                // The reply comes back through mHandler as GS_QUERYCARDSTATE, where the number is
                // checked before anything opens.
                manager.GsQueryCardState(cardNum, cardType);
                break;
            case R.id.ll_cardintail_jb:
                showLoginDialog();
                break;
            // Both bike entries open the same screen with the same extra; init decides which one
            // is visible.
            case R.id.ll_cardintail_bike:
                Intent intent = new Intent(CardIntailActivity.this, RentOpenActivity.class);
                intent.putExtra("cardNo", cardNum);
                startActivity(intent);
                break;

            case R.id.ll_cardintail_bike1:
                Intent intent1 = new Intent(CardIntailActivity.this, RentOpenActivity.class);
                intent1.putExtra("cardNo", cardNum);
                startActivity(intent1);
                break;
            case R.id.ll_cardintail_bd:
                Intent intent_bd = new Intent(CardIntailActivity.this, BDChargeActivity.class);
                // This screen reads the number under the key "cardNum", not the "cardNo" used by
                // the other screens.
                intent_bd.putExtra("cardNum", cardNum);
                startActivity(intent_bd);
                break;

        }
    }

    /**
     * Asks the user to confirm unbinding this card before any request is sent.
     */
    private void showLoginDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        // The custom layout is set on the window after show, because show builds the dialog's
        // default content first.
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView content = (TextView) view.findViewById(R.id.contentTv);
        content.setText("确定解除绑定此卡片？");
        registerTv.setText("解绑");
        cancelTv.setText("取消");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is not cancelable, so the screen stays blocked until a reply
                // dismisses it.
                dialog.cancel();
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(CardIntailActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理，请稍等...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理，请稍等...");
                    progressDialog.show();
                }
                // "0" is sent with the user name and card number; the reply arrives as BIND_CARD
                // or as the error case 0.
                manager.bindCard(sp.getUsername(), "0", cardNum);
            }
        });

    }
}
