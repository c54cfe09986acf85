/*
 * Runs a product list screen that hosts a ProductListFragment, keeps one ProdQueryVO of filters,
 * search text, sort and branch limits, and reloads the fragment whenever these change. onCreate
 * binds the views, then initFilterViews builds the search popup, the type sidebar, the filter
 * drawer and the fragment. loadInitialData then posts the type and label requests, whose replies
 * come back through isEventCodeAllowed and onResult. Before each load, onBeforeLoad turns the
 * drawer state and search text into query fields and hands the query to the view model. A mode
 * field switches the list between browsing, barcode printing, sequence sorting, batch price change
 * and cloud-shop shelf up or down, and the bottom bar acts on the checked rows in each mode.
 */
package com.dorbelia.biz.product.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.meetsl.scardview.SCardView;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.api.ProdCacheSyncHelper;
import com.dorbelia.biz.product.api.ProdRepository;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.bean.ProdTraditionalListQueryVO;
import com.dorbelia.biz.product.edit.ProdListViewModel;
import com.dorbelia.biz.product.service.IProdTraditionalUtilService;
import com.dorbelia.biz.product.util.ProdColumnUtil;
import com.dorbelia.biz.product.view.SearchPopupWindow;
import com.zalvania.base.activity.BaseReportWithSearchActivity;
import com.zalvania.base.bean.PageVO;
import com.zalvania.base.bean.SortModel;
import com.zalvania.base.bean.prod.ProdTypeQueryVO;
import com.zalvania.base.bean.prod.ProdTypeVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchCacheVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.QuerySortVO;
import com.zalvania.base.inject.ButterKnife2;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.IOrderProductFLagsService;
import com.zalvania.base.service.IProdService;
import com.zalvania.base.service.IProdTraditionalHelperMgrService;
import com.zalvania.base.service.IThirdScanComponentService;
import com.zalvania.base.service.IUserService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.ActionListener;
import com.zalvania.base.util.ActivityLauncher;
import com.zalvania.base.util.ActivityResultListener;
import com.zalvania.base.util.DebounceTimer;
import com.zalvania.base.util.StringCallback;
import com.zalvania.base.view.SortPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.view.dropmenu.DropMenuModel;
import com.zalvania.base.view.dropmenu.DropMenuPopup;
import com.zalvania.base.view.productTypeLayout.ProdTypeListSideBar;
import com.zalvania.base.view.productTypeLayout.ProdTypeSelectListener;
import com.zalvania.base.view.productTypeLayout.ProductTypeIndicator;
import com.zalvania.base.view.productTypeLayout.ProductTypeLayout;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.view.slideview.SlideTitleView;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.KeyboardUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Subclasses are told apart with instanceof checks throughout. ProductListActivity gets the branch
 * fold, the default branch limit and the sort menu item. BaseSelectProductActivity uses the bill's
 * branch. SelectSalePurchaseProductActivity adds the transaction record entry.
 * BaseSelectProductActivity and ProductSubActivity keep check visibility off.
 */
public class BaseProductListActivity extends BaseReportWithSearchActivity implements StringCallback, ProductListFragment.ProductListFragmentListener, ActionListener, ActivityLauncher {

    protected boolean sellFlag, purchaseFlag, transferFlag, processFlag;
    /**
     * Branch passed to tryAutoLogin by checkAmountPermission when checking an amount view
     * permission.
     */
    protected String permissionBranchId;
    /**
     * Holds the last API path offered to isEventCodeAllowed, and onResult reads it to tell a label
     * reply from a type reply. It therefore always names the most recent request that was checked,
     * not necessarily the one whose reply is being handled.
     */
    protected String requestUrl;
    private SearchPopupWindow searchPopup;
    protected IOrderProductFLagsService orderFlagsService;
    private IThirdScanComponentService thirdScanService;
    /**
     * Owns the ProdQueryVO that the fragment loads with. initFilterViews may replace it with a
     * ProdTraditionalListQueryVO copy, and onBeforeLoad writes queryParams back into it before
     * each load.
     */
    protected ProdListViewModel productListViewModel;
    /**
     * Gson type for the /prod/label/cacheList reply, so onResult can cast the data to a list of
     * label names.
     */
    protected Type labelListType =
            new TypeToken<HttpResult<List<String>>>() {
            }.getType();

    /**
     * List modes held in currentMode. isBatchMode groups print, batch price and shelf up or down,
     * which all show the bottom check bar. MODE_SORT makes rows checkable for reordering without
     * that bar.
     */
    private static int MODE_DEFAULT = 0;
    private static int MODE_PRINT_BARCODE = 1;
    private static int MODE_SORT = 2;
    private static int MODE_BATCH_PRICE = 3;
    private static int MODE_SHELF_UP = 4;
    private static int MODE_SHELF_DOWN = 5;

    /**
     * Gson type for the /prod/type/pageList reply, letting onResult cast the data to a page of
     * ProdTypeVO.
     */
    protected Type prodTypeListType =
            new TypeToken<HttpResult<PageVO<ProdTypeVO>>>() {
            }.getType();

    private Pattern emojiPattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
            Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    /**
     * Read from the intent extra of the same name. When true, the screen picks one product: create
     * and batch controls are hidden, and back returns the checked item's id and name.
     */
    protected boolean singleCheckModel = false;

    /**
     * Holds the state label chosen in the drawer (yes, no or deletable), or empty when none is
     * chosen. onFilterReset compares it with the same resource strings to set available or
     * canDelete.
     */
    protected String stateFilter = "";
    /**
     * scanSearchFlag marks that the current search text came from a scan, not from typing.
     * onRefreshStart passes it to the create prompt, and most filter, sort and type changes clear
     * it together with searchFlag.
     */
    protected boolean scanSearchFlag = false;
    /**
     * Set only by an explicit typed or scanned search. onRefreshStart does nothing unless it is
     * true, so every other reload path clears it first to avoid hints or the create prompt.
     */
    protected boolean searchFlag = false;

    /**
     * Source screen key such as sales, purchase or transfer. It picks the search popup type, the
     * WMS warehouse flag and the price permission rule, and is forwarded to the detail screen.
     */
    protected String fromType = "";
    //带分类的展开左右列表查询
    protected List<ProdTypeVO> prodTypeList = new ArrayList<>();
    /**
     * Type ids sent with the query. A single 0 means all types and is sent as null, one id selects
     * that type, and the empty list left by selectTransactionRecord stops onFilterReset from
     * setting any type list.
     */
    protected List<Long> prodTypeIdList = new ArrayList<>();
    protected String orderType = "";
    protected boolean transactionRecordFlag = false;
    /**
     * Bill branch read from the intent extras. Bundle.getLong returns 0 when the key is absent,
     * and the branch checks treat a zero value as no bill branch.
     */
    protected Long branchId;
    protected Long warehouseId;
    /**
     * Parallel arrays built by buildSortColumns. sortNames[i] is the label shown in the sort popup
     * and sortColumns[i] is the column sent to the server, so both must keep the same order and
     * length.
     */
    private String sortNames[] = new String[0];
    private String sortColumns[] = new String[0];
    /**
     * Label names from the label reply. The array is empty until setLabelNames fills it, so the
     * first drawer build made by initFilterViews has no label fold.
     */
    private String labelNames[] = new String[0];

    protected ProductListFragment productListFragment;
    /**
     * Labels checked in the drawer's label fold. The same list is handed to the query on each
     * toggle and is emptied by drawer cancel and resetFilters.
     */
    private List<String> labelFilterList = new ArrayList<>();
    /**
     * Branch ids checked in the branch fold. applyBranchFilter replaces it with a fresh list
     * holding the default branch, and the fold's listener then edits that new list.
     */
    private List<Long> branchIdList = new ArrayList<>();

    protected int pageNumber = 1;

    /**
     * Batch operation menu, created on the first showDropMenu call and reused afterward.
     */
    private DropMenuPopup dropMenuPopup;
    /**
     * Helper instance fetched in initFilterViews. It is null when the service returns none, so
     * every use checks it first.
     */
    private IProdTraditionalHelperMgrService traditionalHelperService;

    /**
     * Counter for generated request codes. cacheCallback pre-increments it, so the first
     * registered callback uses 10002, well apart from the fixed codes 0, 1 and 2 that
     * onActivityResult handles.
     */
    private int activityRequestCode = 10001;
    /**
     * Result listeners keyed by generated request code. They are registered by startForResult2 and
     * removed by pollCallback when the result arrives.
     */
    private SparseArray<ActivityResultListener> pendingCallbacks = new SparseArray<>();

    /**
     * Fetched lazily in onResume and used there to refresh the product list, and in onPause to
     * turn scan mode off.
     */
    IProdService prodService;

    @BindView(R.id.ivBatchArrow)
    ImageView ivBatchArrow;
    @BindView(R.id.ll_barcode_select_bottom)
    LinearLayout ll_barcode_select_bottom;
    @BindView(R.id.tv_all_select)
    TextView tv_all_select;
    @BindView(R.id.iv_all_select_print)
    ImageView iv_all_select_print;
    @BindView(R.id.tv_print_select_ok)
    TextView tv_print_select_ok;
    @BindView(R.id.tv_print_select_count)
    TextView tv_print_select_count;
    @BindView(R.id.ll_classify)
    protected LinearLayout ll_classify;
    @BindView(R.id.rlProdTypeContainer)
    protected RelativeLayout rlProdTypeContainer;
    @BindView(R.id.tvProdTypeRecord)
    protected TextView tvProdTypeRecord;
    @BindView(R.id.prod_type_slide_bar)
    protected ProdTypeListSideBar prodTypeSlideBar;
    @BindView(R.id.prod_type_slide_dialog)
    protected TextView prodTypeSlideDialog;
    /**
     * Created only when product types are enabled and stays null otherwise, which is why each use
     * outside initProductTypeViews checks it.
     */
    private ProductTypeLayout productTypeLayout;
    @BindView(R.id.productTypeIndicator)
    protected ProductTypeIndicator productTypeIndicator;
    @BindView(R.id.ll_have_classify_title)
    protected RelativeLayout ll_have_classify_title;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit; // 底部添加
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit; // 底部添加
    @BindView(R.id.ll_print)
    protected LinearLayout ll_print; // 条码搜索 & 打印
    @BindView(R.id.iv_print)
    protected ImageView iv_print;
    @BindView(R.id.tv_no_classify_print)
    TextView tv_no_classify_print;
    @BindView(R.id.iv_classify_print)
    protected ImageView iv_classify_print;
    @BindView(R.id.tv_classify_print_cancel)
    protected TextView tv_classify_print_cancel;
    @BindView(R.id.scard_view)
    SCardView scard_view;


