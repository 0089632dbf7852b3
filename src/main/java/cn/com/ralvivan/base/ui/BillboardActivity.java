/*
 * Shows a paged list with three tabs, each tied to a type code ("00", "01", "02") and its own list
 * of InfoBean items. Checking a tab clears all three lists, points a new PublicHttpManager at a
 * fresh tabHandler, sets type and the page counter, and then starts a refresh. Pull-down reloads
 * from page 1, while pull-up or a tap on the list footer fetches the page in currentNumber.
 * Replies reach mHandler, which clears the loading flag, advances the page when results come back,
 * and appends them to the current tab's list before passing that list to the adapter. Tapping an
 * item opens its details in a web view by info id.
 */
package cn.com.ralvivan.base.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.ui.adapter.BillboardNewAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class BillboardActivity extends BaseActivity implements AdapterView.OnItemClickListener {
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
    private PublicHttpManager manager;
    private Handler tabHandler;
    private BillboardNewAdapter adapter;
    /**
     * Next page to request, counting from 1. It is reset to 1 on a tab change and on pull-down,
     * and advanced only when a page comes back non-empty.
     */
    private int currentNumber = 1;
    /**
     * True from sending a page request until mHandler receives its reply or an error. Only the
     * footer tap checks it.
     */
    private boolean loading;
    /**
     * Type code of the selected tab. It decides which list receives results and which list an item
     * click reads.
     */
    private String type;
    private static final String TAG = "BillboardActivity";
    private ArrayList<InfoBean> infoList_notice = new ArrayList<>();
    private ArrayList<InfoBean> infoList_infor = new ArrayList<>();
    private ArrayList<InfoBean> infoList_media = new ArrayList<>();

    /**
     * Called after every reply with the current tab's list. Only the first call builds the
     * adapter; later calls just hand the existing adapter the list to show, which is a different
     * list object after a tab switch.
     */
    private void setAdapter(ArrayList<InfoBean> infoList) {
        View layout = LayoutInflater.from(this).inflate(R.layout.listview_footer, null);
        layout.setBackgroundColor(Color.parseColor("#ffffff"));
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A footer tap loads the next page of the currently selected tab, the same as
                // pull-up. It is ignored while a page request is still pending.
                if (loading) {
                    return;
                }
                loading = true;
                manager.queryBillboardList("01", currentNumber + "", type);
            }
        });
        // The footer is attached only here, together with the adapter, so the list never gets more
        // than one.
        if (adapter == null) {
            adapter = new BillboardNewAdapter(BillboardActivity.this, infoList);
            billboardLv.setAdapter(adapter);
            billboardLv.getRefreshableView().addFooterView(layout);
            billboardLv.requestFocus();

        } else {
            adapter.setBeanList(infoList);
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BillboardConstant.MSG_SERVER_ERROR:
                    loading = false;
                    if (billboardLv != null) {
                        billboardLv.onRefreshComplete();
                    }

                    // String concatenation accepts a null obj and shows it as "null" instead of
                    // failing.
                    final String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                case BillboardConstant.BILLBOARDLIST_QUERY:
                    loading = false;

                    if (billboardLv != null) {
                        billboardLv.onRefreshComplete();
                    }
                    // obj must be a non-null list, because size() is called on it. Example: a
                    // reply of 10 items for page 1 moves currentNumber to 2, so the next pull-up
                    // asks for page 2. An empty reply leaves the counter as it is, so the same
                    // page is asked for again.
                    ArrayList<InfoBean> addList = (ArrayList<InfoBean>) msg.obj;
                    if (addList.size() > 0) {
                        currentNumber++;
                    }
                    // Results are appended to the list of the selected tab; a reply to a tab left
                    // behind never gets here (see tabHandler).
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

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billboard);
        ButterKnife.bind(this);
        // This manager sends to mHandler directly, but checking the first tab in initView replaces
        // it with one bound to tabHandler.
        manager = new PublicHttpManager(this, mHandler);
        billboardLv.setOnItemClickListener(this);
        initData();
        initView();

    }

    private void initData() {
    }

    private void initView() {
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                LogUtil.e(TAG, "checkId:" + checkId);
                if (billboardLv != null) {
                    billboardLv.onRefreshComplete();
                }
                // removeAll with the list itself empties it. All three tabs' lists are cleared,
                // not only the one being left.
                infoList_notice.removeAll(infoList_notice);
                infoList_infor.removeAll(infoList_infor);
                infoList_media.removeAll(infoList_media);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Each tab sends through its own handler, which passes a reply on only while it is
                // still the current one, so a page still on its way for the tab left behind is
                // dropped.
                tabHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (this == tabHandler) {
                            mHandler.handleMessage(msg);
                        }
                    }
                };
                // Each tab change gets a new manager bound to the new tabHandler. Late replies
                // from the old manager go to the old handler, which drops them.
                manager = new PublicHttpManager(BillboardActivity.this, tabHandler);
                showView(checkId);

            }
        });
        // Checking the first tab fires the listener above at once, so the first tab's type,
        // highlight and delayed refresh are all set up during onCreate.
        rbNotice.setChecked(true);

        LogUtil.e(TAG, "type:" + type);
        // 更改listview的mode
        billboardLv.setMode(PullToRefreshBase.Mode.BOTH);
        //文字颜色
        billboardLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        //设置上拉时的信息
        billboardLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        billboardLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        billboardLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        billboardLv.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        billboardLv.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        billboardLv.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");

        billboardLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 下拉

                currentNumber = 1;
                // Pull-down starts over with page 1 and empty lists, so the reply replaces what
                // was shown instead of extending it.
                infoList_notice.removeAll(infoList_notice);
                infoList_infor.removeAll(infoList_infor);
                infoList_media.removeAll(infoList_media);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                loading = true;
                manager.queryBillboardList("01", currentNumber + "", type);
            }


            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉
                loading = true;
                // Asks for the page after the last non-empty one. For example, after pages 1 and 2
                // both returned items, this requests page 3.
                manager.queryBillboardList("01", currentNumber + "", type);
            }

        });
    }

    /**
     * Runs on every tab check: it resets all tab colours and the page counter, highlights the
     * chosen tab and sets type. The refresh is posted 500 ms later, so it runs after initView has
     * returned and the refresh listener registered there is in place. The pull-down it triggers
     * requests page 1.
     */
    private void showView(int checkId) {
        removeAllView();
        currentNumber = 1;
        switch (checkId) {
            case R.id.rb_notice:
                rbNotice.setBackgroundColor(getResources().getColor(
                        R.color.orange));
                rbNotice.setTextColor(getResources().getColor(R.color.white));
                type = "00";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billboardLv.setRefreshing();
                    }
                }, 500L);
                break;

            case R.id.rb_business_infor:
                rbBusinessInfor.setBackgroundColor(getResources().getColor(
                        R.color.orange));
                rbBusinessInfor.setTextColor(getResources().getColor(R.color.white));
                type = "01";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billboardLv.setRefreshing();
                    }
                }, 500L);
                break;
            case R.id.rb_media_view:
                rbMediaView.setBackgroundColor(getResources().getColor(
                        R.color.orange));
                rbMediaView.setTextColor(getResources().getColor(R.color.white));
                type = "02";
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        billboardLv.setRefreshing();
                    }
                }, 500L);
                break;
        }
    }

    /**
     * Puts all three tab buttons back to their unselected colours, so showView only has to
     * highlight one.
     */
    private void removeAllView() {
        rbNotice.setBackgroundColor(getResources().getColor(R.color.white));
        rbNotice.setTextColor(getResources().getColor(R.color.gray_text));

        rbBusinessInfor.setBackgroundColor(getResources().getColor(R.color.white));
        rbBusinessInfor.setTextColor(getResources().getColor(R.color.gray_text));

        rbMediaView.setBackgroundColor(getResources().getColor(R.color.white));
        rbMediaView.setTextColor(getResources().getColor(R.color.gray_text));

    }

    @OnClick(R.id.backBtn)
    public void onClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String InfoId = "";
        // List positions are one ahead of the list index, so position 1 reads item 0 of the
        // current tab's list.
        if ("00".equals(type)) {
            InfoId = infoList_notice.get(position - 1).getInfoId();
        } else if ("01".equals(type)) {
            InfoId = infoList_infor.get(position - 1).getInfoId();
        } else if ("02".equals(type)) {
            InfoId = infoList_media.get(position - 1).getInfoId();
        }


        // The details page is loaded by info id with the fixed title 详情.
        Intent imageIntent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityInfoIdIntent(this, "详情", InfoId);
        startActivity(imageIntent);
    }
}
