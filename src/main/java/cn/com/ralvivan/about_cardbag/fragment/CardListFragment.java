/*
 * Shows the signed-in user's bound cards in a RecyclerView and sends each card action to its
 * screen or to a server request. onResume asks UserHttpManager for the card list under the stored
 * username, and the manager answers through mHandler. The handler's cases hide the loading dialog,
 * store the result in bindCardInfos and rebuild the adapter. The adapter's click callbacks read
 * bindCardInfos by position to fill Intent extras or to start further requests. Removing a card
 * runs a confirm dialog, a bindCard request, a success dialog and then a fresh list query. The tax
 * sub-card path saves cardNo, cardType and cardStatus in fields before its request, so the handler
 * can use them when the reply arrives.
 */
package cn.com.ralvivan.about_cardbag.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_cardbag.adpter.CardListRecyclerViewAdapter;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.rent.ui.RentOpenActivity;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.BindCardActivity;
import cn.com.ralvivan.usercenter.ui.CardIntailActivity;
import cn.com.ralvivan.usercenter.ui.CardTradeRecordActivity;
import cn.com.ralvivan.usercenter.ui.GSCardTradeRecordActivity;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;
import java.util.Map;

public class CardListFragment extends NBSMKPageBaseFragment {

    @BindView(R.id.bt_addcard)
    Button btAddcard;
    private UserSp sp;
    public UserHttpManager manager;
    @BindView(R.id.lv_cardbag)
    RecyclerView lv_cardbag;
    @BindView(R.id.tv_nobindcard)
    TextView tv_nobindcard;
    private CardListRecyclerViewAdapter mAdapter2;

