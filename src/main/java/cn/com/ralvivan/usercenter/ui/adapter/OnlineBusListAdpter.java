/*
 * Fills a list of bus-station rows from BusStationListBean records. Each row shows its 1-based
 * position, the station name, and an icon and label chosen by the record's run state. The list is
 * supplied at construction and replaced through setRecords, which redraws the list. getView reuses
 * recycled rows through a ViewHolder kept in the row's tag.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BusStationListBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class OnlineBusListAdpter extends BaseAdapter {
    private Context mContext;
    /**
     * These are the rows to display, held by reference. When the list is null, getCount reports 0
     * and no rows are drawn.
     */
    private ArrayList<BusStationListBean> buscodelist;

    public OnlineBusListAdpter() {
        super();
    }

    public OnlineBusListAdpter(Context mContext, ArrayList<BusStationListBean> odditems) {
        super();
        this.mContext = mContext;
        this.buscodelist = odditems;
    }

    public void setRecords(ArrayList<BusStationListBean> odditems) {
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
        final BusStationListBean bitem = buscodelist.get(position);
        ViewHolder vh;
        // A null convertView means there is no recycled row, so a new one is inflated, its holder
        // is bound and stored in the tag. AutoUtils scaling runs only on these newly inflated
        // rows.
        if (convertView==null){
            convertView = View.inflate(mContext, R.layout.activity_online_buslist_item,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        vh = (ViewHolder) convertView.getTag();
        // The expression evaluates left to right, so position+1 is added before the string
        // conversion. Position 4 shows "5", not "41", and row 0 shows "1".
        vh.tv_onlinebus_itemno.setText(position+1+"");
        // Every branch sets each view, because a recycled row still carries the previous item's
        // text, icon and visibility.
        if (!StringUtils2.isNull(bitem.getStationName())){
            vh.tv_buscode_itemstationname.setText(bitem.getStationName());
        }else{
            vh.tv_buscode_itemstationname.setText("");
        }
        // Run state "2" shows state2 with the stopping-at-this-station label. "0" shows state1
        // with the heading-to-this-station label. Any other value, including null, shows state0
        // and hides the label; the literal-first equals calls make null safe.
        if("2".equals(bitem.getRunState())){
            vh.img_onlinebus_itemdicon.setImageResource(R.drawable.state2);
            vh.tv_buscode_itemstate.setVisibility(View.VISIBLE);
            vh.tv_buscode_itemstate.setText("停靠此站");
        }else if("0".equals(bitem.getRunState())){
            vh.img_onlinebus_itemdicon.setImageResource(R.drawable.state1);
            vh.tv_buscode_itemstate.setVisibility(View.VISIBLE);
            vh.tv_buscode_itemstate.setText("开往此站");
        }else{
            vh.img_onlinebus_itemdicon.setImageResource(R.drawable.state0);
            vh.tv_buscode_itemstate.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder{
        @BindView(R.id.tv_buscode_itemstationname)
        TextView tv_buscode_itemstationname;
        @BindView(R.id.tv_buscode_itemstate)
        TextView tv_buscode_itemstate;
        @BindView(R.id.tv_onlinebus_itemno)
        TextView tv_onlinebus_itemno;
        @BindView(R.id.img_onlinebus_itemdicon)
        ImageView img_onlinebus_itemdicon;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
