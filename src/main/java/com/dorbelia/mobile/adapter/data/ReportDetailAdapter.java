/*
 * Binds report detail records to rows inflated from a layout id chosen by the caller. Each row
 * shows a product image, the product name with spec and color suffixes, a quantity built from
 * ThousandsEntity pieces, an optional amount, a CustomFillLayout of optional extra fields, and
 * serial-number lines. What appears depends on three sources: the constructor flags (showAmount,
 * showYards, showSn), the two flags set through setDisplayFlags, and the OwnerVO item and biz
 * settings, which are read again on every getView call. Tapping the image hands the detail's photo
 * id list to the IdsCallback registered with setListener. Both setters take effect on the next
 * bind, and getView needs owner and its item and biz sub-objects to be non-null.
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
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {
    private List<ReportDetailVO> items;

    private boolean showRemark = false, showAmount, showBox, showYards, showImg, displayZeroFlag, showColor, showSpec;
    private boolean unitDisplayFlag;
    private boolean showSn;

    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private DecimalFormat qtyFormat = new DecimalFormat("0.####");
    private DecimalFormat cartonFormat = new DecimalFormat("0.######");
    private Context context;
    private OwnerVO owner;
    private int layoutId;
    private String orderType, bizType;

    /**
     * Returns the first id that is not 0, as a string. It returns "" when ParseUtils reports the
     * list empty or when every id is 0; for example, [0, 0, 57] gives "57".
     */
    public String firstNonZeroId(List<Long> prodPhotoIdList) {
        if (!ParseUtils.isEmptyList(prodPhotoIdList)) {
            for (Long id : prodPhotoIdList) {
                if (id != 0) {
                    return String.valueOf(id);
                }
            }
        }
        return "";
    }

    /**
     * flag becomes displayZeroFlag and flag2 becomes unitDisplayFlag; both are only forwarded to
     * ReportUtil.getColorDisplayName when the color name is built.
     */
    public void setDisplayFlags(boolean flag, boolean flag2) {
        displayZeroFlag = flag;
        unitDisplayFlag = flag2;
    }

    /**
     * May stay null; the image click handler checks it before calling.
     */
    IdsCallback listener;

    public void setListener(IdsCallback listener) {
        this.listener = listener;
    }

    /**
     * showBox, showColor, showSpec, showRemark and showImg are not set here, because getView
     * reloads them from owner on each bind.
     */
    public ReportDetailAdapter(Context context, List<ReportDetailVO> list, int listLayoutId, String orderType, OwnerVO owner, boolean showAmount, boolean showYards, boolean showSn,
                               String bizType) {
        this.context = context;
        this.items = list;
        this.layoutId = listLayoutId;
        this.orderType = orderType;
        this.owner = owner;
        this.showAmount = showAmount;
        this.showYards = showYards;
        this.bizType = bizType;
        this.showSn = showSn;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReportDetailViewHolder viewHolder = null;
        // Declared final so the image click listener created below can capture this row's detail.
        final ReportDetailVO detail = this.items.get(position);
        if (convertView == null) {
            viewHolder = new ReportDetailViewHolder();
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder.productImage = (RoundAngleImageView) convertView
                    .findViewById(R.id.iv_product);
            viewHolder.productDetails = (TextView) convertView
                    .findViewById(R.id.tv_productDetails);
            viewHolder.delyQty = (ThousandsTextView) convertView
                    .findViewById(R.id.tv_delyQty);
            viewHolder.delyAmt = (TextView) convertView
                    .findViewById(R.id.tv_delyAmt);
            viewHolder.arrowImage = (ImageView) convertView
                    .findViewById(R.id.ll_rightarrow);
            viewHolder.fillLayout = convertView.findViewById(R.id.cfv_total);
            viewHolder.snText = (TextView) convertView
                    .findViewById(R.id.tv_sn);
            viewHolder.snLayout = convertView.findViewById(R.id.ll_sn);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ReportDetailViewHolder) convertView.getTag();
        }
        // The arrow is shown only for BOM details.
        if (detail.isBom()) {
            viewHolder.arrowImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.arrowImage.setVisibility(View.GONE);
        }

        // These fields are overwritten from the owner's item settings on every bind, so they only
        // hold the values from the last read.
        showBox = owner.getOwnerItemVO().isBoxFlag();
        showColor = owner.getOwnerItemVO().isColorFlag();
        showSpec = owner.getOwnerItemVO().isSpecFlag();
        showRemark = owner.getOwnerItemVO().isRemarkFlag();
        showImg = owner.getOwnerItemVO().isImgFlag();
        if ("deliveryOrder".equals(orderType)) {
            viewHolder.productImage.setVisibility(View.VISIBLE);
        }
        // Whatever the order type, showImg sets the final visibility; a shown image loads the
        // first nonzero photo id, with noimage as placeholder.
        if (!showImg) {
            viewHolder.productImage.setVisibility(View.GONE);
        } else {
            viewHolder.productImage.setVisibility(View.VISIBLE);
            ImageLoader.showImageWithPlaceholder(viewHolder.productImage, firstNonZeroId(detail.getProdPhotoIdList()), R.mipmap.noimage);//第一张不为0的图片
        }
        // Set again on every bind, so a recycled row reports the current detail; the callback gets
        // the whole id list, zeros included.
        viewHolder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IdsCallback idsCallback;
                if ((idsCallback = listener) != null) {
                    idsCallback.onIdsSelected(detail.getProdPhotoIdList());
                }
            }
        });

        String productName = detail.getProductName();
        String productColorName = "";
        if (showColor) {
            productColorName = ReportUtil.getColorDisplayName(detail.getProdColorName(), detail.getColorNumber(), displayZeroFlag, unitDisplayFlag);
        }
        String prodSpecName = "";
        if (showSpec) {
            prodSpecName = detail.getProdSpecName();
        }
        // Empty parts are skipped together with their dash; name "Shirt", spec "L" and color "Red"
        // give "Shirt-L-Red", and no spec gives "Shirt-Red".
        StringBuilder builder = new StringBuilder().append(productName)
                .append(TextUtils.isEmpty(prodSpecName) ? "" : "-" + prodSpecName)
                .append(TextUtils.isEmpty(productColorName) ? "" : "-" + productColorName);
        viewHolder.productDetails.setText(builder.toString());

        // The first piece is the caption: the delivery-sum label for deliveryOrder, otherwise the
        // displayInQty label.
        ThousandsEntity thousandsEntity = new ThousandsEntity();
        thousandsEntity.add("deliveryOrder".equals(orderType) ? context.getString(R.string.str_delivery_sum)
                : context.getString(R.string.displayInQty));
        viewHolder.delyQty.setPrecision(-1);
        String displayQty;
        // With yards enabled, a multi-unit quantity (nonzero valuation unit and a parallel display
        // present) is rebuilt by ReportUtil, and the entities of its current display are appended.
        // Otherwise the raw display quantity becomes a single piece.
        if (owner.getOwnerBizVO().isYardsFlag()) {
            displayQty = detail.getDisplayQty();
            if (detail.getValuationUnitId() != 0 && detail.getParallelMultiUnitDisplayQty() != null) {
                displayQty = ReportUtil.getDisplayQty(displayQty,
                        detail.getParallelMultiUnitDisplayQty(),
                        detail.isParallUnitFlag(),
                        detail.isYardsFlag(), false, true);
                thousandsEntity.addAll(ReportUtil.getCurrentDisplay().getEntities());
            } else {
                thousandsEntity.add(displayQty, 0, false);
            }

            // Compares against the possibly rebuilt displayQty; unless it is "0", "(" plus the
            // piece count plus the pi string is appended, e.g. 3 pieces give "(3" and the pi text.
            if (!"0".equals(displayQty)) {
                thousandsEntity.add("(" + detail.getPieceQty() + context.getString(R.string.pi), 1, false);
            }
            viewHolder.delyQty.setThousandText(thousandsEntity);
        } else {
            // Same as the yards branch but with no piece count. The entities are read from
            // ReportUtil.getCurrentDisplay() right after getDisplayQty, so that call must run
            // first.
            displayQty = detail.getDisplayQty();
            if (detail.getValuationUnitId() != 0
                    && detail.getParallelMultiUnitDisplayQty() != null) {
                ReportUtil.getDisplayQty(displayQty,
                        detail.getParallelMultiUnitDisplayQty(),
                        detail.isParallUnitFlag(),
                        detail.isYardsFlag(), false, true);
                thousandsEntity.addAll(ReportUtil.getCurrentDisplay().getEntities());
            } else {
                thousandsEntity.add(displayQty, 0, false);
            }
            viewHolder.delyQty.setThousandText(thousandsEntity);
        }
        // When showAmount is false the amount view is left untouched. An empty raw amount is
        // treated as "0.00" before it is formatted.
        if (showAmount) {
            String delyAmtBigDecimal = detail.getRawTotalAmt();
            if (TextUtils.isEmpty(delyAmtBigDecimal)) {
                delyAmtBigDecimal = "0.00";
            }

            // Gift lines in delivery or receiving business show only the label followed by "-",
            // with no currency or number.
            if (detail.isGift() && "delivery".equals(bizType)) {  // 出库赠品金额
                viewHolder.delyAmt.setText(context.getString(R.string.delivery_amt_tip) + "-");
            } else if (detail.isGift() && "receiving".equals(bizType)) { // 入库赠品金额
                viewHolder.delyAmt.setText(context.getString(R.string.receive_amt_tip) + "-");
            } else {
                // The label depends on the order type and is followed by the currency symbol and
                // the amount with two decimals, e.g. "12.5" becomes "12.50".
                viewHolder.delyAmt
                        .setText(new StringBuilder()
                                .append(
                                        "deliveryOrder".equals(orderType) ? (context
                                                .getString(R.string.delivery_amt_tip)
                                                + CurrencyUtils
                                                .getCurrencySymbol(context))
                                                : (context
                                                .getString(R.string.receive_amt_tip)
                                                + CurrencyUtils
                                                .getCurrencySymbol(context)))
                                .append(
                                        amountFormat.format(
                                                new BigDecimal(delyAmtBigDecimal))).toString());
            }
        }

        ViewItemModel sizeModel = new ViewItemModel();
        ViewItemModel boxModel = new ViewItemModel();
        ViewItemModel qtyModel = new ViewItemModel();
        ViewItemModel warehouseModel = new ViewItemModel();
        ViewItemModel batchModel = new ViewItemModel();

        ViewItemModel remarkModel = new ViewItemModel();

        // This local list hides the field of the same name, so from here on items means the
        // fill-layout rows, not the report details.
        List<ViewItemModel> items = new ArrayList<>();
        sizeModel.setThousandsFlag(-1);//默认全小数
        boxModel.setThousandsFlag(-1);
        qtyModel.setThousandsFlag(-1);
        // The yards row needs both the owner's yards setting and the showYards flag from the
        // constructor.
        if (owner.getOwnerBizVO().isYardsFlag() && showYards) {
            sizeModel.setFillText(context.getString(R.string.str_yards)
                    + (!TextUtils.isEmpty(detail.getYards())?detail.getYards():"-"));
            sizeModel.setSingleLine(true);
            items.add(sizeModel);
        }

        // The quantity row is added before the box row. cartonFormat keeps up to six decimals, so
        // 2.5 shows "2.5" and 3.0 shows "3", and a null value shows "-".
        if (showBox) {
            // With custom box naming, the captions come from the owner's item names instead of
            // string resources.
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                boxModel.setFillText(owner.getOwnerItemVO().getDetailNameCn() + ":"
                        + (detail.getEachCarton() == null ? "-"
                        : cartonFormat.format(detail.getEachCarton())));

                // For qtyDelivery the carton row uses the plain title; otherwise it is prefixed
                // with the delivery or receiving word for the order type.
                if (owner.getOwnerItemVO().getDeliveryType().equals("qtyDelivery")) {
                    qtyModel.setFillText(owner.getOwnerItemVO().getTittltNameCn()
                            + ":"
                            + (detail.getCartons() == null ? "-"
                            : cartonFormat.format(detail.getCartons())));

                } else {
                    qtyModel.setFillText(("deliveryOrder".equals(orderType) ? context
                            .getString(R.string.delivery) : context
                            .getString(R.string.receiving))
                            + owner.getOwnerItemVO().getTittltNameCn() + ":"
                            + (detail.getCartons() == null ? "-"
                            : cartonFormat.format(detail.getCartons())));
                }

            } else {
                boxModel.setFillText(context.getString(R.string.str_each_carton_sum)
                        + (detail.getEachCarton() == null ? "-"
                        : cartonFormat.format(detail.getEachCarton())));

                if (owner.getOwnerItemVO().getDeliveryType().equals("qtyDelivery")) {
                    qtyModel.setFillText(context.getString(R.string.totalboxsum_tip)
                            + (detail.getCartons() == null ? "-"
                            : cartonFormat.format(detail.getCartons())));

                } else {
                    qtyModel.setFillText(("deliveryOrder".equals(orderType) ? context
                            .getString(R.string.delivery_carton_count_colon) : context
                            .getString(R.string.receive_carton_count_colon))
                            + (detail.getCartons() == null ? "-"
                            : cartonFormat.format(detail.getCartons())));
                }
            }
            items.add(qtyModel);
            items.add(boxModel);

        }

        // The warehouse row appears only with separate-warehouse mode; an empty name shows "-".
        if (owner.getOwnerBizVO().isSeparateWareFlag()) {// 分仓
            warehouseModel.setFillText(
                    context.getString(R.string.allot_ware_house_name) +
                            (TextUtils.isEmpty(detail.getProdWHName()) ? "-" : detail.getProdWHName()));
            items.add(warehouseModel);
        }

        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            ViewItemModel productModel = new ViewItemModel();
            ViewItemModel expireModel = new ViewItemModel();
            expireModel.setThousandsFlag(-1);//可以非0小数
            // A date longer than 3 characters is cut to at most its first 10, which keeps the date
            // part of a "yyyy-MM-dd HH:mm:ss" value.
            String produceDate = detail.getProduceDate() != null && detail.getProduceDate().length() > 3
                    ? detail.getProduceDate().substring(0, Math.min(10, detail.getProduceDate().length())) : detail.getProduceDate() == null ? "--" : detail.getProduceDate();
            // A null produce date shows "--", and one of three characters or fewer is shown
            // unchanged.
            productModel.setFillText(context.getString(R.string.product_date_str) + ":" + produceDate);

            items.add(productModel);
            // A null expiry shows "--" and "-" is kept as is; any other value gets the days
            // suffix, e.g. "30" becomes "30" plus str_days.
            String days = detail.getExpireDay() != null && !"-".equals(detail.getExpireDay()) ? detail.getExpireDay() + context.getString(R.string.str_days) : detail.getExpireDay() == null ? "--" : detail.getExpireDay();
            expireModel.setFillText(context.getString(R.string.expire_day_str) + ":" + days);
            expireModel.setExpireType(detail.getExpireType());
            items.add(expireModel);
        }

        // The batch row needs yards enabled and the yards mode "detailed"; an empty batch number
        // shows "-".
        if (owner.getOwnerBizVO().isYardsFlag() && "detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
            batchModel.setFillText(context.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(detail.getInvBatchNumber()) ? "-" : detail.getInvBatchNumber()));
            items.add(batchModel);
        }

        // The remark is kept to one line and shows "--" when empty.
        if (showRemark) {
            String remark = detail.getProdRemark();
            remarkModel.setFillText(context.getString(R.string.remark_tip) + (TextUtils.isEmpty(remark) ? "--" : remark));
            remarkModel.setSingleLine(true);
            items.add(remarkModel);
        }
        // Replaces all fill rows in this order: yards, carton quantity, each carton, warehouse,
        // produce date, expiry, batch, remark.
        viewHolder.fillLayout.setItems(items, "app");

        // The serial-number section needs the owner's serial flag, a non-null serial list and
        // showSn; if any is missing, the section is hidden.
        if (owner.getOwnerBizVO().isSnManagerFlag() && detail.getDeliveryFlowSnDetailVOList() != null && showSn) {
            viewHolder.snLayout.setVisibility(View.VISIBLE);
            // An empty list shows "-" instead of hiding the section.
            if (detail.getDeliveryFlowSnDetailVOList().size() == 0) {
                viewHolder.snText.setText("-");
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                int deliverySize = detail.getDeliveryFlowSnDetailVOList().size();
                String deliverColumnName = "deliveryOrder".equals(orderType) ? context.getString(R.string.delivery_sum) : context.getString(R.string.receiver_sum);
                for (int i = 0; i < deliverySize; i++) {
                    // Each entry is rendered with the delivery or receiver column name and joined
                    // with "\r\n", with no separator after the last entry.
                    stringBuilder.append(detail.getDeliveryFlowSnDetailVOList().get(i).toString(deliverColumnName));
                    stringBuilder.append(i == deliverySize - 1 ? "" : "\r\n");
                }
                viewHolder.snText.setText(stringBuilder.toString());
            }
        } else {
            viewHolder.snLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches one inflated row's child views; it is stored as the row's tag and reused when the row
     * is recycled.
     */
    public class ReportDetailViewHolder {
        RoundAngleImageView productImage;
        TextView productDetails;
        TextView delyAmt;
        ThousandsTextView delyQty;
        ImageView arrowImage;
        CustomFillLayout fillLayout;
        TextView snText;
        LinearLayout snLayout;
    }

}
