/*
 * Renders GaRecordBean entries as rows with the trade type, the formatted trade time, the trade
 * status and an amount signed by the bean's plus marker. Rows are recycled: the first inflation
 * looks up the four text views with findViewById and caches them in a ViewHolder tag, and later
 * calls read them back from the tag. setList replaces the list and calls notifyDataSetChanged to
 * redraw.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class GaRecordAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<GaRecordBean> list;

	public GaRecordAdapter(Context mContext, ArrayList<GaRecordBean> list) {
		this.mContext = mContext;
		this.list = list;
	}
	public void setList(ArrayList<GaRecordBean> list) {
		this.list = list;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		// size() is called on list directly, so list must not be null.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns the bean at the position, and the position itself serves as the row id.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.garecorditem, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			holder.timeTv = (TextView) convertView.findViewById(R.id.tradetimeTv);
			holder.amountTv = (TextView) convertView.findViewById(R.id.amterTv);
			holder.statusTv = (TextView) convertView.findViewById(R.id.statusTv);
			convertView.setTag(holder);
			AutoUtils.autoSize(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if (!StringUtils2.isNull(list.get(position).getTradeStatus())){
			holder.statusTv.setText(list.get(position).getTradeStatus());
		}
		if (!StringUtils2.isNull(list.get(position).getTradeType())){
			holder.nameTv.setText(list.get(position).getTradeType());
			// The amount colour is set only when the trade type is present: green for a "+"
			// marker, and red for any other marker, null included.
			if ("+".equals(list.get(position).getPlus())){
				holder.amountTv.setTextColor(mContext.getResources().getColor(R.color.green_success));
			}else {
				holder.amountTv.setTextColor(mContext.getResources().getColor(R.color.red_failed));
			}
		}
		String timeStr = list.get(position).getTradeTime();
		timeStr = Utils.formatTimeStr(timeStr);
		holder.timeTv.setText(timeStr);
		String amount = list.get(position).getAmt();
		DecimalFormat df = new DecimalFormat("0.00");
		// amount is in hundredths: "250" becomes 2.5, printed as "+2.50" for a "+" marker and
		// "-2.50" otherwise, with no currency suffix.
		double  amtD = Double.parseDouble(amount)/100;
		if ("+".equals(list.get(position).getPlus())){
			holder.amountTv.setText("+" + df.format(amtD));
		}else {
			holder.amountTv.setText("-" + df.format(amtD));
		}

		return convertView;
	}

	public static class ViewHolder{

		public TextView nameTv;
		public TextView timeTv;
		public TextView amountTv;
		public TextView statusTv;

	}

}
