/*
 * Creates the threads for the reporter's pool. Each thread is named wx-pay-report, marked daemon
 * so it cannot keep the process alive, and set to minimum priority.
 */
package com.tencent.mm.opensdk.a;

import java.util.concurrent.ThreadFactory;

final class c implements ThreadFactory {
  public final b_2 F;
  
  public c(b_2 reporter) {
    this.F = reporter;
  }
  
  @Override
  public final Thread newThread(Runnable runnable) {
    Thread thread = new Thread(runnable, "wx-pay-report");
    thread.setDaemon(true);
    thread.setPriority(1);
    return thread;
  }
}
