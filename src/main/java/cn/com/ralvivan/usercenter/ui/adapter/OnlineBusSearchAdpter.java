/*
 * Shows a list of bus lines from BusLineOpenBean records, one line name per row, and opens
 * OnlineBusActivity for a tapped line. Records come from the constructor or from setRecords, which
 * redraws. getView reuses recycled rows through a tagged ViewHolder and installs the row click
 * listener again on every bind. The stored context is used both to inflate rows and to start the
 * activity.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;
import cn.com.ralvivan.usercenter.ui.OnlineBusActivity;

import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class OnlineBusSearchAdpter extends BaseAdapter {
    private Context mContext;
    private ArrayList<BusLineOpenBean> buscodelist;

    public OnlineBusSearchAdpter() {
        super();
    }

    public OnlineBusSearchAdpter(Context mContext, ArrayList<BusLineOpenBean> odditems) {
        super();
        this.mContext = mContext;
        this.buscodelist = odditems;
    }

    public void setRecords(ArrayList<BusLineOpenBean> odditems) {
        this.buscodelist = odditems;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return buscodelist == null ? 0 : buscodelist.size();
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
        final BusLineOpenBean bitem = buscodelist.get(position);
        ViewHolder vh;
        // When no recycled row exists, a new row is inflated, its holder is stored in the tag, and
        // it is scaled once by AutoUtils.
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.activity_online_bus_searchitem,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        vh = (ViewHolder) convertView.getTag();
        // Names that StringUtils2.isNull rejects are shown as blank text, so a recycled row does
        // not keep the previous line's name.
        if (!StringUtils2.isNull(bitem.getBusLineName())){
            vh.tv_busline_name.setText(bitem.getBusLineName());
        } else {
            vh.tv_busline_name.setText("");
        }
        // The id text view is hidden on every row, whether new or recycled.
        vh.tv_buscode_itemstationid.setVisibility(View.GONE);
        // A new listener on each bind replaces the one left from the row's previous item, so a tap
        // uses the bean captured here.
        vh.rl_online_item_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a line whose name or id StringUtils2.isNull rejects does nothing.
                // Otherwise the id and name go to OnlineBusActivity as the extras "busLineId" and
                // "busLineName".
                if (!StringUtils2.isNull(bitem.getBusLineName())&&!StringUtils2.isNull(bitem.getBusLineId())){
                    Intent i=new Intent(mContext,OnlineBusActivity.class);
                    i.putExtra("busLineId",bitem.getBusLineId());
                    i.putExtra("busLineName",bitem.getBusLineName());
                    mContext.startActivity(i);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_buscode_itemstationname)
        TextView tv_busline_name;
        @BindView(R.id.tv_buscode_itemstationid)
        TextView tv_buscode_itemstationid;
        @BindView(R.id.rl_online_item_all)
        AutoRelativeLayout rl_online_item_all;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
