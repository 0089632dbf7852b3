/*
 * Lists service sites in a ListView, with collected sites placed first. getNewList merges the raw
 * site list with the collected list into siteListShow and gives each entry an index from its
 * position in the raw list. getView turns that index into a letter prefix and shows the name,
 * address, distance and stop-service label. It shows the collected marker only when
 * SqApplication.ISLOGIN is 2 and the DAO exists. The DAO is created only if ISLOGIN is 2 when the
 * adapter is constructed.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.db.ServiceSiteDaoImp;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.entity.ServiceSiteShow;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能说明:网点列表适配</p>
 */
public class NetStationListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ServiceSiteShow> siteListShow;
    /**
     * Stays null unless ISLOGIN was 2 at construction, and getView checks for that.
     */
    private ServiceSiteDaoImp sdi;

    public NetStationListAdapter(List<ServiceSite> siteList, Context context,
                                 ArrayList<ServiceSiteShow> siteListCollect) {
        super();
        this.context = context;

        getNewList(siteList, siteListCollect);
        if (SqApplication.ISLOGIN == 2) {
            UserSp sp = new UserSp(context);
            sdi = ServiceSiteDaoImp.getInstance(context, sp.getUsername());
        }
    }

    /**
     * Each site gets a wrapper carrying index i. A collected entry with the same id instead takes
     * index i and the site's address, and the wrapper is dropped. Example: sites S0, S1, S2 with
     * collected S2 give collected S2 (index 2), then S0 (0) and S1 (1), labelled C, A and B.
     */
    public void getNewList(List<ServiceSite> siteList, ArrayList<ServiceSiteShow> siteListCollect) {
        ArrayList<ServiceSiteShow> siteListShow = new ArrayList<ServiceSiteShow>();
        for (int i = 0; i < siteList.size(); i++) {
            String stationCode = siteList.get(i).getServiceSiteId();
            ServiceSiteShow show = new ServiceSiteShow(siteList.get(i), i);
            siteListShow.add(show);
            if (siteListCollect != null) {
                for (int j = 0; j < siteListCollect.size(); j++) {
                    if (stationCode.equals(siteListCollect.get(j).getServiceSiteId())) {
                        siteListCollect.get(j).setIndex(i);
                        siteListCollect.get(j).setServiceSiteAddr(siteList.get(i).getServiceSiteAddr());
                        // A second collected entry with the same id is also updated; the repeated
                        // remove finds nothing and leaves the list as it is.
                        siteListShow.remove(show);
                    }
                }
            }
        }
        // Without a collected list, the wrappers are shown in raw order.
        if (siteListCollect == null) {
            this.siteListShow = siteListShow;
            return;
        }
        // The passed collected list itself is extended and becomes the adapter's list. Collected
        // entries that matched no site keep their earlier index and address.
        siteListCollect.addAll(siteListShow);
        this.siteListShow = siteListCollect;
    }

    public ArrayList<ServiceSiteShow> getSiteListShow() {
        return siteListShow;
    }

    @Override
    public int getCount() {
        return siteListShow == null ? 0 : siteListShow.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ServiceSiteShow site = siteListShow.get(position);
        ViewHolder vh;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_netstation_list, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        // The tag is read on both paths, because a fresh row stored its new holder just above.
        vh = (ViewHolder) convertView.getTag();
        if (SqApplication.ISLOGIN == 2 && sdi != null) {
            // The DAO's whetherExsist result alone decides whether the collected marker is
            // visible.
            vh.ivIsCollected.setVisibility(sdi.whetherExsist(site) ? View.VISIBLE : View.GONE);
        } else {
            vh.ivIsCollected.setVisibility(View.GONE);
        }
        // "01" shows the stop-service label. INVISIBLE otherwise keeps its space, so row layout
        // does not shift.
        if ("01".equals(site.getServiceState())) {
            vh.tv_stopservice.setVisibility(View.VISIBLE);
        } else {
            vh.tv_stopservice.setVisibility(View.INVISIBLE);
        }
        if (!StringUtils2.isNull(site.getBoardNumber())) {
            // index + 65 is the character code of 'A' plus the index: index 0 gives "A." and index
            // 2 gives "C.". A board number, when present, goes between the prefix and the name.
            vh.tvSiteName.setText((char) (site.getIndex() + 65) + "." + site.getBoardNumber() + site.getServiceSiteName());
        } else {
            vh.tvSiteName.setText((char) (site.getIndex() + 65) + "." + site.getServiceSiteName());
        }
        vh.tvLocationDetail.setText(site.getServiceSiteAddr());
        String distance = site.getCurrentDistance();
        vh.tvDistance.setText(distance);
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_sitename)
        TextView tvSiteName;
        @BindView(R.id.iv_isCollected)
        ImageView ivIsCollected;
        @BindView(R.id.tv_location_detail)
        TextView tvLocationDetail;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_stopservice)
        TextView tv_stopservice;      //停止服务标示

        /**
         * ButterKnife.bind fills the annotated fields through the binding class above, which
         * throws if any of the five views is missing.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
