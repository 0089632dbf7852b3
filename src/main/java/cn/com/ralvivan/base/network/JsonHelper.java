/*
 * Turns response data that has already been decoded into maps of field name to value into the
 * app's bean objects, with one parser per response shape. Each list parser walks its input by
 * index, builds one new bean per map, copies the named keys through the bean's setters and returns
 * a fresh ArrayList in the same order. A null input list gives an empty result. The single-object
 * parsers read one map the same way. Parsers over Map<String, Object> turn each value into text by
 * string concatenation, while those over Map<String, String> pass values through unchanged. The
 * class has no fields, so calls share no state and can come in any order.
 */
package cn.com.ralvivan.base.network;

import cn.com.ralvivan.base.entity.InfoBean;
import cn.com.ralvivan.base.entity.ServiceSite;
import cn.com.ralvivan.base.utils.StringUtils2;
import cn.com.ralvivan.rent.entity.BikeLocksBean;
import cn.com.ralvivan.rent.entity.RentRecord;
import cn.com.ralvivan.rent.entity.Station;
import cn.com.ralvivan.usercenter.bean.AppInfoBean;
import cn.com.ralvivan.usercenter.bean.BDUsedBean;
import cn.com.ralvivan.usercenter.bean.BindCardInfo;
import cn.com.ralvivan.usercenter.bean.BusLineOpenBean;
import cn.com.ralvivan.usercenter.bean.BusStationListBean;
import cn.com.ralvivan.usercenter.bean.CardTradeRecord;
import cn.com.ralvivan.usercenter.bean.ChargeCardBean;
import cn.com.ralvivan.usercenter.bean.CheckCardInfo;
import cn.com.ralvivan.usercenter.bean.FAQInfo;
import cn.com.ralvivan.usercenter.bean.GaChooseFindBean;
import cn.com.ralvivan.usercenter.bean.GaRecordBean;
import cn.com.ralvivan.usercenter.bean.GsInfoBean;
import cn.com.ralvivan.usercenter.bean.GsRecordBean;
import cn.com.ralvivan.usercenter.bean.PayFeeInfo;
import cn.com.ralvivan.usercenter.bean.ProxyApplyInfo;
import cn.com.ralvivan.usercenter.bean.ProxyRecordBean;
import cn.com.ralvivan.usercenter.bean.QuestionBean;
import cn.com.ralvivan.usercenter.bean.RechargeFindsBean;
import cn.com.ralvivan.usercenter.bean.UserInfo;
import cn.com.ralvivan.usercenter.bean.UserSuggestion;
import cn.com.ralvivan.usercenter.bean.WithdrawRecord;
import cn.com.ralvivan.usercenter.utils.LogUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * The first five parsers are static and the rest are instance methods, so those need a JsonHelper
 * instance. Nothing is stored on the instance, so any instance gives the same results.
 */
public class JsonHelper {

    /**
     * Reads appId, state and startTime from each map. A list element that is itself null makes the
     * first get throw a NullPointerException, as in every list parser here. A missing key just
     * leaves that bean field null.
     */
    public static ArrayList<AppInfoBean> parseAppInfoList(ArrayList<Map<String, String>> appInfoMapList) {
        ArrayList<AppInfoBean> appList = new ArrayList<>();
        if (null != appInfoMapList) {
            // Logged only when the input is non-null, so its absence from the log marks a null
            // response list.
            LogUtil.e("JsonHelper","notnull");
            for (int i = 0; i < appInfoMapList.size(); i++) {
                AppInfoBean bean = new AppInfoBean();
                bean.setAppId(appInfoMapList.get(i).get("appId"));
                bean.setState(appInfoMapList.get(i).get("state"));
                bean.setStartTime(appInfoMapList.get(i).get("startTime"));
                appList.add(bean);
            }
        }
        // The result is always a newly created list and never null, so callers can iterate it
        // without a check.
        return appList;
    }

    /**
     * Keys and bean fields share names, except that the address comes from siteAddr. Coordinates
     * and distance stay as text, and no number parsing happens here.
     */
    public static ArrayList<Station> parseStationList(ArrayList<Map<String, String>> stationMapList) {
        ArrayList<Station> stationList = new ArrayList<>();
        if (null != stationMapList) {
            for (int i = 0; i < stationMapList.size(); i++) {
                Station stationBean = new Station();
                stationBean.setStationCode(stationMapList.get(i).get("stationCode"));
                stationBean.setStationName(stationMapList.get(i).get("stationName"));
                stationBean.setLongitude(stationMapList.get(i).get("longitude"));
                stationBean.setLatitude(stationMapList.get(i).get("latitude"));
                stationBean.setDistance(stationMapList.get(i).get("distance"));
                stationBean.setStationAddress(stationMapList.get(i).get("siteAddr"));
                stationList.add(stationBean);
            }
        }
        return stationList;
    }

