/*
 * Fragment that hosts a BaseClientSupplierPageViewBinding, passes search, filter and reset calls
 * on to it, and serves as its ClientPageHost. onCreate makes a default binding if none was set,
 * then gives it the host, HTTP manager and query type. onCreateView inflates the binding's layout
 * and binds its views with Butter Knife. HTTP results from BaseHttpFragment go to onDataLoaded,
 * and errors end the list's refresh state. The binding, clientSupplierVO and queryType have to be
 * set before onCreate for them to reach the binding.
 */
package com.dorbelia.mobile.client_supplier.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.dorbelia.mobile.client_supplier.base.BaseClientSupplierVO;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.widget.utils.GsonUtils;

import java.util.List;

public class ClientSupplierFragment extends BaseHttpFragment implements ClientPageHost {



    private BaseClientSupplierPageViewBinding pageView;

    private BaseClientSupplierVO clientSupplierVO;

    protected String queryType;


    /**
     * Ignored while no binding exists, unlike search, onReset, onFilterChanged, onPageReset and
     * setSortList2, which need one.
     */
    public void onValueChanged(String valueTo, String valueFrom) {
        if (pageView == null) {
            return;
        }

        pageView.onValueChanged(valueTo, valueFrom);
    }

    public void search(String keyword, OrderSearchVO searchVO) {
        pageView.search(keyword, searchVO);
    }

    public void onSearchChanged(String keyword, OrderSearchVO searchVO) {
        if (pageView != null) {
            pageView.onSearchChanged(keyword, searchVO);
        }
    }

    public void onReset() {
        pageView.onReset();
    }

    public void onFilterChanged(String keyword, OrderSearchVO searchVO) {
        pageView.onFilterChanged(keyword, searchVO);
    }

    public void onPageReset() {
        pageView.onPageReset();
    }


    public void setSortList2(List<QuerySortVO> sortList2) {
        pageView.setSortList2(sortList2);
    }

    public void onViewUpdate() {
        if (pageView == null) {
            return;
        }

        pageView.onViewUpdate();
    }

    public BaseClientSupplierVO getClientSupplierVO() {
        return clientSupplierVO;
    }

    public void setClientSupplierVO(BaseClientSupplierVO clientSupplierVO) {
        this.clientSupplierVO = clientSupplierVO;
    }

    public void setCallback(ClientSupplierCallback callback) {

    }

    public interface ClientSupplierCallback {
        void onAction();
    }


    /**
     * Only stores the values. No request is sent, unlike search, which also resets to page 0 and
     * refreshes.
     */
    public void setSearchData(String keyword, OrderSearchVO searchVO) {
        if (pageView != null) {
            pageView.setKeyword(keyword);
            pageView.setSearchVO(searchVO);
        }
    }



    /**
     * Takes effect only before onCreate; after that the new binding is not given the host or HTTP
     * manager.
     */
    public void setPageView(BaseClientSupplierPageViewBinding pageView) {
        this.pageView = pageView;
    }


    @Override
    protected boolean isMyEvent(String eventCode) {
        // An event belongs to this fragment when its code contains the binding's requestCode.
        return pageView.matchesEventCode(eventCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (pageView == null) {
            pageView = new BaseClientSupplierPageViewBinding(getActivity());
        }
        // These setters run even on a binding passed in through setPageView, so the fragment's own
        // values replace any it already had.
        pageView.setClientSupplierVO(clientSupplierVO);
        pageView.setHost(this);
        pageView.setGson(GsonUtils.getGson());
        pageView.setHttpRequester(httpManager);
        pageView.setQueryType(queryType);
        useRawResult = true;

    }

    @Override
    public void onEmptyData() {
        super.onEmptyData();
    }

    @Override
    protected void onPackingError(MZResponsePacking error) {
        super.onPackingError(error);
        // Unlike onHttpError, this does not check which request the error belongs to before ending
        // the refresh.
        pageView.stopRefreshing();
    }

    @Override
    protected void onHttpError(HttpErrorEvent error) {
        super.onHttpError(error);
        // Errors from other requests leave this list alone.
        if (!isMyEvent(error.getEventCode())) {
            return;
        }
        // An error whose message is "http_limit" leaves the list state as it is.
        if (error.getException() != null && "http_limit".equals(error.getException().getMessage())) {
            return;
        }
        pageView.stopRefreshing();
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        // Replies without a request body are handled the same way, with a null body.
        pageView.onDataLoaded(result, null);
    }

    @Override
    protected void onResultWithBody(HttpResult result, RequestBody body) {
        pageView.onDataLoaded(result, body);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = pageView.createContentView();
        // Fills the binding's annotated view fields from the inflated root.
        ButterKnife.bind(pageView, view);
        onContentViewCreated(view);
        return view;
    }

    /**
     * Empty hook that runs once the binding's views are bound and before the view is returned.
     */
    public void onContentViewCreated(View rootView) {

    }


}
