/*
 * Adds nothing to EnsureDialog: the constructor only passes the context on, so it behaves
 * identically.
 */
package cn.com.ralvivan.base.widget.customdialog;

import android.content.Context;

/**
 * 新样式确认弹窗：与 EnsureDialog 相同的标题、取消/确定按钮，不用副标题。
 */
public class NewEnsureDialog extends EnsureDialog {

    public NewEnsureDialog(Context context) {
        super(context);
    }
}
