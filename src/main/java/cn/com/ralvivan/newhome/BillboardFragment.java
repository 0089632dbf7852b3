/*
 * Shows a paged billboard list in three tabs (notice, business info, media), each backed by its
 * own InfoBean list and identified by a type code "00", "01" or "02". Switching tabs clears all
 * three lists and recolours the tabs. It also makes a new PublicHttpManager whose handler forwards
 * replies only while it is still the current one, and it triggers a refresh after a short delay.
 * The pull-to-refresh listener requests page currentNumber for the current type. Replies reach
 * mHandler, which appends rows to that tab's list, advances the page when rows came back, and
 * hands the list to the shared adapter. Tapping a row opens a detail page for the row's info id.
 */
package cn.com.ralvivan.newhome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_buscode.fragment.BaseAppFragment;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.ui.MainActivity;
import cn.com.ralvivan.base.ui.adapter.BillboardNewAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class BillboardFragment extends BaseAppFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "BillboardFragment";
    private MainActivity activity;
    private PublicHttpManager manager;
    private BillboardNewAdapter adapter;
    private String type;
    /**
     * Next page to request, starting at 1. It grows only when a reply brings at least one row, so
     * an empty page is asked for again on the next pull-up.
     */
    private int currentNumber = 1;

    /**
     * Only the list for the current type is filled; all three are emptied on every tab switch and
     * every pull-down.
     */
    private ArrayList<InfoBean> infoList_notice = new ArrayList<>();
    private ArrayList<InfoBean> infoList_infor = new ArrayList<>();
    private ArrayList<InfoBean> infoList_media = new ArrayList<>();
    // Handler of the manager for the tab now shown. Replies arriving on an earlier one are dropped.
    private Handler tabHandler;

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.rb_notice)
    RadioButton rbNotice;
    @BindView(R.id.rb_business_infor)
    RadioButton rbBusinessInfor;
    @BindView(R.id.rb_media_view)
    RadioButton rbMediaView;
    @BindView(R.id.billboardLv)
    PullToRefreshListView billboardLv;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_billboard, null);
        ButterKnife.bind(this, view);
        activity = (MainActivity) getActivity();
        // This first manager reports straight to mHandler until showView replaces it with one tied
        // to a per-tab handler.
        manager = new PublicHttpManager(activity, mHandler);
        billboardLv.setOnItemClickListener(this);
        backBtn.setVisibility(View.GONE);
        initData();
        initView();
        return view;
    }

    private void initData() {


    }

    private void initView() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                LogUtil.e(TAG, "checkId:" + checkedId);
                if (null != billboardLv) {
                    billboardLv.onRefreshComplete();
                }
                // Calling removeAll with the list itself as argument empties it. The adapter is
                // notified so the old tab's rows vanish before new ones arrive.
                infoList_notice.removeAll(infoList_notice);
                infoList_infor.removeAll(infoList_infor);
                infoList_media.removeAll(infoList_media);
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                showView(checkedId);
            }
        });

        // When this changes the checked button, it runs the listener above, so the lists are
        // cleared and showView sets type to "00" and starts the first load.
        rbNotice.setChecked(true);
        LogUtil.e(TAG,"type:"+type);

        // BOTH enables pull-down (reload from page 1) and pull-up (load the next page), matching
        // the two callbacks of the listener below.
        billboardLv.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置全局加载文字的颜色
        billboardLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        // 设置上拉加载更多时显示的样式
        billboardLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        billboardLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        billboardLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示
        billboardLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");// 刚上拉时，显示的提示
        billboardLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// 刷新时
        billboardLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");// 上拉达到一定距离时，显示的提示

        billboardLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down is a full reload: the page goes back to 1 and every list is emptied
                // before the first page is requested, so rows are not duplicated.
                currentNumber = 1;
                infoList_notice.removeAll(infoList_notice);
                infoList_infor.removeAll(infoList_infor);
                infoList_media.removeAll(infoList_media);
                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
                manager.queryBillboardList("01", "" + currentNumber, type);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reuses currentNumber as mHandler left it; e.g. after pages 1 and 2 each
                // returned rows, it is 3.
                manager.queryBillboardList("01", "" + currentNumber, type);
            }


        });


    }


    private void showView(int checkedId) {

        // Order matters: the page reset and the new manager must be in place before the delayed
        // refresh sends its query, so the reply is accepted by the new tab handler and counted
        // from page 1.
        removeAllView();
        currentNumber = 1;
        // A fresh manager with a fresh handler for each tab means that replies still in flight for
        // the previous tab arrive on a handler that is no longer tabHandler, and they are dropped.
        manager = new PublicHttpManager(activity, newTabHandler());
        switch (checkedId) {
            case R.id.rb_notice:
                rbNotice.setBackgroundColor(getResources().getColor(R.color.orange));
                rbNotice.setTextColor(getResources().getColor(R.color.white));
                type = "00";

                // No query is sent here. After 500 ms the list enters its refreshing state, and
                // the refresh listener sends the request with the type set just above.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billboardLv.setRefreshing();
                    }
                },500);
                
                break;
            case R.id.rb_business_infor:
                rbBusinessInfor.setBackgroundColor(getResources().getColor(R.color.orange));
                rbBusinessInfor.setTextColor(getResources().getColor(R.color.white));
                type = "01";

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billboardLv.setRefreshing();
                    }
                },500);

                break;
            case R.id.rb_media_view:
                rbMediaView.setBackgroundColor(getResources().getColor(R.color.orange));
                rbMediaView.setTextColor(getResources().getColor(R.color.white));
                type = "02";

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billboardLv.setRefreshing();
                    }
                },500);

                break;
        }
    }

    private Handler newTabHandler() {
        tabHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Compares with the field at delivery time, not at creation, so only the most
                // recently created handler forwards; older ones still receive messages but ignore
                // them.
                if (tabHandler == this) {
                    mHandler.handleMessage(msg);
                }
            }
        };
        return tabHandler;
    }

    private void removeAllView() {
        rbNotice.setBackgroundColor(getResources().getColor(R.color.white));
        rbNotice.setTextColor(getResources().getColor(R.color.gray_text));
        rbBusinessInfor.setBackgroundColor(getResources().getColor(R.color.white));
        rbBusinessInfor.setTextColor(getResources().getColor(R.color.gray_text));
        rbMediaView.setBackgroundColor(getResources().getColor(R.color.white));
        rbMediaView.setTextColor(getResources().getColor(R.color.gray_text));
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // A what of 0 carries an error text in obj; a what of 1 carries an ArrayList of
            // InfoBean for one page.
            switch (msg.what) {
                case 0:

                    if (null != billboardLv) {
                        billboardLv.onRefreshComplete();
                    }
                    // Concatenating with "" turns a null obj into the text "null" instead of
                    // throwing.
                    String errMsg = "" + msg.obj;
                    showEnsureTipDialog(errMsg);


                    break;
                case 1:

                    // The refresh indicator is ended on both failure and success, so the list does
                    // not stay in its loading state.
                    if (null != billboardLv) {
                        billboardLv.onRefreshComplete();
                    }

                    ArrayList<InfoBean> addList = (ArrayList<InfoBean>) msg.obj;
                    // Example: a reply to page 1 with 10 rows moves currentNumber to 2; a later
                    // reply with 0 rows leaves it at 2, so the next pull-up asks for page 2 again.
                    if (addList.size() > 0) {
                        currentNumber ++;
                    }
                    // Only replies to requests made for the tab now shown reach here, so rows go
                    // to that tab's list.
                    if ("00".equals(type)) {
                        infoList_notice.addAll(addList);
                        setAdapter(infoList_notice);
                    } else if ("01".equals(type)) {
                        infoList_infor.addAll(addList);
                        setAdapter(infoList_infor);
                    } else if ("02".equals(type)) {
                        infoList_media.addAll(addList);
                        setAdapter(infoList_media);
                    }
                    break;
            }
        }
    };

    private void setAdapter(ArrayList<InfoBean> infoList) {

        // Tapping the footer loads the next page, like a pull-up. It is attached only together
        // with the first adapter, so it appears once.
        View footer = LayoutInflater.from(activity).inflate(R.layout.listview_footer, null);
        footer.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        manager.queryBillboardList("01", "" + currentNumber, type);
                    }
                }
        );
        // One adapter serves all three tabs; later calls only swap in the current tab's list.
        if (null == adapter) {
            adapter = new BillboardNewAdapter(activity, infoList);
            billboardLv.setAdapter(adapter);
            billboardLv.getRefreshableView().addFooterView(footer);
            billboardLv.requestFocus();
        } else {
            adapter.setBeanList(infoList);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // If type matches none of the codes, infoId stays empty and the page is opened with it.
        String infoId = "";
        if ("00".equals(type)) {
            // Positions are shifted by one relative to the list, so position 1 is index 0. The
            // position is looked up only in the current tab's list.
            infoId = infoList_notice.get(position - 1).getInfoId();
        } else if ("01".equals(type)) {
            infoId = infoList_infor.get(position - 1).getInfoId();
        } else if ("02".equals(type)) {
            infoId = infoList_media.get(position - 1).getInfoId();
        }

        Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityInfoIdIntent(activity, "详情", infoId);
        startActivity(intent);

    }
}
