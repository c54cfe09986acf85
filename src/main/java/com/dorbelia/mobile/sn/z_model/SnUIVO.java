/*
 * Binds the views of a serial-number selection screen to an Activity and fills its header, column
 * labels and bottom totals panel from a shared SnSelectionState. After construction, one of the
 * three init methods sets the title, the visible sections and the click targets for detail, search
 * or receive mode. The bind methods then write label strings back into the state (scanText,
 * barcodeText, remark), and the total builders read those strings afterwards, so the order of
 * calls matters. Totals start from the state's checkedSnList or displaySnList and go through an
 * update method that sums BigDecimal quantities into one of three private builders; each builder
 * fills TotalInfoView with a list of TotalInfoBean rows. Clicks on registered views reach this
 * object and are forwarded to the listener set with setClickListener.
 */
package com.dorbelia.mobile.sn.z_model;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderDetailSnListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.sn.util.SnCalc;
import com.dorbelia.mobile.sn.util.SnLogisticsHelper;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoView;
import com.zalvania.base.view.SwipeRefreshView;
import com.zalvania.base.view.slideview.SlideSelectView;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no quantities of its own: every method reads or writes an SnSelectionState passed in by
 * the caller, so the same state object must be used across calls for labels and totals to match.
 */
public class SnUIVO implements View.OnClickListener {
    /**
     * Source of views, strings, resources and drawables for every method; it is also the context
     * for toasts and dp conversion.
     */
    public Activity activity;

    /**
     * 序列号头布局
     */
    public @BindView(4231)
    RelativeLayout rl_header;
    @BindView(5507)
    RelativeLayout left;
    @BindView(7391)
    TextView title_txt;
    @BindView(7386)
    LinearLayout title_back_img;
    @BindView(5724)
    LinearLayout ll_filter;
    @BindView(7809)
    TextView tv_filter;
    public @BindView(7841)
    TextView tv_sort;
    @BindView(7658)
    TextView tv_complete;
    @BindView(6933)
    RelativeLayout rl_sn_add;
    @BindView(5594)
    LinearLayout ll_add_sn_scan;
    public @BindView(8527)
    TextView tv_sn_add; // 新加序列号输入框
    public @BindView(8460)
    TextView tv_search;
    public @BindView(6935)
    View rl_sn_search; // 序列号查询的布局
    public @BindView(4641)
    EditText et_search;
    public @BindView(5624)
    LinearLayout ll_barcode;
    public @BindView(4644)
    View ll_scroll_hint; // 滚动提示布局
    @BindView(6036)
    View ll_view_12;
    @BindView(5770)
    LinearLayout ll_label_inventory; // 切换库存属性
    @BindView(7922)
    TextView tv_label_inventory; // 库存属性标签

    /**
     * 序列号底部布局
     */
    @BindView(5991)
    LinearLayout ll_sn_sum_selected;  // 序列号汇总是否已选
    public @BindView(5293)
    ImageView iv_sn_sum_selected; // 序列号汇总勾选框
    @BindView(7927)
    TextView tv_label_sn; // 序列号标签
    @BindView(7926)
    TextView tv_label_sale_qty; // Sales qty, cost qty, inventory quantity
    public @BindView(7921)
    TextView tv_label_delivery_qty; // Sales qty, outbound qty, allotment qty (no tagging)
    public @BindView(7920)
    TextView tv_label_delivery_now; // Sales qty, outbound qty, allotment qty, record (shipment attribute selected, no mark)

    /**
     * 已选列表区
     */
    public @BindView(6124)
    ListView lv_sn_data;
    public @BindView(7214)  // 刷新控件
    SwipeRefreshView srv_list_container;
    @BindView(7179)
    SlideSelectView slide_view; // 右侧侧滑快速选中控件
    @BindView(9088)
    TotalInfoView total_info_view; // 汇总显示View

    @BindView(4440)
    DrawerLayout drawer_layout;
    @BindView(5745)
    LinearLayout ll_sort;  // 排序

    /**
     * Receives every click that onClick gets; while it is null, clicks on the registered views are
     * silently ignored.
     */
    private View.OnClickListener clickListener;

