/*
 * Decides whether the current user may create payment orders, or view, update or delete clients,
 * depending on whether ClientBranchDelegate reports a main store, a sub store or neither. Most
 * public checks start from a base permission inherited from ClientPermissionManager or taken from
 * OrderPermissionManager. On the customer paths they combine it with a ":branch" role permission
 * and per-branch flags read from the cached OwnerVO. A request's branch ID list picks the path: an
 * empty list, or one holding the main store's ID, counts as touching the main store, while a list
 * of only sub-store IDs also needs the main store's delegation. The static methods reach inherited
 * instance checks through the shared instance field.
 */
package com.dorbelia.mobile.activity.client;

import android.app.Activity;
import android.content.Context;

import com.dorbelia.mobile.bean.client.LocalPermissionParams;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.List;

public class ClientBranchPermissionManager extends ClientPermissionManager{
    /**
     * Shared instance so the static checks can call inherited instance methods such as
     * hasViewPermission.
     */
    public static ClientBranchPermissionManager instance = new ClientBranchPermissionManager();

    /**
     * Type "customer" is checked as a sales payment; any other type falls through to the purchase
     * payment create check.
     */
    public static boolean hasCreatePayOrderPermission(Context context, String type, List<Long> branchIds) {
        boolean result = false;
        if ("customer".equals(type)) {
            if(ClientBranchDelegate.isMainBranch()) { //是主店
                // The default branch for a new sales payment is derived from branchIds; when it is
                // the main store, only the plain salespay create permission applies.
                BranchCacheVO branchCacheVO = ClientBranchDelegate
                        .getDefaultBranchForCreateSales("salespay", branchIds);
                Long defaultOrderBranchId = branchCacheVO.getDefaultOrderBranchId();
                // If OwnerVO is null the comparison is skipped and the sub-store checks below run
                // instead.
                if(null!= OwnerVO.getOwnerVO()
                        &&OwnerVO.getOwnerVO().getMainBranchId().equals(defaultOrderBranchId)){ //选中主店的情况
                    result = OrderPermissionManager.getInstance().
                            hasCreatePermission(context, "salespay", false);
                }else{ //选中是的子店，两项权限都要校验
                    // Both calls always run because | does not short-circuit, and either one
                    // granting is enough.
                    result = OrderPermissionManager.getInstance().hasCreateBranchPaymentOrderPermission(context, false)
                            | OrderPermissionManager.getInstance().hasCreateBranchOrderPer(context, branchIds, null);
                }
            }else if (ClientBranchDelegate.isSubBranch()){ //子店
                // Sub stores and accounts with no branch split, in the else below, use the same
                // plain salespay create check.
                result = OrderPermissionManager.getInstance().
                        hasCreatePermission(context,"salespay", false);
            }else{ //总店
                result = OrderPermissionManager.getInstance()
                        .hasCreatePermission(context, "salespay", false);
            }
        } else {
            result = OrderPermissionManager.getInstance()
                    .hasCreatePermission(context, "purchasepay", false);
        }
        return result;
    }

    //主店开销售收款单且默认选中主店时，判断是否可查看主店客户
    public static boolean mainCreateSalesPayHasLookMainClient(Context context, String type, String createByUserId, List<Long> branchIdList) {
        // Stays false unless type is customer, the current store is the main store and the default
        // sales-payment branch is the main store; only then does the inherited view check run with
        // createByUserId.
        boolean canLookMainClient = false;
        if ("customer".equals(type)) {
            if(ClientBranchDelegate.isMainBranch()) { //是主店
                BranchCacheVO branchCacheVO = ClientBranchDelegate
                        .getDefaultBranchForCreateSales("salespay", branchIdList);
                Long defaultOrderBranchId = branchCacheVO.getDefaultOrderBranchId();
                if(null!= OwnerVO.getOwnerVO()
                        &&OwnerVO.getOwnerVO().getMainBranchId().equals(defaultOrderBranchId)){ //选中主店的情况
                   canLookMainClient =  instance.hasViewPermission(context, createByUserId, "customer", false);
                }
            }
        }
        return canLookMainClient;
    }

