/*
 * Lists the user's payment cards and lets them delete a card, set the master card or add a new
 * one. Each resume clears the page and requests the pay list, and getPlayList rebuilds the rows.
 * Card data and row views are kept in two parallel lists, linked by an int id stored in each row's
 * tag. Delete and set-master both call the server first and change the lists, flags and icons only
 * on success. Deleting the last card posts SUBWAYCLOSE and closes the page.
 */
package cn.com.ralvivan.subway.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.DialogsHelper;
import cn.com.ralvivan.base.NBSMKPageBaseActivity;
import cn.com.ralvivan.subway.entity.BankCellData;
import cn.com.ralvivan.subway.entity.PayCell;
import cn.com.ralvivan.subway.entity.SubwayEvent;
import cn.com.ralvivan.subway.util.SubwayBankDataFormatUtil;

import com.alibaba.fastjson.JSON;
import com.selsarel.sdk.CommonApi;
import com.selsarel.sdk.util.http.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付方式选择
 */
public class SubwayPayWaySelectActivity extends NBSMKPageBaseActivity {

    @BindView(R.id.pageTitle)
    TextView pageTitle;
    @BindView(R.id.bankCellArea)
    LinearLayout bankCellArea;
    @BindView(R.id.addBankButton)
    LinearLayout addBankButton;

    /**
     * Each row view carries its card's id as tag, so a row can be matched to the same id in
     * bankCellDatas.
     */
    List<LinearLayout> bankCellsView = new ArrayList<>();//银行卡视图集合
    /**
     * Ids are list positions from the latest pay-list response; they are reassigned on every
     * reload.
     */
    List<BankCellData> bankCellDatas = new ArrayList<>();//银行卡数据集合

    @Override
    protected ViewGroup onInitContentView() {
        return inflateViewGroup(this, R.layout.activity_subway_selectpayway);
    }

    @Override
    protected void onFinishBindView() {
        pageTitle.setText("选择支付方式");
    }

