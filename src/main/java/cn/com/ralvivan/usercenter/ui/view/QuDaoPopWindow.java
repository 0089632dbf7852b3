/*
 * List popup for QuDaoPopwindowBean items: it copies each one into a MenuPopwindowBean and reuses
 * the parent's adapter, width and toggle.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;

import cn.com.ralvivan.base.entity.MenuPopwindowBean;
import cn.com.ralvivan.base.entity.QuDaoPopwindowBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 渠道（网点类型）选择框：与 MenuPopWindow 相同，列出每个渠道的 popName。
 * Position i of the item listener is entry i of the given list.
 */
public class QuDaoPopWindow extends MenuPopWindow {

    public QuDaoPopWindow(Context context, List<QuDaoPopwindowBean> list) {
        super(context, toMenuBeans(list));
    }

    /**
     * Keeps the input order, so item positions match; a null list gives an empty list, and the
     * popup then shows no rows.
     */
    private static List<MenuPopwindowBean> toMenuBeans(List<QuDaoPopwindowBean> list) {
        List<MenuPopwindowBean> beans = new ArrayList<>();
        if (list != null) {
            for (QuDaoPopwindowBean quDao : list) {
                MenuPopwindowBean bean = new MenuPopwindowBean();
                bean.popName = quDao.popName;
                bean.popIconName = quDao.popIconName;
                beans.add(bean);
            }
        }
        return beans;
    }
}
