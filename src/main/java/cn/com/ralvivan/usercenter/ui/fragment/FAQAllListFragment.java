/*
 * Shows a searchable, paged FAQ list for one question type inside FAQActivity. A search from the
 * keyboard's search action or the Enter key resets the page to 1 and sends the question type, the
 * trimmed keyword and the page number through UserHttpManager. Replies come back to mHandler,
 * which replaces the list for page 1 and appends to it for later pages. Pulling up from the end
 * asks for the next page with the same keyword. currentPage and searchKey are shared by the
 * listeners and the handler, so each reply is read against the page counter as it stands when the
 * reply arrives.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.FAQInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.FAQActivity;
import cn.com.ralvivan.usercenter.ui.adapter.FAQListAdapter;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部问题
 */

public class FAQAllListFragment extends Fragment {
    private static final String TAG = "FAQAllListFragment";

    /**
     * Filled by ButterKnife.bind in onCreateView through FAQAllListFragment_ViewBinding, and set
     * back to null when that binding is unbound.
     */
    @BindView(R.id.searchEdt)
    EditText searchEdt;
    @BindView(R.id.questionLv)
    PullToRefreshListView questionLv;

    /**
     * The list the adapter shows: a page-1 reply replaces it with the reply list, and a later page
     * is appended to it.
     */
    private List<FAQInfo> faqInfos=new ArrayList<>();
    private FAQListAdapter adapter;
    private FAQActivity activity;
    private UserHttpManager manager;
    /**
     * One-based page number of the latest request, sent as a string; the handler compares it with
     * 1 to choose between replacing and appending.
     */
    private int currentPage=1;
    /**
     * Passed unchanged with every list query; it stays null unless setQuestionType or a direct
     * assignment sets it.
     */
    public String questionType;

