/*
 * Holds one header or footer page for printing: its name, header and footer text with English
 * variants, logo and code image ids, and paging and layout switches. The public fields below it
 * let a settings screen tie the page to its place and to the OwnerPrintParamVO that lists it.
 */
package com.zalvania.base.common.bean.crm.owner;

import java.io.Serializable;

public class PrintHeaderFooterVO implements Serializable {

    /**
     * Primitive boolean, false on a new object; every flag on this class starts the same way.
     */
    private boolean commonFlag;
    private String uniSign;
    private String headerFooterName;
    /**
     * Primitive long, so 0 stands for no image. OwnerPrintParamVO uses a nullable Long for the
     * same name instead.
     */
    private long photoLogoId;
    /**
     * Starts at 0 like photoLogoId, and a null id can never be stored here.
     */
    private long photoCodeId;
    private boolean pagingHeaderFlag;
    private boolean pagingFooterFlag;
    /**
     * A separate switch from the paging flags; setting it leaves them unchanged.
     */
    private boolean photoCodeUpFlag;
    private String footerContent;
    private String headerContent;
    private String headerType;
    /**
     * Kept apart from headerContent, so writing one text leaves the other as it was.
     */
    private String headerContentEn;
    /**
     * Paired with headerContentEn the way headerType pairs with headerContent.
     */
    private String headerTypeEn;

    /**
     * Set by the header/footer settings screen for each page it shows: the document type, the
     * page's place, and the settings it edits (transient: the settings hold this page in their list).
     */
    public String printType;
    public int pageIndex;
    public int pageCount;
    /**
     * Because it is transient, it is null after a Java serialization round trip, and the screen
     * has to set it again before reading it.
     */
    public transient OwnerPrintParamVO printParamVO;

    public boolean isCommonFlag() {
        return commonFlag;
    }

    public void setCommonFlag(boolean commonFlag) {
        this.commonFlag = commonFlag;
    }

    public String getUniSign() {
        return uniSign;
    }

    public String getHeaderFooterName() {
        return headerFooterName;
    }

    public void setHeaderFooterName(String headerFooterName) {
        this.headerFooterName = headerFooterName;
    }

    public long getPhotoLogoId() {
        return photoLogoId;
    }

    public void setPhotoLogoId(long photoLogoId) {
        this.photoLogoId = photoLogoId;
    }

    public long getPhotoCodeId() {
        return photoCodeId;
    }

    public void setPhotoCodeId(long photoCodeId) {
        this.photoCodeId = photoCodeId;
    }

    public boolean isPagingHeaderFlag() {
        return pagingHeaderFlag;
    }

    public void setPagingHeaderFlag(boolean pagingHeaderFlag) {
        this.pagingHeaderFlag = pagingHeaderFlag;
    }

    public boolean isPagingFooterFlag() {
        return pagingFooterFlag;
    }

    public void setPagingFooterFlag(boolean pagingFooterFlag) {
        this.pagingFooterFlag = pagingFooterFlag;
    }

    public boolean isPhotoCodeUpFlag() {
        return photoCodeUpFlag;
    }

    public void setPhotoCodeUpFlag(boolean photoCodeUpFlag) {
        this.photoCodeUpFlag = photoCodeUpFlag;
    }

    public String getFooterContent() {
        return footerContent;
    }

    public void setFooterContent(String footerContent) {
        this.footerContent = footerContent;
    }

    public String getHeaderContent() {
        return headerContent;
    }

    public void setHeaderContent(String headerContent) {
        this.headerContent = headerContent;
    }

    public String getHeaderType() {
        return headerType;
    }

    public void setHeaderType(String headerType) {
        this.headerType = headerType;
    }

    public String getHeaderContentEn() {
        return headerContentEn;
    }

    public void setHeaderContentEn(String headerContentEn) {
        this.headerContentEn = headerContentEn;
    }

    public String getHeaderTypeEn() {
        return headerTypeEn;
    }

    public void setHeaderTypeEn(String headerTypeEn) {
        this.headerTypeEn = headerTypeEn;
    }
}
