/*
 * Shows the warehouse-confirmed product lines still waiting on an order and lets the user apply or
 * drop each one, either singly through a row's swipe menu or in batches. initData reads the order,
 * the product flags and the waiting lines from TransferStore, drops "xs" lines, and binds the list
 * to the adapter. Swipe clicks and the batch confirm button go through handleItemAction. For
 * "wmsXs" lines it finds the matching order detail and copies quantities into it with
 * applyDeliveryQuantities; for "wms" lines it either shows a refusal toast or opens the product
 * editor. Each line's select flag holds the selection state, and onStayChanged recomputes the
 * counter and the all-select icon from those flags. Once the list is empty, finishWithResult sets
 * RESULT_OK, hands the order to PrintDataManager and closes the screen.
 */
package com.dorbelia.mobile.wms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bean.order2.WaitingForConfirmedOrderDetailVO;
import com.dorbelia.mobile.bean.order2.XsOrderDetailResultVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.orderProduct.OrderProdProxy;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.wms.adapter.CloudStayConfirmAdapter;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.transfer.TransferStore;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuItem;
import com.zalvania.base.view.swipemenu.SwipeMenuListView;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the adapter's change listener, so ticking a row's checkbox calls back onStayChanged
 * here.
 */
public class CloudStayConfirmProductListActivity
        extends BaseHttpActivity
        implements SwipeMenuListView.OnMenuItemClickListener, CloudStayConfirmAdapter.OnStayChangedListener {
    @BindView(R.id.iv_stay_all_select)
    ImageView iv_stay_all_select;
    @BindView(R.id.tv_stay_count)
    TextView tv_stay_count;
    @BindView(R.id.tv_stay_ok)
    TextView tv_stay_ok;
    @BindView(R.id.tv_batch_ignore)
    TextView tv_batch_ignore;
    @BindView(R.id.tv_batch_update)
    TextView tv_batch_update;
    @BindView(R.id.ll_stay_select_bottom)
    LinearLayout ll_stay_select_bottom;
    @BindView(R.id.ll_client)
    LinearLayout ll_client;
    @BindView(R.id.tv_client_tel)
    TextView tv_client_tel;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.rl_order_number)
    RelativeLayout rl_order_number;
    @BindView(R.id.stay_list)
    SwipeMenuListView stay_list;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.tv_order_number_label)
    TextView tv_order_number_label;

    /**
     * Gson type token that keeps the generic element type of HttpResult<List<OrderDetailVO>>,
     * which a plain class literal would lose.
     */
    private Type detailResultType = new TypeToken<HttpResult<List<OrderDetailVO>>>() {
    }.getType();
    private CloudStayConfirmAdapter adapter;
    /**
     * The adapter is built on this same list instance, so every removal here has to be followed by
     * a notify call to keep the rows in step.
     */
    private List<WaitingForConfirmedOrderDetailVO> waitingList;
    private OrderVO order;
    private YCDecimalFormat decimalFormat;
    /**
     * Its box, unit, logistics and box-delivery-receive switches choose which quantity fields
     * applyDeliveryQuantities writes.
     */
    private OrderProductFlags productFlags;

    // 批量操作标识, 0: 没有批量操作, 11: 批量已处理, 12: 批量忽略
    private int batchAction = 0;
    /**
     * Either batch button toggles this flag; while it is true, swipe menus are disabled and the
     * adapter shows checkboxes.
     */
    private boolean batchMode = false;
    /**
     * Mirrors the all-select icon. onStayChanged recomputes it, and the icon click flips it.
     */
    private boolean allSelected = false;
    /**
     * Read from the intent extra "orderType". Every comparison puts the literal first, so a
     * missing extra (null) simply matches no case.
     */
    private String orderType = "";
    private List<WaitingForConfirmedOrderDetailVO> pendingList = new ArrayList<WaitingForConfirmedOrderDetailVO>();

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Answers false for every event code the base class asks about.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so it is already in place when the base class's onCreate
        // runs.
        name = CloudStayConfirmProductListActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_stay_confirm_product_list);

        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout; initToolbar and initData both use them.
        ButterKnife.bind(this);
        initToolbar();

        initData();
    }

    private void initData() {
        // productFlags must be present, since it is dereferenced right below to build the number
        // format.
        order = TransferStore.getInstance(false).getData(OrderVO.class);
        productFlags = TransferStore.getInstance(false).getData(OrderProductFlags.class);
        waitingList = TransferStore.getInstance(false).getDataList(WaitingForConfirmedOrderDetailVO.class);

        decimalFormat = YCDecimalFormat.newInstance()
                .setOrderDecimalFormat(productFlags.getCustomDigitsVO())
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT);

        //删除已客户发销货单数据
        if (!ParseUtils.isEmptyList(waitingList)) {
            // Removing through the iterator avoids the ConcurrentModificationException that
            // list.remove would raise inside the loop.
            Iterator<WaitingForConfirmedOrderDetailVO> it = waitingList.iterator();
            while (it.hasNext()) {
                WaitingForConfirmedOrderDetailVO x = it.next();
                if ("xs".equals(x.getType())) {
                    it.remove();
                }
            }
        }

        orderType = getIntent().getStringExtra("orderType");

        // Any other order type leaves the label with the layout's own text.
        if ("sales".equals(orderType)) {
            tv_order_number_label.setText(getString(R.string.sale_order_number));
        } else if ("purchase".equals(orderType)) {
            tv_order_number_label.setText(getString(R.string.purchase_number));
        } else if ("delivery".equals(orderType)) {
            tv_order_number_label.setText(getString(R.string.delivery_order_number));
        } else if ("receive".equals(orderType)) {
            tv_order_number_label.setText(getString(R.string.receive_order_number));
        }

        // Button order defines the index passed to onMenuItemClick: 0 is the blue update button
        // and 1 is the red ignore button.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                {
                    SwipeMenuItem item1 = new SwipeMenuItem(
                            getApplicationContext());
                    item1.setBackground(new ColorDrawable(Color.rgb(0,
                            0xA6, 0xF5)));
                    item1.setWidth(DensityUtils.dip2px(activity, 70.0F));
                    item1.setPadding(DensityUtils.dip2px(activity, 10.0F));
                    item1.setTitle(getString(R.string.dialog_update));
                    item1.setTitleSize(15);
                    item1.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item1);
                }
                {
                    SwipeMenuItem item1 = new SwipeMenuItem(
                            getApplicationContext());
                    item1.setBackground(new ColorDrawable(Color.rgb(255,
                            0, 0)));
                    item1.setWidth(DensityUtils.dip2px(activity, 70.0F));
                    item1.setPadding(DensityUtils.dip2px(activity, 10.0F));
                    item1.setTitle(getString(R.string.ignore));
                    item1.setTitleSize(15);
                    item1.setTitleColor(Color.WHITE);
                    menu.addMenuItem(item1);
                }
            }
        };

        // Assumes the order has a client with user info; either being null would throw here.
        tv_client_name.setText(order.getClient().getUserInfoVO().getName());
        tv_client_tel.setText(order.getClient().getUserInfoVO().getTelephone());
        tv_order_number.setText(order.getOrderNumber());
        adapter = new CloudStayConfirmAdapter(this, waitingList, productFlags, orderType);
        adapter.setChangedListener(this);
        stay_list.setMenuCreator(creator);
        stay_list.setOnMenuItemClickListener(this);
        stay_list.setAdapter(adapter);
    }

    /**
     * Returns the 1-based positions of the selected "wms" lines, joined by "、". For example,
     * selected wms lines at indexes 0 and 2 give "1、3" once the trailing separator is cut. An
     * empty or null list gives "".
     */
    private String buildSelectedIndexes(List<WaitingForConfirmedOrderDetailVO> waitingList) {
        String indexStr = "";
        if (!ParseUtils.isEmptyList(waitingList)) {
            for (int i = 0; i < waitingList.size(); i++) {
                WaitingForConfirmedOrderDetailVO vo = waitingList.get(i);
                if ("wms".equals(vo.getType()) && vo.isSelect()) {
                    indexStr += (i + 1) + "、";
                }
            }
            if (indexStr.endsWith("、")) {
                indexStr = indexStr.substring(0, indexStr.length() - 1);
            }
        }
        return indexStr;
    }

    /**
     * Leaves allSelected unchanged; the caller flips it afterwards.
     */
    private void resetSelectionUi() {
        selectAll(false);
        tv_stay_count.setVisibility(View.GONE);
        iv_stay_all_select.setBackgroundResource(R.mipmap.radio_unselected);
    }

    /**
     * Refreshes the counter, sets RESULT_OK and passes the modified order to PrintDataManager. It
     * closes the activity only once waitingList is empty.
     */
    private void finishWithResult() {
        onStayChanged();
        setResult(Activity.RESULT_OK, new Intent());
        PrintDataManager.getInstance().setOrder(order);
        if (waitingList.size() == 0) {
            finish();
        }
    }

    /**
     * Adds the title entry and sends back-icon clicks to showConfirmExitDialog instead of closing
     * directly.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu
                        .build(1)
                        .setTitle(getString(R.string.cloud_stay_confirm_product_list))
                );
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    showConfirmExitDialog();
                    return false;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * position carries two sentinel values. -2 means ignore and only marks the parent as planned.
     * -1 means apply without removing, because the caller removes the line through its iterator.
     * Any index of 0 or more applies the line and removes it at that index.
     */
    private void handleItemAction(WaitingForConfirmedOrderDetailVO vo, int position) {
        // 客户单处理
        if ("wmsXs".equals(vo.getType())) {
            OrderDetailVO parent = null;
            // A client line is matched to the order detail whose id equals its xsOrderDetailId. If
            // no detail matches, nothing changes.
            for (OrderDetailVO o : order.getDetails()) {
                // 客户单key是 xsOrderDetailId
                if (o.getId().equals(vo.getXsOrderDetailVO().getXsOrderDetailId())) {
                    parent = o;
                    break;
                }
            }
            if (parent == null) return;
            // 忽略动作
            if (position == -2) {
                parent.setPlanFlag(Boolean.TRUE);
                return;
            }
            // Quantities are copied before the planned flag is set, so the detail is marked done
            // only after it holds the warehouse values.
            applyDeliveryQuantities(parent, vo.getWmsOrderDetailVO());
            parent.setPlanFlag(Boolean.TRUE);
            // 直接处理
            if (position != -1) {
                // Removes the line at its index and refreshes the list; emptying the list closes
                // the screen.
                waitingList.remove(position);
                adapter.notifyDataSetChanged();
                if (ParseUtils.isEmptyList(waitingList)) {
                    finishWithResult();
                }
            }
        } else if ("wms".equals(vo.getType())) {
            // For delivery and receive orders, a "wms" line cannot be applied here, and the toast
            // names it by its 1-based row (index 2 shows 3). Other order types open the editor
            // instead.
            String noticeMessage = activity.getString(R.string.sorry);
            if ("delivery".equals(orderType)) {
                noticeMessage += (position + 1) + activity.getString(R.string.sorry_confirm_sale);
                ToastUtils.showShortToast(activity, noticeMessage);
            } else if ("receive".equals(orderType)) {
                noticeMessage += (position + 1) + activity.getString(R.string.sorry_confirm_purchase);
                ToastUtils.showShortToast(activity, noticeMessage);
            } else {
                openProductEditor(position);
            }
        }
    }

    /**
     * For delivery and receive orders, writes display and local-use quantities, recomputes cartons
     * and scales decomposed parts. Other orders write either the logistics "now" fields or the
     * delivered fields.
     */
    private void applyDeliveryQuantities(OrderDetailVO target, XsOrderDetailResultVO source) {
        if ("delivery".equals(orderType) || "receive".equals(orderType)) {
            if (productFlags.isBoxFlag()) {
                target.setEachCarton(source.getEachCarton());
                target.setCartons(source.getDisplayDeldCartons());
            }
            target.setDisplayQty(source.getDisplayDeldQty());

            target.setLocalUseQty(source.getDisplayDeldQty());

            // Without box delivery-receive, the cartons copied from the source are overwritten
            // with qty ÷ eachCarton, rounded HALF_UP to 6 places and then formatted. For example,
            // 25 ÷ 12 gives 2.083333. A zero eachCarton gives 0 cartons, which avoids BigDecimal's
            // ArithmeticException on division by zero.
            if (productFlags.isBoxFlag() && !productFlags.isBoxDeliveryReceiveFlag()) {
                if (target.getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                    target.setCartons(new BigDecimal(decimalFormat.format(target.getDisplayQty().divide(target.getEachCarton(), 6, RoundingMode.HALF_UP))));
                } else {
                    target.setCartons(BigDecimal.ZERO);
                }
            }

            // A part's quantity is parent qty × unitRate × partRate when the unit flag is on and
            // unitRate is non-zero, otherwise parent qty × partRate. For example, qty 4, unitRate
            // 6 and partRate 2 give 48. Its cartons are then derived the same way as the parent's.
            if (!ParseUtils.isEmptyList(target.getDecompdDetail())) {
                for (OrderDetailVO part : target.getDecompdDetail()) {
                    if (productFlags.isUnitFlag() && target.getUnitRate().compareTo(BigDecimal.ZERO) != 0) {
                        part.setDisplayQty(new BigDecimal(decimalFormat.format(
                                target.getDisplayQty().multiply(target.getUnitRate()).multiply(part.getPartRate()))));
                    } else {
                        part.setDisplayQty(new BigDecimal(decimalFormat.format(
                                target.getDisplayQty().multiply(part.getPartRate()))));
                    }
                    if (productFlags.isBoxFlag() && part.getEachCarton().compareTo(BigDecimal.ZERO) != 0) {
                        part.setCartons(new BigDecimal(decimalFormat.format(
                                part.getDisplayQty().divide(part.getEachCarton(), 6, RoundingMode.HALF_UP))));
                    } else if (productFlags.isBoxFlag() && part.getEachCarton().compareTo(BigDecimal.ZERO) == 0) {
                        part.setCartons(BigDecimal.ZERO);
                    }
                }
            }
            // Returning here keeps the non-delivery fields below from also being written.
            return;
        }

        // Logistics orders take the quantities into the "now" delivery fields; other orders take
        // them into the delivered fields.
        if (productFlags.isLogisticsFlag()) {
            if (productFlags.isBoxDeliveryReceiveFlag()) {
                target.setDisplayDelyCartonsNow(source.getDisplayDeldCartons());
                target.setDisplayDelyEachCartonsNow(source.getEachCarton());
            }
            target.setDisplayDelyQtyNow(source.getDisplayDeldQty());
        } else {
            if (productFlags.isBoxDeliveryReceiveFlag()) {
                target.setDisplayDeldCartons(source.getDisplayDeldCartons());
                target.setDisplayDelyEachCartonsNow(source.getEachCarton());
            }
            target.setDisplayDeldQty(source.getDisplayDeldQty());
        }
    }

    /**
     * Unticks every line and refreshes the counter and icon. An empty list is left as it is.
     */
    private void clearSelection() {
        if (waitingList.size() > 0) {
            for (WaitingForConfirmedOrderDetailVO vo : waitingList) {
                vo.setSelect(false);
            }
            onStayChanged();
        }
    }

    /**
     * Seeds the editor with the line's warehouse detail and loads the product. The callback copies
     * the quantities onto the edited detail and removes the line. position is captured when the
     * editor opens and read again in the callback, so the list must not shift in between.
     */
    private void openProductEditor(final int position) {
        onStart2();
        OrderProdProxy proxy = OrderProdProxy.createMobile(this, orderType, order, productFlags, new OrderProdProxy.ResultCallback() {
            @Override
            public void onResult(OrderProdProxy proxy, OrderDetailVO vo) {
                clearData();
                applyDeliveryQuantities(vo, waitingList.get(position).getWmsOrderDetailVO());
                waitingList.remove(position);
                adapter.notifyDataSetInvalidated();
                if (ParseUtils.isEmptyList(waitingList))
                    finishWithResult();
            }
        });
        proxy.applyCloudResult(waitingList.get(position).getWmsOrderDetailVO());
        proxy.loadProdDetail();
    }

    /**
     * A null list counts as zero selected.
     */
    public int getSelectedCount() {
        int i = 0;
        if (waitingList != null) {
            for (int j = 0; j < waitingList.size(); j++) {
                if (waitingList.get(j).isSelect())
                    i++;
            }
        }
        return i;
    }

    public int getTotalCount() {
        return waitingList != null ? waitingList.size() : 0;
    }

    /**
     * Updates the flags and the rows only; the counter and icon are set by the caller.
     */
    public void selectAll(boolean bool) {
        for (WaitingForConfirmedOrderDetailVO vo : waitingList) {
            vo.setSelect(bool);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * If every line is selected, shows the checked icon. A partial selection, such as 3 of 5,
     * shows the unselected icon with counter "3". No selection hides the counter.
     */
    @Override
    public void onStayChanged() {
        int count = getSelectedCount();
        if (count > 0) {
            if (count == getTotalCount()) {
                this.allSelected = true;
                iv_stay_all_select.setBackgroundResource(R.drawable.ic_check_icon);
            } else {
                this.allSelected = false;
                iv_stay_all_select.setBackgroundResource(R.mipmap.radio_unselected);
            }
            tv_stay_count.setVisibility(View.VISIBLE);
            tv_stay_count.setText(String.valueOf(count));
        } else {
            this.allSelected = false;
            iv_stay_all_select.setBackgroundResource(R.mipmap.radio_unselected);
            tv_stay_count.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // 处理数量
                handleItemAction(waitingList.get(position), position);
                break;
            case 1:
                // 忽略
                if ("wmsXs".equals(waitingList.get(position).getType())) {
                    handleItemAction(waitingList.get(position), -2);
                }
                waitingList.remove(position);
                adapter.notifyDataSetChanged();
                if (ParseUtils.isEmptyList(waitingList)) {
                    finishWithResult();
                }
                break;
        }
        return false;
    }

    /**
     * With an empty list, no dialog is shown.
     */
    private void showConfirmExitDialog() {
        if (!ParseUtils.isEmptyList(waitingList)) {
            DialogBuilder builder = DialogBuilder.newDialogBuilder()
                    .setSubTitle(getString(R.string.cloud_notice_confirm_goods))
                    .setMessage(getString(R.string.cloud_confirm_goods_content))
                    .setDarker(true)
                    .setGravity(Gravity.CENTER)
                    .setNegativeButtonResText(R.string.btn_confirm_no)
                    .setPositiveButtonResText(R.string.btn_confirm_go)
                    .setOnClickNegativeListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The negative button marks each client line's parent as planned and
                            // drops every line. finishWithResult then closes the screen, because
                            // the list is now empty.
                            Iterator<WaitingForConfirmedOrderDetailVO> it = waitingList.iterator();
                            while (it.hasNext()) {
                                WaitingForConfirmedOrderDetailVO x = it.next();
                                if ("wmsXs".equals(x.getType())) {
                                    handleItemAction(x, -2);
                                }
                                it.remove();
                            }
                            finishWithResult();
                        }
                    })
                    .setOnClickPositiveListener(new View.OnClickListener() {
                        // Its listener is empty, so the screen stays open with its lines.
                        @Override
                        public void onClick(View v) {
                        }
                    });
            MessageDialogFactory.newDialog(getActivity2(), builder).show();
        }
    }

    @Override
    public void onBackPressed() {
        showConfirmExitDialog();
    }

    @OnClick({R.id.tv_batch_update, R.id.tv_batch_ignore, R.id.iv_stay_all_select, R.id.tv_stay_ok})
    public void onClick(final View v) {
        if (v.getId() == R.id.tv_batch_update) {
            if (batchMode) {
                // 退出
                batchAction = 0;
                this.tv_batch_update.setText(R.string.batch_update);
                this.tv_batch_ignore.setVisibility(View.VISIBLE);
                this.ll_stay_select_bottom.setVisibility(View.GONE);
                this.ll_client.setVisibility(View.VISIBLE);
                this.rl_order_number.setVisibility(View.VISIBLE);
                this.stay_list.setForbidUesMenu(false);
                clearSelection();
            } else {
                // 进入
                batchAction = 11;
                this.tv_batch_update.setText(R.string.cancel_update);
                this.tv_batch_ignore.setVisibility(View.GONE);
                this.tv_stay_ok.setText(R.string.confirm_update);
                this.ll_stay_select_bottom.setVisibility(View.VISIBLE);
                this.ll_client.setVisibility(View.GONE);
                this.rl_order_number.setVisibility(View.GONE);
                this.stay_list.setForbidUesMenu(true);
            }
            batchMode = !batchMode;
            adapter.setSelectMode(batchMode);
        } else if (v.getId() == R.id.tv_batch_ignore) {
            if (batchMode) {
                // 退出
                batchAction = 0;
                this.tv_batch_ignore.setText(R.string.batch_ignore);
                this.tv_batch_update.setVisibility(View.VISIBLE);
                this.ll_stay_select_bottom.setVisibility(View.GONE);
                this.ll_client.setVisibility(View.VISIBLE);
                this.rl_order_number.setVisibility(View.VISIBLE);
                this.stay_list.setForbidUesMenu(false);
                clearSelection();
            } else {
                // 进入
                batchAction = 12;
                this.tv_batch_ignore.setText(R.string.cancel_ignore);
                this.tv_batch_update.setVisibility(View.GONE);
                this.tv_stay_ok.setText(R.string.confirm_ignore);
                this.ll_stay_select_bottom.setVisibility(View.VISIBLE);
                this.ll_client.setVisibility(View.GONE);
                this.rl_order_number.setVisibility(View.GONE);
                this.stay_list.setForbidUesMenu(true);
            }
            batchMode = !batchMode;
            adapter.setSelectMode(batchMode);
        } else if (v.getId() == R.id.iv_stay_all_select) {
            // Flipped after the branch, so allSelected ends up matching the icon just drawn.
            if (allSelected) {
                // 取消选中所有
                resetSelectionUi();
            } else {
                // 选中所有
                selectAll(true);
                tv_stay_count.setVisibility(View.VISIBLE);
                int count = getSelectedCount();
                tv_stay_count.setText(String.valueOf(count));
                iv_stay_all_select.setBackgroundResource(R.drawable.ic_check_icon);
            }
            this.allSelected = !this.allSelected;
        } else if (v.getId() == R.id.tv_stay_ok) {
            // At least one line must be selected.
            if (getSelectedCount() == 0) {
                ToastUtils.showShortToast(activity, getString(R.string.must_select_product));
                return;
            }
            if (batchAction == 11) {
                // 更新
                if (!ParseUtils.isEmptyList(waitingList)) {
                    // With exactly one selection, the loop finds its index, and a "wms" line is
                    // then handled on its own (toast or editor). Otherwise, selected "wms" lines
                    // are named in a refusal toast, and each selected client line is applied. For
                    // example, selecting row 1 (wms) and row 2 (wmsXs) toasts "1" and applies row
                    // 2.
                    int index = 0;
                    if (getSelectedCount() == 1) {
                        for (int i = 0; i < waitingList.size(); i++) {
                            if (waitingList.get(i).isSelect()) {
                                index = i;
                            }
                        }
                    }
                    if (getSelectedCount() == 1 && "wms".equals(waitingList.get(index).getType())) {
                        handleItemAction(waitingList.get(index), index);
                    } else {
                        String indexes = buildSelectedIndexes(waitingList);
                        if (!TextUtils.isEmpty(indexes)) {
                            String noticeMessage = activity.getString(R.string.sorry) + indexes + activity.getString(R.string.sorry_batch_confirm);
                            ToastUtils.showShortToast(activity, noticeMessage);
                        }

                        Iterator<WaitingForConfirmedOrderDetailVO> it = waitingList.iterator();
                        while (it.hasNext()) {
                            final WaitingForConfirmedOrderDetailVO vo = it.next();
                            if (vo.isSelect() && "wmsXs".equals(vo.getType())) {
                                // Passes -1 so that handleItemAction does not remove by index,
                                // which would break this iterator; the line is removed through it.
                                handleItemAction(vo, -1);
                                it.remove();
                            }
                        }
                    }
                }
            } else if (batchAction == 12) { // 忽略
                // Drops every selected line, first marking the parent as planned for each client
                // line.
                if (!ParseUtils.isEmptyList(waitingList)) {
                    Iterator<WaitingForConfirmedOrderDetailVO> it = waitingList.iterator();
                    while (it.hasNext()) {
                        WaitingForConfirmedOrderDetailVO x = it.next();
                        if (x.isSelect()) {
                            if ("wmsXs".equals(x.getType())) {
                                handleItemAction(x, -2);
                            }
                            it.remove();
                        }
                    }
                }
            }

            // Closes once the batch has emptied the list. Otherwise the counter and rows are
            // refreshed.
            if (ParseUtils.isEmptyList(waitingList)) {
                finishWithResult();
            }

            onStayChanged();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResult(HttpResult result) {
    }
}
