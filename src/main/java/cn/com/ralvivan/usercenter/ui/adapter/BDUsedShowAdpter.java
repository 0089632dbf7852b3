/*
 * Shows a list of card entries, each row with a remark, the card number split into groups of four,
 * a delete icon and a tap-to-use card number, and it can narrow that list by card-number prefix.
 * getView fills each row from mList, and only the last row shows the "add card" area. The filter
 * copies mList into mUnfilteredData on its first run, matches against that copy, and
 * publishResults swaps the matching list into mList. setList refills mList and drops the copy, so
 * the next filter starts again from the new data.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;

import java.util.ArrayList;

public class BDUsedShowAdpter extends BaseAdapter implements Filterable {



    private int selectedPosition;
    /**
     * Rows currently shown. After a filter runs, this points at the filter's result list rather
     * than the list given to the constructor.
     */
    private ArrayList<BDUsedBean> mList;
    private Context context;
    /**
     * Any of the three listeners may be null; every click handler checks first, so an unset
     * listener makes that tap do nothing.
     */
    private OnClickListener clickListener = null;//删除
    private OnClickListener2 clickListener2 = null;//点击卡号
    private OnClickListener3 clickListener3 = null;//点击添加卡片


    /**
     * 更新适配器数据
     *
     */
    public void setList(ArrayList<BDUsedBean> list) {
        // Clears and refills the existing mList object instead of replacing it, so whatever list
        // mList points at right now (the constructor's list or the last filter result) is the
        // object that changes.
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        // Dropping the snapshot makes the next filter copy the new data instead of matching the
        // old rows.
        mUnfilteredData = null;
        notifyDataSetChanged();
    }

    public BDUsedShowAdpter(ArrayList<BDUsedBean> list, Context context) {
        // Kept by reference, not copied, so later changes to mList are changes to the caller's
        // list.
        this.mList = list;
        this.context = context;

    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 点击卡号事件
     *
     * @param confirmClickListener
     */
    public void setConfirmClickListener(OnClickListener2 confirmClickListener) {
        this.clickListener2 = confirmClickListener;
    }

    /**
     * 添加
     *
     */
    public void setAddClickListener(OnClickListener3 addClickListener) {
        this.clickListener3 = addClickListener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so ids do not follow a card when the list is filtered
        // or refreshed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_bdusedshowcard, null);
            holder = new ViewHolder();
            //找到界面上的控件
            holder.tv_cardnickname = (TextView) convertView.findViewById(R.id.tv_cardnickname);
            holder.tv_cardNo = (TextView) convertView.findViewById(R.id.tv_cardNo);
            holder.img_close_bd = (ImageView) convertView.findViewById(R.id.img_close_bd);
            holder.ll_addsth = (LinearLayout) convertView.findViewById(R.id.ll_addsth);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //点击添加卡片
        if (position == (mList.size() - 1)) {
            holder.ll_addsth.setVisibility(View.VISIBLE);
        } else {
            holder.ll_addsth.setVisibility(View.GONE);
        }

        holder.ll_addsth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener3 != null) {
                    clickListener3.onClick();
                }
            }
        });

        final BDUsedBean pc = mList.get(position);

        // An empty remark still sets "" so that a recycled row does not keep the previous card's
        // nickname.
        if(!StringUtils2.isNull(pc.getRemark())){
            holder.tv_cardnickname.setText(pc.getRemark());

        }else {
            holder.tv_cardnickname.setText("");
        }

        //卡号每四位加一个空格
        if (!StringUtils2.isNull(pc.getCardNum())) {

            char[] cha=pc.getCardNum().toCharArray();
            String spacedCardNo="";
            // A space goes before every index that is a non-zero multiple of four, e.g.
            // "1234567890" becomes "1234 5678 90".
            for(int m=0;m<cha.length;m++){
                if(m%4==0&&m>0){
                    spacedCardNo+=" ";
                }
                spacedCardNo+="" + cha[m];
            }

            holder.tv_cardNo.setText(spacedCardNo);
        }else{
            holder.tv_cardNo.setText("");
        }


        //卡号
        final String CardNo = holder.tv_cardNo.getText().toString();
        //删除事件
        holder.img_close_bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(CardNo);
                }
            }
        });


        //点击卡号
        holder.tv_cardNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener2!=null){
                    clickListener2.onClick(CardNo);
                }

            }
        });


        return convertView;
    }

    /**
     * 添加按钮接口
     */
    public interface OnClickListener3 {
        void onClick();
    }

    /**
     * 点击卡号接口
     */
    public interface OnClickListener2 {
        void onClick(String CardNo);
    }

    /**
     * 删除卡绑定接口
     */

    public interface OnClickListener {
        void onClick(String CardNo);
    }


    static class ViewHolder {
        public TextView tv_cardnickname;
        public TextView tv_cardNo;
        public ImageView img_close_bd;
        public LinearLayout ll_addsth;
    }

    private ArrayFilter mFilter;
    /**
     * Full list that filtering matches against; null means the next filter must take a fresh copy
     * of mList.
     */
    private ArrayList<BDUsedBean> mUnfilteredData;


    @Override
    public Filter getFilter() {
        // Created lazily and reused, so every getFilter call returns the same filter instance.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;
    }


    /**
     * 自定义过滤器
     */
    @SuppressWarnings("unchecked")
    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // The unfiltered snapshot is copied from mList on the first filtering after the adapter
            // is created or setList is called. Later filters work from that copy.
            if (mUnfilteredData == null) {
                mUnfilteredData = new ArrayList<BDUsedBean>(mList);
            }

            // A null or empty prefix gives back the whole snapshot list itself, not a copy.
            if (prefix == null || prefix.length() == 0) {
                ArrayList<BDUsedBean> list = mUnfilteredData;
                results.values = list;
                results.count = list.size();
            } else {
                String prefixString = prefix.toString().toLowerCase();

                ArrayList<BDUsedBean> unfilteredValues = mUnfilteredData;
                int count = unfilteredValues.size();

                ArrayList<BDUsedBean> newValues = new ArrayList<>(count);

                for (int i = 0; i < count; i++) {
                    BDUsedBean pc = unfilteredValues.get(i);
                    // Spaces are removed so a query typed in the spaced display form still matches
                    // the raw number, e.g. "1234 5" becomes "12345" and matches "123456789". Beans
                    // or card numbers that are null are skipped.
                    String PrefixStringgai = prefixString.replace(" ", "");
                    if (pc != null) {

                        if (pc.getCardNum() != null) {

                            if (pc.getCardNum().startsWith(PrefixStringgai)) {
                                newValues.add(pc);
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        //用过滤结果刷新适配器
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // The result list becomes the new mList. An empty result calls
            // notifyDataSetInvalidated instead of notifyDataSetChanged.
            mList = (ArrayList<BDUsedBean>) results.values;

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }

        }
    }
}