    /**
     * Registered on views by the three init methods, so those views never talk to the screen logic
     * directly; all of them go through this single forwarding point.
     */
    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Binding looks the annotated views up in the Activity, so this object must be created after
     * the Activity has set its content view, or the bound fields will not resolve.
     */
    public SnUIVO(Activity activity) {
        this.activity = activity;
        ButterKnife.bind(this, activity);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Used for showType 20 and 22 (detail) and other read-style screens: the side drawer is locked
     * closed, and the title depends only on showType.
     */
    public void initDetailView(SnSelectionState state) {
        // Looks the drawer up again instead of using the bound field; the null check lets layouts
        // without a drawer pass through.
        DrawerLayout drawer_layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer_layout != null)
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        int showType = state.showType;
        // 类型20、22显示[订单详情]标题,并隐藏filter
        if (20 == showType
                || 22 == showType) {
            title_txt.setText(activity.getString(R.string.str_sn_detail));
        } else {
            title_txt.setText(activity.getString(R.string.str_sn_delivery));
        }
        // The filter is hidden for every showType here, not only for 20 and 22, while the sort
        // entry is always shown.
        ll_filter.setVisibility(View.GONE);
        ll_sort.setVisibility(View.VISIBLE);
        tv_sort.setText(R.string.sort);
        // Each id is passed to findViewById and dereferenced without a null check, so every id
        // listed must exist in the current layout, or a NullPointerException is thrown.
        Integer[] ids = {R.id.title_back_img,
                R.id.ll_ignore_message, R.id.tv_complete, // 返回,清空,完成按钮
        };
        List<Integer> list = new ArrayList<>(Arrays.asList(ids));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            // Iterator is raw, so each element comes back as Object and is cast and unboxed to int
            // before lookup.
            int id = (int) iterator.next();
            activity.findViewById(id).setOnClickListener(this);
        }

