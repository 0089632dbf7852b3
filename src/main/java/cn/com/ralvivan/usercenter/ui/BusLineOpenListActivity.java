/*
 * Loads the list of opened bus lines once, when the page is bound, and lets the user filter it by
 * typing. listAll holds the full list and listShow holds what is displayed. The adapter is built
 * over listShow, so filtering edits that list in place and calls notifyDataSetChanged instead of
 * creating a new adapter. The reply arrives on mHandler, which also dismisses the loading dialog
 * shown before the request.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.BusLineOpenListAdpter;
import cn.com.ralvivan.usercenter.ui.view.SearchEditText;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;

public class BusLineOpenListActivity extends NBSMKPageBaseActivity {
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.titleLay)
    RelativeLayout titleLay;
    @BindView(R.id.activity_main_input_edittext)
    SearchEditText searchView;
    @BindView(R.id.busopen_Lv)
    ListView listView;

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this,  R.layout.activity_buslineopenlist);
    }
    UserSp sp;
    UserHttpManager manager;
    BusLineOpenListAdpter mAdapter;

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("开通线路");
        sp = new UserSp(BusLineOpenListActivity.this);
        manager = new UserHttpManager(BusLineOpenListActivity.this,mHandler);

        // The dialog stays up until the list reply reaches mHandler.
        showLoadingDialog();
        manager.getSearchBusOpenList();

        setListener();

    }
    /**
     * listAll keeps every line from the reply, and listShow is the list the adapter reads and the
     * user sees.
     */
    private ArrayList<BusLineOpenBean> listAll = new ArrayList<BusLineOpenBean>();
    private ArrayList<BusLineOpenBean> listShow = new ArrayList<BusLineOpenBean>();

    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.BUSCODEOPENLIST:	//获取开通线路列表，并显示
                    cancelLoadingDialog();
                    if (listAll != null) {
                        listAll.clear();
                    }
                    ArrayList<BusLineOpenBean> list = (ArrayList<BusLineOpenBean>) msg.obj;
                    // On the first reply, an empty list leaves both lists empty, but an adapter is
                    // still installed, so the list shows nothing.
                    if (list.size() > 0) {
                        listAll.addAll(list);
                        listShow.addAll(list);
                    }
                    // The adapter wraps listShow itself, which is why the filter below changes
                    // that list instead of replacing it.
                    mAdapter = new BusLineOpenListAdpter(BusLineOpenListActivity.this, listShow);
                    listView.setAdapter(mAdapter);
                    break;

            }
        }


    };
    public void setListener() {
        //根据输入内容过滤列表
        searchView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the search text restores the full list.
                if (StringUtils2.isNull(s)) {
                    listShow.clear();
                    listShow.addAll(listAll);
                    mAdapter.notifyDataSetChanged();
                } else {
                    //按照条件模糊查询结果集
                    listShow.clear();
                    for (int i = 0; i < listAll.size(); i++) {
                        BusLineOpenBean bean = listAll.get(i);
                        // Matching is a plain, case-sensitive substring test on the line name; for
                        // example, typing "1" keeps every name that contains the digit 1.
                        if (bean.getBusLineName().contains(s)) {
                            listShow.add(bean);
                        }
                    }
                    mAdapter.notifyDataSetChanged();

                }
            }
        });

    }

}
