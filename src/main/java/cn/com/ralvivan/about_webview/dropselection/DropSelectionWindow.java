/*
 * Shows a list of items in a popup anchored to the bottom of the screen and reports the user's
 * choice through a DropWindowItemClickListener. The constructor builds the popup and its
 * ArrayAdapter once, and each showDropWindow call swaps in new items, dims the host window and
 * shows the popup. Picking an item passes that item to the listener, while the cancel button or
 * any other dismissal passes the string "取消" instead. The isSelectedItem flag is shared by the
 * click handlers and the dismiss listener, so each showing reports no more than one result.
 */
package cn.com.ralvivan.about_webview.dropselection;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.PageBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 此类 用于  底部滑出的 选择弹框
 */
public class DropSelectionWindow<T> implements View.OnClickListener {

    private Context context;
    /**
     * The adapter reads this list directly, so showDropWindow refills it in place rather than
     * replacing it.
     */
    private List<T> data;
    private ArrayAdapter<T> adapter;
    private PopupWindow mInfoPopWindow;
    private DropWindowItemClickListener listener;
    /**
     * Set true before a click-driven dismiss so that the dismiss listener does not also report a
     * cancel.
     */
    private boolean isSelectedItem = false;

    public DropSelectionWindow(Context context, DropWindowItemClickListener listener) {
        this.context = context;
        this.data = new ArrayList<>();
        this.listener = listener;
        createDropWindow();
    }

    private void createDropWindow() {
        View v = LayoutInflater.from(context).inflate(R.layout.dropselection_layout, null);
        v.findViewById(R.id.map_cancel_btn).setOnClickListener(this);
        ListView listView = (ListView) v.findViewById(R.id.map_listview);
        // The clicked item of type T goes to the listener as an Object. The flag is set first so
        // that the dismiss which follows is not reported as a cancel.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            isSelectedItem = true;
            if (listener != null) {
                listener.windowItemClickListener(parent.getItemAtPosition(position));
            }
            mInfoPopWindow.dismiss();
        });
        adapter = new ArrayAdapter<T>(context, R.layout.dropselection_popwindow_item, R.id.travel_popwindow_item, data);
        listView.setAdapter(adapter);

        mInfoPopWindow = createPopWindow(context, v);
    }

    public void showDropWindow(View parentView, List<T> tempData) {
        // Reset on each showing so that closing without a choice is reported as a cancel. tempData
        // must not be null, or addAll throws.
        isSelectedItem = false;
        data.clear();
        data.addAll(tempData);
        adapter.notifyDataSetChanged();
        // On every showing these replace the size set in createPopWindow: full width, with the
        // height fitted to the list.
        mInfoPopWindow.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mInfoPopWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Dims the whole activity window to half opacity while the popup is up, and the dismiss
        // listener restores it to 1.
        setBackgroundAlpha(0.5f);
        mInfoPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        // Registered again on each show, replacing the previous listener. It runs however the
        // popup closes, including a tap outside or the back key.
        mInfoPopWindow.setOnDismissListener(() -> {
            setBackgroundAlpha(1f);
            if (!isSelectedItem) {
                if (listener != null) {
                    listener.windowItemClickListener("取消");
                }
            }
        });
    }

    public void setBackgroundAlpha(float dimAmount) {
        // The context given to the constructor must be a PageBaseActivity, or this cast throws
        // ClassCastException.
        Window window = ((PageBaseActivity) context).getWindow();
        window.setWindowAnimations(R.style.dropselection_anim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = dimAmount;
        window.setAttributes(params);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.map_cancel_btn) {
            // Marked as handled so that the dismiss listener does not send "取消" a second time.
            isSelectedItem = true;
            if (listener != null) {
                listener.windowItemClickListener("取消");
            }
            mInfoPopWindow.dismiss();
        }
    }

    public PopupWindow createPopWindow(Context context, View v) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Starts at the full display size in pixels and then shrinks by fixed margins. On a
        // 1080×1920 display that gives 1040×1730 until showDropWindow overrides it.
        PopupWindow popWindow = new PopupWindow(v, dm.widthPixels, dm.heightPixels);
        // Being focusable and outside-touchable lets a tap outside or the back key close the
        // popup, and that path goes through the dismiss listener.
        popWindow.setFocusable(true);// 取得焦点
        popWindow.setOutsideTouchable(true);// 点击外部消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());// 设置背景
        popWindow.setWidth(dm.widthPixels - 40);
        popWindow.setHeight(dm.heightPixels - 190);// 以像素为单位
        return popWindow;
    }

}
