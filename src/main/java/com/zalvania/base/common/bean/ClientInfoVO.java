/*
 * Models one client record with branch links, amounts, addresses, classification, sales users and
 * local selection flags. Most members are plain accessors. getBranchIdList can derive branch ids
 * from the nested ClientBranchCacheVO entries, and the four amount getters pass their values
 * through BigDecimalUtils.nullToZero. isSelectedClientInfoVO maps null to false, and addAddressVO
 * creates the address list on first use. Fields are declared between the methods but all belong to
 * this one class.
 */
package com.zalvania.base.common.bean;

import com.zalvania.base.common.bean.sys.SysUserVO;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ClientInfoVO extends BaseVO {

    private List<Long> fileInfoIds;
    /**
     * getBranchId returns this Long as stored, unlike AddressVO, which unboxes its own branchId.
     */
    private Long branchId;//分公司ID(商务端选择多个为分公司为空)
    private Long createdBranchId;//分公司id, 查询重复客户时
    private List<Long> branchIdList;
    private String clientType;// '客户类型（仓湾模式用户类型）'
    private List<ClientBranchCacheVO> clientBranchCacheVOList;
    private Boolean onlyUpdateEmailFlag;
    private String branchName;

    /**
     * The four amount fields are stored raw, but their getters return the result of
     * BigDecimalUtils.nullToZero instead of the field.
     */
    private BigDecimal advanceAmt;// '可用预收款'
    private BigDecimal initialArrears;// '期初欠款'
    private BigDecimal paidAmt;// '已付款'
    private BigDecimal writeOffAmt;// '核销金额（剩余应收萦'
    private Integer type;// 仓往模型，1：表示渠道商客户，2：表示平台客户

    /**
     * Primitive, so false when never set; it is accessed through isAvaliable and setAvaliable with
     * that spelling.
     */
    private boolean available; // 客户（商务）是否可用，商务客户冻结不能下单存在

    /**
     * isExistLocal returns this field unchanged, so it can be null, unlike isSelectedClientInfoVO,
     * which maps null to false.
     */
    private Boolean isExistLocal;//本地库客户是否存在
    private Boolean selectedClientInfoVO;
    private List<Long> ids;
    /**
     * When branchIdList is null and ParseUtils.isEmptyList does not report the cache list empty,
     * this builds a new list from each entry's branchId in order, so entries with ids 5 and 9
     * yield [5, 9]. The built list is not stored, so every such call makes a fresh one and edits
     * to it are lost. In all other cases the stored field is returned, and that may be null.
     */
    public List<Long> getBranchIdList() {
        if (branchIdList == null && !ParseUtils.isEmptyList(clientBranchCacheVOList)) {
            List<Long> list = new ArrayList<>();
            for (ClientBranchCacheVO vo : clientBranchCacheVOList) {
                // branchId is read straight from the nested class's private field, which the
                // enclosing class is allowed to do; the primitive long is boxed when added.
                list.add(vo.branchId);
            }
            return list;
        }
        return branchIdList;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    /**
     * Per-branch cache entry with primitive fields, so a value that was never set reads as false
     * or 0.
     */
    public static class ClientBranchCacheVO implements Serializable {
        private boolean available;
        private boolean isDel;
        private long branchId;

        public long getBranchId() {
            return branchId;
        }

        public boolean isAvailable() {
            return available;
        }

        public boolean isIsDel() {
            return isDel;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setBranchId(long branchId) {
            this.branchId = branchId;
        }

        public void setIsDel(boolean del) {
            isDel = del;
        }
    }

    private boolean bizDataFlag;//电子屏编辑客户批量修改

    public List<ClientBranchCacheVO> getClientBranchCacheVOList() {
        return clientBranchCacheVOList;
    }

    public void setClientBranchCacheVOList(List<ClientBranchCacheVO> clientBranchCacheVOList) {
        this.clientBranchCacheVOList = clientBranchCacheVOList;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public Boolean getOnlyUpdateEmailFlag() {
        return onlyUpdateEmailFlag;
    }

    public void setOnlyUpdateEmailFlag(Boolean onlyUpdateEmailFlag) {
        this.onlyUpdateEmailFlag = onlyUpdateEmailFlag;
    }

    public Long getCreatedBranchId() {
        return createdBranchId;
    }

    public void setCreatedBranchId(Long createdBranchId) {
        this.createdBranchId = createdBranchId;
    }

    public boolean isBizDataFlag() {
        return bizDataFlag;
    }

    public void setBizDataFlag(boolean bizDataFlag) {
        this.bizDataFlag = bizDataFlag;
    }

    public Boolean isSelectedClientInfoVO() {
        return selectedClientInfoVO != null ? selectedClientInfoVO : false;
    }

    public void setSelectedClientInfoVO(Boolean selectedClientInfoVO) {
        this.selectedClientInfoVO = selectedClientInfoVO;
    }

    private List<AddressVO> addressVOs;

    private ClientClassifyVO clientClassifyVO;

    public List<Long> getFileInfoIds() {
        return fileInfoIds;
    }

    public void setFileInfoIds(List<Long> fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public List<Long> getClientSalesIds() {
        return clientSalesIds;
    }

    public void setClientSalesIds(List<Long> clientSalesIds) {
        this.clientSalesIds = clientSalesIds;
    }

    private List<Long> clientSalesIds;



    /**
     * Creates the list on the first call, so getAddressVOs returns null whenever no list has been
     * created or set. A list passed to setAddressVOs is kept by reference, so later adds append to
     * the caller's list.
     */
    public void addAddressVO(AddressVO addressVO) {
        if (addressVOs == null) {
            addressVOs = new ArrayList<>();
        }
        addressVOs.add(addressVO);
    }

    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    public BigDecimal getAdvanceAmt() {
        return BigDecimalUtils.nullToZero(advanceAmt);
    }

    public Long getBranchId() {
        return branchId;
    }

    public ClientClassifyVO getClientClassifyVO() {
        return clientClassifyVO;
    }

    public String getClientType() {
        return clientType;
    }


    public BigDecimal getInitialArrears() {
        return BigDecimalUtils.nullToZero(initialArrears);
    }

    public BigDecimal getPaidAmt() {
        return BigDecimalUtils.nullToZero(paidAmt);
    }

    public UserInfoVO getUserInfoVO() {
        return userInfoVO;
    }

    public BigDecimal getWriteOffAmt() {
        return BigDecimalUtils.nullToZero(writeOffAmt);
    }

    private UserInfoVO userInfoVO;


    public Integer getType() {
        return type;
    }

    public boolean isAvaliable() {
        return available;
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public void setAdvanceAmt(BigDecimal advanceAmt) {
        this.advanceAmt = advanceAmt;
    }

    public void setAvaliable(boolean avaliable) {
        this.available = avaliable;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }


    public void setClientClassifyVO(ClientClassifyVO clientClassifyVO) {
        this.clientClassifyVO = clientClassifyVO;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setInitialArrears(BigDecimal initialArrears) {
        this.initialArrears = initialArrears;
    }

    public void setPaidAmt(BigDecimal paidAmt) {
        this.paidAmt = paidAmt;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserInfoVO(UserInfoVO userInfoVO) {
        this.userInfoVO = userInfoVO;
    }

    public void setWriteOffAmt(BigDecimal writeOffAmt) {
        this.writeOffAmt = writeOffAmt;
    }

    private List<SysUserVO> clientSalesList;

    public List<SysUserVO> getClientSalesList() {
        return clientSalesList;
    }

    public void setClientSalesList(List<SysUserVO> clientSalesList) {
        this.clientSalesList = clientSalesList;
    }

    public Boolean isExistLocal() {
        return isExistLocal;
    }

    /**
     * Two overloads write the same field. A primitive argument selects the boolean version and is
     * boxed on assignment, while a Boolean or a null argument selects this version.
     */
    public void setExistLocal(Boolean isExistLocal) {
        this.isExistLocal = isExistLocal;
    }

    public void setExistLocal(boolean isExistLocal) {
        this.isExistLocal = isExistLocal;
    }
}
