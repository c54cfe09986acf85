/*
 * Gathers the settings for one print request on a single serializable object: the OwnerPrintVO
 * being printed, the chosen custom templates, the header and footer pages, label settings, remote
 * users, logo and code image ids, and a set of on/off switches for the print channel and preview.
 * Each member stores or returns its value as given, with no checks, so the object only carries the
 * choices. PrintHeaderFooterVO entries in headerFooterList can point back to this object through
 * their own transient printParamVO field.
 */
package com.zalvania.base.common.bean.crm.owner;

import com.zalvania.base.common.bean.print.OwnerPrintCustomVO;
import java.io.Serializable;
import java.util.List;

public class OwnerPrintParamVO implements Serializable {

    private OwnerPrintVO ownerPrintVO;
    /**
     * Each RemotePrintUser is an id and name pair fixed when it is built, so this list can hold
     * users but not change them.
     */
    private List<RemotePrintUser> remoteUsers;
    /**
     * Every flag on this class is a primitive boolean, so a new object reads false for each flag
     * until a setter runs.
     */
    private boolean customExcelTmplFlag;
    /**
     * Template entries, each with its own orderType, show name and template file id, so an entry
     * can carry a different order type from the orderType field on this object.
     */
    private List<OwnerPrintCustomVO> ownerPrintCustomVO;
    private boolean fastPrintFlag;
    private boolean remotePrintFlag;
    private boolean printAsstFlag;
    /**
     * Entries may point back to this object through their printParamVO field; that field is
     * transient, so Java serialization of one entry does not pull in this whole object.
     */
    private List<PrintHeaderFooterVO> headerFooterList;
    private boolean bluetoothPrintFlag;
    private LabelPrintVO labelPrintVO;
    /**
     * Free text stored exactly as passed in, with no trimming or length check.
     */
    private String printTermConternt;
    private boolean pinFlag;
    private boolean heatPreviewFlag;
    /**
     * A boxed Long, so it is null on a new object, unlike the primitive long of the same name on
     * PrintHeaderFooterVO, which starts at 0.
     */
    private Long photoLogoId;
    private Long photoCodeId;
    /**
     * A plain string compared nowhere in this class; OwnerPrintCustomVO entries carry their own
     * orderType alongside it.
     */
    private String orderType;
    private String printUpdateType;
    /**
     * Holds its own reference, separate from ownerPrintCustomVO, of the same element type.
     */
    private List<OwnerPrintCustomVO> copyOwnerPrintCustomVO;
    private boolean cloudPrintFlag;
    private boolean pagingFooterFlag;
    private boolean pagingHeaderFlag;

    public OwnerPrintVO getOwnerPrintVO() {
        return ownerPrintVO;
    }

    public void setOwnerPrintVO(OwnerPrintVO ownerPrintVO) {
        this.ownerPrintVO = ownerPrintVO;
    }

    public List<RemotePrintUser> getRemoteUsers() {
        return remoteUsers;
    }

    public boolean isCustomExcelTmplFlag() {
        return customExcelTmplFlag;
    }

    public void setCustomExcelTmplFlag(boolean customExcelTmplFlag) {
        this.customExcelTmplFlag = customExcelTmplFlag;
    }

    public List<OwnerPrintCustomVO> getOwnerPrintCustomVO() {
        return ownerPrintCustomVO;
    }

    public boolean isFastPrintFlag() {
        return fastPrintFlag;
    }

    public void setFastPrintFlag(boolean fastPrintFlag) {
        this.fastPrintFlag = fastPrintFlag;
    }

    public boolean isRemotePrintFlag() {
        return remotePrintFlag;
    }

    public void setRemotePrintFlag(boolean remotePrintFlag) {
        this.remotePrintFlag = remotePrintFlag;
    }

    public boolean isPrintAsstFlag() {
        return printAsstFlag;
    }

    public void setPrintAsstFlag(boolean printAsstFlag) {
        this.printAsstFlag = printAsstFlag;
    }

    public List<PrintHeaderFooterVO> getHeaderFooterList() {
        return headerFooterList;
    }

    public void setHeaderFooterList(List<PrintHeaderFooterVO> headerFooterList) {
        this.headerFooterList = headerFooterList;
    }

    public boolean isBluetoothPrintFlag() {
        return bluetoothPrintFlag;
    }

    public void setBluetoothPrintFlag(boolean bluetoothPrintFlag) {
        this.bluetoothPrintFlag = bluetoothPrintFlag;
    }

    public LabelPrintVO getLabelPrintVO() {
        return labelPrintVO;
    }

    public void setLabelPrintVO(LabelPrintVO labelPrintVO) {
        this.labelPrintVO = labelPrintVO;
    }

    public String getPrintTermConternt() {
        return printTermConternt;
    }

    public void setPrintTermConternt(String printTermConternt) {
        this.printTermConternt = printTermConternt;
    }

    public boolean isPinFlag() {
        return pinFlag;
    }

    public boolean isHeatPreviewFlag() {
        return heatPreviewFlag;
    }

    public void setHeatPreviewFlag(boolean heatPreviewFlag) {
        this.heatPreviewFlag = heatPreviewFlag;
    }

    /**
     * Returns null when no id has been stored, because the field is a Long with no initial value.
     */
    public Long getPhotoLogoId() {
        return photoLogoId;
    }

    /**
     * Takes a primitive long, so a value stored here is never null; a caller passing a null Long
     * unboxes it and gets a NullPointerException before this runs. For example, setPhotoLogoId(5L)
     * stores 5, and getPhotoLogoId then returns 5.
     */
    public void setPhotoLogoId(long photoLogoId) {
        this.photoLogoId = photoLogoId;
    }

    /**
     * Like getPhotoLogoId, this is null when no id has been stored.
     */
    public Long getPhotoCodeId() {
        return photoCodeId;
    }

    /**
     * Primitive parameter, as in setPhotoLogoId, so a null Long cannot reach the field through
     * this method.
     */
    public void setPhotoCodeId(long photoCodeId) {
        this.photoCodeId = photoCodeId;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public void setPrintUpdateType(String printUpdateType) {
        this.printUpdateType = printUpdateType;
    }

    public List<OwnerPrintCustomVO> getCopyOwnerPrintCustomVO() {
        return copyOwnerPrintCustomVO;
    }

    public boolean isCloudPrintFlag() {
        return cloudPrintFlag;
    }

    public void setCloudPrintFlag(boolean cloudPrintFlag) {
        this.cloudPrintFlag = cloudPrintFlag;
    }

    public boolean isPagingFooterFlag() {
        return pagingFooterFlag;
    }

    public boolean isPagingHeaderFlag() {
        return pagingHeaderFlag;
    }
}
