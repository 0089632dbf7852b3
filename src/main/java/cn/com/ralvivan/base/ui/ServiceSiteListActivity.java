/*
 * Lists the logged-in user's saved service sites. Tapping a row asks the server for that site's
 * details and then opens NetStationDetailActivity. The tap handler keeps the tapped list in
 * requestSites and passes the row position to getNetStationDetail. The reply arrives on mHandler,
 * which looks up that position in requestSites and copies the stored address onto the fetched
 * site. A non-cancellable spinner covers the screen from the request until the reply or a server
 * error.
 */
package cn.com.ralvivan.base.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.biz.PublicHttpManager;
import cn.com.ralvivan.base.constant.BillboardConstant;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.usercenter.ui.adapter.ServiceSiteListAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.List;

public class ServiceSiteListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.lv_servicesite)
    ListView lvServicesite;
    private UserSp sp;
    private ServiceSiteDaoImp sdi;
    private List<ServiceSite> serviceSites;
    private List<ServiceSite> requestSites;
    private PublicHttpManager manager;
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_servicesite_list);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        // Results of requests made through manager are delivered as messages to mHandler.
        manager = new PublicHttpManager(this, mHandler);
        initData();
        initView();
    }

    private void initData() {
        serviceSites = sdi.fetchAll(this);
    }

    private void initView() {
        tvTitleText.setText("站点列表");
        tvRightTitleText.setVisibility(View.GONE);
        ServiceSiteListAdapter adapter = new ServiceSiteListAdapter(this, serviceSites);
        lvServicesite.setAdapter(adapter);
        lvServicesite.setDividerHeight(0);
        lvServicesite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                String stationName = serviceSites.get(position).getServiceSiteName();
                // mHandler indexes requestSites with the position returned by the server, so this
                // keeps the lookup on the list that was actually tapped.
                requestSites = serviceSites;
                manager.getNetStationDetail(stationName, position);
                // The dialog is created once and reused. Because back cannot cancel it, only a
                // handler message hides it.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(ServiceSiteListActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);//按返回键不取消
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sdi != null) {
            // The list is reloaded on every return, so favourites removed or added elsewhere show
            // up. This replaces serviceSites; a position from an earlier tap still indexes the
            // list it was tapped in.
            serviceSites = sdi.fetchAll(this);
            ServiceSiteListAdapter adapter = new ServiceSiteListAdapter(this, serviceSites);
            lvServicesite.setAdapter(adapter);
            lvServicesite.setDividerHeight(0);
        }
    }

    /**
     * Runs on the thread that created the activity. Both cases dismiss the spinner before doing
     * anything else.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case BillboardConstant.MSG_SERVER_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Appending "" turns the message object into text, giving "null" if none was
                    // sent.
                    showResult(msg.obj + "");
                    break;


                // 网点详情返回
                case BillboardConstant.GET_NETSTATION_DETAIL:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // site.getPosition() must equal the position passed to getNetStationDetail for
                    // this lookup to find the tapped row. The fetched site takes the saved address
                    // and is passed on under "site".
                    ServiceSite site = (ServiceSite) msg.obj;
                    ServiceSite requestedSite = requestSites.get(site.getPosition());
                    site.setServiceSiteAddr(requestedSite.getServiceSiteAddr());
                    Intent intent = new Intent(ServiceSiteListActivity.this, NetStationDetailActivity.class);
                    intent.putExtra("site", site);
                    startActivity(intent);
                    break;
            }
        }
    };

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
