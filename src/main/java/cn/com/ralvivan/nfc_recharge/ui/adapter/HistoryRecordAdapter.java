/*
 * Shows a list of UserHistoryRecord in a ListView, one row per record. Each row holds the card
 * number, the amount with a yuan sign, the creation date and time, and a status text. Formatting
 * is left to Utils. setRecords swaps the list and redraws. Rows are reused through a ViewHolder
 * kept in each view's tag.
 */
package cn.com.ralvivan.nfc_recharge.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.bean.UserHistoryRecord;
import cn.com.ralvivan.nfc_recharge.utils.Utils;

import java.util.List;

/**
 * desc   : 用户充值订单记录
 */

public class HistoryRecordAdapter extends BaseAdapter {
    private Context context;
    private List<UserHistoryRecord> records;

    public HistoryRecordAdapter(Context context, List<UserHistoryRecord> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Replaces the list reference rather than copying it, then asks the ListView to rebuild its
     * rows.
     */
    public void setRecords(List<UserHistoryRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, because size() is called on it directly.
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow a record after setRecords changes the
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is offered. Otherwise the holder saved
        // in the tag skips the findViewById calls.
        if (convertView == null) {
            // Inflated with no parent, so the root's layout parameters from the XML are not
            // applied.
            convertView = View.inflate(context, R.layout.item_history_record, null);
            holder = new ViewHolder();
            holder.tvRecordCard = convertView.findViewById(R.id.tv_record_card);
            holder.tvRecordAmt = convertView.findViewById(R.id.tv_record_amt);
            holder.tvRecordDate = convertView.findViewById(R.id.tv_record_date);
            holder.tvRecordStatus = convertView.findViewById(R.id.tv_record_status);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserHistoryRecord record = records.get(position);
        // The card number is shown as Utils.getRecordCardNum returns it.
        holder.tvRecordCard.setText(Utils.getRecordCardNum(record.getCardNum()));
        holder.tvRecordAmt.setText("¥" + Utils.parseRecordAmt(record.getAmt()));
        // Date and time both come from createTime, each through its own Utils parse and format
        // step, and are joined with three spaces.
        holder.tvRecordDate.setText(Utils.formatRecordDate_y(Utils.getRecordDate(record.getCreateTime()))
                + "   " + Utils.formatRecordTime_s(Utils.getRecordTime(record.getCreateTime())));
        // "00" shows recharge succeeded and "01" shows waiting to write the card. Any other value,
        // null included, shows recharge failed.
        if ("00".equals(record.getRechargeStatus())) {
            holder.tvRecordStatus.setText("充值成功");
        } else if ("01".equals(record.getRechargeStatus())) {
            holder.tvRecordStatus.setText("待写卡");
        } else {
            holder.tvRecordStatus.setText("充值失败");
        }
        return convertView;
    }

    /**
     * Caches the four text views of one row, so a recycled row is refilled without looking them up
     * again.
     */
    static class ViewHolder {
        TextView tvRecordCard;
        TextView tvRecordAmt;
        TextView tvRecordDate;
        TextView tvRecordStatus;
    }
}
