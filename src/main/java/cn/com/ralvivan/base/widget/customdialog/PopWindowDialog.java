/*
 * Builds and shows a centred pop-up dialog from an inflated layout that holds a close icon, two
 * image slots, a title, a content text and a button. The constructor creates the Dialog and reads
 * the default display. builder() must run next, because it inflates the layout and fills every
 * view field the setters use. The setters return this for chaining, setType decides which views
 * are visible, and show() displays the dialog. Tapping outside never closes it; only the wired
 * controls do.
 */
package cn.com.ralvivan.base.widget.customdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;

import com.bumptech.glide.Glide;

/**
 * popwindow Dialog
 */
public class PopWindowDialog {
    private Context context;
    private Dialog dialog;
    private ImageView img_close_pop, img_showpop, img_showpop2;
    private LinearLayout ll_showpop;
    private TextView tv_showpopTitle, tv_showpopContent, tv_showbutton;
    private Window dialogWindow;
    /**
     * Kept so builder() can size the content relative to the screen width.
     */
    private final Display display;


    public PopWindowDialog(Context mcontext){
        context = mcontext;
        WindowManager windowManager = (WindowManager) mcontext.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        dialog = new Dialog(mcontext, R.style.Custom_Dialog_Style);
        dialog.setCanceledOnTouchOutside(false);
        dialogWindow = dialog.getWindow();
    }

    public PopWindowDialog builder() {
        //获取（dialog_notification2）布局文件
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_notification2, null, false);
        //初始化
        img_close_pop = view.findViewById(R.id.img_close_pop);
        img_showpop = view.findViewById(R.id.img_showpop);
        img_showpop2 = view.findViewById(R.id.img_showpop2);
        ll_showpop = view.findViewById(R.id.ll_showpop);
        tv_showpopTitle = view.findViewById(R.id.tv_showpopTitle);
        tv_showpopContent = view.findViewById(R.id.tv_showpopContent);
        tv_showbutton = view.findViewById(R.id.tv_showbutton);
        dialog.setContentView(view);
        dialogWindow.setGravity(Gravity.CENTER);
        //设置显示布局的宽高
        ll_showpop.setLayoutParams(new LinearLayout.LayoutParams((int) (display.getWidth() * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT));
        // This is the default close behaviour. setCloseButton replaces this listener, and after
        // that only the given listener runs on a tap.
        img_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }


    public PopWindowDialog setGravity(int gravity) {
        dialogWindow.setGravity(gravity);
        return this;
    }

    public PopWindowDialog setImgShowPopResource(String PicUrl) {
        // When StringUtils2.isNull rejects the URL, the first image slot keeps its current
        // content; otherwise Glide loads the URL into it asynchronously, without a fade-in.
        if (!StringUtils2.isNull(PicUrl)) {
            Glide.with(context).load(PicUrl).dontAnimate().into(img_showpop);
        }
        return this;
    }

    public PopWindowDialog setTitle(String title) {
        tv_showpopTitle.setText(title);
        return this;
    }

    public PopWindowDialog setContent(String content) {
        tv_showpopContent.setText(content);
        return this;
    }


    /**
     * 跳转按钮监听
     *
     * @param listener
     * @return
     */
    public PopWindowDialog setShowButton(final View.OnClickListener listener) {
        tv_showbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the caller's action runs, for example before that
                // action opens another screen.
                dismiss();
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * 关闭按钮监听
     * @param listener
     * @return
     */
    public PopWindowDialog setCloseButton(final View.OnClickListener listener) {
        img_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the button and image handlers, this one does not dismiss, so the listener
                // has to close the dialog itself if it should close.
                listener.onClick(v);
            }
        });
        return this;
    }

    /**
     * 点击图片跳转
     *
     * @param listener
     * @return
     */
    public PopWindowDialog setShowImg(String tyleType, final View.OnClickListener listener) {
        // Only type C gets a click handler on the second image; for any other type the listener is
        // ignored.
        if ("C".equals(tyleType)) {
            img_showpop2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClick(v);
                }
            });
        }
        return this;
    }

    /**
     * @param type 类型判断 ABCD
     * @return
     */
    public PopWindowDialog setType(String buttontitle, String type) {
        // Everything is made visible first, so a repeated call starts from the full layout. Each
        // type then hides views: A hides the title and second image, B also hides the button, C
        // keeps only the second image and close icon, and D hides both images. The close icon is
        // not reset here.
        img_showpop.setVisibility(View.VISIBLE);
        img_showpop2.setVisibility(View.VISIBLE);
        tv_showbutton.setVisibility(View.VISIBLE);
        tv_showpopTitle.setVisibility(View.VISIBLE);
        tv_showpopContent.setVisibility(View.VISIBLE);
        tv_showbutton.setText(buttontitle);
        if ("A".equals(type)) {
            tv_showpopTitle.setVisibility(View.GONE);
            img_showpop2.setVisibility(View.GONE);
        } else if ("B".equals(type)) {
            tv_showpopTitle.setVisibility(View.GONE);
            tv_showbutton.setVisibility(View.GONE);
            img_showpop2.setVisibility(View.GONE);
        } else if ("C".equals(type)) {
            tv_showpopTitle.setVisibility(View.GONE);
            tv_showpopContent.setVisibility(View.GONE);
            tv_showbutton.setVisibility(View.GONE);
            img_showpop.setVisibility(View.GONE);
        } else if ("D".equals(type)) {
            img_showpop.setVisibility(View.GONE);
            img_showpop2.setVisibility(View.GONE);
        } else {
            img_showpop.setVisibility(View.GONE);
            img_showpop2.setVisibility(View.GONE);
            img_close_pop.setVisibility(View.GONE);
        }
        return this;
    }

    public PopWindowDialog dismiss() {
        dialog.dismiss();
        return this;
    }

    public void show() {
        dialog.show();
    }
}
