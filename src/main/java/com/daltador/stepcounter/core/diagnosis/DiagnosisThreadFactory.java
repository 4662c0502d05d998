/*
 * Creates the diagnosis IO threads, each with the same fixed name and marked daemon, so they do
 * not keep the JVM alive once other threads finish.
 */
package com.daltador.stepcounter.core.diagnosis;

import java.util.concurrent.ThreadFactory;

/**
 * 诊断 IO 线程工厂（线程名 {@code mileage-diagnosis-io}，守护线程）。
 */
public final class DiagnosisThreadFactory implements ThreadFactory {

    /** 单例：实现无状态 */
    public static final DiagnosisThreadFactory INSTANCE = new DiagnosisThreadFactory();

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, "mileage-diagnosis-io");
        t.setDaemon(true);
        return t;
    }
}
