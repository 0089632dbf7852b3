/*
 * Shows selectable option chips for a RecyclerView from GaChooseFindBean records and keeps a
 * parallel list of selection flags, isClicks, that decides each chip's colors. At the start, the
 * chips whose value is "全部" are selected. A tap on a row or on its text clears all flags, selects
 * the tapped position, redraws, and then notifies the listener that owns the tapped view.
 * Listeners must be set before rows are bound, since onBindViewHolder attaches click handlers only
 * when a listener is non-null.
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
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class ServiceModeColumnAdapter1 extends RecyclerView.Adapter<ServiceModeColumnAdapter1.MyViewHolder> {
	/**
	 * Holds one flag per position of data, aligned by index; true draws the chip as selected.
	 * refreshData only ever grows this list.
	 */
	private List<Boolean> isClicks = new ArrayList<Boolean>();
	private OnItemClickListener mOnItemClickListener = null;
	private OnItemClickListener modeOnItemClickListener = null;
	private ArrayList<GaChooseFindBean> data;
	private Context context;
	private LayoutInflater mInflater;
	protected DisplayImageOptions options;
	private boolean modeSttaus;

	public ServiceModeColumnAdapter1() {
	}

	public ServiceModeColumnAdapter1(Context context, ArrayList<GaChooseFindBean> data,boolean modeSttaus) {
		this.context = context;
		this.data = data;
		this.modeSttaus = modeSttaus;
		// The constructor needs non-null data. Each item whose value equals "全部" starts selected,
		// so zero or several chips can be selected before the first tap.
		for (int i=0; i<data.size(); i++) {
			if ("全部".equals(data.get(i).getOverallCodeValue())) {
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
	public void refreshData(ArrayList<GaChooseFindBean> data) {
		// isClicks is not rebuilt here. Existing flags are kept, and positions beyond the current
		// size are added unselected so isClicks.get(position) in onBindViewHolder stays in range.
		while (isClicks.size() < data.size()) {
			isClicks.add(false);
		}
		this.data = data;
		this.notifyDataSetChanged();
	}
	
	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new MyViewHolder(LayoutInflater.from(
				context).inflate(R.layout.service_column_item, parent,
				false));
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, final int position) {
		final GaChooseFindBean dto = data.get(position);
		holder.tv_all.setText(dto.getOverallCodeValue());
		holder.itemView.setTag(dto);
		// Both branches set the background and the text color (white when selected, dark grey
		// otherwise), because the holder may last have been drawn in the other state.
		if (isClicks.get(position)) {
			holder.tv_all.setBackgroundResource(R.drawable.choose_on);
			holder.tv_all.setTextColor(Color.parseColor("#ffffff"));
		} else {
			holder.tv_all.setTextColor(Color.parseColor("#343434"));
			holder.tv_all.setBackgroundResource(R.drawable.choose_off);
		}
		if(mOnItemClickListener != null){
			// A click replaces the flags as a whole: all go false, then the tapped position goes
			// true. This happens even if that position was already selected, and the listener is
			// still called in that case. The position used is the one captured at bind time.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < isClicks.size(); i++) {
						isClicks.set(i,false);
					}
					isClicks.set(position, true);
					notifyDataSetChanged();
					mOnItemClickListener.onItemClick(holder.itemView, position);
				}
			});
			holder.itemView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves the event unconsumed, so the click listener still
					// receives the tap after the touch callback runs.
					mOnItemClickListener.onTouch(v, event);
					return false;
				}
			});
		}
		if(modeOnItemClickListener!=null){
			// Taps on the text view go to modeOnItemClickListener with the same flag update, and
			// report the row's itemView rather than the text view.
			holder.tv_all.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					for (int i = 0; i < isClicks.size(); i++) {
						isClicks.set(i,false);
					}
					isClicks.set(position, true);
					notifyDataSetChanged();
					modeOnItemClickListener.onItemClick(holder.itemView, position);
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
