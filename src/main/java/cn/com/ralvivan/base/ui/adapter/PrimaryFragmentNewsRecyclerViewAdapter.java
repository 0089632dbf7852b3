/*
 * Backs a RecyclerView of news rows: each InfoBean becomes one inflated item showing a thumbnail,
 * a formatted time and a title. The adapter keeps the list object it was built with and refills it
 * in place through updateDatas, so the caller and the adapter share the same entries. Taps on a
 * row reach the one listener registered with setClickListener as an adapter position.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.newbase.widget.RoundImageView;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 首页市民卡新闻动态
 */
public class PrimaryFragmentNewsRecyclerViewAdapter extends RecyclerView.Adapter<PrimaryFragmentNewsRecyclerViewAdapter.NewsViewHolder> {
    // 显示列表项的数据源
    private List<InfoBean> dataList;
    /**
     * Null until setClickListener is called; taps made before that are ignored.
     */
    private OnClickListener clickListener = null;

    private NBSMKPageBaseFragment fragment;
    public PrimaryFragmentNewsRecyclerViewAdapter(NBSMKPageBaseFragment fragment, List<InfoBean> dataList) {
        this.dataList = dataList;
        this.fragment = fragment;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 更新数据
     * @param dataList
     */
    public void updateDatas(List<InfoBean> dataList) {
        // Clears and refills the constructor's list object instead of swapping the reference, then
        // notifyDataSetChanged rebinds every row.
        this.dataList.clear();
        this.dataList.addAll(dataList);

        notifyDataSetChanged();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_primaryfragment_news, viewGroup, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsViewHolder myViewHolder, int i) {
        InfoBean infoBean = dataList.get(i);
        // Glide.with(fragment) ties the request to the fragment's lifecycle, and dontAnimate drops
        // Glide's fade-in so a rebound row shows its new thumbnail at once.
        Glide.with(fragment).load(infoBean.getThumbpicUrl()).dontAnimate().into(myViewHolder.imageView);
        myViewHolder.time.setText(Utils.formatDate2(infoBean.getInfoTime()));
        myViewHolder.title.setText(infoBean.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return dataList != null ? dataList.size() : 0;
    }



    public class NewsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemContainerView;
        public RoundImageView imageView;
        public TextView time, title;
        public NewsViewHolder(View view) {
            super(view);
            itemContainerView = (LinearLayout) view.findViewById(R.id.itemView);
            imageView = (RoundImageView) view.findViewById(R.id.imageView);
            time = (TextView) view.findViewById(R.id.time);
            title = (TextView) view.findViewById(R.id.title);

            itemContainerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is
                    // detached or an update is pending; that value is passed to the listener
                    // unchanged.
                    int selectedPosition = getAdapterPosition();
                    if (clickListener != null) {
                        clickListener.onClick(selectedPosition);
                    }
                }
            });

        }
    }


    public interface OnClickListener{
        public void onClick(int position);
    }
}
