/*
 * A dialog for entering a whole-number recharge amount. Cancel dismisses it, while confirm passes
 * the dialog and field to the listener, which validates the entry and closes the dialog itself.
 * amountOf is the helper for reading the entry.
 */
package cn.com.ralvivan.base.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 输入其他充值金额的弹窗：取消关闭弹窗，确认时把输入框交给监听校验，由监听决定是否关闭。
 */
public class MoneyChooseDialog extends Dialog implements View.OnClickListener {

    private EditText moneyEdt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private OnCloseListener2 listener;

    public MoneyChooseDialog(Context context, int themeResId, OnCloseListener2 listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_money_choose);
        setCanceledOnTouchOutside(false);
        moneyEdt = findViewById(R.id.money_edt);
        submitTxt = findViewById(R.id.submit);
        cancelTxt = findViewById(R.id.cancel);
        // The number input class brings up a digit keyboard without sign, so amountOf normally
        // sees digits or nothing.
        moneyEdt.setInputType(InputType.TYPE_CLASS_NUMBER);
        submitTxt.setOnClickListener(this);
        cancelTxt.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.submit) {
            if (listener != null) {
                // confirm is always true; the dialog is not dismissed here.
                listener.onClick(this, true, moneyEdt);
            }
        }
    }

    /**
     * The amount typed in the field, in yuan; 0 when it holds a number too long for an int.
     */
    public static int amountOf(EditText money) {
        try {
            // An empty field also fails to parse and yields 0, as does 2147483648, one past the
            // int maximum.
            return Integer.parseInt(money.getText().toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface OnCloseListener2 {
        void onClick(Dialog dialog, boolean confirm, EditText money);
    }
}
