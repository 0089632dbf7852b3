/*
 * Connects OrcIdPersoninfoActivity's annotated fields to views in its layout and routes clicks on
 * the real-name entry and the back button to OnClik; unbind undoes this. The one-argument
 * constructor searches the activity's decor view, while the two-argument one searches whatever
 * root view it is given.
 */
package cn.com.ralvivan.orc_realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CircleImageView;

/**
 * orc身份信息
 */
public class OrcIdPersoninfoActivity_ViewBinding implements Unbinder {
    private OrcIdPersoninfoActivity target;

    /**
     * The two views that hold click listeners are kept here so that unbind can detach those
     * listeners.
     */
    private View tvSuperRealNameView;
    private View backBtnView;

    @UiThread
    public OrcIdPersoninfoActivity_ViewBinding(OrcIdPersoninfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrcIdPersoninfoActivity_ViewBinding(final OrcIdPersoninfoActivity target, View source) {
        this.target = target;
        // Each required lookup throws an exception naming the field if the layout lacks the ID or
        // the view found has a different type.
        target.img_name = Utils.findRequiredViewAsType(source, R.id.img_name, "field 'img_name'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source,R.id.tv_name, "field 'tv_name'", TextView.class);

        target.tv_idcardNo = Utils.findRequiredViewAsType(source,R.id.tv_idcardNo, "field 'tv_idcardNo'", TextView.class);

        target.tv_orc_youxiaoqi = Utils.findRequiredViewAsType(source,R.id.tv_orc_youxiaoqi, "field 'tv_orc_youxiaoqi'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_super_realName, "field 'tv_super_realName' and method 'OnClik'");
        target.tv_super_realName = Utils.castView(view, R.id.tv_super_realName, "field 'tv_super_realName'", TextView.class);
        tvSuperRealNameView = view;
        // The debouncing listener drops a further click that arrives before the previous one has
        // been handled, so a double tap does not run OnClik twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClik(view);
            }
        });


        target.rl_personinfo_zsl = Utils.findRequiredViewAsType(source,R.id.rl_personinfo_zsl, "field 'rl_personinfo_zsl'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.backBtn, "method 'OnClik'");
        backBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClik(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrcIdPersoninfoActivity target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and removing the listeners leaves no reference from the views back to
        // the activity.
        target.img_name = null;
        target.tv_name = null;
        target.tv_idcardNo = null;
        target.tv_orc_youxiaoqi = null;
        target.tv_super_realName = null;
        target.rl_personinfo_zsl = null;

        tvSuperRealNameView.setOnClickListener(null);
        tvSuperRealNameView = null;
        backBtnView.setOnClickListener(null);
        backBtnView = null;
    }
}
