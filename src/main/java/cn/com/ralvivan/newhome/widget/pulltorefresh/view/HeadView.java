/*
 * A header supplies its view and reacts to the same stages, with progress and finishing getting a
 * current and a maximum value.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh.view;

import android.view.View;

/**
 * 下拉刷新View
 */

public interface HeadView {
    View getView();
    void normal();
    void begin();
    void progress(float progress, float maxProgress);
    void loading();
    void finishing(float progress, float maxProgress);
}