    /**
     * Copies sixteen keys per rent record, each as the String found in the map, so absent keys
     * leave null fields.
     */
    public static ArrayList<RentRecord> parseRentRecordList(ArrayList<Map<String, String>> rentMapList) {
        ArrayList<RentRecord> rentRecordArrayList = new ArrayList<>();
        if (null != rentMapList) {
            for (int i = 0; i < rentMapList.size(); i++) {
                RentRecord recordBean = new RentRecord();
                recordBean.setPhonenum(rentMapList.get(i).get("phonenum"));
                recordBean.setTradeSum(rentMapList.get(i).get("tradeSum"));
                recordBean.setTradeId(rentMapList.get(i).get("tradeId"));
                // Several keys fill differently named fields: durationTime fills rentTime,
                // rentTime fills startTime, returnTime fills endTime, and rentSite and returnSite
                // fill the start and end stations. Changing one of these pairs alone would put
                // values into the wrong fields.
                recordBean.setRentTime(rentMapList.get(i).get("durationTime"));
                recordBean.setRentStatus(rentMapList.get(i).get("rentStatus"));
                recordBean.setStartStation(rentMapList.get(i).get("rentSite"));
                recordBean.setEndStation(rentMapList.get(i).get("returnSite"));
                recordBean.setStartTime(rentMapList.get(i).get("rentTime"));
                recordBean.setEndTime(rentMapList.get(i).get("returnTime"));
                recordBean.setBikeId(rentMapList.get(i).get("bikeId"));
                recordBean.setRentSiteCode(rentMapList.get(i).get("rentSiteCode"));
                recordBean.setReturnSiteCode(rentMapList.get(i).get("returnSiteCode"));
                recordBean.setRentLockId(rentMapList.get(i).get("rentLockId"));
                recordBean.setReturnLockId(rentMapList.get(i).get("returnLockId"));
                recordBean.setOnrStatus(rentMapList.get(i).get("onrStatus"));
                recordBean.setCardNo(rentMapList.get(i).get("cardNo"));
                rentRecordArrayList.add(recordBean);
            }
        }
        return rentRecordArrayList;
    }

    /**
     * Copies id, question and answer per entry. The loop by index keeps output order equal to
     * input order.
     */
    public static ArrayList<QuestionBean> parseQusList(ArrayList<Map<String, String>> qusListMap) {
        ArrayList<QuestionBean> qusList = new ArrayList<>();
        if (null != qusListMap) {
            for (int i = 0; i < qusListMap.size(); i++) {
                QuestionBean bean = new QuestionBean();
                bean.setId(qusListMap.get(i).get("id"));
                bean.setQuestion(qusListMap.get(i).get("question"));
                bean.setAnswer(qusListMap.get(i).get("answer"));
                qusList.add(bean);
            }
        }
        return qusList;
    }

    /**
     * Takes Object-valued maps, so each value becomes a String by being concatenated onto an empty
     * string. A missing key therefore gives the text "null" rather than null, and a Double such as
     * 50.0 becomes "50.0".
     */
    public static ArrayList<RechargeFindsBean> parseRechargeFindList(ArrayList<Map<String, Object>> qusListMap) {
        ArrayList<RechargeFindsBean> rechargeFindsBeanArrayList = new ArrayList<>();
        if (null != qusListMap) {
            for (int i = 0; i < qusListMap.size(); i++) {
                RechargeFindsBean bean = new RechargeFindsBean();
                bean.setId("" + qusListMap.get(i).get("id"));
                bean.setAmount("" + qusListMap.get(i).get("amount"));
                bean.setRechargeType("" + qusListMap.get(i).get("rechargeType"));
                rechargeFindsBeanArrayList.add(bean);
            }
        }
        return rechargeFindsBeanArrayList;
    }

