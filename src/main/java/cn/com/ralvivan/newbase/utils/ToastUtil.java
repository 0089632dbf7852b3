package cn.com.ralvivan.newbase.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    /**
     * One Toast is shared by every call, so a new message replaces the shared toast's text instead
     * of creating another toast.
     */
    private static Toast instance=null;

    public static void showToast(Context context,String msg,int time){
        if(instance==null){
            // The application context and duration of the first call are kept, and later time
            // values are ignored.
            instance=Toast.makeText(context.getApplicationContext(), null, time);
        }
        instance.setText(msg);
        instance.setGravity(Gravity.CENTER, 0, 0);
        instance.show();
    }

    public static void showToast(Context context,String msg){
        if(instance==null){
            instance=Toast.makeText(context.getApplicationContext(), null, Toast.LENGTH_SHORT);
        }
        instance.setText(msg);
        instance.setGravity(Gravity.CENTER, 0, 0);
        instance.show();
    }
}