        // 初始隐藏滚动提示
        ll_scroll_hint.setVisibility(View.GONE);
    }

    /**
     * Search mode: the filter toggle and the search bar appear only when qtyNameEnabled is true,
     * but their click listeners are still registered when they are hidden.
     */
    public void initSearchView(SnSelectionState state) {
        DrawerLayout drawer_layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer_layout != null)
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        title_txt.setText(activity.getString(R.string.str_sn));
        ll_filter.setVisibility(state.qtyNameEnabled ? View.VISIBLE : View.GONE);
        tv_filter.setText(R.string.select);
        rl_sn_search.setVisibility(state.qtyNameEnabled ? View.VISIBLE : View.GONE);
        et_search.setHint(R.string.hint_sn_search);

        ll_sort.setVisibility(View.VISIBLE);
        tv_sort.setText(R.string.sort);

        // Wider set than the other modes: it adds the scan-to-add entry, the summary checkbox, the
        // barcode camera entry, the inventory attribute switch and the search hint; all of them
        // must be present in the layout.
        Integer[] ids = {R.id.title_back_img,
                R.id.ll_ignore_message, R.id.ll_filter, R.id.tv_complete, // 返回,清空,切换,完成按钮
                R.id.ll_add_sn_scan, R.id.tv_sn_add, // 新增序列号
                R.id.ll_sn_sum_selected, // 序列号汇总是否选中
                R.id.ll_barcode, R.id.tv_search, // 二维码调取摄像头,搜索按钮
                R.id.ll_label_inventory, R.id.et_search_hint, // 库存属性切换,序列号汇总搜索
        };
        List<Integer> list = new ArrayList<>(Arrays.asList(ids));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            int id = (int) iterator.next();
            activity.findViewById(id).setOnClickListener(this);
        }

        // 初始隐藏滚动提示
        ll_scroll_hint.setVisibility(View.GONE);
    }

    /**
     * Receive mode: when qtyNameEnabled is true the title reads as a delivery screen, otherwise as
     * a receiving screen; the search bar is always shown and the filter is always hidden.
     */
    public void initReceiveView(SnSelectionState state) {
        DrawerLayout drawer_layout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        if (drawer_layout != null)
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        if (state.qtyNameEnabled) {
            title_txt.setText(activity.getString(R.string.str_sn_delivery));
        } else {
            title_txt.setText(activity.getString(R.string.str_sn_receiver));
        }

        ll_filter.setVisibility(View.GONE);
        rl_sn_search.setVisibility(View.VISIBLE);
        et_search.setHint(R.string.hint_sn_search);

        ll_sort.setVisibility(View.VISIBLE);
        tv_sort.setText(R.string.sort);

        // Unlike search mode, the add-serial entry, the filter and the inventory attribute switch
        // get no listener here.
        Integer[] ids = {R.id.title_back_img,
                R.id.ll_ignore_message, R.id.tv_complete, // 返回,清空,完成按钮
                R.id.ll_sn_sum_selected, // 序列号汇总是否选中
                R.id.ll_barcode, R.id.tv_search, // 二维码调取摄像头,搜索按钮
        };
        List<Integer> list = new ArrayList<>(Arrays.asList(ids));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            int id = (int) iterator.next();
            activity.findViewById(id).setOnClickListener(this);
        }
        // 初始隐藏滚动提示
        ll_scroll_hint.setVisibility(View.GONE);
    }

    /**
     * Hides the add, search, summary-checkbox and spacer sections no matter what the init method
     * set before, so calling this after initSearchView or initReceiveView overrides their search
     * bar visibility.
     */
    public void applyTypeLayout(SnSelectionState state) {
        // showType 22 shows no totals panel at all; every other type recomputes totals from
        // checkedSnList through the delivery builder.
        if (22 == state.showType) {
            total_info_view.setVisibility(View.GONE);
        } else {
            updateTotalsFromSnList(state);
        }
        ll_view_12.setVisibility(View.GONE);
        rl_sn_add.setVisibility(View.GONE);
        rl_sn_search.setVisibility(View.GONE);
        ll_sn_sum_selected.setVisibility(View.GONE);

        // Types 20, 21 and 22 each set the delivery column differently; any other showType leaves
        // the column labels as they are.
        int showType = state.showType;
        if (20 == showType) {
            tv_label_delivery_qty.setVisibility(View.GONE);
        } else if (21 == showType) {
            tv_label_delivery_qty.setVisibility(View.VISIBLE);
            tv_label_delivery_qty.setText(activity.getString(R.string.delivery_sum));
        } else if (22 == showType) {
            tv_label_sale_qty.setVisibility(View.GONE);
            tv_label_delivery_qty.setVisibility(View.GONE);
            // For type 22 the remaining serial-number label is left-aligned and resized to wrap
            // its text, with a 12 dp left margin converted to pixels for the current screen
            // density.
            tv_label_sn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            LinearLayout.LayoutParams lp_tv_label_sn = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp_tv_label_sn.setMargins(DensityUtils.dpToPx(activity, 12.0F), 0, 0, 0);
            tv_label_sn.setLayoutParams(lp_tv_label_sn);
        }
    }

    /**
     * Sets state.scanText from orderType before any totals are drawn; an orderType not listed (for
     * example "delivery") keeps whatever scanText the state already had.
     */
    public void bindInventoryLabels(SnSelectionState state) {
        if ("sales".equals(state.orderType)) { // 销售单
            state.scanText = activity.getString(R.string.sale_sum);
        } else if ("purchase".equals(state.orderType)) { // 采购单
            state.scanText = activity.getString(R.string.purchase_sum);
        } else if ("salesRefund".equals(state.orderType) || "purchaseRefund".equals(state.orderType)) { // 采购红字订单和销售红字订单
            state.scanText = activity.getString(R.string.return_qty);
        } else if ("transfer".equals(state.orderType)) { // 调拨单
            state.scanText = activity.getString(R.string.allot_label);
        } else if ("processIn".equals(state.orderType)) { // 生产入库
            state.scanText = activity.getString(R.string.text_process_in_label);
        } else if ("processOut".equals(state.orderType)) { // 生产出库
            state.scanText = activity.getString(R.string.text_process_out_label);
        }

        // Must run after scanText is set, because the stock builder uses scanText as the label of
        // the total row.
        updateCheckedTotals(state);

        // 显示库存属性文字并设置底部合计文字
        if (state.hasQtyNameList && state.qtyNameQueue != null) {
            ll_label_inventory.setVisibility(View.VISIBLE);
            // The switch arrow and the highlight colour are added only when more than one
            // attribute is queued; with a single attribute the label is shown as plain text.
            if (null != state.qtyNameQueue && state.qtyNameQueue.size() > 1) {// 多于一个库存属性时才绘制切换按钮
                Drawable nav_up = activity.getResources().getDrawable(R.mipmap.process_order_change);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_label_inventory.setCompoundDrawables(null, null, nav_up, null);
                tv_label_inventory.setTextColor(activity.getResources().getColor(R.color.color_00A6F5));
            }
            // Shows the current head of the queue via peek; the queue itself is not changed here.
            tv_label_inventory.setText(state.qtyNameQueue.peek());
        } else {
            ll_label_inventory.setVisibility(View.GONE);
        }
        tv_label_sale_qty.setText(state.scanText);
        // Only ever turns the summary checkbox on; it never clears it when nothing is checked.
        if (SnCalc.hasCheckedEntries(state.checkedSnList)) {
            setSumSelected(true);
        }
        // Outbound logistics products cannot add new serial numbers, so the add row is hidden even
        // when an init method showed it.
        if (state.qtyNameEnabled && SnLogisticsHelper.isLogisticsProduct(state.productFlags)) {
            rl_sn_add.setVisibility(View.GONE);
        }

        // Read-only screens keep the search box visible but not editable.
        if (state.readonly) {
            et_search.setEnabled(false);
        }
    }

    /**
     * Meant for after the caller has rotated qtyNameQueue: it re-reads the head and recomputes the
     * stock totals, whose first row also takes its label from that head. The queue must not be
     * null here, as nothing checks it.
     */
    public void refreshInventoryLabel(SnSelectionState state) {
        tv_label_inventory.setText(state.qtyNameQueue.peek());
        updateCheckedTotals(state);
    }

    /**
     * Sets barcodeText and remark in the state for sales, delivery, purchase, receive and
     * processIn; other order types keep the previous values, which showBillTotals then uses as row
     * labels.
     */
    public void bindTitleLabels(SnSelectionState state) {
        rl_sn_add.setVisibility(View.GONE);
        if ("sales".equals(state.orderType) || "delivery".equals(state.orderType)) { // 销售开单和物流单(这两个类型: 出库单数量(已发货数量), 累计发货数量, 此次发货数量)
            state.barcodeText = activity.getString(R.string.sale_sum);  // 已出库数量
            // Only a sales order with the logistics flag labels its second figure as this
            // shipment; a delivery order, or a sales order without the flag, shows the running
            // delivered total.
            if ("sales".equals(state.orderType) && state.productFlags.isLogisticsFlag()) {
                state.remark = activity.getString(R.string.str_sn_delivery_now_qty);  // 此次发货数量
            } else {
                state.remark = activity.getString(R.string.delivery_sum);  // 累计发货数量
            }
        } else if ("purchase".equals(state.orderType) || "receive".equals(state.orderType)) {  // 采购开单和物流单(这两个类型: 入库单数量(已发货数量), 累计收货数量, 此次收货数量)
            state.barcodeText = activity.getString(R.string.purchase_sum);  // 已入库数量
            if ("purchase".equals(state.orderType) && state.productFlags.isLogisticsFlag()) {
                state.remark = activity.getString(R.string.str_sn_receiver_now_qty); // 此次收货数量
            } else {
                state.remark = activity.getString(R.string.receiver_sum); // 累计收货数量
            }
        } else if ("processIn".equals(state.orderType)) {
            state.barcodeText = activity.getString(R.string.process_in_label);  // 已入库数量
            state.remark = activity.getString(R.string.receiver_sum);  // 累计收货数量
        }

        // Runs after barcodeText and remark are assigned, because showBillTotals uses them as the
        // labels of its sum row and its logistics row.
        updateTotalsFromLogisticList(state);

        // Sales and purchase show two delivery columns when the product has the logistics flag
        // (already done plus this time), and otherwise one cumulative column.
        if ("sales".equals(state.orderType) || "purchase".equals(state.orderType)) {
            if (state.productFlags.isLogisticsFlag()) {
                tv_label_delivery_qty.setVisibility(View.VISIBLE);
                tv_label_delivery_now.setVisibility(View.VISIBLE);
                if ("sales".equals(state.orderType)) {
                    tv_label_delivery_qty.setText(activity.getString(R.string.already_delivery_qty));
                    tv_label_delivery_now.setText(activity.getString(R.string.delivery_now));
                } else {
                    tv_label_delivery_qty.setText(activity.getString(R.string.already_receive_qty));
                    tv_label_delivery_now.setText(activity.getString(R.string.receive_now));
                }
            } else {
                tv_label_delivery_qty.setVisibility(View.VISIBLE);
                tv_label_delivery_now.setVisibility(View.GONE);
                if ("sales".equals(state.orderType)) {
                    tv_label_delivery_qty.setText(activity.getString(R.string.delivery_sum));
                } else {
                    tv_label_delivery_qty.setText(activity.getString(R.string.receiver_sum));
                }
            }
            tv_label_sale_qty.setText(state.barcodeText);
        } else if ("processIn".equals(state.orderType)) {
            tv_label_delivery_qty.setVisibility(View.VISIBLE);
            tv_label_delivery_now.setVisibility(View.GONE);
            tv_label_delivery_qty.setText(activity.getString(R.string.receiver_sum));
            tv_label_sale_qty.setText(state.barcodeText);
        } else if ("delivery".equals(state.orderType) || "receive".equals(state.orderType)) {
            tv_label_delivery_qty.setVisibility(View.GONE);
            tv_label_delivery_now.setVisibility(View.GONE);
            if ("delivery".equals(state.orderType)) {
                tv_label_sale_qty.setText(activity.getString(R.string.delivery_sum));
            } else {
                tv_label_sale_qty.setText(activity.getString(R.string.receiver_sum));
            }
        }

        // As in bindInventoryLabels, this only turns the summary checkbox on and never clears it.
        if (SnCalc.hasLogisticEntries(state.displaySnList)) {
            setSumSelected(true);
        }

        if (state.readonly) {
            et_search.setEnabled(false);
        }
    }

    public void hideFilter() {
        ll_filter.setVisibility(View.GONE);
    }

    /**
     * 选中/未选中序列号汇总勾选框
     */
    public void setSumSelected(boolean sumSelected) {
        if (sumSelected) {
            iv_sn_sum_selected.setImageResource(R.drawable.ic_check_icon);
        } else {
            iv_sn_sum_selected.setImageResource(R.drawable.ic_check_icon_normal);
        }
    }

    /**
     * One-shot flag: the toast appears only if hasLogisticsFlag is set and nothing is checked, and
     * the flag is reset on every call, so a second call without re-setting it never shows the
     * toast.
     */
    public void showSearchEmptyTip(SnSelectionState state) {
        if (state.hasLogisticsFlag && state.checkedSnList.isEmpty()) {
            ToastUtils.showShortToast(activity, activity.getString(R.string.text_search_tip));
        }
        state.hasLogisticsFlag = false;
    }

    public void clearSnAddText() {
        tv_sn_add.setText("");
    }

    /**
     * Rows are added in display order: the main-unit converted total (type 20 uses sum, type 21
     * uses totalQty), then the order total, then for type 21 the delivered total, then the unit
     * conversion row. Conversion rows need both unitFlag and multiUnit. Example: sum 3 and
     * unitRate 12 on type 20 give a first row of 36 in mainUnit, formatted by decimalFormat, and
     * an order-total row of 3 in unitName.
     */
    private void showDeliveryTotals(SnSelectionState state, BigDecimal sum, BigDecimal totalQty) {
        List<TotalInfoBean> surveyVOS = new ArrayList<>();
        if (20 == state.showType) {
            if (state.unitFlag && state.multiUnit) {
                TotalInfoBean totalInfoBean = new TotalInfoBean();
                totalInfoBean.setFontFormat("font_format_bebas");
                totalInfoBean.setLabel(activity.getString(R.string.str_sn_out_sum_qty));
                totalInfoBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(sum.multiply(state.unitRate)), state.mainUnit));
                surveyVOS.add(totalInfoBean);
            }
        }

        if (21 == state.showType) {
            if (state.unitFlag && state.multiUnit) {
                TotalInfoBean totalInfoBean = new TotalInfoBean();
                totalInfoBean.setFontFormat("font_format_bebas");
                totalInfoBean.setLabel(activity.getString(R.string.str_sn_out_now_qty));
                totalInfoBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty.multiply(state.unitRate)), state.mainUnit));
                surveyVOS.add(totalInfoBean);
            }
        }

        // 销售单总数量
        TotalInfoBean totalSumBean = new TotalInfoBean();
        totalSumBean.setFontFormat("font_format_bebas");
        totalSumBean.setLabel(activity.getString(R.string.sale_sum));
        // Without unitFlag the value is shown with an empty unit string rather than the unit name.
        if (state.unitFlag) {
            totalSumBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(sum), state.unitName));
        } else {
            totalSumBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(sum), ""));
        }

        surveyVOS.add(totalSumBean);
        // 物流单总数量
        if (21 == state.showType) {
            TotalInfoBean totalDeliveryBean = new TotalInfoBean();
            totalDeliveryBean.setFontFormat("font_format_bebas");
            totalDeliveryBean.setLabel(activity.getString(R.string.delivery_sum));
            if (state.unitFlag) {
                totalDeliveryBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty), state.unitName));
            } else {
                totalDeliveryBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty), ""));
            }
            surveyVOS.add(totalDeliveryBean);
        }

        // Final row shows the conversion between the unit and the main unit, with the rate
        // formatted by qtyFormat rather than decimalFormat.
        if (state.unitFlag && state.multiUnit) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            totalInfoBean.setLabel(activity.getString(R.string.unit_title));
            String multiStr = state.qtyFormat.format(state.unitRate);
            totalInfoBean.setThousandData(ThousandsFormatUtils.buildBracketedEntity(state.unitName, multiStr, state.mainUnit));
            surveyVOS.add(totalInfoBean);
        }
        total_info_view.setListData(surveyVOS);
        total_info_view.setVisibility(View.VISIBLE);
    }

    /**
     * The totalQty argument is the logistics quantity; the order total row is not passed in but
     * summed here from displaySnList through SnCalc, so the two figures can come from different
     * fields of the same entries.
     */
    private void showBillTotals(SnSelectionState state, BigDecimal totalQty) {
        List<TotalInfoBean> surveyVOS = new ArrayList<>();
        if (state.unitFlag && state.multiUnit) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            totalInfoBean.setFontFormat("font_format_bebas");
            // qtyNameEnabled chooses between outbound and inbound wording here, in showStockTotals
            // and in initReceiveView's title.
            if (state.qtyNameEnabled) {// 出库
                totalInfoBean.setLabel(activity.getString(R.string.str_sn_out_now_qty));
            } else { // 入库
                totalInfoBean.setLabel(activity.getString(R.string.str_sn_in_now_qty));
            }
            totalInfoBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty.multiply(state.unitRate)), state.mainUnit));
            surveyVOS.add(totalInfoBean);
        }

        // Total quantity of purchases, logistics bills
        TotalInfoBean totalSumBean = new TotalInfoBean();
        totalSumBean.setFontFormat("font_format_bebas");
        // The label comes from barcodeText, so bindTitleLabels has to have run first for the label
        // to match the current order type.
        totalSumBean.setLabel(state.barcodeText);
        BigDecimal allPurchasQty = SnCalc.sumDisplayQty(state.displaySnList);

        if (state.unitFlag) {
            totalSumBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(allPurchasQty), state.unitName));
        } else {
            totalSumBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(allPurchasQty), ""));
        }
        surveyVOS.add(totalSumBean);

        // This receipt number/receipt number
        TotalInfoBean totalDeliveryBean = new TotalInfoBean();
        totalDeliveryBean.setFontFormat("font_format_bebas");
        totalDeliveryBean.setLabel(state.remark);
        if (state.unitFlag) {
            totalDeliveryBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty), state.unitName));
        } else {
            totalDeliveryBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty), ""));
        }
        surveyVOS.add(totalDeliveryBean);

        if (state.unitFlag && state.multiUnit) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            totalInfoBean.setLabel(activity.getString(R.string.unit_title));
            String multiStr = state.qtyFormat.format(state.unitRate);
            totalInfoBean.setThousandData(ThousandsFormatUtils.buildBracketedEntity(state.unitName, multiStr, state.mainUnit));
            surveyVOS.add(totalInfoBean);
        }
        total_info_view.setListData(surveyVOS);
        total_info_view.setVisibility(View.VISIBLE);
    }

    /**
     * Up to four rows: an optional stock attribute row, an optional main-unit converted total, the
     * scanned total labelled by scanText, and an optional unit conversion row.
     */
    private void showStockTotals(SnSelectionState state, BigDecimal totalQty) {
        List<TotalInfoBean> surveyVOS = new ArrayList<>();
        // 显示并设置库存属性
        if (state.qtyNameEnabled) {
            // 多单位显示提示汇总文字
            TotalInfoBean surveyVO = new TotalInfoBean();
            surveyVO.setFontFormat("font_format_bebas");
            String totalStockName = null;
            // The attribute row is labelled with the current queue head when attribute names
            // exist, otherwise with the generic stock-number text; the same name is passed on to
            // build the row content.
            if (state.hasQtyNameList) {
                totalStockName = state.qtyNameQueue.peek();
            } else {
                totalStockName = activity.getString(R.string.stock_number);
            }
            surveyVO.setLabel(totalStockName);

            // This row's content comes from OrderProductHelper using product attributes, not from
            // totalQty, so it reflects stock figures rather than the selected quantity.
            surveyVO.setContent(OrderProductHelper.buildQtyDisplay(state.orderType, state.productFlags, totalStockName, state.prodAttrVO, false, false, true));
            surveyVOS.add(surveyVO);
        }

        if (state.unitFlag && state.multiUnit) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            totalInfoBean.setFontFormat("font_format_bebas");
            if (state.qtyNameEnabled) {// 出库
                totalInfoBean.setLabel(activity.getString(R.string.str_sn_out_sum_qty));
            } else { // 入库
                totalInfoBean.setLabel(activity.getString(R.string.str_sn_in_sum_qty));
            }
            totalInfoBean.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty.multiply(state.unitRate)), state.mainUnit));
            surveyVOS.add(totalInfoBean);
        }
        // 总数量
        TotalInfoBean surveyVO = new TotalInfoBean();
        surveyVO.setFontFormat("font_format_bebas");
        surveyVO.setLabel(state.scanText);
        // The plain toString content and the formatted thousand data are both set on the same row;
        // the formatted value uses decimalFormat and the unit name only when unitFlag is on.
        surveyVO.setContent(totalQty.toString());
        if (state.unitFlag) {
            surveyVO.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty), state.unitName));
        } else {
            surveyVO.setThousandData(ThousandsFormatUtils.buildValueEntity(activity, state.decimalFormat.format(totalQty), ""));
        }
        surveyVOS.add(surveyVO);

        if (state.unitFlag && state.multiUnit) {
            TotalInfoBean totalInfoBean = new TotalInfoBean();
            totalInfoBean.setLabel(activity.getString(R.string.unit_title));
            String multiStr = state.qtyFormat.format(state.unitRate);
            totalInfoBean.setThousandData(ThousandsFormatUtils.buildBracketedEntity(state.unitName, multiStr, state.mainUnit));
            surveyVOS.add(totalInfoBean);
        }
        total_info_view.setListData(surveyVOS);
        total_info_view.setVisibility(View.VISIBLE);
    }

    /**
     * Adds up every entry in checkedSnList without looking at its checked flag: display quantities
     * go to sum and delivered quantities go to totalQty. Example: entries (2, 1) and (3, 0) give
     * sum 5 and totalQty 1. A null or empty list still draws the panel, with zero values.
     */
    public void updateTotalsFromSnList(SnSelectionState state) {
        if (state.checkedSnList != null && !state.checkedSnList.isEmpty()) {
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal totalQty = BigDecimal.ZERO;
            for (OrderDetailSnVO bean : state.checkedSnList) {
                sum = sum.add(bean.getDisplayQty());
                totalQty = totalQty.add(bean.getDisplayDeldQty());
            }
            showDeliveryTotals(state, sum, totalQty);
        } else {
            BigDecimal sum = BigDecimal.ZERO;
            BigDecimal totalQty = BigDecimal.ZERO;
            showDeliveryTotals(state, sum, totalQty);
        }
    }

    /**
     * Only entries whose logistic flag is set contribute. snSelectFlag 3 or 2 adds the delivered
     * quantity and 1 adds this shipment's quantity; any other value adds nothing, so the logistics
     * row shows 0. Example: flag 1, two logistic entries with 4 and 6 now-quantities give 10.
     */
    public void updateTotalsFromLogisticList(SnSelectionState state) {
        if (state.displaySnList != null && !state.displaySnList.isEmpty()) {
            BigDecimal totalQty = BigDecimal.ZERO;
            for (OrderDetailSnListVO bean : state.displaySnList) {
                if (bean.getLogistic()) {
                    if (state.snSelectFlag == 3) {
                        totalQty = totalQty.add(bean.getDisplayDeldQty());
                    } else if (state.snSelectFlag == 2) {
                        totalQty = totalQty.add(bean.getDisplayDeldQty());
                    } else if (state.snSelectFlag == 1) {
                        totalQty = totalQty.add(bean.getDisplayDelyQtyNow());
                    }
                }
            }
            showBillTotals(state, totalQty);
        } else {
            BigDecimal totalQty = BigDecimal.ZERO;
            showBillTotals(state, totalQty);
        }
    }

    /**
     * Starts with the checked entries of checkedSnList only. When outbound or client sales-refund
     * is enabled, it also adds checked entries from snNumberMap and from SnCalc's extra list that
     * pass the search filter. Nothing is added, not even the checked entries of the map, when
     * checkedSnList is null or empty.
     */
    public void updateCheckedTotals(SnSelectionState state) {
        BigDecimal totalQty = BigDecimal.ZERO;
        if (state.checkedSnList != null && !state.checkedSnList.isEmpty()) {
            for (OrderDetailSnVO bean : state.checkedSnList) {
                if (bean.getChecked()) {
                    totalQty = totalQty.add(bean.getDisplayQty());
                }
            }
            if (state.qtyNameEnabled || state.salesRefundWithClient) {
                // Current search text acts as a substring filter; an empty box means every checked
                // entry counts.
                String snNumber = et_search != null ? et_search.getEditableText().toString() : "";
                if (CollectionUtils.isMapNotEmpty(state.snNumberMap)) {
                    for (OrderDetailSnVO bean : state.snNumberMap.values()) {
                        // Skips map entries already in checkedSnList (matched with equals) so they
                        // are not counted twice. Example: list has A checked 1 and B unchecked 1,
                        // map adds C checked 2 with serial "X12", search "X1": total 1 + 2 = 3.
                        if (!state.checkedSnList.contains(bean) && bean.getChecked()) {
                            if (TextUtils.isEmpty(snNumber) || (bean.getSnNumber() != null && bean.getSnNumber().contains(snNumber))) {
                                totalQty = totalQty.add(bean.getDisplayQty());
                            }
                        }
                    }
                }
                // Extra entries are filtered the same way, but they are not checked against
                // checkedSnList or the map for duplicates, and getSnNumber is called without a
                // null check whenever the search text is non-empty.
                List<OrderDetailSnVO> extraList = SnCalc.collectExtraSnList(state);
                if (CollectionUtils.isNotEmpty(extraList)) {
                    for (OrderDetailSnVO bean : extraList) {
                        if (bean.getChecked() && (TextUtils.isEmpty(snNumber) || bean.getSnNumber().contains(snNumber))) {
                            totalQty = totalQty.add(bean.getDisplayQty());
                        }
                    }
                }
            }
        }
        // Always called, so the stock panel is redrawn even when every source is empty and the
        // total is zero.
        showStockTotals(state, totalQty);
    }
}
