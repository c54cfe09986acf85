/*
 * Keeps the logged-in user's token in memory and backs it with the sp_userInfo entry of
 * UserDataCache. getUserToken loads and parses that entry on first use, and saveUserToken updates
 * memory and storage together. The branch checks used by the data caches read their flags from
 * this token.
 */
package com.dorbelia.mzcommon.cache;

import android.content.Context;
import android.text.TextUtils;

import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.widget.utils.GsonUtils;

public class UserTokenCache {
    private static UserTokenCache instance;

    private UserTokenVO userToken;

    private Context context;

    public static UserTokenCache getInstance() {
        if (instance == null) {
            synchronized (UserTokenCache.class) {
                if (instance == null) {
                    instance = new UserTokenCache();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps only the first non-null context and stores its application context; later calls leave
     * it unchanged, whereas setContext replaces it with whatever it is given.
     */
    private void bindAppContext(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * When nothing is stored, a new empty UserTokenVO is returned on every call and is not kept,
     * so changes made to it are lost; a token found in storage is parsed once and reused.
     */
    public UserTokenVO getUserToken() {
        if (userToken == null) {
            String json = UserDataCache.getInstance().getRawValue(MZDataCacheType.sp_userInfo);
            if (TextUtils.isEmpty(json)) {
                // 未缓存时返回空对象，不保存
                return new UserTokenVO();
            }
            userToken = GsonUtils.fromJson2(json, UserTokenVO.class);
        }
        return userToken;
    }

    public boolean isMainBranch() {
        return getUserToken().getOwnerVO().isMainBranchFlag();
    }

    /**
     * False when the token has no owner, as with the empty token returned before any save.
     */
    public boolean isBranchService() {
        if (getUserToken().getOwnerVO() != null) {
            return getUserToken().getOwnerVO().getValueAddedServiceVO().isBranchFlag();
        } else {
            return false;
        }
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * The in-memory token is replaced first, then written to storage as JSON under sp_userInfo, so
     * later reads in this process skip parsing.
     */
    public void saveUserToken(Context context, UserTokenVO userToken) {
        this.userToken = userToken;
        bindAppContext(context);
        String json = GsonUtils.toJsonType(userToken, UserTokenVO.class);
        UserDataCache.getInstance().setValue(MZDataCacheType.sp_userInfo, json);
    }

    public void clearContext() {
        context = null;
    }
}
