/*
 * Fills the rows of a product list in report detail pages, one row per order detail line. getView
 * reuses a holder bound by ButterKnife for each recycled row, then fills in the product name, a
 * labeled quantity built from pieces in a ThousandsEntity, and the warehouse, shelf-life, remark,
 * yards and batch lines. Owner settings decide which of these lines are visible. setOwner must be
 * called before any row is drawn, because getView reads the owner for nearly every choice and
 * setOwner also sets up the thousands formatter. The quantity title depends on billType, while
 * sourceType and the parallel-unit and yards settings choose which quantity and units appear.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.bean.ProdDimAttrVO;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.ReportParallelMultiUnitVO;
import com.dorbelia.mobile.bean.order2.OrderDetailVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.prod.ProdDimAttrQueryVO;
import com.dorbelia.mobile.orderProduct.OrderProductHelper;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 报表, 产品分组
 */
public class ReportProductGroupAdapter extends BaseAdapter {
    private Context context;
    private List<OrderDetailVO> orderDetails;
    /**
     * Sets which rows show a product image, whether the expected outbound quantity is used, and
     * whether the shelf-life check uses each row's own order date. An empty value turns all three
     * off.
     */
    private String sourceType;
    private String billType; // 详情页面, 对于无品车和无收车要显示发货数量和收货数量, 其它的是数量
    /**
     * Reference date for the shelf-life status. For delivery and receiving sources, getView
     * overwrites it with each row's order date.
     */
    private String orderDate;
    /**
     * Passed on to ReportUtil.applyContrastColor together with qtyFlag when the colour text is
     * built.
     */
    private boolean numberFlag;
    private boolean qtyFlag;

