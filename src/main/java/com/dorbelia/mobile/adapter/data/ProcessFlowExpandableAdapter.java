/*
 * Renders a two-level expandable list of processing orders: each group is a ProcessFlowDateVO
 * shown as a date header, and its children are that group's ProcessFlowOrderVO entries. For each
 * child, getChildView builds an ordered list of ViewItemModel lines (process step, quantities,
 * weights, amounts) and hands it to a CustomFillLayout, while fixed TextViews show the client,
 * unpaid amount, linked order and remark. The statementType field decides which layout variant a
 * child gets: "detailStatement" shows the right icon, an optional amount line and the in-weight in
 * netAmtView; any other value shows contract, paid and unpaid amounts, delivery date, remark and a
 * clickable order number. Both setStatementType and setClickListener are read on every bind and
 * click, so they should be set before the list is shown or followed by a refresh.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowDateVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderFundVO;
import com.dorbelia.mobile.bean.data2.flow.ProcessFlowOrderVO;
import com.dorbelia.mobile.bean.data2.flow.ReportProdUnitVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.ProdPermissionManager;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 加工序列
 */

public class ProcessFlowExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor stores the caller's list itself, so later changes to it appear only after
     * the adapter is told the data changed.
     */
    private List<ProcessFlowDateVO> flowDateList;
    private Context context;
    /**
     * Two-decimal pattern used by formatAmount, e.g. 12.5 becomes "12.50".
     */
    private DecimalFormat twoDecimalFormat;
    private DecimalFormat threeDecimalFormat;
    /**
     * Drops trailing zeros and keeps at most six decimals, e.g. 3.500 becomes "3.5" and 1.2345678
     * becomes "1.234568".
     */
    private DecimalFormat quantityFormat;
    private OwnerVO owner;
    private YCDecimalFormat amountFormatter;
    private int linkColor;
    private int errorColor;
    private int alertColor;
    private int textColor;
    /**
     * May stay null; the order click handler checks it at click time and then does nothing.
     */
    private OrderClickListener clickListener;
    /**
     * Only compared against "detailStatement"; null or any other value selects the non-detail
     * layout in getChildView.
     */
    private String statementType;

    /**
     * The owner must be non-null and must return a non-null getOwnerBizVO(), because the formatter
     * setup at the end dereferences both.
     */
    public ProcessFlowExpandableAdapter(Context context, List<ProcessFlowDateVO> flowDateList, OwnerVO owner) {
        twoDecimalFormat = new DecimalFormat("0.00");
        threeDecimalFormat = new DecimalFormat("0.000");
        quantityFormat = new DecimalFormat("0.######");
        this.linkColor = Color.parseColor("#00A6F5");
        this.alertColor = Color.parseColor("#FFFE3824");
        this.textColor = Color.parseColor("#333333");
        this.errorColor = Color.parseColor("#FF0000");
        amountFormatter = YCDecimalFormat.newInstance();
        this.context = context;
        this.flowDateList = flowDateList;
        this.owner = owner;

        // Configures the order-price formatter with the owner's custom digit settings.
        amountFormatter.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_PRICE)
                .setOrderDecimalFormat(owner.getOwnerBizVO().getCustomDigitsVO());
    }

    /**
     * Quantities go through the same parsing and trailing-zero trimming as weights.
     */
    private String formatQuantity(String quantity) {
        return formatNumber(quantity);
    }

    /**
     * Null or empty input yields "0"; otherwise commas are stripped and the text is parsed, so
     * "1,234.50" becomes 1234.50 and is formatted as "1234.5". Text that is not a number makes the
     * BigDecimal constructor throw NumberFormatException, which propagates out of getChildView.
     */
    private String formatNumber(String quantity) {
        BigDecimal quantityDecimal = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(quantity)) {
            if (quantity.contains(",")) {
                // The regex "," matches only a literal comma, so every thousands separator is
                // removed before parsing.
                quantity = quantity.replaceAll(",", "");//去掉千分符
            }
            quantityDecimal = new BigDecimal(quantity);
        }
        return quantityDecimal == null ? "0" : quantityFormat.format(quantityDecimal);
    }

    /**
     * A null amount shows as "0.00"; 7 becomes "7.00".
     */
    private String formatAmount(BigDecimal amount) {

        return amount == null ? "0.00" : twoDecimalFormat.format(amount);
    }

    /**
     * Sets flag 1 on each entry in place and returns a new list holding those same objects, so the
     * caller's entries are changed too.
     */
    private List<ThousandsEntity.InnerTData> markThousandsFlags(List<ThousandsEntity.InnerTData> thousandDataList) {
        List<ThousandsEntity.InnerTData> resultList = new ArrayList<>();
        for (ThousandsEntity.InnerTData entry : thousandDataList) {
            entry.setFlag(1);
            resultList.add(entry);
        }
        return resultList;
    }

    /**
     * Takes effect at the next click, since the click handler reads the field when clicked.
     */
    public void setClickListener(OrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Affects rows bound after this call; rows already on screen keep their layout until rebound.
     */
    public void setStatementType(String statementType) {
        this.statementType = statementType;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Assumes both positions are in range; an invalid position throws from List.get.
        return flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition);
    }

    /**
     * Ids are only unique within a group, which matches hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // A recycled view may have shown a different child, so every widget's text and visibility
        // must be set again below on each path.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.listview_saleresult, null);
        }
        // Group and child positions are stored under layout ids as tag keys; group rows store -1
        // as the child tag, so code reading the tags can tell group rows from child rows.
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        convertView.setTag(R.layout.listview_saleresult, childPosition);

        // Applied on each bind, so recycled and fresh views get the same font.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        TextView clientName = (TextView) convertView.findViewById(R.id.tv_salesName);
        TextView orderNumber = (TextView) convertView.findViewById(R.id.tv_noPaidAmt);
        ThousandsTextView userName = (ThousandsTextView) convertView.findViewById(R.id.tv_otherAmt);
        // Turns thousands grouping off for the view that shows the linked order number.
        userName.setNeedThousands(false);
        TextView tvRemark = (TextView) convertView.findViewById(R.id.tv_paidAmt);
        ThousandsTextView netAmtView = (ThousandsTextView) convertView.findViewById(R.id.tv_netAmt);
        ImageView rightIcon = (ImageView) convertView.findViewById(R.id.right_icon);
        RelativeLayout rlAmt = (RelativeLayout) convertView.findViewById(R.id.rl_amt);
        CustomFillLayout cfvTotal = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
        // The right arrow icon appears only in detail mode.
        rightIcon.setVisibility("detailStatement".equals(statementType) ? View.VISIBLE : View.GONE);
        cfvTotal.setVisibility(View.VISIBLE);

        String clientNameStr = flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getClientName();
        clientName.setText(clientNameStr);
        clientName.setTextColor(textColor);

        // sum is dereferenced unconditionally below and must be non-null; fund is only read in the
        // non-detail branch.
        ReportProdUnitVO sum = flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getSum();
        ProcessFlowOrderFundVO fund = flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getFund();
        flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).isParallUnitFlag();
        flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).isYardsFlag();


        // Models are added to itemModels in display order: process step, amount (detail only), out
        // and not-in weight (weight flag), six quantity rows, then the non-detail amount, weight
        // and date rows.
        List<ViewItemModel> itemModels = new ArrayList<>();
        ViewItemModel processStepItemModel = new ViewItemModel();
        ViewItemModel amtModel = new ViewItemModel();
        ViewItemModel outWeightModel = new ViewItemModel();
        ViewItemModel noInWeightModel = new ViewItemModel();
        ViewItemModel outQtyModel = new ViewItemModel();
        ViewItemModel noInQtyModel = new ViewItemModel();
        ViewItemModel lossQtyModel = new ViewItemModel();
        ViewItemModel realityLossQtyModel = new ViewItemModel();
        ViewItemModel displayQtyModel = new ViewItemModel();
        ViewItemModel displayInQtyModel = new ViewItemModel();
        ViewItemModel contractAmtModel = new ViewItemModel();
        ViewItemModel inWeightModel = new ViewItemModel();
        ViewItemModel paidAmtModel = new ViewItemModel();
        ViewItemModel rawDelyDateModel = new ViewItemModel();

        // The amount line is filled only in detail mode and only when the user may view or update
        // purchase prices; then the process step is allowed to wrap after a single line.
        if ("detailStatement".equals(statementType) &&
                (PermissionManager.getFactory(ProdPermissionManager.class).bizProdViewPurchasePrice() ||
                        PermissionManager.getFactory(ProdPermissionManager.class).bizProdUpdatePurchasePrice())) {
            processStepItemModel.setSingleLine(false);//允许单行展示后的折行展示
            amtModel.setThousandsFlag(-1);
            amtModel.setTextSize(13);
            amtModel.setColorId(R.color.delete_btn);
            // The raw total amount is converted and formatted to two decimals behind the amount
            // label.
            amtModel.setFillText(context.getString(R.string.Amt) + formatAmount(BigDecimalUtils.toBigDecimal(sum.getRawTotalAmt())));
            // The whole fill text is registered as one flagged segment, unlike the quantity rows,
            // which keep their label unflagged.
            amtModel.getThousandDataList().add(new ThousandsEntity.InnerTData(amtModel.getFillText(), 1));
        } else {
            processStepItemModel.setSingleLine(true);//固定折行以后展示
        }

        processStepItemModel.setTextSize(13);
        processStepItemModel.setColorId(R.color.color_333333);
        String processStepName = flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getProcessStepName();

        // An empty step name leaves just the label and colon.
        StringBuilder processStepName1 = new StringBuilder(context.getString(R.string.process_step) + ":");
        if (!TextUtils.isEmpty(processStepName)) {
            processStepName1.append(processStepName);
        }
        processStepItemModel.setFillText(processStepName1.toString());
        itemModels.add(processStepItemModel);
        // In detail mode the amount model is placed right after the process step line.
        if ("detailStatement".equals(statementType)) {
            itemModels.add(amtModel);
        }

        // 重量
        if (owner.getOwnerItemVO().isWeightFlag()) {
            outWeightModel.setThousandsFlag(-1);//所有都打开千分符
            StringBuilder outWeightTip = new StringBuilder(context.getString(R.string.str_out_weight) + ":");
            if (!TextUtils.isEmpty(sum.getOutWeight())) {
                outWeightTip.append(formatNumber(sum.getOutWeight()));
            } else {
                outWeightTip.append("--");
            }
            outWeightModel.setFillText(outWeightTip.toString());
            outWeightModel.getThousandDataList().add(new ThousandsEntity.InnerTData(outWeightModel.getFillText(), 1));
            itemModels.add(outWeightModel);

            noInWeightModel.setThousandsFlag(-1);
            StringBuilder noInWeightTip = new StringBuilder(context.getString(R.string.str_no_in_weight) + ":");
            if (!TextUtils.isEmpty(sum.getNoInWeight())) {
                noInWeightTip.append(formatNumber(sum.getNoInWeight()));
            } else {
                noInWeightTip.append("--");
            }
            noInWeightModel.setFillText(noInWeightTip.toString());
            noInWeightModel.getThousandDataList().add(new ThousandsEntity.InnerTData(noInWeightModel.getFillText(), 1));
            itemModels.add(noInWeightModel);
        }

        // Each quantity row defaults to "--", formats the value when present, adds the label as an
        // unflagged segment and then adds the value segment with flag 1.
        String outQty = "--";
        //产出数
        outQtyModel.setThousandsFlag(-1);
        if (!TextUtils.isEmpty(sum.getDisplayOutQty())) {
            outQty = formatQuantity(sum.getDisplayOutQty());
        }

        outQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.text_process_out_label) + ":"));

        // With parallel multi-unit data, a base value of "0" or "--" is blanked so
        // ReportUtil.formatParallelUnitQty shows only the unit entries; its segments are taken
        // from the ReportUtil singleton right after that call and flagged.
        if (sum.getOutQtyParallelMultiUnitVOS() != null) {
            if ("0".equals(outQty) || "--".equals(outQty)) {
                outQty = "";
            }

            StringBuilder outQtyBuilder = new StringBuilder().append(ReportUtil.formatParallelUnitQty(context, outQty,
                    sum.getOutQtyParallelMultiUnitVOS()));
            outQty = outQtyBuilder.toString();
            outQtyModel.getThousandDataList().addAll(markThousandsFlags(ReportUtil.getInstance().getThousandDataList()));
        } else {
            // Without multi-unit data, the plain formatted value or "--" becomes the single
            // flagged segment.
            outQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(outQty, 1));
        }
        // The fill text is label, colon and value, the same text the segments describe.
        StringBuilder outQtyTip = new StringBuilder(context.getString(R.string.text_process_out_label) + ":" + outQty);
        outQtyModel.setFillText(outQtyTip.toString());

        itemModels.add(outQtyModel);
        //在生产数
        noInQtyModel.setThousandsFlag(-1);
        String noInQty = "--";
        if (!TextUtils.isEmpty(sum.getDisplayNoInQty())) {
            noInQty = formatQuantity(sum.getDisplayNoInQty());
        }
        // This label string is used as is, with no colon appended, both here and in the fill text
        // below.
        noInQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.not_receive_sum_tip)));

        if (sum.getNoInQtyParallelMultiUnitVOS() != null) {
            if ("0".equals(noInQty) || "--".equals(noInQty)) {
                noInQty = "";
            }

            StringBuilder noInQtyTip = new StringBuilder().append(ReportUtil.formatParallelUnitQty(context, noInQty,
                    sum.getNoInQtyParallelMultiUnitVOS()));
            noInQty = noInQtyTip.toString();
            noInQtyModel.getThousandDataList().addAll(markThousandsFlags(ReportUtil.getInstance().getThousandDataList()));
        } else {
            noInQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(noInQty, 1));
        }
        StringBuilder notReceiveTip = new StringBuilder(context.getString(R.string.not_receive_sum_tip) + noInQty);
        noInQtyModel.setFillText(notReceiveTip.toString());

        itemModels.add(noInQtyModel);
        //预计损耗数
        lossQtyModel.setThousandsFlag(-1);
        String lossQty = "--";
        if (!TextUtils.isEmpty(sum.getLossQty())) {
            lossQty = formatQuantity(sum.getLossQty());
        }
        lossQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_predicted_loss) + ":"));

        if (sum.getLossQtyParallelMultiUnitVOS() != null) {
            if ("0".equals(lossQty) || "--".equals(lossQty)) {
                lossQty = "";
            }
            StringBuilder lossQtyTip = new StringBuilder().append(ReportUtil.formatParallelUnitQty(context, lossQty,
                    sum.getLossQtyParallelMultiUnitVOS()));
            lossQty = lossQtyTip.toString();
            lossQtyModel.getThousandDataList().addAll(markThousandsFlags(ReportUtil.getInstance().getThousandDataList()));
        } else {
            lossQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(lossQty, 1));
        }
        StringBuilder predictedLossTip = new StringBuilder(context.getString(R.string.str_predicted_loss) + ":" + lossQty);
        lossQtyModel.setFillText(predictedLossTip.toString());

        itemModels.add(lossQtyModel);
        //实际损耗数
        realityLossQtyModel.setThousandsFlag(-1);
        String realityLossQty = "--";
        if (!TextUtils.isEmpty(sum.getRealityLossQty())) {
            realityLossQty = formatQuantity(sum.getRealityLossQty());
        }
        realityLossQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.text_process_loss_label) + ":"));

        if (sum.getRealityLossQtyParallelMultiUnitVOS() != null) {
            if ("0".equals(realityLossQty) || "--".equals(realityLossQty)) {
                realityLossQty = "";
            }
            StringBuilder realityLossTip = new StringBuilder().append(ReportUtil.formatParallelUnitQty(context, realityLossQty,
                    sum.getRealityLossQtyParallelMultiUnitVOS()));
            realityLossQty = realityLossTip.toString();
            realityLossQtyModel.getThousandDataList().addAll(markThousandsFlags(ReportUtil.getInstance().getThousandDataList()));
        } else {
            realityLossQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(realityLossQty, 1));
        }
        StringBuilder realityLossTip = new StringBuilder(context.getString(R.string.text_process_loss_label) + ":" + realityLossQty);
        realityLossQtyModel.setFillText(realityLossTip.toString());

        itemModels.add(realityLossQtyModel);
        //生产数
        displayQtyModel.setThousandsFlag(-1);
        String displayQty = "--";
        if (!TextUtils.isEmpty(sum.getDisplayQty())) {
            displayQty = formatQuantity(sum.getDisplayQty());
        }
        displayQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_displayQty) + ":"));

        if (sum.getDisplayQtyParallelMultiUnitVOS() != null) {
            if ("0".equals(displayQty) || "--".equals(displayQty)) {
                displayQty = "";
            }
            StringBuilder displayQtyTip = new StringBuilder().append(ReportUtil.formatParallelUnitQty(context, displayQty,
                    sum.getDisplayQtyParallelMultiUnitVOS()));
            displayQty = displayQtyTip.toString();
            displayQtyModel.getThousandDataList().addAll(markThousandsFlags(ReportUtil.getInstance().getThousandDataList()));
        } else {
            displayQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(displayQty, 1));
        }
        StringBuilder displayQtyTip = new StringBuilder(context.getString(R.string.str_displayQty) + ":" + displayQty);
        displayQtyModel.setFillText(displayQtyTip.toString());

        itemModels.add(displayQtyModel);
        //接收数
        displayInQtyModel.setThousandsFlag(-1);
        String displayInQty = "--";
        if (!TextUtils.isEmpty(sum.getDisplayInQty())) {
            displayInQty = formatQuantity(sum.getDisplayInQty());
        }
        displayInQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.text_process_receiver_label) + ":"));

        if (sum.getInQtyParallelMultiUnitVOS() != null) {
            if ("0".equals(displayInQty) || "--".equals(displayInQty)) {
                displayInQty = "";
            }
            StringBuilder displayInQtyTip = new StringBuilder().append(ReportUtil.formatParallelUnitQty(context, displayInQty,
                    sum.getInQtyParallelMultiUnitVOS()));
            displayInQty = displayInQtyTip.toString();
            displayInQtyModel.getThousandDataList().addAll(markThousandsFlags(ReportUtil.getInstance().getThousandDataList()));
        } else {
            displayInQtyModel.getThousandDataList().add(new ThousandsEntity.InnerTData(displayInQty, 1));
        }
        StringBuilder displayInQtyTip = new StringBuilder(context.getString(R.string.text_process_receiver_label) + ":" + displayInQty);
        displayInQtyModel.setFillText(displayInQtyTip.toString());

        itemModels.add(displayInQtyModel);

        StringBuilder tip;
        // The non-detail layout adds contract amount, in-weight (weight flag only), paid amount
        // and delivery date lines, and fills the unpaid amount, linked order and remark views.
        if (!"detailStatement".equals(statementType)) {
            contractAmtModel.setThousandsFlag(-1);
            // fund must be non-null here; a null contract amount shows as "0.00" after the
            // currency symbol.
            StringBuilder contractAmtTip = new StringBuilder(context.getString(R.string.contract_amt_tip2) + CurrencyUtils.getCurrencySymbol(context) + formatAmount(fund.getContractAmt()));
            contractAmtModel.setFillText(contractAmtTip.toString());
            itemModels.add(contractAmtModel);
            // Adding the segment after the model is already in the list still works, since the
            // list holds the same object.
            contractAmtModel.getThousandDataList().add(new ThousandsEntity.InnerTData(contractAmtModel.getFillText(), 1));
            if (owner.getOwnerItemVO().isWeightFlag()) {
                inWeightModel.setThousandsFlag(-1);//所有都打开千分符
                tip = new StringBuilder(context.getString(R.string.str_in_weight) + ":");
                if (!TextUtils.isEmpty(sum.getInWeight())) {
                    tip.append(formatNumber(sum.getInWeight()));
                } else {
                    tip.append("--");
                }
                inWeightModel.setFillText(tip.toString());
                inWeightModel.getThousandDataList().add(new ThousandsEntity.InnerTData(inWeightModel.getFillText(), 1));
                itemModels.add(inWeightModel);
            }
            paidAmtModel.setThousandsFlag(-1);
            StringBuilder paidAmtMoneyTip = new StringBuilder(context.getString(R.string.str_paid_amt_money_colon) + CurrencyUtils.getCurrencySymbol(context) + formatAmount(fund.getPaidAmt()));
            paidAmtModel.setFillText(paidAmtMoneyTip.toString());
            paidAmtModel.getThousandDataList().add(new ThousandsEntity.InnerTData(paidAmtModel.getFillText(), 1));
            itemModels.add(paidAmtModel);
            //交货日期的千分符默认关闭
            tip = new StringBuilder(context.getString(R.string.receiving_date) + ":");
            if (!TextUtils.isEmpty(sum.getRawDelyDate())) {
                tip.append(sum.getRawDelyDate());
            } else {
                tip.append("--");
            }
            rawDelyDateModel.setFillText(tip.toString());
            rawDelyDateModel.getThousandDataList().add(new ThousandsEntity.InnerTData(rawDelyDateModel.getFillText()));
            itemModels.add(rawDelyDateModel);

            // The unpaid amount is written into the view found as orderNumber, prefixed by the
            // currency symbol.
            orderNumber.setText(context.getString(R.string.no_pay) + CurrencyUtils.getCurrencySymbol(context) + formatAmount(fund.getUnpaidAmt()));
            userName.setText(context.getString(R.string.link_business) + ":" + flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getOrderNumber());
            userName.setTextColor(linkColor);
            // A new listener is attached on each bind and captures this row's positions;
            // getOrderId() must be non-null when clicked, since toString() is called on it.
            userName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onOrderClick(flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getOrderId().toString());
                    }
                }
            });
            // An empty or null remark shows as "--".
            StringBuilder mRemarkTip = new StringBuilder(context.getString(R.string.remark_tip) + (!TextUtils.isEmpty(flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getRemark()) ? flowDateList.get(groupPosition).getProcessFlowOrderVOS().get(childPosition).getRemark() : "--"));
            tvRemark.setText(mRemarkTip.toString());
            // The net weight view is hidden and the amount row and remark shown, undoing whatever
            // a recycled detail-mode view left.
            netAmtView.setVisibility(View.GONE);
            rlAmt.setVisibility(View.VISIBLE);
            tvRemark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the remark's space in the layout, while the amount row is removed
            // entirely with GONE.
            rlAmt.setVisibility(View.GONE);
            tvRemark.setVisibility(View.INVISIBLE);
            if (owner.getOwnerItemVO().isWeightFlag()) {
                // In detail mode the in-weight is shown in netAmtView instead of as a fill line;
                // the formatted value, or "--", is passed separately from the full label text.
                netAmtView.setVisibility(View.VISIBLE);
                netAmtView.setPrecision(-1);
                tip = new StringBuilder(context.getString(R.string.str_in_weight) + ":");
                if (!TextUtils.isEmpty(sum.getInWeight())) {
                    tip.append(formatNumber(sum.getInWeight()));
                } else {
                    tip.append("--");
                }
                String mWeightStr = !TextUtils.isEmpty(sum.getInWeight()) ? formatNumber(sum.getInWeight()) : "--";
                netAmtView.setFormattedText(tip.toString(), mWeightStr);
            }
        }
        // Hands the ordered models to the fill layout, which renders them with the same font key
        // used above.
        cfvTotal.setItems(itemModels, "app");
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Requires each group's order list to be non-null.
        return flowDateList.get(groupPosition).getProcessFlowOrderVOS().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return flowDateList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return flowDateList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, consistent with hasStableIds returning false.
        return groupPosition;
    }

    /**
     * Group rows show only the group's order date as a header.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_listview_parent_item, null);
        }
        convertView.setTag(R.layout.expandable_listview_parent_item, groupPosition);
        // -1 in the child-position tag marks this view as a group row.
        convertView.setTag(R.layout.listview_saleresult, -1);

        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        DateView tv_date = (DateView) convertView.findViewById(R.id.tv_date);
        String date = flowDateList.get(groupPosition).getOrderDate();
        // The date string is set as received, with no reformatting here.
        tv_date.setText(date);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, not tied to data, so they cannot stay stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets ExpandableListView deliver child click events for every child row.
        return true;
    }

    /**
     * Receives the order id as a string when the linked order text is tapped in non-detail mode.
     */
    public interface OrderClickListener {
        void onOrderClick(String orderId);
    }

}
