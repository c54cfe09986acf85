/*
 * Keeps permission state in one process-wide instance: roles and a permission catalog read from a
 * bundled JSON asset, granted-permission flags held in memory and mirrored to preferences, and
 * PermissionFactory objects cached by class. setApplication must run first, because it loads the
 * catalog and supplies the Application used for toasts, factory init and preference writes. The
 * static checks read flags through getPermissionChecks, which reloads them from preferences while
 * the in-memory map is empty. buildPermissionTypes combines a role's display name, the granted
 * flags and company data into sequenced groups of catalog entries.
 */
package com.zalvania.base.permission;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zalvania.base.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.permission.base.PermissionFactory;
import com.zalvania.base.permission.entity.PermissionEntity;
import com.zalvania.base.permission.entity.PermissionTypeEntity;
import com.zalvania.base.permission.entity.RoleEntity;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The static helpers all go through the single instance, so every caller in the process shares the
 * maps below. The getters for factories, flags and catalog return the live maps, so a change made
 * through any of them is seen by later checks. Only getRoles hands out a fresh list.
 */
public class PermissionManager {
    /**
     * Holder class. The JVM initializes it on the first getInstance call and runs that
     * initialization once, so the instance is created lazily and exactly once without any explicit
     * locking.
     */
    private static class InstanceHolder {
        private static final PermissionManager INSTANCE = new PermissionManager();
    }

    /**
     * Stays null until setApplication runs. getApplication turns a null here into a
     * NullPointerException with a hint message, while getPermissionChecks passes the field to
     * PrefUtils directly.
     */
    private Application application;
    /**
     * Filled from the asset's "roles" object by setApplication, which then rewrites each role's
     * name from a resource name to its display text. Each call replaces the initial empty map
     * instead of merging into it.
     */
    private Map<String, RoleEntity> roles = new HashMap<>();
    /**
     * Permission catalog from the asset's "permissions" object. buildPermissionTypes looks entries
     * up by a group prefix joined to a code and edits them in place. The sequence, message, check
     * and enabled values left by one build therefore stay on these objects until the next build or
     * a new setApplication.
     */
    private Map<String, PermissionEntity> permissions = new HashMap<>();
    /**
     * Granted flags keyed by permission code. getPermissionChecks reads an empty map as "not
     * loaded" and then tries the stored JSON. checkPermission counts a code absent from the map as
     * not granted.
     */
    private Map<String, Boolean> permissionChecks = new HashMap<>();
    /**
     * Factory cache keyed by the factory class's simple name and filled lazily by getFactory.
     * Entries are never removed.
     */
    private Map<String, PermissionFactory> factories = new HashMap<>();

    /**
     * Only the holder constructs the instance. All real setup happens in setApplication, so a
     * freshly built instance has empty maps and no Application.
     */
    private PermissionManager() {

    }

    /**
     * 判断是否有权限
     *
     * @param permission 权限代号
     * @return 是否
     */
    public static boolean hasPermission(String permission) {
        // Silent variant. It does the same lookup as checkPermission but never shows a toast, so
        // it can run before setApplication as long as the flags are already in memory.
        return PermissionManager.checkPermission(permission, false);
    }

    /**
     * 判断是否有权限，如果没有则弹出提示
     *
     * @param permission      权限代号
     * @param showPermission 是否显示权限提示
     * @return 是否
     */
    public static boolean checkPermission(String permission, boolean showPermission) {
        // getPermissionChecks may first reload the map from preferences. A code that is missing,
        // or stored as null, yields null here and is treated as denied. For example, with flags
        // {"crm:customer:view": true}, "crm:customer:view" gives true and "crm:customer:create"
        // gives false.
        Boolean granted = PermissionManager.getInstance().getPermissionChecks().get(permission);
        boolean isGranted = granted != null ? granted : false;

        // The toast appears only when the check is denied and the caller asked for it. Granted
        // checks and silent checks return without touching the Application. A denied check with
        // showPermission set requires setApplication to have run, or getApplication throws.
        if (!isGranted && showPermission) {
            // The message is the str_no_has text, then the name PermissionUtil resolves for the
            // code, then the str_permission text. They are concatenated as they are, with no
            // separator added here.
            String permissionMessage = PermissionManager.getInstance().getApplication()
                    .getString(R.string.str_no_has)
                    + PermissionUtil.getPermissionName(
                    PermissionManager.getInstance().getApplication(), permission)
                    + PermissionManager.getInstance().getApplication().getString(R.string.str_permission);
            // Uses a replacing toast, so a run of denials swaps the visible message instead of
            // queueing several long toasts.
            ToastUtils.showLongToastReplacing(PermissionManager.getInstance().getApplication(), permissionMessage);
        }

        return isGranted;
    }

    public static <T extends PermissionFactory> T getFactory(Class<T> factoryClass) {
        // Live cache map. Entries added here last for the life of the process and are shared by
        // getFactory, get and getProxy.
        Map<String, PermissionFactory> factories = PermissionManager.getInstance().getFactories();
        // The cache holds one instance per simple class name, and the lookup does not compare the
        // full class. A class with the same simple name in another package would get whatever
        // instance is already stored under that name.
        PermissionFactory factory = factories.get(factoryClass.getSimpleName());

        if (factory == null) {
            try {
                // Class.newInstance needs an accessible no-argument constructor, and its two
                // checked failures are rethrown as RuntimeException with the class name. init
                // receives the Application, so the first creation of each factory needs
                // setApplication to have run.
                factory = (PermissionFactory) factoryClass.newInstance();
                factory.init(PermissionManager.getInstance().getApplication());
            } catch (IllegalAccessException | InstantiationException ex) {
                throw new RuntimeException(factoryClass.getSimpleName() + "must extends PermissionFactory", ex);
            }

            // The factory is cached only after init returns. A factory whose init throws is not
            // stored, and the next call builds it again.
            factories.put(factoryClass.getSimpleName(), factory);
        }

        // Unchecked cast to the caller's type. It holds whenever the cached instance was created
        // from this same class.
        return (T) factory;
    }

    /** The names some callers use for getFactory. */
    public static <T extends PermissionFactory> T get(Class<T> factoryClass) {
        // Alias of getFactory with the same caching and one-time init. The first caller of either
        // name creates the instance.
        return getFactory(factoryClass);
    }

    public static <T extends PermissionFactory> T getProxy(Class<T> factoryClass) {
        // Another alias of getFactory. No proxy object is built: the cached factory itself is
        // returned.
        return getFactory(factoryClass);
    }

    public static PermissionManager getInstance() {
        // Returns the holder's instance. The instance exists before setApplication, so getting it
        // does not mean the catalog or the Application is ready.
        return InstanceHolder.INSTANCE;
    }

