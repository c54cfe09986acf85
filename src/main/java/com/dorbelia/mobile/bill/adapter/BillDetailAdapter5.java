/*
 * Drives the bill detail screen's RecyclerView as a list of typed rows: clearSelection rebuilds
 * the row list from the BillDetailModel, and each BillAdapterBean's itemType picks the section
 * view for that row. Section rows are single instances: the create* methods and
 * onCreateViewHolder2 inflate each binding once into a shared field and reuse it, and initFlags
 * makes initData run only on a section's first bind after a rebuild. Product rows (type 10) get a
 * new holder per creation and are fully rebound each time. Listeners set through the chained
 * setters are handed to a binding when it is created, so they must be set before the list first
 * creates holders. After a rebuild, the anchor indexes of the top, product total and amount rows
 * are recomputed in a posted task, and rows may be dragged only onto rows of the same type.
 */
package com.dorbelia.mobile.bill.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterBean;
import com.dorbelia.mobile.bill.adapter.bean.BillAdapterProduct;
import com.dorbelia.mobile.bill.handler.request.BillActionListener;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.handler.request.BillAmtCallback;
import com.dorbelia.mobile.bill.handler.request.BillLogListener;
import com.dorbelia.mobile.bill.handler.request.BillLogisticsListener;
import com.dorbelia.mobile.bill.handler.request.BillOrderLogListener;
import com.dorbelia.mobile.bill.handler.request.BillProductCallback;
import com.dorbelia.mobile.bill.handler.request.BillTopListener;
import com.dorbelia.mobile.bill.handler.request.BillToBillListener;
import com.dorbelia.mobile.bill.helper.BillUtils;
import com.dorbelia.mobile.bill.helper.ProcessPermissions;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillTabView;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.amt.ProDetailOrderAmtVBinding;
import com.dorbelia.mobile.bill.viewbinding.attachment.BillDetailAttachmetRemarkViewBinding;
import com.dorbelia.mobile.bill.viewbinding.circuit.OrderProcessVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderApprovalVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogVBinding;
import com.dorbelia.mobile.bill.viewbinding.log.ProDetailOrderLogisticsVBinding;
import com.dorbelia.mobile.bill.viewbinding.product.BillDetailProductNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoNormalViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.BillDetailProductTotalInfoPurchaseApplyViewBinding;
import com.dorbelia.mobile.bill.viewbinding.protop.ProtopActionHandler;
import com.dorbelia.mobile.bill.viewbinding.relative.BillBottomBillToBillViewBinding;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row types handled here are 0 process flow, 1 order basics, 9 product total, 10 one product, 6
 * amounts, 14 logistics, 7 remarks and attachments, 11 log, 8 related bills and 28 approval. Any
 * other type is passed to the base class.
 */
public class BillDetailAdapter5 extends BaseBillAdapter {


    /**
     * Each section binding below is created lazily by whichever of the create* methods or
     * onCreateViewHolder2 runs first, and is then reused. onBindViewHolder overwrites it with the
     * holder it receives on that section's first bind.
     */
    BillDetailProductTotalInfoNormalViewBinding productTotalInfoBinding;
    ProDetailOrderApprovalVBinding approvalBinding;
    BillDetailAttachmetRemarkViewBinding attachRemarkBinding;
    BillBottomBillToBillViewBinding billToBillBinding;
    /**
     * A listener field is read only when its binding is created. Replacing it afterwards does not
     * reach a binding that already exists.
     */
    BillToBillListener billToBillListener;
    BillDetailTopVBinding topBinding;
    BillOrderLogListener logListener;
    BillLogListener approvalListener;
    BillActionListener2 topListener;
    OrderProcessVBinding orderProcessBinding;
    BillTopListener logisticsListener;
    ProDetailOrderLogisticsVBinding logisticsBinding;
    ProDetailOrderLogVBinding logBinding;
    BillLogisticsListener processListener;
    BillProductCallback productListener;
    BillAmtCallback amtListener;
    ProDetailOrderAmtVBinding amtBinding;

    public BillDetailAdapter5(BaseActivity activity, BillDetailModel model) {
        super(activity, model);
    }

