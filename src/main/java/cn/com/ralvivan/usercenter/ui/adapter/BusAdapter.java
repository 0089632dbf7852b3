/*
 * Draws a bus line's stations as a numbered list, with separate layouts for the first station, the
 * last station and the ones between. getItemViewType picks the type from the position, getView
 * inflates or reuses a view holder of that type, and then shows the station name and bus markers
 * from the station's run state. Markers are set on every bind because rows are recycled.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.usercenter.bean.BusStationListBean;

import java.util.ArrayList;

public class BusAdapter extends BaseAdapter {

    private ArrayList<BusStationListBean> arrayList;
    /**
     * VIEW_TYPE is the number of layouts, and TYPE_1 to TYPE_3 are the row types it counts. Type
     * values must stay in 0..VIEW_TYPE-1 for ListView recycling.
     */
    final int VIEW_TYPE = 3; //布局的种类
    final int TYPE_1 = 0;
    final int TYPE_2 = 1;
    final int TYPE_3 = 2;
    private Context context;
    private LayoutInflater layoutInflater;

    public BusAdapter(Context context, ArrayList<BusStationListBean> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, since size() is called directly.
        return arrayList.size();
    }


    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public int getItemViewType(int position) {

        // The first check wins, so a one-station list shows only the first-row layout, and a
        // two-station list has no middle row.
        if (position == 0) {
            return TYPE_1;
        } else if (position == arrayList.size() - 1) {
            return TYPE_3;
        } else {
            return TYPE_2;
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BusStationListBean busStationListBean=arrayList.get(position);
        ViewHolderFirst viewHolderFirst = null;
        ViewHolderSecond viewHolderSecond = null;
        ViewHolderThird viewHolderThird = null;
        //获得类型
        int type = getItemViewType(position);

        // ListView hands back only a convertView of the same type, so the tag cast below matches
        // the layout the view was made with.
        if (convertView == null) {
            switch (type) {
                case TYPE_1:
                    convertView = layoutInflater.inflate(R.layout.adapter_item_first, null);
                    //因为是重新创建的对象，所以也要重新赋予控件实例，
                    viewHolderFirst = new ViewHolderFirst();
                    viewHolderFirst.serialNumber = (TextView) convertView.findViewById(R.id.numberTextview);
                    viewHolderFirst.addressName = (TextView) convertView.findViewById(R.id.addressTextview);
                    viewHolderFirst.top_bus = (ImageView) convertView.findViewById(R.id.top_bus);
                    convertView.setTag(viewHolderFirst);



                    break;
                case TYPE_2:
                    convertView = layoutInflater.inflate(R.layout.adapter_item_second, null);
                    //因为是重新创建的对象，所以也要重新赋予控件实例，
                    viewHolderSecond = new ViewHolderSecond();
                    viewHolderSecond.serialNumber = (TextView) convertView.findViewById(R.id.numberTextview);
                    viewHolderSecond.addressName = (TextView) convertView.findViewById(R.id.addressTextview);
                    viewHolderSecond.top_bus = (ImageView) convertView.findViewById(R.id.top_bus);
                    viewHolderSecond.top_bus1 = (ImageView) convertView.findViewById(R.id.top_bus1);

                    convertView.setTag(viewHolderSecond);

                    break;
                case TYPE_3:
                    convertView = layoutInflater.inflate(R.layout.adapter_item_third, null);
                    viewHolderThird = new ViewHolderThird();
                    viewHolderThird.serialNumber = (TextView) convertView.findViewById(R.id.numberTextview);
                    viewHolderThird.addressName = (TextView) convertView.findViewById(R.id.addressTextview);
                    viewHolderThird.top_bus = (ImageView) convertView.findViewById(R.id.top_bus);
                    viewHolderThird.top_bus1 = (ImageView) convertView.findViewById(R.id.top_bus1);

                    convertView.setTag(viewHolderThird);
                    break;

            }

        } else {
            switch (type) {
                case TYPE_1:
                    viewHolderFirst = (ViewHolderFirst) convertView.getTag();
                    break;
                case TYPE_2:
                    viewHolderSecond = (ViewHolderSecond) convertView.getTag();
                    break;
                case TYPE_3:
                    viewHolderThird = (ViewHolderThird) convertView.getTag();
                    break;

            }

        }

        switch (type) {
            case TYPE_1:
                // Numbers 1 to 9 get a leading space to line up with two-digit numbers, e.g.
                // position 4 shows " 5" and position 9 shows "10".
                if (position + 1 < 10) {
                    viewHolderFirst.serialNumber.setText(" " + String.valueOf(position + 1));
                } else {
                    viewHolderFirst.serialNumber.setText(String.valueOf(position + 1));
                }
                viewHolderFirst.addressName.setText(arrayList.get(position).getStationName());

                // The first row has only top_bus, shown when the run state is "2".
                if ("2".equals(busStationListBean.getRunState())) {
                    viewHolderFirst.top_bus.setVisibility(View.VISIBLE);
                } else {
                    viewHolderFirst.top_bus.setVisibility(View.INVISIBLE);
                }

                break;
            case TYPE_2:
                if (position + 1 < 10) {
                    viewHolderSecond.serialNumber.setText(" " + String.valueOf(position + 1));
                } else {
                    viewHolderSecond.serialNumber.setText(String.valueOf(position + 1));
                }

                // State "2" shows top_bus and state "0" shows top_bus1. Any other state hides
                // both, so a recycled row never keeps a stale marker.
                if ("2".equals(busStationListBean.getRunState())) {
                    viewHolderSecond.top_bus.setVisibility(View.VISIBLE);
                    viewHolderSecond.top_bus1.setVisibility(View.INVISIBLE);
                } else if ("0".equals(busStationListBean.getRunState())) {
                    viewHolderSecond.top_bus.setVisibility(View.INVISIBLE);
                    viewHolderSecond.top_bus1.setVisibility(View.VISIBLE);
                } else {
                    viewHolderSecond.top_bus1.setVisibility(View.INVISIBLE);
                    viewHolderSecond.top_bus.setVisibility(View.INVISIBLE);
                }

                viewHolderSecond.addressName.setText(arrayList.get(position).getStationName());

                break;
            case TYPE_3:

                if (position + 1 < 10) {
                    viewHolderThird.serialNumber.setText(" " + String.valueOf(position + 1));
                } else {
                    viewHolderThird.serialNumber.setText(String.valueOf(position + 1));
                }

                if ("2".equals(busStationListBean.getRunState())) {
                    viewHolderThird.top_bus.setVisibility(View.VISIBLE);
                    viewHolderThird.top_bus1.setVisibility(View.INVISIBLE);
                } else if ("0".equals(busStationListBean.getRunState())) {
                    viewHolderThird.top_bus.setVisibility(View.INVISIBLE);
                    viewHolderThird.top_bus1.setVisibility(View.VISIBLE);
                } else {
                    viewHolderThird.top_bus1.setVisibility(View.INVISIBLE);
                    viewHolderThird.top_bus.setVisibility(View.INVISIBLE);
                }

                viewHolderThird.addressName.setText(arrayList.get(position).getStationName());

                break;
        }

        return convertView;

    }

    /**
     * Each holder belongs to one layout type, and only the middle and last layouts have the second
     * marker.
     */
    class ViewHolderFirst {
        TextView serialNumber, addressName;
        ImageView top_bus;
    }

    class ViewHolderSecond {
        TextView serialNumber, addressName;
        ImageView top_bus, top_bus1;
    }

    class ViewHolderThird {
        TextView serialNumber, addressName;
        ImageView top_bus, top_bus1;
    }
}
