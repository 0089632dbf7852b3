// Stand-in for PullToRefresh's LoadingLayoutProxy: passes label changes on to the chosen loading layouts.
package com.handmark.pulltorefresh.library;

import java.util.ArrayList;
import java.util.List;

class LoadingLayoutProxy implements ILoadingLayout {

    private final List<LoadingLayout> layouts = new ArrayList<LoadingLayout>();

    /**
     * add keeps null and repeated layouts here, unlike the library's proxy, which holds a set and
     * skips null.
     */
    void add(LoadingLayout layout) {
        layouts.add(layout);
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setPullLabel(pullLabel);
        }
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setRefreshingLabel(refreshingLabel);
        }
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
        for (LoadingLayout layout : layouts) {
            layout.setReleaseLabel(releaseLabel);
        }
    }
}
