/*
 * Builds one row for each refund detail in a sales or purchase refund list. On every call, getView
 * reads the owner's item and business switches and the user's view permissions. It then writes the
 * product name with spec and color, and collects label-value models for quantity, amount, yards,
 * cartons, sales price, gross profit, warehouse, shelf-life dates and batch, handing them in that
 * order to the row's fill layout. A separate serial-number block is shown only after
 * setSnVisible(true). setDisplayFlags and setSnVisible only store values, so the caller must
 * redraw after them, while setOpenStatus redraws by itself.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowDetailVO;
import com.dorbelia.mobile.bean.data2.flow.RefundFlowSnDetailVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：
 * 退货统计父布局
 */
public class RefundItemAdapter extends BaseAdapter {
    private Context context;
    private List<RefundFlowDetailVO> items;
    private int layoutId;
    /**
     * boxEnabled, priceVisible, avePricePermitted and grossProfitPermitted are all computed again
     * at the start of each getView, so no value set earlier lasts past the next row.
     */
    private boolean boxEnabled;
    private boolean priceVisible;
    private boolean avePricePermitted;
    private boolean grossProfitPermitted;
    /**
     * Amounts always get two decimals. Quantities get up to six, with trailing zeros dropped:
     * 2.500 shows as 2.5 and 3 shows as 3.
     */
    private DecimalFormat moneyFormat = new DecimalFormat("0.00");
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    private OwnerVO owner;
    private boolean showYards;
    private boolean showSnFlag;
    /**
     * Matched with contains("sales") to choose the price permission and to decide whether sales
     * price and profit appear. It must not be null, because getView calls contains on it for every
     * row.
     */
    private String bizType;
    /**
     * Sales price and gross profit appear only while this equals "isOpened". Any other value, null
     * included, hides them.
     */
    private String activityStatus;
    private boolean showNameFlag;
    private boolean showCodeFlag;

