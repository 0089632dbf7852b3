/*
 * Lets the user request an electronic social-security proof by picking an insured area and an
 * insurance type, entering a month and a picture verification code, then opening the link the
 * server returns. onCreate builds two fixed tables in which each entry pairs a display name with a
 * code; the name goes into a picker list and the chosen code into the view's tag, which is what
 * gets sent. onResume and a tap on the code image fetch a new image under a fresh random key, and
 * the submission sends that same key back with the typed code. Both network calls share one
 * handler that tells them apart by request code and posts view changes with runOnUiThread.
 */
package dorrolia.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvivan.R;
import cn.com.ralvivan.base.utils.BitmapToBase64Util;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.network.ElectronicRequestWay;
import cn.com.ralvivan.network.RequestResult;
import cn.com.ralvivan.network.RequestResultException;
import cn.com.ralvivan.network.RequestResultHandler;
import cn.com.ralvivan.usercenter.constant.Constants;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import dorrolia.base.BaseActivity;
import dorrolia.entity.ElectronicAreaObj;
import dorrolia.entity.ElectronicSoildTypeObj;
import dorrolia.pickerview.builder.OptionsPickerBuilder;
import dorrolia.pickerview.contrarywind.listener.OnOptionsSelectListener;
import dorrolia.pickerview.view.OptionsPickerView;

/**
 * 电子打印单
 * */
public class ElectronicPrintlnActivity extends BaseActivity {

    @BindView(R.id.tv_cbd)
    TextView tv_cbd;
    @BindView(R.id.et_printlnmonth)
    EditText et_printlnmonth;
    @BindView(R.id.tv_typesoild)
    TextView tv_typesoild;
    @BindView(R.id.img_yzm)
    ImageView img_yzm;
    @BindView(R.id.et_picverification)
    EditText et_picverification;
    @BindView(R.id.img_settingdefault)
    ImageView img_settingdefault;
    /**
     * Request code for a verification-image fetch; the handler compares requestResult.what with it
     * to choose the image branch.
     */
    private static int GETYZM=1;

