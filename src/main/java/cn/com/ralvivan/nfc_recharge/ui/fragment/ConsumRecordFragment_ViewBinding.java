/*
 * Binds the consumption-record list view into ConsumRecordFragment.lvConsumRecord and clears it
 * again on unbind. Unlike the activity binding, the caller must pass the fragment's inflated root
 * view as the source.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

/**
 * desc   : 消费记录
 */

public class ConsumRecordFragment_ViewBinding implements Unbinder {
    private ConsumRecordFragment target;

    @UiThread
    public ConsumRecordFragment_ViewBinding(ConsumRecordFragment target, View source) {
        this.target = target;
        target.lvConsumRecord = Utils.findRequiredViewAsType(source, R.id.lv_consum_record, "field 'lvConsumRecord'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsumRecordFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before clearing the field makes a repeated unbind throw instead of
        // silently doing nothing.
        this.target = null;
        target.lvConsumRecord = null;
    }
}
