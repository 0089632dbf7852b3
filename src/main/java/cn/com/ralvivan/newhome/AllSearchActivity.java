/*
 * Runs a keyword news search screen. Enter, a history chip, pull-to-refresh or load-more sets
 * pageNo and calls allSearch, which passes the keyword and page to manager.FindInfo. Replies come
 * back to mHandler, which replaces or appends to newsList according to newsPullDown, switches
 * between the result list and the no-result panel, and on an accepted reply records the keyword in
 * the history. The history is kept in UserSp as one comma-separated string, newest first, and
 * initHistoryDatas redraws it as clickable chips. The adapter shares newsList, so each change to
 * that list must be followed by notifyDataSetChanged.
 */
package cn.com.ralvivan.newhome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.entity.NewsSearchBean;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.newhome.adpter.SearchNewsRecyclerViewAdapter;
import cn.com.ralvivan.newhome.widget.FlowViewGroup;
import cn.com.ralvivan.newhome.widget.pulltorefresh.BaseRefreshListener;
import cn.com.ralvivan.newhome.widget.pulltorefresh.PullToRefreshLayout;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AllSearchActivity extends BaseActivity {

	@BindView(R.id.ll_nosearch)
	LinearLayout ll_nosearch;

	@BindView(R.id.tv_search_what)
	TextView tv_search_what;

	@BindView(R.id.searchTitleEditTextView)
	EditText searchTitleEditTextView;

	@BindView(R.id.ptrl_search)
	PullToRefreshLayout ptrl_search;

	@BindView(R.id.rcl_search)
	RecyclerView rcl_search;

	@BindView(R.id.ll_nearly_search)
	LinearLayout ll_nearly_search;

	@BindView(R.id.flow_nearly_search)
	FlowViewGroup flow_nearly_search;

	@BindView(R.id.ll_clear_history)
	LinearLayout ll_clear_history;

	private UserHttpManager manager;
	private UserSp sp;

	private LinearLayoutManager linearLayoutManager;

	 /**
	  * True when the next reply should replace newsList (first page or refresh); false when it
	  * should be appended (load-more).
	  */
	 private boolean newsPullDown = true;
	 private boolean isFromPullDownOrUp = false;

	private SearchNewsRecyclerViewAdapter searchNewsRecyclerViewAdapter;

	public String nealyhistorytxt = "";

	/**
	 * Page sent with the next request, starting at 1; load-more raises it and undoLoadMorePage
	 * lowers it after a failed load-more.
	 */
	private int pageNo = 1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_allsearch);
		ButterKnife.bind(this);
		searchTitleEditTextView.setHint("请输入咨资讯名或关键字");

 		// mHandler is a field initializer, so it already exists here when it is handed to the
 		// manager that posts replies to it.
 		manager = new UserHttpManager(this, mHandler);
		sp = new UserSp(this);

		initView();
	}

	public LinearLayoutManager generateLayoutManager() {

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

		linearLayoutManager.setSmoothScrollbarEnabled(true);
		linearLayoutManager.setAutoMeasureEnabled(true);
		
		return linearLayoutManager;
	}

	public  void initView(){

		initHistoryDatas();
		searchTitleEditTextView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Only the key-down half of Enter is handled, and true is returned only when a
				// search starts, so with an empty field the tip shows and the key passes on.
				if(keyCode == KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){//修改回车键功能

					if(StringUtils2.isNull(searchTitleEditTextView.getText())){
						showEnsureTipDialog("请输入关键字");
					}else{
						// Clearing first means the reply appends onto an empty list, so a
						// newsPullDown left false by a load-more gives the same result as a
						// replace.
						newsList.clear();
						if (searchNewsRecyclerViewAdapter != null) {
							searchNewsRecyclerViewAdapter.notifyDataSetChanged();
						}
						//隐藏软键盘
						InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						//搜索功能执行...
						pageNo = 1;
						allSearch();
						return true;
					}

				}
				return false;
			}
		});

		// 添加上拉刷新的监听事件
		ptrl_search.setCanLoadMore(true);
		ptrl_search.setRefreshListener(new BaseRefreshListener() {
			@Override
			public void refresh() {
				pageNo = 1;
				newsPullDown = true;
				isFromPullDownOrUp = true;
				allSearch();
			}

			@Override
			public void loadMore() {
				// Example: with page 2 shown, load-more requests page 3; if that reply fails,
				// undoLoadMorePage returns pageNo to 2.
				pageNo += 1;
				newsPullDown = false;
				isFromPullDownOrUp = true;
				allSearch();
			}
		});
	}

	/**
	 * An empty field sends an empty keyword; the page goes as a string, for example "1".
	 */
	public void allSearch(){
		String keyword = "";
		if(!StringUtils2.isNull(searchTitleEditTextView.getText())){
			keyword=searchTitleEditTextView.getText().toString();
		}
		manager.FindInfo(keyword,pageNo+"");
	}

	/** Steps the page back after a load-more that brought no page. */
	private void undoLoadMorePage() {
		// Only a load-more is undone, and the page never drops below 1.
		if (!newsPullDown && pageNo > 1) {
			pageNo -= 1;
		}
	}

	private List<NewsSearchBean> newsList = new ArrayList<NewsSearchBean>();

	/**
	 * what 0 carries error text to show. what 146 carries the search reply as a JSONObject, and
	 * any exception while reading it is printed and shows the no-result panel if nothing is shown.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			case 0:
				// Both indicators are stopped whichever gesture started the request.
				ptrl_search.finishRefresh();
				ptrl_search.finishLoadMore();
				undoLoadMorePage();
				String s = msg.obj + "";
				showEnsureTipDialog(s);
				break;
			case RequestConstant.FIND_INFO:
				try {
					ptrl_search.finishRefresh();
					ptrl_search.finishLoadMore();
					JSONObject jsonObject = ((JSONObject) msg.obj);

					JSONObject rspnMsg = jsonObject.getJSONObject("rspnMsg");

					if ("000000".equals(rspnMsg.getString("sts"))) {

						JSONObject newsQueryDto = jsonObject.getJSONObject("newsQueryDto");

						// The has check covers a reply with no newsInfos key; an empty array falls
						// through to the else branch.
						if (newsQueryDto.has("newsInfos") && newsQueryDto.optJSONArray("newsInfos").length() > 0) {

							ll_nosearch.setVisibility(View.GONE);
							ptrl_search.setVisibility(View.VISIBLE);

							String listString = newsQueryDto.getString("newsInfos");

							List<NewsSearchBean> newsListTemp = JSON.parseArray(listString, NewsSearchBean.class);

							if(newsPullDown){
								newsList.clear();
								newsList.addAll(newsListTemp);
							}else {
								newsList.addAll(newsListTemp);
							}

							// The same list is passed each time; on the first call it becomes the
							// adapter's data.
							showNewsRecyclerView(newsList);

						} else {
							// An empty page leaves any results already listed, as when load-more
							// runs past the end; the no-result panel shows only when nothing is
							// listed.
							if(newsList.size()==0){
								ll_nosearch.setVisibility(View.VISIBLE);

								if(!StringUtils2.isNull(searchTitleEditTextView.getText())){
									tv_search_what.setText(searchTitleEditTextView.getText());
								}

								ptrl_search.setVisibility(View.GONE);
							}

						}
						// Runs for every accepted reply, with or without results, so the keyword
						// moves to the front of the history even when nothing was found.
						nealySearchTxt();
					} else {
						undoLoadMorePage();
						showEnsureTipDialog(rspnMsg.getString("rjctInfo"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					undoLoadMorePage();
					if(newsList.size()==0){
						ll_nosearch.setVisibility(View.VISIBLE);
						ptrl_search.setVisibility(View.GONE);
					}
				}
				break;
			}
		}
	};
	
 	@OnClick({R.id.backBtn,R.id.tv_cancel,R.id.searchTitleDelIcon,R.id.ll_clear_history})
	public void onClick(View view){
 		if(view.getId() == R.id.backBtn){
			finish();
		}else if(view.getId() == R.id.tv_cancel){

 			// Cancel closes one layer per tap: the no-result panel first, then the result list,
 			// and only then the screen.
 			if(ll_nosearch.getVisibility() == View.VISIBLE){
 				ll_nosearch.setVisibility(View.GONE);
			}else if(ptrl_search.getVisibility() == View.VISIBLE){
				ptrl_search.setVisibility(View.GONE);
			}else {
				finish();
			}

		}else if(view.getId() == R.id.ll_clear_history){

			ToastUtils.showToast(this,"清理历史缓存被点击",ToastUtils.LENGTH_SHORT);
			// An empty string clears the history; initHistoryDatas then hides the history section.
			sp.setNearlySearchTxt("");
			initHistoryDatas();

		}else if(view.getId() == R.id.searchTitleDelIcon){
			searchTitleEditTextView.setText("");
		}
	}

    private SearchNewsRecyclerViewAdapter.OnClickListener newsOnClickListener = new SearchNewsRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {

        	// position indexes newsList, the same list the adapter displays.
        	Intent intent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(AllSearchActivity.this, "详情", newsList.get(position).getUrl());
				startActivity(intent);
		}
	};

	private void showNewsRecyclerView(List<NewsSearchBean> mNewsModels){

		// Layout manager, adapter and click listener are set up once; later calls only refresh,
		// because the adapter keeps the newsList reference.
		if(searchNewsRecyclerViewAdapter == null){
			rcl_search.setLayoutManager(generateLayoutManager());
			rcl_search.setHasFixedSize(true);
			rcl_search.setNestedScrollingEnabled(false);

			searchNewsRecyclerViewAdapter = new SearchNewsRecyclerViewAdapter(AllSearchActivity.this,mNewsModels);
			searchNewsRecyclerViewAdapter.setClickListener(newsOnClickListener);
			rcl_search.setAdapter(searchNewsRecyclerViewAdapter);
		}else {
			searchNewsRecyclerViewAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Puts the current keyword first, followed by those of the first seven stored entries that
	 * differ from it. Example: stored "a,b,c" and keyword "b" gives "b,a,c". A matching entry
	 * still counts toward the seven, so at most eight entries remain. If the only stored entry
	 * matches, the result is "b,", and split drops the trailing empty piece.
	 */
	public void nealySearchTxt() {

		if(StringUtils2.isNull(sp.getNearlySearchTxt())){
			sp.setNearlySearchTxt(searchTitleEditTextView.getText().toString());
		}else {

			String[] historyWords=sp.getNearlySearchTxt().split(",");
			String s = "";

			int snum = 0;

			for (int i = 0; i < historyWords.length; i++) {
				if(snum<7){
					if(!historyWords[i].equals(searchTitleEditTextView.getText().toString())){

						if("".equals(s)){
							s =historyWords[i];
						}else {
							s =s + ","+historyWords[i] ;
						}

					}
					snum++;
				}
			}

			sp.setNearlySearchTxt(searchTitleEditTextView.getText().toString() + "," + s);

		}

		  initHistoryDatas();
	}

		private void initHistoryDatas(){

		  // All chips are rebuilt from the stored string on each call; removeAllViews keeps chips
		  // from earlier calls from piling up.
		  nealyhistorytxt = sp.getNearlySearchTxt();

		  flow_nearly_search.removeAllViews();

		if(!StringUtils2.isNull(nealyhistorytxt)){
			ll_nearly_search.setVisibility(View.VISIBLE);

			String[] mTexts = nealyhistorytxt.split(",");

			for (int i = 0; i < mTexts.length; i++) {
				TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_flow, flow_nearly_search, false);

					// Each chip captures its own word, and clicking it starts a fresh first-page
					// search for that word.
					final String NearlySearch = mTexts[i];
					tv.setText(NearlySearch);
					tv.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 历史搜索
							newsList.clear();
							if (searchNewsRecyclerViewAdapter != null) {
								searchNewsRecyclerViewAdapter.notifyDataSetChanged();
							}
							pageNo = 1;
							searchTitleEditTextView.setText(NearlySearch);
							allSearch();
						}
					});
				flow_nearly_search.addView(tv);
			}

		}else {
			ll_nearly_search.setVisibility(View.GONE);
		}

	}
}
