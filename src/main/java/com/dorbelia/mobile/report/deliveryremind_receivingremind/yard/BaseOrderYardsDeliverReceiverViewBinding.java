/*
 * View delegate for an order's yard list, with two summary blocks. The constructor sets the
 * layout, and the caller then binds the views. loadData then runs onPrepareData, sets titles and
 * units, and runs onRefreshData. The lists are related: yardsGroupList holds the displayed rows,
 * and only its groupType 1 rows count as items. updateSalesSummary totals selected rows from that
 * list, while updateSumSummary totals every entry of yardsList. submitYards rebuilds yardsList
 * from originalYards plus the item rows. Several hooks throw until a subclass overrides them.
 */
package com.dorbelia.mobile.report.deliveryremind_receivingremind.yard;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.sales.YardListAdapter;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.utils.GsonUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BaseOrderYardsDeliverReceiverViewBinding extends BaseViewDelegate {
    @BindView(R.id.title_back_img)
    protected LinearLayout title_back_img;//返回
    @BindView(R.id.title_txt)
    protected TextView title_txt;//标题

    @BindView(R.id.tv_yards_order_type)
    protected TextView tv_yards_order_type;//打板单类型

    @BindView(R.id.tv_yards_sales_piece_qty)
    protected TextView tv_yards_sales_piece_qty;
    @BindView(R.id.tv_yards_sales_piece_qty_unit)
    protected TextView tv_yards_sales_piece_qty_unit;
    @BindView(R.id.tv_yards_price_qty)
    protected TextView tv_yards_price_qty;
    @BindView(R.id.tv_yards_price_qty_unit)
    protected TextView tv_yards_price_qty_unit;

    @BindView(R.id.lv_data)
    protected ListView lv_data;

    @BindView(R.id.tv_yards_sum_piece_qty)
    protected TextView tv_yards_sum_piece_qty;
    @BindView(R.id.tv_yards_sum_piece_qty_unit)
    protected TextView tv_yards_sum_piece_qty_unit;
    @BindView(R.id.tv_yards_sum_qty)
    protected TextView tv_yards_sum_qty;
    @BindView(R.id.tv_yards_sum_qty_unit)
    protected TextView tv_yards_sum_qty_unit;

    @BindView(R.id.tv_yards_sum_piece_name)
    protected TextView tv_yards_sum_piece_name;
    @BindView(R.id.tv_yards_sum_qty_name)
    protected TextView tv_yards_sum_qty_name;
    @BindView(R.id.tv_yards_price_qty_name)
    protected TextView tv_yards_price_qty_name;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit; //提交

    public YardListAdapter adapter;//列表适配器

    protected OrderDetailVO orderDetail;//订单详情
    /**
     * No grouping and at most six fraction digits, with trailing zeros dropped: 12.50 prints
     * "12.5" and 3 prints "3".
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    protected List<OrderDetailYardsVO> yardsList = new ArrayList<>();//匹数列表信息
    /**
     * Displayed rows. Rows built by toListVO carry groupType 1; the summaries and submitYards
     * count or keep only those.
     */
    protected List<OrderDetailYardsListVO> yardsGroupList = new ArrayList<>();//匹数列表信息
    protected List<OrderDetailYardsVO> originalYards = new ArrayList<>();

    protected OrderProductFlags productFlags;
    protected String sourceKey = "";
    protected HttpManager httpHandler;
    protected CallOnceGuard requestHelper;

    protected YardListAdapter.YardActionListener adapterListener;
    protected String orderType;

    public BaseOrderYardsDeliverReceiverViewBinding(Activity activity) {
        // The layout is set here, so views can only be bound once the delegate is constructed.
        this.activity = activity;
        setContentLayout();
    }

    private void setContentLayout() {
        activity.setContentView(R.layout.activity_yards_deliver_receiver);
    }

    protected void createListener() {
        // Each selection callback first changes the rows through a subclass hook, then recomputes
        // the sales summary, and only then redraws. The adapter therefore shows totals that match
        // the updated rows.
        adapterListener = new YardListAdapter.YardActionListener() {
            @Override
            public void onCutOutClicked(TextView tv, int position) {
            }

            @Override
            public void onChildSelected(int position) {
                removeItem(position);
                updateSalesSummary();
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGroupSelected(int position) {
                selectItem(position);
                updateSalesSummary();
                adapter.notifyDataSetChanged();
            }
        };
    }

    public void setRequestHelper(CallOnceGuard requestHelper) {
        this.requestHelper = requestHelper;
    }

    public void setHttpHandler(HttpManager httpHandler) {
        this.httpHandler = httpHandler;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public OrderDetailYardsListVO toListVO(OrderDetailYardsVO vo) {
        // Builds a new row from vo's JSON form, so only fields whose serialized names match carry
        // over. groupType 1 marks it as an item row.
        OrderDetailYardsListVO listVO = GsonUtils.fromJson2(GsonUtils.toJson2(vo), OrderDetailYardsListVO.class);
        listVO.setGroupType(1);
        return listVO;
    }


    //region 发货通知，收货通知的汇总计算

    /**
     * 计算销售汇总数据
     */
    protected void updateSalesSummary() {
        BigDecimal totalPieces = BigDecimal.ZERO;
        BigDecimal totalQty = BigDecimal.ZERO;

        for (OrderDetailYardsListVO vo : yardsGroupList) {
            // Only item rows with the logistics flag set are counted. Cut rows add their cut
            // quantity but no piece. For example, whole rows of 50 and 40 plus a cut row of 12.5
            // give 2 pieces and 102.5.
            if (vo.getLogistics() && vo.getGroupType() == 1) {
                if (!vo.getCut()) {
                    totalPieces = totalPieces.add(BigDecimal.ONE);
                }
                if (vo.getCut()) {
                    totalQty = totalQty.add(vo.getCutDetailQty());
                } else {
                    totalQty = totalQty.add(vo.getYardsQty());
                }
            }
        }

        tv_yards_sales_piece_qty.setText(qtyFormat.format(totalPieces));
        tv_yards_sales_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        // The quantity's unit label is set separately by refreshTitleAndUnits.
        tv_yards_price_qty.setText(qtyFormat.format(totalQty));
    }

    /**
     * 计算总汇总数据
     */
    protected void updateSumSummary() {
        BigDecimal totalPieces = BigDecimal.ZERO;
        BigDecimal totalQty = BigDecimal.ZERO;

        // Counts every entry regardless of logistics or group type, using the same rule: whole
        // pieces add one piece and their yards quantity, cut ones add only their cut quantity.
        for (OrderDetailYardsVO vo : yardsList) {
            if (!vo.getCut()) {
                totalPieces = totalPieces.add(BigDecimal.ONE);
            }

            // 根据是否已切, 进行切余或整匹匹数的累加
            if (vo.getCut()) {
                totalQty = totalQty.add(vo.getCutDetailQty());
            } else {
                totalQty = totalQty.add(vo.getYardsQty());
            }
        }

        tv_yards_sum_piece_qty.setText(qtyFormat.format(totalPieces));
        tv_yards_sum_piece_qty_unit.setText(activity.getString(R.string.text_piece_unit));
        tv_yards_sum_qty.setText(qtyFormat.format(totalQty));
    }

    //endregion

    /**
     * 提交
     */
    protected void submitYards() {
        // yardsList becomes originalYards followed by the groupType 1 rows in display order, each
        // converted back through JSON. Rows of other group types are dropped. onRefreshList and
        // then onLoadList run on the rebuilt list.
        yardsList.clear();
        yardsList.addAll(originalYards);
        for (OrderDetailYardsListVO listVO : yardsGroupList) {
            if (listVO.getGroupType() == 1) {
                OrderDetailYardsVO yardsVO = GsonUtils.fromJson2(GsonUtils.toJson2(listVO), OrderDetailYardsVO.class);
                yardsList.add(yardsVO);
            }
        }
        onRefreshList();
        onLoadList();
    }

    //region 点击事件

    @OnClick({R.id.title_back_img,
            R.id.ll_submit})
    public void onClick(View view) {
        // When requestHelper.check returns true for this view id, the click is dropped.
        // requestHelper must be set before any click arrives.
        if (requestHelper.check(view.getId())) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.title_back_img) {// 返回
            activity.finish();
        } else if (viewId == R.id.ll_submit) { // 提交
            submitYards();
        }
    }

    //endregion

    //region Override

    @Override
    public void loadData() {
        // onPrepareData must set orderDetail and orderType first, because refreshTitleAndUnits
        // reads both; a null orderDetail throws there.
        onPrepareData();
        refreshTitleAndUnits();
        onRefreshData();
        super.loadData();
    }

    private void refreshTitleAndUnits() {
        ll_submit.setVisibility(View.VISIBLE);

        // Any other orderType leaves the three label views with their layout text.
        if ("sales".equals(orderType) || "delivery".equals(orderType)) {
            // 标题
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_sales_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_delivery));
            tv_yards_price_qty_name.setText(activity.getString(R.string.displayOutQty));
        } else if ("purchase".equals(orderType) || "receive".equals(orderType)) {
            // 标题
            tv_yards_sum_piece_name.setText(activity.getString(R.string.yards_purchase_piece_qty_label));
            tv_yards_sum_qty_name.setText(activity.getString(R.string.text_estimate_in));
            tv_yards_price_qty_name.setText(activity.getString(R.string.display_in_qty));
        }

        //单位
        if (orderDetail.getUnitId() > 0 && orderDetail.getProdDimUnitVO() != null && !TextUtils.isEmpty(orderDetail.getProdDimUnitVO().getUnitName())) {
            tv_yards_sum_qty_unit.setVisibility(View.VISIBLE);
            tv_yards_price_qty_unit.setVisibility(View.VISIBLE);
            tv_yards_sum_qty_unit.setText(orderDetail.getProdDimUnitVO().getUnitName());
            tv_yards_price_qty_unit.setText(orderDetail.getProdDimUnitVO().getUnitName());
        } else {
            tv_yards_sum_qty_unit.setVisibility(View.GONE);
            tv_yards_price_qty_unit.setVisibility(View.GONE);
        }

    }

    /**
     * With this default, the activity's isEventCodeAllowed rejects every event code unless a
     * subclass overrides it.
     */
    public boolean shouldHandle(String source) {
        return false;
    }

    public void onResultReceived(HttpResult httpResult) {
    }
    //endregion

    protected void onPrepareData() {
        // Throwing null raises NullPointerException. A subclass must override this hook, and the
        // others below that do the same, before loadData or the list callbacks reach them.
        throw null;
    }

    protected void onRefreshData() {
        throw null;
    }

    /**
     * bindActivity has bound the views and loadData has set the titles and units before
     * onRefreshData runs; subclasses add their own view setup here.
     */
    protected void initViews() {
    }

    /**
     * Called by onGroupSelected with the adapter position, before the sales summary is recomputed.
     */
    protected void selectItem(int position) {
        throw null;
    }

    /**
     * Called by onChildSelected with the adapter position, before the sales summary is recomputed.
     */
    protected void removeItem(int position) {
        throw null;
    }

    /**
     * submitYards calls this and then onLoadList, after yardsList has been rebuilt.
     */
    protected void onRefreshList() {
        throw null;
    }

    protected void onLoadList() {
        throw null;
    }
}
