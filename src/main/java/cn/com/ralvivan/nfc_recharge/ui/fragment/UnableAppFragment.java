/*
 * Shows a grid of icons taken from the host activity's list and opens a popup with an icon's name
 * and tip when it is tapped. Each icon is matched against this class's images_off table, and the
 * same index in strings and StringTips gives its label and tip. onViewCreated runs initData and
 * then initView, after onCreateView has bound the grid. showIndex is filled in the order tiles are
 * added, and onClick uses it to turn a grid position back into a table index.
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
import butterknife.Unbinder;

import cn.com.ralvivan.R;
import cn.com.ralvivan.nfc_recharge.ui.activity.NFCCardOperationActivity;

import java.util.ArrayList;
import java.util.List;

public class UnableAppFragment extends Fragment implements View.OnClickListener{
    @BindView(R.id.gl_app_container)
    GridLayout glAppContainer;

    private Context context;
    private Unbinder unbinder;

    private NFCCardOperationActivity activity;
    private List<Integer> unableAppList = new ArrayList<>();
    private PopupWindow filterWindow;

    private TextView tv_appName;
    private TextView tv_appTip;
    /**
     * strings, StringTips and images_off are parallel arrays: index i of each describes the same
     * item, so all three must keep the same order and length.
     */
    private String[] strings = new String[]{"自行车","公交车","停车场","出租车","咪表","地铁","图书馆","购物","体育设施"};
    private String[] StringTips = new String[]{"需至市民卡网店缴纳200元信用保证金开通该业务，使用时可享受1小时免费骑车优惠","享受行业规定折扣","停车场功能即将开通","支持在宁波市区4000多辆出租车上刷卡支付车费","已开通开明街(天一广场西侧)，其他区域陆续开通","享受行业规定折扣","图书馆","可在全国范围内所有支持银联卡的签约商户刷卡消费，包括商场、超市、餐饮、部分市场等","已在江北区部分学校开通（首次开通需通过身份证绑定）"};
    private int[] images_off = new int[]{R.drawable.bicycle_off, R.drawable.bus_off,
            R.drawable.park_off, R.drawable.taix_off,
            R.drawable.mibiao_off, R.drawable.subway_off,
            R.drawable.library_off, R.drawable.shop_off,
            R.drawable.gm_off};

    /**
     * Maps each grid position to a table index; slots that are never written stay 0.
     */
    private int[] showIndex;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        activity = (NFCCardOperationActivity) getActivity();
        View view = View.inflate(context, R.layout.fragment_unable_app, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * unbinder is cleared after use, so unbind runs at most once here, since the binding throws on
     * a second call.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private void initData() {
        unableAppList.clear();
        // The list is replaced by a copy of the activity's list, which sets both the icons shown
        // and their order.
        unableAppList = new ArrayList<>(activity.images_off);
        // showCount restarts at 0 and showIndex is sized to the new list, so newLinearLayout fills
        // slots from 0.
        showCount = 0;
        showIndex = new int[unableAppList.size()];
    }

    private void initView() {
        addEnableApp();
    }

    private void addEnableApp() {
        for (Integer integer : unableAppList) {
            glAppContainer.addView(newLinearLayout(integer));
        }
    }


    private int showCount = 0;

    /**
     * Builds one tile a quarter of the screen wide with a 20dp top margin, holding the icon above
     * a centered label with a 10dp top margin. It records the tile's table index in
     * showIndex[showCount].
     */
    private LinearLayout newLinearLayout(int appNum) {
        int margin_20 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        LinearLayout ll = new LinearLayout(context);
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
        lp.height = GridLayout.LayoutParams.WRAP_CONTENT;
        lp.width = getResources().getDisplayMetrics().widthPixels / 4;
        lp.topMargin = margin_20;
        ll.setLayoutParams(lp);
        ll.setOrientation(LinearLayout.VERTICAL);
        ImageView iv = new ImageView(context);
        iv.setImageResource(appNum);
        int index = 0;
        TextView tv = new TextView(context);
        LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll_lp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        ll_lp.gravity = Gravity.CENTER;
        tv.setLayoutParams(ll_lp);
        // 记录该图标在全部应用中的位置，供点击时取名称和提示
        for (int i=0;i<images_off.length;i++) {
            // Example: bus_off matches at i = 1, so the label is strings[1] and the slot holds 1.
            // With no match, index stays 0 and the first name is used.
            if ( images_off[i] == appNum) {
               index = i;
               showIndex[showCount] = i;
                break;
            }
        }

        tv.setText(strings[index]);
        ll.addView(iv);
        ll.addView(tv);

        ll.setOnClickListener(UnableAppFragment.this);
        // Advances only after recording, so tile k, counted from 0, fills slot k.
        showCount++;
        return ll;
    }

    /**
     * The tile's grid position picks the showIndex slot. This matches only while the grid holds
     * just these tiles, in the order they were added.
     */
    @Override
    public void onClick(View v) {
        showFilterWindow(strings[showIndex[glAppContainer.indexOfChild(v)]],StringTips[showIndex[glAppContainer.indexOfChild(v)]]);
    }

    /**
     * The popup and its two text views are created on first use and then reused, so later taps
     * only change the text before it is shown centered over the activity window.
     */
    private void showFilterWindow(String appName,String tips) {
        if (null == filterWindow) {
            View filterView = View.inflate(activity, R.layout.item_apptips, null);
            filterWindow = new PopupWindow(filterView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            tv_appName = (TextView) filterView.findViewById(R.id.tv_appname);
            tv_appTip = (TextView) filterView.findViewById(R.id.tv_apptip);
        }

        tv_appName.setText(appName);
        tv_appTip.setText(tips);
        filterWindow.setBackgroundDrawable(new ColorDrawable());
        filterWindow.setFocusable(true);
        filterWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }


}
