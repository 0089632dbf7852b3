package cn.com.ralvivan.usercenter.ui.view.slideswaphelper;

/**
 * Implemented by a ViewHolder whose row can slide open: the width, in pixels, of the action views
 * that the slide uncovers.
 */
public interface Extension {
    float getActionWidth();
}
