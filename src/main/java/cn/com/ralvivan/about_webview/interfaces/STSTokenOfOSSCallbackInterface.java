package cn.com.ralvivan.about_webview.interfaces;

public interface STSTokenOfOSSCallbackInterface {

    /**
     * Receives temporary OSS credentials with their expiration, plus the endpoint, bucket and
     * object key to upload to.
     */
    void onGetSTSTokenResponse(String accessKeyId, String accessKeySecret, String securityToken, String expiration, String endPoint, String bucket, String objectKey);

    /**
     * The credentials could not be had: the request failed or its reply lacked them.
     */
    void onGetSTSTokenFailure();

}