    /**
     * The sources are renamed for three fields: id fills infoId, textTitle fills title and
     * publishTimePhone fills infoTime. The other five keys match their setters.
     */
    public ArrayList<InfoBean> parseInfoList(ArrayList<Map<String, String>> infoListMap) {
        ArrayList<InfoBean> beans = new ArrayList<>();
        if (null != infoListMap) {
            for (int i = 0; i < infoListMap.size(); i++) {
                InfoBean bean = new InfoBean();
                bean.setInfoId(infoListMap.get(i).get("id"));
                bean.setTitle(infoListMap.get(i).get("textTitle"));
                bean.setPicTitle(infoListMap.get(i).get("picTitle"));
                bean.setInfoTime(infoListMap.get(i).get("publishTimePhone"));
                bean.setInfoURL(infoListMap.get(i).get("url"));
                bean.setTextBody(infoListMap.get(i).get("textBody"));
                bean.setPosition(infoListMap.get(i).get("position"));
                bean.setThumbpicUrl(infoListMap.get(i).get("thumbpicUrl"));
                beans.add(bean);
            }
        }
        return beans;
    }

    /**
     * amt is read from the key tradeAmout and tradeStatus from transStatus. plus and
     * capital_discharge are copied with their names unchanged.
     */
    public ArrayList<GaRecordBean> parseGaRecordList(ArrayList<Map<String, String>> gaRecordMap) {
        ArrayList<GaRecordBean> recordList = new ArrayList<>();
        if (null != gaRecordMap) {
            for (int i = 0; i < gaRecordMap.size(); i++) {
                GaRecordBean bean = new GaRecordBean();
                bean.setAmt(gaRecordMap.get(i).get("tradeAmout"));
                bean.setTradeTime(gaRecordMap.get(i).get("tradeTime"));
                bean.setTradeType(gaRecordMap.get(i).get("tradeType"));
                bean.setTradeStatus(gaRecordMap.get(i).get("transStatus"));
                bean.setCapital_discharge(gaRecordMap.get(i).get("capital_discharge"));
                bean.setPlus(gaRecordMap.get(i).get("plus"));
                recordList.add(bean);
            }
        }
        return recordList;
    }

    /**
     * Maps the five keys one to one onto setters of the same names.
     */
    public ArrayList<ProxyRecordBean> parseProxyRecord(ArrayList<Map<String, String>> proxyRecordMap) {
        ArrayList<ProxyRecordBean> recordList = new ArrayList<>();
        if (null != proxyRecordMap) {
            for (int i = 0; i < proxyRecordMap.size(); i++) {
                ProxyRecordBean bean = new ProxyRecordBean();
                bean.setType(proxyRecordMap.get(i).get("type"));
                bean.setAmount(proxyRecordMap.get(i).get("amount"));
                bean.setCount(proxyRecordMap.get(i).get("count"));
                bean.setCommission(proxyRecordMap.get(i).get("commission"));
                bean.setTdate(proxyRecordMap.get(i).get("tdate"));
                recordList.add(bean);
            }
        }
        return recordList;
    }

    /**
     * Fills all four fields. parseOnlineBusList builds the same bean type from Object-valued maps
     * but sets only the line id and name.
     */
    public ArrayList<BusLineOpenBean> parseBusLineOpen(ArrayList<Map<String, String>> openBusLine) {
        ArrayList<BusLineOpenBean> busLineOpenBeen = new ArrayList<>();
        if (null != openBusLine) {
            for (int i = 0; i < openBusLine.size(); i++) {
                BusLineOpenBean bean = new BusLineOpenBean();
                bean.setBusLineId(openBusLine.get(i).get("busLineId"));
                bean.setBusLineName(openBusLine.get(i).get("busLineName"));
                bean.setStartStation(openBusLine.get(i).get("startStation"));
                bean.setEndStation(openBusLine.get(i).get("endStation"));
                busLineOpenBeen.add(bean);
            }
        }
        return busLineOpenBeen;
    }

    /**
     * Copies the six overallCode fields, including overallCodeSort, as text. Any ordering by that
     * value is left to the caller.
     */
    public ArrayList<GaChooseFindBean> parseGaChooseFindList(ArrayList<Map<String, String>> GaChooseFindList) {
        ArrayList<GaChooseFindBean> chooseFindList = new ArrayList<>();
        if (null != GaChooseFindList) {
            for (int i = 0; i < GaChooseFindList.size(); i++) {
                GaChooseFindBean bean = new GaChooseFindBean();
                bean.setOverallCodeId(GaChooseFindList.get(i).get("overallCodeId"));
                bean.setOverallCodeInfo(GaChooseFindList.get(i).get("overallCodeInfo"));
                bean.setOverallCodeKey(GaChooseFindList.get(i).get("overallCodeKey"));
                bean.setOverallCodeScene(GaChooseFindList.get(i).get("overallCodeScene"));
                bean.setOverallCodeSort(GaChooseFindList.get(i).get("overallCodeSort"));
                bean.setOverallCodeValue(GaChooseFindList.get(i).get("overallCodeValue"));
                chooseFindList.add(bean);
            }
        }
        return chooseFindList;
    }

