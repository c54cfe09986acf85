/*
 * Builds one row per sales performance line, with the product label, total amount, an optional
 * icon for bundle items, a block of price and quantity fields, and an optional serial-number
 * section. Each getView call re-reads two view permissions from ReportPermissionManager and the
 * owner's color and spec flags into fields. It then builds ThousandsEntity groups in a fixed order
 * and passes them to a CustomFillLayout. The bill type switches quantity labels for sales and
 * purchase refunds and drops cost fields on those bills. setDisplayFlags and setSnDetailFlag store
 * settings that getView reads on each bind.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceDetailVO;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceSnDetailVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SalesPerformanceAdapter3 extends BaseAdapter {

    /**
     * Holds the row's child views once they are found, and is stored as the row's tag so recycled
     * rows reuse it.
     */
    public class SalesPerformanceViewHolder {
        TextView productNameView, snTextView;
        ThousandsTextView amountView;
        ImageView iconView;
        CustomFillLayout totalFillLayout;
        LinearLayout snLayout;
    }

    private Context context;
    private String billType;       //单据类型,用于区分退货单

    private List<SalesPerformanceDetailVO> salesItems;
    /**
     * The "0.00" pattern prints the total and gross profit with exactly two decimals, for example
     * 7 as "7.00".
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * These four flags are overwritten on every getView call from the permission manager and the
     * owner, so their values reflect the row bound most recently.
     */
    private boolean avePriceFlag;
    private boolean grossProfitFlag;
    private boolean colorFlag;
    private boolean specFlag;
    private OwnerVO owner;

    private boolean showColorNumber, showColorName;
    /**
     * Defaults to false, so the serial-number section stays hidden unless setSnDetailFlag(true) is
     * called.
     */
    private boolean snDetailFlag;

    public SalesPerformanceAdapter3(Context context, List<SalesPerformanceDetailVO> saleNodes, String billType, OwnerVO ownerVO) {
        this.context = context;
        this.salesItems = saleNodes;
        this.billType = billType;       //退货单作其他处理
        this.owner = ownerVO;
    }

    public void setDisplayFlags(boolean showColorNumber, boolean showColorName) {
        this.showColorNumber = showColorNumber;
        this.showColorName = showColorName;
    }

    public void setSnDetailFlag(boolean snDetailFlag) {
        this.snDetailFlag = snDetailFlag;
    }

    @Override
    public int getCount() {
        // The list must be non-null; unlike the count in the flow adapter, this one has no null
        // check.
        return salesItems.size();
    }

    @Override
    public Object getItem(int position) {
        return salesItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SalesPerformanceViewHolder holder;
        // Rows are inflated and their views looked up only when no recycled view is passed in;
        // recycled rows take their holder from the tag.
        if (convertView == null) {
            //convertView为null的时候初始化convertView。
            holder = new SalesPerformanceViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_saleresultreportproduct, null);
            holder.productNameView = (TextView) convertView.findViewById(R.id.tv_productName);
            holder.amountView = (ThousandsTextView) convertView.findViewById(R.id.tv_amt);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.totalFillLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            holder.snTextView = (TextView) convertView.findViewById(R.id.tv_sn);
            holder.snLayout = (LinearLayout) convertView.findViewById(R.id.ll_sn);
            convertView.setTag(holder);
        } else {
            holder = (SalesPerformanceViewHolder) convertView.getTag();
        }

        // The font is applied to the whole row tree on every bind, including recycled rows.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        // Both permissions are queried on each bind. The average-price permission gates the
        // purchase price and gross profit fields, and the gross-profit permission gates only the
        // profit field.
        avePriceFlag = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:inventory:view:avePrice", true);
        grossProfitFlag = ReportPermissionManager.getInstance().hasViewPermission(context, "gross:profit:view", true);

        SalesPerformanceDetailVO salesPerformanceDetailVO = salesItems.get(position);
        if (salesPerformanceDetailVO == null) {
            return null;
        }

        // The icon is set in both branches so that a recycled row does not keep a stale icon from
        // a bundle item.
        if (salesPerformanceDetailVO.isBom()) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }

        colorFlag = owner.getOwnerItemVO().isColorFlag();
        specFlag = owner.getOwnerItemVO().isSpecFlag();

        //名称
        String productNameSalePerfAdapter = salesPerformanceDetailVO.getProductName();
        // Colour text is built only when the color flag is on, and the spec only when the spec
        // flag is on. Spec is joined first, so "Shirt", "L" and "Red" give "Shirt-L-Red".
        String ntContrastColor = colorFlag ? ReportUtil.applyContrastColor(salesPerformanceDetailVO.getProdColorName(), salesPerformanceDetailVO.getColorNumber(), showColorNumber, showColorName) : "";
        String ntSpecName = specFlag ? salesPerformanceDetailVO.getProdSpecName() : "";
        holder.productNameView.setText(productNameSalePerfAdapter
                + (TextUtils.isEmpty(ntSpecName) ? "" : "-" + ntSpecName) + (TextUtils.isEmpty(ntContrastColor) ? "" : "-" + ntContrastColor));
        //总金额
        if (salesPerformanceDetailVO.isGift()) {
            // Gift lines show the gift text in place of an amount, and their sales price below
            // shows "-".
            holder.amountView.setText(context.getString(R.string.str_gift));
        } else {
            // The raw total is converted through doubleValue into a new BigDecimal and formatted
            // with two decimals after the currency symbol.
            holder.amountView.setText(CurrencyUtils.getCurrencySymbol(context) + decimalFormat
                    .format(new BigDecimal(salesPerformanceDetailVO.getRawTotalAmt().doubleValue())));
        }

        // Groups are added to this list in display order: sales price, quantity, then purchase
        // price and gross profit, produce date and expiry, and batch number, each only when its
        // condition holds.
        List<ThousandsEntity> list = new ArrayList<>();

        ThousandsEntity thousandsEntity4 = new ThousandsEntity();
        ThousandsEntity thousandsEntity5 = new ThousandsEntity();

        //售价
        if (salesPerformanceDetailVO.isGift()) {
            //赠品
            thousandsEntity4.add(new ThousandsEntity.InnerTData(context.getString(R.string.str_sales_price) + "-"));
        } else {
            thousandsEntity4.add(new ThousandsEntity.
                    InnerTData(context.getString(R.string.str_sales_price) + CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.numberFormat.format(salesPerformanceDetailVO.getUnitPrice()), 1));
        }
        list.add(thousandsEntity4);

        //数量
        if ("salesRefund".equals(billType)|| "purchaseRefund".equals(billType)) {
            //退货单显示为 退货数量
            thousandsEntity5.add(new ThousandsEntity.InnerTData(context.getString(R.string.return_qty_tip)));
        } else {
            // Refund bills use the return-quantity label, and all other bill types use the
            // sales-quantity label.
            thousandsEntity5.add(new ThousandsEntity.InnerTData(context.getString(R.string.sale_sum_tip)));
        }
        // An empty quantity becomes "-". Before a parallel multi-unit build, the "-" is turned
        // back into "", and the segments are then read from getCurrentDisplay() right after that
        // build.
        String salesQtySale = TextUtils.isEmpty(salesPerformanceDetailVO.getDisplayQty()) ? "-" : salesPerformanceDetailVO.getDisplayQty();
        if (salesPerformanceDetailVO.getParallelMultiUnitDisplayQty() != null) {
            String parallDisplay = ReportUtil.buildParallelDisplay("-".equals(salesQtySale) ? "" : salesQtySale, salesPerformanceDetailVO.getParallelMultiUnitDisplayQty(),salesPerformanceDetailVO.isParallUnitFlag(), salesPerformanceDetailVO.isYardsFlag(), false, false);
            salesQtySale = parallDisplay;
            thousandsEntity5.addAll(ReportUtil.getCurrentDisplay().getDataList());
        } else {
            thousandsEntity5.add(salesQtySale, 0);
        }
        //匹数
        BigDecimal bigDecimal = salesPerformanceDetailVO.getPieceQty();
        // The piece count is added only when the owner uses yards, the piece quantity is non-null
        // and the quantity text is not exactly "0".
        if (owner.getOwnerBizVO().isYardsFlag() && salesPerformanceDetailVO.getPieceQty() != null && !"0".equals(salesQtySale)) {
            thousandsEntity5.add("(" + BigDecimalUtils.numberFormat.format(bigDecimal) + context.getString(R.string.pi), 1);
        }
        list.add(thousandsEntity5);


        //采购价、毛利
        if (!"salesRefund".equals(billType) && !"purchaseRefund".equals(billType) && avePriceFlag) {
            // Purchase price is shown only on non-refund bills with the average-price permission;
            // a null price shows "-".
            ThousandsEntity thousandsEntity6 = new ThousandsEntity();
            thousandsEntity6.add(context.getString(R.string.str_purchase_price));
            thousandsEntity6.add(salesPerformanceDetailVO.getPurchasePrice() == null ? "-" : CurrencyUtils.getCurrencySymbol(context) +
                    BigDecimalUtils.numberFormat.format(salesPerformanceDetailVO.getPurchasePrice()), 1);
            list.add(thousandsEntity6);

            // Gross profit sits inside the purchase-price branch, so it needs both permissions and
            // a non-refund bill; a null profit shows "-".
            if (grossProfitFlag) {
                ThousandsEntity thousandsEntity7 = new ThousandsEntity();
                thousandsEntity7.add(context.getString(R.string.str_gross_profit));
                thousandsEntity7.add(salesPerformanceDetailVO.getRawGrossProfitAmt() == null ? "-" : CurrencyUtils.getCurrencySymbol(context) +
                        decimalFormat.format(new BigDecimal(salesPerformanceDetailVO.getRawGrossProfitAmt().doubleValue())), 1);
                list.add(thousandsEntity7);
            }
        }

        // Shelf-life owners get two groups. The produce date is cut to its first ten characters
        // when longer, and a null date shows "--".
        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            ThousandsEntity thousandsEntity11 = new ThousandsEntity();
            ThousandsEntity thousandsEntity12 = new ThousandsEntity();

            thousandsEntity11.add(context.getString(R.string.product_date_str) + ":");
            thousandsEntity11.add(salesPerformanceDetailVO.getProduceDate() != null && salesPerformanceDetailVO.getProduceDate().length() > 10 ? salesPerformanceDetailVO.getProduceDate().substring(0, 10)
                    : (salesPerformanceDetailVO.getProduceDate() == null ? "--" : salesPerformanceDetailVO.getProduceDate()));
            list.add(thousandsEntity11);

            thousandsEntity12.add(context.getString(R.string.expire_day_str) + ":");
            // A numeric expiry such as "30" is followed by the days string, a "-" value is shown
            // as is, and null shows "--".
            thousandsEntity12.add(salesPerformanceDetailVO.getExpireDay() != null && !"-".equals(salesPerformanceDetailVO.getExpireDay()) ? salesPerformanceDetailVO.getExpireDay() + context.getString(R.string.str_days) :
                    (salesPerformanceDetailVO.getExpireDay() != null ? salesPerformanceDetailVO.getExpireDay() : "--"), 1);
            // The expire type is passed on to the entity alongside the text.
            thousandsEntity12.setExpireType(salesPerformanceDetailVO.getExpireType());

            list.add(thousandsEntity12);
        }
        // The batch number group appears only when the owner uses yards in "detailed" mode; an
        // empty batch shows "-".
        if (owner.getOwnerBizVO().isYardsFlag() && "detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
            ThousandsEntity thousandsEntity13 = new ThousandsEntity();
            thousandsEntity13.add(context.getString(R.string.batch_number_tip));
            thousandsEntity13.add(TextUtils.isEmpty(salesPerformanceDetailVO.getInvBatchNumber()) ? "-"
                    : salesPerformanceDetailVO.getInvBatchNumber());
            list.add(thousandsEntity13);
        }
        // The layout gets a freshly built entity list on every bind, so fields from a previously
        // bound row are not kept.
        holder.totalFillLayout.setEntities(list, "app");

        //SN明细
        boolean returnFlag = "salesRefund".equals(billType) || "purchaseRefund".equals(billType) ? true : false;

        // 开启串号管理, 详情不为空
        if (owner.getOwnerBizVO().isSnManagerFlag() && salesPerformanceDetailVO.getSalesPerformanceSnDetailVOList() != null && snDetailFlag) {
            // The serial-number section shows only when SN management is on, the item's SN list is
            // non-null and snDetailFlag is set; an empty list shows "-".
            holder.snLayout.setVisibility(View.VISIBLE);
            if (salesPerformanceDetailVO.getSalesPerformanceSnDetailVOList().size() == 0) {
                ViewItemModel viewItemModel = new ViewItemModel();
                viewItemModel.setFillText("-");
                holder.snTextView.setText("-");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                int size = salesPerformanceDetailVO.getSalesPerformanceSnDetailVOList().size();
                // Each SN entry renders itself with the return-quantity label on refund bills and
                // the sales-quantity label otherwise.
                String qty = returnFlag ? context.getString(R.string.return_qty) : context.getString(R.string.sale_sum);
                for (int index = 0; index < size; index++) {
                    stringBuilder.append(((SalesPerformanceSnDetailVO) salesPerformanceDetailVO.getSalesPerformanceSnDetailVOList().get(index)).toString(qty));
                    // Entries are joined with "\r\n" between them and none after the last, so
                    // three entries give two line breaks.
                    stringBuilder.append(index != size - 1 ? "\r\n" : "");
                }
                holder.snTextView.setText(stringBuilder.toString());
            }
        } else {
            // The section is hidden in every other case, which also clears it on recycled rows.
            holder.snLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

}
