/*
 * Answers feature and settings visibility questions for the current user, mainly by passing fixed
 * permission strings to PermissionManager.hasPermission or checkPermission. Document-type checks
 * build their permission name from a verb and a menu code through one private helper. Several
 * settings-module checks combine single-permission methods with switches read from OwnerVO, so
 * such a module shows only when a permission and the owner setting both allow it. Role-gated
 * modules instead read the stored "roleName" preference and ask RoleManager. The print-settings
 * check maps an order code to a permission string and asks PermissionUtil.
 */
package com.zalvania.base.permission.manager;

import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.base.PermissionFactory;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * 功能相关权限
 *
 */

public class UserPermissionManager extends PermissionFactory {

    /**
     * Returns the instance PermissionManager holds for this class.
     */
    public static UserPermissionManager getInstance() {
        return PermissionManager.getFactory(UserPermissionManager.class);
    }

    @Override
    public String getKey() {
        // The key is "UserPermissionManager".
        return UserPermissionManager.class.getSimpleName();
    }

    /**
     * 根据单据编码构建权限名
     *
     * @param menuCode      单据编码
     * @param permissionEnd 权限前缀 (create/view/often)
     */
    private String getPermissionBasicNameByType(String menuCode, String permissionEnd) {
        // purchaseApply is the only menu code that is rewritten, so with "view" it yields
        // "view:header:footer:purchase:apply".
        if ("purchaseApply".equals(menuCode)) {
            menuCode = "purchase:apply";
        }
        // permissionEnd becomes the first segment and menuCode the last: menuCode "sales" with
        // "create" gives "create:header:footer:sales".
        StringBuilder permissionBuilder = new StringBuilder(permissionEnd).append(":").append("header")
                .append(":").append("footer").append(":").append(menuCode);
        return permissionBuilder.toString();
    }

    /**
     * 指定单据构建权限
     *
     * @param menuCode 单据编码
     */
    public boolean hasCreatePermission(String menuCode) {
        // hasViewPermission and hasFavPermission build their names the same way and differ only in
        // the verb passed, "view" or "often".
        String permission = getPermissionBasicNameByType(menuCode, "create");
        return PermissionManager.hasPermission(permission);
    }

    /**
     * 指定单据查看权限
     *
     * @param menuCode 单据编码
     */
    public boolean hasViewPermission(String menuCode) {
        String permission = getPermissionBasicNameByType(menuCode, "view");
        return PermissionManager.hasPermission(permission);
    }

    /**
     * 查询单据更改收藏状态权限
     *
     * @param menuCode 单据编码
     */
    public boolean hasFavPermission(String menuCode) {
        String permission = getPermissionBasicNameByType(menuCode, "often");
        return PermissionManager.hasPermission(permission);
    }

    /**
     * 权限模块
     * 授权管理模块
     * crm:wms:view
     */
    public boolean crmWmsView() {
        boolean result = PermissionManager.hasPermission("crm:wms:view");
        return result;
    }


    /**
     * 权限模块
     * crm:wms:update
     */
    public boolean crmWmsUpdate() {
        boolean result = PermissionManager.hasPermission("crm:wms:update");
        return result;
    }

