// Stand-in for the WolfDownloader library's DownloadProgressListener: download events, on the main thread.
package com.lijunhuayc.downloader.downloader;

public interface DownloadProgressListener {
    void onDownloadTotalSize(int totalSize);

    void updateDownloadProgress(int size, float percent, float speed);

    void onDownloadSuccess(String apkPath);

    void onDownloadFailed();

    void onPauseDownload();

    void onStopDownload();
}
