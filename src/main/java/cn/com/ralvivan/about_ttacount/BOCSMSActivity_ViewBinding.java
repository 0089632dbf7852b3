/*
 * Connects BOCSMSActivity to its layout. The constructor looks up each view by id under source,
 * casts it and stores it in the activity's fields, then hooks timeTip and confirmButton to the
 * activity's onClick through DebouncingOnClickListener. The one-argument constructor uses the
 * window's decor view as source, so the content view must already be set. unbind reverses all of
 * this and may be called only once.
 */
package cn.com.ralvivan.about_ttacount;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

public class BOCSMSActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which checks it to reject a second call.
     */
    private BOCSMSActivity target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131297449;
    private View view2131296523;

    @UiThread
    public BOCSMSActivity_ViewBinding(BOCSMSActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BOCSMSActivity_ViewBinding(final BOCSMSActivity target, View source) {
        this.target = target;

        View view;
        target.pageTitle = Utils.findRequiredViewAsType(source, R.id.pageTitle, "field 'pageTitle'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.sms_1_text = Utils.findRequiredViewAsType(source, R.id.sms_1_text, "field 'sms_1_text'", TextView.class);
        target.sms_2_text = Utils.findRequiredViewAsType(source, R.id.sms_2_text, "field 'sms_2_text'", TextView.class);
        target.sms_3_text = Utils.findRequiredViewAsType(source, R.id.sms_3_text, "field 'sms_3_text'", TextView.class);
        target.sms_4_text = Utils.findRequiredViewAsType(source, R.id.sms_4_text, "field 'sms_4_text'", TextView.class);
        target.sms_1_line = Utils.findRequiredView(source, R.id.sms_1_line, "field 'sms_1_line'");
        target.sms_2_line = Utils.findRequiredView(source, R.id.sms_2_line, "field 'sms_2_line'");
        target.sms_3_line = Utils.findRequiredView(source, R.id.sms_3_line, "field 'sms_3_line'");
        target.sms_4_line = Utils.findRequiredView(source, R.id.sms_4_line, "field 'sms_4_line'");
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // timeTip is both a field and a click source, so it is looked up once, cast for the field
        // and reused for the listener.
        view = Utils.findRequiredView(source, R.id.timeTip, "field 'timeTip' and method 'onClick'");
        target.timeTip = Utils.castView(view, R.id.timeTip, "field 'timeTip'", TextView.class);
        view2131297449 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before passing the clicked view
        // to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        // confirmButton has no field; it is looked up only to attach the listener.
        view = Utils.findRequiredView(source, R.id.confirmButton, "method 'onClick'");
        view2131296523 = view;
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
        BOCSMSActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call hits the exception above.
        this.target = null;

        target.pageTitle = null;
        target.phone = null;
        target.sms_1_text = null;
        target.sms_2_text = null;
        target.sms_3_text = null;
        target.sms_4_text = null;
        target.sms_1_line = null;
        target.sms_2_line = null;
        target.sms_3_line = null;
        target.sms_4_line = null;
        target.time = null;
        target.timeTip = null;
        target.input = null;

        // Each anonymous listener holds target, so removing the listeners drops those references
        // along with the fields.
        view2131297449.setOnClickListener(null);
        view2131297449 = null;
        view2131296523.setOnClickListener(null);
        view2131296523 = null;
    }
}