    /**
     * Reads tradeAmount into the setter spelled setTradeAmout.
     */
    public ArrayList<ChargeCardBean> parseBdChargeList(ArrayList<Map<String, String>> parseBdCharge) {
        ArrayList<ChargeCardBean> chargeCardList = new ArrayList<>();
        if (null != parseBdCharge) {
            for (int i = 0; i < parseBdCharge.size(); i++) {
                ChargeCardBean bean = new ChargeCardBean();
                bean.setCardNo(parseBdCharge.get(i).get("cardNo"));
                bean.setTradeAmout(parseBdCharge.get(i).get("tradeAmount"));
                bean.setTransStatus(parseBdCharge.get(i).get("transStatus"));
                bean.setTransStatusMsg(parseBdCharge.get(i).get("transStatusMsg"));
                // Six zeros are appended to validityTime, so "12345678" becomes "12345678000000".
                // Concatenation cannot fail: a missing value yields "null000000", and a value of
                // any length is extended the same way.
                bean.setValidityTime(parseBdCharge.get(i).get("validityTime") + "000000");
                chargeCardList.add(bean);
            }
        }
        return chargeCardList;
    }

    /**
     * Uses the Object-map conversion, so missing keys become the text "null" in cardNum,
     * insertTime and remark.
     */
    public ArrayList<BDUsedBean> parseBdUsedList(ArrayList<Map<String, Object>> parseBdUsed) {
        // Logged before the null check, so a null list is logged as the text "null" and still
        // produces an empty result.
        LogUtil.e("UserCenterHttpAsyncTask -- list", String.valueOf(parseBdUsed));

        ArrayList<BDUsedBean> bususedBeenList = new ArrayList<>();
        if (null != parseBdUsed) {
            for (int i = 0; i < parseBdUsed.size(); i++) {
                BDUsedBean bean = new BDUsedBean();
                bean.setCardNum("" + parseBdUsed.get(i).get("cardNum"));
                bean.setInsertTime("" + parseBdUsed.get(i).get("insertTime"));
                bean.setRemark("" + parseBdUsed.get(i).get("remark"));
                bususedBeenList.add(bean);
            }
        }
        return bususedBeenList;
    }

    /**
     * Only busLineId and busLineName are set, so the start and end stations keep whatever
     * BusLineOpenBean starts with. Values pass through concatenation, so a missing name becomes
     * "null".
     */
    public ArrayList<BusLineOpenBean> parseOnlineBusList(ArrayList<Map<String, Object>> onlineBus) {
        ArrayList<BusLineOpenBean> busLineOpenBeen = new ArrayList<>();
        if (null != onlineBus) {
            for (int i = 0; i < onlineBus.size(); i++) {
                BusLineOpenBean bean = new BusLineOpenBean();
                bean.setBusLineId("" + onlineBus.get(i).get("busLineId"));
                bean.setBusLineName("" + onlineBus.get(i).get("busLineName"));
                busLineOpenBeen.add(bean);
            }
        }
        return busLineOpenBeen;
    }

    /**
     * Records each station id with its runState, in the order the maps arrive.
     */
    public ArrayList<BusStationListBean> parseOnlineBusStation(ArrayList<Map<String, String>> parseStationList) {
        ArrayList<BusStationListBean> onlinebus = new ArrayList<>();
        if (null != parseStationList) {
            for (int i = 0; i < parseStationList.size(); i++) {
                BusStationListBean bean = new BusStationListBean();
                bean.setStationId(parseStationList.get(i).get("stationId"));
                bean.setRunState(parseStationList.get(i).get("runState"));
                onlinebus.add(bean);
            }
        }

        return onlinebus;
    }

