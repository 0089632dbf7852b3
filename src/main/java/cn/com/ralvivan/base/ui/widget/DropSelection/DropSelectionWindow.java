/*
 * Shows a popup list of items at the bottom of a parent view and reports which item was tapped.
 * The constructor inflates the layout, binds the list to an ArrayAdapter backed by the data field,
 * and builds the PopupWindow through Window.createPopWindow. showDropWindow then refills that same
 * list in place and shows the popup. Tapping an item passes it to the listener and dismisses the
 * popup; the cancel button only dismisses.
 */
package cn.com.ralvivan.base.ui.widget.DropSelection;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.com.ralvivan.R;

import java.util.ArrayList;

/**
 * 底部显示的Window
 */
public class DropSelectionWindow<T> implements View.OnClickListener{

    private DropWindowItemClickListener listener;
    private PopupWindow mInfoPopWindow;

    private Context context;

    /**
     * The adapter holds this same list object, so it must be changed in place and followed by
     * notifyDataSetChanged rather than reassigned.
     */
    private ArrayList<T> data = new ArrayList<>();
    private ArrayAdapter<T> adapter;

    public DropSelectionWindow(Context context, DropWindowItemClickListener listener){
        this.context = context;
        this.listener = listener;

        createDropWindow();
    }

    private void createDropWindow(){
        View v = LayoutInflater.from(context).inflate(R.layout.map_navi_selection_layout,null);
        v.findViewById(R.id.map_cancel_btn).setOnClickListener(this);

        ListView listView = (ListView) v.findViewById(R.id.map_listview);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.windowItemClickListener(parent.getItemAtPosition(position));
                }
                // Dismisses even when no listener is set, so any item tap closes the popup.
                mInfoPopWindow.dismiss();
            }
        });

        adapter = new ArrayAdapter<T>(context,R.layout.travel_popwindow_list_item,R.id.travel_popwindow_item,data);
        listView.setAdapter(adapter);
        mInfoPopWindow = Window.createPopWindow(context,v);
    }

    public void showDropWindow(View parentView,ArrayList<T> items){
        // A null items throws here, after the old items are already cleared.
        data.clear();
        data.addAll(items);
        adapter.notifyDataSetChanged();

        // Replaces the display-based size that createPopWindow set, so the popup is laid out to
        // match its parent.
        mInfoPopWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mInfoPopWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mInfoPopWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.map_cancel_btn:{
                mInfoPopWindow.dismiss();
            }
            break;
        }
    }
}
