/*
 * Uploads files to an Alibaba Cloud OSS bucket and reports the outcome through a one-shot
 * UploadCallback. initClient must run before upload, because upload uses the client field
 * directly. Upload checks its arguments, starts an asynchronous resumable upload, and on success
 * returns a presigned URL for the object. Every path that delivers a result then sets callback to
 * null, so a listener hears at most one result per assignment. The batch helper classes share the
 * client, callback and mainHandler fields: they count uploads down on a latch and post the
 * combined result to the main thread.
 */
package app.constants;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.gyf.cactus.Cactus;
import com.tencent.bugly.crashreport.CrashReport;

import app.storage.StorageRegistry;
import oss.OssConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class OssUploader {

    public String endpoint;

    public String bucket;

    public String accessKey;

    public String secretKey;

    /**
     * Created on first use in initClient from this instance's key pair and kept after that, even
     * if accessKey or secretKey are changed.
     */
    public OSSPlainTextAKSKCredentialProvider credentialProvider;

    public OSSClient client;

    public ClientConfiguration clientConfig;

    public Context context;

    /**
     * The caller sets this before an upload. Each result path calls it once and then clears it.
     */
    public UploadCallback callback;


    /**
     * Bound to the main looper, so batch results posted here run on the UI thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Builds a separate client from constant keys rather than this instance's keys, with two
     * retries instead of three. The new client is returned and not stored on any instance. Both
     * timeouts are 120000 ms, which is two minutes.
     */
    public static OSS newOssClient() {
        OSSPlainTextAKSKCredentialProvider provider = new OSSPlainTextAKSKCredentialProvider(KeyConstants.primaryKey, KeyConstants.secondaryKey);
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(120000);
        configuration.setSocketTimeout(120000);
        configuration.setMaxConcurrentRequest(10);
        configuration.setMaxErrorRetry(2);
        return new OSSClient(Cactus.h.a().c, OssConfig.endpoint, provider, configuration);
    }

    public OssUploader(Context context, String accessKey, String secretKey) {
        this.context = context;
        this.endpoint = OssConfig.endpoint;
        this.bucket = OssConfig.bucketName;
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    /**
     * Can be called more than once. The provider, configuration and client are each created only
     * while null, but the timeout and retry settings are applied again on every call.
     */
    public final void initClient() {
        if (credentialProvider == null) {
            credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKey, secretKey);
        }
        if (clientConfig == null) {
            clientConfig = new ClientConfiguration();
        }
        clientConfig.setConnectionTimeout(120000);
        clientConfig.setSocketTimeout(120000);
        clientConfig.setMaxConcurrentRequest(10);
        clientConfig.setMaxErrorRetry(3);
        if (client == null) {
            client = new OSSClient(context, endpoint, credentialProvider, clientConfig);
        }
    }

    /**
     * Both argument checks report failure with an empty list, while a failed batch in
     * UploadResultDispatcher passes null.
     */
    public final void upload(final String objectName, String selectedFilePath) {
        if (objectName == null || objectName.equals("")) {
            if (callback != null) {
                callback.onResult(Boolean.FALSE, new ArrayList<>());
                callback = null;
            }
            return;
        }
        // The request is built before selectedFilePath is checked, but an empty path returns
        // before the request is ever sent.
        ResumableUploadRequest request = new ResumableUploadRequest(this.bucket, objectName, selectedFilePath);
        if (selectedFilePath == null || selectedFilePath.equals("")) {
            if (callback != null) {
                callback.onResult(Boolean.FALSE, new ArrayList<>());
                callback = null;
            }
            return;
        }
        request.setProgressCallback(
        new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // Upload progress is ignored.
            }
        });
        // This call returns at once; the result arrives later through the callbacks below.
        client.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // The single URL is wrapped in a list so the listener gets the same shape it
                // receives for a batch.
                String url = client.presignPublicObjectURL(bucket, objectName);
                List<String> urls = new ArrayList<>();
                urls.add(url);
                if (callback != null) {
                    callback.onResult(Boolean.TRUE, urls);
                    callback = null;
                }
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // The listener is told before the crash reports are built, so it hears the failure
                // first.
                if (callback != null) {
                    callback.onResult(Boolean.FALSE, new ArrayList<>());
                    callback = null;
                }
                if (clientException != null) {
                    // Each report adds the user id stored under "user_id_pro" in the "driving"
                    // storage (0 when none is stored) and the object name.
                    CrashReport.postCatchedException(new Exception("clientException:" + clientException.getMessage()
                            + ",userId:" + StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
                            + ",fileName:" + objectName));
                }
                if (serviceException != null) {
                    CrashReport.postCatchedException(new Exception("serviceException:" + serviceException.getMessage()
                            + ",userId:" + StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0)
                            + ",fileName:" + objectName));
                }
                Objects.toString(clientException);
                Objects.toString(serviceException);
                StorageRegistry.instance.getStorage("driving").getInt("user_id_pro", 0);
            }
        });
    }

    /**
     * success tells whether the upload worked. On failure urls is either empty or null, depending
     * on the path that reports it.
     */
    public static interface UploadCallback {
        public void onResult(Boolean success, List<String> urls);
    }
}
