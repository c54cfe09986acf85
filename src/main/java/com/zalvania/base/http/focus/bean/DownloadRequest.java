/*
 * Plain holder for one download's settings: source url, tag, file name and parent folder. Each
 * field is set and read without checks.
 */
package com.zalvania.base.http.focus.bean;

/**
 * One file download: where from, under which tag, and where to save it.
 */
public class DownloadRequest {

    /**
     * All four fields start as null until set. Nothing in this class joins fileParentPath with
     * fileName or validates either one.
     */
    private String downloadUrl;
    private String tag;
    private String fileName;
    private String fileParentPath;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileParentPath() {
        return fileParentPath;
    }

    public void setFileParentPath(String fileParentPath) {
        this.fileParentPath = fileParentPath;
    }
}
