/*
 * Progress listener for resumable uploads that ignores every update. It keeps a reference to the
 * uploader but never reads it.
 */
package app.constants;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;

public final class UploadProgressListener implements OSSProgressCallback<ResumableUploadRequest> {

    public final OssUploader uploader;

    @Override
    public final void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
        // Upload progress is ignored.
    }

    public UploadProgressListener(OssUploader uploader) {
        this.uploader = uploader;
    }
}
