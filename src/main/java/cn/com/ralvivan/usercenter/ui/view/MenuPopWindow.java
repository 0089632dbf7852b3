/*
 * Drop-down list popup: it inflates a layout holding one ListView, fills it through MenuAdapter
 * from the given beans, and shows it under an anchor view at the anchor's width. The caller
 * attaches an item listener with setOnItemClick, and its position indexes the same list the
 * adapter reads. Calling showPopupWindow while the popup is open closes it instead, so one anchor
 * button toggles it.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.entity.MenuPopwindowBean;

import java.util.List;

/**
 * 下拉选择框：列出 popName（有 popIconName 时带图标），显示在锚点下方，与锚点同宽。
 * Position i of the item listener is entry i of the list.
 */
public class MenuPopWindow extends PopupWindow {

    protected final ListView listView;

    public MenuPopWindow(Context context, List<MenuPopwindowBean> list) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_menu, null);
        listView = (ListView) view.findViewById(R.id.lv_popmenu);
        listView.setAdapter(new MenuAdapter(context, list));
        setContentView(view);
        // Wrap-content is the size kept by subclasses that set no width of their own;
        // showPopupWindow below replaces the width with the anchor's.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, with a background set, lets a tap outside or the back
        // key close the popup; the background color 0 is fully transparent.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemClick(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Shows below the anchor, or closes when already showing.
     */
    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
            return;
        }
        setWidth(parent.getWidth());
        showAsDropDown(parent);
    }

    static class MenuAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final List<MenuPopwindowBean> list;

        MenuAdapter(Context context, List<MenuPopwindowBean> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so getItem and getView are never asked for a position.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_popwindow_menu, parent, false);
            }
            MenuPopwindowBean bean = list.get(position);
            ImageView icon = (ImageView) convertView.findViewById(R.id.iv_popicon);
            TextView name = (TextView) convertView.findViewById(R.id.tv_popname);
            name.setText(bean.popName);
            // Resource id 0 means no icon; the else branch hides the icon again on a recycled row
            // that showed one before.
            if (bean.popIconName != 0) {
                icon.setImageResource(bean.popIconName);
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
