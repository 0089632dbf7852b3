/*
 * Two-field input dialog with a title and submit and cancel buttons, which hands both EditText
 * views to an OnCloseListener2 on submit. Button labels from the chained setters are stored in
 * fields and only applied when initView runs during onCreate. setTitle1, setContentTxt and the
 * style setters write straight to views, so they need the dialog to have been created first, for
 * example after show().
 */
package cn.com.ralvivan.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;

public class BusUsedDialog extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    private String content = "";
    private EditText editText;
    private EditText editText1;
    private TextView cancelTxt;
    private TextView submitTxt;
    private LinearLayout llBottom;
    private TextView titleTxt;
    private String positiveName;
    private String negativeName;
    /**
     * Stays null when the one-argument constructor is used, and then submit only closes the
     * dialog.
     */
    private OnCloseListener2 listener;

    public BusUsedDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public BusUsedDialog(Context context, int theme, OnCloseListener2 listener) {
        super(context, theme);
        this.mContext = context;
        this.content = content;
        this.listener = listener;
    }


    /**
     * Receives the dialog, confirm as true on submit, then the view bound to ed_content1 and the
     * one bound to ed_content, in that order.
     */
    public interface OnCloseListener2 {
        void onClick(Dialog dialog, boolean confirm, EditText st, EditText st1);
    }
    public BusUsedDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public BusUsedDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    /**
     * color must be a string Color.parseColor accepts, such as "#RRGGBB", otherwise it throws
     * IllegalArgumentException.
     */
    public void setsubmitTxtBackground(String submittext,String color) {
         submitTxt.setText(submittext);
         submitTxt.setTextColor(Color.parseColor(color));
    }
    /**
     * Here color is a color resource id, resolved through the context's resources.
     */
    public void setsubmitTxtBackground(String submittext,int color) {
        submitTxt.setText(submittext);
        submitTxt.setTextColor(getContext().getResources().getColor(color));
    }
    public void setEditBackground(int Resouse) {
        editText.setBackgroundResource( Resouse );
    }

    public void setTitle1(String title) {
        titleTxt.setText(title);
    }
    public void setContentTxt(String title) {
        editText.setText(title);
        // Moves the cursor to the end of the new text. title must not be null.
        editText.setSelection(title.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_busused);
        // Only the two buttons close the dialog; touching outside does not.
        setCanceledOnTouchOutside(false);
        initView();

    }

    private void initView() {
        titleTxt  = (TextView) findViewById(R.id.title);
        submitTxt = (TextView) findViewById(R.id.submit);
        submitTxt.setOnClickListener(this);
        cancelTxt = (TextView) findViewById(R.id.cancel);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
        editText = (EditText) findViewById(R.id.ed_content1 );
        editText1 = (EditText) findViewById(R.id.ed_content);
        cancelTxt.setOnClickListener(this);
        if (!TextUtils.isEmpty(positiveName)) {
            submitTxt.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancelTxt.setText(negativeName);
        }
    }
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.cancel:// 取消
                dismiss();// 关闭Dialog

                break;
            case R.id.submit:
                if (listener != null) {


                    // The listener runs before the dialog is dismissed, and cancel skips it
                    // entirely.
                    listener.onClick(this, true,editText,editText1);

                }
                dismiss();
                break;
            default:
                break;
        }
    }



}
