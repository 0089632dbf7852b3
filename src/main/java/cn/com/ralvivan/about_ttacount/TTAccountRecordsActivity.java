/*
 * Lists deposit and withdrawal records in a RecyclerView and opens a record's detail by its trace
 * number. onFinishBindView attaches an adapter over the shared gaRecordBeans list and calls
 * manager.Test1Dialog. A TESTVALUE1 message reaching mHandler is turned into GaRecordBean rows,
 * and the adapter is handed the list again. The deposit and withdraw buttons pass "02" or "01"
 * with the user id to manager.TestDialog, and initValue with SetValue appends fixed sample rows to
 * the same list.
 */
package cn.com.ralvivan.about_ttacount;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_ttacount.adpter.TTAccountRecordsAdapter;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.newbase.utils.CommonUtil;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TTAccountRecordsActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;

    @BindView(R.id.rv_ttrecords)
    RecyclerView rv_ttrecords;
    @BindView(R.id.pageRightTextButton1)
    TextView pageRightTextButton1;
    @BindView(R.id.tv_golden)
    TextView tv_golden;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    TTAccountRecordsAdapter ttAccountRecordsAdapter;
    UserSp sp;
    UserHttpManager manager;
    private String urlTitle = "";


    /**
     * The single list behind the adapter; both parsed rows and sample rows are appended to it.
     */
    private ArrayList<GaRecordBean> gaRecordBeans = new ArrayList<>();

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            try {
                // Expects msg.obj to be a JSONObject holding body.items as an array. A missing key
                // or wrong type throws, and the catch below drops the rest of the reply: rows
                // already appended stay, but the adapter is not refreshed.
                if (msg.what == RequestConstant.TESTVALUE1 && msg.obj != null) {
                    JSONObject reply = (JSONObject) msg.obj;
                    JSONObject body = reply.getJSONObject("body");

                    JSONArray jsonArray = body.getJSONArray("items");
                    // Each field is copied only when its key exists and StringUtils2.isNull
                    // rejects its value, so an absent field leaves that bean field unset instead
                    // of failing the row.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject result = jsonArray.getJSONObject(i);
                        GaRecordBean gaRecordBean = new GaRecordBean();
                        if (result.has("transFlag") && !StringUtils2.isNull(result.getString("transFlag"))) {
                            String transFlag = result.getString("transFlag");//      方向：0：支出，1：存入
                            // Any transFlag other than "0" or "1" leaves the trade type unset.
                            if ("0".equals(transFlag)) {
                                gaRecordBean.setTradeType("出金");

                            } else if ("1".equals(transFlag)) {
                                gaRecordBean.setTradeType("入金");
                            }
                        }

                        if (result.has("tradeDate") && !StringUtils2.isNull(result.getString("tradeDate"))) {
                            String tradeDate = result.getString("tradeDate");//    交易日期
                            gaRecordBean.setTradeTime(tradeDate);

                        }

                        if (result.has("amount") && !StringUtils2.isNull(result.getString("amount"))) {
                            String amount = result.getString("amount");//    交易金额
                            // The amount carries a one-character sign at the end, e.g. "500+"
                            // gives plus "+" and amt "500", and "0050-" gives "-" and "50". A
                            // non-integer body such as "12.50+", or a bare "+", leaves amt unset,
                            // and the row shows no amount.
                            String plus = amount.substring(amount.length() - 1, amount.length());//截取金额的最后一位（正负号）
                            String amt = amount.substring(0, amount.length() - 1);//截取正负号
                            gaRecordBean.setPlus(plus);
                            try {
                                gaRecordBean.setAmt("" + Integer.parseInt(amt));
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }

                        }

                        // The key is read as "TraceNo" with a capital T; a row without it carries
                        // no trace number to the detail screen.
                        if (result.has("TraceNo") && !StringUtils2.isNull(result.getString("TraceNo"))) {
                            String traceNo = result.getString("TraceNo");//    追踪号
                            gaRecordBean.setTranceNo(traceNo);

                        }
                        //交易状态
                        if (result.has("tradeStatus") && !StringUtils2.isNull(result.getString("tradeStatus"))) {
                            String tradeStatus = result.getString("tradeStatus");//    交易状态:   未明 ，交易成功
                            // Codes "0" to "3" map to 未明, 提交成功, 提交失败 and 交易成功; any other code
                            // leaves the status unset.
                            if ("0".equals(tradeStatus)) {
                                gaRecordBean.setTradeStatus("未明");

                            } else if ("1".equals(tradeStatus)) {
                                gaRecordBean.setTradeStatus("提交成功");
                            } else if ("2".equals(tradeStatus)) {
                                gaRecordBean.setTradeStatus("提交失败");
                            } else if ("3".equals(tradeStatus)) {
                                gaRecordBean.setTradeStatus("交易成功");
                            }
                        }
                        // Rows are appended without clearing the list first, so a second reply
                        // adds its items after those of the first.
                        gaRecordBeans.add(gaRecordBean);
                    }

                    showTTRecordsRecyclerView(gaRecordBeans);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_ttrecords);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("中银宁波市民卡");
        pageRightTextButton1.setText("管理");
        sp = new UserSp(this);
        // Binds an adapter over the still-empty list before calling the manager, so the
        // RecyclerView already has one when a reply arrives.
        showTTRecordsRecyclerView(gaRecordBeans);

        manager = new UserHttpManager(TTAccountRecordsActivity.this, mHandler);
        manager.Test1Dialog();

    }


    /**
     * The first call sets the layout manager from CommonUtil, creates the adapter and attaches the
     * click listener; later calls hand the list to setList. Both branches use the gaRecordBeans
     * field rather than the parameter, and the shown callers pass that same field.
     */
    private void showTTRecordsRecyclerView(ArrayList<GaRecordBean> gaRecordBeanArrayList) {
        if (ttAccountRecordsAdapter == null) {
            rv_ttrecords.setLayoutManager(CommonUtil.generateLayoutManager(this, 1));
            rv_ttrecords.setHasFixedSize(true);
            rv_ttrecords.setNestedScrollingEnabled(false);
            ttAccountRecordsAdapter = new TTAccountRecordsAdapter(gaRecordBeans, this);
            ttAccountRecordsAdapter.setOnJumpClickListener(onJumpClickListener);
            rv_ttrecords.setAdapter(ttAccountRecordsAdapter);

        } else {
            ttAccountRecordsAdapter.setList(gaRecordBeans);
        }
    }

    /**
     * Opens the detail screen with the tapped row's trace number as the "traceNo" extra.
     */
    TTAccountRecordsAdapter.OnJumpClickListener onJumpClickListener = new TTAccountRecordsAdapter.OnJumpClickListener() {
        @Override
        public void onClick(GaRecordBean bean) {
            Intent intent = new Intent(TTAccountRecordsActivity.this, TTAccountRecordsDetailActivity.class);
            intent.putExtra("traceNo", bean.getTranceNo());
            startActivity(intent);
        }
    };

    //伪造数据
    public void initValue() {
       // Appends five rows in the order 0, 1, 1, 0, 1: two 冲正 rows marked "+" and three 贴卡扣款 rows
       // marked "-", each worth 500.
       SetValue(0);
       SetValue(1);
       SetValue(1);
       SetValue(0);
       SetValue(1);
    }

    /**
     * type 0 gives capital_discharge "05", 冲正 and "+"; any other value gives "06", 贴卡扣款 and "-".
     * Every row gets amount 500, status 交易成功 and the same fixed trade time.
     */
    public void SetValue(int type){
        GaRecordBean gaRecordBean = new GaRecordBean();
        gaRecordBean.setAmt("500");
        if (type == 0){
            gaRecordBean.setCapital_discharge("05");
            gaRecordBean.setTradeType("冲正");
            gaRecordBean.setPlus("+");
        }else {
            gaRecordBean.setCapital_discharge("06");
            gaRecordBean.setTradeType("贴卡扣款");
            gaRecordBean.setPlus("-");
        }

        gaRecordBean.setTradeStatus("交易成功");
        gaRecordBean.setTradeTime("20191106152450");

        gaRecordBeans.add(gaRecordBean);
    }

    /**
     * The management button only shows a toast. The deposit and withdraw buttons set urlTitle and
     * pass code "02" or "01", with the stored user id, to manager.TestDialog.
     */
    @OnClick({R.id.pageRightTextButton1, R.id.tv_golden, R.id.tv_withdraw})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.pageRightTextButton1:
                Toast.makeText(this, "这里是管理按钮", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_golden:
                urlTitle = "入金";
                manager.TestDialog("02", sp.getUserId());
                break;
            case R.id.tv_withdraw:
                urlTitle = "出金";
                manager.TestDialog("01", sp.getUserId());
                break;
            default:
                break;
        }


    }


}
