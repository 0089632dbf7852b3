/*
 * Shows the transaction records of one card and lets the user report the card lost or lift that
 * report. onCreate reads the card number, type and state from the launching Intent, formats the
 * number, picks the title and footer buttons by state, then starts two record requests through
 * UserHttpManager while a spinner shows. Replies come back as Messages to mHandler, which fills
 * two lists that back two adapters; the tab clicks in onClick swap which adapter the single
 * ListView shows. The footer buttons send the report or lift request, and the success reply closes
 * the activity.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.listener.DioLogListener;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.GsRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.GSCardRechargeRecordAdapter;
import cn.com.ralvivan.usercenter.ui.adapter.GSCardRecordAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

public class GSCardTradeRecordActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.tv_consum_record)
    TextView tvConsumRecord;
    @BindView(R.id.view_consum_record)
    View viewConsumRecord;
    @BindView(R.id.ar_consum_record)
    AutoRelativeLayout arConsumRecord;
    @BindView(R.id.tv_recharge_record)
    TextView tvRechargeRecord;
    @BindView(R.id.view_recharge_record)
    View viewRechargeRecord;
    @BindView(R.id.ar_recharge_record)
    AutoRelativeLayout arRechargeRecord;
    @BindView(R.id.vp_trade_record)
    ListView vpTradeRecord;
    /**
     * Records whose flag is 96 go to rechargeRecord and all others to conSumRecord; each list is
     * handed to one adapter, so they must be filled in place, not replaced, for the adapters to
     * see new rows.
     */
    public ArrayList<GsRecordBean> conSumRecord = new ArrayList<>();
    public ArrayList<GsRecordBean> rechargeRecord = new ArrayList<>();
    public ArrayList<GsRecordBean> RecordShow = new ArrayList<>();
    /**
     * Created in onCreate and reused by both footer buttons; every reply case in mHandler
     * dismisses it, whether the reply is an error or a result.
     */
    public ProgressDialog progressDialog;
    public String cardType;
    public String cardNo;
    @BindView(R.id.tv_card_gsnum)
    TextView tv_card_gsnum;
    GSCardRecordAdapter cardRecordAdapter;
    GSCardRechargeRecordAdapter cardRechargeRecordAdapter;
    private UserHttpManager manager;
    private CheckBox login_protocol_check;
    private UserSp sp;
    /**
     * Card state from the Intent: "1" or "3" enables reporting and "2" enables lifting; it also
     * picks the success text after a request.
     */
    private String cardState;
    public String from;

    /**
     * Built without a Looper, so it binds to the thread that constructs the activity, the main
     * thread; UserHttpManager is given this handler, so list and dialog updates from its replies
     * run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // String concatenation turns any obj into text, so a null obj shows as "null"
                    // instead of throwing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
                case RequestConstant.GS_CARD_RECORD:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The record reply carries the parsed list in obj; splitRecords appends
                    // without clearing, so a second reply of this kind adds its rows to those
                    // already shown.
                    ArrayList<GsRecordBean> records = (ArrayList<GsRecordBean>) msg.obj;
                    splitRecords(records);
                    break;
                case RequestConstant.GS_APPLYCARDGO:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String resultText;
                    // cardState never changes on this screen, so a "2" card can only have sent the
                    // lift request and any other state the report request.
                    if ("2".equals(cardState)) {
                        resultText = "解挂成功";
                    } else {
                        resultText = "挂失成功";
                    }
                    // Confirming dismisses the dialog and finishes the activity; the screen is not
                    // redrawn with the new state.
                    showResultAndDosomething(GSCardTradeRecordActivity.this, resultText, new DioLogListener() {
                        @Override
                        public void doSomething(AlertDialog dialog_do) {
                            dialog_do.dismiss();
                            finish();
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Sorts each record by its flag into one of the two adapter lists; a null list leaves both
     * unchanged. For example, flags 96, 12, 96 put two records in rechargeRecord and one in
     * conSumRecord. Both adapters are told to redraw after each record, so whichever one the
     * ListView holds shows the new rows.
     */
    private void splitRecords(ArrayList<GsRecordBean> records) {
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                GsRecordBean record = records.get(i);
                if (96 == record.getFlag()) {
                    rechargeRecord.add(record);
                } else {
                    conSumRecord.add(record);
                }
                cardRecordAdapter.notifyDataSetChanged();
                cardRechargeRecordAdapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gs_cardtraderecord);
        ButterKnife.bind(this);
        // UserSp supplies the user name and id number sent with the report and lift requests.
        sp = new UserSp(this);
        Intent intent = getIntent();
        // cardNo and cardState are dereferenced below, so the launching Intent must carry both
        // extras.
        cardNo = intent.getStringExtra("cardNo");
        // Inserts a space before every fourth character after the first: "1234567890" gets spaces
        // before indices 4 and 8 and shows as "1234 5678 90".
        char[] bankArray = cardNo.toCharArray();
        String bankString = "";
        for (int i = 0; i < bankArray.length; i++) {
            if (i % 4 == 0 && i > 0) {
                bankString = bankString + " ";
            }
            bankString = bankString + bankArray[i];
        }
        tv_card_gsnum.setText("卡号：" + bankString);
        cardType = intent.getStringExtra("cardType");
        cardState = intent.getStringExtra("cardState");
        from = getIntent().getStringExtra("from");

        if (cardState.equals("1") || cardState.equals("3")) {
            titleTxt.setText("卡片挂失");
        } else {
            titleTxt.setText("卡片解挂");
        }

        // The manager must exist before the requests below and before initFootView, whose buttons
        // call it.
        manager = new UserHttpManager(this, this.mHandler);
        // Each adapter is given the list that splitRecords fills later; the consumption adapter is
        // shown first to match the default tab.
        cardRecordAdapter = new GSCardRecordAdapter(this, conSumRecord, cardNo);
        cardRechargeRecordAdapter = new GSCardRechargeRecordAdapter(this, rechargeRecord, cardNo);
        vpTradeRecord.setAdapter(cardRecordAdapter);

        // progressDialog is still null on a fresh activity, so the first branch builds a
        // non-cancelable spinner; it stays up until mHandler gets a reply.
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
        // Two record requests are started; the first reply that reaches mHandler dismisses the
        // spinner.
        manager.gsCardRecordTrade(cardNo);
        //查询挂失记录
        manager.gsCardRecordQuery(cardNo);
        initFootView();
    }

    /**
     * Inflates the footer holding the agreement checkbox and the report and lift buttons, shows
     * only the controls that fit cardState, wires their clicks and appends the footer to the
     * ListView.
     */
    public void initFootView() {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_gs_bottom, null);
        Button tv_gs_go = (Button) view.findViewById(R.id.tv_gs_go);//挂失
        Button tv_gs_out = (Button) view.findViewById(R.id.tv_gs_out);//解挂
        LinearLayout gs_word = (LinearLayout) view.findViewById(R.id.gs_word);
        LinearLayout jg_word = (LinearLayout) view.findViewById(R.id.jg_word);
        login_protocol_check = (CheckBox) view.findViewById(R.id.check_gs);
        TextView login_protocol = (TextView) view.findViewById(R.id.login_protocol);
        // States "1" and "3" show the report button, its wording, the checkbox and a clickable
        // orange agreement link; any other state shows only the lift button and its wording.
        if (cardState.equals("1") || cardState.equals("3")) {
            tv_gs_out.setVisibility(View.GONE);
            gs_word.setVisibility(View.VISIBLE);
            jg_word.setVisibility(View.GONE);
            login_protocol_check.setVisibility(View.VISIBLE);
            login_protocol.setClickable(true);
            login_protocol.setEnabled(true);
            login_protocol.setTextColor(getResources().getColor(R.color.orange));
        } else {
            tv_gs_go.setVisibility(View.GONE);
            gs_word.setVisibility(View.GONE);
            jg_word.setVisibility(View.VISIBLE);
        }
        // Opens the agreement in a dialog; its agree and disagree choices set the checkbox, which
        // the report button checks before sending.
        login_protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GSCardTradeRecordActivity.this);
                final AlertDialog dialog = builder.create();
                // show() comes before setContentView, because showing the AlertDialog builds its
                // default content, which would replace a view set earlier.
                dialog.show();
                View noticeView = LayoutInflater.from(GSCardTradeRecordActivity.this).inflate(R.layout.opendialog, null);
                Window window = dialog.getWindow();
                window.setContentView(noticeView);// 为确认框设置内容
                WebView webView = (WebView) noticeView.findViewById(R.id.webView);
                // The agreement page is loaded from the server base URL that RequestConst returns.
                webView.loadUrl(RequestConst.getURL()+"/upload/news/static/guashi.html");
                TextView cancelTv = (TextView) noticeView.findViewById(R.id.cancelTxt);//不同意
                TextView registerTv = (TextView) noticeView.findViewById(R.id.registerTxt);//同意
                TextView textTitle = (TextView) noticeView.findViewById(R.id.tv_title);
                View v_titleline = noticeView.findViewById(R.id.v_titleline);
                textTitle.setText("《挂失业务须知》");
                textTitle.setTextColor(Color.parseColor("#343434"));
                registerTv.setTextColor(getResources().getColor(R.color.orange));
                v_titleline.setVisibility(View.GONE);
                cancelTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        login_protocol_check.setChecked(false);
                    }
                });
                registerTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                        login_protocol_check.setChecked(true);
                    }
                });
            }
        });
        tv_gs_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: agreement ticked, then a reportable state "1" or "3"; only
                // then is the spinner shown and the request sent with code "10". The reply arrives
                // in mHandler as GS_APPLYCARDGO.
                if (login_protocol_check.isChecked() == false) {
                    showResult("请先阅读协议，并勾选");
                } else if (!"1".equals(cardState) && !"3".equals(cardState)) {
                    showResult("该卡不能挂失");
                } else {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(GSCardTradeRecordActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("正在处理，请稍等...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else {
                        progressDialog.setMessage("正在处理，请稍等...");
                        progressDialog.show();
                    }
                    manager.GsApplyCardGo(cardNo, sp.getUsername(), sp.getIdnum(), cardType, "10");
                }
            }
        });

        tv_gs_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Lifting needs no agreement, only state "2"; the request differs from reporting
                // only in the code "11".
                if (!"2".equals(cardState)) {
                    showResult("该卡不能解挂");
                } else {
                    if (progressDialog == null) {
                        progressDialog = new ProgressDialog(GSCardTradeRecordActivity.this);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setMessage("正在处理，请稍等...");
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                    } else {
                        progressDialog.setMessage("正在处理，请稍等...");
                        progressDialog.show();
                    }
                    manager.GsApplyCardGo(cardNo, sp.getUsername(), sp.getIdnum(), cardType, "11");
                }
            }
        });
        login_protocol_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (login_protocol_check.isChecked() == true) {
                    login_protocol_check.setChecked(true);
                } else {
                    login_protocol_check.setChecked(false);
                }
            }
        });
        // The footer belongs to the ListView rather than to an adapter, so it stays below the list
        // when onClick swaps adapters.
        vpTradeRecord.addFooterView(view);
    }

    /**
     * Handles the back arrow and the two tabs; each tab colours its own label orange and shows its
     * underline, greys and hides the other's, then points the ListView at its adapter. Lists are
     * not fetched again on a switch.
     */
    @OnClick({R.id.backBtn, R.id.ar_consum_record, R.id.ar_recharge_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ar_consum_record:
                tvConsumRecord.setTextColor(getResources().getColor(R.color.orange));
                viewConsumRecord.setVisibility(View.VISIBLE);

                tvRechargeRecord.setTextColor(getResources().getColor(R.color.gray_text));
                viewRechargeRecord.setVisibility(View.GONE);
                vpTradeRecord.setAdapter(cardRecordAdapter);

                break;
            case R.id.ar_recharge_record:
                tvConsumRecord.setTextColor(getResources().getColor(R.color.gray_text));
                viewConsumRecord.setVisibility(View.GONE);

                tvRechargeRecord.setTextColor(getResources().getColor(R.color.orange));
                viewRechargeRecord.setVisibility(View.VISIBLE);
                vpTradeRecord.setAdapter(cardRechargeRecordAdapter);
                break;
            case R.id.backBtn:
                finish();
                break;
            default:
                break;
        }
    }
}
