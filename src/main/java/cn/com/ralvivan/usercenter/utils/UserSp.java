/*
 * Keeps many small user and app values in preferences through SharedPreferencesTools, using the
 * Context given to the constructor. Each getter and setter pair maps one fixed key string to a
 * value. Most values are passed through as text. Flags are stored as text in three styles: 1 or 0,
 * Y or N, and the true or false text that Boolean.parseBoolean reads back. Password and gesture
 * entries build their keys from a user name, so the same methods read different entries for
 * different users. The class caches nothing, so every getter reads again through the helper.
 */
package cn.com.ralvivan.usercenter.utils;

import android.content.Context;

import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.usercenter.constant.Constants;

import java.io.UnsupportedEncodingException;

/**
 * Every accessor is a thin wrapper. A getter and its setter must pass the same key string and the
 * same Constants type, or a value written by one is not found by the other.
 */
public class UserSp {

    /**
     * Set once at construction and passed to every SharedPreferencesTools call. It is the only
     * state the class holds.
     */
    private Context context;



    /**
     * There is no null check here. A null context is stored as given and first reaches the helper
     * on the first read or write.
     */
    public UserSp(Context context) {
        this.context = context;
    }

    /**
     * The user name stored here also prefixes the gesture keys further down, so changing it
     * switches which gesture entries those methods read and write.
     */
    public String getUsername() {
        return SharedPreferencesTools.getPreferenceValue(context, "userNameKey", Constants.TYPE_STRING);
    }

    /**
     * Overwrites the single userNameKey entry. Only one user name is held at a time, and per-user
     * keys follow whatever is written last.
     */
    public void setUsername(String username) {
        SharedPreferencesTools.setPreferenceValue(context, "userNameKey", username, Constants.TYPE_STRING);
    }

    public String getDeviceId() {
        return SharedPreferencesTools.getPreferenceValue(context, "deviceId", Constants.TYPE_STRING);
    }

    public void setDeviceId(String deviceId) {
        SharedPreferencesTools.setPreferenceValue(context, "deviceId", deviceId, Constants.TYPE_STRING);
    }

    public String getUserId() {
        return SharedPreferencesTools.getPreferenceValue(context, "userid", Constants.TYPE_STRING);
    }

    public void setUserId(String userId) {
        SharedPreferencesTools.setPreferenceValue(context, "userid", userId, Constants.TYPE_STRING);
    }

    /**
     * Shares the key submitbuscode with setSubmitCode further down. The bus card methods placed
     * between them use their own key, userbuscardnum.
     */
    public String getSubmitCode() {
        return SharedPreferencesTools.getPreferenceValue(context, "submitbuscode", Constants.TYPE_STRING);
    }

    public void setBusCard(String busCardNum) {
        SharedPreferencesTools.setPreferenceValue(context, "userbuscardnum", busCardNum, Constants.TYPE_STRING);
    }

    public String getBusCard() {
        return SharedPreferencesTools.getPreferenceValue(context, "userbuscardnum", Constants.TYPE_STRING);
    }

    public void setSubmitCode(String submitCode) {
        SharedPreferencesTools.setPreferenceValue(context, "submitbuscode", submitCode, Constants.TYPE_STRING);
    }

    public String getChangePhoneNum() {
        return SharedPreferencesTools.getPreferenceValue(context, "changephonenum", Constants.TYPE_STRING);
    }

    public void setChangePhoneNum(String changePhoneNum) {
        SharedPreferencesTools.setPreferenceValue(context, "changephonenum", changePhoneNum, Constants.TYPE_STRING);
    }


    public String getPayFromeC() {
        return SharedPreferencesTools.getPreferenceValue(context, "payFromeC", Constants.TYPE_STRING);
    }

    public void setPayFromeC(String payFromeC) {
        SharedPreferencesTools.setPreferenceValue(context, "payFromeC", payFromeC, Constants.TYPE_STRING);
    }

    /**
     * Decodes the flag written by setCreditOpenBike. Only the exact text 1 yields true, so null, 0
     * or any other text reads as false.
     */
    public boolean getCreditOpenBike() {
        String creditOpenBike = SharedPreferencesTools.getPreferenceValue(context, "creditOpenBike", Constants.TYPE_STRING);
        return "1".equals(creditOpenBike);
    }

