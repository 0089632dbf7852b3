/*
 * Shows a list of Bitmaps, one per item_guzhangphoto cell, and reports taps on a cell's img_false
 * view to an OnClickListener by adapter position. The adapter holds the caller's list directly.
 * updateDatas swaps in the new list reference and redraws, so later changes the caller makes to
 * that list appear after the next notify.
 */
package cn.com.ralvivan.guzhangshengbao.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.com.ralvivan.R;

import java.util.List;

/*
    故障上报图片的Adapter。
*/

public class GuZhangPhotoRecyclerViewAdapter
        extends
        RecyclerView.Adapter<GuZhangPhotoRecyclerViewAdapter.MyAppViewHolder> {

    private List<Bitmap> dataList;
    private Context context;

    private OnClickListener clickListener = null;

    public GuZhangPhotoRecyclerViewAdapter(Context context, List<Bitmap> dataList) {
        this.dataList = dataList;
        this.context = context;
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClickListener {
        void onClick(int position);
    }

    /**
     * Replaces the reference instead of copying, unlike the other adapters' updateDatas, so the
     * caller's list becomes the backing list.
     */
    public void updateDatas(List<Bitmap> data) {
        dataList = data;
        notifyDataSetChanged();
    }

    @Override
    public MyAppViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        RelativeLayout viewGroup = (RelativeLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_guzhangphoto, parent, false);
        return new MyAppViewHolder(viewGroup);
    }

    @Override
    public void onBindViewHolder(MyAppViewHolder holder, int position) {
        // The bitmap is shown as given; no loading or scaling happens here.
        Bitmap bitmap = dataList.get(position);
        holder.img_choose.setImageBitmap(bitmap);
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    public class MyAppViewHolder extends RecyclerView.ViewHolder {

        public ImageView img_choose, img_false;

        public MyAppViewHolder(View itemView) {
            super(itemView);
            img_choose = (ImageView) itemView.findViewById(R.id.img_choose);
            img_false = (ImageView) itemView.findViewById(R.id.img_false);
            // The listener is set once per holder. getAdapterPosition is read at tap time, so the
            // index follows the row after inserts or removals. The value is passed as returned,
            // including RecyclerView.NO_POSITION (-1), and the tap is ignored when no listener is
            // set.
            img_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int selectedPosition = getAdapterPosition();
                if (clickListener != null) {
                    clickListener.onClick(selectedPosition);
                }
            }
          });
        }
    }
}
