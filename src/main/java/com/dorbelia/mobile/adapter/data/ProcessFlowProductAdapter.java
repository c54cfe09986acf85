/*
 * Row adapter for a ListView that shows one product unit of a process flow order per row, with an
 * outgoing panel and an incoming panel. For each row, getView calls buildItemModels twice, once
 * per side. Each call turns the unit's quantities, cartons, weights, prices and shelf-life values
 * into a list of ViewItemModel lines for a CustomFillLayout. Owner settings decide which lines
 * appear. Both sides start with a spec/color label from buildPropertyLabels. Color label
 * formatting depends on the two flags set through setDisplayFlags, so that method should be called
 * before the list first draws rows.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportProdUnitVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.DateUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ProcessFlowProductAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is stored as given, not copied, so later changes to it show once the list
     * redraws; it must be non-null for getCount.
     */
    private List<ReportProdUnitVO> prodUnits;
    private OwnerVO owner;
    /**
     * Pattern 0.###### drops trailing zeros and keeps at most six decimals, e.g. "12.000" shows as
     * "12" and "2.5" as "2.5".
     */
    private DecimalFormat cartonFormat = new DecimalFormat("0.######");
    /**
     * The same pattern is used for quantities, e.g. "1.23456789" becomes "1.234568".
     */
    private DecimalFormat qtyFormat = new DecimalFormat("0.######");
    /**
     * Always two decimals and no grouping separator, e.g. 1234.5 becomes "1234.50".
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private YCDecimalFormat ycDecimalFormat=YCDecimalFormat.newInstance();
    /**
     * Both flags default to false until setDisplayFlags runs; they are only passed on to
     * ReportUtil.formatColorName.
     */
    private boolean keepZeroFlag;
    private boolean zeroTrimFlag;
    /**
     * Order-level unit settings; getView passes this field to buildItemModels for every row.
     */
    private ProcessFlowOrderVO flowOrder;

    /**
     * The owner and its OwnerBizVO must be non-null, because the order price formatter is
     * configured from the owner's custom digit settings here.
     */
    public ProcessFlowProductAdapter(Context context, List<ReportProdUnitVO> prodUnits, OwnerVO owner, ProcessFlowOrderVO flowOrder) {
        this.context = context;
        this.prodUnits = prodUnits;
        this.owner = owner;
        this.flowOrder = flowOrder;
        ycDecimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
        .setOrderDecimalFormat(owner.getOwnerBizVO().getCustomDigitsVO());
        
    }

    /**
     * Text that fails StringUtils.isValidFormat comes back unchanged. Otherwise the text is parsed
     * and reformatted with qtyFormat, so "3.500" becomes "3.5". Every caller in this class passes
     * a non-empty string and shows "--" itself for empty values.
     */
    private String formatQty(String qty) {
        if (!com.zalvania.base.widget.utils.StringUtils.isValidFormat(qty)) {
            return qty;
        }
        // An empty value that passes the format check is shown as "0" through BigDecimal.ZERO.
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(qty)) {
            bigDecimal = new BigDecimal(qty);
        }
        return bigDecimal == null ? "0" : qtyFormat.format(bigDecimal);
    }

    /**
     * A null amount shows "0.00" rather than failing.
     */
    private String formatAmount(BigDecimal amount) {
        return amount == null ? "0.00" : amountFormat.format(amount);
    }

    /**
     * 构建规格颜色组合
     */
    List<String> buildPropertyLabels(ReportProdUnitVO prodUnit) {
        // The list always holds exactly two entries: index 0 is the outgoing label and index 1 is
        // the incoming one. buildItemModels depends on that order.
        List<String> labels = new ArrayList<>();
        // 规格
        String outSize = "";
        String inSize = "";
        // With the spec setting off, both sizes stay empty, so the labels can only carry color
        // text.
        if (owner.getOwnerItemVO().isSpecFlag()) {
            // 规格
            outSize = TextUtils.isEmpty(prodUnit.getOutProdSpecName()) ? "" : prodUnit.getOutProdSpecName();
            inSize = TextUtils.isEmpty(prodUnit.getInProdSpecName()) ? "" : prodUnit.getInProdSpecName();
        }
        // 颜色
        String outColorName = "";
        String inColorName = "";
        // Both colors are formatted by ReportUtil from the color name and color number, using the
        // display flags from setDisplayFlags.
        if (owner.getOwnerItemVO().isColorFlag()) {
            outColorName = ReportUtil.formatColorName(TextUtils.isEmpty(prodUnit.getOutProdColorName())?"":prodUnit.getOutProdColorName(), TextUtils.isEmpty(prodUnit.getOutColorNumber())?"":prodUnit.getOutColorNumber(),zeroTrimFlag,keepZeroFlag);
            inColorName = ReportUtil.formatColorName(TextUtils.isEmpty(prodUnit.getInProdColorName())?"":prodUnit.getInProdColorName(), TextUtils.isEmpty(prodUnit.getInColorNumber())?"":prodUnit.getInColorNumber(),zeroTrimFlag,keepZeroFlag);
        }
        String outLabel;
        String inLabel;
        // Cases, traced with size "L" and color "Red": both present gives prefix + "L-Red"; only
        // size gives prefix + "L"; both empty gives prefix + "--". Only color gives prefix +
        // "-Red" when the spec setting is on and prefix + "Red" when it is off.
        if (TextUtils.isEmpty(outSize) && TextUtils.isEmpty(outColorName)) {
            outLabel = context.getString(R.string.outgoing_property) + "--";
        } else if (TextUtils.isEmpty(outSize) || TextUtils.isEmpty(outColorName)) {
            if (!TextUtils.isEmpty(outSize) && TextUtils.isEmpty(outColorName)) {
                outLabel = context.getString(R.string.outgoing_property) + outSize;
            } else {
                // The leading dash marks the empty size slot only when specs are enabled for the
                // owner.
                if (owner.getOwnerItemVO().isSpecFlag())
                    outLabel = context.getString(R.string.outgoing_property) + "-" + outColorName;
                else
                    outLabel = context.getString(R.string.outgoing_property) + outColorName;
            }
        } else {
            outLabel = context.getString(R.string.outgoing_property) + outSize + "-" + outColorName;
        }

        // The incoming label follows the same case rules as the outgoing one, using the in-side
        // spec and color.
        if (TextUtils.isEmpty(inSize) && TextUtils.isEmpty(inColorName)) {
            inLabel = context.getString(R.string.ingoing_property) + "--";
        } else if (TextUtils.isEmpty(inSize) || TextUtils.isEmpty(inColorName)) {
            if (!TextUtils.isEmpty(inSize) && TextUtils.isEmpty(inColorName))
                inLabel = context.getString(R.string.ingoing_property) + inSize;
            else {
                if (owner.getOwnerItemVO().isSpecFlag())
                    inLabel = context.getString(R.string.ingoing_property) + "-" + inColorName;
                else
                    inLabel = context.getString(R.string.ingoing_property) + inColorName;
            }
        } else {
            inLabel = context.getString(R.string.ingoing_property) + inSize + "-" + inColorName;
        }

        // Outgoing first, incoming second.
        labels.add(outLabel);
        labels.add(inLabel);
        return labels;
    }

    /**
     * Returns the display lines for one side of a unit. withinFlow true gives the incoming side:
     * label, unit price, total amount, optional box lines, in quantity, actual loss, quantity not
     * yet received, optional weights, receive date, received quantity and optional shelf-life
     * lines. false gives the outgoing side: label, optional box lines, out quantity, optional
     * weight, predicted loss and optional shelf-life lines. Models are added in display order.
     */
    public List<ViewItemModel> buildItemModels(ReportProdUnitVO prodUnit, boolean withinFlow, ProcessFlowOrderVO flowOrder) {
        List<ViewItemModel> models = new ArrayList<>();
        // These two order flags are passed to every ReportUtil.formatParallelUnitQty call;
        // unitFlag also gates the parallel-unit form of the out quantity.
        boolean unitFlag = flowOrder.isParallUnitFlag();
        boolean yardsFlag = flowOrder.isYardsFlag();
        if (withinFlow) {
            ViewItemModel viRt0 = new ViewItemModel();
            viRt0.setSingleLine(true);
            viRt0.setTextSize(13);
            viRt0.setColorId(R.color.color_333333);
            // Index 1 is the incoming label; both labels are built and only this one is kept.
            viRt0.setFillText(buildPropertyLabels(prodUnit).get(1));
            models.add(viRt0);

            ViewItemModel viRt = new ViewItemModel();
            viRt.setSingleLine(false);
            viRt.setThousandsFlag(-1);
            viRt.setTextSize(12);
            viRt.setColorId(R.color.color_666666);
            // A null unit price shows "--" after the currency symbol; otherwise the value's own
            // string form is used, with no rounding.
            if (prodUnit.getUnitPrice() != null) {
                viRt.setFillText(context.getString(R.string.str_process_unit_price) + CurrencyUtils.getCurrencySymbol(context) + (TextUtils.isEmpty(prodUnit.getUnitPrice().toString()) ? "--" : prodUnit.getUnitPrice()));
            }else {
                viRt.setFillText(context.getString(R.string.str_process_unit_price) + CurrencyUtils.getCurrencySymbol(context) + "--");
            }
            viRt.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt.getFillText(),1));
            models.add(viRt);

            ViewItemModel viRt2 = new ViewItemModel();
            viRt2.setSingleLine(false);
            viRt2.setThousandsFlag(-1);
            viRt2.setTextSize(12);
            viRt2.setColorId(R.color._red);
            // The raw total is converted to BigDecimal and shown with two decimals, e.g. 80
            // becomes "80.00" after the currency symbol.
            viRt2.setFillText(CurrencyUtils.getCurrencySymbol(context) + (TextUtils.isEmpty(prodUnit.getRawTotalAmt().toString()) ? "--" : formatAmount(BigDecimalUtils.toBigDecimal(prodUnit.getRawTotalAmt()))));
            viRt2.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt2.getFillText(),1));
            models.add(viRt2);

            // Box lines appear only when the owner uses boxes. The custom branch takes its
            // captions from the owner's configured names, and the other branch uses fixed string
            // resources.
            if (owner.getOwnerItemVO().isBoxFlag()) {
                if (owner.getOwnerItemVO().isBoxCustFlag()) {
                    ViewItemModel viRt1 = new ViewItemModel();
                    viRt1.setSingleLine(false);
                    viRt1.setThousandsFlag(-1);
                    viRt1.setTextSize(12);
                    viRt1.setColorId(R.color.color_666666);
                    // A non-empty carton value must be numeric text, since new BigDecimal throws
                    // NumberFormatException otherwise. The same holds for every carton and weight
                    // line below.
                    viRt1.setFillText(owner.getOwnerItemVO().getTittltNameCn() + ":" +
                            (TextUtils.isEmpty(prodUnit.getInCartons()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getInCartons()))));
                    viRt1.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt1.getFillText(),1));
                    models.add(viRt1);

                    ViewItemModel viBox2 = new ViewItemModel();
                    viBox2.setSingleLine(false);
                    viBox2.setThousandsFlag(-1);
                    viBox2.setTextSize(12);
                    viBox2.setColorId(R.color.color_666666);
                    viBox2.setFillText(owner.getOwnerItemVO().getDetailNameCn() + ":" +
                            (TextUtils.isEmpty(prodUnit.getInEachCarton()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getInEachCarton()))));
                    viBox2.getThousandDataList().add(new ThousandsEntity.InnerTData(viBox2.getFillText(),1));
                    models.add(viBox2);
                } else {
                    ViewItemModel viBox1 = new ViewItemModel();
                    viBox1.setSingleLine(false);
                    viBox1.setThousandsFlag(-1);
                    viBox1.setTextSize(12);
                    viBox1.setColorId(R.color.color_666666);
                    viBox1.setFillText(context.getString(R.string.str_total_box) + ":" +
                            (TextUtils.isEmpty(prodUnit.getInCartons()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getInCartons()))));
                    viBox1.getThousandDataList().add(new ThousandsEntity.InnerTData(viBox1.getFillText(),1));
                    models.add(viBox1);

                    ViewItemModel viBox2 = new ViewItemModel();
                    viBox2.setSingleLine(false);
                    viBox2.setThousandsFlag(-1);
                    viBox2.setTextSize(12);
                    viBox2.setColorId(R.color.color_666666);
                    // No colon is added after this caption, unlike the total-box line above.
                    viBox2.setFillText(context.getString(R.string.str_each_carton_sum) +
                            (TextUtils.isEmpty(prodUnit.getInEachCarton()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getInEachCarton()))));
                    viBox2.getThousandDataList().add(new ThousandsEntity.InnerTData(viBox2.getFillText(),1));
                    models.add(viBox2);
                }
            }

            // In-quantity line. Its thousands data list starts with the caption entry and then
            // gets either the parallel-unit entries or the single formatted quantity.
            ViewItemModel viRt1 = new ViewItemModel();
            viRt1.setSingleLine(false);
            viRt1.setThousandsFlag(-1);
            viRt1.setTextSize(12);
            viRt1.setColorId(R.color.color_666666);
            String outQty_double;
            if (!TextUtils.isEmpty(prodUnit.getDisplayQtyUnitName())) {
                outQty_double = formatQty(prodUnit.getDisplayQtyUnitName());
            } else {
                outQty_double = "--";
            }
            viRt1.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.text_process_in_label) + ":"));
            // When parallel-unit data exists, the plain quantity text is replaced by ReportUtil's
            // combined multi-unit text.
            if (prodUnit.getDisplayQtyParallelMultiUnitVOS() != null) {
                outQty_double = ReportUtil.formatParallelUnitQty(outQty_double, prodUnit.getDisplayQtyParallelMultiUnitVOS(), unitFlag, yardsFlag, false, false);
                // These entries come from ReportUtil's shared instance, read directly after
                // formatParallelUnitQty with no other ReportUtil call between them; the other
                // quantity lines use the same pairing.
                viRt1.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
            }else {
                viRt1.getThousandDataList().add(new ThousandsEntity.InnerTData(outQty_double,0));
            }
            // The fill text is built from the final quantity string, so it matches whichever form
            // was chosen above.
            viRt1.setFillText(context.getString(R.string.text_process_in_label) + ":" + outQty_double);
            models.add(viRt1);

            ViewItemModel viRt8 = new ViewItemModel();
            viRt8.setSingleLine(false);
            viRt8.setThousandsFlag(-1);
            viRt8.setTextSize(12);
            viRt8.setColorId(R.color.color_666666);
            String outQtyLoss_double;
            // Actual loss uses the same caption, parallel-unit and fallback pattern as the in
            // quantity.
            if (!TextUtils.isEmpty(prodUnit.getRealityLossQtyUnitName())) {
                outQtyLoss_double = formatQty(prodUnit.getRealityLossQtyUnitName());
            } else {
                outQtyLoss_double = "--";
            }
            viRt8.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.text_process_loss_label) + ":"));
            if (prodUnit.getRealityLossQtyParallelMultiUnitVOS() != null) {
                outQtyLoss_double = ReportUtil.formatParallelUnitQty(outQtyLoss_double, prodUnit.getRealityLossQtyParallelMultiUnitVOS(), unitFlag, yardsFlag, false, false);
                viRt8.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
            }else {
                viRt8.getThousandDataList().add(new ThousandsEntity.InnerTData(outQtyLoss_double,0));
            }
            viRt8.setFillText(context.getString(R.string.text_process_loss_label) + ":" + outQtyLoss_double);
            models.add(viRt8);

            ViewItemModel viRt3 = new ViewItemModel();
            viRt3.setSingleLine(false);
            viRt3.setThousandsFlag(-1);
            viRt3.setTextSize(12);
            viRt3.setColorId(R.color._red);
            String unIn_double;
            // The not-received line is shown in red, like the total amount.
            if (!TextUtils.isEmpty(prodUnit.getDisplayNoInQty())) {
                unIn_double = formatQty(prodUnit.getDisplayNoInQty());
            } else {
                unIn_double = "--";
            }
            // This caption gets no colon appended, unlike the other quantity captions.
            viRt3.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.not_receive_sum_tip)));
            if (prodUnit.getNoInQtyParallelMultiUnitVOS() != null) {
                unIn_double = ReportUtil.formatParallelUnitQty(unIn_double, prodUnit.getNoInQtyParallelMultiUnitVOS(), unitFlag, yardsFlag, false, false);
                viRt3.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
            }else {
                viRt3.getThousandDataList().add(new ThousandsEntity.InnerTData(unIn_double,0));
            }
            viRt3.setFillText(context.getString(R.string.not_receive_sum_tip) + unIn_double);
            models.add(viRt3);

            // The not-received weight line appears only when the owner tracks weight.
            if (owner.getOwnerItemVO().isWeightFlag()) {
                ViewItemModel viNoInWeight = new ViewItemModel();
                viNoInWeight.setSingleLine(false);
                viNoInWeight.setThousandsFlag(-1);
                viNoInWeight.setTextSize(12);
                viNoInWeight.setColorId(R.color.color_666666);
                viNoInWeight.setFillText(context.getString(R.string.str_no_in_weight) + ":" +
                        (TextUtils.isEmpty(prodUnit.getNoInWeight()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getNoInWeight()))));
                viNoInWeight.getThousandDataList().add(new ThousandsEntity.InnerTData(viNoInWeight.getFillText(),1));
                models.add(viNoInWeight);
            }


            ViewItemModel viRt4 = new ViewItemModel();
            viRt4.setSingleLine(false);
            viRt4.setTextSize(12);
            viRt4.setColorId(R.color.color_666666);
            String date_str;
            // A missing delivery date is passed on as "--" to DateUtils.formatDefaultDate rather
            // than skipped.
            if (!TextUtils.isEmpty(prodUnit.getRawDelyDate())) {
                date_str = prodUnit.getRawDelyDate();
            } else {
                date_str = "--";
            }
            viRt4.setFillText(context.getString(R.string.date_receive) + ":" + DateUtils.formatDefaultDate(context, date_str));
            models.add(viRt4);

            ViewItemModel viRt5 = new ViewItemModel();
            viRt5.setSingleLine(false);
            viRt5.setThousandsFlag(-1);
            viRt5.setTextSize(12);
            viRt5.setColorId(R.color.color_666666);
            String reviceQty_double;
            // Received quantity, built the same way as the other in-side quantity lines.
            if (!TextUtils.isEmpty(prodUnit.getDisplayInQty())) {
                reviceQty_double = formatQty(prodUnit.getDisplayInQty());
            } else {
                reviceQty_double = "--";
            }
            viRt5.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.text_process_receiver_label) + ":"));
            if (prodUnit.getInQtyParallelMultiUnitVOS() != null) {
                reviceQty_double = ReportUtil.formatParallelUnitQty(reviceQty_double, prodUnit.getInQtyParallelMultiUnitVOS(), unitFlag, yardsFlag, false, false);
                viRt5.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
            }else {
                viRt5.getThousandDataList().add(new ThousandsEntity.InnerTData(reviceQty_double,0));
            }
            viRt5.setFillText(context.getString(R.string.text_process_receiver_label) + ":" + reviceQty_double);
            models.add(viRt5);

            if (owner.getOwnerItemVO().isWeightFlag()) {
                ViewItemModel viInWeight = new ViewItemModel();
                viInWeight.setSingleLine(false);
                viInWeight.setThousandsFlag(-1);
                viInWeight.setTextSize(12);
                viInWeight.setColorId(R.color.color_666666);
                viInWeight.setFillText(context.getString(R.string.str_in_weight) + ":" +
                        (TextUtils.isEmpty(prodUnit.getInWeight()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getInWeight()))));
                viInWeight.getThousandDataList().add(new ThousandsEntity.InnerTData(viInWeight.getFillText(),1));
                models.add(viInWeight);
            }

            // Both shelf-life lines are added only when the owner's business settings enable shelf
            // life.
            if (owner.getOwnerBizVO().isShelfLifeFlag()) {
                ViewItemModel viRt6 = new ViewItemModel();
                ViewItemModel viRt7 = new ViewItemModel();
                viRt7.setThousandsFlag(-1);

                // A value longer than 3 characters is cut to at most its first 10. Shorter values
                // show as they are, and null shows "--".
                viRt6.setFillText(context.getString(R.string.product_date_str) + ":" +
                        (prodUnit.getInProduceDate() != null && prodUnit.getInProduceDate().length() > 3 ?
                                prodUnit.getInProduceDate().substring(0, Math.min(10, prodUnit.getInProduceDate().length())) : (prodUnit.getInProduceDate() == null ? "--" : prodUnit.getInProduceDate())));
                models.add(viRt6);

                // The days caption is added to any non-null value other than "-": "30" shows as
                // "30" plus the days string. "-" shows as is, and null shows "--".
                viRt7.setFillText(context.getString(R.string.expire_day_str) + ":" +
                        (prodUnit.getInExpireDay() != null && !"-".equals(prodUnit.getInExpireDay()) ?
                                prodUnit.getInExpireDay() + context.getString(R.string.str_days) : (prodUnit.getInExpireDay() == null ? "--" : prodUnit.getInExpireDay())));

                // The expire type is passed through unchanged to the model for CustomFillLayout to
                // use.
                viRt7.setExpireType(prodUnit.getInExpireType());
                viRt7.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt7.getFillText(),1));
                models.add(viRt7);
            }

        } else {
            ViewItemModel viOt0 = new ViewItemModel();
            viOt0.setSingleLine(true);
            viOt0.setTextSize(12);
            viOt0.setColorId(R.color.color_333333);
            // Index 0 is the outgoing label.
            viOt0.setFillText(buildPropertyLabels(prodUnit).get(0));
            models.add(viOt0);

            if (owner.getOwnerItemVO().isBoxFlag()) {
                if (owner.getOwnerItemVO().isBoxCustFlag()) {
                    ViewItemModel viBox1 = new ViewItemModel();
                    viBox1.setSingleLine(false);
                    viBox1.setThousandsFlag(-1);
                    viBox1.setTextSize(12);
                    viBox1.setColorId(R.color.color_666666);
                    viBox1.setFillText(owner.getOwnerItemVO().getTittltNameCn() + ":" +
                            (TextUtils.isEmpty(prodUnit.getOutCartons()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getOutCartons()))));
                    viBox1.getThousandDataList().add(new ThousandsEntity.InnerTData(viBox1.getFillText(),1));
                    models.add(viBox1);

                    ViewItemModel viRt2 = new ViewItemModel();
                    viRt2.setSingleLine(false);
                    viRt2.setThousandsFlag(-1);
                    viRt2.setTextSize(12);
                    viRt2.setColorId(R.color.color_666666);
                    viRt2.setFillText(owner.getOwnerItemVO().getDetailNameCn() + ":" +
                            (TextUtils.isEmpty(prodUnit.getOutEachCarton()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getOutEachCarton()))));
                    viRt2.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt2.getFillText(),1));
                    models.add(viRt2);
                } else {
                    ViewItemModel viBox1 = new ViewItemModel();
                    viBox1.setSingleLine(false);
                    viBox1.setThousandsFlag(-1);
                    viBox1.setTextSize(12);
                    viBox1.setColorId(R.color.color_666666);
                    viBox1.setFillText(context.getString(R.string.str_total_box) + ":" +
                            (TextUtils.isEmpty(prodUnit.getOutCartons()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getOutCartons()))));
                    viBox1.getThousandDataList().add(new ThousandsEntity.InnerTData(viBox1.getFillText(),1));
                    models.add(viBox1);

                    ViewItemModel viRt2 = new ViewItemModel();
                    viRt2.setSingleLine(false);
                    viRt2.setThousandsFlag(-1);
                    viRt2.setTextSize(12);
                    viRt2.setColorId(R.color.color_666666);
                    viRt2.setFillText(context.getString(R.string.str_each_carton_sum) +
                            (TextUtils.isEmpty(prodUnit.getOutEachCarton()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getOutEachCarton()))));
                    viRt2.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt2.getFillText(),1));
                    models.add(viRt2);
                }
            }

            ViewItemModel viRt1 = new ViewItemModel();
            viRt1.setSingleLine(false);
            viRt1.setThousandsFlag(-1);
            viRt1.setTextSize(12);
            viRt1.setColorId(R.color.color_666666);
            String outQty_double;
            if (!TextUtils.isEmpty(prodUnit.getDisplayOutQty())) {
                outQty_double = formatQty(prodUnit.getDisplayOutQty());
            } else {
                outQty_double = "--";
            }
            viRt1.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.displayOutQty)));
            // The parallel-unit form is used only when all three hold: a non-zero valuation unit
            // id, a non-null parallel list and the order's unitFlag. Otherwise the single
            // formatted quantity is used.
            if (prodUnit.getValuationUnitId() != 0 && prodUnit.getOutQtyParallelMultiUnitVOS() != null && unitFlag) {
                // Unlike the in-side calls, the last argument here is true.
                outQty_double = ReportUtil.formatParallelUnitQty(outQty_double, prodUnit.getOutQtyParallelMultiUnitVOS(), unitFlag, yardsFlag, false, true);
                viRt1.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
            }else {
                viRt1.getThousandDataList().add(new ThousandsEntity.InnerTData(outQty_double,0));
            }
            viRt1.setFillText(context.getString(R.string.displayOutQty) + outQty_double);
            models.add(viRt1);

            if (owner.getOwnerItemVO().isWeightFlag()) {
                ViewItemModel viOutWeight = new ViewItemModel();
                viOutWeight.setSingleLine(false);
                viOutWeight.setThousandsFlag(-1);
                viOutWeight.setTextSize(12);
                viOutWeight.setColorId(R.color.color_666666);
                viOutWeight.setFillText(context.getString(R.string.str_out_weight) + ":" +
                        (TextUtils.isEmpty(prodUnit.getOutWeight()) ? "--" : cartonFormat.format(new BigDecimal(prodUnit.getOutWeight()))));
                viOutWeight.getThousandDataList().add(new ThousandsEntity.InnerTData(viOutWeight.getFillText(),1));
                models.add(viOutWeight);
            }


            ViewItemModel viRt8 = new ViewItemModel();
            viRt8.setSingleLine(false);
            viRt8.setThousandsFlag(-1);
            viRt8.setTextSize(12);
            viRt8.setColorId(R.color.color_666666);
            String outQtyLoss_double;
            if (!TextUtils.isEmpty(prodUnit.getDisplayLossQty())) {
                outQtyLoss_double = formatQty(prodUnit.getDisplayLossQty());
            } else {
                outQtyLoss_double = "--";
            }
            viRt8.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_predicted_loss) + ":"));
            // Predicted loss checks the valuation unit id and list but not unitFlag, so it can
            // take the multi-unit form while the out quantity does not.
            if (prodUnit.getValuationUnitId() != 0 && prodUnit.getLossQtyParallelMultiUnitVOS() != null) {
                outQtyLoss_double = ReportUtil.formatParallelUnitQty(outQtyLoss_double, prodUnit.getLossQtyParallelMultiUnitVOS(), unitFlag, yardsFlag, false, true);
                viRt8.getThousandDataList().addAll(ReportUtil.getInstance().getThousandDataList());
            }else {
                viRt8.getThousandDataList().add(new ThousandsEntity.InnerTData(outQtyLoss_double,0));
            }
            viRt8.setFillText(context.getString(R.string.str_predicted_loss) + ":" + outQtyLoss_double);
            models.add(viRt8);

            if (owner.getOwnerBizVO().isShelfLifeFlag()) {
                ViewItemModel viRt3 = new ViewItemModel();
                ViewItemModel viRt4 = new ViewItemModel();
                viRt4.setThousandsFlag(-1);
                // The out produce date is trimmed the same way as the incoming one: values over
                // three characters are cut to at most ten, shorter ones are shown as they are, and
                // null shows "--".
                viRt3.setFillText(context.getString(R.string.product_date_str) + ":" +
                        (prodUnit.getOutProduceDate() != null && prodUnit.getOutProduceDate().length() > 3 ?
                                prodUnit.getOutProduceDate().substring(0, Math.min(10, prodUnit.getOutProduceDate().length())) : (prodUnit.getOutProduceDate() == null ? "--" : prodUnit.getOutProduceDate())));
                models.add(viRt3);

                // The expiry rules match the incoming side: the days caption for ordinary values,
                // "-" shown bare and null as "--".
                viRt4.setFillText(context.getString(R.string.expire_day_str) + ":" +
                        (prodUnit.getOutExpireDay() != null && !"-".equals(prodUnit.getOutExpireDay()) ?
                                prodUnit.getOutExpireDay() + context.getString(R.string.str_days) : (prodUnit.getOutExpireDay() == null ? "--" : prodUnit.getOutExpireDay())));
                viRt4.getThousandDataList().add(new ThousandsEntity.InnerTData(viRt4.getFillText(),1));
                viRt4.setExpireType(prodUnit.getOutExpireType());
                models.add(viRt4);
            }
        }
        return models;
    }

    /**
     * Sets the flags read by buildPropertyLabels. Labels are rebuilt on every getView, so a change
     * applies to rows drawn afterwards.
     */
    public void setDisplayFlags(boolean zeroTrimFlag, boolean keepZeroFlag) {
        this.zeroTrimFlag = zeroTrimFlag;
        this.keepZeroFlag = keepZeroFlag;
    }


    @Override
    public int getCount() {
        // One row per product unit.
        return prodUnits.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public Object getItem(int position) {
        return prodUnits.get(position);
    }


    /**
     * Recycles the row view through its tagged ViewHolder. Both panels and the remark are rebuilt
     * on every call, so a recycled row shows nothing from its previous item.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        if (view == null) {
            // The row is inflated without a parent, so layout parameters on the layout's root
            // element are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.listview_process_flow_product, null);
            vh = new ViewHolder(view);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        // Applied on every call, including to recycled rows.
        ViewUtils.applyFontToTree(context, (ViewGroup) view, "app");

        ReportProdUnitVO prodUnit = prodUnits.get(position);
        vh.tv_productName.setText(prodUnit.getProductName());

        // Two full model builds per row; each also builds both property labels.
        List<ViewItemModel> viewItemModelsInFlow = buildItemModels(prodUnit, true, flowOrder);
        List<ViewItemModel> viewItemModelsOutFlow = buildItemModels(prodUnit, false, flowOrder);
        vh.cfvOut.setItems(viewItemModelsOutFlow, "app");
        vh.cfvIn.setItems(viewItemModelsInFlow, "app");

        // Visibility is set in both branches because a recycled row may still have the other state
        // from its previous item.
        if (owner.getOwnerItemVO().isRemarkFlag()) {
            vh.rl_remark.setVisibility(View.VISIBLE);
            vh.tv_remark.setText(context.getString(R.string.remark_tip) +
                    (TextUtils.isEmpty(prodUnit.getRemark()) ? "--" : prodUnit.getRemark()));
        } else {
            vh.rl_remark.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Holds the row's child views so getView does not repeat the view lookups; its fields are
     * filled by the generated ViewBinding class.
     */
    public class ViewHolder {
        @BindView(R.id.tv_productName)
        TextView tv_productName;
        @BindView(R.id.cfv_out)
        CustomFillLayout cfvOut;
        @BindView(R.id.cfv_in)
        CustomFillLayout cfvIn;
        @BindView(R.id.tv_remark)
        TextView tv_remark;
        @BindView(R.id.rl_remark)
        RelativeLayout rl_remark;

        public ViewHolder(View view) {
            // The Unbinder returned by bind is not kept, so these bindings are never released
            // through unbind().
            ButterKnife.bind(this, view);
        }
    }
}