    /**
     * Receives UserHttpManager replies: msg.what chooses between a list result and a failure (0),
     * and each branch hides the activity's loading dialog and ends the pull-to-refresh animation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the fragment has left its activity, because both
            // branches cast getActivity() to FAQActivity.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case RequestConstant.FAQ_LIST_QUERY: // FAQ 列表查询结果
                    ((FAQActivity) getActivity()).rotateImageLoadingDialog.hidde();
                    // questionLv is null if the view binding was never made or has been unbound.
                    if (questionLv != null) {
                        questionLv.onRefreshComplete();
                    }
                    // Unchecked cast: the manager is expected to put an ArrayList of FAQInfo in
                    // msg.obj for this message code.
                    ArrayList<FAQInfo> info = (ArrayList<FAQInfo>) msg.obj;
                    // Example: page 1 with 10 items makes that list the shown list; page 2 with 10
                    // more appends to it, giving 20, and setAdapter hands the grown list to the
                    // adapter.
                    if (info != null && info.size() > 0) {
                        if(currentPage==1)
                            faqInfos=info;
                        else
                            faqInfos.addAll(info);
                        setAdapter(activity,faqInfos);
                    } else {
                        // An empty or null reply for page 1 clears the shown list and shows a
                        // message; for a later page the list is left as it is.
                        if (currentPage == 1) {
                            setAdapter(activity, new ArrayList<FAQInfo>());
                            activity.showResult("\u6ca1\u6709\u641c\u7d22\u5230\u60a8\u8981\u627e\u7684\u95ee\u9898");
                        }
                    }
                    break;
                case 0: // 请求失败
                    ((FAQActivity) getActivity()).rotateImageLoadingDialog.hidde();
                    if (questionLv != null) {
                        questionLv.onRefreshComplete();
                    }
                    // Rolls the counter back so the next pull-up asks for the same page again;
                    // e.g. a failed page 3 sets it to 2, and the next pull sends 3 again. Page 1
                    // stays 1.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // Concatenating with an empty string turns a null msg.obj into the text "null"
                    // rather than throwing.
                    String errMsg = "" + msg.obj;
                    activity.showResult(errMsg);
                    break;
            }
        }
    };
    /**
     * Last submitted keyword. It starts empty, so the first load asks for the type with no
     * keyword, and pull-up reuses it so later pages match the current search.
     */
    private String searchKey="";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_faqlist_all,null);
        activity=(FAQActivity) getActivity();
        ButterKnife.bind(this,view);
        // The manager posts its results to mHandler, and it must exist before onViewCreated sends
        // the first query.
        manager=new UserHttpManager(activity,mHandler);
        searchEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Hides the soft keyboard using the window token of the activity's focused view.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 表示软键盘中的搜索动作
                    //隐藏键盘
                    ((InputMethodManager) activity.getSystemService(FAQActivity.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(activity
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchText = searchEdt.getText().toString().trim();
                    // Trimmed empty input only shows a prompt, and no request is sent.
                    if (searchText.isEmpty()) {
                        activity.showResult("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
                    } else {
                        ((FAQActivity) getActivity()).rotateImageLoadingDialog.show();
                        currentPage = 1;
                        searchKey= searchEdt.getText().toString().trim();
                        manager.fapListQuery(questionType,searchKey,currentPage+"");
                    }
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        questionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e(TAG,"positont:"+position);
            }
        });
        // The adapter is a field, so it outlives a destroyed view and is attached again to the
        // newly bound list view.
        if (adapter != null) {
            questionLv.setAdapter(adapter);
        }
        // Each view creation loads page 1 again with whatever keyword was last searched.
        currentPage=1;
        manager.fapListQuery(questionType,searchKey,currentPage+"");
        // Only pulling from the end is enabled, so this list pages through onPullUpToRefresh.
        questionLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        questionLv.setLoadingTextColor(getResources().getColor(R.color.gray_text));
        questionLv.getLoadingLayoutProxy(false, true).setPullLabel("\u4e0a\u62c9\u52a0\u8f7d...");// 刚上拉时，显示的提示

        questionLv.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel("\u6b63\u5728\u52a0\u8f7d...");// 刷新时
        questionLv.getLoadingLayoutProxy(false, true).setReleaseLabel(
                "\u677e\u5f00\u52a0\u8f7d\u66f4\u591a...");// 上拉达到一定距离时，显示的提示
        questionLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The next page is requested, and its reply sees currentPage above 1, so it is
                // appended. E.g. after a search currentPage is 1: it becomes 2, "2" is sent, and
                // the reply is added to the list.
                currentPage++;
                manager.fapListQuery(questionType,searchKey,currentPage+"");
            }
        });

        searchEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one key press sends one request.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (StringUtils2.isNull(searchEdt.getText())) {
                        ((FAQActivity) getActivity()).showEnsureTipDialog("\u8bf7\u8f93\u5165\u641c\u7d22\u4e3b\u4f53/\u5173\u952e\u5b57/\u5185\u5bb9");
                        return false;
                    } else {
                        ((FAQActivity) getActivity()).rotateImageLoadingDialog.show();
                        searchKey= searchEdt.getText().toString().trim();
                        currentPage=1;
                        manager.fapListQuery(questionType,searchKey,currentPage+"");
                        // Returning true consumes the Enter key once a search has been sent; an
                        // empty field returns false after showing the tip dialog.
                        return true;
                    }
                }
                return false;
            }

        });
    }

        /**
         * Stores the given list as the shown list, builds the adapter on the first non-null call
         * and passes later lists to it through setFaqInfos. A null list is stored but leaves the
         * adapter unchanged.
         */
        public void setAdapter(Activity activity, List<FAQInfo> faqInfos) {
        this.faqInfos = faqInfos;
        if (faqInfos != null) {
            if (adapter == null) {
                adapter = new FAQListAdapter(activity, faqInfos);
                // If the view is not bound yet, the adapter is only created here and is attached
                // later in onViewCreated.
                if (questionLv != null)
                    questionLv.setAdapter(adapter);
            } else {
                adapter.setFaqInfos(faqInfos);
            }
        }
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