    /**
     * 判断当前登录用户名是否在给定的用户名列表中（可带方括号，以逗号分隔，不区分大小写）
     *
     * @param context   上下文
     * @param userNames 用户名列表
     * @return 是否
     */
    public static boolean isCurrentUser(Context context, String userNames) {
        // An empty or null list, or a null context, returns false without reading preferences.
        if (!TextUtils.isEmpty(userNames) && context != null) {
            // Name of the signed-in user, stored under "env_username". Both sides are lowered
            // below, so the stored casing does not matter.
            String currentUserName = PrefUtils.getStoredString(context, "env_username");
            // The brackets are stripped only when both are present and something lies between
            // them. "[amy]" becomes "amy", while "[]" is left as the two characters.
            if (userNames.startsWith("[") && userNames.endsWith("]") && userNames.length() > 2) {
                userNames = userNames.substring(1, userNames.length() - 1);
            }
            // In the comma form each piece is compared whole, with no trimming. "[amy,Bob]"
            // matches a stored "bob", but "amy, Bob" does not, because that piece keeps its
            // leading space.
            if (userNames.contains(",")) {
                String[] names = userNames.split(",");
                boolean matched = false;
                for (int i = 0; i < names.length; i++) {
                    // Both sides are lowered with the default locale before equals. The loop does
                    // not stop at the first hit, which leaves the result unchanged.
                    if (names[i].toLowerCase().equals(currentUserName.toLowerCase())) {
                        matched = true;
                    }
                }
                return matched;
            }
            // Single-name form. It is reached only when no comma remains after any bracket
            // stripping, so "amy" matches "AMY" and "amy," never gets here.
            if (userNames.toLowerCase().equals(currentUserName.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    public Application getApplication() {
        // Fails fast with a NullPointerException carrying the hint text when setApplication has
        // not been called. The checks in checkPermission, getFactory and setPermissionChecks all
        // come through here.
        return Objects.requireNonNull(application, "Please call first PermissionManager.getInstance().init()");
    }

    public Map<String, PermissionFactory> getFactories() {
        // Live cache, shared with getFactory. Putting an entry here by hand would make getFactory
        // return it without calling init.
        return factories;
    }

    public Map<String, Boolean> getPermissionChecks() {
        // An empty map counts as not loaded. The JSON stored under "all_permissions" is parsed and
        // replaces the map. When nothing is stored, the map stays empty and this preference read
        // repeats on every call.
        if (permissionChecks.size() == 0) {
            String objStr = PrefUtils.getStoredString(application, "all_permissions");
            if (!TextUtils.isEmpty(objStr)) {
                // Replaces the field with the parsed map instead of filling the existing one. Any
                // reference taken earlier to the old empty map will not see the loaded flags.
                permissionChecks = GsonUtils.fromJsonType(objStr, new TypeToken<Map<String, Boolean>>() {
                }.getType());
            }
        }

        // Live map. Writing through it changes later checks, but the change is not persisted
        // unless setPermissionChecks runs.
        return permissionChecks;
    }

    public List<RoleEntity> getRoles() {
        // Copies the role values, so sorting or changing the list leaves the map alone. The
        // RoleEntity objects themselves are shared with the map.
        List<RoleEntity> list = new ArrayList<>();

        // HashMap iteration order is unspecified, so the sort below is the only thing that fixes
        // the order callers see.
        for (Map.Entry<String, RoleEntity> item : roles.entrySet()) {
            list.add(item.getValue());
        }

        /**
         *  Collections.sort(list)方法是对list升序排序，而list中的自定义类型值需要Comparator来比较
         （复写compare方法及所定义的比较规则：此处是升序）*/
        Collections.sort(list, new Comparator<RoleEntity>() {
            @Override
            public int compare(RoleEntity o1, RoleEntity o2) {
                // Subtracting the sequences orders 3, 1, 2 as 1, 2, 3. Roles with equal sequences
                // keep the map's arbitrary iteration order, because Collections.sort is stable.
                return o1.getSequence() - o2.getSequence();
            }
        });
        return list;
    }

    public Map<String, PermissionEntity> getPermissions() {
        return permissions;
    }

    public synchronized void setApplication(Application application) {
        // The field is set first, so the asset and resource lookups below and every later
        // getApplication call use this Application. The method is synchronized, and each call
        // replaces roles and permissions wholesale. That drops any in-place edits earlier builds
        // made to catalog entries.
        this.application = application;
        // The fixed roles and the permission catalog ship with the app (assets/permissions.json). A
        // role's name there is the name of its string resource, the text the role screens compare.
        try (Reader reader = new InputStreamReader(application.getAssets().open("permissions.json"), "UTF-8")) {
            // Parses the whole asset as a JSON tree. The two maps below are taken from its
            // top-level "roles" and "permissions" members.
            JsonObject data = GsonUtils.fromJsonReader(reader, JsonObject.class);
            // Each JSON key becomes a role key, and each value is bound to a RoleEntity by Gson.
            roles = GsonUtils.getGson().fromJson(data.get("roles"), new TypeToken<Map<String, RoleEntity>>() {
            }.getType());
            // The catalog keys read here are the ones buildPermissionTypes looks up, such as
            // "customercrm:customer:create". A key spelled differently in the asset leaves that
            // row out of every group.
            permissions = GsonUtils.getGson().fromJson(data.get("permissions"), new TypeToken<Map<String, PermissionEntity>>() {
            }.getType());
        } catch (IOException ex) {
            // A missing or unreadable asset aborts setup with IllegalStateException, so the
            // manager never runs with half-loaded maps after an IO failure.
            throw new IllegalStateException("assets/permissions.json", ex);
        }
        // Resource names are resolved in the package that owns R.string.str_no_has, so the role
        // names must be string resources of that package.
        Resources resources = application.getResources();
        for (RoleEntity role : roles.values()) {
            // getIdentifier returns 0 for an unknown name, and getString(0) then throws
            // Resources.NotFoundException. Every role name in the asset must therefore match a
            // string resource. Afterwards the names are localized text, the same values
            // buildPermissionTypes compares against with context.getString.
            role.setName(resources.getString(resources.getIdentifier(role.getName(), "string",
                    resources.getResourcePackageName(R.string.str_no_has))));
        }
    }

    public void setPermissionChecks(Map<String, Boolean> permissionChecks) {
        // A null argument keeps the current map, but the persistence step below still runs and
        // rewrites or removes the stored copy from that map.
        if (permissionChecks != null) {
            this.permissionChecks = permissionChecks;
        }

        String objStr = null;

        // Only a non-empty map is serialized. An empty map leaves objStr null and takes the
        // removal branch.
        if (this.permissionChecks != null && this.permissionChecks.size() != 0) {
            objStr = GsonUtils.toJson2(this.permissionChecks);
        }

        if (!TextUtils.isEmpty(objStr)) {
            // Writes the serialized flags through PrefUtils with the "all_permissions" name. It
            // uses getApplication, so setApplication must have run.
            PrefUtils.putString(getApplication(), objStr, "all_permissions");
        } else {
            // Removes the stored "all_permissions" entry, so getPermissionChecks has nothing to
            // reload once an empty map has been set.
            PrefUtils.removePref(getApplication(), "all_permissions");
        }
    }

    /**
     * 构造权限
     *
     * @param context     上下文
     * @param permissions 已授予的权限
     * @param roleName    角色名称
     * @param ownerVO     企业信息
     * @return 按权限类型分组的权限
     */
    public Map<String, PermissionTypeEntity> buildPermissionTypes(Context context, Map<String, Boolean> permissions, String roleName, OwnerVO ownerVO) {
        // Result keyed by group key: "investment", "customer", "supplier", "sales",
        // "receiver_payment", "salespay", "purchasepay", "expensepay", "prod", "inventory",
        // "report" or "branch". It is a HashMap, so order comes from the sequences 1 to 12 set on
        // the groups. Each row is fetched by group prefix plus code, e.g. "customer" +
        // "crm:customer:create", and stored under the bare code. A role name matching none of the
        // six role strings returns an empty map, and a null roleName throws at the first equals.
        Map<String, PermissionTypeEntity> map = new HashMap<>();

        // roleName must equal the localized text of a role resource, which is what setApplication
        // writes into each role. The comparison is exact and case-sensitive. Only the investment
        // role gets this group.
        if (roleName.equals(context.getString(R.string.investment_staffer))) {
            // 权限 - 投资专员
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(1).setKey("investment").setName(context.getResources().getString(R.string.investment_staffer));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // The single row exists only for a main-branch company. A branch company still
                // gets the "investment" group, with an empty row map.
                if (ownerVO.isMainBranchFlag()) {
                    // The catalog prefix here is "branch", not the group key, so the lookup key is
                    // "branchbranch:data:view". No sequence is set on this row, so it keeps
                    // whatever value the catalog or an earlier build left.
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("branchbranch:data:view");
                    if (p1 != null) {
                        p1.setMessage(context.getResources().getString(R.string.view_branch_data));
                        // setCheck receives the raw Boolean from the permissions argument. A code
                        // missing from that map passes null.
                        p1.setCheck(permissions.get("branch:data:view"));
                        typePermissions.put("branch:data:view", p1);
                    }
                }
                // The row map is attached even when it is empty, so callers see the group as
                // applicable to the role.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("investment", permissionTypeEntity);
            }
        }

        // Customer group for the finance role and both business roles. Finance gets its own fixed
        // list; the two business roles share the branch after it.
        if (roleName.equals(context.getString(R.string.finance_staffer))
                || roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))) {
            // 权限 - 客户
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(2).setKey("customer").setName(context.getResources().getString(R.string.client_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // Finance branch: nine rows with sequences 1 to 9. They always use the "own"
                // wording, whatever the salesman-binding setting.
                if (roleName.equals(context.getString(R.string.finance_staffer))) {
                    // 权限 - 客户- 添加客户
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:create");
                    if (p1 != null) {
                        // The sequence is the row's position inside the group. The numbers here
                        // are fixed, so a missing catalog entry leaves a gap instead of shifting
                        // the later rows up.
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.str_add_client));
                        p1.setCheck(permissions.get("crm:customer:create"));
                        // The group map uses the bare code as its key, which matches the
                        // permissions argument rather than the prefixed catalog key.
                        typePermissions.put("crm:customer:create", p1);
                    }
                    // 权限 - 客户- 查看自己客户
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:view:own");
                    if (p2 != null) {
                        p2.setSequence(2);
                        p2.setMessage(context.getResources().getString(R.string.crm_customer_view_own));
                        p2.setCheck(permissions.get("crm:customer:view:own"));
                        typePermissions.put("crm:customer:view:own", p2);
                    }
                    // 权限 - 客户- 查看客户
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:view");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.crm_customer_view));
                        p3.setCheck(permissions.get("crm:customer:view"));
                        typePermissions.put("crm:customer:view", p3);
                    }
                    // 权限 - 客户- 编辑自己客户
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:update:own");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.crm_customer_update_own));
                        p4.setCheck(permissions.get("crm:customer:update:own"));
                        typePermissions.put("crm:customer:update:own", p4);
                    }
                    // 权限 - 客户- 编辑客户
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:update");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.crm_customer_update));
                        p5.setCheck(permissions.get("crm:customer:update"));
                        typePermissions.put("crm:customer:update", p5);
                    }
                    // 权限 - 客户- 批量导出客户
                    PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:export:batch");
                    if (p9 != null) {
                        p9.setSequence(6);
                        p9.setMessage(context.getResources().getString(R.string.crm_customer_export_batch));
                        p9.setCheck(permissions.get("crm:customer:export:batch"));
                        typePermissions.put("crm:customer:export:batch", p9);
                    }
                    // 权限 - 客户- 删除自己的客户
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:delete:own");
                    if (p6 != null) {
                        p6.setSequence(7);
                        p6.setMessage(context.getResources().getString(R.string.crm_customer_delete_own));
                        p6.setCheck(permissions.get("crm:customer:delete:own"));
                        typePermissions.put("crm:customer:delete:own", p6);
                    }
                    // 权限 - 客户- 删除客户
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:delete");
                    if (p7 != null) {
                        p7.setSequence(8);
                        p7.setMessage(context.getResources().getString(R.string.crm_customer_delete));
                        p7.setCheck(permissions.get("crm:customer:delete"));
                        typePermissions.put("crm:customer:delete", p7);
                    }
                    //权限 - 客户- 查看客户详细信息统计
                    PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("customerview:customer:info:count");
                    if (p8 != null) {
                        p8.setSequence(9);
                        p8.setMessage(context.getResources().getString(R.string.view_customer_info_count));
                        p8.setCheck(permissions.get("view:customer:info:count"));
                        typePermissions.put("view:customer:info:count", p8);
                    }
                } else {
                    // 权限 - 客户- 添加客户
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:create");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.str_add_client));
                        p1.setCheck(permissions.get("crm:customer:create"));
                        typePermissions.put("crm:customer:create", p1);
                    }
                    // 权限 - 客户- 查看自己客户
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:view:own");
                    if (p2 != null) {
                        p2.setSequence(2);
                        // When binding is on, the view-own row uses the "relevance" text instead
                        // of the "own" text, and the check still reads "crm:customer:view:own".
                        // ownerVO.getOwnerBizVO() is dereferenced here, so business-role builds
                        // need it non-null.
                        if (ownerVO.getOwnerBizVO().isBindSalesManFlag()) {
                            p2.setMessage(context.getResources().getString(R.string.crm_customer_view_relevance));
                        } else {
                            p2.setMessage(context.getResources().getString(R.string.crm_customer_view_own));
                        }
                        p2.setCheck(permissions.get("crm:customer:view:own"));
                        typePermissions.put("crm:customer:view:own", p2);
                    }
                    // 权限 - 客户- 查看客户
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:view");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.crm_customer_view));
                        p3.setCheck(permissions.get("crm:customer:view"));
                        typePermissions.put("crm:customer:view", p3);
                    }

                    // 权限 - 客户- 编辑自己客户
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:update:own");
                    if (p4 != null) {
                        p4.setSequence(4);
                        // Same binding switch as view-own. The message changes, while the catalog
                        // entry, sequence 4 and checked code stay the same.
                        if (ownerVO.getOwnerBizVO().isBindSalesManFlag()) {
                            p4.setMessage(context.getResources().getString(R.string.crm_customer_update_relevance));
                        } else {
                            p4.setMessage(context.getResources().getString(R.string.crm_customer_update_own));
                        }
                        p4.setCheck(permissions.get("crm:customer:update:own"));
                        typePermissions.put("crm:customer:update:own", p4);
                    }
                    // 权限 - 客户- 编辑客户
                    if (!roleName.equals(context.getString(R.string.businesser))) {
                        PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:update");
                        if (p5 != null) {
                            p5.setSequence(5);
                            p5.setMessage(context.getResources().getString(R.string.crm_customer_update));
                            p5.setCheck(permissions.get("crm:customer:update"));
                            typePermissions.put("crm:customer:update", p5);
                        }
                    }
                    // 权限 - 客户- 批量导出客户
                    PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:export:batch");
                    if (p9 != null) {
                        p9.setSequence(6);
                        p9.setMessage(context.getResources().getString(R.string.crm_customer_export_batch));
                        p9.setCheck(permissions.get("crm:customer:export:batch"));
                        typePermissions.put("crm:customer:export:batch", p9);
                    }
                    // 权限 - 客户- 删除自己的客户
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:delete:own");
                    if (p6 != null) {
                        p6.setSequence(7);
                        // Delete-own follows the same binding switch as view-own and update-own,
                        // so all three own-scope rows change wording together.
                        if (ownerVO.getOwnerBizVO().isBindSalesManFlag()) {
                            p6.setMessage(context.getResources().getString(R.string.crm_customer_delete_relevance));
                        } else {
                            p6.setMessage(context.getResources().getString(R.string.crm_customer_delete_own));
                        }
                        p6.setCheck(permissions.get("crm:customer:delete:own"));
                        typePermissions.put("crm:customer:delete:own", p6);
                    }
                    // 权限 - 客户- 删除客户
                    if (!roleName.equals(context.getString(R.string.businesser))) {
                        PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("customercrm:customer:delete");
                        if (p7 != null) {
                            p7.setSequence(8);
                            p7.setMessage(context.getResources().getString(R.string.crm_customer_delete));
                            p7.setCheck(permissions.get("crm:customer:delete"));
                            typePermissions.put("crm:customer:delete", p7);
                        }
                    }

                    //权限 - 客户- 查看客户详细信息统计
                    PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("customerview:customer:info:count");
                    if (p8 != null) {
                        p8.setSequence(9);
                        p8.setMessage(context.getResources().getString(R.string.view_customer_info_count));
                        p8.setCheck(permissions.get("view:customer:info:count"));
                        typePermissions.put("view:customer:info:count", p8);
                    }
                }
                // Stored under "customer" whatever rows were found. A missing catalog entry only
                // drops its row.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("customer", permissionTypeEntity);
            }
        }

        // Supplier group for finance or procurement, and only in a main-branch company. The role
        // tests run first, so ownerVO is not read for other roles.
        if ((roleName.equals(context.getString(R.string.finance_staffer)) || roleName.equals(context.getString(R.string.procurement_staffer))) && ownerVO.isMainBranchFlag()) {
            // 权限 - 客商
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(3).setKey("supplier").setName(context.getResources().getString(R.string.vendor_supplier_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                //客商-新增客商
                PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:create");
                if (p1 != null) {
                    p1.setSequence(1);
                    p1.setMessage(context.getResources().getString(R.string.vendor_supplier_create));
                    p1.setCheck(permissions.get("vendor:supplier:create"));
                    typePermissions.put("vendor:supplier:create", p1);
                }
                //客商-查看自己客商
                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:view:own");
                if (p2 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.vendor_supplier_view_own));
                    p2.setCheck(permissions.get("vendor:supplier:view:own"));
                    typePermissions.put("vendor:supplier:view:own", p2);
                }
                //客商-查看客商
                PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:view");
                if (p3 != null) {
                    p3.setSequence(3);
                    p3.setMessage(context.getResources().getString(R.string.vendor_supplier_view));
                    p3.setCheck(permissions.get("vendor:supplier:view"));
                    typePermissions.put("vendor:supplier:view", p3);
                }

                //客商-批量导出客商
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:export:batch");
                if (p4 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.vendor_supplier_export_batch));
                    p4.setCheck(permissions.get("vendor:supplier:export:batch"));
                    typePermissions.put("vendor:supplier:export:batch", p4);
                }
                //客商-编辑自己客商
                PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:update:own");
                if (p5 != null) {
                    p5.setSequence(5);
                    p5.setMessage(context.getResources().getString(R.string.vendor_supplier_update_own));
                    p5.setCheck(permissions.get("vendor:supplier:update:own"));
                    typePermissions.put("vendor:supplier:update:own", p5);
                }
                //客商-编辑客商
                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:update");
                if (p6 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.vendor_supplier_update));
                    p6.setCheck(permissions.get("vendor:supplier:update"));
                    typePermissions.put("vendor:supplier:update", p6);
                }
                //客商-删除自己的客商
                PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:delete:own");
                if (p8 != null) {
                    p8.setSequence(7);
                    p8.setMessage(context.getResources().getString(R.string.vendor_supplier_delete_own));
                    p8.setCheck(permissions.get("vendor:supplier:delete:own"));
                    typePermissions.put("vendor:supplier:delete:own", p8);
                }
                //客商-删除客商
                PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("suppliervendor:supplier:delete");
                if (p9 != null) {
                    p9.setSequence(8);
                    p9.setMessage(context.getResources().getString(R.string.vendor_supplier_delete));
                    p9.setCheck(permissions.get("vendor:supplier:delete"));
                    typePermissions.put("vendor:supplier:delete", p9);
                }
                //客商-查看客商详细信息统计
                PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("supplierview:vendor:info:count");
                if (p10 != null) {
                    p10.setSequence(9);
                    p10.setMessage(context.getResources().getString(R.string.view_vendor_info_count));
                    p10.setCheck(permissions.get("view:vendor:info:count"));
                    typePermissions.put("view:vendor:info:count", p10);
                }

                permissionTypeEntity.setPermissions(typePermissions);
                map.put("supplier", permissionTypeEntity);
            }
        }

        // Order group, sequence 4, for five roles: finance, both business roles, warehouse and
        // procurement. Each role family has its own branch below, and the two business roles share
        // one.
        if (roleName.equals(context.getString(R.string.finance_staffer))
                || roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))
                || roleName.equals(context.getString(R.string.warehouse_staffer))
                || roleName.equals(context.getString(R.string.procurement_staffer))) {
            // 权限 - 订单
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(4).setKey("sales").setName(context.getResources().getString(R.string.biz_order_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // Finance gets four all-order rows numbered 1 to 4. It has no create, own-scope or
                // return rows in this group.
                if (roleName.equals(context.getString(R.string.finance_staffer))) {
                    // 权限- 订单- 查看所有订单
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("salesall:order:view");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.str_view_order));
                        p1.setCheck(permissions.get("all:order:view"));
                        typePermissions.put("all:order:view", p1);
                    }
                    // 权限- 订单- 编辑所有订单
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("salesall:order:update");
                    if (p3 != null) {
                        p3.setSequence(2);
                        p3.setMessage(context.getResources().getString(R.string.str_update_order));
                        p3.setCheck(permissions.get("all:order:update"));
                        typePermissions.put("all:order:update", p3);
                    }
                    // 权限- 订单- 删除所有订单
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("salesall:order:delete");
                    if (p4 != null) {
                        p4.setSequence(3);
                        p4.setMessage(context.getResources().getString(R.string.str_delete_order));
                        p4.setCheck(permissions.get("all:order:delete"));
                        typePermissions.put("all:order:delete", p4);
                    }
                    // 权限- 订单- 打印引流单
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("salesall:order:printeimport");
                    // Sequence 4 comes after the three edit rows. The catalog key keeps the
                    // "printeimport" spelling, and the lookup is exact.
                    if (p6 != null) {
                        p6.setSequence(4);
                        p6.setMessage(context.getResources().getString(R.string.str_printeimport_order));
                        p6.setCheck(permissions.get("all:order:printeimport"));
                        typePermissions.put("all:order:printeimport", p6);
                    }

                } else if (roleName.equals(context.getString(R.string.supper_businesser))
                        || roleName.equals(context.getString(R.string.businesser))) {
                    // 权限- 订单- 新增订单
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:create");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.biz_sales_create));
                        p1.setCheck(permissions.get("biz:sales:create"));
                        typePermissions.put("biz:sales:create", p1);
                    }
                    // 权限- 订单- 查看自己订单
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:view:own");
                    if (p2 != null) {
                        p2.setSequence(2);
                        p2.setMessage(context.getResources().getString(R.string.biz_sales_view_own));
                        p2.setCheck(permissions.get("biz:sales:view:own"));
                        typePermissions.put("biz:sales:view:own", p2);
                    }
                    // 权限- 订单- 查看订单
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:view");
                        if (p3 != null) {
                            p3.setSequence(3);
                            p3.setMessage(context.getResources().getString(R.string.biz_sales_view));
                            p3.setCheck(permissions.get("biz:sales:view"));
                            typePermissions.put("biz:sales:view", p3);
                        }
                    }
                    // 权限- 订单- 编辑自己订单
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:update:own");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.biz_sales_update_own));
                        p4.setCheck(permissions.get("biz:sales:update:own"));
                        typePermissions.put("biz:sales:update:own", p4);
                    }
                    // 权限- 订单- 编辑订单
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:update");
                        if (p5 != null) {
                            p5.setSequence(5);
                            p5.setMessage(context.getResources().getString(R.string.biz_sales_update));
                            p5.setCheck(permissions.get("biz:sales:update"));
                            typePermissions.put("biz:sales:update", p5);
                        }
                    }
                    //权限- 订单- 批量导出订单
                    PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:export:batch");
                    if (p9 != null) {
                        p9.setSequence(6);
                        p9.setMessage(context.getResources().getString(R.string.biz_sales_export_batch));
                        p9.setCheck(permissions.get("biz:sales:export:batch"));
                        typePermissions.put("biz:sales:export:batch", p9);
                    }
                    //权限- 订单- 驳回自己订单
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:reject:own");
                    if (p6 != null) {
                        p6.setSequence(7);
                        p6.setMessage(context.getResources().getString(R.string.biz_sales_reject_own));
                        p6.setCheck(permissions.get("biz:sales:reject:own"));
                        typePermissions.put("biz:sales:reject:own", p6);
                    }
                    // 权限- 订单- 驳回订单
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:reject");
                        if (p7 != null) {
                            p7.setSequence(8);
                            p7.setMessage(context.getResources().getString(R.string.biz_sales_reject));
                            p7.setCheck(permissions.get("biz:sales:reject"));
                            typePermissions.put("biz:sales:reject", p7);
                        }
                    }
                    // 权限- 订单- 删除自己的订单
                    PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:delete:own");
                    if (p10 != null) {
                        p10.setSequence(9);
                        p10.setMessage(context.getResources().getString(R.string.biz_sales_delete_own));
                        p10.setCheck(permissions.get("biz:sales:delete:own"));
                        typePermissions.put("biz:sales:delete:own", p10);
                    }
                    // 权限- 订单- 删除订单
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p11 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:delete");
                        if (p11 != null) {
                            p11.setSequence(10);
                            p11.setMessage(context.getResources().getString(R.string.biz_sales_delete));
                            p11.setCheck(permissions.get("biz:sales:delete"));
                            typePermissions.put("biz:sales:delete", p11);
                        }
                    }
                    //权限- 订单- 取消自己订单
                    int orderNum = 10;
                    // Cancel rows appear only when UserPermissionManager reports the approval
                    // module. The first such call creates and initializes that factory through
                    // getFactory, which needs setApplication. With the module on, the cancel rows
                    // take 11 and 12, and numbering resumes after 12.
                    if (PermissionManager.getFactory(UserPermissionManager.class).viewApprovalModule()) {
                        PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:cancel:own");
                        if (p12 != null) {
                            // Cancel-own at 11 goes to both business roles; cancel-all at 12 is
                            // senior-only.
                            p12.setSequence(11);
                            p12.setMessage(context.getResources().getString(R.string.biz_sales_cancel_own));
                            p12.setCheck(permissions.get("biz:sales:cancel:own"));
                            typePermissions.put("biz:sales:cancel:own", p12);
                        }
                        // 权限- 订单- 取消订单
                        if (roleName.equals(context.getString(R.string.supper_businesser))) {
                            PermissionEntity p13 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:cancel");
                            if (p13 != null) {
                                p13.setSequence(12);
                                p13.setMessage(context.getResources().getString(R.string.biz_sales_cancel));
                                p13.setCheck(permissions.get("biz:sales:cancel"));
                                typePermissions.put("biz:sales:cancel", p13);
                            }
                        }
                        // Set to 12 even for the plain business role, which never gets the
                        // sequence-12 cancel-all row, so both roles continue from 13.
                        orderNum = 12;
                    }

                    //权限- 订单- 新增退货单
                    PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:create");
                    // Incremented before the null check, so a missing catalog entry still uses up
                    // its number. This row is 11 without the approval module and 13 with it.
                    orderNum++;
                    if (p12 != null) {
                        p12.setSequence(orderNum);
                        p12.setMessage(context.getResources().getString(R.string.biz_salesreturn_create));
                        p12.setCheck(permissions.get("biz:salesreturn:create"));
                        typePermissions.put("biz:salesreturn:create", p12);
                    }
                    //权限- 订单- 查看自己的退货单
                    PermissionEntity p13 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:view:own");
                    orderNum++;
                    if (p13 != null) {
                        p13.setSequence(orderNum);
                        p13.setMessage(context.getResources().getString(R.string.biz_salesreturn_view_own));
                        p13.setCheck(permissions.get("biz:salesreturn:view:own"));
                        typePermissions.put("biz:salesreturn:view:own", p13);
                    }
                    // 权限- 订单- 查看退货单
                    orderNum++;
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p14 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:view");
                        if (p14 != null) {
                            p14.setSequence(orderNum);
                            p14.setMessage(context.getResources().getString(R.string.biz_salesreturn_view));
                            p14.setCheck(permissions.get("biz:salesreturn:view"));
                            typePermissions.put("biz:salesreturn:view", p14);
                        }
                    }

                    // 权限- 订单- 编辑自己的退货单
                    PermissionEntity p15 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:update:own");
                    orderNum++;
                    if (p15 != null) {
                        p15.setSequence(orderNum);
                        p15.setMessage(context.getResources().getString(R.string.biz_salesreturn_update_own));
                        p15.setCheck(permissions.get("biz:salesreturn:update:own"));
                        typePermissions.put("biz:salesreturn:update:own", p15);
                    }
                    // 权限- 订单- 编辑退货单
                    orderNum++;
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p16 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:update");
                        if (p16 != null) {
                            p16.setSequence(orderNum);
                            p16.setMessage(context.getResources().getString(R.string.biz_salesreturn_update));
                            p16.setCheck(permissions.get("biz:salesreturn:update"));
                            typePermissions.put("biz:salesreturn:update", p16);
                        }
                    }

                    // 权限- 订单- 反冲退货单
                    PermissionEntity p17 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:reverse");
                    orderNum++;
                    if (p17 != null) {
                        p17.setSequence(orderNum);
                        p17.setMessage(context.getResources().getString(R.string.biz_salesreturn_reverse));
                        p17.setCheck(permissions.get("biz:salesreturn:reverse"));
                        typePermissions.put("biz:salesreturn:reverse", p17);
                    }
                    // 权限- 订单- 删除自己的退货单
                    PermissionEntity p18 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:delete:own");
                    orderNum++;
                    if (p18 != null) {
                        p18.setSequence(orderNum);
                        p18.setMessage(context.getResources().getString(R.string.biz_salesreturn_delete_own));
                        p18.setCheck(permissions.get("biz:salesreturn:delete:own"));
                        typePermissions.put("biz:salesreturn:delete:own", p18);
                    }
                    // 权限- 订单- 删除退货单
                    orderNum++;
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p19 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:delete");
                        if (p19 != null) {
                            p19.setSequence(orderNum);
                            p19.setMessage(context.getResources().getString(R.string.biz_salesreturn_delete));
                            p19.setCheck(permissions.get("biz:salesreturn:delete"));
                            typePermissions.put("biz:salesreturn:delete", p19);
                        }
                    }
                    //权限- 订单- 查看折扣率
                    PermissionEntity p20 = PermissionManager.getInstance().getPermissions().get("salesbiz:single:view:discount");
                    orderNum++;
                    if (p20 != null) {
                        p20.setSequence(orderNum);
                        p20.setMessage(context.getResources().getString(R.string.order_discount));
                        p20.setCheck(permissions.get("biz:single:view:discount"));
                        typePermissions.put("biz:single:view:discount", p20);
                    }

                    //权限- 订单- 查看优惠金额
                    PermissionEntity p33 = PermissionManager.getInstance().getPermissions().get("salesview:preferential:amount");
                    orderNum++;
                    if (p33 != null) {
                        p33.setSequence(orderNum);
                        p33.setMessage(context.getResources().getString(R.string.free_jine));
                        p33.setCheck(permissions.get("view:preferential:amount"));
                        typePermissions.put("view:preferential:amount", p33);
                    }

                    // 权限- 订单- 增加引流单(赠送商品)
                    PermissionEntity p25 = PermissionManager.getInstance().getPermissions().get("salessetup:send:product");
                    orderNum++;
                    if (p25 != null) {
                        p25.setSequence(orderNum);
                        p25.setMessage(context.getResources().getString(R.string.str_set_gift));
                        p25.setCheck(permissions.get("setup:send:product"));
                        typePermissions.put("setup:send:product", p25);
                    }

                    //权限- 订单- 查看订单毛利
                    PermissionEntity p26 = PermissionManager.getInstance().getPermissions().get("salesgross:profit:view");
                    orderNum++;
                    if (p26 != null) {
                        p26.setSequence(orderNum);
                        p26.setMessage(context.getResources().getString(R.string.gross_profit_view));
                        p26.setCheck(permissions.get("gross:profit:view"));
                        typePermissions.put("gross:profit:view", p26);
                    }

                    // 权限- 订单- 编辑草稿订单
                    orderNum++;
                    if (roleName.equals(context.getString(R.string.supper_businesser))) {
                        PermissionEntity p27 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:draft:update");
                        if (p27 != null) {
                            p27.setSequence(orderNum);
                            p27.setMessage(context.getResources().getString(R.string.edit_all_draft));
                            p27.setCheck(permissions.get("biz:sales:draft:update"));
                            typePermissions.put("biz:sales:draft:update", p27);
                        }
                    }
                    // 权限- 订单- 编辑自己的草稿订单
                    PermissionEntity p28 = PermissionManager.getInstance().getPermissions().get("salesbiz:sales:draft:update:own");
                    orderNum++;
                    if (p28 != null) {
                        p28.setSequence(orderNum);
                        p28.setMessage(context.getResources().getString(R.string.edit_own_draft));
                        p28.setCheck(permissions.get("biz:sales:draft:update:own"));
                        typePermissions.put("biz:sales:draft:update:own", p28);
                    }
                } else if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 订单 - 出货单 - 编辑出货单
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesdelivery:update");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.biz_salesdelivery_update_biz_purchasedelivery_update));
                        p1.setCheck(permissions.get("biz:salesdelivery:update"));
                        typePermissions.put("biz:salesdelivery:update", p1);
                    }
                    // 权限 - 订单 - 出货单 - 删除出货单
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesdelivery:delete");
                    if (p2 != null) {
                        p2.setSequence(2);
                        p2.setMessage(context.getResources().getString(R.string.biz_salesdelivery_delete_biz_purchasedelivery_delete));
                        p2.setCheck(permissions.get("biz:salesdelivery:delete"));
                        typePermissions.put("biz:salesdelivery:delete", p2);
                    }
                    // 权限 - 订单 - 出货单 - 驳回出货单
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesdelivery:reject");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.biz_salesdelivery_reject_biz_purchasedelivery_reject));
                        p3.setCheck(permissions.get("biz:salesdelivery:reject"));
                        typePermissions.put("biz:salesdelivery:reject", p3);
                    }
                    // 权限 - 订单 - 出货单 - 查看入账金额
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesdelivery:money");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.biz_salesdelivery_money_biz_purchasedelivery_money));
                        p4.setCheck(permissions.get("biz:salesdelivery:money"));
                        typePermissions.put("biz:salesdelivery:money", p4);
                    }
                    // 权限 - 订单 - 出货单 - 批量导出出货单
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesdelivery:export:batch");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.biz_salesdelivery_export_batch_biz_purchasedelivery_export_batch));
                        p5.setCheck(permissions.get("biz:salesdelivery:export:batch"));
                        typePermissions.put("biz:salesdelivery:export:batch", p5);
                    }

                    // 权限 - 订单 - 退货单 - 查看金额
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:view:amt");
                    if (p6 != null) {
                        p6.setSequence(6);
                        p6.setMessage(context.getResources().getString(R.string.biz_salesreturn_view_amt_biz_purchasereturn_view_amt));
                        p6.setCheck(permissions.get("biz:salesreturn:view:amt"));
                        typePermissions.put("biz:salesreturn:view:amt", p6);
                    }

                    // 权限 - 订单 - 出货单 - 编辑退货单
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:update");
                    if (p7 != null) {
                        p7.setSequence(7);
                        p7.setMessage(context.getResources().getString(R.string.biz_salesreturn_update_biz_purchasereturn_update));
                        p7.setCheck(permissions.get("biz:salesreturn:update"));
                        typePermissions.put("biz:salesreturn:update", p7);
                    }

                    // 权限 - 订单 - 出货单 - 删除退货单
                    PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("salesbiz:salesreturn:delete");
                    if (p8 != null) {
                        p8.setSequence(8);
                        p8.setMessage(context.getResources().getString(R.string.biz_salesreturn_delete_biz_purchasereturn_delete));
                        p8.setCheck(permissions.get("biz:salesreturn:delete"));
                        typePermissions.put("biz:salesreturn:delete", p8);
                    }

                    // 权限 - 订单 - 出货单 - 查看单店调拨
                    PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:view");
                    if (p9 != null) {
                        p9.setSequence(9);
                        p9.setMessage(context.getResources().getString(R.string.allocation_single_view));
                        p9.setCheck(permissions.get("allocation:single:view"));
                        typePermissions.put("allocation:single:view", p9);
                    }
                    // 权限 - 订单 - 出货单 - 查看自己单店调拨
                    PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:view:own");
                    if (p10 != null) {
                        p10.setSequence(10);
                        p10.setMessage(context.getResources().getString(R.string.allocation_single_view_own));
                        p10.setCheck(permissions.get("allocation:single:view:own"));
                        typePermissions.put("allocation:single:view:own", p10);
                    }
                    // 权限 - 订单 - 出货单 - 新增单店调拨
                    PermissionEntity p11 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:create");
                    if (p11 != null) {
                        p11.setSequence(11);
                        p11.setMessage(context.getResources().getString(R.string.allocation_single_create));
                        p11.setCheck(permissions.get("allocation:single:create"));
                        typePermissions.put("allocation:single:create", p11);
                    }
                    // 权限 - 订单 - 出货单 - 编辑单店调拨
                    PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:update");
                    if (p12 != null) {
                        p12.setSequence(12);
                        p12.setMessage(context.getResources().getString(R.string.allocation_single_update));
                        p12.setCheck(permissions.get("allocation:single:update"));
                        typePermissions.put("allocation:single:update", p12);
                    }
                    // 权限 - 订单 - 出货单 - 编辑自己单店调拨
                    PermissionEntity p13 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:update:own");
                    if (p13 != null) {
                        p13.setSequence(13);
                        p13.setMessage(context.getResources().getString(R.string.allocation_single_update_own));
                        p13.setCheck(permissions.get("allocation:single:update:own"));
                        typePermissions.put("allocation:single:update:own", p13);
                    }
                    // 权限 - 订单 - 出货单 - 删除单店调拨
                    PermissionEntity p14 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:delete");
                    if (p14 != null) {
                        p14.setSequence(14);
                        p14.setMessage(context.getResources().getString(R.string.allocation_single_delete));
                        p14.setCheck(permissions.get("allocation:single:delete"));
                        typePermissions.put("allocation:single:delete", p14);
                    }
                    // 权限 - 订单 - 出货单 - 删除自己单店调拨
                    PermissionEntity p15 = PermissionManager.getInstance().getPermissions().get("salesallocation:single:delete:own");
                    if (p15 != null) {
                        p15.setSequence(15);
                        p15.setMessage(context.getResources().getString(R.string.allocation_single_delete_own));
                        p15.setCheck(permissions.get("allocation:single:delete:own"));
                        typePermissions.put("allocation:single:delete:own", p15);
                    }

                    // 权限 - 订单 - 出货单 - 编辑加工入库
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p16 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:update");
                        if (p16 != null) {
                            p16.setSequence(16);
                            p16.setMessage(context.getResources().getString(R.string.single_machining_update));
                            p16.setCheck(permissions.get("single:machining:update"));
                            typePermissions.put("single:machining:update", p16);
                        }
                    }
                    // 权限 - 订单 - 出货单 - 删除加工入库
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p17 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:delete");
                        if (p17 != null) {
                            p17.setSequence(17);
                            p17.setMessage(context.getResources().getString(R.string.single_machining_delete));
                            p17.setCheck(permissions.get("single:machining:delete"));
                            typePermissions.put("single:machining:delete", p17);
                        }
                    }
                    // 权限 - 订单 - 出货单 - 查看单价
                    if (ownerVO.isMainBranchFlag()) {
                        // The catalog key "salesviewAmt:single:machining" keeps the code's mixed
                        // case, and the lookup is case-sensitive.
                        PermissionEntity p18 = PermissionManager.getInstance().getPermissions().get("salesviewAmt:single:machining");
                        if (p18 != null) {
                            p18.setSequence(18);
                            p18.setMessage(context.getResources().getString(R.string.single_machining_viewAmt));
                            p18.setCheck(permissions.get("viewAmt:single:machining"));
                            typePermissions.put("viewAmt:single:machining", p18);
                        }
                    }
                    // 权限 - 订单 - 赠品
                    PermissionEntity p19 = PermissionManager.getInstance().getPermissions().get("salessetup:send:product");
                    if (p19 != null) {
                        p19.setSequence(19);
                        p19.setMessage(context.getResources().getString(R.string.str_set_gift));
                        p19.setCheck(permissions.get("setup:send:product"));
                        typePermissions.put("setup:send:product", p19);
                    }


                } else if (roleName.equals(context.getString(R.string.procurement_staffer))) {
                    // Procurement: a main-branch company gets purchase orders 1 to 8, purchase
                    // returns 9 to 16, discount 17, self-purchase rows 18 to 24, preferential
                    // amount 25 and gift 33. A branch company gets only batch export at 6 plus the
                    // purchase-application rows 26 to 32.
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 新增单店采购订单
                        PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:create");
                        if (p1 != null) {
                            p1.setSequence(1);
                            p1.setMessage(context.getResources().getString(R.string.biz_purchase_create));
                            p1.setCheck(permissions.get("biz:purchase:create"));
                            typePermissions.put("biz:purchase:create", p1);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 查看自己单店采购订单
                        PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:view:own");
                        if (p2 != null) {
                            p2.setSequence(2);
                            p2.setMessage(context.getResources().getString(R.string.biz_purchase_view_own));
                            p2.setCheck(permissions.get("biz:purchase:view:own"));
                            typePermissions.put("biz:purchase:view:own", p2);
                        }
                    }
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 查看单店采购订单
                        PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:view");
                        if (p3 != null) {
                            p3.setSequence(3);
                            p3.setMessage(context.getResources().getString(R.string.biz_purchase_view));
                            p3.setCheck(permissions.get("biz:purchase:view"));
                            typePermissions.put("biz:purchase:view", p3);
                        }
                    }
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 编辑自己单店采购订单
                        PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:update:own");
                        if (p3 != null) {
                            p3.setSequence(4);
                            p3.setMessage(context.getResources().getString(R.string.biz_purchase_update_own));
                            p3.setCheck(permissions.get("biz:purchase:update:own"));
                            typePermissions.put("biz:purchase:update:own", p3);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 编辑单店采购订单
                        PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:update");
                        if (p4 != null) {
                            p4.setSequence(5);
                            p4.setMessage(context.getResources().getString(R.string.biz_purchase_update));
                            p4.setCheck(permissions.get("biz:purchase:update"));
                            typePermissions.put("biz:purchase:update", p4);
                        }
                    }

                    // 权限 - 订单 - 采购订单 - 批量导出单店采购订单
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:export:batch");
                    if (p5 != null) {
                        p5.setSequence(6);
                        p5.setMessage(context.getResources().getString(R.string.biz_purchase_export_batch));
                        p5.setCheck(permissions.get("biz:purchase:export:batch"));
                        typePermissions.put("biz:purchase:export:batch", p5);
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 删除自己单店采购订单
                        PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:delete:own");
                        if (p6 != null) {
                            p6.setSequence(7);
                            p6.setMessage(context.getResources().getString(R.string.biz_purchase_delete_own));
                            p6.setCheck(permissions.get("biz:purchase:delete:own"));
                            typePermissions.put("biz:purchase:delete:own", p6);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购订单 - 删除单店采购订单
                        PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchase:delete");
                        if (p7 != null) {
                            p7.setSequence(8);
                            p7.setMessage(context.getResources().getString(R.string.biz_purchase_delete));
                            p7.setCheck(permissions.get("biz:purchase:delete"));
                            typePermissions.put("biz:purchase:delete", p7);
                        }
                    }

                    // Purchase-return rows 9 to 16 follow the order rows: create, own and all
                    // pairs for view, update and delete, and reverse.
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 新增单店采购退货单
                        PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:create");
                        if (p8 != null) {
                            p8.setSequence(9);
                            p8.setMessage(context.getResources().getString(R.string.biz_purchasereturn_create));
                            p8.setCheck(permissions.get("biz:purchasereturn:create"));
                            typePermissions.put("biz:purchasereturn:create", p8);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 查看自己单店采购退货单
                        PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:view:own");
                        if (p9 != null) {
                            p9.setSequence(10);
                            p9.setMessage(context.getResources().getString(R.string.biz_purchasereturn_view_own));
                            p9.setCheck(permissions.get("biz:purchasereturn:view:own"));
                            typePermissions.put("biz:purchasereturn:view:own", p9);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 查看单店采购退货单
                        PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:view");
                        if (p10 != null) {
                            p10.setSequence(11);
                            p10.setMessage(context.getResources().getString(R.string.biz_purchasereturn_view));
                            p10.setCheck(permissions.get("biz:purchasereturn:view"));
                            typePermissions.put("biz:purchasereturn:view", p10);
                        }
                    }
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 编辑自己单店采购退货单
                        PermissionEntity p11 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:update:own");
                        if (p11 != null) {
                            p11.setSequence(12);
                            p11.setMessage(context.getResources().getString(R.string.biz_purchasereturn_update_own));
                            p11.setCheck(permissions.get("biz:purchasereturn:update:own"));
                            typePermissions.put("biz:purchasereturn:update:own", p11);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 编辑单店采购退货单
                        PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:update");
                        if (p12 != null) {
                            p12.setSequence(13);
                            p12.setMessage(context.getResources().getString(R.string.biz_purchasereturn_update));
                            p12.setCheck(permissions.get("biz:purchasereturn:update"));
                            typePermissions.put("biz:purchasereturn:update", p12);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 反冲单店采购退货单
                        PermissionEntity p13 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:reverse");
                        if (p13 != null) {
                            p13.setSequence(14);
                            p13.setMessage(context.getResources().getString(R.string.biz_purchasereturn_reverse));
                            p13.setCheck(permissions.get("biz:purchasereturn:reverse"));
                            typePermissions.put("biz:purchasereturn:reverse", p13);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 删除自己单店采购退货单
                        PermissionEntity p14 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:delete:own");
                        if (p14 != null) {
                            p14.setSequence(15);
                            p14.setMessage(context.getResources().getString(R.string.biz_purchasereturn_delete_own));
                            p14.setCheck(permissions.get("biz:purchasereturn:delete:own"));
                            typePermissions.put("biz:purchasereturn:delete:own", p14);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 删除单店采购退货单
                        PermissionEntity p15 = PermissionManager.getInstance().getPermissions().get("salesbiz:purchasereturn:delete");
                        if (p15 != null) {
                            p15.setSequence(16);
                            p15.setMessage(context.getResources().getString(R.string.biz_purchasereturn_delete));
                            p15.setCheck(permissions.get("biz:purchasereturn:delete"));
                            typePermissions.put("biz:purchasereturn:delete", p15);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        //权限 - 订单 - 采购退货单 - 查看折扣率
                        PermissionEntity p16 = PermissionManager.getInstance().getPermissions().get("salesbiz:single:view:discount");
                        if (p16 != null) {
                            p16.setSequence(17);
                            p16.setMessage(context.getResources().getString(R.string.biz_single_view_discount));
                            p16.setCheck(permissions.get("biz:single:view:discount"));
                            typePermissions.put("biz:single:view:discount", p16);
                        }
                    }
                    // Self-purchase outbound rows 18 to 24 use "single:machining" codes.
                    // Update-all and delete-all share catalog entries with the warehouse machining
                    // rows 16 and 17.
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 新增单店自购出库
                        PermissionEntity p17 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:create");
                        if (p17 != null) {
                            p17.setSequence(18);
                            p17.setMessage(context.getResources().getString(R.string.single_machining_create));
                            p17.setCheck(permissions.get("single:machining:create"));
                            typePermissions.put("single:machining:create", p17);
                        }
                    }
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 查看自己单店自购出库
                        PermissionEntity p18 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:view:own");
                        if (p18 != null) {
                            p18.setSequence(19);
                            p18.setMessage(context.getResources().getString(R.string.single_machining_view_own));
                            p18.setCheck(permissions.get("single:machining:view:own"));
                            typePermissions.put("single:machining:view:own", p18);
                        }
                    }
                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 查看单店自购出库
                        PermissionEntity p18 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:view");
                        if (p18 != null) {
                            p18.setSequence(20);
                            p18.setMessage(context.getResources().getString(R.string.single_machining_view));
                            p18.setCheck(permissions.get("single:machining:view"));
                            typePermissions.put("single:machining:view", p18);
                        }
                    }

                    // 权限 - 订单 - 采购退货单 - 编辑自己单店自购出库
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p20 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:update:own");
                        if (p20 != null) {
                            p20.setSequence(21);
                            p20.setMessage(context.getResources().getString(R.string.single_machining_update_own));
                            p20.setCheck(permissions.get("single:machining:update:own"));
                            typePermissions.put("single:machining:update:own", p20);
                        }
                    }

                    // 权限 - 订单 - 采购退货单 - 编辑所有单店自购出库
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p21 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:update");
                        if (p21 != null) {
                            p21.setSequence(22);
                            p21.setMessage(context.getResources().getString(R.string.single_machining_update));
                            p21.setCheck(permissions.get("single:machining:update"));
                            typePermissions.put("single:machining:update", p21);
                        }
                    }

                    // 权限 - 订单 - 采购退货单 - 删除自己的单店自购出库
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p22 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:delete:own");
                        if (p22 != null) {
                            p22.setSequence(23);
                            p22.setMessage(context.getResources().getString(R.string.single_machining_delete_own));
                            p22.setCheck(permissions.get("single:machining:delete:own"));
                            typePermissions.put("single:machining:delete:own", p22);
                        }
                    }

                    // 权限 - 订单 - 采购退货单 - 删除所有单店自购出库
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p23 = PermissionManager.getInstance().getPermissions().get("salessingle:machining:delete");
                        if (p23 != null) {
                            p23.setSequence(24);
                            p23.setMessage(context.getResources().getString(R.string.single_machining_delete));
                            p23.setCheck(permissions.get("single:machining:delete"));
                            typePermissions.put("single:machining:delete", p23);
                        }
                    }
                    // 权限 - 订单 - 采购退货单 - 查看优惠金额
                    if (ownerVO.isMainBranchFlag()) {
                        // Preferential amount at 25 uses the same catalog entry as the business
                        // roles' row, here with a fixed sequence.
                        PermissionEntity p29 = PermissionManager.getInstance().getPermissions().get("salesview:preferential:amount");
                        if (p29 != null) {
                            p29.setSequence(25);
                            p29.setMessage(context.getResources().getString(R.string.free_jine));
                            p29.setCheck(permissions.get("view:preferential:amount"));
                            typePermissions.put("view:preferential:amount", p29);
                        }
                    }

                    if (ownerVO.isMainBranchFlag()) {
                        // 权限 - 订单 - 采购退货单 - 赠品
                        PermissionEntity p30 = PermissionManager.getInstance().getPermissions().get("salessetup:send:product");
                        if (p30 != null) {
                            // Gift takes 33, after the branch-company range 26 to 32. Main-branch
                            // and branch rows never appear together, so a main-branch list runs 1
                            // to 25 and then 33.
                            p30.setSequence(33);
                            p30.setMessage(context.getResources().getString(R.string.str_set_gift));
                            p30.setCheck(permissions.get("setup:send:product"));
                            typePermissions.put("setup:send:product", p30);
                        }
                    }
                    // Purchase-application rows exist only for a branch company, the reverse of
                    // the tests above.
                    if (!ownerVO.isMainBranchFlag()) {
                        /*新增采购申请*/
                        PermissionEntity p31 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:create");
                        if (p31 != null) {
                            p31.setSequence(26);
                            p31.setMessage(context.getResources().getString(R.string.new_purchase_requisition));
                            p31.setCheck(permissions.get("biz:order:purchase:apply:create"));
                            typePermissions.put("biz:order:purchase:apply:create", p31);
                        }
                        /*查看自己的新采购申请*/
                        PermissionEntity p31_1 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:own:view");
                        if (p31_1 != null) {
                            p31_1.setSequence(27);
                            p31_1.setMessage(context.getResources().getString(R.string.view_own_new_purchase_requisitions));
                            p31_1.setCheck(permissions.get("biz:order:purchase:apply:own:view"));
                            typePermissions.put("biz:order:purchase:apply:own:view", p31_1);
                        }
                        /*查看所有新采购申请*/
                        PermissionEntity p31_2 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:view");
                        if (p31_2 != null) {
                            p31_2.setSequence(28);
                            p31_2.setMessage(context.getResources().getString(R.string.view_all_purchase_requisitions));
                            p31_2.setCheck(permissions.get("biz:order:purchase:apply:view"));
                            typePermissions.put("biz:order:purchase:apply:view", p31_2);
                        }
                        /*编辑自己的新采购申请单*/
                        PermissionEntity p31_3 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:own:update");
                        if (p31_3 != null) {
                            p31_3.setSequence(29);
                            p31_3.setMessage(context.getResources().getString(R.string.edit_own_new_purchase_requisition));
                            p31_3.setCheck(permissions.get("biz:order:purchase:apply:own:update"));
                            typePermissions.put("biz:order:purchase:apply:own:update", p31_3);
                        }
                        /*编辑所有新采购申请*/
                        PermissionEntity p31_4 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:update");
                        if (p31_4 != null) {
                            p31_4.setSequence(30);
                            p31_4.setMessage(context.getResources().getString(R.string.edit_all_purchase_requisitions));
                            p31_4.setCheck(permissions.get("biz:order:purchase:apply:update"));
                            typePermissions.put("biz:order:purchase:apply:update", p31_4);
                        }
                        /*删除自己的新采购申请单*/
                        PermissionEntity p31_5 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:own:delete");
                        if (p31_5 != null) {
                            p31_5.setSequence(31);
                            p31_5.setMessage(context.getResources().getString(R.string.delete_your_own_new_purchase_requisitions));
                            p31_5.setCheck(permissions.get("biz:order:purchase:apply:own:delete"));
                            typePermissions.put("biz:order:purchase:apply:own:delete", p31_5);
                        }
                        /*删除所有新采购申请*/
                        PermissionEntity p31_6 = PermissionManager.getInstance().getPermissions().get("salesbiz:order:purchase:apply:delete");
                        if (p31_6 != null) {
                            p31_6.setSequence(32);
                            p31_6.setMessage(context.getResources().getString(R.string.delete_all_purchase_requisitions));
                            p31_6.setCheck(permissions.get("biz:order:purchase:apply:delete"));
                            typePermissions.put("biz:order:purchase:apply:delete", p31_6);
                        }

                    }

                }
                // The sales group is stored for each of the five roles, even when the role's
                // branch found no rows.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("sales", permissionTypeEntity);
            }
        }

        // Collection-and-payment group, finance only, at sequence 5. Each row pairs a sales-pay
        // entry with the matching purchase-pay entry and shows them as one row.
        if (roleName.equals(context.getString(R.string.finance_staffer))) {
            // 权限 - 收付款
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(5).setKey("receiver_payment").setName(context.getResources().getString(R.string.role_permission_finance_detai_title));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // The sales side uses the "receiver_payment" prefix and the purchase side the
                // "purchasepay" prefix. A row appears only when both entries exist, and the
                // purchase entry is looked up only to test that and is not edited.
                PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:create");
                PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:create");
                if (p1 != null && p12 != null) {
                    p1.setSequence(1);
                    p1.setMessage(context.getResources().getString(R.string.biz_salespay_create_biz_purchasepay_create));
                    Boolean salesPayCreate = permissions.get("biz:salespay:create");
                    Boolean purchasePayCreate = permissions.get("biz:purchasepay:create");
                    // Checked only when both codes are granted, and a missing code counts as not
                    // granted. For example, sales true with purchase false, or with purchase
                    // missing, both give false.
                    p1.setCheck(salesPayCreate != null && salesPayCreate && purchasePayCreate != null && purchasePayCreate);
                    // The row is stored under the sales code only, so the paired purchase code is
                    // carried on the entity itself.
                    p1.setPermissions("biz:purchasepay:create");
                    typePermissions.put("biz:salespay:create", p1);

                }
                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:view:own");
                PermissionEntity p22 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:view:own");
                if (p2 != null && p22 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.biz_salespay_view_own_biz_purchasepay_view_own));

                    // Unlike the create row, both flags are unboxed directly. The permissions map
                    // must therefore hold both codes, or this throws NullPointerException. The
                    // same applies to the rows with sequences 3 to 7.
                    p2.setCheck((permissions.get("biz:salespay:view:own")) && (permissions.get("biz:purchasepay:view:own")));
                    p2.setPermissions("biz:purchasepay:view:own");
                    typePermissions.put("biz:salespay:view:own", p2);

                }
                PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:view");
                PermissionEntity p33 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:view");
                if (p3 != null && p33 != null) {
                    p3.setSequence(3);
                    p3.setMessage(context.getResources().getString(R.string.biz_salespay_view_biz_purchasepay_view));
                    p3.setCheck((permissions.get("biz:salespay:view")) && (permissions.get("biz:purchasepay:view")));
                    p3.setPermissions("biz:purchasepay:view");
                    typePermissions.put("biz:salespay:view", p3);

                }
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:update:own");
                PermissionEntity p44 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:update:own");
                if (p4 != null && p44 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.biz_salespay_update_own_biz_purchasepay_update_own));
                    p4.setCheck((permissions.get("biz:salespay:update:own")) && (permissions.get("biz:purchasepay:update:own")));
                    p4.setPermissions("biz:purchasepay:update:own");
                    typePermissions.put("biz:salespay:update:own", p4);

                }
                PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:update");
                PermissionEntity p55 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:update");
                if (p5 != null && p55 != null) {
                    p5.setSequence(5);
                    p5.setMessage(context.getResources().getString(R.string.biz_salespay_update_biz_purchasepay_update));
                    p5.setCheck((permissions.get("biz:salespay:update")) && (permissions.get("biz:purchasepay:update")));
                    p5.setPermissions("biz:purchasepay:update");
                    typePermissions.put("biz:salespay:update", p5);

                }
                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:delete:own");
                PermissionEntity p66 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:delete:own");
                if (p6 != null && p66 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.biz_salespay_delete_own_biz_purchasepay_delete_own));
                    p6.setCheck((permissions.get("biz:salespay:delete:own")) && (permissions.get("biz:purchasepay:delete:own")));
                    p6.setPermissions("biz:purchasepay:delete:own");
                    typePermissions.put("biz:salespay:delete:own", p6);

                }
                PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("receiver_paymentbiz:salespay:delete");
                PermissionEntity p77 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:delete");
                if (p7 != null && p77 != null) {
                    p7.setSequence(7);
                    p7.setMessage(context.getResources().getString(R.string.biz_salespay_delete_biz_purchasepay_delete));
                    p7.setCheck((permissions.get("biz:salespay:delete")) && (permissions.get("biz:purchasepay:delete")));
                    p7.setPermissions("biz:purchasepay:delete");
                    typePermissions.put("biz:salespay:delete", p7);

                }
                // Stored under "receiver_payment". Rows are keyed by the sales code, so looking up
                // a purchase code in this group finds nothing.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("receiver_payment", permissionTypeEntity);
            }
        }
        // Collection group for the two business roles at sequence 6. The plain business role gets
        // only rows 1, 2, 4 and 6; the senior role gets all seven.
        if (roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))) {
            // 权限 - 回款
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(6).setKey("salespay").setName(context.getResources().getString(R.string.biz_salespay_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:create");
                if (p1 != null) {
                    p1.setSequence(1);
                    p1.setMessage(context.getResources().getString(R.string.biz_salespay_create));
                    p1.setCheck(permissions.get("biz:salespay:create"));
                    typePermissions.put("biz:salespay:create", p1);
                }
                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:view:own");
                if (p2 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.biz_salespay_view_own));
                    p2.setCheck(permissions.get("biz:salespay:view:own"));
                    typePermissions.put("biz:salespay:view:own", p2);
                }
                // The senior-only rows 3, 5 and 7 cover viewing, updating and deleting all
                // collections.
                if (roleName.equals(context.getString(R.string.supper_businesser))) {
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:view");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.biz_salespay_view));
                        p3.setCheck(permissions.get("biz:salespay:view"));
                        typePermissions.put("biz:salespay:view", p3);
                    }
                }
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:update:own");
                if (p4 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.biz_salespay_update_own));
                    p4.setCheck(permissions.get("biz:salespay:update:own"));
                    typePermissions.put("biz:salespay:update:own", p4);
                }
                if (roleName.equals(context.getString(R.string.supper_businesser))) {
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:update");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.biz_salespay_update));
                        p5.setCheck(permissions.get("biz:salespay:update"));
                        typePermissions.put("biz:salespay:update", p5);
                    }
                }
                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:delete:own");
                if (p6 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.biz_salespay_delete_own));
                    p6.setCheck(permissions.get("biz:salespay:delete:own"));
                    typePermissions.put("biz:salespay:delete:own", p6);
                }
                if (roleName.equals(context.getString(R.string.supper_businesser))) {
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("salespaybiz:salespay:delete");
                    if (p7 != null) {
                        p7.setSequence(7);
                        p7.setMessage(context.getResources().getString(R.string.biz_salespay_delete));
                        p7.setCheck(permissions.get("biz:salespay:delete"));
                        typePermissions.put("biz:salespay:delete", p7);
                    }
                }
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("salespay", permissionTypeEntity);
            }
        }

        // Prepayment group for procurement in a main-branch company, at sequence 7. Numbering is
        // create, update, view, delete, then delete-own, update-own and view-own as 5 to 7.
        if (roleName.equals(context.getString(R.string.procurement_staffer)) && ownerVO.isMainBranchFlag()) {
            // 权限 - 预收预付
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(7).setKey("purchasepay").setName(context.getResources().getString(R.string.biz_purchasepay_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // The same catalog entries that the finance role's combined rows test for
                // existence. Here they are edited and shown directly.
                PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:create");
                if (p1 != null) {
                    p1.setSequence(1);
                    p1.setMessage(context.getResources().getString(R.string.biz_purchasepay_create));
                    p1.setCheck(permissions.get("biz:purchasepay:create"));
                    typePermissions.put("biz:purchasepay:create", p1);
                }

                // Update comes at 2, before view at 3. These numbers, not the catalog order,
                // decide each row's position.
                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:update");
                if (p2 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.biz_purchasepay_update));
                    p2.setCheck(permissions.get("biz:purchasepay:update"));
                    typePermissions.put("biz:purchasepay:update", p2);
                }
                PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:view");
                if (p3 != null) {
                    p3.setSequence(3);
                    p3.setMessage(context.getResources().getString(R.string.biz_purchasepay_view));
                    p3.setCheck(permissions.get("biz:purchasepay:view"));
                    typePermissions.put("biz:purchasepay:view", p3);
                }
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:delete");
                if (p4 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.biz_purchasepay_delete));
                    p4.setCheck(permissions.get("biz:purchasepay:delete"));
                    typePermissions.put("biz:purchasepay:delete", p4);
                }

                PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:delete:own");
                if (p5 != null) {
                    p5.setSequence(5);
                    p5.setMessage(context.getResources().getString(R.string.biz_purchasepay_delete_own));
                    p5.setCheck(permissions.get("biz:purchasepay:delete:own"));
                    typePermissions.put("biz:purchasepay:delete:own", p5);
                }

                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:update:own");
                if (p6 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.biz_purchasepay_update_own));
                    p6.setCheck(permissions.get("biz:purchasepay:update:own"));
                    typePermissions.put("biz:purchasepay:update:own", p6);
                }
                PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("purchasepaybiz:purchasepay:view:own");
                if (p7 != null) {
                    p7.setSequence(7);
                    p7.setMessage(context.getResources().getString(R.string.biz_purchasepay_view_own));
                    p7.setCheck(permissions.get("biz:purchasepay:view:own"));
                    typePermissions.put("biz:purchasepay:view:own", p7);
                }
                // Stored under "purchasepay", the same prefix used in its catalog keys.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("purchasepay", permissionTypeEntity);
            }
        }

        // Expense group, sequence 8, for finance, both business roles and procurement. The plain
        // business role skips view-all, update-all and delete-all, leaving sequences 1, 2, 4 and
        // 6.
        if (roleName.equals(context.getString(R.string.finance_staffer))
                || roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))
                || roleName.equals(context.getString(R.string.procurement_staffer))) {
            // 权限 - 费用
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(8).setKey("expensepay").setName(context.getResources().getString(R.string.fms_expensepay_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // 权限 - 费用 - 新增费用支付单
                PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:create");
                if (p1 != null) {
                    p1.setSequence(1);
                    p1.setMessage(context.getResources().getString(R.string.fms_expensepay_create));
                    p1.setCheck(permissions.get("fms:expensepay:create"));
                    typePermissions.put("fms:expensepay:create", p1);
                }
                // 权限 - 费用 - 查看自己费用支付单
                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:view:own");
                if (p2 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.fms_expensepay_view_own));
                    p2.setCheck(permissions.get("fms:expensepay:view:own"));
                    typePermissions.put("fms:expensepay:view:own", p2);
                }
                // 权限 - 费用 - 查看费用支付单
                if (!roleName.equals(context.getString(R.string.businesser))) {
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:view");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.fms_expensepay_view));
                        p3.setCheck(permissions.get("fms:expensepay:view"));
                        typePermissions.put("fms:expensepay:view", p3);
                    }
                }
                // 权限 - 费用 - 编辑自己费用支付单
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:update:own");
                if (p4 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.fms_expensepay_update_own));
                    p4.setCheck(permissions.get("fms:expensepay:update:own"));
                    typePermissions.put("fms:expensepay:update:own", p4);
                }
                // 权限 - 费用 - 编辑费用支付单
                if (!roleName.equals(context.getString(R.string.businesser))) {
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:update");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.fms_expensepay_update));
                        p5.setCheck(permissions.get("fms:expensepay:update"));
                        typePermissions.put("fms:expensepay:update", p5);
                    }
                }
                // 权限 - 费用 - 删除自己费用支付单
                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:delete:own");
                if (p6 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.fms_expensepay_delete_own));
                    p6.setCheck(permissions.get("fms:expensepay:delete:own"));
                    typePermissions.put("fms:expensepay:delete:own", p6);
                }
                // 权限 - 费用 - 删除费用支付单
                if (!roleName.equals(context.getString(R.string.businesser))) {
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("expensepayfms:expensepay:delete");
                    if (p7 != null) {
                        p7.setSequence(7);
                        p7.setMessage(context.getResources().getString(R.string.fms_expensepay_delete));
                        p7.setCheck(permissions.get("fms:expensepay:delete"));
                        typePermissions.put("fms:expensepay:delete", p7);
                    }
                }
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("expensepay", permissionTypeEntity);
            }
        }

        // Product group, sequence 9, for both business roles and procurement. Main-branch
        // companies also get the cost-price, purchase-discount and sub-product rows.
        if (roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))
                || roleName.equals(context.getString(R.string.procurement_staffer))) {
            // 权限 - 商品
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(9).setKey("prod").setName(context.getResources().getString(R.string.biz_prod_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();

                // The create row exists for every company. Only a branch company's row also gets
                // an enabled state from its branch product settings.
                if (ownerVO.isMainBranchFlag()) {
                    // 权限 - 商品 - 新增商品
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:create");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.biz_prod_create));
                        p1.setCheck(permissions.get("biz:prod:create"));
                        typePermissions.put("biz:prod:create", p1);
                    }
                } else {
                    // Read only for branch companies, so a main-branch ownerVO need not carry
                    // branch product permission data.
                    boolean branchProdCreate=ownerVO.getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdCreate();
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:create");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.biz_prod_create));
                        p1.setCheck(permissions.get("biz:prod:create"));
                        // Inverted: the row is disabled when the branch setting is true and
                        // enabled when it is false. The check still comes from the granted flags
                        // either way.
                        p1.setEnabled(!branchProdCreate);
                        typePermissions.put("biz:prod:create", p1);
                    }
                }
                // 权限 - 商品 - 查看自己商品
                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:view:own");
                if (p2 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.biz_prod_view_own));
                    p2.setCheck(permissions.get("biz:prod:view:own"));
                    typePermissions.put("biz:prod:view:own", p2);
                }
                // 权限 - 商品 - 查看商品
                PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:view");
                if (p3 != null) {
                    p3.setSequence(3);
                    p3.setMessage(context.getResources().getString(R.string.biz_prod_view));
                    p3.setCheck(permissions.get("biz:prod:view"));
                    typePermissions.put("biz:prod:view", p3);
                }
                // 权限 - 商品 - 编辑自己商品
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:update:own");
                if (p4 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.biz_prod_update_own));
                    p4.setCheck(permissions.get("biz:prod:update:own"));
                    typePermissions.put("biz:prod:update:own", p4);
                }
                // 权限 - 商品 - 编辑商品
                PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:update");
                if (p5 != null) {
                    p5.setSequence(5);
                    p5.setMessage(context.getResources().getString(R.string.biz_prod_update));
                    p5.setCheck(permissions.get("biz:prod:update"));
                    typePermissions.put("biz:prod:update", p5);
                }
                // 权限 - 商品 - 删除自己商品
                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:delete:own");
                if (p6 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.biz_prod_delete_own));
                    p6.setCheck(permissions.get("biz:prod:delete:own"));
                    typePermissions.put("biz:prod:delete:own", p6);
                }
                // 权限 - 商品 - 删除商品
                PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:delete");
                if (p7 != null) {
                    p7.setSequence(7);
                    p7.setMessage(context.getResources().getString(R.string.biz_prod_delete));
                    p7.setCheck(permissions.get("biz:prod:delete"));
                    typePermissions.put("biz:prod:delete", p7);
                }

                // Cost-price rows 8 and 9 are main-branch only, so branch companies jump from 7 to
                // 10.
                if (ownerVO.isMainBranchFlag()) {
                    // 权限 - 商品 -查看商品成本价
                    PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:view:purchasePrice");
                    if (p8 != null) {
                        p8.setSequence(8);
                        p8.setMessage(context.getResources().getString(R.string.biz_prod_view_purchasePrice));
                        p8.setCheck(permissions.get("biz:prod:view:purchasePrice"));
                        typePermissions.put("biz:prod:view:purchasePrice", p8);
                    }
                }
                if (ownerVO.isMainBranchFlag()) {
                    // 权限 - 商品 - 编辑商品成本价
                    PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:update:purchasePrice");
                    if (p9 != null) {
                        p9.setSequence(9);
                        p9.setMessage(context.getResources().getString(R.string.biz_prod_update_purchasePrice));
                        p9.setCheck(permissions.get("biz:prod:update:purchasePrice"));
                        typePermissions.put("biz:prod:update:purchasePrice", p9);
                    }
                }

                // 权限 - 商品 - 查看商品零售价
                PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:view:salesPrice");
                if (p10 != null) {
                    p10.setSequence(10);
                    p10.setMessage(context.getResources().getString(R.string.biz_prod_view_salesPrice));
                    p10.setCheck(permissions.get("biz:prod:view:salesPrice"));
                    typePermissions.put("biz:prod:view:salesPrice", p10);
                }
                // 权限 - 商品 - 编辑商品零售价
                PermissionEntity p11 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:update:salesPrice");
                if (p11 != null) {
                    p11.setSequence(11);
                    p11.setMessage(context.getResources().getString(R.string.biz_prod_update_salesPrice));
                    p11.setCheck(permissions.get("biz:prod:update:salesPrice"));
                    typePermissions.put("biz:prod:update:salesPrice", p11);
                }

                // 权限 - 商品 - 编辑初始库存
                PermissionEntity p18 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:update:initInventory");
                if (p18 != null) {
                    p18.setSequence(12);
                    p18.setMessage(context.getResources().getString(R.string.biz_prod_update_initInventory));
                    p18.setCheck(permissions.get("biz:prod:update:initInventory"));
                    typePermissions.put("biz:prod:update:initInventory", p18);
                }
                // 权限 - 商品 - 批量导出商品
                PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:export:batch");
                if (p12 != null) {
                    p12.setSequence(13);
                    p12.setMessage(context.getResources().getString(R.string.biz_prod_export_batch));
                    p12.setCheck(permissions.get("biz:prod:export:batch"));
                    typePermissions.put("biz:prod:export:batch", p12);
                }

                // 权限 - 商品 - 查看商品销售折扣率
                PermissionEntity p20 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:view:discount");
                if (p20 != null) {
                    p20.setSequence(14);
                    p20.setMessage(context.getResources().getString(R.string.biz_prod_view_discount));
                    p20.setCheck(permissions.get("biz:prod:view:discount"));
                    typePermissions.put("biz:prod:view:discount", p20);
                }
                // 权限 - 商品 - 编辑商品销售折扣率
                PermissionEntity p21 = PermissionManager.getInstance().getPermissions().get("prodbiz:prod:update:discount");
                if (p21 != null) {
                    p21.setSequence(15);
                    p21.setMessage(context.getResources().getString(R.string.biz_prod_update_discount));
                    p21.setCheck(permissions.get("biz:prod:update:discount"));
                    typePermissions.put("biz:prod:update:discount", p21);
                }

                // Purchase-discount rows 16 and 17 and sub-product rows 18 and 19 are main-branch
                // only. A branch company's list ends at 15.
                if (ownerVO.isMainBranchFlag()) {
                    //权限 - 商品  - 查看商品采购折扣率
                    PermissionEntity p22 = PermissionManager.getInstance().getPermissions().get("prodview:product:purchase:discount");
                    if (p22 != null) {
                        p22.setSequence(16);
                        p22.setMessage(context.getResources().getString(R.string.view_product_purchase_discount));
                        p22.setCheck(permissions.get("view:product:purchase:discount"));
                        typePermissions.put("view:product:purchase:discount", p22);
                    }
                }

                if (ownerVO.isMainBranchFlag()) {
                    //权限 - 商品  - 编辑商品采购折扣率
                    PermissionEntity p23 = PermissionManager.getInstance().getPermissions().get("produpdate:product:purchase:discount");
                    if (p23 != null) {
                        p23.setSequence(17);
                        p23.setMessage(context.getResources().getString(R.string.update_product_purchase_discount));
                        p23.setCheck(permissions.get("update:product:purchase:discount"));
                        typePermissions.put("update:product:purchase:discount", p23);
                    }
                }

                if (ownerVO.isMainBranchFlag()) {
                    //权限 - 商品  - 查看子商品信息
                    PermissionEntity p24 = PermissionManager.getInstance().getPermissions().get("prodson:product:view");
                    if (p24 != null) {
                        p24.setSequence(18);
                        p24.setMessage(context.getResources().getString(R.string.son_product_view));
                        p24.setCheck(permissions.get("son:product:view"));
                        typePermissions.put("son:product:view", p24);
                    }
                }

                if (ownerVO.isMainBranchFlag()) {
                    //权限 - 商品  - 编辑子商品信息
                    PermissionEntity p25 = PermissionManager.getInstance().getPermissions().get("prodson:product:update");
                    if (p25 != null) {
                        p25.setSequence(19);
                        p25.setMessage(context.getResources().getString(R.string.son_product_update));
                        p25.setCheck(permissions.get("son:product:update"));
                        typePermissions.put("son:product:update", p25);
                    }
                }

                // Stored under "prod" for all three roles, whichever rows were found.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("prod", permissionTypeEntity);
            }
        }

        // Inventory group, sequence 10, for both business roles, warehouse and procurement. Rows 1
        // to 9 and 17 are common to all four; warehouse also gets store rows 10 to 16.
        if (roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))
                || roleName.equals(context.getString(R.string.warehouse_staffer))
                || roleName.equals(context.getString(R.string.procurement_staffer))) {
            // 权限 - 库存
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(10).setKey("inventory").setName(context.getResources().getString(R.string.biz_inventory_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // 权限 - 库存 - 查看库存总金额
                PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("inventorybiz:inventory:view:totalAmt");
                if (p1 != null) {
                    p1.setSequence(1);
                    p1.setMessage(context.getResources().getString(R.string.biz_inventory_view_totalAmt));
                    p1.setCheck(permissions.get("biz:inventory:view:totalAmt"));
                    typePermissions.put("biz:inventory:view:totalAmt", p1);
                }

                PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("inventoryview:inventory:actualCount");
                if (p2 != null) {
                    p2.setSequence(2);
                    p2.setMessage(context.getResources().getString(R.string.permission_view_available_inventory));
                    p2.setCheck(permissions.get("view:inventory:actualCount"));
                    typePermissions.put("view:inventory:actualCount", p2);
                }

                PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("inventoryview:inventory:intransitCount");
                if (p3 != null) {
                    p3.setSequence(3);
                    p3.setMessage(context.getResources().getString(R.string.permission_view_transportation_inventory));
                    p3.setCheck(permissions.get("view:inventory:intransitCount"));
                    typePermissions.put("view:inventory:intransitCount", p3);
                }
                // 权限 - 库存 - 查看库存总成本
                PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("inventorybiz:inventory:view:totalPrice");
                if (p4 != null) {
                    p4.setSequence(4);
                    p4.setMessage(context.getResources().getString(R.string.biz_inventory_view_totalPrice));
                    p4.setCheck(permissions.get("biz:inventory:view:totalPrice"));
                    typePermissions.put("biz:inventory:view:totalPrice", p4);
                }
                // 权限 - 库存 - 批量导出库存
                PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("inventorybiz:inventory:export:batch");
                if (p5 != null) {
                    p5.setSequence(5);
                    p5.setMessage(context.getResources().getString(R.string.biz_inventory_export_batch));
                    p5.setCheck(permissions.get("biz:inventory:export:batch"));
                    typePermissions.put("biz:inventory:export:batch", p5);
                }
                // 权限 - 库存 -调整库存数量
                PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("inventorybiz:inventory:update:amt");
                if (p6 != null) {
                    p6.setSequence(6);
                    p6.setMessage(context.getResources().getString(R.string.biz_inventory_update_amt));
                    p6.setCheck(permissions.get("biz:inventory:update:amt"));
                    typePermissions.put("biz:inventory:update:amt", p6);
                }
                // 权限 - 库存 - 查看平均价
                PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("inventorybiz:inventory:view:avePrice");
                if (p7 != null) {
                    p7.setSequence(7);
                    p7.setMessage(context.getResources().getString(R.string.biz_inventory_view_avePrice));
                    p7.setCheck(permissions.get("biz:inventory:view:avePrice"));
                    typePermissions.put("biz:inventory:view:avePrice", p7);
                }

                // The key and code keep the "upadte" spelling. Lookups are exact, so the asset and
                // the granted flags must use that same spelling.
                PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("inventoryinventory:remark:upadte");
                if (p8 != null) {
                    p8.setSequence(8);
                    p8.setMessage(context.getResources().getString(R.string.permission_edit_inventory_remark));
                    p8.setCheck(permissions.get("inventory:remark:upadte"));
                    typePermissions.put("inventory:remark:upadte", p8);
                }
                // 权限 - 库存 - 修改平均价
                PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("inventorybiz:inventory:update:avePrice");
                if (p9 != null) {
                    p9.setSequence(9);
                    p9.setMessage(context.getResources().getString(R.string.biz_inventory_update_avePrice));
                    p9.setCheck(permissions.get("biz:inventory:update:avePrice"));
                    typePermissions.put("biz:inventory:update:avePrice", p9);
                }

                // Seven store-management rows for the warehouse role, each under its own identical
                // role test.
                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 查看仓库
                    PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("inventorybase:company:view:store");
                    if (p10 != null) {
                        p10.setSequence(10);
                        p10.setMessage(context.getResources().getString(R.string.base_company_view_store));
                        p10.setCheck(permissions.get("base:company:view:store"));
                        typePermissions.put("base:company:view:store", p10);
                    }
                }

                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 查看自己仓库
                    PermissionEntity p11 = PermissionManager.getInstance().getPermissions().get("inventorybase:company:view:store:own");
                    if (p11 != null) {
                        p11.setSequence(11);
                        p11.setMessage(context.getResources().getString(R.string.base_company_view_store_own));
                        p11.setCheck(permissions.get("base:company:view:store:own"));
                        typePermissions.put("base:company:view:store:own", p11);
                    }
                }

                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 新增仓库
                    PermissionEntity p12 = PermissionManager.getInstance().getPermissions().get("inventorybase:company:create:store");
                    if (p12 != null) {
                        p12.setSequence(12);
                        p12.setMessage(context.getResources().getString(R.string.base_company_create_store));
                        p12.setCheck(permissions.get("base:company:create:store"));
                        typePermissions.put("base:company:create:store", p12);
                    }
                }

                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 编辑仓库
                    PermissionEntity p13 = PermissionManager.getInstance().getPermissions().get("inventorybase:company:update:store");
                    if (p13 != null) {
                        p13.setSequence(13);
                        p13.setMessage(context.getResources().getString(R.string.base_company_update_store));
                        p13.setCheck(permissions.get("base:company:update:store"));
                        typePermissions.put("base:company:update:store", p13);
                    }
                }

                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 编辑自己仓库
                    PermissionEntity p14 = PermissionManager.getInstance().getPermissions().get("inventorybase:company:update:store:own");
                    if (p14 != null) {
                        p14.setSequence(14);
                        p14.setMessage(context.getResources().getString(R.string.base_company_update_store_own));
                        p14.setCheck(permissions.get("base:company:update:store:own"));
                        typePermissions.put("base:company:update:store:own", p14);
                    }
                }

                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 删除仓库
                    PermissionEntity p15= PermissionManager.getInstance().getPermissions().get("inventorybase:company:delete:store");
                    if (p15 != null) {
                        p15.setSequence(15);
                        p15.setMessage(context.getResources().getString(R.string.base_company_delete_store));
                        p15.setCheck(permissions.get("base:company:delete:store"));
                        typePermissions.put("base:company:delete:store", p15);
                    }
                }

                if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 库存 - 删除自己仓库
                    PermissionEntity p16 = PermissionManager.getInstance().getPermissions().get("inventorybase:company:delete:store:own");
                    if (p16 != null) {
                        p16.setSequence(16);
                        p16.setMessage(context.getResources().getString(R.string.base_company_delete_store_own));
                        p16.setCheck(permissions.get("base:company:delete:store:own"));
                        typePermissions.put("base:company:delete:store:own", p16);
                    }
                }

                // 权限 - 库存 - 删除默认仓库
                PermissionEntity p17 = PermissionManager.getInstance().getPermissions().get("inventorydelete:default:warehouse");
                if (p17 != null) {
                    p17.setSequence(17);
                    p17.setMessage(context.getResources().getString(R.string.delete_default_warehouse));
                    p17.setCheck(permissions.get("delete:default:warehouse"));
                    typePermissions.put("delete:default:warehouse", p17);
                }

                permissionTypeEntity.setPermissions(typePermissions);
                map.put("inventory", permissionTypeEntity);
            }
        }

        // Report group for five roles, each with its own list below. The plain and senior business
        // roles share one list.
        if (roleName.equals(context.getString(R.string.finance_staffer))
                || roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.businesser))
                || roleName.equals(context.getString(R.string.warehouse_staffer))
                || roleName.equals(context.getString(R.string.procurement_staffer))) {
            // 权限 - 报表
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(11).setKey("report").setName(context.getResources().getString(R.string.fms_report_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // Finance: seven reports, with the supplier purchase summary at 2 only for a
                // main-branch company.
                if (roleName.equals(context.getString(R.string.finance_staffer))) {
                    // 权限 - 报表 - 销售（客户）汇总表
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("reportfms:report:CustSaleSum");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.fms_report_CustSaleSum));
                        p1.setCheck(permissions.get("fms:report:CustSaleSum"));
                        typePermissions.put("fms:report:CustSaleSum", p1);
                    }
                    // 权限 - 报表 - 采购（供应商）汇总表*
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("reportfms:report:PurchasePaySum");
                        if (p2 != null) {
                            p2.setSequence(2);
                            p2.setMessage(context.getResources().getString(R.string.fms_report_PurchasePaySum));
                            p2.setCheck(permissions.get("fms:report:PurchasePaySum"));
                            typePermissions.put("fms:report:PurchasePaySum", p2);
                        }
                    }
                    // 权限- 报表 - 销售员业绩表
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("reportfms:report:SalesPerformance");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.fms_report_SalesPerformance));
                        p3.setCheck(permissions.get("fms:report:SalesPerformance"));
                        typePermissions.put("fms:report:SalesPerformance", p3);
                    }
                    //权限- 报表 - 进销统计表
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("reportfms:report:inOutYear");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.fms_report_inOutYear));
                        p4.setCheck(permissions.get("fms:report:inOutYear"));
                        typePermissions.put("fms:report:inOutYear", p4);
                    }
                    // 权限 - 报表 - 资金流向统计表
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("reportfms:report:capitalflow");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.fms_report_capitalflow));
                        p5.setCheck(permissions.get("fms:report:capitalflow"));
                        typePermissions.put("fms:report:capitalflow", p5);
                    }
                    // 权限- 报表 - 现金流入流水表
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("reportfms:report:cashIncome");
                    if (p6 != null) {
                        p6.setSequence(6);
                        p6.setMessage(context.getResources().getString(R.string.fms_report_cashIncome));
                        p6.setCheck(permissions.get("fms:report:cashIncome"));
                        typePermissions.put("fms:report:cashIncome", p6);
                    }
                    // 权限- 报表 - 现金流出流水表
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("reportfms:report:CashExpend");
                    if (p7 != null) {
                        p7.setSequence(7);
                        p7.setMessage(context.getResources().getString(R.string.fms_report_CashExpend));
                        p7.setCheck(permissions.get("fms:report:CashExpend"));
                        typePermissions.put("fms:report:CashExpend", p7);
                    }
                } else if (roleName.equals(context.getString(R.string.supper_businesser))
                        || roleName.equals(context.getString(R.string.businesser))) {
                    //业务员权限
                    // 权限 - 报表 - 销售流程流水表
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("reportfms:report:SalesFlow");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.fms_report_SalesFlow));
                        p1.setCheck(permissions.get("fms:report:SalesFlow"));
                        typePermissions.put("fms:report:SalesFlow", p1);
                    }
                    // 权限- 报表 - 销售（客户）汇总表
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("reportfms:report:CustSaleSum");
                    if (p2 != null) {
                        p2.setSequence(2);
                        p2.setMessage(context.getResources().getString(R.string.fms_report_CustSaleSum));
                        p2.setCheck(permissions.get("fms:report:CustSaleSum"));
                        typePermissions.put("fms:report:CustSaleSum", p2);
                    }
                    // 权限- 报表 - 销售员业绩表
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("reportfms:report:SalesPerformance");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.fms_report_SalesPerformance));
                        p3.setCheck(permissions.get("fms:report:SalesPerformance"));
                        typePermissions.put("fms:report:SalesPerformance", p3);
                    }
                    // 权限- 报表- 客户销售明细表
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("reportfms:report:ClientSalesDetail");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.fms_report_ClientSalesDetail));
                        p4.setCheck(permissions.get("fms:report:ClientSalesDetail"));
                        typePermissions.put("fms:report:ClientSalesDetail", p4);
                    }
                    // 权限- 报表- 客户往来账目
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("reportfms:report:clientBill");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.fms_report_clientBill));
                        p5.setCheck(permissions.get("fms:report:clientBill"));
                        typePermissions.put("fms:report:clientBill", p5);
                    }
                    //权限- 报表- 销售退货汇总表
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("reportfms:report:salesreturn");
                    if (p6 != null) {
                        p6.setSequence(6);
                        p6.setMessage(context.getResources().getString(R.string.fms_report_salesreturn));
                        p6.setCheck(permissions.get("fms:report:salesreturn"));
                        typePermissions.put("fms:report:salesreturn", p6);
                    }
                    //权限- 报表- 云商品分析
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("reportfms:report:CloudProdAnalyze");
                    if (p7 != null) {
                        p7.setSequence(7);
                        p7.setMessage(context.getResources().getString(R.string.report_CloudProdAnalyze));
                        p7.setCheck(permissions.get("fms:report:CloudProdAnalyze"));
                        typePermissions.put("fms:report:CloudProdAnalyze", p7);
                    }
                } else if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    // 权限 - 报表 - 配送管理（提醒）
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("reportfms:report:delivery");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.report_delivery_remind));
                        p1.setCheck(permissions.get("fms:report:delivery"));
                        typePermissions.put("fms:report:delivery", p1);
                    }
                    // 权限 - 报表 - 销售出货（收货）汇总*
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("reportfms:report:receiving");
                        if (p2 != null) {
                            p2.setSequence(2);
                            p2.setMessage(context.getResources().getString(R.string.fms_report_receiving));
                            p2.setCheck(permissions.get("fms:report:receiving"));
                            typePermissions.put("fms:report:receiving", p2);
                        }
                    }
                    // 权限- 报表 - 出货（配送加工）单汇总表
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("reportfms:report:deliveryDetail");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.fms_report_deliveryDetail));
                        p3.setCheck(permissions.get("fms:report:deliveryDetail"));
                        typePermissions.put("fms:report:deliveryDetail", p3);
                    }
                    // 权限 - 报表 - 销售出货（收货）明细*
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("reportfms:report:receivingDetail");
                        if (p4 != null) {
                            p4.setSequence(4);
                            p4.setMessage(context.getResources().getString(R.string.fms_report_receivingDetail));
                            p4.setCheck(permissions.get("fms:report:receivingDetail"));
                            typePermissions.put("fms:report:receivingDetail", p4);
                        }
                    }
                    // 权限- 报表 - 产品销售（配送加工）汇总表
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("reportfms:report:productSalesSum");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.fms_report_productSalesSum));
                        p5.setCheck(permissions.get("fms:report:productSalesSum"));
                        typePermissions.put("fms:report:productSalesSum", p5);
                    }
                    // 进销存报表
                    PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("reportfms:report:PsiReport");
                    if (p6 != null) {
                        p6.setSequence(6);
                        p6.setMessage(context.getResources().getString(R.string.report_purchaseAndSaleReport));
                        p6.setCheck(permissions.get("fms:report:PsiReport"));
                        typePermissions.put("fms:report:PsiReport", p6);
                    }
                    //权限 - 报表 - 云商品分析
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("reportfms:report:CloudProdAnalyze:store");
                    if (p7 != null) {
                        p7.setSequence(7);
                        p7.setMessage(context.getResources().getString(R.string.report_CloudProdAnalyze));
                        p7.setCheck(permissions.get("fms:report:CloudProdAnalyze:store"));
                        typePermissions.put("fms:report:CloudProdAnalyze:store", p7);
                    }

                    // Purchase-application flow is the reverse case and appears only for branch
                    // companies.
                    if (!ownerVO.isMainBranchFlag()) {
                    /*查看采购申请流程表*/
                        PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("reportfms:report:purchase:apply:flow:view");
                        if (p8 != null) {
                            p8.setSequence(8);
                            p8.setMessage(context.getResources().getString(R.string.purchase_requisition_flow));
                            p8.setCheck(permissions.get("fms:report:purchase:apply:flow:view"));
                            typePermissions.put("fms:report:purchase:apply:flow:view", p8);
                        }
                    }
                } else if (roleName.equals(context.getString(R.string.procurement_staffer))) {
                    // 权限 - 报表 - 采购流程流水表
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("reportfms:report:PurchaseFlow");
                        if (p1 != null) {
                            p1.setSequence(1);
                            p1.setMessage(context.getResources().getString(R.string.fms_report_PurchaseFlow));
                            p1.setCheck(permissions.get("fms:report:PurchaseFlow"));
                            typePermissions.put("fms:report:PurchaseFlow", p1);
                        }
                    }
                    // 权限- 报表 - 采购（供应商）汇总表*
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("reportfms:report:PurchasePaySum");
                        if (p2 != null) {
                            p2.setSequence(2);
                            p2.setMessage(context.getResources().getString(R.string.fms_report_PurchasePaySum));
                            p2.setCheck(permissions.get("fms:report:PurchasePaySum"));
                            typePermissions.put("fms:report:PurchasePaySum", p2);
                        }
                    }
                    //采购退货汇总表
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("reportfms:report:purchasereturn");
                        if (p4 != null) {
                            p4.setSequence(3);
                            p4.setMessage(context.getResources().getString(R.string.fms_report_purchasereturn));
                            p4.setCheck(permissions.get("fms:report:purchasereturn"));
                            typePermissions.put("fms:report:purchasereturn", p4);
                        }
                    }
                    //  权限 - 报表 - 供应商往来账目*
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("reportfms:report:supplierBill");
                        if (p5 != null) {
                            p5.setSequence(4);
                            p5.setMessage(context.getResources().getString(R.string.fms_report_supplierBill));
                            p5.setCheck(permissions.get("fms:report:supplierBill"));
                            typePermissions.put("fms:report:supplierBill", p5);
                        }
                    }
                    //  权限 - 报表 - 供应商采购明细表*
                    if (ownerVO.isMainBranchFlag()) {
                        PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("reportfms:report:VendorPurchaseDetailsList");
                        if (p6 != null) {
                            p6.setSequence(5);
                            p6.setMessage(context.getResources().getString(R.string.fms_report_VendorPurchaseDetailsList));
                            p6.setCheck(permissions.get("fms:report:VendorPurchaseDetailsList"));
                            typePermissions.put("fms:report:VendorPurchaseDetailsList", p6);
                        }
                    }
                    //权限- 报表 - 云商品分析
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("reportfms:report:CloudProdAnalyze:purchase");
                    if (p7 != null) {
                        p7.setSequence(6);
                        p7.setMessage(context.getResources().getString(R.string.report_CloudProdAnalyze));
                        p7.setCheck(permissions.get("fms:report:CloudProdAnalyze:purchase"));
                        typePermissions.put("fms:report:CloudProdAnalyze:purchase", p7);
                    }


                    if (!ownerVO.isMainBranchFlag()) {
                    /*查看采购申请流程表*/
                        PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("reportfms:report:purchase:apply:flow:view");
                        if (p8 != null) {
                            p8.setSequence(7);
                            p8.setMessage(context.getResources().getString(R.string.purchase_requisition_flow));
                            p8.setCheck(permissions.get("fms:report:purchase:apply:flow:view"));
                            typePermissions.put("fms:report:purchase:apply:flow:view", p8);
                        }
                    }
                }
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("report", permissionTypeEntity);
            }
        }

        // Branch group for finance, senior business, warehouse or procurement, only when the
        // company is the main branch and its value-added service has the branch flag. The plain
        // business role never gets this group.
        if ((roleName.equals(context.getString(R.string.finance_staffer))
                || roleName.equals(context.getString(R.string.supper_businesser))
                || roleName.equals(context.getString(R.string.warehouse_staffer))
                || roleName.equals(context.getString(R.string.procurement_staffer)))
                && ownerVO.isMainBranchFlag() && ownerVO.getValueAddedServiceVO().isBranchFlag()) {
            // 只要有一个分店开放了对应权限，总店就显示对应的分店权限项
            boolean canCreateBranchOrder = false, canUpdateBranchOrder = false, canUpdateBranchProd = false,
                    canUpdateBranchClient = false, canCancelBranchOrder = false;
            // With a null or empty branch list every flag stays false and only the ungated rows
            // remain. For example, two branches where only the second allows branch order creation
            // set canCreateBranchOrder and nothing else.
            List<BranchCacheVO> branchCacheVOS = ownerVO.getBranchCacheVOList();
            if (branchCacheVOS != null && branchCacheVOS.size() != 0) {
                // Each branch's nested permission objects are dereferenced with no null checks, so
                // every cached branch must carry all of them.
                for (BranchCacheVO branchCacheVO : branchCacheVOS) {
                    // The client update/delete setting gates the edit-branch-customer rows for
                    // finance and senior business.
                    if (branchCacheVO.getBranchPermissionVO().getBranchClientPermissionVO().getMainClientOwnBranchUpdateDel()) {
                        canUpdateBranchClient = true;
                    }
                    // A single order setting gates both the edit and the delete rows for branch
                    // documents.
                    if (branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainOrderBranchUpdateDel()) {
                        canUpdateBranchOrder = true;
                    }
                    if (branchCacheVO.getBranchPermissionVO().getBranchProdPermissionVO().getMainProdOwnBranchUpdateDel()) {
                        canUpdateBranchProd = true;
                    }
                    // Gates branch order creation for the senior business role, and branch pay and
                    // expense creation for finance.
                    if (branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainOrderBranchCreate()) {
                        canCreateBranchOrder = true;
                    }
                    // Used only by the senior business role's cancel row, together with the
                    // approval-module check.
                    if (branchCacheVO.getBranchPermissionVO().getBranchOrderPermissionVO().getMainCancelBranchOrderFlag()) {
                        canCancelBranchOrder = true;
                    }
                }
            }

            // Group sequence 12. It is built after the branch scan so the gate flags are already
            // settled.
            PermissionTypeEntity permissionTypeEntity = PermissionTypeEntity.build().setSequence(12).setKey("branch").setName(context.getResources().getString(R.string.branch_permission));
            if (permissionTypeEntity != null) {
                Map<String, PermissionEntity> typePermissions = new HashMap<>();
                // Finance: view customers 1, edit customers 2, view documents 4, edit 5, delete 6,
                // account view 8, and pay and expense creation 9 and 10. The gaps at 3 and 7 stay
                // even when every gate is open.
                if (roleName.equals(context.getString(R.string.finance_staffer))) {
                    // 权限 - 查看分店客户
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("branchcrm:customer:view:branch");
                    if (p1 != null) {
                        p1.setMessage(context.getResources().getString(R.string.view_branch_customers));
                        p1.setSequence(1);
                        p1.setCheck(permissions.get("crm:customer:view:branch"));
                        typePermissions.put("crm:customer:view:branch", p1);
                    }
                    // 权限 - 编辑分店客户
                    if (canUpdateBranchClient) {
                        PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("branchcrm:customer:update:branch");
                        if (p2 != null) {
                            p2.setSequence(2);
                            p2.setMessage(context.getResources().getString(R.string.edit_branch_customer));
                            p2.setCheck(permissions.get("crm:customer:update:branch"));
                            typePermissions.put("crm:customer:update:branch", p2);
                        }
                    }
                    // 权限- 订单- 查看分店单据
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:view:branch");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.view_branch_receipts));
                        p4.setCheck(permissions.get("biz:order:view:branch"));
                        typePermissions.put("biz:order:view:branch", p4);
                    }
                    // 权限- 订单- 编辑分店单据
                    if (canUpdateBranchOrder) {
                        PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:update:branch");
                        if (p5 != null) {
                            p5.setSequence(5);
                            p5.setMessage(context.getResources().getString(R.string.edit_branch_receipt));
                            p5.setCheck(permissions.get("biz:order:update:branch"));
                            typePermissions.put("biz:order:update:branch", p5);
                        }
                    }
                    // 权限- 订单- 删除分店单据
                    if (canUpdateBranchOrder) {
                        PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:delete:branch");
                        if (p6 != null) {
                            p6.setSequence(6);
                            p6.setMessage(context.getResources().getString(R.string.delete_branch_receipt));
                            p6.setCheck(permissions.get("biz:order:delete:branch"));
                            typePermissions.put("biz:order:delete:branch", p6);
                        }
                    }
                    // 权限- 分店- 查看分店金额账户
                    PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("branchbranch:payaccount:view");
                    if (p7 != null) {
                        p7.setSequence(8);
                        p7.setMessage(context.getResources().getString(R.string.view_branch_account));
                        p7.setCheck(permissions.get("branch:payaccount:view"));
                        typePermissions.put("branch:payaccount:view", p7);
                    }
                    // 权限- 分店- 新增分店收付款单
                    if (canCreateBranchOrder) {
                        PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("branchbranch:order:pay:create");
                        if (p8 != null) {
                            p8.setSequence(9);
                            p8.setMessage(context.getResources().getString(R.string.new_branch_store_receipt_bill));
                            p8.setCheck(permissions.get("branch:order:pay:create"));
                            typePermissions.put("branch:order:pay:create", p8);
                        }
                    }
                    // 权限- 分店- 新增分店费用单
                    if (canCreateBranchOrder) {
                        PermissionEntity p9 = PermissionManager.getInstance().getPermissions().get("branchbranch:expensepay:create");
                        if (p9 != null) {
                            p9.setSequence(10);
                            p9.setMessage(context.getResources().getString(R.string.new_branch_expense_receipt));
                            p9.setCheck(permissions.get("branch:expensepay:create"));
                            typePermissions.put("branch:expensepay:create", p9);
                        }
                    }
                } else if (roleName.equals(context.getString(R.string.supper_businesser))) {
                    // 权限 - 查看分店客户
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("branchcrm:customer:view:branch");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.view_branch_customers));
                        p1.setCheck(permissions.get("crm:customer:view:branch"));
                        typePermissions.put("crm:customer:view:branch", p1);
                    }
                    // 权限- 客户- 编辑分店客户*
                    if (canUpdateBranchClient) {
                        PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("branchcrm:customer:update:branch");
                        if (p2 != null) {
                            p2.setSequence(2);
                            p2.setMessage(context.getResources().getString(R.string.edit_branch_customer));
                            p2.setCheck(permissions.get("crm:customer:update:branch"));
                            typePermissions.put("crm:customer:update:branch", p2);
                        }
                    }
                    //权限- 订单- 新建分店订单
                    if (canCreateBranchOrder) {
                        PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:create:branch");
                        if (p4 != null) {
                            p4.setSequence(4);
                            p4.setMessage(context.getResources().getString(R.string.new_branch_receipt));
                            p4.setCheck(permissions.get("biz:order:create:branch"));
                            typePermissions.put("biz:order:create:branch", p4);
                        }
                    }
                    // 权限- 订单- 查看分店单据
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:view:branch");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.view_branch_receipts));
                        p5.setCheck(permissions.get("biz:order:view:branch"));
                        typePermissions.put("biz:order:view:branch", p5);
                    }
                    // 权限- 订单- 编辑分店单据*
                    if (canUpdateBranchOrder) {
                        PermissionEntity p6 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:update:branch");
                        if (p6 != null) {
                            p6.setSequence(6);
                            p6.setMessage(context.getResources().getString(R.string.edit_branch_receipt));
                            p6.setCheck(permissions.get("biz:order:update:branch"));
                            typePermissions.put("biz:order:update:branch", p6);
                        }
                    }

                    // 权限- 订单- 删除分店单据*
                    if (canUpdateBranchOrder) {
                        PermissionEntity p7 = PermissionManager.getInstance().getPermissions().get("branchbiz:order:delete:branch");
                        if (p7 != null) {
                            p7.setSequence(7);
                            p7.setMessage(context.getResources().getString(R.string.delete_branch_receipt));
                            p7.setCheck(permissions.get("biz:order:delete:branch"));
                            typePermissions.put("biz:order:delete:branch", p7);
                        }
                    }

                    // 权限- 商品- 查看分店商品
                    PermissionEntity p8 = PermissionManager.getInstance().getPermissions().get("branchprod:view:branch");
                    if (p8 != null) {
                        p8.setSequence(9);
                        p8.setMessage(context.getResources().getString(R.string.view_branch_products));
                        p8.setCheck(permissions.get("prod:view:branch"));
                        typePermissions.put("prod:view:branch", p8);
                    }
                    // 权限- 商品- 编辑分店商品*
                    if (canUpdateBranchProd) {
                        PermissionEntity p10 = PermissionManager.getInstance().getPermissions().get("branchprod:update:branch");
                        if (p10 != null) {
                            p10.setSequence(10);
                            p10.setMessage(context.getResources().getString(R.string.edit_branch_products));
                            p10.setCheck(permissions.get("prod:update:branch"));
                            typePermissions.put("prod:update:branch", p10);
                        }
                    }
                    //权限- 订单- 作废分店订单
                    if (canCancelBranchOrder) {
                        // Needs both a branch that allows cancellation and the approval module
                        // reported by UserPermissionManager, whose first use here initializes it
                        // through getFactory.
                        if (PermissionManager.getFactory(UserPermissionManager.class).viewApprovalModule()) {
                            PermissionEntity p11 = PermissionManager.getInstance().getPermissions().get("branchbiz:sales:cancel:branch");
                            if (p11 != null) {
                                p11.setSequence(12);
                                p11.setMessage(context.getResources().getString(R.string.invalid_branch_order));
                                p11.setCheck(permissions.get("biz:sales:cancel:branch"));
                                typePermissions.put("biz:sales:cancel:branch", p11);
                            }
                        }
                    }
                } else if (roleName.equals(context.getString(R.string.warehouse_staffer))) {
                    //权限- 采购- 查看所有采购申请
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("branchpurchase:apply:view");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.view_purchase_requisition));
                        p1.setCheck(permissions.get("purchase:apply:view"));
                        typePermissions.put("purchase:apply:view", p1);
                    }
                    //权限- 采购- 编辑所有采购申请
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("branchpurchase:apply:update");
                    if (p2 != null) {
                        p2.setSequence(2);
                        p2.setMessage(context.getResources().getString(R.string.edit_purchase_requisition));
                        p2.setCheck(permissions.get("purchase:apply:update"));
                        typePermissions.put("purchase:apply:update", p2);
                    }
                    //权限- 报表- 分店申请流程流水表
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("branchfms:report:flow:branch:view");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.branch_application_flow_table));
                        p3.setCheck(permissions.get("fms:report:flow:branch:view"));
                        typePermissions.put("fms:report:flow:branch:view", p3);
                    }

                    //权限- 报表- 配送管理（分店）
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("branchreport:delivery:branch:view");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.branch_delivery_reminder));
                        p4.setCheck(permissions.get("report:delivery:branch:view"));
                        typePermissions.put("report:delivery:branch:view", p4);
                    }

                    //权限- 分店- 查看分店总仓库
                    PermissionEntity p5 = PermissionManager.getInstance().getPermissions().get("branchbranch:warehouse:view");
                    if (p5 != null) {
                        p5.setSequence(5);
                        p5.setMessage(context.getResources().getString(R.string.view_branch_warehouse));
                        p5.setCheck(permissions.get("branch:warehouse:view"));
                        typePermissions.put("branch:warehouse:view", p5);
                    }
                } else if (roleName.equals(context.getString(R.string.procurement_staffer))) {
                    // 权限 - 商品 - 查看所有分店商品
                    PermissionEntity p1 = PermissionManager.getInstance().getPermissions().get("branchprod:view:branch");
                    if (p1 != null) {
                        p1.setSequence(1);
                        p1.setMessage(context.getResources().getString(R.string.view_branch_products));
                        p1.setCheck(permissions.get("prod:view:branch"));
                        typePermissions.put("prod:view:branch", p1);
                    }
                    // 查看所有采购申请
                    PermissionEntity p2 = PermissionManager.getInstance().getPermissions().get("branchpurchase:apply:view");
                    if (p2 != null) {
                        p2.setSequence(2);
                        p2.setMessage(context.getResources().getString(R.string.view_purchase_requisition));
                        p2.setCheck(permissions.get("purchase:apply:view"));
                        typePermissions.put("purchase:apply:view", p2);
                    }
                    // 编辑所有采购申请
                    PermissionEntity p3 = PermissionManager.getInstance().getPermissions().get("branchpurchase:apply:update");
                    if (p3 != null) {
                        p3.setSequence(3);
                        p3.setMessage(context.getResources().getString(R.string.edit_purchase_requisition));
                        p3.setCheck(permissions.get("purchase:apply:update"));
                        typePermissions.put("purchase:apply:update", p3);
                    }
                    // 权限- 报表- 分店申请流程流水表
                    PermissionEntity p4 = PermissionManager.getInstance().getPermissions().get("branchfms:report:flow:branch:view");
                    if (p4 != null) {
                        p4.setSequence(4);
                        p4.setMessage(context.getResources().getString(R.string.branch_application_flow_table));
                        p4.setCheck(permissions.get("fms:report:flow:branch:view"));
                        typePermissions.put("fms:report:flow:branch:view", p4);
                    }
                }
                // Stored under "branch" for any of the four roles once the outer test passes, even
                // if every gated row was left out.
                permissionTypeEntity.setPermissions(typePermissions);
                map.put("branch", permissionTypeEntity);
            }
        }
        // Groups that do not apply to the role are absent rather than empty. Groups that apply are
        // present even when none of their catalog entries were found.
        return map;
    }
}
