/*
 * Shows one rental station with its rentable bikes, lets the user pick a lock slot, and starts a
 * rental for it. The station, its full lock list and a count come in as intent extras. onCreate
 * keeps only locks whose state is "1", and the adapter's item clicks fill chosenLockId and bikeId.
 * The confirm button checks the user's stored statuses in a fixed order before calling
 * RentHttpManager. Replies come back to mHandler, which dismisses the shared progressDialog and
 * then opens a follow-up dialog or RentVerifyCodeActivity; a result from that screen closes this
 * one.
 */
package cn.com.ralvivan.rent.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.constant.RequestConst;
import cn.com.ralvivan.base.db.TstDaoImp;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.ui.fragment.BikeFragment;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.rent.biz.RentHttpManager;
import cn.com.ralvivan.rent.constant.HttpTradeConstant;
import cn.com.ralvivan.rent.entity.BikeLocksBean;
import cn.com.ralvivan.rent.entity.CardInfo;
import cn.com.ralvivan.rent.entity.NavigationBean;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.rent.ui.adapter.AvailableRentAdapter;
import cn.com.ralvivan.usercenter.constant.IntentConstant;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.LogUtil;
import cn.com.ralvivan.usercenter.utils.UserSp;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 租车详情界面
 */
public class RentStationActivity extends BaseActivity implements AvailableRentAdapter.MyItemClickListener {

