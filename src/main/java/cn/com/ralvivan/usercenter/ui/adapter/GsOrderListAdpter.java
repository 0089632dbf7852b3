/*
 * Shows GsInfoBean orders as rows with the formatted card number, the order date and a coloured
 * order state, plus a button that is displayed only on rows whose loss status is "0". The button
 * opens GSCardTradeRecordActivity with the card's number and type and a cardState of "2".
 * setRecords replaces the list and redraws, and rows recycle through a ButterKnife-bound
 * ViewHolder stored as the view tag.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.ui.GSCardTradeRecordActivity;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

/********
 *
 * 公交挂失订单
 */
public class GsOrderListAdpter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null; getCount then returns zero.
     */
    private List<GsInfoBean> gsInfolist;
    public GsOrderListAdpter() {

    }
    public GsOrderListAdpter(Context mContext,  List<GsInfoBean> gsInfolist) {
        this.mContext = mContext;
        this.gsInfolist = gsInfolist;
    }

    public void setRecords (List<GsInfoBean> gsInfolist) {
        this.gsInfolist = gsInfolist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return gsInfolist == null ? 0 : gsInfolist.size();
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
        // Final so the button listener below can capture this row's order.
        final GsInfoBean  bitem = gsInfolist.get(position);
        if (convertView == null) {
            convertView = View.inflate(this.mContext, R.layout.item_gs_order_list, null);
            ViewHolder vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }
        ViewHolder vh = (ViewHolder) convertView.getTag();
        // Card number and order date are shown only when present; otherwise they are cleared.
        if(!StringUtils2.isNull(bitem.getCardno())){
            vh.tv_gs_cardno.setText(Utils.cardBagNum(bitem.getCardno()));
        }else {
            vh.tv_gs_cardno.setText("");
        }if(!StringUtils2.isNull(bitem.getOrder_date())){
            vh.tv_gs_order_date.setText(bitem.getOrder_date());
        }else {
            vh.tv_gs_order_date.setText("");
        }
        if(!StringUtils2.isNull(bitem.getOrder_state())){
            // An order state of exactly "挂失" is drawn in red and any other non-empty state in
            // green; the colour must be set on every call because the view may be recycled.
            if("挂失".equals(bitem.getOrder_state())){
                vh.tv_gs_order_state.setTextColor(mContext.getResources().getColor(R.color.red));
            }else {
                vh.tv_gs_order_state.setTextColor(mContext.getResources().getColor(R.color.green));
            }
            vh.tv_gs_order_state.setText(bitem.getOrder_state());
        }else {
            vh.tv_gs_order_state.setText("");
        }
        //挂失状态为"0"时才显示按钮
        if("0".equals(bitem.getLossStatus())){
            vh.tv_jgbutton.setVisibility(View.VISIBLE);
        }else {
            vh.tv_jgbutton.setVisibility(View.GONE);
        }
        // The listener is set on every call, whether or not the button is visible; a GONE button
        // takes no taps, and resetting the listener keeps a recycled row's button tied to the
        // order it now shows.
        vh.tv_jgbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GSCardTradeRecordActivity.class);
                intent.putExtra("cardNo",bitem.getCardno());
                intent.putExtra("cardType",bitem.getCardtype());
                // Same activity and extras as GsCardAdapter's query button, but with cardState "2"
                // instead of "1".
                intent.putExtra("cardState","2");
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the five views of one order row, looked up by the ids in the annotations when
     * ButterKnife.bind runs in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.tv_gs_cardno)
        TextView tv_gs_cardno;
        @BindView(R.id.tv_gs_order_date)
        TextView tv_gs_order_date;
        @BindView(R.id.tv_gs_order_state)
        TextView tv_gs_order_state;
        @BindView(R.id.rl_gs_gotodetail)
        RelativeLayout rl_gs_gotodetail;
        @BindView(R.id.tv_jgbutton)
        TextView tv_jgbutton;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
