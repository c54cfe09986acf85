/*
 * Keeps app-wide printing and owner-settings state in one lazily created instance. Screens put the
 * current order, bill, unit groups, header/footer list, bitmap and similar values here for print
 * pages to read back. The owner and print-setting objects are loaded from UserDataCache on first
 * use while their fields are null, and then kept in memory. Each save or set-param method fetches
 * the current object, replaces one part, and writes the whole object back as JSON through
 * saveOwnerInfo or savePrintInfo. User-token reads and writes go through UserTokenCache, and many
 * later methods only forward to earlier ones under other names.
 */
package com.dorbelia.mobile.session2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.bean.PDFBean;
import com.dorbelia.biz.product.bean.ProdSubVO;
import com.dorbelia.biz.product.bean.ProdUnitGroupVO;
import com.dorbelia.biz.product.bean.ProdVOSubmit;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.bean.data2.SalesFlowOrderAmtBatchVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.sales.SalesPrintModel;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.LowRefreshDataCache;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.dorbelia.mzcommon.cache.UserTokenCache;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.WareHouseBranchVO;
import com.zalvania.base.common.bean.crm.owner.BranchCommonWarehouseVO;
import com.zalvania.base.common.bean.crm.owner.DevicePropertyVO;
import com.zalvania.base.common.bean.crm.owner.EnterpriseInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerALLPrintVO;
import com.zalvania.base.common.bean.crm.owner.OwnerBizVO;
import com.zalvania.base.common.bean.crm.owner.OwnerIndustryVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerMZServiceVO;
import com.zalvania.base.common.bean.crm.owner.OwnerOtherVO;
import com.zalvania.base.common.bean.crm.owner.OwnerPrintParamVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PrintHeaderFooterVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.http.bean.print.PrintEntity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @描述：打印数据管理
 */
public class PrintDataManager {
    private static PrintDataManager instance;