    /**
     * Reads one map with no null check, so mapResult must not be null or the first get throws a
     * NullPointerException. Absent keys leave the matching fields null.
     */
    public UserInfo parseUserInfo(Map<String, String> mapResult) {
        UserInfo info = new UserInfo();
        info.setPhonenum(mapResult.get("phonenum"));
        info.setGreenStatus(mapResult.get("greenStatus"));
        info.setIdentityStatus(mapResult.get("identityStatus"));
        // The question status is read from the key spelled qustionStatus.
        info.setQuestionStatus(mapResult.get("qustionStatus"));
        info.setIconUrl(mapResult.get("iconUrl"));
        info.setPortraitUrl(mapResult.get("portraitUrl"));
        info.setIdNum(mapResult.get("idnum"));
        info.setName(mapResult.get("name"));
        // The invite code and invite count come from myInviteCode and countInviteUser.
        info.setInviteCode(mapResult.get("myInviteCode"));
        info.setCountInviteProxy(mapResult.get("countInviteProxy"));
        info.setCountInvite(mapResult.get("countInviteUser"));
        info.setUserid(mapResult.get("userId"));
        info.setChangePhonenum(mapResult.get("changePhoneNum"));
        info.setChangePhonenum(mapResult.get("changePhoneNum"));
        info.setAccountRefund(mapResult.get("accountRefund"));
        info.setBindingWechat(mapResult.get("bindingWechat"));
        info.setIsNewUser(mapResult.get("isNewUser"));
        return info;
    }

    /**
     * Fills only the proxy invite count, the user id and the user invite count, leaving every
     * other UserInfo field as the bean starts it. mapResult must not be null.
     */
    public UserInfo parseUserInfo2(Map<String, String> mapResult) {
        UserInfo info = new UserInfo();
        info.setCountInviteProxy(mapResult.get("countInviteProxy"));
        info.setUserid(mapResult.get("userId"));
        info.setCountInvite(mapResult.get("countInviteUser"));
        return info;
    }

    /**
     * Builds one bean per map with lockId, lockState and bikeId.
     */
    public ArrayList<BikeLocksBean> parseBikeLocks(ArrayList<Map<String, String>> bikeLocks) {

        ArrayList<BikeLocksBean> list = new ArrayList<>();

        if (null != bikeLocks) {
            for (int i = 0; i < bikeLocks.size(); i++) {
                BikeLocksBean bean = new BikeLocksBean();
                bean.setLockId(bikeLocks.get(i).get("lockId"));
                bean.setLockState(bikeLocks.get(i).get("lockState"));
                bean.setBikeId(bikeLocks.get(i).get("bikeId"));
                list.add(bean);
            }
        }

        return list;
    }

    /**
     * Fills the list-view fields of ServiceSite, including boardNumber and currentDistance.
     * parseServiceStation fills the same type from a different key set, and parseServiceSiteDetail
     * adds url.
     */
    public ArrayList<ServiceSite> parseServiceSiteList(ArrayList<Map<String, String>> serviceList) {
        ArrayList<ServiceSite> siteList = new ArrayList<>();

        if (null != serviceList) {
            for (int i = 0; i < serviceList.size(); i++) {
                ServiceSite site = new ServiceSite();
                site.setDistance(serviceList.get(i).get("distance"));
                site.setDistance(serviceList.get(i).get("distance"));
                site.setServiceExplain(serviceList.get(i).get("serviceExplain"));
                site.setServiceSiteAddr(serviceList.get(i).get("serviceSiteAddr"));
                site.setServiceSiteId(serviceList.get(i).get("serviceSiteId"));
                site.setServiceSiteLat(serviceList.get(i).get("serviceSiteLat"));
                site.setServiceSiteLng(serviceList.get(i).get("serviceSiteLng"));
                site.setServiceSiteName(serviceList.get(i).get("serviceSiteName"));
                site.setServiceState(serviceList.get(i).get("serviceState"));
                site.setBoardNumber(serviceList.get(i).get("boardNumber"));
                site.setTypeName(serviceList.get(i).get("typeName"));
                site.setCurrentDistance(serviceList.get(i).get("currentDistance"));
                siteList.add(site);
            }
        }

        return siteList;
    }

    /**
     * Single-site variant: the map must not be null. It is the one ServiceSite parser here that
     * sets url, and it leaves distance and the other list-only fields unset.
     */
    public ServiceSite parseServiceSiteDetail(Map<String, String> map) {
        ServiceSite site = new ServiceSite();
        site.setServiceState(map.get("serviceState"));
        site.setServiceSiteName(map.get("serviceSiteName"));
        site.setServiceSiteLng(map.get("serviceSiteLng"));
        site.setServiceSiteLat(map.get("serviceSiteLat"));
        site.setTypeName(map.get("typeName"));
        site.setServiceExplain(map.get("serviceExplain"));
        site.setServiceSiteAddr(map.get("serviceSiteAddr"));
        site.setServiceSiteId(map.get("serviceSiteId"));
        site.setUrl(map.get("url"));
        return site;
    }

