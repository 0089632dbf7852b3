/*
 * Defines the two refresh modes as int constants, 10 and 11, plus the REFRESH_STATE annotation.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class State {
    public static final int REFRESH = 10;               //刷新状态
    public static final int LOADMORE = 11;              //加载更多状态
    @IntDef({REFRESH, LOADMORE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface REFRESH_STATE {

    }
}
