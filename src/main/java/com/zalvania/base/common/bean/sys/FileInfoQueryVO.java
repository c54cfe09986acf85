/*
 * Query for file info: the file ids are carried as one String, not as a list, together with a file
 * type string.
 */
package com.zalvania.base.common.bean.sys;

import java.io.Serializable;

public class FileInfoQueryVO implements Serializable {

    private String fileIds;
    private String fileType;

    public void setFileIds(String fileIds) {
        this.fileIds = fileIds;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }
}