    @OnClick({R.id.addBankButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addBankButton:
                Intent intent = new Intent(this, SubwayAddBankActivity.class);
                // false here, so the add-bank page knows this is not the first-time opening flow.
                intent.putExtra("isFirstOpenSubway", false);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a card added in SubwayAddBankActivity show up when the
        // user returns here.
        requestData();
    }

    //修改所有银行卡中的主卡图标状态
    public void modifyAllBankCellViewMasterIconVisibility(boolean isShow) {
        for (LinearLayout bankCell : bankCellsView) {
            View masterIcon = bankCell.findViewById(R.id.masterIcon);
            masterIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }

        for (BankCellData bankCellData : bankCellDatas) {
            bankCellData.payCell.IsMaster = isShow ? 1 : 0;
        }
    }

    //删除银行卡单元
    public void deleteBankCell(int bankCellDataId) {
        String tip = "";
        // With exactly one card, the warning says deleting it makes the ride code unusable; two or
        // more cards get the plain confirmation.
        if (bankCellDatas.size() == 1) {
            tip = "该卡片是您账户下的唯一支付方式，删除该卡片将会导致乘车码不可用，是否确认删除该卡片";
        } else {
            tip = "是否确认删除该卡片";
        }

        // The delete runs only after the user confirms; the card and its row are looked up by id
        // at that moment.
        DialogsHelper.showNewEnsureDialog(this, tip, null, null, null, v -> {
            BankCellData bankCellData = getBankCellDataById(bankCellDataId);
            LinearLayout bankCellView = getBankCellViewById(bankCellDataId);
            // Card tail number, bank name and card name form the log detail sent with the
            // SUBWAYDELBANK event, whether the revoke succeeds or fails.
            JSONObject logJSON = new JSONObject();
            try {
                logJSON.put("accountNumberEnd", bankCellData.payCell.ExtendJson.EndCardCode);
                logJSON.put("bankName", bankCellData.payCell.ExtendJson.BankName);
                logJSON.put("cardName", bankCellData.payCell.ExtendJson.CardName);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            CommonApi.SetPayRevoke(bankCellData.payCell.Guid,
                    new Request.onRequestFinishListener() {
                        @Override
                        public void onFailure(int status, String message) {
                            // Failure detail is appended to the card log, so the event carries
                            // both the card and the error.
                            JSONObject newLogJSON = SubwayEvent.appendFailDetail(logJSON, status, message);
                            EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYDELBANK,
                                    false,
                                    newLogJSON
                            ));
                            runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayPayWaySelectActivity.this, message));
                        }

                        @Override
                        public void onSuccess(Object data) {
                            EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYDELBANK,
                                    true,
                                    logJSON
                            ));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The card is removed from the data list, the view list and
                                    // the layout together, keeping all three in step.
                                    bankCellDatas.remove(bankCellData);
                                    bankCellsView.remove(bankCellView);
                                    bankCellArea.removeView(bankCellView);

                                    // Removing the last card is reported as closing the subway
                                    // service and the page finishes.
                                    if (bankCellDatas.isEmpty()) {// 最后一张卡
                                        EventBus.getDefault().post(new SubwayEvent(SubwayEvent.OperType.SUBWAYCLOSE,
                                                true,
                                                null
                                        ));
                                        finish();
                                    } else {
                                        //修改主卡状态图标显示状态
                                        if (bankCellData.payCell.IsMaster == 1) {
                                            // If the deleted card was the master, the first
                                            // remaining card is promoted through SetMaster.
                                            // Example: with cards 0, 1 and 2 and card 0 as master,
                                            // deleting 0 makes card 1 master.
                                            modifySelectedBankCellViewMasterIcon(bankCellDatas.get(0).id);
                                        }
                                    }
                                }
                            });
                        }
                    }
            );
        });

    }


    //改变银行卡关联的主卡图标显示状态
    public void modifySelectedBankCellViewMasterIcon(int bankCellDataId) {
        // Asks the server to make this card the master, and changes local state only after
        // success.
        BankCellData bankCellData = getBankCellDataById(bankCellDataId);
        LinearLayout bankCellView = getBankCellViewById(bankCellDataId);

        CommonApi.SetMaster(bankCellData.payCell.Guid,
                new Request.onRequestFinishListener() {
                    @Override
                    public void onFailure(int status, String message) {
                        runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayPayWaySelectActivity.this, message));
                    }

                    @Override
                    public void onSuccess(Object data) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clearing every card before marking this one leaves exactly one
                                // master icon visible.
                                modifyAllBankCellViewMasterIconVisibility(false);//修改所有主卡状态为false
                                bankCellData.payCell.IsMaster = 1;//修改当前主卡状态为true
                                View masterIcon = bankCellView.findViewById(R.id.masterIcon);
                                masterIcon.setVisibility(View.VISIBLE);//设置主卡视图可见
                            }
                        });
                    }
                }
        );

    }


    /**
     * Linear search by id; returns null when no card has that id.
     */
    public BankCellData getBankCellDataById(int bankCellDataId) {
        for (BankCellData bankCellData : bankCellDatas) {
            if (bankCellData.id == bankCellDataId) {
                return bankCellData;
            }
        }

        return null;
    }

    /**
     * Same lookup over the row views, comparing the Integer tag set in addBankCellsView.
     */
    public LinearLayout getBankCellViewById(int bankCellDataId) {
        for (LinearLayout bankCellView : bankCellsView) {
            int id = (int) bankCellView.getTag();
            if (bankCellDataId == id) {
                return bankCellView;
            }
        }
        return null;
    }


    /**
     * Clears old rows before requesting, so an empty or failed response leaves an empty list
     * rather than stale cards.
     */
    public void requestData() {
        bankCellsView.clear();
        bankCellDatas.clear();
        bankCellArea.removeAllViews();

        CommonApi.GetPayList(new Request.onRequestFinishListener() {
            @Override
            public void onFailure(int status, String message) {
                System.out.println(message);
                runOnUiThread(() -> DialogsHelper.showEnsureTipDialog(SubwayPayWaySelectActivity.this, message));
            }

            @Override
            public void onSuccess(Object data) {
                getPlayList(data);
            }
        });
    }

    /**
     * Parses the formatted response's "PayList" into PayCell objects and rebuilds the rows on the
     * UI thread. An empty formatted string or a parse exception changes nothing.
     */
    public void getPlayList(Object data) {
        String dataJSONStr = SubwayBankDataFormatUtil.formatBankListData(data);
        try {
            if (!TextUtils.isEmpty(dataJSONStr)) {
                JSONObject jsonObject = new JSONObject(dataJSONStr);
                JSONArray jsonArray = jsonObject.optJSONArray("PayList");
                List<PayCell> lists = JSON.parseArray(jsonArray.toString(), PayCell.class);

                if (lists != null && lists.size() > 0) {
                    // Clears again right before rebuilding, so if two responses arrive, such as
                    // after quick resumes, rows are not added twice.
                    runOnUiThread(() -> {
                        bankCellsView.clear();
                        bankCellDatas.clear();
                        bankCellArea.removeAllViews();
                        for (int i = 0; i < lists.size(); i++) {
                            // Card ids are their positions in the response: the first card gets 0,
                            // the next 1, and so on.
                            bankCellDatas.add(new BankCellData(i, lists.get(i)));
                        }
                        addBankCellsView();
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 加载银行卡列表视图
    void addBankCellsView() {
        // Builds one row per card, in data-list order, and adds each row to both bankCellsView and
        // bankCellArea.
        for (int i = 0; i < bankCellDatas.size(); i++) {
            BankCellData cellData = bankCellDatas.get(i);

            // Inflated without a parent; the row is attached to bankCellArea at the end of this
            // iteration.
            LinearLayout bankCellView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_subway_selectpayway_bankcell, null);
            ((TextView) bankCellView.findViewById(R.id.bankName)).setText(cellData.payCell.ExtendJson.BankName + " " + cellData.payCell.ExtendJson.CardName);
            ((TextView) bankCellView.findViewById(R.id.num)).setText("尾号 " + cellData.payCell.ExtendJson.EndCardCode);
            View masterIcon = bankCellView.findViewById(R.id.masterIcon);
            masterIcon.setVisibility(cellData.payCell.IsMaster == 1 ? View.VISIBLE : View.GONE);
            // This tag links the row to its card id for getBankCellViewById.
            bankCellView.setTag(cellData.id);
            bankCellsView.add(bankCellView);

            //设置删除按钮监听事件
            Button deleteButton = (Button) bankCellView.findViewById(R.id.deleteButton);
            // The id is read back from the button's tag when clicked, so the listener deletes the
            // card this row was built for.
            deleteButton.setTag(cellData.id);
            deleteButton.setOnClickListener(view -> {
                int clickBankCellDataId = (int) view.getTag();
                deleteBankCell(clickBankCellDataId);
            });

            //设置主卡状态改变按钮监听事件
            LinearLayout bankDetailArea = (LinearLayout) bankCellView.findViewById(R.id.bankDetailArea);
            bankDetailArea.setTag(cellData.id);
            // Tapping a card's detail area makes that card the master.
            bankDetailArea.setOnClickListener(view -> {
                int clickBankCellDataId = (int) view.getTag();
                modifySelectedBankCellViewMasterIcon(clickBankCellDataId);
            });

            bankCellArea.addView(bankCellView);
        }
    }

}
