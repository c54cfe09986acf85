/*
 * Serializable record of a picked file's path, url, name, size and times, with getRealType
 * deriving a FileType constant from the file name's extension.
 */
package com.lzy.imagepicker.bean;

import android.text.TextUtils;

import androidx.annotation.StringDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class FileItem implements Serializable {
    private String path;
    private String sizeStr;
    private String createDate;
    private String url;
    private String name;
    private String type;
    private long addTime;
    private long size;

    private String fileId;

    /**
     * SOURCE retention means the constants are checked only by lint on annotated values, not at
     * run time.
     */
    @StringDef({FileType.EXCEL, FileType.PDF, FileType.PPT, FileType.TXT, FileType.WORD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FileType {
        String EXCEL = "File_EXCEL";
        String PDF = "File_PDF";
        String PPT = "File_PPT";
        String TXT = "File_TXT";
        String WORD = "File_WORD";
    }

    public long getAddTime() {
        return addTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getFileId() {
        return fileId;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    @FileType
    public String getRealType() {
        // A null or empty name gives an empty string, the same result as an unknown extension.
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        // The checks are independent, and a later match would overwrite an earlier one, but a name
        // can end with only one of these suffixes at a time.
        String type = "";
        // Matching is case-sensitive: "report.docx" gives File_WORD, while "REPORT.DOCX" gives an
        // empty string.
        if (name.endsWith(".pdf")) {
            type = FileType.PDF;
        }
        if (name.endsWith(".txt")) {
            type = FileType.TXT;
        }
        if (name.endsWith(".doc") || name.endsWith(".docx")) {
            type = FileType.WORD;
        }
        if (name.endsWith(".xls") || name.endsWith(".xlsx")) {
            type = FileType.EXCEL;
        }
        if (name.endsWith(".ppt") || name.endsWith(".pptx")) {
            type = FileType.PPT;
        }

        return type;
    }

    public long getSize() {
        return size;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    /**
     * Returns the stored type exactly as set; getRealType does not consult it.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
