/*
 * Lets the user choose up to seven app modules for a personal list, and opens a module when the
 * screen is not in edit mode. onCreate asks UserHttpManager for the user's modules. The reply
 * reaches mHandler as APP_MY, which replaces the selected list and the two candidate lists and
 * rebuilds their three grids. The rightTxt label works as the mode flag: in edit mode, taps move
 * modules between the candidate grids and the selected grid, and leaving edit mode saves the
 * selected app codes. Otherwise openApp checks login, real-name and green-account state, then
 * routes by app code, including a face-bus status flow and an electronic card SDK flow. retcode
 * and openstatus carry results from the FaceBusStatus callback to mHandler's FACEBUSSTATUS case.
 */
package cn.com.ralvivan.base.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.epsoft.zjessc.ZjEsscSDK;
import cn.com.epsoft.zjessc.callback.SdkCallBack;
import cn.com.epsoft.zjessc.tools.ZjBiap;
import cn.com.epsoft.zjessc.tools.ZjEsscException;
import cn.com.ralvivan.R;
import cn.com.ralvivan.about_bd.BDChargeActivity;
import cn.com.ralvivan.about_buscode.AllCodeActivity;
import cn.com.ralvivan.about_cardbag.NewCardActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusMainActivity;
import cn.com.ralvivan.about_faceconfig.FaceBusManagerActivity;
import cn.com.ralvivan.about_faceconfig.FaceConfigBeginActivity;
import cn.com.ralvivan.about_faceconfig.util.FaceBusUtil;
import cn.com.ralvivan.about_webview.NBSMKWebViewActivity;
import cn.com.ralvivan.base.entity.AppModuleDto;
import cn.com.ralvivan.base.ui.adapter.MyAppEditSelectedRecyclerViewAdapter;
import cn.com.ralvivan.base.ui.adapter.MyAppEditToBeSelectedRecyclerViewAdapter;
import cn.com.ralvivan.base.ui.widget.CommomDialog2;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.base.widget.customdialog.EnsureDialog;
import cn.com.ralvivan.network.ElectronicRequestWay;
import cn.com.ralvivan.network.RequestResult;
import cn.com.ralvivan.network.RequestResultException;
import cn.com.ralvivan.network.RequestResultHandler;
import cn.com.ralvivan.newhome.AllSearchAppActivity;
import cn.com.ralvivan.newhome.BikeActivty;
import cn.com.ralvivan.nfc_recharge.ui.activity.SwipingCardActivity;
import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.ui.GSCardActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActiveActivity;
import cn.com.ralvivan.usercenter.ui.GreenAccountActivity;
import cn.com.ralvivan.usercenter.ui.LoginActivity;
import cn.com.ralvivan.usercenter.ui.OnlineBusSearchActivity;
import cn.com.ralvivan.usercenter.ui.OpenBookStoreActivity;
import cn.com.ralvivan.usercenter.ui.RealNameRegisterActivity;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.alibaba.fastjson.JSON;

import essclib.pingan.ai.request.biap.net.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import dorrolia.activity.ElectronicManagerActivity;

