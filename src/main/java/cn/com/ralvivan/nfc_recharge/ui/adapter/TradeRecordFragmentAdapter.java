/*
 * Serves a fixed array of fragments to a pager, one page per element in array order, with the page
 * count taken from the array length.
 */
package cn.com.ralvivan.nfc_recharge.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * desc   : 交易记录adapter
 */

public class TradeRecordFragmentAdapter extends FragmentPagerAdapter {
    private Fragment[] fragments;

    public TradeRecordFragmentAdapter(FragmentManager fm, Fragment[] fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Position indexes the array directly; the pager only asks for positions below getCount,
        // so it stays in range.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
