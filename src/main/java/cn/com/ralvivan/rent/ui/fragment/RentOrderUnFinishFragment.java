/*
 * Shows the first record of a list of unfinished bike rentals and lets the user refresh or pay,
 * register an overnight return, or open the order details. onCreateView picks the record,
 * onViewCreated starts a Baidu location client whose first fix supplies coordinates, and onResume
 * fills the views according to the offline flag and the rent status code. Clicks send requests
 * through RentHttpManager, and their replies arrive as messages on mHandler. The handler copies
 * bill fields into unfinishedList.get(0), then either passes the list to the host activity or asks
 * it to reload. SqApplication.bikeStatus, SqApplication.rentTime and RentManagerActivity.TAG are
 * static state written here.
 */
package cn.com.ralvivan.rent.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.newbase.utils.ToastUtil;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.BillBean;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.ui.OrderInfoActivity;
import cn.com.ralvivan.rent.ui.RentManagerActivity;
import cn.com.ralvivan.rent.util.Converts;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.usercenter.utils.Utils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 用户租车未完成界面
 */

public class RentOrderUnFinishFragment extends Fragment {


    /**
     * Created in onViewCreated and stopped in onDestroyView, so it only runs while the view
     * exists.
     */
    LocationClient mLocClient;
    public MyLocationListener myLocationListener;

    /**
     * Views are injected by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.wholeLay)
    AutoLinearLayout wholeLay;
    @BindView(R.id.al_unfinish)
    AutoLinearLayout alUnfinish;
    @BindView(R.id.renticonImg)
    ImageView renticonImg;

    @BindView(R.id.al_rent_desitination)
    AutoRelativeLayout rentDesitinationLay;
    @BindView(R.id.iv_rent_destination)
    ImageView destinationImg;

    @BindView(R.id.tv_rent_area)
    TextView startStationTv;
    @BindView(R.id.startTime)
    TextView startTimeTv;
    @BindView(R.id.dateTv)
    TextView dateTv;
    @BindView(R.id.tv_tradeId)
    TextView tvTradeId;
    @BindView(R.id.tv_bikeId)
    TextView tvBikeId;
    @BindView(R.id.tv_using_time)
    TextView usingTimeTv;

    /**
     * The label is switched between "刷新" and "支付" by status, but a click always sends the same
     * bill query.
     */
    @BindView(R.id.payBtn)
    Button givebackBtn;

    @BindView(R.id.amtLay)
    AutoLinearLayout amtLay;

    @BindView(R.id.amterTv)
    TextView amterTv;
    @BindView(R.id.tv_revert_time)
    TextView revertTimeTv;
    @BindView(R.id.tv_revert_area)
    TextView revertStationTv;
    @BindView(R.id.finishBtn)
    Button finishBtn;

    @BindView(R.id.bt_return_delay)
    Button bt_return_delay;

    @BindView(R.id.tv_offlinerent)
    TextView tv_offlinerent;


    /**
     * Assigned from outside before the view is created, because onCreateView reads it at once.
     */
    public ArrayList<RentRecord> unfinishedList;

    private UserSp sp;
    /**
     * Always taken from index 0 of unfinishedList; it stays null when the list is empty.
     */
    private RentRecord unfinishedBean;
    /**
     * Built with mHandler, so every server reply is handled in that handler's handleMessage.
     */
    private RentHttpManager manager;

    /**
     * Rent status code. onResume handles "00", "02" and "03"; the handler also reacts to "01" and
     * "04".
     */
    private String bikeStatus;
    /**
     * Created on the first click and reused afterwards. It cannot be cancelled, so it stays up
     * until a handler message dismisses it.
     */
    private ProgressDialog progressDialog;

    /**
     * Optional: set only when the host implements it. dListener, by contrast, is cast
     * unconditionally.
     */
    private OnPayCompletedListener mListener;
    private OnIntentDeliverListener dListener;

    private RentManagerActivity activity;

    /**
     * Filled only by the first location fix. Until then both stay 0.0, and those zeros are what
     * returnDelay sends.
     */
    private double latitude;//纬度
    private double longitude;//经度

    /**
     * Becomes true when the record carries a card number; onResume then skips the status switch.
     */
    private boolean isOffLineRent = false;//false:是在线租车

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent and then bound, so the @BindView fields are
        // usable from here on.
        View view = inflater.inflate(R.layout.item_unfinishedrent_order, null);
        ButterKnife.bind(this, view);

        // The host must be a RentManagerActivity, or this cast throws ClassCastException.
        activity = (RentManagerActivity) getActivity();

