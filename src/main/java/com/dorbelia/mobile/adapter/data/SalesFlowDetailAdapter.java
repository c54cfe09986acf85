/*
 * Binds each SalesFlowDetailVO of a flow to a list row. A row holds a product title built from the
 * name, spec and color, a line total, a CustomFillLayout of labelled fields, optional serial
 * numbers and a BOM icon. The flow type string picks the price permission and the price wording;
 * the owner settings decide which fields exist at all. Permission flags are read again from
 * ReportPermissionManager on every getView. Unlike the purchase-apply adapter, this one uses owner
 * without null checks, so a non-null owner must be supplied. Purchase price and gross profit
 * appear only while orderStatus is "isOpened", which setOrderStatus can change and rebind.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.SalesFlowSnDetailVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SalesFlowDetailAdapter extends BaseAdapter {
    /**
     * Held by reference; the row count and content always follow the caller's list.
     */
    private List<SalesFlowDetailVO> details;
    private OwnerVO owner;
    /**
     * Only "isOpened" enables the purchase price and gross profit fields; the first constructor
     * leaves it null, which hides them.
     */
    private String orderStatus;
    private Context context;
    private String flowType;
    private LayoutInflater inflater;
    /**
     * These three are overwritten on each getView call from the permission manager, so between
     * binds they only hold the results for the last row bound.
     */
    private boolean priceVisible;
    private boolean avePriceVisible;
    private boolean grossProfitVisible;
    private boolean showYards;
    /**
     * Both default to false until setDisplayFlags; they are passed to
     * ReportUtil.getColorDisplayName for every row's color text.
     */
    private boolean showColorNumber;
    private boolean showSeriesNumber;
    /**
     * Used only for gross profit, giving exactly two decimals.
     */
    private DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Caller switches that show nothing unless the owner's SN management (for showSn) or SKU
     * setting (for showSku) is also on.
     */
    private boolean showSn;
    private boolean showSku;


    /**
     * Leaves orderStatus null, so the opened-order fields stay hidden until setOrderStatus is
     * called.
     */
    public SalesFlowDetailAdapter(Context mContext, OwnerVO mOwner, List<SalesFlowDetailVO> mDetails, String mFlowType, boolean mShowYards, boolean mShowSn, boolean mShowSku) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        owner = mOwner;
        details = mDetails;
        flowType = mFlowType;
        showYards = mShowYards;
        showSn = mShowSn;
        showSku = mShowSku;


    }

    /**
     * Same as the other constructor but takes the order status up front; isShowKi sets showYards
     * and isShowKu sets showSku.
     */
    public SalesFlowDetailAdapter(Context mContext, String mOrderStatus, OwnerVO mOwner, List<SalesFlowDetailVO> mDetails, String mFlowType, boolean isShowKi, boolean mShowSn, boolean isShowKu) {
        this.context = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.owner = mOwner;
        this.details = mDetails;
        this.orderStatus = mOrderStatus;
        this.flowType = mFlowType;
        this.showYards = isShowKi;
        this.showSn = mShowSn;
        this.showSku = isShowKu;
    }


    /**
     * Only stores the flags and does not refresh; call notifyDataSetChanged if rows are already on
     * screen.
     */
    public void setDisplayFlags(boolean mShowColorNumber, boolean mShowSeriesNumber) {
        this.showColorNumber = mShowColorNumber;
        this.showSeriesNumber = mShowSeriesNumber;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        // A full rebind is needed because the opened-order fields read this value inside getView.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;
        // Views are looked up once per inflated row and cached in a ViewHolder tag. Recycled rows
        // reuse the holder, so every bind must reset what it may have changed, which is why each
        // visibility branch sets both VISIBLE and GONE.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listview_flow_detail,
                    null);
            holder = new ViewHolder();
            holder.productView = (TextView) view.findViewById(R.id.flow_productDetails);
            holder.totalAmtView = (TextView) view.findViewById(R.id.flow_totalAmt);
            holder.bomIcon = (ImageView) view.findViewById(R.id.iv_right_icon);
            holder.totalFillLayout = (CustomFillLayout) view.findViewById(R.id.cfv_total);

            holder.snLayout = (RelativeLayout) view.findViewById(R.id.rl_sn);
            holder.snView = (TextView) view.findViewById(R.id.tv_sn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        avePriceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:inventory:view:avePrice", true);
        // Sales flows check the sales-price permission and every other flow type the
        // purchase-price permission; the average-price and gross-profit permissions are checked
        // for all.
        if ("SaleFlow".equals(flowType)) {
            priceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:salesPrice", true);
        } else {
            priceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:purchasePrice", true);
        }
        grossProfitVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "gross:profit:view", true);

        final SalesFlowDetailVO detailVO = details.get(position);
        String str_specification = detailVO.getProdSpecName();
        String str_color = ReportUtil.getColorDisplayName(detailVO.getProdColorName(), detailVO.getColorNumber(), showColorNumber, showSeriesNumber);
        String productName = detailVO.getProductName();
        // The title joins the name, spec and color with dashes, depending on which of the color
        // and spec features are on, and skips empty parts. For example, "Shirt", "L" and "Red"
        // give "Shirt-L-Red"; with an empty spec the result is "Shirt-Red".
        if (owner.getOwnerItemVO().isColorFlag() && owner.getOwnerItemVO().isSpecFlag()) {
            holder.productView.setText(new StringBuilder().append(productName)
                    .append(TextUtils.isEmpty(str_specification) ? "" : "-" + str_specification)
                    .append((TextUtils.isEmpty(str_color) ? "" : "-" + str_color)).toString());
        } else if (owner.getOwnerItemVO().isColorFlag() && !owner.getOwnerItemVO().isSpecFlag()) {
            holder.productView.setText(new StringBuilder().append(productName)
                    .append(TextUtils.isEmpty(str_color) ? "" : "-" + str_color).toString());

        } else if (owner.getOwnerItemVO().isSpecFlag() && !owner.getOwnerItemVO().isColorFlag()) {
            holder.productView.setText(new StringBuilder().append(productName)
                    .append(TextUtils.isEmpty(str_specification) ? "" : "-" + str_specification)
                    .toString());
        } else {
            holder.productView.setText(productName);
        }

        if (priceVisible) {
            holder.totalAmtView.setVisibility(View.VISIBLE);
            // Gifts show the gift label instead of an amount; an empty raw total shows 0.00.
            if (detailVO.isGift()) {
                holder.totalAmtView.setText(context.getString(R.string.str_gift));
            } else {
                holder.totalAmtView.setText(new StringBuilder().append(CurrencyUtils.getCurrencySymbol(context))
                        .append(TextUtils.isEmpty(detailVO.getRawTotalAmt()) ? "0.00" : detailVO.getRawTotalAmt()).toString());
            }
        } else {
            holder.totalAmtView.setVisibility(View.GONE);
        }

        // Models are created fresh on every bind and only those added to customFillModelList are
        // drawn, in adding order: SKU, quantity, price, yards, batch, carton total, per-carton,
        // purchase price, gross profit, production date, expiry.
        ViewItemModel produceDateModel = new ViewItemModel();
        ViewItemModel expireModel = new ViewItemModel();
        ViewItemModel skuModel = new ViewItemModel();
        ViewItemModel cartonTotalModel = new ViewItemModel();
        ViewItemModel cartonModel = new ViewItemModel();
        ViewItemModel qtyModel = new ViewItemModel();
        ViewItemModel priceModel = new ViewItemModel();
        ViewItemModel purchPriceModel = new ViewItemModel();
        ViewItemModel grossProfitModel = new ViewItemModel();
        ViewItemModel yardsModel = new ViewItemModel();
        ViewItemModel batchModel = new ViewItemModel();

        List<ViewItemModel> customFillModelList = new ArrayList<>();
        boolean isOpenSkuFlag = owner.getOwnerItemVO().isSkuFlag();
        // The SKU line needs both the owner's SKU setting and the caller's showSku.
        if (isOpenSkuFlag && showSku) {
            skuModel.setSingleLine(true);
            skuModel.setFillText(context.getString(R.string.sku_name_tip) + (detailVO.getSku() == null ? "" : detailVO.getSku()));
            customFillModelList.add(skuModel);
        }
        String str_totalQty = detailVO.getDisplayQty();
        // The quantity model carries a plain fill text and a parallel list of text pieces; the
        // label piece goes first so the pieces follow the same order as the text.
        qtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalSum), 0));
        if (detailVO.getParallelMultiUnitDisplayQty() != null) {
            // An empty quantity is passed as "0". The pieces are then taken from the ReportUtil
            // singleton's getThousandDataList instead of the single plain piece.
            str_totalQty = ReportUtil.buildParallelUnitDisplayQty((!TextUtils.isEmpty(str_totalQty)) ? str_totalQty : "0", detailVO.getParallelMultiUnitDisplayQty(), detailVO.isParallUnitFlag(), detailVO.isYardsFlag(), false, false);
            qtyModel.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
        } else {
            qtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(str_totalQty, 0));
        }
        // In yards mode a non-zero total gets the opening parenthesis, piece count and piece unit
        // appended to both the fill text and the piece list.
        if (owner.getOwnerBizVO().isYardsFlag() && !"0".equals(str_totalQty)) {
            str_totalQty += ("(" + detailVO.getPieceQty() + context.getString(R.string.pi));
            qtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(("(" + detailVO.getPieceQty() + context.getString(R.string.pi)), 1));
        }
        qtyModel.setFillText(context.getString(R.string.totalSum) + str_totalQty);
        customFillModelList.add(qtyModel);


        // Purchase flows label the unit price as a purchase price and all other flows as a sales
        // price; gifts show a dash instead of a number. The model is always built but added only
        // when the price is visible.
        if ("PurchaseFlow".equals(flowType)) {
            if (detailVO.isGift()) {
                priceModel.setFillText(context.getString(R.string.str_purchase_price) + "-");
            } else {
                priceModel.setFillText(context.getString(R.string.str_purchase_price) + CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.numberFormat.format(detailVO.getUnitPrice()));
            }
        } else {
            if (detailVO.isGift()) {
                priceModel.setFillText(context.getString(R.string.str_sales_price) + "-");
            } else {
                priceModel.setFillText(context.getString(R.string.str_sales_price) + CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.numberFormat.format(detailVO.getUnitPrice()));
            }
        }   // 单价
        priceModel.getThousandDataList().add(new ThousandsEntity.InnerTData(priceModel.getFillText(), 1));

        if (priceVisible) {
            customFillModelList.add(priceModel);
        }

        // Yards mode adds the yards field only if the caller asked for it. The batch number
        // depends only on the "detailed" yards mode, not on showYards. Either field shows "-" when
        // its value is empty.
        if (owner.getOwnerBizVO().isYardsFlag()) {

            if (showYards) {
                yardsModel.setFillText(context.getString(R.string.str_yards) + (TextUtils.isEmpty(detailVO.getYards()) ? "-" : detailVO.getYards()));
                yardsModel.setSingleLine(true);
                yardsModel.getThousandDataList().add(new ThousandsEntity.InnerTData(yardsModel.getFillText(), 1));
                customFillModelList.add(yardsModel);
            }

            if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {

                batchModel.setFillText(context.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(detailVO.getInvBatchNumber()) ? "-" : detailVO.getInvBatchNumber()));
                batchModel.setSingleLine(true);
                customFillModelList.add(batchModel);
            }

        }

        // Box fields use the owner's custom detail and title names followed by a colon when custom
        // box names are on, otherwise the default labels. Null counts show "-".
        if (owner.getOwnerItemVO().isBoxFlag()) {
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                cartonModel.setFillText(owner.getOwnerItemVO().getDetailNameCn() + ":" + (detailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(detailVO.getEachCarton()) : "-"));
                cartonModel.getThousandDataList().add(new ThousandsEntity.InnerTData((owner.getOwnerItemVO().getDetailNameCn() + ":"), 0));
                cartonModel.getThousandDataList().add(new ThousandsEntity.InnerTData((detailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(detailVO.getEachCarton()) : "-"), 1));

                cartonTotalModel.setFillText(owner.getOwnerItemVO().getTittltNameCn() + ":" + (detailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(detailVO.getCartons()) : "-"));
                cartonTotalModel.getThousandDataList().add(new ThousandsEntity.InnerTData((owner.getOwnerItemVO().getTittltNameCn() + ":"), 0));
                cartonTotalModel.getThousandDataList().add(new ThousandsEntity.InnerTData((detailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(detailVO.getCartons()) : "-"), 1));

            } else {
                cartonModel.setFillText(context.getString(R.string.str_each_carton_sum) + (detailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(detailVO.getEachCarton()) : "-"));
                cartonModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_each_carton_sum), 0));
                cartonModel.getThousandDataList().add(new ThousandsEntity.InnerTData((detailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(detailVO.getEachCarton()) : "-"), 1));

                cartonTotalModel.setFillText(context.getString(R.string.totalboxsum_tip) + (detailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(detailVO.getCartons()) : "-"));
                cartonTotalModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalboxsum_tip), 0));
                cartonTotalModel.getThousandDataList().add(new ThousandsEntity.InnerTData((detailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(detailVO.getCartons()) : "-"), 1));

            }

            // The carton total is added before the per-carton count, so it is drawn first.
            customFillModelList.add(cartonTotalModel);
            customFillModelList.add(cartonModel);

        }

        // Purchase flows never get purchase price or gross profit lines; other flows get them only
        // while orderStatus is "isOpened".
        if (!"PurchaseFlow".equals(flowType)) {

            if (details == null) return null;

            String grossProfitStr = detailVO.getRawGrossProfitAmt();


            // A primitive double; new BigDecimal(double) keeps its exact binary value, which
            // numberFormat then rounds for display.
            double currentPrice = detailVO.getPurchasePrice();

            if (avePriceVisible && "isOpened".equals(orderStatus)) {
                purchPriceModel.setFillText(context.getString(R.string.str_purchase_price) + CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.numberFormat.format(new BigDecimal(currentPrice)));
                customFillModelList.add(purchPriceModel);
                purchPriceModel.getThousandDataList().add(new ThousandsEntity.InnerTData(purchPriceModel.getFillText(), 1));
            }

            // Gross profit always needs the average-price permission, and sales flows also need
            // the gross-profit permission. For example, a "SaleFlow" with the average-price
            // permission but no gross-profit permission hides it, while another non-purchase flow
            // type with the same permissions shows it.
            boolean showCost =  avePriceVisible && (!"SaleFlow".equals(flowType) || grossProfitVisible);
            if (showCost && "isOpened".equals(orderStatus)) {
                // An empty gross profit shows "-"; otherwise it is parsed and printed with two
                // decimals.
                grossProfitModel.setFillText(context.getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(context)
                        + (TextUtils.isEmpty(grossProfitStr) ? "-" : decimalFormat.format(new BigDecimal(grossProfitStr))));
                customFillModelList.add(grossProfitModel);
                grossProfitModel.getThousandDataList().add(new ThousandsEntity.InnerTData(grossProfitModel.getFillText(), 1));

            }
        }
        //保质期
        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            // The production date is cut to at most 10 characters when it is longer than 3. For
            // example, a 19-character value keeps its first 10, a 3-character value is shown
            // unchanged, and null shows --.
            produceDateModel.setFillText(context.getString(R.string.product_date_str) + ":" + ((null != detailVO.getProduceDate() && detailVO.getProduceDate().length() > 3) ? detailVO.getProduceDate().substring(0, Math.min(10, detailVO.getProduceDate().length())) : detailVO.getProduceDate() == null ? "--" : detailVO.getProduceDate()));
            produceDateModel.getThousandDataList().add(new ThousandsEntity.InnerTData((context.getString(R.string.product_date_str) + ":" + (detailVO.getProduceDate() != null && detailVO.getProduceDate().length() > 3 ? detailVO.getProduceDate().substring(0, Math.min(10, detailVO.getProduceDate().length())) : (detailVO.getProduceDate() == null ? "--" : detailVO.getProduceDate()))), 0));
            customFillModelList.add(produceDateModel);


            // An expiry other than "-" gets the days unit appended, "-" is shown as is, and null
            // shows --; the expire type is passed to the model as well.
            expireModel.setFillText(context.getString(R.string.expire_day_str) + ":" + (detailVO.getExpireDay() != null && !"-".equals(detailVO.getExpireDay()) ? detailVO.getExpireDay() + context.getString(R.string.str_days) : detailVO.getExpireDay() == null ? "--" : detailVO.getExpireDay()));
            expireModel.setExpireType(detailVO.getExpireType());
            expireModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.expire_day_str) + ":" + (detailVO.getExpireDay() != null && !"-".equals(detailVO.getExpireDay()) ? detailVO.getExpireDay() + context.getString(R.string.str_days) : detailVO.getExpireDay() == null ? "--" : detailVO.getExpireDay()), 1));
            customFillModelList.add(expireModel);
        }

        // Replaces whatever the recycled fill layout showed with this row's models.
        holder.totalFillLayout.setData(customFillModelList, "app");

        // serial numbers, one per line
        if (owner.getOwnerBizVO().isSnManagerFlag() && detailVO.getSalesFlowSnDetailVOList() != null && showSn) {
            // Needs owner SN management, a non-null list and showSn. An empty list shows a dash;
            // otherwise each entry's toString(title) goes on its own line, joined by CRLF with no
            // trailing break, e.g. three entries give two line breaks.
            holder.snLayout.setVisibility(View.VISIBLE);
            if (detailVO.getSalesFlowSnDetailVOList().size() == 0) {
                holder.snView.setText("-");
            } else {
                StringBuilder snBuilder = new StringBuilder();
                int size = detailVO.getSalesFlowSnDetailVOList().size();
                String snAmtTitle = context.getString(R.string.str_report_sn_amt_title);
                for (int index = 0; index < size; index++) {
                    // Each list entry is cast, so the list must hold only SalesFlowSnDetailVO
                    // entries.
                    snBuilder.append(((SalesFlowSnDetailVO) detailVO.getSalesFlowSnDetailVOList().get(index)).toString(snAmtTitle));
                    snBuilder.append(index != size - 1 ? "\r\n" : "");
                }
                holder.snView.setText(snBuilder.toString());
            }
        } else {
            holder.snLayout.setVisibility(View.GONE);
        }

        if (detailVO.isBom()) {
            holder.bomIcon.setVisibility(View.VISIBLE);
        } else {
            holder.bomIcon.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Holds the views found in one inflated row so that getView skips the lookups on recycled
     * rows.
     */
    class ViewHolder {
        public TextView productView;
        public TextView totalAmtView;
        public TextView snView;
        public RelativeLayout snLayout;

        CustomFillLayout totalFillLayout;
        ImageView bomIcon;
    }

}
