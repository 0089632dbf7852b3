/*
 * Shows the consumption-record list. After ButterKnife fills lvConsumRecord from the inflated
 * layout, it takes conSumRecord from the hosting NFCTradeRecordActivity and hands that list to a
 * new TradeRecordAdapter.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCTradeRecordActivity;
import cn.com.ralvivan.nfc_recharge.ui.adapter.TradeRecordAdapter;

/**
 * desc   : 消费记录
 */

public class ConsumRecordFragment extends Fragment {

    @BindView(R.id.lv_consum_record)
    ListView lvConsumRecord;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getContext(), R.layout.fragment_consum_record, null);
        // Binding must run before lvConsumRecord is touched; until then the field is null.
        ButterKnife.bind(this, view);
        // The cast fails with ClassCastException under any other host activity. The adapter uses
        // the activity's list itself, so its contents must be in place by the time rows are drawn.
        NFCTradeRecordActivity activity = (NFCTradeRecordActivity) getActivity();
        lvConsumRecord.setAdapter(new TradeRecordAdapter(activity, activity.conSumRecord));
        return view;
    }
}
