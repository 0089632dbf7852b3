/*
 * Lets BillboardAdapter build each row and its ViewHolder tag, then adjusts only the image on that
 * holder. setBeanList just hands the new list to the parent's invalidate.
 */
package cn.com.ralvivan.base.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.utils.StringUtils2;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 公告列表：在 BillboardAdapter 的标题、正文、时间之外显示缩略图，没有缩略图的行隐藏图片。
 */
public class BillboardNewAdapter extends BillboardAdapter {

    private Context mContext;

    public BillboardNewAdapter(Context mContext, ArrayList<InfoBean> beanList) {
        super(mContext, beanList);
        this.mContext = mContext;
    }

    public void setBeanList(ArrayList<InfoBean> beanList) {
        invalidate(beanList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ViewHolder holder = (ViewHolder) view.getTag();
        String thumbpicUrl = ((InfoBean) getItem(position)).getThumbpicUrl();
        // A row layout without the image leaves img null, so the thumbnail step is skipped.
        // VISIBLE is set explicitly because a recycled row may arrive hidden from an earlier item
        // that had no thumbnail.
        if (holder.img != null) {
            if (StringUtils2.isNull(thumbpicUrl)) {
                holder.img.setVisibility(View.GONE);
            } else {
                holder.img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(thumbpicUrl).dontAnimate().into(holder.img);
            }
        }
        return view;
    }
}
