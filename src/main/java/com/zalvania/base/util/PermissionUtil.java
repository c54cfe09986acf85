/*
 * Answers permission questions for the current login and turns permission keys into display
 * strings. The public checks fill in the owner from the stored "env_username" preference when an
 * owner check has none, then take one of four routes: PermissionManager.checkPermission or
 * PermissionManager.hasPermission directly for non-owner checks, or one of two private helpers for
 * owner checks. Those helpers first try the permission as given and, only when that fails and the
 * owner is the current user, retry with an own-scoped key: ":own" appended, or for three
 * purchase-requisition keys an "own" segment placed before the action. isUserInList compares the
 * stored user name with a bracketed, comma-separated list, and getPermissionName maps a fixed set
 * of keys to string resources. The class holds no fields, so each call reads preferences or
 * PermissionManager afresh.
 */
package com.zalvania.base.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.R;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.utils.PrefUtils;

/**
 * Static helpers only; nothing here needs an instance, and callers use the class name directly.
 */
@Deprecated
public class PermissionUtil {

    /**
     * Short form of the nine-argument checkPermission with isOwnAllPermission false and the last
     * two strings null, so the result depends only on the first six arguments and follows the same
     * four routes.
     */
    public static boolean hasPermission(Context context, String module, String permission, String own,
                                          boolean isOwner, boolean isAllPermission) {
        return checkPermission(context, module, permission, own, isOwner, isAllPermission, false, null, null);
    }

    /**
     * Delegates to hasPermission, so this overload and hasPermission always give the same answer
     * for the same six arguments.
     */
    public static boolean checkPermission(Context context, String module, String permission, String own,
                                          boolean isOwner, boolean isAllPermission) {
        return hasPermission(context, module, permission, own, isOwner, isAllPermission);
    }

    /**
     * Chooses one of four checks from the two flags: isAllPermission with isOwner goes to
     * hasPermissionForUser, isAllPermission alone goes to PermissionManager.checkPermission with
     * true, isOwner alone goes to hasPermissionOrOwn, and neither goes to
     * PermissionManager.hasPermission. The module, isOwnAllPermission, receivePermission and value
     * arguments play no part in the choice or the result.
     */
    public static boolean checkPermission(Context context, String module, String permission, String own,
                                             boolean isOwner, boolean isAllPermission, boolean isOwnAllPermission,
                                             String receivePermission, String value) {

        // 未传入用户名时使用当前登录用户
        if (isOwner && TextUtils.isEmpty(own)) {
            // Only the local copy of own changes; the caller's string is untouched. When isOwner
            // is false an empty own is left as is, because the non-owner routes never read it.
            own = PrefUtils.getStoredString(context, "env_username");
        }

        // The isAllPermission routes end in PermissionManager.checkPermission with true, while the
        // other routes end in PermissionManager.hasPermission, so the flag decides which
        // PermissionManager call gives the final answer.
        if (isAllPermission) {
            if (isOwner) {
                // Owner check that tries the plain key first and, for the current user, falls back
                // to an own-scoped key; see hasPermissionForUser.
                return hasPermissionForUser(context, permission, own);
            } else {
                // The owner name is not consulted here, so own has no effect when isOwner is
                // false.
                return PermissionManager.checkPermission(permission, true);
            }
        } else { // 拥有除所有权限外的权限
            if (isOwner) {
                // Owner check that grants the plain key or, for the current user only, an
                // own-scoped key; any other user gets false when the plain key fails.
                return hasPermissionOrOwn(context, permission, own);
            } else {
                // Plain key check with no owner logic; own is ignored on this route.
                return PermissionManager.hasPermission(permission);
            }
        }
    }

    /**
     * Returns false at once for a null activity or an empty list. The list may be a single name, a
     * comma-separated list, or either wrapped in square brackets, for example "[alice,Bob]". The
     * stored name is compared with each entry ignoring case, so a current user "bob" matches that
     * list.
     */
    @Deprecated
    public static boolean isUserInList(Activity activity, String users) {
        // The activity check comes before any preference read, because the read needs the activity
        // as its Context.
        if (TextUtils.isEmpty(users) || activity == null) {
            return false;
        }

        // The same "env_username" key that the owner checks above use to fill in a missing owner.
        String currentUser = PrefUtils.getStoredString(activity, "env_username");// 当前登录用户
        // Brackets are removed only when both are present and something lies between them; "[]"
        // has length 2 and so stays "[]", which is then compared as a single name.
        if (users.startsWith("[") && users.endsWith("]") && users.length() > 2) {
            users = users.substring(1, users.length() - 1);
        }

        // The comma test decides between list and single-name handling; a bracketed list such as
        // "[a,b]" has already become "a,b" here.
        if (users.contains(",")) {// 如果有多个，用逗号拼接到一起的
            boolean flag = false;
            // String.split drops trailing empty pieces, so "alice," yields just "alice", while a
            // leading comma yields an empty first entry that can never equal a non-empty name.
            String[] splits = users.split(",");
            for (int i = 0; i < splits.length; i++) {
                // Entries are compared as they stand after the split, without trimming; the loop
                // runs through every entry even after a match, which leaves the result unchanged.
                if (splits[i].toLowerCase().equals(currentUser.toLowerCase())) {
                    flag = true;
                }
            }
            // True when at least one entry matched the stored name.
            return flag;
        } else { // 单个用户
            // A single name, possibly unwrapped from brackets, such as "[alice]" becoming "alice",
            // is compared ignoring case.
            if (users.toLowerCase().equals(currentUser.toLowerCase())) {
                return true;
            }

            return false;
        }
    }

