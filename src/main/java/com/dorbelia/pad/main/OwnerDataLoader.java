/*
 * Loads owner-related data through presenters and controllers and stores the results in the shared
 * data cache, the print data manager and preferences. Client classifications are cached by client
 * type. Pay ways from the first page are attached to the current owner and cached. The user token
 * yields an owner whose company name and first address are saved. Each load method creates its own
 * presenter or controller and gets results through callbacks, so nothing is written until those
 * callbacks fire; the single instance holds no state of its own.
 */
package com.dorbelia.pad.main;

import android.app.Activity;
import android.text.TextUtils;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.presenter.ClientKindsPresenter;
import com.dorbelia.pad.client.presenter.OwnerTokenLoader;
import com.dorbelia.pad.controller.payway.PayWayQueryController;
import com.dorbelia.pad.module.common.cost.bean.PayWayVOCheckable;
import com.mob.MobSDK;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.UserTokenVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.widget.utils.AppUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

public class OwnerDataLoader {
    /**
     * Receives a load result; the value may be null when the token load fails or the token carries
     * no owner.
     */
    public interface OwnerCallback<T> {
        void onResult(T vo);
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static OwnerDataLoader instance;

    public static OwnerDataLoader getInstance() {
        if (instance == null) {
            instance = new OwnerDataLoader();
        }

        return instance;
    }

    /**
     * Results for client types other than "customer" or "vendor" are loaded but discarded, since
     * neither cache key is chosen for them.
     */
    public void loadClientClassify(final Activity activity, final String clientType) {
        ClientKindsPresenter clientKindsPresenter = new ClientKindsPresenter(activity, new ClientKindsPresenter.ClientKindsView() {
            @Override
            public void onClassifySaved(List<ClientClassifyVO> kindsList) {
            }

            @Override
            public void onClassifiesLoaded(List<ClientClassifyVO> list) {
                if ("customer".equals(clientType)) {
                    HighRefreshDataCache.getInstance().setValue(MZDataCacheType.customer_classify, GsonUtils.toJson2(list));
                } else if ("vendor".equals(clientType)) {
                    HighRefreshDataCache.getInstance().setValue(MZDataCacheType.vendor_classify, GsonUtils.toJson2(list));
                }
            }

            @Override
            public void onClassifyMissingId(int classifyId) {

            }
        }, "ClientKindsController");

        clientKindsPresenter.setData(clientType, null);

        clientKindsPresenter.reloadClassifies();
    }

    public void loadPayWays(final Activity activity) {
        PayWayQueryController controller = PayWayQueryController.create(activity);
        // Only page 0 is requested, so pay ways beyond the first page are not saved, and
        // totalCount is ignored.
        controller.loadPayWayPage(0, new PayWayQueryController.PayWayListCallback() {
            @Override
            public void onPayWaysLoaded(List<PayWayVOCheckable> list, int totalCount) {
                // A null or empty page leaves the owner's existing pay way list and the cache
                // untouched.
                if (list == null || list.isEmpty()) {
                    return;
                }

                savePayWayList(activity, list);
            }
        });
    }

    /**
     * Does nothing without a current owner, so neither the saved owner nor the cache is updated.
     */
    private void savePayWayList(Activity activity, List<PayWayVOCheckable> list) {
        OwnerVO ownerInfo = OwnerVO.getOwnerVO();
        if (ownerInfo == null) {
            return;
        }

        List<PayWayVO> payWayList = new ArrayList<>();

        // Copies each checkable item into a list typed as PayWayVO for setPayWayList, while the
        // cache below keeps the original checkable list.
        for (PayWayVOCheckable payWayVO : list) {
            payWayList.add(payWayVO);
        }

        ownerInfo.setPayWayList(payWayList);

        // Persists the owner after its pay way list is replaced, so the saved copy includes the
        // new list.
        PrintDataManager.getInstance().saveOwnerInfo(activity, ownerInfo);

        HighRefreshDataCache.getInstance().setValue(MZDataCacheType.payWayList, list);
    }

    public void fetchUserToken(final Activity activity, final OwnerCallback<OwnerVO> callback) {
        OwnerTokenLoader tokenLoader = OwnerTokenLoader.create(activity);
        tokenLoader.loadUserToken(new OwnerTokenLoader.OwnerTokenCallback() {
            @Override
            public void onTokenLoaded(UserTokenVO tokenVO) {
                saveUserToken(activity, tokenVO, callback);
            }

            @Override
            public void onTokenFailed() {
                // Failure is reported as a null owner, the same value a token without an owner
                // produces.
                if (callback != null) {
                    callback.onResult(null);
                }
            }
        });
    }

    private void saveUserToken(Activity activity,
                               UserTokenVO tokenVO,
                               OwnerCallback<OwnerVO> callback) {
        PrefUtils.putString(activity.getApplicationContext(), tokenVO.getUserDetailName(), "userDetailName");

        OwnerVO ownerVO = tokenVO.getOwnerVO();

        // The caller gets the owner before anything below is saved, and is called even when the
        // owner is null.
        if (callback != null) {
            callback.onResult(ownerVO);
        }

        if (ownerVO == null) {
            return;
        }

        PrintDataManager.getInstance().saveOwnerInfo(activity, ownerVO);
        // Each missing piece ends the method early: without enterprise info the company name and
        // address are skipped, and without addresses only the company name is saved.
        if (ownerVO.getEnterpriseInfoVO() == null) {
            return;
        }

        PrefUtils.putString(activity.getApplicationContext(), ownerVO.getEnterpriseInfoVO().getName(), "SP_USER_COMPANY_NAME");
        if (ownerVO.getEnterpriseInfoVO().getAddressVOs() == null
                || ownerVO.getEnterpriseInfoVO().getAddressVOs().isEmpty()) {
            return;
        }

        // Only the first address is used. Example: province P, city C and an empty district give
        // "P-C-" followed by the default district string.
        AddressVO address = ownerVO.getEnterpriseInfoVO().getAddressVOs().get(0);
        String defaultAddress = address.getProvince() + "-" + address.getCity();
        if (!TextUtils.isEmpty(address.getDistrict())) {
            defaultAddress += "-" + address.getDistrict();
        } else {
            defaultAddress += "-" + activity.getString(R.string.string_address_default_district);
        }

        // When the version code is below 52, the newly built address always overwrites the
        // per-user key.
        if (AppUtils.getVersionCode(MobSDK.getContext()) >= 52) {
            // Carry an address saved under the shared key over to the per-user key
            String inDefaultAddress = PrefUtils.getStoredString(MobSDK.getContext(), tokenVO.getUserId() + "savedDefaultAddress");
            String outDefaultAddress = PrefUtils.getStoredString(MobSDK.getContext(), "savedDefaultAddress");
            // The shared value is copied only when the per-user key is empty. Otherwise, including
            // when both keys are empty, the built address replaces the per-user value.
            if (TextUtils.isEmpty(inDefaultAddress) && !TextUtils.isEmpty(outDefaultAddress)) {
                PrefUtils.putString(MobSDK.getContext(), outDefaultAddress, tokenVO.getUserId() + "savedDefaultAddress");
            } else {
                PrefUtils.putString(MobSDK.getContext(), defaultAddress, tokenVO.getUserId() + "savedDefaultAddress");
            }
        } else {
            PrefUtils.putString(MobSDK.getContext(), defaultAddress, tokenVO.getUserId() + "savedDefaultAddress");
        }
    }
}