    /**
     * withdrawAmout is the spelling of both the key and the setter. The other nine keys match
     * their setters.
     */
    public ArrayList<WithdrawRecord> parseWithdrawRecord(ArrayList<Map<String, String>> withDrawRecordList) {
        ArrayList<WithdrawRecord> recordList = new ArrayList<>();
        if (null != withDrawRecordList) {
            for (int i = 0; i < withDrawRecordList.size(); i++) {
                WithdrawRecord record = new WithdrawRecord();
                record.setTradeType(withDrawRecordList.get(i).get("tradeType"));
                record.setTradeTime(withDrawRecordList.get(i).get("tradeTime"));
                record.setWithdrawAmout(withDrawRecordList.get(i).get("withdrawAmout"));
                record.setWithdrawStatus(withDrawRecordList.get(i).get("withdrawStatus"));
                record.setPayAccount(withDrawRecordList.get(i).get("payAccount"));
                record.setPayName(withDrawRecordList.get(i).get("payName"));
                record.setWithdrawFlag(withDrawRecordList.get(i).get("withdrawFlag"));
                record.setTradeInfo(withDrawRecordList.get(i).get("tradeInfo"));
                record.setMerchantSeq(withDrawRecordList.get(i).get("merchantSeq"));
                record.setPayBankName(withDrawRecordList.get(i).get("payBankName"));
                recordList.add(record);
            }
        }
        return recordList;
    }