public class MyAppEditActivity extends BaseActivity
{
    /**
     * Set in onCreate and cleared in onDestroy only when it still points at the instance being
     * destroyed, so a newer instance created first keeps its reference.
     */
    public static MyAppEditActivity instance;
    /**
     * Candidates for the first grid. mHandler replaces the whole list when the server sends a
     * non-empty thirdAppModuleDtos array. The grid's adapter holds the list it was built with, so
     * a replaced list needs a rebuilt adapter.
     */
    private List<AppModuleDto> toBeSelectedDatas = new ArrayList<>();
    /**
     * Candidates for the second grid, filled from thirdAppModuleDtoList in the same way as the
     * first list.
     */
    private List<AppModuleDto> toBeSelectedDatas2 = new ArrayList<>();
    /**
     * The user's chosen modules. Their order here is the order in which their codes are saved on
     * leaving edit mode.
     */
    private List<AppModuleDto> selectedDatas = new ArrayList<>();
    /**
     * Built only by initToBeSelectedRV, and rebuilt each time it runs.
     */
    private MyAppEditToBeSelectedRecyclerViewAdapter myAppEditToBeSelectedRecyclerViewAdapter;
    /**
     * Stays null when the second candidate list was empty at init, which is why callers null-check
     * it.
     */
    private MyAppEditToBeSelectedRecyclerViewAdapter myAppEditToBeSelectedRecyclerViewAdapter2;
    /**
     * Built by initSelectedRV over the current selectedDatas reference.
     */
    private MyAppEditSelectedRecyclerViewAdapter myAppEditSelectedRecyclerViewAdapter;
    /**
     * Upper bound on selectedDatas size, checked before each add in both candidate listeners. The
     * toast texts hard-code the same number, so change them together.
     */
    private int maxSelectedCount = 7;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.selectedRecyclerView)
    RecyclerView selectedRecyclerView;
    @BindView(R.id.toBeSelectedRecyclerView)
    RecyclerView toBeSelectedRecyclerView;
    @BindView(R.id.toBeSelectedThirdRecyclerView)
    RecyclerView toBeSelectedThirdRecyclerView;
    /**
     * Created in onCreate with mHandler, so its request replies arrive as messages in mHandler.
     */
    private UserHttpManager operation;
    @BindView(R.id.primarySearchContainer)
    LinearLayout primarySearchContainer;
    /**
     * Gives the user id, name, identity status and green-account status that the login and access
     * checks read.
     */
    private UserSp sp;
    /**
     * Click handler for the first candidate grid. It adds a module in edit mode and opens it
     * outside edit mode.
     */
    private MyAppEditToBeSelectedRecyclerViewAdapter.ClickListener toBeSelectedClickListener = new MyAppEditToBeSelectedRecyclerViewAdapter.ClickListener()
    {

        @Override
        public void onClick(boolean isEditMode, int position, AppModuleDto appModuleDto, ImageView imageView)
        {
            // Only an unselected candidate can be added; a tap on one already chosen does nothing
            // in edit mode.
            if (isEditMode && !appModuleDto.isSelected)
            {
                // Example: with 6 chosen, 6 < 7, so the tap adds a seventh; the next tap finds 7 <
                // 7 false and shows the limit toast.
                if (selectedDatas.size() < maxSelectedCount)
                {
                    imageView.setBackgroundResource(R.drawable.ic_channel_edit_add_disenable);
                    // The item is read by position from toBeSelectedDatas, the same list the first
                    // adapter was built with, so position and list must stay in step.
                    AppModuleDto appEditCell = toBeSelectedDatas.get(position);
                    appEditCell.isSelected = true;
                    notifySelectedRecyclerViewAdapterAddChange(appEditCell);
                } else
                {
                    Toast.makeText(MyAppEditActivity.this, "最多添加7个", Toast.LENGTH_SHORT).show();
                }
            }
            // The label reads "编辑" only outside edit mode, so a tap opens the app; in edit mode it
            // reads "完成" and nothing opens.
            if ("编辑".equals(rightTxt.getText().toString()))
            {
                openApp(appModuleDto);
            }

        }
    };

    /**
     * 可添加的应用2
     */
    private MyAppEditToBeSelectedRecyclerViewAdapter.ClickListener toBeSelectedClickListener2 = new MyAppEditToBeSelectedRecyclerViewAdapter.ClickListener()
    {

        // Same behaviour as the first listener, but it reads toBeSelectedDatas2 and serves the
        // second candidate grid.
        @Override
        public void onClick(boolean isEditMode, int position, AppModuleDto appModuleDto, ImageView imageView)
        {
            if (isEditMode && !appModuleDto.isSelected)
            {
                if (selectedDatas.size() < maxSelectedCount)
                {
                    imageView.setBackgroundResource(R.drawable.ic_channel_edit_add_disenable);
                    // Position indexes toBeSelectedDatas2, the list adapter2 was built with.
                    AppModuleDto appEditCell = toBeSelectedDatas2.get(position);
                    appEditCell.isSelected = true;
                    notifySelectedRecyclerViewAdapterAddChange(appEditCell);
                } else
                {
                    Toast.makeText(MyAppEditActivity.this, "最多添加7个", Toast.LENGTH_SHORT).show();
                }
            }
            if ("编辑".equals(rightTxt.getText().toString()))
            {
                openApp(appModuleDto);
            }
        }
    };


    /**
     * Click handler for the selected grid. In edit mode it removes the tapped module; outside edit
     * mode it opens it.
     */
    private MyAppEditSelectedRecyclerViewAdapter.ClickListener selectedClickListener = new MyAppEditSelectedRecyclerViewAdapter.ClickListener()
    {

        @Override
        public void onClick(boolean isEditMode, AppModuleDto appModuleDto, int position)
        {
            if (isEditMode)
            {
                // The list removal and notifyItemRemoved use the same position so the adapter's
                // view of the list stays consistent.
                AppModuleDto appEditCell = selectedDatas.remove(position);
                myAppEditSelectedRecyclerViewAdapter.notifyItemRemoved(position);
                selectedRecyclerView.requestLayout();
                // The removed entry and the candidate may be different objects parsed from
                // separate JSON arrays, so the flag is cleared by matching app codes.
                notifyToBeSelectedRecyclerViewAdapterDelChange(appEditCell);
            }
            if ("编辑".equals(rightTxt.getText().toString()))
            {
                openApp(appModuleDto);
            }
        }
    };
    String idcard;
    String name;

    /**
     * Appends at the end, so the new item's index is size - 1. Example: 3 items become 4 and index
     * 3 is inserted.
     */
    public void notifySelectedRecyclerViewAdapterAddChange(AppModuleDto cell)
    {
        selectedDatas.add(cell);
        if (selectedDatas.size() != 0)
        {
            myAppEditSelectedRecyclerViewAdapter.notifyItemInserted(selectedDatas.size() - 1);
        }
        selectedRecyclerView.requestLayout();
    }

    /**
     * Finds the first candidate with the same app code in each candidate list, clears its flag and
     * redraws only that cell. If nothing matches, no flag and no cell change.
     */
    public void notifyToBeSelectedRecyclerViewAdapterDelChange(AppModuleDto cell)
    {
        // Stays -1 when no candidate in the first list shares the code, so no cell is redrawn.
        int position = -1;
        for (int i = 0; i < toBeSelectedDatas.size(); i++)
        {
            AppModuleDto element = toBeSelectedDatas.get(i);
            if (element != null && cell.getAppCode().equals(element.getAppCode()))
            {
                position = i;
                element.isSelected = false;
                break;
            }
        }
        if (position != -1)
        {
            myAppEditToBeSelectedRecyclerViewAdapter.notifyItemChanged(position);
        }
        for (int i = 0; i < toBeSelectedDatas2.size(); i++)
        {
            AppModuleDto element = toBeSelectedDatas2.get(i);
            if (element != null && cell.getAppCode().equals(element.getAppCode()))
            {
                element.isSelected = false;
                // The second adapter exists only when its list was non-empty at init.
                if (myAppEditToBeSelectedRecyclerViewAdapter2 != null)
                {
                    myAppEditToBeSelectedRecyclerViewAdapter2.notifyItemChanged(i);
                }
                break;
            }
        }
    }

    /**
     * Created during activity construction on the main thread, so its messages are handled there.
     * It takes every reply from UserHttpManager and FaceBusUtil, chosen by msg.what. Any exception
     * is caught and printed, leaving the screen as it was.
     */
    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                if (msg.what == RequestConstant.APP_MY)
                {
                    if (msg.obj != null)
                    {
                        JSONObject resultJSON = (JSONObject) msg.obj;
                        // A list is replaced only when its array is present and non-empty;
                        // otherwise the earlier list, empty at start, is kept.
                        if (resultJSON.has("userAppModule")&&resultJSON.optJSONArray("userAppModule").length()>0)
                        {
                            // fastjson parses the array's JSON text straight into AppModuleDto
                            // objects, giving a new list that the rebuilt adapter then uses.
                            selectedDatas = JSON.parseArray(resultJSON.optString("userAppModule", ""), AppModuleDto.class);
                        }
                        if (resultJSON.has("thirdAppModuleDtos")&&resultJSON.optJSONArray("thirdAppModuleDtos").length()>0)
                        {
                            toBeSelectedDatas = JSON.parseArray(resultJSON.optString("thirdAppModuleDtos", ""), AppModuleDto.class);
                        }
                        if (resultJSON.has("thirdAppModuleDtoList")&&resultJSON.optJSONArray("thirdAppModuleDtoList").length()>0) {
                            toBeSelectedDatas2 = JSON.parseArray(resultJSON.optString("thirdAppModuleDtoList", ""), AppModuleDto.class);
                        }
                        // The selected grid is built first because both candidate inits flag
                        // entries whose codes appear in selectedDatas.
                        initSelectedRV();
                        initToBeSelectedRV();
                        initToBeSelected2RV();
                    }
                } else if (msg.what == RequestConstant.APP_ALL)
                {
                    // Clears the first candidate list before rebuilding its grid. With the list
                    // empty, initToBeSelectedRV hides that grid.
                    toBeSelectedDatas.clear();
                    JSONObject responseJSONObject = (JSONObject) msg.obj;
                    if (responseJSONObject.has("appModuleDtos")&&responseJSONObject.optJSONArray("appModuleDtos").length()>0)
                    {

                    }
                    MyAppEditActivity.this.runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            initToBeSelectedRV();
                        }
                    });
                }else if (msg.what == RequestConstant.APP_SAVE)
                {//获取用户信息
                    // Reply to the save request. Only a result other than "000000" shows the
                    // server's message; success is silent.
                    JSONObject jsonObject= (JSONObject) msg.obj;
                    if (!"000000".equals(jsonObject.getString("getInfoResult"))){
                        Toast.makeText(MyAppEditActivity.this, jsonObject.getString("getInfoMsessage"), Toast.LENGTH_SHORT).show();
                    }
                }else if (msg.what==FaceBusUtil.TOKENNONORWRONG){
                    // The stored token is missing or rejected, so the token request runs again
                    // through initToken.
                    initToken();
                }else if (msg.what==FaceBusUtil.JTYKSDKWORONG){
                    // Any other face status code: FaceBusStatus's loading ends with the server's text.
                    rotateImageLoadingDialog.hidde();
                    Toast.makeText(MyAppEditActivity.this, msg.obj + "", Toast.LENGTH_SHORT).show();
                }else if (msg.what==RequestConstant.BUSCODE_REGISTER_TOKEN){//乘车码token
                    // The token is saved under the key Utils.getCurrentDate(), the same key
                    // FaceBusStatus reads it back with.
                    SharedPreferencesTools.setPreferenceValue(MyAppEditActivity.this,Utils.getCurrentDate(),msg.obj+"",2);
                    // The token fetched at startup is only stored; one fetched again after code 409
                    // goes on to the status check.
                    if(!firstcoming) {
                        FaceBusStatus();}
                    firstcoming=false;
                }else if (msg.what==RequestConstant.FACEBUSSTATUS){//乘车状态
                    // Server reply to operation.FaceBusStatus. It ends the loading dialog before
                    // deciding the next screen.
                    rotateImageLoadingDialog.hidde();
                    JSONObject rspnMsg= ((JSONObject) msg.obj).getJSONObject("rspnMsg");
                    // Stays empty when rspnMsg has no rjctCd, so the two specific rejection checks
                    // fail and a failed status falls to the generic dialog.
                    String rjctCd="";
                    if (rspnMsg.has("rjctCd")){
                        rjctCd=rspnMsg.getString("rjctCd");
                    }
                    // On success, the next screen depends on retcode, which the earlier
                    // FaceBusStatus callback stored. 9781 starts setup in "new" mode, and 9782
                    // opens management with the saved openstatus.
                    if ("000000".equals(rspnMsg.getString("sts"))){
                        if ("9781".equals(retcode)){
                            SharedPreferencesTools.setPreferenceValue(MyAppEditActivity.this,"fq_openmode","new",2);
                            Intent intent=new Intent(MyAppEditActivity.this, FaceConfigBeginActivity.class);
                            intent.putExtra("whereinto","new");
                            startActivity(intent);
                        }else  if ("9782".equals(retcode)){
                            Intent intent=new Intent(MyAppEditActivity.this,FaceBusManagerActivity.class);
                            intent.putExtra("openstatus",openstatus);
                            startActivity(intent);
                        }
                    }else  if ("U00029".equals(rjctCd)){
                        // For the two rejection codes with their own dialog, the confirm button
                        // clears the user action, then opens the screen where that account can be
                        // set up.
                        final CommomDialog2 commomDialog= new CommomDialog2(MyAppEditActivity.this, R.style.alertStyle, "未开通绿色账户", new CommomDialog2.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                Intent toActiveIntent = new Intent();
                                sp.setUserAction("");
                                toActiveIntent.setClass(MyAppEditActivity.this, GreenAccountActivity.class);
                                startActivity(toActiveIntent);
                            }
                        });
                        commomDialog.setTitle("提示");
                        commomDialog.show();
                        commomDialog.setRightButton("去开通");
                        commomDialog.setLeftButton("取消");
                    }else  if ("U00028".equals(rjctCd)){
                        final CommomDialog2 commomDialog= new CommomDialog2(MyAppEditActivity.this, R.style.alertStyle, "未开通交通云卡", new CommomDialog2.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                Intent toActiveIntent = new Intent();
                                sp.setUserAction("");
                                toActiveIntent.setClass(MyAppEditActivity.this, AllCodeActivity.class);
                                startActivity(toActiveIntent);
                            }
                        });
                        commomDialog.setTitle("提示");
                        commomDialog.show();
                        commomDialog.setRightButton("去开通");
                        commomDialog.setLeftButton("取消");
                    }else {
                        // Any other failed status shows the server's rjctInfo text.
                        showEnsureTipDialog(rspnMsg.getString("rjctInfo"));
                    }
                }
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * Views are bound before any reply can reach mHandler, and operation and sp exist before the
     * first request goes out.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myappedit);
        ButterKnife.bind(this);
        instance=this;
        operation = new UserHttpManager(this, mHandler);
        sp = new UserSp(this);
        // Loads the user's module lists; the reply builds the grids in mHandler's APP_MY case.
        operation.queryMyApp("0", sp.getUserId());

        // faceBusUtil must exist before initToken, because a later token reply may run
        // FaceBusStatus, which uses it.
        faceBusUtil=new FaceBusUtil(this);
        initToken();
    }

    @Override
    protected void onDestroy()
    {
        // Avoids clearing a reference that a newer instance has already taken.
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Builds a four-column grid and a new adapter over the current selectedDatas. Only a null list
     * hides the grid; an empty one stays visible, unlike the candidate grids.
     */
    private void initSelectedRV()
    {
        if (selectedDatas != null)
        {
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            manager.setSmoothScrollbarEnabled(true);
            selectedRecyclerView.setLayoutManager(manager);
            // Nested scrolling is turned off on all three grids in the same way.
            selectedRecyclerView.setNestedScrollingEnabled(false);
            selectedRecyclerView.setHasFixedSize(true);
            myAppEditSelectedRecyclerViewAdapter = new MyAppEditSelectedRecyclerViewAdapter(this, selectedDatas, selectedClickListener);
            selectedRecyclerView.setAdapter(myAppEditSelectedRecyclerViewAdapter);
            selectedRecyclerView.setVisibility(View.VISIBLE);
        } else
        {
            selectedRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * When StringUtils2.isNull finds no user id, only the user info is requested by username.
     * Otherwise the bus-code register token is fetched, and its reply is stored in mHandler.
     */
    public void initToken() {
        if (StringUtils2.isNull(sp.getUserId())){
            operation.userinfomation(sp.getUsername());
        }else {
            operation.getBusCodeRegisterToken(sp.getUsername(),sp.getUserId());
        }
    }

    /**
     * Flags each candidate whose code matches any selected entry, then builds a four-column grid
     * for it. Flags are only set here, never cleared. Example: selected [A, B] and candidates [B,
     * C] flag only B.
     */
    private void initToBeSelectedRV()
    {
        if (toBeSelectedDatas != null && toBeSelectedDatas.size() > 0)
        {
            for (int i = 0; i < toBeSelectedDatas.size(); i++)
            {
                AppModuleDto toBeSelectedTemp = toBeSelectedDatas.get(i);
                if (selectedDatas != null && selectedDatas.size() > 0)
                {
                    for (int j = 0; j < selectedDatas.size(); j++)
                    {
                        AppModuleDto selectedTemp=  selectedDatas.get(j);
                        // Null selected entries are skipped in the code comparison.
                        if (selectedTemp!=null&&selectedTemp.getAppCode().equals(toBeSelectedTemp.getAppCode()))
                        {
                            toBeSelectedTemp.setSelected(true);
                        }
                    }
                }


            }
        }
        // An empty or null list hides the first candidate grid instead of showing an empty one.
        if (toBeSelectedDatas != null && toBeSelectedDatas.size() > 0)
        {
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            manager.setSmoothScrollbarEnabled(true);
            toBeSelectedRecyclerView.setLayoutManager(manager);
            toBeSelectedRecyclerView.setNestedScrollingEnabled(false);
            toBeSelectedRecyclerView.setHasFixedSize(true);
            myAppEditToBeSelectedRecyclerViewAdapter = new MyAppEditToBeSelectedRecyclerViewAdapter(this, toBeSelectedDatas, toBeSelectedClickListener);
            toBeSelectedRecyclerView.setAdapter(myAppEditToBeSelectedRecyclerViewAdapter);
            toBeSelectedRecyclerView.setVisibility(View.VISIBLE);
        } else
        {
            toBeSelectedRecyclerView.setVisibility(View.GONE);
        }
    }
    /**
     * 可添加应用2
     */
    private void initToBeSelected2RV()
    {
        if (toBeSelectedDatas2 != null && toBeSelectedDatas2.size() > 0)
        {
            for (int i = 0; i < toBeSelectedDatas2.size(); i++)
            {
                AppModuleDto toBeSelectedTemp = toBeSelectedDatas2.get(i);
                if (selectedDatas != null && selectedDatas.size() > 0)
                {
                    for (int j = 0; j < selectedDatas.size(); j++)
                    {
                        AppModuleDto selectedTemp=  selectedDatas.get(j);
                        if (selectedTemp!=null&&selectedTemp.getAppCode().equals(toBeSelectedTemp.getAppCode()))
                        {
                            toBeSelectedTemp.setSelected(true);
                        }
                    }
                }


            }
        }
        if (toBeSelectedDatas2 != null && toBeSelectedDatas2.size() > 0)
        {
            GridLayoutManager manager = new GridLayoutManager(this, 4);
            manager.setSmoothScrollbarEnabled(true);
            toBeSelectedThirdRecyclerView.setLayoutManager(manager);
            toBeSelectedThirdRecyclerView.setNestedScrollingEnabled(false);
            toBeSelectedThirdRecyclerView.setHasFixedSize(true);
            // adapter2 is assigned only here, so it stays null while the second list is empty.
            myAppEditToBeSelectedRecyclerViewAdapter2 = new MyAppEditToBeSelectedRecyclerViewAdapter(this, toBeSelectedDatas2, toBeSelectedClickListener2);
            toBeSelectedThirdRecyclerView.setAdapter(myAppEditToBeSelectedRecyclerViewAdapter2);
            toBeSelectedThirdRecyclerView.setVisibility(View.VISIBLE);
        } else
        {
            toBeSelectedThirdRecyclerView.setVisibility(View.GONE);
        }
    }


    /**
     * Handles the search bar, the edit/done label and the back button.
     */
    @OnClick({R.id.primarySearchContainer, R.id.rightTxt,R.id.backBtn})
    public void onClick(View view)
    {
        if (view.getId() == R.id.primarySearchContainer)
        {
            Intent intent = new Intent(this, AllSearchAppActivity.class);
            startActivity(intent);
        }
        else if (view.getId() == R.id.rightTxt)
        {
            // Edit mode toggles only when SqApplication.ISLOGIN equals 2; any other value shows
            // the login prompt instead.
            if(SqApplication.ISLOGIN!=2){
                showLoginDialog();
            }else {
                if ("编辑".equals(rightTxt.getText().toString()))
                {
                    // While editing, the search bar is hidden and cannot be tapped.
                    primarySearchContainer.setVisibility(View.GONE);
                    primarySearchContainer.setEnabled(false);
                    primarySearchContainer.setClickable(false);
                    // Changing the label is what the click listeners read as edit mode being on.
                    rightTxt.setText("完成");
                    if (myAppEditToBeSelectedRecyclerViewAdapter != null)
                    {
                        // Every adapter that exists is switched, so all grids enter edit mode
                        // together.
                        myAppEditToBeSelectedRecyclerViewAdapter.switchEditMode(toBeSelectedRecyclerView, true);
                    }
                    if (myAppEditToBeSelectedRecyclerViewAdapter2 != null) {
                        myAppEditToBeSelectedRecyclerViewAdapter2.switchEditMode(toBeSelectedThirdRecyclerView, true);
                    }
                    if (myAppEditSelectedRecyclerViewAdapter != null)
                    {
                        myAppEditSelectedRecyclerViewAdapter.switchEditMode(selectedRecyclerView, true);
                    }
                } else if ("完成".equals(rightTxt.getText().toString()))
                {
                    // Leaving edit mode restores the search bar, switches the adapters back and
                    // saves the selection.
                    primarySearchContainer.setVisibility(View.VISIBLE);
                    primarySearchContainer.setEnabled(true);
                    primarySearchContainer.setClickable(true);
                    rightTxt.setText("编辑");
                    if (myAppEditToBeSelectedRecyclerViewAdapter != null)
                    {
                        myAppEditToBeSelectedRecyclerViewAdapter.switchEditMode(toBeSelectedRecyclerView, false);
                    }
                    if (myAppEditToBeSelectedRecyclerViewAdapter2 != null) {
                        myAppEditToBeSelectedRecyclerViewAdapter2.switchEditMode(toBeSelectedThirdRecyclerView, false);
                    }
                    if (myAppEditSelectedRecyclerViewAdapter != null)
                    {
                        myAppEditSelectedRecyclerViewAdapter.switchEditMode(selectedRecyclerView, false);
                    }
                    // Each code gets a trailing comma. Example: codes A and B give "A,B,", and
                    // split(",") yields [A, B] because Java's split drops trailing empty strings.
                    String text = "";
                    for (int i = 0; i < selectedDatas.size(); i++)
                    {
                        if (i == selectedDatas.size()) {
                            text = text + selectedDatas.get(i).getAppCode();
                        }else {
                            text = text + selectedDatas.get(i).getAppCode()+",";
                        }
                    }
                    // An empty selection sends an empty array, so removing all modules is saved
                    // too.
                    if (!StringUtils2.isNull(text)) {
                        operation.UpdateAppSave(text.split(","),sp.getUserId());
                    }else {
                        operation.UpdateAppSave(new String[]{},sp.getUserId());
                    }
                }
            }

        }else if (view.getId() == R.id.backBtn){
            finish();
        }
    }

    /**
     * The cancel button only dismisses the dialog; the login button also opens LoginActivity.
     */
    public void showLoginDialog()
    {
        showEnsureDialog("请登录", "您还未登录", "取消", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ensureDialog.dismiss();
            }
        }, "去登录", new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ensureDialog.dismiss();
                Intent intent = new Intent(MyAppEditActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Gates, then routes. The status must be "A" in any case, or the module's remind text is
     * shown. Jurisdiction "G" expands to "GRL" and "R" to "RL", so G also needs real name and
     * login, and R also needs login. Checks run in this order: login, then real name, then green
     * account. Example: "g" becomes "gRL" and then "GRL", and a logged-out user gets the login
     * dialog. Type "N" routes by app code inside the app, "Y" opens a web view, and other types do
     * nothing.
     */
    public void openApp(final AppModuleDto appModuleDto) {
        String appStatus=appModuleDto.getAppStatus();
        appStatus=appStatus.toUpperCase();
        if (!"A".equals(appStatus)) {
            Toast.makeText(MyAppEditActivity.this,appModuleDto.getRemind(),Toast.LENGTH_SHORT).show();
        }else {
            String appType=appModuleDto.getH5NStatus();
            appType=appType.toUpperCase();
            String userJurisdiction = appModuleDto.getUserJurisdiction();
            if (userJurisdiction.equalsIgnoreCase("G")) {
                userJurisdiction = userJurisdiction + "RL";
            } else if (userJurisdiction.equalsIgnoreCase("R")) {
                userJurisdiction = userJurisdiction + "L";
            }
            userJurisdiction = userJurisdiction.toUpperCase();
            if (userJurisdiction.contains("L")&&SqApplication.ISLOGIN!=2) {
                showActivityDialog(3);
            } else if (userJurisdiction.contains("R")&&(sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02"))) {
                showActiveDialog_Exc(1);
            } else if (userJurisdiction.contains("G")&&!"00".equals(sp.getGreenAccountStatus())
                    &&!"cxcz".equals(appModuleDto.getAppCode().toLowerCase())
                    &&!"zxc".equals(appModuleDto.getAppCode().toLowerCase())) {
                showActivityDialog(1);
            }else if (appType.equals("N")){
                // App codes are compared in lower case, so the server may send them in any case.
                if (appModuleDto.getAppCode().toLowerCase().equals("slcc")) {
                    // Starts the face-bus flow, which ends in mHandler or in this method's
                    // callbacks.
                    FaceBusStatus();
                } else if (appModuleDto.getAppCode().toLowerCase().equals("zxc")) {
                    Intent bikeintent = new Intent(this, BikeActivty.class);
                    startActivity(bikeintent);

                }else if(appModuleDto.getAppCode().toLowerCase().equals("ggzxc")){
                    Intent bikeintent = new Intent(this, BikeActivty.class);
                    startActivity(bikeintent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("gdyy")){
                    //跳到编辑页面
                    Intent intent =new Intent(this,MyAppEditActivity.class);
                    startActivity(intent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("kb")){
                    //领卡绑定
                    Intent intent =new Intent(this,NewCardActivity.class);
                    startActivity(intent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("cxcz")){
                    //刷卡充值
                    Intent intent_o = new Intent(this, SwipingCardActivity.class);
                    Bundle b = new Bundle();
                    b.putString("userName", sp.getUsername());
                    // isLogin is true only when ISLOGIN equals 2.
                    b.putBoolean("isLogin", SqApplication.ISLOGIN==2 ? true : false);
                    // LoginActivity's class object goes in as a Serializable extra named
                    // "context".
                    b.putSerializable("context", LoginActivity.class);
                    intent_o.putExtras(b);
                    startActivity(intent_o);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("bdcz")){
                    Intent intent =new Intent(this,BDChargeActivity.class);
                    startActivity(intent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("dtm")||
                        appModuleDto.getAppCode().toLowerCase().equals("jtyk")){
                    //我的码包
                    Intent buscodeintent = new Intent(MyAppEditActivity.this, AllCodeActivity.class);
                    // The app code is passed on in its original case.
                    buscodeintent.putExtra("appCode",appModuleDto.getAppCode());
                    startActivity(buscodeintent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("fwwd")||
                        appModuleDto.getAppCode().toLowerCase().equals("wdcx")){
                    //网点查询
                    Intent netstationIntent = new Intent(this, NetLocationQueryActivity.class);
                    startActivity(netstationIntent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("gjcx")){
                    //公交查询
                    Intent onlineIntent=new Intent(this, OnlineBusSearchActivity.class);
                    startActivity(onlineIntent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("lszh")){
                    //绿色账户
                    if ("00".equals(sp.getGreenAccountStatus())){
                        Intent gaIntent=new Intent();
                        gaIntent.setClass(MyAppEditActivity.this,GreenAccountActiveActivity.class);
                        startActivity(gaIntent);
                    }else{
                        Intent greenIntent=new Intent();
                        sp.setUserAction("");
                        greenIntent.setClass(MyAppEditActivity.this,GreenAccountActivity.class);
                        startActivity(greenIntent);
                    }
                }else if(appModuleDto.getAppCode().toLowerCase().equals("sc")){
                    //商城
                    Intent shopIntent=new Intent(this, ShopActivity.class);
                    startActivity(shopIntent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("zx")){
                    //公告资讯
                    Intent billboardIntent=new Intent();
                    billboardIntent.setClass(this,BillboardActivity.class);
                    startActivity(billboardIntent);
                }else if(appModuleDto.getAppCode().toLowerCase().equals("tsg")){
                    //图书馆
                    Intent bookIntent = new Intent(this, OpenBookStoreActivity.class);
                    startActivity(bookIntent);
                }else if (appModuleDto.getAppCode().toLowerCase().equals("gs")){
                    Intent gsIntent = new Intent(this, GSCardActivity.class);
                    startActivity(gsIntent);
                }else if (appModuleDto.getAppCode().toLowerCase().equals("dzsb")){
                    // The same identity-status test as above blocks the electronic card until
                    // real-name registration.
                    if(sp.getIdentityStatus().equals("00") || sp.getIdentityStatus().equals("02")){
                        final CommomDialog2 commomDialog= new CommomDialog2(MyAppEditActivity.this, R.style.alertStyle, "您还未实名登记", new CommomDialog2.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                dialog.dismiss();
                                Intent toActiveIntent = new Intent();
                                sp.setUserAction("");
                                toActiveIntent.setClass(MyAppEditActivity.this, RealNameRegisterActivity.class);
                                startActivity(toActiveIntent);
                            }
                        });
                        commomDialog.setTitle("请实名登记");
                        commomDialog.show();
                        commomDialog.setRightButton("去实名登记");
                        commomDialog.setLeftButton("取消");
                    }else{
                        //判断该用户是否已经申请过电子社保卡
                        String actiontype = SharedPreferencesTools.getPreferenceValue(this, "actionType", 2);
                        if (!StringUtils2.isNull(actiontype) && ("001".equals(actiontype) || "006".equals(actiontype))) {
                            //申请过
                            startActivity(new Intent(MyAppEditActivity.this, ElectronicManagerActivity.class));
                        } else {
                            //没有申请过
                            startSdk();
                        }
                    }
                }
            }else if (appType.equals("Y")){
                // Opens the module's URL in the in-app web view, titled with the app name.
                Intent webIntent = NBSMKWebViewActivity.getOpenNBSMKPageBaseActivityIntent(this, appModuleDto.getAppName(), appModuleDto.getAppUrl());
                startActivity(webIntent);
            }

        }
    }

    /**
     * A non-cancelable notice whose two buttons both just close it.
     */
    public void xiaohuing(){
        final EnsureDialog ensureDialog = new EnsureDialog(this).builder();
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
        ensureDialog.setTitle("提示", Color.parseColor("#343434"))
                .setSubTitle("对不起，账户注销期间无法使用该功能", Color.parseColor("#343434"))
                .setCancelable(false).show();
    }

    /**
     * A non-cancelable real-name prompt. Confirm clears the user action and opens
     * RealNameRegisterActivity.
     */
    private void showActiveDialog_Exc(int i) {
        final EnsureDialog ensureDialog = new EnsureDialog(this).builder();

        ensureDialog.setPositiveButton("去实名登记", Color.parseColor("#FF6467"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
                Intent toActiveIntent = new Intent();
                sp.setUserAction("");
                toActiveIntent.setClass(MyAppEditActivity.this, RealNameRegisterActivity.class);
                startActivity(toActiveIntent);
            }
        });
        ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ensureDialog.dismiss();
            }
        });
        ensureDialog.setCancelVisble(false);

        ensureDialog.setTitle("请实名登记", Color.parseColor("#343434"))
                .setSubTitle("您还未实名登记", Color.parseColor("#343434"))
                .setCancelable(false).show();
    }

    /**
     * Type 1 shows the green-account prompt, type 2 the real-name prompt, and any other value the
     * login prompt. openApp passes 1 and 3. In the type 1 branch the EnsureDialog built first is
     * never shown.
     */
    public void showActivityDialog(int type) {
        final EnsureDialog ensureDialog = new EnsureDialog(this).builder();

        if (type == 1) {
            final CommomDialog2 commomDialog= new CommomDialog2(MyAppEditActivity.this, R.style.alertStyle, "您未激活绿色账户", new CommomDialog2.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    dialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(MyAppEditActivity.this, GreenAccountActivity.class);
                    startActivity(toActiveIntent);
                }
            });
            commomDialog.setTitle("激活绿色账户");
            commomDialog.show();
            commomDialog.setRightButton("去激活");
            commomDialog.setLeftButton("取消");
        }else if (type == 2) {
            ensureDialog.setPositiveButton("去实名登记", Color.parseColor("#FF6467"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent toActiveIntent = new Intent();
                    sp.setUserAction("");
                    toActiveIntent.setClass(MyAppEditActivity.this, RealNameRegisterActivity.class);
                    startActivity(toActiveIntent);
                }
            });
            ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            });

            ensureDialog.setTitle("请实名登记", Color.parseColor("#343434"))
                    .setSubTitle("您还未实名登记", Color.parseColor("#343434"))
                    .setCancelable(false).show();
        } else {
            ensureDialog.setPositiveButton("去登录", Color.parseColor("#FF6467"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                    Intent intent = new Intent(MyAppEditActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            });
            ensureDialog.setNegativeButton("取消", Color.parseColor("#CACACA"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ensureDialog.dismiss();
                }
            });
            ensureDialog.setTitle("请登录", Color.parseColor("#343434"))
                    .setSubTitle("您还未登录", Color.parseColor("#343434"))
                    .setCancelable(false).show();
        }
    }


    /**
     * Filled from the GETSIGN reply's body field and passed to the SDK.
     */
    String signNo="";
    /**
     * Request codes that tell the replies to requestResultHandler apart.
     */
    private  static int  GETSIGN=1;
    private  static int  SENDRECORD=3;
    /**
     * Shows progress and requests a sign for the user's id number and real name; the reply
     * continues in requestResultHandler.
     */
    public void startSdk()
    {
        showProgress(true);//显示加载动画
        ElectronicRequestWay.getSign(sp.getIdnum(),sp.getRealname(),"浙江宁波", MyAppEditActivity.this,GETSIGN,requestResultHandler);
    }

    /**
     * Each reply body is parsed as JSON, but only GETSIGN acts: it stores the body field, then
     * starts the SDK on the UI thread. SENDRECORD replies are parsed and not used. Parse errors
     * are printed only.
     */
    RequestResultHandler requestResultHandler=new RequestResultHandler()
    {
        @Override
        public void handleResultMessage(RequestResult requestResult)
        {
            try { String bodyString=requestResult.responseBody.string();
                JSONObject responseJSONObject=new JSONObject(bodyString);
                if (requestResult.what==GETSIGN)
                {
                    signNo=responseJSONObject.getString("body");
                    MyAppEditActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startSdk(sp.getIdnum(),sp.getRealname(),signNo);
                        }
                    });

                }

            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        @Override
        public void handleException(RequestResultException e)
        {
            // A failed request only hides the progress shown by startSdk(), on the UI thread.
            MyAppEditActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                }
            });
        }
    };


    /**
     * Hands the id number, name, sign and ZjBiap's main URL to ZjEsscSDK. The SDK's onLoading
     * drives the progress display, and its result goes to handleAction.
     */
    private void startSdk(String idcard, String name, String sign) {
        ZjEsscSDK.startSdk(this, idcard, name, ZjBiap.getInstance()
                .getMainUrl(), sign, new SdkCallBack() {
            @Override
            public void onLoading(boolean show) {
                showProgress(show);
            }

            @Override
            public void onResult(String data) {
                handleAction(data);

            }

            @Override
            public void onError(String code, ZjEsscException e) {
            }
        });
    }

    /**
     * Reports actionType 001, 002 and 003 to the server with SENDRECORD. Stores signNo and
     * actionType in preferences for 001, 003 and 006, which openApp reads for dzsb. Example: 002
     * is reported but not stored, 006 is stored but not reported, and 001 is both. A missing
     * signNo throws before either value is written.
     */
    private void handleAction(String data) {
        LogUtils.i("签发回调" + data);
        try {
            JSONObject jo = new JSONObject(data);
            if (jo.has("actionType")) {
                if ("002".equals(jo.getString("actionType"))
                        || "001".equals(jo.getString("actionType"))
                        || "003".equals(jo.getString("actionType"))) {
                    ElectronicRequestWay.sendCardRecord(sp.getUserId(),jo.getString("actionType"),jo.toString(),this,SENDRECORD,requestResultHandler);
                }
            }

            if (jo.has("actionType")) {
                if ("003".equals(jo.getString("actionType"))) {
                    SharedPreferencesTools.setPreferenceValue(this, "signNo", jo.getString("signNo"), 2);
                    SharedPreferencesTools.setPreferenceValue(this, "actionType", jo.getString("actionType"), 2);
                } else if ("001".equals(jo.getString("actionType"))) {
                    SharedPreferencesTools.setPreferenceValue(this, "signNo", jo.getString("signNo"), 2);
                    SharedPreferencesTools.setPreferenceValue(this, "actionType", jo.getString("actionType"), 2);
                }else if ("006".equals(jo.getString("actionType"))) {
                    SharedPreferencesTools.setPreferenceValue(this, "signNo", jo.getString("signNo"), 2);
                    SharedPreferencesTools.setPreferenceValue(this, "actionType", jo.getString("actionType"), 2);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows loading and queries face-bus status with today's stored token. For retcode 9000 it
     * opens the face-bus main screen with the face image. For 9781, and for 9782 with openstatus
     * "1", it asks the server via operation.FaceBusStatus; that reply arrives in mHandler's
     * FACEBUSSTATUS case, which reads retcode and openstatus. For 9782 with openstatus "2" it
     * shows retmsg. mHandler is passed along, and it has cases for FaceBusUtil's TOKENNONORWRONG
     * and JTYKSDKWORONG codes.
     */
    public void FaceBusStatus(){
        rotateImageLoadingDialog.show();
        // Same date-based key that the BUSCODE_REGISTER_TOKEN case writes.
        String buscode_token=SharedPreferencesTools.getPreferenceValue(this, Utils.getCurrentDate(),2);
        faceBusUtil.FaceBusOpenStatus(buscode_token, new FaceBusUtil.OnSuccess() {
            @Override
            public void onSuccess(String json) {
                try {
                    JSONObject statusJson = new JSONObject(json);
                    // Kept in the field so the FACEBUSSTATUS case can pick the next screen after
                    // the server reply.
                    retcode = statusJson.getString("retcode");
                    String retmsg = statusJson.getString("retmsg");
                    if ("9000".equals(retcode)) {
                        rotateImageLoadingDialog.hidde();
                        Intent intent = new Intent(MyAppEditActivity.this, FaceBusMainActivity.class);
                        String faceraw = statusJson.getString("faceraw");
                        intent.putExtra("FaceBusImage_base64", faceraw);
                        startActivity(intent);
                    } else if ("9781".equals(retcode)) {//未开通
                        operation.FaceBusStatus(sp.getUsername());
                    } else if ("9782".equals(retcode)) {//已开通
                        rotateImageLoadingDialog.hidde();
                        // Kept for the FACEBUSSTATUS case, which passes it to
                        // FaceBusManagerActivity.
                        openstatus = statusJson.getString("openstatus");
                        if ("1".equals(openstatus)) {
                            operation.FaceBusStatus(sp.getUsername());
                        } else if ("2".equals(openstatus)) {
                            // Uses the app's own Toast class with a duration of 5000.
                            cn.com.ralvivan.base.utils.Toast.makeText(MyAppEditActivity.this, retmsg, 5000).show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    rotateImageLoadingDialog.hidde();
                }
            }
        }, new FaceBusUtil.OnFail() {
            @Override
            public void onFail(final String reason) {
                // Called on the request's own thread, so the dialog and toast go to the UI thread.
                MyAppEditActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rotateImageLoadingDialog.hidde();
                        Toast.makeText(MyAppEditActivity.this, reason, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        },mHandler);
    }

    /**
     * Written by the FaceBusStatus callback and read by mHandler's FACEBUSSTATUS case.
     */
    String openstatus;
    private String retcode;
    private FaceBusUtil faceBusUtil;
    /**
     * True until the first token reply arrives, so the token fetched at startup does not start a
     * status check.
     */
    private  boolean firstcoming=true;
}
