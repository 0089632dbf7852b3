/*
 * Shows the user's saved locations in two tabs, bike stations and service sites, each with its own
 * LocationCollectionFragment placed in fl_site_container. onCreate gets per-user DAOs keyed by
 * UserSp's user name, loads both lists and opens the bike tab. A tab click resets both headers,
 * highlights the chosen one, sets the two show flags and swaps in that tab's fragment. onResume
 * reloads both lists and hands them to whichever fragment adapter already exists.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.usercenter.ui.fragment.LocationCollectionFragment;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述：地址收藏
 */

public class LocationCollectionActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_text)
    TextView tvTitleText;
    @BindView(R.id.tv_right_title_text)
    TextView tvRightTitleText;
    @BindView(R.id.tv_service_site)
    TextView tvServiceSite;
    @BindView(R.id.view_service_site)
    View viewServiceSite;
    @BindView(R.id.ar_service_site)
    AutoRelativeLayout arServiceSite;
    @BindView(R.id.tv_bike_site)
    TextView tvBikeSite;
    @BindView(R.id.view_bike_site)
    View viewBikeSite;
    @BindView(R.id.ar_bike_site)
    AutoRelativeLayout arBikeSite;
    @BindView(R.id.fl_site_container)
    FrameLayout flSiteContainer;
    /**
     * After initView or any tab click exactly one flag is true, matching the fragment placed in
     * the container.
     */
    public boolean isRentShow = false;
    public boolean isServiceShow = false;
    /**
     * initData and onResume replace both lists with fresh DAO results rather than editing them in
     * place.
     */
    public List<ServiceSite> serviceSites = new ArrayList<>();
    public ArrayList<Station> colStationList = new ArrayList<>();
    private UserSp sp;
    /**
     * Both fragments are created once with the activity and reused on every tab switch, so
     * onResume can reach their adapters.
     */
    private LocationCollectionFragment fragment_bike = new LocationCollectionFragment();
    private LocationCollectionFragment fragment_service = new LocationCollectionFragment();
    private ServiceSiteDaoImp sdi;
    private TstDaoImp tstImp;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationcollection);
        ButterKnife.bind(this);
        sp = new UserSp(this);
        // Both DAOs are scoped to the user name, so sp must be created first.
        sdi = ServiceSiteDaoImp.getInstance(this, sp.getUsername());
        tstImp = TstDaoImp.getInstance(this, sp.getUsername());
        // The lists are loaded before initView commits the first fragment.
        initData();
        initView();
    }

    private void initData() {
        colStationList = tstImp.fetchAll(this, sp.getUsername());
        serviceSites = sdi.fetchAll(this);
    }

    private void initView() {
        tvTitleText.setText("地址收藏");
        tvRightTitleText.setVisibility(View.GONE);
        // Both headers are grayed first and then the bike header is highlighted, which makes bike
        // the default tab.
        hideAllView();
        tvBikeSite.setTextColor(getResources().getColor(R.color.orange));
        viewBikeSite.setVisibility(View.VISIBLE);
        isRentShow = true;
        updateFragment(fragment_bike, "", false);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first start fetches each list twice, and
        // later resumes reload what the DAOs hold. An adapter stays null until its fragment builds
        // it, and only existing adapters get the new list.
        if (tstImp != null) {
            colStationList = tstImp.fetchAll(LocationCollectionActivity.this, sp.getUsername());//刷新
            if (fragment_bike.mAdapter != null)
                fragment_bike.mAdapter.setServiceSites(colStationList);
        }
        if (sdi != null) {
            serviceSites = sdi.fetchAll(LocationCollectionActivity.this);//刷新
            if (fragment_service.serviceAdapter != null)
                fragment_service.serviceAdapter.setServiceSites(serviceSites);
        }
    }

    @OnClick({R.id.ar_service_site, R.id.ar_bike_site, R.id.iv_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ar_service_site:
                hideAllView();
                isRentShow = false;
                isServiceShow = true;
                tvServiceSite.setTextColor(getResources().getColor(R.color.orange));
                viewServiceSite.setVisibility(View.VISIBLE);
                updateFragment(fragment_service, "", false);

                break;
            case R.id.ar_bike_site:
                hideAllView();
                isRentShow = true;
                isServiceShow = false;
                tvBikeSite.setTextColor(getResources().getColor(R.color.orange));
                viewBikeSite.setVisibility(View.VISIBLE);
                updateFragment(fragment_bike, "", false);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Uses replace, so the container holds one fragment at a time. Every call here passes an empty
     * tag and false, so tab switches add no back-stack entries.
     */
    private void updateFragment(Fragment fragment, String tag, boolean addToBackStack) {
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_site_container, fragment, tag);
        if (addToBackStack) {
            fragmentTransaction.addToBackStack(null);
        }
        fragmentTransaction.commit();
    }

    /**
     * Resets both tabs to gray text with a hidden underline; callers then highlight one tab.
     */
    private void hideAllView() {
        tvServiceSite.setTextColor(getResources().getColor(R.color.gray_text));
        viewServiceSite.setVisibility(View.INVISIBLE);
        tvBikeSite.setTextColor(getResources().getColor(R.color.gray_text));
        viewBikeSite.setVisibility(View.INVISIBLE);
    }

}
