/*
 * Shows the user's frequently used cards in a RecyclerView and lets the user add, delete, rename
 * or open one. Every server call goes through UserHttpManager, whose replies come back as Messages
 * to mHandler, which updates bdUsedBeanArrayList and pushes it to BDUsedAdapter. Adapter clicks
 * lead to DeleteItem, ModifyItem2 or a charge screen. Delete and modify save the row index in
 * position (and the new remark in remark) before sending the request, so the handler can apply the
 * change when the reply arrives. initView must run before any rename, because it creates the
 * remark dialog.
 */
package cn.com.ralvivan.about_cardbag.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.NBSMKPageBaseFragment;
import cn.com.ralvivan.base.ui.BusUsedDialog;
import cn.com.ralvivan.base.ui.widget.CommomDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.BDUsedAdapter;
import cn.com.ralvivan.usercenter.ui.view.slideswaphelper.PlusItemSlideCallback;
import cn.com.ralvivan.usercenter.ui.view.slideswaphelper.WItemTouchHelperPlus;
import cn.com.ralvivan.usercenter.utils.IDCard;

import java.util.ArrayList;

public class BDCardFragment extends NBSMKPageBaseFragment {

    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerView;
    /**
     * Gets the whole list again through setList after every reply that changes
     * bdUsedBeanArrayList.
     */
    private BDUsedAdapter recAdapter;

    @BindView(R.id.tv_nobindcard)
    TextView tv_nobindcard;

    /**
     * Rows in the same order as the adapter, so an adapter position indexes this list directly.
     * Each find reply replaces it outright.
     */
    private ArrayList<BDUsedBean> bdUsedBeanArrayList = new ArrayList<>();

    /**
     * The add dialog is built again on every AddItem call; the remark dialog below is built once
     * in initView and reused.
     */
    private BusUsedDialog commomDialog;
    private CommomDialog commomDialog2;
    private UserHttpManager manager;

    private String remark;  //modify 的时候需要保存
    private int position;   //delete Modify 的时候要暂时保存position

    /**
     * Built on the first showResult call and reused after that.
     */
    public AlertDialog dialog;