    public static PrintDataManager getInstance() {
        if (instance == null) {
            synchronized (PrintDataManager.class) {
                // Re-checked under the class lock so that concurrent first calls still produce a
                // single instance.
                if (instance == null) {
                    instance = new PrintDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Cached owner settings: null until getOwnerInfo or getOwnerInfoWithContext loads them, or
     * saveOwnerInfo sets them.
     */
    private OwnerVO ownerVO;
    /**
     * Cached print settings: getPrintInfo fills this from UserDataCache while it is null, and
     * savePrintInfo overwrites it, even with null.
     */
    private OwnerALLPrintVO allPrintInfo;
    /**
     * A Gson TypeToken keeps the Map<String, String> generic type at runtime, so loadDictionary
     * gets string values rather than a raw map.
     */
    private Type mapType = new TypeToken<Map<String, String>>(){}.getType();

    /**
     * An empty map is treated as "not loaded", and getDictValueLoaded then fills it from
     * LowRefreshDataCache.
     */
    public Map<String, String> dictMap = new HashMap<>();
    public SalesPrintModel salesPrintModel;
    public ProdSubVO prodSub = new ProdSubVO();
    public List<ProdUnitGroupVO> unitGroups;
    public BillDetailModel billDetail;
    private List<PrintHeaderFooterVO> headerFooters;
    private String extraInfo;
    private OrderVO order;
    private OrderVO orderCopy;
    private SalesFlowOrderAmtBatchVO salesFlowAmt;
    /**
     * Kept as a string, starting as "false", and only changed through setStateFlag.
     */
    private String stateFlag = "false";
    /**
     * Starts as an empty map, but setYardsMap may replace it with any map, including null.
     */
    private Map<String, List<OrderDetailYardsVO>> yardsMap = new HashMap<>();
    private Map<String, String> extraMap = new HashMap<>();
    private ProdVOSubmit prodSubmit;
    PrintEntity printEntity;    // 打印机设置
    public boolean printFlag = false;        // 历史订单打印
    private Bitmap printBitmap = null;      // 打印的图片
    private PDFBean pdfBean;
    private Context context;

    /**
     * Only the first non-null context is kept, and it is stored as the application context so this
     * long-lived instance holds no Activity. Later calls with another context change nothing.
     */
    private void initContext(Context context){
        if (this.context == null && context != null){
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Unlike initContext, this replaces the context unconditionally, stores it as given rather
     * than as the application context, and passes the same context to UserTokenCache. clearContext
     * undoes both.
     */
    public void setContext(Context context) {
        this.context = context;
        UserTokenCache.getInstance().setContext(context);
    }

    public void clearContext(){
        this.context = null;
        UserTokenCache.getInstance().clearContext();
    }

    /**
     * 设置打印机设置
     *
     * @param printEntity
     */
    public void setPrintEntity(PrintEntity printEntity) {
        this.printEntity = printEntity;
        LogUtils.logInfo(">>> \u8bbe\u7f6eA4PrintEntity");
    }

    /**
     * 保存用户存储地址列表
     *
     * @param addressList
     */
    public void saveAddressList(List<AddressVO> addressList) {
        // A null list is ignored. Otherwise the list goes into the enterprise info of the cached
        // owner, and the whole owner is saved with the stored context, which expects an owner with
        // enterprise info to be available.
        if (addressList != null) {
            OwnerVO vo = getOwnerInfo();
            EnterpriseInfoVO enterpriseInfoVO = vo.getEnterpriseInfoVO();
            enterpriseInfoVO.setAddressVOs(addressList);
            vo.setEnterpriseInfoVO(enterpriseInfoVO);
            saveOwnerInfo(context, vo);
        }
    }

    /**
     * 保存业务设置的广告更换选项
     *
     * @param flag
     */
    public void saveAdverAlterFlag(boolean flag) {
        // The flag is set on the owner's other-settings object in place, and then the whole owner
        // is persisted.
        OwnerVO vo = getOwnerInfo();
        vo.getOwnerOtherVO().setAdverAlterFlag(flag);
        saveOwnerInfo(context, vo);
    }

    /**
     * 设置单据单位
     *
     * @param unitGroups
     */
    public void setUnitGroups(List<ProdUnitGroupVO> unitGroups) {
        this.unitGroups = unitGroups;
    }

    /**
     * 设置流水单据
     *
     * @param billDetail
     */
    public void setBillDetail(BillDetailModel billDetail) {
        this.billDetail = billDetail;
    }

    /**
     * 设置页首页尾
     *
     * @param headerFooters
     */
    public void setHeaderFooters(List<PrintHeaderFooterVO> headerFooters) {
        this.headerFooters = headerFooters;
    }

    /**
     * 保存额外信息
     *
     * @param extraInfo JsonStr
     */
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 保存对账单设置的打印选项
     *
     * @param param
     */
    public void setClientStatement(Context context, OwnerPrintParamVO param){
        // Same steps as every setXxxParam method below: remember the context, ignore a null param,
        // load the print settings, replace one section, and store the whole object again.
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setClientStatement(param);
            savePrintInfo(context, vo);
        }
    }

    public void setOrder(OrderVO source) {
        if (source == null) {
            order = null;
        }
        // On low-memory devices the caller's object is kept by reference, so the caller's later
        // edits show up in the stored order. Otherwise a serialized deep copy is kept, and the
        // caller's edits do not reach it.
        if (DeviceInfoUtils.isLowMemoryDevice(MyApplication.getInstance())) {
            order = source;
        } else {
            // 深拷贝对象
            order = SerializeUtils.copyBySerialization(source);
        }
    }

    public void setOrderCopyIfNeeded(boolean isCopyed, OrderVO source) {
        if (source == null) {
            order = null;
        }
        // With isCopyed false the caller's reference is always stored; with true the choice is the
        // same as in setOrder.
        if (isCopyed) {
            if (DeviceInfoUtils.isLowMemoryDevice(MyApplication.getInstance())) {
                order = source;
            } else {
                // 深拷贝对象
                order = SerializeUtils.copyBySerialization(source);
            }
        } else {
            order = source;
        }
    }

    /**
     * 保存配送单设置的打印选项
     *
     * @param param
     */
    public void setDeliveryParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setDelivery(param);
            savePrintInfo(context, vo);
        }
    }

    /**
     * 保存设备属性
     *
     * @param property
     */
    public void saveDeviceProperty(DevicePropertyVO property){
        // The token from UserTokenCache gets the new property and is saved through saveUserToken,
        // which also refreshes permission checks.
        if (property != null) {
            UserTokenVO userTokenVO = getUserToken();
            userTokenVO.setDevicePropertyVO(property);
            saveUserToken(context, userTokenVO);
        }
    }

    public void loadDictionary(String json) {
        // Clearing first means a null or empty json leaves the dictionary empty, and keys missing
        // from the new json do not linger. For example, "{\"a\":\"1\"}" leaves exactly {a=1}.
        dictMap.clear();
        if(!TextUtils.isEmpty(json)) {
            Map<String, String> newDictMap = GsonUtils.fromJsonType(json, mapType);
            dictMap.putAll(newDictMap);
        }
    }

    /**
     * 保存企业基本信息
     *
     * @param enterpriseInfoVO
     */
    public void saveEnterpriseInfo(EnterpriseInfoVO enterpriseInfoVO) {
        if (enterpriseInfoVO != null) {
            OwnerVO vo = getOwnerInfo();
            vo.setEnterpriseInfoVO(enterpriseInfoVO);
            saveOwnerInfo(context, vo);
        }
    }

    public void setStateFlag(String source) {
        stateFlag = source;
    }

    /**
     * 保存物流设置的物流选项
     *
     * @param flag
     */
    public void saveLogisticsAlterFlag(boolean flag) {
        OwnerVO vo = getOwnerInfo();
        vo.getOwnerOtherVO().setLogisticsAlterFlag(flag);
        saveOwnerInfo(context, vo);
    }

    /**
     * 保存额外的标签信息
     *
     * @param info
     */
    public void setExtraMap(Map<String, String> info) {
        extraMap = info;
    }

    /**
     * 保存数码明细项
     *
     * @param yardsMap
     */
    public void setYardsMap(Map<String, List<OrderDetailYardsVO>> yardsMap) {
        this.yardsMap = yardsMap;
    }

    /**
     * 保存打印设置的数据
     *
     * @param allPrintInfo
     */
    public void savePrintInfo(Context context, OwnerALLPrintVO allPrintInfo) {
        // The field is updated before the null check, so passing null clears only the in-memory
        // copy and leaves the stored JSON as it was.
        this.allPrintInfo = allPrintInfo;
        initContext(context);
        if (allPrintInfo != null) {
            String jsonStr = GsonUtils.toJsonType(allPrintInfo, OwnerALLPrintVO.class);
            // Stored under sp_printInfo, the same key getPrintInfo reads when its field is null.
            UserDataCache.getInstance().setValue(MZDataCacheType.sp_printInfo, jsonStr);
        }
    }

    /**
     * 保存销售流程信息
     *
     * @param bizVO
     */
    public void saveOwnerBiz(OwnerBizVO bizVO) {
        if (bizVO != null) {
            OwnerVO vo = getOwnerInfo();
            vo.setOwnerBizVO(bizVO);
            saveOwnerInfo(context, vo);
        }
    }

    /**
     * 保存用户行业信息
     *
     * @param vo
     */
    public void saveOwnerIndustry(OwnerIndustryVO vo) {
        if (vo != null) {
            OwnerVO ownerVO = getOwnerInfo();
            ownerVO.setOwnerIndustryVO(vo);
            saveOwnerInfo(context, ownerVO);
        }
    }

    /**
     * 保存单据项目设置
     *
     * @param vo
     */
    public void saveOwnerItem(OwnerItemVO vo) {
        if (vo != null) {
            OwnerVO ownerVO = getOwnerInfo();
            ownerVO.setOwnerItemVO(vo);
            saveOwnerInfo(context, ownerVO);
        }
    }

    /**
     * 保存增强服务设置
     *
     * @param vo
     */
    public void saveOwnerService(OwnerMZServiceVO vo) {
        if (vo != null) {
            OwnerVO ownerVO = getOwnerInfo();
            ownerVO.setOwnerMZServiceVO(vo);
            saveOwnerInfo(context, ownerVO);
        }
    }

    /**
     * 其它设置
     *
     * @param vo
     */
    public void saveOwnerOther(OwnerOtherVO vo) {
        if (vo != null) {
            OwnerVO ownerVO = getOwnerInfo();
            ownerVO.setOwnerOtherVO(vo);
            saveOwnerInfo(context, ownerVO);
        }
    }

    /**
     * 保存个人信息
     *
     * @param ownerInfo
     */
    public void saveOwnerInfo(Context context, OwnerVO ownerInfo) {
        if (ownerInfo != null) {
            // The in-memory owner is replaced first, so getOwnerInfo returns this object even
            // before the JSON is written.
            this.ownerVO = ownerInfo;
            // Ends as the id of the last common warehouse whose branch list has an available entry
            // for the owner's branch. The break only leaves the inner loop. Example: for branch 5,
            // with W1 common and available for 5, W2 not common, and W3 common and available for
            // 5, whId becomes W3's id. With no match it stays null.
            Long whId = null;
            long branchId = ParseUtils.unboxLong(ownerInfo.getBranchId());
            List<WarehouseListVO> warehouseFullList = ownerInfo.getWarehouseFullList();
            if (!ParseUtils.isEmptyList(warehouseFullList)) {
                for (WarehouseListVO vo : warehouseFullList) {
                    // Warehouses not flagged common are skipped before their branch lists are
                    // looked at.
                    if (!ParseUtils.unboxBoolean(vo.getCommonFlag())) {
                        continue;
                    }
                    List<WareHouseBranchVO> branchList = vo.getBranchList();
                    if (!ParseUtils.isEmptyList(branchList)) {
                        for (WareHouseBranchVO branchVO : branchList) {
                            if (branchId == branchVO.getBranchId() && (branchVO.getAvailable()) && ParseUtils.unboxBoolean(vo.getCommonFlag())) {
                                whId = vo.getId();
                                break;
                            }
                        }
                    }
                }
            }

            // Every entry for the current branch gets whId, including null when nothing matched,
            // which overwrites its previous value.
            if (!ParseUtils.isEmptyList(ownerInfo.getBranchCommonWarehouseVOList())) {
                for (BranchCommonWarehouseVO vo : ownerInfo.getBranchCommonWarehouseVOList()) {
                    if (branchId == ParseUtils.unboxLong(vo.getBranchId())) {
                        vo.setWhId(whId);
                    }
                }
            }
            // The same list is set on the token's self-biz data; the token is not passed to
            // saveUserToken here.
            UserTokenVO userTokenVO = getUserToken();
            userTokenVO.getSelfBizDataJson().setBranchCommonWarehouseVOList(ownerInfo.getBranchCommonWarehouseVOList());

            OwnerVO.setOwnerVO(ownerInfo);
            initContext(context);
            String jsonStr = GsonUtils.toJsonType(ownerInfo, OwnerVO.class);
            // JSON is written only when non-empty, so the previously stored owner stays if
            // serialization yields an empty string.
            if (!TextUtils.isEmpty(jsonStr)){
                UserDataCache.getInstance().setValue(MZDataCacheType.sp_ownerInfo, jsonStr);
            }
        }
    }

    /**
     * 获取打印机设置
     *
     * @return
     */
    public PrintEntity getPrintEntity() {
        return printEntity;
    }

    /**
     * 保存PDFBean
     *
     * @param bean
     */
    public void setPdfBean(PDFBean bean) {
        this.pdfBean = bean;
    }

    /**
     * 获取单据单位
     *
     * @return
     */
    public List<ProdUnitGroupVO> getUnitGroups() {
        return unitGroups;
    }

    /**
     * 保存加工单设置的打印选项
     *
     * @param param
     */
    public void setProcessParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setProcess(param);
            savePrintInfo(context, vo);
        }
    }

    /**
     * 获取流水单据
     *
     * @return
     */
    public BillDetailModel getBillDetail() {
        return billDetail;
    }

    /**
     * 保存商品提交对象
     *
     * @param prodSubmit
     */
    public void setProdSubmit(ProdVOSubmit prodSubmit) {
        this.prodSubmit = prodSubmit;
    }

    /**
     * 获取页首尾
     *
     * @return
     */
    public List<PrintHeaderFooterVO> getHeaderFooters() {
        return headerFooters;
    }

    /**
     * 保存订货单设置的打印选项
     *
     * @param param
     */
    public void setPurchaseApplyParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setPurchaseApply(param);
            savePrintInfo(context, vo);
        }
    }

    /**
     * 获取据点ID
     *
     * @return
     */
    public Long getBranchId() {
        OwnerVO ownerVO = getOwnerInfo();
        // Returns 0 when no owner can be found in memory or in either cache.
        return ownerVO == null ? 0L : ParseUtils.unboxLong(ownerVO.getBranchId());
    }

    /**
     * 保存采购单设置的打印选项
     *
     * @param param
     */
    public void setPurchaseParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setPurchase(param);
            savePrintInfo(context, vo);
        }
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    /**
     * 保存采购退货单设置的打印选项
     *
     * @param param
     */
    public void setPurchaseRefundParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setPurchaseRefund(param);
            savePrintInfo(context, vo);
        }
    }

    /**
     * 获取单据对象
     *
     * @return
     */
    public OrderVO getOrder() {
        return order;
    }

    /**
     * 保存收款单设置的打印选项
     *
     * @param param
     */
    public void setReceiveParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setReceive(param);
            savePrintInfo(context, vo);
        }
    }

    /**
     * 获取设备属性
     *
     * @return
     */
    public DevicePropertyVO getDeviceProperty(){
        // Reads from the current token each time; nothing is cached here.
        return getUserToken().getDevicePropertyVO();
    }

    public void setPrintBitmap(Bitmap printBitmap) {
        this.printBitmap = printBitmap;
    }

    public String getDictValue(String key) {
        // Passing false lets an empty dictionary be loaded once before the lookup.
        return getDictValueLoaded(key, false);
    }

    /**
     * 流水列表加载的信息
     *
     * @param salesFlowAmt
     */
    public void setSalesFlowAmt(SalesFlowOrderAmtBatchVO salesFlowAmt) {
        if (salesFlowAmt != null) {
            // A serialized copy is kept, so later changes to the caller's batch object do not
            // alter what print pages read.
            this.salesFlowAmt = SerializeUtils.copyBySerialization(salesFlowAmt);
        } else {
            this.salesFlowAmt = null;
        }
    }

    /**
     * 获取字典值，字典为空时先从缓存加载
     *
     * @param key
     */
    public String getDictValueLoaded(String key, boolean isLoaded) {
        // When the map is empty and not yet loaded, the dictionary is loaded from cache and the
        // method calls itself with true, so it reloads at most once per call. For example, with
        // the cache holding {"k":"v"}, looking up "k" loads the map and returns "v"; with an empty
        // cache it returns "". An empty map triggers another load on the next call.
        if (!isLoaded && dictMap.isEmpty()) {
            String dictStr = LowRefreshDataCache.getInstance().getRawValue(MZDataCacheType.app_dict);
            loadDictionary(dictStr);
            return getDictValueLoaded(key, true);
        }
        // A missing key gives "", but a key present with a null value gives null.
        if (!dictMap.containsKey(key)) {
            return "";
        }
        return dictMap.get(key);
    }

    /**
     * 保存销售单设置的打印选项
     *
     * @param param
     */
    public void setSalesParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setSales(param);
            savePrintInfo(context, vo);
        }
    }

    public String getStateFlag() {
        return stateFlag;
    }

    public void setSalesPrintModel(SalesPrintModel salesPrintModel) {
        this.salesPrintModel = salesPrintModel;
    }

    /**
     * 获取打印后的对象
     *
     * @return
     */
    public SalesPrintModel getSalesPrintModel() {
        return salesPrintModel;
    }

    /**
     * 保存销售退货单设置的打印选项
     *
     * @param param
     */
    public void setSalesRefundParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setSalesRefund(param);
            savePrintInfo(context, vo);
        }
    }

    public Map<String, List<OrderDetailYardsVO>> getYardsMap() {
        return yardsMap;
    }

    public void setOrderCopy(OrderVO source) {
        if (source != null) {
            // Always a deep copy, whatever the device memory, unlike setOrder.
            orderCopy = SerializeUtils.copyBySerialization(source);
        } else {
            orderCopy = null;
        }
    }

    /**
     * Returns the cached instance itself, so the setXxxParam methods change it before saving. It
     * may be null when nothing has been stored under sp_printInfo.
     */
    public OwnerALLPrintVO getPrintInfo(Context context) {
        initContext(context);
        if (allPrintInfo == null) {
            allPrintInfo = UserDataCache.getInstance().getObject(MZDataCacheType.sp_printInfo, OwnerALLPrintVO.class);
        }
        return allPrintInfo;
    }

    /**
     * 获取PDF数据
     * @return
     */
    public PDFBean getPdfBean() {
        return pdfBean;
    }

    public void setPrintFlag(boolean printFlag) {
        this.printFlag = printFlag;
    }

    /**
     * Lookup order: the field, then sp_ownerInfo, then the owner inside the sp_userInfo token. The
     * result may still be null, and a null result is looked up again on the next call.
     */
    public OwnerVO getOwnerInfo() {
        if (ownerVO == null) {
            ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
            if (ownerVO == null) {
                // 从用户信息中读取
                if (UserDataCache.getInstance().getObject(MZDataCacheType.sp_userInfo, UserTokenVO.class) != null) {
                    ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_userInfo, UserTokenVO.class).getOwnerVO();
                }
            }
        }
        return ownerVO;
    }

    /**
     * 获取个人信息
     *
     * @param context
     */
    public OwnerVO getOwnerInfoWithContext(Context context) {
        // Unlike getOwnerInfo, this reads the cache only when a context is given, has no
        // sp_userInfo fallback, and returns a new empty OwnerVO instead of null. That empty object
        // is not kept in the field.
        if (ownerVO != null) {
            return ownerVO;
        }
        if (context != null) {
            ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return ownerVO == null ? new OwnerVO() : ownerVO;
    }

    /**
     * 保存调拨单设置的打印选项
     *
     * @param param
     */
    public void setTransferParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setTransfer(param);
            savePrintInfo(context, vo);
        }
    }

    public void saveUserToken(Context context, UserTokenVO vo) {
        // The token is saved first, and then its permission list is pushed to PermissionManager,
        // so permission checks follow the latest saved token.
        UserTokenCache.getInstance().saveUserToken(context, vo);
        // 保存权限
        PermissionManager.getInstance().setPermissionChecks(vo.getPermission());
    }

    /**
     * 保存供应商对账单设置的打印选项
     *
     * @param param
     */
    public void setVendorStatementParam(Context context, OwnerPrintParamVO param) {
        initContext(context);
        if (param != null) {
            OwnerALLPrintVO vo = getPrintInfo(context);
            vo.setVendorStatement(param);
            savePrintInfo(context, vo);
        }
    }

    public ProdSubVO getProdSub() {
        return prodSub;
    }

    public ProdVOSubmit getProdSubmit() {
        return prodSubmit;
    }

    /**
     * 获取打印的图片
     *
     * @return
     */
    public Bitmap getPrintBitmap() {
        return printBitmap;
    }

    /**
     * 获取流水金额汇总
     *
     * @return
     */
    public SalesFlowOrderAmtBatchVO getSalesFlowAmt() {
        return salesFlowAmt;
    }

    /**
     * 获取复制打印后的对象
     *
     * @return
     */
    public OrderVO getOrderCopy() {
        return orderCopy;
    }

    public UserTokenVO getUserToken(){
        return UserTokenCache.getInstance().getUserToken();
    }

    /**
     * 是否主据点登录
     *
     * @return
     */
    public boolean isMainBranch(){
        // Depends on getOwnerInfo returning an owner; its main-branch flag decides the result.
        return getOwnerInfo().isMainBranchFlag();
    }

    /**
     * 增强服务-连锁增强
     *
     * @return
     */
    public boolean hasBranchValueAdded(){
        // Reads the branch flag of the owner's value-added service object, so both the owner and
        // that object are expected to exist.
        return getOwnerInfo().getValueAddedServiceVO().isBranchFlag();
    }

    // The names the bill, report and pad screens call these by.
    public boolean isBranchVersion() {
        // All four methods below return exactly what hasBranchValueAdded returns.
        return hasBranchValueAdded();
    }

    public boolean isBranchMode() {
        return hasBranchValueAdded();
    }

    public boolean isMultiBranch() {
        return hasBranchValueAdded();
    }

    public boolean hasMainBranchValueAdded() {
        // Does not look at the main-branch flag; the result is the branch value-added flag.
        return hasBranchValueAdded();
    }

    public boolean isHeadBranch() {
        // Same result as isMainBranch.
        return isMainBranch();
    }

    public long getMainBranchId() {
        // Read from the owner found by getOwnerInfo, which is expected to be non-null here.
        return ParseUtils.unboxLong(getOwnerInfo().getMainBranchId());
    }

    public OwnerVO getOwnerVO() {
        return getOwnerInfo();
    }

    public OwnerVO getOwnerVO(Context context) {
        return getOwnerInfoWithContext(context);
    }

    public void setCurrentOrder(OrderVO source) {
        // Goes through setOrder, so the same low-memory reference-or-copy rule applies.
        setOrder(source);
    }

    public void setEnterpriseAddresses(List<AddressVO> addressList) {
        // A null list is ignored, as in saveAddressList.
        saveAddressList(addressList);
    }

    public ProdSubVO getProdCache() {
        // Returns the shared ProdSubVO instance created with this manager, not a copy.
        return getProdSub();
    }

    public UserTokenVO getServiceConfig() {
        return getUserToken();
    }

    public Context getContext() {
        return context;
    }

    /** Company-wide settings (business, service) are changed from the main branch only. */
    public boolean hasCompanyAccess() {
        // Follows whatever owner getOwnerInfo currently yields, like isMainBranch.
        return isMainBranch();
    }

    public void refreshOrder(boolean isCopyed, OrderVO source) {
        // Writes the order field, not orderCopy; isCopyed picks between keeping the reference and
        // copying.
        setOrderCopyIfNeeded(isCopyed, source);
    }

    public void saveOwner(Context context, OwnerVO ownerInfo) {
        // Same null handling as saveOwnerInfo: a null owner changes nothing.
        saveOwnerInfo(context, ownerInfo);
    }

    public void updateOwnerOtherVO(OwnerOtherVO vo) {
        // A null value is ignored, as in saveOwnerOther.
        saveOwnerOther(vo);
    }
}
