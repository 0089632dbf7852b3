/*
 * Serves a caller-built list of fragments to a ViewPager: the page count is the list size, and
 * page n is the fragment at index n.
 */
package cn.com.ralvivan.usercenter.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 常见问题各分类的页面，一页一个 Fragment，按列表顺序。
 */
public class FAQViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    /**
     * The list is held by reference, not copied, and must not be null, since getCount reads its
     * size directly.
     */
    public FAQViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