    /**
     * 是否可以访问售后模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAfterModule() {
        // Needs a non-empty stored roleName and either administrator or branchAdmin, which are the
        // values of RoleManager.LAO_BAN and DIAN_ZHANG. The emptiness test runs first, so isRoles
        // is reached only when a role value exists.
        return !TextUtils.isEmpty(PrefUtils.getStoredString(getApplication(), "roleName"))
                && PermissionManager.getFactory(RoleManager.class).isRoles("administrator", "branchAdmin");
    }

    /**
     * 是否可以访问员工模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewStuffModule() {
        return PermissionManager.hasPermission("base:user:view");
    }


    /**
     * 是否可以访问海外仓模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewOverseasModule() {
        return false;
    }

    /**
     * 是否可以访问实体仓模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewHouseModule() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // Returns false when no OwnerVO is available; otherwise the result is the owner's
        // warehouse-house service flag alone, with no permission lookup.
        return ownerVO != null && ownerVO.getOwnerMZServiceVO().isMzWmsHouseFlag();
    }

    /**
     * 是否可以访问分支机构模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewBranchModule() {
        // The permission result is computed before the owner checks. The && chain then stops
        // early, so a null OwnerVO or a null value-added service object gives false instead of
        // being dereferenced. Access needs main-branch status, the branch service switch, and
        // either view or update permission.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // 分支机构查看或更新权限
        boolean branchInfoPermission = PermissionManager.hasPermission("branch:info:view")
                || PermissionManager.hasPermission("branch:info:update");
        return ownerVO != null && ownerVO.isMainBranchFlag() && ownerVO.getValueAddedServiceVO() != null
                && ownerVO.getValueAddedServiceVO().isBranchFlag() && branchInfoPermission;
    }

    /**
     * 是否可以访问辅助模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistModule() {
        // 仓库信息设置
        boolean warehouseInfoSetModule = viewAssistWarehouseModule();

        // 账户信息设置模块
        boolean accountInfoSetModule = viewAssistAccountModule();

        // 商品分类设置模块
        boolean goodsClassifySetModule = viewAssistClassifyModule();

        // 多价设置模块
        boolean multiPriceSetModule = viewAssistMorePriceModule();

        // 智能设置模块
        boolean intelligentSetModule = viewAssistIntelligentModule();

        // 工序设置模块
        boolean processSetModule = viewAssistProcessStepModule();

        // 工艺流程设置模块
        boolean technologicalProcessSetModule = viewAssistProcessFlowModule();

        // 偏好设置模块
        boolean preferenceSetModule = viewAssistPreferenceSettingModule();

        // 信息设置模块
        boolean infoSetModule = viewAssistInfoSettingModule();

        // All nine sub-checks are stored in locals before the OR, so every one of them runs on
        // each call. The module shows when any single sub-module is visible; for example, the
        // info-setting permission alone is enough.
        return warehouseInfoSetModule
                || accountInfoSetModule
                || goodsClassifySetModule
                || multiPriceSetModule
                || intelligentSetModule
                || processSetModule
                || technologicalProcessSetModule
                || preferenceSetModule
                || infoSetModule;
    }

    /**
     * 是否可以访问仓库设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistWarehouseModule() {
        // 仓库新建
        boolean isWarehousePermission = baseCompanyWarehouseCreate();

        // 仓库启用、删除
        boolean isWarehouseDelete = baseCompanyWarehouseDelforbid();

        // 仓库更新
        boolean isWarehouseUpdate = baseCompanyWarehouseUpdate();

        // 仓库查看
        boolean isWarehouseView = baseCompanyWarehouseView();

        // 常用仓库设置
        boolean isWarehouseCommon = baseCompanyWarehouseOften();

        // 分仓标志
        boolean separateWareFlag1 = OwnerVO.getOwnerVO().getOwnerBizVO().isSeparateWareFlag();

        // Any one of the five warehouse permissions is enough, but the owner's separate-warehouse
        // switch must also be on; with that switch off, the result is false whatever permissions
        // exist.
        return (isWarehousePermission || isWarehouseDelete || isWarehouseUpdate || isWarehouseView || isWarehouseCommon) && separateWareFlag1;

    }

    /**
     * base:company:information:view
     * company information, view
     */
    public boolean baseCompanyInformationView() {
        return PermissionManager.hasPermission("base:company:information:view");
    }

    /**
     * base:company:information:update
     * company information, update
     */
    public boolean baseCompanyInformationUpdate() {
        return PermissionManager.hasPermission("base:company:information:update");
    }

    /**
     * base:company:business:view
     * company business, view
     */
    public boolean baseCompanyBusinessView() {
        return PermissionManager.hasPermission("base:company:business:view");
    }

    /**
     * base:company:business:update
     * company business, update
     */
    public boolean baseCompanyBusinessUpdate() {
        return PermissionManager.hasPermission("base:company:business:update");
    }

    /**
     * base:company:device:view
     * company device, view
     */
    public boolean baseCompanyDeviceView() {
        return PermissionManager.hasPermission("base:company:device:view");
    }