    /**
     * Holds the list the adapter shows, and every click listener indexes it by adapter position;
     * the list-query reply replaces it with a new list.
     */
    private ArrayList<BindCardInfo> bindCardInfos = new ArrayList<BindCardInfo>();
    /**
     * Filled only by the GS_CARDNUM reply, which swaps in the list from the message.
     */
    ArrayList<GsInfoBean> gsInfoBeanList = new ArrayList<GsInfoBean>();
    private String AllowIndustry, BindingIndustry;
    /**
     * Shared between the tax sub-card click and its reply, and also set by the removal paths; the
     * reply may rewrite it into a shorter form.
     */
    private String cardNo;
    private String cardStatus;
    private String idCardNumVer;
    private String cardType;
    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_cardbag);
    }

    @Override
    protected void onFinishBindView() {
        // The manager is built around mHandler, so every request below reports back through
        // handleMessage. manager and sp stay null until this runs, and onResume uses both.
        manager = new UserHttpManager(getActivity(), mHandler);
        sp = new UserSp(getActivity());
    }

    @Override
    public void onResume() {
        // The list is queried on every resume, so it is current again after returning from
        // BindCardActivity or from a detail screen.
        super.onResume();
        ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
        manager.cardListQuery(sp.getUsername());
    }

    private void setAdapter(ArrayList<BindCardInfo> cards) {
        // Passes 1, so the cards are laid out as a single vertical list and not as a grid.
        lv_cardbag.setLayoutManager(generateLayoutManager(1));
        lv_cardbag.setHasFixedSize(true);
        lv_cardbag.setNestedScrollingEnabled(false);

        // Set CustomAdapter as the adapter for RecyclerView.
        mAdapter2 = new CardListRecyclerViewAdapter(getActivity(), sp, bindCardInfos);
        mAdapter2.setClickListener(onClickListener);
        mAdapter2.setBDClickListener(onBDClickListener);
        mAdapter2.setBIKEClickListener(onBikeClickListener);
        mAdapter2.setGSClickListener(onGSClickListener);
        mAdapter2.setJBClickListener(onJBClickListener);
        mAdapter2.setJYClickListener(onJYClickListener);
        lv_cardbag.setAdapter(mAdapter2);
    }

    /**
     * Type 0 gives a three-column GridLayoutManager, which fits the return type because it extends
     * LinearLayoutManager; any other value gives a plain vertical LinearLayoutManager.
     */
    public LinearLayoutManager generateLayoutManager(int type) {
        LinearLayoutManager linearLayoutManager;
        if (type == 0) {
            GridLayoutManager manager = new GridLayoutManager(getActivity(),3);
            linearLayoutManager = manager;
            manager.setSmoothScrollbarEnabled(true);
            manager.setAutoMeasureEnabled(true);
        } else {
            linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setSmoothScrollbarEnabled(true);
            linearLayoutManager.setAutoMeasureEnabled(true);
        }
        return linearLayoutManager;
    }

    //点击卡片，查看卡片信息
    private CardListRecyclerViewAdapter.OnClickListener onClickListener = new CardListRecyclerViewAdapter.OnClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent = new Intent(getActivity(), CardIntailActivity.class);
            intent.putExtra("cardNo", bindCardInfos.get(position).getCardNo());
            intent.putExtra("cardType", bindCardInfos.get(position).getCardType());
            // The card status travels under the key "gsType".
            intent.putExtra("gsType", bindCardInfos.get(position).getCardStatus());
            intent.putExtra("AllowIndustry", bindCardInfos.get(position).getAllowIndustry());
            intent.putExtra("BindingIndustry", bindCardInfos.get(position).getBindingIndustry());
            startActivity(intent);
        }
    };
    //点击解绑
    private CardListRecyclerViewAdapter.OnJBClickListener onJBClickListener = new CardListRecyclerViewAdapter.OnJBClickListener() {
        @Override
        public void onClick(int position) {
            // Opens the confirm dialog; the card number comes along, and the dialog's confirm
            // button sends the removal request.
            showUnbind(bindCardInfos.get(position).getCardNo());
        }
    };
    //点击查询交易
    private CardListRecyclerViewAdapter.OnJYClickListener onJYClickListener = new CardListRecyclerViewAdapter.OnJYClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent_jycx = new Intent(getActivity(), CardTradeRecordActivity.class);
            intent_jycx.putExtra("cardNo", bindCardInfos.get(position).getCardNo());
            intent_jycx.putExtra("cardType", bindCardInfos.get(position).getCardType());
            startActivity(intent_jycx);
        }
    };
    //点击BD充值
    private CardListRecyclerViewAdapter.OnBDClickListener onBDClickListener = new CardListRecyclerViewAdapter.OnBDClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent_bd = new Intent(getActivity(), BDChargeActivity.class);
            // This screen reads the card number under the key "cardNum", not "cardNo".
            intent_bd.putExtra("cardNum", bindCardInfos.get(position).getCardNo());
            startActivity(intent_bd);
        }
    };
    //点击骑行
    private CardListRecyclerViewAdapter.OnBikeClickListener onBikeClickListener = new CardListRecyclerViewAdapter.OnBikeClickListener() {
        @Override
        public void onClick(int position) {
            Intent intent1 = new Intent(getActivity(), RentOpenActivity.class);
            intent1.putExtra("cardNo", bindCardInfos.get(position).getCardNo());
            startActivity(intent1);
        }
    };
    //点击查询国税子卡
    //cardType:00-M1;01-CPU
    private CardListRecyclerViewAdapter.OnGSClickListener onGSClickListener = new CardListRecyclerViewAdapter.OnGSClickListener() {
        @Override
        public void onClick(int position) {
            // These fields are set before the request so the GS_QUERYCARDSTATE reply can check and
            // reshape them; the card type stored here is later overwritten from the card number's
            // length.
            cardNo = bindCardInfos.get(position).getCardNo();
            cardType = bindCardInfos.get(position).getCardType();
            cardStatus = bindCardInfos.get(position).getCardStatus();
            manager.GsQueryCardState(bindCardInfos.get(position).getCardNo(), cardType);
        }
    };
    /**
     * Public entry for removing a card by number; it stores the number in cardNo and then shows
     * the same confirm dialog that the adapter's remove button opens.
     */
    public void unbind(String cardNo) {
        this.cardNo = cardNo;
        showUnbind(cardNo);
    }

    @OnClick(R.id.bt_addcard)
    public void onClick(View view) {
        // Only the add-card button is wired to this method, through the view binding.
        switch (view.getId()) {
            case R.id.bt_addcard:
                Intent intent = new Intent(getActivity(), BindCardActivity.class);
                startActivity(intent);
                break;
        }
    }

    public Handler mHandler = new Handler() {
        @SuppressWarnings("rawtypes")
        @Override
        public void handleMessage(Message msg) {
            // Any exception in a case is printed and swallowed. A missing "idCardNum" in case 89
            // is treated as a mismatch and shows the toast.
            super.handleMessage(msg);
            try {
                switch (msg.what) {
                    // A successful removal shows a confirm dialog; pressing it shows the loading
                    // dialog again and reloads the list, so the removed card disappears.
                    case RequestConstant.BIND_CARD://解绑
                        // Each case first checks for an attached activity, because a reply can
                        // arrive after the fragment has left its activity.
                        if (getActivity() != null) {
                            ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    DialogsHelper.showNewEnsureDialog(getActivity(), "移除成功", "确认", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //重新请求列表
                                            ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
                                            manager.cardListQuery(sp.getUsername());
                                        }
                                    });
                                }
                            });
                        }
                        break;
                    case 0://失败
                        if (getActivity() != null) {
                            ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                        }
                        // Concatenating with an empty string turns a null obj into the text "null"
                        // instead of throwing.
                        String errMsg = msg.obj + "";
                        DialogsHelper.showEnsureTipDialog(getActivity(), errMsg);
                        break;
                    case RequestConstant.GS_CARDNUM:
                        if (gsInfoBeanList.size() > 0) {
                            gsInfoBeanList.clear();
                        }
                        // The old list is cleared and then the field points at the list carried by
                        // the message.
                        gsInfoBeanList = (ArrayList<GsInfoBean>) msg.obj;
                        break;
                    case RequestConstant.GS_QUERYCARDSTATE: {//国税子卡情况
                        if (getActivity() != null) {
                            ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                        }
                        Map<String, String> map = (Map<String, String>) msg.obj;
                        idCardNumVer = map.get("idCardNum");
                        // The card number's length picks the type: 8 characters gives "00" and 16
                        // gives "01". A 20-character number that starts with "3150" gives "01" and
                        // loses those four characters, so it becomes 16 characters long. Any other
                        // length leaves the case without opening a screen or showing a toast.
                        if (cardNo.length() == 8) {
                            cardType = "00";
                        } else if (cardNo.length() == 16) {
                            cardType = "01";
                        } else if (cardNo.length() == 20 && cardNo.substring(0, 4).equals("3150")) {
                            cardType = "01";
                            cardNo = cardNo.substring(4, cardNo.length());
                        } else {
                            break;
                        }
                        // The record screen opens only when the ID number in the reply equals the
                        // one stored in UserSp; otherwise the user gets a toast saying the card
                        // has no real-name record or a different one.
                        if(idCardNumVer != null && idCardNumVer.equals(sp.getIdnum())){
                            Intent intent_gs = new Intent(getActivity(), GSCardTradeRecordActivity.class);
                            intent_gs.putExtra("cardNo", cardNo);
                            intent_gs.putExtra("cardType", cardType);
                            intent_gs.putExtra("cardState", cardStatus);
                            intent_gs.putExtra("from","CardIntailActivity");
                            startActivity(intent_gs);
                        }else {
                            ToastUtil.showToast(getActivity(), "此卡号无实名信息或与您的实名信息不符，请确认卡号");
                        }
                        break;
                    }
                    case RequestConstant.CARD_LIST_QUERY: {//卡片列表
                        if (getActivity() != null) {
                            ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                        }
                        if (bindCardInfos.size() > 0) {
                            bindCardInfos.clear();
                        }
                        // A new adapter is built for each reply, and the empty-state text is shown
                        // only when the list has no cards.
                        bindCardInfos = (ArrayList<BindCardInfo>) msg.obj;
                        setAdapter(bindCardInfos);
                        if (bindCardInfos.size() > 0) {
                            tv_nobindcard.setVisibility(View.GONE);
                        } else {
                            tv_nobindcard.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    };

    /**
     * Builds a confirm dialog on a custom layout. The window's content is replaced only after
     * show(), which is why that call comes first.
     */
    private void showUnbind(final String cardNum) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.show();//显示对话框
        Window window = dialog.getWindow();//获取对话框所在的窗体
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText("是否确认移除？");
        registerTv.setText("确认");
        cancelTv.setText("取消");

        //自定义颜色
        registerTv.setTextColor(Color.parseColor("#FF8060"));
        contentTv.setTextColor(Color.parseColor("#a0a0a0"));

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming closes the dialog, shows the loading dialog and sends bindCard with
                // "0" and the card number. The reply comes back as BIND_CARD, or as case 0 on
                // failure.
                dialog.cancel();
                ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
                manager.bindCard(sp.getUsername(), "0", cardNum);
                cardNo = cardNum;
            }
        });
    }
}
