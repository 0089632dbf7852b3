/*
 * Describes the outcome of one subway operation as an OperType, a success flag and an optional
 * JSON detail; the add-bank screen posts these on EventBus. The static helpers either build a new
 * detail object with code and msg keys or add those keys to an existing one. getLogMessage
 * flattens the event into a SubwayEventSendModel, which is the form SubWayLog sends.
 */
package cn.com.ralvivan.subway.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class SubwayEvent {

    public enum OperType {
        SUBWAYOPEN,
        SUBWAYCLOSE,
        SUBWAYADDBANK,
        SUBWAYDELBANK,
        SUBWAYREQUESTQRCODE
    }

    public OperType operType;

    public boolean isSuccess;

    public JSONObject detail;

    public SubwayEvent(OperType operType, boolean isSuccess, JSONObject obj) {
        this.operType = operType;
        this.isSuccess = isSuccess;
        this.detail = obj;
    }

    /**
     * Returns a new object such as {"code":-1,"msg":"timeout"}. A JSONException is only printed,
     * so the result can lack keys.
     */
    public static JSONObject createFailDetail(int code, String msg) {
        JSONObject reJson = new JSONObject();
        try {
            reJson.put("code", code);
            reJson.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return reJson;
    }


    /**
     * Writes code and msg into the given object itself, replacing any earlier values, and returns
     * that same instance. A null originalJSON throws NullPointerException.
     */
    public static JSONObject appendFailDetail(JSONObject originalJSON, int code, String msg) {
        try {
            originalJSON.put("code", code);
            originalJSON.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return originalJSON;
    }


    /**
     * Maps each OperType to a camelCase name, so SUBWAYREQUESTQRCODE becomes subwayRequestQRCode;
     * a null operType leaves the name as an empty string.
     */
    public SubwayEventSendModel getLogMessage() {
        SubwayEventSendModel subwayEventSendModel = new SubwayEventSendModel();
        String operTypeStr = "";
        if (this.operType == OperType.SUBWAYOPEN) {
            operTypeStr = "subwayOpen";
        } else if (this.operType == OperType.SUBWAYCLOSE) {
            operTypeStr = "subwayClose";
        } else if (this.operType == OperType.SUBWAYADDBANK) {
            operTypeStr = "subwayAddBank";
        } else if (this.operType == OperType.SUBWAYDELBANK) {
            operTypeStr = "subwayDelBank";
        } else if (this.operType == OperType.SUBWAYREQUESTQRCODE) {
            operTypeStr = "subwayRequestQRCode";
        }
        subwayEventSendModel.operType = operTypeStr;
        subwayEventSendModel.isSuccess = this.isSuccess;
        // Without a detail, the model's detail stays null rather than becoming an empty string.
        if (this.detail != null) {
            subwayEventSendModel.detail = this.detail.toString();
        }
        return subwayEventSendModel;
    }
}