    /**
     * Stores the flag as the text 1 or 0 under the string type, not as true or false. It must be
     * read with getCreditOpenBike, not with Boolean.parseBoolean like the flags near the end of
     * the class.
     */
    public void setCreditOpenBike(boolean creditOpenBike) {
        if (creditOpenBike) {
            SharedPreferencesTools.setPreferenceValue(context, "creditOpenBike", "1", Constants.TYPE_STRING);
        } else {
            SharedPreferencesTools.setPreferenceValue(context, "creditOpenBike", "0", Constants.TYPE_STRING);
        }
    }

    /**
     * The four health values use four independent keys: healthblack, healthyellow, healthred and
     * healthgreen. Each setter pairs only with the getter of the same colour below.
     */
    public void setHealthBlack(String healthblack) {
        SharedPreferencesTools.setPreferenceValue(context, "healthblack", healthblack, Constants.TYPE_STRING);
    }

    public void setHealthYellow(String healthyellow) {
        SharedPreferencesTools.setPreferenceValue(context, "healthyellow", healthyellow, Constants.TYPE_STRING);
    }

    public void setHealthRed(String healthred) {
        SharedPreferencesTools.setPreferenceValue(context, "healthred", healthred, Constants.TYPE_STRING);
    }

    public void setHealthGreen(String healthgreen) {
        SharedPreferencesTools.setPreferenceValue(context, "healthgreen", healthgreen, Constants.TYPE_STRING);
    }

