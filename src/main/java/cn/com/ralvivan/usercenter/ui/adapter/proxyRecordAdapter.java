/*
 * Renders a list of proxy records as rows of type label, count, total amount, date and commission.
 * Each row is inflated once, and its views are kept in a holder stored in the tag. Amounts and
 * commissions arrive as text in hundredths, are divided by 100 and formatted to two decimals, and
 * the date text is split into hyphenated parts. The type code chooses the label, which of the two
 * label views shows, and the sign and colour of the commission. setList swaps the list and
 * redraws.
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

public class proxyRecordAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ProxyRecordBean> listShow;

	public proxyRecordAdapter(Context mContext,ArrayList<ProxyRecordBean> listShow){
		this.mContext = mContext;
		this.listShow = listShow;
	}


	@Override
	public int getCount() {
		// Requires a non-null list, because size() is called on it directly.
		return listShow.size();
	}

	@Override
	public Object getItem(int position) {
		return listShow.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are found by id only for a new row. Recycled rows take them from the holder in the
		// tag.
		if(convertView == null){
			convertView = LayoutInflater.from(mContext).inflate(R.layout.proxyrecorditem, null);
			holder = new ViewHolder();
			holder.proxy_typeTv = (TextView) convertView.findViewById(R.id.proxy_typeTv);
			holder.type_for_withdrawTv = (TextView) convertView.findViewById(R.id.type_for_withdrawTv);
			holder.countTv = (TextView) convertView.findViewById(R.id.countTv);
			holder.amountTv = (TextView) convertView.findViewById(R.id.amountTv);
			holder.tdateTv = (TextView) convertView.findViewById(R.id.tdateTv);
			holder.commissionTv = (TextView) convertView.findViewById(R.id.commissionTv);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		ProxyRecordBean proxyRecordBean = listShow.get(position);

		// The pattern 0.00 forces two decimals and at least one integer digit.
		DecimalFormat df = new DecimalFormat("0.00");//格式化小数
		String type = proxyRecordBean.getType();
		String count = proxyRecordBean.getCount();
		String amount_cent = proxyRecordBean.getAmount();
		// The parsed text is divided by 100, so 12345 becomes 123.45 and 5 becomes 0.05. Text that
		// isn't a number throws NumberFormatException.
		double amtD = Double.parseDouble(amount_cent);
		amtD /= 100;
		String amount = df.format(amtD);
		String tdate = proxyRecordBean.getTdate();
		// Needs at least eight characters. For example, 12345678 becomes 1234-56-78, and anything
		// past the eighth character is dropped.
		tdate = tdate.substring(0,4)+"-"+tdate.substring(4,6)+"-"+tdate.substring(6,8);
		String commission_cent = proxyRecordBean.getCommission();
		double amtC = Double.parseDouble(commission_cent);
		amtC /= 100;
		String commission = df.format(amtC);

		// Codes 05 and 06 differ only in label text. Both show proxy_typeTv, hide
		// type_for_withdrawTv, fill count and amount, and show the commission with a + in
		// green_success. Each branch sets both label views because rows are recycled.
		if("05".equals(type)){
			holder.proxy_typeTv.setText("市民卡充值佣金");
			holder.proxy_typeTv.setVisibility(View.VISIBLE);
			holder.type_for_withdrawTv.setVisibility(View.GONE);
			holder.countTv.setText("充值笔数:"+count);
			holder.amountTv.setText("充值总金额:"+amount+"元");
			holder.tdateTv.setText(tdate);
			holder.commissionTv.setText("+"+commission);
			holder.commissionTv.setTextColor(mContext.getResources().getColor(R.color.green_success));
		}else if("06".equals(type)){
			holder.proxy_typeTv.setText("甬城通卡充值佣金");
			holder.proxy_typeTv.setVisibility(View.VISIBLE);
			holder.type_for_withdrawTv.setVisibility(View.GONE);
			holder.countTv.setText("充值笔数:"+count);
			holder.amountTv.setText("充值总金额:"+amount+"元");
			holder.tdateTv.setText(tdate);
			holder.commissionTv.setText("+"+commission);
			holder.commissionTv.setTextColor(mContext.getResources().getColor(R.color.green_success));
		}else if("2010".equals(type)){
			holder.type_for_withdrawTv.setText("佣金提现");
			holder.type_for_withdrawTv.setVisibility(View.VISIBLE);
			holder.proxy_typeTv.setVisibility(View.GONE);
			holder.countTv.setText("");
			holder.amountTv.setText("");
			holder.tdateTv.setText(tdate);
			holder.commissionTv.setText("-"+commission);
			holder.commissionTv.setTextColor(mContext.getResources().getColor(R.color.red_failed));
		}else if("2011".equals(type)){
			holder.type_for_withdrawTv.setText("佣金提现冲正");
			holder.type_for_withdrawTv.setVisibility(View.VISIBLE);
			holder.proxy_typeTv.setVisibility(View.GONE);
			holder.countTv.setText("");
			holder.amountTv.setText("");
			holder.tdateTv.setText(tdate);
			holder.commissionTv.setText("+"+commission);
			holder.commissionTv.setTextColor(mContext.getResources().getColor(R.color.green_success));
		}

		return convertView;
	}

	/**
	 * Replaces the list and calls notifyDataSetChanged. The list passed in must not be null,
	 * because getCount reads its size.
	 */
	public void setList(ArrayList<ProxyRecordBean> listShow){
		this.listShow = listShow;
		notifyDataSetChanged();

	}

	public static class ViewHolder{
		public TextView proxy_typeTv;
		public TextView type_for_withdrawTv;
		public TextView countTv;
		public TextView amountTv;
		public TextView tdateTv;
		public TextView commissionTv;
	}
}