    /**
     * base:company:device:update
     * company device, update
     */
    public boolean baseCompanyDeviceUpdate() {
        return PermissionManager.hasPermission("base:company:device:update");
    }

    /**
     * base:company:warehouse:create
     * 仓库新建
     */
    public boolean baseCompanyWarehouseCreate() {
        // This and the four warehouse getters after it are the inputs that
        // viewAssistWarehouseModule ORs together.
        return PermissionManager.hasPermission("base:company:warehouse:create");
    }

    /**
     * base:company:warehouse:delforbid
     * 仓库启用、删除
     */
    public boolean baseCompanyWarehouseDelforbid() {
        return PermissionManager.hasPermission("base:company:warehouse:delforbid");
    }

    /**
     * base:company:warehouse:update
     * 仓库更新
     */
    public boolean baseCompanyWarehouseUpdate() {
        return PermissionManager.hasPermission("base:company:warehouse:update");
    }

    /**
     * base:company:warehouse:view
     * 仓库查看
     */
    public boolean baseCompanyWarehouseView() {
        return PermissionManager.hasPermission("base:company:warehouse:view");
    }

    /**
     * base:company:warehouse:often
     * 常用仓库设置
     */
    public boolean baseCompanyWarehouseOften() {
        return PermissionManager.hasPermission("base:company:warehouse:often");
    }

    /**
     * 是否可以访问账户设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistAccountModule() {
        // 辅助账户新建
        boolean isAccountPermission = baseCompanyAccountCreate();

        // 辅助账户启用、删除
        boolean isAccountDelete = baseCompanyAccountDelforbi();

        // 辅助账户更新
        boolean isAccountUpdate = baseCompanyAuxiliaryAccountUpdate();

        // 辅助账户查看
        boolean isAccountView = baseCompanyAuxiliaryAccountView();

        // Any one of the four account permissions shows the module; no owner switch is involved
        // here.
        return isAccountPermission || isAccountDelete || isAccountUpdate || isAccountView;

    }

    /**
     * base:company:account:create
     * 辅助账户新建
     */
    public boolean baseCompanyAccountCreate() {
        // This and the next three account getters are the inputs to viewAssistAccountModule.
        return PermissionManager.hasPermission("base:company:account:create");
    }

    /**
     * base:company:account:delforbid
     * 辅助账户启用、删除
     */
    public boolean baseCompanyAccountDelforbi() {
        return PermissionManager.hasPermission("base:company:account:delforbid");
    }

    /**
     * base:company:auxiliary:account:update
     * 辅助账户更新
     */
    public boolean baseCompanyAuxiliaryAccountUpdate() {
        return PermissionManager.hasPermission("base:company:auxiliary:account:update");
    }

    /**
     * base:company:auxiliary:account:view
     * 辅助账户查看
     */
    public boolean baseCompanyAuxiliaryAccountView() {
        return PermissionManager.hasPermission("base:company:auxiliary:account:view");
    }

    /**
     * 是否可以访问商品分类模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistClassifyModule() {

        // 商品分类新建
        boolean productGroupCreatePermission = baseCompanyProductclassifyCreate();

        // 商品分类删除
        boolean productGroupDeletePermission = baseCompanyProductclassifyDelete();

        // 辅助商品更新
        boolean assistGoodsUpdatePermission = baseCompanyAuxiliaryProductUpdate();

        // 辅助商品查看
        boolean assistGoodsViewPermission = baseCompanyAuxiliaryProductView();

        // 商品分类设置开启
        boolean goodsTypeFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag();

        // Requires at least one of the four classification or auxiliary-product permissions, and
        // the owner's product-type switch must be on.
        return (productGroupCreatePermission
                || productGroupDeletePermission
                || assistGoodsUpdatePermission
                || assistGoodsViewPermission) && goodsTypeFlag;
    }

    /**
     * 辅助商品更新
     */
    public boolean baseCompanyAuxiliaryProductUpdate() {
        return PermissionManager.hasPermission("base:company:auxiliary:product:update");
    }

