package cn.com.ralvivan.usercenter.utils;

import android.content.Context;

import cn.com.ralvivan.base.utils.StringUtils2;

import java.io.UnsupportedEncodingException;

public class UserSp {

    private Context context;



    public UserSp(Context context) {
        this.context = context;
    }

    public String getUsername() {
        return SharedPreferencesTools.getPreferenceValue(context, "userNameKey", 2);
    }

    public void setUsername(String username) {
        SharedPreferencesTools.setPreferenceValue(context, "userNameKey", username, 2);
    }

    public String getDeviceId() {
        return SharedPreferencesTools.getPreferenceValue(context, "deviceId", 2);
    }

    public void setDeviceId(String deviceId) {
        SharedPreferencesTools.setPreferenceValue(context, "deviceId", deviceId, 2);
    }

    public String getUserId() {
        return SharedPreferencesTools.getPreferenceValue(context, "userid", 2);
    }

    public void setUserId(String userId) {
        SharedPreferencesTools.setPreferenceValue(context, "userid", userId, 2);
    }

    public String getSubmitCode() {
        return SharedPreferencesTools.getPreferenceValue(context, "submitbuscode", 2);
    }

    public void setBusCard(String busCardNum) {
        SharedPreferencesTools.setPreferenceValue(context, "userbuscardnum", busCardNum, 2);
    }

    public String getBusCard() {
        return SharedPreferencesTools.getPreferenceValue(context, "userbuscardnum", 2);
    }

    public void setSubmitCode(String submitCode) {
        SharedPreferencesTools.setPreferenceValue(context, "submitbuscode", submitCode, 2);
    }

    public String getChangePhoneNum() {
        return SharedPreferencesTools.getPreferenceValue(context, "changephonenum", 2);
    }

    public void setChangePhoneNum(String changePhoneNum) {
        SharedPreferencesTools.setPreferenceValue(context, "changephonenum", changePhoneNum, 2);
    }


    public String getPayFromeC() {
        return SharedPreferencesTools.getPreferenceValue(context, "payFromeC", 2);
    }

    public void setPayFromeC(String changePhoneNum) {
        SharedPreferencesTools.setPreferenceValue(context, "payFromeC", changePhoneNum, 2);
    }

    public boolean getCreditOpenBike() {
        String creditOpenBike = SharedPreferencesTools.getPreferenceValue(context, "creditOpenBike", 2);
        return "1".equals(creditOpenBike);
    }

    public void setCreditOpenBike(boolean creditOpenBike) {
        if (creditOpenBike) {
            SharedPreferencesTools.setPreferenceValue(context, "creditOpenBike", "1", 2);
        } else {
            SharedPreferencesTools.setPreferenceValue(context, "creditOpenBike", "0", 2);
        }
    }

    public void setHealthBlack(String healthblack) {
        SharedPreferencesTools.setPreferenceValue(context, "healthblack", healthblack, 2);
    }

    public void setHealthYellow(String healthyellow) {
        SharedPreferencesTools.setPreferenceValue(context, "healthyellow", healthyellow, 2);
    }

    public void setHealthRed(String healthred) {
        SharedPreferencesTools.setPreferenceValue(context, "healthred", healthred, 2);
    }

    public void setHealthGreen(String healthgreen) {
        SharedPreferencesTools.setPreferenceValue(context, "healthgreen", healthgreen, 2);
    }

