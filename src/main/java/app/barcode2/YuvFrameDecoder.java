/*
 * Turns each camera ImageProxy into an NV21 byte array and passes it to the subclass's decode.
 * analyze admits one frame at a time through busy, takes a buffer from frameQueue or allocates
 * one, and fills it with toNv21. On success the listener gets the frame and its rotation;
 * otherwise it gets a failure. Buffers from frames without a code go back to the queue, while a
 * successful frame's buffer is handed to the listener.
 */
package app.barcode2;

import android.graphics.ImageFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.ImageProxy;

import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.FrameMetadata;
import com.king.camera.scan.analyze.Analyzer;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class YuvFrameDecoder implements Analyzer<Result> {
    /**
     * Pool of spare NV21 buffers; a pooled buffer whose length differs from the current frame size
     * is dropped and a new one allocated.
     */
    public final ConcurrentLinkedQueue frameQueue = new ConcurrentLinkedQueue();
    public final AtomicBoolean busy = new AtomicBoolean(false);

    /**
     * Expects planes in Y, U, V order and nv21 at least as large as the size computed in analyze.
     */
    public final void toNv21(@NonNull ImageProxy image, byte[] nv21) {
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];
        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();
        // Rewinding makes reading start at each plane's beginning even if the buffers were read
        // before.
        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();
        int ySize = yBuffer.remaining();
        int position = 0;

        // Copy the Y plane row by row, skipping any row padding.
        for(int row = 0; row < image.getHeight(); ++row) {
            yBuffer.get(nv21, position, image.getWidth());
            position += image.getWidth();
            // Example: width 640 and row stride 704; after the get the position has advanced 640,
            // so pos - 640 + 704 lands on the next row. The min keeps the last row, which may lack
            // padding, from seeking past the data.
            yBuffer.position(Math.min(ySize, yBuffer.position() - image.getWidth() + yPlane.getRowStride()));
        }

        int chromaHeight = image.getHeight() / 2;
        int chromaWidth = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();
        // A chroma row holds chromaWidth samples spaced pixelStride apart, so a whole stride is
        // read per row.
        byte[] vRowBuffer = new byte[vRowStride];
        byte[] uRowBuffer = new byte[uRowStride];

        // Interleave V and U samples after the Y plane (NV21 layout).
        for(int row = 0; row < chromaHeight; ++row) {
            // The min lets the last row, which can be shorter than the stride, read only what
            // remains.
            vBuffer.get(vRowBuffer, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRowBuffer, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vPos = 0;
            int uPos = 0;

            for(int col = 0; col < chromaWidth; ++col) {
                // Example: with pixel stride 2 and chromaWidth 320, samples come from indices 0,
                // 2, ..., 638 of each row.
                nv21[position++] = vRowBuffer[vPos];
                nv21[position++] = uRowBuffer[uPos];
                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }
    }

    /**
     * One frame is decoded at a time; a frame that arrives meanwhile is skipped. The NV21 copy is
     * made here because the caller closes the image when this returns. Buffers of frames without a
     * code go back to frameQueue for reuse.
     */
    @Override
    public void analyze(@NonNull ImageProxy image, @NonNull Analyzer.OnAnalyzeListener<Result> listener) {
        // compareAndSet makes the check and the claim one atomic step, so two threads cannot both
        // enter.
        if (!busy.compareAndSet(false, true)) {
            return;
        }
        try {
            int width = image.getWidth();
            int height = image.getHeight();
            // Example: 640x480 gives 307200 luma bytes plus 2*320*240 = 153600 chroma bytes,
            // 460800 in total; odd sizes round the chroma dimensions down.
            int size = width * height + 2 * (width / 2) * (height / 2);
            byte[] nv21 = (byte[]) frameQueue.poll();
            if (nv21 == null || nv21.length != size) {
                nv21 = new byte[size];
            }
            toNv21(image, nv21);
            Result result = decode(nv21, width, height);
            if (result != null) {
                // The rotation travels with the frame so the consumer can orient it.
                FrameMetadata metadata = new FrameMetadata(width, height, image.getImageInfo().getRotationDegrees());
                listener.onSuccess(new AnalyzeResult<>(nv21, ImageFormat.NV21, metadata, result));
            } else {
                frameQueue.offer(nv21);
                // A null cause means no code was found, unlike the exception case below.
                listener.onFailure(null);
            }
        } catch (Exception e) {
            listener.onFailure(e);
        } finally {
            // Cleared in finally so an exception cannot block every later frame.
            busy.set(false);
        }
    }

    /**
     * Returns null when nothing is found; analyze treats null as a failed frame.
     */
    @Nullable
    public abstract Result decode(byte[] nv21ByteArray, int width, int height);
}
