/*
 * Lists the options of the service-station filter popup, where each option is a string map and
 * only its "value" entry is shown. Each row caches its TextView in a ViewHolder kept in the view's
 * tag, so recycled rows skip the lookup.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * 服务网点筛选弹窗的选项列表，每行显示选项的 "value"。
 */
public class ServiceStationListItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Map<String, String>> list;

    public ServiceStationListItemAdapter(Context context, ArrayList<Map<String, String>> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // No parent is passed, so layout_* attributes on the layout's root are not applied;
            // autoSize below runs only for newly inflated rows, not recycled ones.
            convertView = View.inflate(context, R.layout.item_servicestation_filter, null);
            holder = new ViewHolder();
            holder.tv_filter_name = (TextView) convertView.findViewById(R.id.tv_filter_name);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            // A recycled row got its holder when it was first inflated, so the tag is always a
            // ViewHolder here.
            holder = (ViewHolder) convertView.getTag();
        }
        // A map without a "value" key yields null, which the TextView shows as empty text.
        holder.tv_filter_name.setText(list.get(position).get("value"));
        return convertView;
    }

    static class ViewHolder {
        TextView tv_filter_name;
    }
}
