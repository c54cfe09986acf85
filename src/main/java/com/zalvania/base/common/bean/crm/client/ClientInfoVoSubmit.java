/*
 * Serializable holder for a client record being submitted: addresses, branch membership,
 * classification, sales owners, initial arrears, a nested UserInfoVoSubmit and attached file ids.
 * Each field is set and read through a plain accessor pair with no checks or defaults, so any
 * value, lists included, stays null until a caller sets it.
 */
package com.zalvania.base.common.bean.crm.client;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientClassifyVO;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Because it implements Serializable, Java serialization of an instance needs every non-null field
 * value, including AddressVO, ClientClassifyVO and UserInfoVoSubmit, to be serializable as well.
 */
public class ClientInfoVoSubmit implements Serializable {


    //地址列表信息
    private List<AddressVO> addressVOs;
    //是否可用
    private Boolean available;

    //公司所在分支列表
    private List<Long> branchIdList;

    //所在分支名称
    private String branchName;
    //客户等级信息
    private ClientClassifyVO clientClassifyVO;

    //客户来源
    private String clientCreateSource;
    //客户负责人
    private List<Long> clientSalesIds;

    private Long id;
    //期初欠款
    private BigDecimal initialArrears;
    //客户信息
    private UserInfoVoSubmit userInfoVO;
    /**
     * 是否普通订单客户   true  普通客户  false 外协客户
     */
    private Boolean orderClientBusinessFlag;

    //客户类型 客户 供应商
    private String clientType;

    private List<Long> fileInfoIds;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object; the same holds for the other list getters.
     */
    public List<AddressVO> getAddressVOs() {
        return addressVOs;
    }

    public List<Long> getBranchIdList() {
        return branchIdList;
    }

    public String getBranchName() {
        return branchName;
    }

    public ClientClassifyVO getClientClassifyVO() {
        return clientClassifyVO;
    }

    public String getClientCreateSource() {
        return clientCreateSource;
    }

    public List<Long> getClientSalesIds() {
        return clientSalesIds;
    }

    public String getClientType() {
        return clientType;
    }

    public List<Long> getFileInfoIds() {
        return fileInfoIds;
    }

    public Long getId() {
        return id;
    }

    public BigDecimal getInitialArrears() {
        return initialArrears;
    }

    public UserInfoVoSubmit getUserInfoVO() {
        return userInfoVO;
    }

    /**
     * The accessors for available are named isAvaliable and setAvaliable, so anything that derives
     * property names from accessors sees avaliable rather than available; the Boolean wrapper can
     * come back null.
     */
    public Boolean isAvaliable() {
        return available;
    }

    public Boolean isOrderClientBusinessFalg() {
        return orderClientBusinessFlag;
    }

    public void setAddressVOs(List<AddressVO> addressVOs) {
        this.addressVOs = addressVOs;
    }

    public void setAvaliable(Boolean available) {
        this.available = available;
    }

    public void setBranchIdList(List<Long> branchIdList) {
        this.branchIdList = branchIdList;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public void setClientClassifyVO(ClientClassifyVO clientClassifyVO) {
        this.clientClassifyVO = clientClassifyVO;
    }

    public void setClientCreateSource(String clientCreateSource) {
        this.clientCreateSource = clientCreateSource;
    }

    public void setClientSalesIds(List<Long> clientSalesIds) {
        this.clientSalesIds = clientSalesIds;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setFileInfoIds(List<Long> fileInfoIds) {
        this.fileInfoIds = fileInfoIds;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setInitialArrears(BigDecimal initialArrears) {
        this.initialArrears = initialArrears;
    }

    /**
     * Stores orderClientBusinessFlag as given: true marks an ordinary order client, false an
     * outsourced client, and null is kept as null.
     */
    public void setOrderClientBusinessFalg(Boolean orderClientBusinessFalg) {
        this.orderClientBusinessFlag = orderClientBusinessFalg;
    }

    public void setUserInfoVO(UserInfoVoSubmit uerInfoVO) {
        this.userInfoVO = uerInfoVO;
    }

}
