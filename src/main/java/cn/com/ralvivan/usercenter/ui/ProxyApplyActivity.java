/*
 * Runs the proxy application screen: on creation it asks UserHttpManager for the user's existing
 * application, and every server reply comes back as a Message to mHandler. A null reply means no
 * application exists, so initView builds an editable form whose district and street spinners are
 * filled from a JSON asset. Otherwise showApplyInfo shows the saved application read-only, with an
 * approved or rejected status stamp. Front and back ID photos are taken with the camera into one
 * temp file, scaled and Base64-encoded before submission. A successful submit triggers a new
 * query, so the screen switches to the read-only view.
 */
package cn.com.ralvivan.usercenter.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.ui.BaseActivity;
import cn.com.ralvivan.base.ui.SqApplication;
import cn.com.ralvivan.base.utils.BitmapToBase64Util;
import cn.com.ralvivan.base.utils.BitmapUtil;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.bean.ProxyApplyInfo;
import cn.com.ralvivan.usercenter.biz.UserHttpManager;
import cn.com.ralvivan.usercenter.constant.RequestConstant;
import cn.com.ralvivan.usercenter.utils.ImageLoaderUtils;
import cn.com.ralvivan.usercenter.utils.UserSp;
import cn.com.ralvivan.weixin.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProxyApplyActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Request codes for the camera intent; onActivityResult uses them to tell whether the shared
     * temp photo belongs to the front (TAKE_PHOTO1) or back (TAKE_PHOTO2) image view.
     */
    public static final int  TAKE_PHOTO1=111;
    public static final int  TAKE_PHOTO2=222;
    @BindView(R.id.bt_confirm)
    Button confirmBtn;
    @BindView(R.id.msgTxt)
    TextView msgTxt;
    @BindView(R.id.phoneTv)
    TextView phoneTv;
    @BindView(R.id.phoneEdt)
    EditText phoneEdt;
    @BindView(R.id.realNameTv)
    TextView realNameTv;
    @BindView(R.id.realNameEdt)
    EditText realNameEdt;
    @BindView(R.id.idcardTv)
    TextView idcardTv;
    @BindView(R.id.idcardEdt)
    EditText idcardEdt;
    @BindView(R.id.addressTv)
    TextView addressTv;
    @BindView(R.id.cityTv)
    TextView cityTv;
    @BindView(R.id.address2Edt)
    EditText address2Edt;
    @BindView(R.id.address2Tv)
    TextView address2Tv;
    @BindView(R.id.address2)
    AutoLinearLayout address2;
    @BindView(R.id.idcardPositive)
    ImageView idcardPositive;
    @BindView(R.id.idcardNegative)
    ImageView idcardNegative;
    @BindView(R.id.inviteProxyEdt)
    EditText inviteProxyEdt;
    @BindView(R.id.status_lay)
    ImageView statusLay;
    @BindView(R.id.manageTxt)
    TextView manageTv;
    @BindView(R.id.checkImg)
    CheckBox checkImg;
    @BindView(R.id.s_district)
    Spinner districtSpinner;
    @BindView(R.id.s_street)
    Spinner streetSpinner;
    @BindView(R.id.checkLay)
    AutoLinearLayout checkLay;
    @BindView(R.id.mainLay)
    AutoLinearLayout mainLay;

    /**
     * Created lazily by whichever of query or submit runs first, then reused with a new message;
     * mHandler dismisses it on every reply it handles.
     */
    private ProgressDialog progressDialog;
    private UserHttpManager manager;
    private ProxyApplyInfo proxyApplyInfo;
    /**
     * Set to 0 when the query returns no application and 1 when it returns one.
     */
    private int status;
    private UserSp sp;
    private ImageLoaderUtils util;


    /**
     * Parsed from assets/address.txt: key "c" maps a city name to its array of districts, key "a"
     * maps a "city-district" key to its array of streets.
     */
    private JSONObject cityJson;
    private ArrayAdapter<String> districtAdapter;
    private ArrayAdapter<String> streetAdapter;
    /**
     * Holds the "city-district" key used to look up streets; onNothingSelected sets it to "" so
     * the confirm check can reject it.
     */
    private String selectedDistrict;
    private String selectedStreet;

    /**
     * Points to the photo directory at first; takePhoto reassigns it to the temp JPEG inside that
     * directory.
     */
    private File photo_file;
    private String photoPath;
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ralvivan";
    /**
     * Base64 of the scaled front and back photos, null until a capture succeeds, and passed to the
     * submit call as they are.
     */
    private String photo1=null;
    private String photo2=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proxy_apply);

        findViewById(R.id.iv_back).setOnClickListener(this);
        photo_file=new File(path);
        // Views must be bound here, before queryApplyInfo, because the handler reply calls
        // initView or showApplyInfo, which touch the bound views.
        ButterKnife.bind(this);

        // The manager reports query, submit and error results by sending messages to mHandler, so
        // it must be given the handler before any request is made.
        manager=new UserHttpManager(this,mHandler);
        sp=new UserSp(this);

        queryApplyInfo();

    }

    /**
     * Fills the read-only identity fields, loads the address data and rebuilds the district
     * spinner, then switches the layout to the editable form; used both when no application exists
     * and when a rejected user chooses to reapply.
     */
    private void initView(){

        realNameEdt.setText(sp.getRealname());
        // A null key listener blocks typing while setTextIsSelectable still lets the user select
        // and copy the text.
        realNameEdt.setKeyListener(null);
        realNameEdt.setTextIsSelectable(true);

        String idNum= SqApplication.idNum;
        // Masks the middle of the ID number and needs at least 18 characters; for example
        // "123456789012345678" keeps indexes 0–2 and 14–17 and becomes "123***********5678".
        if(idNum!=null&&!idNum.equals("")){
            idNum=idNum.substring(0,3)+"***********"+idNum.substring(14,18);
        }

        idcardEdt.setText(idNum);
        idcardEdt.setKeyListener(null);
        idcardEdt.setTextIsSelectable(true);

        phoneEdt.setText(sp.getUsername());
        phoneEdt.setKeyListener(null);
        phoneEdt.setTextIsSelectable(true);

        // Must run before the lookup below; if the asset cannot be read, cityJson is never
        // assigned and the lookup fails.
        loadingCityData();

        JSONArray districtJson=cityJson .getJSONObject("c").getJSONArray("宁波市");
        String[] districts=new String[districtJson.size()];
        // toArray fills the presized array with the district names, which are used directly as the
        // spinner labels.
        districts=districtJson.toArray(districts);

        //加载到adapter
        districtAdapter = new ArrayAdapter<String>(this, R.layout.spinner_text_item, districts);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        districtSpinner.setAdapter(districtAdapter);
        // Each district choice builds its street key, looks up that district's streets and gives
        // the street spinner a new adapter and listener, which also resets the street selection.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                //取选择的值
                String districtName= (String) districtSpinner.getSelectedItem();
                // The key must match the keys under "a" exactly, for example "宁波市-" plus the
                // district name; it is also the source of the city and district parts of the
                // submitted address.
                selectedDistrict = "宁波市-"+districtName;

                JSONObject districtJson=cityJson.getJSONObject("a");
                JSONArray streetJson=districtJson.getJSONArray(selectedDistrict);
                String[] streets=new String[streetJson.size()];
                streets=streetJson.toArray(streets);

                streetAdapter  = new ArrayAdapter<String>(ProxyApplyActivity.this, R.layout.spinner_text_item, streets);
                streetAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                streetSpinner.setAdapter(streetAdapter);
                streetSpinner.setOnItemSelectedListener(new StreetSelectedListener());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                selectedDistrict="";
            }
        });



        // Shows the spinners, detail field, agreement row and confirm button and hides the status
        // stamp and summary text, undoing what showApplyInfo hides.
        districtSpinner.setVisibility(View.VISIBLE);
        streetSpinner.setVisibility(View.VISIBLE);
        address2Edt.setText("");
        checkLay.setVisibility(View.VISIBLE);
        confirmBtn.setVisibility(View.VISIBLE);
        statusLay.setVisibility(View.GONE);
        manageTv.setVisibility(View.GONE);
        addressTv.setVisibility(View.GONE);
        address2.setVisibility(View.VISIBLE);
        address2Tv.setVisibility(View.GONE);
        address2Edt.setVisibility(View.VISIBLE);
        msgTxt.setText("");
        cityTv.setVisibility(View.VISIBLE);
    }


    /**
     * Reads the whole asset line by line and joins the lines without newlines, which JSON parsing
     * does not need; on IOException the stack trace is printed and cityJson keeps its earlier
     * value.
     */
    private void loadingCityData(){
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(getAssets().open("address.txt"), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            cityJson = JSON.parseObject(builder.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return;
    }

    /**
     * Re-reads the street array for the current selectedDistrict and takes index i, relying on
     * that array being the same one that backs the street adapter set up in the district listener.
     */
    class StreetSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            JSONObject districtJson=cityJson.getJSONObject("a");
            JSONArray streetJson=districtJson.getJSONArray(selectedDistrict);
            selectedStreet  = streetJson.getString(i);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            selectedStreet="";
        }
    }

    /**
     * The camera writes its full-size image straight to path/temp.jpg through EXTRA_OUTPUT;
     * photoPath is kept so onActivityResult and a recreated activity can find it. Both photos use
     * the same file, which works only because each result is read as soon as it arrives.
     */
    private void takePhoto(int takePhoto){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!photo_file.exists()) {
            photo_file.mkdirs();
        }
        photo_file = new File(path,"/temp"+".jpg");
        photoPath = path + "/"+"temp"+".jpg";
        if(photo_file != null){//判断照片文件是否为空
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo_file));
            //调用相机Activity
            startActivityForResult(intent, takePhoto);
        }
    }

    /**
     * what 0 carries an error text in obj to show; PROXY_APPLY_SUBMIT means the submit succeeded
     * and starts a new query; PROXY_APPLY_QUERY carries either null or a ProxyApplyInfo.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    showResult("" + msg.obj);

                    break;

                case RequestConstant.PROXY_APPLY_SUBMIT://代理申请提交成功

                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }

                    ToastUtils.showToast(ProxyApplyActivity.this, "您的申请信息提交成功！", ToastUtils.LENGTH_SHORT);

                    // Querying again after a submit makes the reply go through the
                    // PROXY_APPLY_QUERY branch, which shows the new application read-only.
                    queryApplyInfo();

                    break;

                case RequestConstant.PROXY_APPLY_QUERY://代理申请查询

                    if(progressDialog!=null){
                        progressDialog.dismiss();
                    }

                    // The main layout is revealed only once the query has answered, so neither
                    // form is shown half built.
                    mainLay.setVisibility(View.VISIBLE);

                    if(msg.obj==null){//没申请过
                        status=0;
                        initView();
                    }else{//申请过
                        status=1;

                        proxyApplyInfo=(ProxyApplyInfo) msg.obj;
                        showApplyInfo(proxyApplyInfo);
                    }
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * State "01" shows the pass stamp and saves commission status "O"; "02" shows the no-pass
     * stamp and the manage link for reapplying; "00" and any other state leave the stamp as it
     * was. msg is never changed here, so msgTxt is always cleared.
     */
    private void showApplyInfo(ProxyApplyInfo info){

        String state=info.getApplyState();
        String msg="";
        if("00".equals(state)){

        }else if("01".equals(state)){

            manageTv.setVisibility(View.GONE);
            statusLay.setVisibility(View.VISIBLE);
            statusLay.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.status_pass,null));

            sp.setCommissionStatus("O");

        }else if("02".equals(state)){

            manageTv.setVisibility(View.VISIBLE);
            statusLay.setVisibility(View.VISIBLE);
            statusLay.setImageDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.status_nopass,null));
        }

        msgTxt.setText(msg);

        phoneEdt.setText(info.getPhoneNum());
        phoneEdt.setKeyListener(null);
        phoneEdt.setTextIsSelectable(true);

        realNameEdt.setText(info.getName());
        realNameEdt.setKeyListener(null);
        realNameEdt.setTextIsSelectable(true);

        idcardEdt.setText(info.getCardNum());
        idcardEdt.setKeyListener(null);
        idcardEdt.setTextIsSelectable(true);

        // The address is stored as "city,district,street,detail", the same form the confirm
        // handler builds; fewer than four parts shows an error and returns before the form is
        // hidden, and any parts after the fourth are not shown.
        String[] address=info.getAddress().split(",");
        if(address.length<4){
            showResult("数据有错误");

            return;
        }

        addressTv.setText(address[0]+address[1]+address[2]+address[3]);
        addressTv.setVisibility(View.VISIBLE);

        address2.setVisibility(View.GONE);
        districtSpinner.setVisibility(View.GONE);
        streetSpinner.setVisibility(View.GONE);
        address2Edt.setVisibility(View.GONE);
        cityTv.setVisibility(View.GONE);
        confirmBtn.setVisibility(View.GONE);
        // Shown only for a rejected application ("02"); approved and pending ones keep it hidden.
        manageTv.setVisibility("02".equals(state)?View.VISIBLE:View.GONE);
        // Raises the status stamp above its siblings so it is drawn on top of the overlapping
        // content.
        statusLay.bringToFront();

        checkLay.setVisibility(View.GONE);

    }


    /**
     * Reuses the shared dialog and resets its message each time, because a submit may have changed
     * it to the processing text.
     */
    private void queryApplyInfo(){
        if(progressDialog==null){
            progressDialog=new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在查询...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }else {
            progressDialog.setMessage("正在查询...");
            progressDialog.show();
        }

        manager.queryProxyApplyInfo(sp.getUsername());
    }

    @Override
    @OnClick({R.id.idcardNegative, R.id.protocolTxt, R.id.bt_confirm, R.id.iv_back, R.id.idcardPositive, R.id.manageTxt})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.bt_confirm:
                // Checks run in order (district, street, detail text, agreement) and each failure
                // shows one message and stops before the dialog or the request.
                if("".equals(selectedDistrict)){
                    showResult("请选择县市区");
                    break;
                }else if("".equals(selectedStreet)){
                    showResult("请选择街道");
                    break;
                }else if(address2Edt.getText().toString().equals("")){
                    showResult("请输入详细地址");
                    break;
                }else if(!checkImg.isChecked()){
                    showResult("请先阅读并同意条款");
                    break;
                }

                // Turns the district key's dash into a comma, so district "宁波市-A", street "B" and
                // detail "C" give "宁波市,A,B,C", which showApplyInfo can split back into four parts.
                String address =  selectedDistrict.replaceAll("-",",") + ","+selectedStreet+","+address2Edt.getText().toString();

                //上传
                if(progressDialog==null){
                    progressDialog=new ProgressDialog(this);
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    progressDialog.setMessage("正在处理...");
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                }else {
                    progressDialog.setMessage("正在处理...");
                    progressDialog.show();
                }

                // The invite code is optional; when the field is empty an empty string is sent.
                String inviteProxyEdt_Value = "";
                if(!StringUtils2.isNull(inviteProxyEdt.getText())){
                    inviteProxyEdt_Value = inviteProxyEdt.getText().toString();
                }
                manager.proxyApplySubmit(phoneEdt.getText().toString(),address, photo1, photo2, inviteProxyEdt_Value);
                break;

            case R.id.idcardNegative:
                takePhoto(TAKE_PHOTO2);
                break;

            case R.id.idcardPositive:
                takePhoto(TAKE_PHOTO1);
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.manageTxt:
                // Reapplying after a rejection rebuilds the editable form, with the identity
                // fields taken from local storage rather than the saved application.
                initView();
                break;

            case R.id.protocolTxt:
                showOpenDialog();
                break;

            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap;
        if (resultCode == RESULT_OK) {//是否选择，没选择就不会继续
            if (requestCode == TAKE_PHOTO1) {
                bitmap = BitmapUtil.getSmallBitmap(photoPath);
                idcardPositive.setImageBitmap(bitmap);
                photo1 = BitmapToBase64Util.bitmapToBase64(bitmap);
            } else if (requestCode == TAKE_PHOTO2) {
                bitmap = BitmapUtil.getSmallBitmap(photoPath);
                idcardNegative.setImageBitmap(bitmap);
                photo2 = BitmapToBase64Util.bitmapToBase64(bitmap);
            }
        }
    }


        /**
         * The custom layout is set on the window after show(), once the AlertDialog has set up its
         * own content, so it is not replaced. The page shows the terms from a bundled HTML asset.
         */
        private void showOpenDialog() {
            AlertDialog.Builder builder=new AlertDialog.Builder(this);
            final AlertDialog dialog=builder.create();
            dialog.show();
            View view= LayoutInflater.from(this).inflate(R.layout.opendialog,null);
            Window window=dialog.getWindow();
            window.setContentView(view);

            WebView webView=(WebView) view.findViewById(R.id.webView);
            webView.loadUrl("file:///android_asset/proxyApply.html");

            TextView cancelTv=(TextView) view.findViewById(R.id.cancelTxt) ;
            TextView registerTv=(TextView) view.findViewById(R.id.registerTxt) ;
            TextView tv_title=(TextView) view.findViewById(R.id.tv_title) ;
            tv_title.setText("市民卡服务条款");

            // Cancelling unchecks the agreement box and agreeing checks it, so the box always
            // reflects the user's last choice in this dialog.
            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    checkImg.setChecked(false);
                }
            });

            registerTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                    checkImg.setChecked(true);
                }
            });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The camera app can cause this activity to be recreated; saving photoPath lets
        // onActivityResult still find the temp image.
        outState.putString("photoPath", photoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the path only when the field is empty, so a path already set in this instance
        // is kept.
        if (TextUtils.isEmpty(photoPath)) {
            photoPath = savedInstanceState.getString("photoPath");
        }
    }
}
