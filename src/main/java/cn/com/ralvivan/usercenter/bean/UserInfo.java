/*
 * Carries a user's profile and account state as strings: contact and identity details, status
 * flags, invite counts and account settings. It is filled through setters or restored from a
 * Parcel. writeToParcel and the Parcel constructor move 18 of the fields in one fixed order, and
 * CREATOR links the two for the Android runtime. The six fields changePhoneNum, sts, token,
 * countInvite, cloudcardState and userCloudcardStat are not written, so a copy rebuilt from a
 * Parcel has them null.
 */
package cn.com.ralvivan.usercenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    /**
     * "phonenum":"",
     * "changePhonenum" : "",  //变更手机号。
     * "bindingWechat" : "", //黑名单填写说明原因。
     * "greenstatus":"00",
     * "sts":"02",
     * "IdentityStatus" : "00", //实名状态
     * "QuestionStatus" : "00", //密保问题设定状态
     * "commissionsstatus" : "00", //推广服务状态；
     * "come" : "1", // 注册来源；
     * "InviteCode" ：“”，//本人邀请码。
     * "countInvite" : ""，//邀请注册用户数。
     * "countInviteProxy" : ""，//绑定邀请人数。
     * "userid" : "" // 用户id号。
     */

    private String phonenum; //手机号码
    private String changePhoneNum; //变更手机号。
    private String bindingWechat; //黑名单填写说明原因。
    private String greenStatus; //是否签约
    /**
     * Not parceled, so a copy received through an Intent or Bundle has sts null even when the
     * sender set it.
     */
    private String sts; //登陆状态
    private String identityStatus; //实名状态
    private String questionStatus; //用户密保状态
    private String portraitUrl;//头像
    private String iconUrl; //二维码
    private String commissionStatus; //佣金状态
    private String payPwdInit; //支付初始化标志(为空未初始化,其它初始化)
    private String come; //开户来源
    private String idNum; // 身份证号码

    /**
     * Held only on this instance; writeToParcel skips it, so it does not survive a Parcel round
     * trip.
     */
    private String token;
    private String name;
    private String inviteCode ;//本人邀请码
    private String countInvite ;//邀请注册用户数。
    private String countInviteProxy ;//绑定邀请人数。
    private String userid;
    /**
     * Capitalised field name. setAccountType assigns it without this because the parameter
     * accountType differs in case, so no shadowing occurs.
     */
    private String AccountType; //账户分类
    private String accountRefund; //退款账户。
    private String isNewUser; //是否是新用户0-不是，1-是
    private String cloudcardState; //银行端云卡签约情况

    private String userCloudcardStat;//签约情况

    /**
     * Leaves every field null, for callers that fill the object through setters.
     */
    public UserInfo() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel stores no names, so a
     * field added in one place but not the other, or at a different position, shifts every later
     * value. For example, an extra string written before name would land in name and push name's
     * value into inviteCode.
     */
    protected UserInfo(Parcel in) {
        phonenum = in.readString();
        greenStatus = in.readString();
        identityStatus = in.readString();
        questionStatus = in.readString();
        portraitUrl = in.readString();
        iconUrl = in.readString();
        commissionStatus = in.readString();
        payPwdInit = in.readString();
        come = in.readString();
        idNum = in.readString();
        name = in.readString();
        inviteCode = in.readString();
        countInviteProxy = in.readString();
        userid = in.readString();
        AccountType = in.readString();
        accountRefund = in.readString();
        isNewUser = in.readString();
        // Read last to match its last place in writeToParcel, even though it is declared third.
        bindingWechat = in.readString();
    }

    /**
     * The accessor pair spells Phonenum while the field is changePhoneNum; both refer to that one
     * field.
     */
    public String getChangePhonenum() {
        return changePhoneNum;
    }

    public void setChangePhonenum(String changePhoneNum) {
        this.changePhoneNum = changePhoneNum;
    }

    public String getBindingWechat() {
        return bindingWechat;
    }

    public void setBindingWechat(String bindingWechat) {
        this.bindingWechat = bindingWechat;
    }

    public String getPhonenum() {
        return phonenum;
    }

    public void setPhonenum(String phonenum) {
        this.phonenum = phonenum;
    }


    public String getGreenStatus() {
        return greenStatus;
    }

    public void setGreenStatus(String greenStatus) {
        this.greenStatus = greenStatus;
    }

    public String getSts() {
        return sts;
    }

    public void setSts(String sts) {
        this.sts = sts;
    }

    public String getIdentityStatus() {
        return identityStatus;
    }

    public void setIdentityStatus(String identityStatus) {
        this.identityStatus = identityStatus;
    }

    public String getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(String questionStatus) {
        this.questionStatus = questionStatus;
    }

    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCommissionStatus() {
        return commissionStatus;
    }

    public void setCommissionStatus(String commissionStatus) {
        this.commissionStatus = commissionStatus;
    }

    public String getPayPwdInit() {
        return payPwdInit;
    }

    public void setPayPwdInit(String payPwdInit) {
        this.payPwdInit = payPwdInit;
    }

    public String getCome() {
        return come;
    }

    public void setCome(String come) {
        this.come = come;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getCountInviteProxy() {
        return countInviteProxy;
    }

    public void setCountInviteProxy(String countInviteProxy) {
        this.countInviteProxy = countInviteProxy;
    }

    public String getCountInvite() {
        return countInvite;
    }

    public void setCountInvite(String countInvite) {
        this.countInvite = countInvite;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getAccountType() {
        return AccountType;
    }

    public void setAccountType(String accountType) {
        AccountType = accountType;
    }

    public String getAccountRefund() {
        return accountRefund;
    }

    public void setAccountRefund(String accountRefund) {
        this.accountRefund = accountRefund;
    }

    public String getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        this.isNewUser = isNewUser;
    }


    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phonenum);
        dest.writeString(greenStatus);
        dest.writeString(identityStatus);
        dest.writeString(questionStatus);
        dest.writeString(portraitUrl);
        dest.writeString(iconUrl);
        dest.writeString(commissionStatus);
        dest.writeString(payPwdInit);
        dest.writeString(come);
        dest.writeString(idNum);
        dest.writeString(name);
        dest.writeString(inviteCode);
        dest.writeString(countInviteProxy);
        dest.writeString(userid);
        dest.writeString(AccountType);
        dest.writeString(accountRefund);
        dest.writeString(isNewUser);
        dest.writeString(bindingWechat);
    }

    /**
     * Parcelable types need this public static CREATOR. The runtime uses it to rebuild instances
     * through the protected Parcel constructor.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Parcel's typed
            // array reads.
            return new UserInfo[size];
        }
    };
}