    private OwnerVO owner;
    /**
     * Gives up to seven decimals, drops trailing zeros and adds no grouping, so 2.50 becomes "2.5"
     * and 3 becomes "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.#######");;
    //千位分隔符
    private YCDecimalFormat thousandsFormat = YCDecimalFormat.newInstance();


    public ReportProductGroupAdapter(Context context, List<OrderDetailVO> orderDetails, String billType, String sourceType, String orderDate, boolean numberFlag, boolean qtyFlag) {
        this.context = context;
        this.orderDetails = orderDetails;
        this.sourceType = sourceType;
        this.billType = billType;
        this.orderDate = orderDate;
        this.numberFlag = numberFlag;
        this.qtyFlag = qtyFlag;
    }

    /**
     * Must be called before the list is shown, since getView dereferences owner without a null
     * check. It also sets the thousands formatter to the owner's custom digit settings for order
     * counts, which is used for the piece count in yards mode.
     */
    public void setOwner(OwnerVO owner) {
        this.owner = owner;
        thousandsFormat
                .setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT)
                .setOrderDecimalFormat(this.owner.getOwnerBizVO().getCustomDigitsVO());

    }

    @Override
    public int getCount() {
        return orderDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and bound only when there is no recycled view. Otherwise the
        // holder stored in the tag is reused, so every branch below must set visibility both ways
        // to clear values left from an earlier row.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_report_product_group, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderDetailVO item = orderDetails.get(position);
        // 无品车, 无收车
        if (!TextUtils.isEmpty(sourceType)) {
            // An image is shown only for DeliveryRemind and ReceiveRemind sources when the owner's
            // image flag is on. Every other case hides it.
            if ("DeliveryRemind".equals(sourceType) || "ReceiveRemind".equals(sourceType)) {
                if (!owner.getOwnerItemVO().isImgFlag()) {
                    viewHolder.iv_product.setVisibility(View.GONE);
                } else {
                    viewHolder.iv_product.setVisibility(View.VISIBLE);
                    String photoId = "";
                    // Prefers the colour's photo when the line has a colour and that colour has a
                    // photo, then the product photo. If neither id is positive, the empty id
                    // leaves the loader to show the noimage placeholder.
                    if (item.getColorId() > 0 && item.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId() > 0) {
                        photoId = String.valueOf(item.getProdDimUnitVO().getProdDimAttrVO().getColorPhotoId());
                    } else if(item.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto() > 0) {
                        photoId = String.valueOf(item.getProdDimUnitVO().getProdDimAttrVO().getProdPhoto());
                    }
                    ImageLoader.showImageWithPlaceholder(viewHolder.iv_product, photoId, R.mipmap.noimage);
                }
            } else {
                viewHolder.iv_product.setVisibility(View.GONE);
            }
        } else {
            viewHolder.iv_product.setVisibility(View.GONE);
        }

        // 仓库
        if (PrintDataManager.getInstance().getOwnerInfo().getOwnerBizVO().isSeparateWareFlag()) viewHolder.tv_warehouse.setVisibility(View.VISIBLE);
        else viewHolder.tv_warehouse.setVisibility(View.GONE);

        // 名称 - 规格 - 颜色 number
        String prodName = item.getProdDimUnitVO().getProdDimAttrVO().getProdName();
        // The colour text stays empty when the colour flag is off, and is then left out of the
        // joined name below.
        String color = "";
        if (owner.getOwnerItemVO().isColorFlag())
            color = ReportUtil.applyContrastColor(item.getProdDimUnitVO().getProdDimAttrVO().getColorName()
                    , item.getProdDimUnitVO().getProdDimAttrVO().getColorNumber(), numberFlag, qtyFlag);
        String spec = "";
        if (owner.getOwnerItemVO().isSpecFlag())
            spec = item.getProdDimUnitVO().getProdDimAttrVO().getSpecName();
        // Empty parts are skipped along with their hyphen. For example, name "Shirt", spec "L" and
        // no colour gives "Shirt-L".
        viewHolder.tv_productDetail.setText(prodName + (TextUtils.isEmpty(spec) ? "" : "-" + spec) + (TextUtils.isEmpty(color) ? "" : "-" + color));
        // 数量
        String title = "";
        // The title comes from billType, not sourceType. Refund types get the return-quantity
        // label, delivery and receive orders get their own sum labels, and anything else,
        // including null, gets the plain quantity label.
        if ("salesRefund".equals(billType) || "purchaseRefund".equals(billType)) {
            title = context.getString(R.string.return_qty);
        } else if ("deliveryOrder".equals(billType)) {
            title = context.getString(R.string.delivery_sum);
        } else if ("receiveOrder".equals(billType)) {
            title = context.getString(R.string.receiver_sum);
        } else {
            title = context.getString(R.string.qty);
        }

        viewHolder.tv_qty.setPrecision(-1);
        viewHolder.tv_qty.setMutilNumberFormat(true);

        List<ProdUnitExtVO> parallelUnitList = owner.getOwnerBizVO().getParallUnitList();
        List<OrderParallelUnitVO> orderParallelUnitVOS = item.getParallelUnitList();
        ReportParallelMultiUnitVO parallelMultiUnitVO = new ReportParallelMultiUnitVO();
        List<ParallelUnitItem> itemList = new ArrayList<>();
        boolean isParallelUnitFlag = false;
        boolean isExpectOutbound = false;
        // Parallel-unit display is used only when parallel units are on and yards are off. With
        // yards on, the expected-outbound path below is taken instead.
        if (owner.getOwnerBizVO().isParallUnitFlag() && !owner.getOwnerBizVO().isYardsFlag()) {
            isParallelUnitFlag = true;
        }

        if (!TextUtils.isEmpty(sourceType)) {
            isExpectOutbound = isSpecialBillType(sourceType);
        }
        // Turns the line's parallel units into name and quantity pairs. A unit whose alias lookup
        // returns empty is dropped, so itemList can be shorter than the source list.
        if (!CollectionUtils.isListNullOrEmpty(orderParallelUnitVOS)) {
            for (OrderParallelUnitVO vo : orderParallelUnitVOS) {
                ParallelUnitItem parallelUnitItem = new ParallelUnitItem();
                // In parallel-unit mode the lookup is always asked with false. Otherwise it is
                // asked with whether sourceType is one of the special types.
                String unitName = OrderProductHelper.findUnitAliasName(vo.getUnitId(), parallelUnitList
                        ,isParallelUnitFlag?false:isExpectOutbound);
                if (!TextUtils.isEmpty(unitName)) {
                    parallelUnitItem.setUnitName(unitName);
                    // The display quantity is used in parallel-unit mode or for non-special
                    // sources. Only special sources without parallel-unit mode take the expected
                    // outbound quantity.
                    parallelUnitItem.setQty(isParallelUnitFlag || !isExpectOutbound?vo.getDisplayQty():vo.getExpectedOutboundQty());
                    itemList.add(parallelUnitItem);
                }
            }
        }
        // Only the first three pairs are copied into the VO's numbered slots. Any fourth or later
        // unit is not shown.
        if (!CollectionUtils.isListNullOrEmpty(itemList)) {
            for (int j = 0; j < itemList.size(); j++){
                ParallelUnitItem unitItem = itemList.get(j);
                if (j == 0){
                    parallelMultiUnitVO.setParallelQtyUintName1(unitItem.getUnitName());
                    parallelMultiUnitVO.setParallelQty1(unitItem.getQty());
                }
                if (j == 1){
                    parallelMultiUnitVO.setParallelQtyUintName2(unitItem.getUnitName());
                    parallelMultiUnitVO.setParallelQty2(unitItem.getQty());
                }
                if (j == 2){
                    parallelMultiUnitVO.setParallelQtyUintName3(unitItem.getUnitName());
                    parallelMultiUnitVO.setParallelQty3(unitItem.getQty());
                }
            }
        }




        // Plain formatted display quantity, used as the base text for the multi-unit display.
        String qty = quantityFormat.format(item.getDisplayQty());

        ThousandsEntity thousandsEntity = new ThousandsEntity();
        // The title and colon always come first. The quantity pieces that follow depend on the
        // branches below.
        thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(title + ":"));

        // With parallel units off, the row shows the display quantity plus unit text. With
        // parallel units and yards both on, a sourceType that is non-empty but not special adds
        // nothing after the title.
        if (owner.getOwnerBizVO().isParallUnitFlag()) {
            if (isParallelUnitFlag) {
                if (!CollectionUtils.isListNullOrEmpty(itemList)) {
                    // ReportUtil keeps the built result as its current display, so
                    // getCurrentDisplay must be read right after buildParallelDisplay and before
                    // anything else builds another display.
                    ReportUtil.buildParallelDisplay(qty, parallelMultiUnitVO, false, false, true, false);
                    List<ThousandsEntity.InnerTData> tDataList = ReportUtil.getCurrentDisplay().getDataList();
                    thousandsEntity.getSourceData().addAll(tDataList);
                } else {
                    thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityFormat.format(item.getDisplayQty()),1));
                    thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().isUnitFlag() ? getUnitText(item) : "", 0));
                }
            } else {
                if (!TextUtils.isEmpty(sourceType)) {
                    if (isExpectOutbound) {
                        // With no parallel units on the line, the expected outbound quantity is
                        // shown.
                        if (CollectionUtils.isListNullOrEmpty(orderParallelUnitVOS)) {

                            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityFormat.format(item.getExpectedOutboundQty()),1));
                            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().isUnitFlag() ? getUnitText(item) : "", 0));

                        } else {
                            if (!CollectionUtils.isListNullOrEmpty(itemList)) {
                                // Here the base text is the raw BigDecimal string of the display
                                // quantity, not the quantityFormat text used in the branch above.
                                ReportUtil.buildParallelDisplay(String.valueOf(item.getDisplayQty()), parallelMultiUnitVO, false, false, true, false);
                                List<ThousandsEntity.InnerTData> tDataList = ReportUtil.getCurrentDisplay().getDataList();
                                thousandsEntity.getSourceData().addAll(tDataList);

                            } else {
                                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityFormat.format(item.getDisplayQty()),1));
                                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().isUnitFlag() ? getUnitText(item) : "", 0));
                            }
                        }

                    }
                } else {
                    thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityFormat.format(item.getDisplayQty()),1));
                    thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().isUnitFlag() ? getUnitText(item) : "", 0));
                }
            }
        } else {
            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(quantityFormat.format(item.getDisplayQty()),1));
            thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().isUnitFlag() ? getUnitText(item) : "", 0));
        }
        // Drawn now so that the quantity text can be read back below in yards mode, where it may
        // be extended or replaced.
        viewHolder.tv_qty.setThousandText(thousandsEntity);

        // 仓库
        viewHolder.tv_warehouse.setText(context.getString(R.string.product_warehouse_name)
                + ":" + (TextUtils.isEmpty(item.getProdWHDescr()) ? "" : item.getProdWHDescr()));
        // The shelf-life block has two items: the production date, and the expiry days tagged with
        // a status from OrderProductHelper.getShelfLifeStatus.
        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            viewHolder.cfv_produce.setVisibility(View.VISIBLE);
            ViewItemModel viewItemModel0 = new ViewItemModel();
            ViewItemModel viewItemModel1 = new ViewItemModel();
            viewItemModel1.setThousandsFlag(-1);
            List<ViewItemModel> viewItemModels = new ArrayList<>();
            if (TextUtils.isEmpty(item.getProduceDate())) {
                viewItemModel0.setFillText(context.getString(R.string.product_date_str)+":");
            } else {
                // Dates longer than three characters are cut to at most ten. For example, a
                // 19-character value keeps its first 10 characters, while 3 characters or fewer
                // are shown as given.
                if (item.getProduceDate().length()>3) {
                    viewItemModel0.setFillText(context.getString(R.string.product_date_str)
                            +":"+item.getProduceDate().substring(0, Math.min(10, item.getProduceDate().length())));
                } else {
                    viewItemModel0.setFillText(context.getString(R.string.product_date_str)
                            +":"+item.getProduceDate());
                }
            }

            viewItemModels.add(viewItemModel0);

            viewItemModel1.setFillText(context.getString(R.string.expire_day_str) + ":" + item.getExpireDay() + context.getString(R.string.str_days));

            // For delivery and receiving sources, the field is set to this row's sales or purchase
            // order date, or to empty. So the constructor's date is replaced for this row and all
            // later ones.
            if ("delivery".equals(sourceType)
                    || "receiving".equals(sourceType)) {
                orderDate = "";
                if (!TextUtils.isEmpty(item.getSalesOrPurOrderDate())) {
                    orderDate = item.getSalesOrPurOrderDate();
                }
            }

            // Date texts of three characters or fewer are passed as empty. Longer texts are cut to
            // ten characters before the status is worked out.
            viewItemModel1.setExpireType(OrderProductHelper.getShelfLifeStatus(TextUtils.isEmpty(orderDate)||orderDate.length()<=3?"":orderDate.substring(0, 10)
                     , TextUtils.isEmpty(item.getProduceDate())||item.getProduceDate().length()<=3?"":item.getProduceDate().substring(0, Math.min(10, item.getProduceDate().length()))
                    , Integer.valueOf(item.getExpireDay())
                    , Integer.valueOf(item.getExpireAdvanceDay())));
            viewItemModels.add(viewItemModel1);
            viewHolder.cfv_produce.setItems(viewItemModels,"app");
        } else {
            viewHolder.cfv_produce.setVisibility(View.GONE);
        }

        if (owner.getOwnerItemVO().isRemarkFlag()) {
            viewHolder.ll_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(context.getString(R.string.remark)
                    +":"+ (TextUtils.isEmpty(item.getRemark()) ? "-" : item.getRemark()));
        } else {
            viewHolder.ll_remark.setVisibility(View.GONE);
        }

        boolean yardsFlag = owner.getOwnerBizVO().isYardsFlag();
        // Batch text is shown only when yards are on and the yards mode is "detailed".
        boolean detailed = "detailed".equals(owner.getOwnerBizVO().getYardsMode());

        viewHolder.tv_yards.setVisibility(yardsFlag ? View.VISIBLE : View.GONE);
        viewHolder.tv_yards.setMutilNumberFormat(true);
        viewHolder.tv_yards.setPrecision(-1);
        viewHolder.tv_batch.setVisibility(yardsFlag && detailed ? View.VISIBLE : View.GONE);

        // Commas between yard values are shown as the 、 separator. A missing value shows "-".
        viewHolder.tv_yards.setText(context.getString(R.string.text_yards)
                +":"+ (TextUtils.isEmpty(item.getYards()) ? "-" : item.getYards().replaceAll(",", "、")));

        viewHolder.tv_batch.setText(context.getString(R.string.text_batch)+":"+item.getInvBatchDescr());

        // 去掉标题前缀, 只保留数量文本
        String qtyStr = viewHolder.tv_qty.getText().toString().substring(("salesRefund".equals(billType) || "purchaseRefund".equals(billType)) ? 5 : 3, viewHolder.tv_qty.getText().toString().length());

        // In yards mode, a quantity text of "0" is replaced by the title followed by "-". Any
        // other quantity gets the piece count in parentheses added to the entity built above,
        // which is then redrawn.
        if (yardsFlag){
            if (!"0".equals(qtyStr) && !TextUtils.isEmpty(item.getYards())){
                String printQty1 = qtyStr + " (" + thousandsFormat.format(item.getPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit)+")";
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(" (" + thousandsFormat.format(item.getPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit)+")",1));
                viewHolder.tv_qty.setThousandText(thousandsEntity);
            }else if ("0".equals(qtyStr)){
                ThousandsEntity thousandsEntityZero = new ThousandsEntity();
                thousandsEntityZero.getSourceData().add(new ThousandsEntity.InnerTData(title + ":" + "-"));
                viewHolder.tv_qty.setThousandText(thousandsEntityZero);
            }else {
                thousandsEntity.getSourceData().add(new ThousandsEntity.InnerTData(" (" + thousandsFormat.format(item.getPieceQty()) + ResourceUtils.getAppString(R.string.text_piece_unit)+")",1));
                viewHolder.tv_qty.setThousandText(thousandsEntity);
            }

        }
        return convertView;
    }

    /**
     * Holds the row's views for reuse through the convertView tag. Its fields are filled by the
     * ButterKnife binding class for this holder and must keep the same names and types.
     */
    public class ViewHolder {
        @BindView(R.id.iv_product)
        RoundAngleImageView iv_product;
        @BindView(R.id.productDetail)
        TextView tv_productDetail;
        @BindView(R.id.tv_qty)
        ThousandsTextView tv_qty;
        @BindView(R.id.tv_warehouse)
        TextView tv_warehouse;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.ll_remark)
        LinearLayout ll_remark;
        @BindView(R.id.tv_yards)
        ThousandsTextView tv_yards;
        @BindView(R.id.tv_batch)
        TextView tv_batch;
        @BindView(R.id.cfv_produce)
        CustomFillLayout cfv_produce;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 得到单位UI展示的字符串
     */
    private String getUnitText(OrderDetailVO item) {
        // Returns empty when the line has no unit data or no unit name.
        ProdDimAttrQueryVO prodDimUnitVO = item.getProdDimUnitVO();
        if (prodDimUnitVO != null) {
            boolean isUnitOn = false; // 接口中是否返回多单位
            ProdDimAttrVO prodDimAttrVO = prodDimUnitVO.getProdDimAttrVO();
            if (prodDimAttrVO != null && prodDimAttrVO.isMultiUnitFlag()) {
                isUnitOn = true;
            }
            String mainUnitName = prodDimUnitVO.getMainUnitName();// 基本单位
            String unitName = prodDimUnitVO.getUnitName();// 订单详情中的单位，是实际单位
            if (TextUtils.isEmpty(prodDimUnitVO.getUnitName())) {
                return "";
            }
            // The conversion rate is added only when the product is multi-unit and the line's unit
            // differs from the base unit. For example, unit "box", base "piece" and rate 12 give
            // "box(12piece)".
            if (isUnitOn && !prodDimUnitVO.getUnitName().equals(mainUnitName)) { // 显示单位转化率
                return unitName + "(" + quantityFormat.format(item.getUnitRate()) + mainUnitName + ")";
            } else {
                return unitName;
            }
        }
        return "";
    }

    /**
     * True for eleven fixed source types. These mark where the expected outbound quantity and the
     * matching unit lookup apply.
     */
    private boolean isSpecialBillType(String sourceType) {
        return "DeliveryRemind".equals(sourceType) || "ReceiveRemind".equals(sourceType)
                || "salesRefund".equals(sourceType) || "purchaseRefund".equals(sourceType)
                || "SaleFlow".equals(sourceType) || "PurchaseFlow".equals(sourceType)
                || "delivery".equals(sourceType) || "receiving".equals(sourceType)
                || "salesResult".equals(sourceType) || "clientAccountItem".equals(sourceType)
                || "supplierAccountItem".equals(sourceType);
    }

    /**
     * Short-lived pair of a unit alias and its quantity. getView uses it to collect units before
     * copying the first three into the report VO.
     */
    public class ParallelUnitItem {

        private BigDecimal qty;

        private String unitName;

        public BigDecimal getQty() {
            return qty;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setQty(BigDecimal qty) {
            this.qty = qty;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }
    }
}
