/*
 * Looks up the fragment's banner, notice switcher, two app RecyclerViews, header placeholder,
 * search bar, news list, dot row, rent-time text, avatar, four shortcut containers and the news
 * "more" link under the given root, and assigns each to its fragment field. Ten clickable views
 * get debounced listeners that all pass the clicked view to one onClick. Each clickable view is
 * also held here so unbind can remove its listener after the fragment's fields are nulled. The two
 * icons that have no fragment field are referenced only here.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CircleImageView;
import cn.com.ralvivan.base.ui.widget.MyImgScroll;

/**
 * Binds PrimaryFragment's views to its fields and routes clicks on the search bar, the
 * shortcut containers, the avatar, the service and message icons, the notice switcher and
 * the news "more" link to onClick. unbind() undoes both and may run only once.
 */
public class PrimaryFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind; a null value means the fragment has
   * already been released.
   */
  private PrimaryFragment target;

  private View textSwitcherView;

  private View primarySearchContainerView;

  private View civPersonLoginView;

  private View bdczContainerView;

  private View zxcContainerView;

  private View jtykContainerView;

  private View jycxContainerView;

  private View tvMoreZxView;

  private View imgUserserviceView;

  private View imgMessageinfoView;

  /**
   * Takes the inflated root explicitly. A fragment has no window decor view of its own to search,
   * so there is no single-argument form.
   */
  @UiThread
  public PrimaryFragment_ViewBinding(final PrimaryFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MyImgScroll.class);
    // findRequiredView throws an IllegalStateException carrying this description if the id is
    // missing. castView throws if the found view is not a TextSwitcher, so the layout must match
    // these types.
    view = Utils.findRequiredView(source, R.id.textSwitcher, "field 'textSwitcher' and method 'onClick'");
    target.textSwitcher = Utils.castView(view, R.id.textSwitcher, "field 'textSwitcher'", TextSwitcher.class);
    textSwitcherView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its posted re-enable
    // runs, so a fast double tap reaches onClick once. That enable flag is shared by every
    // debounced view, not just this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both RecyclerViews are only assigned here. Their adapters and layout managers are left to
    // the fragment.
    target.myAppRecyclerView = Utils.findRequiredViewAsType(source, R.id.myAppRecyclerView, "field 'myAppRecyclerView'", RecyclerView.class);
    target.ohterAppRecyclerView = Utils.findRequiredViewAsType(source, R.id.ohterAppRecyclerView, "field 'ohterAppRecyclerView'", RecyclerView.class);
    // Kept as a plain View with no cast, so any view type under this id is accepted.
    target.headPlaceHolder = Utils.findRequiredView(source, R.id.headPlaceHolder, "field 'headPlaceHolder'");
    view = Utils.findRequiredView(source, R.id.primarySearchContainer, "field 'primarySearchContainer' and method 'onClick'");
    target.primarySearchContainer = Utils.castView(view, R.id.primarySearchContainer, "field 'primarySearchContainer'", LinearLayout.class);
    primarySearchContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.newsRecyclerView = Utils.findRequiredViewAsType(source, R.id.newsRecyclerView, "field 'newsRecyclerView'", RecyclerView.class);
    target.dotContainer = Utils.findRequiredViewAsType(source, R.id.dotContainer, "field 'dotContainer'", LinearLayout.class);
    // rentTime here is the fragment's TextView field, not the static rentTime string on
    // SqApplication.
    target.rentTime = Utils.findRequiredViewAsType(source, R.id.rentTime, "field 'rentTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.civ_person_login, "field 'civ_person_login' and method 'onClick'");
    target.civ_person_login = Utils.castView(view, R.id.civ_person_login, "field 'civ_person_login'", CircleImageView.class);
    civPersonLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bdczContainer, "field 'bdczContainer' and method 'onClick'");
    target.bdczContainer = Utils.castView(view, R.id.bdczContainer, "field 'bdczContainer'", LinearLayout.class);
    bdczContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zxcContainer, "field 'zxcContainer' and method 'onClick'");
    target.zxcContainer = Utils.castView(view, R.id.zxcContainer, "field 'zxcContainer'", LinearLayout.class);
    zxcContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jtykContainer, "field 'jtykContainer' and method 'onClick'");
    target.jtykContainer = Utils.castView(view, R.id.jtykContainer, "field 'jtykContainer'", LinearLayout.class);
    jtykContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jycxContainer, "field 'jycxContainer' and method 'onClick'");
    target.jycxContainer = Utils.castView(view, R.id.jycxContainer, "field 'jycxContainer'", LinearLayout.class);
    jycxContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_zx, "field 'tv_more_zx' and method 'onClick'");
    target.tv_more_zx = Utils.castView(view, R.id.tv_more_zx, "field 'tv_more_zx'", TextView.class);
    tvMoreZxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This icon and img_messageinfo have no fragment field, and only their clicks are bound. The
    // description therefore names the method alone, and the View kept here is the only reference.
    view = Utils.findRequiredView(source, R.id.img_userservice, "method 'onClick'");
    imgUserserviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_messageinfo, "method 'onClick'");
    imgMessageinfoView = view;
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
    PrimaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener steps, so a repeat call stops at the check above.
    this.target = null;

    target.banner = null;
    target.textSwitcher = null;
    target.myAppRecyclerView = null;
    target.ohterAppRecyclerView = null;
    target.headPlaceHolder = null;
    target.primarySearchContainer = null;
    target.newsRecyclerView = null;
    target.dotContainer = null;
    target.rentTime = null;
    target.civ_person_login = null;
    target.bdczContainer = null;
    target.zxcContainer = null;
    target.jtykContainer = null;
    target.jycxContainer = null;
    target.tv_more_zx = null;

    // Listeners are removed through the views kept in this class, including the two icons the
    // fragment never held. Those references are then dropped so this binding no longer retains the
    // detached views.
    textSwitcherView.setOnClickListener(null);
    textSwitcherView = null;
    primarySearchContainerView.setOnClickListener(null);
    primarySearchContainerView = null;
    civPersonLoginView.setOnClickListener(null);
    civPersonLoginView = null;
    bdczContainerView.setOnClickListener(null);
    bdczContainerView = null;
    zxcContainerView.setOnClickListener(null);
    zxcContainerView = null;
    jtykContainerView.setOnClickListener(null);
    jtykContainerView = null;
    jycxContainerView.setOnClickListener(null);
    jycxContainerView = null;
    tvMoreZxView.setOnClickListener(null);
    tvMoreZxView = null;
    imgUserserviceView.setOnClickListener(null);
    imgUserserviceView = null;
    imgMessageinfoView.setOnClickListener(null);
    imgMessageinfoView = null;
  }
}
