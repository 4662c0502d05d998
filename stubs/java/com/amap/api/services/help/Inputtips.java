// Stand-in for the AMap search SDK: input suggestions; AMap's service can't be reached, so a request answers its listener on the main thread with no tips and the unknown-host code.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.amap.api.services.core.AMapException;
import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) { this.listener = listener; }

    public void requestInputtipsAsyn() {
        InputtipsListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION));
        }
    }
}
