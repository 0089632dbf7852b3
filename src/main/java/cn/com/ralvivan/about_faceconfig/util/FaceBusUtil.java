/*
 * Sends face-payment requests through IncreatorApply. Each public method builds a JSON object from
 * the signed-in user's UserSp profile plus fixed codes, hands it to the library, and sorts the
 * callback by retcode. Success codes go to the caller's OnSuccess with the raw response. Retcode
 * 9700 is posted to the caller's Handler as TOKENNONORWRONG, and every other code as
 * JTYKSDKWORONG. A library failure goes to OnFail.
 */
package cn.com.ralvivan.about_faceconfig.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.com.ralvivan.nfc_recharge.utils.Utils;
import cn.com.ralvivan.usercenter.utils.SharedPreferencesTools;
import cn.com.ralvivan.usercenter.utils.UserSp;

import com.branenex.ningbo.IncreatorApply;
import com.branenex.ningbo.IncreatorCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceBusUtil {
    public static final int TOKENNONORWRONG = 409;//没有token或者token失效
    public static final int JTYKSDKWORONG = 665;//集团初始化失败
    public Context mContext;
    public UserSp sp;
    public String buscode_token;
    IncreatorApply increatorApply;

    public FaceBusUtil(Context context) {
        mContext = context;
        increatorApply = new IncreatorApply(context);
        sp = new UserSp(context);
        // The preference key is whatever Utils.getCurrentDate() returns at construction; the token
        // is read only here, so a token saved later is not seen by this instance.
        buscode_token = SharedPreferencesTools.getPreferenceValue(context, Utils.getCurrentDate(), 2);
    }

    public interface OnSuccess{
        void onSuccess(String result);
    }
    public interface OnFail{
        void onFail(String result);
    }
    /**
     * facerow is sent under the key faceraw. mHandler must be non-null whenever a reply carries a
     * non-success code.
     */
    public void FaceBusCommit(String facephoto,String facerow,String openmode,final OnSuccess onSuccess,final  OnFail onFail,final Handler mHandler){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("msisdn",sp.getUsername());
            jsonObject.put("userid",sp.getUserId());
            jsonObject.put("bizid","31750006");
            jsonObject.put("token",buscode_token);
            jsonObject.put("acctype","Y");//监管账户
            jsonObject.put("certtype","01");//证件类型
            jsonObject.put("certno",sp.getIdnum());
            jsonObject.put("name",sp.getRealname());
            jsonObject.put("facephoto",facephoto);
            jsonObject.put("faceraw",facerow);
            jsonObject.put("stafftype","00");//开通公交
            jsonObject.put("openmode",openmode);
            increatorApply.increatorApplyFaceVirtualCard(jsonObject, new IncreatorCallback() {
                @Override
                public void Scuess(String s) {
                    try {
                        JSONObject jsonObject1=new JSONObject(s);
                        // getString throws if either key is missing, so a reply lacking retmsg
                        // lands in the catch below even when retcode is 9000, and no callback or
                        // message follows.
                        String retcode=jsonObject1.getString("retcode");
                        String retmsg=jsonObject1.getString("retmsg");
                        if("9000".equals(retcode)){
                            onSuccess.onSuccess(s);
                        }else if("9700".equals(retcode)){
                            Message message=new Message();
                            message.what=TOKENNONORWRONG;
                            mHandler.sendMessage(message);
                        }else{
                            Message message=new Message();
                            message.what= JTYKSDKWORONG;
                            // The reply's message rides in obj for the Handler to use; the 9700
                            // message above carries none.
                            message.obj=retmsg;
                            mHandler.sendMessage(message);
                        }
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void Failure(String s) {
                    onFail.onFail(s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Unlike FaceBusCommit, the token comes from the caller instead of the field.
     */
    public void FaceBusOpenStatus(String buscode_token1,final OnSuccess onSuccess,final  OnFail onFail,final Handler mHandler){
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("msisdn",sp.getUsername());
            jsonObject.put("userid",sp.getUserId());
            jsonObject.put("bizid","31750006");
            jsonObject.put("token",buscode_token1);
            jsonObject.put("acctype","Y");//监管账户
            jsonObject.put("certtype","01");//证件类型
            jsonObject.put("certno",sp.getIdnum());
            jsonObject.put("name",sp.getRealname());
            increatorApply.increatorQueryFaceData(jsonObject, new IncreatorCallback() {
                @Override
                public void Scuess(String s) {
                    try {
                        JSONObject jsonObject1=new JSONObject(s);
                        String retcode=jsonObject1.getString("retcode");
                        String retmsg=jsonObject1.getString("retmsg");
                        // Three codes count as success, so OnSuccess must read retcode from the
                        // raw reply to tell them apart; for example, a 9781 reply reaches
                        // onSuccess just as 9000 does.
                        if("9000".equals(retcode)||"9781".equals(retcode)||
                                "9782".equals(retcode)){
                            onSuccess.onSuccess(s);
                        }else if("9700".equals(retcode)){
                            Message message=new Message();
                            message.what=TOKENNONORWRONG;
                            mHandler.sendMessage(message);
                        }else{
                            Message message=new Message();
                            message.what= JTYKSDKWORONG;
                            message.obj=retmsg;
                            mHandler.sendMessage(message);
                        }
                    }  catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void Failure(String s) {
                    onFail.onFail(s);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
