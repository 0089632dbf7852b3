/*
 * Defines four view statuses as ints 0 to 3, for content, loading, empty and error, plus the
 * VIEW_STATUS annotation.
 */
package cn.com.ralvivan.newhome.widget.pulltorefresh;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ViewStatus {
    public static final int CONTENT_STATUS = 0;     //加载内容
    public static final int LOADING_STATUS = 1;     //加载中
    public static final int EMPTY_STATUS = 2;      //加载为空
    public static final int ERROR_STATUS = 3;      //加载失败


    /**
     * Lets lint reject any other int where VIEW_STATUS is declared; SOURCE retention means no
     * runtime check is made.
     */
    @IntDef({CONTENT_STATUS, LOADING_STATUS, EMPTY_STATUS, ERROR_STATUS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface VIEW_STATUS {

    }
}