    public String getHealthBlack() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthblack", Constants.TYPE_STRING);
    }

    public String getHealthYellow() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthyellow", Constants.TYPE_STRING);
    }

    public String getHealthRed() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthred", Constants.TYPE_STRING);
    }

    public String getHealthGreen() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthgreen", Constants.TYPE_STRING);
    }

    public String getColumn() {
        return SharedPreferencesTools.getPreferenceValue(context, "column", Constants.TYPE_STRING);
    }

    public void setColumn(String column) {
        SharedPreferencesTools.setPreferenceValue(context, "column", column, Constants.TYPE_STRING);
    }


    /**
     * Reads the marker written by setWXBindBoolean. It returns true whenever StringUtils2.isNull
     * does not report the stored text as null, so the text is not compared with WEIXIN.
     */
    public boolean getWXBindBoolean() {

        String WeiXinValue = SharedPreferencesTools.getPreferenceValue(context, "wxBindBoolean", Constants.TYPE_STRING);
        if (!StringUtils2.isNull(WeiXinValue)) {

            return true;
        } else {
            return false;

        }
    }

    /**
     * True stores the marker text WEIXIN and false stores an empty string, both under
     * wxBindBoolean.
     */
    public void setWXBindBoolean(boolean wxBindBoolean) {

        if (wxBindBoolean) {
            SharedPreferencesTools.setPreferenceValue(context, "wxBindBoolean", "WEIXIN", Constants.TYPE_STRING);

        } else {
            SharedPreferencesTools.setPreferenceValue(context, "wxBindBoolean", "", Constants.TYPE_STRING);
        }

    }

    /**
     * The keys column, column_new and column_new_third are three independent entries. Writing one
     * never changes the others.
     */
    public String getColumnNew() {
        return SharedPreferencesTools.getPreferenceValue(context, "column_new", Constants.TYPE_STRING);
    }

    public void setColumnNew(String column) {
        SharedPreferencesTools.setPreferenceValue(context, "column_new", column, Constants.TYPE_STRING);
    }

    public String getColumnNewTHIRD() {
        return SharedPreferencesTools.getPreferenceValue(context, "column_new_third", Constants.TYPE_STRING);
    }

    public void setColumnNewTHIRD(String column) {
        SharedPreferencesTools.setPreferenceValue(context, "column_new_third", column, Constants.TYPE_STRING);
    }

    /**
     * Only the exact text Y reads as true. N, null or any other text gives false.
     */
    public boolean IsRegisterInto() {
        return "Y".equals(SharedPreferencesTools.getPreferenceValue(context, "ISREGISTERINTO", Constants.TYPE_STRING));
    }

    /**
     * Writes Y or N as text under ISREGISTERINTO, the pair that IsRegisterInto compares against.
     */
    public void setIsRegisterInto(boolean isRegisterInto) {
        if (isRegisterInto) {
            SharedPreferencesTools.setPreferenceValue(context, "ISREGISTERINTO", "Y", Constants.TYPE_STRING);
        } else {
            SharedPreferencesTools.setPreferenceValue(context, "ISREGISTERINTO", "N", Constants.TYPE_STRING);
        }
    }


    public String getRefundSort() {
        return SharedPreferencesTools.getPreferenceValue(context, "refund_sort", Constants.TYPE_STRING);
    }

    public void setRefundSort(String refundSort) {
        SharedPreferencesTools.setPreferenceValue(context, "refund_sort", refundSort, Constants.TYPE_STRING);
    }

    /**
     * Pairs with setPayCodeSwitch further down through the key PayCodeSwitch. The text is returned
     * unchanged.
     */
    public String getPayCodeSwitch() {
        return SharedPreferencesTools.getPreferenceValue(context, "PayCodeSwitch", Constants.TYPE_STRING);
    }


    public void setRechargefrom(String rechargefrom) {
        SharedPreferencesTools.setPreferenceValue(context, "rechargefrom", rechargefrom, Constants.TYPE_STRING);
    }

    public String getRechargefrom() {
        return SharedPreferencesTools.getPreferenceValue(context, "rechargefrom", Constants.TYPE_STRING);
    }

    public void setPayCodeSwitch(String PayCodeSwitch) {
        SharedPreferencesTools.setPreferenceValue(context, "PayCodeSwitch", PayCodeSwitch, Constants.TYPE_STRING);
    }

    /**
     * The keys usertoken here and userToken in getUserToken differ only in case. As strings they
     * name two separate entries, so writing one leaves the other as it was.
     */
    public String getToken() {
        return SharedPreferencesTools.getPreferenceValue(context, "usertoken", Constants.TYPE_STRING);
    }

    public void setToken(String token) {
        SharedPreferencesTools.setPreferenceValue(context, "usertoken", token, Constants.TYPE_STRING);
    }


    /**
     * Limits and statuses in this class are stored and returned as text. Nothing here parses them
     * as numbers or checks their range.
     */
    public String getAccountLimit() {
        return SharedPreferencesTools.getPreferenceValue(context, "accountLimit", Constants.TYPE_STRING);
    }

    public void setAccountLimit(String accountLimit) {
        SharedPreferencesTools.setPreferenceValue(context, "accountLimit", accountLimit, Constants.TYPE_STRING);
    }


    public String getGreenRefundsLimit() {
        return SharedPreferencesTools.getPreferenceValue(context, "greenrefundsLimit", Constants.TYPE_STRING);
    }

    public void setGreenRefundsLimit(String greenRefundsLimit) {
        SharedPreferencesTools.setPreferenceValue(context, "greenrefundsLimit", greenRefundsLimit, Constants.TYPE_STRING);
    }


    public String getUserToken() {
        return SharedPreferencesTools.getPreferenceValue(context, "userToken", Constants.TYPE_STRING);
    }

    public void setUserToken(String userToken) {
        SharedPreferencesTools.setPreferenceValue(context, "userToken", userToken, Constants.TYPE_STRING);
    }

    /**
     * Reads the entry under the user name followed by Pwd, the same key that setPassword writes.
     * For the user name abc, that key is abcPwd. Returns whatever SecurityUtil.decodeString yields
     * for the stored text. The result starts as an empty string and stays that way when
     * decodeString throws UnsupportedEncodingException, which is only printed.
     */
    public String getPassword(String userName) {
        String decodedPassword = "";
        try {
            String preferenceValue = SharedPreferencesTools.getPreferenceValue(context, userName + "Pwd", Constants.TYPE_STRING);
            decodedPassword = SecurityUtil.decodeString(preferenceValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedPassword;
    }

    /**
     * Written as the text 1 or 0 under HASPWD. getHasPwd treats only the exact 1 as true.
     */
    public void setHasPwd(boolean hasPwd) {
        if (hasPwd) {
            SharedPreferencesTools.setPreferenceValue(context, "HASPWD", "1", Constants.TYPE_STRING);
        } else {
            SharedPreferencesTools.setPreferenceValue(context, "HASPWD", "0", Constants.TYPE_STRING);
        }
    }


    /**
     * Any text other than exactly 1, including null, gives false.
     */
    public boolean getHasPwd() {
        String haspwd = SharedPreferencesTools.getPreferenceValue(context, "HASPWD", Constants.TYPE_STRING);

        return "1".equals(haspwd);
    }


    /**
     * Stores the password under userName followed by Pwd, the key getPassword reads, so each user
     * name has its own entry. A null userName gives the key nullPwd through string concatenation.
     * A null password throws NullPointerException from getBytes, which the catch does not cover.
     */
    public void setPassword(String userName, String password) {

        try {
            // The password becomes its UTF-8 bytes, then a hex string from bytesToHexString. That
            // string goes through padding80, then through descbc with SecurityUtil.DES_KEY, the
            // fixed 16-character string shown and the argument 0. The result replaces the
            // parameter before it is stored.
            password = SecurityUtil.descbc(SecurityUtil.DES_KEY, SecurityUtil.padding80(SecurityUtil.bytesToHexString(password.getBytes("utf-8"))), "0000000000000000", 0);

        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this branch is not expected
            // to run.
            e.printStackTrace();
        }


        SharedPreferencesTools.setPreferenceValue(context, userName + "Pwd", password, Constants.TYPE_STRING);
    }

    public void setAccountType(String type) {
        SharedPreferencesTools.setPreferenceValue(context, "AccountType", type, Constants.TYPE_STRING);
    }

    public String getAccountType() {
        return SharedPreferencesTools.getPreferenceValue(context, "AccountType", Constants.TYPE_STRING);
    }

    public void setOpenCloudCard(String CloudCard) {
        SharedPreferencesTools.setPreferenceValue(context, "openCloudCard", CloudCard, Constants.TYPE_STRING);
    }

    public String getOpenCloudCard() {
        return SharedPreferencesTools.getPreferenceValue(context, "openCloudCard", Constants.TYPE_STRING);
    }

    public void setOpenProxyApply(String openProxyApply) {
        SharedPreferencesTools.setPreferenceValue(context, "openProxyApply", openProxyApply, Constants.TYPE_STRING);
    }

    public String getOpenProxyApply() {
        return SharedPreferencesTools.getPreferenceValue(context, "openProxyApply", Constants.TYPE_STRING);
    }


    public void setMsgCodeLoginNum(String msgCodeLoginNum) {
        SharedPreferencesTools.setPreferenceValue(context, "msgCodeLoginNum", msgCodeLoginNum, Constants.TYPE_STRING);
    }

    public String getMsgCodeLoginNum() {
        return SharedPreferencesTools.getPreferenceValue(context, "msgCodeLoginNum", Constants.TYPE_STRING);
    }

    public void setUserCloudCard(String CloudCard) {
        SharedPreferencesTools.setPreferenceValue(context, "userCloudCard", CloudCard, Constants.TYPE_STRING);
    }

    public String getUserCloudCard() {
        return SharedPreferencesTools.getPreferenceValue(context, "userCloudCard", Constants.TYPE_STRING);
    }


    /**
     * The amount is kept as text, and nothing here parses it or validates it as a number.
     */
    public String getAutoPayAmt() {
        return SharedPreferencesTools.getPreferenceValue(context, "autoPayAmt", Constants.TYPE_STRING);
    }

    public void setAutoPayAmt(String amt) {
        SharedPreferencesTools.setPreferenceValue(context, "autoPayAmt", amt, Constants.TYPE_STRING);
    }

    public String getGreenAccountStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "greenAccountStatus", Constants.TYPE_STRING);
    }

    public void setGreenAccountStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "greenAccountStatus", status, Constants.TYPE_STRING);
    }

    public String getAccountRefund() {
        return SharedPreferencesTools.getPreferenceValue(context, "accountRefund", Constants.TYPE_STRING);
    }

    public void setAccountRefund(String accountRefund) {
        SharedPreferencesTools.setPreferenceValue(context, "accountRefund", accountRefund, Constants.TYPE_STRING);
    }

    public String getIdentityStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "identityStatus", Constants.TYPE_STRING);
    }

    public void setIdentityStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "identityStatus", status, Constants.TYPE_STRING);
    }

    public String getIsNewUser() {
        return SharedPreferencesTools.getPreferenceValue(context, "isNewUser", Constants.TYPE_STRING);

    }

    public void setIsNewUser(String isNewUser) {
        SharedPreferencesTools.setPreferenceValue(context, "isNewUser", isNewUser, Constants.TYPE_STRING);
    }

    /**
     * The key text qustionStatus must stay exactly as written. Stored entries are found only by
     * that exact string, so renaming it would make earlier values unreachable.
     */
    public String getQuestionStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "qustionStatus", Constants.TYPE_STRING);

    }

    public void setQuestionStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "qustionStatus", status, Constants.TYPE_STRING);
    }


    /**
     * Uses the key isautopayset, which is independent of autoPayAmt above.
     */
    public String getAutoPayStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "isautopayset", Constants.TYPE_STRING);

    }

    public void setAutoPayStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "isautopayset", status, Constants.TYPE_STRING);
    }


    public String getRealname() {
        return SharedPreferencesTools.getPreferenceValue(context, "realname", Constants.TYPE_STRING);

    }

    public void setRealname(String realname) {
        SharedPreferencesTools.setPreferenceValue(context, "realname", realname, Constants.TYPE_STRING);
    }

    /**
     * The flag is stored as true or false text with the boolean type constant.
     * Boolean.parseBoolean returns true only for true, ignoring case, so null or any other text
     * reads as false.
     */
    public boolean getIfSuccessBusCode() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "IsBusCodeSuccess", Constants.TYPE_BOOLEAN));
    }

    /**
     * Concatenating with an empty string turns the flag into the text true or false, the form the
     * getter parses back.
     */
    public void setIfSuccessBusCode(boolean successBusCode) {
        SharedPreferencesTools.setPreferenceValue(context, "IsBusCodeSuccess", "" + successBusCode, Constants.TYPE_BOOLEAN);
    }

    public String getIdnum() {
        return SharedPreferencesTools.getPreferenceValue(context, "idnum", Constants.TYPE_STRING);
    }

    public void setIdnum(String idNum) {
        SharedPreferencesTools.setPreferenceValue(context, "idnum", idNum, Constants.TYPE_STRING);
    }

    public String getYouXiaoQi() {
        return SharedPreferencesTools.getPreferenceValue(context, "youxiaoqi", Constants.TYPE_STRING);
    }

    public void setYouXiaoQi(String youxiaoqi) {
        SharedPreferencesTools.setPreferenceValue(context, "youxiaoqi", youxiaoqi, Constants.TYPE_STRING);
    }


    /**
     * The key nealySearchTxt, like nealyAppSearchTxt below, must stay exactly as written for saved
     * entries to keep matching. The two search histories are separate entries.
     */
    public String getNearlySearchTxt() {
        return SharedPreferencesTools.getPreferenceValue(context, "nealySearchTxt", Constants.TYPE_STRING);
    }

    public void setNearlySearchTxt(String nealySearchTxt) {
        SharedPreferencesTools.setPreferenceValue(context, "nealySearchTxt", nealySearchTxt, Constants.TYPE_STRING);
    }


    public String getNearlyAppSearchTxt() {
        return SharedPreferencesTools.getPreferenceValue(context, "nealyAppSearchTxt", Constants.TYPE_STRING);
    }

    public void setNearlyAppSearchTxt(String nealyAppSearchTxt) {
        SharedPreferencesTools.setPreferenceValue(context, "nealyAppSearchTxt", nealyAppSearchTxt, Constants.TYPE_STRING);
    }


    /**
     * Reads the key getFalseOcrRealName, which setFalseOcrRealNameTimes also writes, so these two
     * differently named methods form one pair.
     */
    public String getFalseOcrRealName() {
        return SharedPreferencesTools.getPreferenceValue(context, "getFalseOcrRealName", Constants.TYPE_STRING);
    }

    public void setFalseOcrRealNameTimes(String times) {
        SharedPreferencesTools.setPreferenceValue(context, "getFalseOcrRealName", times, Constants.TYPE_STRING);
    }


    public String getRentStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "rentstatus", Constants.TYPE_STRING);
    }

    public void setRentStatus(String rentStatus) {
        SharedPreferencesTools.setPreferenceValue(context, "rentstatus", rentStatus, Constants.TYPE_STRING);
    }


    /**
     * imguri is a separate key from iconuri, which the icon methods below use.
     */
    public String getUri() {
        return SharedPreferencesTools.getPreferenceValue(context, "imguri", Constants.TYPE_STRING);
    }

    public void setUri(String uri) {
        SharedPreferencesTools.setPreferenceValue(context, "imguri", uri, Constants.TYPE_STRING);
    }

    /**
     * Writes under any key the caller chooses. A key equal to one of the fixed keys in this class,
     * for example iconuri, overwrites that entry.
     */
    public void setIconUri(String key, String uri) {
        SharedPreferencesTools.setPreferenceValue(context, key, uri, Constants.TYPE_STRING);
    }

    public String getIconUri(String key) {
        return SharedPreferencesTools.getPreferenceValue(context, key, Constants.TYPE_STRING);
    }

    /**
     * getIconUri() and getIconUrl() read the same key, iconuri, and setIconUri(String) and
     * setIconUrl write it. A value written through either setter is returned by both getters.
     */
    public String getIconUri() {
        return SharedPreferencesTools.getPreferenceValue(context, "iconuri", Constants.TYPE_STRING);
    }

    public void setIconUri(String uri) {
        SharedPreferencesTools.setPreferenceValue(context, "iconuri", uri, Constants.TYPE_STRING);
    }

    public String getIconUrl() {
        return SharedPreferencesTools.getPreferenceValue(context, "iconuri", Constants.TYPE_STRING);
    }

    public void setIconUrl(String url) {
        SharedPreferencesTools.setPreferenceValue(context, "iconuri", url, Constants.TYPE_STRING);
    }



    public String getIDCardUrl() {
        return SharedPreferencesTools.getPreferenceValue(context, "IDcardurl", Constants.TYPE_STRING);
    }

    public void setIDCardUrl(String url) {
        SharedPreferencesTools.setPreferenceValue(context, "IDcardurl", url, Constants.TYPE_STRING);
    }

    /**
     * The key text bidestatus must stay exactly as written so existing stored entries keep
     * matching.
     */
    public String getBikeStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "bidestatus", Constants.TYPE_STRING);
    }

    public void setBikeStatus(String bikeStatus) {
        SharedPreferencesTools.setPreferenceValue(context, "bidestatus", bikeStatus, Constants.TYPE_STRING);
    }

    public String getRentTime() {
        return SharedPreferencesTools.getPreferenceValue(context, "renttime", Constants.TYPE_STRING);
    }

    public void setRentTime(String rentTime) {
        SharedPreferencesTools.setPreferenceValue(context, "renttime", rentTime, Constants.TYPE_STRING);
    }

    /**
     * The key is the current stored user name followed by state, so each user name keeps its own
     * gesture state. A null user name yields the key nullstate. Call setUsername first, because a
     * read or write before the name is set, or after it changes, touches another name's entry.
     */
    public String getGestureState() {
        return SharedPreferencesTools.getPreferenceValue(context, getUsername() + "state", Constants.TYPE_STRING);
    }

    public void setGestureState(String state) {
        SharedPreferencesTools.setPreferenceValue(context, getUsername() + "state", state, Constants.TYPE_STRING);
    }

    /**
     * Built the same way with the suffix gesturepwd. For the user name abc, the key is
     * abcgesturepwd, and the text is stored as given.
     */
    public String getGesturePwd() {
        return SharedPreferencesTools.getPreferenceValue(context, getUsername() + "gesturepwd", Constants.TYPE_STRING);
    }

    public void setGesturePwd(String gesturePwd) {
        SharedPreferencesTools.setPreferenceValue(context, getUsername() + "gesturepwd", gesturePwd, Constants.TYPE_STRING);
    }

    /**
     * Same true or false text encoding as getIfSuccessBusCode. The text the helper returns for
     * this key decides the result, and anything but true, ignoring case, gives false.
     */
    public boolean getRememberUsername() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "rememberusername", Constants.TYPE_BOOLEAN));
    }

    public void setRememberUsername(boolean isRemember) {
        SharedPreferencesTools.setPreferenceValue(context, "rememberusername", "" + isRemember, Constants.TYPE_BOOLEAN);
    }

    public boolean getRememberPwd() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "rememberpwd", Constants.TYPE_BOOLEAN));
    }

    public void setRememberPwd(boolean isRemember) {
        SharedPreferencesTools.setPreferenceValue(context, "rememberpwd", "" + isRemember, Constants.TYPE_BOOLEAN);
    }

    public void setCommissionStatus(String commissionStatus) {
        SharedPreferencesTools.setPreferenceValue(context, "commissionstatus", commissionStatus, Constants.TYPE_STRING);
    }

    public String getCommissionStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "commissionstatus", Constants.TYPE_STRING);
    }

    /**
     * The login flag is parsed the same way, so a null or unexpected text reads as not logged in.
     */
    public boolean getLogin() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "islogin", Constants.TYPE_BOOLEAN));
    }

    public void setLogin(boolean isLogin) {
        SharedPreferencesTools.setPreferenceValue(context, "islogin", "" + isLogin, Constants.TYPE_BOOLEAN);
    }

    /**
     * The first-start flags use Constants.TYPE_FIRSTSTART_BOOLEAN instead of TYPE_BOOLEAN on both
     * read and write. Keep the same constant on each side of a pair. The text still comes back
     * through Boolean.parseBoolean.
     */
    public boolean isFirstOpen() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "isfirstopen", Constants.TYPE_FIRSTSTART_BOOLEAN));
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        SharedPreferencesTools.setPreferenceValue(context, "isfirstopen", "" + isFirstOpen, Constants.TYPE_FIRSTSTART_BOOLEAN);
    }

    /**
     * Same first-start encoding as isFirstOpen, under its own key isfirstbikemap.
     */
    public boolean isFirstBikeMap() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "isfirstbikemap", Constants.TYPE_FIRSTSTART_BOOLEAN));
    }

    public void setIsFirstBikeMap(boolean isFirstBikeMap) {
        SharedPreferencesTools.setPreferenceValue(context, "isfirstbikemap", "" + isFirstBikeMap, Constants.TYPE_FIRSTSTART_BOOLEAN);
    }

    /**
     * Same first-start encoding, under isfirstchoosebike. Each of the three flags is set and read
     * independently.
     */
    public boolean isFirstChooseBike() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "isfirstchoosebike", Constants.TYPE_FIRSTSTART_BOOLEAN));
    }

    public void setIsFirstChooseBike(boolean isFirstChooseBike) {
        SharedPreferencesTools.setPreferenceValue(context, "isfirstchoosebike", "" + isFirstChooseBike, Constants.TYPE_FIRSTSTART_BOOLEAN);
    }

    /**
     * countInviteProxy and countInvite are distinct keys, and both counters stay text with no
     * parsing here.
     */
    public String getCountInviteProxy() {
        return SharedPreferencesTools.getPreferenceValue(context, "countInviteProxy", Constants.TYPE_STRING);
    }

    public String getCountInvite() {
        return SharedPreferencesTools.getPreferenceValue(context, "countInvite", Constants.TYPE_STRING);
    }

    public void setCountInviteProxy(String countInviteProxy) {
        SharedPreferencesTools.setPreferenceValue(context, "countInviteProxy", countInviteProxy, Constants.TYPE_STRING);
    }

    public void setCountInvite(String countInvite) {
        SharedPreferencesTools.setPreferenceValue(context, "countInvite", countInvite, Constants.TYPE_STRING);
    }

    public String getUserAction() {
        return SharedPreferencesTools.getPreferenceValue(context, "useraction", Constants.TYPE_STRING);
    }

    public void setUserAction(String userAction) {
        SharedPreferencesTools.setPreferenceValue(context, "useraction", userAction, Constants.TYPE_STRING);
    }

    public String getMyInviteCode() {
        return SharedPreferencesTools.getPreferenceValue(context, "myinvitecode", Constants.TYPE_STRING);
    }

    public void setMyInviteCode(String inviteCode) {
        SharedPreferencesTools.setPreferenceValue(context, "myinvitecode", inviteCode, Constants.TYPE_STRING);
    }

    //用户邀请状态
    public void setInviteStatus(String status) {
        // Passed through as text under inviteStatus. getInviteStatus below reads the same key.
        SharedPreferencesTools.setPreferenceValue(context, "inviteStatus", status, Constants.TYPE_STRING);
    }

    public String getInviteStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "inviteStatus", Constants.TYPE_STRING);
    }

    /**
     * The stored text is returned unchanged. Nothing here turns it into a flag, so callers decide
     * what each status value means.
     */
    public String getOpenBoardRecharge() {
        return SharedPreferencesTools.getPreferenceValue(context, "open_boardRecharge", Constants.TYPE_STRING);

    }

    public void setOpenBoardRecharge(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "open_boardRecharge", status, Constants.TYPE_STRING);
    }


    public String getJtykCode() {
        return SharedPreferencesTools.getPreferenceValue(context, "jtyk_code", Constants.TYPE_STRING);

    }

    /**
     * Writes the key jtyk_code, the same entry getJtykCode reads, even though the parameter name
     * is spelled differently.
     */
    public void setJtykCode(String jytkcode) {
        SharedPreferencesTools.setPreferenceValue(context, "jtyk_code", jytkcode, Constants.TYPE_STRING);
    }

}
