package cn.com.ralvivan.usercenter.ui.view.guide.listener;

/**
 * Told the index of each guide page as it is shown, starting with 0.
 */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
