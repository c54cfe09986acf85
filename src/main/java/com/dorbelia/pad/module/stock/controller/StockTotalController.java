/*
 * Runs the totals strip of the stock screen. From the owner's flags and permissions it picks which
 * total fields and icons show, then fetches summed inventory figures and a record count for the
 * current query. Results are written into the strip, shown in a tip dialog, masked with asterisks,
 * or replaced by dash placeholders. It also switches the screen between a vertical and a
 * horizontal list, reaching sibling pages (header, vertical list, horizontal list) through the
 * root fragment. The eye icon's visibility is the shared mask state: visible means figures are
 * masked, and once it is hidden real values are written.
 */
package com.dorbelia.pad.module.stock.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.bean.prod.InventoryQueryVO;
import com.dorbelia.mobile.bean.prod.InventoryResultVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.orderProduct.InventoryUtil;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.stock.inventory.InventorySummaryFormatter;
import com.dorbelia.pad.module.stock.inventory2.InventoryPresenter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.http.HttpCallback;
import com.zalvania.base.http.retrofit.HttpResponse;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.Map;

public class StockTotalController extends BaseController {

    @BindView(R.id.btn_horizontal)
    AppCompatButton btnHorizontal;
    @BindView(R.id.lay_stock_title)
    View layStockTitle;
    @BindView(R.id.lay_stock_horizontal_title)
    View layStockHorizontalTitle;

    /**
     * Its visibility is the mask switch read throughout this class: GONE means figures are
     * revealed, VISIBLE means they are masked.
     */
    @BindView(R.id.img_eye)
    AppCompatImageView imgEye;

    @BindView(R.id.txv_total_box)
    AppCompatTextView txvTotalBox;

    @BindView(R.id.txv_total_match)
    AppCompatTextView txvTotalMatch;

    @BindView(R.id.txv_total)
    AppCompatTextView txvTotal;

    @BindView(R.id.txv_total_price)
    AppCompatTextView txvTotalPrice;

    @BindView(R.id.txv_available_inventory)
    AppCompatTextView txvAvailableInventory;

    @BindView(R.id.txv_transportation_inventory)
    AppCompatTextView txvTransportationInventory;

    /**
     * Shown only together with the eye icon when an owner preference flag is set; clicking it
     * loads totals into a tip dialog instead of the strip.
     */
    @BindView(R.id.img_negative)
    AppCompatImageView imgNegative;

    @BindView(R.id.txv_count)
    AppCompatTextView txvCount;

    /**
     * Starts in vertical mode and is flipped only by toggleLayout; loadTotals reads it to pick
     * which list supplies the query.
     */
    private boolean vertical = true;

    /**
     * Latest totals from the server, replaced on each totals response and handed to the tip
     * dialog.
     */
    private InventoryResultVO inventoryResult;

    @Override
    public int getViewId() {
        return R.id.lay_total;
    }

