/*
 * Pairs an attachment's file name with its kind as two plain strings. Both read null until set,
 * and nothing checks the kind's value.
 */
package com.dorbelia.mobile.bean.email;

import java.io.Serializable;

/**
 * 邮件附件：文件名和类型（pdf / xls）
 */
public class GetEmailFiles implements Serializable {
    private String fileName;
    private String kind;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
