/*
 * Builds its whole view tree in code when constructed: a title bar with cancel, title and confirm
 * above a NumberPicker, all inside a dialog pinned to the bottom of the screen. setPicker() fills
 * the wheel and can be called again to replace its items, while show() and dismiss() drive the
 * dialog. Both title buttons share onClick, which tells them apart by tag.
 */
package dorrolia.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import dorrolia.pickerview.builder.OptionsPickerBuilder;

/**
 * 底部弹出的单列选择器：标题栏（取消 / 标题 / 确定）下方是一个滚轮，确定时把选中项的下标交给监听。
 */
public class OptionsPickerView<T> implements View.OnClickListener {

    /**
     * Tags, not view references, identify the two title buttons in onClick.
     */
    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";

    private OptionsPickerBuilder builder;
    private Dialog dialog;
    private NumberPicker wheel;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        initView();
    }

    private void initView() {
        float density = builder.context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        RelativeLayout titleBar = new RelativeLayout(builder.context);
        titleBar.setBackgroundColor(builder.bgColorTitle);
        // Sizes are given in dp and multiplied by the screen density; at density 3 the 44 dp bar
        // is 132 px and the 15 dp padding is 45 px.
        int barHeight = (int) (44 * density);
        int padding = (int) (15 * density);

        TextView btnCancel = createTitleButton("取消", builder.textColorCancel, padding);
        btnCancel.setTag(TAG_CANCEL);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleBar.addView(btnCancel, cancelParams);

        TextView tvTitle = new TextView(builder.context);
        tvTitle.setText(builder.textContentTitle);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleBar.addView(tvTitle, titleParams);

        TextView btnSubmit = createTitleButton("确定", builder.textColorConfirm, padding);
        btnSubmit.setTag(TAG_SUBMIT);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        titleBar.addView(btnSubmit, submitParams);

        content.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        wheel = new NumberPicker(builder.context);
        // Blocks focus on the picker's inner text field, so a tap does not open the keyboard for
        // typing a value.
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker has setTextColor and setTextSize only from Android 10 (API 29); older
        // devices keep the default text look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(builder.textColorCenter);
            // setTextSize takes pixels, so the sp size is converted first; 18 sp at a scaled
            // density of 3 gives 54 px.
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSizeContent,
                    builder.context.getResources().getDisplayMetrics()));
        }
        setWheelDividerColor(builder.dividerColor);
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.setMargins(0, padding, 0, padding);
        content.addView(wheel, wheelParams);

        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background, bottom gravity and full width make the content sit
            // as a panel along the bottom edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView createTitleButton(String text, int color, int padding) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(padding, 0, padding, 0);
        button.setOnClickListener(this);
        return button;
    }

    // NumberPicker的分割线颜色没有公开的设置方法
    private void setWheelDividerColor(int color) {
        try {
            // mSelectionDivider is a private NumberPicker field, so it is set by reflection. If
            // the field is absent or inaccessible, the exception is printed and the default
            // divider stays.
            Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
            field.setAccessible(true);
            field.set(wheel, new ColorDrawable(color));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the items of the single column; their toString() is shown.
     */
    public void setPicker(List<T> optionsItems) {
        int size = optionsItems == null ? 0 : optionsItems.size();
        // At least one slot is kept so the range 0..max stays valid. Three items give an array of
        // length 3 and max 2; null or an empty list gives one blank entry and a disabled wheel.
        String[] values = new String[Math.max(size, 1)];
        values[0] = "";
        for (int i = 0; i < size; i++) {
            values[i] = String.valueOf(optionsItems.get(i));
        }
        // The displayed values are cleared before the range changes, so the picker never indexes
        // an older, shorter array while the max grows.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(0);
        wheel.setEnabled(size > 0);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Confirm reports the selected index as options1, with 0 for the two unused columns, and
        // only while the wheel is enabled, so an empty list reports nothing. Every click, cancel
        // included, then closes the dialog.
        if (TAG_SUBMIT.equals(v.getTag()) && builder.optionsSelectListener != null && wheel.isEnabled()) {
            builder.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
        dismiss();
    }
}