    public String getHealthBlack() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthblack", 2);
    }

    public String getHealthYellow() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthyellow", 2);
    }

    public String getHealthRed() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthred", 2);
    }

    public String getHealthGreen() {
        return SharedPreferencesTools.getPreferenceValue(context, "healthgreen", 2);
    }

    public String getColumn() {
        return SharedPreferencesTools.getPreferenceValue(context, "column", 2);
    }

    public void setColumn(String column) {
        SharedPreferencesTools.setPreferenceValue(context, "column", column, 2);
    }


    public boolean getWXBindBoolean() {

        String WeiXinValue = SharedPreferencesTools.getPreferenceValue(context, "wxBindBoolean", 2);
        if (!StringUtils2.isNull(WeiXinValue)) {

            return true;
        } else {
            return false;

        }
    }

    public void setWXBindBoolean(boolean wxBindBoolean) {

        if (wxBindBoolean) {
            SharedPreferencesTools.setPreferenceValue(context, "wxBindBoolean", "WEIXIN", 2);

        } else {
            SharedPreferencesTools.setPreferenceValue(context, "wxBindBoolean", "", 2);
        }

    }

    public String getColumnNew() {
        return SharedPreferencesTools.getPreferenceValue(context, "column_new", 2);
    }

    public void setColumnNew(String column) {
        SharedPreferencesTools.setPreferenceValue(context, "column_new", column, 2);
    }

    public String getColumnNewTHIRD() {
        return SharedPreferencesTools.getPreferenceValue(context, "column_new_third", 2);
    }

    public void setColumnNewTHIRD(String column) {
        SharedPreferencesTools.setPreferenceValue(context, "column_new_third", column, 2);
    }

    public boolean IsRegisterInto() {
        return "Y".equals(SharedPreferencesTools.getPreferenceValue(context, "ISREGISTERINTO", 2));
    }

    public void setIsRegisterInto(boolean isRegisterInto) {
        if (isRegisterInto) {
            SharedPreferencesTools.setPreferenceValue(context, "ISREGISTERINTO", "Y", 2);
        } else {
            SharedPreferencesTools.setPreferenceValue(context, "ISREGISTERINTO", "N", 2);
        }
    }


    public String getRefundSort() {
        return SharedPreferencesTools.getPreferenceValue(context, "refund_sort", 2);
    }

    public void setRefundSort(String refundSort) {
        SharedPreferencesTools.setPreferenceValue(context, "refund_sort", refundSort, 2);
    }

    public String getPayCodeSwitch() {
        return SharedPreferencesTools.getPreferenceValue(context, "PayCodeSwitch", 2);
    }


    public void setRechargefrom(String rechargefrom) {
        SharedPreferencesTools.setPreferenceValue(context, "rechargefrom", rechargefrom, 2);
    }

    public String getRechargefrom() {
        return SharedPreferencesTools.getPreferenceValue(context, "rechargefrom", 2);
    }

    public void setPayCodeSwitch(String PayCodeSwitch) {
        SharedPreferencesTools.setPreferenceValue(context, "PayCodeSwitch", PayCodeSwitch, 2);
    }

    public String getToken() {
        return SharedPreferencesTools.getPreferenceValue(context, "usertoken", 2);
    }

    public void setToken(String token) {
        SharedPreferencesTools.setPreferenceValue(context, "usertoken", token, 2);
    }


    public String getAccountLimit() {
        return SharedPreferencesTools.getPreferenceValue(context, "accountLimit", 2);
    }

    public void setAccountLimit(String accountLimit) {
        SharedPreferencesTools.setPreferenceValue(context, "accountLimit", accountLimit, 2);
    }


    public String getGreenRefundsLimit() {
        return SharedPreferencesTools.getPreferenceValue(context, "greenrefundsLimit", 2);
    }

    public void setGreenRefundsLimit(String accountLimit) {
        SharedPreferencesTools.setPreferenceValue(context, "greenrefundsLimit", accountLimit, 2);
    }


    public String getUserToken() {
        return SharedPreferencesTools.getPreferenceValue(context, "userToken", 2);
    }

    public void setUserToken(String userToken) {
        SharedPreferencesTools.setPreferenceValue(context, "userToken", userToken, 2);
    }

    public String getPassword(String userName) {
        String decodedPassword = "";
        try {
            String preferenceValue = SharedPreferencesTools.getPreferenceValue(context, userName + "Pwd", 2);
            decodedPassword = SecurityUtil.decodeString(preferenceValue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return decodedPassword;
    }

    public void setHasPwd(boolean hasPwd) {
        if (hasPwd) {
            SharedPreferencesTools.setPreferenceValue(context, "HASPWD", "1", 2);
        } else {
            SharedPreferencesTools.setPreferenceValue(context, "HASPWD", "0", 2);
        }
    }


    public boolean getHasPwd() {
        String haspwd = SharedPreferencesTools.getPreferenceValue(context, "HASPWD", 2);

        return "1".equals(haspwd);
    }


    public void setPassword(String userName, String password) {

        try {
            password = SecurityUtil.descbc(SecurityUtil.DES_KEY, SecurityUtil.padding80(SecurityUtil.bytesToHexString(password.getBytes("utf-8"))), "0000000000000000", 0);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        SharedPreferencesTools.setPreferenceValue(context, userName + "Pwd", password, 2);
    }

    public void setAccountType(String type) {
        SharedPreferencesTools.setPreferenceValue(context, "AccountType", type, 2);
    }

    public String getAccountType() {
        return SharedPreferencesTools.getPreferenceValue(context, "AccountType", 2);
    }

    public void setOpenCloudCard(String CloudCard) {
        SharedPreferencesTools.setPreferenceValue(context, "openCloudCard", CloudCard, 2);
    }

    public String getOpenCloudCard() {
        return SharedPreferencesTools.getPreferenceValue(context, "openCloudCard", 2);
    }

    public void setOpenProxyApply(String openProxyApply) {
        SharedPreferencesTools.setPreferenceValue(context, "openProxyApply", openProxyApply, 2);
    }

    public String getOpenProxyApply() {
        return SharedPreferencesTools.getPreferenceValue(context, "openProxyApply", 2);
    }


    public void setMsgCodeLoginNum(String msgCodeLoginNum) {
        SharedPreferencesTools.setPreferenceValue(context, "msgCodeLoginNum", msgCodeLoginNum, 2);
    }

    public String getMsgCodeLoginNum() {
        return SharedPreferencesTools.getPreferenceValue(context, "msgCodeLoginNum", 2);
    }

    public void setUserCloudCard(String CloudCard) {
        SharedPreferencesTools.setPreferenceValue(context, "userCloudCard", CloudCard, 2);
    }

    public String getUserCloudCard() {
        return SharedPreferencesTools.getPreferenceValue(context, "userCloudCard", 2);
    }


    public String getAutoPayAmt() {
        return SharedPreferencesTools.getPreferenceValue(context, "autoPayAmt", 2);
    }

    public void setAutoPayAmt(String amt) {
        SharedPreferencesTools.setPreferenceValue(context, "autoPayAmt", amt, 2);
    }

    public String getGreenAccountStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "greenAccountStatus", 2);
    }

    public void setGreenAccountStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "greenAccountStatus", status, 2);
    }

    public String getAccountRefund() {
        return SharedPreferencesTools.getPreferenceValue(context, "accountRefund", 2);
    }

    public void setAccountRefund(String accountRefund) {
        SharedPreferencesTools.setPreferenceValue(context, "accountRefund", accountRefund, 2);
    }

    public String getIdentityStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "identityStatus", 2);
    }

    public void setIdentityStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "identityStatus", status, 2);
    }

    public String getIsNewUser() {
        return SharedPreferencesTools.getPreferenceValue(context, "isNewUser", 2);

    }

    public void setIsNewUser(String isNewUser) {
        SharedPreferencesTools.setPreferenceValue(context, "isNewUser", isNewUser, 2);
    }

    public String getQuestionStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "qustionStatus", 2);

    }

    public void setQuestionStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "qustionStatus", status, 2);
    }


    public String getAutoPayStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "isautopayset", 2);

    }

    public void setAutoPayStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "isautopayset", status, 2);
    }


    public String getRealname() {
        return SharedPreferencesTools.getPreferenceValue(context, "realname", 2);

    }

    public void setRealname(String realname) {
        SharedPreferencesTools.setPreferenceValue(context, "realname", realname, 2);
    }

    public boolean getIfSuccessBusCode() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "IsBusCodeSuccess", 3));
    }

    public void setIfSuccessBusCode(boolean successBusCode) {
        SharedPreferencesTools.setPreferenceValue(context, "IsBusCodeSuccess", "" + successBusCode, 3);
    }

    public String getIdnum() {
        return SharedPreferencesTools.getPreferenceValue(context, "idnum", 2);
    }

    public void setIdnum(String idNum) {
        SharedPreferencesTools.setPreferenceValue(context, "idnum", idNum, 2);
    }

    public String getYouXiaoQi() {
        return SharedPreferencesTools.getPreferenceValue(context, "youxiaoqi", 2);
    }

    public void setYouXiaoQi(String youxiaoqi) {
        SharedPreferencesTools.setPreferenceValue(context, "youxiaoqi", youxiaoqi, 2);
    }


    public String getNearlySearchTxt() {
        return SharedPreferencesTools.getPreferenceValue(context, "nealySearchTxt", 2);
    }

    public void setNearlySearchTxt(String nealySearchTxt) {
        SharedPreferencesTools.setPreferenceValue(context, "nealySearchTxt", nealySearchTxt, 2);
    }


    public String getNearlyAppSearchTxt() {
        return SharedPreferencesTools.getPreferenceValue(context, "nealyAppSearchTxt", 2);
    }

    public void setNearlyAppSearchTxt(String nealySearchTxt) {
        SharedPreferencesTools.setPreferenceValue(context, "nealyAppSearchTxt", nealySearchTxt, 2);
    }


    public String getFalseOcrRealName() {
        return SharedPreferencesTools.getPreferenceValue(context, "getFalseOcrRealName", 2);
    }

    public void setFalseOcrRealNameTimes(String times) {
        SharedPreferencesTools.setPreferenceValue(context, "getFalseOcrRealName", times, 2);
    }


    public String getRentStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "rentstatus", 2);
    }

    public void setRentStatus(String rentStatus) {
        SharedPreferencesTools.setPreferenceValue(context, "rentstatus", rentStatus, 2);
    }


    public String getUri() {
        return SharedPreferencesTools.getPreferenceValue(context, "imguri", 2);
    }

    public void setUri(String uri) {
        SharedPreferencesTools.setPreferenceValue(context, "imguri", uri, 2);
    }

    public void setIconUri(String key, String uri) {
        SharedPreferencesTools.setPreferenceValue(context, key, uri, 2);
    }

    public String getIconUri(String key) {
        return SharedPreferencesTools.getPreferenceValue(context, key, 2);
    }

    public String getIconUri() {
        return SharedPreferencesTools.getPreferenceValue(context, "iconuri", 2);
    }

    public void setIconUri(String uri) {
        SharedPreferencesTools.setPreferenceValue(context, "iconuri", uri, 2);
    }

    public String getIconUrl() {
        return SharedPreferencesTools.getPreferenceValue(context, "iconuri", 2);
    }

    public void setIconUrl(String url) {
        SharedPreferencesTools.setPreferenceValue(context, "iconuri", url, 2);
    }



    public String getIDCardUrl() {
        return SharedPreferencesTools.getPreferenceValue(context, "IDcardurl", 2);
    }

    public void setIDCardUrl(String url) {
        SharedPreferencesTools.setPreferenceValue(context, "IDcardurl", url, 2);
    }

    public String getBikeStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "bidestatus", 2);
    }

    public void setBikeStatus(String bikeStatus) {
        SharedPreferencesTools.setPreferenceValue(context, "bidestatus", bikeStatus, 2);
    }

    public String getRentTime() {
        return SharedPreferencesTools.getPreferenceValue(context, "renttime", 2);
    }

    public void setRentTime(String rentTime) {
        SharedPreferencesTools.setPreferenceValue(context, "renttime", rentTime, 2);
    }

    public String getGestureState() {
        return SharedPreferencesTools.getPreferenceValue(context, getUsername() + "state", 2);
    }

    public void setGestureState(String state) {
        SharedPreferencesTools.setPreferenceValue(context, getUsername() + "state", state, 2);
    }

    public String getGesturePwd() {
        return SharedPreferencesTools.getPreferenceValue(context, getUsername() + "gesturepwd", 2);
    }

    public void setGesturePwd(String gesturePwd) {
        SharedPreferencesTools.setPreferenceValue(context, getUsername() + "gesturepwd", gesturePwd, 2);
    }

    public boolean getRememberUsername() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "rememberusername", 3));
    }

    public void setRememberUsername(boolean isRemember) {
        SharedPreferencesTools.setPreferenceValue(context, "rememberusername", "" + isRemember, 3);
    }

    public boolean getRememberPwd() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "rememberpwd", 3));
    }

    public void setRememberPwd(boolean isRemember) {
        SharedPreferencesTools.setPreferenceValue(context, "rememberpwd", "" + isRemember, 3);
    }

    public void setCommissionStatus(String commissionStatus) {
        SharedPreferencesTools.setPreferenceValue(context, "commissionstatus", commissionStatus, 2);
    }

    public String getCommissionStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "commissionstatus", 2);
    }

    public boolean getLogin() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "islogin", 3));
    }

    public void setLogin(boolean isLogin) {
        SharedPreferencesTools.setPreferenceValue(context, "islogin", "" + isLogin, 3);
    }

    public boolean isFirstOpen() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "isfirstopen", 7));
    }

    public void setIsFirstOpen(boolean isFirstOpen) {
        SharedPreferencesTools.setPreferenceValue(context, "isfirstopen", "" + isFirstOpen, 7);
    }

    public boolean isFirstBikeMap() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "isfirstbikemap", 7));
    }

    public void setIsFirstBikeMap(boolean isFirstBikeMap) {
        SharedPreferencesTools.setPreferenceValue(context, "isfirstbikemap", "" + isFirstBikeMap, 7);
    }

    public boolean isFirstChooseBike() {
        return Boolean.parseBoolean(SharedPreferencesTools.getPreferenceValue(context, "isfirstchoosebike", 7));
    }

    public void setIsFirstChooseBike(boolean isFirstBikeMap) {
        SharedPreferencesTools.setPreferenceValue(context, "isfirstchoosebike", "" + isFirstBikeMap, 7);
    }

    public String getCountInviteProxy() {
        return SharedPreferencesTools.getPreferenceValue(context, "countInviteProxy", 2);
    }

    public String getCountInvite() {
        return SharedPreferencesTools.getPreferenceValue(context, "countInvite", 2);
    }

    public void setCountInviteProxy(String countInviteProxy) {
        SharedPreferencesTools.setPreferenceValue(context, "countInviteProxy", countInviteProxy, 2);
    }

    public void setCountInvite(String countInvite) {
        SharedPreferencesTools.setPreferenceValue(context, "countInvite", countInvite, 2);
    }

    public String getUserAction() {
        return SharedPreferencesTools.getPreferenceValue(context, "useraction", 2);
    }

    public void setUserAction(String userAction) {
        SharedPreferencesTools.setPreferenceValue(context, "useraction", userAction, 2);
    }

    public String getMyInviteCode() {
        return SharedPreferencesTools.getPreferenceValue(context, "myinvitecode", 2);
    }

    public void setMyInviteCode(String inviteCode) {
        SharedPreferencesTools.setPreferenceValue(context, "myinvitecode", inviteCode, 2);
    }

    //用户邀请状态
    public void setInviteStatus(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "inviteStatus", status, 2);
    }

    public String getInviteStatus() {
        return SharedPreferencesTools.getPreferenceValue(context, "inviteStatus", 2);
    }

    public String getOpenBoardRecharge() {
        return SharedPreferencesTools.getPreferenceValue(context, "open_boardRecharge", 2);

    }

    public void setOpenBoardRecharge(String status) {
        SharedPreferencesTools.setPreferenceValue(context, "open_boardRecharge", status, 2);
    }


    public String getJtykCode() {
        return SharedPreferencesTools.getPreferenceValue(context, "jtyk_code", 2);

    }

    public void setJtykCode(String jytkcode) {
        SharedPreferencesTools.setPreferenceValue(context, "jtyk_code", jytkcode, 2);
    }

}
