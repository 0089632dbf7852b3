package cn.com.ralvivan.usercenter.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

/**
 * 获取验证码按钮：点击后倒计时，倒计时期间不可点击。
 * The listener set by the screen runs first; it calls setCanStart(true) when the code request was
 * sent, and only then does the countdown start.
 */
public class TimeButton extends Button implements View.OnClickListener {

    private long lenght = 60 * 1000;
    private String textafter = "秒后重新获取";
    private String textbefore;
    private boolean canStart;
    private boolean counting;
    private long time;
    private OnClickListener mOnclickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            time -= 1000;
            if (time <= 0) {
                stopTimer();
            } else {
                setText(time / 1000 + textafter);
                postDelayed(this, 1000);
            }
        }
    };

    public TimeButton(Context context) {
        super(context);
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public TimeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setOnClickListener(this);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnclickListener = l;
    }

    @Override
    public void onClick(View v) {
        // Each tap must mark the button startable again, so a tap whose listener sends nothing
        // starts no countdown. canStart stays set after the start, for the screens' error check.
        canStart = false;
        if (mOnclickListener != null) {
            mOnclickListener.onClick(v);
        }
        if (canStart) {
            startTimer();
        }
    }

    /**
     * 倒计时时长，毫秒
     */
    public void setLenght(long lenght) {
        this.lenght = lenght;
    }

    public void setCanStart(boolean canStart) {
        this.canStart = canStart;
    }

    public boolean isCanStart() {
        return canStart;
    }

    public void startTimer() {
        removeCallbacks(tick);
        if (!counting) {
            textbefore = getText().toString();
        }
        counting = true;
        time = lenght;
        setText(time / 1000 + textafter);
        setEnabled(false);
        postDelayed(tick, 1000);
    }

    /**
     * Ends the countdown and restores the label and the enabled state.
     */
    public void stopTimer() {
        removeCallbacks(tick);
        if (counting) {
            counting = false;
            setText(textbefore);
            setEnabled(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
