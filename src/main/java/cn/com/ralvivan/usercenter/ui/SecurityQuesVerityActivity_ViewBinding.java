/*
 * Connects SecurityQuesVerityActivity's back button, question text, more image, answer input and
 * next button to views under a root. Four of them forward taps to one onClick(View), which must
 * branch on the view it receives. The answer input is bound as a field only. unbind nulls every
 * field, then removes each saved listener, and throws if run a second time.
 */
package cn.com.ralvivan.usercenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class SecurityQuesVerityActivity_ViewBinding implements Unbinder {
    private SecurityQuesVerityActivity target;

    /**
     * Each saved view mirrors one clickable control, so unbind can detach the listeners without
     * going through the target.
     */
    private View backBtnView;
    private View questionTxtView;
    private View moreImgView;
    private View nextBtnView;

    @UiThread
    public SecurityQuesVerityActivity_ViewBinding(SecurityQuesVerityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecurityQuesVerityActivity_ViewBinding(final SecurityQuesVerityActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.backBtn, "field 'backBtn' and method 'onClick'");
        target.backBtn = Utils.castView(view, R.id.backBtn, "field 'backBtn'", ImageView.class);
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is quesionTv while the id is questionTxt, so a search by either name finds
        // only one side of this binding.
        view = Utils.findRequiredView(source, R.id.questionTxt, "field 'quesionTv' and method 'onClick'");
        // The cast to TextView makes a layout that uses another widget type for this id fail here,
        // with the field named.
        target.quesionTv = Utils.castView(view, R.id.questionTxt, "field 'quesionTv'", TextView.class);
        questionTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.moreImg, "field 'moreImg' and method 'onClick'");
        target.moreImg = Utils.castView(view, R.id.moreImg, "field 'moreImg'", ImageView.class);
        moreImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // answerEdt gets no click listener here, only the field.
        target.answerEdt = Utils.findRequiredViewAsType(source, R.id.answerEdt, "field 'answerEdt'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClick'");
        target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityQuesVerityActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.quesionTv = null;
        target.moreImg = null;
        target.answerEdt = null;
        target.nextBtn = null;

        // Removing each listener drops the target reference the anonymous listener captured, so
        // the views no longer keep the activity alive.
        backBtnView.setOnClickListener(null);
        backBtnView = null;
        questionTxtView.setOnClickListener(null);
        questionTxtView = null;
        moreImgView.setOnClickListener(null);
        moreImgView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
    }
}
