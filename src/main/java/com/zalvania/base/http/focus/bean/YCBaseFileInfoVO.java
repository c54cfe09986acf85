package com.zalvania.base.http.focus.bean;

import java.io.Serializable;

/**
 * A file the server stores, as the upload and file queries return it.
 */
public class YCBaseFileInfoVO implements Serializable {

    private Long id;
    private String showName;
    private String fileSize;
    private String imageId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getShowName() {
        return showName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getImageId() {
        return imageId;
    }
}
