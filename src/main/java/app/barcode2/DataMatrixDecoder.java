/*
 * Decodes a barcode from an NV21 frame with a ZXing MultiFormatReader, after cropping to a
 * centered square. decode computes the square and hands it to decodeRegion. decodeRegion sets the
 * hints on the shared reader, wraps the crop as a luminance source and calls decodeWithReader.
 * decodeWithReader tries HybridBinarizer first, then GlobalHistogramBinarizer if tryHarder is set
 * and nothing was found. The reader is reset after each decodeRegion call, and exceptions end in a
 * null result.
 */
package app.barcode2;

import androidx.annotation.Nullable;

import app.barcode.DecodeHintPresets;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.king.camera.scan.util.LogUtils;

import java.util.EnumMap;

public final class DataMatrixDecoder extends YuvFrameDecoder {
    /**
     * When true, decodeWithReader makes a second pass with GlobalHistogramBinarizer if the
     * HybridBinarizer pass finds nothing.
     */
    public boolean tryHarder = true;
    /**
     * A value above 1 makes the crop larger than the frame, which PlanarYUVLuminanceSource
     * rejects; decodeRegion then returns null.
     */
    public float cropRatio = 0.8F;
    public EnumMap hints;
    /**
     * One reader is reused for every frame, so its hints and reset are handled around each
     * decodeRegion call.
     */
    public MultiFormatReader reader;

    public DataMatrixDecoder() {
        this.hints = DecodeHintPresets.commonHints;
        this.reader = new MultiFormatReader();
    }

    // Decodes only a centered square whose side is cropRatio of the shorter frame edge.
    @Override
    public final Result decode(byte[] nv21ByteArray, int width, int height) {
        int min = Math.min(width, height);
        // Example: a 640x480 frame gives min 480 and dim 384, so left = (640-384)/2 = 128 and top
        // = (480-384)/2 = 48.
        int dim = (int) ((float) min * this.cropRatio);
        int left = 0 + (width - dim) / 2;
        int top = 0 + (height - dim) / 2;
        return decodeRegion(nv21ByteArray, width, height, left, top, dim, dim);
    }

    @Nullable
    public final Result decodeRegion(byte[] data, int fullWidth, int fullHeight, int left, int top, int width, int height) {
        Result result = null;
        try {
            long start = System.currentTimeMillis();
            // Hints are set on each call so a replaced hints map takes effect; decodeWithState
            // below uses these hints rather than setting its own.
            this.reader.setHints(this.hints);
            // The final false keeps the crop unmirrored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, fullWidth, fullHeight, left, top, width, height, false);
            result = this.decodeWithReader(source, this.tryHarder);
            if (result != null) {
                long elapsed = System.currentTimeMillis() - start;
                LogUtils.d("Found barcode in " + elapsed + " ms");
            }
        } catch (Exception ignored) {
        } finally {
            // Runs even after a failure, so the state of this attempt does not carry into the next
            // frame.
            this.reader.reset();
        }

        return result;
    }

    public final Result decodeWithReader(LuminanceSource source, boolean tryHarder) {
        Result result = null;
        BinaryBitmap binarized;
        try {
            binarized = new BinaryBitmap(new HybridBinarizer(source));
            // When no code is found this throws, and result stays null.
            result = this.reader.decodeWithState(binarized);
        } catch (Exception ignored) {
        }

        // Retry with the second binarizer when the first one found nothing.
        if (tryHarder && result == null) {
            try {
                binarized = new BinaryBitmap(new GlobalHistogramBinarizer(source));
                result = this.reader.decodeWithState(binarized);
            } catch (Exception ignored) {
            }
        }

        return result;
    }
}
