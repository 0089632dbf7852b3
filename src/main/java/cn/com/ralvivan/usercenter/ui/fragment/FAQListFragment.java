/*
 * Shows the FAQ list for one question type without a search box, taking the type from the
 * fragment's arguments. Page 1 is loaded when the view is created and again on pull-down, and
 * pull-up asks for the next page; each call goes through UserHttpManager, whose replies reach
 * mHandler. Every non-empty reply is appended to faqInfos whatever its page, so each path that
 * restarts at page 1 empties the list before its request.
 */
package cn.com.ralvivan.usercenter.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvivan.R;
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
 * FAQ常见问题
 */

public class FAQListFragment extends Fragment {
    private static final String TAG = "FAQListFragment";

    @BindView(R.id.questionLv)
    PullToRefreshListView questionLv;

    private List<FAQInfo> faqInfos=new ArrayList<>();
    private FAQListAdapter adapter;
    private FAQActivity activity;
    private UserHttpManager manager;
    private int currentPage=1;
    /**
     * questionType is the value sent with each query; questionName is only read from the arguments
     * here.
     */
    public String questionType,questionName;
    private String positionIndex;
    /**
     * Receives UserHttpManager replies: a list result (FAQ_LIST_QUERY) or a failure (0).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.FAQ_LIST_QUERY: // FAQ 列表查询结果
                    if (questionLv != null) {
                        questionLv.onRefreshComplete();
                    }
                    ArrayList<FAQInfo> info = (ArrayList<FAQInfo>) msg.obj;
                    if (info != null && info.size() > 0) {
                        // Appending happens for page 1 too; with a fresh fragment the list is the
                        // empty initial one, so the first page simply fills it.
                        faqInfos.addAll(info);
                        setAdapter(activity,faqInfos);
                    }
                    break;
                case 0: // 请求失败
                    if (questionLv != null) {
                        questionLv.onRefreshComplete();
                    }
                    // Steps the counter back after a failed later page, so the next pull-up asks
                    // for that page again; page 1 is never lowered.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    // A null msg.obj becomes the text "null" here instead of throwing.
                    String errMsg = "" + msg.obj;
                    activity.showResult(errMsg);
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_faqlist,null);
        activity=(FAQActivity) getActivity();
        ButterKnife.bind(this,view);
        // The manager is built with mHandler, so replies to its queries come back to this
        // fragment.
        manager=new UserHttpManager(activity,mHandler);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the settings from the arguments; without a bundle, questionType keeps whatever
        // setQuestionType stored.
        Bundle bundle=getArguments();
        if(bundle!=null){
            positionIndex=bundle.getString("positionIndex","");
            // A bundle without this key gives the type "00".
            questionType=bundle.getString("questionType","00");
            questionName=bundle.getString("questionName","\u5168\u90e8");
        }
        questionLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.e(TAG,"positont:"+position);
            }
        });
        if (adapter != null) {
            // A view made again shows the kept adapter, which page 1 below fills afresh.
            faqInfos.clear();
            questionLv.setAdapter(adapter);
        }
        // Page 1 is requested with an empty keyword, so the list shows every question of the type.
        currentPage=1;
        manager.fapListQuery(questionType,"",currentPage+"");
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
                // Emptied before page 1 is requested again, because replies are always appended.
                faqInfos.clear();
                currentPage=1;
                manager.fapListQuery(questionType,"",currentPage+"");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // As in the search list, the counter moves on to the next page before it is sent.
                currentPage++;
                manager.fapListQuery(questionType,"",currentPage+"");
            }
        });
    }


    /**
     * Stores the given list, creates the adapter on the first non-null call and later updates it
     * through setFaqInfos. Without a bound list view the adapter is kept and attached in
     * onViewCreated.
     */
    public void setAdapter(Activity activity,List<FAQInfo> faqInfos){
        this.faqInfos=faqInfos;
        if(faqInfos!=null){
            if(adapter==null){
                adapter=new FAQListAdapter(activity,faqInfos);
                if(questionLv!=null)
                    questionLv.setAdapter(adapter);
            }else{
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