    /**
     * RentHttpManager receives this handler when it is built in onCreate, so every server reply
     * lands here. Each case first dismisses the progressDialog shown before the request, because
     * that dialog cannot be cancelled by the user.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case HttpTradeConstant.MSG_SERVER_ERROR:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // Concatenating with "" turns a null obj into the text "null" rather than
                    // throwing.
                    String errMsg = msg.obj+"";
                    showResult(errMsg);
                    break;
                case HttpTradeConstant.RENTWITHGACCOUNT_NO5:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showRechargeDialog(0);
                    break;
                case HttpTradeConstant.RENT_HAS_OPENED:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // With rent status stored as "00", a later confirm click passes the "01" and
                    // "02" checks and goes straight to the selection check and request.
                    sp.setRentStatus("00");
                    showResult("自行车已开通");
                    break;
                case HttpTradeConstant.OPEN_REQUEST:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // msg.obj must be a CardInfo here; its card number and type are passed on to
                    // RentOpenActivity as extras.
                    CardInfo rentCardInfo = (CardInfo) msg.obj;
                    Intent locationIntent = new Intent();
                    locationIntent.setClass(RentStationActivity.this, RentOpenActivity.class);
                    locationIntent.putExtra("cardNo",rentCardInfo.getCardNo());
                    locationIntent.putExtra("cardType",rentCardInfo.getCardType());
                    startActivity(locationIntent);
                    break;
                case HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT_EXCEPTION:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The status text in msg.obj is saved to UserSp before the dialog is shown, so
                    // the confirm gate reads the new value on the next click.
                    String identityStatus_exc = msg.obj+"";
                    sp.setIdentityStatus(identityStatus_exc);
                    showActiveDialog_Exc(1);
                    break;
                case HttpTradeConstant.CHOOSEBIKEWITHGACCOUNT:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The Bundle carries only server values (orderNo, tradeId, identityStatus).
                    // The lock and bike ids come from the fields set by the latest item click.
                    Bundle data = (Bundle) msg.obj;
                    String orderNo = data.getString("orderNo");
                    String tradeId = data.getString("tradeId");
                    String identityStatus = data.getString("identityStatus");
                    sp.setIdentityStatus(identityStatus);
                    Intent intent = new Intent();
                    intent.putExtra("stationCode", station.getStationCode());
                    intent.putExtra("stationName", station.getStationName());
                    intent.putExtra("lockId", chosenLockId);
                    intent.putExtra("bikeId", bikeId);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("tradeId", tradeId);
                    intent.setClass(RentStationActivity.this, RentVerifyCodeActivity.class);
                    // Request code RENTSTATION_VERIFY is not checked on return. onActivityResult
                    // switches on resultCode, so any child that returns RENTVERIFY_STATION closes
                    // this screen.
                    startActivityForResult(intent, IntentConstant.RENTSTATION_VERIFY);
                    break;
                case HttpTradeConstant.CARD_CHARGE:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResult("卡片绑定信息更新成功，请继续选车");
                    break;
                case HttpTradeConstant.NEED_CHANGE_CARD:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    // The card number is kept in a field because the "更新" button in
                    // showCardChangeDialog sends it later through manager.cardChange, whose
                    // success arrives as CARD_CHARGE.
                    cardNo = msg.obj+"";
                    showCardChangeDialog();
                    break;
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code other than RENTVERIFY_STATION leaves this screen open.
        switch (resultCode) {
            case IntentConstant.RENTVERIFY_STATION:
                finish();
            break;
        }
    }
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.recycRv)
    RecyclerView recycRv;
    @BindView(R.id.availableTv)
    TextView availableTv;
    @BindView(R.id.chosenTv)
    TextView chosenTv;
    @BindView(R.id.rentConfirmBtn)
    Button rentConfirmBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.distanceTv)
    TextView distanceTv;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.colImg)
    ImageButton colImg;
    @BindView(R.id.tv_enableBike)
    TextView tv_enableBike;
    @BindView(R.id.gpsImg)
    ImageView gpsImg;
    /**
     * Read from the "stationinfo" extra. It supplies the code, name, address, distance and
     * coordinates used throughout this screen.
     */
    private Station station;
    /**
     * Every lock passed in the "list" extra, whatever its state.
     */
    private ArrayList<BikeLocksBean> bikeList;
    /**
     * The subset of bikeList whose lock state is "1". Adapter positions index into this list, not
     * into bikeList.
     */
    private ArrayList<BikeLocksBean> rentAbleList;
    /**
     * Null until an item is checked and "" after it is unchecked; the confirm click treats both as
     * "no selection".
     */
    private String chosenLockId;
    private String bikeId = "";
    /**
     * Assigned only when SqApplication.ISLOGIN equals 2. The colImg click reads it only under the
     * same check.
     */
    private TstDaoImp stationImp;
    private UserSp sp;
    private String cardNo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_rent_detail);
        ButterKnife.bind(this);
        // The manager must be built with mHandler so that its replies come back to this activity's
        // switch.
        manager = new RentHttpManager(RentStationActivity.this, mHandler);
        sp = new UserSp(this);
        // The "size" extra sets both the array length and the loop count below. When it is missing
        // it defaults to 0, and the loop does nothing.
        int availableBike = getIntent().getIntExtra("size", 0);
        String[] array = new String[availableBike];
        station = getIntent().getParcelableExtra("stationinfo");
        addressTv.setText(station.getStationAddress());
        // The favourite icon reflects whether TstDaoImp already holds this station for the current
        // username.
        if (station != null && SqApplication.ISLOGIN == 2) {
            //收藏网点数据库接口操作
            stationImp = TstDaoImp.getInstance(this, sp.getUsername());
            if (stationImp.whetherExsist(station, sp.getUsername())) {
                //已收藏
                colImg.setImageResource(R.drawable.collection);
            } else {
                //未收藏
                colImg.setImageResource(R.drawable.uncollection);
            }
        }
        bikeList = getIntent().getParcelableArrayListExtra("list");
        availableTv.setText(availableBike + "");
        nameTv.setText(station.getStationName());
        titleTv.setText(station.getStationName());
        //距离
        if (station.getDistance() != null) {
            String dis = station.getDistance();
            if (Double.parseDouble(dis) < 1000) {
                dis = dis + "m";
            } else {
                DecimalFormat df = new DecimalFormat("0.00" );
                double distanceD = Double.parseDouble(dis)/1000.0;
                dis = df.format(distanceD) + "km";
            }
            distanceTv.setText(dis);
        }
        // Keeps the last two characters of each lock id; for example, "A1007" gives "07".
        for (int i = 0; i < availableBike; i++) {
            String lockId = bikeList.get(i).getLockId();
            array[i] = lockId.substring(lockId.length() - 2, lockId.length());
        }
        // A vertical grid of five columns.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 5);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycRv.setLayoutManager(linearLayoutManager);
        int enableBike = 0;
        // enableBike counts the same locks that go into rentAbleList, so it always equals
        // rentAbleList.size().
        if (bikeList != null && bikeList.size() > 0) {
            rentAbleList = new ArrayList<>();
            for (int i = 0; i < bikeList.size(); i++) {
                if ("1".equals(bikeList.get(i).getLockState())) {
                    rentAbleList.add(bikeList.get(i));
                    enableBike ++;
                }
            }
            AvailableRentAdapter mAdapter = new AvailableRentAdapter(rentAbleList, this);
            // With no rentable lock, the confirm button is disabled and the label says there is no
            // bike to choose. Otherwise the user is asked to pick one.
            if (rentAbleList.size() == 0) {
                rentConfirmBtn.setEnabled(false);
                rentConfirmBtn.setClickable(false);
                chosenTv.setText("无可选车辆");
            } else {
                rentConfirmBtn.setEnabled(true);
                rentConfirmBtn.setClickable(true);
                chosenTv.setText("您未选车");
                // The first-time hint clears its own flag, so the identical check after this block
                // only fires when this branch did not run. This happens when the list was empty or
                // had no rentable lock.
                if (sp.isFirstChooseBike()) {
                    showResult("请选择车辆");
                    sp.setIsFirstChooseBike(false);
                }
            }
            mAdapter.setMyItemClickListener(this);
            recycRv.setAdapter(mAdapter);
        } else {
            rentConfirmBtn.setEnabled(false);
            rentConfirmBtn.setClickable(false);
            chosenTv.setText("无可选车辆");
        }
        LogUtil.e("RentStationActivity","可租车辆：" + enableBike);
        tv_enableBike.setText(enableBike + "");
        // This covers the first-time hint for the paths above that skip the inner check.
        if (sp.isFirstChooseBike()) {
            showResult("请选择车辆");
            sp.setIsFirstChooseBike(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The DAO is fetched again on every resume. After a login finished in another screen,
        // favourite clicks then use the DAO for the current username.
        if (SqApplication.ISLOGIN == 2) {
            //收藏网点数据库接口操作
            stationImp = TstDaoImp.getInstance(this, sp.getUsername());
        }
    }

    /**
     * 点击item车辆list
     * @param v
     * @param position
     * @param isChecked
     */
    @Override
    public void onItemClick(View v, int position, boolean isChecked) {
        // position indexes rentAbleList; an adapter, and so a click, only exists when bikeList is
        // non-empty.
        if ((bikeList.size() > 0)) {
            if (isChecked) {
                bikeId = rentAbleList.get(position).getBikeId();
               chosenLockId = rentAbleList.get(position).getLockId();
                if (chosenLockId != null) {
                    // The label shows the last two characters of the lock id; for example, an id
                    // ending "12" gives "已选12号".
                    chosenTv.setText("已选" + chosenLockId.substring(chosenLockId.length() - 2, chosenLockId.length()) + "号");
                } else {
                    chosenTv.setText("您未选车");
                }
            } else {
                chosenTv.setText("您未选车");
                chosenLockId = "";
            }
        }
    }

    @OnClick({R.id.backBtn, R.id.rentConfirmBtn, R.id.colImg, R.id.gpsImg, R.id.tv_enableBike})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.rentConfirmBtn:
                //选车租车
                if (SqApplication.ISLOGIN == 2) {
                    if (sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")) {
                        showEnsureDialog("请实名登记","您还未实名登记","取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ensureDialog.dismiss();
                            }
                        }, "去实名登记", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ensureDialog.dismiss();
                                Intent toActiveIntent = new Intent();
                                // The user action is cleared here, while the other rental prompts
                                // store "rentbike" before leaving.
                                sp.setUserAction("");
                                toActiveIntent.setClass(RentStationActivity.this, RealNameRegisterActivity.class);
                                startActivity(toActiveIntent);
                            }
                        });
                    } else if (!sp.getGreenAccountStatus().equals("00")) {
                        showActiveDialog(1);
                    } else {
                        if (sp.getRentStatus().equals("01")) {
                            showActiveDialog(0);
                        } else if (sp.getRentStatus().equals("02")) {
                            showActiveDialog(3);
                        }else {
                            if (chosenLockId == null || chosenLockId.isEmpty()) {
                                showResult("请先选择桩机号");
                                return;
                            }
                            // One ProgressDialog is created lazily and reused by this flow and the
                            // card-change flow. It is set non-cancelable, so only a handler case
                            // can close it.
                            if (progressDialog == null) {
                                progressDialog = new ProgressDialog(this);
                                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                progressDialog.setMessage("正在处理...");
                                progressDialog.setCancelable(false);
                                progressDialog.show();
                            } else {
                                progressDialog.setMessage("正在处理...");
                                progressDialog.show();
                            }
                            // The reply comes back to mHandler as CHOOSEBIKEWITHGACCOUNT on
                            // success, or as one of the error or status cases.
                            manager.chooseWithGAccount(sp.getUsername(), station.getStationCode(), chosenLockId);
                        }
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.colImg:
                // Toggles the favourite. An existing entry is deleted and the empty icon shown;
                // otherwise the station is inserted and the filled icon shown. Users who fail the
                // ISLOGIN check are sent to the login prompt instead.
                if (SqApplication.ISLOGIN == 2) {
                    if (stationImp.whetherExsist(station, sp.getUsername())) {
                        stationImp.delete(station, sp.getUsername());
                        colImg.setImageResource(R.drawable.uncollection);
                    } else {
                        stationImp.insert(station, sp.getUsername());
                        colImg.setImageResource(R.drawable.collection);
                    }
                } else {
                    showLoginDialog();
                }
                break;
            case R.id.gpsImg:
                // The destination comes from the station's latitude and longitude strings, parsed
                // as floats. The start point comes from BikeFragment's static location fields.
                // Both go to RoutePlanActivity inside a NavigationBean, together with the station
                // name.
                Intent navigationIntent = new Intent();
                navigationIntent.setClass(RentStationActivity.this, RoutePlanActivity.class);
                NavigationBean navigationBean = new NavigationBean();
                navigationBean.setDestiLatitude(Float.parseFloat(station.getLatitude()));
                navigationBean.setDestiLongitude(Float.parseFloat(station.getLongitude()));
                navigationBean.setUserLatitude(BikeFragment.myLatitude);
                navigationBean.setUserLongitude(BikeFragment.myLongitude);

                navigationIntent.putExtra("navigationbean", navigationBean);
                navigationIntent.putExtra("bikesiteName", station.getStationName());
                startActivity(navigationIntent);
            break;
        }
    }

    /**
     * Types 0 to 3 each show a two-button prompt whose cancel button only dismisses it. Type 0
     * leads to RentOpenActivity, 1 to GreenAccountActivity, 2 to RealNameRegisterActivity and 3 to
     * RentRefundActivity. Any other value shows nothing.
     */
    private void showActiveDialog(int type) {
        if (type == 0) {
            showEnsureDialog("", "您的自行车功能未开通，请先开通自行车", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            }, "去开通", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(RentStationActivity.this, RentOpenActivity.class);
                    startActivity(activeIntent);
                }
            });
        } else if (type == 1) {
            showEnsureDialog("", "开通自行车需先激活绿色账户", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            }, "去开通", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    // Stores "rentbike" as the user action before the account screen opens.
                    sp.setUserAction("rentbike");
                    toActiveIntent.setClass(RentStationActivity.this, GreenAccountActivity.class);
                    startActivity(toActiveIntent);
                }
            });
        } else if (type == 2) {
            showEnsureDialog("", "开通自行车需先进行实名登记", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            }, "去实名登记", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    sp.setUserAction("rentbike");
                    Intent toActiveIntent = new Intent();
                    toActiveIntent.setClass(RentStationActivity.this, RealNameRegisterActivity.class);
                    startActivity(toActiveIntent);
                }
            });
        } else if (type == 3) {
            showEnsureDialog("", "上次关闭应用前有未退款信用金", "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            }, "去退款", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent toRefundIntent = new Intent();
                    toRefundIntent.setClass(RentStationActivity.this, RentRefundActivity.class);
                    startActivity(toRefundIntent);
                }
            });
        }

    }

    /**
     * Shows the rental agreement in a WebView, loaded from RequestConst.getURL() plus a fixed
     * path. show() runs before window.setContentView, so the inflated layout replaces the content
     * the dialog installs when it is shown. The agree button checks the green account status
     * again: if it is not "00", dialog type 1 opens; otherwise RentOpenActivity starts.
     */
    private void showOpenDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final AlertDialog dialog = builder.create();
        dialog.show();
        final View view = LayoutInflater.from(this).inflate(R.layout.opendialog, null);
        Window window = dialog.getWindow();
        window.setContentView(view);
        WebView webView = (WebView) view.findViewById(R.id.webView);
        webView.loadUrl(RequestConst.getURL() + "/upload/news/static/rent.html");
        TextView cancelTv = (TextView) view.findViewById(R.id.cancelTxt);
        TextView registerTv = (TextView) view.findViewById(R.id.registerTxt);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("自行车开通协议");
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                if (!sp.getGreenAccountStatus().equals("00")) {//未激活
                    showActiveDialog(1);
                } else {
                    Intent activeIntent = new Intent();
                    activeIntent.setClass(RentStationActivity.this, RentOpenActivity.class);
                    startActivity(activeIntent);
                }
            }
        });
    }

    /**
     * Used when the server reports a failed identity review. Before opening
     * RealNameRegisterActivity, it passes the username as "phonenum" and stores "rentbike" as the
     * user action.
     */
    private void showActiveDialog_Exc(int type) {
        showEnsureDialog("", "审核未通过，请重新提交实名信息", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        }, "去实名", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("phonenum", sp.getUsername());
                sp.setUserAction("rentbike");
                intent.setClass(RentStationActivity.this, RealNameRegisterActivity.class);
                startActivity(intent);
            }
        });

    }

    /**
     * Shared by the confirm and card-change requests. Each mHandler case dismisses it when a reply
     * arrives.
     */
    private ProgressDialog progressDialog;
    private RentHttpManager manager;
    /**
     * Shown whenever an action needs the ISLOGIN check to pass. Its confirm button clears the user
     * action and opens LoginActivity.
     */
    private void showLoginDialog() {
        showEnsureDialog("", "您还未登录", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        }, "去登录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(RentStationActivity.this, LoginActivity.class);
                startActivity(toActiveIntent);
            }
        });
    }

    /**
     * Builds an EnsureDialog directly rather than through showEnsureDialog. The local ensureDialog
     * shadows the inherited field of the same name, and the listeners use the local one. Both
     * buttons only dismiss it, and setCancelable(false) means only the buttons can close it.
     */
    public void xiaohuing() {
        final EnsureDialog ensureDialog = new EnsureDialog(RentStationActivity.this).builder();
        ensureDialog.setPositiveButton("确定", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });

        ensureDialog.setCancelVisble(false);
        ensureDialog.setTitle("提示", Color.parseColor("#343434"))
                .setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434"))
                .setCancelable(false)
                .show();
    }

    /**
     * 充值弹框
     */
    private void showRechargeDialog(int type) {
        //余额不足，提示充值
        showEnsureDialog("", "你的绿色账户余额不足5元，请充值后再来租车", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        }, "去充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
                Intent intent = new Intent(RentStationActivity.this, GreenAccountActiveActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 卡号变更
     */
    private void showCardChangeDialog() {
        // Triggered by NEED_CHANGE_CARD. The update button shows the shared progress dialog and
        // sends the cardNo stored by the handler; the reply arrives as CARD_CHARGE or
        // MSG_SERVER_ERROR.
        showEnsureDialog("", "绑定卡号已变更绑定卡号已变更", "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        }, "更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(RentStationActivity.this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                } else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }
                manager.cardChange(sp.getUsername(),cardNo);
            }
        });
    }
}
