/*
 * Shows a paged, pull-to-refresh list of the user's records. The first load goes through
 * GuZhangHttpManager.UnOnlineQuery with the user id. Its reply reaches mHandler as what 153, with
 * a JSONObject whose "comprehensiveDtos" text fastjson parses into unGaRecordBean rows. Both
 * managers post to the same handler, which routes on msg.what and keeps currentNumber as the next
 * page. Pull gestures send gaRecordQuery through UserHttpManager, using the date and filter
 * fields.
 */
package cn.com.ralvivan.about_cardtradesth;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.guzhangshengbao.biz.GuZhangHttpManager;
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;
import cn.com.ralvivan.usercenter.bean.unGaRecordBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.unGaRecordAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnOnlineFinishTradeActivity extends BaseActivity {
    @BindView(R.id.recordLv)
    PullToRefreshListView recordLv;
    @BindView(R.id.view_background)
    View viewBackground;

    private unGaRecordAdapter mAdapter;
    public String startDate = "20160901";   //开始时间 默认 2016/09/01
    public String endDate = Utils.getCurrentDate();     //结束时间 默认 今日
    public String filter = "";      //过滤条件 默认为空
    private UserHttpManager manager;
    private UserSp sp;
    /**
     * Next page to request. It starts at 1 and rises only after a non-empty page.
     */
    private int currentNumber = 1;
    private List<unGaRecordBean> listShow = new ArrayList<>();
    private ArrayList<GaChooseFindBean> listChoose = new ArrayList<>();
    GuZhangHttpManager guZhangHttpManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unonlinetradefinish);
        // Binding must happen before recordLv is used below.
        ButterKnife.bind(UnOnlineFinishTradeActivity.this);
        if (manager == null) {
            manager = new UserHttpManager(this, mHandler);
        }
        // Sharing mHandler means replies from both managers arrive in one place and are told apart
        // only by msg.what.
        guZhangHttpManager=new GuZhangHttpManager(this,mHandler);
        LogUtil.e("RecordFragment", "onCreateView");
        sp = new UserSp(this);
        // The handler hides this dialog on a reply or on error code 0.
        rotateImageLoadingDialog.show();
        listShow.clear();
        currentNumber = 1;
        // The initial load is keyed by user id, not by username and dates.
        guZhangHttpManager.UnOnlineQuery(sp.getUserId());
        recordLv.setMode(PullToRefreshBase.Mode.BOTH);
        recordLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        recordLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        recordLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        recordLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
        recordLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull down resets to page 1, so the reply replaces the list.
                currentNumber = 1;
                manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull up sends currentNumber, which already names the next unloaded page.
                manager.gaRecordQuery(sp.getUsername(), startDate, endDate, filter, "" + currentNumber);
            }
        });
    }

    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    rotateImageLoadingDialog.hidde();
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // Concatenation turns a null obj into the text "null".
                    String errMsg = msg.obj + "";
                    showEnsureTipDialog(errMsg);
                    break;
                case RequestConstant.GACHOOSEQUERY:
                    rotateImageLoadingDialog.hidde();
                    // The type options list is replaced by the reply's list object.
                    listChoose = (ArrayList<GaChooseFindBean>) msg.obj;
                    break;
                case 153:
                    rotateImageLoadingDialog.hidde();
                    if (recordLv != null) {
                        recordLv.onRefreshComplete();
                    }
                    // optString returns an empty string rather than throwing when the key is
                    // missing.
                    JSONObject jsonObject=(JSONObject)msg.obj;
                    List<unGaRecordBean> list = JSON.parseArray(jsonObject
                            .optString("comprehensiveDtos"),
                            unGaRecordBean.class);
                    // A missing or empty array leaves the page counter unchanged, and on page 1
                    // empties the list. Page 1 replaces the list, and later pages are appended.
                    if (list != null && list.size() > 0) {
                        if (currentNumber == 1) {
                            listShow = list;
                        } else {
                            listShow.addAll(list);
                        }
                        currentNumber++;
                    } else if (currentNumber == 1) {
                        listShow.clear();
                    }
                    setAdapter();
                    break;
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.e("RecordFragment:", "onPause");
        // Only the adapter is dropped, so the next reply builds a new one. The dates and filter
        // are kept.
        mAdapter = null;
    }

    /**
     * Creates and attaches the adapter on first use. Later calls pass the current list to it.
     */
    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new unGaRecordAdapter(this, listShow);
            recordLv.setAdapter(mAdapter);
        } else {
            mAdapter.setList(listShow);
        }
    }

    @OnClick({R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }
    /**
     * 格式化日期
     */
    private String getTextTime(String ts) {
        String year = ts.substring(0, 4);
        String month = ts.substring(4, 6);
        String day = ts.substring(6, 8);
        return year + "." + month + "." + day;
    }

}