    //查看 主店
    public boolean hasViewBranchPermission(Context context, String type, boolean isForbidden) {
        // Always false outside the main store; there the "view" branch permission, such as
        // "<basic>:view:branch", decides.
        boolean hasBranchViewPer = false;
        if (ClientBranchDelegate.isMainBranch()) {
            hasBranchViewPer = checkBranchPermission(context, type, "view", isForbidden);
        }
        return hasBranchViewPer;
    }

    /**
     * For customers at the main store, a branch list that is empty or includes the main store uses
     * only the inherited delete check. A list of only sub stores replaces that result with the
     * branch delete permission AND the main store's delegation for one of those sub stores. Sub
     * stores and other accounts keep the inherited result.
     */
    public boolean hasDeletePermission(LocalPermissionParams localPermissionParams) {
        boolean hasDeletePermission = hasDeletePermission(localPermissionParams.getContext(),
                localPermissionParams.getCreateBy(),
                localPermissionParams.getType(),
                localPermissionParams.isTip());
        if(!"customer".equals(localPermissionParams.getType())){
            return hasDeletePermission;
        }else {
            // OwnerVO is read here without a null check, so the owner cache must be loaded before
            // this path runs.
            if(ClientBranchDelegate.isMainBranch()) { //是主店
                //主店 当操作涉及主店或为新创建客户
                if(ParseUtils.isEmptyList(localPermissionParams.getBranchIdList())
                       || localPermissionParams.getBranchIdList().contains(OwnerVO.getOwnerVO().getMainBranchId())){
                    return hasDeletePermission;
                //主店 当操作仅涉及子店
                }else{
                    hasDeletePermission = hasDeleteBranchPermission(localPermissionParams.getContext(),
                            localPermissionParams.getType(),
                            localPermissionParams.isTip())
                            && masterStoreHasHandleSubStorePermission(localPermissionParams.getBranchIdList(),"delete");
                }
            }else if (ClientBranchDelegate.isSubBranch()){ //子店
                //子店的权限管理复用之前的逻辑 不需做特殊处理
            }else{ //总店
                //总店的权限管理复用之前的逻辑 不需做特殊处理
            }
            return hasDeletePermission;
        }
    }


    /**
     * Main store cases traced: list [main] keeps the inherited result; [main, 7] grants if either
     * the inherited check or hasSubHandle passes; [7] uses only hasSubHandle; an empty list is
     * treated like [main, 7]. At a sub store the inherited result must also pass the sync-edit
     * rule for the client's creating branch.
     */
    public boolean hasUpdatePer(LocalPermissionParams localPermissionParams) {
        boolean hasUpdatePer = hasUpdatePermission(localPermissionParams.getContext(),
                localPermissionParams.getCreateBy(),
                localPermissionParams.getType(),
                localPermissionParams.isTip());
        if(!"customer".equals(localPermissionParams.getType())){
            return hasUpdatePer;
        }else {
            if(ClientBranchDelegate.isMainBranch()) { //是主店
                // Computed up front so each main-store case below can reuse it; it is the branch
                // update permission AND the main store's delegation for the listed sub stores.
                boolean hasSubHandle= hasUpdateBranchPermission(localPermissionParams.getContext(),
                        localPermissionParams.getType(),
                        localPermissionParams.isTip()) && masterStoreHasHandleSubStorePermission(localPermissionParams.getBranchIdList(),"update");
                //新创建客户
                if(CollectionUtils.isListNullOrEmpty(localPermissionParams.getBranchIdList())){
                    hasUpdatePer = hasUpdatePer || hasSubHandle;
                }else{
                    if(localPermissionParams.getBranchIdList().contains(OwnerVO.getOwnerVO().getMainBranchId())){
                        if(localPermissionParams.getBranchIdList().size()==1){
                            //操作仅涉及主店
                        }else{
                            hasUpdatePer = hasUpdatePer || hasSubHandle;
                        }
                    }else{//操作仅涉及子店
                        hasUpdatePer= hasSubHandle;
                    }
                }
            }else if (ClientBranchDelegate.isSubBranch()){ //子店
                //先判断客户是否本账号创建，在判断店铺是否自动同步editable
                if(hasUpdatePer && subStoreHasEditSyncClientPermission(localPermissionParams.getCreatedBranchId())){
                    hasUpdatePer = true;
                }else{
                    hasUpdatePer = false;
                }
            }else{ //总店
                //总店的权限管理复用之前的逻辑 不需做特殊处理
            }
        }
        return hasUpdatePer;
    }

