/*
 * A footer supplies its view and reacts to the stages normal, begin, progress, loading and
 * finishing, some of which report a current and a maximum value.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh.view;

import android.view.View;

/**
 * 上拉加载View
 */

public interface FooterView {
    View getView();

    void normal();

    void begin();
    void progress(float progress, float maxProgress);

    void loading();

    void finishing(float progress, float maxProgress);
}
