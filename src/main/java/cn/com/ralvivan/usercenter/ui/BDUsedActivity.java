/*
 * Shows the signed-in user's list of saved cards and lets them add, rename, delete or pick one,
 * with every server reply handled by one Handler. UserHttpManager is built with mHandler, so each
 * request (find, add, modify, delete) answers later as a Message whose what field picks the branch
 * that updates bdUsedBeanArrayList and passes it to BDUsedAdapter. Replies carry no row index, so
 * delete and modify save the row in position (and the new text in remark) before sending, and the
 * handler reads them back. The list is loaded in onFinishBindView and reloaded after each
 * successful add.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.base.ui.BusUsedDialog;
import cn.com.ralvivan.base.ui.widget.CommomDialog;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.adapter.BDUsedAdapter;
import cn.com.ralvivan.usercenter.ui.view.slideswaphelper.PlusItemSlideCallback;
import cn.com.ralvivan.usercenter.ui.view.slideswaphelper.WItemTouchHelperPlus;
import cn.com.ralvivan.usercenter.utils.IDCard;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.util.ArrayList;

public class BDUsedActivity extends NBSMKPageBaseActivity{
    @BindView(R.id.recyclerViewTwo)
    RecyclerView recyclerView;
    private BDUsedAdapter recAdapter;
    private CommomDialog commomDialog2;
    private BusUsedDialog commomDialog;
    private UserSp sp;
    private UserHttpManager manager;
    /**
     * Row index of the last delete or modify request; the handler applies the server's reply to
     * this row.
     */
    private int position;
    /**
     * New remark sent by the last modify request, written into the row when BDUSED_MODIFY arrives.
     */
    private String remark;
    @BindView(R.id.pageRightImageButton1)
    ImageView pageRightImageButton1;
    @BindView(R.id.pageTitle)
    TextView pageTitle;
    /**
     * Rows currently shown; replaced as a whole by each BDUSED_FIND reply.
     */
    private ArrayList<BDUsedBean> bdUsedBeanArrayList = new ArrayList<>();
    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_bdusedcard);
    }

    @Override
    protected void onFinishBindView() {

        pageTitle.setText("常用卡");
        pageRightImageButton1.setVisibility(View.VISIBLE);
        pageRightImageButton1.setImageResource(R.drawable.addused);
        // The manager posts its results to mHandler, so it must exist before the first request
        // below.
        manager = new UserHttpManager(this,mHandler);
        sp = new UserSp(this);
        // Requests the saved cards for the stored user id; the rows appear when BDUSED_FIND
        // reaches mHandler.
        manager.bdUsedFIND(sp.getUserId());
        initView();
    }
    @OnClick({R.id.pageRightImageButton1})
    public void onClick(View view) {
        if (view.getId()==R.id.pageRightImageButton1){
            AddItem();
        }
    }

    /**
     * 添加常用卡
     */
    public void AddItem() {
        commomDialog = new BusUsedDialog(this, R.style.alertStyle,
                new BusUsedDialog.OnCloseListener2() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, EditText remarkName, EditText cardNo) {
                        // A blank card number is refused first, so the later checks can assume
                        // text is present.
                        if (StringUtils2.isNull(cardNo.getText())) {
                            showResult("卡号不能为空！");
                            return;
                        }
                        // The remark may be empty; if given, it must be at most 4 characters, so a
                        // 5-character remark is refused.
                        if (!StringUtils2.isNull(remarkName.getText())) {
                            String remark = remarkName.getText().toString();
                            if (remark.length() > 4) {
                                showResult("字数最大长度为4");
                                return;
                            }
                        }
                        if (!StringUtils2.isNull(cardNo.getText())) {
                            String cardnum = cardNo.getText().toString();
                            if (cardnum.length() > 20) {
                                showResult("卡号最大长度为20");
                                return;
                            }
                        }


                        String remarkText=remarkName.getText().toString();
                        String cardNumber=cardNo.getText().toString();


                        // Card-number rules by length: 8 passes unchecked; 16 passes unless it
                        // starts with "488"; 19 must not start with "0" and must equal what
                        // IDCard.CalCardParityBit returns for its first 18 characters; 20 must
                        // start with "3150"; any other length is refused. For example
                        // "31501234567890123456" (20 characters) passes, while a 12-character
                        // number is refused.
                        if (cardNumber.length()==8){
                        }
                        else{
                            if (cardNumber.length()==16){
                                if (cardNumber.startsWith("488")){
                                    DialogsHelper.showEnsureTipDialog(BDUsedActivity.this,"卡号不正确，请确认后输入");
                                    return;
                                }
                            }
                            else if (cardNumber.length()==19){
                                if ("0".equals(cardNumber.substring(0,1))){
                                    DialogsHelper.showEnsureTipDialog(BDUsedActivity.this,"卡号不正确，请确认后输入");
                                    return;
                                }
                                // The helper's result is compared with the whole 19-character
                                // number, so only an exact match continues.
                                if (IDCard.CalCardParityBit(cardNumber.substring(0,18)).equals(cardNumber)){

                                }else {
                                    DialogsHelper.showEnsureTipDialog(BDUsedActivity.this,"卡号不正确，请确认后输入");
                                    return;
                                }
                            }
                            else if (cardNumber.length()==20){
                                if ("3150".equals(cardNumber.substring(0,4))){

                                }else {
                                    DialogsHelper.showEnsureTipDialog(BDUsedActivity.this,"卡号不正确，请确认后输入");
                                    return;
                                }

                            }
                            else
                            {
                                DialogsHelper.showEnsureTipDialog(BDUsedActivity.this,"卡号不正确，请确认后输入");
                                return;

                            }
                        }





                        // The loading dialog stays up until mHandler receives a reply of any kind,
                        // which cancels it.
                        showLoadingDialog();
                        // Sent with the remark as typed, possibly empty; success triggers a fresh
                        // find rather than a local insert.
                        manager.bdUsedAdd(cardNumber, remarkText,
                                sp.getUserId());
                    }
                });
        commomDialog.show();
    }


    /**
     * Asks for confirmation before deleting; Position is saved now because the BDUSED_DELETE reply
     * removes bdUsedBeanArrayList at that stored index.
     */
    public void DeleteItem(String CardNum, String remark, int Position) {
        position = Position;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(this).inflate(R.layout.activedialog, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText("删除后将不在常用卡显示， 是否确定删除" + remark + "？");
        registerTv.setText("确定");
        registerTv.setTextColor(getResources().getColor(R.color.orange));
        cancelTv.setText("取消");
        cancelTv.setTextColor(getResources().getColor(R.color.grey));
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only the card number and user id go to the server; the local row is removed when
                // the reply arrives, not here.
                manager.bdUsedDELETE(CardNum, sp.getUserId());
            }
        });
    }

    /**
     * 修改备注
     * @param position 位置
     */
    public void ModifyItem2(int position) {
        // Ignores taps while the rename dialog is already open, so position is not changed under
        // an edit in progress.
        if (!commomDialog2.isShowing()) {
            this.position = position;
            commomDialog2.show();
            commomDialog2.setTitle1("修改备注");
            // Prefills the current remark only when there is one.
            if (!StringUtils2.isNull(bdUsedBeanArrayList.get(position).getRemark())) {
                commomDialog2.setContentTxt(bdUsedBeanArrayList.get(position).getRemark());
            }
            commomDialog2.setEditBackground(R.drawable.bg_edittext_normal);
            commomDialog2.setsubmitTxtBackground("保存", R.color.orange);
        }
    }


    /**
     * @param CardNum  卡号
     * @param remark   备注
     * @param Position 位置
     * 修改
     */
    public void ModifyItem(String CardNum, String remark, int Position) {
        // Saves the row and new remark so the BDUSED_MODIFY branch of mHandler can update the
        // local list once the server confirms.
        position = Position;
        this.remark = remark;
        manager.bdUsedModify(CardNum, sp.getUserId(), remark);
    }

    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerViewTwo);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recAdapter = new BDUsedAdapter(this);
        // The adapter reports row taps by position; these three listeners turn them into delete,
        // rename and jump actions against bdUsedBeanArrayList.
        recAdapter.setDeleteClickListener(onDeleteClickListener);
        recAdapter.setOnModifyClickListener(onModifyClickListener);
        recAdapter.setOnJumpClickListener(onJumpClickListener);
        recyclerView.setAdapter(recAdapter);
        //修改常用卡
        commomDialog2 = new CommomDialog(this, R.style.alertStyle, true,
                new CommomDialog.OnCloseListener2() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm, EditText editText) {
                        // An empty entry is allowed and sent as a blank remark; a non-empty one
                        // longer than 4 characters is refused and the dialog stays open, since
                        // dismiss is skipped.
                        String whatEdit = editText.getText().toString();
                        if (!StringUtils2.isNull(whatEdit)) {
                            if (whatEdit.length() > 4) {
                                showResult("字数最大长度为4");
                                return;
                            }
                        }
                        // Uses the position saved by ModifyItem2 when the dialog was opened.
                        ModifyItem(bdUsedBeanArrayList.get(position).getCardNum(), whatEdit, position);
                        dialog.dismiss();
                    }
                });
        PlusItemSlideCallback callback = new PlusItemSlideCallback("slideContainer");
        WItemTouchHelperPlus extension = new WItemTouchHelperPlus(callback);
        extension.attachToRecyclerView(recyclerView);
    }

    private BDUsedAdapter.OnDeleteClickListener onDeleteClickListener =
            new BDUsedAdapter.OnDeleteClickListener() {
                @Override
                public void onClick(int position) {
                    // Row data is read from the activity's list, so the adapter's positions must
                    // match bdUsedBeanArrayList.
                    DeleteItem(bdUsedBeanArrayList.get(position).getCardNum(), bdUsedBeanArrayList.
                            get(position).getRemark(), position);
                }
            };
    private BDUsedAdapter.OnModifyClickListener onModifyClickListener =
            new BDUsedAdapter.OnModifyClickListener() {
                @Override
                public void onClick(int position) {
                    ModifyItem2(position);
                }
            };
    private BDUsedAdapter.OnJumpClickListener onJumpClickListener = new BDUsedAdapter.OnJumpClickListener() {
        @Override
        public void onClick(int position) {
            // Finishes the open charge screen, starts a new one with the chosen card number under
            // the "cardNum" extra, then closes this list.
            BDChargeActivity.instance.finish();
            Intent intent_bd=new Intent(BDUsedActivity.this,BDChargeActivity.class);
            intent_bd.putExtra("cardNum",bdUsedBeanArrayList.get(position).getCardNum());
            startActivity(intent_bd);
                finish();           
        }
    };


    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Every reply, success or failure, closes the loading dialog before its branch runs.
            cancelLoadingDialog();
            switch (what){
                case RequestConstant.BDUSED_ADD:
                    //成功
                    manager.bdUsedFIND(sp.getUserId());
                    break;
                // What 0 carries an error text in obj, shown as is in a tip dialog.
                case 0:
                    DialogsHelper.showEnsureTipDialog(BDUsedActivity.this,""+msg.obj);
                    break;
                case RequestConstant.BDUSED_DELETE:
                    //删除
                        bdUsedBeanArrayList.remove(position);
                        recAdapter.setList(bdUsedBeanArrayList);
                    break;
                case RequestConstant.BDUSED_MODIFY:
                        //修改
                        bdUsedBeanArrayList.get(position).setRemark(remark);
                        recAdapter.setList(bdUsedBeanArrayList);
                    break;
                case RequestConstant.BDUSED_FIND://查询
                    // The previous list is emptied, then the field is pointed at the reply's list,
                    // which the adapter then shows.
                    if (bdUsedBeanArrayList.size() > 0) {
                        bdUsedBeanArrayList.clear();
                    }
                    bdUsedBeanArrayList = (ArrayList<BDUsedBean>) msg.obj;
                    recAdapter.setList(bdUsedBeanArrayList);
                    break;

            }
        }
    };

    /**
     * Reuses one AlertDialog across calls but inflates a fresh dialog_tip layout each time, so the
     * latest message replaces the previous one.
     */
    public void showResult(String result) {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(BDUsedActivity.this);
            dialog = builder.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        View view = LayoutInflater.from(BDUsedActivity.this).inflate(R.layout.dialog_tip, null);
        window.setContentView(view);
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView contentTv = (TextView) view.findViewById(R.id.contentTv);
        contentTv.setText(result);
        cancelTv.setText("确认");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }
    /**
     * Created on first use by showResult and shared by later calls.
     */
    public AlertDialog dialog;
}
