/*
 * Shows the bikes available at a station in a RecyclerView list in which at most one row is
 * selected at a time. Selection lives in isClicks, a Boolean list built alongside bikeList at
 * construction. A row tap clears every other flag and toggles its own. It then reports the new
 * state to the registered MyItemClickListener and redraws the whole list, so each row's on/off
 * icon follows the flags.
 */
package cn.com.ralvivan.rent.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.rent.entity.BikeLocksBean;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

public class AvailableRentAdapter extends RecyclerView.Adapter<AvailableRentAdapter.ViewHolder> {
    private Context mContext;
    private List<BikeLocksBean>bikeList;
    /**
     * Matches bikeList in length only as of construction; if the bike list grew afterwards,
     * isClicks.get in onBindViewHolder would run past the end.
     */
    private List<Boolean> isClicks;
    private MyItemClickListener mListener;
    public interface MyItemClickListener {
        /**
         * checkStatus is true when the tap selected the row and false when the tap cleared it.
         */
        public void onItemClick(View view, int pos, boolean checkStatus);
    }

    public AvailableRentAdapter(List<BikeLocksBean>bikeList, Context mContext) {
        this.mContext = mContext;
        this.bikeList=bikeList;
        isClicks = new ArrayList<>();
        for (int i=0;i<bikeList.size();i++) {
            isClicks.add(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.rentitem, null);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        String lockId=bikeList.get(position).getLockId();
        // Only the last two characters of lockId are shown, so each lockId must be at least two
        // characters long.
        holder.lockIdTv.setText(lockId.substring(lockId.length() - 2, lockId.length()));
        String bikeId= bikeList.get(position).getBikeId();
        // A missing bikeId hides the text with INVISIBLE, which keeps the row's layout space
        // rather than collapsing it.
        if(bikeId==null){
            holder.tv_bikeId.setVisibility(View.INVISIBLE);
        }else {
            holder.tv_bikeId.setVisibility(View.VISIBLE);
            holder.tv_bikeId.setText(bikeId);
        }
        if (isClicks.get(position)) {
            holder.rentStatusImg.setImageResource(R.drawable.rent_on);
        } else {
            holder.rentStatusImg.setImageResource(R.drawable.rent_off);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Traced with flags [false, true, false]: tapping row 2 gives [false, false, true]
                // and reports true. Tapping row 2 again gives all false and reports false.
                for (int i=0;i<isClicks.size();i++) {
                    if (i!=position) {
                        isClicks.set(i, false);
                    }
                }

                if (!isClicks.get(position)) {
                    isClicks.set(position, true);
                    // mListener is called without a null check, so setMyItemClickListener must run
                    // before the first tap.
                    mListener.onItemClick(holder.itemView, position, true);
                }else {
                    isClicks.set(position, false);
                    mListener.onItemClick(holder.itemView, position, false);
                }
                // Rebinding every row refreshes both the icons and the position captured by each
                // row's click listener.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return bikeList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView rentStatusImg;
        TextView lockIdTv;
        TextView tv_bikeId;
        public ViewHolder(View itemView) {
            super(itemView);
            AutoUtils.autoSize(itemView);
            rentStatusImg= (ImageView) itemView.findViewById(R.id.rentstatusImg);
            lockIdTv= (TextView) itemView.findViewById(R.id.lockIdTv);
            tv_bikeId= (TextView) itemView.findViewById(R.id.tv_bikeId);
        }
    }

    public void setMyItemClickListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }
}
