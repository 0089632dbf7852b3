/*
 * Shows payment channels in a RecyclerView as single-choice rows, one per payforchionBean, each
 * with channel name, fee, a Glide-loaded icon and a recommended badge. The selection is held in
 * booleanList, which runs parallel to dataList. The constructor and updateDatas reset it so that
 * only the first row is checked. A row click, handled in the view holder, checks only that row,
 * redraws the list, and passes the position to the registered OnClickListener.
 */
package cn.com.ralvivan.about_payforchion.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_payforchion.entity.payforchionBean;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PayForChionRecyclerViewAdapter extends RecyclerView.Adapter<PayForChionRecyclerViewAdapter.MyAppViewHolder>{

    /**
     * Row data in display order; onBindViewHolder indexes it by adapter position and getItemCount
     * reads its size.
     */
    private List<payforchionBean> dataList;

    /**
     * One check flag per row at the same index as dataList; onBindViewHolder reads get(position),
     * so it needs an entry for every row.
     */
    private List<Boolean> booleanList;

    private Context context;

    /**
     * Receives the clicked position; while it is null, row clicks leave the selection unchanged.
     */
    private OnClickListener clickListener = null;


    /**
     * dataList is kept by reference, not copied. booleanList is filled here and rebuilt by
     * updateDatas, so its length follows the list size. An empty list starts with nothing selected.
     */
    public PayForChionRecyclerViewAdapter(Context context,List<payforchionBean> dataList) {
        this.dataList = dataList;
        booleanList = new ArrayList<>();

        // the first item starts out selected
        for (int i = 0; i < dataList.size(); i++) {
            if(i == 0){

                booleanList.add(true);
            }else {
                booleanList.add(false);
            }

        }

        this.context=context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Clears and refills the list given to the constructor. Passing that same list object keeps
     * its contents and only resets the selection.
     */
    public void updateDatas(List<payforchionBean> dataList) {
        // The copy is skipped when both references match, because clearing this.dataList first
        // would also empty the argument and leave addAll nothing to add.
        if (this.dataList != dataList) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
        }
        // Rebuilt from the new size with only index 0 true, e.g. three rows give [true, false,
        // false].
        booleanList.clear();
        for (int i = 0; i < this.dataList.size(); i++) {
            booleanList.add(i == 0);
        }
        notifyDataSetChanged();
    }
    @Override
    public MyAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires item_payforchion's root to be a LinearLayout; attachToRoot false
        // leaves attaching the view to the RecyclerView.
        LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_payforchion, parent, false);
        return new MyAppViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder holder, int position) {
        payforchionBean payforchionBean = dataList.get(position);
        // The check state is set on every bind, so a recycled row never keeps the previous row's
        // check.
        holder.cb_chionpay.setChecked(booleanList.get(position));
        holder.tv_chionpay.setText(payforchionBean.getChannel());
        holder.tv_chionpayFee.setText(payforchionBean.getPayFee());
        // dontAnimate loads the icon without Glide's transition animation.
        Glide.with(context).load(payforchionBean.getIcon()).dontAnimate().into(holder.cb_chionpay_img);
        // Only the exact string "Y" shows the badge; null or any other value hides it with
        // INVISIBLE, which keeps its layout space.
        if ("Y".equals(payforchionBean.getRecommended())){
            holder.img_chionpay_recommoned.setVisibility(View.VISIBLE);
        }else {
            holder.img_chionpay_recommoned.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * As an inner class, the holder's click handler can reach the adapter's booleanList and
     * clickListener.
     */
    public class MyAppViewHolder extends RecyclerView.ViewHolder{
        public AutoRelativeLayout ar_chionpay ;
        public TextView tv_chionpay;
        public CheckBox cb_chionpay;
        public TextView tv_chionpayFee;
        public ImageView img_chionpay_recommoned;
        public ImageView cb_chionpay_img;
        public MyAppViewHolder(View itemView) {
            super(itemView);
            ar_chionpay = (AutoRelativeLayout) itemView.findViewById(R.id.ar_chionpay);
            tv_chionpay = (TextView) itemView.findViewById(R.id.tv_chionpay);
            cb_chionpay = (CheckBox) itemView.findViewById(R.id.cb_chionpay);
            tv_chionpayFee = (TextView) itemView.findViewById(R.id.tv_chionpayFee) ;
            img_chionpay_recommoned = (ImageView) itemView.findViewById(R.id.img_chionpay_recommoned) ;
            cb_chionpay_img = (ImageView) itemView.findViewById(R.id.cb_chionpay_img) ;
            // Clicks are taken on the whole row layout rather than on the check box.
            ar_chionpay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int selectedPosition = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or not yet laid out,
                    // and it would break the list indexing below.
                    if (selectedPosition == RecyclerView.NO_POSITION) return;
                    if(clickListener != null){

                        // single choice: clear all, then select the clicked item
                        for (int i = 0; i < booleanList.size(); i++) {
                            booleanList.set(i,false);
                        }
                        // After the clearing loop the clicked flag is false, so the else branch
                        // runs: with three rows, clicking index 2 gives [false, false, true], and
                        // clicking an already checked row keeps it checked.
                        if(booleanList.get(selectedPosition)){

                            booleanList.set(selectedPosition,false);
                        }else {
                            booleanList.set(selectedPosition,true);
                        }
                        // Redraws every row so the previously checked box is cleared as well.
                        notifyDataSetChanged();

                        clickListener.onClick(selectedPosition);
                    }


                }
            });
        }
    }
    /**
     * Callback for a row click, given that row's adapter position.
     */
    public interface OnClickListener{
        void onClick(int position);
    }
}
