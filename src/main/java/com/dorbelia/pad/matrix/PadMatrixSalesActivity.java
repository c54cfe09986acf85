/*
 * Side panel that edits the quantities and prices of one order detail in a grid of spec titles
 * over content rows, with single-cell, row, column and select-all batch entry. The bill arrives
 * through PrintDataManager, which is cleared on creation, and the detail index arrives through the
 * intent. A ViewModel holds the matrix, and its LiveData feeds the title and content adapters,
 * whose horizontal lists scroll in step. Cell edits are pushed through chained MatrixDataPresenter
 * loads. Saving hands off to SaveResultObserver, whose chain ends by finishing or resetting this
 * screen.
 */
package com.dorbelia.pad.matrix;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.orderProduct.MatrixSalesItem;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.matrix.adapter.MatrixColorAndContentAdapter;
import com.dorbelia.pad.matrix.adapter.MatrixTitleAdapter;
import com.dorbelia.pad.matrix.bean.MatrixSalesBean;
import com.dorbelia.pad.matrix.bean.MatrixTitleBean;
import com.dorbelia.pad.matrix.request.MatrixDataPresenter;
import com.dorbelia.pad.matrix.view.InputDialog;
import com.dorbelia.pad.matrix.view.ObliqueLineTextView;
import com.dorbelia.pad.matrix.view.ScrollListener;
import com.dorbelia.pad.matrix.view.ScrollRecyclerView;
import com.dorbelia.pad.module.bill.helper.ProdNamePicker;
import com.dorbelia.pad.module.bill.helper.SpecChangeListener;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PadMatrixSalesActivity extends BaseActivity {

    /**
     * Obtained in onCreate from ViewModelProviders; it holds specList, dimMode and orderDetail,
     * plus the LiveData observed in observeViewModel.
     */
    private MatrixSalesViewModel viewModel;

    @BindView(R.id.rootContainer)
    LinearLayout rootContainer;
    /**
     * 标签标题（规格）
     */
    @BindView(R.id.matrixTitleListView)
    ScrollRecyclerView matrixTitleListView;
    /**
     * 主体内容
     */
    @BindView(R.id.recyclerContent)
    RecyclerView recyclerContent;
    @BindView(R.id.emptyView)
    View emptyView;

    @BindView(R.id.matrixLayoutContent)
    LinearLayout matrixLayoutContent;

    /**
     * Kept so syncScrollPosition can move the title row when a content row scrolls; it is replaced
     * each time setupTitleList runs.
     */
    private LinearLayoutManager titleLayoutManager;
    /**
     * 适配器
     */
    MatrixTitleAdapter titleAdapter;
    /**
     * 内容适配器
     */
    MatrixColorAndContentAdapter contentAdapter;

    @BindView(R.id.tvTopLeft)
    ObliqueLineTextView tvTopLeft;
    @BindView(R.id.productNameTitle)
    TextView productNameTitle;
    @BindView(R.id.etProductName)
    EditText etProductName;

    /**
     * Example: null or an empty string gives an empty string, and any other text is returned
     * unchanged.
     */
    public static String nullToEmpty(String s) {
        return TextUtils.isEmpty(s) ? "" : s;
    }

    @BindView(R.id.tvProductName)
    TextView tvProductName;
    private ProdNamePicker productPopup;

    /**
     * Index of the edited detail in the bill, read from the extra written by createIntent; it is
     * -1 when the extra is absent.
     */
    private int productPosition;

    /**
     * Taken from PrintDataManager in onCreate; the setup methods dereference it, so onCreate
     * finishes instead of setting up when it or its orderDetailVo is null.
     */
    BillDetailModel billModel;

    /**
     * The extra key written here must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, int detailIndex) {
        Intent intent = new Intent(context, PadMatrixSalesActivity.class);
        intent.putExtra("key_product_position", detailIndex);
        return intent;
    }

    // 分类批量编辑模式：0 未选中；1 规格；2 颜色；3 二维的 单选；4 二维的 全选
    private int batchMode = 0;
    @BindView(R.id.llBatchSpec)
    LinearLayout llBatchSpec;
    @BindView(R.id.llBatchColor)
    LinearLayout llBatchColor;
    @BindView(R.id.ivBatchAll)
    ImageView ivBatchAll;
    @BindView(R.id.ivBatchSpec)
    ImageView ivBatchSpec;
    @BindView(R.id.ivBatchColor)
    ImageView ivBatchColor;
    @BindView(R.id.tvBatchCancel)
    TextView tvBatchCancel;
    @BindView(R.id.tvBatchAll)
    TextView tvBatchAll;
    @BindView(R.id.tvBatchInput)
    TextView tvBatchInput;

    /**
     * Name followed by the SKU in parentheses when a SKU exists; for example, name Shirt and SKU
     * A1 give Shirt(A1), and an empty SKU gives just Shirt.
     */
    private String getProductDisplayName(OrderDetailVO d) {
        return nullToEmpty(d.getProdDimUnitVO().getProdDimAttrVO().getProdName())
                + (TextUtils.isEmpty(d.getProdDimUnitVO().getProdDimAttrVO().getProdSku()) ? ""
                : "(" + d.getProdDimUnitVO().getProdDimAttrVO().getProdSku() + ")");
    }

    /**
     * Gives the ViewModel the bill and index and sets copyBySerialization's result as the edited
     * detail, while loadMatrix receives the detail held in the bill. Its LiveData output reaches
     * the adapters through the observers that setupWindow has already registered.
     */
    private void bindProductDetail() {
        if (billModel == null) {
            finish();
            return;
        }
        viewModel.setBillModel(billModel);
        viewModel.setDetailIndex(productPosition);
        OrderDetailVO oldDetail = SerializeUtils.copyBySerialization(
                billModel.getPadBillBundDataModel().getOrderDetail(productPosition));
        viewModel.setEditedDetail(oldDetail);
        viewModel.loadMatrix(billModel.getPadBillBundDataModel().getOrderDetail(productPosition));
    }

    /**
     * Builds a new content adapter on every run, including the runs after a product change in
     * setupProductPopup.
     */
    private void setupContentList() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(this));
        recyclerContent.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.shape_gray_item_cell_with_end_line));
        // setupContentList runs again on every product change, so the divider is added only while
        // none is present; without this check each run would stack another divider.
        if (recyclerContent.getItemDecorationCount() == 0) {
            recyclerContent.addItemDecoration(decoration);
        }

        contentAdapter = new MatrixColorAndContentAdapter(this);
        contentAdapter.setBillDetail(billModel);
        recyclerContent.setAdapter(contentAdapter);

        contentAdapter.setSalesListener(new MatrixSalesCallback() {
            @Override
            public void onItemUpdated(MatrixSalesItem changedItem) {
                // Outside batch editing, a single changed cell is pushed on its own; in any batch
                // mode this callback pushes nothing.
                if (batchMode == 0) {
                    List<MatrixSalesItem> items = new ArrayList<>();
                    items.add(changedItem);
                    showMatrixItems(items);
                }
            }

            @Override
            public void onCellValueChanged(int colorIdx, int rowIdx, boolean onlySingle,
                                           BigDecimal newValue) {
                List<MatrixSalesItem> batchItems = null;
                // Mode 1 spreads the value down a column; mode 2 also uses a column when dimMode
                // is 2, and a row otherwise. Any other mode leaves batchItems null, and that null
                // is passed on unchanged.
                if (batchMode == 1) {
                    batchItems = viewModel.applyToColumn(colorIdx, rowIdx, onlySingle, newValue);
                } else if (batchMode == 2) {
                    if (viewModel.dimMode == 2) {
                        batchItems = viewModel.applyToColumn(colorIdx, rowIdx, onlySingle,
                                newValue);
                    } else {
                        batchItems = viewModel.applyToRow(colorIdx, rowIdx, onlySingle, newValue);
                    }
                }
                showMatrixItems(batchItems);
            }
        });
        // Two-way horizontal sync: a scrolling content row moves the title list here, and a
        // scrolling title list moves every row below it.
        contentAdapter.setScrollListener(this::syncScrollPosition);
        // When the outer list scrolls vertically, each held row's inner list is set to the
        // adapter's stored scroll position, so newly shown rows line up with the rest.
        recyclerContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                List<MatrixColorAndContentAdapter.ItemViewHolder> holders
                        = contentAdapter.getHolders();
                if (holders != null) {
                    int count = holders.size();
                    for (int i = 0; i < count; i++) {
                        ((LinearLayoutManager) holders.get(i).contentListView.getLayoutManager())
                                .scrollToPositionWithOffset(contentAdapter.getScrollX(), contentAdapter.getScrollY());
                    }
                }
            }
        });
    }

    /**
     * Needs billModel already set, because the extra title content is shown only with its matrix
     * view-price permission.
     */
    private void setupTitleList() {
        titleLayoutManager = new LinearLayoutManager(this);
        titleLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        matrixTitleListView.setLayoutManager(titleLayoutManager);
        titleAdapter = new MatrixTitleAdapter(this);
        titleAdapter.setShowExtra(billModel.hasMatrixViewPricePermission);
        matrixTitleListView.setAdapter(titleAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_check_box_gray));
        // Added only once, for the same reason as the divider in setupContentList.
        if (matrixTitleListView.getItemDecorationCount() == 0) {
            matrixTitleListView.addItemDecoration(itemDecoration);
        }
        // Moving the titles scrolls every held row's inner list to the same offset, which keeps
        // the cells under their titles.
        matrixTitleListView.setScrollListener(new ScrollListener() {
            @Override
            public void onScrolled(int x, int y) {
                List<MatrixColorAndContentAdapter.ItemViewHolder> holders
                        = contentAdapter.getHolders();
                if (holders != null) {
                    int count = holders.size();
                    for (int i = 0; i < count; i++) {
                        ((LinearLayoutManager) holders.get(i).contentListView.getLayoutManager())
                                .scrollToPositionWithOffset(x, y);
                    }
                }
            }
        });
    }

    /**
     * Sets the window size and padding, then builds the title and content lists before observing
     * the ViewModel, because both observers write into titleAdapter and contentAdapter.
     */
    private void setupWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.RIGHT);
        WindowManager wm = window.getWindowManager();
        // Width is 80% of the display width; for example, 1920 px gives 1536. Gravity RIGHT keeps
        // the panel on the right edge.
        int FIX_WIDTH = (int) (0.8f * wm.getDefaultDisplay().getWidth());
        window.setLayout(FIX_WIDTH, WindowManager.LayoutParams.MATCH_PARENT);
        // Bottom padding equal to the navigation bar height keeps the content above that bar.
        if (DeviceInfoUtils.hasNavigationBar(activity)) {
            rootContainer.setPadding(0, 0, 0, DeviceInfoUtils.getNavigationBarHeight(activity));
        }

        setupTitleList();
        setupContentList();
        observeViewModel();
    }

    private void syncScrollPosition(int x, int y) {
        if (titleLayoutManager != null) {
            titleLayoutManager.scrollToPositionWithOffset(x, y);
        }
    }

    /**
     * Called from the picker's LiveData; the edited detail is replaced with copyBySerialization's
     * result rather than the object the picker posted.
     */
    private void updateOrderDetail(OrderDetailVO edited) {
        viewModel.setEditedDetail(SerializeUtils.copyBySerialization(edited));
    }

    /**
     * Stores the changed items on the bundle model that the new presenters are built over, then
     * runs two loads in sequence. First comes the matrix attribute load; on its refresh, the smart
     * load runs, and that refresh redraws the content and calls onFinishRequested.
     */
    private void showMatrixItems(List<MatrixSalesItem> matrixSalesItemsList) {
        // Empty input changes nothing and starts no load.
        if (ParseUtils.isEmptyList(matrixSalesItemsList)) {
            return;
        }
        /**
         * 产品明细
         */
        billModel.getPadBillBundDataModel().matrixSalesItemsList = matrixSalesItemsList;

        // onBackPressed2 is called only for multi-item batch updates, never for a single-cell
        // edit.
        if (matrixSalesItemsList.size() > 1) {
            onBackPressed2();
        }

        MatrixDataPresenter dataPresenter =
                new MatrixDataPresenter(activity, billModel.getPadBillBundDataModel());
        dataPresenter.loadMatrixAttr(viewModel.dimMode);
        dataPresenter.setRefreshListener(new MatrixDataPresenter.DataRefreshListener() {
            @Override
            public void onDataRefreshed() {
                final MatrixDataPresenter dataPresenter =
                        new MatrixDataPresenter(activity,
                                billModel.getPadBillBundDataModel());
                dataPresenter.loadMatrixSmart(viewModel.dimMode);
                dataPresenter.setRefreshListener(new MatrixDataPresenter.DataRefreshListener() {
                    @Override
                    public void onDataRefreshed() {
                        contentAdapter.notifyDataSetChanged();
                        onFinishRequested();
                    }
                });
            }
        });
    }

    /**
     * onBackPressed2 runs before confirmMatrix. Each press gets a new SaveResultObserver, which
     * carries isFinish through PrepareCallback to FinishCallback, where finishing and
     * resetBatchState are decided.
     */
    private void submitOrder(boolean isFinish) {
        onBackPressed2();
        viewModel.confirmMatrix().observe(this, new SaveResultObserver(this, isFinish));
    }

    /**
     * Return to a blank editor after save-and-continue: batch off, product text cleared, the next
     * pick added as a new row, matrix reloaded with a null detail.
     */
    final void resetBatchState() {
        setBatchMode(0);
        productPopup.setDisplayText("");
        productPopup.setForceAdd(true);
        viewModel.loadMatrix(null);
    }

    /**
     * Called once from setupWindow; both observers are tied to this activity's lifecycle.
     */
    private void observeViewModel() {

        viewModel.getSpecLiveData().observe(this, new Observer<List<ProdSpecVOSubmit>>() {
            @Override
            public void onChanged(List<ProdSpecVOSubmit> list) {
                // Titles are built from viewModel.specList, dimMode and the bill's order type and
                // flags. A title change refreshes inventory for that spec, and the adapter's
                // titles are handed back with setTitleList.
                titleAdapter.setData(viewModel.specList, billModel.orderType,
                        billModel.orderProductFlags);
                titleAdapter.setViewType(viewModel.dimMode);
                titleAdapter.setFlags(billModel.orderProductFlags);
                titleAdapter.setChangeListener(new MatrixTitleAdapter.TitleChangeListener() {
                    @Override
                    public void onTitleChanged(MatrixTitleBean specBean) {
                        viewModel.refreshInventory(specBean);
                    }
                });
                viewModel.setTitleList(titleAdapter.getTitles());
            }
        });
        viewModel.getSalesLiveData().observe(this, new Observer<List<MatrixSalesBean>>() {
            @Override
            public void onChanged(List<MatrixSalesBean> matrixSalesBeans) {
                contentAdapter.setBeans(matrixSalesBeans);
                contentAdapter.setViewType(viewModel.dimMode);
                contentAdapter.setProductName(viewModel.getProductName());
                // An empty list shows emptyView in place of the matrix.
                matrixLayoutContent
                        .setVisibility(SerializeUtils.isEmpty(matrixSalesBeans) ? View.GONE
                                : View.VISIBLE);
                emptyView.setVisibility(SerializeUtils.isEmpty(matrixSalesBeans) ? View.VISIBLE
                        : View.GONE);
                // Controls follow dimMode: 4 shows the corner header and both batch toggles, 1
                // shows only the spec toggle, and 2 only the color toggle. Mode 0 shows the
                // product-name title and hides batch input.
                tvTopLeft.setVisibility(viewModel.dimMode == 4
                        ? View.VISIBLE : View.GONE);
                productNameTitle.setVisibility(
                        viewModel.dimMode == 0 ? View.VISIBLE
                                : View.GONE);

                llBatchSpec.setVisibility(viewModel.dimMode == 1 ||
                        viewModel.dimMode == 4 ? View.VISIBLE
                        : View.GONE);
                llBatchColor
                        .setVisibility(viewModel.dimMode == 2 ||
                                viewModel.dimMode == 4 ? View.VISIBLE
                                : View.GONE);
                tvBatchInput.setVisibility(
                        viewModel.dimMode == 0 ? View.GONE
                                : View.VISIBLE);
            }
        });
    }

    /**
     * Run on entry so that no detail carries a matrixSelected flag from an earlier visit into
     * FinishCallback's update loop.
     */
    private void clearMatrixSelection() {
        List<OrderDetailVO> orderDetailList =
                billModel.orderDetailVo.getDetails();
        if (!CollectionUtils.isListNullOrEmpty(orderDetailList)) {
            for (OrderDetailVO specKeysDetail : orderDetailList) {
                specKeysDetail.setMatrixSelected(false);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The orientation info is obtained before super.onCreate and applied right after it.
        ActivityInfo activityInfo = DeviceInfoUtils.unlockActivityOrientation(this);
        super.onCreate(savedInstanceState);
        DeviceInfoUtils.setActivityInfo(activityInfo, this);
        setContentView(R.layout.activity_pad_matrix_sales);
        ButterKnife.bind(this);

        productPosition = getIntent().getIntExtra("key_product_position", -1);
        // The bill is taken from PrintDataManager and cleared there; on a save, SaveResultObserver
        // or FinishCallback stores it back.
        billModel = PrintDataManager.getInstance().getBillDetail();
        PrintDataManager.getInstance().setBillDetail(null);
        viewModel = ViewModelProviders.of(this).get(MatrixSalesViewModel.class);

        // Setup order matters: setupWindow builds the adapters and observers, bindProductDetail
        // then loads the matrix, and setupProductPopup runs last.
        if (billModel != null && billModel.orderDetailVo != null) {
            clearMatrixSelection();

            setupWindow();
            bindProductDetail();
            setupProductPopup();
        } else {
            finish();
        }
    }

    /**
     * The picker edits the same bill at productPosition. Picking another product rebuilds both
     * lists and reloads the matrix for it, and a detail posted to detailLiveData replaces the
     * edited detail through updateOrderDetail.
     */
    protected void setupProductPopup() {
        if (billModel == null) {
            finish();
            return;
        }
        productPopup = new ProdNamePicker(this, 0.8f, tvProductName, billModel);
        productPopup.setPosition(productPosition);
        productPopup.setDisplayText(getProductDisplayName(viewModel.orderDetail));
        productPopup.setDetailListener(new SpecChangeListener() {
            @Override
            public void onSpecChanged(int index, OrderDetailVO detail) {
                productPopup.setDisplayText(getProductDisplayName(detail));
                // 刷新规格 产品名称 列表
                setupTitleList();
                setupContentList();
                viewModel.loadMatrix(detail);
            }
        });
        MutableLiveData<OrderDetailVO> detailLiveData = new MutableLiveData<>();
        detailLiveData.observe(this, new Observer<OrderDetailVO>() {
            @Override
            public void onChanged(OrderDetailVO d) {
                updateOrderDetail(d);
            }
        });
        productPopup.setDetailLiveData(detailLiveData);
    }

    @OnClick({R.id.leftClose, R.id.btnReset, R.id.btnSaveReturn, R.id.btnSaveContinue,
            R.id.llBatchSpec, R.id.llBatchColor, R.id.llBatchAll, R.id.tvBatchCancel,
            R.id.tvBatchInput})
    public void onViewClicked(View view) {
        // A true result from clickGuard for this view id drops the click.
        if (clickGuard.check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.leftClose:
                // Closing without saving calls restoreDetail before finish and sets no result.
                viewModel.restoreDetail();
                this.finish();
                break;
            case R.id.btnSaveReturn:
                // btnSaveReturn 保存后直接退出编辑
                submitOrder(true);
                break;
            case R.id.btnSaveContinue:
                // btnSaveContinue 保存后留在当前页面继续编辑
                submitOrder(false);
                break;
            case R.id.btnReset:
                // Reset leaves batch editing before clearing the sales.
                setBatchMode(0);
                viewModel.clearSales();
                break;
            case R.id.llBatchSpec:
                // Leaving a select mode (3 or 4) for the spec toggle clears the selection first;
                // pressing the spec toggle again returns to mode 0.
                if (batchMode == 3 || batchMode == 4) {
                    viewModel.selectAll(false);
                }
                setBatchMode(batchMode == 1 ? 0 : 1);
                break;
            case R.id.llBatchColor:
                // Same as the spec toggle, using mode 2.
                if (batchMode == 3 || batchMode == 4) {
                    viewModel.selectAll(false);
                }
                setBatchMode(batchMode == 2 ? 0 : 2);
                break;
            case R.id.llBatchAll:
                // Toggles between 4 and 3 and enters 4 from any other mode. selectAll reads
                // batchMode after the change: for example, 0 becomes 4 and selects all, while 4
                // becomes 3 and clears the selection.
                setBatchMode(batchMode == 4 ? 3 : 4);
                viewModel.selectAll(batchMode == 4);
                break;
            case R.id.tvBatchCancel:
                setBatchMode(0);
                viewModel.selectAll(false);
                break;
            case R.id.tvBatchInput:
                showBatchEditDialog();
                break;
        }
    }

    /**
     * Keeps the icons, labels and contentAdapter display mode in step with batchMode;
     * contentAdapter must already exist.
     */
    private void setBatchMode(int mode) {
        batchMode = mode;
        ivBatchSpec.setBackgroundResource(
                mode == 1 ? R.drawable.icon_common_bottom_selected_true_circle
                        : R.drawable.icon_common_bottom_selected_false_circle);
        ivBatchColor.setBackgroundResource(
                mode == 2 ? R.drawable.icon_common_bottom_selected_true_circle
                        : R.drawable.icon_common_bottom_selected_false_circle);
        ivBatchAll.setBackgroundResource(
                mode == 4 ? R.drawable.icon_common_bottom_selected_true_circle
                        : R.drawable.icon_common_bottom_selected_false_circle);
        // Modes 3 and 4 switch the input label and show the cancel and select-all controls.
        tvBatchInput.setText(getString((mode == 3 || mode == 4) ? R.string.batch_input_completed
                : R.string.batch_input));
        tvBatchCancel.setVisibility((mode == 3 || mode == 4) ? View.VISIBLE : View.GONE);
        ivBatchAll.setVisibility((mode == 3 || mode == 4) ? View.VISIBLE : View.GONE);
        tvBatchAll.setVisibility((mode == 3 || mode == 4) ? View.VISIBLE : View.GONE);
        contentAdapter.setDisplayMode(mode);
    }

    /**
     * Two-tap flow: from mode 0, 1 or 2, a tap only enters mode 3 and opens no dialog. In mode 3
     * or 4 it opens the dialog, and the mode drops to 0 as soon as the dialog is shown.
     */
    protected void showBatchEditDialog() {
        // In mode 3 with nothing selected, only the toast is shown and the mode stays 3.
        if (batchMode == 3 && viewModel.isNothingSelected()) {
            ToastUtils.showShortToast(this, "请先勾选");
            return;
        }
        if (batchMode == 3 || batchMode == 4) {
            InputDialog dialog = new InputDialog(activity);
            // The second input is shown only with the matrix edit-price permission.
            dialog.setShowSecond(billModel.hasMatrixEditPricePermission);
            dialog.setConfirmListener(new InputDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dlg, String price, String qty) {
                    // getSelectedItems is read before dlg.dismiss, because the dismiss listener
                    // clears the selection.
                    viewModel.applyPriceAndQty(price, qty);
                    showMatrixItems(viewModel.getSelectedItems());
                    dlg.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    viewModel.selectAll(false);
                }
            });
            dialog.show();
        }
        setBatchMode(batchMode == 3 || batchMode == 4 ? 0 : 3);
    }

    /**
     * Initialized at declaration, so it already exists before ButterKnife binds the click handlers
     * in onCreate.
     */
    protected CallOnceGuard clickGuard = new CallOnceGuard();
}
