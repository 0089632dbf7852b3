/*
 * Shows news search results as rows inflated from item_primaryfragment_news, with a Glide
 * thumbnail, the creation time and the title. Unlike the app adapter, updateDatas refills the list
 * object given to the constructor in place (clear, then addAll), so that list must be non-null and
 * mutable and stays shared with the caller. Row taps go by adapter position to the optional
 * OnClickListener.
 */
package cn.com.ralvivan.newhome.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.NewsSearchBean;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 查找资讯结果
 */
public class SearchNewsRecyclerViewAdapter extends RecyclerView.Adapter<SearchNewsRecyclerViewAdapter.NewsViewHolder> {
    /**
     * The caller's own list; updateDatas changes its contents in place, so the caller sees the
     * same items.
     */
    private List<NewsSearchBean> dataList;
    private Context context;
    // 声明一个接口对象
    private SearchNewsRecyclerViewAdapter.OnClickListener clickListener = null;


    public SearchNewsRecyclerViewAdapter(Context context, List<NewsSearchBean> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setClickListener(SearchNewsRecyclerViewAdapter.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clearing first means passing this same list object back in leaves it empty, because addAll
     * then copies from an already cleared list.
     */
    public void updateDatas(List<NewsSearchBean> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    @Override
    public SearchNewsRecyclerViewAdapter.NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
        LinearLayout viewGroup1 = (LinearLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_primaryfragment_news, viewGroup, false);
        return new SearchNewsRecyclerViewAdapter.NewsViewHolder(viewGroup1);
    }

    @Override
    public void onBindViewHolder(SearchNewsRecyclerViewAdapter.NewsViewHolder holder, int position) {
        NewsSearchBean infoBean = dataList.get(position);
        Glide.with(context).load(infoBean.getThumbpicUrl()).dontAnimate().into(holder.imageView);
        // The time string is shown exactly as the bean holds it, with no formatting.
        holder.time.setText(infoBean.getCreateTime());
        holder.title.setText(infoBean.getTextTitle());
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }


    /**
     * Non-static so the tap handler reads the adapter's current clickListener.
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemContainerView;
        public ImageView imageView;
        //时间
        public TextView time;
        //标题
        public TextView title;

        public NewsViewHolder(View itemView) {
            super(itemView);
            itemContainerView = itemView.findViewById(R.id.itemView);
            imageView = itemView.findViewById(R.id.imageView);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);

            itemContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Can be RecyclerView.NO_POSITION (-1) while a layout is pending; the value is
                    // passed on unchecked.
                    int selectedPosition = NewsViewHolder.this.getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.onClick(selectedPosition);
                    }
                }
            });
        }
    }

    /**
     * 声明一个接口回调类
     */
    public interface OnClickListener {
        void onClick(int position);
    }

}
