/*
 * Reshapes a pay-list Data object into {"PayList":[...]} text, turning each ExtendJson that holds
 * JSON object text into a nested object. Entries are rebuilt from their own text, so the caller's
 * data is not modified.
 */
package cn.com.ralvivan.subway.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付方式列表数据整理：SDK 返回的 PayList 中每项的 ExtendJson 是 JSON 文本，
 * 这里把它转成对象，便于按 PayCell / PayCellExtendJson 解析。
 */
public class SubwayBankDataFormatUtil {

    /**
     * @param data GetPayList 的 Data（JSONObject 或其 JSON 文本）
     * @return {"PayList":[...]} 文本；数据为空或无法解析时返回 ""
     */
    public static String formatBankListData(Object data) {
        if (data == null) {
            return "";
        }
        try {
            // Text that is not a JSON object, or a PayList element that is not an object, throws
            // and falls to the catch, so the caller gets "" rather than a partial list.
            JSONObject source = data instanceof JSONObject ? (JSONObject) data : new JSONObject(data.toString());
            JSONArray payList = source.optJSONArray("PayList");
            JSONArray formatted = new JSONArray();
            // A missing or non-array PayList still gives {"PayList":[]}.
            if (payList != null) {
                for (int i = 0; i < payList.length(); i++) {
                    JSONObject cell = new JSONObject(payList.getJSONObject(i).toString());
                    Object extend = cell.opt("ExtendJson");
                    // Only strings whose trimmed form starts with '{' are parsed: " {\"a\":1}"
                    // becomes an object, while "[1]" or plain text stays a string.
                    if (extend instanceof String && ((String) extend).trim().startsWith("{")) {
                        cell.put("ExtendJson", new JSONObject((String) extend));
                    }
                    formatted.put(cell);
                }
            }
            JSONObject result = new JSONObject();
            result.put("PayList", formatted);
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
