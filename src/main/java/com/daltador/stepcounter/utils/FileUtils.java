/*
 * Writes a string to fileName inside the directory given by Cactus.h.a().c.getFilesDir(), creating
 * that directory if it is missing. An existing file is overwritten, not appended to. An
 * IOException is sent to the crash reporter and not thrown.
 */
package com.daltador.stepcounter.utils;

import com.gyf.cactus.Cactus;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class FileUtils {

    public static void writeFile(String writeFile, String fileName) {
        File root = new File(Cactus.h.a().c.getFilesDir().getAbsolutePath());
        if (!root.exists()) {
            root.mkdirs();
        }
        File genome = new File(root, fileName);
        try (FileOutputStream stream = new FileOutputStream(genome)) {
            // getBytes() encodes with the platform default charset.
            stream.write(writeFile.getBytes());
        } catch (IOException e) {
            CrashReport.postCatchedException(new Exception("writeFileData Error: " + e.getMessage()));
        }
    }
}
