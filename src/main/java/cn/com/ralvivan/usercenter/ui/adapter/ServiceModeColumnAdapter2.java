/*
 * Shows option chips for a RecyclerView from maps whose "value" entry is the label, with a
 * parallel isClicks flag list in which the first position starts selected. A tap on a row or on
 * its text view selects that position, clears the others, redraws, and calls the matching
 * listener. A tap on the position that is already selected does nothing. Listeners must be set
 * before binding, because handlers are attached only when a listener is non-null at bind time.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvivan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ServiceModeColumnAdapter2 extends RecyclerView.Adapter<ServiceModeColumnAdapter2.MyViewHolder> {
	private List<Boolean> isClicks = new ArrayList<Boolean>();
	private OnItemClickListener mOnItemClickListener = null;
	private OnItemClickListener modeOnItemClickListener = null;
	private ArrayList<Map<String, String>> data;
	private Context context;
	private LayoutInflater mInflater;
	private boolean modeSttaus;

	public ServiceModeColumnAdapter2() {
	}

	public ServiceModeColumnAdapter2(Context context, ArrayList<Map<String, String>> data,boolean modeSttaus) {
		this.context = context;
		this.data = data;
		this.modeSttaus = modeSttaus;
		// With non-empty data, exactly one flag is true at the start (index 0). Empty data leaves
		// no flags and no selection.
		for (int i=0; i<data.size(); i++) {
			if (i == 0) {
				isClicks.add(true);
			} else {
				isClicks.add(false);
			}
		}
	}

	//define interface
	public static interface OnItemClickListener {
		void onItemClick(View view , int position);
		void onTouch(View view, MotionEvent event);
	}

	//为RecyclerView设置点击事件的监听
	public void setmOnItemClickListener(OnItemClickListener listener){
		this.mOnItemClickListener = listener;
	}

	//为TextView设置点击事件的监听
	public void setModeOnItemClickListener(OnItemClickListener listener){
		this.modeOnItemClickListener = listener;
	}
	//刷新数据
	public void refreshData(ArrayList<Map<String, String>> data) {
		// isClicks keeps its existing flags; items beyond them are added unselected.
		this.data = data;
		// Flags are appended unselected until there is one per item. Existing flags are never
		// removed or reset, so a selection keeps its index across refreshes.
		while (isClicks.size() < data.size()) {
			isClicks.add(false);
		}
		this.notifyDataSetChanged();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(
				context).inflate(R.layout.service_column_item2, parent,
				false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		final Map<String, String> dto = data.get(position);
		// Concatenating with "" turns a missing "value" key into the text "null" instead of
		// passing null to setText.
		holder.tv_all.setText(""+dto.get("value"));
		holder.itemView.setTag(dto);
		// Both states set the background and the text color, because a rebound holder may still
		// show the other state.
		if (isClicks.get(position)) {
			holder.tv_all.setBackgroundResource(R.drawable.choose_on);
			holder.tv_all.setTextColor(Color.parseColor("#ffffff"));
		} else {
			holder.tv_all.setTextColor(Color.parseColor("#343434"));
			holder.tv_all.setBackgroundResource(R.drawable.choose_off);
		}
		if(mOnItemClickListener != null){
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Only an unselected position changes the flags and notifies the listener.
					// Tapping the current selection is ignored, so onItemClick fires only when the
					// selection changes.
					if (!isClicks.get(position)) {
						for (int i = 0; i < isClicks.size(); i++) {
							isClicks.set(i,false);
						}
						isClicks.set(position, true);
						notifyDataSetChanged();
						mOnItemClickListener.onItemClick(holder.itemView, position);
					}
				}
			});
			holder.itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touch events are forwarded without being consumed (false is returned), so
					// the click listener above still runs.
					mOnItemClickListener.onTouch(v, event);
					return false;
				}
			});
		}
		if(modeOnItemClickListener!=null){
			holder.tv_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Text-view taps follow the same rule but report to modeOnItemClickListener,
					// passing the row's itemView.
					if(!isClicks.get(position)){
						for(int i=0;i<isClicks.size();i++){
							isClicks.set(i,false);
						}
						isClicks.set(position, true);
						notifyDataSetChanged();
						modeOnItemClickListener.onItemClick(holder.itemView, position);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return data.size();
	}

	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView tv_all;
		public MyViewHolder(View itemView) {
			super(itemView);
			tv_all = (TextView)itemView.findViewById(R.id.tv_all);
		}
	}
}
