/*
 * Two callbacks a listener implements to be told when a refresh or a load-more is requested.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh;

public interface BaseRefreshListener {

    void loadMore();

    void refresh();
}
