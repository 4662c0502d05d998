package app.barcode2;

import androidx.annotation.Nullable;

import app.barcode.DecodeHintPresets;

import c5.b_2;
import c5.e;
import c5.f_2;
import c5.h_2;
import c5.j;

import g5.k_2;

import java.util.EnumMap;

public final class DataMatrixDecoder extends YuvFrameDecoder {
    public boolean tryHarder = true;
    public float cropRatio = 0.8F;
    public EnumMap hints;
    public f_2 reader;

    public DataMatrixDecoder() {
        // Assigns a reference, not a copy, so changing this map also changes
        // DecodeHintPresets.commonHints.
        this.hints = DecodeHintPresets.commonHints;
        this.reader = new f_2();
    }

    // Decodes only a centered square whose side is cropRatio of the shorter frame edge.
    @Override
    public final j decode(byte[] nv21ByteArray, int width, int height) {
        int min = Math.min(width, height);
        // For example, 640x480 at 0.8 gives a 384x384 square at left 128, top 48.
        int dim = (int) ((float) min * this.cropRatio);
        int left = 0 + (width - dim) / 2;
        int top = 0 + (height - dim) / 2;
        return decodeRegion(nv21ByteArray, width, height, left, top, dim, dim);
    }

    @Nullable
    public final j decodeRegion(byte[] data, int fullWidth, int fullHeight, int left, int top, int width, int height) {
        j result = null;
        try {
            long start = System.currentTimeMillis();
            this.reader.d(this.hints);
            h_2 source = new h_2(data, fullWidth, fullHeight, left, top, width, height);
            result = this.decodeWithReader(source, this.tryHarder);
            if (result != null) {
                long elapsed = System.currentTimeMillis() - start;
                com.google.zxing.datamatrix.encoder.a_2.h("Found barcode in " + elapsed + " ms");
            }
        } catch (Exception ignored) {
        } finally {
            this.reader.reset();
        }

        return result;
    }

    /**
     * Returns null when neither attempt finds a code, because exceptions from each attempt are
     * swallowed.
     */
    public final j decodeWithReader(e source, boolean tryHarder) {
        j result = null;
        b_2 binarized;
        try {
            // If this throws, result stays null, which lets the retry run.
            binarized = new b_2(new k_2(source));
            result = this.reader.c(binarized);
        } catch (Exception ignored) {
        }

        // Retry with the second binarizer when the first one found nothing.
        if (tryHarder && result == null) {
            try {
                binarized = new b_2(new g5.j(source));
                result = this.reader.c(binarized);
            } catch (Exception ignored) {
            }
        }

        return result;
    }
}
