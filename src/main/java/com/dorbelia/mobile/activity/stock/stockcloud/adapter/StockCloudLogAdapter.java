/*
 * Supplies ListView rows for stock change log entries, reusing the stock row layout with its top
 * section hidden. Each row lists spec, colour, SKU, time, operation type and carton and quantity
 * figures in a CustomFillLayout, and shows up to two order numbers. Tapping the first number
 * either shows a hint or opens the stock order through CloudStoreHelper. Tapping the second turns
 * the numeric order type into a key with toOrderType, and openOrderDetail starts the matching
 * detail activity for that key.
 */
package com.dorbelia.mobile.activity.stock.stockcloud.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.stock.stockcloud.bean.StockCloudLogVO;
import com.dorbelia.mobile.bill.DeliveryDetailActivity3;
import com.dorbelia.mobile.bill.ProcessDetailActivity3;
import com.dorbelia.mobile.bill.PurchaseApplyDetailActivity3;
import com.dorbelia.mobile.bill.RefundDetailActivity3;
import com.dorbelia.mobile.bill.RequistionDetailActivity3;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.fragment.stock.RoleHelper;
import com.dorbelia.mobile.wms.WMSDictCache;
import com.zalvania.base.service.facade.CloudStoreHelper;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StockCloudLogAdapter extends BaseAdapter {
    /**
     * Shared by every getView call: it is cleared and refilled for the row being bound.
     */
    List<ViewItemModel> fillModels = new ArrayList<>();
    private List<StockCloudLogVO> logs;
    private Activity activity;
    /**
     * At least one integer digit, up to six decimals, no grouping: 2.500 prints "2.5", 4.0 prints
     * "4".
     */
    public DecimalFormat numberFormat = new DecimalFormat("############0.######");
    boolean showMicrOperator;

    /**
     * Takes an Activity, not just a Context, because the click handlers start activities and open
     * the cloud store from it.
     */
    public StockCloudLogAdapter(Activity activity, List<StockCloudLogVO> stockCloudLogVOList) {
        this.logs = stockCloudLogVOList;
        this.activity = activity;
    }

    @Override
    public StockCloudLogVO getItem(int position) {
        // Throws for a position outside the list; the ListView only asks for positions below
        // getCount.
        return logs.get(position);
    }

    public int getCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return logs == null ? 0 : logs.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift whenever the list contents change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Uses the same layout as the stock detail rows; views are inflated once and recycled
        // through the ViewHolder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.stock_item_stock_cloud, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Must run before the adds below, or the previous row's entries would remain.
        fillModels.clear();
        final StockCloudLogVO log = getItem(position);
        // For a null log nothing is rebound, so a recycled view keeps its previous content and
        // listeners.
        if (log != null) {
            // The top section of the shared layout is not used by log rows.
            viewHolder.topStockContainer.setVisibility(View.GONE);

            ViewItemModel itemModel;
            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.dialog_create_specification_model) + StringUtils.defaultIfEmpty(log.getProdSpecName()));
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.color) + ":" + StringUtils.defaultIfEmpty(log.getProdColorName()));
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.sku_name_tip) + StringUtils.defaultIfEmpty(log.getProdSku()));
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            // The operation date is appended without defaultIfEmpty, unlike the text fields above.
            itemModel.setFillText(ResourceUtils.getString(R.string.stock_time) + log.getOperateDate());
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            // The numeric operation type is shown as the display name found in the WMSDictCache
            // lookup.
            itemModel.setFillText(ResourceUtils.getString(R.string.stock_operate_type) + WMSDictCache.getOperateTypeNames().get(log.getOperateType()));
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.str_each_carton_sum) + numberFormat.format(log.getEachCarton()));
            // Numeric items take -1 as thousands flag when showMicrOperator is set and -2
            // otherwise; the four after this do the same.
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(this.activity.getString(R.string.stock_good_before_carton) + numberFormat.format(log.getBeforeCartons()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(ResourceUtils.getString(R.string.stock_good_change_carton) + numberFormat.format(log.getChangeCartons()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(this.activity.getString(R.string.stock_good_before_qty) + numberFormat.format(log.getBeforeQty()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            itemModel = new ViewItemModel();
            itemModel.setFillText(this.activity.getString(R.string.stock_good_change_qty) + numberFormat.format(log.getChangeQty()));
            itemModel.setThousandsFlag(showMicrOperator ? -1 : -2);
            fillModels.add(itemModel);

            // Made visible on every bound row.
            viewHolder.orderNumberContainer.setVisibility(View.VISIBLE);
            viewHolder.tvOrderNumber.setText(this.activity.getString(R.string.stock_log_bill_num) + StringUtils.defaultIfEmpty(log.getOrderNo()));
            // A fresh listener is set on each bind, so a tap on a recycled row acts on this row's
            // log, which the final local captures.
            viewHolder.tvOrderNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tap does nothing unless the stock order id is positive and the order
                    // number is non-empty; an id of 0 or an empty number is ignored.
                    if (log.getStockOrderId() > 0 && !TextUtils.isEmpty(log.getOrderNo())) {
                        if (log.getStockOrderType() == 6) {
                            //加工单
                            ToastUtils.showShortToastNoContext(ResourceUtils.getString(R.string.stock_cloud_log_process_click_hint));
                        } else if (log.getStockOrderType() == 2) {
                            //盘点单
                            ToastUtils.showShortToastNoContext(ResourceUtils.getString(R.string.stock_cloud_log_check_click_hint));
                        } else {
                            // Every other type opens the cloud store with the order's type and id;
                            // type 0 gets the int_stock_fast_detail title and any other type
                            // out_stock_fast_detail.
                            CloudStoreHelper.openCloudStoreWithData(StockCloudLogAdapter.this.activity, log.getStockOrderType(), log.getStockOrderId(), ResourceUtils.getString(log.getStockOrderType() == 0 ? R.string.int_stock_fast_detail : R.string.out_stock_fast_detail));
                        }
                    }
                }
            });


            // With an empty second order number, the number and its header and footer are all
            // hidden; otherwise all three are shown and the number becomes clickable.
            if (TextUtils.isEmpty(log.getOrderNumber())) {
                viewHolder.tvOrderNumber2.setVisibility(View.GONE);
                viewHolder.tvOrderNumber2Header.setVisibility(View.GONE);
                viewHolder.tvOrderNumber2Footer.setVisibility(View.GONE);
            } else {
                viewHolder.tvOrderNumber2.setVisibility(View.VISIBLE);
                viewHolder.tvOrderNumber2Header.setVisibility(View.VISIBLE);
                viewHolder.tvOrderNumber2Footer.setVisibility(View.VISIBLE);
                viewHolder.tvOrderNumber2.setText(log.getOrderNumber());
                // The listener is set only in this branch; when the number is empty the view is
                // GONE, so a listener left from a recycled row cannot be tapped.
                viewHolder.tvOrderNumber2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs a positive order id and a non-empty number; for example type 3
                        // with id 88 maps to "sales" and opens SalePurchaseDetailActivity3 with
                        // orderId "88".
                        if (log.getXsOrderId() > 0 && !TextUtils.isEmpty(log.getOrderNumber())) {
                            // The stored "env_username" preference is read here and passed along
                            // to openOrderDetail.
                            String userId = PrefUtils.getStoredString(activity, "env_username");
                            openOrderDetail(userId, toOrderType(log.getXsOrderType()), String.valueOf(log.getXsOrderId()));
                        }
                    }
                });
            }

            // Hands over the ten items in the order they were added.
            viewHolder.cfvContent.setItems(fillModels, "app");
        }
        return convertView;
    }

    /**
     * 打开销售/采购/配送/收货/退货/调拨/加工/采购申请 单据详情
     */
    private void openOrderDetail(String userId, String orderType, String orderId) {

        // Runs before any branch, even when no detail screen ends up opening.
        RoleHelper.create(activity);
        // A single intent per call; each branch sets the target activity and extras before
        // starting it.
        Intent intent = new Intent();

        // Sales and purchase share SalePurchaseDetailActivity3 and are told apart only by the
        // orderType extra.
        if ("sales".equals(orderType)) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "sales");
            intent.setClass(activity, SalePurchaseDetailActivity3.class);
            activity.startActivity(intent);
        } else if ("purchase".equals(orderType)) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "purchase");
            intent.setClass(activity, SalePurchaseDetailActivity3.class);
            activity.startActivity(intent);
        } else if ("delivery".equals(orderType)) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "delivery");
            intent.setClass(activity, DeliveryDetailActivity3.class);
            activity.startActivity(intent);
        } else if ("receive".equals(orderType)) {
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "receive");
            intent.setClass(activity, DeliveryDetailActivity3.class);
            activity.startActivity(intent);
        } else if ("salesRefund".equals(orderType) || "purchaseRefund".equals(orderType)) {//退货单
            // Both refund kinds open RefundDetailActivity3 and differ only in the orderType extra
            // set just below.
            intent.putExtra("orderId", orderId);
            if ("salesRefund".equals(orderType)) {
                intent.putExtra("orderType", "salesRefund");
                intent.setClass(activity, RefundDetailActivity3.class);
            } else if ("purchaseRefund".equals(orderType)) {
                intent.putExtra("orderType", "purchaseRefund");
                intent.setClass(activity, RefundDetailActivity3.class);
            }
            activity.startActivity(intent);
        } else if ("clientStatement".equals(orderType) || "vendorStatement".equals(orderType)) {
            // 对账单不打开详情
        } else if ("transfer".equals(orderType)) {//调拨单
            // Transfer and process pass only orderId, with no orderType extra.
            intent.putExtra("orderId", orderId);
            intent.setClass(activity, RequistionDetailActivity3.class);
            activity.startActivity(intent);
        } else if ("process".equals(orderType)) {//加工单
            intent.putExtra("orderId", orderId);
            intent.setClass(activity, ProcessDetailActivity3.class);
            activity.startActivity(intent);
        }else if("purchaseApply".equals(orderType)){
            // The activity class is set before the extras here, which makes no difference to the
            // started intent.
            intent.setClass(activity, PurchaseApplyDetailActivity3.class);
            intent.putExtra("orderId", orderId);
            intent.putExtra("orderType", "purchaseApply");
            activity.startActivity(intent);
        }
    }

    /**
     * Turns a numeric order type into the string key that openOrderDetail branches on; for example
     * 52 becomes "salesRefund" and 102 becomes "transfer".
     */
    private String toOrderType(int orderType) {
        switch (orderType) {
            case 1:
                return "delivery";
            case 2:
                return "purchaseRefund";
            case 3:
                return "sales";
            case 51:
                return "receive";
            case 52:
                return "salesRefund";
            case 53:
                return "purchase";
            case 101:
                return "process";
            case 102:
                return "transfer";
        }
        // Any unlisted code, such as 4, gives an empty string, which matches no branch in
        // openOrderDetail, so the tap opens nothing.
        return "";
    }

    class ViewHolder {
        @BindView(R.id.ll_top_stock)
        View topStockContainer;
        @BindView(R.id.cfv_content)
        CustomFillLayout cfvContent;
        @BindView(R.id.tv_order_number)
        TextView tvOrderNumber;
        @BindView(R.id.tv_order_number2)
        TextView tvOrderNumber2;
        @BindView(R.id.tv_order_number2_header)
        TextView tvOrderNumber2Header;
        @BindView(R.id.tv_order_number2_footer)
        TextView tvOrderNumber2Footer;
        @BindView(R.id.ll_order_number)
        LinearLayout orderNumberContainer;

        ViewHolder(View contentView) {
            ButterKnife.bind(this, contentView);
        }
    }
}
