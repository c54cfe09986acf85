/*
 * Permission checks for customers and suppliers, kept as a lazily created double-checked
 * singleton. It only changes the prefix mapping, which the inherited create, update, delete and
 * view checks use, and adds two checks that pass the stored role name to tryAutoLogin.
 */
package com.zalvania.base.permission;

import android.app.Activity;
import android.content.Context;

public class ClientPermissionManager extends BasePermissionManager{

    private static volatile ClientPermissionManager clientPermissionManager;

    public static ClientPermissionManager getInstance(){
        if(clientPermissionManager==null){
            synchronized (ClientPermissionManager.class) {
                if (clientPermissionManager==null) {
                    clientPermissionManager = new ClientPermissionManager();
                }
            }
        }

        return clientPermissionManager;
    }

    @Override
    protected String getPermissionBasicNameByType(String type) {
        if("customer".equals(type)){
            return "crm:customer";
        }
        // Any type other than customer, including null, maps here, e.g. the inherited view check
        // asks for vendor:supplier:view.
        return "vendor:supplier";
    }


    public boolean hasClientStatisticsPermission(Context context){
        return userService.tryAutoLogin((Activity) context, getRoleName(context), "crm:clientStatistics:only:boss", "",false,false);
    }

    /**
     * 批量修改客户采购负责人的权限
     */
    public boolean hasBatchBindPurchasePermission(Context context, String type, boolean needToast) {
        String permission = getPermissionBasicNameByType(type) + ":batch:distribution";

        return userService.tryAutoLogin((Activity) context, getRoleName(context), permission, "", true, needToast);
    }
}
