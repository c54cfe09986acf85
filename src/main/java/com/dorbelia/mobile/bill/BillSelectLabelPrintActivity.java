/*
 * Lets the user choose which lines of a bill get labels printed, then passes the bill to the label
 * settings screen. Loading reads the bill model and product flags from TransferStore. For
 * "process" orders it merges the in-details and out-details into the main detail list, and it
 * drops rows without an id. It then builds a list adapter and a product presenter that match the
 * order type, both over the same bill model. Row selection, drag reordering and the select-all
 * toggle all act on billDetail's detail list. Selection callbacks recount that list to update the
 * counter and the select-all radio, and the next button hands the data on through TransferStore.
 */
package com.dorbelia.mobile.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.bean.ProdTagVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.print.PrintLabelSettingActivity;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.print.PrintLabelSettingParams;
import com.dorbelia.mobile.bean.print.ProdPrintTagVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.bill.adapter.BillProductAdapter;
import com.dorbelia.mobile.bill.handler.response.BillAmtListener;
import com.dorbelia.mobile.bill.handler.response.BillDetailView;
import com.dorbelia.mobile.bill.handler.request.BillDetailPresenter;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.presenter.BillBasePresenter;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProductsNormalDataBinding;
import com.dorbelia.mobile.bill.databinding.product.ProDetailProduvtsDatabinding;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductViewBinding;
import com.dorbelia.mobile.utility.OrderFlowConverter;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.swipemenuRecylerView.ItemMoveCallback;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

/**
 * 选择要打印标签的商品
 */

