/*
 * Drives the header bar of the product list page: a search bar, a filter dialog, a batch-operation
 * menu with confirm and cancel buttons, and a create button. Two pieces of state live here,
 * filterTypes (the filter groups shown in the dialog) and selectedAction (0 when no batch action
 * is chosen). Every effect goes through the ProductsController page fetched from the host's root
 * fragment: applyFilters writes search text, filters and shop-display state into that page's
 * query, refreshProducts reloads it, and applyGridSetting switches its grid in and out of checking
 * mode. A batch run follows a fixed order: pick an action from the menu, check products on the
 * page, press confirm, after which the action's callback calls resetSelection and refreshProducts.
 */
package com.dorbelia.pad.module.product.controller;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdQueryVO;
import com.dorbelia.biz.product.util.ProductPermissionManager;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.event.ProdRepository;
import com.dorbelia.mobile.product.ui.activity.ProductZxingActivity;
import com.dorbelia.mobile.view.dialog.PrintCountDialog;
import com.dorbelia.pad.module.common.product_classify.ProductClassifyFragment;
import com.dorbelia.pad.module.product.details.ProductDetailsFragment;
import com.dorbelia.pad.widget.dialog.PadBatchLabelDialog;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadFilterDialog;
import com.dorbelia.pad.widget.dialog.adapter.PadFilterAdapter;
import com.dorbelia.pad.widget.view.PadButtonArrowView;
import com.dorbelia.pad.widget.view.PadSearchBar;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.http.bean.BaseVO;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductsHeaderController extends BaseController {

    /**
     * Shown only with product create permission; a click opens the product details destination
     * with arguments built from 0L and "stock".
     */
    @BindView(2131298211)
    View layCreate;
    @BindView(2131296560)
    PadButtonArrowView btnFilter;
    @BindView(2131296543)
    PadButtonArrowView btnBatch;
    @BindView(2131302004)
    AppCompatTextView txvConfirm;
    @BindView(2131301998)
    AppCompatTextView txvCancel;
    /**
     * Typed search text is applied through applyFilters and is also sent straight to the page's
     * search method by the search bar callbacks.
     */
    @BindView(com.dorbelia.pad.R.id.search_bar)
    PadSearchBar searchBar;

    /**
     * Built by initFilters, read by applyFilters and resetFilterChecks, and replaced as a whole by
     * the list the filter dialog returns on confirm. The label group in it is swapped in
     * asynchronously by the label cache observer.
     */
    private List<PadFilterAdapter.FilterType> filterTypes = new ArrayList<>();
    /**
     * 0 means no batch action; otherwise it holds the item id picked from the operation menu,
     * narrowed to int. While nonzero the batch button is ignored, and resetSelection sets it back
     * to 0.
     */
    private int selectedAction; // 当前选中的批量操作

    @Override
    public int getViewId() {
        return 2131298231;
    }

    /**
     * Nothing runs on start; all setup happens in onPageViewCreated once the bound views exist.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onPageViewCreated(View view) {
        // Each of these three steps uses bound views or the page context, so they can only run
        // after the view is created. initFilters must run before the filter dialog or applyFilters
        // can see any filter groups.
        initSearchBar();
        updateCreateVisibility();
        initFilters();
    }

    /**
     * One handler for the five bound clickable views, dispatched on the clicked view's id.
     */
    @OnClick({ 2131298211, 2131296543, 2131301998, 2131302004, 2131296560 })
    public void onClick(View view) {
        if (view.getId() == 2131298211) {
            NavigationManager.getInstance()
                    .bindActivity(getFragment().getActivity(), 2131299062)
                    .navigateWithArgs(2131296365, ProductDetailsFragment.buildProductArguments(0L, "stock"));
        } else if (view.getId() == 2131296543) {
            // A second batch action can't be chosen until the current one is confirmed or
            // cancelled, since both end in resetSelection, which zeroes selectedAction.
            if (selectedAction != 0) return;
            // The menu gets the current selectedAction, which is always 0 here because of the
            // guard above; choosing an item stores its id as the new action.
            PadDialogFactory.createProdOperationDialog(getContext(), new ItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A null item at the clicked position skips everything, so the grid
                            // and the buttons stay unchanged.
                            CommonItem commonItem = (CommonItem)adapter.getItem(position);
                            if (null != commonItem) {
                                // An item id outside these eight leaves selectedAction as it was,
                                // but the grid setting and the confirm button are still updated
                                // with that value.
                                if (commonItem.getItemId() == 2131886198L) {
                                    selectedAction = 2131886198;
                                } else if (commonItem.getItemId() == 2131886415L) {
                                    selectedAction = 2131886415;
                                } else if (commonItem.getItemId() == 2131886205L) {
                                    selectedAction = 2131886205;
                                } else if (commonItem.getItemId() == 2131889591L) {
                                    selectedAction = 2131889591;
                                } else if (commonItem.getItemId() == 2131890747L) {
                                    selectedAction = 2131890747;
                                } else if (commonItem.getItemId() == 2131889788L) {
                                    selectedAction = 2131889788;
                                } else if (commonItem.getItemId() == 2131889815L) {
                                    // applyFilters maps this action to canShopDisplay false, so
                                    // the list reloads with that condition before any product is
                                    // checked; the next branch does the same with true.
                                    selectedAction = 2131889815;
                                    applyFilters();
                                    refreshProducts();
                                } else if (commonItem.getItemId() == 2131889814L) {
                                    selectedAction = 2131889814;
                                    applyFilters();
                                    refreshProducts();
                                }
                                ((BaseFragment) getHost()
                                        .getRoot())
                                        .getPageByClass(ProductsController.class)
                                        .applyGridSetting(selectedAction, true);
                                // The grid was put into checking mode for the chosen action just
                                // above; this shows cancel and confirm and labels confirm for that
                                // action.
                                updateConfirmButton(selectedAction);
                            }
                        }
                    }, selectedAction)
                    .setDismissCallback(new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Restores the arrow when the menu closes by any path.
                            btnBatch.setDirection(true);
                        }
                    })
                    .showAtOffset(view, 3);
            // Runs right after the menu is shown, so the arrow stays flipped while it is open and
            // the dismiss callback flips it back.
            btnBatch.setDirection(false);
        } else if (view.getId() == 2131301998) {
            // resetSelection zeroes selectedAction first, so applyFilters then clears the
            // shop-display condition and the reload shows the unrestricted list.
            resetSelection();
            applyFilters();
            refreshProducts();
        } else if (view.getId() == 2131302004) {
            ((BaseFragment) getHost()
                    .getRoot())
                    .getPageByClass(ProductsController.class)
                    .getQuery()
                    .setCanShopDisplay(null);
            // Confirm first clears the page query's canShopDisplay condition, then reads the
            // page's checked products. The products are read once here, but the print branch reads
            // them again and batchDelete reads them again when its dialog is clicked.
            List<ProdListVO> items = ((BaseFragment) getHost()
                    .getRoot())
                    .getPageByClass(ProductsController.class)
                    .getCheckedItems();
            // Only products that are non-null and whose id unboxes to nonzero are kept. This id
            // list feeds only the classify and label branches; the others pass the full checked
            // items.
            ArrayList<Long> prodIds = new ArrayList<>();
            for (BaseVO vo : items) {
                if (null != vo && ParseUtils.unboxLong(vo.getId()) != 0) {
                    prodIds.add(vo.getId());
                }
            }
            // Each branch that needs checked products shows its own toast and does nothing more
            // when the list is empty.
            if (selectedAction == 2131889788) {
                // 判断是否为空 进行提示
                if (ParseUtils.isEmptyList(items)) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(2131889501));
                } else {
                    // The price dialog gets the checked items itself; when its click callback
                    // fires, the selection is reset and the list reloaded.
                    PadDialogFactory.createProdPriceBatchModifyDialog(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    resetSelection();
                                    refreshProducts();
                                }
                            }, items)
                            .show();
                }
            } else if (selectedAction == 2131886415) {
                // 判断是否为空 进行提示
                if (ParseUtils.isEmptyList(items)) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(2131886416));
                } else {
                    // A titled confirmation comes first; its positive click leads to batchDelete,
                    // which asks for a verification code before deleting anything.
                    MessageDialogFactory.newTitledGravityDialog(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    batchDelete();
                                }
                            }, getContext().getString(2131890371), getContext().getString(2131889836), 3)
                            .show();
                }
            } else if (selectedAction == 2131890747) {
                // This operation needs no selection: the selection is reset and the page's
                // refreshAfterBatchAction is called directly.
                resetSelection();
                ((BaseFragment) getHost().getRoot()).getPageByClass(ProductsController.class).refreshAfterBatchAction();
            } else if (selectedAction == 2131886198) {
                // 判断是否为空 进行提示
                if (ParseUtils.isEmptyList(items)) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(2131886414));
                } else {
                    // The classify screen runs in a dialog activity started with request code 11
                    // and arguments built from 13 and the filtered ids.
                    Bundle args = ProductClassifyFragment.createProdIdsArgs(13, prodIds);
                    new BaseDialogActivity.Builder().navigationId(2131689474)
                            .startDestination(2131297322)
                            .callBack(new ActivityResultRequest.Callback() {
                                @Override
                                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                                    // A result without data, such as a dismissed dialog, keeps the
                                    // selection so the user can retry.
                                    if (data != null) {
                                        resetSelection();
                                        refreshProducts();
                                    }
                                }
                            })
                            .show(getFragment(), args, 11);
                }
            } else if (selectedAction == 2131886205) {
                // 判断是否为空 进行提示
                if (ParseUtils.isEmptyList(items)) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(2131886413));
                } else {
                    // Labels confirmed in the dialog are applied to the filtered ids.
                    // batchSetLabels resets and reloads whatever the outcome.
                    PadDialogFactory.createBatchLabelDialog(getContext(), new PadBatchLabelDialog.OnLabelConfirmListener() {
                                @Override
                                public void onConfirm(View view, DialogManager.ManagedDialog dialog, List<String> labels) {
                                    batchSetLabels(prodIds, labels);
                                }
                            })
                            .show();
                }
            } else if (selectedAction == 2131889815) {
                ((BaseFragment) getHost()
                        .getRoot())
                        .getPageByClass(ProductsController.class)
                        .batchSetStatus(new Observer<Boolean>() {
                            // Status changes go through the page's batchSetStatus with true and
                            // all checked items. The page reports the outcome through this
                            // observer.
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // Only an explicit true ends the batch: selection reset,
                                // shop-display condition cleared through applyFilters, list
                                // reloaded. Null or false keep the checked items.
                                if (aBoolean != null && aBoolean) {
                                    resetSelection();
                                    applyFilters();
                                    refreshProducts();
                                }
                            }
                        },
                                true,
                                items);

            } else if (selectedAction == 2131889814) {
                ((BaseFragment) getHost()
                        .getRoot())
                        .getPageByClass(ProductsController.class)
                        .batchSetStatus(new Observer<Boolean>() {
                            // Same flow as the branch above, but batchSetStatus is called with
                            // false.
                            @Override
                            public void onChanged(Boolean aBoolean) {
                                // As above, only an explicit true resets, reapplies filters and
                                // reloads.
                                if (aBoolean != null && aBoolean) {
                                    resetSelection();
                                    applyFilters();
                                    refreshProducts();
                                }
                            }
                        },
                                false,
                                items);
            } else if (selectedAction == 2131889591) {//打印条码
                // The checked list is read fresh here; an empty one shows a toast and ends the
                // click.
                List<ProdListVO> checkedItems = ((BaseFragment) getHost().getRoot()).getPageByClass(ProductsController.class).getCheckedItems();
                if (ParseUtils.isEmptyList(checkedItems)) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(2131889586));
                    return;
                }
                // Counts the checked products without a barcode and keeps the name of the first
                // one. Example: three checked, one named A without barcode gives emptyCount 1 and
                // prodName A; all three without barcode gives emptyCount 3 and stops with a toast.
                int size = checkedItems.size();
                int emptyCount = 0;
                String prodName = "";
                for (ProdListVO vo : checkedItems) {
                    String barcode = vo.getBarcode();
                    if (TextUtils.isEmpty(barcode)) {
                        if (prodName.length() == 0) {
                            prodName = vo.getName();
                        }
                        emptyCount++;
                    }
                }
                if (emptyCount == size) {
                    ToastUtils.showShortToast(getContext(), getContext().getString(2131889701));
                    return;
                }
                // The message is formatted with the first missing name and the missing count only
                // when some, but not all, products lack a barcode; otherwise prodName is passed
                // unchanged.
                String msg = prodName;
                if (emptyCount != 0) {
                    msg = getContext().getString(2131889598, prodName, emptyCount);
                }
                PrintCountDialog.create(getContext(), msg, new PrintCountDialog.PrintCountListener() {
                            @Override
                            public void onConfirm(View view, int number) {
                                // One print bean per checked product that has a barcode, all with
                                // the same count from the dialog. Products without a barcode are
                                // skipped, and the list goes to the Bluetooth barcode print
                                // screen. The selection is not reset here.
                                List<PrintBarCode4030Bean> localPrintList = new ArrayList<>();
                                for (int i = 0; i < checkedItems.size(); i++) {
                                    String barcode = checkedItems.get(i).getBarcode();
                                    if (!TextUtils.isEmpty(barcode)) {
                                        PrintBarCode4030Bean bean = new PrintBarCode4030Bean();
                                        bean.setBarcode(checkedItems.get(i).getBarcode());
                                        bean.setCount(number);
                                        bean.setProdName(checkedItems.get(i).getName());
                                        localPrintList.add(bean);
                                    }
                                }
                                BarCodeBluetoothDeviceActivity.startBarCodeListPrint(getContext(), localPrintList);
                            }
                        })
                        .show();
            }
        } else if (view.getId() == 2131296560) {
            // The dialog is built from the current filterTypes list.
            PadDialogFactory.createFilterDialog(getFragment().getActivity(), new PadFilterDialog.FilterListener() {
                        @Override
                        public boolean shouldReset() {
                            // A reset restores the default checks, writes them to the query and
                            // reloads at once; the false returned goes back to the dialog.
                            resetFilterChecks();
                            applyFilters();
                            refreshProducts();
                            return false;
                        }

                        @Override
                        public void onConfirm(List<PadFilterAdapter.FilterType> filterTypes) {
                            // The dialog's list replaces the field, so later resets and
                            // applyFilters calls work on the groups it returned.
                            ProductsHeaderController.this.filterTypes = filterTypes;
                            applyFilters();
                            refreshProducts();
                        }
                    }, filterTypes)
                    .show();
        }
    }

    /**
     * For 0 nothing changes, so the buttons keep whatever visibility they have. For any nonzero
     * value both buttons are shown; an unmatched value keeps the previous confirm text.
     */
    private void updateConfirmButton(int selectedAction) {
        if (selectedAction != 0) {
            txvCancel.setVisibility(View.VISIBLE);
            txvConfirm.setVisibility(View.VISIBLE);
            if (selectedAction == 2131889788) {
                txvConfirm.setText(2131887294);
            } else if (selectedAction == 2131886415) {
                txvConfirm.setText(2131887295);
            } else if (selectedAction == 2131886198) {
                txvConfirm.setText(2131887289);
            } else if (selectedAction == 2131886205) {
                txvConfirm.setText(2131887289);
            } else if (selectedAction == 2131890747) {
                txvConfirm.setText(2131887682);
            } else if (selectedAction == 2131889815) {
                txvConfirm.setText(2131887308);
            } else if (selectedAction == 2131889591) {
                txvConfirm.setText(2131887307);
            } else if (selectedAction == 2131889814) {
                txvConfirm.setText(2131887298);
            }
            // The action that leads to batchDelete gets its own text color and background; every
            // other action gets the other pair.
            if (selectedAction == 2131886415) {
                txvConfirm.setTextColor(getContext().getResources().getColor(2131100091));
                txvConfirm.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), 2131231547));
            } else {
                txvConfirm.setTextColor(getContext().getResources().getColor(2131099724));
                txvConfirm.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), 2131231543));
            }
        }
    }

    /**
     * Checked once when the view is created, with "prod" and false passed to the permission
     * manager.
     */
    private void updateCreateVisibility() {
        layCreate.setVisibility(ProductPermissionManager.getInstance()
                .hasCreatePermission(getFragment().getActivity(), "prod", false) ? View.VISIBLE : View.GONE);
    }

    /**
     * Search, clear and scan results all go straight to the page's search method with the key, or
     * null on clear; tapping the box does nothing.
     */
    private void initSearchBar() {
        searchBar.setOnSearchBarCallBack(new PadSearchBar.SearchBarCallback() {
            @Override
            public void onSearchBoxClicked() {
                //Nothing to do.
            }

            @Override
            public void onLeftIconClicked() {
                // Opens the code scanner for a result; a non-null "resultsCode" extra is put into
                // the bar and searched.
                Intent thisIntent = new Intent(getFragment().getActivity(), ProductZxingActivity.class);
                ActivityResultRequest.getInstance(getFragment().getActivity()).startForResult(thisIntent, new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int requestCode, int resultCode, Intent data) {
                        if (data != null) {
                            String key = data.getStringExtra("resultsCode");
                            if (key != null) {
                                searchBar.setText(key);
                                ((BaseFragment) getHost()
                                        .getRoot())
                                        .getPageByClass(ProductsController.class)
                                        .search(key);
                            }
                        }
                    }
                });
            }

            @Override
            public void onClearClicked() {
                ((BaseFragment) getHost()
                        .getRoot())
                        .getPageByClass(ProductsController.class)
                        .search(null);
            }

            // The key is converted with toString, so this callback expects a non-null key.
            @Override
            public void onSearch(CharSequence key) {
                ((BaseFragment) getHost()
                        .getRoot())
                        .getPageByClass(ProductsController.class)
                        .search(key.toString());
            }
        });
        // The hint depends on the owner's multi-item management flag.
        String hint = OwnerVO.getOwnerVO().getOwnerItemVO().isProdMultiItemManagerFlag() ? getContext()
                .getString(2131889998) : getContext().getString(2131891359);
        searchBar.setHint(hint);
        searchBar.setDefaultLeftDrawable(2131231159);
    }

    /**
     * 初始化过滤器数据
     */
    private void initFilters() {
        // The status group is single-choice and not required, with its first item checked by
        // default; resetFilterChecks restores exactly this default.
        PadFilterAdapter.FilterType status = new PadFilterAdapter.FilterType()
                .setResTitle(2131890965)
                .setSingle(true)
                .setLeast(false);
        status.addData(PadFilterAdapter.FilterItem
                .build()
                .setResTitle(2131892980)
                .setChecked(true));
        status.addData(PadFilterAdapter.FilterItem
                .build()
                .setResTitle(2131888899));
        status.addData(PadFilterAdapter.FilterItem
                .build()
                .setResTitle(2131886683));
        filterTypes.add(status);
        // The label group comes from the branch's label cache and is rebuilt on each emission.
        // observeForever delivers a value the cache already holds at once, so the label group can
        // land before the composite group added below.
        getController(ProdRepository.class).getLabelCache(OwnerVO.getOwnerVO().getBranchId())
                .observeForever(new Observer<List<String>>() {
                    @Override
                    public void onChanged(List<String> labelNames) {
                        // A null or empty label list leaves any label group already present
                        // untouched.
                        if (labelNames == null || labelNames.size() == 0) return;
                        PadFilterAdapter.FilterType pl = new PadFilterAdapter.FilterType().setResTitle(2131892195);
                        for (String labelName : labelNames) {
                            pl.addData(PadFilterAdapter.FilterItem.build().setTitle(labelName));
                        }
                        // The label group is appended at the end, or replaces the existing one at
                        // its position. Example: [status, labels, composite] gets the new group at
                        // index 1. The new items start unchecked, so earlier label checks are
                        // lost.
                        int index = filterTypes.size();
                        for (int i = 0; i < filterTypes.size(); i++) {
                            if (filterTypes.get(i).getId() == 2131892195) {
                                index = i;
                                filterTypes.remove(i);
                                break;
                            }
                        }
                        filterTypes.add(index, pl);
                    }
                });
        // The composite-product group is added only when the owner's composite processing flag is
        // set and has one item.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isCompositeProcessingFlag()) {
            PadFilterAdapter.FilterType type = new PadFilterAdapter.FilterType()
                    .setResTitle(2131890033)
                    .setSingle(true);
            type.addData(PadFilterAdapter.FilterItem
                    .build()
                    .setResTitle(2131889973));
            filterTypes.add(type);
        }
    }

    /**
     * Ends batch mode without reloading; callers follow it with refreshProducts and, where the
     * shop-display condition matters, applyFilters.
     */
    public void resetSelection() {
        // 取消选择
        ((BaseFragment) getHost()
                .getRoot())
                .getPageByClass(ProductsController.class)
                .applyGridSetting(selectedAction, false);
        // The grid is switched off with the current action before selectedAction becomes 0, so the
        // page can still tell which mode it is leaving.
        txvCancel.setVisibility(View.GONE);
        txvConfirm.setVisibility(View.GONE);
        selectedAction = 0;
        // The batch button's label is set back to its default text.
        btnBatch.setText(getContext().getString(2131886427));
    }

    /**
     * Clears the text and restores default filter checks in the query, but does not reload the
     * list.
     */
    public void resetSearch() {
        searchBar.setText(null);
        resetFilterChecks();
        applyFilters();
    }

    /**
     * Delegates to the page's loadProducts with true.
     */
    public void refreshProducts() {
        ((BaseFragment) getHost()
                .getRoot())
                .getPageByClass(ProductsController.class)
                .loadProducts(true);
    }

    /**
     * Writes the header's whole state into the page's query object; nothing is loaded until
     * refreshProducts or another load runs.
     */
    public void applyFilters() {
        ProdQueryVO query = ((BaseFragment) getHost()
                .getRoot())
                .getPageByClass(ProductsController.class)
                .getQuery();
        // A blank search bar clears the name/SKU condition rather than leaving an old one in the
        // query.
        if (!TextUtils.isEmpty(searchBar.getText().toString())) {
            query.setNameSkuRemLab(searchBar
                    .getText()
                    .toString());
        } else {
            query.setNameSkuRemLab(null);
        }

        // Any other action, including 0, clears the shop-display condition.
        if (selectedAction == 2131889815) { // 上架
            query.setCanShopDisplay(false);
        } else if (selectedAction == 2131889814) { // 下架
            query.setCanShopDisplay(true);
        } else {
            query.setCanShopDisplay(null);
        }

        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == 2131890965) {
                // Both status conditions are cleared first, so the result depends only on the
                // current checks. Example: default checks give available true and canDelete false;
                // checking the second item instead gives available false.
                query.setAvailable(null);
                query.setCanDelete(null);
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.getId() == 2131892980) {
                        if (item.isChecked()) {
                            query.setAvailable(true);
                        }
                    } else if (item.getId() == 2131888899) {
                        if (item.isChecked()) {
                            query.setAvailable(false);
                        }
                    } else if (item.getId() == 2131886683) {
                        // Unlike the first two items, this one always writes its checked state, so
                        // canDelete ends up true or false, never null.
                        query.setCanDelete(item.isChecked());
                    }
                }
            } else if (filterType.getId() == 2131892195) {
                // The label list holds the titles of the checked labels; with nothing checked an
                // empty list is set, not null.
                List<String> labels = new ArrayList<>();
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.isChecked()) {
                        labels.add(item.getTitle());
                    }
                }
                query.setLabelNameList(labels);
            } else if (filterType.getId() == 2131890033) {
                //是否合成商品
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    // Each item overwrites bomFlag, so the last item decides; with this group's
                    // single item, bomFlag equals its checked state.
                    query.setBomFlag(item.isChecked());
                }
            }
        }
    }

    /**
     * Restores default checks in memory only: the status item titled 2131892980 checked and
     * everything else unchecked. applyFilters must run afterwards for the query to change.
     */
    public void resetFilterChecks() {
        for (PadFilterAdapter.FilterType filterType : filterTypes) {
            if (filterType.getId() == 2131890965) {
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    if (item.getResTitle() == 2131892980) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }
                }
            } else if (filterType.getId() == 2131892195) {
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    item.setChecked(false);
                }
            } else if (filterType.getId() == 2131890033) {
                for (PadFilterAdapter.FilterItem item : filterType.getDatas()) {
                    item.setChecked(false);
                }
            }
        }
    }

    /**
     * 批量删除
     */
    public void batchDelete() {
        // The verification dialog gets whether the current action is the one that reached
        // batchDelete. Checked products are read only when it is clicked.
        PadDialogFactory.createVerifyCodeDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<ProdListVO> deleteList = ((BaseFragment) getHost()
                        .getRoot())
                        .getPageByClass(ProductsController.class)
                        .getCheckedItems();
                // Nothing is sent when no product is checked at click time.
                if (deleteList == null || deleteList.size() == 0) {
                    return;
                }
                List<Long> prodIds = new ArrayList<>();
                for (ProdListVO vo : deleteList) {
                    if (null != vo && ParseUtils.unboxLong(vo.getId()) != 0) {
                        prodIds.add(vo.getId());
                    }
                }
                // Ids are filtered as in onClick. Only a true result shows the success toast,
                // resets the selection and reloads; otherwise the checked items stay.
                getController(ProdRepository.class).deleteOrDisableProds(prodIds).observeForever(new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean result) {
                        if (result) {
                            ToastUtils.showShortToast(getContext(), getContext().getString(2131886419));
                            resetSelection();
                            refreshProducts();
                        }
                    }
                });
            }
        }, selectedAction == 2131886415).show();
    }

    /**
     * 批量设置标签
     */
    private void batchSetLabels(List<Long> ids, List<String> newLables) {
        // The selection is reset and the list reloaded on any emitted result, true or false.
        getController(ProdRepository.class).createMatrixLabels(ids, newLables).observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                resetSelection();
                refreshProducts();
            }
        });
    }
}
