/*
 * Shows a paged, pull-to-refresh product list on top of a base recycler-list fragment, fetching
 * "/prod/pageList" or "/prod/traditionalList" according to a check made in onCreate. Before each
 * request onBeforeRequest copies the shared view model's query into pageParams and rebuilds the
 * traditional query's barcode fields. isMyEvent records the responding path in lastEventCode, and
 * onResultSuccess branches on it. Adapter actions arrive at onActionClick and lead to photo
 * viewing, availability toggling, deletion behind a usage check and a permission check, or item
 * checking in code-print, single-check or plain-select mode. Drag-reordered sequences kept by the
 * paging helper are saved through the repository service, and onRefreshStarted offers to save them
 * before refreshing.
 */
package com.dorbelia.biz.product.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.ProductListAdapter;
import com.dorbelia.biz.product.util2.ProductTemplateUtil;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListQueryVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListVO;
import com.dorbelia.biz.product.edit.ProdListViewModel;
import com.dorbelia.biz.product.service.IProdRepositoryService;
import com.dorbelia.biz.product.service.IProdTraditionalUtilService;
import com.dorbelia.biz.product.util.ProductPagingHelper;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseNormalRefreshRecycleListFragment;
import com.zalvania.base.http.HttpCallback2;
import com.zalvania.base.http.HttpRequestManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.PageParams;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.service.IProdTraditionalHelperMgrService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 列表界面
 */
public class ProductListFragment extends BaseNormalRefreshRecycleListFragment<ProdListVO> implements ProductListAdapter.ActionListener {

    /**
     * Obtained from the activity in onCreate, so it is shared with the host and any sibling
     * fragment; it also holds the same dataList reference as the adapter.
     */
    ProdListViewModel viewModel;
    /**
     * Created and attached in onCreate and released in onDestroy; every status, usage and delete
     * request goes through it.
     */
    HttpRequestManager httpClient;

    /**
     * Created in onViewReady; isCacheAvailable, saveProductSequence and onResultSuccess use it
     * without a null check, so they depend on the view having been built.
     */
    private ProductPagingHelper listHelper;
    /**
     * Filled from the "selectId" argument only in single-check mode; handleListResult checks the
     * loaded item whose id equals it, and the default 0 matches only an item with id 0.
     */
    private long selectedId;

    /**
     * Check mode is the adapter's checked-highlight flag, which setSingleCheckable sets.
     */
    public boolean isCheckMode() {
        return ((ProductListAdapter) adapter).isCheckedHighlight();
    }

    /**
     * Implemented by the attaching context; onAttach stores it, and most callbacks are skipped
     * while it is null.
     */
    public interface ProductListFragmentListener {

        void onBeforeLoad();

        void onPageChanged(int pageNum);

        void onItemSelected(int position);

        void onItemChanged();

        void onRefreshStart();

        void onDataRefresh();

        void onSequenceSaved();
    }


    @Override
    public int getLayoutId() {
        return R.layout.prod_fragment_product_list;
    }

    @BindView(R.id.iv_no_data)
    ImageView ivNoData;

