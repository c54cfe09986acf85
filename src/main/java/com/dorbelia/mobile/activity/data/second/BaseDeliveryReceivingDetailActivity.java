/*
 * Shows the detail screen for one delivery or receiving flow order, which is taken from a shared
 * keyed transfer store rather than requested over HTTP. onCreate binds the views, reads owner item
 * flags and creates the paged list loader. It then calls loadIntentData, which reads the intent
 * extras and the stored order and calls bindOrderView to fill the header, addresses, totals and
 * detail rows. Click handlers open the related sales or purchase order, or the flow document
 * itself, after role and permission checks against the first relevance record. Tapping a
 * combination-product row opens a group screen, and ids passed back by the adapter open product
 * photos.
 */
package com.dorbelia.mobile.activity.data.second;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.data.ProductGroupActivity;
import com.dorbelia.mobile.activity.sales.BillListSortActivity;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.adapter.data.ReportDetailAdapter;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.DeliveryFlowRelevanceVO;
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.report.util2.PagedListLoader;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.permission.manager.RoleManager;
import com.zalvania.base.transfer.KeyedTransferStore;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.view.CustomListView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IdsCallback so the detail adapter can hand selected ids back to onIdsSelected.
 * onResult is empty and isEventCodeAllowed returns false, so the screen's data comes only from the
 * intent and the transfer store.
 */
public class BaseDeliveryReceivingDetailActivity extends BaseHttpActivity implements IdsCallback {

    //没数据
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    //往来业务
    @BindView(R.id.rl_delivery_receiving_client_supplier_associate_business)
    RelativeLayout rl_delivery_receiving_client_supplier_associate_business;
    //往来流水
    @BindView(R.id.rl_delivery_receiving_client_supplier_associate_logistics)
    RelativeLayout rl_delivery_receiving_client_supplier_associate_logistics;
    @BindView(R.id.view)
    View view;
    //日期字样
    @BindView(R.id.actualDate)
    TextView actualDate;
    @BindView(R.id.title_txt)
    TextView title_txt;
    //单据号
    @BindView(R.id.tv_delivery_receiving_client_supplier_ordernumber)
    TextView tv_delivery_receiving_client_supplier_ordernumber;
    @BindView(R.id.tv_associate_business)
    TextView tv_associate_business;
    @BindView(R.id.tv_associate_logistics)
    TextView tv_associate_logistics;
    //时间
    @BindView(R.id.tv_delivery_receiving_client_supplier_actualDates)
    DateView tv_delivery_receiving_client_supplier_actualDates;
    //客户供应商
    @BindView(R.id.tv_delivery_receiving_client_supplier_name)
    TextView tv_delivery_receiving_client_supplier_name;
    //客户供应商联系电话
    @BindView(R.id.tv_delivery_receiving_client_supplier_tel)
    TextView tv_delivery_receiving_client_supplier_tel;
    @BindView(R.id.tv_delivery_receiving_client_supplier_backTel)
    TextView tv_delivery_receiving_client_supplier_backTel;
    //数量
    @BindView(R.id.tv_delivery_receiving_client_supplier_sumQty)
    ThousandsTextView tv_delivery_receiving_client_supplier_sumQty;
    //金额
    @BindView(R.id.tv_delivery_receiving_client_supplier_sumAmt)
    TextView tv_delivery_receiving_client_supplier_sumAmt;
    //物流单号
    @BindView(R.id.tv_delivery_receiving_client_supplier_logistics_ordernumber)
    TextView tv_delivery_receiving_client_supplier_logistics_ordernumber;
    //交货地址listView
    @BindView(R.id.clistview_addressList)
    CustomListView clistview_addressList;
    //销售出库单，销货退回单listview
    @BindView(R.id.lv_data)
    ListView lv_data;

    //下拉刷新
    @BindView(R.id.swipeRefresh)
    SwipeRefreshView swipeRefresh;
    /**
     * Created in onCreate around the swipe refresh view before loadIntentData runs. It must exist
     * by then, because bindOrderView calls setItems on it and builds the adapter from its
     * getItems.
     */
    private PagedListLoader<ReportDetailVO> listHelper;


    /**
     * Fixed two-decimal pattern for the total amount; a raw total of "12.5" becomes "12.50" before
     * the label and currency symbol are prepended.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    private AddressAdapter addressAdapter;
    /**
     * Refilled from the order's address strings, each wrapped in an AddressVO with only the detail
     * text set; this same list instance is given to the address adapter.
     */
    private List<AddressVO> addressList = new ArrayList<AddressVO>();