    /**
     * Insured areas in picker order. The area picker's index is used directly on this list, so it
     * must keep the same order as list.
     */
    ArrayList<ElectronicAreaObj> ElectronicArealist=new ArrayList<>();
    /**
     * Insurance types, used the same way by index from the type picker, so their order must match
     * list2.
     */
    ArrayList<ElectronicSoildTypeObj> electronicSoildTypeObjs=new ArrayList<>();
    /**
     * Names shown by the area picker, filled from ElectronicArealist at the end of
     * initElectronicValue.
     */
    List<String> list=new ArrayList<>();
    /**
     * Names shown by the type picker; initElectronicCardValue adds them by hand, so their order
     * must match electronicSoildTypeObjs.
     */
    List<String> list2=new ArrayList<>();
    /**
     * Key of the current verification image, made by getRandom(10). It is replaced on every image
     * fetch and sent with the submission, so the typed code has to belong to the last image
     * fetched.
     */
    String random;
    /**
     * Whether the chosen area is saved as the default on submission. It starts false, so the saved
     * default is overwritten with an empty value unless the user turns the radio image on.
     */
    boolean settingdefauletClick;
    /**
     * Set true in onCreate and cleared after the first tap on the default toggle; every tap flips
     * settingdefauletClick whatever this flag holds.
     */
    boolean iffirst;
    /**
     * Request code for the download-link request, checked in the result branch and again in the
     * catch block.
     */
    private static int GETPRINTLE=2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electronicprint);
        //绑定控件
        ButterKnife.bind(this);
        // Default type code "1", which initElectronicCardValue pairs with the first type, so a
        // submission made without opening the type picker still has a code to send.
        tv_typesoild.setTag("1");
        iffirst=true;
        // Both tables must exist before any picker opens, since the pickers read list and list2
        // and index into the object lists.
        initElectronicValue();
        initElectronicCardValue();
        //初始化设置默认值
        String printlndeafultarea= SharedPreferencesTools.getPreferenceValue(ElectronicPrintlnActivity.this
                ,"deafultarea", Constants.TYPE_STRING);
        // A saved default has the form name:code, written by the submit branch, and its two halves
        // restore the area text and the tag that gotoNext sends. Example: a stored "杭州市:k" gives
        // text 杭州市 and tag k.
        if(!StringUtils2.isNull(printlndeafultarea)){
            String[] deafultarea=printlndeafultarea.split(":");
            tv_cbd.setText(deafultarea[0]);
            tv_cbd.setTag(deafultarea[1]);
        }

        // The listener acts only when the month field loses focus; gaining focus does nothing.
        et_printlnmonth.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(ElectronicPrintlnActivity.this
                            .INPUT_METHOD_SERVICE);
                    if (mInputMethodManager != null) {
                        // The keyboard is hidden when this field loses focus.
                        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });

        // Same keyboard handling for the verification-code field.
        et_picverification.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(ElectronicPrintlnActivity.this
                            .INPUT_METHOD_SERVICE);
                    if (mInputMethodManager != null) {
                        mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new image is fetched on every resume, so returning from the app opened after a
        // successful request shows a new code, and random is replaced to match it.
        random= ElectronicRequestWay.getRandom(10);
        ElectronicRequestWay.getYZM(random,ElectronicPrintlnActivity.this,GETYZM,requestResultHandler);
    }

    @OnClick({R.id.app_left_textview,R.id.tv_next_btn,R.id.tv_typesoild,R.id.img_yzm,R.id.img_settingdefault,
            R.id.rl_choosesoildplace})
    public void onClick(View view) {
        // Dispatches the six views bound by @OnClick.
        switch (view.getId()) {
            case R.id.app_left_textview:
                this.finish();
                break;
            case R.id.tv_next_btn:
                // Fields are checked in the order area, month, code; only the first empty one is
                // reported, and the request goes out only when all three are filled. The type
                // needs no check because its tag is set in onCreate or by the type picker.
                if(StringUtils2.isNull(tv_cbd.getText())){
                    Toast.makeText(ElectronicPrintlnActivity.this,"请点击并选择参保地",Toast.LENGTH_SHORT).show();
                }else if(StringUtils2.isNull(et_printlnmonth.getText())){
                    Toast.makeText(ElectronicPrintlnActivity.this,"月份不能为空",Toast.LENGTH_SHORT).show();
                }else if(StringUtils2.isNull(et_picverification.getText())){
                    Toast.makeText(ElectronicPrintlnActivity.this,"请输入验证码",Toast.LENGTH_SHORT).show();
                }else{
                    // The default is saved or cleared before the request is sent, so it changes
                    // even if the request later fails.
                    if(settingdefauletClick){
                        SharedPreferencesTools.setPreferenceValue(ElectronicPrintlnActivity.this,"deafultarea",tv_cbd.getText().toString()+":"+tv_cbd.getTag().toString(),
                                Constants.TYPE_STRING);
                    }else{
                        SharedPreferencesTools.setPreferenceValue(ElectronicPrintlnActivity.this,"deafultarea","",
                                Constants.TYPE_STRING);
                    }
                    // This progress is hidden again on every outcome of the print request: the
                    // result branch, the catch block or handleException.
                    showProgress(true);
                    // The typed code is upper-cased before sending, so a code typed in lower case
                    // is sent in upper case.
                    gotoNext(tv_cbd.getTag().toString(),tv_typesoild.getTag().toString(),et_printlnmonth.getText().toString(),et_picverification.getText().toString().toUpperCase());
                }
                break;
            case R.id.tv_typesoild:
                showPickerView2();
                break;
            case R.id.img_yzm:
                // A tap asks for a new image under a new key; a code typed for the old image no
                // longer matches random.
                random= ElectronicRequestWay.getRandom(10);
                ElectronicRequestWay.getYZM(random,ElectronicPrintlnActivity.this,GETYZM,requestResultHandler);
                break;
            case R.id.img_settingdefault:
                if(iffirst){
                    settingdefauletClick=!settingdefauletClick;
                    if(settingdefauletClick){
                        img_settingdefault.setImageResource(R.drawable.icon_radio_on);
                    }else{
                        img_settingdefault.setImageResource(R.drawable.icon_radio_off);
                    }
                    iffirst=false;
                }else{
                    settingdefauletClick=!settingdefauletClick;
                    if(settingdefauletClick){
                        img_settingdefault.setImageResource(R.drawable.icon_radio_on);
                    }else{
                        img_settingdefault.setImageResource(R.drawable.icon_radio_off);
                    }
                }
                break;
            case R.id.rl_choosesoildplace:
                showPickerView();
                break;
        }
    }

    /**
     * Sends area code, type code, month, the current random key and the typed code; the answer
     * reaches requestResultHandler under GETPRINTLE.
     */
    public void gotoNext(final String areaak, String sjgb, String month,String code){
        ElectronicRequestWay.getDownloadURL(areaak,sjgb,month,random,code,ElectronicPrintlnActivity.this,GETPRINTLE,requestResultHandler);
    }


    //城市选择
    private void showPickerView() {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ElectronicPrintlnActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes ElectronicArealist because list was built from it in the same
                // order. Text and tag are set together, so the name shown and the code sent stay
                // matched; an exception is only printed and the previous choice remains.
                try {
                    tv_cbd.setText(ElectronicArealist.get(options1).getAreaName());
                    tv_cbd.setTag(ElectronicArealist.get(options1).getAreaAK());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#29A5F7"))
                .setContentTextSize(20)
                .build();
        // The picker has a single level, so the listener uses only options1.
        pvOptions.setPicker(list);//一级选择器
        pvOptions.show();
    }

    //参保险种选择
    private void showPickerView2() {
        //条件选择器初始化
        OptionsPickerView pvOptions = new OptionsPickerBuilder(ElectronicPrintlnActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes electronicSoildTypeObjs, which matches the order of list2; the
                // tag receives that type's code, "1" or "0".
                try {
                    tv_typesoild.setText(electronicSoildTypeObjs.get(options1).getCardtypename());
                    tv_typesoild.setTag(electronicSoildTypeObjs.get(options1).getCardValue());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        })
                .setTitleText("")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.parseColor("#999999"))
                .setSubmitColor(Color.parseColor("#29A5F7"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(list2);//一级选择器
        pvOptions.show();
    }

    RequestResultHandler requestResultHandler=new RequestResultHandler() {
        @Override
        public void handleResultMessage(RequestResult requestResult) {
            // One handler serves both requests. View work is posted with runOnUiThread. Any JSON
            // or read error is caught and printed; for the print request the progress is hidden
            // and a message is shown.
            try {
                // The body is read once as a string and parsed as a JSON object; a body that is
                // not JSON throws and goes to the catch block.
                String result= requestResult.responseBody.string();
                final JSONObject object=new JSONObject(result);
                if(requestResult.what==GETYZM){
                    // For the image request, "body" is passed to base64ToBitmap and the resulting
                    // bitmap is set on img_yzm on the UI thread.
                    final String signNo = object.getString("body");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Bitmap bitmap=BitmapToBase64Util.base64ToBitmap(signNo);
                            img_yzm.setImageBitmap(bitmap);
                        }
                    });
                }else if(requestResult.what==GETPRINTLE){
                    showProgress(false);
                    // A true success flag with a body that StringUtils2.isNull accepts opens that
                    // body as a URL; a true flag with a body it rejects shows the failure toast
                    // instead.
                    boolean success=object.getBoolean("success");
                    if(success){

                        final String url=object.getString("body");
                        if(!StringUtils2.isNull(url)){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent();
                                    // This string is the value of Intent.ACTION_VIEW, so the
                                    // system picks an app that can show the parsed URI.
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(url);
                                    intent.setData(content_url);
                                    startActivity(intent);
                                }
                            });
                        }else{
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ElectronicPrintlnActivity.this,"电子社保证明获取失败",Toast.LENGTH_SHORT).show();
                                }
                            });
                        }


                    }else{
                        // On failure the server's errMsg is shown as is. If errMsg is absent,
                        // getString throws and the exception is caught below, which shows a
                        // general failure message.
                        final String errMsg=object.getString("errMsg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ElectronicPrintlnActivity.this,errMsg,Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the print request gets feedback here; a failed image response leaves the
                // previous image in place.
                if(requestResult.what==GETPRINTLE){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showProgress(false);
                            Toast.makeText(ElectronicPrintlnActivity.this,"电子社保证明获取失败",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }

        // Runs for a failed request of either kind and always hides the progress and shows the
        // network message; example: a failed image fetch in onResume also shows that message.
        @Override
        public void handleException(RequestResultException exception) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgress(false);
                    Toast.makeText(ElectronicPrintlnActivity.this,"网络请求失败，请稍后重试",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };


    /**
     * Fills the area table with pairs of area key and display name, in the order the picker shows
     * them. An area added here also appears in the picker, since list is built from this table
     * below.
     */
    public void initElectronicValue(){
        ElectronicArealist.add(getElectronicValue("ZTA2LTgyYTktYzhiOGU2YmYzN2Zi","杭州市"));

        ElectronicArealist.add(getElectronicValue("ZDVhLWFlMGMtZTRmYTY2YWJlZDQ1","桐庐市"));

        ElectronicArealist.add(getElectronicValue("MGZiLTgzYzktMDYzZDhhMjRhYjY1","淳安市"));

        ElectronicArealist.add(getElectronicValue("YTg5LWFmZjYtNjM0YmYxNmQ1YjQy","建德市"));

        ElectronicArealist.add(getElectronicValue("NWZiLWExYTAtNmUyODNmNjgxMjkw","临安市"));

        ElectronicArealist.add(getElectronicValue("NGQ3LWE2ZDQtNjcwMzc3Mzg0YjA0","宁波市"));

        ElectronicArealist.add(getElectronicValue("NmJlLWEzMjgtMTE1OTEyYTQxMzJk","温州市"));

        ElectronicArealist.add(getElectronicValue("ZDEwLTk4YjEtNWViODNhYjMzOTFk","洞头市"));

        ElectronicArealist.add(getElectronicValue("MGE4LTk2OTktN2Q3ZGM3MmViMzVk","永嘉市"));

        ElectronicArealist.add(getElectronicValue("YWUxLWJlYTMtZTU1MGZhNDhlODc0","平阳市"));

        ElectronicArealist.add(getElectronicValue("MGRhLWE4YWUtYTQ1YTJiM2FiYjI3","苍南市"));

        ElectronicArealist.add(getElectronicValue("NjNlLTljNTEtYjVlODA0ZTU5NTZh","文成市"));

        ElectronicArealist.add(getElectronicValue("NjhjLTg2NjgtMmM2ZWNlZWY3NjFm","泰顺市"));

        ElectronicArealist.add(getElectronicValue("YmFjLTljMGMtNWViZmZlZTZhMmYx","瑞安市"));

        ElectronicArealist.add(getElectronicValue("ZDUyLWJhMDMtZGViOTZmYmViMWEy","乐清市"));

        ElectronicArealist.add(getElectronicValue("ZDJiLTk0NWMtMmNlYjYzYTJlODNm","嘉兴市"));

        ElectronicArealist.add(getElectronicValue("MWNkLTg5NTktZWQ4N2Y4ZWNhZjUw","嘉善市"));

        ElectronicArealist.add(getElectronicValue("ZWFlLWIyOGEtNWQ3NjQxNjYwNzJl","海盐市"));

        ElectronicArealist.add(getElectronicValue("ZGZmLWE5ZWQtYjY2MTM2MTE4NDgx","海宁市"));

        ElectronicArealist.add(getElectronicValue("YjFiLTg5NzUtNGM0MGFhYTA0ZDU1","平湖市"));

        ElectronicArealist.add(getElectronicValue("MDdmLThlY2UtNDY4MzE5MzllZTA4","桐乡市"));

        ElectronicArealist.add(getElectronicValue("NmU3LWJjOTMtMmQ5OWIzOWM2MTFk","湖州市"));

        ElectronicArealist.add(getElectronicValue("ZjE0LTkxMDQtMmZjYzgxNzQ3Njhi","绍兴市"));

        ElectronicArealist.add(getElectronicValue("MzBjLTkwODItNzI0MGUxMmE2N2Fi","柯桥市"));

        ElectronicArealist.add(getElectronicValue("NzdkLTkyYjMtNWI4ZWI5ZWI2MjQz","新昌市"));

        ElectronicArealist.add(getElectronicValue("MzUxLTkwZTUtMTlmZTc5YTE4ODgw","诸暨市"));

        ElectronicArealist.add(getElectronicValue("OGY3LWIzMmItNzI0N2JkMGU5ZGQw","上虞市"));

        ElectronicArealist.add(getElectronicValue("NzIxLWFkN2ItZWY5YThhODJiMDgz","嵊州市"));

        ElectronicArealist.add(getElectronicValue("MjYwLThhNGEtN2UwZTQ5NmZiNGNj","金华市"));

        ElectronicArealist.add(getElectronicValue("NjAxLWJkNWMtOWRlZTY0NDlhMmYz","武义市"));

        ElectronicArealist.add(getElectronicValue("MzJhLWI4MDItZTE3ODhjMmU2Y2Zk","浦江市"));

        ElectronicArealist.add(getElectronicValue("Mzc2LTkxNTktYTVhM2QzOTVlNWU4","磐安市"));

        ElectronicArealist.add(getElectronicValue("NjU5LTk5NTUtNDQyYWE0ZmJiMjAz","兰溪市"));

        ElectronicArealist.add(getElectronicValue("NDlhLTgwMzAtNjZiOTY1ZGNjMTdj","义乌市"));

        ElectronicArealist.add(getElectronicValue("ZDNmLWI4MDItZWE4NzJkN2M3OTg0","东阳市"));

        ElectronicArealist.add(getElectronicValue("MjFmLWE4YTMtOTJjZDUzMmU5YTM1","永康市"));

        ElectronicArealist.add(getElectronicValue("NjlhLWJlNDUtY2Y3M2NkNGJiNWU2","衢州市"));

        ElectronicArealist.add(getElectronicValue("YThkLThjYTYtZTA4ZGMxZjkxNTAy","舟山市"));

        ElectronicArealist.add(getElectronicValue("ZmUxLWJlYzktMDgxMmI2MGQ3NWI3","台州市"));

        ElectronicArealist.add(getElectronicValue("ODJlLWEyMzQtNDA2M2VkNzNkMTNj","玉环市"));

        ElectronicArealist.add(getElectronicValue("M2UyLTkxOWYtYmZkYmQ3Yjc4YTI5","三门市"));

        ElectronicArealist.add(getElectronicValue("MzdlLTliZWMtMmU2N2VlNTAwMTFm","天台市"));

        ElectronicArealist.add(getElectronicValue("YWY5LTlhMDMtOGE0MzlhYWY4Yjcw","仙居市"));

        ElectronicArealist.add(getElectronicValue("YjU1LWFiNWUtYTYwYzY5MjFjNjRk","温岭市"));

        ElectronicArealist.add(getElectronicValue("Yzc4LTkwOWYtNmI4ZTZmZDBjZGNl","临海市"));

        ElectronicArealist.add(getElectronicValue("NWU5LTkxNTUtNWE2MjNiOTkxNTI4","丽水市"));

        ElectronicArealist.add(getElectronicValue("YmJkLWIxODgtODEzM2ZlYmU0NzM2","省本级"));

        // list is built only after every add, so the two lists stay index-aligned: picker index 0
        // is 杭州市 and maps to the key of the first entry.
        for(int i=0;i<ElectronicArealist.size();i++){
            list.add(ElectronicArealist.get(i).getAreaName());
        }
    }


    /**
     * Builds the two insurance types, code "1" for the first and "0" for the second, in the order
     * the type picker shows them.
     */
    public void initElectronicCardValue(){
        ElectronicSoildTypeObj electronicSoildTypeObj=new ElectronicSoildTypeObj();
        electronicSoildTypeObj.setCardtypename("机关事业养老保险");
        electronicSoildTypeObj.setCardValue("1");
        ElectronicSoildTypeObj electronicSoildTypeObj2=new ElectronicSoildTypeObj();
        electronicSoildTypeObj2.setCardtypename("企业职工养老保险");
        electronicSoildTypeObj2.setCardValue("0");
        electronicSoildTypeObjs.add(electronicSoildTypeObj);
        electronicSoildTypeObjs.add(electronicSoildTypeObj2);

        // The display names are added separately from the objects, so they must be added in the
        // same order as the objects above.
        list2.add("机关事业养老保险");
        list2.add("企业职工养老保险");
    }




    /**
     * Builds one area entry from a key and a name; only initElectronicValue calls it.
     */
    public ElectronicAreaObj getElectronicValue(String AreaAk,String AreaName){
        ElectronicAreaObj oneareaobj=new ElectronicAreaObj();
        oneareaobj.setAreaAK(AreaAk);
        oneareaobj.setAreaName(AreaName);
        return oneareaobj;
    }
}