    /**
     * Keeps "print all" in force across paging by flagging each newly loaded item as well.
     */
    @Override
    protected void preprocessData(List<ProdListVO> list) {
        super.preprocessData(list);
        if (codePrintAll) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).setCodePrintCheck(true);
            }
        }
    }

    public void onEmptyHook() {
    }

    /**
     * Code 2 toggles availability directly, while code 1 first asks the server whether the product
     * is in use and then offers toggle or delete; codes other than 1 to 4 are ignored.
     */
    @Override
    public void onActionClick(int pos, int action) {
        switch (action) {
            case 3:
                showProductPhotos(pos);
                break;
            case 2:
                performAction(dataList.get(pos), 13);
                break;
            case 1:
                checkProductUsed(dataList.get(pos));
                break;

            case 4:
                toggleItemCheck(pos);
                break;
        }
    }

    /**
     * 显示产品级攝影集
     */
    private void showProductPhotos(int pos) {
        ProductPhotoActivity.start(getActivity(), dataList.get(pos).getPhotoList());
        // Passing 0 for both animations launches the photo screen without a transition.
        getActivity().overridePendingTransition(0, 0);
    }

    // action: 11 删除, 12/13 切换可用状态
    private void performAction(ProdListVO item, int action) {
        // When the permission check fails nothing is sent and the listener is not told.
        if (PermissionManager.getFactory(ProdPermissionManager.class).checkDelete(action, item.getCreateBy(), item.getBranchId(), item.getBranchIds())) {
            switch (action) {
                case 11:
                    deleteProduct(item);
                    break;

                case 12:
                case 13:
                    toggleAvailable(item);
                    break;
            }
            // Fired right after the request is sent, before the server has answered.
            if (listener != null) {
                listener.onItemChanged();
            }
        }
    }

    @Override
    protected void onEmptyDataShown() {
        if (listener != null) {
            listener.onRefreshStart();
        }
    }


    /**
     * 重新统计列表数据
     */
    public void reloadList() {
        // Unlike reloadFirstPage, clears the shown data first and shows the loading state.
        pageNum = 0;
        silentRequest = false;
        onEmptyData();
        requestData();
    }

    /**
     * 重新统计列表数据
     */
    public void reloadFirstPage() {
        // Refetches page 0 with silentRequest set, leaving the current rows on screen until the
        // result arrives.
        pageNum = 0;
        silentRequest = true;
        requestData();
    }

    @Override
    protected void onDataChanged() {
        if (listener != null) {
            listener.onDataRefresh();
        }
    }

    @Override
    public void onViewReady(View view) {
        // The adapter, view model and paging helper all share this one dataList, so a change made
        // through any of them is seen by the others.
        adapter = new ProductListAdapter(getActivity(), dataList);

        viewModel.setProdList(dataList);

        lv_data.addItemDecoration(new DividerItemDecoration(getActivity(),
                1,
                DensityUtils.dp2px(getActivity(), 1),
                getResources().getColor(R.color.bg_hint)));

        if (!viewModel.isNeedRefresh()) {
            // When no refresh is needed, a different empty image is used and pushed down by 70 +
            // 62 = 132 dp.
            ivNoData.setImageResource(R.mipmap.bg_empty_data);
            ((RelativeLayout.LayoutParams) (ivNoData.getLayoutParams())).topMargin = DensityUtils.dp2px(getActivity(), 70 + 62.0f);
        }

        // Swipe actions are off in the select and sub-product screens and when opened with
        // "fromCloudShop".
        if (getActivity() instanceof BaseSelectProductActivity || getActivity() instanceof ProductSubActivity || (getArguments() != null && getArguments().getBoolean("fromCloudShop", false))) {
            ((ProductListAdapter) adapter).setSwipeEnabled(false);
        }

        if (viewModel.getHasMoreData() != null) {
            ((ProductListAdapter) adapter).setShowPrice(viewModel.getHasMoreData());
        }

        ((ProductListAdapter) adapter).setActionListener(this);

        // If the traditional helper overlay is already on screen, it is pointed at the new
        // adapter.
        IProdTraditionalHelperMgrService service = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
        if (service != null && service.isHelperShowing(getActivity())) {
            service.setHelperAdapter(adapter);
        }

        // Attached before super.onViewReady, so it is in place when the base class starts its list
        // setup and first load.
        listHelper = ProductPagingHelper.newInstance().attachTo(lv_data).withProductList(dataList);

        super.onViewReady(view);
        // Applied after the base setup; the highlight flag it sets is what isCheckMode reads.
        if (getArguments() != null && getArguments().getBoolean("singleCheckModel", false)) {
            setSingleCheckable(true);
            selectedId = getArguments().getLong("selectId", 0);
        }
    }

    /**
     * Turns drag reordering on or off in both the paging helper and the adapter; the helper is
     * skipped if the view was not built yet.
     */
    public void setCheckable(boolean checkable) {
        if (listHelper != null) {
            listHelper.setDragEnabled(checkable);
        }

        ((ProductListAdapter) adapter).setDragEnabled(checkable);
    }

    /**
     * Changes swipe only once the list view exists and the arguments are present without
     * "fromCloudShop"; with null arguments nothing changes.
     */
    public void setCheckVisible(boolean visible) {
        if (lv_data != null) {
            if (getArguments() != null && !getArguments().getBoolean("fromCloudShop", false)) {
                ((ProductListAdapter) adapter).setSwipeEnabled(visible);
            }
        }
    }

    /**
     * A product in use can only have its availability toggled (action 12); one not in use is
     * offered deletion (action 11). Both paths go back through performAction, so the permission
     * check still applies.
     */
    private void showStatusDialog(boolean isUsing, ProdListVO item) {
        String tips = isUsing ? getString(R.string.str_tip_available) : getString(R.string.str_tip_delete_product);
        int action = isUsing ? 12 : 11;
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (action) {
                    case 11:
                        performAction(item, 11);
                        return;

                    case 12:
                        performAction(item, 12);
                        return;
                }
            }
        }, tips).show();
    }

    @Override
    protected boolean isCacheAvailable() {
        // Reports cached state whenever there are unsaved reorder sequences, which leads to the
        // save prompt in onRefreshStarted.
        return !ParseUtils.isEmptyList(listHelper.getSequenceList());
    }

    /**
     * Sends a GET to the usable-status path; only a true result changes anything, and a false or
     * failed call leaves the item as it was.
     */
    private void toggleAvailable(ProdListVO item) {
        String prodId = String.valueOf(item.getId());
        String underline = ProductTemplateUtil.fillPathParam("/prod/status/usable/{prodId}/update", prodId);

        RequestBody requestBody = new RequestBody(underline, new TypeToken<HttpResult<Boolean>>() {
        }.getType());

        HttpCallback2<Boolean> callback = new HttpCallback2<Boolean>() {

            @Override
            public void onSuccess(String path, Boolean data) {

                // Read before flipping so the toast describes the change: an item that was
                // available shows noes_ok and then becomes unavailable.
                boolean available = item.isAvailable();
                if (data) {
                    if (available) {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.noes_ok));
                    } else {
                        ToastUtils.showShortToast(getActivity(), getString(R.string.yes_ok));
                    }

                    item.setAvailable(!available);
                    adapter.notifyDataSetChanged();

                    // After the local flip the whole list is still refetched from page 0.
                    reloadList();
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        };
        httpClient.get(requestBody, callback);
    }

    private void checkProductUsed(ProdListVO item) {
        // An item without an id is ignored, since the path needs one.
        if (item == null || null == item.getId()) {
            return;
        }

        String prodId = String.valueOf(item.getId());
        String url = UrlUtils.fillPathParam("/prod/product/{prodId}/used/check", prodId);

        RequestBody requestBody = new RequestBody(url, new TypeToken<HttpResult<Boolean>>() {
        }.getType());

        httpClient.get(requestBody, new HttpCallback2<Boolean>() {
            @Override
            public void onSuccess(String path, Boolean data) {
                // The server's answer picks which dialog showStatusDialog shows.
                boolean isUsing = data;
                showStatusDialog(isUsing, item);
            }

            @Override
            public void onFailure(String errMsg) {

            }
        });
    }

    /**
     * Deletes by GET on the delete path; only a true result removes the row.
     */
    private void deleteProduct(ProdListVO item) {
        String prodId = String.valueOf(item.getId());
        String underline = ProductTemplateUtil.fillPathParam("/prod/{prodId}/delete", prodId);

        RequestBody requestBody = new RequestBody(underline, new TypeToken<HttpResult<Boolean>>() {
        }.getType());

        HttpCallback2<Boolean> callback = new HttpCallback2<Boolean>() {

            @Override
            public void onSuccess(String path, Boolean data) {

                if (data) {
                    ToastUtils.showShortToast(getActivity(), getString(R.string.delete_ok));

                    dataList.remove(item);
                    if (listener != null) {
                        listener.onDataRefresh();
                    }

                    // With a non-empty cursor more rows exist on the server, so loading restarts,
                    // the empty view is hidden and page 0 is fetched again; otherwise the view
                    // state is rebuilt from the remaining rows.
                    if (!TextUtils.isEmpty(pageCursor)) {
                        restartLoading();
                        if (rl_no_data.getVisibility() == View.VISIBLE) {
                            rl_no_data.setVisibility(View.GONE);
                        }

                        reloadList();
                    } else {
                        refreshViewState();
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {

            }
        };
        httpClient.get(requestBody, callback);
    }

    /**
     * Remembered so that preprocessData also flags pages loaded later.
     */
    private boolean codePrintAll = false;

    /**
     * Applies the choice to every row loaded so far and redraws.
     */
    public void setCodePrintAll(boolean isAll) {
        codePrintAll = isAll;
        for (ProdListVO vo : dataList) {
            vo.setCodePrintCheck(isAll);
        }
        ((ProductListAdapter) adapter).notifyDataSetChanged();
    }

    public void setPrintCheckable(boolean checkable) {
        ((ProductListAdapter) adapter).setPrintCheckVisible(checkable);
    }

    public void setSingleCheckable(boolean checkable) {
        ((ProductListAdapter) adapter).setCheckedHighlight(checkable);
    }

    /**
     * Code-print mode takes priority over single-check mode; with neither, the tap becomes a
     * selection for the host.
     */
    private void toggleItemCheck(int pos) {
        if (isCodePrintMode()) {
            // Flips only the tapped row's print flag and tells the host so it can update counts.
            if (listener != null && null != dataList && dataList.size() != 0 && dataList.get(pos) != null) {
                boolean checked = dataList.get(pos).isCodePrintCheck();
                dataList.get(pos).setCodePrintCheck(!checked);
                adapter.notifyDataSetChanged();
                listener.onDataRefresh();
            }
        } else if (isCheckMode()) {
            // Clears every other row first, so at most one row stays checked; tapping the checked
            // row unchecks it.
            for (int i = 0; i < dataList.size(); i++) {
                if (i == pos) {
                    continue;
                }
                dataList.get(i).setChecked(false);
            }

            boolean checked = !dataList.get(pos).isChecked();
            dataList.get(pos).setChecked(checked);
            adapter.notifyDataSetChanged();
        } else {

            IProdTraditionalHelperMgrService service = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
            // Selection is not forwarded while the traditional helper overlay is showing.
            if (listener != null && (service == null || !service.isHelperShowing(getActivity()))) {
                listener.onItemSelected(pos);
            }
        }
    }

    public boolean isCodePrintMode() {
        return ((ProductListAdapter) adapter).isPrintCheckVisible();
    }

    @Override
    protected void handleListResult(List<ProdListVO> prodList) {

        // 处理选中状态
        if (!ParseUtils.isEmptyList(prodList)) {
            // Resets each row's check flag so only the selectedId row arrives checked before the
            // base class takes the page.
            for (ProdListVO prodListVO : prodList) {
                if (prodListVO.getId() == selectedId) {
                    prodListVO.setChecked(true);
                } else {
                    prodListVO.setChecked(false);
                }
            }
        }

        super.handleListResult(prodList);
    }

    /**
     * Counts only rows loaded so far, not unloaded server pages.
     */
    public int getCodePrintCheckedCount() {
        int count = 0;
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isCodePrintCheck()) {
                    count++;
                }
            }
        }
        return count;
    }

    public List<ProdListVO> getCodePrintCheckedList() {
        List<ProdListVO> checkList = new ArrayList<ProdListVO>();
        if (dataList != null) {
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).isCodePrintCheck()) {
                    checkList.add(dataList.get(i));
                }
            }
        }
        return checkList;
    }

    public int getListSize() {
        return dataList != null ? dataList.size() : 0;
    }

    /**
     * Returns the first checked row, or null when the list is empty or nothing is checked.
     */
    public ProdListVO getCheckedItem() {
        if (!ParseUtils.isEmptyList(dataList)) {
            for (ProdListVO item : dataList) {
                if (item.isChecked()) {
                    return item;
                }
            }
        }
        return null;
    }

    public LiveData<Boolean> saveProductSequence() {
        // The sequences are cleared right after the request starts, before its result arrives; the
        // caller observes the returned LiveData.
        LiveData<Boolean> data = ServiceLocator.getInstance().getService(IProdRepositoryService.class).updateSequence(listHelper.getSequenceList());
        listHelper.clearSequences();

        return data;
    }

    @Override
    protected boolean isMyEvent(String temp) {
        // Stores the path as a side effect; onResultSuccess later branches on lastEventCode, so
        // this must run first. Either list path matches by substring.
        lastEventCode = temp;
        return temp.contains("/prod/pageList") || temp.contains("/prod/traditionalList");
    }

    @Override
    protected void onRefreshStarted() {
        // Non-cancelable prompt: saving waits for the LiveData result, then tells the host and
        // refreshes, while the other button discards the order and refreshes at once.
        CustomTipDialog customTipDialog = new CustomTipDialog(getActivity())
                .setPositiveText(getResources().getString(R.string.save))
                .setNegativeText(getResources().getString(R.string.prod_sequence_changed_cancel))
                .setConfirmListener(new CustomTipDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean isPositive, String content) {
                        dialog.dismiss();
                        if (isPositive) {
                            saveProductSequence().observeForever(new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean aBoolean) {
                                    if (listener != null) {
                                        listener.onSequenceSaved();
                                    }
                                    startRefresh();
                                }
                            });
                        } else {
                            startRefresh();
                        }
                    }
                });

        customTipDialog.setCancelable(false);
        customTipDialog.show();
        // Content is set after show().
        customTipDialog.setContentAndGravity(getString(R.string.prod_sequence_changed_tips));
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
        // Paging for this path is handled by the base class; afterwards any unsaved reorder
        // sequences are dropped.
        if (lastEventCode.contains("/prod/pageList")) {
            super.onResultSuccess(httpResult);
            setDialogSuppressed(false);

            hideLoading();

            listHelper.clearSequences();

            // In the sub-product screen the host gets the new page number and swipe is switched
            // off.
            if (getActivity() instanceof ProductSubActivity) {
                listener.onPageChanged(pageNum);
                ProductListFragment.this.setCheckVisible(false);
            }

        } else if (lastEventCode.contains("/prod/traditionalList")) {

            if (httpResult != null) {

                IProdTraditionalHelperMgrService service = ServiceLocator.getInstance()
                        .getService(IProdTraditionalHelperMgrService.class).getInstance();
                // Page 0 starts a new result set, so old helper state is thrown away.
                if (pageNum == 0) {
                    service.destroyHelper();
                }
                // The helper count before this page's items are added is where the helper is later
                // shown from.
                int lastEndPos = service.getHelperCount();
                List<ProdTraditionalListVO> traditionalList = (List<ProdTraditionalListVO>) httpResult.getData();

                List<ProdListVO> prodList = new ArrayList<>();
                for (ProdTraditionalListVO item : traditionalList) {
                    // Each traditional item is converted to a list row and its helper state is
                    // recorded next to it.
                    ProdListVO vo = ServiceLocator.getInstance().getService(IProdTraditionalUtilService.class).convertToProdList(item);
                    prodList.add(vo);
                    service.updateHelperState(vo, item);
                }
                // pageNum is advanced here only if handleListResult left it unchanged: a 20-row
                // page at pageNum 0 moves it to 1, while an empty page leaves it and calls
                // setNoloadMoreData(false).
                int tempPage = pageNum;
                handleListResult(prodList);
                if (prodList.size() == 0) {
                    srv_list_container.setNoloadMoreData(false);
                } else {
                    srv_list_container.setNoloadMoreData(true);
                    if (tempPage == pageNum) {
                        pageNum++;
                    }
                }
                // 显示帮助
                service.showHelperAt(getActivity(), lastEndPos);

                if (getActivity() instanceof ProductSubActivity) {
                    listener.onPageChanged(pageNum);
                }
            }
        }
    }

    ProductListFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the context implements it.
        if (context instanceof ProductListFragmentListener) {
            listener = (ProductListFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so it is already set while the base class is created.
        eventTag = ProductListFragment.class.getSimpleName();
        super.onCreate(savedInstanceState);
        httpClient = new HttpRequestManager();
        httpClient.attach(getActivity());

        // Owners with the product type flag set skip the automatic first load.
        if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
            skipAutoLoad = true;
        }

        viewModel = ViewModelProviders.of(getActivity()).get(ProdListViewModel.class);

        // Picks the endpoint and response type once, for the fragment's lifetime.
        if (ServiceLocator.getInstance().getService(IProdTraditionalUtilService.class).checkOwnerSupported(getActivity(), owner)) {
            requestUrl = "/prod/traditionalList";
            responseType = new TypeToken<HttpResult<List<ProdTraditionalListVO>>>() {
            }.getType();
            // A plain query is turned into the traditional subtype by a JSON round trip, which
            // copies fields with matching names.
            if (!(viewModel.getQueryVO() instanceof ProdTraditionalListQueryVO)) {
                viewModel.setQueryVO(GsonUtils.fromJson2(GsonUtils.toJson2(viewModel.getQueryVO()), ProdTraditionalListQueryVO.class));
            }
        } else {
            requestUrl = "/prod/pageList";
            responseType = new TypeToken<HttpResult<PageVO<ProdListVO>>>() {
            }.getType();
        }

        // Tied to the fragment's lifecycle; each new map is handed to the adapter and the list
        // redrawn.
        viewModel.getQuantityMapLiveData().observe(this, new Observer<HashMap<Long, Integer>>() {
            @Override
            public void onChanged(HashMap<Long, Integer> longIntegerHashMap) {

                ((ProductListAdapter) adapter).setRateMap(longIntegerHashMap);
                notifyDataChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (httpClient != null) {
            httpClient.release();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so no callback reaches a detached host.
        listener = null;
    }

    @Override
    protected void onBeforeRequest() {

        if (listener != null) {
            listener.onBeforeLoad();
            // The view model's query is used only while a host is attached; otherwise the previous
            // pageParams stays.
            pageParams = viewModel.getQueryVO();
        }

        IProdTraditionalHelperMgrService service = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
        if (service != null && service.isHelperShowing(getActivity())) {
            // A visible helper overlay is cleared before each load, since the rows it points at
            // may change.
            service.clearHelper();
        }
        // The derived fields are cleared, then rebuilt in order: eqBarcode wins with source
        // "merchant", else eqSnNumber with source "snNumber", else the name field becomes
        // multiCondition. Example: empty barcode and serial "A1" give barcode "A1", source
        // "snNumber" and no multiCondition.
        if (owner != null && pageParams instanceof ProdTraditionalListQueryVO) {
            ((ProdTraditionalListQueryVO) pageParams).setBarcode(null);
            ((ProdTraditionalListQueryVO) pageParams).setBarcodeSource(null);
            ((ProdTraditionalListQueryVO) pageParams).setMultiCondition(null);

            String barcode = ((ProdTraditionalListQueryVO) pageParams).getEqBarcode();
            String snNumber = ((ProdTraditionalListQueryVO) pageParams).getEqSnNumber();

            if (!TextUtils.isEmpty(barcode)) {
                ((ProdTraditionalListQueryVO) pageParams).setBarcode(barcode);
                ((ProdTraditionalListQueryVO) pageParams).setBarcodeSource("merchant");
            } else if (!TextUtils.isEmpty(snNumber)) {
                ((ProdTraditionalListQueryVO) pageParams).setBarcode(snNumber);
                ((ProdTraditionalListQueryVO) pageParams).setBarcodeSource("snNumber");
            } else {
                String nameSkuRemLab = ((ProdTraditionalListQueryVO) pageParams).getNameSkuRemLab();
                ((ProdTraditionalListQueryVO) pageParams).setMultiCondition(nameSkuRemLab);
            }

            ((ProdTraditionalListQueryVO) pageParams).setTradingRecordFlag(((ProdTraditionalListQueryVO) pageParams).getBuyFlag());

            if ("snNumber".equals(((ProdTraditionalListQueryVO) pageParams).getBarcodeSource())) {
                ((ProdTraditionalListQueryVO) pageParams).setMultiCondition(null);
            }
        }
    }
}
