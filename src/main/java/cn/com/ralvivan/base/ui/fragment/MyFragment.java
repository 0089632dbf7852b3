/*
 * Builds the "My" tab from fragment_my. On each page show it fills the header from sp when ISLOGIN
 * is 2, and otherwise shows a login prompt and the default avatar. Row clicks go through onClick:
 * the same login flag chooses between account details and login, while settings opens either way.
 */
package cn.com.ralvivan.base.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.widget.CircleImageView;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.ui.AccountInfoActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.SettingsActivity;

import com.bumptech.glide.Glide;

/**
 * “我的”页：已登录时显示头像、姓名和手机号，点击进入账户信息；未登录时点击去登录。
 */
public class MyFragment extends NBSMKPageBaseFragment implements View.OnClickListener {

    private View statusBar;
    private CircleImageView civ_my_head;
    private TextView tv_my_name;
    private TextView tv_my_phone;

    public MyFragment() {
    }

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = inflateViewGroup(inflater, R.layout.fragment_my);
        statusBar = root.findViewById(R.id.v_my_statusbar);
        civ_my_head = root.findViewById(R.id.civ_my_head);
        tv_my_name = root.findViewById(R.id.tv_my_name);
        tv_my_phone = root.findViewById(R.id.tv_my_phone);
        root.findViewById(R.id.rl_my_userinfo).setOnClickListener(this);
        root.findViewById(R.id.rl_my_settings).setOnClickListener(this);
        return root;
    }

    /**
     * Assumes the host activity is an NBSMKPageBaseActivity; any other host makes this cast throw.
     */
    @Override
    protected void onFinishBindView() {
        ((NBSMKPageBaseActivity) getActivity()).mockStatusBar(statusBar);
    }

    @Override
    protected void onPageShow() {
        // Returns early when the views have not been created yet or sp is missing, so a show
        // before onInitContentView does nothing.
        if (sp == null || tv_my_name == null) {
            return;
        }
        if (SqApplication.ISLOGIN == 2) {
            String phone = sp.getUsername();
            String name = sp.getRealname();
            // With no real name, the masked phone doubles as the display name, so the name and
            // phone lines then show the same text.
            tv_my_name.setText(StringUtils2.isNull(name) ? maskPhone(phone) : name);
            tv_my_phone.setText(maskPhone(phone));
            tv_my_phone.setVisibility(View.VISIBLE);
            // Glide shows icon_head while loading, and also when the URI it gets is null.
            Glide.with(this).load(sp.getIconUri(phone))
                    .placeholder(R.drawable.icon_head)
                    .fallback(R.drawable.icon_head)
                    .dontAnimate()
                    .into(civ_my_head);
        } else {
            tv_my_name.setText("登录/注册");
            tv_my_phone.setVisibility(View.GONE);
            civ_my_head.setImageResource(R.drawable.icon_head);
        }
    }

    /**
     * 手机号中间四位显示为 *，如 138****0000
     */
    private String maskPhone(String phone) {
        // Only an 11-character string is masked. For "13800001234", substring(0,3) gives "138" and
        // substring(7) gives "1234", so the result is "138****1234". Other lengths come back
        // unchanged, and null becomes an empty string.
        if (phone == null || phone.length() != 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_my_userinfo) {
            if (SqApplication.ISLOGIN == 2) {
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
            } else {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        } else if (id == R.id.rl_my_settings) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
    }
}
