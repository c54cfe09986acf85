/*
 * Binds statement detail lines to list rows: each row shows a product title, a total or a gift
 * label, and a CustomFillLayout filled with field models built fresh for that line. Which fields
 * appear depends on the owner's item and business settings, read on every bind, and on the
 * constructor options plus the setRoundingFlags, setShowSku and setShowSnDetail setters. The
 * setters only affect rows bound after they are called, so the list must be refreshed after
 * changing them. The source value "clientAccountItem" switches price and expected-outbound labels,
 * and an optional serial-number block is shown below the fields.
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
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementSnDetailVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class StatementDetailAdapter extends BaseAdapter {
    private Context context;
    private List<StatementDetailVO> details;
    /**
     * Up to six decimals with trailing zeros dropped, so 12.50 gives "12.5" and 3 gives "3"; used
     * for unit price and carton counts as well as quantities.
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    private DecimalFormat amtFormat = new DecimalFormat("0.00");
    private int itemLayoutId;
    private OwnerVO owner;
    /**
     * boxFlag, colorFlag and specFlag are overwritten from the owner on every bind, so their
     * values only hold for the row being bound.
     */
    private boolean boxFlag;
    private boolean colorFlag;  //是否启用单位颜色
    private boolean specFlag; //是否规格
    /**
     * The rounding flags are used only as arguments when building the color name.
     */
    private boolean roundQtyFlag;
    private boolean roundAmtFlag;
    private boolean showClientSku;    //显示客商sku
    private String priceLabel;

    private boolean showSku;
    private boolean showYards;
    private boolean showBatch;
    /**
     * Must not be null, since getView calls source.equals on it.
     */
    private String source;  //来源

    /**
     * Serial-number details stay hidden until setShowSnDetail(true) is called.
     */
    private boolean showSnDetail =false;



    /**
     * showSku, the rounding flags and showSnDetail are not set here; they stay false until their
     * setters are called.
     */
    public StatementDetailAdapter(Context context, List<StatementDetailVO> details, int itemLayoutId,OwnerVO ownerVO,
                                  String source, boolean showClientSku, boolean showYards,boolean showBatch) {
        this.context = context;
        this.details = details;
        this.itemLayoutId = itemLayoutId;
        this.owner = ownerVO;
        this.source = source;
        this.showClientSku = showClientSku;
        this.showYards = showYards;
        this.showBatch = showBatch;
    }

    /**
     * Takes effect on the next bind; call notifyDataSetChanged to redraw rows already shown.
     */
    public void setRoundingFlags(boolean roundQtyFlag, boolean roundAmtFlag) {
        this.roundQtyFlag = roundQtyFlag;
        this.roundAmtFlag = roundAmtFlag;
    }

    public void setShowSnDetail(boolean showSnDetail) {
        this.showSnDetail = showSnDetail;
    }

    public void setShowSku(boolean showSku) {
        this.showSku = showSku;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, null);
            //减少findView的次数, 提升性能
            holder = new ViewHolder();
            holder.productText = (TextView) convertView.findViewById(R.id.flow_productDetails);
            holder.totalAmtText = (TextView) convertView.findViewById(R.id.flow_totalAmt);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.cfvTotal = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            holder.snText = (TextView) convertView.findViewById(R.id.tv_sn);
            holder.snLayout = (RelativeLayout) convertView.findViewById(R.id.rl_sn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        StatementDetailVO detail = (StatementDetailVO) details.get(position);
        if (detail == null) {
            return null;
        }

        if (detail.isBom()) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }

        // The owner and its item and business settings must be non-null, because every bind reads
        // them.
        boxFlag = owner.getOwnerItemVO().isBoxFlag();
        colorFlag = owner.getOwnerItemVO().isColorFlag();
        specFlag = owner.getOwnerItemVO().isSpecFlag();

        String productName = detail.getProductName();
        // Color is added only when the owner enables color, and spec only when it enables specs.
        String colorName = colorFlag ? ReportUtil.applyContrastColor(detail.getProdColorName(), detail.getColorNumber(), roundQtyFlag, roundAmtFlag) : "";
        String prodSpec = specFlag ? detail.getProdSpecName() : "";
        //颜色为空的情况下省略-，避免两个相邻的-
        holder.productText.setText(productName + (TextUtils.isEmpty(prodSpec) ? "" : "-" + prodSpec) +
                (TextUtils.isEmpty(colorName) ? "" : "-" + colorName));

        // Gift lines show the gift label instead of an amount; a null total shows the currency
        // symbol and "0.00".
        BigDecimal totalAmt = detail.getRawTotalAmt();
        if(detail.isGift()){
            holder.totalAmtText.setText(context.getString(R.string.str_gift));
        }else {
            String totalAmtStr = CurrencyUtils.getCurrencySymbol(context) + amtFormat.format((totalAmt == null ? BigDecimal.ZERO : totalAmt));
            holder.totalAmtText.setText(totalAmtStr);
        }



        // Every model is created fresh for each bind, so nothing from a recycled row's earlier
        // line is carried over. Only models added to vmList are shown, in the order they are
        // added.
        ViewItemModel skuVM = new ViewItemModel(),supplierVM = new ViewItemModel(),
        quantityVM = new ViewItemModel(), priceVM = new ViewItemModel(),
        cartonsVM = new ViewItemModel(), everyCartonVM = new ViewItemModel(),
        remarkVM = new ViewItemModel(),
        yardsVM = new ViewItemModel(),batchVM = new ViewItemModel(),expectedVM = new ViewItemModel();

        // The -1 thousands flag is set on the quantity, price, carton, every-carton, expected and
        // yards models, but not on the sku, supplier, batch or remark models.
        quantityVM.setThousandsFlag(-1);
        priceVM.setThousandsFlag(-1);
        cartonsVM.setThousandsFlag(-1);
        everyCartonVM.setThousandsFlag(-1);
        expectedVM.setThousandsFlag(-1);
        yardsVM.setThousandsFlag(-1);

        // Order of addition: sku, client sku, quantity, price, yards, batch and expected outbound,
        // cartons, shelf-life dates, remark.
        List<ViewItemModel> vmList = new ArrayList<>();
        //sku
        if (owner.getOwnerItemVO().isSkuFlag() && showSku) {
            skuVM.setFillText(context.getString(R.string.sku_name_tip)+(detail.getSku()==null?"": detail.getSku()));
            vmList.add(skuVM);
        }

        //客商sku
        if(showClientSku){
            // The label reads supplier sku only when the source is not "clientAccountItem" and the
            // owner has multi-item management; otherwise it reads client sku.
            supplierVM.setFillText((!"clientAccountItem".equals(source) && owner.getOwnerItemVO().isProdMultiItemManagerFlag() ?
                    context.getString(R.string.supplier_sku) : context.getString(R.string.client_sku)) +":" +
                    (TextUtils.isEmpty(detail.getClientSku())?"" : detail.getClientSku()));
            vmList.add(supplierVM);
        }

        //数量
        String quantityStr;
        // A null or empty display quantity becomes an empty string.
        if (!TextUtils.isEmpty(detail.getDisplayQty())) {
            quantityStr = detail.getDisplayQty();
        } else {
            quantityStr = "";
        }

        // The quantity model keeps two forms side by side: a segment list that starts with the
        // label, and a plain fill text, so each later addition updates both.
        quantityVM.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_total_sum)));
        // When a parallel multi-unit quantity exists, the plain string is replaced by the built
        // parallel display and its segments are taken from ReportUtil.getCurrentDisplay() straight
        // after the build call.
        if(detail.getParallelMultiUnitDisplayQty()!= null){
            quantityStr = ReportUtil.buildParallelDisplay(quantityStr,detail.getParallelMultiUnitDisplayQty(),
                    detail.isParallUnitFlag(),detail.isYardsFlag(),false,false);
            quantityVM.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
        }else {
            quantityVM.getThousandDataList().add(new ThousandsEntity.InnerTData(quantityStr, 0));
        }

        // With yards enabled, any display quantity other than "0", including null, gets a piece
        // suffix, e.g. a piece count of 3 adds "(3" followed by the piece unit string.
        if (owner.getOwnerBizVO().isYardsFlag() && !"0".equals(detail.getDisplayQty())) {
            String pieceStr = "(" + detail.getPieceQty() + context.getString(R.string.pi);
            quantityStr += pieceStr;
            quantityVM.getThousandDataList().add(new ThousandsEntity.InnerTData(pieceStr));
        }
        quantityVM.setFillText(context.getString(R.string.str_total_sum) + quantityStr);
        vmList.add(quantityVM);

        // 单价
        if (!source.equals("clientAccountItem")) {
            priceLabel = context.getString(R.string.me_setting_purchage_price) ;
        } else {
            priceLabel = context.getString(R.string.me_setting_sale_price2) ;
        }

        //判断单价是否为礼盒
        if(detail.isGift()){
            priceVM.setFillText(priceLabel + ":" + "-");
        }else {
            BigDecimal unitPrice = detail.getUnitPrice() != null ? detail.getUnitPrice() : BigDecimal.ZERO;
            // The price goes through qtyFormat, so 2.5 shows as "2.5", not "2.50", and a null
            // price shows "0".
            priceVM.setFillText(priceLabel + ":" + CurrencyUtils.getCurrencySymbol(context) + qtyFormat.format(unitPrice));
        }
        // The price is kept to a single line only when the yards row will also be shown.
        if (owner.getOwnerBizVO().isYardsFlag() && showYards) {
            priceVM.setSingleLine(true);
        }
        vmList.add(priceVM);

        //匹号&批号
        if (owner.getOwnerBizVO().isYardsFlag()) {
            if (showYards) {
                yardsVM.setFillText(context.getString(R.string.str_yards) + (TextUtils.isEmpty(detail.getYards())? "-" : detail.getYards()));
                yardsVM.setSingleLine(true);
                vmList.add(yardsVM);
            }

            if (showBatch) {
                if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) {
                    batchVM.setFillText(context.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(detail.getInvBatchNumber())? "-" : detail.getInvBatchNumber()));
                    vmList.add(batchVM);

                    // A missing expected outbound quantity is shown as "-".
                    String expectedVMStr =  TextUtils.isEmpty(detail.getExpectedOutboundQty()) ? "-" : detail.getExpectedOutboundQty();

                    expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData(source.equals("clientAccountItem") ?
                            context.getString(R.string.estimate_cut_inventory):
                            context.getString(R.string.estimate_cut_inventory_enter) + ":"));
                    // The parallel display is used only when the valuation unit id is non-zero and
                    // a parallel expected quantity exists; otherwise the plain string becomes one
                    // segment.
                    if(detail.getValuationUnitId() != 0 && detail.getParallelMultiUnitExpectedOutboundQty() != null){
                        expectedVMStr = ReportUtil.buildParallelDisplay(expectedVMStr,detail.getParallelMultiUnitExpectedOutboundQty(),
                                detail.isParallUnitFlag(),detail.isYardsFlag(),false,true);
                        expectedVM.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
                    } else {
                        expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData(expectedVMStr,1));
                    }


                    // Any value other than "0", including the "-" placeholder, gets the piece
                    // suffix, so a missing quantity with 2 pieces reads "-(2" plus the piece unit
                    // string.
                    if(!"0".equals(expectedVMStr)){
                        expectedVMStr += "(" +detail.getPieceQty() + context.getString(R.string.pi);
                        expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData("(" + detail.getPieceQty() + context.getString(R.string.pi)));
                    }

                    expectedVM.setFillText((source.equals("clientAccountItem") ?
                            context.getString(R.string.estimate_cut_inventory):
                            context.getString(R.string.estimate_cut_inventory_enter) + ":") + expectedVMStr);
                    vmList.add(expectedVM);
                } else {

                    // Same expected-outbound row as the detailed branch, but with no batch row,
                    // and the row is kept to a single line.
                    String expectedVMStr =  TextUtils.isEmpty(detail.getExpectedOutboundQty()) ? "-" : detail.getExpectedOutboundQty();

                    expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData(source.equals("clientAccountItem") ?
                            context.getString(R.string.estimate_cut_inventory):
                            context.getString(R.string.estimate_cut_inventory_enter) + ":"));
                    if(detail.getValuationUnitId() != 0 && detail.getParallelMultiUnitExpectedOutboundQty() != null){
                        expectedVMStr = ReportUtil.buildParallelDisplay(expectedVMStr,detail.getParallelMultiUnitExpectedOutboundQty(),
                                detail.isParallUnitFlag(),detail.isYardsFlag(),false,true);
                        expectedVM.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
                    } else {
                        expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData(expectedVMStr,1));
                    }

                    if(!"0".equals(expectedVMStr)){
                        expectedVMStr += "(" +detail.getPieceQty() + context.getString(R.string.pi);
                        expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData("(" + detail.getPieceQty() + context.getString(R.string.pi)));
                    }

                    expectedVM.setFillText((source.equals("clientAccountItem") ?
                            context.getString(R.string.estimate_cut_inventory):
                            context.getString(R.string.estimate_cut_inventory_enter) + ":") + expectedVMStr);
                    expectedVM.setSingleLine(true);
                    vmList.add(expectedVM);
                }
            } else if ("detailed".equals(owner.getOwnerBizVO().getYardsMode())) { //明细
                batchVM.setFillText(context.getString(R.string.text_batch_dot) + (TextUtils.isEmpty(detail.getInvBatchNumber()) ? "-" : detail.getInvBatchNumber()));
                batchVM.setSingleLine(true);
                vmList.add(batchVM);
            }
        } else if (showBatch) {
            //预计扣库存
            expectedVM.setSingleLine(true);

            String expectedVMStr =  TextUtils.isEmpty(detail.getExpectedOutboundQty()) ? "-" : detail.getExpectedOutboundQty();

            expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData(source.equals("clientAccountItem") ?
                    context.getString(R.string.estimate_cut_inventory):
                    context.getString(R.string.estimate_cut_inventory_enter)));

            if(detail.getValuationUnitId() != 0 && detail.getParallelMultiUnitExpectedOutboundQty() != null){
                expectedVMStr = ReportUtil.buildParallelDisplay(expectedVMStr,detail.getParallelMultiUnitExpectedOutboundQty(),
                        detail.isParallUnitFlag(),detail.isYardsFlag(),false,true);
                expectedVM.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
            } else {
                expectedVM.getThousandDataList().add(new ThousandsEntity.InnerTData(expectedVMStr,1));
            }

            expectedVM.setFillText((source.equals("clientAccountItem") ?
                    context.getString(R.string.estimate_cut_inventory):
                    context.getString(R.string.estimate_cut_inventory_enter)) + expectedVMStr);
            vmList.add(expectedVM);
        }

        // 显示总箱 箱含
        if (boxFlag) {
            // Missing carton or per-carton values show "-".
            String totalBoxStr = detail.getCartons() != null ? qtyFormat.format(detail.getCartons()) : "-";
            String everyBoxStr = detail.getEachCarton() != null ? qtyFormat.format(detail.getEachCarton()) : "-";
            //默认显示
            String cartonLabel = context.getString(R.string.totalboxsum);
            String everyCartoLabel = context.getString(R.string.every_boxsum);

            // Custom labels replace the defaults when set. An empty custom total label falls back
            // to the total-box string, but an empty per-carton label falls back to the each-box
            // string, not every_boxsum.
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                //显示总箱自定义
                cartonLabel = TextUtils.isEmpty(owner.getOwnerItemVO().getTittltNameCn()) ? context.getString(R.string.totalboxsum) : owner.getOwnerItemVO().getTittltNameCn();
                everyCartoLabel = TextUtils.isEmpty(owner.getOwnerItemVO().getDetailNameCn()) ? context.getString(R.string.eachbox) : owner.getOwnerItemVO().getDetailNameCn();
            }

            cartonsVM.setFillText(cartonLabel + ":" + totalBoxStr);
            vmList.add(cartonsVM);
            everyCartonVM.setFillText(everyCartoLabel + ":" + everyBoxStr);
            vmList.add(everyCartonVM);
        }

        //到期日期
        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            ViewItemModel produceDayVM = new ViewItemModel();
            ViewItemModel expireVM = new ViewItemModel();
            expireVM.setThousandsFlag(-1);
            //生产日期
            String produceStr = context.getString(R.string.product_date_str) + ":"
                    + (detail.getProduceDate() != null && detail.getProduceDate().length() > 10 ? detail.getProduceDate().substring(0, 10) :
                    (detail.getProduceDate() == null ? "--": detail.getProduceDate()));
            produceDayVM.setFillText(produceStr);
            vmList.add(produceDayVM);

            //到期日期
            String expireStr = context.getString(R.string.expire_day_str) + ":"
                    + ((detail.getExpireDay() != null && !"-".equals(detail.getExpireDay())) ? detail.getExpireDay() + context.getString(R.string.str_days) :
                    (detail.getExpireDay() == null ? "--": detail.getExpireDay()));

            expireVM.setFillText(expireStr);
            // The expire type travels with the model, so the layout receives it along with the
            // text.
            expireVM.setExpireType(detail.getExpireType());
            vmList.add(expireVM);
        }

        //商品备注
        if (owner.getOwnerItemVO().isRemarkFlag()) {
            // An empty remark shows "--".
            remarkVM.setFillText( context.getString(R.string.remark_tip)+(!TextUtils.isEmpty(detail.getRemark()) ? detail.getRemark() : "--"));
            remarkVM.setSingleLine(true);
            vmList.add(remarkVM);
        }
        //流水号明细
        if (showSnDetail) {
            // Serial entries are joined with CRLF between them and none after the last; an empty
            // or null list shows "-".
            StringBuffer stringBuilder = new StringBuffer();
            if(!CollectionUtils.isListNullOrEmpty(detail.getStatementSnDetailVOList())){
                int mSize = detail.getStatementSnDetailVOList().size();
                for (int m = 0; m < mSize; m++) {
                    StatementSnDetailVO statementSnDetailVO = detail.getStatementSnDetailVOList().get(m);
                    stringBuilder.append(statementSnDetailVO.toString(context));
                    stringBuilder.append(m != mSize - 1 ? "\r\n" : "");
                }
                holder.snText.setText(stringBuilder.toString());
            }else {
                holder.snText.setText("-");
            }

            // The text is always rewritten before the block is shown or hidden, so a recycled row
            // never keeps another line's serial numbers.
            holder.snLayout.setVisibility(View.VISIBLE);
        } else {
            holder.snText.setText("");
            holder.snLayout.setVisibility(View.GONE);
        }

        // The layout is given the complete model list once, after every field has been decided.
        holder.cfvTotal.setItems(vmList,"app");

        return convertView;
    }


    /**
     * Caches the row's views so a recycled row only needs rebinding, not new lookups.
     */
    public class ViewHolder {
        TextView productText;
        TextView totalAmtText;
        ImageView rightIcon;
        CustomFillLayout cfvTotal;
        TextView snText;          //流水号
        RelativeLayout snLayout;
    }
}