        manager = new RentHttpManager(activity, mHandler);
        sp = new UserSp(activity);

        // TAG is set to 2 by the server-error branch of mHandler. Here the first entry is dropped
        // once, and TAG goes back to 1 so the next creation keeps the list intact.
        if (RentManagerActivity.TAG == 2) {
            //去掉之前移走的
            unfinishedList.remove(0);
            RentManagerActivity.TAG = 1;
        }

        // With an empty list unfinishedBean stays null, and onResume hides the whole layout.
        if (unfinishedList.size() == 0) {
            activity.showResult("无正在进行的租车记录");
        } else {
            unfinishedBean = unfinishedList.get(0);
            // A non-null card number marks the rental as offline; online rentals leave it null.
            if (unfinishedBean.getCardNo() != null) {
                isOffLineRent = true;
            }
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The client is built with the high-accuracy, GPS-enabled options below and then started.
        // Results reach MyLocationListener.
        mLocClient = new LocationClient(activity);
        myLocationListener = new MyLocationListener();
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);// 可选，是否需要地址信息，默认为不需要，即参数为false，如果开发者需要获得当前点的地址信息，此处必须为true

        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备，轮询时间间隔
        // Requests Baidu's bd09ll latitude/longitude system, so the coordinates sent with
        // returnDelay are in that system.
        option.setCoorType("bd09ll");
        option.setAddrType("all");