    /**
     * 辅助商品查看
     */
    public boolean baseCompanyAuxiliaryProductView() {
        return PermissionManager.hasPermission("base:company:auxiliary:product:view");
    }

    /**
     * base:company:productclassify:create
     * 商品分类新建
     */
    public boolean baseCompanyProductclassifyCreate() {
        return PermissionManager.hasPermission("base:company:productclassify:create");
    }

    /**
     * base:company:productclassify:delete
     * 商品分类删除
     */
    public boolean baseCompanyProductclassifyDelete() {
        return PermissionManager.hasPermission("base:company:productclassify:delete");
    }

    /**
     * 是否可以访问多价设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistMorePriceModule() {
        // 多价设置删除
        boolean morePriceDelete = baseCompanyNorepriceDelforbid();

        // 多价设置更新
        boolean morePriceUpdate = baseCompanyNorepriceUpdate();

        // 多价设置查看
        boolean morePriceView = baseCompanyNorepriceView();
        // The owner object and its biz and value-added service objects are dereferenced directly,
        // so all three must be present when this is called.
        OwnerVO vo = OwnerVO.getOwnerVO();

        // 是否开启多价开关
        boolean morePriceFlag = vo.getOwnerBizVO().isMorePriceFlag();
        // 开启分支机构开关 当前所属机构为分支机构 则隐藏多价设置
        boolean isBranch = vo.getValueAddedServiceVO().isBranchFlag() && !vo.isMainBranchFlag();
        // Hidden for a branch office: when the branch service is on and this owner is not the main
        // branch, isBranch is true and the result is false, even with all three permissions and
        // the multi-price switch on.
        return (morePriceDelete
                || morePriceUpdate
                || morePriceView) && morePriceFlag && !isBranch;
    }

    /**
     * base:company:moreprice:delforbid
     * 多价设置删除
     */
    public boolean baseCompanyNorepriceDelforbid() {
        // This and the next two getters check the base:company:moreprice strings that
        // viewAssistMorePriceModule ORs together.
        return PermissionManager.hasPermission("base:company:moreprice:delforbid");
    }

    /**
     * base:company:moreprice:update
     * 设置多价格组启用、编辑
     */
    public boolean baseCompanyNorepriceUpdate() {
        return PermissionManager.hasPermission("base:company:moreprice:update");
    }

    /**
     * base:company:moreprice:view
     * 设置多价格组查看
     */
    public boolean baseCompanyNorepriceView() {
        return PermissionManager.hasPermission("base:company:moreprice:view");
    }

    /**
     * 是否可以访问智能设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistIntelligentModule() {
        // 智能设置查看
        boolean intelligentView = baseCompanyAuxiliaryIntelligentView();

        // 智能设置更新
        boolean intelligentUpdate = baseCompanyAuxiliaryIntelligentUpdate();

        // Either the view or the update permission is enough; no owner switch is consulted.
        return intelligentView || intelligentUpdate;

    }

    /**
     * base:company:auxiliary:intelligent:update
     * 智能更新
     */
    public boolean baseCompanyAuxiliaryIntelligentUpdate() {
        return PermissionManager.hasPermission("base:company:auxiliary:intelligent:update");
    }

    /**
     * base:company:auxiliary:intelligent:view
     * 智能设置
     */
    public boolean baseCompanyAuxiliaryIntelligentView() {
        return PermissionManager.hasPermission("base:company:auxiliary:intelligent:view");
    }

    /**
     * 是否可以访问工序设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistProcessStepModule() {
        // The ternary condition is the whole && expression. The process-view permission is asked
        // only when composite processing is on and isMainBranch is false; otherwise false is
        // returned without a permission lookup.
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // 判断是否显示工序设置
        // 开启组合加工开关 且 isMainBranch 为 false 时 按工序设置查看权限判断 否则不显示
        return ownerVO.getOwnerBizVO().isCompositeProcessingFlag() && !ownerVO.isMainBranch() ? baseCompanyProcessView() : false;
    }

    /**
     * base:company:process:view
     * 工序设置查看
     */
    public boolean baseCompanyProcessView() {
        return PermissionManager.hasPermission("base:company:process:view");
    }

