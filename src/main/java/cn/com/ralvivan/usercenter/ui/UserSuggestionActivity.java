/*
 * Shows the user's suggestions as a list that loads page by page. onStart resets the page counter
 * and list, shows the loading dialog and queries UserHttpManager, which replies on mHandler. A
 * SUGGESTION_LIST reply appends the page, advances currentNum when the page had items, refreshes
 * the adapter and toggles the empty-state view. Pulling up from the list end requests the next
 * page. Tapping an item opens the detail screen with its fields in a Bundle, and the add button
 * opens AddSuggestionActivity.
 */
package cn.com.ralvivan.usercenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_usersuggestion.UserSuggeationDetailActivity;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.UserSuggestion;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.UserSuggestionAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class UserSuggestionActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.lv_suggestion)
    PullToRefreshListView lvSuggestion;
    @BindView(R.id.view_novalue)
    RelativeLayout
            view_novalue;
    @BindView(R.id.img_novalue)
    ImageView
            img_novalue;
    @BindView(R.id.tv_novalue)
    TextView
            tv_novalue;
    private UserHttpManager manager;
    private  UserSp sp;
    /**
     * Holds every page loaded so far and is cleared in onStart; this same list object is what
     * initView hands to the adapter.
     */
    private List<UserSuggestion> userSuggestions=new ArrayList<>();
    private UserSuggestionAdapter adapter;
    /**
     * Shows the title as a toast, then copies five fields of the tapped suggestion into the Bundle
     * under the keys below.
     */
    private UserSuggestionAdapter.OnClickListener onClickListener= new UserSuggestionAdapter.OnClickListener() {
        @Override
        public void onClick(UserSuggestion suggestion) {
            ToastUtils.showToast(UserSuggestionActivity.this,suggestion.getTitle(),ToastUtils.LENGTH_SHORT);
            Intent intent=new Intent(UserSuggestionActivity.this,UserSuggeationDetailActivity.class );
            Bundle bundle=new Bundle();
            bundle.putString("suggestionTitle",suggestion.getTitle());
            bundle.putString("suggestionCreateTime",suggestion.getCreateTime());
            bundle.putString("suggestionReplayContent",suggestion.getReplayContent());
            bundle.putString("suggestionReplyTime",suggestion.getReplyTime());
            bundle.putString("suggestionUserContent",suggestion.getUserContent());
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // Failure path: it stops the loading UI and turns msg.obj into text by string
                // concatenation, so a null obj is shown as "null".
                case 0://查询失败时
                    rotateImageLoadingDialog.hidde();
                    if (lvSuggestion != null) {
                        lvSuggestion.onRefreshComplete();
                    }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;

                case RequestConstant.SUGGESTION_LIST:

                    if (lvSuggestion != null) {
                        lvSuggestion.onRefreshComplete();
                    }
                    rotateImageLoadingDialog.hidde();
                    // The cast is unchecked; the manager must post an ArrayList of UserSuggestion
                    // for this case.
                    ArrayList<UserSuggestion> curList = (ArrayList<UserSuggestion>) msg.obj;
                    // currentNum advances only when a page had items. Starting at 1, a first page
                    // of 10 items makes it 2 and the next pull asks for "2"; an empty page leaves
                    // it at 2, so the same page is requested again.
                    if (curList.size() > 0) {//如果加载数据不为零
                        currentNum++;
                        userSuggestions.addAll(curList);
                        initView();
                    }

                    // The empty-state check uses the accumulated list, not the page just received,
                    // so an empty later page keeps the existing rows visible.
                    if (userSuggestions.size() > 0) {
                        view_novalue.setVisibility(View.GONE);
                    } else {
                        view_novalue.setVisibility(View.VISIBLE);
                        img_novalue.setImageResource(R.drawable.novalue_usermessage);
                        tv_novalue.setText("暂无用户留言");
                    }
                    break;
            }
        }
    };
    /**
     * Number of the next page to request, sent as a string; onStart resets it to 1.
     */
    private int currentNum=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersuggestion);
        ButterKnife.bind(this);
        sp=new UserSp(this);
        manager = new UserHttpManager(this, mHandler);
        // Both calls rely on ButterKnife.bind having filled lvSuggestion first.
        initData();
        initView();
    }

    private void initData() {
        // With PULL_FROM_END only the pull-up callback fires, which is why onPullDownToRefresh is
        // left empty.
        lvSuggestion.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        lvSuggestion.setLoadingTextColor(getResources().getColor(R.color.gray_text));// 设置加载更多的文本颜色
        lvSuggestion.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        lvSuggestion.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
        lvSuggestion.getLoadingLayoutProxy(false, true).setReleaseLabel("松开加载更多...");
        lvSuggestion.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                    manager.suggestionListQuery(sp.getUsername(),currentNum+"");
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

                // onStart runs on first display and again on each return to this screen, for
                // example after adding a suggestion, so the list always reloads from page 1.
                currentNum=1;
                userSuggestions.clear();
                rotateImageLoadingDialog.show();
                manager.suggestionListQuery(sp.getUsername(),currentNum+"");

    }

    private void initView() {

        setAdapter(this, userSuggestions);
    }

    /**
     * The first call creates the adapter, attaches the click listener and sets it on the list;
     * later calls only hand the list to setUserSuggestions.
     */
    private void setAdapter(Context mContext, List<UserSuggestion> userSuggestions) {
        if (adapter == null) {
            adapter = new UserSuggestionAdapter(mContext, userSuggestions);
            adapter.setClickListener(onClickListener);
            lvSuggestion.setAdapter(adapter);
        } else {
            adapter.setUserSuggestions(userSuggestions);
        }
    }

    @OnClick({R.id.backBtn, R.id.tv_add})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tv_add:
                Intent intent=new Intent(this,AddSuggestionActivity.class);
                startActivity(intent);
                break;

        }
    }





}
