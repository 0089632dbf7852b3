/*
 * Holds one bridge message as five optional string fields and converts it to and from JSON. toJson
 * writes a single object for a message going to the page. toArrayList reads the array of objects
 * the page returns from its queue; optString maps missing and null values to Java null. The same
 * key constants serve both directions, so messages in and out use identical key names.
 */
package cn.com.ralvivan.about_webview.jsbridge;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One bridge message. A call carries handlerName, data and (if a reply is wanted) callbackId; a
 * reply carries responseId (the callbackId it answers) and responseData.
 */
public class Message {

    private static final String CALLBACK_ID_STR = "callbackId";
    private static final String RESPONSE_ID_STR = "responseId";
    private static final String RESPONSE_DATA_STR = "responseData";
    private static final String DATA_STR = "data";
    private static final String HANDLER_NAME_STR = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        // JSONObject.put with a null value removes the key. Unset fields are therefore left out of
        // the output rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(CALLBACK_ID_STR, callbackId);
            jsonObject.put(DATA_STR, data);
            jsonObject.put(HANDLER_NAME_STR, handlerName);
            jsonObject.put(RESPONSE_DATA_STR, responseData);
            jsonObject.put(RESPONSE_ID_STR, responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static List<Message> toArrayList(String jsonStr) {
        List<Message> list = new ArrayList<>();
        // Null or empty input gives an empty list rather than an exception.
        if (TextUtils.isEmpty(jsonStr)) {
            return list;
        }
        try {
            // Input that is not a JSON array yields an empty list. An element that is not an
            // object ends the loop through the catch, and the messages read before it are still
            // returned.
            JSONArray jsonArray = new JSONArray(jsonStr);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Message m = new Message();
                m.setHandlerName(optString(jsonObject, HANDLER_NAME_STR));
                m.setCallbackId(optString(jsonObject, CALLBACK_ID_STR));
                m.setResponseData(optString(jsonObject, RESPONSE_DATA_STR));
                m.setResponseId(optString(jsonObject, RESPONSE_ID_STR));
                m.setData(optString(jsonObject, DATA_STR));
                list.add(m);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    // A value the page sent as an object arrives as its JSON text
    private static String optString(JSONObject jsonObject, String key) {
        // Absent keys and JSON null both become Java null, so callers can test fields with
        // TextUtils.isEmpty.
        if (!jsonObject.has(key) || jsonObject.isNull(key)) {
            return null;
        }
        // Non-string values become their text; for example, 42 gives "42" and true gives "true".
        return String.valueOf(jsonObject.opt(key));
    }
}
