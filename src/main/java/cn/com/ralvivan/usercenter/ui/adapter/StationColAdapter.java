/*
 * Shows a list of stations in the same row layout as the service site list, with name and address
 * per row. Recycled row views are reused through a holder kept in the tag. setServiceSites swaps
 * the list and redraws, and getView binds each row by position. Tapping a row's icon parses the
 * station's coordinates and starts RoutePlanActivity with them. The last row hides its bottom
 * layout.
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
import cn.com.ralvivan.rent.entity.NavigationBean;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.ui.RoutePlanActivity;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public class StationColAdapter extends BaseAdapter {
    private Context context;
    private List<Station> serviceSites;

    public StationColAdapter(Context context, List<Station> serviceSites) {
        this.context = context;
        this.serviceSites = serviceSites;
    }

    /**
     * Keeps the given list and notifies observers. A null list gives a count of zero.
     */
    public void setServiceSites(List<Station> serviceSites) {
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
        final Station site = serviceSites.get(position);
        ViewHolder holder;
        // Inflation, the holder lookup and autoSize happen only for a new row. Recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_service_site, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //绑定数据
        holder.tvSiteName.setText(site.getStationName());
        holder.tvSiteAddress.setText(site.getStationAddress());
        // The listener is set again on each bind so a recycled row opens the route for its current
        // station. Both coordinate strings must parse as doubles at tap time, because
        // Double.parseDouble is applied to them directly.
        holder.ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, RoutePlanActivity.class);
                NavigationBean navigationBean = new NavigationBean();
                navigationBean.setDestiLongitude(Double.parseDouble(site.getLongitude()));
                navigationBean.setDestiLatitude(Double.parseDouble(site.getLatitude()));
                intent.putExtra("navigationbean", navigationBean);
                context.startActivity(intent);
            }
        });
        // Visibility is set both ways because recycled rows keep their state. Only the final
        // position, size - 1, hides alView.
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
