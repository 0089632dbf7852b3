/*
 * Subclass that changes no behaviour. Each override calls the parent's setter and returns this, so
 * a chain such as new EnsureDialog(c).builder().setTitle(t, color).setPositiveButton(text, l)
 * keeps the EnsureDialog type throughout; Java allows the narrower return types on overrides.
 */
package dorrolia.widget.customdialog;

import android.content.Context;
import android.view.View;

/**
 * The app's confirmation dialog, with each setter returning this type so that calls chain.
 */
public class EnsureDialog extends cn.com.ralvivan.base.widget.customdialog.EnsureDialog {

    public EnsureDialog(Context context) {
        super(context);
    }

    @Override
    public EnsureDialog builder() {
        // The parent's builder() runs first, and its return value is dropped in favour of this.
        super.builder();
        return this;
    }

    @Override
    public EnsureDialog setGravity(int gravity) {
        super.setGravity(gravity);
        return this;
    }

    @Override
    public EnsureDialog setTitle(String title, int color) {
        super.setTitle(title, color);
        return this;
    }

    @Override
    public EnsureDialog setCancelVisble(boolean visible) {
        super.setCancelVisble(visible);
        return this;
    }

    @Override
    public EnsureDialog setCancelable(boolean cancel) {
        super.setCancelable(cancel);
        return this;
    }

    @Override
    public EnsureDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, listener);
        return this;
    }

    @Override
    public EnsureDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, listener);
        return this;
    }
}
