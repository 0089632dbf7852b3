/*
 * Feeds a fixed array of fragments to a pager, one page per array entry, each titled from a
 * parallel array of strings.
 */
package cn.com.ralvivan.nfc_recharge.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * desc   : 卡操作adapter
 */

public class CardOperationFragmentAdapter extends FragmentPagerAdapter {
    private String[] titleStrings = new String[0];
    private Fragment[] fragments = new Fragment[0];
    /**
     * Both arrays are indexed by page position, and the page count comes from fragments, so
     * titleStrings needs at least as many entries or getPageTitle throws.
     */
    public CardOperationFragmentAdapter(FragmentManager fm, String[] titleStrings, Fragment[] fragments) {
        super(fm);
        this.titleStrings = titleStrings;
        this.fragments=fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleStrings[position];
    }

    @Override
    public Fragment getItem(int position) {
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }
}
