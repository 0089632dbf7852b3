/*
 * Fills list rows with card trade records. Each row shows one NFCTradeInfo's date and time, both
 * passed through Utils formatters, and its amount prefixed with "¥". A row view is inflated and
 * searched only when no recycled view is offered. Its three TextViews are cached in a ViewHolder
 * stored as the view's tag, so later scrolling only resets the text.
 */
package cn.com.ralvivan.nfc_recharge.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.bean.NFCTradeInfo;
import cn.com.ralvivan.nfc_recharge.utils.Utils;

import java.util.List;

/**
 * desc   : 卡内消费、充值记录
 */

public class TradeRecordAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter keeps the caller's list itself, not a copy. Row count and content follow
     * whatever the list holds when the ListView next asks.
     */
    private List<NFCTradeInfo> records;

    public TradeRecordAdapter(Context context, List<NFCTradeInfo> records) {
        this.context = context;
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled convertView already carries its ViewHolder in the tag set below, so the
        // inflate and lookups run only for new rows.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_trade_record, null);
            holder = new ViewHolder();
            holder.tvTradeDate = convertView.findViewById(R.id.tv_trade_date);
            holder.tvTradeTime = convertView.findViewById(R.id.tv_trade_time);
            holder.tvTradeAmt = convertView.findViewById(R.id.tv_trade_amt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The record is read on every call, even for a reused view, so a recycled row never keeps
        // the previous record's text.
        NFCTradeInfo info = records.get(position);
        holder.tvTradeDate.setText(Utils.formatRecordDate_y(info.getDate()));
        holder.tvTradeTime.setText(Utils.formatRecordTime(info.getTime()));
        // The amount is shown exactly as getAmt returns it, with no rounding or unit conversion; a
        // value "12.5" displays as "¥12.5".
        holder.tvTradeAmt.setText("¥" + info.getAmt());
        return convertView;
    }

    /**
     * Holds the row's three TextViews so findViewById runs once per row view instead of once per
     * bind.
     */
    static class ViewHolder {
        TextView tvTradeDate;
        TextView tvTradeTime;
        TextView tvTradeAmt;
    }
}
