// Stand-in for the WolfDownloader library's WolfDownloader: downloads the URL into saveDir/fileName over one OkHttp
// connection, reporting size, percent (0..100) and speed (KB/s) on the main thread.
package com.lijunhuayc.downloader.downloader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class WolfDownloader {
    private final DownloaderConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    WolfDownloader(DownloaderConfig config) {
        this.config = config;
    }

    public void startDownload() {
        final DownloadProgressListener l = config.listener;
        // the app's client, so the download goes where the app's server setting points
        com.zhy.http.okhttp.OkHttpUtils.client().newCall(new Request.Builder().url(config.downloadUrl).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(l::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(config.saveDir, config.fileName);
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final long total = response.body().contentLength();
                    main.post(() -> l.onDownloadTotalSize((int) total));
                    long start = SystemClock.elapsedRealtime();
                    long done = 0;
                    int lastPercent = -1;
                    byte[] buf = new byte[8192];
                    // The file is written again from byte 0 on every start; the library resumes
                    // from the positions it saved.
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            final float percent = total > 0 ? done * 100f / total : 0f;
                            if ((int) percent != lastPercent) {
                                lastPercent = (int) percent;
                                final int size = (int) done;
                                final float speed = done / 1024f / Math.max(1, SystemClock.elapsedRealtime() - start) * 1000;
                                main.post(() -> l.updateDownloadProgress(size, percent, speed));
                            }
                        }
                    }
                    if (total <= 0) {
                        final int size = (int) done;
                        main.post(() -> l.updateDownloadProgress(size, 100f, 0f));
                    }
                    final String path = file.getAbsolutePath();
                    main.post(() -> l.onDownloadSuccess(path));
                } catch (IOException e) {
                    main.post(l::onDownloadFailed);
                } finally {
                    response.close();
                }
            }
        });
    }
}
