/*
 * Holds the settings for a one-column OptionsPickerView. The setters change the public fields and
 * return this for chaining, and build() passes the whole builder to the view, which reads these
 * fields directly.
 */
package dorrolia.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import dorrolia.pickerview.contrarywind.listener.OnOptionsSelectListener;
import dorrolia.pickerview.view.OptionsPickerView;

/**
 * Sets up an OptionsPickerView: title, colours, text size and the listener told on confirm.
 */
public class OptionsPickerBuilder {

    public Context context;
    /**
     * The view reads this when the confirm button is tapped, not at build time. It may be null, in
     * which case confirming only closes the picker.
     */
    public OnOptionsSelectListener optionsSelectListener;

    /**
     * The title, colours and text size are read once while the view is built, so setting them
     * after build() does not change that view.
     */
    public String textContentTitle = "";
    public int dividerColor = 0xFFd5d5d5;
    public int textColorCenter = 0xFF2a2a2a;
    public int bgColorTitle = 0xFFf5f5f5;
    /**
     * parseColor gives the same fully opaque 0xFF057DFF form as the literal colours above.
     */
    public int textColorCancel = Color.parseColor("#057dff");
    public int textColorConfirm = Color.parseColor("#057dff");
    /**
     * The size is in sp; the view applies it, and the centre colour, only on Android 10 and later.
     */
    public int textSizeContent = 18;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        this.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setTitleBgColor(int bgColorTitle) {
        this.bgColorTitle = bgColorTitle;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        this.textColorCancel = textColorCancel;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int textColorConfirm) {
        this.textColorConfirm = textColorConfirm;
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int textSizeContent) {
        this.textSizeContent = textSizeContent;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
