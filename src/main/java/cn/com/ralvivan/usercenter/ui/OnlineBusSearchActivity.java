/*
 * Lets the user search bus lines by name and lists the matching lines. A TextWatcher keeps
 * ed_value equal to the trimmed input, and the search button sends that value through
 * UserHttpManager while a non-cancelable dialog is shown. mHandler receives the reply by msg.what,
 * refilling listAll and setting a new adapter on success, or showing the reply text on failure.
 * The destroyed flag and the message purge in onDestroy keep replies that arrive later from
 * touching views.
 */
package cn.com.ralvivan.usercenter.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.OnlineBusSearchAdpter;
import cn.com.ralvivan.usercenter.ui.view.DialogActivity;
import cn.com.ralvivan.usercenter.ui.view.SearchEditText;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;

//在线公交搜索
public class OnlineBusSearchActivity extends BaseActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.activity_main_input_edittext)
    SearchEditText searchView;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.busopen_Lv)
    ListView listView;
    @BindView(R.id.search_onlinebus)
    Button search_onlinebus;

    UserSp sp;
    UserHttpManager manager;
    private DialogActivity progressDialog;
    /**
     * Set only in onDestroy and checked first in handleMessage, so any reply handled after
     * destruction is ignored.
     */
    private boolean destroyed = false;
    /**
     * Always the trimmed text or ""; a search with no text sends "" as is.
     */
    private String ed_value = "";
    /**
     * One list reused for every reply: cleared, then refilled.
     */
    private ArrayList<BusLineOpenBean> listAll = new ArrayList<BusLineOpenBean>();
    OnlineBusSearchAdpter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlinebus_search);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        setListener();
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        // Drops messages already queued on mHandler; the destroyed flag covers any posted after
        // this point.
        mHandler.removeCallbacksAndMessages(null);
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        super.onDestroy();
    }

    public void setListener() {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that StringUtils2.isNull does not treat as empty is trimmed, for example "
                // 12 " becomes "12"; anything else resets the value to "".
                if (!StringUtils2.isNull(s)) {
                    ed_value = s.toString().trim();
                } else {
                    ed_value = "";
                }
            }
        });
    }

    @OnClick({R.id.backBtn, R.id.search_onlinebus})

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.search_onlinebus:
               // Sends the value as it stands at click time; the reply arrives as
               // ONLINEBUSNAMELIST.
               manager.OnlineBusNameList(ed_value);
                if (progressDialog == null) {
                    progressDialog = new DialogActivity(this);
                    progressDialog.setMessage("请稍后...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("请稍后...");
                    progressDialog.show();
                }
                break;
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (destroyed) {
                return;
            }
            int what = msg.what;
            switch (what) {
                case RequestConstant.ONLINEBUSNAMELIST:// 公交线路列表
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (listAll != null) {
                        listAll.clear();
                    }
                    ArrayList<BusLineOpenBean> list = (ArrayList<BusLineOpenBean>) msg.obj;
                    // An empty reply leaves listAll empty, so the list shows no rows.
                    if (list.size() > 0) {
                        listAll.addAll(list);
                    }
                    // A new adapter is built over the same listAll on each reply.
                    mAdapter = new OnlineBusSearchAdpter(OnlineBusSearchActivity.this,listAll);
                    listView.setAdapter(mAdapter);
                    break;
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Prefixing with "" turns a null msg.obj into the text "null" instead of
                    // failing.
                    String errMsg = "" + msg.obj;
                    showResult(errMsg);
                    break;
            }
        }
    };
}
