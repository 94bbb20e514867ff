// Stand-in for com.aliyun.qupaiokhttp.HttpRequest (the Aliyun OkHttp helper), which is not served.
// download() fetches a URL with OkHttp into a file and reports start, progress, done or failure on the main thread.
package com.aliyun.qupaiokhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static void download(String url, final File target, final FileDownloadCallback callback) {
        final FileDownloadCallback cb = callback != null ? callback : new FileDownloadCallback();
        Request request;
        try {
            request = new Request.Builder().url(url).get().build();
        } catch (RuntimeException badUrl) {
            // null or malformed URL
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onFailure();
                }
            });
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                cb.onStart();
            }
        });
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onFailure();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                try {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        ok = save(body, target, cb);
                    }
                } finally {
                    response.close();
                }
                final boolean success = ok;
                if (!success && target != null) {
                    target.delete();
                }
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            cb.onDone();
                        } else {
                            cb.onFailure();
                        }
                    }
                });
            }
        });
    }

    private static boolean save(ResponseBody body, File target, final FileDownloadCallback cb) {
        if (target == null) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        long total = body.contentLength();
        long start = SystemClock.elapsedRealtime();
        int lastPercent = -1;
        long written = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
                if (total > 0) {
                    final int percent = (int) (written * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        long elapsed = Math.max(1, SystemClock.elapsedRealtime() - start);
                        final long speed = written * 1000 / elapsed;
                        post(new Runnable() {
                            @Override
                            public void run() {
                                cb.onProgress(percent, speed);
                            }
                        });
                    }
                }
            }
            out.flush();
            if (total <= 0) {
                // length unknown up front: the only progress that can be told is the end
                final long speed = written * 1000 / Math.max(1, SystemClock.elapsedRealtime() - start);
                post(new Runnable() {
                    @Override
                    public void run() {
                        cb.onProgress(100, speed);
                    }
                });
            }
            // a body shorter than its announced length is a broken download
            return total <= 0 || written == total;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