    /**
     * owner must carry its item and business parts, since getView reads both for every row.
     * showYards adds the yards entry, but only when the owner also has yards switched on.
     */
    public RefundItemAdapter(Context context, List<RefundFlowDetailVO> items, int layoutId, OwnerVO owner, boolean showYards, String bizType) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        this.owner = owner;
        this.showYards = showYards;
        this.bizType = bizType;
    }

    /**
     * Both flags go to ReportUtil.applyContrastColor when the color text is built. They take
     * effect only on the next redraw.
     */
    public void setDisplayFlags(boolean showNameFlag, boolean showCodeFlag) {
        this.showNameFlag = showNameFlag;
        this.showCodeFlag = showCodeFlag;
    }

    /**
     * Takes effect on the next redraw; when false, getView clears the serial text and hides its
     * block.
     */
    public void setSnVisible(boolean snVisible) {
        this.showSnFlag = snVisible;
    }

    /**
     * Stores the status and redraws at once, so the price and profit entries appear or disappear
     * right away.
     */
    public void setOpenStatus(String status) {
        this.activityStatus = status;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position) == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Switches and permissions are read fresh for each row, so a change in the owner's
        // settings or the user's rights shows on the next redraw. Sales types check the
        // sales-price right, and all other types check the purchase-price right.
        boxEnabled = owner.getOwnerItemVO().isBoxFlag();
        avePricePermitted = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:inventory:view:avePrice", true);
        if (bizType.contains("sales")) {
            priceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:salesPrice", true);
        } else {
            priceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:purchasePrice", true);
        }
        grossProfitPermitted = ReportPermissionManager.getInstance().hasViewPermission(context, "gross:profit:view", true);
        RefundFlowDetailVO itemVO = items.get(position);
        // Both branches set the visibility, so a recycled row never keeps the icon from a previous
        // BOM item.
        if (itemVO.isBom()) {
            holder.iv_right_icon.setVisibility(View.VISIBLE);
        } else {
            holder.iv_right_icon.setVisibility(View.GONE);
        }
        String prodName = itemVO.getProductName();
        boolean colorFlag = owner.getOwnerItemVO().isColorFlag();
        boolean specFlag = owner.getOwnerItemVO().isSpecFlag();
        boolean wareFlag = owner.getOwnerBizVO().isSeparateWareFlag();
        boolean yardsFlag = owner.getOwnerBizVO().isYardsFlag();//开启前端布匹
        // Spec and color default to empty so that a part that is switched off adds no dash to the
        // name.
        String colorText = "";
        String specText = "";
        if (colorFlag) {
            //颜色
            colorText = ReportUtil.applyContrastColor(itemVO.getProdColorName(),itemVO.getColorNumber(),showNameFlag,showCodeFlag);
        }
        if (specFlag) {
            //规格
            specText = itemVO.getProdSpecName();
        }
        // A name of Shirt with spec L and color Red shows Shirt-L-Red. With no spec it shows
        // Shirt-Red, and with neither it shows just Shirt.
        holder.tv_productDetails.setText(prodName +
                (TextUtils.isEmpty(specText) ? "" : "-" + specText) +
                (TextUtils.isEmpty(colorText) ? "" : "-" + colorText));

        ViewItemModel cartonCount = new ViewItemModel();
        ViewItemModel eachCarton = new ViewItemModel();
        ViewItemModel countNum = new ViewItemModel();
        ViewItemModel totalPrice = new ViewItemModel();
        ViewItemModel productPrice = new ViewItemModel();
        ViewItemModel grossProfit = new ViewItemModel();
        ViewItemModel wareHouse = new ViewItemModel();
        ViewItemModel batchNumber = new ViewItemModel();
        ViewItemModel yards = new ViewItemModel();
        List<ViewItemModel> viewItemModels = new ArrayList<>();

        cartonCount.setThousandsFlag(-1);
        eachCarton.setThousandsFlag(-1);
        countNum.setThousandsFlag(-1);
        totalPrice.setThousandsFlag(-1);
        yards.setThousandsFlag(-1);

        // The quantity entry's pieces start with its label, and the value piece or pieces follow
        // from the branch below.
        countNum.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_raw_total_number), 0));

        // A missing display quantity shows as -, and a null piece count is treated as zero.
        String displayQtyText = TextUtils.isEmpty(itemVO.getDisplayQty()) ? "-" : itemVO.getDisplayQty();
        BigDecimal pieceQty = itemVO.getPieceQty() == null ? BigDecimal.ZERO : itemVO.getPieceQty();
        //检查是否有平行单位
        if (itemVO.getValuationUnitId() != 0 && null != itemVO.getParallelMultiUnitDisplayQty()) {
            //平行单位开启: 拼接数量
            displayQtyText = ReportUtil.buildParallelDisplay("-".equals(displayQtyText) ? "" : displayQtyText, itemVO.getParallelMultiUnitDisplayQty(), itemVO.isParallUnitFlag(), itemVO.isYardsFlag(), false,true);
            // With a valuation unit and a parallel display text, the quantity text is rebuilt by
            // buildParallelDisplay, which gets an empty string in place of the - placeholder. The
            // value pieces are read from getCurrentDisplay right after that call.
            countNum.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
        }else {
            // Without parallel units, the plain quantity text is the only value piece.
            countNum.getThousandDataList().add(new ThousandsEntity.InnerTData(displayQtyText, 0));
        }
        // With yards on, the piece count is added in brackets unless the text is exactly 0. For
        // example, 12 with 3 pieces gives 12(3 followed by the R.string.pi text, both in the full
        // text and as an extra piece.
        if (yardsFlag && !"0".equals(displayQtyText)) {
            displayQtyText = displayQtyText + "("+ String.valueOf(pieceQty) + context.getString(R.string.pi);
            countNum.getThousandDataList().add(new ThousandsEntity.InnerTData("("+ pieceQty + context.getString(R.string.pi), 1));
        }
        countNum.setFillText(context.getString(R.string.str_raw_total_number) + displayQtyText);
        viewItemModels.add(countNum);

        //计算金额
        if (itemVO.getRawTotalAmt() != null) {
            // A null raw amount shows 0.00. Otherwise it is turned into a BigDecimal and given two
            // decimals, so 12.5 shows as 12.50.
            totalPrice.setFillText(context.getString(R.string.str_raw_total_amt) + CurrencyUtils.getCurrencySymbol(context) + moneyFormat.format(new BigDecimal(itemVO.getRawTotalAmt())));
        } else {
            totalPrice.setFillText(context.getString(R.string.str_raw_total_amt) + CurrencyUtils.getCurrencySymbol(context) + "0.00");
        }
        // Without price permission the amount entry is left out. For a gift, the amount text is
        // replaced by the gift label in red.
        if (priceVisible) {
            if (itemVO.isGift()) {
                totalPrice.setFillText(context.getString(R.string.str_gift));
                totalPrice.setColorId(R.color.red);
                viewItemModels.add(totalPrice);
            } else {
                viewItemModels.add(totalPrice);
            }
        }
        // This piece copies the current fill text, so it holds the gift label for gifts, and it is
        // added even when the entry itself is not shown.
        totalPrice.getThousandDataList().add(new ThousandsEntity.InnerTData(totalPrice.getFillText(), 1));

        // Yards and batch entries exist only when the owner has yards on. The batch text is filled
        // only in detailed mode, and it is added near the end of the list.
        if (yardsFlag) {

            if (showYards) {
                // A null yards value shows as -.
                yards.setFillText(context.getString(R.string.str_yards) + (itemVO.getYards() == null ? "-" : itemVO.getYards()));
                yards.setSingleLine(true);
                yards.getThousandDataList().add(new ThousandsEntity.InnerTData(yards.getFillText(), 1));
                viewItemModels.add(yards);
            }

            //开启开单界面的布匹
            //detailed为区分明细
            if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
                batchNumber.setFillText(context.getString(R.string.text_batch_dot) + (itemVO.getInvBatchNumber() == null ? "-" : itemVO.getInvBatchNumber()));
            }
        }
        // The default carton labels come from string resources. When custom box naming is on, the
        // owner's own title and detail names, each followed by a colon, are used instead.
        if (boxEnabled) {
            //启用箱数名称   箱数
            String cartonText = context.getString(R.string.str_total_cartons);
            //每箱个数
            String cartonNumber = context.getString(R.string.str_each_carton_sum);
            if (owner.getOwnerItemVO().isBoxFlag() && owner.getOwnerItemVO().isBoxCustFlag()) {
                cartonText = owner.getOwnerItemVO().getTittltNameCn() + ":";
                cartonNumber = owner.getOwnerItemVO().getDetailNameCn() + ":";
            }
            // The carton count uses the six-decimal quantity format and shows - when null.
            if (itemVO.getCartons() != null) {
                cartonCount.getThousandDataList().add(new ThousandsEntity.InnerTData(cartonText, 0));
                cartonCount.getThousandDataList().add(new ThousandsEntity.InnerTData(qtyFormat.format(new BigDecimal(itemVO.getCartons())), 1));

                cartonCount.setFillText(cartonText + qtyFormat.format(new BigDecimal(itemVO.getCartons())));
            } else {
                cartonCount.setFillText(cartonText + "-");
                cartonCount.getThousandDataList().add(new ThousandsEntity.InnerTData(cartonCount.getFillText(), 0));

            }
            viewItemModels.add(cartonCount);
            // The per-carton count follows the same rule, showing - when null.
            if (itemVO.getEachCarton() != null) {
                eachCarton.setFillText(cartonNumber + qtyFormat.format(new BigDecimal(itemVO.getEachCarton())));

            } else {
                eachCarton.setFillText(cartonNumber + "-");
            }
            eachCarton.getThousandDataList().add(new ThousandsEntity.InnerTData(eachCarton.getFillText(), 1));

            viewItemModels.add(eachCarton);
        }
        // The unit price comes from getPurchasePrice formatted by BigDecimalUtils, and a null
        // gross profit shows as -.
        if (bizType.contains("sales")) {
            String price = BigDecimalUtils.decimalFormat.format(BigDecimalUtils.toBigDecimal(itemVO.getPurchasePrice()));
            String profit = itemVO.getRawGrossProfitAmt() != null ? moneyFormat.format(itemVO.getRawGrossProfitAmt()) : "-";

            if ("isOpened".equals(activityStatus)) {
                //销售单价
                productPrice.setFillText(context.getString(R.string.income_price_tip) + CurrencyUtils.getCurrencySymbol(context) + price);
                viewItemModels.add(productPrice);
                productPrice.getThousandDataList().add(new ThousandsEntity.InnerTData(productPrice.getFillText(), 1));
            }
            // Inside this branch bizType already contains "sales", so this reduces to needing both
            // the average-price and gross-profit permissions.
            boolean grossProfitFlag = avePricePermitted && (!bizType.contains("sales") || grossProfitPermitted);
            if (grossProfitFlag && "isOpened".equals(activityStatus)) {
                //毛利
                grossProfit.setFillText(context.getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(context) + profit);
                viewItemModels.add(grossProfit);
                grossProfit.getThousandDataList().add(new ThousandsEntity.InnerTData(grossProfit.getFillText(), 1));
            }
        }
        // With separate warehouses on, the warehouse entry shows the name, or - when the name is
        // null or empty.
        if (wareFlag) {
            /**
             * 多仓库情况下 提示
             */
            if (TextUtils.isEmpty(itemVO.getProdWHName())) {
                wareHouse.setFillText(context.getString(R.string.allot_ware_house_name) + "-");
            } else {
                wareHouse.setFillText(context.getString(R.string.allot_ware_house_name) + itemVO.getProdWHName());
            }
            viewItemModels.add(wareHouse);
        }

        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            //保质期开关的显示
            ViewItemModel productionDate = new ViewItemModel();
            ViewItemModel expireDate = new ViewItemModel();
            expireDate.setThousandsFlag(-1);
            // A null date shows "--". Text of three characters or fewer is shown as is. Anything
            // longer is cut to at most its first 10 characters.
            productionDate.setFillText(context.getString(R.string.product_date_str) + ":" + (itemVO.getProduceDate() == null || itemVO.getProduceDate().length() <= 3 ? itemVO.getProduceDate() == null ? "--" : itemVO.getProduceDate() : itemVO.getProduceDate().substring(0, Math.min(10, itemVO.getProduceDate().length()))));
            viewItemModels.add(productionDate);


            // The expiry entry shows -- when null and a bare - as it is. Any other value is
            // followed by the days text. Its expire type is also passed on to the model.
            expireDate.setFillText(context.getString(R.string.expire_day_str) + ":" + (itemVO.getExpireDay() == null || "-".equals(itemVO.getExpireDay()) ? itemVO.getExpireDay() != null ? itemVO.getExpireDay() : "--" : itemVO.getExpireDay() + context.getString(R.string.str_days)));
            expireDate.setExpireType(itemVO.getExpireType());
            expireDate.getThousandDataList().add(new ThousandsEntity.InnerTData(expireDate.getFillText(), 1));

            viewItemModels.add(expireDate);

        }
        // The batch entry is added only when the yards branch gave it text, which places it after
        // all other entries.
        if (!TextUtils.isEmpty(batchNumber.getFillText())) {
            viewItemModels.add(batchNumber);
        }

        // The order in which the models were added above is the order the fill layout displays
        // them.
        holder.cfv_total.setItems(viewItemModels, "app");
        // Serial lines are joined with CRLF, with none after the last line, and an empty or null
        // list shows -. When hidden, the text is cleared too so a recycled row does not keep old
        // numbers.
        if (showSnFlag) {
            StringBuffer sb = new StringBuffer();
            if (CollectionUtils.isListNullOrEmpty(itemVO.getRefundFlowSnDetailVOList())) {
                holder.tv_sn.setText("-");
            } else {
                int size = itemVO.getRefundFlowSnDetailVOList().size();
                for (int i = 0; i < size; i++) {
                    RefundFlowSnDetailVO vo = itemVO.getRefundFlowSnDetailVOList().get(i);
                    sb.append(vo.toString(context));
                    sb.append(i == size - 1 ? "" : "\r\n");
                }
                holder.tv_sn.setText(sb.toString());
            }
            holder.rl_sn.setVisibility(View.VISIBLE);
        } else {
            holder.tv_sn.setText("");
            holder.rl_sn.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Holds the row's views. It is bound once for each inflated row and reused afterwards through
     * the view tag.
     */
    public class ViewHolder {
        @BindView(R.id.tv_productDetails)
        TextView tv_productDetails;
        @BindView(R.id.tv_deliveiedAmt_total)
        TextView tv_deliveiedAmt_total;
        @BindView(R.id.cfv_total)
        CustomFillLayout cfv_total;
        @BindView(R.id.iv_right_icon)
        ImageView iv_right_icon;
        @BindView(R.id.rl_sn)
        RelativeLayout rl_sn;
        @BindView(R.id.tv_sn)
        TextView tv_sn;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
