/*
 * addAllEditText puts a watcher on each given field. After every edit, checkAllEdit reports true
 * only when each field is non-empty after trimming, and the result goes to the single static
 * listener. That listener is shared by every textChangeListener, so setting it again redirects all
 * groups.
 */
package cn.com.ralvivan.about_ttacount.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Watches a group of inputs and tells the listener, after every edit, whether all of them hold
 * text.
 */
public class WorksSizeCheckUtil {

    private static IEditTextChangeListener mChangeListener;

    public static void setChangeListener(IEditTextChangeListener changeListener) {
        mChangeListener = changeListener;
    }

    public static class textChangeListener {
        private TextView button;
        private EditText[] editTexts;

        public textChangeListener(TextView button) {
            this.button = button;
        }

        public textChangeListener addAllEditText(EditText... editTexts) {
            this.editTexts = editTexts;
            // Each call adds a fresh watcher to each field, while checkAllEdit checks only the
            // latest array.
            for (EditText editText : editTexts) {
                editText.addTextChangedListener(new textChange());
            }
            return this;
        }

        private boolean checkAllEdit() {
            for (EditText editText : editTexts) {
                // Trimming makes whitespace count as empty: with the fields "ab" and "  ", the
                // result is false.
                if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                    return false;
                }
            }
            return true;
        }

        private class textChange implements TextWatcher {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // With no listener set, the check is skipped.
                if (mChangeListener != null) {
                    mChangeListener.textChange(checkAllEdit());
                }
            }
        }
    }
}
