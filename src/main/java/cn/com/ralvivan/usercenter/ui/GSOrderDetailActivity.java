/*
 * Shows one lost-card order from the intent extras and, while its state reads as lost, lets the
 * user release it. The release takes two requests through UserHttpManager. The finish button asks
 * for the card's state, and mHandler either sends the release request or closes the spinner with a
 * message. progressDialog is shared by the click and the handler, so every reply branch dismisses
 * it. mHandler is a field initialiser, so it already exists when onCreate hands it to the manager.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.Map;

public class GSOrderDetailActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tv_card_gs)
    TextView tv_card_gs;
    @BindView(R.id.tv_card_type_gs)
    TextView card_type_gs;
    @BindView(R.id.tv_state_gs)
    TextView tv_state_gs;
    @BindView(R.id.tv_date_gs)
    TextView tv_date_gs;
    @BindView(R.id.finishBtn)
    Button finishBtn;
    /**
     * Kept as fields because the handler reuses them for the follow-up release request after the
     * state reply arrives.
     */
    private String cardno;
    private String cardtype;
    UserSp sp;
    UserHttpManager manager;
    public ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_order_detail);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // The manager reports back through mHandler, and msg.what picks the branch there.
        manager = new UserHttpManager(this, mHandler);
        initView();
    }

    /**
     * Fills the four text views from the extras, and a missing key shows as "". Without any extras
     * nothing is filled and the finish button keeps its layout visibility.
     */
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            cardno = bundle.getString("cardno", "");
            cardtype = bundle.getString("cardtype", "");
            tv_card_gs.setText(cardno);
            card_type_gs.setText(cardtype);
            tv_state_gs.setText(bundle.getString("gsstate", ""));
            tv_date_gs.setText(bundle.getString("gsdate", ""));
            // Only a state of exactly "挂失" turns the text red and shows the release button. Any
            // other value, including a missing one read as "", turns it green and hides the
            // button.
            if ("挂失".equals(bundle.getString("gsstate", ""))) {
                tv_state_gs.setTextColor(getResources().getColor(R.color.red));
                finishBtn.setVisibility(View.VISIBLE);
            } else {
                tv_state_gs.setTextColor(getResources().getColor(R.color.green));
                finishBtn.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.backBtn, R.id.finishBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.finishBtn:
                // The dialog is built once and reused. Because it cannot be cancelled, the button
                // cannot be pressed again while the two requests run.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理，请稍等...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理，请稍等...");
                    progressDialog.show();
                }
                // The card's state is asked first; its reply sends the release.
                manager.GsQueryCardState(cardno, cardtype);
                break;
            default:
                break;
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * replies update views on that thread.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.GS_QUERYCARDSTATE:    // 挂失状态
                    // Only card status "2" (lost) sends the follow-up request, and the dialog
                    // stays open while it runs.
                    if ("2".equals(((Map<String, String>) msg.obj).get("cardStatus"))) {
                        manager.GsApplyCardGo(cardno, sp.getUsername(), sp.getIdnum(), cardtype, "11");
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showResult("此卡暂时无法解挂");
                    }
                    break;
                // The spinner closes first, then a result dialog opens. Confirming it closes both
                // the dialog and this screen.
                case RequestConstant.GS_APPLYCARDGO:    // 解挂成功
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResultAndDosomething(GSOrderDetailActivity.this, "解挂成功", new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            dialog_do.dismiss();
                            GSOrderDetailActivity.this.finish();
                        }
                    });
                    break;
                case 0:     // 错误信息
                    // Concatenating with "" turns a null msg.obj into the text "null" rather than
                    // throwing.
                    String errMsg = "" + msg.obj;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResult(errMsg);
                    break;

            }
        }
    };
}
