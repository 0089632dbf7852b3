/*
 * Lists fault names as toggleable items. Each GuZhangNameBean's checked flag picks the choose_on
 * or choose_off background and white or black text. Tapping a row flips that bean's flag, redraws
 * all rows and then calls the OnClickListener with the position. Several beans can be checked at
 * once because no other flag is cleared. The selection lives in the beans themselves, so it
 * survives scrolling and holder recycling.
 */
package cn.com.ralvivan.guzhangshengbao.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.guzhangshengbao.entity.GuZhangNameBean;

import java.util.ArrayList;
import java.util.List;

public class GuZhangRecyclerViewAdapter
        extends
        RecyclerView.Adapter<GuZhangRecyclerViewAdapter.MyAppViewHolder> {

    private List<GuZhangNameBean> dataList;
    private List<Boolean> booleanList;
    private Context context;

    private OnClickListener clickListener = null;

    public GuZhangRecyclerViewAdapter(Context context, List<GuZhangNameBean> dataList) {
        this.dataList = dataList;
        booleanList = new ArrayList<>();
        // dataList.size() is read here, so the constructor needs a non-null list.
        for (int i = 0; i < dataList.size(); i++) {
            booleanList.add(false);
        }
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Clears and refills the list passed to the constructor, so that list must be mutable.
     */
    public void updateDatas(List<GuZhangNameBean> data) {
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MyAppViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guzhang, parent, false);
        return new MyAppViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder holder, int position) {
        GuZhangNameBean name = dataList.get(position);
        // Positions 0, 3, 6 and so on are left-aligned, and the rest are centered. For example, 1
        // and 2 center, then 3 goes back to the left. Gravity is set in both branches because
        // holders are recycled.
        if (position % 3 != 0) {
            holder.itemContainerView.setGravity(Gravity.CENTER);
        } else {
            holder.itemContainerView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        }
        // The background and text colour are set together from the bean's flag on every bind, so a
        // recycled holder never keeps another item's state.
        if (name.isChecked()) {
            holder.tv_guzhangresult.setBackgroundResource(R.drawable.choose_on);
            holder.tv_guzhangresult.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.tv_guzhangresult.setBackgroundResource(R.drawable.choose_off);
            holder.tv_guzhangresult.setTextColor(context.getResources().getColor(R.color.black));
        }
        holder.tv_guzhangresult.setText(name.getGuzhangname());
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyAppViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_guzhangresult;
        public LinearLayout itemContainerView;

        public MyAppViewHolder(View itemView) {
            super(itemView);
            itemContainerView = (LinearLayout) itemView.findViewById(R.id.itemView);
            tv_guzhangresult = (TextView) itemView.findViewById(R.id.tv_guzhangresult);
            itemContainerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = getAdapterPosition();
                // NO_POSITION means the row is no longer laid out; returning here keeps -1 from
                // indexing dataList.
                if (selectedPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The flag flips only when a listener is registered; without one, a tap changes
                // nothing.
                if (clickListener != null) {
                    if (dataList.get(selectedPosition).isChecked()) {
                        dataList.get(selectedPosition).setChecked(false);
                      }else {
                        dataList.get(selectedPosition).setChecked(true);
                    }
                    // Redrawing before the callback means the list already shows the new state
                    // when the listener runs.
                    notifyDataSetChanged();
                    clickListener.onClick(selectedPosition);
                }
            }
          });
        }
    }
}
