/*
 * Turns raw HttpReqListener callbacks into manager callbacks for subclasses. Start and error pass
 * straight through. A successful response is first parsed into a map, so onManagerReqSucceeded
 * receives both the parsed data and the original text.
 */
package cn.com.ralvivan.base.network;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseResponseManager implements HttpReqListener {
    protected abstract void onManagerReqStart(final int operType);

    protected abstract void onManagerReqSucceeded(final int operType, final String url, final Map<String, Object> data, final String responseText);

    protected abstract void onManagerReqError(final int operType, final String url,
                                              final String errorMsg);

    @Override
    public void onReqStart(final int operType) {

        onManagerReqStart(operType);
    }

    @Override
    public void onReqSucceeded(final int operType, final String url,
                               final String responseText) {
        Map<String, Object> data;
        // Blank or whitespace-only text yields a map holding only ret = -1, so this branch always
        // hands subclasses a non-null map.
        if (responseText == null || "".equals(responseText) || responseText.trim().length() == 0) {
            data = new HashMap<>();
            data.put("ret", -1);
        } else {
            try {


                JsonReader reader = new JsonReader(new StringReader(
                        responseText));
                // Lenient mode lets the reader accept loosely formed JSON, such as unquoted names.
                // Values are declared as HashMap, but the result is used as a Map of Object.
                reader.setLenient(true);
                Type type = new TypeToken<Map<String, HashMap>>() {
                }.getType();
                Gson gson = new Gson();
                data = (Map<String, Object>) gson.fromJson(reader, type);
            } catch (Exception ex) {
                data = new HashMap<>();
                data.put("ret", -2);

            }
        }
        onManagerReqSucceeded(operType, url, data, responseText);

    }

    @Override
    public void onReqError(final int operType, final String url, final String message) {
        onManagerReqError(operType, url, message);

    }


}
