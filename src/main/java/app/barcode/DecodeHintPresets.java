/*
 * Builds four ZXing decode-hint presets when the class loads. Each preset limits the decoder to a
 * list of barcode formats, turns on the slower, more thorough search and declares UTF-8 text. All
 * of them are filled through applyHints in the static block, so a caller can hand a preset
 * straight to a reader. The linear and matrix presets split the all-formats list by symbol shape,
 * and the common preset picks four formats from it.
 */
package app.barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public final class DecodeHintPresets {
    
    /**
     * Holds QR_CODE, UPC_A, EAN_13 and CODE_128. The map is public and mutable, so a caller that
     * edits it changes it for every other user of the preset.
     */
    public static final EnumMap<DecodeHintType, Object> commonHints;
    /**
     * Unlike the other three fields, this map is created at its declaration, so it already exists
     * when the static block fills it.
     */
    public static final EnumMap<DecodeHintType, Object> allFormatHints = new EnumMap<>(DecodeHintType.class);
    public static final EnumMap<DecodeHintType, Object> matrixHints;
    public static final EnumMap<DecodeHintType, Object> linearHints;

    static {
        applyHints(
            new EnumMap<>(DecodeHintType.class), 
            Collections.singletonList(BarcodeFormat.CODE_128)
        );
        
        applyHints(
            new EnumMap<>(DecodeHintType.class), 
            Collections.singletonList(BarcodeFormat.QR_CODE)
        );
        
        // Each final field must be assigned exactly once in this block before it is filled,
        // because applyHints only writes into a map and never creates one.
        linearHints = new EnumMap<>(DecodeHintType.class);
        matrixHints = new EnumMap<>(DecodeHintType.class);
        commonHints = new EnumMap<>(DecodeHintType.class);
        
        // Seventeen formats, which are exactly the union of the twelve linear and five matrix
        // formats below.
        List<BarcodeFormat> allFormats = new ArrayList<>();
        allFormats.add(BarcodeFormat.AZTEC);
        allFormats.add(BarcodeFormat.CODABAR);
        allFormats.add(BarcodeFormat.CODE_39);
        allFormats.add(BarcodeFormat.CODE_93);
        allFormats.add(BarcodeFormat.CODE_128);
        allFormats.add(BarcodeFormat.DATA_MATRIX);
        allFormats.add(BarcodeFormat.EAN_8);
        allFormats.add(BarcodeFormat.EAN_13);
        allFormats.add(BarcodeFormat.ITF);
        allFormats.add(BarcodeFormat.MAXICODE);
        allFormats.add(BarcodeFormat.PDF_417);
        allFormats.add(BarcodeFormat.QR_CODE);
        allFormats.add(BarcodeFormat.RSS_14);
        allFormats.add(BarcodeFormat.RSS_EXPANDED);
        allFormats.add(BarcodeFormat.UPC_A);
        allFormats.add(BarcodeFormat.UPC_E);
        allFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        applyHints(allFormatHints, allFormats);
        
        List<BarcodeFormat> linearFormats = new ArrayList<>();
        linearFormats.add(BarcodeFormat.CODABAR);
        linearFormats.add(BarcodeFormat.CODE_39);
        linearFormats.add(BarcodeFormat.CODE_93);
        linearFormats.add(BarcodeFormat.CODE_128);
        linearFormats.add(BarcodeFormat.EAN_8);
        linearFormats.add(BarcodeFormat.EAN_13);
        linearFormats.add(BarcodeFormat.ITF);
        linearFormats.add(BarcodeFormat.RSS_14);
        linearFormats.add(BarcodeFormat.RSS_EXPANDED);
        linearFormats.add(BarcodeFormat.UPC_A);
        linearFormats.add(BarcodeFormat.UPC_E);
        linearFormats.add(BarcodeFormat.UPC_EAN_EXTENSION);
        applyHints(linearHints, linearFormats);
        
        // PDF_417 is grouped here with the two-dimensional formats.
        List<BarcodeFormat> matrixFormats = new ArrayList<>();
        matrixFormats.add(BarcodeFormat.AZTEC);
        matrixFormats.add(BarcodeFormat.DATA_MATRIX);
        matrixFormats.add(BarcodeFormat.MAXICODE);
        matrixFormats.add(BarcodeFormat.PDF_417);
        matrixFormats.add(BarcodeFormat.QR_CODE);
        applyHints(matrixHints, matrixFormats);

        List<BarcodeFormat> commonFormats = new ArrayList<>();
        commonFormats.add(BarcodeFormat.QR_CODE);
        commonFormats.add(BarcodeFormat.UPC_A);
        commonFormats.add(BarcodeFormat.EAN_13);
        commonFormats.add(BarcodeFormat.CODE_128);
        applyHints(commonHints, commonFormats);
    }

    /**
     * Overwrites any earlier values for the three keys and stores the formats list by reference.
     * Later changes to that list show through in the map, and calling this twice on one map keeps
     * only the second list.
     */
    public static void applyHints(Map<DecodeHintType, Object> hintMap, List<BarcodeFormat> formats) {
        hintMap.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hintMap.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hintMap.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }
}
