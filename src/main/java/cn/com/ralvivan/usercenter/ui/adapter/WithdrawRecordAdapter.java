/*
 * Renders withdrawal records as a label, the receiving account, the formatted trade time, the
 * amount divided by 100 with two decimals, and the status text. setRecords swaps the list and
 * redraws, and each row caches five TextViews in a ViewHolder kept in its tag.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.WithdrawRecord;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.zhy.autolayout.utils.AutoUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 提现记录列表：说明（无说明时为交易类型）、收款账户、时间、金额（分转元）、状态。
 */
public class WithdrawRecordAdapter extends BaseAdapter {
    private Context mContext;
    private List<WithdrawRecord> records;

    public WithdrawRecordAdapter(Context mContext, List<WithdrawRecord> records) {
        this.mContext = mContext;
        this.records = records;
    }

    public void setRecords(List<WithdrawRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_withdrawrecord, null);
            holder = new ViewHolder();
            holder.tv_withdraw_name = (TextView) convertView.findViewById(R.id.tv_withdraw_name);
            holder.tv_withdraw_account = (TextView) convertView.findViewById(R.id.tv_withdraw_account);
            holder.tv_withdraw_time = (TextView) convertView.findViewById(R.id.tv_withdraw_time);
            holder.tv_withdraw_amount = (TextView) convertView.findViewById(R.id.tv_withdraw_amount);
            holder.tv_withdraw_status = (TextView) convertView.findViewById(R.id.tv_withdraw_status);
            convertView.setTag(holder);
            AutoUtils.autoSize(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WithdrawRecord record = records.get(position);
        // The trade info is shown unless it is null or blank after trimming; then the trade type
        // is shown instead, even if that is empty as well.
        holder.tv_withdraw_name.setText(!StringUtils2.isNull(record.getTradeInfo()) ? record.getTradeInfo() : record.getTradeType());
        // Bank name and account are joined by one space: "X" and "123" give "X 123", a blank bank
        // name gives "123", and both blank give "".
        String account = StringUtils2.isNull(record.getPayBankName()) ? "" : record.getPayBankName() + " ";
        holder.tv_withdraw_account.setText(account + (StringUtils2.isNull(record.getPayAccount()) ? "" : record.getPayAccount()));
        holder.tv_withdraw_time.setText(Utils.formatTimeStr(record.getTradeTime()));
        // Turning null and blank into "" keeps parseDouble from seeing null, which would throw
        // NullPointerException and escape the catch below.
        String amount = StringUtils2.isNull(record.getWithdrawAmout()) ? "" : record.getWithdrawAmout();
        try {
            // The stored value is in cents: "12345" shows as "123.45" and "5" as "0.05"; "" or a
            // non-number throws NumberFormatException and the raw string is shown instead.
            holder.tv_withdraw_amount.setText(new DecimalFormat("0.00").format(Double.parseDouble(amount) / 100));
        } catch (NumberFormatException e) {
            holder.tv_withdraw_amount.setText(amount);
        }
        holder.tv_withdraw_status.setText(record.getWithdrawStatus());
        return convertView;
    }

    static class ViewHolder {
        TextView tv_withdraw_name;
        TextView tv_withdraw_account;
        TextView tv_withdraw_time;
        TextView tv_withdraw_amount;
        TextView tv_withdraw_status;
    }
}
