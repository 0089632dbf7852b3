/*
 * Shows a user's fault report records in a list. onFinishBindView asks GuZhangHttpManager for the
 * records of the stored user ID and passes it mHandler, so results come back as messages. Message
 * 150 carries a JSONObject whose faultRecordList array is parsed with fastjson into
 * ShengBaoJiLuRecordsBean items and handed to showGuZhangRecyclerView. A missing, empty or
 * unparsable array shows the ll_shengbao_no layout instead, and message 0 carries an error text
 * shown in a tip dialog.
 */
package cn.com.ralvivan.guzhangshengbao;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.guzhangshengbao.adpter.GuZhangJILURecyclerViewAdapter;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.guzhangshengbao.entity.ShengBaoJiLuBean;
import cn.com.ralvivan.guzhangshengbao.entity.ShengBaoJiLuRecordsBean;
import cn.com.ralvivan.newbase.utils.CommonUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONObject;

public class GuZhangShengBaoJiLuActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.shengbaojiluRecycleView)
    RecyclerView shengbaojiluRecycleView;
    @BindView(R.id.ll_shengbao_no)
    LinearLayout ll_shengbao_no;

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    /**
     * Holds the most recently parsed records; the adapter keeps the list from the first result and
     * later copies new results into it.
     */
    List<ShengBaoJiLuRecordsBean> recordsBeanslist;
    GuZhangHttpManager guZhangHttpManager;

    GuZhangJILURecyclerViewAdapter guZhangJILURecyclerViewAdapter;

    List<ShengBaoJiLuBean> list;

    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so these
     * messages are handled on the UI thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                // fault record list response
                case 150:
                    // Dismissing first means the loading dialog closes for every outcome below:
                    // list, empty state or exception.
                    cancelLoadingDialog();
                    try {
                        JSONObject jsonObject = (JSONObject) msg.obj;
                        // Both checks must pass. With no key, has() is false; with a key that is
                        // not an array, optJSONArray returns null and length() throws into the
                        // catch block. For example, {"faultRecordList":[]} has length 0 and takes
                        // the else branch.
                        if (jsonObject.has("faultRecordList") && jsonObject.optJSONArray("faultRecordList").length() > 0) {
                            // optString returns the array serialized back to JSON text, which
                            // fastjson then parses into beans.
                            recordsBeanslist = JSON.parseArray(jsonObject.optString("faultRecordList", ""), ShengBaoJiLuRecordsBean.class);
                            showGuZhangRecyclerView(recordsBeanslist);
                        } else {
                            ll_shengbao_no.setVisibility(View.VISIBLE);
                            shengbaojiluRecycleView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // A parse or cast failure is printed and the empty-state layout is shown
                        // instead of the list.
                        e.printStackTrace();
                        ll_shengbao_no.setVisibility(View.VISIBLE);
                        shengbaojiluRecycleView.setVisibility(View.GONE);
                    }

                    break;
                case 0:
                    // String concatenation turns any obj into text, so a null obj shows as "null"
                    // instead of throwing.
                    String errMsg = msg.obj + "";
                    DialogsHelper.showEnsureTipDialog(GuZhangShengBaoJiLuActivity.this, errMsg);
                    break;
            }
        }
    };

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_shengbaojilu);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("申报记录");
        UserSp sp = new UserSp(GuZhangShengBaoJiLuActivity.this);
        guZhangHttpManager = new GuZhangHttpManager(GuZhangShengBaoJiLuActivity.this, mHandler);
        guZhangHttpManager.GuZhangRecordsList(sp.getUserId());
    }

    /**
     * Swaps the empty layout for the list. The first call sets up the layout manager and creates
     * the adapter around records; later calls reuse it through updateDatas, so the setup runs only
     * once.
     */
    private void showGuZhangRecyclerView(List<ShengBaoJiLuRecordsBean> records) {
        ll_shengbao_no.setVisibility(View.GONE);
        shengbaojiluRecycleView.setVisibility(View.VISIBLE);
        if (guZhangJILURecyclerViewAdapter == null) {
            shengbaojiluRecycleView.setLayoutManager(CommonUtil
                    .generateLayoutManager(GuZhangShengBaoJiLuActivity.this, 1));
            shengbaojiluRecycleView.setHasFixedSize(true);
            shengbaojiluRecycleView.setNestedScrollingEnabled(false);
            guZhangJILURecyclerViewAdapter = new GuZhangJILURecyclerViewAdapter(GuZhangShengBaoJiLuActivity.this, records);
            shengbaojiluRecycleView
                    .setAdapter(guZhangJILURecyclerViewAdapter);
        } else {
            guZhangJILURecyclerViewAdapter.updateDatas(records);
        }

    }

    @OnClick({R.id.backBtn})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.backBtn:
                finish();
                break;
        }
    }


}