    /**
     * Owner check used when isAllPermission is set. If the plain key passes, the result is true.
     * Otherwise, for the current user the key is rewritten to its own-scoped form and checked with
     * PermissionManager.checkPermission; for any other user the unchanged key is checked with the
     * same call. Example: "biz:sales:view" failing for the current user becomes
     * "biz:sales:view:own".
     */
    private static boolean hasPermissionForUser(Context context, String permission, String own) {
        // 是否拥有所有权限
        if (!PermissionManager.hasPermission(permission)) {

            // 是否为当前用户
            boolean isCurrentUser = PermissionManager.isCurrentUser(context, own);
            // Only the current user gets the rewritten key; the own-scoped grant covers records
            // that user owns.
            if (isCurrentUser) {
                // Keys containing "purchase:apply" are rewritten by a fixed table instead of by
                // appending ":own", because their own-scoped form puts "own" before the action.
                if (!TextUtils.isEmpty(permission) && permission.contains("purchase:apply")) {
                    // Example: "biz:order:purchase:apply:delete" becomes
                    // "biz:order:purchase:apply:own:delete", the key that getPermissionName also
                    // lists.
                    if ("biz:order:purchase:apply:delete".equals(permission)) {// 新增采购申请/采购需求的删除权限
                        permission = "biz:order:purchase:apply:own:delete";
                    } else if ("biz:order:purchase:apply:update".equals(permission)) {
                        permission = "biz:order:purchase:apply:own:update";
                    } else if ("biz:order:purchase:apply:view".equals(permission)) {
                        permission = "biz:order:purchase:apply:own:view";
                    }
                } else {
                    // Generic own-scoped form: "crm:customer:update" becomes
                    // "crm:customer:update:own". Purchase-requisition keys never reach this line,
                    // so none gets ":own" appended.
                    permission += ":own";
                }
                // A "purchase:apply" key outside the three mapped ones, such as
                // "biz:order:purchase:apply:create", reaches this call unchanged here, unlike in
                // hasPermissionOrOwn where it becomes empty.
                return PermissionManager.checkPermission(permission, true);
            }
            // For a user other than the current one the original key is checked again, now through
            // checkPermission with true instead of hasPermission, so the result can differ from
            // the first test only if those two calls differ.
            return PermissionManager.checkPermission(permission, true);
        } else {
            // The plain key passed, so neither the owner nor any own-scoped key is looked at.
            return true;
        }

    }

    /**
     * Owner check used when isAllPermission is not set. Returns true if the plain key passes;
     * otherwise only the current user can still pass, through the own-scoped key, and every other
     * case returns false. Example: "biz:purchase:update" failing for the current user is retried
     * as "biz:purchase:update:own".
     */
    private static boolean hasPermissionOrOwn(Context context, String permission, String own) {
        // Both this first test and the retry use PermissionManager.hasPermission, so the answer on
        // this route never comes from checkPermission.
        if (!PermissionManager.hasPermission(permission)) {
            // 拥有除所有权限外的权限
            if (PermissionManager.isCurrentUser(context, own)) { // 判断是否是仅个人权限或者自己创建的
                // Same rewrite table as in hasPermissionForUser, but with an extra else that
                // clears the key for unmapped purchase-requisition keys.
                if (!TextUtils.isEmpty(permission) && permission.contains("purchase:apply")) {
                    if ("biz:order:purchase:apply:delete".equals(permission)) {// 新增采购申请/采购需求的删除权限
                        permission = "biz:order:purchase:apply:own:delete";
                    } else if ("biz:order:purchase:apply:update".equals(permission)) {
                        permission = "biz:order:purchase:apply:own:update";
                    } else if ("biz:order:purchase:apply:view".equals(permission)) {
                        permission = "biz:order:purchase:apply:own:view";
                    } else {
                        // Clearing the key makes the emptiness test below skip the retry, so an
                        // unmapped key such as "biz:order:purchase:apply:create" yields false here
                        // when its plain check failed.
                        permission = "";
                    }
                } else {
                    // Appends the own suffix; for example "biz:logistic:delete" becomes
                    // "biz:logistic:delete:own".
                    permission += ":own";
                }

                // Guards against the emptied key from the purchase-requisition branch; an empty
                // key falls through to return false.
                if (!TextUtils.isEmpty(permission)) {
                    return PermissionManager.hasPermission(permission);
                }
            }
            // Reached when the owner is not the current user or the rewritten key is empty.
            return false;
        } else {
            // The plain key passed, so the owner is not consulted.
            return true;
        }
    }

