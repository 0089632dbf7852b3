/*
 * Shows the same list popup as its parent, but at its wrap-content width, with its right edge
 * under the anchor's right edge.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.view.View;

import cn.com.ralvivan.base.entity.MenuPopwindowBean;

import java.util.List;

/**
 * 标题栏右上角菜单：图标加名称，宽度随内容，右边与锚点对齐显示在其下方。
 */
public class MenuPopWindow1 extends MenuPopWindow {

    public MenuPopWindow1(Context context, List<MenuPopwindowBean> list) {
        super(context, list);
    }

    @Override
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
            return;
        }
        // Measuring first gives the content's natural width before it is shown; for example, an
        // anchor of 100 px and content of 160 px give an x offset of -60.
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(parent, parent.getWidth() - getContentView().getMeasuredWidth(), 0);
    }
}