    /**
     * 是否可以访问工艺流程设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistProcessFlowModule() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        // 判断是否显示工艺流程设置模块
        // 开启组合加工开关 并且 isMainBranch 为 false 并且 开启工艺流程开关 时 按工艺流程查看权限判断
        boolean isProcessFlow = ownerVO.getOwnerBizVO().isCompositeProcessingFlag() && !ownerVO.isMainBranch() && ownerVO.getOwnerBizVO().isProcessFlowFlag();
        // Adds the process-flow switch to the step module's owner conditions, so whenever this
        // module can show, those step conditions also hold. The permission checked is
        // view:process:procedure.
        return isProcessFlow ? viewProcessProcedure() : false;
    }

    /**
     * 判断是否有工艺流程查看权限
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewProcessProcedure() {
        return PermissionManager.hasPermission("view:process:procedure");
    }

    /**
     * 判断偏好设置模块显示
     *
     * @return true 拥有权限
     */
    public boolean viewAssistPreferenceSettingModule() {
        // Only the preference-set view permission decides whether this module shows.
        return baseCompanyPreferencesetView();
    }

    /**
     * 是否可以访问信息设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewAssistInfoSettingModule() {
        // Visibility depends on setupMsgView alone; setupMsgUpdate plays no part.
        return setupMsgView();
    }

    /**
     * 员工新建
     */
    public boolean baseUserCreate() {
        // Passes false as the flag; every other no-argument overload in this class does the same.
        return baseUserCreate(false);
    }

    /**
     * base:user:create
     *
     * @param bossOrBranchAdmin 老板或者店长 底层通用的默认false
     */
    public boolean baseUserCreate(boolean bossOrBranchAdmin) {
        return PermissionManager.checkPermission("base:user:create", bossOrBranchAdmin);
    }

    /**
     * base:user:update
     * 员工更新
     */
    public boolean baseUserUpdate() {
        // Defaults the flag to false, like baseUserCreate().
        return baseUserUpdate(false);
    }

    /**
     * @param bossOrBranchAdmin 老板或者店长 底层通用的默认false
     */
    public boolean baseUserUpdate(boolean bossOrBranchAdmin) {
        return PermissionManager.checkPermission("base:user:update", bossOrBranchAdmin);
    }

    /**
     * crm:service:view
     * 售后服务 查看
     */
    public boolean crmServiceView() {
        return PermissionManager.hasPermission("crm:service:view");
    }

    /**
     * 是否可以访问偏好设置模块
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean baseCompanyPreferencesetView() {
        return PermissionManager.hasPermission("base:company:preferenceset:view");
    }

    /**
     * 判断售后服务权限
     *
     * @return true 拥有权限
     */
    public boolean salesAfterService() {
        // Defaults the flag to false before checking sales:after:service.
        return salesAfterService(false);
    }

    /**
     * @param bossOrBranchAdmin 老板或者店长 底层通用的默认false
     */
    public boolean salesAfterService(boolean bossOrBranchAdmin) {
        return PermissionManager.checkPermission("sales:after:service", bossOrBranchAdmin);
    }

    /**
     * logistics:permission:open
     * 判断物流是否开启
     */
    public boolean logisticsPermissionOpen() {
        return PermissionManager.hasPermission("logistics:permission:open");
    }

    /**
     * logistics:permission:update
     * 物流账号更换
     */
    public boolean logisticsPermissionUpdate() {
        return PermissionManager.hasPermission("logistics:permission:update");
    }

    /**
     * 打印标签选项
     */
    public boolean printBarcodeView() {
        return printBarcodeView(false);
    }

    /**
     * print:barcode:view
     *
     * @param bossOrBranchAdmin 老板或者店长 底层通用的默认false
     */
    public boolean printBarcodeView(boolean bossOrBranchAdmin) {
        return PermissionManager.checkPermission("print:barcode:view", bossOrBranchAdmin);
    }

    /**
     * 打印条码选项
     */
    public boolean printBarcodeUpdate() {
        return printBarcodeUpdate(false);
    }