    /**
     * Looks up a display string for a permission key. Keys must match exactly, including case, so
     * "fms:report:CashExpend" is found but "fms:report:cashexpend" is not, and any unknown key
     * returns the empty string. The permission must not be null, since a switch on a null String
     * throws NullPointerException before any case is tried. Each found string is read from the
     * given context's resources, so it follows that context's locale.
     */
    @Deprecated
    public static String getPermissionName(Context context, String permission) {
        // Starting with the empty string makes the default case and any unmatched key return ""
        // rather than null.
        String value = "";
        // Java's String switch compares with equals after a hash test, so each case here is an
        // exact, case-sensitive match and the order of cases does not affect the result.
        switch (permission) {
            // The cases from here are grouped by key prefix; within a group the plain key and its
            // ":own" form usually map to separate resources, which lets an own-scoped key produced
            // by the checks above be shown by name.
            case "advance:account:receivable":
                value = context.getString(R.string.advancep_account_receivable);
                break;
            case "allocation:single:view":
                value = context.getString(R.string.allocation_single_view);
                break;
            case "allocation:single:view:own":
                value = context.getString(R.string.allocation_single_view_own);
                break;
            case "allocation:single:create":
                value = context.getString(R.string.allocation_single_create);
                break;
            case "allocation:single:update":
                value = context.getString(R.string.allocation_single_update);
                break;
            case "allocation:single:update:own":
                value = context.getString(R.string.allocation_single_update_own);
                break;
            case "allocation:single:delete":
                value = context.getString(R.string.allocation_single_delete);
                break;
            case "allocation:single:delete:own":
                value = context.getString(R.string.allocation_single_delete_own);
                break;
            // Keys under the "biz:inventory" prefix, including price, amount, export and
            // module-level entries.
            case "biz:inventory:view:totalPrice":
                value = context.getString(R.string.biz_inventory_view_totalPrice);
                break;
            case "biz:inventory:view:totalAmt":
                value = context.getString(R.string.biz_inventory_view_totalAmt);
                break;
            case "biz:inventory:view:avePrice":
                value = context.getString(R.string.biz_inventory_view_avePrice);
                break;
            case "biz:inventory:update:avePrice":
                value = context.getString(R.string.biz_inventory_update_avePrice);
                break;
            case "biz:inventory:update:amt":
                value = context.getString(R.string.biz_inventory_update_amt);
                break;
            case "biz:inventory:export:batch":
                value = context.getString(R.string.biz_inventory_export_batch);
                break;
            case "biz:inventory:permission":
                value = context.getString(R.string.biz_inventory_permission);
                break;
            case "view:customer:info:count":
                value = context.getString(R.string.view_customer_info_count);
                break;
            // This key and "order:permission" below map to the same resource, so both show the
            // same text.
            case "biz:order:permission":
                value = context.getString(R.string.biz_order_permission);
                break;
            // Shares its resource with "biz:order:permission"; changing that resource changes both
            // names.
            case "order:permission":
                value = context.getString(R.string.biz_order_permission);
                break;
            case "branch:permission":
                value = context.getString(R.string.branch_permission);
                break;

            // Keys under the "biz:prod" prefix; the ":own" forms sit beside their plain forms and
            // each has its own resource.
            case "biz:prod:create":
                value = context.getString(R.string.biz_prod_create);
                break;
            case "biz:prod:delete:own":
                value = context.getString(R.string.biz_prod_delete_own);
                break;
            case "biz:prod:delete":
                value = context.getString(R.string.biz_prod_delete);
                break;
            case "biz:prod:permission":
                value = context.getString(R.string.biz_prod_permission);
                break;
            case "biz:prod:view:discount":
                value = context.getString(R.string.biz_prod_view_discount);
                break;
            case "biz:prod:view:salesPrice":
                value = context.getString(R.string.biz_prod_view_salesPrice);
                break;
            case "biz:prod:view:purchasePrice":
                value = context.getString(R.string.biz_prod_view_purchasePrice);
                break;
            case "biz:prod:view:own":
                value = context.getString(R.string.biz_prod_view_own);
                break;
            case "biz:prod:view":
                value = context.getString(R.string.biz_prod_view);
                break;
            case "biz:prod:update:own":
                value = context.getString(R.string.biz_prod_update_own);
                break;
            case "biz:prod:update:initInventory":
                value = context.getString(R.string.biz_prod_update_initInventory);
                break;
            case "biz:prod:update:discount":
                value = context.getString(R.string.biz_prod_update_discount);
                break;
            case "biz:prod:update:salesPrice":
                value = context.getString(R.string.biz_prod_update_salesPrice);
                break;
            case "biz:prod:update:purchasePrice":
                value = context.getString(R.string.biz_prod_update_purchasePrice);
                break;
            case "biz:prod:update":
                value = context.getString(R.string.biz_prod_update);
                break;
            case "biz:prod:export:batch":
                value = context.getString(R.string.biz_prod_export_batch);
                break;
            case "biz:prod:merge":
                value = context.getString(R.string.biz_prod_merge);
                break;

            // Keys under the "crm:customer" prefix; the create key uses a resource named
            // differently from the rest of the group.
            case "crm:customer:create":
                value = context.getString(R.string.str_add_client);
                break;
            case "crm:customer:view":
                value = context.getString(R.string.crm_customer_view);
                break;
            case "crm:customer:view:own":
                value = context.getString(R.string.crm_customer_view_own);
                break;
            case "crm:customer:update":
                value = context.getString(R.string.crm_customer_update);
                break;
            case "crm:customer:update:own":
                value = context.getString(R.string.crm_customer_update_own);
                break;
            case "crm:customer:delete":
                value = context.getString(R.string.crm_customer_delete);
                break;
            case "crm:customer:delete:own":
                value = context.getString(R.string.crm_customer_delete_own);
                break;
            case "crm:customer:export:batch":
                value = context.getString(R.string.crm_customer_export_batch);
                break;
            case "crm:customer:permission":
                value = context.getString(R.string.crm_customer_permission);
                break;

            // Keys under the "vendor:supplier" prefix, laid out the same way as the customer group
            // above.
            case "vendor:supplier:create":
                value = context.getString(R.string.vendor_supplier_create);
                break;
            case "vendor:supplier:view":
                value = context.getString(R.string.vendor_supplier_view);
                break;
            case "vendor:supplier:view:own":
                value = context.getString(R.string.vendor_supplier_view_own);
                break;
            case "vendor:supplier:update":
                value = context.getString(R.string.vendor_supplier_update);
                break;
            case "vendor:supplier:update:own":
                value = context.getString(R.string.vendor_supplier_update_own);
                break;
            case "vendor:supplier:delete":
                value = context.getString(R.string.vendor_supplier_delete);
                break;
            case "vendor:supplier:delete:own":
                value = context.getString(R.string.vendor_supplier_delete_own);
                break;
            case "vendor:supplier:export:batch":
                value = context.getString(R.string.vendor_supplier_export_batch);
                break;
            case "vendor:supplier:permission":
                value = context.getString(R.string.vendor_supplier_permission);
                break;


            // Keys under the "biz:sales" prefix, with plain and ":own" pairs for view, delete,
            // update, reject and cancel.
            case "biz:sales:create":
                value = context.getString(R.string.biz_sales_create);
                break;
            case "biz:sales:view:own":
                value = context.getString(R.string.biz_sales_view_own);
                break;
            case "biz:sales:view":
                value = context.getString(R.string.biz_sales_view);
                break;
            case "biz:sales:delete:own":
                value = context.getString(R.string.biz_sales_delete_own);
                break;
            case "biz:sales:delete":
                value = context.getString(R.string.biz_sales_delete);
                break;
            case "biz:sales:update:salesPrice":
                value = context.getString(R.string.biz_sales_update_salesPrice);
                break;
            case "biz:sales:update:own":
                value = context.getString(R.string.biz_sales_update_own);
                break;
            case "biz:sales:update":
                value = context.getString(R.string.biz_sales_update);
                break;
            case "biz:sales:reject:own":
                value = context.getString(R.string.biz_sales_reject_own);
                break;
            case "biz:sales:reject":
                value = context.getString(R.string.biz_sales_reject);
                break;
            case "biz:sales:export:batch":
                value = context.getString(R.string.biz_sales_export_batch);
                break;
            case "biz:sales:cancel:own":
                value = context.getString(R.string.biz_sales_cancel_own);
                break;
            case "biz:sales:cancel":
                value = context.getString(R.string.biz_sales_cancel);
                break;
            // The draft-update keys map to resources whose names say "wait" rather than "draft";
            // the key text, not the resource name, is what must match.
            case "biz:sales:draft:update:own":
                value = context.getString(R.string.biz_sales_wait_update_own);
                break;
            case "biz:sales:draft:update":
                value = context.getString(R.string.biz_sales_wait_update);
                break;

            // Keys under the "biz:salesreturn" prefix.
            case "biz:salesreturn:create":
                value = context.getString(R.string.biz_salesreturn_create);
                break;
            case "biz:salesreturn:view":
                value = context.getString(R.string.biz_salesreturn_view);
                break;
            case "biz:salesreturn:update:price":
                value = context.getString(R.string.biz_salesreturn_update_price);
                break;
            // This resource's name covers both the sales-return and purchase-return amount keys,
            // yet only this key maps to it; "biz:purchasereturn:view:amt" has no case and returns
            // "".
            case "biz:salesreturn:view:amt":
                value = context.getString(R.string.biz_salesreturn_view_amt_biz_purchasereturn_view_amt);
                break;
            case "biz:salesreturn:view:own":
                value = context.getString(R.string.biz_salesreturn_view_own);
                break;
            case "biz:salesreturn:delete:own":
                value = context.getString(R.string.biz_salesreturn_delete_own);
                break;
            case "biz:salesreturn:delete":
                value = context.getString(R.string.biz_salesreturn_delete);
                break;
            case "biz:salesreturn:update":
                value = context.getString(R.string.biz_salesreturn_update);
                break;
            case "biz:salesreturn:reject:own":
                value = context.getString(R.string.biz_salesreturn_reject_own);
                break;
            case "biz:salesreturn:reject":
                value = context.getString(R.string.biz_salesreturn_reject);
                break;
            case "biz:salesreturn:reverse":
                value = context.getString(R.string.biz_salesreturn_reverse);
                break;
            case "biz:salesreturn:export:batch":
                value = context.getString(R.string.biz_salesreturn_export_batch);
                break;
            case "biz:salesreturn:update:own":
                value = context.getString(R.string.biz_salesreturn_update_own);
                break;

            // Keys under the "biz:salespay" prefix; the "purchasepay:permission" key below sits in
            // this group but has its own resource.
            case "biz:salespay:create":
                value = context.getString(R.string.biz_salespay_create);
                break;
            case "biz:salespay:view":
                value = context.getString(R.string.biz_salespay_view);
                break;
            case "biz:salespay:view:own":
                value = context.getString(R.string.biz_salespay_view_own);
                break;
            case "biz:salespay:delete:own":
                value = context.getString(R.string.biz_salespay_delete_own);
                break;
            case "biz:salespay:delete":
                value = context.getString(R.string.biz_salespay_delete);
                break;
            case "biz:salespay:update":
                value = context.getString(R.string.biz_salespay_update);
                break;
            case "biz:salespay:update:own":
                value = context.getString(R.string.biz_salespay_update_own);
                break;
            // Separate from "biz:purchasepay:permission" further down, which maps to a different
            // resource.
            case "biz:salespay:purchasepay:permission":
                value = context.getString(R.string.biz_salespay_purchasepay_permission);
                break;
            case "biz:salespay:permission":
                value = context.getString(R.string.biz_salespay_permission);
                break;

            // Keys under the "biz:salesdelivery" prefix.
            case "biz:salesdelivery:view:own":
                value = context.getString(R.string.biz_salesdelivery_view_own);
                break;
            case "biz:salesdelivery:view":
                value = context.getString(R.string.biz_salesdelivery_view);
                break;
            case "biz:salesdelivery:update:own":
                value = context.getString(R.string.biz_salesdelivery_update_own);
                break;
            case "biz:salesdelivery:update":
                value = context.getString(R.string.biz_salesdelivery_update);
                break;
            case "biz:salesdelivery:reject:own":
                value = context.getString(R.string.biz_salesdelivery_reject_own);
                break;
            case "biz:salesdelivery:reject":
                value = context.getString(R.string.biz_salesdelivery_reject);
                break;
            case "biz:salesdelivery:export:batch":
                value = context.getString(R.string.biz_salesdelivery_export_batch);
                break;
            // Like the sales-return amount entry, this resource's name mentions both sales and
            // purchase delivery, but only this key reaches it.
            case "biz:salesdelivery:money":
                value = context.getString(R.string.biz_salesdelivery_money_biz_purchasedelivery_money);
                break;
            case "biz:salesdelivery:delete:own":
                value = context.getString(R.string.biz_salesdelivery_delete_own);
                break;
            case "biz:salesdelivery:delete":
                value = context.getString(R.string.biz_salesdelivery_delete);
                break;

            // Branch-scoped order keys, which end in ":branch" rather than ":own".
            case "biz:order:view:branch":
                value = context.getString(R.string.view_branch_receipts);
                break;
            case "biz:order:update:branch":
                value = context.getString(R.string.edit_branch_receipt);
                break;
            case "biz:order:delete:branch":
                value = context.getString(R.string.delete_branch_receipt);
                break;
            case "biz:order:create:branch":
                value = context.getString(R.string.new_branch_receipt);
                break;

            // Purchase-requisition keys; the three ":own:" forms here are exactly the keys
            // produced by the rewrite table in the permission checks, so a rewritten key has a
            // display name.
            case "biz:order:purchase:apply:view":
                value = context.getString(R.string.view_all_purchase_requisitions);
                break;
            case "biz:order:purchase:apply:own:view":
                value = context.getString(R.string.view_own_new_purchase_requisitions);
                break;
            case "biz:order:purchase:apply:update":
                value = context.getString(R.string.edit_all_purchase_requisitions);
                break;
            case "biz:order:purchase:apply:own:update":
                value = context.getString(R.string.edit_own_new_purchase_requisition);
                break;
            case "biz:order:purchase:apply:delete":
                value = context.getString(R.string.delete_all_purchase_requisitions);
                break;
            case "biz:order:purchase:apply:own:delete":
                value = context.getString(R.string.delete_your_own_new_purchase_requisitions);
                break;
            case "biz:order:purchase:apply:create":
                value = context.getString(R.string.new_purchase_requisition);
                break;
            // Purchase-discount keys put the action first, so they do not follow the
            // "module:action" order used by most groups.
            case "view:product:purchase:discount":
                value = context.getString(R.string.view_product_purchase_discount);
                break;
            case "update:product:purchase:discount":
                value = context.getString(R.string.update_product_purchase_discount);
                break;
            // A short key without the "biz:order" prefix; it is matched separately and is not one
            // of the keys the rewrite table produces.
            case "purchase:apply:update":
                value = context.getString(R.string.edit_purchase_requisition);
                break;

            // Keys under the "biz:purchasepay" prefix.
            case "biz:purchasepay:create":
                value = context.getString(R.string.biz_purchasepay_create);
                break;
            case "biz:purchasepay:view":
                value = context.getString(R.string.biz_purchasepay_view);
                break;
            case "biz:purchasepay:view:own":
                value = context.getString(R.string.biz_purchasepay_view_own);
                break;
            case "biz:purchasepay:delete:own":
                value = context.getString(R.string.biz_purchasepay_delete_own);
                break;
            case "biz:purchasepay:delete":
                value = context.getString(R.string.biz_purchasepay_delete);
                break;
            case "biz:purchasepay:update":
                value = context.getString(R.string.biz_purchasepay_update);
                break;
            case "biz:purchasepay:update:own":
                value = context.getString(R.string.biz_purchasepay_update_own);
                break;
            case "biz:purchasepay:permission":
                value = context.getString(R.string.biz_purchasepay_permission);
                break;

            // Keys under the "biz:purchasedelivery" prefix.
            case "biz:purchasedelivery:view:own":
                value = context.getString(R.string.biz_purchasedelivery_view_own);
                break;
            case "biz:purchasedelivery:view":
                value = context.getString(R.string.biz_purchasedelivery_view);
                break;
            // In this group the ":own" keys map to resources without an "own" suffix and the plain
            // keys map to resources ending in "_all".
            case "biz:purchasedelivery:update:own":
                value = context.getString(R.string.biz_purchasedelivery_update);
                break;
            case "biz:purchasedelivery:update":
                value = context.getString(R.string.biz_purchasedelivery_update_all);
                break;
            case "biz:purchasedelivery:export:batch":
                value = context.getString(R.string.biz_purchasedelivery_export_batch);
                break;
            case "biz:purchasedelivery:delete:own":
                value = context.getString(R.string.biz_purchasedelivery_delete);
                break;
            case "biz:purchasedelivery:delete":
                value = context.getString(R.string.biz_purchasedelivery_delete_all);
                break;

            // Keys under the "biz:purchase" prefix, with plain and ":own" pairs.
            case "biz:purchase:create":
                value = context.getString(R.string.biz_purchase_create);
                break;
            case "biz:purchase:view:own":
                value = context.getString(R.string.biz_purchase_view_own);
                break;
            case "biz:purchase:view":
                value = context.getString(R.string.biz_purchase_view);
                break;
            case "biz:purchase:update:purchasePrice":
                value = context.getString(R.string.biz_purchase_update_purchasePrice);
                break;
            case "biz:purchase:update:own":
                value = context.getString(R.string.biz_purchase_update_own);
                break;
            case "biz:purchase:update":
                value = context.getString(R.string.biz_purchase_update);
                break;
            case "biz:purchase:export:batch":
                value = context.getString(R.string.biz_purchase_export_batch);
                break;
            case "biz:purchase:delete:own":
                value = context.getString(R.string.biz_purchase_delete_own);
                break;
            case "biz:purchase:delete":
                value = context.getString(R.string.biz_purchase_delete);
                break;

            // Keys under the "biz:purchasereturn" prefix.
            case "biz:purchasereturn:create":
                value = context.getString(R.string.biz_purchasereturn_create);
                break;
            case "biz:purchasereturn:view:own":
                value = context.getString(R.string.biz_purchasereturn_view_own);
                break;
            case "biz:purchasereturn:view":
                value = context.getString(R.string.biz_purchasereturn_view);
                break;
            case "biz:purchasereturn:update:price":
                value = context.getString(R.string.biz_purchasereturn_update_price);
                break;
            case "biz:purchasereturn:update:own":
                value = context.getString(R.string.biz_purchasereturn_update_own);
                break;
            case "biz:purchasereturn:update":
                value = context.getString(R.string.biz_purchasereturn_update);
                break;
            case "biz:purchasereturn:reverse":
                value = context.getString(R.string.biz_purchasereturn_reverse);
                break;
            case "biz:purchasereturn:export:batch":
                value = context.getString(R.string.biz_purchasereturn_export_batch);
                break;
            case "biz:purchasereturn:delete:own":
                value = context.getString(R.string.biz_purchasereturn_delete_own);
                break;
            case "biz:purchasereturn:delete":
                value = context.getString(R.string.biz_purchasereturn_delete);
                break;

            // Keys under the "fms:expensepay" prefix.
            case "fms:expensepay:create":
                value = context.getString(R.string.fms_expensepay_create);
                break;
            case "fms:expensepay:view:own":
                value = context.getString(R.string.fms_expensepay_view_own);
                break;
            case "fms:expensepay:view":
                value = context.getString(R.string.fms_expensepay_view);
                break;
            case "fms:expensepay:update:own":
                value = context.getString(R.string.fms_expensepay_update_own);
                break;
            case "fms:expensepay:update":
                value = context.getString(R.string.fms_expensepay_update);
                break;
            case "fms:expensepay:permission":
                value = context.getString(R.string.fms_expensepay_permission);
                break;
            case "fms:expensepay:delete:own":
                value = context.getString(R.string.fms_expensepay_delete_own);
                break;
            case "fms:expensepay:delete":
                value = context.getString(R.string.fms_expensepay_delete);
                break;

            // Report keys under "fms:report"; their last segments mix letter cases, and each must
            // be passed exactly as written.
            case "fms:report:cashIncome":
                value = context.getString(R.string.fms_report_cashIncome);
                break;
            case "fms:report:CashExpend":
                value = context.getString(R.string.fms_report_CashExpend);
                break;
            case "fms:report:deliveryDetail":
                value = context.getString(R.string.fms_report_deliveryDetail);
                break;
            case "fms:report:inOutYear":
                value = context.getString(R.string.fms_report_inOutYear);
                break;
            case "fms:report:receivingDetail":
                value = context.getString(R.string.fms_report_receivingDetail);
                break;
            case "fms:report:receiving":
                value = context.getString(R.string.fms_report_receiving);
                break;
            case "fms:report:capitalflow":
                value = context.getString(R.string.fms_report_capitalflow);
                break;
            case "fms:report:VendorPurchaseDetailsList":
                value = context.getString(R.string.fms_report_VendorPurchaseDetailsList);
                break;
            case "fms:report:supplierBill":
                value = context.getString(R.string.fms_report_supplierBill);
                break;
            case "fms:report:PurchaseFlow":
                value = context.getString(R.string.fms_report_PurchaseFlow);
                break;
            case "fms:report:PurchasePaySum":
                value = context.getString(R.string.fms_report_PurchasePaySum);
                break;
            case "fms:report:purchasereturn":
                value = context.getString(R.string.fms_report_purchasereturn);
                break;
            case "fms:report:clientBill":
                value = context.getString(R.string.fms_report_clientBill);
                break;
            case "fms:report:SalesFlow":
                value = context.getString(R.string.fms_report_SalesFlow);
                break;
            case "fms:report:ClientSalesDetail":
                value = context.getString(R.string.fms_report_ClientSalesDetail);
                break;
            case "fms:report:productSalesSum":
                value = context.getString(R.string.fms_report_productSalesSum);
                break;
            case "fms:report:CustSaleSum":
                value = context.getString(R.string.fms_report_CustSaleSum);
                break;
            case "fms:report:SalesPerformance":
                value = context.getString(R.string.fms_report_SalesPerformance);
                break;
            case "fms:report:salesreturn":
                value = context.getString(R.string.fms_report_salesreturn);
                break;
            case "fms:report:permission":
                value = context.getString(R.string.fms_report_permission);
                break;
            // These three keys share a single resource, so the store and purchase variants show
            // the same name as the plain key.
            case "fms:report:CloudProdAnalyze:store":
            case "fms:report:CloudProdAnalyze:purchase":
            case "fms:report:CloudProdAnalyze":
                value = context.getString(R.string.report_CloudProdAnalyze);
                break;
            // Report keys whose resources are named differently from the key text.
            case "fms:report:PsiReport":
                value = context.getString(R.string.report_purchaseAndSaleReport);
                break;
            case "fms:report:delivery":
                value = context.getString(R.string.report_delivery_remind);
                break;

            // Branch information keys.
            case "branch:info:update":
                value = context.getString(R.string.basic_branch_informationedit);
                break;
            case "branch:info:view":
                value = context.getString(R.string.check_basic_branch_information);
                break;

            // User keys; the view key maps to a resource named for creating staff, so the
            // displayed text comes from that resource and not from the key.
            case "base:user:view":
                value = context.getString(R.string.create_stuff);
                break;
            case "base:user:update":
                value = context.getString(R.string.edit_employee);
                break;

            // Store keys under "base:company", where the ":own" suffix follows "store".
            case "base:company:create:store":
                value = context.getString(R.string.base_company_create_store);
                break;
            case "base:company:view:store":
                value = context.getString(R.string.base_company_view_store);
                break;
            case "base:company:view:store:own":
                value = context.getString(R.string.base_company_view_store_own);
                break;
            case "base:company:update:store":
                value = context.getString(R.string.base_company_update_store);
                break;
            case "base:company:update:store:own":
                value = context.getString(R.string.base_company_update_store_own);
                break;
            case "base:company:delete:store":
                value = context.getString(R.string.base_company_delete_store);
                break;
            case "base:company:delete:store:own":
                value = context.getString(R.string.base_company_delete_store_own);
                break;

            // Inventory count view keys, both mapped to resources with a "permission_" prefix.
            case "view:inventory:actualCount":
                value = context.getString(R.string.permission_view_available_inventory);
                break;
            case "view:inventory:intransitCount":
                value = context.getString(R.string.permission_view_transportation_inventory);
                break;

            // A single vendor count key, alongside the customer count key earlier.
            case "view:vendor:info:count":
                value = context.getString(R.string.view_vendor_info_count);
                break;

            // Keys under the "biz:logistic" prefix; this group uses "edit" where most groups use
            // "update", so an "update" key here returns "".
            case "biz:logistic:create":
                value = context.getString(R.string.biz_logistic_create);
                break;
            case "biz:logistic:view:own":
                value = context.getString(R.string.biz_logistic_view_own);
                break;
            case "biz:logistic:view":
                value = context.getString(R.string.biz_logistic_view);
                break;
            case "biz:logistic:edit:own":
                value = context.getString(R.string.biz_logistic_edit_own);
                break;
            case "biz:logistic:edit":
                value = context.getString(R.string.biz_logistic_edit);
                break;
            case "biz:logistic:delete:own":
                value = context.getString(R.string.biz_logistic_delete_own);
                break;
            case "biz:logistic:delete":
                value = context.getString(R.string.biz_logistic_delete);
                break;

            // A single discount view key with no matching update key.
            case "biz:single:view:discount":
                value = context.getString(R.string.biz_single_view_discount);
                break;

            // Keys under "single:machining", plus the amount key below that puts "viewAmt" first.
            case "single:machining:view":
                value = context.getString(R.string.single_machining_view);
                break;
            case "single:machining:view:own":
                value = context.getString(R.string.single_machining_view_own);
                break;
            // The only key in this group that does not begin with "single:machining".
            case "viewAmt:single:machining":
                value = context.getString(R.string.single_machining_viewAmt);
                break;
            case "single:machining:create":
                value = context.getString(R.string.single_machining_create);
                break;
            case "single:machining:update:own":
                value = context.getString(R.string.single_machining_update_own);
                break;
            case "single:machining:update":
                value = context.getString(R.string.single_machining_update);
                break;
            case "single:machining:delete:own":
                value = context.getString(R.string.single_machining_delete_own);
                break;
            case "single:machining:delete":
                value = context.getString(R.string.single_machining_delete);
                break;
            case "single:machining:exportprint":
                value = context.getString(R.string.single_machining_exportprint);
                break;

            // Branch-scoped customer keys.
            case "crm:customer:view:branch":
                value = context.getString(R.string.view_branch_customers);
                break;
            case "crm:customer:update:branch":
                value = context.getString(R.string.edit_branch_customer);
                break;
            case "crm:customer:delete:branch":
                value = context.getString(R.string.delete_disabled_branch_customers);
                break;

            // Branch-scoped product keys that start with "prod" rather than "biz:prod".
            case "prod:delete:branch":
                value = context.getString(R.string.delete_branch_products);
                break;
            case "prod:update:branch":
                value = context.getString(R.string.edit_branch_products);
                break;
            case "prod:view:branch":
                value = context.getString(R.string.view_branch_products);
                break;
            // An outbound order key placed with the product keys.
            case "prod:wms:outOrder:create":
                value = context.getString(R.string.create_out_order);
                break;

            // Branch-scoped sales keys.
            case "biz:salesorder:stop:branch":
                value = context.getString(R.string.reject_branch_sales_order);
                break;
            case "biz:sales:cancel:branch":
                value = context.getString(R.string.invalid_branch_order);
                break;

            // Keys under "all:order", each with its own resource.
            case "all:order:view":
                value = context.getString(R.string.str_view_order);
                break;
            case "all:order:update":
                value = context.getString(R.string.str_update_order);
                break;
            case "all:order:delete":
                value = context.getString(R.string.str_delete_order);
                break;
            case "all:order:printeimport":
                value = context.getString(R.string.str_printeimport_order);
                break;

            // Value-added service keys.
            case "added:services:view":
                value = context.getString(R.string.value_added_services_view);
                break;
            case "added:services:update":
                value = context.getString(R.string.value_added_servicesedit);
                break;

            // A single setup key.
            case "setup:send:product":
                value = context.getString(R.string.str_set_gift);
                break;

            // Process step keys under "base:company:process".
            case "base:company:process:create":
                value = context.getString(R.string.create_process_step);
                break;
            case "base:company:process:update":
                value = context.getString(R.string.update_process_step);
                break;
            case "base:company:process:delete":
                value = context.getString(R.string.delete_process_step);
                break;

            // Sub-product keys.
            case "son:product:view":
                value = context.getString(R.string.son_product_view);
                break;
            case "son:product:update":
                value = context.getString(R.string.son_product_update);
                break;

            // Process procedure keys; these put the action first, unlike the
            // "base:company:process" keys above.
            case "create:process:procedure":
                value = context.getString(R.string.create_process_procedure);
                break;
            case "update:process:procedure":
                value = context.getString(R.string.update_process_procedure);
                break;
            case "delete:process:procedure":
                value = context.getString(R.string.delete_process_proceduree);
                break;

            // The key is matched exactly as spelled here, so callers must pass this same text to
            // get the name.
            case "inventory:remark:upadte":
                value = context.getString(R.string.permission_edit_inventory_remark);
                break;

            // Single-key entries from here to the end.
            case "view:preferential:amount":
                value = context.getString(R.string.free_jine);
                break;

            // Maps to a resource of the same name as the key with underscores.
            case "cumulative:amount:arrears":
                value = context.getString(R.string.cumulative_amount_arrears);
                break;

            // Last listed key.
            case "delete:default:warehouse":
                value = context.getString(R.string.delete_default_warehouse);
                break;

            // Any key not listed, including an empty string, leaves value as "".
            default:
                break;
        }
        // The empty string is the only result that signals an unlisted key, since every listed key
        // maps to a resource string.
        return value;
    }
}
