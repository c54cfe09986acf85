/*
 * Drives the order-product entry screen on top of its base binding. Most methods write into the
 * data object held in columnMap for a column (search, colour, spec, unit price, unit, yard) and
 * then call adapter.notifyDataSetChanged so the list redraws from that data. Pickers and price
 * dialogs are made on demand by the set…Listener methods and later fed by the matching show…/set…
 * methods, so each feeding call needs its creating call first; releaseResources frees the latest
 * of each. loadData wires the cart badge, the search box and the yard cell, then builds the search
 * types. A queue of pending unit texts drives the inventory line, which is wrapped once with a
 * change icon.
 */
package com.dorbelia.mobile.activity.orderProduct;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.content.Intent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.biz.product.bean.ProdDimensionUnitVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.biz.product.util.OrderSpecColorOptionPopup;
import com.dorbelia.biz.product.util.UnitSelectListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.shoes.spec.ShoesColorPresenter;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.spec.YardsCutController;
import com.dorbelia.mobile.adapter.comm.SpecGridAdapter;
import com.dorbelia.mobile.adapter.orderProduct.ProductViewType;
import com.dorbelia.mobile.bean.local.LocalOrderPermission;
import com.dorbelia.mobile.bean.order.OrderProductAdapterVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.component.BatchPicker;
import com.dorbelia.mobile.component.MultiPriceDialog;
import com.dorbelia.mobile.component.ProdUnitPicker;
import com.dorbelia.mobile.component.RecentPriceDialog;
import com.dorbelia.mobile.component.SkuPickerDialog;
import com.dorbelia.mobile.component.UnitPicker;
import com.dorbelia.mobile.component.WarehousePicker;
import com.dorbelia.mobile.bean.prod.ProdAttrVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.zalvania.base.bean.InventoryBatchVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.view.DropPopup;
import com.zalvania.base.view.PopWinView;
import com.zalvania.base.view.TitleSimpleSelectView;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class BaseOrderProductInfoViewBinding<K extends OrderProductActionView> extends BaseOrderProductViewBinding<K> {
    /**
     * Made by createCartBadge, which loadData calls; hideBadge, setBadgeVisible and setBadgeText
     * dereference it, so they need loadData to have run.
     */
    protected QBadgeView cartBadgeView;
    /**
     * While this dialog is showing, showTipDialog and showConfirmDialog return without showing
     * anything.
     */
    protected AlertDialog loadingDialog2;
    /**
     * Built on the first showConfirmDialog call and reused afterwards, so it keeps the confirm
     * listener passed that first time.
     */
    protected CustomTipDialog promptDialog;
    /**
     * Built on the first showTipDialog call and reused afterwards; later listeners passed to
     * showTipDialog are not attached.
     */
    protected MultiTipDialog riskDialog;
    /**
     * Replaced by a new picker on every setUnitSelectListener call; setUnitList always feeds the
     * latest one.
     */
    protected UnitPicker sizeComponent;
    protected WarehousePicker warehouseComponent;
    protected BatchPicker batchComponent;
    /**
     * The three price dialogs pair up as setActionView with showSalePriceList,
     * setPurchasePriceWatcher with showPurchasePriceList, and setPurchasePriceListener with
     * showOtherPriceList.
     */
    protected MultiPriceDialog firstPriceComponent;
    protected MultiPriceDialog secondPriceComponent;
    protected MultiPriceDialog thirdPriceComponent;
    /**
     * Created without being shown; it only appears when showRecentPriceList calls show2.
     */
    protected RecentPriceDialog recentPriceComponent;
    protected SkuPickerDialog skuComponent;

    /**
     * Set by setColorData and setSpecData; notifyColorListChanged, notifySpecListChanged and
     * isEditable dereference them.
     */
    protected SpecGridAdapter colorAdapter;
    protected SpecGridAdapter specAdapter;

    /**
     * Holds at most one open search-type popup; dismissDropDownPopup closes it and clears the
     * field.
     */
    private DropPopup dropDownPopup;
    private OrderSpecColorOptionPopup specColorPopup;
    /**
     * Parallel to searchHintTexts: the same index gives a search type and its hint, and the
     * popup's selected position indexes both. Both arrays are rebuilt by initSearchTypes and
     * updateSearchTypes.
     */
    private String[] searchTypeNames;
    private String[] searchHintTexts;

    /**
     * Moves the inventory text view into a new horizontal LinearLayout tagged "new", followed by a
     * change icon, in the slot the text view held. The "new" tag on the parent marks a view
     * already wrapped, so later calls only toggle the icon. Nothing happens when the parent is not
     * a ViewGroup.
     */
    private void wrapWithChangeIcon(TextView inv) {
        Context context = inv.getContext();
        ViewParent invParent = inv.getParent();
        // already wrapped: only toggle the change icon
        if (invParent instanceof ViewGroup && "new".equals(((ViewGroup)invParent).getTag())) {
            ViewGroup parent = (ViewGroup)invParent;
            boolean isCloudFlag = getActivity().getIntent().getBooleanExtra("isCloudFlag", false);
            // Child 1 is the icon, because the text view was added first. The icon shows only
            // outside cloud mode and with more than one pending unit: a queue of 2 gives VISIBLE,
            // while a queue of 1, or no queue, gives GONE.
            parent.getChildAt(1).setVisibility(isCloudFlag || pendingUnits == null ? View.GONE : (pendingUnits.size() > 1 ? View.VISIBLE : View.GONE));
            return;
        }
        if (invParent instanceof ViewGroup && !"new".equals(((ViewGroup)invParent).getTag())) {
            ViewGroup parent = (ViewGroup) invParent;
            ViewGroup.LayoutParams lp = inv.getLayoutParams();

            // The view must leave its old parent before it is added to the wrapper, because an
            // Android view can have only one parent.
            parent.removeView(inv);

            LinearLayout layout = new LinearLayout(context);
            layout.setTag("new");
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

            // The icon is a square 1.5 times the width of one glyph in the text's paint, with half
            // that as its left margin. For example, a 20px glyph gives a 30px icon and a 15px
            // margin.
            float ts = inv.getPaint().measureText("字");
            int rc = Math.round(ts * 1.5F);
            int top = DensityUtils.dpToPx(context, 2f);
            int right = DensityUtils.dpToPx(context, 4f);
            final ImageView icon = new ImageView(context);
            icon.setPadding(0, top, right, 0);
            icon.setImageResource(R.mipmap.process_order_change);
            icon.setTag("orderChangeIcon");
            // A single line with an end ellipsis makes long text truncate instead of pushing the
            // icon out of the row.
            inv.setSingleLine(true);
            inv.setEllipsize(TextUtils.TruncateAt.END);
            layout.addView(inv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(rc, rc);
            imageLp.leftMargin = rc / 2;
            layout.addView(icon, imageLp);
            // Re-runs on each layout until the limit is usable: max is the screen width minus 1.5
            // times product_img's right edge. With a width of 1080 and a right edge of 300, max is
            // 630, which exceeds 540, so it is applied and the listener removed. With a right edge
            // of 400, max is 480, so the listener keeps waiting.
            parent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int max = context.getResources().getDisplayMetrics().widthPixels - product_img.getRight() * 3 / 2;
                    if (max > context.getResources().getDisplayMetrics().widthPixels / 2) {
                        inv.setMaxWidth(max);
                        parent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // The wrapper reuses the text view's former layout params object, widened to match
            // parent. The text view itself got fresh wrap-content params when it was added to the
            // wrapper.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            parent.addView(layout, lp);
            // A tap anywhere on the wrapper, text or icon, clears the presenter's selection.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.clearSelection();
                }
            });

        }
    }

    /**
     * Nulling the field makes repeated calls no-ops, including the one showSearchTypePicker makes
     * before it opens a new popup.
     */
    private void dismissDropDownPopup() {
        if (dropDownPopup != null) {
            dropDownPopup.dismiss();
            dropDownPopup = null;
        }
    }

    /**
     * Opens the popup that lists searchTypeNames under the search row's pull arrow. While the
     * popup is open, the SEARCH data has its up-pull flag set and its down-pull flag cleared;
     * dismissing reverses both. A selection writes the chosen type and hint, empties the typed
     * text and tells the presenter the new type.
     */
    private void showSearchTypePicker() {
        specColorPopup = new OrderSpecColorOptionPopup(getActivity());
        specColorPopup.setItems(searchTypeNames, new PopWinView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // The same text is written to the column data and to the live holder: the data
                // survives rebinds, and the holder updates the row on screen at once.
                OrderProductAdapterVO.SearchData data = (OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData();
                data.setSearchTypeText(searchTypeNames[position]);
                data.setEditTextHintText(searchHintTexts[position]);
                data.setEditTextContent("");

                if (adapter.getSearchHolder() != null) {
                    adapter.getSearchHolder().setSearchTypeText(data.getSearchTypeText());
                    adapter.getSearchHolder().setHintText(data.getEditTextHintText());
                    adapter.getSearchHolder().setEditText("");
                }
                adapter.notifyDataSetChanged();
                // Any name other than the spec string is reported as "color", so only two kinds
                // ever reach the presenter.
                presenter.onSearchTypeChanged(false, searchTypeNames[position].equals(activity.getString(R.string.spect)) ? "spec" : "color");
                dismissDropDownPopup();
            }
        });
        dismissDropDownPopup();
        // Saves what the user has typed into the column data before notifyDataSetChanged rebinds
        // the row, so the text is not lost.
        if (adapter.getSearchHolder() != null) {
            ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData())
                    .setEditTextContent(adapter.getSearchHolder().getEditTextContent());
        }

        ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setSetUpPullView(true);
        ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setSetDownPullView(false);
        adapter.notifyDataSetChanged();
        // The popup needs the holder's pull view as its anchor, so nothing is shown until the
        // search row is bound. It is offset 4dp left and 2dp down.
        if (adapter.getSearchHolder() != null) {
            dropDownPopup = new DropPopup.Builder(getActivity()).setContentView(specColorPopup).setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setSetDownPullView(true);
                    ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setSetUpPullView(false);
                    adapter.notifyDataSetChanged();
                }
            }).build().showAsDropDown(adapter.getSearchPullView(), -DensityUtils.dpToPxRounded(context, 4), DensityUtils.dpToPxRounded(context, 2));
        }
    }

    /**
     * Builds the search types from the order flags rather than from loaded data, and does nothing
     * when neither the spec flag nor the colour flag is set. When both are set, spec comes first,
     * so index 0 is spec. At least one entry always exists here, so index 0 is valid.
     */
    private void initSearchTypes() {
        if (orderFlags.isSpecFlag() || orderFlags.isColorFlag()) {
            List<String> list = new ArrayList();
            List<String> list1 = new ArrayList();
            if (orderFlags.isSpecFlag()){
                list.add(activity.getString(R.string.spect));
                list1.add(activity.getString(R.string.input_spec_for_search));
            }
            if (orderFlags.isColorFlag()) {
                list.add(activity.getString(R.string.color));
                // The colour hint depends on the contrast-colour-number flag. The type name stays
                // the colour string either way.
                if (orderFlags.isContrastColorNoFlag()) {
                    list1.add(activity.getString(R.string.input_color_for_search2));
                } else {
                    list1.add(activity.getString(R.string.input_color_for_search));
                }
            }

            searchTypeNames = list.toArray(new String[list.size()]);
            searchHintTexts = list1.toArray(new String[list1.size()]);

            OrderProductAdapterVO.SearchData data = (OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData();
            data.setSearchTypeText(numberFormat.format(searchTypeNames[0]));
            data.setEditTextHintText(numberFormat.format(searchHintTexts[0]));
            data.setEditTextContent("");
            if (adapter.getSearchHolder() != null) {
                adapter.getSearchHolder().setSearchTypeText(data.getSearchTypeText());
                adapter.getSearchHolder().setHintText(data.getEditTextHintText());
                adapter.getSearchHolder().setEditText("");
            }
            // Passes true as the first argument, unlike the picker and updateSearchTypes, which
            // pass false.
            presenter.onSearchTypeChanged(true, searchTypeNames[0].equals(activity.getString(R.string.spect)) ? "spec" : "color");
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Shows the head of the pending-unit queue on the inventory line and picks the header refresh
     * that matches. It returns early while tv_inventory or orderFlags is not yet set.
     */
    private void refreshPendingQueue() {
        if (tv_inventory == null || orderFlags == null) {
            return;
        }

        // The wrapper is captured before wrapWithChangeIcon runs. On the call that first wraps the
        // view, extra stays null and the new wrapper's visibility is left as is.
        ViewParent parent = tv_inventory.getParent();
        View extra = null;
        if (parent instanceof  ViewGroup && "new".equals(((ViewGroup)parent).getTag())) {
            extra = (View)parent;
        }
        // The text shows only outside OCR mode and with the inventory-count flag. peek leaves the
        // head in the queue, and an empty head leaves the previous text unchanged.
        if (!getActivity().getIntent().getBooleanExtra("isOCRFlag", false) && orderFlags.isDisInvCountFlag()) {
            String str = pendingUnits == null ? "" : pendingUnits.peek();
            if (!TextUtils.isEmpty(str)) {
                tv_inventory.setText(str);
                tv_inventory.setVisibility(View.VISIBLE);

                wrapWithChangeIcon(tv_inventory);
            }
        } else if (pendingUnits != null){
            // Outside that mode the queue is emptied, so the check below is false and the old
            // header is refreshed.
            pendingUnits.clear();
        }

        boolean flag = pendingUnits != null && !pendingUnits.isEmpty();
        if (extra != null) {
            // INVISIBLE keeps the wrapper's space in the layout while hiding it.
            extra.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
        }

        if (flag) {
            resetOldHeader();
        } else {
            refreshOldHeader();
        }
    }

    /**
     * Fills the header's sale and purchased quantity lines only for orders linked to another
     * order: a purchase order with a sales order, any order with a purchase-apply order, or a
     * purchase-apply order with a sales order. The header is left untouched unless at least one of
     * the quantities is non-zero.
     */
    protected void refreshHeaderQty() {
        OrderVO orderVO = orderPresenter.getOrderVO();
        if (orderVO != null && (("purchase".equals(orderType) && ParseUtils.unboxLong(orderPresenter.getOrderVO().getSalesOrderId()) > 0) ||
                ParseUtils.unboxLong(orderPresenter.getOrderVO().getPurchaseApplyOrderId()) > 0 ||
                ("purchaseApply".equals(orderType) && ParseUtils.unboxLong(orderPresenter.getOrderVO().getSalesOrderId()) > 0))) {
            // 采购单，采购申请单有关联销售单，需要显示已采购/应采购计数
            if (BigDecimalUtils.nullToZero(orderPresenter.getOrderDetailVO().getPurchasedQty())
                    .compareTo(BigDecimal.ZERO) != 0
                    || BigDecimalUtils.nullToZero(orderPresenter.getOrderDetailVO().getSalesQty())
                    .compareTo(BigDecimal.ZERO) != 0 ||
                    !ParallelUnitUtil.isQtyListZero(orderPresenter.getOrderDetailVO().getParallelUnitList(), 7)
                    || !ParallelUnitUtil.isQtyListZero(orderPresenter.getOrderDetailVO().getParallelUnitList(), 6)) {
                // For example, a purchase order with salesOrderId 12 and no purchase-apply id gets
                // the sale_sum_tip and purchase_done_colon labels. A purchase-apply order linked
                // to a sales order gets already_purchase_apply_qty_colon on its purchased line.
                boolean isApply = "purchaseApply".equals(orderType);
                boolean hasPurchaseApplyOrderId = ParseUtils.unboxLong(orderPresenter.getOrderVO().getPurchaseApplyOrderId()) > 0;
                // Per-unit text is used only with parallel units on, yards off and a non-empty
                // unit list. Thousands formatting is turned off because the text is already fully
                // built. Index 6 feeds the sale line and index 7 the purchased line, matching the
                // zero checks above.
                if (orderFlags != null && orderFlags.isParallUnitFlag() && !orderFlags.isYards() && CollectionUtils.isNotEmpty(orderPresenter.getOrderDetailVO().getParallelUnitList())) {
                    Map<Long, ProdUnitExtVO> parallMap = ParallelUnitUtil.buildUnitMap(orderFlags);
                    String saleString = ParallelUnitUtil.buildQtyText(orderPresenter.getOrderDetailVO().getParallelUnitList(), parallMap, 6);
                    view_header_new.setSaleQtyNeedsThousand(false);
                    view_header_new.setSaleQty( new StringBuilder(hasPurchaseApplyOrderId ? activity.getString(R.string.purchase_apply_qty_colon) : activity.getString(R.string.sale_sum_tip)).append(saleString).toString());
                    String purchaseString = ParallelUnitUtil.buildQtyText(orderPresenter.getOrderDetailVO().getParallelUnitList(), parallMap, 7);
                    view_header_new.setPurchaseQtyNeedsThousand(false);
                    view_header_new.setPurchaseQty(new StringBuilder(isApply ? activity.getString(R.string.already_purchase_apply_qty_colon) : activity.getString(R.string.purchase_done_colon)).append(purchaseString).toString());
                } else {
                    // Without parallel units, each line shows the single quantity formatted by
                    // qtyFormat.
                    view_header_new.setSaleQty( new StringBuilder(hasPurchaseApplyOrderId ? activity.getString(R.string.purchase_apply_qty_colon) : activity.getString(R.string.sale_sum_tip)).append(qtyFormat.format(orderPresenter.getOrderDetailVO().getSalesQty())).toString());
                    view_header_new.setPurchaseQty(new StringBuilder(isApply ? activity.getString(R.string.already_purchase_apply_qty_colon) : activity.getString(R.string.purchase_done_colon)).append(qtyFormat.format(orderPresenter.getOrderDetailVO().getPurchasedQty())).toString());
                }
            }
        }
    }


    /**
     * Shows the search row when spec or colour data arrived, or when text is already typed;
     * otherwise it resets the search, which also has the presenter show its empty state.
     */
    public void refreshSpecColorList(List<ProdSpecVOSubmit> specModels, List<ProdSpecVOSubmit> colorModels) {
        if (!ParseUtils.isEmptyList(specModels) || !ParseUtils.isEmptyList(colorModels)
                || !TextUtils.isEmpty(((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).getEditTextContent())) {
            // In strict mode with the search column visible, only the pull-to-refresh spinner is
            // stopped, and the search row is left as it is.
            if (orderFlags.isStrictModeFlag(orderType) && columnMap.get(ProductViewType.SEARCH).isVisible()) {
                sr_refresh.setRefreshing(false);
                return;
            }
            // With only typed text and no lists, the existing search types are kept and only the
            // row is shown.
            if (!ParseUtils.isEmptyList(specModels) || !ParseUtils.isEmptyList(colorModels)) {
                updateSearchTypes(specModels, colorModels);
            }
            showSearch();


        } else {
            resetSearch();
        }
    }

    /**
     * Reads the name held in the COLOR column's data, not the search box; getColorSearchText
     * returns the same value.
     */
    public String getColorName() {
        return ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).getName();
    }

    public String getSpecName() {
        return ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).getName();
    }

    /**
     * Returns null while view_header_new is not set.
     */
    public TextView getCostLabel() {
        return view_header_new == null ? null : view_header_new.getInputCostLabel();
    }

    public String getItemTypeText() {
        return ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).getSearchTypeText();
    }

    public String getSearchText() {
        return adapter.getSearchText();
    }

    public String getSearchKey() {
        return adapter.getSearchKey();
    }

    public void hideBadge() {
        cartBadgeView.setVisibility(View.INVISIBLE);
    }

    public void setBadgeVisible(boolean visibility) {
        cartBadgeView.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * When the owner's micro-operator flag is on, numbers inside the count text are reformatted
     * before the badge shows it.
     */
    public void setBadgeText(String count) {
        boolean isMicroFontFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        if (isMicroFontFlag) {
            count = ThousandsFormatUtils.formatNumbersInText(context, count, -1);
        }
        cartBadgeView.setBadgeText(count);
    }

    /**
     * Asks OrderProductHelper, which is a separate check from orderFlags.isStrictModeFlag;
     * setUnitList passes both.
     */
    public boolean isStrictMode() {
        return OrderProductHelper.isShowMinUnitRadio(orderFlags, orderType);
    }

    /**
     * The base reset runs first, then the presenter switches to its empty state; showSearch
     * mirrors this with the content state.
     */
    @Override
    public void resetSearch() {
        super.resetSearch();
        presenter.showEmpty();
    }

    @Override
    public void showSearch() {
        super.showSearch();
        presenter.showContent();
    }

    /**
     * When the detail is present, hands columnMap back to the adapter; a null detail does nothing.
     */
    public void setOrderDetail(OrderDetailVO orderDetailVO, LocalOrderPermission permission, int position) {
        if (orderDetailVO != null) {
            adapter.setColumnMap(columnMap);
        }
    }

    @OnClick(value = {R.id.tv_continue_add, R.id.ll_chart})
    protected void onOrderProductActivityViewClicked(View view) {
        // The guard is keyed by view id, so a rapid second tap on the same button is dropped.
        if (clickGuard.isFastClick(view.getId())) {
            return;
        }

        if (view.getId() == R.id.tv_continue_add) {
            presenter.continueAdd();
        } else if (view.getId() == R.id.ll_chart) {
            presenter.refreshList();
        }
    }

    /**
     * Each call builds and shows a new picker, then attaches the listener; only the newest one
     * stays in the field for setUnitList and releaseResources. The warehouse and batch pickers
     * below follow the same pattern.
     */
    public void setUnitSelectListener(UnitSelectListener listener) {
        sizeComponent = UnitPicker.create();
        sizeComponent.show(activity);
        sizeComponent.setListener(listener);
    }

    /**
     * productHelper is the base class's field; releaseResources dismisses it.
     */
    public void setProdUnitListener(ProdUnitPicker.OnUnitSelectListener listener) {
        productHelper = ProdUnitPicker.newInstance();
        productHelper.show(activity);
        productHelper.setOnUnitSelectListener(listener);
    }

    public void setWarehouseSelectListener(WarehousePicker.WarehouseSelectListener listener) {
        warehouseComponent = WarehousePicker.create();
        warehouseComponent.show(activity);
        warehouseComponent.setListener(listener);
    }


    public void setBatchSelectListener(BatchPicker.BatchSelectListener listener) {
        batchComponent = BatchPicker.create();
        batchComponent.show(activity);
        batchComponent.setListener(listener);
    }

    public void setActionView(MultiPriceDialog.PriceSelectListener listener) {
        firstPriceComponent = MultiPriceDialog.create();
        firstPriceComponent.show(activity);
        // The dialog formats prices with the screen's priceFormat.
        firstPriceComponent.setDecimalFormat(priceFormat);
        firstPriceComponent.setListener(listener);
    }

    public void showSalePriceList(List<ProdMultiPriceVOSubmit> list, String selected) {
        // An empty selection selects 0, and other text is parsed with Double.valueOf, so "12.5"
        // selects 12.5 and non-numeric text throws NumberFormatException. The sale list always
        // passes true as the last argument, the purchase list passes its notify argument and the
        // other list passes false.
        firstPriceComponent.populate(list, TextUtils.isEmpty(selected) ? 0 : Double.valueOf(selected), true);
    }

    public void setPurchasePriceWatcher(MultiPriceDialog.PriceSelectListener listener) {
        secondPriceComponent = MultiPriceDialog.create();
        secondPriceComponent.show(activity);
        secondPriceComponent.setDecimalFormat(priceFormat);
        secondPriceComponent.setListener(listener);
    }

    public void showPurchasePriceList(List<ProdMultiPriceVOSubmit> list, String selected, boolean notify) {
        secondPriceComponent.populate(list, TextUtils.isEmpty(selected) ? 0 : Double.valueOf(selected), notify);
    }

    public void setPurchasePriceListener(MultiPriceDialog.PriceSelectListener listener) {
        thirdPriceComponent = MultiPriceDialog.create();
        thirdPriceComponent.show(activity);
        thirdPriceComponent.setDecimalFormat(priceFormat);
        thirdPriceComponent.setListener(listener);
    }

    public void showOtherPriceList(List<ProdMultiPriceVOSubmit> list, String selected) {
        thirdPriceComponent.populate(list, TextUtils.isEmpty(selected) ? 0 : Double.valueOf(selected), false);
    }

    /**
     * Stores the queue and redraws the inventory line at once, so a new queue shows its head
     * immediately.
     */
    public void setPendingQueue(Queue<String> units) {
        pendingUnits = units;
        refreshPendingQueue();
    }

    /**
     * Needs setWarehouseSelectListener to have built warehouseComponent; setBatchList likewise
     * needs setBatchSelectListener.
     */
    public void setWarehouseList(List<WarehouseListVO> list, Long warehouseId) {
        warehouseComponent.refresh(list, warehouseId);
    }

    public void setBatchList(List<InventoryBatchVO> list, Long batchId) {
        batchComponent.setBatches(list, batchId);
    }

    public void setProductAmountListener(RecentPriceDialog.PriceSelectListener listener) {
        recentPriceComponent = RecentPriceDialog.newInstance();
        recentPriceComponent.setPriceListener(listener);
    }

    /**
     * Shows the dialog with the two recent-price lists and the vendor price list, together with
     * the order type and flags.
     */
    public void showRecentPriceList(List<OrderRecentPriceVO> cByL, List<OrderRecentPriceVO> cByC, List<ProdMultiPriceVOSubmit> vendorL) {
        recentPriceComponent.show2(activity, orderType, orderFlags, cByL, cByC, vendorL);
    }

    /**
     * The shown colours' adapter is attached to the COLOR column's data and the colour presenter takes all colours;
     * setSpecData does the same for the SPEC column, and the refresh methods follow this same pairing.
     */
    public void setColorData(List<ProdSpecVOSubmit> shownColors, List<ProdSpecVOSubmit> colorList) {
        // The last constructor argument is true for the colour grid and false in setSpecData.
        // Strict mode comes from the order flags for this order type.
        colorAdapter = new SpecGridAdapter(activity, shownColors, orderFlags.isStrictModeFlag(orderType), true);
        colorAdapter.setFlags(orderFlags);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setAdapter(colorAdapter);
        adapter.notifyDataSetChanged();

        // The colour presenter is reached as a singleton and skipped when no instance exists; it
        // receives the full colour list, not only the shown colours.
        ShoesColorPresenter colorPresenter = ShoesColorPresenter.getInstance();
        if (colorPresenter != null) {
            colorPresenter.bind(colorList, columnMap, adapter);
        }

        // 绑定裁片
        if (orderFlags.isColorFlag()) {
            // The yard-cut controller is bound only with the colour flag on. Its switch views are
            // attached only when all three cut views exist.
            YardsCutController yardsCutController = YardsCutController.getInstance();
            if (yardsCutController != null) {
                yardsCutController.setData(colorList,columnMap,adapter);
                yardsCutController.setOrderProductAdapter(orderPresenter);

                if ((rl_cut_root != null) &&
                        (tv_cut != null) &&
                        (switch_cut != null)) {
                    yardsCutController.setSwitchViews(rl_cut_root, tv_cut, switch_cut);
                    yardsCutController.updateSwitchVisibility();
                }
            }
        }
    }

    /**
     * colorAdapter must have been created by setColorData first.
     */
    public void notifyColorListChanged() {
        // Redraws the colour grid, then has the colour presenter refresh its own adapter.
        colorAdapter.notifyDataSetChanged();
        ShoesColorPresenter.getInstance().refreshAdapter();
    }

    /**
     * specAdapter must have been created by setSpecData first.
     */
    public void notifySpecListChanged() {
        specAdapter.notifyDataSetChanged();
        ShoesSpecController.getInstance().refreshAdapter();
    }

    /**
     * Each listener or visibility setter here writes into the column's data and notifies the
     * adapter, so the cell picks up the change when it rebinds.
     */
    public void setColorItemClickListener(AdapterView.OnItemClickListener listener) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setItemClickListener(listener);
        adapter.notifyDataSetChanged();
    }

    public void setColorVisible(boolean visible) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setContainerVisible(visible);
        adapter.notifyDataSetChanged();
    }

    public void setColorMoreVisible(boolean visible) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setMoreVisible(visible);
        adapter.notifyDataSetChanged();
    }

    public void setColorItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setItemLongClickListener(listener);
        adapter.notifyDataSetChanged();
    }

    public void setSpecItemClickListener(AdapterView.OnItemClickListener listener) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setItemClickListener(listener);
        adapter.notifyDataSetChanged();
    }

    public void setSpecVisible(boolean visible) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setContainerVisible(visible);
        adapter.notifyDataSetChanged();
    }

    /**
     * Does not notify the adapter; callers such as setProdAttr do that afterwards.
     */
    public void setUnitPricePullVisible(boolean pullVisible) {
        ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData()).setPullVisible(pullVisible);
    }

    /** The product's attribute arrived: the price row's pull opens its price levels, where the owner keeps several (多价格). */
    @Override
    public void setProdAttr(ProdAttrVO prodAttrVO) {
        super.setProdAttr(prodAttrVO);
        // The pull arrow shows only when the helper finds a non-empty price list for this order
        // type, detail and attribute.
        setUnitPricePullVisible(!OrderProductHelper.getPriceList(orderType, orderPresenter.getOrderDetail(), prodAttrVO, orderFlags).isEmpty());
        adapter.notifyDataSetChanged();
    }

    /**
     * Title and content share the colour: color_FB3724 when highlighted and color_333333
     * otherwise. There is no notify here, so the change appears on the next rebind.
     */
    public void setUnitPriceHighlight(boolean highlight) {
        OrderProductAdapterVO.ColumnData data = (OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT_PRICE).getData();
        if (highlight) {
            data.setTitleTextColor(activity.getResources().getColor(R.color.color_FB3724));
            data.setContentTextColor(activity.getResources().getColor(R.color.color_FB3724));
        } else {
            data.setTitleTextColor(activity.getResources().getColor(R.color.color_333333));
            data.setContentTextColor(activity.getResources().getColor(R.color.color_333333));
        }

    }

    public void setSpecItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setItemLongClickListener(listener);
        adapter.notifyDataSetChanged();

    }

    public void setSpecMoreVisible(boolean visible) {
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setMoreVisible(visible);
        adapter.notifyDataSetChanged();
    }

    /**
     * Mirrors setColorData for specs: this grid is built with false as its last argument, and the
     * full spec list goes to the spec controller.
     */
    public void setSpecData(List<ProdSpecVOSubmit> shownSpecs, List<ProdSpecVOSubmit> specList) {
        specAdapter = new SpecGridAdapter(activity, shownSpecs, orderFlags.isStrictModeFlag(orderType), false);
        specAdapter.setFlags(orderFlags);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setAdapter(specAdapter);
        adapter.notifyDataSetChanged();

        ShoesSpecController shoesSpecController = ShoesSpecController.getInstance();
        if (shoesSpecController != null) {
            shoesSpecController.setAdapterData(specList, columnMap, adapter);
        }

        // 绑定裁片
        if (orderFlags.isSpecFlag()) {
            // Bound to the yard-cut controller only with the spec flag on, in the same way as the
            // colour side.
            YardsCutController yardsCutController = YardsCutController.getInstance();
            if (yardsCutController != null) {
                yardsCutController.setData(specList,columnMap,adapter);
                yardsCutController.setOrderProductAdapter(orderPresenter);

                if ((rl_cut_root != null) &&
                        (tv_cut != null) &&
                        (switch_cut != null)) {
                    yardsCutController.setSwitchViews(rl_cut_root, tv_cut, switch_cut);
                    yardsCutController.updateSwitchVisibility();
                }
            }
        }
    }

    public void setSkuSelectListener(SkuPickerDialog.SkuSelectListener listener) {
        skuComponent = SkuPickerDialog.newInstance();
        // The picker is opened for the partner type that matches the order type.
        skuComponent.show(activity, OrderProductHelper.getPartnerType(orderType));
        skuComponent.setSkuSelectListener(listener);
    }

    public void showClientSkuPrices(List<String> list, String barcodeKeyword, List<ClientVendorSkuVO> vendorSkuVOList) {
        // Does nothing until setSkuSelectListener has built the picker.
        if (skuComponent != null) {
            skuComponent.setOptions(list, barcodeKeyword, vendorSkuVOList);
        }
    }

    public void setUnitList(OrderDetailVO orderDetailVO, String selected, List<ProdDimensionUnitVO> list, boolean endCurUnit) {
        // The current unit passed to the picker is the UNIT column's displayed text, together with
        // both strict-mode checks; sizeComponent must already exist.
        sizeComponent.refreshUnitsWithRateHidden(endCurUnit, selected, list,
                ((OrderProductAdapterVO.ColumnData) columnMap.get(ProductViewType.UNIT).getData()).getContentText(),
                orderFlags.isStrictModeFlag(orderType), isStrictMode());
    }

    public ImageView getCartIcon() {
        // Returns product_img, the same view whose right edge limits the inventory text width.
        return product_img;
    }

    /**
     * Besides answering, this has a side effect: when not editable it disables both grids and
     * hides their add buttons, so both adapters must exist. Nothing here turns them back on when
     * the screen is editable.
     */
    @Override
    public boolean isEditable() {
        boolean editable = super.isEditable();
        if (!editable) {
            ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setGirdViewEnable(false);
            ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setGirdViewEnable(false);
            colorAdapter.setAddButtonHidden(true);
            specAdapter.setAddButtonHidden(true);
        }
        return editable;
    }

    @Override
    public void releaseResources() {
        // Each component is released or dismissed only if it was ever created; the base class
        // releases its own resources last.
        if (sizeComponent != null) {
            sizeComponent.release();
        }
        if (warehouseComponent != null) {
            warehouseComponent.release();
        }
        if (batchComponent != null) {
            batchComponent.release();
        }
        if (firstPriceComponent != null) {
            firstPriceComponent.release();
        }
        if (secondPriceComponent != null) {
            secondPriceComponent.release();
        }
        if (thirdPriceComponent != null) {
            thirdPriceComponent.release();
        }
        if (recentPriceComponent != null) {
            recentPriceComponent.dismiss();
        }
        if (skuComponent != null) {
            skuComponent.dismiss();
        }
        if (productHelper != null) {
            productHelper.dismiss();
        }
        if (cartonDialog != null) {
            cartonDialog.release();
        }
        super.releaseResources();
    }

    @Override
    public void loadData() {
        // Runs in this order: base load, inventory line, grid containers, buttons and badge, the
        // subclass hook, the cell listeners, and the search types last.
        super.loadData();
        refreshPendingQueue();

        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.COLOR).getData()).setContainerVisible(true);
        ((OrderProductAdapterVO.SpecColorData) columnMap.get(ProductViewType.SPEC).getData()).setContainerVisible(true);

        ll_chart.setVisibility(View.VISIBLE);
        tv_continue_add.setVisibility(View.VISIBLE);
        tv_continue_add.setBackgroundResource(R.color.colorPrimary);
        // Continue-add gets the primary colour, while commit gets the cannot_click background.
        tv_commit.setBackgroundResource(R.color.cannot_click);

        createCartBadge();

        // Empty here; subclasses can add views after the badge exists and before the listeners are
        // wired.
        onCreateViewsHook();

        ((OrderProductAdapterVO.YardData) columnMap.get(ProductViewType.YARD).getData()).setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on the yard cell are ignored in OCR mode; otherwise they trigger a
                // presenter refresh.
                if (orderFlags != null && orderFlags.isOcrFlag()) {
                    return;
                }
                presenter.onRefresh();
            }
        });
        adapter.notifyDataSetChanged();

        ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the live text from the adapter and stores it in the column data, so later
                // rebinds keep it, before passing it to the presenter.
                String text = adapter.getSearchText();
                ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setEditTextContent(text);
                presenter.showMessage(text);
            }
        });

        ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setPullClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearchTypePicker();
            }
        });

        ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setClearListener(new TitleSimpleSelectView.ClearListener() {
            @Override
            public void onClear() {
                ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setEditTextContent("");
                adapter.notifyDataSetChanged();
                presenter.onSearchCleared();
            }
        });

        initSearchTypes();
    }


    /**
     * Binds a new badge to the cart layout on every call, with no shadow.
     */
    public void createCartBadge() {
        cartBadgeView = new QBadgeView(activity);
        cartBadgeView.bindTarget(ll_chart);
        cartBadgeView.setBadgeBackgroundColor(-65536);
        cartBadgeView.setBadgeTextColor(-1);
        cartBadgeView.setShowShadow(false);
    }

    public void setSearchText(String text) {
        ((OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData()).setEditTextContent(text);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the search types from the lists actually loaded rather than from the flags. For
     * example, an empty spec list and three colours give only the colour type, and the presenter
     * is told "color". Index 0 exists only if at least one list is non-empty, which
     * refreshSpecColorList checks before calling this.
     */
    public void updateSearchTypes(List<ProdSpecVOSubmit> specList, List<ProdSpecVOSubmit> colorList) {
        List<String> list = new ArrayList();
        List<String> list1 = new ArrayList();
        if (!ParseUtils.isEmptyList(specList)) {
            list.add(activity.getString(R.string.spect));
            list1.add(activity.getString(R.string.input_spec_for_search));
        }
        if (!ParseUtils.isEmptyList(colorList)) {
            list.add(activity.getString(R.string.color));
            if (orderFlags.isContrastColorNoFlag()) {
                list1.add(activity.getString(R.string.input_color_for_search2));
            } else {
                list1.add(activity.getString(R.string.input_color_for_search));
            }
        }
        searchTypeNames = list.toArray(new String[list.size()]);
        searchHintTexts = list1.toArray(new String[list1.size()]);

        OrderProductAdapterVO.SearchData data = (OrderProductAdapterVO.SearchData) columnMap.get(ProductViewType.SEARCH).getData();
        data.setSearchTypeText(numberFormat.format(searchTypeNames[0]));
        data.setEditTextHintText(numberFormat.format(searchHintTexts[0]));
        data.setEditTextContent("");

        if (adapter.getSearchHolder() != null) {
            adapter.getSearchHolder().setSearchTypeText(data.getSearchTypeText());
            adapter.getSearchHolder().setHintText(data.getEditTextHintText());
            adapter.getSearchHolder().setEditText("");
        }
        presenter.onSearchTypeChanged(false, searchTypeNames[0].equals(activity.getString(R.string.spect)) ? "spec" : "color");
        adapter.notifyDataSetChanged();

    }

    public void onCreateViewsHook() {
    }

    /**
     * Nothing is shown while loadingDialog2 is up. The risk dialog is built once, non-cancelable,
     * with continue and reconsider buttons. If it is already showing, the new texts are ignored.
     */
    public void showTipDialog(final String text, final String text2, boolean isLoading, MultiTipDialog.OnTipClickListener listener) {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            return;
        }

        if (riskDialog == null) {
            riskDialog = new MultiTipDialog(activity).setPositiveText(activity.getString(R.string.continues)).setNegativeText(activity.getString(R.string.str_tip_reconsider)).setOnTipClickListener(listener);
            riskDialog.setCancelable(false);
        }

        if (!riskDialog.isShowing()) {
            riskDialog.show();
            riskDialog.setContent(text);
            // The extra is text2, a slash and the flag: "abc" and true give "abc/true", and a null
            // text2 gives "null/false" through string concatenation.
            riskDialog.setExtra(text2 + "/" + isLoading);
            riskDialog.setTipTitle(activity.getString(R.string.risk_tip));
        }
    }

    /**
     * Same pattern as showTipDialog, for the confirm dialog: it is blocked by the loading dialog,
     * built once and left unchanged while showing.
     */
    public void showConfirmDialog(final String text, final String text2, boolean isLoading, CustomTipDialog.ConfirmListener listener) {
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            return;
        }

        if (promptDialog == null) {
            promptDialog = new CustomTipDialog(activity).setConfirmListener(listener);
        }

        if (!promptDialog.isShowing()) {
            promptDialog.show();
            promptDialog.setMessage(text);
            promptDialog.setExtra(text2 + "/" + isLoading);
        }
    }

    @Override
    public void setAmountText(String amount) {
        tv_amt.setText(amount);
    }

    // The product screens call these in other forms.
    public void clearCart() {
        hideBadge();
    }

    public void setCartVisible(boolean visible) {
        setBadgeVisible(visible);
    }

    public void setCartCount(String count) {
        setBadgeText(count);
    }

    public void setTotalAmount(String amount) {
        setAmountText(amount);
    }

    /**
     * The primitive id is boxed into the Long that setWarehouseList takes.
     */
    public void showWarehouseList(List<WarehouseListVO> list, long warehouseId) {
        setWarehouseList(list, warehouseId);
    }

    public void showUnitList(OrderDetailVO orderDetailVO, String selected, List<ProdDimensionUnitVO> list, boolean endCurUnit) {
        setUnitList(orderDetailVO, selected, list, endCurUnit);
    }

    public void setSpecSelectListener(AdapterView.OnItemClickListener listener) {
        setSpecItemClickListener(listener);
    }

    public void setColumnClickListener(BaseOrderProductColumnView.NormalClickListener listener, int code) {
        setNormalViewListener(listener, code);
    }

    /** The pull arrow beside a column: the price column opens its price lists there. */
    public void setColumnExtraClickListener(View.OnClickListener listener, int code) {
        setPullListener(listener, code);
    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        setRefreshListener(listener);
    }

    /**
     * Through resetSearch, this also has the presenter show its empty state.
     */
    public void stopSearch() {
        resetSearch();
    }

    public void setColumnTitle(String title, int code) {
        setTitleText2(title, code);
    }

    /** The tag is the column's modification label, such as the cloud warehouse mark. */
    public void setColumnTagVisible(boolean visible, int code) {
        setModificationVisible(visible, code);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Releases every picker and dialog, then the base resources.
     */
    public void release() {
        releaseResources();
    }

    public void setPhotoId(String photoId) {
        loadPicture(photoId);
    }

    /** Gift lines and users without the permission can't change the price. */
    public void setProductTypeEnabled(boolean enabled) {
        setUnitPriceEnable(enabled);
    }

    /**
     * Returns the SPEC column's stored name, not the text in the search box, which getSearchText
     * reads.
     */
    public String getSpecSearchText() {
        return getSpecName();
    }

    public String getColorSearchText() {
        return getColorName();
    }

    /**
     * Builds and shows a new batch picker on every call, replacing the one held before.
     */
    public void initBatchPicker(BatchPicker.BatchSelectListener listener) {
        setBatchSelectListener(listener);
    }
}
