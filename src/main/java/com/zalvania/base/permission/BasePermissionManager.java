/*
 * Builds permission strings from a document type prefix plus an action suffix and asks
 * IUserService.tryAutoLogin, returning its boolean. Subclasses replace the type-to-prefix mapping
 * and may override the checks, so the suffix logic here serves all of them. Every check casts the
 * Context to Activity, so a non-Activity context throws ClassCastException.
 */
package com.zalvania.base.permission;

import android.app.Activity;
import android.content.Context;

import com.zalvania.base.permission.base.PermissionFactory;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.PrefUtils;

public class BasePermissionManager extends PermissionFactory{

    IUserService userService;

    public BasePermissionManager(){
        // Fetched once from ServiceLocator and reused by every check.
        userService = ServiceLocator.getInstance().getService(IUserService.class);
    }

    @Override
    public String getKey() {
        return BasePermissionManager.class.getSimpleName();
    }

    protected String getPermissionBasicNameByType(String type){
        if ("prod".equals(type)) {
            return "prod";
        }
        // Any type but prod gives an empty prefix, e.g. type sales turns the create check into the
        // bare string :create.
        return "";
    }


    public String getRoleName(Context context){
        return PrefUtils.getStoredString(context, "roleName");
    }

    public boolean hasCreatePermission(Context context, String type, boolean needToast){
        String permission = getPermissionBasicNameByType(type) + ":create";
        // Create passes an empty owner id and false as the fifth argument, whereas delete, update
        // and view pass the owner id and true.
        return userService.tryAutoLogin((Activity) context, "", permission,"",false, needToast);
    }

    public boolean hasDeletePermission(Context context, String ownerId, String type, boolean needToast){
        String permission = getPermissionBasicNameByType(type) + ":delete";
        return userService.tryAutoLogin((Activity) context, "", permission,ownerId,true, needToast);
    }

    public boolean hasUpdatePermission(Context context, String ownerId, String type, boolean needToast){
        String permission = getPermissionBasicNameByType(type);

        // logistic gets the edit suffix and all other types update, e.g. prod gives prod:update.
        if("logistic".equals(type)){
            permission += ":edit";
        }else {
            permission += ":update";
        }
        return userService.tryAutoLogin((Activity) context, "", permission, ownerId, true, needToast);

    }

    public boolean hasViewPermission(Context context, String ownerId, String type, boolean needToast){
        return hasViewPermissionWithoutCreate(context, ownerId, type,needToast);
    }


    public boolean hasViewPermissionWithoutCreate(Context context, String ownerId, String type, boolean needToast){
        String permission = getPermissionBasicNameByType(type) + ":view";

        boolean flag = userService.tryAutoLogin((Activity) context, "", permission, ownerId, true, needToast);
        // These calls are virtual, so subclass overrides of the update and delete checks decide
        // here; both run with needToast false, leaving only the view call with the caller's
        // setting.
        boolean updatePermission = hasUpdatePermission(context, ownerId, type,false);
        boolean deletePermission = hasDeletePermission(context, ownerId, type,false);

        return flag || updatePermission || deletePermission;
    }
}
