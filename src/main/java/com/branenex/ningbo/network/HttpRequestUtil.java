/*
 * Sends one blocking POST with HttpURLConnection and returns the whole response body as UTF-8
 * text. Every failure, whether an exception or a status other than 200, becomes "", the same
 * result as an empty successful body. The connection is released in finally on every path.
 */
package com.branenex.ningbo.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 HTTP 请求，须在工作线程调用。
 */
public class HttpRequestUtil {
    /**
     * In milliseconds, and used for both the connect and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    /**
     * POST 请求体并返回应答文本；网络错误或非 200 应答返回 ""。
     *
     * @param isJson true 时以 application/json 发送，否则以 application/x-www-form-urlencoded 发送
     */
    public static String sendPost(String url, String body, boolean isJson) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty("Content-Type", isJson ? "application/json;charset=UTF-8"
                    : "application/x-www-form-urlencoded;charset=UTF-8");
            byte[] data = body.getBytes("UTF-8");
            // Fixed-length mode sends the body without buffering it. The length is measured in
            // bytes after UTF-8 encoding, so multi-byte characters are counted correctly.
            conn.setFixedLengthStreamingMode(data.length);
            OutputStream os = conn.getOutputStream();
            os.write(data);
            os.close();
            // getResponseCode completes the exchange; for a status other than 200 the body is
            // never read.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return "";
            }
            InputStream is = conn.getInputStream();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            is.close();
            // The bytes are collected first and decoded once, so a multi-byte character split
            // across two reads stays intact.
            return bos.toString("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
