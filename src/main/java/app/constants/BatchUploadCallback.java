/*
 * Completion handler for one resumable OSS upload that belongs to a batch. On success it adds the
 * object's URL to a shared list; on failure it clears a shared success flag and sends the errors
 * to the crash reporter. Either way it counts down a shared latch, so UploadNotifier learns when
 * every upload in the batch has ended.
 */
package app.constants;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

public final class BatchUploadCallback implements OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {

    public final OssUploader uploader;

    public final String objectName;

    /**
     * Shared by all callbacks of a batch and by the notifier, so URLs are added in order of
     * completion, not submission.
     */
    public final List urls;

    public final CountDownLatch latch;

    /**
     * A one-element array, so every callback of a batch writes the same flag; a single failure
     * marks the whole batch failed.
     */
    public final boolean[] successFlags;

    @Override
    public final void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
        // Requires uploader.client, which exists only after initClient has run.
        String url = uploader.client.presignPublicObjectURL(uploader.bucket, objectName);
        urls.add(url);
        latch.countDown();
    }

    @Override
    public final void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
        // The flag is cleared before the countdown, so a waiter released by this count already
        // sees the failure.
        successFlags[0] = false;
        latch.countDown();
        if (clientException != null) {
            CrashReport.postCatchedException(new Exception("clientException:" + clientException.getMessage()));
            clientException.printStackTrace();
        }
        if (serviceException != null) {
            CrashReport.postCatchedException(new Exception("serviceException:" + serviceException.getMessage()));
        }

        Objects.toString(clientException);
        Objects.toString(serviceException);
    }

    public BatchUploadCallback(OssUploader uploader, String objectName, List urls, CountDownLatch latch, boolean[] successFlags) {
        this.uploader = uploader;
        this.objectName = objectName;
        this.urls = urls;
        this.latch = latch;
        this.successFlags = successFlags;
    }
}