    /**
     * Order matters: flip the mode, fit the header's filters and sorts to it, swap the titles and lists, then
     * refresh. The refresh runs last so it sees the new mode and the reset header.
     */
    private void toggleLayout(boolean isLoadList) {
        vertical = !vertical;
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).updateFilterVisibility();
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).resetSortOrder();

        if (vertical) {
            btnHorizontal.setText(getContext2().getString(R.string.total_stock));
            layStockTitle.setVisibility(View.VISIBLE);
            layStockHorizontalTitle.setVisibility(View.GONE);
            // isLoadList only decides whether the two list pages are swapped; the title rows and
            // button text change either way.
            if (isLoadList) {
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).setListVisible(true).restoreSort();
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).setRefreshVisible(false);
            }
        } else {
            btnHorizontal.setText(getContext2().getString(R.string.total_stock_h));
            layStockTitle.setVisibility(View.GONE);
            layStockHorizontalTitle.setVisibility(View.VISIBLE);
            if (isLoadList) {
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).setRefreshVisible(true).observeViewWidth();
                ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).setListVisible(false);
            }
        }
        ((BaseFragment) getHost().getRoot()).getPageByClass(StockHeaderController.class).refreshStockList();
    }

    public boolean isVertical() {
        return vertical;
    }

    /**
     * Writes the real count only while figures are revealed, and keeps the raw number in the
     * view's tag; while masked it shows a fixed masked text and leaves the tag as it was.
     */
    public void updateCount(long count) {
        if (imgEye.getVisibility() == View.GONE) {
            txvCount.setTag(count);
            txvCount.setText(String.format(getView2().getContext().getString(R.string.modu_7_stock_count), count));
        } else {
            txvCount.setText("共****条");
        }
    }

    /**
     * Fetches totals and count for the current query and writes them into the strip.
     */
    public void reload() {
        loadTotals(false, null, false);
    }

    /**
     * With clearing true there is no network call and all six fields are reset to dash
     * placeholders; with false it behaves like reload.
     */
    public void refreshTotals(boolean clearing) {
        loadTotals(false, null, clearing);
    }

    /**
     * Both requests use the same query, taken from the list that matches the current mode. They
     * are sent separately, so the totals and the count can arrive in either order. With no query
     * available nothing is requested and the strip keeps its current text.
     */
    public void loadTotals(boolean showAsTip, View anchor, boolean clearing) {
        if (!clearing) {
            InventoryQueryVO queryVO;
            if (isVertical()) {
                queryVO = (((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).getQueryVO());
            } else {
                queryVO = (((BaseFragment) getHost().getRoot()).getPageByClass(StockHorizontalController.class).getQueryVO());
            }
            if (queryVO != null) {
                getController(InventoryPresenter.class).loadInventoryTotalNum(Message.obtain(getHost()), new HttpCallback<HttpResponse<InventoryResultVO>>() {

                    @Override
                    public void onNext(HttpResponse<InventoryResultVO> response) {
                        // Stored before branching, so both the dialog path and the strip path use
                        // the newest figures.
                        inventoryResult = response.data;
                        if (showAsTip) {
                            boolean enableMatch = ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).isHeaderReady();
                            // The dialog is told whether figures are revealed and whether the list
                            // header is ready; the strip's text views are not touched on this
                            // path.
                            PadDialogFactory.createStockTipDialog(getContext2(), inventoryResult, imgEye.getVisibility() == View.GONE, enableMatch).showAtOffset(anchor, 3);
                        } else {
                            Map<String, String> summary = InventorySummaryFormatter.buildSummary(getContext2(), inventoryResult);
                            // Revealed: a field is overwritten only when the summary has an entry
                            // for its key, so a missing key leaves the previous text in place.
                            if (imgEye.getVisibility() == View.GONE) {
                                if (summary.get("totalBox") != null) {
                                    txvTotalBox.setText(summary.get("totalBox"));
                                }
                                if (summary.get("totalMatch") != null) {
                                    txvTotalMatch.setText(summary.get("totalMatch"));
                                }
                                if (summary.get("total") != null) {
                                    txvTotal.setText(summary.get("total"));
                                }
                                if (summary.get("totalPrice") != null) {
                                    txvTotalPrice.setText(summary.get("totalPrice"));
                                }
                                if (summary.get("availableInventory") != null) {
                                    txvAvailableInventory.setText(summary.get("availableInventory"));
                                }
                                if (summary.get("transportationInventory") != null) {
                                    txvTransportationInventory.setText(summary.get("transportationInventory"));
                                }
                                // Styling is applied to all six fields, including any whose text
                                // was not replaced.
                                ReportUtil.applyLabelStyle(txvTotalBox);
                                ReportUtil.applyLabelStyle(txvTotalMatch);
                                ReportUtil.applyLabelStyle(txvTotal);
                                ReportUtil.applyLabelStyle(txvTotalPrice);
                                ReportUtil.applyLabelStyle(txvAvailableInventory);
                                ReportUtil.applyLabelStyle(txvTransportationInventory);
                            } else {
                                // Masked: the fetched totals are still kept in inventoryResult,
                                // but each field shows its label followed by asterisks.
                                txvTotalBox.setText(getContext2().getString(R.string.total_box) + "****");
                                txvTotalMatch.setText(getContext2().getString(R.string.total_match) + "****");
                                txvTotal.setText(getContext2().getString(R.string.total) + "****");
                                txvTotalPrice.setText(getContext2().getString(R.string.total_price) + "****");
                                txvAvailableInventory.setText(getContext2().getString(R.string.available_inventory) + "****");
                                txvTransportationInventory.setText(getContext2().getString(R.string.transportation_inventory) + "****");
                            }
                        }
                    }
                }, queryVO);
                getController(InventoryPresenter.class).loadInventoryTotal(new HttpCallback<HttpResponse<Long>>() {

                    @Override
                    public void onNext(HttpResponse<Long> response) {
                        // A null count is shown as zero.
                        if (response.data != null) {
                            updateCount(response.data);
                        } else {
                            updateCount(0L);
                        }
                    }
                }, queryVO);
            }
        } else {
            // Clearing path: each field gets its label plus a dash placeholder, with no request
            // sent and inventoryResult left unchanged.
            txvTotalBox.setText(getContext2().getString(R.string.total_box) + "--");
            txvTotalMatch.setText(getContext2().getString(R.string.total_match) + "--");
            txvTotal.setText(getContext2().getString(R.string.total) + "--");
            txvTotalPrice.setText(getContext2().getString(R.string.total_price) + "--");
            txvAvailableInventory.setText(getContext2().getString(R.string.available_inventory) + "--");
            txvTransportationInventory.setText(getContext2().getString(R.string.transportation_inventory) + "--");
        }

    }

    /**
     * Recomputes which fields show from the current owner's flags, the stored role name and
     * permission checks; with no current owner nothing changes. The totalAmt permission gates
     * every field except the price, which needs the totalPrice permission and a ready list header
     * instead. For example, with totalAmt and the box flag but no other flag or permission, only
     * the box and total fields show.
     */
    public void updateVisibility() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            boolean showTotal = InventorySummaryFormatter.hasPermission(getContext2(), "biz:inventory:view:totalAmt", "");
            if (ownerVO.getOwnerItemVO().isBoxFlag() && showTotal) {
                txvTotalBox.setVisibility(View.VISIBLE);
            } else {
                txvTotalBox.setVisibility(View.GONE);
            }
            boolean enableMatch = ((BaseFragment) getHost().getRoot()).getPageByClass(StockController.class).isHeaderReady();
            if (InventorySummaryFormatter.hasPermission(getContext2(), "biz:inventory:view:totalPrice", "") && enableMatch) {
                txvTotalPrice.setVisibility(View.VISIBLE);
            } else {
                txvTotalPrice.setVisibility(View.GONE);
            }
            if (showTotal) {
                txvTotal.setVisibility(View.VISIBLE);
            } else {
                txvTotal.setVisibility(View.GONE);
            }
            if (ownerVO.getOwnerItemVO().isDisInvCountFlag() && showTotal) {
                if (InventoryUtil.canViewAvailableQtyByOwner(getContext2(), ownerVO, PrefUtils.getStoredString(getContext2(), "roleName")
                )) {
                    txvAvailableInventory.setVisibility(View.VISIBLE);
                } else {
                    txvAvailableInventory.setVisibility(View.GONE);
                }
                if (InventoryUtil.canViewTransportQtyByOwner(getContext2(), ownerVO, PrefUtils.getStoredString(getContext2(), "roleName")
                )) {
                    txvTransportationInventory.setVisibility(View.VISIBLE);
                } else {
                    txvTransportationInventory.setVisibility(View.GONE);
                }

            } else {
                txvAvailableInventory.setVisibility(View.GONE);
                txvTransportationInventory.setVisibility(View.GONE);
            }
            if (ownerVO.getOwnerBizVO().isYardsFlag() && showTotal) {
                txvTotalMatch.setVisibility(View.VISIBLE);
            } else {
                txvTotalMatch.setVisibility(View.GONE);
            }

            // Any visible field makes the eye visible, which masks figures again after a reveal;
            // with no field visible the eye is hidden, which updateCount and loadTotals treat as
            // revealed.
            if (txvTotalBox.getVisibility() == View.VISIBLE || txvTotalMatch.getVisibility() == View.VISIBLE || txvTotal.getVisibility() == View.VISIBLE || txvTotalPrice.getVisibility() == View.VISIBLE || txvAvailableInventory.getVisibility() == View.VISIBLE || txvTransportationInventory.getVisibility() == View.VISIBLE) {
                imgEye.setVisibility(View.VISIBLE);
            } else {
                imgEye.setVisibility(View.GONE);
            }

            // Reads the eye state set just above, so this check must stay after it.
            if (ownerVO.getPreferencesVO().getOwnerPreferencesInventoryVO().isStaticNegInvProdFlag() && imgEye.getVisibility() == View.VISIBLE) {
                imgNegative.setVisibility(View.VISIBLE);
            } else {
                imgNegative.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageViewCreated(View root) {
        // The layout switch button appears only for owners with the ShoesHatsModule flag;
        // otherwise toggleLayout cannot be reached from this view.
        if (OwnerVO.getOwnerVO() != null && OwnerVO.getOwnerVO().getOwnerBizVO().isShoesHatsModuleFlag()) {
            btnHorizontal.setVisibility(View.VISIBLE);
        } else {
            btnHorizontal.setVisibility(View.GONE);
        }
        // Visibility runs first so the eye state is settled, then the fields get placeholders
        // instead of being fetched.
        updateVisibility();
        refreshTotals(true);
    }

    @Override
    public void onStart() {

    }

    @OnClick({R.id.btn_horizontal, R.id.img_negative, R.id.img_eye})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_horizontal) {
            toggleLayout(true);
        } else if (view.getId() == R.id.img_negative) {
            // Tip mode: the clicked icon is the anchor for the dialog.
            loadTotals(true, view, false);
        } else if (view.getId() == R.id.img_eye) {
            // Hiding the eye marks figures as revealed before the load, so the response writes
            // real values.
            imgEye.setVisibility(View.GONE);
            loadTotals(false, null, false);
        }
    }

    /**
     * Re-runs visibility, which masks figures again when any field is visible, and clears the
     * fields to placeholders without fetching.
     */
    public void reloadStock() {
        updateVisibility();
        refreshTotals(true);
    }
}
