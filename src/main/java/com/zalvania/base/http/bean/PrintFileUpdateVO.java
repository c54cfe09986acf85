package com.zalvania.base.http.bean;

/**
 * Body of /sys/common/file/info/update: renames a stored file and tells whether it is a print file.
 */
public class PrintFileUpdateVO {
    private Integer id;
    private String shortName;
    private Boolean isPrint;
    private String source;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setIsPrint(Boolean isPrint) {
        this.isPrint = isPrint;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
