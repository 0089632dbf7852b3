/*
 * TimeButton subclass that adds nothing; each constructor goes through TimeButton's, which
 * registers the button as its own click listener, so the countdown works the same way.
 */
package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 发送验证码按钮（登录、注册、找回密码等页面），倒计时同TimeButton
 */
public class TimeButton1 extends TimeButton {

    public TimeButton1(Context context) {
        super(context);
    }

    public TimeButton1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeButton1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
