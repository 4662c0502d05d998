/*
 * Records a start time on the request's TimingState tag as the request passes through the OkHttp
 * interceptor chain, then forwards the unchanged request.
 */
package com.daltador.stepcounter.core.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 若请求带有 {@link TimingState} 标签，则在其上记录当前 {@link System#nanoTime()}，然后继续执行请求。
 */
public final class TimingInterceptor implements Interceptor {

    /** 单例：实现无状态 */
    public static final TimingInterceptor INSTANCE = new TimingInterceptor();

    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        TimingState tag = request.tag(TimingState.class);
        // Untagged requests pass straight through; nanoTime is only good for measuring elapsed
        // time, not for wall-clock time.
        if (tag != null) {
            tag.queueStartNanos = System.nanoTime();
        }
        return chain.proceed(request);
    }
}
