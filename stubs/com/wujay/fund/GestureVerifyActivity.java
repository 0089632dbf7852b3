// Stand-in for the gesture-lock library's GestureVerifyActivity: the user draws the stored gesture; started with extra tag "close", a match answers 213 (gesture switched off).
package com.wujay.fund;

import android.graphics.Color;

import cn.com.ralvivan.usercenter.utils.UserSp;

public class GestureVerifyActivity extends GestureScreen {

    public static final int RESULT_CLOSED = 213;

    @Override
    String title() {
        return "验证手势密码";
    }

    @Override
    String firstHint() {
        return "请绘制手势密码";
    }

    @Override
    public void onGestureDrawn(String gesture) {
        if (gesture.equals(new UserSp(this).getGesturePwd())) {
            setResult("close".equals(getIntent().getStringExtra("tag")) ? RESULT_CLOSED : RESULT_OK);
            finish();
        } else {
            hintTv.setTextColor(Color.RED);
            hintTv.setText("手势密码错误，请重新绘制");
        }
    }
}
