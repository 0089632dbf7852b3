/*
 * Supplies a ViewPager with a fixed set of FAQ fragments and their tab titles, both read from
 * arrays by the same index. The page count comes from fragments alone, so titleStrings must be at
 * least as long as fragments.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class FAQPagerAdapter extends FragmentPagerAdapter {
    private String[] titleStrings = new String[0];
    private Fragment[] fragments = new Fragment[0];

    public FAQPagerAdapter(FragmentManager fm, String[] titleStrings, Fragment[] fragments) {
        super(fm);
        this.titleStrings = titleStrings;
        this.fragments = fragments;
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