    public static BillDetailAdapter5 newInstance(BaseActivity activity, BillDetailModel model) {
        return new BillDetailAdapter5(activity, model);
    }

    /**
     * Each setter returns this, so the calls can be chained after newInstance.
     */
    public BillDetailAdapter5 setProductListener(BillProductCallback productListener) {
        this.productListener = productListener;
        return this;
    }

    public BillDetailAdapter5 setLogListener(BillOrderLogListener logListener) {
        this.logListener = logListener;
        return this;
    }

    public BillDetailAdapter5 setLogisticsListener(BillTopListener listener) {
        this.logisticsListener = listener;
        return this;
    }

    public BillDetailAdapter5 setApprovalListener(BillLogListener listener) {
        this.approvalListener = listener;
        return this;
    }

    public BillDetailAdapter5 setTopListener(BillActionListener2 listener) {
        this.topListener = listener;
        return this;
    }

    public BillDetailAdapter5 setProcessListener(BillLogisticsListener processListener) {
        this.processListener = processListener;
        return this;
    }

    public BillDetailAdapter5 setAmtListener(BillAmtCallback amtListener) {
        this.amtListener = amtListener;
        return this;
    }

    public BillDetailAdapter5 setProductTotalListener(ProtopActionHandler helper) {
        // The product total binding receives this inherited field at creation, in both
        // createSubProductAdapter and onCreateViewHolder2 type 9.
        this.wmsTopHelper = helper;
        return this;
    }

    public BillDetailAdapter5 setExtraListener(BillActionListener listener) {
        // The listener is stored in the inherited wmsProductHelper field rather than in a field of
        // this class.
        this.wmsProductHelper = listener;
        return this;
    }

    public BillDetailAdapter5 setBillToBillListener(BillToBillListener billToBillListener) {
        this.billToBillListener = billToBillListener;
        return this;
    }

    /**
     * Indexes of the top, product total and amount rows, filled by updateTabPositions. The field
     * stays null until that method has run on a list of at least three rows.
     */
    List<Integer> positions = null;

    /**
     * Number of product rows last added by addProductItems. It is 0 when the products are
     * collapsed or absent.
     */
    int productCount = 0;

    @Override
    public List<Integer> getSelectedPositions() {
        // Returns the list object itself, so a later updateTabPositions changes what the caller
        // holds.
        return positions;
    }

    @Override
    public BillTabView createProductAdapter(ViewGroup parent) {

        // Always null; product rows are created as type 10 rows in onCreateViewHolder2 instead.
        return null;
    }

