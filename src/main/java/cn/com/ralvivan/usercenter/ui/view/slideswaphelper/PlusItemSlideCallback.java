package cn.com.ralvivan.usercenter.ui.view.slideswaphelper;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Says which part of a row slides: the view carrying the given tag (android:tag in the item
 * layout). It moves left by at most the holder's action width, uncovering the actions beneath.
 */
public class PlusItemSlideCallback {

    private final String slideContainerTag;

    public PlusItemSlideCallback(String slideContainerTag) {
        this.slideContainerTag = slideContainerTag;
    }

    /**
     * The sliding view of the row, or null when the row has none.
     */
    public View getSlideView(RecyclerView.ViewHolder holder) {
        if (holder == null) {
            return null;
        }
        return holder.itemView.findViewWithTag(slideContainerTag);
    }

    /**
     * 0 for a holder that is not an Extension, so such rows never slide.
     */
    public float getActionWidth(RecyclerView.ViewHolder holder) {
        if (holder instanceof Extension) {
            return ((Extension) holder).getActionWidth();
        }
        return 0;
    }
}
