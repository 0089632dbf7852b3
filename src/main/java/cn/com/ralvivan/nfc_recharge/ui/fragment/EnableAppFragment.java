/*
 * Shows the host activity's enabled card functions as a grid of icon-and-label cells, and pops up
 * a name and tip when a cell is tapped. After the view is inflated and bound, initData copies the
 * activity's drawable ids and resets showIndex, then addEnableApp builds one cell per id. Each
 * cell's label comes from finding its drawable in images_on, whose position also indexes strings
 * and StringTips and is stored in showIndex by cell order. onClick maps a tapped cell back through
 * showIndex and shows a single, lazily created PopupWindow.
 */
package cn.com.ralvivan.nfc_recharge.ui.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCCardOperationActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 展示功能页面
 */

public class EnableAppFragment extends Fragment implements View.OnClickListener {

    /**
     * Set in onCreateView by casting the host, so this fragment must be attached to
     * NFCCardOperationActivity or the cast throws.
     */
    private NFCCardOperationActivity activity;
    private Context context;
    @BindView(R.id.gl_app_container)
    GridLayout glAppContainer;
    private List<Integer> enableAppList = new ArrayList<>();
    private String[] strings = {"自行车", "公交车", "停车场", "出租车","咪表","地铁","图书馆","购物","体育设施"};
    /**
     * strings, StringTips and images_on are parallel: entry i of each describes the same function,
     * nine in all.
     */
    private String[] StringTips = {
            "需至市民卡网店缴纳200元信用保证金开通该业务，使用时可享受1小时免费骑车优惠",
            "享受行业规定折扣",
            "停车场功能即将开通",
            "支持在宁波市区4000多辆出租车上刷卡支付车费",
            "已开通开明街(天一广场西侧)，其他区域陆续开通",
            "享受行业规定折扣",
            "图书馆",
            "可在全国范围内所有支持银联卡的签约商户刷卡消费，包括商场、超市、餐饮、部分市场等",
            "已在江北区部分学校开通（首次开通需通过身份证绑定）"};
    private int[] images_on = {R.drawable.bicycle_on, R.drawable.bus_on, R.drawable.park_on, R.drawable.taxi_on,
            R.drawable.mibiao_on, R.drawable.subway_on, R.drawable.library_on, R.drawable.shop_on, R.drawable.gm_on};
    private int showCount = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        context = getContext();
        activity = (NFCCardOperationActivity) getActivity();

        View view = View.inflate(context, R.layout.fragment_enable_app, null);
        //view注解工具
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化数据
        initData();
        //初始化view
        initView();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Cleared and refilled on every view creation, so a rebuilt view gets a fresh list, a new
        // showIndex and showCount back at 0.
        enableAppList.clear();
        // The activity's list order fixes the order of the grid cells and therefore of showIndex.
        enableAppList.addAll(activity.images_on);

        // showIndex[k] is the position in strings and StringTips of the k-th grid cell; showCount is the
        // next cell to fill.
        showIndex = new int[enableAppList.size()];
        showCount = 0;
    }

    /**
     * 初始化view
     */
    private void initView() {
        //动态添加
        addEnableApp();
    }

    /**
     * 动态添加
     */
    private void addEnableApp() {

        for (Integer integer : enableAppList) {
            glAppContainer.addView(newLinearLayout(integer));
        }

    }

    private LinearLayout newLinearLayout(int appNum) {

        // Converts 20dp to pixels for the cell's top margin; at a density of 2.0 this gives 40px.
        int margin_20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20,
                getResources().getDisplayMetrics());
        LinearLayout ll = new LinearLayout(context);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Each cell is a quarter of the screen width, truncated by integer division; for example,
        // 1080px wide gives 270px.
        lp.width = getResources().getDisplayMetrics().widthPixels / 4;
        lp.topMargin = margin_20;
        ll.setLayoutParams(lp);
        ll.setOrientation(LinearLayout.VERTICAL);

        ImageView iv = new ImageView(context);
        iv.setImageResource(appNum);

        TextView tv = new TextView(context);
        LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll_lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                getResources().getDisplayMetrics());

        ll_lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(ll_lp);
        // 记录该图标在全部功能中的下标，供点击时取名称和提示
        int index = 0;
        // If appNum is not in images_on, the cell shows strings[0] and showIndex[showCount] keeps its
        // default 0.
        for (int i = 0; i < images_on.length; i++) {
            if (images_on[i] == appNum) {
                index = i;
                // Only the first match is recorded; for example, appNum equal to images_on[3]
                // gives the label strings[3] and sets showIndex[showCount] to 3.
                showIndex[showCount] = i;
                break;
            }
        }

        tv.setText(strings[index]);
        ll.addView(iv);
        ll.addView(tv);

        // showCount advances for every cell, found or not, so showIndex stays aligned with child order.
        showCount++;
        // All cells share this fragment as listener, and onClick tells them apart by their
        // position in the grid.
        ll.setOnClickListener(this);
        return ll;
    }

    private int[] showIndex;

    private TextView tv_appName;
    private TextView tv_appTip;
    private PopupWindow filterWindow;

    @Override
    public void onClick(View v) {

        // Relies on the grid holding only the cells from addEnableApp, in insertion order; for
        // example, tapping child 1 whose showIndex is 5 shows strings[5] with StringTips[5].
        showFilterWindow(strings[showIndex[glAppContainer.indexOfChild(v)]],StringTips[showIndex[glAppContainer.indexOfChild(v)]]);

    }
    private void showFilterWindow(String appName,String tips) {
        // The popup and its two text views are built once and reused, so later taps only replace
        // the texts.
        if (filterWindow == null) {
            View filterView = View.inflate(activity, R.layout.item_apptips, null);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                    .LayoutParams.WRAP_CONTENT, true);
            tv_appName = (TextView) filterView.findViewById(R.id.tv_appname);
            tv_appTip = (TextView) filterView.findViewById(R.id.tv_apptip);

        }

        tv_appName.setText(appName);
        tv_appTip.setText(tips);

        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);
        // Shown centred over the host activity's decor view, with no offset.
        filterWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
}
