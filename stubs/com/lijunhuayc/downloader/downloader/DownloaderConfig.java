// Stand-in for the WolfDownloader library's DownloaderConfig: what to download, where, and who listens.
package com.lijunhuayc.downloader.downloader;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class DownloaderConfig {
    String downloadUrl;
    File saveDir;
    String fileName;
    DownloadProgressListener listener;

    /**
     * The thread count is ignored and one connection fetches the whole file; the library splits
     * the download across that many threads.
     */
    public DownloaderConfig setThreadNum(int threadNum) {
        return this;
    }

    public DownloaderConfig setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloaderConfig setSaveDir(File saveDir) {
        this.saveDir = saveDir;
        return this;
    }

    public DownloaderConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloaderConfig setDownloadListener(DownloadProgressListener listener) {
        this.listener = listener;
        return this;
    }

    public WolfDownloader buildWolf(Context context) {
        if (fileName == null) {
            fileName = Uri.parse(downloadUrl).getLastPathSegment();
        }
        return new WolfDownloader(this);
    }
}
