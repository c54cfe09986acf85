/*
 * Holds the settings of the current organization and the cached list of its branches, and keeps
 * one shared instance in a static field that getOwnerVO fills lazily from the cache data service
 * and setOwnerVO replaces. Several object getters never return null: some create and store an
 * empty object on first read, others hand back a new empty object each time without storing it, so
 * edits to that copy are lost. Branch lookups scan branchCacheVOList by id and fall back to null,
 * "" or true when nothing matches. The branch-model checks combine the value-added service's
 * branch flag with mainBranchFlag, branchId and mainBranchId.
 */
package com.zalvania.base.common.bean.crm.owner;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.zalvania.base.bean.OwnerCloudShopProductPermissionVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.common.bean.me.BranchPermissionVO;
import com.zalvania.base.common.bean.sys.OwnerPreferencesVO;
import com.zalvania.base.common.bean.sys.OwnerPriceBaseVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OwnerVO implements Serializable, Cloneable{

    /**
     * Shared current-owner instance for the whole process; it stays null until getOwnerVO loads it
     * or setOwnerVO sets it.
     */
    static OwnerVO ownerVO;

    /**
     * Reads the cache service only while the shared instance is null; once it is set, later calls
     * return it without touching the service.
     */
    public static OwnerVO getOwnerVO() {
        if(ownerVO == null) {
            //从缓存中获取
            ownerVO = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCurrentOwner();
        }

        // If the first read gave null but a fresh read now returns an owner, the method calls
        // itself so the first branch stores that owner; when the service keeps returning null the
        // method returns null.
        if(ownerVO == null && ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCurrentOwner() != null){
            ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getCurrentOwner();
            ownerVO = getOwnerVO();
        }
        return ownerVO;
    }

    /**
     * Passing null clears the shared instance, so the next getOwnerVO call reads the cache service
     * again.
     */
    public static void setOwnerVO(OwnerVO ownerVO) {
        OwnerVO.ownerVO = ownerVO;
    }

    private Long ownerId;                //id
    private String code;                //uses code
    private EnterpriseInfoVO enterpriseInfoVO; //企业信息企业名称、代码、地址、电话、联系人
    private Long prodTypeId;            //id组织应用（中商品、项目、无服务）
    private Long prodWHId;                //组织应用仓储ID
    private String baseCcy;                //id组织本位币
    private Boolean cloudPayFlag;            //商城付款控制
    private Boolean branchPayFlag;            //分店付款控制
    private Boolean cloudPayStatusIsOver;    //商城付款逾期
    private Boolean branchPayStatusIsOver;    //分店付款逾期
    private String expireDate;            //服务到期日
    private String cloudExpireDate;            //商城服务到期日
    private String branchExpireDate;            //分店服务到期日
    private String approvalExpireDate;
    private Boolean approvalPayFlag;            //mes付款控制
    private Boolean approvalPayStatusIsOver;    //mes付款逾期
    /**
     * Kept as a string rather than a flag: isOverdue counts any non-empty value as overdue, while
     * isOneMonthOverdue is true only for "exceedMonthOverdue".
     */
    private String payStatusIsOver;  //商城付款逾期类型
    private String allPayStatusIsOver;
    private String allExpireDate;
    private String seq;
    private String warehouseName;

    /**
     * Created empty by its getter when absent; its isBranchFlag gates isMainBranch, isSubBranch
     * and usedBranchModel.
     */
    private ValueAddedServiceVO valueAddedServiceVO;
    private OwnerPreferencesVO ownerPreferencesVO;
    @Expose(serialize = true, deserialize = false)
    private List<ProcedureEntity> processFlowGroupVOList;   //工序VO列表
    /**
     * Source for every branch lookup below; the lookups guard it with isEmptyList or the null-safe
     * getter before iterating.
     */
    private List<BranchCacheVO> branchCacheVOList;
    @Expose(serialize = true, deserialize = false)
    private List<BranchCommonWarehouseVO> branchCommonWarehouseVOList;

    /**
     * Created empty by its getter on first read and stored, so later reads return the same object.
     */
    private BranchPermissionVO branchPermissionVO;
    private OwnerCloudShopProductPermissionVO productPermissionVO;



    //组织信息具体数据
    private OwnerPriceBaseVO priceVO;
    private OwnerOtherVO ownerOtherVO;
    private OwnerBizVO ownerBizVO;
    private OwnerItemVO ownerItemVO;
    private OwnerIndustryVO ownerIndustryVO;
    private OwnerMZServiceVO ownerMZServiceVO;
    private PrintBarCodeVO printBarCodeVO;

    /**
     * 分支机构标（true 总店，false 机构），企业默认是true
     * 当有分店开关，且有分支机构才是true
     */
    private Boolean mainBranchFlag;
    /**
     * 此账号所在的默认店ID
     */
    private Long branchId;
    /**
     * 总店Id
     */
    private Long mainBranchId;

    /**
     * 仓库
     */
    @Expose(serialize = true, deserialize = false)
    private List<WarehouseListVO> warehouseList;

    /**
     * 全部仓库，包括后台总店隐藏仓库
     */
    @Expose(serialize = true, deserialize = false)
    private List<WarehouseListVO> warehouseFullList;

    /**
     * 付款方式
     */
    @Expose(serialize = true, deserialize = false)
    private List<PayWayVO>      payWayList;
    //默认付款方式
    private List<PayWayVO>      payWayDefaultList;



    /**
     * 从缓存中获取到最新的地址数据
     * @param branchId
     * @return
     */
    public List<AddressVO> getAddressList(Long branchId){
        // Returns null when branchId unboxes to 0 or there are no cached branches; otherwise the
        // first cached branch with an equal id supplies the address list.
        if(ParseUtils.unboxLong(branchId) != 0 && !ParseUtils.isEmptyList(branchCacheVOList)){
            for(BranchCacheVO branchCacheVO : branchCacheVOList)
            {
                // Long values are compared with equals, not ==; two boxed Long values of 1000 are
                // usually different objects, so == could miss a match.
                if(branchId.equals(branchCacheVO.getId()))
                {
                   return branchCacheVO.getAddressVOList();
                }
            }
        }

        // Also null when no cached branch has this id, so callers must handle null as well as an
        // empty list.
        return null;
    }


    public String getApprovalExpireDate() {
        return approvalExpireDate;
    }

    public Boolean getApprovalPayFlag() {
        // A missing flag reads as false, so callers can unbox the result without a null check.
        return this.approvalPayFlag != null ? this.approvalPayFlag : false;
    }

    public Boolean getApprovalPayStatusIsOver() {
        return this.approvalPayStatusIsOver != null ? this.approvalPayStatusIsOver : false;
    }

    public String getBaseCcy() {
        return baseCcy;
    }

    public List<BranchCacheVO> getBranchCacheVOList() {
        // A null list yields a new empty list that is not stored, so items added to it never reach
        // this owner.
        return branchCacheVOList == null ? new ArrayList<BranchCacheVO>(): branchCacheVOList;
    }

    public List<BranchCommonWarehouseVO> getBranchCommonWarehouseVOList() {
        return branchCommonWarehouseVOList;
    }

    public String getBranchExpireDate() {
        return branchExpireDate;
    }

    public Long getBranchId() {
        return branchId;
    }

    public Boolean getBranchPayFlag() {
        // Unlike getBranchPayStatusIsOver, this returns the stored Boolean as is, which may be
        // null.
        return branchPayFlag;
    }

    public Boolean getBranchPayStatusIsOver() {
        return ParseUtils.unboxBoolean(branchPayStatusIsOver);
    }

    public BranchPermissionVO getBranchPermissionVO() {
        // The empty object is stored on first read, so later changes to it stay with this owner.
        if(branchPermissionVO == null) {
            branchPermissionVO = new BranchPermissionVO();
        }
        return branchPermissionVO;
    }

    public String getCloudExpireDate() {
        return cloudExpireDate;
    }

    public Boolean getCloudPayFlag() {
        return cloudPayFlag;
    }

    public Boolean getCloudPayStatusIsOver() {
        return cloudPayStatusIsOver;
    }

    public String getCode() {
        return code;
    }

    public EnterpriseInfoVO getEnterpriseInfoVO() {
        // A null field yields a new empty object on every call without storing it, so edits to
        // that object are lost; use setEnterpriseInfoVO to keep one.
        return enterpriseInfoVO == null ?
                new EnterpriseInfoVO() : enterpriseInfoVO;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public Long getId() {
        return id;
    }

    /**
     * Separate from ownerId; each has its own getter and setter.
     */
    private Long id;        //id

    public Long getMainBranchId() {
        // Unboxed through ParseUtils, and isSubBranch compares this result against branchId with
        // equals.
        return ParseUtils.unboxLong(mainBranchId);
    }

    /**
     * 主店查看分店，显示是否能取消订单
     * @param branchId
     * @return
     */
    public boolean getMainOrderBranchCancel(Long branchId){
        // Scans cached branches for one with this id and returns its main-order cancel flag; with
        // a null id, no cached branches or no match the answer is true.
        if(branchId != null && !ParseUtils.isEmptyList(branchCacheVOList)){
            for(BranchCacheVO branchCacheVO : branchCacheVOList)
            {
                // Entries whose branch type is 0 are skipped, so asking about such a branch falls
                // through to true.
                if(branchCacheVO.getBranchType() == 0){
                    continue;
                }

                if(branchCacheVO.getId().equals(branchId))
                {
                    return branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainCancelBranchOrderFlag();
                }
            }
        }
        return true;
    }

    /**
     * Same scan as getMainOrderBranchCancel but returns the create flag, again defaulting to true.
     */
    public boolean getMainOrderBranchCreate(Long branchId){
        if(branchId != null && !ParseUtils.isEmptyList(branchCacheVOList)){
            for(BranchCacheVO branchCacheVO : branchCacheVOList)
            {
                if(branchCacheVO.getBranchType() == 0){
                    continue;
                }

                if(branchCacheVO.getId().equals(branchId))
                {
                    return branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainOrderBranchCreate();
                }
            }
        }
        return true;
    }

    /**
     * Same scan again, returning the update-or-delete flag with the same default of true.
     */
    public boolean getMainOrderBranchUpdateDel(Long branchId){
        if(branchId != null && !ParseUtils.isEmptyList(branchCacheVOList)){
            for(BranchCacheVO branchCacheVO : branchCacheVOList)
            {
                if(branchCacheVO.getBranchType() == 0){
                    continue;
                }

                if(branchCacheVO.getId().equals(branchId))
                {
                    return branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainOrderBranchUpdateDel();
                }
            }
        }
        return true;
    }

    public OwnerBizVO getOwnerBizVO() {
        // Like getEnterpriseInfoVO, a null field yields a fresh unstored object on each call; the
        // getters for industry, item, MZ service and other data behave the same way.
        return ownerBizVO == null ? new OwnerBizVO() : ownerBizVO;
    }

    public Long getOwnerId() {
        return ownerId;
    }

    public OwnerIndustryVO getOwnerIndustryVO() {
        return ownerIndustryVO == null?new OwnerIndustryVO():ownerIndustryVO;
    }

    public OwnerItemVO getOwnerItemVO() {
        return ownerItemVO == null ? new OwnerItemVO() : ownerItemVO;
    }

    public OwnerMZServiceVO getOwnerMZServiceVO() {
        return ownerMZServiceVO == null ? new OwnerMZServiceVO() : ownerMZServiceVO;
    }

    public OwnerOtherVO getOwnerOtherVO() {
        return ownerOtherVO == null ? new OwnerOtherVO() : ownerOtherVO;
    }

    public String getPayStatusIsOver() {
        return payStatusIsOver;
    }

    public List<PayWayVO> getPayWayDefaultList() {
        return payWayDefaultList;
    }

    public List<PayWayVO> getPayWayList() {
        return payWayList;
    }

    public OwnerPreferencesVO getPreferencesVO() {
        // Unlike the getters above, this one stores the empty object it creates.
        if(ownerPreferencesVO == null) {
            ownerPreferencesVO = new OwnerPreferencesVO();
        }
        return ownerPreferencesVO;
    }

    public OwnerPriceBaseVO getPriceVO() {
        // No default here: callers must expect null, as with getPrintBarCodeVO and the list
        // getters other than getBranchCacheVOList.
        return priceVO;
    }

    public PrintBarCodeVO getPrintBarCodeVO() {
        return printBarCodeVO;
    }

    public List<ProcedureEntity> getProcessFlowGroupVOList() {
        return processFlowGroupVOList;
    }

    public Long getProdTypeId() {
        return prodTypeId;
    }

    public Long getProdWHId() {
        return prodWHId;
    }

    /**
     * 商城里面的商品权限设置
     * @return
     */
    public OwnerCloudShopProductPermissionVO getProductPermissionVO() {
        // Stored on first read, so permission changes made through the returned object persist.
        if(productPermissionVO == null) {
            productPermissionVO = new OwnerCloudShopProductPermissionVO();
        }
        return productPermissionVO;
    }

    /**
     * 从缓存中获取门店名称
     * @param branchId
     * @return
     */

    public String getStoreName(Long branchId){

        // Same lookup as getAddressList, but a miss or a zero id returns "" rather than null, so
        // the result can go straight into text.
        if(ParseUtils.unboxLong(branchId) != 0 && !ParseUtils.isEmptyList(branchCacheVOList)){
            for(BranchCacheVO branchCacheVO : branchCacheVOList)
            {
                if(branchId.equals(branchCacheVO.getId()))
                {
                    return branchCacheVO.getShortName();
                }
            }
        }

        return "";
    }

    public BranchCacheVO getSubBranchById(Long branchId){
        // getBranchCacheVOList never returns null, so this guard really screens the id; branchId
        // is tested for null before the comparison with 0, which unboxes it and would throw on
        // null.
        if(getBranchCacheVOList() == null || branchId == null || branchId == 0){
            return null;
        }

        // The first cached branch with an equal id wins; duplicates later in the list are never
        // reached.
        for(BranchCacheVO subOwnerVO : getBranchCacheVOList()){
            if(subOwnerVO.getId().equals(branchId)){
                return subOwnerVO;
            }
        }
        return null;
    }

    public ValueAddedServiceVO getValueAddedServiceVO() {
        if(valueAddedServiceVO == null) {
            valueAddedServiceVO = new ValueAddedServiceVO();
        }
        return valueAddedServiceVO;
    }

    public List<WarehouseListVO> getWarehouseFullList() {
        return warehouseFullList;
    }

    public List<WarehouseListVO> getWarehouseList() {
        return warehouseList;
    }

    public boolean isMainBranch() {
         // True only when the branch service is on and this account is flagged as the main branch.
         return getValueAddedServiceVO().isBranchFlag() && isMainBranchFlag();
    }

    public boolean isMainBranchFlag() {
        // A null flag counts as false.
        return mainBranchFlag==null?false:mainBranchFlag;
    }
    /**
     * 逾期一个月也是用该字段区分了
     * 包括月结的 账户逾期 和 商城到期的一个月逾期
     * @return
     */
    public boolean isOneMonthOverdue() {
        // Example: "exceedMonthOverdue" gives true here and in isOverdue; any other non-empty text
        // gives false here but true in isOverdue.
        return !TextUtils.isEmpty(payStatusIsOver) && payStatusIsOver.equals("exceedMonthOverdue") ;
    }

    public boolean isSubBranch() {
        // Example: with the branch service on, mainBranchId 10 and branchId 12 give true, while
        // branchId 10 gives false; with the service off the result is false whatever the ids.
        return getValueAddedServiceVO().isBranchFlag() && !getMainBranchId().equals(getBranchId());
    }

    public boolean usedBranchModel() {
        //开启分支机构服务且为总店时使用；只有一个机构且就是当前机构时不使用
        if(getValueAddedServiceVO().isBranchFlag() && isMainBranchFlag() && !ParseUtils.isEmptyList(getBranchCacheVOList())) {
            // With one cached branch the model is used only when that branch is not the account's
            // own; example: branchId 5 with a single cached id 5 gives false, with a single cached
            // id 7 gives true.
            if(branchCacheVOList.size() == 1) {
                // A null branchId makes equals throw a NullPointerException, which this catch
                // turns into false.
                try {
                    return !branchId.equals(branchCacheVOList.get(0).getId());
                } catch (Exception e) {
                    return false;
                }

            } else {
                // Two or more cached branches always switch the model on.
                return true;
            }
        }
        return false;
    }

    /**
     * 逾期
     * 包括更改月结的逾期和 到期时间的逾期
     * @return
     */
    public boolean isOverdue() {
        // Any non-empty status string, including "exceedMonthOverdue", counts as overdue.
        return !TextUtils.isEmpty(payStatusIsOver);
    }

    public void setApprovalExpireDate(String approvalExpireDate) {
        this.approvalExpireDate = approvalExpireDate;
    }

    public void setApprovalPayFlag(Boolean approvalPayFlag) {
        this.approvalPayFlag = approvalPayFlag;
    }

    public void setApprovalPayStatusIsOver(Boolean approvalPayStatusIsOver) {
        this.approvalPayStatusIsOver = approvalPayStatusIsOver;
    }

    public void setBaseCcy(String baseCcy) {
        this.baseCcy = baseCcy;
    }

    /**
     * The list given here is the one every branch lookup scans; null is allowed and reads as no
     * branches.
     */
    public void setBranchCacheVOList(List<BranchCacheVO> branchCacheVOList) {
        this.branchCacheVOList = branchCacheVOList;
    }

    public void setBranchCommonWarehouseVOList(List<BranchCommonWarehouseVO> branchCommonWarehouseVOList) {
        this.branchCommonWarehouseVOList = branchCommonWarehouseVOList;
    }

    public void setBranchExpireDate(String branchExpireDate) {
        this.branchExpireDate = branchExpireDate;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public void setBranchPayFlag(Boolean branchPayFlag) {
        this.branchPayFlag = branchPayFlag;
    }

    public void setBranchPayStatusIsOver(Boolean branchPayStatusIsOver) {
        this.branchPayStatusIsOver = branchPayStatusIsOver;
    }

    public void setCloudExpireDate(String cloudExpireDate) {
        this.cloudExpireDate = cloudExpireDate;
    }

    public void setCloudPayFlag(Boolean cloudPayFlag) {
        this.cloudPayFlag = cloudPayFlag;
    }

    public void setCloudPayStatusIsOver(Boolean cloudPayStatusIsOver) {
        this.cloudPayStatusIsOver = cloudPayStatusIsOver;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setEnterpriseInfoVO(EnterpriseInfoVO enterpriseInfoVO) {
        this.enterpriseInfoVO = enterpriseInfoVO;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Takes a primitive, so the field can only be null if it was never set through this setter.
     */
    public void setMainBranchFlag(boolean mainBranchFlag) {
        this.mainBranchFlag = mainBranchFlag;
    }

    public void setMainBranchId(Long mainBranchId) {
        this.mainBranchId = mainBranchId;
    }

    public void setOwnerBizVO(OwnerBizVO ownerBizVO) {
        this.ownerBizVO = ownerBizVO;
    }

    public void setOwnerId(Long ownerId) {
        this.ownerId = ownerId;
    }

    public void setOwnerIndustryVO(OwnerIndustryVO ownerIndustryVO) {
        this.ownerIndustryVO = ownerIndustryVO;
    }

    public void setOwnerItemVO(OwnerItemVO ownerItemVO) {
        this.ownerItemVO = ownerItemVO;
    }

    public void setOwnerMZServiceVO(OwnerMZServiceVO ownerMZServiceVO) {
        this.ownerMZServiceVO = ownerMZServiceVO;
    }

    public void setOwnerOtherVO(OwnerOtherVO ownerOtherVO) {
        this.ownerOtherVO = ownerOtherVO;
    }

    public void setPayStatusIsOver(String payStatusIsOver) {
        this.payStatusIsOver = payStatusIsOver;
    }

    public void setPayWayDefaultList(List<PayWayVO> payWayDefaultList) {
        this.payWayDefaultList = payWayDefaultList;
    }

    public void setPayWayList(List<PayWayVO> payWayList) {
        this.payWayList = payWayList;
    }

    public void setPreferencesVO(OwnerPreferencesVO ownerPreferencesVO) {
        this.ownerPreferencesVO = ownerPreferencesVO;
    }

    public void setPriceVO(OwnerPriceBaseVO priceVO) {
        this.priceVO = priceVO;
    }

    public void setPrintBarCodeVO(PrintBarCodeVO printBarCodeVO) {
        this.printBarCodeVO = printBarCodeVO;
    }

    public void setProcessFlowGroupVOList(List<ProcedureEntity> processFlowGroupVOList) {
        this.processFlowGroupVOList = processFlowGroupVOList;
    }

    public void setProdTypeId(Long prodTypeId) {
        this.prodTypeId = prodTypeId;
    }

    public void setProdWHId(Long prodWHId) {
        this.prodWHId = prodWHId;
    }

    public void setProductPermissionVO(OwnerCloudShopProductPermissionVO productPermissionVO) {
        this.productPermissionVO = productPermissionVO;
    }

    public void setValueAddedServiceVO(ValueAddedServiceVO valueAddedServiceVO) {
        this.valueAddedServiceVO = valueAddedServiceVO;
    }

    public void setWarehouseFullList(List<WarehouseListVO> warehouseFullList) {
        this.warehouseFullList = warehouseFullList;
    }

    public void setWarehouseList(List<WarehouseListVO> warehouseList) {
        this.warehouseList = warehouseList;
    }
}
