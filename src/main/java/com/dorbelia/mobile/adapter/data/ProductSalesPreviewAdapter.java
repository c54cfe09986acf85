/*
 * Binds a list of product sales detail records to rows that show an optional product photo, a
 * name-spec-color title, a sales amount and a CustomFillLayout of labelled quantity and cost
 * entries. Display choices come from two sources: adapter setters (direct sales, filter type,
 * stock, cost visibility, color flags) and the owner's item and business settings, which getView
 * reads again for every row. Most quantity entries are a ThousandsEntity made of a label plus
 * value segments. The segments come either from a plain string or from ReportUtil's parallel
 * multi-unit display, with an optional piece-count suffix when yards mode is on.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ProductSalesDetailVO;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductSalesPreviewAdapter extends BaseAdapter {
    private List<ProductSalesDetailVO> details;
    private Context context;
    /**
     * Money values use two fixed decimals, so 12.5 becomes "12.50". This format is used for the
     * sales amount, the delivery and gross-profit amounts and both ratios.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Shows up to six fraction digits and drops trailing zeros, so 3.50 prints as "3.5" and 2
     * prints as "2". It is used only for the average cost price.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Switches the sales block between one combined sales entry and separate direct-sales and
     * group-sales entries.
     */
    private boolean directSalesFlag = false;
    /**
     * Formatter for piece quantities. The constructor sets it to the order-count type with the
     * owner's custom digit settings.
     */
    private YCDecimalFormat qtyDecimalFormat = YCDecimalFormat.newInstance();
    /**
     * The value "isClosed" replaces the actual delivery entry with an actual sales entry and
     * leaves out the delivery total and delivery amount. Any other value keeps them.
     */
    private String filterType;
    private OwnerVO owner;
    /**
     * Overwritten from the owner's business settings at the start of every getView, so it only
     * mirrors the owner and has no setter.
     */
    private boolean orderCancelFlag;
    private boolean showCostFlag;
    private boolean zeroDisplayFlag;
    private boolean fullDisplayFlag;
    private boolean stockFlag;

    /**
     * owner must be non-null and have a business VO, because it is dereferenced here to configure
     * the piece formatter and again on every row.
     */
    public ProductSalesPreviewAdapter(Context context, List<ProductSalesDetailVO> details,
                                      String filterType, OwnerVO owner, boolean fullDisplayFlag, boolean zeroDisplayFlag) {
        this.context = context;
        this.details = details;
        this.filterType = filterType;
        this.owner = owner;
        this.fullDisplayFlag = fullDisplayFlag;
        this.zeroDisplayFlag = zeroDisplayFlag;

        qtyDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                        .setOrderDecimalFormat(owner.getOwnerBizVO().getCustomDigitsVO());
    }

    /**
     * Formats piece quantities with the owner-configured formatter. A null value prints as "0" and
     * never reaches the formatter.
     */
    private String formatDecimal(BigDecimal value) {
        if (value == null) {
            return "0";
        }

        return qtyDecimalFormat.format(value);
    }

    /**
     * Picks the image id for a row: the first entry that is not 0, as text, so [0, 57, 9] yields
     * "57". A list that ParseUtils.isEmptyList reports empty, or one holding only zeros, yields an
     * empty string.
     */
    public String getFirstPhotoId(List<Long> photoIds) {
        if (ParseUtils.isEmptyList(photoIds)) {
            return "";
        }

        for (Long photoId : photoIds) {
            if (photoId != 0) {
                return String.valueOf(photoId);
            }
        }
        return "";
    }

    /**
     * Stores the display flags passed to ReportUtil.applyContrastColor for the color name. Unlike
     * setFilterType, it does not refresh the list, so the caller must call notifyDataSetChanged.
     */
    public void setFlags(boolean fullDisplayFlag, boolean zeroDisplayFlag) {
        this.fullDisplayFlag = fullDisplayFlag;
        this.zeroDisplayFlag = zeroDisplayFlag;
    }

    /**
     * Does not refresh either; the new value takes effect on the next getView.
     */
    public void setDirectSalesFlag(boolean directSalesFlag) {
        this.directSalesFlag = directSalesFlag;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
        notifyDataSetChanged();
    }

    /**
     * Caches a row's child views on the row through setTag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        RoundAngleImageView productImage;
        TextView productDetails;
        TextView salesAmount;
        ThousandsTextView averagePrice;
        CustomFillLayout totalLayout;
    }

    /**
     * Optional. When the image is tapped it receives the row's full photo id list; taps are
     * ignored while it is null.
     */
    IdsCallback photoClickListener;

    public void setPhotoClickListener(IdsCallback listener) {
        photoClickListener = listener;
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
        // Ids are positions in the data list, not product identities.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with no parent and gets its holder attached as the tag. A recycled
        // row reuses the holder stored on it.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_product_sales_preview_report, null);
            holder.productImage = (RoundAngleImageView) convertView.findViewById(R.id.image_listProductSales);
            holder.productDetails = (TextView) convertView.findViewById(R.id.tv_productDetails);
            holder.salesAmount = (TextView) convertView.findViewById(R.id.tv_salesAmt);
            holder.averagePrice = (ThousandsTextView) convertView.findViewById(R.id.tv_averagePrice);
            holder.totalLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, including recycled rows, not only when a row is inflated.
        ViewUtils.adjustViewGroup(context, (ViewGroup) convertView,"app");

        // Owner settings are read again for each row, so changes to the owner appear on the next
        // refresh without rebuilding the adapter.
        boolean imgFlag = owner.getOwnerItemVO().isImgFlag();
        orderCancelFlag = owner.getOwnerBizVO().isOrderCancelFlag();
        boolean colorFlag = owner.getOwnerItemVO().isColorFlag();
        boolean specFlag = owner.getOwnerItemVO().isSpecFlag();

        if (!imgFlag) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            // Loads the first non-zero photo id, with the noimage placeholder as the fallback.
            ImageLoader.showImageWithPlaceholder(holder.productImage, getFirstPhotoId(details.get(position).getProdPhotoIdList()), R.mipmap.noimage);
        }

        // The listener is set whether or not the image is visible. It captures the position and
        // looks up the detail at tap time, so it reports whatever record sits at that index when
        // the tap happens.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read once into a local, so the null check and the call see the same listener.
                IdsCallback listener = photoClickListener;
                if (listener != null) {
                    listener.onIdsSelected(details.get(position).getProdPhotoIdList());
                }
            }
        });

        ProductSalesDetailVO detail = details.get(position);
        String productName = detail.getProductName();
        // Color and spec parts are empty when their owner flag is off, and an empty part adds no
        // dash. Name "Shirt", spec "XL" and color "Red" give "Shirt-XL-Red"; with no spec the
        // result is "Shirt-Red".
        String colorName = colorFlag ? ReportUtil.applyContrastColor(detail.getProdColorName(), detail.getColorNumber(), fullDisplayFlag, zeroDisplayFlag) : "";
        String specName = specFlag ? detail.getProdSpecName() : "";
        holder.productDetails.setText(productName + (TextUtils.isEmpty(specName)?"":"-"+specName)
                + (TextUtils.isEmpty(colorName)?"":"-"+colorName));

        // The sales amount appears only when cost display is on. The raw total string is parsed as
        // a BigDecimal and formatted, so "12.5" shows as the currency symbol plus "12.50", and an
        // empty value shows "0.00".
        if (showCostFlag) {
            holder.salesAmount.setText(CurrencyUtils.getCurrencySymbol(context) + (!TextUtils.isEmpty(detail.getRawTotalAmt()) ? amountFormat.format(new BigDecimal(detail.getRawTotalAmt())) : "0.00"));
        } else {
            holder.salesAmount.setText("");
        }

        // totalItems holds ThousandsEntity entries and plain strings in display order. keyValue
        // maps some of the plain strings to -1 and is passed to setMixedItems along with them.
        List<Object> totalItems = new ArrayList<>();
        Map<String, Integer> keyValue = new HashMap<>();

        // In yards mode most quantity entries get a piece-count suffix: an opening parenthesis,
        // the formatted piece quantity, then the pi string.
        boolean yardsFlag = owner.getOwnerBizVO().isYardsFlag();
        if (directSalesFlag) {
            ThousandsEntity salesFillItem = new ThousandsEntity();
            salesFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_direct_sales)));
            // An empty display quantity is treated as "0".
            String _displayQty = TextUtils.isEmpty(detail.getDisplayQty()) ? "0" : detail.getDisplayQty();
            // Quick records show "-" as the value and skip both the multi-unit display and the
            // piece suffix.
            if (detail.isQuickFlag()) {
                salesFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                _displayQty = "-";
            } else {
                if (detail.getParallelMultiUnitDisplayQty() != null) {
                    // With a multi-unit quantity, a "0" base is passed as empty text so only the
                    // multi-unit parts show. The appended segments come from
                    // ReportUtil.getCurrentDisplay(), read straight after buildDisplayQty. The
                    // returned text replaces the quantity for the zero check below.
                    _displayQty = ReportUtil.buildDisplayQty(context, "0".equals(_displayQty)?"":_displayQty, detail.getParallelMultiUnitDisplayQty());
                    salesFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
                } else {
                    salesFillItem.getSourceData().add(new ThousandsEntity.InnerTData(_displayQty, 1, false));
                }
                // The piece suffix is skipped when the final quantity text is exactly "0", for
                // example a sales quantity of "0" with no multi-unit data.
                if (yardsFlag && !"0".equals(_displayQty) && !detail.isQuickFlag()) {
                    String pieceQty = "(" + formatDecimal(detail.getPieceQty()) + context.getString(R.string.pi);
                    salesFillItem.getSourceData().add(new ThousandsEntity.InnerTData(pieceQty, 1, false));
                }
            }

            ThousandsEntity groupSalesFillItem = new ThousandsEntity();
            groupSalesFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_group_sales)));
            // Group sales go through the same steps as direct sales, using the group quantity,
            // group multi-unit data and group piece count.
            String _groupSalesQty = !TextUtils.isEmpty(detail.getGroupSalesQty()) ? detail.getGroupSalesQty() : "0";
            if (detail.isQuickFlag()) {
                groupSalesFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                _groupSalesQty = "-";
            } else {
                if (detail.getParallelMultiUnitGroupSalesQty() != null) {
                    _groupSalesQty = ReportUtil.buildDisplayQty(context, _groupSalesQty.equals("0") ? "" : _groupSalesQty, detail.getParallelMultiUnitGroupSalesQty());
                    groupSalesFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
                } else {
                    groupSalesFillItem.getSourceData().add(new ThousandsEntity.InnerTData(_groupSalesQty, 1, false));
                }
                if (yardsFlag && !"0".equals(_groupSalesQty) && !detail.isQuickFlag()) {
                    String groupSalesPieceQty = "(" + formatDecimal(detail.getGroupSalesPieceQty()) + context.getString(R.string.pi);
                    groupSalesFillItem.getSourceData().add(new ThousandsEntity.InnerTData(groupSalesPieceQty, 1, false));
                }
            }
            totalItems.add(salesFillItem);
            totalItems.add(groupSalesFillItem);
        } else {
            // Without direct sales, a single combined sales entry is built. Unlike the direct
            // branch, the display quantity is used as given, with no "0" fallback for empty text.
            ThousandsEntity saleFillItem = new ThousandsEntity();
            saleFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.sale_sum_tip)));
            String saleQty = detail.getDisplayQty();
            if (detail.isQuickFlag()) {
                saleFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                saleQty = "-";
            } else {
                if (detail.getParallelMultiUnitDisplayQty() != null) {
                    saleQty = ReportUtil.buildDisplayQty(context, "0".equals(saleQty) ? "" : saleQty, detail.getParallelMultiUnitDisplayQty());
                    saleFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
                } else {
                    saleFillItem.getSourceData().add(new ThousandsEntity.InnerTData(saleQty, 1, false));
                }

                if (yardsFlag && !"0".equals(saleQty) && !detail.isQuickFlag()) {
                    String pieceQty = "(" + formatDecimal(detail.getPieceQty()) + context.getString(R.string.pi);
                    saleFillItem.getSourceData().add(new ThousandsEntity.InnerTData(pieceQty, 1, false));
                }
            }
            totalItems.add(saleFillItem);
        }

        // The gift entry appears only when the owner enables gift choice. Non-gift records and
        // quick records show "-"; a gift record with no count starts from empty text.
        if (owner.getOwnerBizVO().isOrderChooseGiftFlag()) {
            ThousandsEntity giftFillItem = new ThousandsEntity();
            giftFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_gift_count) + ":"));
            String giftQty = detail.getGift() ? (!TextUtils.isEmpty(detail.getGiftCount()) ? detail.getGiftCount() : "") : "-";
            if (detail.isQuickFlag()) {
                giftQty = "-";
            }

            // Only a real gift value gets the multi-unit display and the piece suffix; "-" is
            // added as the value on its own.
            if (!"-".equals(giftQty)) {
                if (detail.getParallelMultiUnitGiftCountQty() != null) {
                    giftQty = ReportUtil.buildDisplayQty(context, "0".equals(giftQty) || "-".equals(giftQty) ? "" : giftQty, detail.getParallelMultiUnitGiftCountQty());
                    giftFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
                } else {
                    giftFillItem.getSourceData().add(new ThousandsEntity.InnerTData(giftQty, 1, false));
                }

                // This check has no quick-flag term because quick records have already taken the
                // "-" branch.
                if (yardsFlag && !"0".equals(giftQty)) {
                    String pieceQty = "(" + formatDecimal(detail.getGiftPieceQty()) + context.getString(R.string.pi);
                    giftFillItem.getSourceData().add(new ThousandsEntity.InnerTData(pieceQty, 1, false));
                }
            } else {
                giftFillItem.getSourceData().add(new ThousandsEntity.InnerTData(giftQty, 1, false));
            }
            totalItems.add(giftFillItem);
        }

        // The average cost price goes into its own view, not the fill layout, and is hidden
        // together with the other cost data.
        if (showCostFlag) {
            holder.averagePrice.setVisibility(View.VISIBLE);
            ThousandsEntity averageFillItem = new ThousandsEntity();
            averageFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_process_price_label) + CurrencyUtils.getCurrencySymbol(context)));
            String value = quantityFormat.format(detail.getAvgCostPrice());
            // The unit name is passed only when the owner has parallel units enabled and the
            // record has a unit name; otherwise an empty unit is used.
            averageFillItem.getSourceData().addAll(ReportUtil.toSingleDisplay(value, owner.getOwnerBizVO().isParallUnitFlag() && !TextUtils.isEmpty(detail.getAvgCostPriceUnitName()) ? detail.getAvgCostPriceUnitName() : ""));
            holder.averagePrice.setThousandText(averageFillItem);
        } else {
            holder.averagePrice.setVisibility(View.GONE);
        }

        // Empty actual quantities start as "-". The multi-unit path below turns a "-" or "0" base
        // into empty text.
        String actualSalesQty = !TextUtils.isEmpty(detail.getActualSalesQty()) ? detail.getActualSalesQty() : "-";
        String actualDeldQty = !TextUtils.isEmpty(detail.getActualDeldQty()) ? detail.getActualDeldQty() : "-";

        // Exactly one of actual sales or actual delivery is added, chosen by filterType.
        if (filterType.equals("isClosed")) {
            ThousandsEntity actualSaleFillItem = new ThousandsEntity();
            actualSaleFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_actual_sales)));
            if (detail.isQuickFlag()) {
                actualSaleFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                actualSalesQty = "-";
            } else {
                if (detail.getParallelMultiUnitActualSaleQty() != null) {
                    actualSalesQty = ReportUtil.buildDisplayQty(context, "0".equals(actualSalesQty) || "-".equals(actualSalesQty) ? "" : actualSalesQty, detail.getParallelMultiUnitActualSaleQty());
                    actualSaleFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
                } else {
                    actualSaleFillItem.getSourceData().add(new ThousandsEntity.InnerTData(actualSalesQty, 1, false));
                }

                if (yardsFlag && !"0".equals(actualSalesQty) && !detail.isQuickFlag()) {
                    String actualSalesPieceQty = "(" + formatDecimal(detail.getActualSalesPieceQty()) + context.getString(R.string.pi);
                    actualSaleFillItem.getSourceData().add(new ThousandsEntity.InnerTData(actualSalesPieceQty, 1, false));
                }
            }

            totalItems.add(actualSaleFillItem);
        } else {
            ThousandsEntity actualDeldFillItem = new ThousandsEntity();
            actualDeldFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_actual_delivery)));
            if (detail.isQuickFlag()) {
                actualDeldFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                actualDeldQty = "-";
            } else {
                if (detail.getParallelMultiUnitActualDeldQty() != null) {
                    actualDeldQty = ReportUtil.buildDisplayQty(context, "0".equals(actualDeldQty) || "-".equals(actualDeldQty) ? "" : actualDeldQty, detail.getParallelMultiUnitActualDeldQty());
                    actualDeldFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
                } else {
                    actualDeldFillItem.getSourceData().add(new ThousandsEntity.InnerTData(actualDeldQty, 1, false));
                }

                if (yardsFlag && !"0".equals(actualDeldQty) && !detail.isQuickFlag()) {
                    String actualDeldPieceQty = "(" + formatDecimal(detail.getActualDeldPieceQty()) + context.getString(R.string.pi);
                    actualDeldFillItem.getSourceData().add(new ThousandsEntity.InnerTData(actualDeldPieceQty, 1, false));
                }
            }

            totalItems.add(actualDeldFillItem);
        }

        // The delivery total and refund entries are built for every row but added only further
        // down, depending on filterType and orderCancelFlag.
        ThousandsEntity totalFillItem = new ThousandsEntity();
        totalFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_delivery_sum)));
        String deldQty = !TextUtils.isEmpty(detail.getDeldQty()) ? detail.getDeldQty() : "-";
        if (detail.isQuickFlag()) {
            totalFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
            deldQty = "-";
        } else {
            if (detail.getParallelMultiUnitDisplayDeldQty() != null) {
                deldQty = ReportUtil.buildDisplayQty(context, "0".equals(deldQty) || "-".equals(deldQty) ? "" :deldQty, detail.getParallelMultiUnitDisplayDeldQty());
                totalFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
            } else {
                totalFillItem.getSourceData().add(new ThousandsEntity.InnerTData(deldQty, 1, false));
            }

            if (yardsFlag && !"0".equals(deldQty) && !detail.isQuickFlag()) {
                String deldPieceQty = "(" + formatDecimal(detail.getDeldPieceQty()) + context.getString(R.string.pi);
                totalFillItem.getSourceData().add(new ThousandsEntity.InnerTData(deldPieceQty, 1, false));
            }
        }

        ThousandsEntity orderCancelFillItem = new ThousandsEntity();
        orderCancelFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.return_qty_tip)));
        String refundQty = !TextUtils.isEmpty(detail.getRefundQty()) ? detail.getRefundQty() : "-";
        if (detail.isQuickFlag()) {
            orderCancelFillItem.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
            refundQty = "-";
        } else {
            if (detail.getParallelMultiUnitRefundQty() != null) {
                refundQty = ReportUtil.buildDisplayQty(context, "0".equals(refundQty) || "-".equals(refundQty) ? "" : refundQty, detail.getParallelMultiUnitRefundQty());
                orderCancelFillItem.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDataList());
            } else {
                orderCancelFillItem.getSourceData().add(new ThousandsEntity.InnerTData(refundQty, 1, false));
            }

            if (yardsFlag && !"0".equals(refundQty) && !detail.isQuickFlag()) {
                String refundPieceQty = "(" + formatDecimal(detail.getRefundPieceQty()) + context.getString(R.string.pi);
                orderCancelFillItem.getSourceData().add(new ThousandsEntity.InnerTData(refundPieceQty, 1, false));
            }
        }

        // Label, currency symbol and two-decimal raw delivery amount, for example ending in
        // "80.00". It is added with a -1 mapping only when filterType is not "isClosed" and cost
        // is shown.
        String deliveryKey = context.getString(R.string.str_delivery_amt_cn) + CurrencyUtils.getCurrencySymbol(context)
                + amountFormat.format(detail.getRawDeldAmt());
        if (!"isClosed".equals(filterType)) {
            totalItems.add(totalFillItem);

            if (showCostFlag) {
                totalItems.add(deliveryKey);
                keyValue.put(deliveryKey, -1);
            }
        }


        // The refund entry follows the owner's order-cancel setting, which was read at the top of
        // getView.
        if (orderCancelFlag) {
            totalItems.add(orderCancelFillItem);
        }

        // The inventory entry has no quick-flag or multi-unit handling. An empty value shows "0",
        // and in yards mode the piece suffix is added even when stock is zero.
        if (stockFlag) {
            ThousandsEntity inventoryFillItem = new ThousandsEntity();
            inventoryFillItem.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.stock_qty) + ":"));
            String inventoryQty = !TextUtils.isEmpty(detail.getDisplayInventoryQty()) ? detail.getDisplayInventoryQty() : "0";
            inventoryFillItem.getSourceData().add(new ThousandsEntity.InnerTData(inventoryQty, 0, false));

            if (yardsFlag) {
                String inventoryPieceQty = "(" + formatDecimal(detail.getInventoryPieceQty()) + context.getString(R.string.pi);
                inventoryFillItem.getSourceData().add(new ThousandsEntity.InnerTData(inventoryPieceQty, 1, false));
            }

            totalItems.add(inventoryFillItem);
        }


        // The cost-only strings come last: gross profit, sales ratio, refund ratio, sales count
        // and client count. The two ratio strings are the only plain strings not put into
        // keyValue.
        if (showCostFlag) {
            String grossKey = context.getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(context)
                    + amountFormat.format(detail.getRawGrossProfitAmt());
            totalItems.add(grossKey);
            keyValue.put(grossKey, -1);

            String ratioKey = context.getString(R.string.str_sale_radio) + amountFormat.format(detail.getRatio()) + "%";
            totalItems.add(ratioKey);

            // 退款率显示
            String refundRatio;
            // Quick records show "-" for the refund ratio. Other records get two decimals plus a
            // percent sign, so 7.5 becomes "7.50%".
            if (detail.isQuickFlag()) {
                refundRatio = "-";
                totalItems.add(context.getString(R.string.str_return_ratio) + refundRatio);
            } else {
                refundRatio = amountFormat.format(detail.getRefundRatio()) + "%";
                totalItems.add(context.getString(R.string.str_return_ratio) + refundRatio);
            }

            // A missing sales count or client count shows "--".
            String mSalesCount = context.getString(R.string.str_sales_count) + ":" + (!TextUtils.isEmpty(detail.getSalesCount()) ? detail.getSalesCount() : "--");
            String mSalesClientCount = context.getString(R.string.str_sales_client_count) + ":" + (!TextUtils.isEmpty(detail.getSalesClientCount()) ? detail.getSalesClientCount() : "--");

            totalItems.add(mSalesCount);
            keyValue.put(mSalesCount, -1);
            totalItems.add(mSalesClientCount);
            keyValue.put(mSalesClientCount, -1);
        }

        holder.totalLayout.setMixedItems(totalItems, "app", keyValue);

        return convertView;
    }

    /**
     * Passing notify as false sets the flag without a refresh, leaving the refresh to a later
     * call.
     */
    public void setStockFlag(boolean stockFlag, boolean notify) {
        this.stockFlag = stockFlag;

        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Always refreshes, because the flag changes the sales amount, the average price and the cost
     * strings in every row.
     */
    public void setShowCostFlag(boolean showCostFlag) {
        this.showCostFlag = showCostFlag;
        notifyDataSetChanged();
    }
}
