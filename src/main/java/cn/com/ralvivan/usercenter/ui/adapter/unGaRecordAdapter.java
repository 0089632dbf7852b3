/*
 * Shows offline transaction records in the garecorditem row layout: trade type, status, formatted
 * time and a signed amount. The plus field decides both the sign and the colour of the amount;
 * setList swaps the data and redraws, and rows reuse a ViewHolder kept in the view's tag.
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
import cn.com.ralvivan.usercenter.bean.unGaRecordBean;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 线下交易记录列表，行样式同绿色账户交易记录（garecorditem）；金额以分为单位，plus 为 "+" 时记为收入。
 */
public class unGaRecordAdapter extends BaseAdapter {

    private Context mContext;
    private List<unGaRecordBean> list;

    public unGaRecordAdapter(Context mContext, List<unGaRecordBean> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void setList(List<unGaRecordBean> list) {
        this.list = list;
        this.notifyDataSetChanged();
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
            // No parent is given, so layout_* attributes on the root are ignored; autoSize runs
            // only for newly inflated rows.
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
        unGaRecordBean bean = list.get(position);
        holder.nameTv.setText(bean.getTradeType());
        holder.statusTv.setText(bean.getTransStatus());
        holder.timeTv.setText(Utils.formatTimeStr(bean.getTradeTime()));
        // Only the exact string "+" counts as income; any other value, null included, is shown as
        // an expense.
        boolean plus = "+".equals(bean.getPlus());
        holder.amountTv.setTextColor(mContext.getResources().getColor(plus ? R.color.green_success : R.color.red_failed));
        // Null and blank become "", so parseDouble fails with NumberFormatException, caught below,
        // rather than NullPointerException.
        String amount = StringUtils2.isNull(bean.getTradeAmout()) ? "" : bean.getTradeAmout();
        try {
            // For example plus "+" with "250" gives "+2.50" in green, and plus "-" with "1999"
            // gives "-19.99" in red.
            holder.amountTv.setText((plus ? "+" : "-") + new DecimalFormat("0.00").format(Double.parseDouble(amount) / 100));
        } catch (NumberFormatException e) {
            holder.amountTv.setText(amount);
        }
        return convertView;
    }

    static class ViewHolder {
        TextView nameTv;
        TextView timeTv;
        TextView amountTv;
        TextView statusTv;
    }
}
