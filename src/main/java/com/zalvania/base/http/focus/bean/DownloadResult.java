/*
 * The code, tag and url are fixed at construction. The mutable details are filled only as the code
 * needs: progress, total length, saved path or error text.
 */
package com.zalvania.base.http.focus.bean;

/**
 * State of a download: downloadCode 0 length known, 1 started, 2 progress, 3 done (filePath),
 * 4 failed (errorMessage).
 */
public class DownloadResult {

    /**
     * Final, so every change of state needs a new DownloadResult rather than an update to this
     * one.
     */
    private final int downloadCode;
    private final String tag;
    private final String url;
    /**
     * Stays null unless set, so results with other codes read null here.
     */
    private String errorMessage;
    /**
     * Reads 0.0 until set; this class neither bounds nor scales the value.
     */
    private double downloadProgress;
    private String filePath;
    /**
     * Reads 0 until set; a result with a code other than 0 may leave it unset.
     */
    private long maxDownloadLength;

    public DownloadResult(int downloadCode, String tag, String url) {
        this.downloadCode = downloadCode;
        this.tag = tag;
        this.url = url;
    }

    public int getDownloadCode() {
        return downloadCode;
    }

    public String getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public double getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(double downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getMaxDownloadLength() {
        return maxDownloadLength;
    }

    public void setMaxDownloadLength(long maxDownloadLength) {
        this.maxDownloadLength = maxDownloadLength;
    }
}
