/*
 * Uploads one local file to an Alibaba Cloud OSS bucket with temporary STS credentials, reporting
 * progress and the outcome through OssUploadCallback. uploadFile builds a fresh client for each
 * call, starts the upload asynchronously and returns at once. The OSS SDK then calls the progress
 * and completion callbacks. Each one forwards to the caller's callback only when that callback is
 * not null.
 */
package cn.com.ralvivan.about_webview.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;

/**
 * 使用阿里云 STS 临时凭证把本地文件上传到 OSS
 */
public class OSSUtil {

    /**
     * Receives the events of one upload: progress calls, followed by either success or failure.
     */
    public interface OssUploadCallback {
        void onSuccess(PutObjectRequest request, PutObjectResult result);

        void onProgress(PutObjectRequest request, long currentSize, long totalSize);

        void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
    }

    /**
     * Uploads file as objectName into bucketName. The callback runs on an OSS worker thread.
     */
    public static void uploadFile(Context context, String endpoint, String accessKeyId, String accessKeySecret,
                                  String securityToken, String bucketName, String objectName, File file,
                                  final OssUploadCallback callback) {
        // The key id, secret and security token must come from the same STS grant. This provider
        // uses them as given and does not refresh them.
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        // The application context is passed, so the client does not keep a reference to an
        // activity.
        OSS oss = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider);

        // The file is read from its absolute path when the upload runs, not when this request is
        // built.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectName, file.getAbsolutePath());
        // currentSize and totalSize are byte counts reported by the SDK.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            if (callback != null) {
                callback.onProgress(request, currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    callback.onSuccess(request, result);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // ClientException reports local or network errors, and ServiceException an error
                // answer from OSS. Either may be null, so receivers should check both.
                if (callback != null) {
                    callback.onFailure(request, clientException, serviceException);
                }
            }
        });
    }
}
