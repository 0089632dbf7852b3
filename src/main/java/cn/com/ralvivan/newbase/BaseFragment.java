/*
 * Base for platform fragments that need the user's preferences store and a set of prompt dialogs.
 * onCreate puts a UserSp in sp, which the real-name and green-account dialogs use in their click
 * handlers, so those dialogs need onCreate to have run. Each show method builds a CommomDialog2
 * with the alertStyle theme and a fixed message, shows it, and then sets its title and buttons.
 * Except for the tip dialog, each close listener sends the user to another activity. Every show
 * method does nothing while the fragment has no activity.
 */
package cn.com.ralvivan.newbase;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.rent.ui.RentRefundActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

public class BaseFragment extends Fragment {

    /**
     * Set in onCreate from the host activity and null before then.
     */
    public UserSp sp;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() is available here because onCreate runs after the fragment is attached.
        sp = new UserSp(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /*
     * 展示提示弹窗
     * */
    public void showTipDialog(String tip) {
        // getActivity() is null before attach and after detach, so the dialog is skipped instead
        // of being built without a context.
        if (getActivity() != null) {
            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, tip, new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                }
            });
            // One-button mode with a hidden title; the listener only dismisses the dialog.
            commomDialog.setShowOneButton(true);
            commomDialog.show();
            commomDialog.setTitleVisible(View.GONE);
            commomDialog.setTipButton("确认");
        }
    }

    /*
     * 展示登录弹窗
     * */
    public void showLoginDialog() {
        if (getActivity() != null) {
            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您还未登录", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();

                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    // Request code 1 sends the login result back to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                }
            });
            commomDialog.setTitle("请登录");
            commomDialog.show();
            commomDialog.setRightButton("去登录");
            commomDialog.setLeftButton("取消");
        }
    }

    /*
     * 展示实名弹窗
     * */
    public void showRealNameDialog() {
        if (getActivity() != null) {
            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();

                    //如果用户需要实名，则直接跳转至实名界面
                    Intent toActiveIntent = new Intent();

                    sp.setUserAction("");

                    toActiveIntent.setClass(getActivity(), RealNameRegisterActivity.class);
                    // Started through the host activity rather than the fragment, as the
                    // green-account dialog also does, unlike the login, bike and refund dialogs.
                    getActivity().startActivity(toActiveIntent);
                }
            });
            commomDialog.setTitle("请实名登记");
            commomDialog.show();
            commomDialog.setRightButton("去实名登记");
            commomDialog.setLeftButton("取消");
        }
    }

    /*
     * 激活绿色账户弹窗
     * */
    public void showGreenAccontDialog() {
        if (getActivity() != null) {
            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();

                    //如果用户需要激活绿色账户，则直接跳转至绿色账户界面
                    Intent toActiveIntent = new Intent();

                    // Uses sp, so this handler relies on onCreate having created it.
                    sp.setUserAction("");
                    toActiveIntent.setClass(getActivity(), GreenAccountActivity.class);
                    getActivity().startActivity(toActiveIntent);
                }
            });
            commomDialog.setTitle("激活绿色账户");
            commomDialog.show();
            commomDialog.setRightButton("去激活");
            commomDialog.setLeftButton("取消");
        }
    }

    /**
     * Shows the bike prompt, and its listener opens RentOpenActivity from the fragment without
     * waiting for a result.
     */
    public void showBikeOpen() {
        if (getActivity() != null) {
            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "您未开通自行车", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();

                    //如果用户需要开通自行车，则直接跳转至开通界面
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(getActivity(), RentOpenActivity.class);
                    startActivity(activeIntent);
                }
            });
            commomDialog.setTitle("开通自行车");
            commomDialog.show();
            commomDialog.setRightButton("去开通");
            commomDialog.setLeftButton("取消");
        }
    }

    /*
     * 未退款信用金提示
     * */
    public void showEarnestMoney() {
        if (getActivity() != null) {
            CommomDialog2 commomDialog = new CommomDialog2(getActivity(), R.style.alertStyle, "上次关闭应用前有未退款信用金", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();

                    //如果用户需要退款，则直接跳转至退款界面
                    Intent toRefundIntent = new Intent();
                    toRefundIntent.setClass(getActivity(), RentRefundActivity.class);
                    // Launched from the fragment with no request code, so no result comes back
                    // here.
                    startActivity(toRefundIntent);
                }
            });
            commomDialog.setTitle("温馨提示");
            commomDialog.show();
            commomDialog.setRightButton("去退款");
            commomDialog.setLeftButton("取消");
        }
    }
}
