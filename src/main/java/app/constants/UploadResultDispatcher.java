/*
 * Runs from the main handler to deliver a batch result: true with the collected URLs, or false
 * with a null list. It then clears the uploader's callback so the result fires only once.
 */
package app.constants;

import java.util.List;

public final class UploadResultDispatcher implements Runnable {

    public final OssUploader uploader;

    public final boolean[] successFlags;

    public final List urls;

    @Override
    public final void run() {
        // Assumes the flag starts true; only a failure callback sets it to false.
        if (successFlags[0]) {
            uploader.callback.onResult(Boolean.TRUE, urls);
            uploader.callback = null;
        } else {
            uploader.callback.onResult(Boolean.FALSE, null);
            uploader.callback = null;
        }
    }

    public UploadResultDispatcher(OssUploader uploader, boolean[] successFlags, List urls) {
        this.uploader = uploader;
        this.successFlags = successFlags;
        this.urls = urls;
    }
}
