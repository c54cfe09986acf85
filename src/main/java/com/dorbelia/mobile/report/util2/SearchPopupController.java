/*
 * Creates the report search popup only on its first show, choosing its search mode from the flow
 * name, and forwards the popup's search, tag and option events to a single SearchListener.
 * Product-type show and hide requests can arrive before the popup exists; they are stored in
 * pendingVisibility and replayed when show or updateSelectionState finds a popup. clearSearch and
 * search do nothing until the popup has been created.
 */
package com.dorbelia.mobile.report.util2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.SearchHintUtil;
import com.zalvania.base.bean.wms.OrderSearchVO;
import com.zalvania.base.view.SearchPopWin;
import com.zalvania.base.view.TitleSimpleSelectView;

/**
 * 延迟创建搜索弹窗，并把弹窗的搜索、标签、选项事件转发给 TitleHelper
 */
public class SearchPopupController implements ReportFilterController.ProductTypeListener {

    private SearchPopWin hidePopup;
    private SearchListener listener;
    /**
     * Cleared by onShow or onHide once the popup exists and by updateSelectionState; show applies
     * it without clearing it.
     */
    private Boolean pendingVisibility = null; // null=不处理, true=需要显示状态, false=需要隐藏状态

    private SearchPopupController() {
        // 不需要预初始化，等待外部调用
    }

    public static SearchPopupController create() {
        return new SearchPopupController();
    }

    @Override
    public void onHide() {
        if (hidePopup != null) {
            pendingVisibility = null; // 有实例时不需要保留 pending 状态
            hidePopup.hideKeyboard();
        } else {
            // 如果实例还没创建，记录需要隐藏的状态，待 show() 时应用
            pendingVisibility = false;
        }
    }

    @Override
    public void onShow() {
        if (hidePopup != null) {
            pendingVisibility = null; // 有实例时不需要保留 pending 状态
            hidePopup.resetSearch();
        } else {
            // 如果实例还没创建，记录需要显示的状态，待 show() 时应用
            pendingVisibility = true;
        }
    }

    /**
     * True only once the popup exists and its canSearch reports true, so before the first show
     * this is always false.
     */
    public boolean isPopupShowing() {
        return hidePopup != null && hidePopup.canSearch();
    }

    public void clearSearch() {
        if (hidePopup == null)
            return;
        hidePopup.setDefaultText(null);
        hidePopup.clearInput();
    }


    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored before the first show; unlike the product-type state, the text is not kept for
     * later.
     */
    public void search(String searchText) {
        if (hidePopup != null) {
            hidePopup.setDefaultText(searchText);
        }
    }

    public void show(Activity activity, String flowName) {
        // The popup is built once per controller and then reused, so the flow name of the first
        // show fixes its search mode, and later calls with another flowName reuse it unchanged.
        if (null == hidePopup) {
            // 延迟初始化，只有在真正需要显示时才创建实例
            if ("AfterServiceReport".equals(flowName)) {
                hidePopup = new SearchPopWin(activity, flowName, "orderNo");
                // 默认显示单号标签
                OrderSearchVO wms = new OrderSearchVO();
                wms.setOrderNumberFlag(true);
                hidePopup.setOrderResult(wms);
            } else if ("ClientActivity".equals(flowName)) {
                hidePopup = new SearchPopWin(activity, flowName, "customer");
            } else if ("SupplierActivity".equals(flowName)) {
                hidePopup = new SearchPopWin(activity, flowName, "vendor");
            } else {
                hidePopup = new SearchPopWin(activity, flowName);
            }
        }
        // Returning here skips the hint, clear-button and listener setup, so a second show while
        // the popup is open changes nothing.
        if (hidePopup.isShowing()) {
            return;
        }

        // 应用之前记录的状态（如果有）
        if (pendingVisibility != null) {
            if (pendingVisibility) {
                hidePopup.resetSearch();
            } else {
                hidePopup.hideKeyboard();
            }
        }

        // When the owner's isSnManagerFlag is set and the flow is one of those listed, the clear
        // button is shown only while the input is null or empty. For example, SaleFlow with
        // nothing typed shows it, but SaleFlow with text typed does not.
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSnManagerFlag()
                && ("SaleFlow".equals(flowName) || "PurchaseFlow".equals(flowName)
                || "DeliveryDetailsReportActivity".equals(flowName) || "ReceivingDetailsReportActivity".equals(flowName)
                || "deliveryDetail".equals(flowName) || "ReceivingDetail".equals(flowName) || "SalesPerformance".equals(flowName)
                || "salesRefund".equals(flowName) || "purchaseRefund".equals(flowName) || "processFlow".equals(flowName)
                || "clientAccount".equals(flowName) || "supplierAccount".equals(flowName))) {
            if (hidePopup.getInputText() == null || hidePopup.getInputText().equals("")) {
                hidePopup.showClearButton();
            }
        }

        // Anchors the popup at the top of the activity's content view with no offset.
        View contentView = activity.getWindow().findViewById(android.R.id.content);
        hidePopup.showAtLocation(contentView, Gravity.TOP, 0, 0);
        hidePopup.dimBackground();
        hidePopup.setupDismissListener();
        // Each forwarding listener reads the listener field when the event fires, so setListener
        // may be called before or after show. A clear in the title view is reported as a search
        // with a null word and a null search object.
        hidePopup.titleSelectView.setTitleListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                if (listener != null)
                listener.onSearch(null, null);
            }
        });
        hidePopup.setSearchListener(new SearchPopWin.SearchListener() {
                    @Override
                    public void onSearch(String startSearchWord, OrderSearchVO wms) {
                        if (listener != null)
                            listener.onSearch(startSearchWord, wms);
                    }
                })
                .setTagListener(new SearchPopWin.TagClickListener() {
                    @Override
                    public void onTagSelected(String keyWord) {
                        if (listener != null)
                            listener.onTagSelected(keyWord);
                    }
                })
                .setOptionListener(new SearchPopWin.OptionSelectListener() {
                    @Override
                    public void onOptionSelected(String option) {
                        if (listener != null)
                            listener.onOptionSelected(option);
                    }
                });
    }

    public interface SearchListener {

        void onSearch(String word, OrderSearchVO orderSearchVO);

        void onOptionSelected(String option);

        void onTagSelected(String keyWord);
    }

    /**
     * show creates hidePopup when needed, so it is non-null here even when show returned early,
     * and the hint is reset on every call. For the sum view the hint key gets a Sum suffix, so
     * SaleFlow becomes SaleFlowSum, and the clear button that show may have shown is hidden again.
     */
    public void showWithSum(Activity activity, String flowName, boolean isSum) {
        show(activity, flowName);
        if (isSum) {
            hidePopup.hideClearButton();
            hidePopup.setHint(SearchHintUtil.getSearchHint(activity, flowName + "Sum"));
        } else {
            hidePopup.setHint(SearchHintUtil.getSearchHint(activity, flowName));
        }
    }

    public void clear() {
        clearSearch();
    }

    /**
     * Applies the product-type state asked for before the popup existed (onShow/onHide) once it
     * exists.
     */
    public void updateSelectionState() {
        // Nothing is replayed until both the popup and a pending request exist; the request is
        // dropped after it has been applied once.
        if (hidePopup == null || pendingVisibility == null) {
            return;
        }
        if (pendingVisibility) {
            hidePopup.resetSearch();
        } else {
            hidePopup.hideKeyboard();
        }
        pendingVisibility = null;
    }
}
