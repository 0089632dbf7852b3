/*
 * Lists commission records from ProxyRecordBean. Each row shows a fixed citizen-card top-up
 * commission label and the amount, converted from cents to yuan with two decimals, in green. The
 * list is passed to the constructor and replaced by setList, which redraws. getView keeps the
 * row's two TextViews in a ViewHolder stored in the tag, so recycled rows skip findViewById.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.ProxyRecordBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProxyRecord2Adapter extends BaseAdapter{
	private Context	mContext;

	private ArrayList<ProxyRecordBean> listShow;

	public ProxyRecord2Adapter(Context context, ArrayList<ProxyRecordBean> listShow) {
		super();
		this.mContext = context;
		this.listShow = listShow;
	}

	public int getCount() {
		return listShow.size();
	}

	/**
	 * 获取item值
	 */
	public Object getItem(int position) {
		return listShow.get(position);
	}

	/**
	 * 返回下标index
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only a newly inflated row looks up its views and is scaled by AutoUtils. A recycled row
		// takes its holder back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.proxyrecorditem2, null);
            holder=new ViewHolder();
            holder.proxy_typeTv = (TextView) convertView.findViewById(R.id.proxy_typeTv);
            holder.commissionTv = (TextView) convertView.findViewById(R.id.commissionTv);
            convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		}else{
            holder = (ViewHolder) convertView.getTag();
        }
		ProxyRecordBean proxyRecordBean = listShow.get(position);
        // The pattern "0.00" always prints exactly two decimal places.
        DecimalFormat df = new DecimalFormat("0.00");
        String commission_cent = proxyRecordBean.getCommission();//佣金（分）
		// Dividing cents by 100 gives yuan, so "1234" becomes 12.34 and is shown as "+12.34元", and
		// "5" becomes 0.05 and is shown as "+0.05元". A string that Double.parseDouble cannot read
		// throws NumberFormatException.
		double amtC = (Double.parseDouble(commission_cent)/100);//佣金（元）
		String commission = df.format(amtC);
		holder.proxy_typeTv.setText("市民卡充值佣金");
		holder.commissionTv.setText("+"+commission+"元");
		// The label and the color are set on every bind, so recycled and new rows look the same.
		holder.commissionTv.setTextColor(mContext.getResources().getColor(R.color.green_success));
		return convertView;
	}
	
	/**
	 * 刷新数据
	 */
	public void setList(ArrayList<ProxyRecordBean> listShow) {
		this.listShow = listShow;
		//通知控件刷新数据
		notifyDataSetChanged();
	}

    public static class ViewHolder {
        public TextView proxy_typeTv;
        public TextView commissionTv;//佣金
    }
}
