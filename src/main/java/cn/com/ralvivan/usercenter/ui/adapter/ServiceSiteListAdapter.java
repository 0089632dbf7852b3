/*
 * Feeds a list of service sites into an AdapterView such as a ListView, one row per site with its
 * name and address. Recycled row views are reused through a holder kept in the view's tag. The
 * list is held by reference, read by position in getView, and replaced by setServiceSites, which
 * triggers a redraw. A row whose site has both coordinates shows a tappable icon that opens
 * RoutePlanActivity with those coordinates. The last row hides its bottom layout.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.rent.entity.NavigationBean;
import cn.com.ralvivan.rent.ui.RoutePlanActivity;
import cn.com.ralvivan.weixin.ToastUtils;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class ServiceSiteListAdapter extends BaseAdapter {
    private Context context;
    private List<ServiceSite> serviceSites;

    public
    ServiceSiteListAdapter(Context context, List<ServiceSite> serviceSites) {
        this.context = context;
        this.serviceSites = serviceSites;
    }

    /**
     * Stores the new list and calls notifyDataSetChanged so the attached view reads getCount and
     * getView again. A null list is allowed and shows no rows.
     */
    public void setServiceSites(List<ServiceSite> serviceSites) {
        this.serviceSites = serviceSites;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return serviceSites == null ? 0 : serviceSites.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ServiceSite site = serviceSites.get(position);
        ViewHolder holder;
        // Inflation, the id lookups and AutoUtils.autoSize run only when no recycled view is
        // offered, so each row is scaled once. Later calls take the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_service_site, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //绑定数据
        holder.tvSiteName.setText(site.getServiceSiteName());
        holder.tvSiteAddress.setText(site.getServiceSiteAddr());
        // The listener is set again on every bind because a recycled row may now show another
        // site. The anonymous class captures this call's site.
        holder.ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (site.getServiceSiteLat() != null && site.getServiceSiteLng() != null) {
                    Intent intent = new Intent();
                    intent.setClass(context, RoutePlanActivity.class);
                    NavigationBean navigationBean = new NavigationBean();
                    // Coordinates are held as text and parsed with Float.parseFloat, then passed
                    // in the extra under the key navigationbean.
                    navigationBean.setDestiLatitude(Float.parseFloat(site.getServiceSiteLat()));
                    navigationBean.setDestiLongitude(Float.parseFloat(site.getServiceSiteLng()));
                    intent.putExtra("navigationbean", navigationBean);
                    context.startActivity(intent);
                } else {
                    ToastUtils.showToast(context, "流动网点无法导航", 3 * 1000);
                }
            }
        });

        //设置经纬度是否显示
        if (site.getServiceSiteLat() != null && site.getServiceSiteLng() != null) {
            holder.ivGuide.setVisibility(View.VISIBLE);
        } else {
            holder.ivGuide.setVisibility(View.GONE);
        }
        // With 5 sites, position 4 is the last row and its alView is hidden, while positions 0 to
        // 3 show it.
        if (position == serviceSites.size() - 1) {
            holder.alView.setVisibility(View.GONE);
        } else {
            holder.alView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_site_name)
        TextView tvSiteName;
        @BindView(R.id.tv_site_address)
        TextView tvSiteAddress;
        @BindView(R.id.iv_guide)
        ImageView ivGuide;
        @BindView(R.id.al_view)
        AutoLinearLayout alView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }
}