    @BindView(R.id.prod_cache_search_layout)
    TitleSimpleSelectView prodCacheSearchLayout;


    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.slideTitleView)
    protected SlideTitleView slideTitleView;
    @BindView(R.id.slideSelectView)
    protected SlideSelectView slideSelectView;

    protected AlertDialog confirmDialog;

    /**
     * 弹出2次确认框时使用的dialog
     */
    protected CustomTipDialog confirmPopup;

    /**
     * Tracks whether the all-select toggle is on. onDataRefresh recomputes it from the checked
     * count, and the all-select click flips it.
     */
    private boolean allSelectedFlag = false;

    /**
     * When true, shouldShowDealRecord returns false even if the owner enables deal records.
     */
    protected boolean dealRecordDisabled = false;
    /**
     * Chooses the query field in applySearchField: 2 searches by SN number, 1 by barcode, and any
     * other value by the combined text field.
     */
    protected int scanType = 0;

    /**
     * Current list mode. It is changed only by switchMode, which relabels the buttons and reloads
     * the list.
     */
    private int currentMode = MODE_DEFAULT;

    protected QBadgeView badgeView;

    /**
     * True for every mode except MODE_DEFAULT and MODE_SORT.
     */
    private boolean isBatchMode() {
        return currentMode == MODE_PRINT_BARCODE || currentMode == MODE_BATCH_PRICE
                || currentMode == MODE_SHELF_UP || currentMode == MODE_SHELF_DOWN;
    }

    /**
     * A null anywhere along the owner preference chain throws and is caught, so missing settings
     * give false. Only the exact value listSeqOrder gives true.
     */
    private boolean isListOrderBySeq() {
        try {
            OwnerVO owner = ServiceLocator.getInstance()
                    .getService(ICacheDataMgrService.class).getOwner();
            String orderWay = owner.getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay();
            if (!TextUtils.isEmpty(orderWay) && orderWay.equals("listSeqOrder")) {
                return true;
            }
        } catch (Exception e) {
            // 关键属性为空
        }
        return false;
    }

    /**
     * Used for scan results. The text goes into the popup's search view and is checked like typed
     * input; if valid, the search is marked as a scan and the list reloads, and if not, a toast is
     * shown and the list is left as it is.
     */
    private void searchWithText(String text) {
        searchPopup.searchView.setSearchText(text);
        if (validateSearchInput()) {
            searchFlag = true;
            scanSearchFlag = true;
            reloadList();
        }
    }

    /**
     * Callbacks are one-shot: the entry is removed as it is read, so a second result with the same
     * code falls through to the fixed-code handling.
     */
    private ActivityResultListener pollCallback(int requestCode) {
        ActivityResultListener listener = pendingCallbacks.get(requestCode);
        pendingCallbacks.remove(requestCode);
        return listener;
    }

    /**
     * Rejects empty text, then trims it and rejects any match of emojiPattern. Only text that
     * passes both checks is stored in mobileSearchText, which applySearchField later copies into
     * the query.
     */
    private boolean validateSearchInput() {
        String editTextContent = searchPopup.searchView.getEditTextContent();
        if (TextUtils.isEmpty(editTextContent)) {
            ToastUtils.showShortToast(activity, getString(R.string.search_content_cant_none));
            return false;
        }

        String trimmed = editTextContent.trim();
        if (emojiPattern.matcher(trimmed).find()) {
            ToastUtils.showShortToast(activity, getString(R.string.edit_fine_words));
            return false;
        }

        mobileSearchText = trimmed;
        return true;
    }

    /**
     * Clears the fragment's print-all state and returns the bottom bar to its unselected look with
     * the count hidden. It does not touch allSelectedFlag.
     */
    private void resetPrintSelection() {
        productListFragment.setCodePrintAll(false);
        tv_all_select.setText(R.string.all_select);
        tv_print_select_count.setVisibility(View.GONE);
        iv_all_select_print.setBackgroundResource(R.mipmap.radio_unselected);
    }

    /**
     * Marks the current sort in the popup. Only the first sort entry is used: its column is mapped
     * back to a label by getSortName, and it counts as ascending when the order is empty or asc.
     * Example: {sequence, asc} marks the sequence label ascending. An empty list or an unknown
     * column leaves the popup as it is.
     */
    private void syncSortSelection() {
        if (ParseUtils.isEmptyList(((ProdQueryVO) queryParams).getSortList())) {
            return;
        }

        QuerySortVO current = ((ProdQueryVO) queryParams).getSortList().get(0);
        String label = getSortName(current);
        if (TextUtils.isEmpty(label)) {
            return;
        }

        boolean ascending = TextUtils.isEmpty(current.getSortOrder())
                || current.getSortOrder().equals("asc");
        if (sortPopup != null) {
            sortPopup.setItemState(label, ascending);
        }
    }

    /**
     * Shows the selected type's name in the slide title, if that view is bound.
     */
    private void setTypeTitle(String label) {
        if (slideTitleView != null) {
            slideTitleView.setContentVisiblity(true);
            slideTitleView.setContentTextColor(R.color.dialog_content_color);
            slideTitleView.setContent(label);
        }
    }

    /**
     * 批量打印条码
     */
    private void printBarcodes(List<ProdListVO> selected) {
        // Rows without a barcode are removed from the passed list itself, and the first such row's
        // name is kept for the message. Example: with three selected and one lacking a barcode,
        // two are printed and that name is reported with a count of 1. If all three lack barcodes,
        // or the list is empty, only the tip toast is shown.
        int total = selected.size();
        int missingBarcode = 0;
        String missingName = "";
        Iterator<ProdListVO> iterator = selected.iterator();
        while (iterator.hasNext()) {
            ProdListVO vo = iterator.next();
            if (TextUtils.isEmpty(vo.getBarcode())) {
                if (missingName.length() == 0) {
                    missingName = vo.getName();
                }
                iterator.remove();
                missingBarcode++;
            }
        }

        if (missingBarcode == total) {
            ToastUtils.showShortToast(activity, getString(R.string.print_select_no_barcode_tip));
        } else {
            ServiceLocator.getInstance().getService(ICommonUtilService.class)
                    .printList(activity, selected, missingName, missingBarcode);
        }
    }

    /**
     * Applies a mode in steps: closes the drop menu, relabels the batch button for the layout in
     * use, clears print checks when returning to default, sets the shelf filter and reloads, then
     * shows the bottom bar and check boxes for the new mode. Example: MODE_SORT with types enabled
     * hides the menu icon, shows the cancel text as complete, reloads with canShopDisplay null and
     * makes rows checkable without the print bar.
     */
    private void switchMode(int target) {
        if (dropMenuPopup != null && dropMenuPopup.isShowing()) {
            dropMenuPopup.dismiss();
        }

        currentMode = target;
        boolean classifyFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag();
        if (classifyFlag) {
            iv_classify_print.setVisibility(target == MODE_DEFAULT ? View.VISIBLE : View.GONE);
            tv_classify_print_cancel.setVisibility(target == MODE_DEFAULT ? View.GONE : View.VISIBLE);
            // This text is read after currentMode has changed, so isBatchMode already reflects the
            // target: cancel for batch modes, complete for sort.
            tv_classify_print_cancel.setText(getString(isBatchMode() ? R.string.cancel : R.string.complete));
        } else if (target == MODE_DEFAULT) {
            tv_no_classify_print.setText(R.string.prod_batch_operate);
        } else if (target == MODE_PRINT_BARCODE) {
            tv_no_classify_print.setText(R.string.print_cancel);
        } else if (target == MODE_SORT) {
            tv_no_classify_print.setText(R.string.complete);
        } else if (target == MODE_BATCH_PRICE || target == MODE_SHELF_UP || target == MODE_SHELF_DOWN) {
            tv_no_classify_print.setText(R.string.cancel);
        }

        // Leaving any mode clears the print checks and hides the count.
        if (target == MODE_DEFAULT) {
            resetPrintSelection();
        }

        // Shelf-up lists items with canShopDisplay false, and shelf-down lists those with true.
        // Every other mode clears it. Every switch reloads the list, and onRefreshStart reads this
        // value to choose its message.
        if (target == MODE_SHELF_UP) {
            ((ProdQueryVO) queryParams).setCanShopDisplay(false);
            reloadList();
        } else if (target == MODE_SHELF_DOWN) {
            ((ProdQueryVO) queryParams).setCanShopDisplay(true);
            reloadList();
        } else {
            ((ProdQueryVO) queryParams).setCanShopDisplay(null);
            reloadList();
        }

        // These lines depend on currentMode already holding the target, because isBatchMode reads
        // that field.
        ll_barcode_select_bottom.setVisibility(isBatchMode() ? View.VISIBLE : View.GONE);
        productListFragment.setPrintCheckable(isBatchMode());
        // Batch price leads to a second screen, so its button reads next, while the other batch
        // modes act at once and read ok.
        tv_print_select_ok.setText(getString(target == MODE_BATCH_PRICE ? R.string.str_next : R.string.ok));
        productListFragment.setCheckable(target == MODE_SORT);
    }

    /**
     * A null listener registers nothing and does not advance the counter.
     */
    private void cacheCallback(ActivityResultListener callback) {
        if (callback == null) {
            return;
        }
        int key = ++activityRequestCode;
        pendingCallbacks.put(key, callback);
    }

    /**
     * Clears the stored and shown search text and reopens the traditional helper when the owner
     * supports it. It then applies an empty string so all three query search fields are cleared.
     */
    private void resetSearch() {
        mobileSearchText = "";
        if (searchPopup != null && searchPopup.searchView != null) {
            searchPopup.reset();
            searchPopup.searchView.setSearchText(mobileSearchText);
        }
        if (ServiceLocator.getInstance().getService(IProdTraditionalUtilService.class)
                .checkOwnerSupported(activity, OwnerVO.getOwnerVO())) {
            ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class)
                    .openHelper(activity);
        }
        applySearchField(mobileSearchText);
    }

    /**
     * Looks up the column in sortColumns one entry at a time. It returns an empty string when the
     * column is absent or when sortNames has no entry at that index.
     */
    private String getSortName(QuerySortVO current) {
        String column = current.getSortColumn();
        int index = -1;
        for (int i = 0; i < sortColumns.length; i++) {
            if (sortColumns[i].equals(column)) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < sortNames.length) {
            return sortNames[index];
        }
        return "";
    }

    /**
     * With product types enabled, this shows the type sidebar and indicator, builds a
     * ProductTypeLayout over the shared prodTypeList and locks the drawer closed. Without types,
     * it shows the plain batch button only for an ordinary list and attaches a drawer listener
     * that only logs events. In both cases singleCheckModel hides the card view.
     */
    private void initProductTypeViews() {
        boolean classifyFlag = OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag();
        if (classifyFlag) {
            boolean salePurchaseSelect = this instanceof SelectSalePurchaseProductActivity;
            if (salePurchaseSelect) {
                tvProdTypeRecord.setVisibility(View.VISIBLE);
            } else {
                tvProdTypeRecord.setVisibility(View.GONE);
            }
            // The card holding the type batch controls is shown only when the screen has no
            // orderType.
            scard_view.setVisibility(TextUtils.isEmpty(orderType) ? View.VISIBLE : View.GONE);
            tv_no_classify_print.setVisibility(View.GONE);
            ivBatchArrow.setVisibility(View.GONE);
            rlProdTypeContainer.setVisibility(View.VISIBLE);
            productTypeIndicator.setBottomLineVisibility(false);
            ll_have_classify_title.setVisibility(View.VISIBLE);
            tvProdTypeRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTransactionRecord();
                }
            });
            // The layout is given prodTypeList itself. onResult refills this same list before
            // calling setTypes.
            productTypeLayout = new ProductTypeLayout(this, prodTypeList, R.layout.listview_product_list_classify,
                    new ProdTypeSelectListener() {
                        @Override
                        public void onTypeSelected(int position, ProdTypeVO vo) {
                            // Changing the type clears the print checks before the query reloads.
                            resetPrintSelection();
                            onProdTypeSelected(vo);
                        }
                    });
            productTypeLayout.setMode(3);
            productTypeLayout.setContextType(ProductTypeLayout.ContextType.BaseProductListActivity);
            productTypeLayout.bindIndicator(productTypeIndicator);
            prodTypeSlideBar.setVisibility(View.VISIBLE);
            prodTypeSlideBar.setTextView(prodTypeSlideDialog);
            // The lock stops the drawer from being swiped open. DrawerLayout still allows the
            // openDrawer call made by the slide title's select listener.
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                    .getService(IProdTraditionalHelperMgrService.class).getInstance();
            // While the helper is showing, the letter sidebar is hidden and not bound to the
            // layout.
            if (helperService != null && helperService.isHelperShowing(activity)) {
                prodTypeSlideBar.setVisibility(View.GONE);
            } else {
                productTypeLayout.bindSideBar(prodTypeSlideBar);
            }
            // Sale and purchase bill pickers limit types by side. sales and salesRefund use
            // sale-only, purchase, purchaseRefund and purchaseApply use purchase-only, and any
            // other orderType leaves the layout unrestricted.
            if (salePurchaseSelect || this instanceof SelectReturnsProductActivity) {
                if ("sales".equals(orderType) || "salesRefund".equals(orderType)) {
                    productTypeLayout.setCanSaleOnly(true);
                } else if ("purchaseRefund".equals(orderType) || "purchase".equals(orderType)
                        || "purchaseApply".equals(orderType)) {
                    productTypeLayout.setCanPurchaseOnly(true);
                }
            }
            // Selection screens in branch model load the bill branch's types.
            if (ProdOwnerManager.isBranchModel() && this instanceof BaseSelectProductActivity) {
                productTypeLayout.setBranchId(branchId);
            }
            ll_classify.addView(productTypeLayout.getView());
        } else {
            // Without types, the batch button and its arrow appear only for an ordinary list, that
            // is, with no orderType and not in single-pick mode.
            tv_no_classify_print.setVisibility(TextUtils.isEmpty(orderType) && !singleCheckModel ? View.VISIBLE : View.GONE);
            ivBatchArrow.setVisibility(!TextUtils.isEmpty(orderType) || singleCheckModel ? View.GONE : View.VISIBLE);
            scard_view.setVisibility(View.GONE);
            drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
                @Override
                public void onDrawerOpened(View view) {
                    Log.d(name, "onDrawerSlide: opend");
                }

                @Override
                public void onDrawerClosed(View view) {
                    Log.d(name, "onDrawerSlide: closed");
                }

                @Override
                public void onDrawerStateChanged(int newState) {
                    Log.d(name, "onDrawerSlide: changed");
                }

                @Override
                public void onDrawerSlide(View view, float slideOffset) {
                    Log.d(name, "onDrawerSlide: slide");
                }
            });
        }
        if (singleCheckModel) {
            scard_view.setVisibility(View.GONE);
        }
    }

    /**
     * Replies are told apart by requestUrl, the path last accepted in isEventCodeAllowed. A label
     * reply rebuilds the drawer through setLabelNames and feeds the helper when it is showing. A
     * type page replaces prodTypeList, updates the layout and then selects either the transaction
     * record or all types, and each of those choices reloads the list.
     */
    @Override
    protected void onResult(HttpResult result) {

        /**
         * 请求标签列表
         */
        if (requestUrl.contains("/prod/label/cacheList")) {
            List<String> _labNames = (List<String>) result.getData();

            setLabelNames(_labNames);

            if (traditionalHelperService != null && traditionalHelperService.isHelperShowing(activity)) {
                traditionalHelperService.setHelperItems(_labNames);
            }

        } else if (requestUrl.contains("/prod/type/pageList") && result != null && result.getData() != null) {
            PageVO<ProdTypeVO> pageVO = (PageVO<ProdTypeVO>) result.getData();
            List<ProdTypeVO> typeList = pageVO.getList();
            // A page without a list keeps the types already shown and makes no default selection.
            if (typeList == null) {
                return;
            }
            prodTypeList.clear();
            prodTypeList.addAll(typeList);
            productTypeLayout.setTypes(prodTypeList);
            // Sale and purchase pickers with deal records enabled open on the transaction record
            // entry; all other screens open on all types.
            if (shouldShowDealRecord()) {
                selectTransactionRecord();
            } else {
                resetTypeSelection();
            }
        }
    }

    /**
     * Rebuilds the whole filter drawer. It is called once at setup with labelNames still empty and
     * again by setLabelNames when labels arrive, so removeAllSlideViews must run first or the
     * folds would appear twice. The fold listeners only record choices in fields or queryParams;
     * nothing reloads until the confirm button.
     */
    protected void initSlideSelectView(String[] labNames) {
        slideTitleView.setVisibility(View.VISIBLE);
        slideSelectView.removeAllSlideViews();
        slideTitleView.setSortListener(new SlideTitleView.SortClickListener() {
            @Override
            public void onSortClick() {
                showSortPopup();
            }
        }).setSelectListener(new SlideTitleView.SelectClickListener() {
            @Override
            public void onSelectClick() {
                // While the helper is showing, the select button resets the helper instead of
                // opening the drawer.
                if (traditionalHelperService != null && traditionalHelperService.isHelperShowing(activity)) {
                    traditionalHelperService.resetHelper();
                } else {
                    slideSelectView.collapseAllFolds();
                    drawerLayout.openDrawer(drawerContent);
                }
            }
        });

        // 主营模式下、商品列表界面中 展示分店
        if (PermissionManager.getFactory(ProdPermissionManager.class).isBranchField() && ProdOwnerManager.isMainBranch()
                && (this instanceof ProductListActivity)) {
            // The branch fold appears only on ProductListActivity for main-branch users with
            // branch field access, and only when the owner has cached branches.
            List<BranchCacheVO> branchCacheVOList = OwnerVO.getOwnerVO().getBranchCacheVOList();
            if (!ParseUtils.isEmptyList(branchCacheVOList)) {
                String[] branchShortNames = new String[branchCacheVOList.size()];
                // No branch is preselected when showAllStoreData is on. Otherwise the index whose
                // id equals the main branch id is preselected.
                int[] position = new int[0];
                Long mainBranchId = OwnerVO.getOwnerVO().getMainBranchId();
                boolean showAllStoreData = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData();
                for (int i = 0; i < branchCacheVOList.size(); i++) {
                    if (!showAllStoreData && branchCacheVOList.get(i).getId() == ParseUtils.unboxLong(mainBranchId)) {
                        position = new int[]{i};
                    }
                    branchShortNames[i] = branchCacheVOList.get(i).getShortName();
                }

                slideSelectView.addFoldSelectWithPositions(BaseProductListActivity.this.activity.getString(R.string.branch_shop_filter), branchShortNames,
                        12, new SlideSelectView.FoldSelectListener() {
                            @Override
                            public void onFoldChanged(int position, HashMap<Integer, Boolean> statusHashMap) {
                                // Adds or removes the tapped branch id in branchIdList and hands
                                // the list to the query. Deselecting an id that is not in the list
                                // changes nothing.
                                long id = branchCacheVOList.get(position).getId();
                                if (statusHashMap.get(position)) {
                                    branchIdList.add(id);
                                } else {
                                    if (branchIdList.contains(id)) {
                                        branchIdList.remove(id);
                                    }
                                }
                                ((ProdQueryVO) queryParams).setBranchIds(branchIdList);
                            }
                        }, position);
            }
        }

        if (!singleCheckModel) {

            // State options in the order yes, no and deletable. Index 0 is preselected, matching
            // the yes value that loadInitialData puts in stateFilter.
            final String stateArr[] = new String[]{getString(R.string.yes), getString(R.string.noes), getString(R.string.prod_can_del)};

            //状态,是,否
            slideSelectView.addSquareViewSimple(getResources().getString(R.string.state), stateArr,
                    11, new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> statusHashMap) {
                            // Tapping an option stores its label in stateFilter. Deselecting
                            // stores an empty string, which makes onFilterReset leave both
                            // available and canDelete null.
                            stateFilter = statusHashMap.get(position) ? stateArr[position] : "";
                        }
                    }, new int[]{0}); //默认选是
        }

        // The label fold is added only when label names exist, so the first build made before the
        // label reply skips it.
        if (null != labNames && labNames.length != 0) {
            final String[] tipNames = labNames;

            slideSelectView.addFoldSelect(getResources().getString(R.string.tip), labNames,
                    12, new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> statusHashMap) {

                            // Toggles the tapped label in labelFilterList and hands the list to
                            // the query. Deselecting a label that is not in the list changes
                            // nothing.
                            final String labelName = tipNames[position];

                            if (statusHashMap.get(position)) {

                                labelFilterList.add(labelName);
                            } else {
                                if (labelFilterList.contains(labelName)) {
                                    labelFilterList.remove(labelName);
                                }
                            }
                            ((ProdQueryVO) queryParams).setLabelNameList(labelFilterList);
                        }
                    });
        }

        //生产加工过滤
        boolean compositeProcessingFlag = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner().getOwnerBizVO().isCompositeProcessingFlag();
        // The combination filter appears only when composite processing is on, the screen is not
        // for a Sub order and the user is not in a sub-branch. Checking it sets bomFlag to true,
        // and unchecking sets it back to null.
        if (compositeProcessingFlag && !"Sub".equals(orderType) && !ProdOwnerManager.isSubBranch()) {
            final String[] processArr = new String[]{getString(R.string.product_combination)};
            slideSelectView.addFoldSelect(getString(R.string.product_screen), processArr,
                    12, new SlideSelectView.FoldSelectListener() {
                        @Override
                        public void onFoldChanged(int position, HashMap<Integer, Boolean> statusHashMap) {
                            final boolean statusTrue = statusHashMap.get(position);
                            if (statusTrue) { //组合商品
                                ((ProdQueryVO) queryParams).setBomFlag(true);
                            } else { //全部
                                ((ProdQueryVO) queryParams).setBomFlag(null);
                            }
                        }
                    });
        }
        // Confirm applies the recorded choices by reloading, and onBeforeLoad then turns
        // stateFilter into query fields. It also clears the print checks, since the filtered rows
        // may differ.
        slideSelectView.setConfirmListener(new SlideSelectView.ConfirmCancelListener() {
            @Override
            public void onConfirm() {
                // Search flags are cleared so an empty filtered result shows no create prompt,
                // since onRefreshStart acts only when searchFlag is set.
                scanSearchFlag = searchFlag = false;
                reloadList();
                drawerLayout.closeDrawers();

                resetPrintSelection();
            }

            // Cancel restores the same defaults as resetFilters: state yes, no labels, no
            // combination limit and the default branch limit. It then reloads and closes the
            // drawer.
            @Override
            public void onCancel() {
                searchFlag = scanSearchFlag = false;
                stateFilter = BaseProductListActivity.this.getString(R.string.yes);
                ((ProdQueryVO) queryParams).setLabelNameList(null);
                ((ProdQueryVO) queryParams).setBomFlag(null);
                applyBranchFilter();
                labelFilterList.clear();
                reloadList();
                drawerLayout.closeDrawers();
            }
        });

    }

    /**
     * Builds the sort options from fixed ProdColumnUtil indexes. The branch column comes first for
     * main-branch users with branch field access, and the SKU, unit and shelf-life columns are
     * added only when the owner enables them. When the helper is showing, the lists it fills
     * replace both arrays. The sort popup reads sortNames only at its first show.
     */
    protected void buildSortColumns() {
        List<String> names = new ArrayList<>();
        List<String> sortColumnsList = new ArrayList<>();

        // 主管理员可见多分店数据时，才按照分店排序
        if (ProdOwnerManager.isMainBranch()
                && PermissionManager.getFactory(ProdPermissionManager.class).isBranchField()) {
            names.add(ProdColumnUtil.getColumnLabel(18, BaseProductListActivity.this));
            sortColumnsList.add(ProdColumnUtil.getColumnKey(18));
        }

        names.add(ProdColumnUtil.getColumnLabel(11, BaseProductListActivity.this));
        sortColumnsList.add(ProdColumnUtil.getColumnKey(11));

        names.add(ProdColumnUtil.getColumnLabel(17, BaseProductListActivity.this));
        sortColumnsList.add(ProdColumnUtil.getColumnKey(17));

        names.add(ProdColumnUtil.getColumnLabel(14, BaseProductListActivity.this));
        sortColumnsList.add(ProdColumnUtil.getColumnKey(14));

        names.add(ProdColumnUtil.getColumnLabel(15, BaseProductListActivity.this));
        sortColumnsList.add(ProdColumnUtil.getColumnKey(15));

        OwnerVO ownerVO = ServiceLocator.getInstance().getService(ICacheDataMgrService.class).getOwner();
        if (null != ownerVO && null != ownerVO.getOwnerItemVO()) {
            if (ownerVO.getOwnerItemVO().isSkuFlag()) {
                names.add(ProdColumnUtil.getColumnLabel(12, BaseProductListActivity.this));
                sortColumnsList.add(ProdColumnUtil.getColumnKey(12));
            }
            if (ownerVO.getOwnerItemVO().isUnitFlag()) {
                names.add(ProdColumnUtil.getColumnLabel(13, BaseProductListActivity.this));
                sortColumnsList.add(ProdColumnUtil.getColumnKey(13));
            }
            if (ownerVO.getOwnerBizVO().isShelfLifeFlag()) {
                names.add(ProdColumnUtil.getColumnLabel(16, BaseProductListActivity.this));
                sortColumnsList.add(ProdColumnUtil.getColumnKey(16));
            }
        }

        // Both arrays come from lists filled in the same steps, so index i in one matches index i
        // in the other.
        sortNames = names.toArray(new String[names.size()]);
        sortColumns = sortColumnsList.toArray(new String[sortColumnsList.size()]);

        if (traditionalHelperService != null && traditionalHelperService.isHelperShowing(activity)) {
            List<String> helperNames = new ArrayList<>();
            List<String> helperColumns = new ArrayList<>();
            // The helper fills two fresh lists, and these replace the arrays built above rather
            // than adding to them.
            traditionalHelperService.mergeHelperItems(helperNames, helperColumns);
            sortNames = helperNames.toArray(new String[0]);
            sortColumns = helperColumns.toArray(new String[0]);
        }
    }

    @Override
    public void onSequenceSaved() {
        switchMode(MODE_DEFAULT);
    }

    /**
     * Only sale and purchase pickers can open on the transaction record. It also needs the owner's
     * deal record flag, and dealRecordDisabled must be false. Any missing preference object gives
     * false.
     */
    protected boolean shouldShowDealRecord() {
        if (this instanceof SelectSalePurchaseProductActivity) {
            OwnerVO ownerVO = ServiceLocator.getInstance()
                    .getService(ICacheDataMgrService.class).getOwner();
            return ownerVO != null && ownerVO.getPreferencesVO() != null
                    && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO() != null
                    && ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().getDealRecordFlag()
                    && !dealRecordDisabled;
        }
        return false;
    }

    @Override
    public void onItemChanged() {
        scanSearchFlag = searchFlag = false;
    }

    protected void onProductItemSelected(int position) {

    }

    @Override
    public void onRefreshStart() {
        if (searchFlag) {
            if (!TextUtils.isEmpty(((ProdQueryVO) queryParams).getEqSnNumber())) {
                ToastUtils.showShortToast(this, getString(R.string.prod_sn_search_empty_hint));
            } else if (singleCheckModel) {
                ToastUtils.showShortToast(this, getString(R.string.prod_cloud_shop_empty_hint));
            } else {
                if (((ProdQueryVO) queryParams).getCanShopDisplay() != null) {
                    ToastUtils.showShortToast(this, getString(R.string.prod_search_empty_hint));
                } else if (ll_submit.getVisibility() == View.VISIBLE) {
                    showSearchConfirm(getString(R.string.search_none_tip), mobileSearchText, scanSearchFlag);
                }
            }
        }
    }

    @Override
    public void onDataRefresh() {
        int checkCount = productListFragment.getCodePrintCheckedCount();
        if (checkCount > 0) {
            if (checkCount == 1) {
                productListFragment.setCheckVisible(true);
            } else {
                productListFragment.setCheckVisible(false);
            }
            int totalCount = productListFragment.getListSize();
            if (checkCount == totalCount) {
                allSelectedFlag = true;
                iv_all_select_print.setBackgroundResource(R.drawable.ic_check_icon);
            } else {
                allSelectedFlag = false;
                iv_all_select_print.setBackgroundResource(R.mipmap.radio_unselected);
            }
            tv_all_select.setText(R.string.stock_print_choose);
            tv_print_select_count.setVisibility(View.VISIBLE);
            tv_print_select_count.setText(String.valueOf(checkCount));

        } else {
            allSelectedFlag = false;
            productListFragment.setCheckVisible(true);
            iv_all_select_print.setBackgroundResource(R.mipmap.radio_unselected);
            tv_all_select.setText(R.string.all_select);
            tv_print_select_count.setVisibility(View.GONE);
        }

        if (this instanceof BaseSelectProductActivity || this instanceof ProductSubActivity) {
            productListFragment.setCheckVisible(false);
        }
    }

    /**
     * Opens the detail screen with request code 1. An OK result clears the search flags and
     * reloads through dismissSearchPopup. Bill branch and warehouse are passed only in branch
     * model from a selection screen.
     */
    protected void openProductDetail(String result, boolean resultLocation) {
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        // Search text is passed only when present, together with the input-or-scan flag the
        // confirm dialog carried.
        if (!TextUtils.isEmpty(result)) {
            intent.putExtra("result", result);
            intent.putExtra("resultLocation", resultLocation);
        }
        if (ProdOwnerManager.isBranchModel() && this instanceof BaseSelectProductActivity) {
            intent.putExtra("branchIdFromBill", branchId);
            intent.putExtra("warehouseIdFromBill", warehouseId);
        }
        intent.putExtra("from", fromType);
        startActivityForResult(intent, 1);
    }

    /**
     * Clears the search flags before the reload so a new empty result shows no prompt, then closes
     * the popup if it is showing.
     */
    protected void dismissSearchPopup() {
        //清除搜索条件
        searchFlag = false;
        scanSearchFlag = false;
        reloadList();

        if (null != searchPopup && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
    }

    protected void reloadList() {
        productListFragment.reloadList();
    }

    protected void reloadFirstPage() {
        productListFragment.reloadFirstPage();
    }

    @Override
    public void onItemSelected(int position) {
        onProductItemSelected(position);
    }

    @Override
    public void onAction() {
        IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
        if (helperService != null && helperService.isHelperShowing(activity)) {
            helperService.dismissHelper(activity);
        }
        resetFilters();
    }

    @Override
    public void onPageChanged(int position) {

    }

    @Override
    public void onBeforeLoad() {
        onFilterReset();
        productListViewModel.setQueryVO((ProdQueryVO) queryParams);
    }


    /**
     * Hook called when the search confirm dialog is accepted, receiving the searched text and the
     * input-or-scan flag.
     */
    protected void onProductDetailClick(String scanResult, boolean resultLocation) {
        // 由子类实现
    }

    /**
     * Full reset covering drawer views, state yes with available true, no labels, the default
     * branches, the helper view, the print checks, the search text, the sort popup marks with the
     * default sort, and the combination flag. applyDefaultSort reapplies the branch filter as
     * well.
     */
    protected void resetFilters() {
        scanSearchFlag = searchFlag = false;
        //重置筛选数据
        if (null != slideSelectView) {
            slideSelectView.resetAllViews();
            stateFilter = getString(R.string.yes);
            ((ProdQueryVO) queryParams).setAvailable(true);
            ((ProdQueryVO) queryParams).setLabelNameList(null);
            applyBranchFilter();
        }

        if (null != traditionalHelperService && traditionalHelperService.isHelperShowing(activity)) {
            traditionalHelperService.showHelperView();
        }

        resetPrintSelection();

        resetSearch();

        labelFilterList.clear();
        if (sortPopup != null) {
            sortPopup.clearSortStates();
        }

        if (slideTitleView != null) {
            slideTitleView.setSortContent(getResources().getString(R.string.sort));
            slideTitleView.setSortImage(false);
            applyDefaultSort();
        }

        ((ProdQueryVO) queryParams).setBomFlag(null);
    }

    @Override
    protected void onFilterReset() {
        ((ProdQueryVO) queryParams).setAvailable(null);
        ((ProdQueryVO) queryParams).setCanDelete(null);
        if (getString(R.string.yes).equals(stateFilter)) {
            ((ProdQueryVO) queryParams).setAvailable(true);
        } else if (getString(R.string.noes).equals(stateFilter)) {
            ((ProdQueryVO) queryParams).setAvailable(false);
        } else if (getString(R.string.prod_can_del).equals(stateFilter)) {
            ((ProdQueryVO) queryParams).setCanDelete(true);
        }

        // An empty list leaves the query's type list unchanged, and a leading 0 sends null for all
        // types.
        if (prodTypeIdList.size() != 0) {
            List<Long> list = (prodTypeIdList.get(0) != 0L) ? prodTypeIdList : null;
            ((ProdQueryVO) queryParams).setProdTypeIdList(list);
        }

        // Bill and sub screens may need WMS warehouses. Because of operator grouping, the
        // condition is (WMS house flag and automaticModePlanInform) or automaticModeNoPlanInform,
        // so the second mode sets needWmsWh without the house flag. This method sets needWmsWh
        // only to true.
        if ("sales".equals(fromType) || "purchase".equals(fromType) || "salesRefund".equals(fromType)
                || "purchaseRefund".equals(fromType) || "process".equals(fromType) || "purchaseApply".equals(fromType)
                || "transfer".equals(fromType) || this instanceof ProductSubActivity) {
            if ((OwnerVO.getOwnerVO().getOwnerMZServiceVO().isMzWmsHouseFlag()
                    && "automaticModePlanInform".equals(OwnerVO.getOwnerVO().getOwnerMZServiceVO().getWmsSyncMode()))
                    || "automaticModeNoPlanInform".equals(OwnerVO.getOwnerVO().getOwnerMZServiceVO().getWmsSyncMode())) {
                ((ProdQueryVO) queryParams).setNeedWmsWh(true);
            }
        }
        // Search text is applied last, after the state and type fields.
        applySearchField(mobileSearchText);
    }

    /**
     * Recomputes the branch limit from scratch. The query's branches are cleared and a fresh
     * branchIdList replaces the one the fold edited, so earlier fold choices are dropped.
     */
    protected void applyBranchFilter() {
        ((ProdQueryVO) queryParams).setBranchIds(null);
        branchIdList = new ArrayList<>();
        // The product list limits to the user's own branch in main-branch mode when
        // showAllStoreData is off; otherwise it sets no limit.
        if (this instanceof ProductListActivity) {
            // 主营模式下，未开启显示所有门店数据时默认只查当前分店
            if (ProdOwnerManager.isMainBranch() && !OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getShowAllStoreData()) {
                branchIdList.add(OwnerVO.getOwnerVO().getBranchId());
                ((ProdQueryVO) queryParams).setBranchIds(branchIdList);
            }
        } else if (this instanceof BaseSelectProductActivity) {
            // In main-branch mode on selection screens, a bill from the main branch leaves
            // administrators with no limit and limits everyone else to that branch. A bill from
            // any other branch always limits to it and also sets orderBranchId. A zero or missing
            // bill branch sets nothing.
            if (ProdOwnerManager.isMainBranch()) {
                if (ParseUtils.unboxLong(branchId) != 0) {
                    // 单据分店为主店时，管理员不限制分店
                    if (branchId.equals(OwnerVO.getOwnerVO().getMainBranchId())) {
                        if (!PermissionManager.getFactory(RoleManager.class).isAdministrator()) {
                            branchIdList.add(branchId);
                            ((ProdQueryVO) queryParams).setBranchIds(branchIdList);
                            ((ProdQueryVO) queryParams).setOrderBranchId(branchId);
                        }
                    } else {
                        branchIdList.add(branchId);
                        ((ProdQueryVO) queryParams).setBranchIds(branchIdList);
                        ((ProdQueryVO) queryParams).setOrderBranchId(branchId);
                    }
                }
            } else {
                // Outside main-branch mode, a nonzero bill branch always becomes both the branch
                // limit and orderBranchId.
                if (ParseUtils.unboxLong(branchId) != 0) {
                    branchIdList.add(branchId);
                    ((ProdQueryVO) queryParams).setBranchIds(branchIdList);
                    ((ProdQueryVO) queryParams).setOrderBranchId(branchId);
                }
            }
        }
    }

    /**
     * Selects all types. It restores the record entry's normal colors, stores the 0 sentinel that
     * onFilterReset turns into null, clears the layout's highlight and reloads without search
     * hints.
     */
    protected void resetTypeSelection() {
        tvProdTypeRecord.setTextColor(getResources().getColor(R.color.color_333333));
        tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ebeaf2));
        prodTypeIdList.clear();
        prodTypeIdList.add(0L);
        transactionRecordFlag = false;
        setTypeTitle(getString(R.string.all));
        if (productTypeLayout != null) {
            productTypeLayout.clearSelection();
        }
        searchFlag = false;
        reloadList();
    }

    protected void onProdTypeSelected(ProdTypeVO vo) {
        // A null type is ignored, so the previous selection and list stay as they are.
        if (vo == null) {
            return;
        }
        tvProdTypeRecord.setTextColor(getResources().getColor(R.color.color_333333));
        tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ebeaf2));
        prodTypeIdList.clear();
        // A single real id replaces the list, and onFilterReset sends it as the type filter.
        prodTypeIdList.add(vo.getId());
        transactionRecordFlag = false;
        setTypeTitle(vo.getName());
        searchFlag = false;

        IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                .getService(IProdTraditionalHelperMgrService.class).getInstance();
        // An open helper is refreshed for the new type before the list reloads.
        if (helperService != null && helperService.isHelperShowing(activity)) {
            helperService.refreshHelper();
        }
        reloadList();
    }

    /**
     * Highlights the record entry and empties prodTypeIdList, so onFilterReset sets no type list.
     * It sets transactionRecordFlag, which both type selections clear again.
     */
    protected void selectTransactionRecord() {
        tvProdTypeRecord.setTextColor(getResources().getColor(R.color.color_00A6F5));
        tvProdTypeRecord.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
        prodTypeIdList.clear();
        transactionRecordFlag = true;
        setTypeTitle(getString(R.string.transaction_record));
        if (productTypeLayout != null) {
            productTypeLayout.clearSelection();
        }
        searchFlag = false;
        reloadList();
    }

    /**
     * Clears all three search fields first, so only one is ever set. Example: scanType 2 with the
     * text SN001 sets eqSnNumber to SN001 and leaves the barcode and text fields null.
     */
    protected void applySearchField(String searchText) {
        ((ProdQueryVO) queryParams).setEqBarcode(null);
        ((ProdQueryVO) queryParams).setEqSnNumber(null);
        ((ProdQueryVO) queryParams).setNameSkuRemLab(null);

        if (scanType == 2) {
            ((ProdQueryVO) queryParams).setEqSnNumber(searchText);
        } else if (scanType == 1) {
            ((ProdQueryVO) queryParams).setEqBarcode(searchText);
        } else {
            ((ProdQueryVO) queryParams).setNameSkuRemLab(searchText);
        }
    }

    @Override
    public void startForResult2(Intent intent, ActivityResultListener listener) {
        cacheCallback(listener);
        startActivityForResult(intent, activityRequestCode);
    }

    @Override
    @SuppressLint("WrongViewCast")
    protected void initViews() {
        filterButton = findViewById(R.id.filter_button);
        titleView = findViewById(R.id.slide_title_view);
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerContent = findViewById(R.id.rl_left);
        ll_submit = findViewById(R.id.ll_submit);
        iv_submit = findViewById(R.id.iv_submit);
        title_txt = findViewById(R.id.title_txt);
        rootView = findViewById(R.id.pop_main_view);
    }

    /**
     * Builds the menu once, on first show, from the permissions and settings at that moment; later
     * changes to them do not alter an existing menu. Print is always offered, sort only on the
     * product list with sequence ordering, batch price for administrator or branchAdmin roles, and
     * the shelf pair for cloud-shop single-product shelving.
     */
    protected void showDropMenu(View anchorView) {
        final boolean isClassify = OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag();
        if (dropMenuPopup == null) {
            List<DropMenuModel> menuList = new ArrayList<>();
            menuList.add(new DropMenuModel(getString(R.string.prod_print_barcode)));

            // 排序，仅在商品列表且按序号排序时使用
            if (activity instanceof ProductListActivity) {
                if (isListOrderBySeq()) {
                    menuList.add(new DropMenuModel(getString(R.string.sort)));
                }
            }

            // 批量改价权限
            if (PermissionManager.getFactory(RoleManager.class).isRoles("administrator", "branchAdmin")) {
                menuList.add(new DropMenuModel(getString(R.string.prod_batch_modify_price)));
            }

            // 批量上下架
            if (OwnerVO.getOwnerVO().getOwnerOtherVO().isCloudShopFlag() && "singleProduct".equals(OwnerVO.getOwnerVO().getProductPermissionVO().getShelfProductsType())) {
                menuList.add(new DropMenuModel(getString(R.string.prod_cloud_store_batch_shelves_up)));
                menuList.add(new DropMenuModel(getString(R.string.prod_cloud_store_batch_shelves_down)));

            }
            // With types enabled the menu is as wide as the slide title; otherwise it spans the
            // full width.
            dropMenuPopup = new DropMenuPopup(activity, menuList, isClassify ? slideTitleView.getWidth() : ViewGroup.LayoutParams.MATCH_PARENT);
            // Items are mapped back to modes by comparing their names with the same strings used
            // to build them. A name that matches none, or a position past the end, changes
            // nothing.
            dropMenuPopup.setItemListener((DropMenuPopup.DropMenuItemListener) (list, position) -> {
                int tag = -1;
                if (list != null && position < list.size()) {
                    if (list.get(position).getName().equals(getString(R.string.prod_print_barcode))) {
                        tag = MODE_PRINT_BARCODE;
                    } else if (list.get(position).getName().equals(getString(R.string.sort))) {
                        tag = MODE_SORT;
                    } else if (list.get(position).getName().equals(getString(R.string.prod_batch_modify_price))) {
                        tag = MODE_BATCH_PRICE;
                    } else if (list.get(position).getName().equals(getString(R.string.prod_cloud_store_batch_shelves_up))) {
                        tag = MODE_SHELF_UP;
                    } else if (list.get(position).getName().equals(getString(R.string.prod_cloud_store_batch_shelves_down))) {
                        tag = MODE_SHELF_DOWN;
                    }
                }

                if (tag != -1) {
                    switchMode(tag);
                }
            });

            dropMenuPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restores the down arrow that the plain batch button set to up when it opened
                    // the menu.
                    ivBatchArrow.setImageResource(R.mipmap.downarrow);
                }
            });
        }
        if (dropMenuPopup != null && !dropMenuPopup.isShowing()) {
            dropMenuPopup.showAsDropDown(anchorView);
        }
    }

    /**
     * 弹出2次确认框
     */
    public void showSearchConfirm(String content, final String mobileSearchText, boolean inputOrScan) {
        // The search text and input flag travel as extra data joined by the marker search-code,
        // and the confirm handler splits its message on that marker. Example: the text 6901 with
        // the flag true is stored as 6901search-codetrue and split back into 6901 and true before
        // onProductDetailClick.
        confirmPopup = new CustomTipDialog(this);
        confirmPopup.setConfirmListener(new CustomTipDialog.ConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean actionFlag, String message) {
                if (actionFlag) {//确定
                    if (orderFlagsService != null) {
                        // In strict mode, confirming only closes the dialog, so no product is
                        // created from the search. Sub orders read their setting under the
                        // service's own key instead of orderType.
                        boolean isStrictModeFlag = orderFlagsService.checkFlags("Sub".equals(orderType) ? orderFlagsService.getSettingKey() : orderType, IOrderProductFLagsService.Setting_Flag.isStrictModeFlag);
                        if (isStrictModeFlag) {
                            dialog.dismiss();
                            return;
                        }
                    }

                    String[] _msgs =
                            message.split("search-code");
                    // A message without the marker yields a single part, so nothing is opened and
                    // the dialog just closes.
                    if (_msgs != null && _msgs.length > 1) {
                        String text = _msgs[0];
                        boolean isInput = Boolean.valueOf(_msgs[1]);
                        onProductDetailClick(text, isInput);
                    }
                    dialog.dismiss();
                } else {//取消
                    dialog.dismiss();
                }
            }
        });
        confirmPopup.setCancelable(false);
        // In strict mode the dialog shows one acknowledge button with fixed text instead of the
        // passed content.
        if (!confirmPopup.isShowing()) {
            confirmPopup.show();
            if (orderFlagsService != null
                    && orderFlagsService.checkFlags("Sub".equals(orderType) ? orderFlagsService.getSettingKey() : orderType, IOrderProductFLagsService.Setting_Flag.isStrictModeFlag)) {
                confirmPopup.setButtonTexts(getResources().getString(R.string.str_i_know), "");
                confirmPopup.setNegativeVisible(false);
                confirmPopup.setContentAndGravity(activity.getResources().getString(R.string.order_create_product));
            } else {
                confirmPopup.setContentAndGravity(content);
            }
            confirmPopup.setExtraData(mobileSearchText + "search-code" + inputOrScan);
        }
    }

    /**
     * Setup after the base filters: prepares the helper, may swap the view model's query for a
     * ProdTraditionalListQueryVO copied through JSON, reads the intent extras, then builds the
     * buttons, search popup, type views and drawer, and adds the list fragment once. The extras
     * must be read before initBottomButtons and initProductTypeViews, which read singleCheckModel.
     * loadInitialData runs afterward, so queryParams takes the swapped query.
     */
    @Override
    @SuppressLint("WrongViewCast")
    protected void initFilterViews() {
        super.initFilterViews();
        //传统模式加载助手框
        if (ServiceLocator.getInstance().getService(IProdTraditionalUtilService.class).checkOwnerSupported(activity, OwnerVO.getOwnerVO())) {
            ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).initHelper(this, OwnerVO.getOwnerVO());
        }
        traditionalHelperService = ServiceLocator.getInstance().getService(IProdTraditionalHelperMgrService.class).getInstance();
        if (traditionalHelperService != null) {
            // The helper gets the slide title and view model, plus a callback that reloads the
            // list when the helper's choice changes.
            traditionalHelperService.bindSlideView(this, slideTitleView, productListViewModel, new Runnable() {
                @Override
                public void run() {
                    reloadList();
                }
            });
        }
        if (ServiceLocator.getInstance().getService(IProdTraditionalUtilService.class).checkOwnerSupported(BaseProductListActivity.this, OwnerVO.getOwnerVO())) {
            // The JSON round trip carries the existing query's fields over into the traditional
            // query type.
            productListViewModel.setQueryVO(GsonUtils.fromJson2(GsonUtils.toJson2(productListViewModel.getQueryVO()), ProdTraditionalListQueryVO.class));
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            singleCheckModel = bundle.getBoolean("singleCheckModel", false);
            branchId = bundle.getLong("branchIdFromBill");
            warehouseId = bundle.getLong("warehouseIdFromBill");
        }
        thirdScanService = ServiceLocator.getInstance().getService(IThirdScanComponentService.class).getInstance();

        initBottomButtons();
        initSearchPopup();
        initProductTypeViews();
        initSlideSelectView(labelNames);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fragment is added only once and receives the same extras as this screen.
        if (productListFragment == null) {
            productListFragment = new ProductListFragment();
            productListFragment.setArguments(bundle);
            transaction.add(R.id.fl_list_container, productListFragment).commit();
        }
    }

    /**
     * The create button shows only with product create permission, outside strict mode and outside
     * single-pick mode. A sub-branch without branch create permission hides it regardless. The
     * search button is always shown.
     */
    private void initBottomButtons() {
        if (PermissionManager.getFactory(ProdPermissionManager.class).bizProdCreate()) {
            if (orderFlagsService != null
                    && orderFlagsService.checkFlags("Sub".equals(orderType) ? orderFlagsService.getSettingKey() : orderType, IOrderProductFLagsService.Setting_Flag.isStrictModeFlag)) {
                ll_submit.setVisibility(View.GONE);
            } else if (singleCheckModel) { // 选择模式 不给新建
                ll_submit.setVisibility(View.GONE);
            } else {
                ll_submit.setVisibility(View.VISIBLE);
            }
        } else {
            ll_submit.setVisibility(View.GONE);
        }
        if (ProdOwnerManager.isSubBranch() && !OwnerVO.getOwnerVO().getBranchPermissionVO().getBranchProdPermissionVO().getBranchProdCreate()) { // 分店权限 是否给分店开放商品管理权限
            ll_submit.setVisibility(View.GONE);
        }
        iv_submit.setImageResource(R.mipmap.v26_icon_order_add);

        ll_print.setVisibility(View.VISIBLE);
        iv_print.setImageResource(R.mipmap.v26_icon_order_sale_search);
    }


    /**
     * Builds the search popup for the source screen: sales screens use saleProd; purchase,
     * purchase refund and process use purchaseProd; transfer uses transferProd; all others use
     * prod. It wires typed search, scan launch, the external scanner hooks and clearing. It also
     * sets up the always-visible in-time search bar when the owner enables it and the helper is
     * not showing.
     */
    private void initSearchPopup() {
        // Whether the helper is showing is read once here, so the in-time bar is decided at build
        // time.
        boolean helperShowing = traditionalHelperService != null
                && traditionalHelperService.isHelperShowing(activity);
        String popupType = "prod";
        if ("sales".equals(fromType) || "salesRefund".equals(fromType)) {
            popupType = "saleProd";
        } else if ("purchase".equals(fromType) || "purchaseRefund".equals(fromType)
                || "process".equals(fromType)) {
            popupType = "purchaseProd";
        } else if ("transfer".equals(fromType)) {
            popupType = "transferProd";
        }
        searchPopup = new SearchPopupWindow(this, popupType);
        searchPopup.setFilter(fromType);
        searchPopup.restoreAlphaOnDismiss();
        searchPopup.setSearchListener(new SearchPopupWindow.SearchListener() {
            @Override
            public void onSearch(String text) {
                // A typed search closes the helper and marks the search as typed. It resets
                // scanType to 0 so the combined text field is searched.
                if (validateSearchInput()) {
                    IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                            .getService(IProdTraditionalHelperMgrService.class).getInstance();
                    if (helperService != null && helperService.isHelperShowing(activity)) {
                        helperService.dismissHelper(activity);
                    }
                    searchFlag = true;
                    scanSearchFlag = false;
                    scanType = 0;
                    reloadList();
                }
            }
        }).setCancelListener(new SearchPopupWindow.CancelListener() {
            @Override
            public void onCancel() {
                // The scan screen is started with request code 0, and onActivityResult passes its
                // result to searchWithText.
                DebounceTimer.getInstance().dismissAfterMinDelay(activity, new DebounceTimer.DelayedAction() {
                    @Override
                    public void onFinished() {
                        Intent intent = ServiceLocator.getInstance()
                                .getService(IActivityService.class)
                                .buildLaunchIntent(BaseProductListActivity.this.activity);
                        intent.putExtra("from", "prodListScan");
                        startActivityForResult(intent, 0);
                    }
                });
            }
        }).setStateListener(new SearchPopupWindow.PopupStateListener() {
            @Override
            public void onShow() {
                // While the popup is open, the external scanner reports results to this activity's
                // onValue.
                thirdScanService.setScanCallback(activity, (BaseProductListActivity) activity);
            }

            @Override
            public void onDismiss2() {
                // The external scanner starts again once the popup closes.
                thirdScanService.startScan();
            }
        });

        searchPopup.searchView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                        .getService(IProdTraditionalHelperMgrService.class).getInstance();
                if (helperService != null && helperService.isHelperShowing(activity)) {
                    helperService.dismissHelper(activity);
                }
                resetSearch();
                // Only owners with traditional support reload at once on clear; for others the
                // cleared fields apply on the next load.
                if (ServiceLocator.getInstance().getService(IProdTraditionalUtilService.class)
                        .checkOwnerSupported(activity, OwnerVO.getOwnerVO())) {
                    scanType = 0;
                    reloadList();
                }
            }
        });

        if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getAppSearchInTimeFlag()) {
            if (!helperShowing) {
                // Restores the window alpha and hides the keyboard, then reattaches the in-time
                // listener that showSearchPopup detaches.
                searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        searchPopup.setWindowAlpha(1.0f);
                        KeyboardUtils.hideSoftInput(searchPopup.searchView.searchEditText);
                        prodCacheSearchLayout.setSearchTextListener(searchSubmitListener);
                    }
                });

                prodCacheSearchLayout.setVisibility(View.VISIBLE);
                prodCacheSearchLayout.setHint(searchPopup.searchView.getHint());
                prodCacheSearchLayout.setSearchButtonHidden(true);
                prodCacheSearchLayout.setSearchTextListener(searchSubmitListener);
                prodCacheSearchLayout.setTitleListener(searchPopup.searchView.getTitleListener());
                prodCacheSearchLayout.setBarcodeClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DebounceTimer.getInstance().dismissAfterMinDelay(activity, new DebounceTimer.DelayedAction() {
                            @Override
                            public void onFinished() {
                                Intent intent = ServiceLocator.getInstance()
                                        .getService(IActivityService.class)
                                        .buildLaunchIntent(BaseProductListActivity.this.activity);
                                intent.putExtra("from", "prodListScan");
                                // This scan result comes back through the ActivityResultRequest
                                // callback, not through request code 0 in onActivityResult.
                                ActivityResultRequest.getInstance(BaseProductListActivity.this).startForResult(intent, new ActivityResultRequest.Callback() {
                                    @Override
                                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                        if (Activity.RESULT_OK == resultCode) {
                                            Bundle bundle = data.getExtras();
                                            boolean isTipContinue = bundle.getBoolean("resultsTip", false);
                                            String scanResults = bundle.getString("resultsCode");
                                            if (isTipContinue) {
                                                ToastUtils.showShortToast(activity, BaseProductListActivity.this.getString(R.string.scan_result_tip));
                                            }
                                            // A barcode result of type 1 is searched through the
                                            // combined text field, because scanType is set back to
                                            // 0; an SN result keeps type 2 and searches by SN
                                            // number.
                                            scanType = bundle.getInt("resultScanType", 0);
                                            if (scanType == 1) {
                                                scanType = 0;
                                            }
                                            IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                                                    .getService(IProdTraditionalHelperMgrService.class).getInstance();
                                            if (helperService != null && helperService.isHelperShowing(activity) && scanType == 2) {
                                                helperService.selectHelperItem(bundle.getString("resultsCode"));
                                            }
                                            // The bar shows the scanned text before the emoji
                                            // check, so rejected text stays visible but is not
                                            // searched.
                                            prodCacheSearchLayout.setSearchTextSilently(scanResults,true);
                                            if (emojiPattern.matcher(scanResults).find()) {
                                                ToastUtils.showShortToast(activity, BaseProductListActivity.this.getString(R.string.edit_fine_words));
                                                return;
                                            } else {
                                                mobileSearchText = scanResults;
                                            }
                                            searchFlag = true;
                                            scanSearchFlag = true;
                                            // Scan searches here restart from the first page
                                            // rather than reloading the current list.
                                            reloadFirstPage();
                                        }
                                    }
                                });

                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Builds the popup lazily on first show from sortNames. Selecting an item replaces the sort
     * list with that one column and direction, clears the search flags and print checks, and
     * reloads. Reset restores the owner's default sort and reloads.
     */
    protected void showSortPopup() {
        if (sortPopup == null) {

            List<SortModel> sortModelList = SortPopWin.createModels(sortNames);
            sortPopup = new SortPopWin(activity, sortModelList, new SortPopWin.OnPopDismissListener() {
                @Override
                public void onDismissed() {
                    if (null != slideTitleView) {
                        slideTitleView.setSortImage(false);
                    }
                }
            }, RelativeLayout.LayoutParams.WRAP_CONTENT, slideTitleView.getWidth());
            sortPopup.setListener(new SortPopWin.SortSelectListener() {
                @Override
                public void onItemSelected(List<SortModel> sortModelList, int position) {
                    scanSearchFlag = searchFlag = false;
                    SortModel selectedSort = sortModelList.get(position);
                    if (null == selectedSort) {
                        return;
                    }
                    String sortName = sortModelList.get(position).getName();
                    // The title shows the label with its direction. Example: a label with an
                    // ascending state shows that label followed by the asc text.
                    String sortText = sortName + (selectedSort.getSortState() ? getString(R.string.asc) : getString(R.string.desc));
                    slideTitleView.setSortContent(sortText);
                    List<QuerySortVO> sortList = new ArrayList<QuerySortVO>();
                    QuerySortVO sort = new QuerySortVO();
                    sort.setSortOrder(selectedSort.getSortState() ? "asc" : "desc");
                    // The popup position indexes sortColumns directly, which relies on the arrays
                    // staying parallel.
                    sort.setSortColumn(sortColumns[position]);
                    sortList.add(sort);
                    ((ProdQueryVO) queryParams).setSortList(sortList);
                    reloadList();

                    resetPrintSelection();
                }

                @Override
                public void onReset() {//重置
                    sortPopup.dismiss();

                    if (null != slideTitleView) {
                        slideTitleView.setSortContent(getResources().getString(R.string.sort));
                        slideTitleView.setSortImage(false);
                    }
                    applyDefaultSort();
                    reloadList();
                }
            });

            // After building, the popup marks whichever sort the query already holds.
            syncSortSelection();
        }
        if (sortPopup != null && !sortPopup.isShowing()) {
            sortPopup.showAsDropDown(slideTitleView);
            slideTitleView.setSortImage(true);
        }
    }

    /**
     * Sets the sort from the owner's list order preference. listNameOrder sorts by name ascending,
     * listSeqOrder by sequence ascending, listNewOrder by createDate descending, and any other
     * non-empty value by createDate ascending. An empty preference or any exception clears the
     * sort list.
     */
    private void applyDefaultSort() {
        ProdQueryVO queryVO = (ProdQueryVO) queryParams;
        try {
            ICacheDataMgrService service = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
            OwnerVO ownerVO = service.getOwner();
            String listOrderWay = ownerVO.getPreferencesVO().getOwnerPreferencesProdVO().getListOrderWay();
            if (!TextUtils.isEmpty(listOrderWay)) {
                List<QuerySortVO> sortList = new ArrayList<>();
                QuerySortVO current = new QuerySortVO();
                if (listOrderWay.equals("listNameOrder")) {
                    current.setSortColumn("name");
                } else if (listOrderWay.equals("listSeqOrder")) {
                    current.setSortColumn("sequence");
                } else {
                    current.setSortColumn("createDate");
                }
                // Only listNewOrder is descending. Example: listNewOrder gives {createDate, desc}.
                current.setSortOrder(listOrderWay.equals("listNewOrder") ? "desc" : "asc");
                sortList.add(current);
                queryVO.setSortList(sortList);
            } else {
                queryVO.setSortList(null);
            }
            // The branch filter is reapplied inside the try block, so an exception thrown before
            // it skips that step.
            applyBranchFilter();
        } catch (Exception e) {
            LogUtils.logTaggedEvent(name, e.toString());
            queryVO.setSortList(null);
        }
        syncSortSelection();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the type layout each time the screen returns, if types are shown.
        if (productTypeLayout != null) {
            productTypeLayout.reload(false);
        }
        if (prodService == null) {
            prodService = ServiceLocator.getInstance().getService(IProdService.class).getInstance();
        }
        prodService.refreshProdList();
        // Injection runs on each resume after the services are refreshed.
        ButterKnife2.inject(this, activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product2;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultListener listener = pollCallback(requestCode);
        if (listener != null) {
            listener.onResult(resultCode, data);
            return;
        }
        if (requestCode == 0) {
            if (Activity.RESULT_OK == resultCode) {
                Bundle bundle = data.getExtras();
                if (bundle.getBoolean("resultsTip", false)) {
                    ToastUtils.showShortToast(activity, getString(R.string.scan_result_tip));
                }
                // As in the in-time scan, a barcode result of type 1 is searched through the
                // combined text field, while an SN result keeps type 2.
                scanType = bundle.getInt("resultScanType", 0);
                if (scanType == 1) {
                    scanType = 0;
                }
                IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                        .getService(IProdTraditionalHelperMgrService.class).getInstance();
                if (helperService != null && helperService.isHelperShowing(activity) && scanType == 2) {
                    helperService.selectHelperItem(bundle.getString("resultsCode"));
                }
                searchWithText(bundle.getString("resultsCode"));
            }
        } else if (requestCode == 1) {
            if (Activity.RESULT_OK == resultCode) {
                // An OK result from the detail screen clears the search and reloads through
                // dismissSearchPopup.
                dismissSearchPopup();
            }
        } else if (requestCode == 2 && Activity.RESULT_OK == resultCode) {
            // An OK result for code 2 clears the search flags and makes the fragment reload and
            // reset.
            searchFlag = false;
            scanSearchFlag = false;
            productListFragment.reload();
            productListFragment.resetAndLoad();
        }
    }

    @Override
    public void onBackPressed() {
        if (singleCheckModel) {
            ProdListVO prodListVO = productListFragment.getCheckedItem();
            Intent newIntent = new Intent();
            if (getIntent().getExtras() != null) {
                newIntent.putExtras(getIntent().getExtras());
            }
            if (null != prodListVO) {
                newIntent.putExtra("singleChecked_id", prodListVO.getId());
                newIntent.putExtra("singleChecked_name", prodListVO.getName());
            }
            setResult(Activity.RESULT_OK, newIntent);
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each instance gets a name that includes the current time; it is used as the request tag
        // for the posts and as the log tag.
        name = BaseProductListActivity.class.getSimpleName() + System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        productListViewModel = ViewModelProviders.of(this).get(ProdListViewModel.class);
        initFilterViews();
        loadInitialData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
        thirdScanService = null;
        if (productTypeLayout != null) {
            productTypeLayout.cancelRequests();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (prodService != null) {
            prodService.setScanMode(false);
        }
    }

    @Override
    protected void showSearchPopup() {
        if (searchPopup == null) {
            initSearchPopup();
            searchPopup.setSearchText(mobileSearchText);
        }
        searchPopup.showAtLocation((View) findViewById(R.id.pop_main_view), Gravity.TOP, 0, 0);
        searchPopup.dimBackground();

        if (prodCacheSearchLayout.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(prodCacheSearchLayout.searchEditText.getText())) {
                searchPopup.setSearchText("");
            }

            prodCacheSearchLayout.searchEditText.clearFocus();
            KeyboardUtils.hideSoftInput(prodCacheSearchLayout.searchEditText);
            prodCacheSearchLayout.setSearchTextListener(null);
            prodCacheSearchLayout.setSearchTextSilently("",true);
        }
    }

    /**
     * One handler for the title, bottom and batch buttons, dispatched by view id.
     */
    @OnClick({
            R.id.title_back_img, R.id.ll_submit, R.id.ll_print, R.id.iv_classify_print, R.id.tv_classify_print_cancel,
            R.id.tv_no_classify_print, R.id.iv_all_select_print, R.id.tv_print_select_ok
    })
    protected void productListClick(View view) {
        // Repeated taps on the same view within the throttler's window are dropped.
        if (throttler.check(view.getId())) {
            return;
        }
        if (view.getId() == R.id.title_back_img) {
            // In single-pick mode, the back icon returns the same result that onBackPressed
            // builds.
            if (singleCheckModel) {
                ProdListVO prodListVO = productListFragment.getCheckedItem();
                Intent newIntent = new Intent();
                if (getIntent().getExtras() != null) {
                    newIntent.putExtras(getIntent().getExtras());
                }
                if (null != prodListVO) {
                    newIntent.putExtra("singleChecked_id", prodListVO.getId());
                    newIntent.putExtra("singleChecked_name", prodListVO.getName());
                }
                setResult(Activity.RESULT_OK, newIntent);
            }
            finish();
        } else if (view.getId() == R.id.ll_submit) {//添加
            // Leaves any batch mode before opening an empty detail screen to create a product.
            switchMode(MODE_DEFAULT);
            openProductDetail(null, false);
        } else if (view.getId() == R.id.ll_print) {//条码打印
            // Opening search ends any batch mode first.
            if (isBatchMode()) {
                switchMode(MODE_DEFAULT);
            }
            showSearchPopup();

        } else if (view.getId() == R.id.iv_classify_print) {
            showDropMenu(view);

        } else if (view.getId() == R.id.tv_classify_print_cancel) {
            // Saving the sort returns to the default mode only when the save's result arrives,
            // whatever its value.
            if (currentMode == MODE_SORT) {//保存商品排序
                productListFragment.saveProductSequence().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        switchMode(MODE_DEFAULT);
                    }
                });
            } else {
                switchMode(MODE_DEFAULT);
            }

        } else if (view.getId() == R.id.tv_no_classify_print) {
            // The plain batch button opens the menu in the default mode, saves in sort mode and
            // cancels in any batch mode.
            if (currentMode == MODE_DEFAULT) {
                ivBatchArrow.setImageResource(R.mipmap.uparrow);
                showDropMenu(view);
            } else if (currentMode == MODE_SORT) {
                productListFragment.saveProductSequence().observe(this, new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        switchMode(MODE_DEFAULT);
                    }
                });
            } else {
                switchMode(MODE_DEFAULT);
            }

        } else if (view.getId() == R.id.iv_all_select_print) {
            // When all are selected, the tap clears every check. Otherwise it checks all rows and
            // shows the count, and check visibility is turned off once the count is above 1.
            if (allSelectedFlag) {
                resetPrintSelection();
                productListFragment.setCheckVisible(true);

            } else {
                productListFragment.setCheckVisible(false);
                productListFragment.setCodePrintAll(true);
                tv_all_select.setText(R.string.stock_print_choose);
                tv_print_select_count.setVisibility(View.VISIBLE);
                int checkCount = productListFragment.getCodePrintCheckedCount();
                if(checkCount > 1){
                    productListFragment.setCheckVisible(false);
                }
                tv_print_select_count.setText(String.valueOf(checkCount));
                iv_all_select_print.setBackgroundResource(R.drawable.ic_check_icon);

            }
            // The flag flips after either branch, so each tap alternates between select-all and
            // clear-all.
            allSelectedFlag = !allSelectedFlag;

        } else if (view.getId() == R.id.tv_print_select_ok) {  //条码打印 , 确定
            if (currentMode == MODE_PRINT_BARCODE) {//打印
                // Prints the checked rows; with none checked, only a hint is shown.
                List<ProdListVO> printList = productListFragment.getCodePrintCheckedList();
                if (printList.size() > 0) {
                    printBarcodes(printList);
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.print_barcode_select_tip));
                }
            } else if (currentMode == MODE_BATCH_PRICE) {
                //批量改价
                List<ProdListVO> selectProdList = productListFragment.getCodePrintCheckedList();
                if (selectProdList.size() > 0) {
                    Intent intent = new Intent(this, ProdPriceBatchModifyActivity.class);
                    // The selection is handed to the batch price screen through TransferStore
                    // before it starts. An OK result returns to the default mode and reloads.
                    TransferStore.getInstance(true).putData(selectProdList);
                    ActivityResultRequest.getInstance(this).startForResult(intent, new ActivityResultRequest.Callback() {
                        @Override
                        public void onActivityResult(int requestCode, int resultCode, Intent data) {
                            switch (resultCode) {
                                case Activity.RESULT_OK:
                                    //批量改价，刷新列表
                                    switchMode(MODE_DEFAULT);
                                    reloadList();
                                    break;
                            }
                        }
                    });
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.prod_selected_modify_hint));
                }

            } else if (currentMode == MODE_SHELF_UP || currentMode == MODE_SHELF_DOWN) {

                // Sends the checked ids to updateCanShopDisplay, with true in shelf-up mode and
                // false in shelf-down mode. Only a true result shows success, returns to the
                // default mode and reloads.
                List<ProdListVO> selectProdList = productListFragment.getCodePrintCheckedList();
                if (selectProdList.size() > 0) {
                    List<Long> ids = new ArrayList<>();
                    for (ProdListVO prod : selectProdList) {
                        ids.add(prod.getId());
                    }
                    ProdRepository.getInstance()
                            .updateCanShopDisplay(ids, currentMode == MODE_SHELF_UP ? true : false)
                            .observe(BaseProductListActivity.this, new Observer<Boolean>() {
                                @Override
                                public void onChanged(Boolean aBoolean) {
                                    if (ParseUtils.unboxBoolean(aBoolean)) {
                                        ToastUtils.showShortToastNoContext(getString(R.string.operation_ok));
                                        switchMode(MODE_DEFAULT);
                                        reloadList();
                                    }
                                }
                            });
                } else {
                    ToastUtils.showShortToast(activity, getString(R.string.must_select_product));
                }
            }
        }
    }

    /**
     * Requests page 0 with a page size of 5000, the default type included and parent id 0. The
     * bill branch is added only in branch model, when it is nonzero and differs from the main
     * branch.
     */
    protected ProdTypeQueryVO buildTypeQuery() {
        ProdTypeQueryVO prodTypeQueryVO = new ProdTypeQueryVO();
        prodTypeQueryVO.setPageNum(0);
        prodTypeQueryVO.setPageSize(5000);
        prodTypeQueryVO.setShowDefaultType(true);
        prodTypeQueryVO.setParentId(0L);
        if (ProdOwnerManager.isBranchModel() && ParseUtils.unboxLong(branchId) != 0
                && ParseUtils.unboxLong(branchId) != OwnerVO.getOwnerVO().getMainBranchId()) {
            prodTypeQueryVO.setBranchId(branchId);
        }
        return prodTypeQueryVO;
    }

    /**
     * A null or empty reply keeps the previous labels and does not rebuild the drawer.
     */
    protected void setLabelNames(List<String> _labNames) {

        if (null == _labNames || _labNames.isEmpty()) {
            return;
        } else {

            // Copies the names into a new array and rebuilds the drawer so the label fold appears.
            this.labelNames = new String[_labNames.size()];

            for (int i = 0; i < labelNames.length; i++) {
                labelNames[i] = _labNames.get(i);
            }

            initSlideSelectView(labelNames);
        }
    }


    @Override
    protected boolean isEventCodeAllowed(String requestApi) {
        requestUrl = requestApi;
        return requestUrl.contains("/prod/label/cacheList") || requestUrl.contains("/prod/type/pageList");
    }

    /**
     * Appends a fixed permission suffix to the business prefix. Example: biz:prod becomes
     * biz:prod:view:amt.
     */
    protected boolean checkAmountPermission(String bizText) {
        return ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, permissionBranchId, bizText + ":view:amt", "", false, false);
    }

    @Override
    public void onValue(String value) {// 扫描返回
        scanType = 1;
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag()
                && OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag()) {
            String scanCodeType = OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType();
            if ("snCode".equals(scanCodeType)) {
                scanType = 2;
            } else {
                scanType = 1;
            }
        }
        searchWithText(value);
    }

    /**
     * Checks four price permissions, then picks one rule by fromType. purchaseApply is tested
     * before the contains checks, so it returns false rather than falling into the purchase rule.
     * Example: salesRefund contains sales and uses the sale rule, purchaseRefund uses the purchase
     * rule, and transfer or process return false. An empty or unmatched fromType returns true.
     */
    protected boolean checkPricePermission() {
        boolean purchasePriceViewFlag = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, getRoleName(), "biz:prod:view:purchasePrice", "", false, false);
        boolean purchasePriceUpdateFlag = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, getRoleName(), "biz:prod:update:purchasePrice", "", false, false);
        boolean salePriceViewFlag = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, getRoleName(), "biz:prod:view:salesPrice", "", false, false);
        boolean salePriceUpdateFlag = ServiceLocator.getInstance().getService(IUserService.class).tryAutoLogin(activity, getRoleName(), "biz:prod:update:salesPrice", "", false, false);
        boolean salePriceFlag = salePriceViewFlag || salePriceUpdateFlag;
        boolean purchasePriceFlag = purchasePriceViewFlag || purchasePriceUpdateFlag;
        if (!TextUtils.isEmpty(fromType)) {
            if (fromType.equals("purchaseApply")) {
                return false;
            } else if (fromType.contains("sales")) {
                return salePriceFlag;
            } else if (fromType.contains("purchase")) {
                return purchasePriceFlag;
            } else if (fromType.contains("transfer") || fromType.contains("process")) {
                return false;
            }
        }

        return true;
    }


    /**
     * Runs after initFilterViews. It sets the state default, takes the view model's query as
     * queryParams, builds the sort options and applies the default sort before any request is
     * sent. The type request is sent only when types are enabled; the label request is always
     * sent.
     */
    protected void loadInitialData() {
        stateFilter = getResources().getString(R.string.yes);
        queryParams = productListViewModel.getQueryVO();
        buildSortColumns();
        applyDefaultSort();


        if (OwnerVO.getOwnerVO().getOwnerItemVO().isProductTypeFlag()) {
            httpClient.post("/prod/type/pageList",
                    GsonUtils.toJson2(buildTypeQuery()), prodTypeListType, name);
        }

        Map<String, Object> req = new HashMap<>();
        // The label request uses the bill branch when it is positive, or else the user's own
        // branch, or else no branch key.
        if (ParseUtils.unboxLong(branchId) > 0) {
            req.put("branchId", branchId);
        } else if (OwnerVO.getOwnerVO().getBranchId() != null) {
            req.put("branchId", OwnerVO.getOwnerVO().getBranchId());
        }

        httpClient.post("/prod/label/cacheList",
                GsonUtils.toJson2(req), labelListType, name);
        ProdCacheSyncHelper.create().syncProductCacheIfEnabled(this);
    }

    /**
     * Listener for the in-time search bar. Each text change is stored and searched, restarting
     * from the first page. The search flags are cleared, so an empty result shows no hint or
     * create prompt, and scanType 0 searches the combined text field. Text that matches
     * emojiPattern is rejected with a toast and not searched.
     */
    TitleSimpleSelectView.SearchTextListener searchSubmitListener = new TitleSimpleSelectView.SearchTextListener() {
        @Override
        public void onSearchTextChanged(String searchText) {
            if (emojiPattern.matcher(searchText).find()) {
                ToastUtils.showShortToast(activity, BaseProductListActivity.this.getString(R.string.edit_fine_words));
                return;
            } else {
                mobileSearchText = searchText;
                // 搜索时关闭辅助框
                IProdTraditionalHelperMgrService helperService = ServiceLocator.getInstance()
                        .getService(IProdTraditionalHelperMgrService.class).getInstance();
                if (helperService != null && helperService.isHelperShowing(activity)) {
                    helperService.dismissHelper(activity);
                }
            }
            searchFlag = false;
            scanSearchFlag = false;
            scanType = 0;
            reloadFirstPage();
        }
    };


}