        mLocClient.setLocOption(option);
        mLocClient.registerLocationListener(myLocationListener);
        //开启定位SDK
        mLocClient.start();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must implement OnIntentDeliverListener, because deliverIntent calls it without
        // a null check.
        dListener = (OnIntentDeliverListener) activity;
        if (activity instanceof OnPayCompletedListener) {
            mListener = (OnPayCompletedListener) activity;
        }
    }

    @Override
    public void onDestroyView() {
        // The listener is unregistered before stopping, so no fix is delivered after the view is
        // gone.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myLocationListener);
            mLocClient.stop();
        }
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

        // When there are no records, the global status is cleared so other screens see no active
        // rental.
        if (unfinishedList == null || unfinishedList.size() == 0) {
            wholeLay.setVisibility(View.GONE);
            SqApplication.bikeStatus = "";
            return;
        }

        // Status is read from the record and mirrored into the application-wide field before any
        // view is filled.
        if (unfinishedBean != null) {
            bikeStatus = unfinishedBean.getRentStatus();
            SqApplication.bikeStatus = bikeStatus;

            wholeLay.setVisibility(View.VISIBLE);



            String sTimeStr = unfinishedBean.getStartTime();
            // The start time is parsed with pattern yyyyMMddHHmmss into the timestamp that every
            // elapsed-time display below measures from.
            SqApplication.rentTime = Converts.date2TimeStamp(sTimeStr, "yyyyMMddHHmmss");

            String startTime, date;
            if (sTimeStr == null) {
                startTime = "--:--";
                date = "--.--";
            } else {
                // Characters 8–10 are the hour and 10–12 the minute, so "0830" at those positions
                // becomes "08:30". Month (4–6) and day (6–8) are joined with a dot.
                startTime = sTimeStr.substring(8, 10) + ":" + sTimeStr.substring(10, 12);
                date = unfinishedBean.getStartTime().substring(4, 6) + "." + unfinishedBean.getStartTime().substring(6, 8);
            }

            // Index 0 is read again so the labels follow whatever record is currently first.
            unfinishedBean = unfinishedList.get(0);
            startStationTv.setText(unfinishedBean.getStartStation());
            startTimeTv.setText(startTime);
            dateTv.setText(date);
            if (unfinishedBean.getTradeId() != null) {
                tvTradeId.setText(unfinishedBean.getTradeId());
            } else {
                tvTradeId.setText("");
            }
            if (unfinishedBean.getBikeId() != null) {
                tvBikeId.setText(unfinishedBean.getBikeId());
            } else {
                tvBikeId.setText("");
            }

            // An offline rental shows time elapsed since the start and the offline notice, hides
            // the overnight button, and labels the main button "刷新".
            if (isOffLineRent) {
                usingTimeTv.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));

                destinationImg.setVisibility(View.VISIBLE);
                bt_return_delay.setVisibility(View.GONE);
                tv_offlinerent.setVisibility(View.VISIBLE);

                givebackBtn.setText("刷新");
            } else {
                // An online rental's layout depends on the server status; any code other than
                // these three leaves the views as inflated.
                switch (bikeStatus) {
                    // "00" means the bike is still out. Elapsed time runs from rentTime to now,
                    // and the overnight-return button appears only inside the isRightTime window.
                    case "00":
                        usingTimeTv.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));
                        destinationImg.setVisibility(View.VISIBLE);

                        if(isRightTime()){
                            bt_return_delay.setVisibility(View.VISIBLE);
                            destinationImg.setVisibility(View.GONE);
                            // A null onrStatus means no overnight application exists yet. A
                            // successful RETURN_DELAY reply sets it to "1", which keeps the button
                            // disabled.
                            if(unfinishedBean.getOnrStatus() == null){
                                bt_return_delay.setText("隔夜还车登记");
                                bt_return_delay.setEnabled(true);
                            }else{
                                bt_return_delay.setText("隔夜还车申请成功");
                                bt_return_delay.setEnabled(false);
                            }
                        }else{
                            bt_return_delay.setVisibility(View.GONE);
                            destinationImg.setVisibility(View.VISIBLE);
                        }

                        break;

                    // "02": the bike is back but unpaid. The return time, station and amount are
                    // shown, and the button becomes "支付".
                    case "02":
                        bt_return_delay.setVisibility(View.GONE);
                        rentDesitinationLay.setVisibility(View.VISIBLE);
                        destinationImg.setVisibility(View.GONE);

                        String eTime = unfinishedBean.getEndTime();
                        if (eTime != null) {
                            eTime = eTime.substring(8, 10) + ":" + eTime.substring(10, 12);
                        } else {
                            eTime = "--:--";
                        }

                        amtLay.setVisibility(View.VISIBLE);

                        if (unfinishedBean.getTradeSum() == null) {
                            amterTv.setText(" ￥ --");
                        } else {
                            // tradeSum is read as cents and divided by 100, so "1250" is shown as
                            // " ￥12.5".
                            amterTv.setText(" ￥" + Float.parseFloat(unfinishedBean.getTradeSum()) / 100);
                        }

                        renticonImg.setImageResource(R.drawable.rent_unpay);

                        givebackBtn.setText("支付");

                        revertTimeTv.setText(eTime);
                        revertStationTv.setText(unfinishedBean.getEndStation() == null ? "----" : unfinishedBean.getEndStation());

                        // The server's duration in seconds is preferred. When it is missing, the
                        // elapsed time is computed locally from rentTime.
                        if (unfinishedBean.getRentTime() != null) {
                            usingTimeTv.setText(Converts.getTimeBySec(unfinishedBean.getRentTime()));
                        } else {
                            usingTimeTv.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));
                        }
                        break;

                    // "03" uses the same layout as "02". Its end time has no "--:--" fallback, and
                    // the amount is set in one conditional expression.
                    case "03":
                        bt_return_delay.setVisibility(View.GONE);
                        rentDesitinationLay.setVisibility(View.VISIBLE);
                        destinationImg.setVisibility(View.GONE);

                        String rTime = unfinishedBean.getEndTime();
                        if (rTime != null) {
                            rTime = rTime.substring(8, 10) + ":" + rTime.substring(10, 12);
                        }

                        amtLay.setVisibility(View.VISIBLE);
                        amterTv.setText(unfinishedBean.getTradeSum() == null ? " ￥ --" :
                                " ￥" + Float.parseFloat(unfinishedBean.getTradeSum()) / 100);

                        renticonImg.setImageResource(R.drawable.rent_unpay);
                        givebackBtn.setText("支付");

                        revertTimeTv.setText(rTime);
                        revertStationTv.setText(unfinishedBean.getEndStation() == null ? "----" : unfinishedBean.getEndStation());

                        if (unfinishedBean.getRentTime() != null) {
                            usingTimeTv.setText(Converts.getTimeBySec(unfinishedBean.getRentTime()));
                        } else {
                            usingTimeTv.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));
                        }
                        break;
                }
            }
        }
    }

    /**
     * One handler serves all five clickable views, and the view id selects the action.
     */
    @OnClick({R.id.iv_rent_destination, R.id.payBtn, R.id.bt_return_delay, R.id.al_unfinish, R.id.finishBtn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.al_unfinish:
                Intent intent = new Intent(activity, OrderInfoActivity.class);
                // The details screen receives the first record under the extra key "record".
                intent.putExtra("record", unfinishedList.get(0));
                startActivity(intent);
                break;

            case R.id.bt_return_delay:
                // The spinner is shown before the request is sent; mHandler dismisses it in the
                // RETURN_DELAY branch.
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }

                // Sends the trade id, the username, then longitude before latitude as strings.
                // Both coordinates are "0.0" if no fix has arrived yet.
                manager.returnDelay(unfinishedBean.getTradeId(), sp.getUsername(), String.valueOf(longitude), String.valueOf(latitude));
                break;

            case R.id.payBtn:

                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(activity);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }

                // Whether the label reads "刷新" or "支付", a click queries the bill by username. The
                // reply decides whether to refresh, pay or reload.
                manager.billObtainException(sp.getUsername());
                break;

            case R.id.finishBtn:
                // Closes the host activity, not just this fragment.
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // After a payment flow returns with REVERT_PAY, the card is hidden and the current
            // list is passed to mListener, if one is set.
            case IntentConstant.REVERT_PAY:
                wholeLay.setVisibility(View.GONE);
                setList(unfinishedList);
                break;

        }
    }

    /**
     * Lets the host hide the card. The null check covers calls made before the view is bound.
     */
    public void updateUnfinished() {
        if (wholeLay != null) {
            wholeLay.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the host does not implement OnPayCompletedListener.
     */
    private void setList(ArrayList<RentRecord> unfinishedList) {
        if (mListener != null) {
            mListener.modifyList(unfinishedList);
        }
    }

    /**
     * Passes the whole list to the host, which starts the payment step; called only when an amount
     * is present.
     */
    private void deliverIntent(ArrayList<RentRecord> list) {
        dListener.putExtra(list);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment. All
     * RentHttpManager replies are dispatched on msg.what here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    // Concatenating with "" turns a null message object into the text "null"
                    // instead of throwing.
                    String result = msg.obj + "";
                    // Marks that the first record must be dropped on the next onCreateView, before
                    // the activity re-checks its record list.
                    RentManagerActivity.TAG = 2;
                    activity.recordListCheck();
                    activity.showResult(result);
                    break;

                case HttpTradeConstant.BILLOBTAIN:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    BillBean billBean = (BillBean) msg.obj;

                    // The bill's status always overwrites the record's; the other fields overwrite
                    // only when the bill supplies them.
                    bikeStatus = billBean.getRentStatus();
                    //找到该记录去修改
                    unfinishedList.get(0).setRentStatus(bikeStatus);
                    if (billBean.getReturnTime() != null) {
                        unfinishedList.get(0).setEndTime(billBean.getReturnTime());
                    }
                    if (billBean.getDurationTime() != null) {
                        unfinishedList.get(0).setRentTime(billBean.getDurationTime());
                    }
                    if (billBean.getEndStation() != null) {
                        unfinishedList.get(0).setEndStation(billBean.getEndStation());
                    }
                    if (billBean.getTradeSum() != null) {
                        unfinishedList.get(0).setTradeSum(billBean.getTradeSum());
                        amterTv.setText(" ￥" + Float.parseFloat(billBean.getTradeSum()) / 100);
                    }
                    SqApplication.bikeStatus = bikeStatus;

                    // "00" keeps riding and refreshes the elapsed time. "02" and "03" need payment
                    // and pass the list on only if an amount exists. "04" is cancelled and
                    // triggers a reload. "01" reloads and fires the activity's click on
                    // arFinished.
                    if ("00".equals(bikeStatus)) {
                        givebackBtn.setText("刷新");
                        usingTimeTv.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));
                    } else if ("02".equals(bikeStatus)) {
                        givebackBtn.setText("支付");
                        if (unfinishedList.get(0).getTradeSum() == null) {
                            activity.showResult("支付金额异常，请联系客服");
                        } else {
                            deliverIntent(unfinishedList);
                        }
                    } else if ("03".equals(bikeStatus)) {
                        givebackBtn.setText("支付");
                        if (unfinishedList.get(0).getTradeSum() == null) {
                            activity.showResult("支付金额异常，请联系客服");
                        } else {
                            deliverIntent(unfinishedList);
                        }
                    } else if ("04".equals(bikeStatus)) {
                        activity.showResult("订单已取消，请重新租车");
                        //重新加载数据
                        activity.recordListCheck();
                    } else if ("01".equals(bikeStatus)) {
                        activity.showResult("还车成功，已自动支付");
                        //重新加载数据
                        activity.recordListCheck();
                        activity.onClick(activity.arFinished);
                    }
                    break;

                // Mirrors BILLOBTAIN, except that the last branch catches every other status, null
                // included, and reports through a toast.
                case HttpTradeConstant.BILLOBTAIN_EXCEPTION:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    BillBean billBeans = (BillBean) msg.obj;

                    bikeStatus = billBeans.getRentStatus();
                    //找到该记录去修改
                    unfinishedList.get(0).setRentStatus(bikeStatus);
                    if (billBeans.getReturnTime() != null) {
                        unfinishedList.get(0).setEndTime(billBeans.getReturnTime());
                    }
                    if (billBeans.getDurationTime() != null) {
                        unfinishedList.get(0).setRentTime(billBeans.getDurationTime());
                    }
                    if (billBeans.getEndStation() != null) {
                        unfinishedList.get(0).setEndStation(billBeans.getEndStation());
                    }
                    if (billBeans.getTradeSum() != null) {
                        unfinishedList.get(0).setTradeSum(billBeans.getTradeSum());
                        amterTv.setText(" ￥" + Float.parseFloat(billBeans.getTradeSum()) / 100);
                    }
                    SqApplication.bikeStatus = bikeStatus;

                    if ("00".equals(bikeStatus)) {
                        givebackBtn.setText("刷新");
                        usingTimeTv.setText(Converts.getRentTime(SqApplication.rentTime, System.currentTimeMillis() + ""));
                    } else if ("02".equals(bikeStatus)) {
                        givebackBtn.setText("支付");
                        if (unfinishedList.get(0).getTradeSum() == null) {
                            activity.showResult("支付金额异常，请联系客服");
                        } else {
                            deliverIntent(unfinishedList);
                        }
                    } else if ("03".equals(bikeStatus)) {
                        givebackBtn.setText("支付");
                        if (unfinishedList.get(0).getTradeSum() == null) {
                            activity.showResult("支付金额异常，请联系客服");
                        } else {
                            deliverIntent(unfinishedList);
                        }
                    } else if ("04".equals(bikeStatus)) {
                        activity.showResult("订单已取消，请重新租车");
                        //重新加载数据
                        activity.recordListCheck();
                    } else {
                        // Reached for "01" and for any status not matched above, with the same
                        // reload and arFinished click as the "01" case.
                        ToastUtil.showToast(activity, "还车成功，已自动支付");
                        //重新加载数据
                        activity.recordListCheck();
                        activity.onClick(activity.arFinished);
                    }
                    break;

                // The message object carries the free-period end time, which Utils.formatTimeStr
                // formats for the success message.
                case HttpTradeConstant.RETURN_DELAY:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String end_time = msg.obj + "";
                    activity.showResult("隔夜还车申请成功,免费时间截止到" + Utils.formatTimeStr(end_time));
                    // Setting onrStatus keeps the button disabled with the success text when
                    // onResume runs again.
                    unfinishedBean.setOnrStatus("1");
                    bt_return_delay.setVisibility(View.VISIBLE);
                    destinationImg.setVisibility(View.GONE);
                    bt_return_delay.setText("隔夜还车申请成功");
                    bt_return_delay.setEnabled(false);
                    break;


            }
        }
    };

    /**
     * Optional callback that receives the list after a REVERT_PAY result.
     */
    public interface OnPayCompletedListener {
        /**
         * 修改重写后的列表
         *
         * @param unfinishedList
         */
        void modifyList(ArrayList<RentRecord> unfinishedList);
    }

    /**
     * Required callback, cast in onAttach, that receives the list when a payment is due.
     */
    public interface OnIntentDeliverListener {
        void putExtra(ArrayList<RentRecord> unfinishedRecord);
    }


    /**
     * Only the first fix is recorded; later fixes are ignored until the fragment is recreated.
     */
    private boolean isFirLoc = true;//是否首次定位

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {


            // The flag is cleared before reading coordinates, so exactly one fix writes latitude
            // and longitude.
            if (isFirLoc) {
                isFirLoc = false;

                latitude = location.getLatitude();
                longitude = location.getLongitude();

                LogUtil.i("TAG", "经度=" + longitude);
                LogUtil.i("TAG", "纬度=" + latitude);
            }

        }


    }

    /**
     * Formats the current local time as HHmm and compares it as an integer.
     */
    private boolean isRightTime(){
        long current = System.currentTimeMillis();
        SimpleDateFormat sf = new SimpleDateFormat("HHmm");
        Date date = new Date(current);
        int currentHourMinute = Integer.parseInt(sf.format(date));
        LogUtil.e("RentOrderUnFinishFragment","时间："+currentHourMinute);
        // The OR makes the window span midnight: 21:30 gives 2130 (true), 00:15 gives 15 (true),
        // 07:00 gives 700 (true), 07:01 gives 701 (false), 12:00 gives 1200 (false).
        if(currentHourMinute >= 2100 || currentHourMinute <= 700){
            return true;
        }
        return false;
    }


}
