/*
 * Answers product permission questions by asking the IUserService obtained from ServiceLocator
 * about permission codes such as "biz:prod:view", with optional role name and product id. Where
 * either of two codes is enough, the results are combined with OR. Role names are read from
 * PrefUtils under the "roleName" key. isShowBranchModule builds on hasPermission, and
 * getBranchProdPermissionVO reads the branch product permission from the current OwnerVO.
 */
package com.dorbelia.biz.product.util;

import android.app.Activity;
import android.content.Context;

import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchProdPermissionVO;
import com.zalvania.base.permission.BasePermissionManager;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.PrefUtils;

@Deprecated
public class ProductPermissionManager extends BasePermissionManager {

    private static ProductPermissionManager productPermissionManager;

    /**
     * Lazily creates one shared instance, checking the field again inside the class lock so two
     * threads that both saw null still create only one.
     */
    public static ProductPermissionManager getInstance() {
        if (productPermissionManager == null) {
            synchronized (ProductPermissionManager.class) {
                if (productPermissionManager == null) {
                    productPermissionManager = new ProductPermissionManager();
                }
            }
        }
        return productPermissionManager;
    }

    /**
     * 是否有设置赠品权限
     */
    @Deprecated
    public static boolean hasSetGiftPermission(Context context) {
        // The context is cast to Activity, so a Context that is not an Activity makes this throw
        // ClassCastException, as in the other checks here.
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        return userService.tryAutoLogin((Activity) context, "", "setup:send:product", null, false, false);
    }

    /**
     * 有无 查看大图权限（新增、查看自己的或查看商品权限之一）
     */
    @Deprecated
    public boolean hasLargeViewPermission(Context context, String roleName, String prodId, boolean isDetail, String routerRole) {
        Activity activity = (Activity) context;
        // All three updateUserInfo lookups run before the OR, with isDetail passed on; any one
        // granted code is enough.
        boolean canCreate = ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo(activity, "", "biz:prod:create", "", false, isDetail, false, "", "") || false;
        boolean canViewMySelf = ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo(activity, "", "biz:prod:view:own", "", false, isDetail, false, "", "") || false;
        boolean canView = ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo(activity, "", "biz:prod:view", "", false, isDetail, false, "", "") || false;
        return canCreate || canView || canViewMySelf;
    }

    /**
     * 是否有查看或修改进价折扣权限
     */
    @Deprecated
    public boolean hasLookPurchaseDiscountPermission(Context context) {
        // The role name stored under "roleName" is passed to both checks below.
        String storeNo = PrefUtils.getUserString(context,"roleName");
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        boolean hasViewDiscount = userService.tryAutoLogin((Activity) context, storeNo, "view:product:purchase:discount", "", false, false);

        IUserService userService2 = ServiceLocator.getInstance().getService(IUserService.class);
        boolean hasUpdateDiscount = userService2.tryAutoLogin((Activity) context, storeNo, "update:product:purchase:discount", "", false, false);

        // Both tryAutoLogin calls have already run, so each is asked even when the first grants
        // access.
        return hasViewDiscount || hasUpdateDiscount;
    }

    /**
     * 是否有查看或修改进价权限
     */
    @Deprecated
    public boolean hasLookPurchasePricePermission(Context context) {
        Activity activity = (Activity) context;
        // The update code is asked only when the view code is refused, because || short-circuits.
        boolean isHasViewPermisssion = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, "", "biz:prod:view:purchasePrice", null, false, false);
        return isHasViewPermisssion || ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, "", "biz:prod:update:purchasePrice", null, false, false);
    }

    /**
     * 检查是否有权限
     *
     * @param functionName 权限功能点
     * @param typeOwn      是否包含仅仅管理自己的商品
     * @return true 有权限
     */
    @Deprecated
    public boolean hasOwnPermission(Context context, String functionName, String prodId, boolean typeOwn) {
        // typeOwn is passed through to the user service, which is told whether only own products
        // count.
        String roleName = PrefUtils.getStoredString(context,"roleName");
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        return userService.tryAutoLogin((Activity) context, roleName, functionName, prodId, typeOwn, false);
    }

    /**
     * 检查是否有权限
     *
     * @param functionName 权限功能点
     * @return true 有权限
     */
    @Deprecated
    public boolean hasPermission(Context context, String functionName, String prodId) {
        String roleName = PrefUtils.getStoredString(context, "roleName");
        IUserService userService = ServiceLocator.getInstance().getService(IUserService.class);
        // Like hasOwnPermission, but with typeOwn fixed to false.
        return userService.tryAutoLogin((Activity) context, roleName, functionName, prodId, false, false);
    }

    /**
     * 子商品权限 修改
     */
    @Deprecated
    public boolean hasUpdateSubProdPermission(Activity activity, String roleName, String functionName) {
        // The fixed sub-product update code is passed, and the functionName argument goes in the
        // product id position.
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, roleName, "son:product:update", functionName, false, false);
    }

    /**
     * 子商品权限 查看
     */
    @Deprecated
    public boolean hasViewSubProdPermission(Activity activity, String roleName, String functionName) {
        // Unlike the update check, this asks updateUserInfo, with the functionName argument again
        // in the product id position.
        return ServiceLocator.getInstance().getService(IUserService.class).updateUserInfo(activity, roleName, "son:product:view", functionName, false, false, false, "", "");
    }

    /**
     * 是否有门店权限（查看或修改）
     *
     * @return true 存在门店权限 false 不存在
     */
    @Deprecated
    public boolean isShowBranchModule(Context context) {
        // Either branch code is enough, checked with no product id; the update code is asked only
        // if the view code is refused.
        boolean canViewBranch = hasPermission(context, "prod:view:branch", null) || hasPermission(context, "prod:update:branch", null);
        return canViewBranch;
    }

    @Deprecated
    public static BranchProdPermissionVO getBranchProdPermissionVO() {
        // 用户信息 -》门店权限 -》商品权限
        return OwnerVO.getOwnerVO().getBranchPermissionVO().getBranchProdPermissionVO();
    }

    @Override
    protected String getPermissionBasicNameByType(String proId) {
        // Returns the same prefix whatever product id is given.
        return "biz:prod";
    }
}
