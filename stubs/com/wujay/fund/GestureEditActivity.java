// Stand-in for the gesture-lock library's GestureEditActivity: the user draws a gesture twice; when both match it is stored for the signed-in user and the screen answers 212.
package com.wujay.fund;

import android.graphics.Color;

import cn.com.ralvivan.usercenter.utils.UserSp;

public class GestureEditActivity extends GestureScreen {

    public static final int RESULT_SET = 212;

    private String firstGesture;

    @Override
    String title() {
        return "设置手势密码";
    }

    @Override
    String firstHint() {
        return "请绘制解锁图案";
    }

    @Override
    public void onGestureDrawn(String gesture) {
        if (firstGesture == null) {
            if (gesture.length() < MIN_DOTS) {
                hintTv.setTextColor(Color.RED);
                hintTv.setText("最少连接" + MIN_DOTS + "个点，请重新绘制");
                return;
            }
            firstGesture = gesture;
            hintTv.setTextColor(Color.GRAY);
            hintTv.setText("请再次绘制解锁图案");
        } else if (firstGesture.equals(gesture)) {
            new UserSp(this).setGesturePwd(gesture);
            setResult(RESULT_SET);
            finish();
        } else {
            firstGesture = null;
            hintTv.setTextColor(Color.RED);
            hintTv.setText("与上一次绘制不一致，请重新绘制");
        }
    }
}