public class BillSelectLabelPrintActivity extends BaseActivity
        implements BillProductCallback, BillAmtListener, BillDetailPresenter, BillDetailView {

    @BindView(R.id.fl_icon1)
    FrameLayout fl_icon1;
    @BindView(R.id.title_txt)
    TextView title_txt;

    @BindView(R.id.recycler_product)
    SwipeMenuRecyclerView recycler_product;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_select_count)
    TextView tv_select_count;
    @BindView(R.id.iv_select)
    SelectRadio iv_select;


    /**
     * Built in initRecyclerView, after billDetail is loaded, because createListAdapter reads
     * billDetail.orderType.
     */
    BillProductAdapter productAdapter = null;
    /**
     * Its concrete type follows orderType: ProDetailProduvtsDatabinding for "process" and
     * ProDetailProductsNormalDataBinding otherwise. The casts in loadBillDetail and in the drag
     * callback depend on this pairing.
     */
    BillBasePresenter productBinding;

    /**
     * Read once from TransferStore. Its detail list is then changed in place by the merge, the id
     * filter and drag moves.
     */
    BillDetailModel billDetail = null;

    /**
     * Taken from TransferStore first, falling back to the bill's own orderProductFlags. Passed on
     * to the settings screen unchanged.
     */
    OrderProductFlags productFlags = null;

    /**
     * Last value written by the select-all toggle.
     */
    boolean allSelected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_print_label);

        // Views must be bound before loadBillDetail, which sets up the recycler, the title and the
        // empty view.
        ButterKnife.bind(this);

        loadBillDetail();
    }

    private void loadBillDetail() {
        // billDetail is dereferenced right after this, so the caller must have put a
        // BillDetailModel into TransferStore before starting this screen.
        billDetail = TransferStore.getInstance(false).getData(BillDetailModel.class);
        productFlags = TransferStore.getInstance(false).getData(OrderProductFlags.class);
        if (productFlags == null) {
            productFlags = billDetail.orderProductFlags;
        }
        // After this block, "process" details hold their own rows, then the in-details, then the
        // out-details, in one list. The in-details are flagged with setIn(true) after they are
        // appended. Because the list holds the same objects, the flag shows on the list entries
        // too; out-details are not flagged.
        if ("process".equals(billDetail.orderType)) {
            billDetail.orderDetailVo.getDetails().addAll(billDetail.orderDetailVo.getInDetails());
            for (OrderDetailVO vo : billDetail.orderDetailVo.getInDetails()) {
                vo.setIn(true);
            }
            billDetail.orderDetailVo.getDetails().addAll(billDetail.orderDetailVo.getOutDetails());
        }

        // 去掉没有id的明细
        Iterator< OrderDetailVO > iterator = billDetail.orderDetailVo.getDetails().iterator();
        OrderDetailVO orderDetailVO;
        while (iterator.hasNext()) {
            orderDetailVO = iterator.next();
            if (orderDetailVO.getId() == null || orderDetailVO.getId() == 0) {
                iterator.remove();
            }
        }

        // initRecyclerView creates productAdapter, which must exist before refreshData below. The
        // presenter is only created after the list has been pruned.
        initRecyclerView();

        initUI();

        productBinding = createProductBinding();
        if ("process".equals(billDetail.orderType)) {
            ProDetailProduvtsDatabinding binding = (ProDetailProduvtsDatabinding) productBinding;
            binding.initData();
        } else {
            ProDetailProductsNormalDataBinding binding = (ProDetailProductsNormalDataBinding) productBinding;
            binding.initData();
        }

        // Runs after pruning, so a bill whose rows all lack ids shows the no-data view.
        updateEmptyView(billDetail.orderDetailVo.getDetails());

        productAdapter.refreshData();
        productAdapter.notifyDataSetChanged();
    }

    private void initUI() {
        fl_icon1.setVisibility(View.GONE);
        title_txt.setText(getString(R.string.print_label));
    }

    public void initRecyclerView() {

        LinearLayoutManager manager2 = new LinearLayoutManager(this);

        recycler_product.setLayoutManager(manager2);

        ItemMoveCallback callback = new ItemMoveCallback() {
            @Override
            public void onMoveEnd() {
            }

            @Override
            public void onItemMove(RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // The presenter is only reordered when the adapter accepts the move. The values
                // passed on are what getViewType returns for each holder's adapter position.
                boolean result = productAdapter.moveItem(source, target);
                if (result) {
                    int fromPostion = productAdapter.getViewType(source.getAdapterPosition());
                    int targetPosition = productAdapter.getViewType(target.getAdapterPosition());

                    if ("process".equals(billDetail.orderType)) {
                        ProDetailProduvtsDatabinding binding = (ProDetailProduvtsDatabinding) productBinding;
                        binding.swapProducts(fromPostion, targetPosition, 0);
                    } else {
                        ProDetailProductsNormalDataBinding binding = (ProDetailProductsNormalDataBinding) productBinding;
                        binding.moveItem(fromPostion, targetPosition);
                    }
                }
            }
        };
        // Long-press dragging is enabled here; the helper then listens on the same recycler that
        // shows the adapter.
        callback.setDragEnabled(true);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recycler_product);

        productAdapter = createListAdapter();
        productAdapter.setMode(-3);

        recycler_product.setAdapter(productAdapter);

        ((SimpleItemAnimator) (recycler_product.getItemAnimator())).setSupportsChangeAnimations(false);

    }


    /**
     * The listener kind set here decides which onProductItemAction overload receives row actions.
     */
    public BillProductAdapter createListAdapter() {
        if ("process".equals(billDetail.orderType)) {
            return BillProductAdapter.create(this, billDetail)
                    .setProcessListener(this);
        } else {
            return BillProductAdapter.create(this, billDetail)
                    .setNormalListener(this);
        }
    }

    public BillBasePresenter createProductBinding() {
        if ("process".equals(billDetail.orderType)) {
            return ProDetailProduvtsDatabinding.newInstance(this, this, billDetail);
        } else {
            return ProDetailProductsNormalDataBinding.newInstance(this, this, billDetail);
        }
    }

    @Override
    public Object onProductResponse(ProDetailProduvtsDatabinding.RESPONSE_ACTION action, Object... object) {
        return null;
    }

    /**
     * Called for "process" rows. It recounts every detail rather than tracking a delta. Example: 2
     * of 3 selected shows "2" and clears the radio, while 3 of 3 sets it. On an empty list, 0
     * equals size 0, so the radio is set.
     */
    @Override
    public Object onProductItemAction(BillDetailProductViewBinding.REQUEST_ACTION action, Object... object) {
        int count = 0;
        switch (action) {
            case SELECT_LABEL:

                for (OrderDetailVO vo : billDetail.orderDetailVo.getDetails()) {
                    if (vo.isSelectLabel()) {
                        count++;
                    }
                }
                tv_select_count.setText(String.valueOf(count));
                if (count == billDetail.orderDetailVo.getDetails().size()) {
                    iv_select.setSelected(true);
                } else {
                    iv_select.setSelected(false);
                }

                break;
        }
        return null;
    }

    @Override
    public Object onProductDataResponse(ProDetailProductsNormalDataBinding.RESPONSE_ACTION action, Object... object) {
        return null;
    }

    /**
     * Same recount as the "process" overload, for rows of other order types.
     */
    @Override
    public Object onProductItemAction(BillDetailProductNormalViewBinding.REQUEST_ACTION action, Object... object) {
        int count = 0;
        switch (action) {
            case SELECT_LABEL:

                for (OrderDetailVO vo : billDetail.orderDetailVo.getDetails()) {
                    if (vo.isSelectLabel()) {
                        count++;
                    }
                }
                tv_select_count.setText(String.valueOf(count));
                if (count == billDetail.orderDetailVo.getDetails().size()) {
                    iv_select.setSelected(true);
                } else {
                    iv_select.setSelected(false);
                }

                break;
        }
        return null;
    }

    @OnClick({R.id.title_back_img,
            R.id.tv_next, R.id.ll_select})
    protected void billPrintLabelActivityClick(View view) {

        if (view.getId() == R.id.title_back_img) {
            onBackPressed();
        } else if (view.getId() == R.id.ll_select) {

            // On an empty list neither the radio nor the counter changes.
            if (ParseUtils.isEmptyList(billDetail.orderDetailVo.getDetails())) {
                return;
            }

            // Per-row selection updates the radio, so the toggle starts from the radio's current
            // state.
            allSelected = !iv_select.isSelected();
            iv_select.setSelected(allSelected);
            productAdapter.setAllSelected(allSelected, true);
            if (allSelected) {
                // The counter is set straight to the list size, not recounted. This matches the
                // adapter having just marked every row.
                tv_select_count.setText(String.valueOf(billDetail.orderDetailVo.getDetails().size()));
            } else {
                tv_select_count.setText("0");
            }
        } else if (view.getId() == R.id.tv_next) {
            // OrderFlowConverter builds the tag list from the whole bill model. A null or empty
            // result shows a toast instead of moving on.
            List< ProdTagVO > prodTagVOList = OrderFlowConverter.toProdTagList(billDetail);
            if (prodTagVOList != null && !ParseUtils.isEmptyList(prodTagVOList)) {
                PrintLabelSettingParams printLabelSettingParams = new PrintLabelSettingParams();
                ProdPrintTagVO prodPrintTagVO = new ProdPrintTagVO();
                prodPrintTagVO.setProdTagVOS(prodTagVOList);
                printLabelSettingParams.setProdPrintTagVO(prodPrintTagVO);
                printLabelSettingParams.setOrderProductFlags(productFlags);
                // Any orderType starting with "process" maps to "process". Types not listed here
                // leave the source unset.
                if ("sales".equals(billDetail.orderType)) {
                    printLabelSettingParams.setFrom("sales");
                } else if ("purchase".equals(billDetail.orderType)) {
                    printLabelSettingParams.setFrom("purchase");
                } else if (billDetail.orderType.startsWith("process")) {
                    printLabelSettingParams.setFrom("process");
                } else if ("salesRefund".equals(billDetail.orderType)) {
                    printLabelSettingParams.setFrom("salesRefund");
                } else if ("purchaseRefund".equals(billDetail.orderType)) {
                    printLabelSettingParams.setFrom("purchaseRefund");
                }
                // The params go through TransferStore rather than the Intent, so
                // PrintLabelSettingActivity must read them from there.
                TransferStore.getInstance(false).putData(printLabelSettingParams);
                startActivity(new Intent(activity, PrintLabelSettingActivity.class));
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.order_print_label_choose_none));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Clears every row's selection in the adapter before leaving, using false as the second
        // argument, unlike the toggle.
        productAdapter.setAllSelected(false, false);
        super.onBackPressed();


    }


    /**
     * Shows either the list or the no-data layout, never both.
     */
    private void updateEmptyView(List< OrderDetailVO > data) {

        if (ParseUtils.isEmptyList(data)) {
            recycler_product.setVisibility(View.GONE);
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            recycler_product.setVisibility(View.VISIBLE);
            rl_no_data.setVisibility(View.GONE);
        }
    }
}
