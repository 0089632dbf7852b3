/*
 * Feeds a RecyclerView with trade records, one garecorditem row per GaRecordBean, showing type,
 * status, formatted time and a two-decimal signed amount colored by the record's plus flag. The
 * adapter keeps its own list, which the constructor fills and setList replaces. Each holder reads
 * its position when clicked and passes that record to the listener, if one is set.
 */
package cn.com.ralvivan.about_ttacount.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.utils.Utils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class TTAccountRecordsAdapter extends RecyclerView.Adapter<TTAccountRecordsAdapter.RecViewholder> {
    private LayoutInflater layoutInflater;
    private Context context;
    private TTAccountRecordsAdapter.OnJumpClickListener onJumpClickListener = null;

    /**
     * Own list, separate from the caller's; later changes to the caller's list show only after
     * setList.
     */
    private List<GaRecordBean> data = new ArrayList<>();

    /**
     * data must not be null, since ArrayList.addAll throws on null; setList is the update that
     * accepts null.
     */
    public TTAccountRecordsAdapter(List<GaRecordBean> data, Context context) {
        this.context = context;
        this.data.addAll(data);
        layoutInflater = LayoutInflater.from(context);
    }
    /**
     * A null list leaves the adapter empty; every row is then redrawn.
     */
    public void  setList(ArrayList<GaRecordBean> list) {
        data.clear();
        if(list!=null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }
    public void setOnJumpClickListener(OnJumpClickListener onJumpClickListener) {
        this.onJumpClickListener = onJumpClickListener;
    }
    @Override
    public RecViewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.garecorditem, parent, false);
        return new RecViewholder(view);
    }

    @Override
    public void onBindViewHolder(RecViewholder holder, int position) {
        // Each text is set in both branches because holders are reused; skipping the else would
        // leave the previous row's text showing.
        if(!StringUtils2.isNull(data.get(position).getTradeStatus())){
            holder.statusTv.setText(data.get(position).getTradeStatus());
        }else{
            holder.statusTv.setText("");
        }
        if(!StringUtils2.isNull(data.get(position).getTradeType())){
            holder.nameTv.setText(data.get(position).getTradeType());
        }else{
            holder.nameTv.setText("");
        }
        // Any plus value other than "+", null included, gets the red color.
        if("+".equals(data.get(position).getPlus())) {
            holder.amountTv.setTextColor(context.getResources().getColor(R.color.green_success));
        }else{
            holder.amountTv.setTextColor(context.getResources().getColor(R.color.red_failed));
        }
        String timeStr=data.get(position).getTradeTime();
        timeStr= Utils.formatTimeStr(timeStr);
        holder.timeTv.setText(timeStr);
        // Amt is a numeric string in cents, or unset when the reply's amount was not one. For
        // example, "1234" becomes 12.34 and shows as "+12.34".
        String amount=data.get(position).getAmt();
        // An empty amount clears the text and stops here; the color above is already set.
        if(StringUtils2.isNull(amount)){
            holder.amountTv.setText("");
            return;
        }
        DecimalFormat df = new DecimalFormat("0.00");
        double amtD = 0;
        // parseDouble throws on text that is not a number, so Amt must be numeric here. Example:
        // "5" gives 0.05, shown as "-0.05" when plus is not "+".
        amtD = Double.parseDouble(amount) / 100;
        if("+".equals(data.get(position).getPlus())){
            holder.amountTv.setText("+"+df.format(amtD));
        }else{
            holder.amountTv.setText("-"+df.format(amtD));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class RecViewholder extends RecyclerView.ViewHolder {
        public TextView nameTv;
        public TextView timeTv;
        public TextView amountTv;
        public TextView statusTv;

        public RecViewholder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.nameTv);
            timeTv = (TextView) itemView.findViewById(R.id.tradetimeTv);
            amountTv = (TextView)itemView.findViewById(R.id.amterTv);
            statusTv = (TextView)itemView.findViewById(R.id.statusTv);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a reused holder reports its current
                    // row.
                    int position = getAdapterPosition();
                    // NO_POSITION means the row was removed or is awaiting layout; the click is
                    // dropped.
                    if(position == RecyclerView.NO_POSITION){
                        return;
                    }
                    GaRecordBean bean = data.get(position);

                    if(onJumpClickListener!=null){
                        onJumpClickListener.onClick(bean);
                    }
                }
            });
        }
    }
    public interface OnJumpClickListener {
        void onClick(GaRecordBean bean);
    }
}