    /**
     * True except at a sub store editing a client created by a different branch, which includes a
     * null createdBranchId when the current branch ID is set. In that case the cached entry whose
     * ID matches the current branch must have its sync-update flag set. If no entry matches, the
     * result stays false.
     */
    private boolean subStoreHasEditSyncClientPermission(Long createdBranchId) {

        boolean result;
        if(ClientBranchDelegate.isSubBranch()){
            if((OwnerVO.getOwnerVO().getBranchId() !=null
                    && !OwnerVO.getOwnerVO().getBranchId().equals(createdBranchId))){ // 创建物体所属子店不是当前子店编辑当前子店客户时 需要判断主店授权
                result =false;
                for (BranchCacheVO branchCacheVO : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                    if(OwnerVO.getOwnerVO().getBranchId() !=null
                            && OwnerVO.getOwnerVO().getBranchId().equals(branchCacheVO.getId())){
                        if(branchCacheVO.getBranchPermissionVO().getBranchClientPermissionVO().getBranchClientSyncUpdate()){
                            result = true;
                            break;
                        }
                    }
                }
            }else{
                result =true;
            }
        }else{
            result=true;
        }
        return result;
    }

    /**
     * At the main store, an empty list or one holding the main store ID passes. Otherwise at least
     * one listed sub store must have the own-branch update/delete flag set in the cached branch
     * list. Outside the main store this always returns true.
     */
    private boolean masterStoreHasHandleSubStorePermission(List<Long> branchIdList, String type) {

        boolean result =false;
        if(ClientBranchDelegate.isMainBranch()){
            if(CollectionUtils.isListNullOrEmpty(branchIdList)
                    || branchIdList.contains(OwnerVO.getOwnerVO().getMainBranchId())){ // 操作涉及主店 新创建客户
                result = true;
            }else{
                    result =false;
                    for (BranchCacheVO branchCacheVO : OwnerVO.getOwnerVO().getBranchCacheVOList()) {
                        if(branchCacheVO.getBranchPermissionVO().getBranchClientPermissionVO().getMainClientOwnBranchUpdateDel()){
                            if(branchIdList.contains(branchCacheVO.getId())) {
                                result = true;
                                break;
                            }
                        }
                    }
            }
        }else{
            result=true;
        }
        return result;
    }

    /**
     * Builds "<basic>:<permissionName>:branch", for example "<basic>:update:branch", from the
     * inherited type-to-name mapping and checks it against the role name stored under "roleName"
     * in preferences.
     */
    private boolean checkBranchPermission(Context context, String orderType,
                                          String permissionName, boolean isForbidden) {
        String basicPermissionName = getPermissionBasicNameByType(orderType);
        String branchPermissionName = basicPermissionName + ":" + permissionName + ":branch";
        String roleName = PrefUtils.getStoredString(context, "roleName");

        // The cast requires context to be an Activity; any other Context throws
        // ClassCastException.
        return PermissionUtil.checkPermission((Activity) context, roleName,
                branchPermissionName, "", false, isForbidden,
                false, "", "");
    }
    //编辑 主店
    private boolean hasUpdateBranchPermission(Context context, String orderType, boolean isForbidden) {
        // Outside the main store this returns true, so when it is ANDed with another check, that
        // other check decides.
        boolean hasBranchUpdatePer = false;
        if(ClientBranchDelegate.isMainBranch()) {
            hasBranchUpdatePer = checkBranchPermission(context, orderType, "update", isForbidden);
        }else{
            hasBranchUpdatePer=true;
        }
        return hasBranchUpdatePer;
    }

    //删除 主店
    private boolean hasDeleteBranchPermission(Context context, String orderType, boolean isForbidden) {
        // Unlike the update variant, this returns false outside the main store; its only caller
        // reaches it on the main-store path.
        boolean hasBranchDeletePer = false;
        if(ClientBranchDelegate.isMainBranch()) {
            hasBranchDeletePer = checkBranchPermission(context, orderType, "delete", isForbidden);
        }
        return hasBranchDeletePer;
    }
}
