// Stand-in for com.aliyun.qupaiokhttp.FileDownloadCallback (download callback of the Aliyun OkHttp helper), which is not served.
// Callers override the steps they need; every step is called on the main thread by HttpRequest.download.
package com.aliyun.qupaiokhttp;

public class FileDownloadCallback {

    /** Before the request is sent. */
    public void onStart() {
    }

    /**
     * @param progress     percent of the body written so far (0..100)
     * @param networkSpeed bytes per second since the download started
     */
    public void onProgress(int progress, long networkSpeed) {
    }

    /** The whole body has been written to the target file. */
    public void onDone() {
    }

    /** The request failed, the server answered with an error status, or the file could not be written. */
    public void onFailure() {
    }
}
