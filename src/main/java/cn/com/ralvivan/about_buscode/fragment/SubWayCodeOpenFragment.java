/*
 * Inflates the subway-code opening layout and reacts to the open button. The other bound views are
 * held but never changed here. A tap checks the stored identity status and either shows the
 * real-name dialog or starts SubwayAuthorityActivity.
 */
package cn.com.ralvivan.about_buscode.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.subway.ui.activity.SubwayAuthorityActivity;

/**
 * 地铁码未开通页面：只有开通按钮可点
 */
public class SubWayCodeOpenFragment extends NBSMKPageBaseFragment {

    @BindView(R.id.img_subwaycode)
    ImageView imgSubwaycode;
    @BindView(R.id.tv_open_btn)
    TextView tvOpenBtn;
    @BindView(R.id.tv_ccrecords)
    TextView tvCcrecords;
    @BindView(R.id.tv_subway)
    TextView tvSubway;
    @BindView(R.id.tv_subwayrecords)
    TextView tvSubwayrecords;
    @BindView(R.id.tv_usetext)
    TextView tvUsetext;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_subwaycodeopen);
    }

    /**
     * Nothing to prepare after binding: the page is static, and all work happens on the button
     * tap.
     */
    @Override
    protected void onFinishBindView() {
    }

    @OnClick(R.id.tv_open_btn)
    public void OnClik(View v) {
        //开通乘车码功能，未实名先实名
        if ("02".equals(sp.getIdentityStatus()) || "00".equals(sp.getIdentityStatus())) {
            DialogsHelper.showNeedRealnameDialog(getActivity());
        } else {
            startActivity(new Intent(getActivity(), SubwayAuthorityActivity.class));
        }
    }
}
