/*
 * Asks the subclass for its root view in onCreateView, binds ButterKnife to that view and unbinds
 * in onDestroyView. Once the host activity exists it creates a UserSp for it and then calls
 * onFinishBindView, so sp is ready there. onPageShow is raised both on resume and when the
 * fragment is shown again after being hidden.
 */
package cn.com.ralvivan.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.com.ralvivan.usercenter.utils.UserSp;

public abstract class PageBaseFragment extends Fragment {

    private Unbinder unbinder;
    /**
     * Null until onActivityCreated; a new instance is made each time that callback runs.
     */
    public UserSp sp;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup viewGroup = onInitContentView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bindings when the view goes away
        // while the fragment lives on.
        unbinder = ButterKnife.bind(this, viewGroup);
        return viewGroup;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        sp = new UserSp(getActivity());
        onFinishBindView();
    }

    protected abstract ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    protected abstract void onFinishBindView();

    protected <T extends ViewGroup> T inflateViewGroup(LayoutInflater layoutInflater, @LayoutRes int layoutResourceID) {
        return (T) layoutInflater.inflate(layoutResourceID, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        onPageShow();
    }

    /**
     * Fragment 由隐藏变为显示时，同样触发 onPageShow()
     *
     * @param hidden true 为隐藏，否则为显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding and showing through a transaction does not resume the fragment, so this path also
        // calls onPageShow.
        if (!hidden) {
            onPageShow();
        }
    }

    protected void onPageShow() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 通用工具，仅在所属的 {@link PageBaseActivity} 不为空、且没有正在结束或已被销毁时，才在 UI 线程中执行 runnable。
     *
     * @param runnable 在 runnable 中加载数据
     */
    public void showBindingDatasOnUIThread(Runnable runnable) {
        if (runnable != null) {
            // The cast requires the host to be a PageBaseActivity, and any other host throws
            // ClassCastException; a detached fragment gets null and the runnable is dropped.
            PageBaseActivity pageBaseActivity = (PageBaseActivity) this.getActivity();
            if (pageBaseActivity != null && !pageBaseActivity.isFinishing() && !pageBaseActivity.isDestroyed()) {
                pageBaseActivity.runOnUiThread(runnable);
            }
        }
    }
}
