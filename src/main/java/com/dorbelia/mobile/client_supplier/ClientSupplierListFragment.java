package com.dorbelia.mobile.client_supplier;

import android.os.Bundle;
import android.view.View;

import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierVO;
import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierViewBinding;
import com.dorbelia.mobile.client_supplier.fragment.ClientSupplierFragment;

import java.util.List;

/**
 * One page of the client/supplier list: hosts a ClientSupplierListPage built from its arguments
 * ("pos", "requestType", "queryType") and shares the selected ids and the screen's listeners.
 */
public class ClientSupplierListFragment extends ClientSupplierFragment {

    private ClientSupplierListPage page;
    private List<Long> selectedIds;
    private BaseClientSupplierViewBinding listener;

    public static ClientSupplierListFragment newInstance(int position, String queryType, List<Long> selectedIds,
                                                         int requestType, BaseClientSupplierVO clientSupplierVO,
                                                         BaseClientSupplierViewBinding listener) {
        ClientSupplierListFragment fragment = new ClientSupplierListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        bundle.putInt("requestType", requestType);
        bundle.putString("queryType", queryType);
        fragment.setArguments(bundle);
        fragment.selectedIds = selectedIds;
        fragment.listener = listener;
        fragment.setClientSupplierVO(clientSupplierVO);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        page = new ClientSupplierListPage(getActivity());
        page.readArguments(getArguments());
        page.setSelectedIds(selectedIds);
        page.setItemListener(listener);
        page.setSubPageListener(listener);
        queryType = getArguments() == null ? null : getArguments().getString("queryType");
        // The page's requests carry queryType as their tag; BaseHttpFragment hands on only answers tagged eventTag.
        eventTag = queryType;
        setPageView(page);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onContentViewCreated(View rootView) {
        page.loadData();
    }

    @Override
    public void setCallback(ClientSupplierCallback callback) {
        if (page != null) {
            page.setSubPageListener(callback);
        }
    }

    public int getRequestType() {
        return page != null ? page.getRequestType() : getArguments().getInt("requestType");
    }

    public void reloadIfStale() {
        if (page != null) {
            page.reloadIfCallbackChanged();
        }
    }

    /** Shows the row checkboxes while staff are picked for the selected clients. */
    public void setLoadingEnabled(boolean enabled) {
        if (enabled) {
            page.showLoading();
        } else {
            page.hideLoading();
        }
    }

    public void refreshData() {
        if (page != null) {
            page.onCallbackRefresh();
        }
    }

    /** Select-all of the shown page. */
    public void onVisibilityChanged(boolean checked) {
        if (checked) {
            page.appendSelectedIds();
        } else {
            page.clearSelectedIds();
        }
    }

    /** Back from a launched screen: the list and its totals are reloaded. */
    public void releaseResources() {
        page.resetLoadState();
        page.loadStatistics();
    }
}
