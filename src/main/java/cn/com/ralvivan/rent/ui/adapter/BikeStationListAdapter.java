/*
 * Builds the row list for a ListView of nearby rental stations and renders each row with a
 * recycled ViewHolder. The constructor puts the given collected entries first, then every station
 * whose position is not among their indexes, in list order. collectedCount marks where the
 * collected block ends, and rows before it show the collect icon. Each row's letter comes from the
 * station's original index, not its row position.
 */
package cn.com.ralvivan.rent.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.entity.StationShow;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 附近租车点列表：已收藏的站点排在前面并显示收藏标记，其余站点按原顺序排在后面。
 * 每行的字母与地图上同序号的标注一致（第 0 个为 A）。
 */
public class BikeStationListAdapter extends BaseAdapter {
    private Context context;
    /** 按行排列的站点，index 为站点在原列表中的位置 */
    private ArrayList<StationShow> siteListShow = new ArrayList<>();
    /**
     * Rows with position below this show the collect icon; duplicate collected entries are each
     * counted.
     */
    private int collectedCount;

    /**
     * @param stations  查询到的全部站点
     * @param collected 其中已收藏的站点（index 为其在 stations 中的位置）
     */
    public BikeStationListAdapter(ArrayList<Station> stations, Context context, ArrayList<StationShow> collected) {
        this.context = context;
        ArrayList<Integer> collectedIndexes = new ArrayList<>();
        // A null collected list means no station is collected and every station keeps its original
        // order.
        if (collected != null) {
            for (StationShow show : collected) {
                siteListShow.add(show);
                collectedIndexes.add(show.getIndex());
            }
        }
        collectedCount = siteListShow.size();
        // E.g. four stations with collected index 2 give rows C, A, B, D, with collectedCount 1.
        for (int i = 0; i < stations.size(); i++) {
            if (!collectedIndexes.contains(i)) {
                siteListShow.add(new StationShow(stations.get(i), i));
            }
        }
    }

    /**
     * 与列表行顺序一致的站点
     */
    public ArrayList<StationShow> getSiteListShow() {
        return siteListShow;
    }

    @Override
    public int getCount() {
        return siteListShow.size();
    }

    @Override
    public Object getItem(int position) {
        return siteListShow.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StationShow station = siteListShow.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bike_station, null);
            holder = new ViewHolder();
            holder.markTv = (TextView) convertView.findViewById(R.id.tv_station_mark);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_station_name);
            holder.addressTv = (TextView) convertView.findViewById(R.id.tv_station_address);
            holder.distanceTv = (TextView) convertView.findViewById(R.id.tv_station_distance);
            holder.collectImg = (ImageView) convertView.findViewById(R.id.iv_station_collect);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Adds the original index to 'A', so index 0 shows A and index 3 shows D, matching the map
        // markers.
        holder.markTv.setText(String.valueOf((char) ('A' + station.getIndex())));
        holder.nameTv.setText(station.getStationName());
        // Null addresses show as empty so a recycled row does not keep the previous station's
        // text.
        holder.addressTv.setText(station.getStationAddress() == null ? "" : station.getStationAddress());
        holder.distanceTv.setText(formatDistance(station.getDistance()));
        // Set on every bind, both ways, because recycled rows may have shown the icon before.
        holder.collectImg.setVisibility(position < collectedCount ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * 距离单位为米，1000 米以上显示为公里
     */
    private static String formatDistance(String distance) {
        if (distance == null) {
            return "";
        }
        try {
            // E.g. "1234.5" becomes "1.2km", and "999.9" becomes "999m" because the cast
            // truncates.
            double meters = Double.parseDouble(distance);
            if (meters >= 1000) {
                return String.format("%.1fkm", meters / 1000);
            }
            return (int) meters + "m";
        } catch (NumberFormatException e) {
            // Non-numeric text is shown unchanged rather than hidden.
            return distance;
        }
    }

    static class ViewHolder {
        TextView markTv;
        TextView nameTv;
        TextView addressTv;
        TextView distanceTv;
        ImageView collectImg;
    }
}