    /**
     * payType, amt and payFee are copied as found, null included.
     */
    public ArrayList<PayFeeInfo> parsePayFeeList(ArrayList<Map<String, String>> payFeeList) {


        ArrayList<PayFeeInfo> infos = new ArrayList<>();
        if (null != payFeeList) {
            for (int i = 0; i < payFeeList.size(); i++) {
                PayFeeInfo info = new PayFeeInfo();
                info.setPayType(payFeeList.get(i).get("payType"));
                info.setAmt(payFeeList.get(i).get("amt"));
                info.setPayFee(payFeeList.get(i).get("payFee"));
                // payFeeCut is set only when the key has a non-null value. An absent entry
                // therefore leaves the bean's initial value in place instead of overwriting it
                // with null.
                if (payFeeList.get(i).get("payFeeCut") != null) {
                    info.setPayFeeCut(payFeeList.get(i).get("payFeeCut"));
                }
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * The snake_case keys card_type, allow_industry, binding_industry and is_recog feed camelCase
     * setters.
     */
    public ArrayList<BindCardInfo> parseBindCardList(ArrayList<Map<String, String>> bindCardList) {
        ArrayList<BindCardInfo> infos = new ArrayList<>();
        if (null != bindCardList) {
            for (int i = 0; i < bindCardList.size(); i++) {
                BindCardInfo info = new BindCardInfo();
                info.setCardNo(bindCardList.get(i).get("cardNo"));
                info.setCardType(bindCardList.get(i).get("card_type"));
                info.setAllowIndustry(bindCardList.get(i).get("allow_industry"));
                info.setBindingIndustry(bindCardList.get(i).get("binding_industry"));
                info.setIsRecog(bindCardList.get(i).get("is_recog"));
                // When StringUtils2.isNull accepts the cardStatus value, the card is given status
                // "4". Otherwise the server's value is kept as is.
                if (StringUtils2.isNull(bindCardList.get(i).get("cardStatus"))) {
                    info.setCardStatus("4");
                } else {
                    info.setCardStatus(bindCardList.get(i).get("cardStatus"));
                }
                infos.add(info);
            }
        }
        return infos;

    }

    /**
     * replyContent fills the setter spelled setReplayContent. The other six keys match.
     */
    public ArrayList<UserSuggestion> parseSuggestion(ArrayList<Map<String, String>> suggestions) {
        ArrayList<UserSuggestion> infos = new ArrayList<>();
        if (null != suggestions) {
            for (int i = 0; i < suggestions.size(); i++) {
                UserSuggestion us = new UserSuggestion();
                us.setTitle(suggestions.get(i).get("title"));
                us.setMsgId(suggestions.get(i).get("msgId"));
                us.setCreateTime(suggestions.get(i).get("createTime"));
                us.setReplyTime(suggestions.get(i).get("replyTime"));
                us.setUserContent(suggestions.get(i).get("userContent"));
                us.setReplayContent(suggestions.get(i).get("replyContent"));
                us.setStatus(suggestions.get(i).get("status"));
                infos.add(us);
            }
        }
        return infos;
    }

    /**
     * cardNum fills cardno and sellDate fills order_date, while amount and cardType map directly.
     */
    public ArrayList<GsInfoBean> parseGsInfo(ArrayList<Map<String, String>> gs_info) {
        ArrayList<GsInfoBean> infos = new ArrayList<>();
        if (null != gs_info) {
            for (int i = 0; i < gs_info.size(); i++) {
                GsInfoBean bean = new GsInfoBean();
                bean.setCardno(gs_info.get(i).get("cardNum"));
                bean.setOrder_date(gs_info.get(i).get("sellDate"));
                bean.setAmount(gs_info.get(i).get("amount"));
                bean.setCardtype(gs_info.get(i).get("cardType"));
                infos.add(bean);
            }
        }
        return infos;
    }

    /**
     * flag is supplied by the caller and stamped unchanged on each record, so one call tags a
     * whole list. industryMerchant fills the setter spelled setIndustryMecrchant.
     */
    public ArrayList<GsRecordBean> parseGsTrade(ArrayList<Map<String, String>> gs_info, int flag) {
        ArrayList<GsRecordBean> infos = new ArrayList<>();
        if (null != gs_info) {
            for (int i = 0; i < gs_info.size(); i++) {
                GsRecordBean bean = new GsRecordBean();
                bean.setTradeTime(gs_info.get(i).get("tradeTime"));
                bean.setTradeDate(gs_info.get(i).get("tradeDate"));
                bean.setTradeAmount(gs_info.get(i).get("tradeAmount"));
                bean.setIndustryMecrchant(gs_info.get(i).get("industryMerchant"));
                bean.setLineNum(gs_info.get(i).get("lineNum"));
                bean.setRechargePoint(gs_info.get(i).get("rechargePoint"));
                bean.setFlag(flag);
                infos.add(bean);
            }
        }
        return infos;
    }

    /**
     * Parses Object-valued maps, turning values into text by concatenation. insertTime fills
     * order_date and operationType fills order_state.
     */
    public ArrayList<GsInfoBean> parseApplyGsList(ArrayList<Map<String, Object>> gs_info) {
        ArrayList<GsInfoBean> infos = new ArrayList<>();
        if (null != gs_info) {
            for (int i = 0; i < gs_info.size(); i++) {
                GsInfoBean bean = new GsInfoBean();
                // The card number is kept whole when StringUtils2.isNull accepts cardNum or its
                // text does not start with 3150. Only otherwise does the else branch strip those
                // four characters. For example, "31501234" becomes "1234" and "12345" stays
                // "12345".
                if (StringUtils2.isNull(gs_info.get(i).get("cardNum")) ||
                        (("" + gs_info.get(i).get("cardNum")).startsWith("3150") == false)) {

                    // A null cardNum lands here either way, because its text "null" never starts
                    // with 3150, so it is stored as "null".
                    bean.setCardno("" + gs_info.get(i).get("cardNum"));
                } else {
                    // drop the leading "3150" from the card number
                    String cardNum = ("" + gs_info.get(i).get("cardNum")).substring(4, ("" + gs_info.get(i).get("cardNum")).length());
                    bean.setCardno(cardNum);
                }
                bean.setOrder_date("" + gs_info.get(i).get("insertTime"));
                bean.setOrder_state("" + gs_info.get(i).get("operationType"));
                bean.setCardtype("" + gs_info.get(i).get("cardType"));
                // lossStatus must be present and boxed as a Double. A missing value makes intValue
                // throw a NullPointerException, and any other type causes a ClassCastException.
                // intValue drops the fraction, so 1.0 becomes "1".
                String lossStatus = "" + ((Double) gs_info.get(i).get("lossStatus")).intValue();
                bean.setLossStatus(lossStatus);
                infos.add(bean);
            }
        }
        return infos;
    }

    /**
     * Copies the ten short-named keys straight across, each as found.
     */
    public ArrayList<CardTradeRecord> parseCardRecord(ArrayList<Map<String, String>> cardRecords) {
        ArrayList<CardTradeRecord> infos = new ArrayList<>();
        if (null != cardRecords) {
            for (int i = 0; i < cardRecords.size(); i++) {
                CardTradeRecord record = new CardTradeRecord();
                record.setFlag(cardRecords.get(i).get("flag"));
                record.setKh(cardRecords.get(i).get("kh"));
                record.setJyrq(cardRecords.get(i).get("jyrq"));
                // jyje alone goes through String.valueOf, which turns a missing value into the
                // text "null" rather than null.
                record.setJyje(String.valueOf(cardRecords.get(i).get("jyje")));
                record.setJysj(cardRecords.get(i).get("jysj"));
                record.setBiz_id(cardRecords.get(i).get("biz_id"));
                record.setDeptno(cardRecords.get(i).get("deptno"));
                record.setCflag(cardRecords.get(i).get("cflag"));
                record.setJyqd(cardRecords.get(i).get("jyqd"));
                record.setLine_no(cardRecords.get(i).get("line_no"));
                infos.add(record);
            }
        }
        return infos;
    }

    /**
     * Each FAQ entry carries just a title and a faqUrl.
     */
    public ArrayList<FAQInfo> parseFAQInfo(ArrayList<Map<String, String>> faqInfos) {
        ArrayList<FAQInfo> infos = new ArrayList<>();
        if (null != faqInfos) {
            for (int i = 0; i < faqInfos.size(); i++) {
                FAQInfo info = new FAQInfo();
                info.setTitle(faqInfos.get(i).get("title"));
                info.setFaqUrl(faqInfos.get(i).get("faqUrl"));
                infos.add(info);
            }
        }
        return infos;
    }


    /**
     * Station-view parser for ServiceSite. It adds serviceTime, serviceDate, typeParameterKey,
     * siteServiceRangeUrl and siteOpenDate, but does not set serviceState or serviceExplain.
     */
    public ArrayList<ServiceSite> parseServiceStation(ArrayList<Map<String, String>> stationInfos) {
        ArrayList<ServiceSite> infos = new ArrayList<>();
        if (null != stationInfos) {
            for (int i = 0; i < stationInfos.size(); i++) {
                ServiceSite info = new ServiceSite();
                info.setServiceSiteId(stationInfos.get(i).get("serviceSiteId"));
                info.setServiceSiteName(stationInfos.get(i).get("serviceSiteName"));
                info.setServiceSiteAddr(stationInfos.get(i).get("serviceSiteAddr"));
                info.setServiceSiteLng(stationInfos.get(i).get("serviceSiteLng"));
                info.setServiceSiteLat(stationInfos.get(i).get("serviceSiteLat"));
                info.setDistance(stationInfos.get(i).get("distance"));
                info.setServiceTime(stationInfos.get(i).get("serviceTime"));
                info.setServiceDate(stationInfos.get(i).get("serviceDate"));
                info.setTypeParameterKey(stationInfos.get(i).get("typeParameterKey"));
                info.setTypeName(stationInfos.get(i).get("typeName"));
                info.setSiteServiceRangeUrl(stationInfos.get(i).get("siteServiceRangeUrl"));
                info.setSiteOpenDate(stationInfos.get(i).get("siteOpenDate"));
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Five keys per entry map one to one onto the CheckCardInfo setters.
     */
    public ArrayList<CheckCardInfo> parseCheckCardInfo(ArrayList<Map<String, String>> checkCardInfos) {
        ArrayList<CheckCardInfo> infos = new ArrayList<>();
        if (null != checkCardInfos) {
            for (int i = 0; i < checkCardInfos.size(); i++) {
                CheckCardInfo info = new CheckCardInfo();
                info.setCardNo(checkCardInfos.get(i).get("cardNo"));
                info.setCardType(checkCardInfos.get(i).get("cardType"));
                info.setCreateTime(checkCardInfos.get(i).get("createTime"));
                info.setDetail(checkCardInfos.get(i).get("detail"));
                info.setStatus(checkCardInfos.get(i).get("status"));
                infos.add(info);
            }
        }
        return infos;
    }

    /**
     * Reads a single map with no null check. idBurl and idFurl feed setIdburl and setIdfurl, and
     * the other keys match their setters.
     */
    public ProxyApplyInfo parseProxyApplyInfo(Map<String, String> info) {
        ProxyApplyInfo proxyApplyInfo = new ProxyApplyInfo();
        proxyApplyInfo.setAddress(info.get("address"));
        proxyApplyInfo.setApplyState(info.get("applyState"));
        proxyApplyInfo.setCardNum(info.get("cardNum"));
        proxyApplyInfo.setCardType(info.get("cardType"));
        proxyApplyInfo.setIdburl(info.get("idBurl"));
        proxyApplyInfo.setIdfurl(info.get("idFurl"));
        proxyApplyInfo.setName(info.get("name"));
        proxyApplyInfo.setPhoneNum(info.get("phoneNum"));

        return proxyApplyInfo;
    }
}
