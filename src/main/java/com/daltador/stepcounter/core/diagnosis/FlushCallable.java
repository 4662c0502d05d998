/*
 * Finalizes the open files of the shared RecordingDiagnostics.journal writer, then returns that
 * writer's closeAndRotate result, or true when no writer is set.
 */
package com.daltador.stepcounter.core.diagnosis;

import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * 先对当前写入器调用 {@code finalizeOpenFiles}，再返回其 {@code closeAndRotate} 的结果；
 * 没有写入器时返回 true。
 */
public final class FlushCallable implements Callable {

    /** 单例：实现无状态 */
    public static final FlushCallable INSTANCE = new FlushCallable();

    @Override
    public final Object call() throws IOException {
        DiagnosisSessionWriter w = RecordingDiagnostics.journal;
        if (w != null) {
            w.finalizeOpenFiles();
        }
        // The field is read again instead of reusing w, so a writer cleared or replaced during
        // finalizeOpenFiles is seen.
        DiagnosisSessionWriter j = RecordingDiagnostics.journal;
        return j == null ? true : j.closeAndRotate();
    }
}