    /**
     * print:barcode:update
     *
     * @param bossOrBranchAdmin 老板或者店长 底层通用的默认false
     */
    public boolean printBarcodeUpdate(boolean bossOrBranchAdmin) {
        return PermissionManager.checkPermission("print:barcode:update", bossOrBranchAdmin);
    }

    /**
     * setup:msg:view
     * 信息设置查看
     */
    public boolean setupMsgView() {
        return PermissionManager.hasPermission("setup:msg:view");
    }

    /**
     * setup:msg:update
     * 信息设置更新
     */
    public boolean setupMsgUpdate() {
        return PermissionManager.hasPermission("setup:msg:update");
    }


    /**
     * 是否可以访问回收站
     * 权限
     * 老板
     * 投资
     * 店长
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewRecycleModule() {
        // Same pattern as viewAfterModule with investmentStaff added: any of the three role names
        // in the stored value grants access, and an empty value denies it before RoleManager is
        // asked.
        return !TextUtils.isEmpty(PrefUtils.getStoredString(getApplication(), "roleName"))
                && PermissionManager.getFactory(RoleManager.class).isRoles("administrator", "investmentStaff", "branchAdmin");
    }

    /**
     * 是否可以彻底删除
     * 权限
     * 老板
     *
     * @return true 可以访问，false 不可以访问
     */
    public boolean viewClearModule() {
        // Only the administrator role passes. The emptiness test comes first, and isAdministrator
        // then reads the preference again.
        return !TextUtils.isEmpty(PrefUtils.getStoredString(getApplication(), "roleName"))
                && PermissionManager.getFactory(RoleManager.class).isAdministrator();
    }


    /**
     * 判断单据审核旁边的显示
     *
     * @return true 显示
     */
    public boolean viewApprovalModule() {
        // Needs both the owner's approval switch and the approval-view permission; the switch is
        // read first, and && skips the permission lookup when the switch is off.
        return (OwnerVO.getOwnerVO().getValueAddedServiceVO().getApprovalFlag() && PermissionManager.hasPermission("base:company:approval:view"));
    }

    /**
     * 查看打印设置 及设置打印单据
     *
     * @param orderCode 单据类型
     * @return true 有打印设置更新权限
     */
    public boolean baseCompanyOrderUpdate(String orderCode) {
        // The permission is replaced only when orderCode matches one of the cases below.
        String permission = "";
        // This guard is needed because a switch on a null String throws NullPointerException.
        if (orderCode != null) {
            switch (orderCode) {
                case "sales":
                    permission = "base:company:salesprint:update";
                    break;
                case "salesRefund":
                    permission = "base:company:salesreturnprint:update";
                    break;
                case "purchase":
                    permission = "base:company:purchaseprint:update";
                    break;
                case "purchaseRefund":
                    permission = "base:company:purchasereturnprint:update";
                    break;
                case "delivery":
                    permission = "base:company:deliveryprint:update";
                    break;
                case "receive":
                    permission = "base:company:receiveprint:update";
                    break;
                // The transfer code maps to the allocationprint permission.
                case "transfer":
                    permission = "base:company:allocationprint:update";
                    break;
                case "process":
                    permission = "base:company:processprint:update";
                    break;
                // Statement codes share their party's permission: clientStatement and customer map
                // to customerprint, and vendorStatement and vendor map to vendorprint.
                case "clientStatement":
                case "customer":
                    permission = "base:company:customerprint:update";
                    break;
                case "vendorStatement":
                case "vendor":
                    permission = "base:company:vendorprint:update";
                    break;
                // Here purchaseApply keeps its camel-case form inside the permission, unlike the
                // rewrite in getPermissionBasicNameByType.
                case "purchaseApply":
                    permission = "base:company:purchaseApplyprint:update";
                    break;
            }
        }
        // The mapped string goes to PermissionUtil.hasPermission with the application context, not
        // through PermissionManager as the other checks in this class do.
        return PermissionUtil.hasPermission(getApplication(), "", permission, "", true, false);
    }

}
