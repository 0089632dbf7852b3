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
 * 新样式确认弹窗：标题、取消/确定按钮，先调用 builder() 再设置。点按钮先执行监听再关闭弹窗。
 */
public class NewEnsureDialog {

    private Context context;
    private Dialog dialog;
    private LinearLayout ll_newensure_bg;
    private TextView tv_newensure_title;
    private TextView btn_newensure_neg;
    private TextView btn_newensure_pos;
    private View img_newensure_line;
    private Display display;
    private boolean showPosBtn = false;
    private boolean showNegBtn = false;
    private boolean cancelVisible = true;

    public NewEnsureDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public NewEnsureDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_new_ensure_dialog, null);
        ll_newensure_bg = view.findViewById(R.id.ll_newensure_bg);
        tv_newensure_title = view.findViewById(R.id.tv_newensure_title);
        btn_newensure_neg = view.findViewById(R.id.btn_newensure_neg);
        btn_newensure_pos = view.findViewById(R.id.btn_newensure_pos);
        img_newensure_line = view.findViewById(R.id.img_newensure_line);
        tv_newensure_title.setText("提示");
        btn_newensure_neg.setVisibility(View.GONE);
        btn_newensure_pos.setVisibility(View.GONE);
        img_newensure_line.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.Custom_Dialog_Style);
        dialog.setContentView(view);
        // 宽度为屏幕宽度的 0.8 倍
        ViewGroup.LayoutParams lp = ll_newensure_bg.getLayoutParams();
        lp.width = (int) (display.getWidth() * 0.8);
        ll_newensure_bg.setLayoutParams(lp);
        return this;
    }

    public NewEnsureDialog setGravity(int gravity) {
        dialog.getWindow().setGravity(gravity);
        return this;
    }

    public NewEnsureDialog setTitle(String title) {
        tv_newensure_title.setText(title);
        return this;
    }

    public NewEnsureDialog setTitle(String title, int color) {
        tv_newensure_title.setText(title);
        tv_newensure_title.setTextColor(color);
        return this;
    }

    /**
     * 取消按钮是否显示（已设置取消按钮时有效，默认显示）
     */
    public NewEnsureDialog setCancelVisble(boolean visible) {
        cancelVisible = visible;
        return this;
    }

    public NewEnsureDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public NewEnsureDialog setPositiveButton(String text, final View.OnClickListener listener) {
        showPosBtn = true;
        btn_newensure_pos.setText(text);
        btn_newensure_pos.setOnClickListener(new View.OnClickListener() {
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

    public NewEnsureDialog setPositiveButton(String text, int color, View.OnClickListener listener) {
        btn_newensure_pos.setTextColor(color);
        return setPositiveButton(text, listener);
    }

    public NewEnsureDialog setNegativeButton(String text, final View.OnClickListener listener) {
        showNegBtn = true;
        btn_newensure_neg.setText(text);
        btn_newensure_neg.setOnClickListener(new View.OnClickListener() {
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

    public NewEnsureDialog setNegativeButton(String text, int color, View.OnClickListener listener) {
        btn_newensure_neg.setTextColor(color);
        return setNegativeButton(text, listener);
    }

    private void setLayout() {
        if (!showPosBtn && !showNegBtn) {
            btn_newensure_pos.setText("确定");
            btn_newensure_pos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            showPosBtn = true;
        }
        btn_newensure_pos.setVisibility(showPosBtn ? View.VISIBLE : View.GONE);
        boolean negVisible = showNegBtn && cancelVisible;
        btn_newensure_neg.setVisibility(negVisible ? View.VISIBLE : View.GONE);
        img_newensure_line.setVisibility(showPosBtn && negVisible ? View.VISIBLE : View.GONE);
    }

    public void show() {
        setLayout();
        dialog.show();
    }
}
