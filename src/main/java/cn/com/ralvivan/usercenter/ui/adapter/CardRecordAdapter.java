/*
 * Lists card trade records in a ListView, turning each CardTradeRecord into a row. Each row shows
 * the record's line number, its date and time, a signed amount colored by trade flag, and a
 * channel label. setRecords swaps the list and redraws. getView inflates a row or reuses one
 * through the ViewHolder kept in its tag, and writes the text of every label on each call.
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
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.bean.CardTradeRecord;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;

public class CardRecordAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<CardTradeRecord> records;

    public CardRecordAdapter (){}

    public CardRecordAdapter (Context context ,ArrayList<CardTradeRecord> records){
        mContext = context;
        this.records = records;
    }

    /**
     * Replaces the list by reference and redraws; null gives zero rows.
     */
    public void setRecords(ArrayList<CardTradeRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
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
        // Position comes from the ListView and must be below getCount() for the current list.
        CardTradeRecord record = records.get(position);
        final ViewHolder vh;
        if (convertView==null){
            // Both the inflation and the amount colors below use mContext, the Context from the
            // two-argument constructor.
            convertView=View.inflate(mContext,R.layout.item_cardrecord,null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
            AutoUtils.autoSize(convertView);
        }else {
            vh = (ViewHolder) convertView.getTag();
        }
        String tradeFlag = record.getFlag();
        String cardType = record.getCflag();
        vh.tvCardNo.setText(record.getLine_no());
        // Date and time are shown only when both are present; otherwise the label is cleared so a
        // reused row drops the old timestamp.
        if (record.getJysj() != null && record.getJyrq() != null) {
            // The date passes through the NFC utility's formatDate2, while the time is appended as
            // stored, separated by two spaces.
            vh.tvTradeTime.setText(Utils.formatDate2(record.getJyrq()) + "  " + record.getJysj());
        } else {
            vh.tvTradeTime.setText("");
        }
        if (record.getJyje() != null) {
            // Flag "2" gets red text and a minus sign, so amount "3.00" shows "-3.00元". Any other
            // flag, including null, gets green text and a plus sign, so it shows "+3.00元".
            if ("2".equals(tradeFlag)) {
                vh.tvAmt.setTextColor(mContext.getResources().getColor(R.color.red_failed));
                vh.tvAmt.setText("-" + record.getJyje() + "元");
            }
            else {
                vh.tvAmt.setTextColor(mContext.getResources().getColor(R.color.green_success));
                vh.tvAmt.setText("+" + record.getJyje() + "元");
            }
        } else {
            vh.tvAmt.setText("");
        }
        // Only flag "1" shows the jyqd text; for every other flag the industry label is cleared.
        if ("1".equals(tradeFlag)) {
            vh.tvIndustry.setText(record.getJyqd());
        }
        else {
            vh.tvIndustry.setText("");
            record.getJyqd();
            String biz_id = record.getBiz_id();
            String deptno = record.getDeptno();
            if ("0".equals(cardType)) {
                if (deptno != null) {
                    switch (deptno) {
                        case "60010001":
                        case "60010002":
                        case "60010003":
                        case "60010004":
                        case "60010005":
                        case "60010007":
                        default:
                            break;
                    }
                }
            }else {
                if (biz_id != null) {
                    switch (biz_id) {
                        case "5000":
                        case "9100":
                        case "0110":
                        case "9200":
                        default:
                            break;
                    }
                }
            }
        }

        return convertView;
    }
    /**
     * Package-private fields are assigned by the matching ViewHolder_ViewBinding class when
     * ButterKnife.bind runs; viewDiliver is typed as a plain View.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cardNo)
        TextView tvCardNo;
        @BindView(R.id.tv_tradeTime)
        TextView tvTradeTime;
        @BindView(R.id.tv_amt)
        TextView tvAmt;
        @BindView(R.id.tv_industry)
        TextView tvIndustry;
        @BindView(R.id.view_diliver)
        View viewDiliver;
        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }

}
