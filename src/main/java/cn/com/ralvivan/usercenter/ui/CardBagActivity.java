/*
 * Shows the signed-in user's bound cards in a list and lets the user unbind one after confirming.
 * It also opens screens for adding cards, checking bindings and card details. Every network call
 * goes through UserHttpManager, whose results come back as messages to mHandler. The handler
 * updates bindCardInfos or gsInfoBeanList and calls initView, which toggles the empty-state text
 * and feeds both lists to one BindCard2Adapter. onResume reloads the list each time the screen
 * becomes visible, and unbind stores cardNo so the handler later knows which entry to remove.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.BindCard2Adapter;
import cn.com.ralvivan.usercenter.ui.adapter.BindCardAdapter;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * 卡包
 */
public class CardBagActivity extends BaseActivity {

    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleLay)
    AutoRelativeLayout titleLay;
    @BindView(R.id.bt_addcard)
    Button btAddcard;
    @BindView(R.id.lv_cardbag)
    ListView lv_cardbag;
    @BindView(R.id.tv_bindCardCheck)
    TextView tv_bindCardCheck;

    @BindView(R.id.tv_nobindcard)
    TextView tv_nobindcard;

    /**
     * One list instance serves the activity's whole lifetime. It is cleared and refilled, never
     * replaced, so the adapter and the item click listener that captured it always see the current
     * cards.
     */
    private ArrayList<BindCardInfo> bindCardInfos;
    private BindCardAdapter mAdapter;

    public UserHttpManager manager;
    public ProgressDialog progressDialog;
    private cn.com.ralvivan.usercenter.utils.UserSp sp;
    private BindCard2Adapter mAdapter2;
    private String cardNo;
    private String cardStatus;
    private String cardType;
    private String AllowIndustry;
    private String BindingIndustry;
    private String idCardNumVer;
    /**
     * Filled only by the GS_CARDNUM reply and passed to the adapter together with bindCardInfos.
     */
    ArrayList<GsInfoBean> gsInfoBeanList  = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardbag);
        ButterKnife.bind(this);
        // mHandler is a field initializer, so it already exists when passed here; replies from the
        // manager arrive on it.
        manager = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        bindCardInfos = new ArrayList<>();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dialog is created once and reused; the list reply or the failure reply in mHandler
        // dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(CardBagActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            progressDialog.setMessage("正在处理，请稍等...");
            progressDialog.show();
        }
        // Running the query in onResume rather than onCreate refreshes the list when the user
        // returns from adding or checking a card.
        manager.cardListQuery(sp.getUsername());
    }

    private void initView() {
        // An empty list shows the no-bound-card text; any card hides it.
        if (bindCardInfos.size() > 0) {
            tv_nobindcard.setVisibility(View.GONE);
        } else {
            tv_nobindcard.setVisibility(View.VISIBLE);
        }
        setAdapter(this,bindCardInfos,gsInfoBeanList);

    }


    private void initData() {

    }


    // 接收网络请求的结果
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RequestConstant.BIND_CARD: // 解绑请求
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Removes entries whose card number matches cardNo, the value stored by
                    // unbind, then redraws the list and reports success.
                    for (int i = 0; i < bindCardInfos.size(); i++) {
                        BindCardInfo bci = bindCardInfos.get(i);
                        if (cardNo.equals(bci.getCardNo())) {
                            bindCardInfos.remove(bci);
                        }
                    }
                    initView();
                    showResult("卡片解绑成功");
                    break;
                case RequestConstant.CARD_LIST_QUERY: // 获取绑定卡列表
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The reply replaces the whole list rather than appending to it.
                    if (bindCardInfos.size() > 0) {
                        bindCardInfos.clear();
                    }
                    bindCardInfos.addAll((ArrayList<BindCardInfo>) msg.obj);
                    initView();
                    break;
                case RequestConstant.GS_QUERYCARDSTATE: // 查询开通状态
                    // Card status and ID number come from the reply; the other extras reuse
                    // whatever the activity's fields currently hold.
                    Map<String, String> map = (Map<String, String>) msg.obj;
                    cardStatus = map.get("cardStatus");
                    idCardNumVer = map.get("idCardNum");
                    Intent intent = new Intent(CardBagActivity.this,
                            CardIntailActivity.class);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("cardType", cardType);
                    intent.putExtra("gsType", cardStatus);
                    intent.putExtra("AllowIndustry", AllowIndustry);
                    intent.putExtra("BindingIndustry", BindingIndustry);
                    intent.putExtra("idCardNumVer", idCardNumVer);
                    intent.putExtra("from","CardBagActivity");
                    startActivity(intent);
                    break;
                // Failure arrives as what 0; concatenating with an empty string turns a null obj
                // into the text null.
                case 0: // 失败
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String errMsg = msg.obj + "";
                    showResult(errMsg);
                    break;
                case RequestConstant.GS_CARDNUM://获取账户信息
                    // Uses the same refill pattern as the card list, but nothing is redrawn here,
                    // so the adapter shows the new data on the next initView.
                    if (gsInfoBeanList.size() > 0) {
                        gsInfoBeanList.clear();
                    }
                    // Fills the existing list so the adapter keeps pointing at the same instance.
                    gsInfoBeanList.addAll((ArrayList<GsInfoBean>) msg.obj);

                    break;
            }
        }
    };

    /**
     * ButterKnife reaches this method through the generated binder, which wraps it in a debouncing
     * listener for the three ids.
     */
    @OnClick({R.id.backBtn, R.id.bt_addcard,R.id.tv_bindCardCheck})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.bt_addcard:
                Intent intent = new Intent(CardBagActivity.this, BindCardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bindCardCheck:
                Intent intent_query = new Intent(CardBagActivity.this, BindCardQueryActivity.class);
                startActivity(intent_query);
                break;
        }
    }


    /**
     * The first call creates the adapter and the item click handler; later calls only hand the
     * same list back to the adapter. Either way the ListView height is recomputed, since the
     * number of rows may have changed.
     */
    private void setAdapter(CardBagActivity mActivity, ArrayList<BindCardInfo> bindCardInfos,ArrayList<GsInfoBean> gsInfoBeanList) {
        if (mAdapter2 == null) {
            mAdapter2 = new BindCard2Adapter(mActivity, bindCardInfos,gsInfoBeanList);
            lv_cardbag.setAdapter(mAdapter2);
            // Position i is used directly as an index into bindCardInfos, so the extras describe
            // the card at that position in the list.
            lv_cardbag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(CardBagActivity.this, CardIntailActivity.class);
                    intent.putExtra("cardNo", bindCardInfos.get(i).getCardNo());
                    intent.putExtra("cardType", bindCardInfos.get(i).getCardType());
                    intent.putExtra("gsType", bindCardInfos.get(i).getCardStatus());
                    intent.putExtra("AllowIndustry", bindCardInfos.get(i).getAllowIndustry());
                    intent.putExtra("BindingIndustry", bindCardInfos.get(i).getBindingIndustry());
                    startActivity(intent);
                }
            });
        } else {
            mAdapter2.setBindCardInfos(bindCardInfos);
        }
        setListViewHeightBasedOnChildren(lv_cardbag);
    }


    /** 解绑 */
    public void unbind(String cardNo) {
        this.cardNo = cardNo;
        showLoginDialog(cardNo);

    }

    private void showLoginDialog(String cardNo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final Window window = dialog.getWindow();

        // 设置窗口的内容页面,activedialog.xml文件中定义view内容
        View view = LayoutInflater.from(this).inflate(
                R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);// 取消
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);// 解绑定
        TextView contentTv = ((TextView) view.findViewById(R.id.contentTv));
        contentTv.setText("确定解除绑定此卡片？");
        registerTv.setText("解绑");
        cancelTv.setText("取消");

        // 为按钮绑定点击事件监听器
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // Confirming closes the dialog, shows the shared progress dialog and sends the request.
        // The BIND_CARD reply or a failure message dismisses the spinner.
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(CardBagActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理，请稍等...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理，请稍等...");
                    progressDialog.show();
                }
                manager.bindCard(sp.getUsername(), "0", cardNo);
                // Stores the card again so the BIND_CARD case matches against this dialog's card
                // number.
                CardBagActivity.this.cardNo = cardNo;
            }
        });
    }

    /**
     * Gives the ListView a fixed height equal to all its rows plus the dividers between them, so
     * every row is laid out without the list scrolling itself.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // A spec of 0 means unspecified mode with no size, so each row reports its preferred
            // height.
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Dividers sit only between rows. For example, three rows of 100 px with a 2 px divider
        // give 300 + 2 × 2 = 304 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

}
