/*
 * EditText subclass adding no behavior; its constructors forward to EditText, so it takes the same
 * XML attributes and styles.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 安全问题答案输入框
 */
public class ZanyEditText extends EditText {

    public ZanyEditText(Context context) {
        super(context);
    }

    public ZanyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZanyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
