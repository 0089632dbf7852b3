/*
 * Shows the FAQ screen: a horizontal row of category tabs kept in step with a ViewPager of
 * question-list fragments. initValue fills the category list, and updateHScrollViewItem inflates
 * one tab per category, builds the fragments and sets the adapter. The page-change listener from
 * addListener re-centres and restyles the tab whenever a page is selected. Tab clicks go the other
 * way: they move the pager, which then fires that same listener. Tabs, categories and fragments
 * are added in the same loop order, so index i means the same category in all three lists.
 */
package cn.com.ralvivan.usercenter.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.ScreenUtil;
import cn.com.ralvivan.usercenter.bean.ChannelEntity;
import cn.com.ralvivan.usercenter.ui.adapter.FAQViewPagerAdapter;
import cn.com.ralvivan.usercenter.ui.fragment.FAQAllListFragment;
import cn.com.ralvivan.usercenter.ui.fragment.FAQListFragment;
import cn.com.ralvivan.usercenter.ui.view.NBPIHorizontalScrollView;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题界面
 */

public class FAQActivity extends BaseActivity {


    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.backBtn)
    ImageView backBtn;
    /**
     * Parent inside the horizontal scroll view that receives every inflated tab;
     * HScrollViewCascadeScroll reads tab positions relative to it.
     */
    @BindView(R.id.HScrollViewContainer)
    LinearLayout HScrollViewContainer;
    @BindView(R.id.HScrollView)
    NBPIHorizontalScrollView HScrollView;
    @BindView(R.id.vp_card)
    ViewPager vpCard;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    private FAQViewPagerAdapter faqViewPagerAdapter;
    /**
     * Inflated tabs in category order; the tag set on each tab and the pager position both index
     * into this list.
     */
    private List<LinearLayout> HScrollViewItems = new ArrayList<LinearLayout>();
    /**
     * Tab that currently shows the selected style, or null before the first selection, so the
     * previous tab can be reset without scanning all tabs.
     */
    private LinearLayout currentSelectedHScrollViewItemt;
    private int currentUnSelectedHScrollViewItemtColor;
    private int currentSelectedHScrollViewItemtColor;
    /**
     * Category name and question type pairs, in the order the tabs and pages are shown.
     */
    private List<ChannelEntity> myChannelEntityList = new ArrayList<ChannelEntity>();//存储ChannelEntity对象的列表
    /**
     * Pages handed to the adapter; the entry at index i serves the category at index i.
     */
    private List<Fragment> newfragments = new ArrayList<>();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding must come before addListener and initValue, because both use the bound vpCard
        // and container views.
        ButterKnife.bind(this);
        // The listener is attached before the adapter is set. The initial page 0 is then styled by
        // the direct call in updateHScrollViewItem, not by onPageSelected.
        addListener();
        initValue();
    }

    public void initValue(){
        currentSelectedHScrollViewItemtColor = getResources().getColor(R.color.orange);
        currentUnSelectedHScrollViewItemtColor = getResources().getColor(R.color.black_text);
        // The second argument is the question type each fragment is given. The first entry's "00"
        // matches the value createFragments hard-codes for index 0.
        addValue("全部","00");
        addValue("刷脸","05");
        addValue("自行车","02");
        addValue("充值","03");
        addValue("绿色账户","01");
        addValue("其他","04");



        // Runs only after all categories are added, since it sizes its loops from
        // myChannelEntityList.
        updateHScrollViewItem();
    }
    public void addValue(String QuestionName,String QuestionType) {
        ChannelEntity channelEntity = new ChannelEntity();
        channelEntity.setQuestionName(QuestionName);
        channelEntity.setQuestionType(QuestionType);
        myChannelEntityList.add(channelEntity);

    }

    /**
     * 更新预览数据
     */
    private void updateHScrollViewItem() {
        // Builds one tab per category. Each starts unselected: normal colour, 15dp text, no
        // background, default typeface and a hidden indicator view.
        for (int i = 0; i < myChannelEntityList.size(); ++i) {
            LinearLayout HScrollSelectedViewItem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_faq_hscroll, null);
            TextView selectedTextView = (TextView) HScrollSelectedViewItem.findViewById(R.id.item_hs_element_text);
            selectedTextView.setTextColor(currentUnSelectedHScrollViewItemtColor);
            selectedTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            selectedTextView.setBackgroundResource(0);

            TextPaint tp = selectedTextView.getPaint();
            tp.setTypeface(Typeface.DEFAULT);// 设置默认字体

            View selectedView = HScrollSelectedViewItem.findViewById(R.id.item_hs_element_view);
            // INVISIBLE rather than GONE keeps the indicator's space, so tabs do not shift when
            // the selection moves.
            selectedView.setVisibility(View.INVISIBLE);

            ChannelEntity channelEntity = myChannelEntityList.get(i);
            String name = channelEntity.getQuestionName();
            selectedTextView.setText(name);
            // The loop index is stored as the tab's tag so the shared click logic can recover
            // which page to open.
            HScrollSelectedViewItem.setTag(i);
            HScrollSelectedViewItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //当标签被点击，使用vp加载对应的内容
                    int position = (int) v.getTag();
                    // Selecting the page here triggers onPageSelected, which does the scrolling
                    // and restyling, so the click handler does neither itself.
                    vpCard.setCurrentItem(position, true);
                }
            });
            HScrollViewItems.add(HScrollSelectedViewItem);
            HScrollViewContainer.addView(HScrollSelectedViewItem);
        }
        // Marks the first tab as selected directly, because setting the adapter does not raise
        // onPageSelected for the starting page.
        updateSelectedHScrollViewItemStyle(0);

        createFragments();
        // The first call creates and sets the adapter. Any later call only notifies it of the
        // changed list and returns to page 0.
        if (faqViewPagerAdapter == null) {
            faqViewPagerAdapter = new FAQViewPagerAdapter(getSupportFragmentManager(), newfragments);
            vpCard.setAdapter(faqViewPagerAdapter);
        } else {
            faqViewPagerAdapter.notifyDataSetChanged();
            vpCard.setCurrentItem(0, true);
        }

    }

    public void createFragments() {
        for (int i = 0; i < myChannelEntityList.size(); i++) {
            // Index 0 gets the all-questions fragment and every other index gets a filtered list
            // with that category's type. With the six categories above, that is one
            // FAQAllListFragment and five FAQListFragments.
            if (i == 0) {
                FAQAllListFragment faqAllListFragment = new FAQAllListFragment();
                faqAllListFragment.setQuestionType("00");
                newfragments.add(faqAllListFragment);
            }else {
                FAQListFragment subFragment = new FAQListFragment();
                subFragment.setQuestionType(myChannelEntityList.get(i).getQuestionType());
                newfragments.add(subFragment);
            }

        }
    }


    public void addListener() {
        // With six pages numbered 0 to 5, a limit of 5 keeps every other page within range of any
        // selected page, so no page fragment is torn down while swiping.
        vpCard.setOffscreenPageLimit(5);
        vpCard.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Scrolls the tab row first, then moves the highlight, so the selected tab is
                // centred and styled for the same position.
                HScrollViewCascadeScroll(position);
                updateSelectedHScrollViewItemStyle(position);
                System.gc();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 使选择项于屏幕居中
     */
    public void HScrollViewCascadeScroll(int postion) {
        LinearLayout selectedHScrollViewItem = HScrollViewItems.get(postion);
        // Distance that puts the tab's centre at the scroll view's centre, minus half of 43dp in
        // pixels. Example: with left 600, width 120 and a view width of 1080, the target is 600 +
        // 60 − 540 = 120, less that half offset.
        int move = selectedHScrollViewItem.getLeft() + selectedHScrollViewItem.getWidth() / 2 -
                HScrollView.getWidth() / 2 - ScreenUtil.dp2px(this, 43) / 2;
        // Posted so the scroll runs on a later pass of the UI thread. fling(0) first halts any
        // fling still in progress, so it cannot override the smooth scroll.
        HScrollView.post(() -> {
            HScrollView.fling(0);
            HScrollView.smoothScrollTo(move, 0);
        });
    }

    /**
     * 更新选择项样式
     */
    public void updateSelectedHScrollViewItemStyle(int index) {

        // Null only before the first selection. Otherwise the old tab's colour is reset and its
        // indicator hidden before the new tab is styled.
        if (currentSelectedHScrollViewItemt != null) {

            TextView selectedTextView = (TextView) currentSelectedHScrollViewItemt.findViewById(R.id.item_hs_element_text);
            View selectedView = currentSelectedHScrollViewItemt.findViewById(R.id.item_hs_element_view);
            selectedTextView.setTextColor(currentUnSelectedHScrollViewItemtColor);
            selectedView.setVisibility(View.INVISIBLE);
        }
        LinearLayout HScrollViewItem = HScrollViewItems.get(index);
        TextView selectedTextView = (TextView) HScrollViewItem.findViewById(R.id.item_hs_element_text);
        View selectedView = HScrollViewItem.findViewById(R.id.item_hs_element_view);
        selectedTextView.setTextColor(currentSelectedHScrollViewItemtColor);
        selectedView.setVisibility(View.VISIBLE);
        // Remembered so the next call can undo this styling. The index must be valid for
        // HScrollViewItems, or get throws.
        currentSelectedHScrollViewItemt = HScrollViewItem;
    }

    @OnClick({ R.id.backBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;

        }
    }

}
