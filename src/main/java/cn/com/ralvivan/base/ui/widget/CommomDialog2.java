/*
 * A message dialog with either a cancel/confirm pair or a single tip button. Title, book tip
 * visibility and button mode are stored and applied in initView when set before show();
 * setShowOneButton and setBookTipVisible also apply at once afterwards. The button-text setters
 * and setTitleVisible write to views directly, so they work only after onCreate has bound them.
 * Cancel calls cancel(); confirm and the tip button both report confirm=true to the listener
 * without closing.
 */
package cn.com.ralvivan.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 通用提示弹窗：左侧按钮取消弹窗，右侧（或单个）按钮交由监听处理。
 * 按钮文字、标题显隐可在 show() 之后设置。
 */
public class CommomDialog2 extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private TextView contentTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView tipTxt;
    private TextView bookTipTxt;
    private LinearLayout twoButtonLay;

    private Context mContext;
    private String content;
    private OnCloseListener listener;
    private String title;
    /**
     * One-button mode hides the two-button row and shows the tip button instead; see applyButtons.
     */
    private boolean showOneButton = false;
    private boolean bookTipVisible = false;

    public CommomDialog2(Context context, int themeResId, String content, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }

    /**
     * 取消（返回键或左侧按钮）时回调 cancelListener
     */
    public CommomDialog2(Context context, String content, int themeResId, OnCloseListener listener,
                         boolean cancelable, OnCancelListener cancelListener) {
        this(context, themeResId, content, listener);
        // With cancelable false the back key no longer closes the dialog, but the left button
        // still cancels it.
        setCancelable(cancelable);
        setOnCancelListener(cancelListener);
    }

    public CommomDialog2 setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    public CommomDialog2 setTitleVisible(int visibility) {
        // Throws if called before show(), since titleTxt is only bound in onCreate.
        titleTxt.setVisibility(visibility);
        return this;
    }

    public CommomDialog2 setRightButton(String name) {
        submitTxt.setText(name);
        return this;
    }

    public CommomDialog2 setLeftButton(String name) {
        cancelTxt.setText(name);
        return this;
    }

    public CommomDialog2 setTipButton(String name) {
        tipTxt.setText(name);
        return this;
    }

    /**
     * 只显示一个按钮
     */
    public CommomDialog2 setShowOneButton(boolean showOneButton) {
        this.showOneButton = showOneButton;
        // twoButtonLay is non-null only after initView, so before that the flag is just stored.
        if (twoButtonLay != null) {
            applyButtons();
        }
        return this;
    }

    public CommomDialog2 setBookTipVisible(boolean visible) {
        this.bookTipVisible = visible;
        if (bookTipTxt != null) {
            bookTipTxt.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom2);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.title);
        contentTxt = findViewById(R.id.content);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        tipTxt = findViewById(R.id.tip);
        bookTipTxt = findViewById(R.id.booktip);
        twoButtonLay = findViewById(R.id.twoButtonLay);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        tipTxt.setOnClickListener(this);

        // content comes only from the constructor; there is no setter for it.
        contentTxt.setText(content);
        if (title != null) {
            titleTxt.setText(title);
        }
        bookTipTxt.setVisibility(bookTipVisible ? View.VISIBLE : View.GONE);
        applyButtons();
    }

    private void applyButtons() {
        // Exactly one of the two-button row and the tip button is visible at a time.
        twoButtonLay.setVisibility(showOneButton ? View.GONE : View.VISIBLE);
        tipTxt.setVisibility(showOneButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            // cancel(), unlike dismiss(), also triggers the OnCancelListener given to the second
            // constructor.
            cancel();
        } else if (id == R.id.submit || id == R.id.tip) {
            if (listener != null) {
                listener.onClick(this, true);
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }
}
