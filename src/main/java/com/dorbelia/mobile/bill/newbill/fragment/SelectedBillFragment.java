/*
 * Shows the products already chosen for a bill in a swipe-menu list and keeps the bill's item
 * count and total in step. In onCreate, loadBillData reads the BillDetailModel from TransferStore,
 * works out the permission flags onto it, and takes the working order from PrintDataManager's
 * order copy; loadDetailList then chooses which detail list to show. onViewCreated builds the
 * RecyclerView with the subclass's adapter. Opening a product stages data through
 * buildProductIntent, and a successful result for request 11 copies the edited details back and
 * rebuilds the list. The host activity must be a SelectedBillActivity3, because several methods
 * cast getActivity() to it.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.bean.ProdOwnerManager;
import com.dorbelia.biz.product.bean.ProdVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.BaseOrderProductActivity2;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.newbill.SelectedBillActivity3;
import com.dorbelia.mobile.bill.newbill.list.BaseOrderDetailAdapter;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.OrderFormulaUtils;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.yard.quantity.YardQuantityUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.fragment.BaseUserFragment;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.util.PermissionUtil;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.badgeview.QBadgeView;
import com.zalvania.base.view.swipemenuRecylerView.SwipeMenuRecyclerView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class SelectedBillFragment extends BaseUserFragment {
  @BindView(R.id.rv_product_data) SwipeMenuRecyclerView rv_product_data;
  protected BillDetailModel billDetail;
  protected CallOnceGuard helper = new CallOnceGuard();
  /**
   * Starts as an empty list and is later pointed at the order's own detail list, so clearing that
   * order list also empties this one.
   */
  List<OrderDetailVO> productDetails = new ArrayList<>();
  OrderVO order;
  String orderType;
  BaseOrderDetailAdapter adapter;
  private boolean dirty = false;

  /**
   * Builds "biz:salesreturn:view:amt" for "salesRefund" and "biz:purchasereturn:view:amt" for
   * every other type, then checks that permission for the current role.
   */
  private boolean hasReturnAmountPermission(String orderType) {
    String role = com.zalvania.base.permission.OrderPermissionManager.getInstance().getRoleName(getActivity());
    String suffix = ":view:amt";
    boolean isSaleReturn = "salesRefund".equals(orderType);
    String permPart2 = isSaleReturn ? "biz:salesreturn" : "biz:purchasereturn";
    String permission = permPart2 + suffix;
    boolean hasPermission = PermissionUtil.hasPermission(getActivity(), role, permission, "", false, false);
    return hasPermission;
  }

  /**
   * Does nothing until both order and billDetail are loaded. An empty list hides the badge and
   * shows "0.00", and only process types whose processFlag is not 2 also reset the stored total to
   * zero.
   */
  public void updateCountAndTotal(QBadgeView count, TextView total) {
    if (order == null || billDetail == null) {
      return;
    }
    if (productDetails == null || productDetails.isEmpty()) {
      count.setVisibility(View.INVISIBLE);

      if (billDetail.orderType.contains("process") && billDetail.processFlag != 2) {
        order.setLocalTotalProductAmt(BigDecimal.ZERO);
      }
      total.setText("0.00");
      return;
    }
    count.setVisibility(View.VISIBLE);
    String countStr = String.valueOf(productDetails.size());
    // With the owner's micro-operator flag on, the count text is run through thousands formatting
    // before it goes on the badge.
    if (OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag()) {
      countStr = ThousandsFormatUtils.formatNumbersInText(this.getActivity(), countStr, -1);
    }
    count.setBadgeText(countStr);

    // 隐藏合计金额
    if (("process".equals(orderType) && billDetail.processFlag == 2)
        || "transfer".equals(orderType)
        // 采购申请单
        || "purchaseApply".equals(orderType)) {
      // Returns after updating the badge, so for these types the total text keeps whatever it
      // showed before.
      return;
    }
    // A stored total is shown as it is; the sum is only computed when none is stored, and it is
    // then stored so later calls reuse it until it is reset.
    if (order.getLocalTotalProductAmt() != null) {
      total.setText(billDetail.dftwo.format(order.getLocalTotalProductAmt()));
    } else {
      BigDecimal money = BigDecimal.ZERO;
      for (OrderDetailVO detail : productDetails) {
        // Custom-formula lines use the quantity times the unit rate when the rate is positive
        // (quantity 3 with rate 12 gives 36), otherwise the plain quantity. After
        // calcLocalFormulaQty runs, the detail's local formula amount is added.
        if (billDetail.orderProductFlags.isCustFormulaFlag()) {
          // 自定义公式单独处理
          BigDecimal formulaQty =
              detail.getUnitRate().compareTo(BigDecimal.ZERO) > 0
                  ? detail.getLocalUseQty().multiply(detail.getUnitRate())
                  : detail.getLocalUseQty();
          OrderFormulaUtils.calcLocalFormulaQty(
              detail, formulaQty, billDetail.orderProductFlags, false, true);
          money = money.add(detail.getLocalFormulaAmount());
        } else if (billDetail.orderProductFlags.isAmountBacksteppingFlag()
            && !billDetail.orderDetailVo.isNeedCalculation()) {
          // 金额回退且不需要重新计算
          money = money.add(detail.getRawTotalAmt());
        } else if (billDetail.orderProductFlags.isAmountBacksteppingFlag()) {
          // Here each line's quantity × price goes through dftwo and is parsed back before it is
          // added, so rounding happens per line. The last branch instead sums the exact products
          // and only the displayed total is formatted.
          money =
              money.add(
                  new BigDecimal(
                      billDetail.dftwo.format(
                          detail.getLocalUseQty().multiply(detail.getUnitPrice()))));
        } else {
          money = money.add(detail.getLocalUseQty().multiply(detail.getUnitPrice()));
        }
      }
      total.setText(billDetail.dftwo.format(money));
      order.setLocalTotalProductAmt(money);
    }
  }

  // 是否显示价格
  public void setPriceVisibility(TextView label, TextView symbol, ThousandsTextView content) {
    // 隐藏合计金额
    if (("process".equals(orderType) && billDetail.processFlag == 2)
        || "transfer".equals(orderType)
        // 采购申请单
        || "purchaseApply".equals(orderType)) {
      // INVISIBLE keeps the space these views take in the layout, unlike GONE.
      label.setVisibility(View.INVISIBLE);
      symbol.setVisibility(View.INVISIBLE);
      content.setVisibility(View.INVISIBLE);
      return;
    }

    if (billDetail == null) {
      return;
    }

    if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {
      // 没有回款权限且没有单价权限时隐藏金额
      if (billDetail.hasLookReturnMoneyPermission || billDetail.hasViewPricePermission) {
        label.setVisibility(View.VISIBLE);
        symbol.setVisibility(View.VISIBLE);
        content.setVisibility(View.VISIBLE);
      } else {
        label.setVisibility(View.INVISIBLE);
        symbol.setVisibility(View.INVISIBLE);
        content.setVisibility(View.INVISIBLE);
      }
      return;
    }
    // 不显示产品金额
    if (!billDetail.hasViewPricePermission) {
      label.setVisibility(View.INVISIBLE);
      symbol.setVisibility(View.INVISIBLE);
      content.setVisibility(View.INVISIBLE);
    } else {
      label.setVisibility(View.VISIBLE);
      symbol.setVisibility(View.VISIBLE);
      content.setVisibility(View.VISIBLE);
    }
  }

  public void cacheOrder() {
    // Stores order as the copy that loadBillData later reads back through getOrderCopy.
    PrintDataManager.getInstance().setOrderCopy(order);
  }

  protected boolean shouldShowGuide(int index) {
    // The guard key is eventTag followed by the index, for example eventTag plus "2" for index 2.
    // The guide also shows whenever the current activity is a BaseOrderProductActivity2.
    String helperKey = this.eventTag + index;
    if (helper.check(helperKey)) {
      return true;
    }
    if (AppContextHolder.getInstance().getCurrentActivity() instanceof BaseOrderProductActivity2) {
      return true;
    }
    return false;
  }

  /**
   * Does nothing without an order or selected products. The confirm action below clears the list
   * being shown, then refreshes the count and total, the adapter and the activity's cart money.
   */
  public void showClearDialog(String confirmInfo, QBadgeView count, TextView total) {
    if (order == null) {
      return;
    }
    if (!CollectionUtils.isNotEmpty(productDetails)) {
      return;
    }
    View.OnClickListener positiveListener =
        v -> {
          if (orderType.contains("process")) {
            // For process bills, flag 1 clears the in-details and removes the group numbers from
            // the out-details, and flag 2 does the reverse; any other flag clears nothing.
            if (1 == billDetail.processFlag) {
              order.getInDetails().clear();
              if (!ParseUtils.isEmptyList(order.getOutDetails())) {
                for (OrderDetailVO detail : order.getOutDetails()) {
                  detail.setGroupNo(null);
                }
              }
            } else if (2 == billDetail.processFlag) {
              order.getOutDetails().clear();
              if (!ParseUtils.isEmptyList(order.getInDetails())) {
                for (OrderDetailVO detail : order.getInDetails()) {
                  detail.setGroupNo(null);
                }
              }
            }

          } else {
            order.getDetails().clear();
          }
          dirty = true;
          // The cleared list is the same object that productDetails refers to, so this call takes
          // the empty path.
          updateCountAndTotal(count, total);
          adapter.notifyDataSetChanged();
          ((SelectedBillActivity3) getActivity()).refreshCartMoney();
        };
    MessageDialogFactory.newAlertDialog(getActivity(), positiveListener, confirmInfo).show();
  }

  protected abstract BaseOrderDetailAdapter createAdapter();

  /**
   * Hands a product over to an editing screen. Primitive values go into the intent, while the
   * detail, flags, order and a bundle are staged in TransferStore. PrintDataManager's order is set
   * so that onActivityResult can read the edited order back.
   */
  protected Intent buildProductIntent(OrderDetailVO detailVO, int position) {
    Intent intent = new Intent();
    intent.putExtra("position", position);
    intent.putExtra("orderType", billDetail.orderType);

    Bundle bundle = new Bundle();
    bundle.putSerializable("orderProductFlags", billDetail.orderProductFlags);
    TransferStore.getInstance(true)
        .putData(detailVO)
        .putData(billDetail.orderProductFlags)
        .putData(order)
        .putData(bundle);
    PrintDataManager.getInstance().setOrder(order);

    YardQuantityUtils.cacheOrderYards(getActivity(), billDetail, order, true);

    OrderProductHelper.cacheProdDateMap(getActivity(), billDetail, order);
    intent.putExtra("createBy", order.getCreateBy() + order.getOwnBy());
    intent.putExtra("localOrderPermission", billDetail.localOrderPermission);
    intent.putExtra(
        "hasLookBillMoneyPermission",
        OrderPricePermission.getInstance().hasPricePermission(getActivity(), billDetail.orderType));
    intent.putExtra(
        "hasUpdatePricePermission",
        OrderPricePermission.getInstance().hasUpdatePricePermission(getActivity(), billDetail.orderType));

    // Only for the main branch with a branch set: a transfer passes its source warehouse, and any
    // other type passes getProdWHId, which must be non-null.
    if (ProdOwnerManager.isMainBranch() && order.simpleBranchVO != null) {
      intent.putExtra("branchIdFromBill", order.simpleBranchVO.getBranchId());
      intent.putExtra(
          "warehouseIdFromBill",
          billDetail.orderType.equals("transfer")
              ? order.getSrcWHId()
              : order.getProdWHId().longValue());
    }

    return intent;
  }

  /**
   * Prepares the detail list before it is shown. The total parameter is not read.
   */
  public void prepareProducts(List<OrderDetailVO> productList, BigDecimal total) {
    if (productList != null && !productList.isEmpty()) {
      if (billDetail.orderProductFlags.isSize()) {
        for (OrderDetailVO productDetail : productList) {
          // Volume is extent × width × height ÷ 1,000,000, so 100 × 50 × 20 gives 0.1. Dividing by
          // a power of ten always terminates, so divide without a scale cannot throw here.
          BigDecimal volume =
              productDetail
                  .getExtent()
                  .multiply(productDetail.getWidth())
                  .multiply(productDetail.getHeight())
                  .divide(BigDecimal.valueOf(1000000));
          productDetail.setVolume(volume);
        }
      }
      if (billDetail.orderProductFlags.isYards()) {
        for (OrderDetailVO productDetail : productList) {
          // Fills blank yards from a positive quantity, so 5 becomes "5"; BigDecimal.compareTo
          // returns only -1, 0 or 1, so testing == 1 means greater than zero.
          if (TextUtils.isEmpty(productDetail.getYards())
              && productDetail.getLocalUseQty().compareTo(BigDecimal.ZERO) == 1) {
            productDetail.setYards(String.valueOf(productDetail.getLocalUseQty()));
          }
        }
      }

      if (billDetail.orderProductFlags.isColorFlag() || billDetail.orderProductFlags.isSpecFlag()) {
        ProdVO curProd;
        for (OrderDetailVO orderDetailVO : productList) {
          // Replaces each line's product with the one built for the colour and spec flags and
          // keeps prodId in line with it.
          curProd = OrderPermissionHelper.buildProductName(orderDetailVO, billDetail.orderProductFlags);
          orderDetailVO.setProduct(curProd);
          orderDetailVO.setProdId(curProd.getId());
        }
      }
    }

    // Process bills never overwrite productList; every other type assigns it even when the list is
    // null or empty.
    if (!"process".equals(billDetail.orderType)) {
      billDetail.productList = productList;
    }
  }

  protected boolean hasPurchaseEditPermission() {
    // 获取当前角色
    String role = com.zalvania.base.permission.OrderPermissionManager.getInstance().getRoleName(getActivity());

    //创建
    boolean isCreate = PermissionUtil.hasPermission(getActivity(), role, "biz:purchase:create", "", false, false);
    //修改自己
    boolean isUpdateOwn = PermissionUtil.hasPermission(getActivity(), role, "biz:purchase:update:own", "", false, false);
    //修改他人
    boolean isUpdate = PermissionUtil.hasPermission(getActivity(), role, "biz:purchase:update", "", false, false);

    //返回结果
    boolean hasCreateUpdateShopInsPer = isCreate || isUpdateOwn || isUpdate;
    return hasCreateUpdateShopInsPer;
  }

  public boolean hasProcessMoneyPermission(String orderType) {
    return OrderPricePermission.getInstance().hasMachiningPermission(getActivity(), orderType);
  }

  protected boolean hasSubProductPermission() {
    // Process bills never get sub-product access, and no role lookup is done for them.
    if ("process".equals(billDetail.orderType)) {
      return false;
    }
    String role = com.zalvania.base.permission.OrderPermissionManager.getInstance().getRoleName(getActivity());
    //商品银细查看权限
    boolean hasViewPermission = PermissionUtil.hasPermission(getActivity(), role, "son:product:view", "", false, false);
    //商品银细修改权限
    boolean hasEditPermission = PermissionUtil.hasPermission(getActivity(), role, "son:product:update", "", false, false);
    //返回结果
    return hasViewPermission || hasEditPermission;
  }

  public boolean hasViewPricePermission(String orderType) {
    return OrderPricePermission.getInstance().hasPricePermission(getActivity(), orderType);
  }

  protected boolean hasCostPricePermission() {
    String role = com.zalvania.base.permission.OrderPermissionManager.getInstance().getRoleName(getActivity());
    //查看平均成本
    boolean isViewAvePrice = PermissionUtil.hasPermission(getActivity(), role, "biz:inventory:view:avePrice", "", false, false);
    //修改平均成本
    boolean isUpdateAvePrice = PermissionUtil.hasPermission(getActivity(), role, "biz:inventory:update:avePrice", "", false, false);
    //返回结果
    boolean hasViewCostPrice = isViewAvePrice || isUpdateAvePrice;
    return hasViewCostPrice;
  }

  int getLayoutId10() {
    return R.layout.fragment_selected_bill;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(getLayoutId10(), null);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initPage();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Loading in onCreate puts billDetail and order in place before onCreateView and onViewCreated
    // build the list.
    loadBillData();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent retIntent) {
    super.onActivityResult(requestCode, resultCode, retIntent);
    // Only request 11 with RESULT_OK and a non-null intent is handled, and only when
    // PrintDataManager still holds an order with details.
    if (11 == requestCode && Activity.RESULT_OK == resultCode && retIntent != null) {
      OrderVO cacheOrderVO = PrintDataManager.getInstance().getOrder();
      if (cacheOrderVO != null && cacheOrderVO.getDetails() != null) {
        order.setLocalTotalProductAmt(cacheOrderVO.getLocalTotalProductAmt());
        // Takes over the edited details list and its total, so a later updateCountAndTotal shows
        // the returned total rather than recomputing it.
        order.setDetails(cacheOrderVO.getDetails());

        // 转销码量转换-仓库
        if ("transfer".equals(billDetail.orderType)
            && billDetail.orderProductFlags.isYards()
            && billDetail.orderProductFlags.isYardsMode()) {
          order.setSrcWHId(cacheOrderVO.getSrcWHId());
          order.setSrcWHDescr(cacheOrderVO.getSrcWHDescr());
        }

        // Lists are rebuilt in order: prepare the returned details, repoint productDetails, then
        // create a new adapter over them.
        prepareProducts(order.getDetails(), order.getLocalTotalProductAmt());
        loadDetailList();
        setupRecyclerView();
      }
    }
  }

  public void initPage() {
    ((SelectedBillActivity3) getActivity()).refreshCartMoney();
    setupRecyclerView();
  }

  public void loadBillData() {
    // Without a BillDetailModel the fragment keeps billDetail and order null, which
    // updateCountAndTotal and showClearDialog check for.
    billDetail = TransferStore.getInstance(false).getData(BillDetailModel.class);
    if (billDetail != null) {
      // 初始化订单类型
      orderType = billDetail.orderType;

      billDetail.initCountAndPriceFormat();

      // 判断是否有采购新建和修改的权限
      billDetail.hasCreateUpdatePurchasePermission = hasPurchaseEditPermission();

      //判断是否有查看加工费的权限
      billDetail.hasLookProcessMoneyPermission = hasProcessMoneyPermission(billDetail.orderType);
      // 判断是否有查看回款的权限
      billDetail.hasLookReturnMoneyPermission = hasReturnAmountPermission(billDetail.orderType);
      // 判断是否有查看商品银细的权限
      billDetail.hasLookSubProductPermission = hasSubProductPermission();

      //判断是否有查看平均成本的权限
      billDetail.hasViewCostPrice = hasCostPricePermission();
      // 判断是否有查看单价的权限
      billDetail.hasViewPricePermission = hasViewPricePermission(billDetail.orderType);

      // hasLookMoneyPermission is derived from the flags set above, so it must come after them.
      // Types matching none of these branches, such as "purchaseApply", leave it unchanged.
      if ("sales".equals(billDetail.orderType)
          || "purchase".equals(billDetail.orderType)
          // 转销单
          || "transfer".equals(billDetail.orderType)) {
        // 判断是否有查看账款的权限
        billDetail.hasLookMoneyPermission = billDetail.hasViewPricePermission;
      } else if ("salesRefund".equals(billDetail.orderType)
          || "purchaseRefund".equals(billDetail.orderType)) {
        // 判断是否有查看账款的权限
        billDetail.hasLookMoneyPermission =
            billDetail.hasLookReturnMoneyPermission || billDetail.hasViewPricePermission;
      } else if ("process".equals(billDetail.orderType)) {
        // 加工单据
        // 判断是否有查看账款的权限
        billDetail.hasLookMoneyPermission = billDetail.hasLookProcessMoneyPermission;
      }

      order = PrintDataManager.getInstance().getOrderCopy();

      // With no order copy, productDetails stays the initial empty list.
      if(order != null) {
        loadDetailList();
      }
    }
  }

  /**
   * Needs a non-null order. An empty source list leaves productDetails pointing at its previous
   * list rather than replacing it.
   */
  public void loadDetailList() {
    if (billDetail.orderType.contains("process")) {
      if (1 == billDetail.processFlag) {
        // 入库单
        if(CollectionUtils.isNotEmpty(order.getInDetails())) {
          productDetails = order.getInDetails();
        }
      } else if (2 == billDetail.processFlag) {
        if(CollectionUtils.isNotEmpty(order.getOutDetails())) {
          productDetails = order.getOutDetails();
        }
      }
    } else {
      if(CollectionUtils.isNotEmpty(order.getDetails())) {
        productDetails = order.getDetails();
      }
    }
  }

  protected void setupRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    rv_product_data.setLayoutManager(layoutManager);
    // Each call creates a new adapter from createAdapter, so the adapter field always refers to
    // the one attached to the list.
    adapter = createAdapter();
    rv_product_data.setAdapter(adapter);

    if (CollectionUtils.isNotEmpty(productDetails)) {
      ((SelectedBillActivity3) getActivity()).refreshCartBadge();
    }
  }

}
