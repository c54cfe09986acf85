/*
 * Base fragment that keeps DataSortModel rows built by a subclass, rebuilds and sorts them on
 * every resume, and carries the list and role name through SavedStateFragment's argument-backed
 * state. Every reload path, whether onResume, refreshIfAdded, a locale event or restored state,
 * ends in reloadData, which calls buildDataList and then sorts dataList by its natural order.
 * roleName is read from stored preferences only after the base class has restored or first-loaded
 * the state.
 */
package com.dorbelia.mobile.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dorbelia.mobile.bean.comm.DataSortModel;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.dorbelia.mzcommon.cache.UserDataCache;
import com.zalvania.base.bus.EventObject;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RoleDataFragment extends SavedStateFragment {

    private final Object lock = new Object();

    protected String roleName;

    /**
     * Built with mainCallback, so messages reach handleMainMessage, which returns false unless
     * overridden.
     */
    private Handler handler;

    /**
     * Must be non-empty before onCreate for event bus registration to happen; onDestroy repeats
     * the check to unregister.
     */
    protected String eventKey = null;

    protected List<DataSortModel> dataList = new ArrayList<DataSortModel>();


    private Handler.Callback mainCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return handleMainMessage(msg);
        }
    };

    private Handler.Callback secondaryCallback = new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            return handleSecondaryMessage(msg);
        }
    };

    /**
     * If the fragment is added, refresh it immediately.
     */
    public void refreshIfAdded() {
        if (isAdded()) {
            loadDataByRole(roleName);
        }
    }

    @Override
    protected void onRestoreState(Bundle savedInstanceState) {
        super.onRestoreState(savedInstanceState);
        // The saved role goes to reloadData but is not written to the roleName field.
        String roleName = savedInstanceState.getString("roleName");
        List<DataSortModel> businessModelList = (List<DataSortModel>) savedInstanceState.getSerializable("businessModelList");
        // A missing or empty saved list keeps the current dataList; the rebuild runs either way.
        if (businessModelList != null && !businessModelList.isEmpty()) {
            this.dataList.clear();
            this.dataList.addAll(businessModelList);
        }

        reloadData(roleName);

        LogUtils.logTaggedEvent("ch_business", "---onRestoreState textItems size == " + dataList.size());
    }

    @Override
    protected void onSaveState(Bundle outState) {
        super.onSaveState(outState);
        LogUtils.logTaggedEvent("ch_business", "---onSaveState textItems size == " + dataList.size());
        outState.putString("roleName", roleName);
        // The cast holds while dataList is still the ArrayList it started as.
        outState.putSerializable("businessModelList", (Serializable) dataList);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super.onActivityCreated, so an onRestoreState triggered there still sees the
        // old roleName.
        roleName = PrefUtils.getStoredString(getActivity(), "roleName");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        handler = new Handler(mainCallback);

        if (!TextUtils.isEmpty(eventKey)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(eventKey)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        loadDataByRole(roleName);
    }

    /**
     * Reloads the data when the locale changes.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void refreshMainActivityByLocale(EventObject event) {
        if (event != null && "EVENT_REFRESH_BY_LOCALE".equals(event.getEventCode())) {
            loadDataByRole(roleName);
        }
    }

    /**
     * Rebuilds the data list and sorts it.
     */
    protected void reloadData(String role) {
        // Collections.sort needs DataSortModel to be comparable and keeps equal rows in build
        // order.
        buildDataList();

        // Data sorting.
        Collections.sort(dataList);
    }

    /**
     * Get owner data.
     */
    protected OwnerVO getOwner() {
        // Falls back to the user data cache only when PrintDataManager has no owner and the
        // fragment is attached; the result may still be null.
        OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
        if (ownerVO == null && getActivity() != null) {
            ownerVO = UserDataCache.getInstance().getObject(MZDataCacheType.sp_ownerInfo, OwnerVO.class);
        }
        return ownerVO;
    }

    /**
     * Fills the data list; it is sorted afterwards.
     */
    protected abstract void buildDataList();

    protected boolean handleSecondaryMessage(Message msg) {
        return false;
    }

    protected boolean handleMainMessage(Message msg) {
        return false;
    }

    /**
     * Load the data by role, refresh the list.
     */
    public void loadDataByRole(String role) {
        reloadData(role);
    }
}
