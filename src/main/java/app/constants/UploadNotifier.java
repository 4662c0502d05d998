/*
 * Blocks in run until every upload of a batch has counted down the shared latch. It then posts the
 * combined outcome to the main thread through UploadResultDispatcher.
 */
package app.constants;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class UploadNotifier implements Runnable {

    public final OssUploader uploader;

    public final CountDownLatch latch;

    public final boolean[] success;

    public final List urls;

    @Override
    public final void run() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interruption is only printed. The result is still posted, possibly before every
            // upload has finished.
            e.printStackTrace();
        }
        // Checked here, but UploadResultDispatcher reads the field again when it runs.
        if (uploader.callback != null) {
            uploader.mainHandler.post(
                    new UploadResultDispatcher(uploader, success, urls));
        }
    }

    public UploadNotifier(OssUploader uploader, CountDownLatch latch, boolean[] success, List urls) {
        this.uploader = uploader;
        this.latch = latch;
        this.success = success;
        this.urls = urls;
    }
}