    @Override
    public BillDetailProductTotalInfoNormalViewBinding createSubProductAdapter(ViewGroup parent) {
        // Shares productTotalInfoBinding with onCreateViewHolder2 type 9, so only one total view
        // is inflated, whichever path asks first. wmsTopHelper must be set before this runs.
        if (productTotalInfoBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_products_total_normal_view
                            , parent, false);
            productTotalInfoBinding = BillDetailProductTotalInfoNormalViewBinding.create(activity, footView, wmsTopHelper, detailModel);

        }
        return productTotalInfoBinding;
    }

    @Override
    public BillDetailProductTotalInfoPurchaseApplyViewBinding createPurchaseApplyBinding(ViewGroup parent) {
        // Always null for every parent.
        return null;
    }

    @Override
    public ProDetailOrderLogisticsVBinding createLogisticsBinding(ViewGroup parent) {
        // Shares logisticsBinding with onCreateViewHolder2 type 14.
        if (logisticsBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_order_logistics_view
                            , parent, false);
            logisticsBinding = ProDetailOrderLogisticsVBinding.create(activity, footView, logisticsListener, detailModel);

        }
        return logisticsBinding;
    }

    @Override
    public ProDetailOrderLogVBinding createLogBinding(ViewGroup parent) {
        // Shares logBinding with onCreateViewHolder2 type 11.
        if (logBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_order_log_view
                            , parent, false);
            logBinding = ProDetailOrderLogVBinding.create(activity, footView, logListener, detailModel);

        }
        return logBinding;
    }

    @Override
    public BillTabView createDetailAdapter(ViewGroup parent) {
        // Always null for every parent.
        return null;
    }

    @Override
    public OrderProcessVBinding createOrderProcessBinding(ViewGroup parent) {
        // Shares orderProcessBinding with onCreateViewHolder2 type 0.
        if (orderProcessBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.order_process, parent, false);
            orderProcessBinding = OrderProcessVBinding.create(activity, footView, processListener, detailModel);
        }
        return orderProcessBinding;
    }

    @Override
    public BillDetailTopVBinding createFooterAdapter(ViewGroup parent) {
        // Shares topBinding with onCreateViewHolder2 type 1. parent must be the RecyclerView
        // itself, because it is cast and handed to the top binding.
        if (topBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bill_topview, parent, false);
            topBinding
                    = BillDetailTopVBinding.newInstance(activity, footView, topListener, detailModel);
            topBinding.setRecyclerView((RecyclerView) parent);

        }
        return topBinding;

    }

    @Override
    public BillDetailAttachmetRemarkViewBinding createRemarkBinding(ViewGroup parent) {
        // Shares attachRemarkBinding with onCreateViewHolder2 type 7.
        if (attachRemarkBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bill_detail_attachmet_remark_view
                            , parent, false);
            attachRemarkBinding = BillDetailAttachmetRemarkViewBinding.create(activity, footView, detailModel, null);

        }
        return attachRemarkBinding;
    }


    @Override
    public BillBottomBillToBillViewBinding createBottomBillBinding(ViewGroup parent) {
        // Shares billToBillBinding with onCreateViewHolder2 type 8.
        if (billToBillBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.include_bill_to_bill, parent, false);
            billToBillBinding = BillBottomBillToBillViewBinding.create(activity, footView, billToBillListener, detailModel);

        }
        return billToBillBinding;
    }

    @Override
    public ProDetailOrderApprovalVBinding createApprovalBinding(ViewGroup parent) {
        // Shares approvalBinding with onCreateViewHolder2 type 28.
        if (approvalBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_order_approval_view, parent, false);
            approvalBinding = ProDetailOrderApprovalVBinding.create(activity, footView, approvalListener, detailModel);
        }
        return approvalBinding;
    }


    @Override
    public boolean isHeaderPosition(int pos) {
        // No row is treated as a header, whatever its position.
        return false;
    }

    @NonNull
    @Override
    public BaseBillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to onCreateViewHolder2, which holds the type switch and the fallback to the
        // base class.
        return onCreateViewHolder2(parent, viewType);
    }



    String[] typeNames = {"TYPE_TOP_INFO", "TYPE_PRODUCT_TOP_IN", "TYPE_PRODUCT_TOP_OUT", "TYPE_AMT", "TYPE_ATTACH_REMARK"};

    /**
     * True when a process-flow row (type 0) exists anywhere in the list, which tells getItemOffset
     * whether one extra leading row comes before the products. The scan is linear in the row count
     * and runs once per product bind.
     */
    private boolean hasProcessItem() {
        for (BillAdapterBean item : items) {
            if (item.itemType == 0)
                return true;
        }
        return false;
    }


    // Index of a product row among the products, counted past the leading non-product rows
    @Override
    public int getItemOffset(int pos) {
        // For example, rows [process, top, total, product, product] make hasProcessItem true, so
        // position 3 yields 0 and position 4 yields 1. Without the process row, the first product
        // sits at index 2 and also yields 0. A position past the end, or a non-product row, gives
        // -1.
        if (items != null && items.size() - 1 >= pos) {
            if (items.get(pos).itemType == 10) {
                if (!hasProcessItem())
                    return pos - 2;
                else {
                    return pos - 3;
                }
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    @Override
    public int getWmsIndex(int itemType) {
        // A null or empty list gives -1.
        if (ParseUtils.isEmptyList(items)) {
            return -1;
        }
        // Type 1 is answered as 0 without looking at the list.
        if (itemType == 1) {
            return 0;
        }
        // For any other type, returns the index of the first row of that type, or -1 when none
        // exists.
        for (int i = 0; i < items.size(); i++) {
            if (itemType == items.get(i).itemType) {
                return i;
            }
        }
        return -1;
    }


    @Override
    public void scrollToPosition(int pos) {
        // Scrolls nothing itself. The value is kept in initialCount and passed to product rows
        // created (withPosition) and bound (bindData) after this call.
        initialCount = pos;
    }


    /**
     * clearSelection calls this right after adding the top row, so the total row and the products
     * follow it. getItemOffset counts on that order.
     */
    public void addProductItems() {
        BillAdapterBean titleInfo = new BillAdapterBean(9);
        items.add(titleInfo);
        // The product total row is always added. Product rows are added only when details are
        // non-empty and expanded is false; otherwise productCount is 0.
        if (!ParseUtils.isEmptyList(detailModel.orderDetailVo.getDetails()) && !expanded) {
            for (OrderDetailVO orderDetailVO : detailModel.orderDetailVo.getDetails()) {
                // Each product row carries its OrderDetailVO, so onBindViewHolder can read it back
                // by position.
                BillAdapterProduct product = new BillAdapterProduct(10);
                product.orderDetailVO = orderDetailVO;
                items.add(product);
            }
            productCount = detailModel.orderDetailVo.getDetails().size();
        } else {
            productCount = 0;
        }
    }


    @Override
    public long getItemId(int i) {
        // The id is the position, so after canMoveItem swaps two rows, their ids follow the
        // positions, not the rows.
        return i;
    }

    /**
     *
     * CREATE
     *
     */

    @Override
    public BaseBillViewHolder onCreateViewHolder2(ViewGroup parent, int viewType) {
        // Section types return their cached binding, so each yields the same holder object every
        // time it is asked. Type 10 inflates a new holder per call. Unknown types, including the
        // -1 that getItemViewType gives for an out-of-range position, go to the base class.
        switch (viewType) {
            case 0://流程
                if (orderProcessBinding == null) {
                    View topView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.order_process, parent, false);
                    orderProcessBinding = OrderProcessVBinding.create(activity, topView, processListener, detailModel);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   OrderProcessVBinding");
                }
                return orderProcessBinding;
            case 1://订单基本信息

                if (topBinding == null) {
                    View topView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.bill_topview, parent, false);
                    topBinding
                            = BillDetailTopVBinding.newInstance(activity, topView, topListener, detailModel);
                    topBinding.setRecyclerView((RecyclerView) parent);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailTopVBinding");

                }
                return topBinding;

            case 9: //商品基本信息合计
                if (productTotalInfoBinding == null) {
                    View footView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_products_total_normal_view
                                    , parent, false);
                    productTotalInfoBinding = BillDetailProductTotalInfoNormalViewBinding.create(activity, footView, wmsTopHelper, detailModel);

                }
                return productTotalInfoBinding;
            case 14://物流信息
                if (logisticsBinding == null) {
                    View footView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_order_logistics_view, parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderLogisticsVBinding");
                    logisticsBinding = ProDetailOrderLogisticsVBinding.create(activity, footView, logisticsListener, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderLogisticsVBinding has init");

                }
                return logisticsBinding;
            case 6://金额信息
                if (amtBinding == null) {
                    View footView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_order_amt_view
                                    , parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderAmtVBinding");

                    amtBinding = ProDetailOrderAmtVBinding.create(activity, footView, amtListener, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderAmtVBinding has init");

                }
                return amtBinding;

            case 28://审批
                if (approvalBinding == null) {
                    View footView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_order_approval_view, parent, false);
                    approvalBinding = ProDetailOrderApprovalVBinding.create(activity, footView, approvalListener, detailModel);
                }
                return approvalBinding;

            case 11://操作日志
                if (logBinding == null) {
                    View footView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pro_detail_order_log_view
                                    , parent, false);
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderLogVBinding");
                    logBinding = ProDetailOrderLogVBinding.create(activity, footView, logListener, detailModel);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   ProDetailOrderLogVBinding has init");
                }
                return logBinding;


            case 8://关联单据
                if (billToBillBinding == null) {
                    View footView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.include_bill_to_bill, parent, false);
                    billToBillBinding = BillBottomBillToBillViewBinding.create(activity, footView, billToBillListener, detailModel);
                }
                return billToBillBinding;
            case 7://备注 附件
                if (attachRemarkBinding == null) {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding");

                    View attachRemarkView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.bill_detail_attachmet_remark_view
                                    , parent, false);
                    attachRemarkBinding = BillDetailAttachmetRemarkViewBinding.create(activity, attachRemarkView, detailModel, null);
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                return attachRemarkBinding;


            case 10: //具体商品信息
                View rightMenu = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.bill_right_menu, parent, false);
                LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder   BillDetailProductViewBinding IN");

                // initialCount from scrollToPosition is captured here at creation and passed again
                // at every bind through bindData.
                return BillDetailProductNormalViewBinding.create(activity, rightMenu, productListener, detailModel).withPosition(initialCount).withFlag(true);


            default:

                return super.onCreateViewHolder2(parent, viewType);
        }
    }


    @Override
    public ProDetailOrderAmtVBinding createDetailPanel(ViewGroup parent) {
        // Shares amtBinding with onCreateViewHolder2 type 6.
        if (amtBinding == null) {
            View footView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pro_detail_order_amt_view
                            , parent, false);
            amtBinding = ProDetailOrderAmtVBinding.create(activity, footView, amtListener, detailModel);

        }
        return amtBinding;
    }


    /**
     *
     * BIND
     *
     */

    Map<Integer, Boolean> initFlags = new HashMap<>();


    /**
     * A section row runs initData only on its first bind after clearSelection has cleared
     * initFlags; later binds of that type only log. On that first bind the holder replaces the
     * cached field, so the field ends up pointing at the holder that was actually bound. Product
     * rows are rebound in full every time.
     */
    @Override
    public void onBindViewHolder(BaseBillViewHolder holder, int position) {
        // The type comes from items, so the holder must have been created for the same row type.
        // The casts below fail if a holder of another type arrives for a position.
        int itemImageType = getItemViewType(position);
        switch (itemImageType) {
            case 0://流程
                if (!isInited(0)) {
                    orderProcessBinding = (OrderProcessVBinding) holder;
                    orderProcessBinding.initData();
                    initFlags.put(0, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   OrderProcessVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   OrderProcessVBinding has init");
                }
                break;
            case 1://订单基本信息
                if (!isInited(1)) {
                    topBinding = (BillDetailTopVBinding) holder;
                    topBinding.initData();
                    initFlags.put(1, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailTopVBinding has init");
                }
                break;
            case 9: //商品基本信息合计
                if (!isInited(9)) {
                    productTotalInfoBinding = (BillDetailProductTotalInfoNormalViewBinding) holder;
                    productTotalInfoBinding.initData();
                    initFlags.put(9, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductTotalInfoNormalViewBinding  has init");
                }
                break;

            case 14://物流信息
                if (!isInited(14)) {
                    logisticsBinding = (ProDetailOrderLogisticsVBinding) holder;
                    logisticsBinding.initData();
                    initFlags.put(14, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderLogisticsVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderLogisticsVBinding  has init");
                }
                break;
            case 6://金额信息
                if (!isInited(6)) {
                    amtBinding = (ProDetailOrderAmtVBinding) holder;
                    amtBinding.initData();
                    initFlags.put(6, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderAmtVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderAmtVBinding  has init");
                }
                break;

            case 28://审批
                if (!isInited(28)) {
                    approvalBinding = (ProDetailOrderApprovalVBinding) holder;
                    approvalBinding.initData();
                    initFlags.put(28, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderApprovalVBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderApprovalVBinding has init");
                }
                break;
            case 11://流程日志
                if (!isInited(11)) {
                    logBinding
                            = (ProDetailOrderLogVBinding) holder;
                    logBinding.initData();
                    initFlags.put(11, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderLogVBinding  init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   ProDetailOrderLogVBinding  has init");
                }
                break;


            case 10: //具体商品信息
                // The offset is recomputed on every bind, so a moved product row gets its new
                // index among the products.
                int offset = getItemOffset(position);
                BillDetailProductNormalViewBinding vh = (BillDetailProductNormalViewBinding) holder;
                // Permissions are queried again for each product bind. The price right depends on
                // the order type, and child-product display is allowed when either the view or the
                // update right is held.
                boolean price = OrderPricePermission.getInstance().hasPricePermission(activity, detailModel.orderType);
                boolean sonProduct = PermissionManager.getFactory(ProdPermissionManager.class).sonProductView() || PermissionManager.getFactory(ProdPermissionManager.class).sonProductUpdate();
                // The cast holds because addProductItems creates every type 10 row as a
                // BillAdapterProduct.
                vh.bindData(((BillAdapterProduct) items.get(position)).orderDetailVO, price, sonProduct, offset, initialCount);
                LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailProductNormalViewBinding");

                break;


            case 7://备注 附件
                if (!isInited(7)) {
                    attachRemarkBinding
                            = (BillDetailAttachmetRemarkViewBinding) holder;

                    attachRemarkBinding.initData();
                    initFlags.put(7, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillDetailAttachmetRemarkViewBinding has init");
                }
                break;

            case 8://关联单据
                if (!isInited(8)) {
                    billToBillBinding = (BillBottomBillToBillViewBinding) holder;
                    billToBillBinding.initData();
                    initFlags.put(8, true);
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding init");
                } else {
                    LogUtils.logTaggedEvent(logTag, ">>> onBindViewHolder   BillBottomBillToBillViewBinding has init");
                }
                break;
            default:
                // Types not handled here are bound by the base class.
                super.onBindViewHolder(holder, position);
                break;
        }
    }

    boolean isInited(int pos) {
        // A missing key means the section is not yet initialised. The null check keeps the
        // unboxing of the stored Boolean from throwing.
        if (initFlags.get(pos) == null)
            return false;
        return initFlags.get(pos);
    }


    /**
     *
     *
     * OTHER
     *
     *
     */

    public boolean isSameType(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both positions index items directly, so each holder must still sit at a valid adapter
        // position. Only the returned comparison matters; the log line is diagnostic.
        LogUtils.logTaggedEvent(logTag, ">>> viewHolder = " + items.get(viewHolder.getAdapterPosition()).itemType + "  target = " + items.get(target.getAdapterPosition()).itemType);
        return items.get(viewHolder.getAdapterPosition()).itemType == items.get(target.getAdapterPosition()).itemType;
    }

    // Rows may only be swapped with rows of the same type
    @Override
    public boolean canMoveItem(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // On a match, the rows are swapped in items first so the data agrees with the
        // notifyItemMoved that follows. The two change notifications then rebind both rows, which
        // gives product rows fresh offsets from getItemOffset. Rows of different types return
        // false and leave the list unchanged.
        if (isSameType(viewHolder, target)) {
            Collections.swap(items, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            notifyItemChanged(viewHolder.getAdapterPosition());
            notifyItemChanged(target.getAdapterPosition());
            return true;
        }
        return false;
    }

    @Override
    public void reload() {
        // The bill screen reloads after every change of the order: the rows are built again, and the
        // amount row (its init flag cleared) runs initData at its next bind.
        clearSelection();
    }

    @Override
    public List<BillAdapterBean> getData() {
        // Returns the row list itself, not a copy.
        return items;
    }

    @Override
    public void clearSelection() {
        // Without orderDetailVo, the rows and init flags are left exactly as they were.
        if (detailModel.orderDetailVo == null) {
            return;
        }
        LogUtils.logTaggedEvent(logTag, ">>> onCreateViewHolder appendData");

        if (items == null) {
            items = new ArrayList<>();
        }
        // Clearing initFlags makes every section run initData again at its next bind, so it picks
        // up the current model.
        items.clear();
        initFlags.clear();

        // The process row comes first, and only for sales orders that are neither OCR nor cloud,
        // when the user may view processes and the flow is enabled for this order. orderType must
        // be non-null here, since equals is called on it.
        if (detailModel.orderType.equals("sales")) {
            if (!detailModel.isOCRFlag && !detailModel.isCloudFlag &&
                    ProcessPermissions.canViewProcess(activity)
                    && ProcessPermissions.isProcessFlowEnabled(detailModel.orderDetailVo)) {
                BillAdapterBean processFlag = new BillAdapterBean(0);
                items.add(processFlag);
            }
        }
        // Top
        BillAdapterBean topFlag = new BillAdapterBean(1);
        items.add(topFlag);


        // products
        addProductItems();

        updateWmsProducts();


        // The row beans are built up front, and each is added only if its condition below holds.
        // The add order sets the screen order: amount, logistics, remark, log, related bills,
        // approval.
        BillAdapterBean amtFlag = new BillAdapterBean(6);


        BillAdapterBean logisticsFlag = new BillAdapterBean(14);
        BillAdapterBean logFlag = new BillAdapterBean(11);
        BillAdapterBean remarkFlag = new BillAdapterBean(7);
        BillAdapterBean billToBillFlag = new BillAdapterBean(8);


        BillAdapterBean approvalFlag = new BillAdapterBean(28);

        // Purchase apply orders get no amount row, which also leaves updateTabPositions without an
        // amount anchor.
        if (!"purchaseApply".equals(detailModel.orderType)) {
            items.add(amtFlag);
        }


        // The logistics row is left out when isMaWmsHouseFlag is set.
        if (!detailModel.orderProductFlags.isMaWmsHouseFlag()) {
            items.add(logisticsFlag);
        }

        // The remarks and attachments row is added for every order that reaches this point.
        items.add(remarkFlag);


        // The log row is added for OCR orders, for orders whose source is cloudShop, and for
        // shared orders.
        if (detailModel.isOCRFlag || (!TextUtils.isEmpty(detailModel.orderDetailVo.getSource()) && "cloudShop".equals(detailModel.orderDetailVo.getSource())) || detailModel.orderDetailVo.isShared()) {
            items.add(logFlag);
        }

        if ("purchaseApply".equals(detailModel.orderType)) {

        }

        // Related bills are shown only when the order is neither OCR nor cloud.
        if (!detailModel.isOCRFlag && !detailModel.isCloudFlag)
            items.add(billToBillFlag);

        // Approval requires isOpenApproval for the order type, state, new-order flag and the
        // combined cloud-or-OCR flag. A cloud order is further excluded while
        // BillUtils.isCloudEditable holds for it.
        if (detailModel.orderProductFlags.isOpenApproval(detailModel.orderType, detailModel.orderDetailVo.getState(), detailModel.isNewOrder, detailModel.isCloudFlag || detailModel.isOCRFlag)) {
            if (!detailModel.isCloudFlag || !BillUtils.isCloudEditable(detailModel)) {
                items.add(approvalFlag);
            }
        }

        // The full refresh is issued before cacheOrder and before the tab positions are
        // recomputed.
        notifyDataSetChanged();
        detailModel.cacheOrder();
        // Tab positions are computed in a task posted under the key setTabPosition. Until it runs,
        // getSelectedPositions can return null or the previous indexes.
        SchedulerProvider.getInstance().post("setTabPosition", new Runnable() {
            @Override
            public void run() {
                updateTabPositions();
            }
        });
    }


    /**
     * Fewer than three rows leaves positions untouched. Otherwise the list is refilled with the
     * indexes of the top, product total and amount rows in list order, stopping at the first
     * amount row. For example, [process, top, total, product, product, amount, ...] gives [1, 2,
     * 5]; with no amount row, the scan runs to the end.
     */
    void updateTabPositions() {
        if (this.items == null || this.items.size() < 3) {
            return;
        }
        if (positions == null) {
            positions = new ArrayList<>();
        } else {
            positions.clear();
        }

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).itemType == 1) {
                positions.add(i);
            } else if (items.get(i).itemType == 9) {
                positions.add(i);
            } else if (items.get(i).itemType == 6) {
                positions.add(i);
                return;
            }
        }

    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return ParseUtils.isEmptyList(items) ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int pos) {
        // A null list or an out-of-range position gives -1, which onCreateViewHolder2 and
        // onBindViewHolder pass to the base class.
        return items != null && pos <= items.size() - 1 ? items.get(pos).itemType : -1;
    }


    /**
     * Checking a row has no effect in this adapter.
     */
    @Override
    public void setItemChecked(int position, boolean isChecked) {
    }

}
