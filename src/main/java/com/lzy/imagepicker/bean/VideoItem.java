/*
 * Image picker item extended with a video's duration, upload progress, remote url, local file
 * path, compression flag and upload status, which takes one of the four int constants.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class VideoItem extends ImageItem implements Serializable {
    public static final int UPLOAD_FAILED = 2;
    public static final int UPLOADING = 3;
    public static final int Normal = 1;
    public static final int UPLOAD_WAIT = 4;

    public long duration;
    public float progress;
    public String videoUrl;
    public int videoStatus = Normal;

    public String videoFilePath;

    private Boolean isCompress = false;


    public VideoItem() {
    }

    /**
     * A null flag reads as not compressed.
     */
    public boolean isCompress() {
        return isCompress == null ? false :isCompress;
    }

    public void setCompress(Boolean compress) {
        isCompress = compress;
    }

    public boolean videoFileUploadSuccess;
}
