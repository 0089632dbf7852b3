/*
 * Wraps a platform Dialog inflated from a fixed layout. The constructor only captures the display,
 * and builder() creates the views and the dialog that every setter and show() dereference. Setters
 * chain by returning this. Texts, colors and subtitle visibility apply at once. Title and button
 * visibility are only recorded in flags and applied by setLayout() when show() runs.
 */
package cn.com.ralvivan.base.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;

/**
 * 确认弹窗：标题、副标题、取消/确定按钮，先调用 builder() 再设置。点按钮先执行监听再关闭弹窗。
 */
public class EnsureDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_ensure_bg;
    private TextView tv_ensure_title;
    private TextView tv_ensure_subtitle;
    private TextView btn_ensure_neg;
    private TextView btn_ensure_pos;
    private View img_ensure_line;
    private Display display;
    /**
     * These flags are read by setLayout(): the title is shown by default, buttons stay off until
     * their setters run, and the cancel button is allowed unless setCancelVisble(false) is called.
     */
    private boolean showTitle = true;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean cancelVisible = true;

    public EnsureDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    /**
     * Resets the views to a title-only state with the default title. Calling it again inflates a
     * new view and dialog and drops earlier texts and listeners, but the flags above persist.
     */
    public EnsureDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_ensure_dialog, null);
        ll_ensure_bg = view.findViewById(R.id.ll_ensure_bg);
        tv_ensure_title = view.findViewById(R.id.tv_ensure_title);
        tv_ensure_subtitle = view.findViewById(R.id.tv_ensure_subtitle);
        btn_ensure_neg = view.findViewById(R.id.btn_ensure_neg);
        btn_ensure_pos = view.findViewById(R.id.btn_ensure_pos);
        img_ensure_line = view.findViewById(R.id.img_ensure_line);
        tv_ensure_title.setText("提示");
        tv_ensure_subtitle.setVisibility(View.GONE);
        btn_ensure_neg.setVisibility(View.GONE);
        btn_ensure_pos.setVisibility(View.GONE);
        img_ensure_line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialog.setContentView(view);
        // 宽度为屏幕宽度的 0.8 倍
        ViewGroup.LayoutParams lp = ll_ensure_bg.getLayoutParams();
        // Sizing is based on the display width; for example, a 1080-pixel display gives 864.
        lp.width = (int) (display.getWidth() * 0.8);
        ll_ensure_bg.setLayoutParams(lp);
        return this;
    }

    public EnsureDialog setGravity(int gravity) {
        // Acts on the dialog window, so builder() must have run.
        dialog.getWindow().setGravity(gravity);
        return this;
    }

    public EnsureDialog setTitle(String title) {
        tv_ensure_title.setText(title);
        return this;
    }

    public EnsureDialog setTitle(String title, int color) {
        tv_ensure_title.setText(title);
        tv_ensure_title.setTextColor(color);
        return this;
    }

    public EnsureDialog setTitleVisible(boolean visible) {
        // Only recorded here; it takes effect at the next show().
        showTitle = visible;
        return this;
    }

    public EnsureDialog setSubTitle(String subTitle) {
        tv_ensure_subtitle.setText(subTitle);
        // Null or empty text hides the subtitle line.
        tv_ensure_subtitle.setVisibility(subTitle == null || subTitle.length() == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public EnsureDialog setSubTitle(String subTitle, int color) {
        // The color is applied before delegating, so text and visibility follow
        // setSubTitle(String).
        tv_ensure_subtitle.setTextColor(color);
        return setSubTitle(subTitle);
    }

    /**
     * 取消按钮是否显示（已设置取消按钮时有效，默认显示）
     */
    public EnsureDialog setCancelVisble(boolean visible) {
        cancelVisible = visible;
        return this;
    }

    public EnsureDialog setCancelable(boolean cancel) {
        // Applied to the dialog immediately rather than at show().
        dialog.setCancelable(cancel);
        return this;
    }

    public EnsureDialog setPositiveButton(String text, final View.OnClickListener listener) {
        // Marks the button for display. A null listener still gives a button that just closes the
        // dialog.
        showPosBtn = true;
        btn_ensure_pos.setText(text);
        btn_ensure_pos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // Dismissal runs after the listener returns, so an exception thrown by the
                // listener skips it.
                dialog.dismiss();
            }
        });
        return this;
    }

    public EnsureDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        btn_ensure_pos.setTextColor(color);
        return setPositiveButton(text, listener);
    }

    public EnsureDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Records the button even if setCancelVisble(false) later keeps it hidden.
        showNegBtn = true;
        btn_ensure_neg.setText(text);
        btn_ensure_neg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
        return this;
    }

    public EnsureDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        btn_ensure_neg.setTextColor(color);
        return setNegativeButton(text, listener);
    }

    /**
     * Applies the recorded flags just before showing. It also sets showPosBtn, so a dialog with no
     * configured buttons keeps the default confirm button on later shows.
     */
    private void setLayout() {
        tv_ensure_title.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        // With neither button configured, a confirm button that only dismisses is supplied, so the
        // dialog always has a button that closes it.
        if (!showPosBtn && !showNegBtn) {
            btn_ensure_pos.setText("确定");
            btn_ensure_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            showPosBtn = true;
        }
        btn_ensure_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        // cancelVisible can only hide a configured cancel button and never adds one:
        // setNegativeButton plus setCancelVisble(false) shows only the confirm button.
        boolean negVisible = showNegBtn && cancelVisible;
        btn_ensure_neg.setVisibility(negVisible ? View.VISIBLE : View.GONE);
        // The divider appears only when both buttons are visible.
        img_ensure_line.setVisibility(showPosBtn && negVisible ? View.VISIBLE : View.GONE);
    }

    public void show() {
        // Visibility is settled before the dialog is shown, so it first appears with its final
        // layout.
        setLayout();
        dialog.show();
    }

    public void dismiss() {
        // Needs builder() to have run, since the dialog is created there.
        dialog.dismiss();
    }
}
