/*
 * A dialog with a title, an optional text field and confirm/cancel buttons. Setters can be called
 * before or after show(): each stores its value and, once onCreate has bound the views, also
 * applies it directly; onCreate then applies whatever was stored. Cancel dismisses the dialog,
 * while confirm only hands the dialog and field to the listener, which must dismiss it itself.
 */
package cn.com.ralvivan.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 带输入框的弹窗：取消关闭弹窗，确认时把输入框交给监听处理，由监听决定是否关闭。
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView titleTxt;
    private EditText contentEdt;
    private TextView submitTxt;
    private TextView cancelTxt;

    private Context mContext;
    /**
     * Fixed at construction; onCreate uses it to decide whether the field is shown or gone.
     */
    private boolean showEdit;
    private OnCloseListener2 listener;
    private String title;
    private String content;
    private String hint;
    /**
     * Boxed so that null means not set, leaving the layout's own background untouched.
     */
    private Integer editBgResId;
    private String submitName;
    private Integer submitBgResId;

    public CommomDialog(Context context, int themeResId, boolean showEdit, OnCloseListener2 listener) {
        super(context, themeResId);
        this.mContext = context;
        this.showEdit = showEdit;
        this.listener = listener;
    }

    public CommomDialog setTitle(String title) {
        this.title = title;
        if (titleTxt != null) {
            titleTxt.setText(title);
        }
        return this;
    }

    /**
     * 显示后修改标题
     */
    public CommomDialog setTitle1(String title) {
        return setTitle(title);
    }

    public CommomDialog setContentTxt(String content) {
        this.content = content;
        if (contentEdt != null) {
            contentEdt.setText(content);
            // Moves the cursor to the end of the new text.
            contentEdt.setSelection(contentEdt.getText().length());
        }
        return this;
    }

    public CommomDialog setedHint(String hint) {
        this.hint = hint;
        if (contentEdt != null) {
            contentEdt.setHint(hint);
        }
        return this;
    }

    public CommomDialog setEditBackground(int resId) {
        this.editBgResId = resId;
        if (contentEdt != null) {
            contentEdt.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * The name and background are kept together: onCreate applies the stored name only when a
     * background was given, so a label cannot be set without one.
     */
    public CommomDialog setsubmitTxtBackground(String name, int resId) {
        this.submitName = name;
        this.submitBgResId = resId;
        if (submitTxt != null) {
            submitTxt.setText(name);
            submitTxt.setBackgroundResource(resId);
        }
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commom);
        // Taps outside do not close the dialog; only the buttons or the back key can.
        setCanceledOnTouchOutside(false);
        titleTxt = findViewById(R.id.title);
        contentEdt = findViewById(R.id.content_edt);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
        contentEdt.setVisibility(showEdit ? View.VISIBLE : View.GONE);
        if (title != null) {
            titleTxt.setText(title);
        }
        if (content != null) {
            contentEdt.setText(content);
            contentEdt.setSelection(contentEdt.getText().length());
        }
        if (hint != null) {
            contentEdt.setHint(hint);
        }
        if (editBgResId != null) {
            contentEdt.setBackgroundResource(editBgResId);
        }
        if (submitBgResId != null) {
            submitTxt.setText(submitName);
            submitTxt.setBackgroundResource(submitBgResId);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            // dismiss() rather than cancel(), so an OnCancelListener set on this dialog is not
            // called.
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                // confirm is always true here; the dialog stays open until the listener closes it.
                listener.onClick(this, true, contentEdt);
            }
        }
    }

    /**
     * Receives the dialog so it can dismiss it, and the field so it can read or validate the
     * entry.
     */
    public interface OnCloseListener2 {
        void onClick(Dialog dialog, boolean confirm, EditText editText);
    }
}
