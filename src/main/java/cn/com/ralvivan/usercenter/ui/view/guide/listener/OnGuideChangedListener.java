package cn.com.ralvivan.usercenter.ui.view.guide.listener;

import cn.com.ralvivan.usercenter.ui.view.guide.core.Controller;

/**
 * Told when the guide appears (before its first page) and when its last page is gone.
 */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