    /**
     * Taken from the order's getDetailVOs in loadIntentData. Row clicks index into it by position,
     * so its order has to match the rows the adapter shows.
     */
    private List<ReportDetailVO> detailList;
    private ReportDetailAdapter detailAdapter;
    //是否有权限查看（成本价等金额）
    private boolean hasMoney;
    //是否查看码克
    private boolean showYardsFlag;
    //是否查看SN号
    private boolean showSnFlag;
    //报表类型，（消息为delivery，收货为receive）
    protected String reportType;
    //单据类型
    private String bizType;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.ll_branch_name)
    LinearLayout llBranchName;
    /**
     * Read from the owner's item settings in onCreate, but only when an owner record exists;
     * otherwise it stays false.
     */
    private boolean boxFlag;
    private boolean unitFlag;

    /**
     * Needs orderVO, detailList, bizType and the intent flags already set by loadIntentData, and
     * listHelper already created, because it dereferences all of them.
     */
    private void bindOrderView() {
        // The no-data layout is only ever hidden here, never shown; an empty list leaves it in
        // whatever state the layout defined.
        if (detailList != null && detailList.size() > 0) {
            rl_no_data.setVisibility(View.GONE);
        }
        //绑定交货地址
        if (orderVO.getAddressVOs() != null && orderVO.getAddressVOs().size() > 0) {
            if (addressList != null && addressList.size() > 0) {
                addressList.clear();
            }
            for (String address : orderVO.getAddressVOs()) {
                AddressVO addressVO = new AddressVO();
                addressVO.setAddressDetail(address);
                addressList.add(addressVO);
            }
        }
        addressAdapter = new AddressAdapter(activity, addressList);
        clistview_addressList.setAdapter(addressAdapter);
        //往来业务、流水、列表是否可点
        if (detailList.size() == 0) {//业务界面只有详列表为空时才不可点
            rl_delivery_receiving_client_supplier_associate_business.setClickable(false);
            rl_delivery_receiving_client_supplier_associate_business.setAlpha(0.5f);
        }
        rl_delivery_receiving_client_supplier_associate_logistics.setClickable(true);
        rl_delivery_receiving_client_supplier_associate_logistics.setAlpha(1f);
        //物流单号
        tv_delivery_receiving_client_supplier_logistics_ordernumber.setText(orderVO.getOrderNumber());
        //单号
        if (orderVO.getRelevanceVOs().size() == 1) {
            tv_delivery_receiving_client_supplier_ordernumber.setText(((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceNumber());
        }
        //时间
        tv_delivery_receiving_client_supplier_actualDates.setTextHourMin(orderVO.getDate());
        //客户供应商名称
        title_txt.setText(orderVO.getClientName());
        tv_delivery_receiving_client_supplier_name.setText(orderVO.getClientName());
        //电话
        if (!TextUtils.isEmpty(orderVO.getTelephone())) {
            tv_delivery_receiving_client_supplier_tel.setText("(" + orderVO.getTelephone() + ")");
        }
        if (!TextUtils.isEmpty(orderVO.getBackupTelephone())) {
            tv_delivery_receiving_client_supplier_backTel.setText("(" + orderVO.getBackupTelephone() + ")");
        }
        // The quantity text is built as segments: first the total label, then the quantity parts,
        // then optionally the piece count. The ThousandsTextView renders them together.
        ThousandsEntity thousandsEntity1 = new ThousandsEntity();
        thousandsEntity1.getSourceData().add(new ThousandsEntity.InnerTData(getResources().getString(R.string.totalSum)));
        //数量
        int stampQty = orderVO.getSum().getPieceQty();// 码数
        tv_delivery_receiving_client_supplier_sumQty.setPrecision(-1);

        String displayQty = orderVO.getSum().getDisplayQty();
        // When a parallel multi-unit quantity exists, a base quantity of "0" is blanked so it does
        // not appear beside the unit breakdown. ReportUtil then builds the combined text, and the
        // appended segments come from its current display state, which is read right after that
        // build call.
        if (orderVO.getSum().getParallelMultiUnitDisplayQty() != null) {
            displayQty = "0".equals(displayQty) ? "" : displayQty;
            displayQty = ReportUtil.buildDisplayQty(activity, displayQty, orderVO.getSum().getParallelMultiUnitDisplayQty());
            thousandsEntity1.getSourceData().addAll(ReportUtil.getCurrentDisplay().getInnerData());
        } else {
            thousandsEntity1.getSourceData().add(new ThousandsEntity.InnerTData(displayQty, 1));
        }
        // The piece count is added only when the owner tracks yards and the quantity is not "0"; 3
        // pieces gives "(3" followed by the pieces string. In the multi-unit branch, displayQty
        // holds the built text, so that text is what gets compared.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)) {
            String stampQtyStr = "(" + stampQty + getResources().getString(R.string.pi);
            thousandsEntity1.getSourceData().add(new ThousandsEntity.InnerTData(stampQtyStr, 1));
        }
        tv_delivery_receiving_client_supplier_sumQty.setThousandText(thousandsEntity1);

        //金额
        if (TextUtils.isEmpty(orderVO.getSum().getRawTotalAmt())) {
        }
        // Without money permission the amount view is hidden. With it, an empty raw total shows
        // "0.00", and a null sum falls back to the same text.
        if (!hasMoney) {  //没视图，啥都不显示
            tv_delivery_receiving_client_supplier_sumAmt.setVisibility(View.GONE);
        } else {
            if (orderVO.getSum() != null) {
                tv_delivery_receiving_client_supplier_sumAmt.setText(getResources().getString(R.string.totalAmt2) +
                        CurrencyUtils.getCurrencySymbol(activity) + (TextUtils.isEmpty(orderVO.getSum().getRawTotalAmt()) ? "0.00" : decimalFormat.format(new BigDecimal(orderVO.getSum().getRawTotalAmt()))));
            } else {
                tv_delivery_receiving_client_supplier_sumAmt.setText(getResources().getString(R.string.totalAmt2) +
                        CurrencyUtils.getCurrencySymbol(activity) +
                        "0.00");
            }
        }

        // The branch row is shown only when the intent asked for it; otherwise it keeps its layout
        // visibility.
        if (isShowBranch) {
            llBranchName.setVisibility(View.VISIBLE);
            tvBranchName.setText(orderVO.getBranchName());
        }
        //数据绑定
        listHelper.setItems(detailList);
        ViewUtils.checkLayoutAnimation(lv_data);
        detailAdapter = new ReportDetailAdapter(activity, listHelper.getItems(),
                R.layout.listview_delivery_receiving_client_supplier, bizType, OwnerVO.getOwnerVO(), hasMoney, showYardsFlag, showSnFlag, reportType);
        // The color flags come from the intent, with name on and number off by default.
        detailAdapter.setDisplayFlags(selectColorFlag, selectColorNumFlag);
        // Registers this activity so the adapter can pass ids back to onIdsSelected.
        detailAdapter.setListener(this);
        lv_data.setAdapter(detailAdapter);
        lv_data.setOnItemClickListener(itemClickListener);

    }

    /**
     * Builds tag + ":view", ":update" and ":delete" and returns true if any one of them is
     * granted; for "biz:sales" it checks biz:sales:view, biz:sales:update and biz:sales:delete.
     * Each check passes the creator of the first relevance record.
     */
    private boolean hasRelevancePermission(String tag) { //tag :biz:xxx  表头权限
        boolean view = PermissionUtil.hasPermission(activity, getRoleName(), tag + ":view", ((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceCreateBy(), true, false);
        boolean edit = PermissionUtil.hasPermission(activity, getRoleName(), tag + ":update", ((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceCreateBy(), true, false);
        boolean delete = PermissionUtil.hasPermission(activity, getRoleName(), tag + ":delete", ((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceCreateBy(), true, false);
        return view || edit || delete;
    }



    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Repeated taps on the same view id are ignored while the throttler reports it as
            // throttled.
            if (throttler.isThrottled(view.getId())) {
                return;
            }
            // Only combination (BOM) rows navigate; tapping any other row does nothing.
            if (detailList.get(position).isBom()) {
                Intent intent = new Intent();
                intent.setClass(activity, ProductGroupActivity.class);
                Bundle bundle = new Bundle();
                // 组合产品子项主键
                bundle.putLong("orderDetailId", detailList.get(position).getOrderDetailId());
                bundle.putString("bizType", bizType);
                bundle.putString("reportType", reportType);
                // Color selection flags go into the bundle only when the owner has contrast color
                // numbering on; otherwise they are not added.
                if (OwnerVO.getOwnerVO().getOwnerItemVO().isContrastColorNoFlag()) {
                    bundle.putBoolean("selectColorFlag", selectColorFlag);
                    bundle.putBoolean("selectColorNumFlag", selectColorNumFlag);
                }
                // 设置是否多选色号/色名，以及产品+色号/色名序列
                OwnerVO ownerVO = PrintDataManager.getInstance().getOwnerInfo();
                boolean colorFlag = ownerVO.getOwnerItemVO().isColorFlag();
                boolean specFlag = ownerVO.getOwnerItemVO().isSpecFlag();

                // Builds the label as the name, then "-spec" if specs are shown and the spec is
                // non-empty, then "-color" under the same rule. For "Shirt" with spec "L" and
                // color "Red" the label is "Shirt-L-Red"; spec comes before color even though
                // color is computed first.
                String pSClStr = detailList.get(position).getProductName();
                String colorNumStr = ((colorFlag) ? (ReportUtil.applyContrastColor(detailList.get(position).getProdColorName(),
                        detailList.get(position).getColorNumber(), selectColorFlag, selectColorNumFlag)) : "");
                String specNameStr = ((specFlag) ? (detailList.get(position).getProdSpecName()) : "");

                pSClStr += (TextUtils.isEmpty(specNameStr) ? "" : ("-" + specNameStr));
                pSClStr += (TextUtils.isEmpty(colorNumStr) ? "" : ("-" + colorNumStr));

                bundle.putString("productName", pSClStr);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };


    @OnClick({R.id.rl_delivery_receiving_client_supplier_associate_business,
            R.id.rl_delivery_receiving_client_supplier_associate_logistics, R.id.title_back_img})
    public void onClick(View v) {
        if (throttler.isThrottled(v.getId())) {
            return;
        }
        Intent intent = null;
        int id = v.getId();
        //往来业务
        if (id == R.id.rl_delivery_receiving_client_supplier_associate_business) {
            // Users for whom the role manager's isCangGuanType returns true get a no-permission
            // toast and go no further.
            if (RoleManager.getInstance().isCangGuanType()) {
                ToastUtils.showShortToast(this, getResources().getString(R.string.str_edit_permission_no));
            } else {
                // relevanceBizType comes from the first relevance record. Only "salesOrder" and
                // "purchaseOrder" are handled; any other value does nothing.
                if ("salesOrder".equals(relevanceBizType)) {
                    if (!hasRelevancePermission("biz:sales")) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.str_edit_permission_no));
                        return;
                    }
                    // Several relevance records open a sorted bill list filtered by this flow
                    // order's id. A single record opens that order's detail and closes this
                    // screen.
                    if (orderVO.getRelevanceVOs().size() > 1) {
                        BillListSortActivity.startWithOrderId(activity, "delivery", "sales",
                                String.valueOf(orderVO.getOrderId()), true);
                    } else {
                        intent = new Intent();
                        Bundle bundle = new Bundle();
                        // 到订单明细的业务订单的id
                        bundle.putString("orderId", ((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceId() + "");
                        bundle.putString("clientId", orderVO.getClientId() + "");
                        intent.putExtras(bundle);
                        intent.putExtra("orderType", "sales");
                        intent.setClass(activity, SalePurchaseDetailActivity3.class);
                        startActivity(intent);
                        finish();
                    }
                }
                // Same flow for purchases, using the "receive" and "purchase" list types and the
                // purchase permission tag.
                if ("purchaseOrder".equals(relevanceBizType)) {
                    if (!hasRelevancePermission("biz:purchase")) {
                        ToastUtils.showShortToast(this, getResources().getString(R.string.str_edit_permission_no));
                        return;
                    }
                    if (orderVO.getRelevanceVOs().size() > 1) {
                        BillListSortActivity.startWithOrderId(activity, "receive", "purchase",
                                String.valueOf(orderVO.getOrderId()), true);
                    } else {
                        intent = new Intent();
                        Bundle bundle = new Bundle();
                        // 到订单明细的业务订单的id
                        bundle.putString("orderId", ((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceId() + "");
                        bundle.putString("clientId", orderVO.getClientId() + "");
                        intent.putExtras(bundle);
                        intent.putExtra("orderType", "purchase");
                        intent.setClass(activity, SalePurchaseDetailActivity3.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

        //往来流水
        } else if (id == R.id.rl_delivery_receiving_client_supplier_associate_logistics) {
            // Passes this flow order's own id. Only the "deliveryOrder" and "receiveOrder" biz
            // types start the screen; for other types the intent is built but nothing starts.
            intent = new Intent();
            Bundle bundle = new Bundle();
            // 到订单明细的业务订单的id
            bundle.putString("orderId", orderVO.getOrderId() + "");
            intent.putExtras(bundle);
            if ("deliveryOrder".equals(bizType)) {
                intent.putExtra("orderType", "delivery");
                intent.setClass(activity, DeliveryDetailActivity3.class);
                startActivity(intent);
                finish();
            }
            if ("receiveOrder".equals(bizType)) {
                intent.putExtra("orderType", "receive");
                intent.setClass(activity, DeliveryDetailActivity3.class);
                startActivity(intent);
                finish();
            }

        //后退
        } else if (id == R.id.title_back_img) {
            // Back arrow behaves like the system back key.
            onBackPressed();
        }
    }

    private boolean selectColorFlag;
    private boolean selectColorNumFlag;
    private String beginDate;
    private String endDate;
    private String searchContent;
    /**
     * Set only by loadIntentData from the transfer store. Most methods dereference it and its
     * first relevance record, so the store entry must hold an order with at least one relevance
     * record before this screen starts.
     */
    private DeliveryFlowOrderVO orderVO;
    private ReportDetailVO reportDetail;
    /**
     * Read from stored preferences in loadIntentData.
     */
    private String roleName2;
    private boolean isShowBranch;
    private String relevanceBizType;

    /**
     * Reads the extras bundle, which must be present, and takes the order and a report detail from
     * the transfer store under fixed keys. It derives bizType and relevanceBizType, and only then
     * binds the views and labels.
     */
    protected void loadIntentData() {
        roleName2 = PrefUtils.getStoredString(this, "roleName");

        Bundle bundle = getIntent().getExtras();
        beginDate = bundle.getString("beginDate");
        endDate = bundle.getString("endDate");
        searchContent = bundle.getString("searchContent");
        hasMoney = bundle.getBoolean("hasMoney", false);
        showYardsFlag = bundle.getBoolean("showYardsFlag", false);
        showSnFlag = bundle.getBoolean("showSnFlag", false);
        isShowBranch = bundle.getBoolean("isShowBranch", false);

        selectColorFlag = bundle.getBoolean("selectColorFlag", true);
        selectColorNumFlag = bundle.getBoolean("selectColorNumFlag", false);

        // The launcher must put the order under "deliveryFlowOrderVO" in this shared store before
        // starting the activity; if it is absent, orderVO is dereferenced on the next line.
        KeyedTransferStore transferStore = KeyedTransferStore.getInstance(false);
        orderVO = transferStore.getData(DeliveryFlowOrderVO.class, "deliveryFlowOrderVO");
        detailList = orderVO.getDetailVOs();
        reportDetail = transferStore.getData(ReportDetailVO.class, "reportDetailVO");

        bizType = orderVO.getBizType();
        relevanceBizType = ((DeliveryFlowRelevanceVO) orderVO.getRelevanceVOs().get(0)).getRelevanceBizType();
        bindOrderView();

        // Labels are set after binding and depend only on reportType.
        updateActionLabels();
    }

    //根据报表类型显示不同的关联与日期文字
    private void updateActionLabels() {
        // An empty reportType leaves the layout text. "delivery" picks the sales and delivery
        // wording, and any other non-empty value picks the purchase and receive wording.
        if (!TextUtils.isEmpty(reportType)) {
            if ("delivery".equals(reportType)) {
                tv_associate_business.setText(getResources().getString(R.string.about_sale_order));
                tv_associate_logistics.setText(getResources().getString(R.string.about_delivery_order));
                actualDate.setText(getResources().getString(R.string.delivery_date));
            } else {
                tv_associate_business.setText(getResources().getString(R.string.about_purchase_order));
                tv_associate_logistics.setText(getResources().getString(R.string.about_receive_order));
                actualDate.setText(getResources().getString(R.string.receiving_date2));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = BaseDeliveryReceivingDetailActivity.class.getSimpleName();
        setContentView(R.layout.activity_delivery_receiving_client_supplier);
        ButterKnife.bind(this);
        // activity must be set before loadIntentData, because the adapters and permission checks
        // receive it.
        activity = this;
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            // Owner item flags are read only when an owner record exists.
            boxFlag = ownerVO.getOwnerItemVO().isBoxFlag();
            unitFlag = ownerVO.getOwnerItemVO().isUnitFlag();
        }
        // Must come before loadIntentData, since bindOrderView uses the loader.
        listHelper = new PagedListLoader<>(swipeRefresh);
        loadIntentData();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Returns false for every event code.
        return false;
    }

    @Override
    protected void onResult(HttpResult result) {

    }

    @Override
    public void onIdsSelected(List<Long> dialogIds) {
        // Ids chosen through the detail adapter open the product photo screen.
        ProductPhotoActivity.start(activity, dialogIds);
    }
}
