/*
 * Callbacks for the stages of one HTTP request, each tagged with the caller's operType.
 */
package cn.com.ralvivan.base.network;

public interface HttpReqListener {
    void onReqStart(int operType);

    void onReqSucceeded(int operType, String url, String responseText);

    void onReqError(int operType, String url, String message);

}
