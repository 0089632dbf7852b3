/*
 * Feeds a ListView with ride-code transaction rows, turning each BusCodeListBean in the current
 * list into one row that shows line, time, price, discount and payment method. setRecords replaces
 * the whole list and triggers a redraw. getCount sizes the list, and getView fills a new or
 * recycled row through the ViewHolder kept in the row's tag. The list is held by reference and
 * read again on every getView call.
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
import cn.com.ralvivan.usercenter.bean.BusCodeListBean;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

/**
 * 乘车码交易记录Adapter
 */
public class BusCodeListAdpter extends BaseAdapter{
    //Adapter適配中的上下文
    private Context mContext;
    //数据集合-通过构造方法传入
    private ArrayList<BusCodeListBean> buscodelist;

    public BusCodeListAdpter(){};

    public BusCodeListAdpter(Context mContext, ArrayList<BusCodeListBean> buscodelist){
        this.mContext=mContext;
        this.buscodelist=buscodelist;
    }

    /**
     * Swaps in a new list by reference; passing null makes getCount report zero rows.
     */
    public void setRecords(ArrayList<BusCodeListBean> buscodelist) {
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
        // Position comes from the ListView and must be below getCount() for the list currently
        // held, so the list must not be replaced or shrunk without notifying the adapter.
        BusCodeListBean bitem=buscodelist.get(position);
        final ViewHolder vh;
        if (convertView==null){
            // When no Context came through the constructor, the parent ListView's context is used
            // to inflate the row.
            convertView=View.inflate(mContext!=null?mContext:parent.getContext(),R.layout.activity_buscodelist_item,null);
            vh = new ViewHolder(convertView);
            // The holder is stored in the tag so a recycled convertView reuses its looked-up views
            // in the else branch, and AutoUtils scales the row only once, when it is inflated.
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        // Each label is written only when StringUtils2.isNull rejects nothing; otherwise that
        // label is cleared.
        if(!StringUtils2.isNull(bitem.getBusline())){
            // Example: industry code "A1" and busline "12" show as "A1 12路".
            vh.tv_buscode_itemname.setText(bitem.getIndustrycode()+" "+bitem.getBusline()+"路");//乘车线路
        }else{
            // Clearing matters because a recycled row still carries the text of the record it
            // showed before.
            vh.tv_buscode_itemname.setText("");
        }
        if(!StringUtils2.isNull(bitem.getDealtime())){
            vh.tv_buscode_itemtime.setText(Utils.formatDate2(bitem.getDealtime()));//乘车时间 格式化
        }else{
            vh.tv_buscode_itemtime.setText("");
        }
        if(!StringUtils2.isNull(bitem.getPrice())){
            vh.tv_buscode_itemcost.setText(bitem.getPrice()+"元");//金额
        }else{
            vh.tv_buscode_itemcost.setText("");
        }
        if(!StringUtils2.isNull(bitem.getPreference())){
            // A preference of "0.5" shows as "优惠0.5元".
            vh.tv_buscode_itemdiscounts.setText("优惠"+bitem.getPreference()+"元");//优惠
        }else{
            vh.tv_buscode_itemdiscounts.setText("");
        }
        if(!StringUtils2.isNull(bitem.getRectype())){
            // Only rectype "00" reads as 扫码; any other value that passes the isNull check, for
            // example "01", is shown as 刷脸.
            if("00".equals(bitem.getRectype())){
                vh.tv_buscode_qf.setText("扫码");
            }else{
                vh.tv_buscode_qf.setText("刷脸");
            }
        }else{
            vh.tv_buscode_qf.setText("");
        }
        return convertView;
    }

    /**
     * The fields stay package-private so the ViewHolder_ViewBinding class in this package can
     * assign them. ButterKnife.bind in the constructor finds that class by name and fills all five
     * TextViews.
     */
    static class ViewHolder {
        @BindView(R.id.tv_buscode_itemname)
        TextView tv_buscode_itemname;
        @BindView(R.id.tv_buscode_itemcost)
        TextView tv_buscode_itemcost;
        @BindView(R.id.tv_buscode_itemtime)
        TextView tv_buscode_itemtime;
        @BindView(R.id.tv_buscode_itemdiscounts)
        TextView tv_buscode_itemdiscounts;
        @BindView(R.id.tv_buscode_qf)
        TextView tv_buscode_qf;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
