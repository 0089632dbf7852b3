/*
 * Reformats the EditText it was built with, so its text becomes groups of four characters
 * separated by single spaces, however the text was typed or pasted.
 */
package cn.com.ralvivan.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 卡号输入时每 4 位插入一个空格，例如 "12345678" 显示为 "1234 5678"。
 */
public class NumSpaceTextWatcher implements TextWatcher {

    private EditText editText;
    /**
     * Set while this watcher's own setText runs, so the afterTextChanged call it triggers returns
     * at once.
     */
    private boolean isChanging = false;

    public NumSpaceTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isChanging) {
            return;
        }
        // Only spaces are removed. Any other character is kept and counted in the groups, so
        // "123456789" becomes "1234 5678 9".
        String digits = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(digits.charAt(i));
        }
        String formatted = sb.toString();
        // Text already in the right form is left alone, which avoids a setText and cursor move on
        // every keystroke that keeps the grouping.
        if (!formatted.equals(s.toString())) {
            isChanging = true;
            editText.setText(formatted);
            // The cursor always moves to the end, even after an edit in the middle.
            editText.setSelection(formatted.length());
            isChanging = false;
        }
    }
}
