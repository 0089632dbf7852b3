/*
 * Shows an Android toast with the given text and duration; the three-argument overload passes a
 * null gravity, so the toast keeps its default position unless a gravity is given.
 */
package cn.com.ralvivan.weixin;

import android.content.Context;
import android.widget.Toast;

/**
 *	Toast 工具类
 */
public class ToastUtils {
	public static final int LENGTH_SHORT = 5000;
	public static void showToast(Context ctx, String msg, int durationType){
		showToast(ctx, msg, null, durationType);
	}
	
	public static void showToast(Context ctx, String msg, Integer gravity, int durationType){
    	Toast toast = Toast.makeText(ctx, null, durationType); 
    	if(null != gravity){
    		toast.setGravity(gravity, 0, 0);
    	}
    	toast.setText(msg);
    	toast.show();
	}
}
