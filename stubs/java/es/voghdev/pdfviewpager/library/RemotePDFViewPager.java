// Stand-in for PdfViewPager: a ViewPager that first downloads its PDF with OkHttp into the cache directory.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The file is saved under the URL's last path segment in the cache directory. All listener calls
 * arrive on the main thread; progress is (bytes read, content length), with length -1 when the
 * server does not send one. Setting the adapter that shows the file is left to the listener.
 */
public class RemotePDFViewPager extends ViewPager {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler main = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemotePDFViewPager(Context context, String url, DownloadFile.Listener listener) {
        super(context);
        download(context, url, listener);
    }

    private void download(Context context, String url, DownloadFile.Listener listener) {
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> listener.onFailure(e));
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        File target = new File(context.getCacheDir(), name == null || name.isEmpty() ? "download.pdf" : name);
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + url);
                    }
                    int total = (int) body.contentLength();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read = 0;
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            read += n;
                            final int soFar = read;
                            main.post(() -> listener.onProgressUpdate(soFar, total));
                        }
                    }
                    main.post(() -> listener.onSuccess(url, target.getAbsolutePath()));
                } catch (IOException e) {
                    target.delete();
                    main.post(() -> listener.onFailure(e));
                }
            }
        });
    }
}
