/*
 * Copies six views of the billboard layout into the fragment's fields, taken from the root view
 * passed in, which the fragment supplies from its inflated layout. unbind() nulls them again and
 * refuses a second call.
 */
package cn.com.ralvivan.newhome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class BillboardFragment_ViewBinding implements Unbinder {
    private BillboardFragment target;

    @UiThread
    public BillboardFragment_ViewBinding(BillboardFragment target, View source) {
        // Stored so that unbind() can reach the fragment; nulling it there is how a repeated
        // unbind is detected.
        this.target = target;

        // A missing id or a view of another class makes the lookup fail here, naming the quoted
        // field, so the fragment never sees a null field after binding.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.rbNotice = Utils.findRequiredViewAsType(source, R.id.rb_notice, "field 'rbNotice'", RadioButton.class);
        target.rbBusinessInfor = Utils.findRequiredViewAsType(source, R.id.rb_business_infor, "field 'rbBusinessInfor'", RadioButton.class);
        target.rbMediaView = Utils.findRequiredViewAsType(source, R.id.rb_media_view, "field 'rbMediaView'", RadioButton.class);
        target.billboardLv = Utils.findRequiredViewAsType(source, R.id.billboardLv, "field 'billboardLv'", PullToRefreshListView.class);
        target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillboardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backBtn = null;
        target.rbNotice = null;
        target.rbBusinessInfor = null;
        target.rbMediaView = null;
        target.billboardLv = null;
        target.rgTab = null;
    }
}