    @Override
    protected ViewGroup onInitContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflateViewGroup(inflater, R.layout.fragment_bd);
    }

    @Override
    protected void onFinishBindView() {

        // The manager posts every reply to mHandler, so it must exist before any request is sent;
        // this first find fills the list.
        manager = new UserHttpManager(getActivity(), mHandler);
        manager.bdUsedFIND(sp.getUserId());

        initView();

    }

    @Override
    public void onResume() {
        super.onResume();

        ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
        // Each resume shows the loading overlay, and the CARD_LIST_QUERY reply only closes it.
        manager.cardListQuery(sp.getUsername());
    }

    @OnClick({R.id.img_add_used})
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.img_add_used:
                AddItem();
                break;

        }
    }

    /**
     * Opens the add dialog and checks the input before sending the add request; any failed check
     * shows a tip, leaves the dialog open and sends nothing.
     */
    public void AddItem() {

        //1.显示dialog
        commomDialog = new BusUsedDialog(getActivity(),
                R.style.alertStyle,
                new BusUsedDialog.OnCloseListener2() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm,
                                        EditText remarkName, EditText cardNo) {

                        // Checks run in order: empty card number, remark over 4 characters (an
                        // empty remark is allowed), card number over 20 characters. Only 1 to 20
                        // characters reach the length rules below.
                        if (StringUtils2.isNull(cardNo.getText())) {

                            DialogsHelper.showEnsureTipDialog(getActivity(), "卡号不能为空！");

                        } else if (!StringUtils2.isNull(remarkName.getText()) &&
                                remarkName.getText().toString().length() > 4) {

                            DialogsHelper.showEnsureTipDialog(getActivity(), "字数最大长度为4");

                        } else if (!StringUtils2.isNull(cardNo.getText()) &&
                                cardNo.getText().toString().length() > 20) {

                            DialogsHelper.showEnsureTipDialog(getActivity(), "卡号最大长度为20");

                        } else {

                            String remarkNameValue = remarkName.getText().toString();
                            String cardNoValue = cardNo.getText().toString();

                                /* 长度检验(8或16或19或20)
                                 * 16-不能以488开头
                                 * 19-不能以0开头，且需通过校验位验证
                                 * 20-需以3150开头*/

                            if (cardNoValue.length() == 8) {

                                // do nothing

                            } else if (cardNoValue.length() == 16) {

                                // A 16-digit number that starts with 488, such as
                                // 4881234567890123, is refused.
                                if (cardNoValue.startsWith("488")) {

                                    DialogsHelper.showEnsureTipDialog(getActivity(), "卡号不正确，请确认后输入");
                                    return;

                                }

                            } else if (cardNoValue.length() == 19) {

                                // A 19-digit number is refused if it starts with 0. Otherwise the
                                // parity helper gets the first 18 characters, and its result must
                                // equal the whole input, so the 19th character works as a check
                                // digit.
                                if ("0".equals(cardNoValue.substring(0, 1))) {

                                    DialogsHelper.showEnsureTipDialog(getActivity(), "卡号不正确，请确认后输入");
                                    return;

                                } else if (!IDCard.CalCardParityBit(cardNoValue.substring(0, 18))
                                        .equals(cardNoValue)) {

                                    DialogsHelper.showEnsureTipDialog(getActivity(), "卡号不正确，请确认后输入");
                                    return;

                                }

                            } else if (cardNoValue.length() == 20) {
                                // A 20-digit number must start with 3150. Lengths 8, 16, 19 and 20
                                // are the only ones that can reach the add request.
                                if ("3150".equals(cardNoValue.substring(0, 4))) {

                                    // do nothing

                                } else {

                                    DialogsHelper.showEnsureTipDialog(getActivity(), "卡号不正确，请确认后输入");
                                    return;

                                }

                            } else {

                                // Any other length, for example 12 characters, is refused here.
                                DialogsHelper.showEnsureTipDialog(getActivity(), "卡号不正确，请确认后输入");
                                return;

                            }

                            ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
                            // The BDUSED_ADD reply starts a full re-query instead of inserting the
                            // row locally.
                            manager.bdUsedAdd(cardNoValue, remarkNameValue, sp.getUserId());
                        }
                    }
                });

        commomDialog.show();

    }


    /**
     * Asks for confirmation, and the delete request goes out only on the positive button. position
     * is saved first so that the BDUSED_DELETE reply removes the matching row. Cancel sends
     * nothing.
     */
    public void DeleteItem(String CardNum, String remark, int Position) {

        //0.显示dialog
        position = Position;
        final EnsureDialog ensureDialog = new EnsureDialog(getActivity()).builder();
        ensureDialog.setPositiveButton("确定", getResources().getColor(R.color.orange), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ensureDialog.dismiss();
                ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
                manager.bdUsedDELETE(CardNum, sp.getUserId());
            }
        });

        ensureDialog.setNegativeButton("取消", getResources().getColor(R.color.grey), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });

        // Not cancelable, so only the two buttons close it.
        ensureDialog.setTitle("提示", Color.parseColor("#343434")).
                setSubTitle("删除后将不在常用卡显示， 是否确定删除" + remark + "？", Color.parseColor("#343434"))
                .setCancelable(false).show();

    }


    /**
     * Opens the shared remark dialog for a row. It ignores the call while the dialog is already
     * showing, so a second tap cannot overwrite position. The current remark is filled in only
     * when it is not empty.
     */
    public void ModifyItem2(int position) {

        if (!commomDialog2.isShowing()) {
            this.position = position;
            commomDialog2.show();
            commomDialog2.setTitle1("修改备注");
            if (StringUtils2.isNull(bdUsedBeanArrayList.get(position).getRemark())) {
                //this is Edit Default Value
            } else {
                commomDialog2.setContentTxt(bdUsedBeanArrayList.get(position).getRemark());
            }

            commomDialog2.setEditBackground(R.drawable.bg_edittext_normal);
            commomDialog2.setsubmitTxtBackground("保存", R.color.orange);

        }

    }

    /**
     * Saves the index and the new remark in fields because the handler's BDUSED_MODIFY case reads
     * them back to update the local row.
     */
    public void ModifyItem(String CardNum, String remark, int Position) {

        position = Position;
        this.remark = remark;
        ((NBSMKPageBaseActivity) getActivity()).showLoadingDialog();
        manager.bdUsedModify(CardNum, sp.getUserId(), remark);

    }


    private void initView() {

        // Rows are laid out in one vertical list; the three listeners send row clicks back to this
        // fragment by adapter position.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recAdapter = new BDUsedAdapter(getActivity());
        recAdapter.setDeleteClickListener(onDeleteClickListener);
        recAdapter.setOnModifyClickListener(onModifyClickListener);
        recAdapter.setOnJumpClickListener(onJumpClickListener);

        recyclerView.setAdapter(recAdapter);

        //滑动布局部分
        PlusItemSlideCallback callback = new PlusItemSlideCallback("slideContainer");
        // The helper, built with the slide callback, adds swipe handling to the rows.
        final WItemTouchHelperPlus extension = new WItemTouchHelperPlus(callback);
        extension.attachToRecyclerView(recyclerView);

        // A remark over 4 characters keeps the dialog open and shows a tip. Otherwise the card
        // number of the row saved by ModifyItem2 is sent with the text, which may be empty, and
        // the dialog closes.
        commomDialog2 = new CommomDialog(getActivity(), R.style.alertStyle, true, new CommomDialog.OnCloseListener2() {
            @Override
            public void onClick(Dialog dialog, boolean confirm, EditText editText) {

                String whatEdit = editText.getText().toString();
                if (!StringUtils2.isNull(whatEdit) && whatEdit.length() > 4) {
                    DialogsHelper.showEnsureTipDialog(getActivity(), "字数最大长度为4");
                } else {
                    ModifyItem(bdUsedBeanArrayList.get(position).getCardNum(), whatEdit, position);
                    dialog.dismiss();
                }
            }
        });
    }

    //DeleteItem--start
    private BDUsedAdapter.OnDeleteClickListener onDeleteClickListener = new BDUsedAdapter.OnDeleteClickListener() {
        @Override
        public void onClick(int position) {

            // Reads card number and remark from the local list at the clicked adapter position.
            DeleteItem(bdUsedBeanArrayList.get(position).getCardNum(),
                    bdUsedBeanArrayList.get(position).getRemark(), position);

        }
    };

    //ModifyItem--start
    private BDUsedAdapter.OnModifyClickListener onModifyClickListener = new BDUsedAdapter.OnModifyClickListener() {
        @Override
        public void onClick(int position) {

            ModifyItem2(position);
        }
    };

    //OnJumpItem--start
    private BDUsedAdapter.OnJumpClickListener onJumpClickListener = new BDUsedAdapter.OnJumpClickListener() {
        @Override
        public void onClick(int position) {

            // Sets the static marker on NewCardActivity, then opens the charge screen with the
            // row's card number as the cardNum extra.
            NewCardActivity.JUMPINFO = -1;

            Intent intent_bd = new Intent(getActivity(), BDChargeActivity.class);
            intent_bd.putExtra("cardNum", bdUsedBeanArrayList.get(position).getCardNum());

            getActivity().startActivity(intent_bd);

        }
    };

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies can arrive after the fragment is detached. getActivity() is then null, and
            // the casts below would fail.
            if (getActivity() == null) {
                return;
            }
            int what = msg.what;

            switch (what) {

                //重新查询常用卡列表
                case RequestConstant.BDUSED_ADD:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    // The BDUSED_FIND reply that follows rebuilds the list with the added card.
                    manager.bdUsedFIND(sp.getUserId());
                    break;

                //Delete
                case RequestConstant.BDUSED_DELETE:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();

                    // Removes the row at the index saved by DeleteItem, then refreshes the
                    // adapter.
                    bdUsedBeanArrayList.remove(position);
                    recAdapter.setList(bdUsedBeanArrayList);
                    break;

                //find
                case RequestConstant.BDUSED_FIND:

                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();

                    if (bdUsedBeanArrayList.size() > 0) {
                        bdUsedBeanArrayList.clear();
                    }

                    // The reply's msg.obj is taken as the new ArrayList of rows. The no-card text
                    // shows only when it has no rows.
                    bdUsedBeanArrayList = (ArrayList<BDUsedBean>) msg.obj;

                    if (bdUsedBeanArrayList.size() > 0) {
                        tv_nobindcard.setVisibility(View.GONE);
                    } else {
                        tv_nobindcard.setVisibility(View.VISIBLE);
                    }

                    recAdapter.setList(bdUsedBeanArrayList);

                    break;

                //modify
                case RequestConstant.BDUSED_MODIFY:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    // Applies the remark and index saved by ModifyItem to the local row, so no
                    // re-query is needed.
                    bdUsedBeanArrayList.get(position).setRemark(remark);
                    recAdapter.setList(bdUsedBeanArrayList);
                    break;

                // Code 0 and the card-list reply requested in onResume (118) only close the loading
                // dialog and leave the list unchanged.
                case 0:
                case RequestConstant.CARD_LIST_QUERY:
                    ((NBSMKPageBaseActivity) getActivity()).cancelLoadingDialog();
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Shows the given text in a one-button tip dialog. The same AlertDialog is reused across
     * calls, but a fresh layout is inflated each time.
     */
    public void showResult(String result) {

        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            dialog = builder.create();

        }
        // The custom layout is set after show() so it replaces the layout AlertDialog puts in
        // place when it is first shown.
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);

        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });
    }


}
