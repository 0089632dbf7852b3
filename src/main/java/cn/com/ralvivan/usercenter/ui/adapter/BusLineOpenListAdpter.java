/*
 * Lists the bus lines on which the ride code is enabled, turning each BusLineOpenBean into a row
 * with the line name and a start-end station span. The ListView asks getCount for the size and
 * getView for each row. getView either reuses a recycled row's ViewHolder from its tag or inflates
 * and tags a new row. setRecords swaps the list and asks for a redraw.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 乘车码开通线路列表
 */
public class BusLineOpenListAdpter extends BaseAdapter{
    //Adapter適配中的上下文
    private Context mContext;
    //数据集合-通过构造方法传入
    private ArrayList<BusLineOpenBean> buscodelist;

    public BusLineOpenListAdpter(){};

    public BusLineOpenListAdpter(Context mContext, ArrayList<BusLineOpenBean> buscodelist){
        this.mContext=mContext;
        this.buscodelist=buscodelist;
    }

    /**
     * A null list is accepted and shows as an empty list, since getCount then returns zero.
     */
    public void setRecords(ArrayList<BusLineOpenBean> buscodelist) {
        this.buscodelist = buscodelist;
        //刷新Adapter数据
        notifyDataSetChanged();
    }
    /**
     * 在getView()方法之前调用、问ListView需要显示的item数量
     * @return item的数量
     */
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

    /**
     * 当item滚动到当前界面、系统优先调用getView防范、返回一个View、展示在ListView中
     * @param position 当前需要显示的bean对象、在集合中的下标
     * @param convertView  ListView中的条目、没有被复用的view、可以反复利用当前view更新界面
     *                     而不是每次创建一个新的View对象
     * @param parent
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusLineOpenBean bitem=buscodelist.get(position);
        final ViewHolder vh;
        if (convertView==null){
            // Inflation uses the Context given to the two-argument constructor.
            convertView=View.inflate(mContext,R.layout.item_buslineopen,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        // A name rejected by StringUtils2.isNull clears the name label.
        if(!StringUtils2.isNull(bitem.getBusLineName())){
            vh.tv_busline_name.setText(bitem.getBusLineName());//乘车线路
        }else {
            vh.tv_busline_name.setText("");
        }
        // The station label needs both ends; if either one fails the isNull check, the label is
        // cleared so a reused row shows no stale route.
        if(!StringUtils2.isNull(bitem.getEndStation()) && !StringUtils2.isNull(bitem.getStartStation())){
            // Example: start "A" and end "B" display as "A-B".
            vh.tv_busline_station.setText(bitem.getStartStation()+"-"+bitem.getEndStation());//起止站点
        }else {
            vh.tv_busline_station.setText("");
        }
        return convertView;
    }

    /**
     * Package-private fields let the matching ViewHolder_ViewBinding class assign the two
     * TextViews when ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_busline_name)
        TextView tv_busline_name;
        @BindView(R.id.tv_busline_station)
        TextView tv_busline_station;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
