/*
 * Fills one row per branch with account totals, drawing from one of two lists picked by orderMode:
 * order rows (ReportOrderVO) or statement detail rows (StatementDetailVO). The setters store mode,
 * flags, owner and lists with no refresh, so callers set them before the list draws or call
 * notifyDataSetChanged themselves. In order mode the row shows debt and contract amounts; in
 * statement mode it shows quantity, cartons, amount and a tax and cheap-amount line whose slots
 * shift with the owner's box flag. Each getView call rebinds a recycled or new row through the
 * same ViewHolder.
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

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.account.StatementDetailVO;
import com.dorbelia.mobile.bean.data2.account.StatementVO;
import com.dorbelia.mobile.bean.data2.summary.ReportOrderVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ClientAccountBranchToatalAdapter extends BaseAdapter {
    /**
     * Up to six decimals with trailing zeros dropped: 2.500 prints as 2.5 and 3.000 as 3.
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Always two decimals: 7 prints as 7.00.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    protected Context context;
    /**
     * Read without a null check in statement mode, so it must be set before statement rows are
     * drawn.
     */
    private OwnerVO owner;
    protected int layoutId;
    protected List<ReportOrderVO> orderList = new ArrayList<>();
    protected List<StatementDetailVO> statementDetails = new ArrayList<>();
    /**
     * Only read in order mode; when false there, only the branch name is rebound and the other
     * views keep their current text and visibility.
     */
    private boolean showExtraFields;
    private StatementVO statement = null;
    private boolean orderMode;

    public ClientAccountBranchToatalAdapter(OwnerVO owner, Context context, int layoutId) {
        this.owner = owner;
        this.context = context;
        this.layoutId = layoutId;
    }

    public void setShowExtraFields(boolean showExtraFields) {
        this.showExtraFields = showExtraFields;
    }

    public void setStatement(StatementVO statement) {
        this.statement = statement;
    }

    /**
     * Chooses which list getCount, getItem and getView read.
     */
    public void setOrderMode(boolean orderMode) {
        this.orderMode = orderMode;
    }

    /**
     * Stored by reference with no refresh; a null list gives zero rows in order mode.
     */
    public void setOrderList(List<ReportOrderVO> orderList) {
        this.orderList = orderList;
    }

    public void setStatementDetails(List<StatementDetailVO> statementDetails) {
        // Stored by reference; read only in statement mode.
        this.statementDetails = statementDetails;
    }

    @Override
    public int getCount() {
        // A null list in the active mode counts as zero rows.
        return orderMode ? (orderList != null ? orderList.size() : 0) : (statementDetails != null ? statementDetails.size() : 0);
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, no null check: only positions below getCount are valid.
        return orderMode ? orderList.get(position) : statementDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            // With a null root, the layout's own root layout_ attributes are not applied.
            view = LayoutInflater.from(context).inflate(layoutId, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        if (orderMode) {
            viewHolder.branchName.setText(orderList.get(position).getBranchName());
            if (showExtraFields) {
                viewHolder.tv_grossProfit.setVisibility(View.VISIBLE);
                viewHolder.ll_otherAmt.setVisibility(View.VISIBLE);
                viewHolder.tv_unReceivable_reduce.setVisibility(View.VISIBLE);
                // Order mode hides the cartons line and uses tv_totalQty for the accumulated debt
                // instead of a quantity.
                viewHolder.tv_totalCartons.setVisibility(View.GONE);
                viewHolder.tv_totalAmt.setVisibility(View.VISIBLE);
                BigDecimal big = new BigDecimal("0.00");
                if (orderList.get(position) != null) {
                    // Each amount goes through amountFormat, so 1234.5 shows as the label, the
                    // currency symbol and 1234.50.
                    viewHolder.tv_totalQty.setText(context.getResources().getString(R.string.accumulative_arrears_act)
                            + CurrencyUtils.getCurrencySymbol(context)
                            + amountFormat.format(BigDecimalUtils.nullToZero(orderList.get(position).getUnPaidAmtSum())));//累计欠款
                    viewHolder.tv_totalAmt.setText(context.getResources().getString(R.string.contract_amt_tip1)
                            + CurrencyUtils.getCurrencySymbol(context)
                            + amountFormat.format(BigDecimalUtils.nullToZero(orderList.get(position).getContractAmt())));//合同金额
                    // getDeldAmt is text: empty gives 0.00, otherwise it is parsed as a
                    // BigDecimal, which throws NumberFormatException for non-numeric text.
                    viewHolder.tv_grossProfit.setText(context.getResources().getString(R.string.deliveried_1)
                            + CurrencyUtils.getCurrencySymbol(context)
                            + (TextUtils.isEmpty(orderList.get(position).getDeldAmt()) ? "0.00" :
                            amountFormat.format(new BigDecimal(orderList.get(position).getDeldAmt()))));//已发货金额
                    viewHolder.tv_otherAmt.setText(context.getResources().getString(R.string.unPaidAmt_add)
                            + CurrencyUtils.getCurrencySymbol(context)
                            + amountFormat.format(BigDecimalUtils.nullToZero(orderList.get(position).getUnPaidAmtAdd())));//欠款增加
                    viewHolder.tv_unReceivable_reduce.setText(context.getResources().getString(R.string.unPaidAmt_reduce)
                            + CurrencyUtils.getCurrencySymbol(context)
                            + amountFormat.format(BigDecimalUtils.nullToZero(orderList.get(position).getUnPaidAmtReduce())));//欠款减少
                } else {
                    // Reached only for a null row, so the first test fails and the zero text below
                    // is used.
                    if (orderList.get(position) != null && !big.equals(orderList.get(position).getUnPaidAmtSum())) {
                        viewHolder.tv_totalQty.setText(context.getResources().getString(R.string.accumulative_arrears_act)
                                + CurrencyUtils.getCurrencySymbol(context)
                                + amountFormat.format(orderList.get(position).getUnPaidAmtSum()));
                    } else {
                        viewHolder.tv_totalQty.setText(context.getResources().getString(R.string.accumulative_arrears_act)
                                + CurrencyUtils.getCurrencySymbol(context) + "0.00");//累计欠款
                    }
                    viewHolder.tv_totalAmt.setText(context.getResources().getString(R.string.contract_amt_tip1)
                            + CurrencyUtils.getCurrencySymbol(context) + "0.00");//合同金额
                    viewHolder.tv_grossProfit.setText(context.getResources().getString(R.string.deliveried_1)
                            + CurrencyUtils.getCurrencySymbol(context) + "0.00");//已发货金额
                    viewHolder.tv_otherAmt.setText(context.getResources().getString(R.string.unPaidAmt_add)
                            + CurrencyUtils.getCurrencySymbol(context) + "0.00");//欠款增加
                    viewHolder.tv_unReceivable_reduce.setText(context.getResources().getString(R.string.unPaidAmt_reduce)
                            + CurrencyUtils.getCurrencySymbol(context) + "0.00");//欠款减少
                }
                ReportUtil.applyLabelStyle(viewHolder.tv_totalQty);
                ReportUtil.applyLabelStyle(viewHolder.tv_totalAmt);
                ReportUtil.applyLabelStyle(viewHolder.tv_grossProfit);
                ReportUtil.applyLabelStyle(viewHolder.tv_otherAmt);
                ReportUtil.applyLabelStyle(viewHolder.tv_unReceivable_reduce);

            }
        } else {

            // Statement mode hides the profit, other-amount and reduce views first; the tax line
            // may show tv_grossProfit again below.
            StatementDetailVO detailVO = statementDetails.get(position);
            viewHolder.branchName.setText(detailVO.getBranchName());
            viewHolder.tv_grossProfit.setVisibility(View.GONE);
            viewHolder.ll_otherAmt.setVisibility(View.GONE);
            viewHolder.tv_unReceivable_reduce.setVisibility(View.GONE);
            // Without cartons the amount and tax lines move up one slot
            TextView labelCartons;
            TextView secondLabel;
            ThousandsTextView taxLabel;
            // Box flag on: cartons, amount and tax fill tv_totalCartons, tv_totalAmt and
            // tv_grossProfit. Off: amount and tax take tv_totalCartons and tv_totalAmt, and
            // tv_grossProfit holds the hidden cartons text.
            if (owner != null && owner.getOwnerItemVO().isBoxFlag()) {
                labelCartons = viewHolder.tv_totalCartons;
                labelCartons.setVisibility(View.VISIBLE);
                secondLabel = viewHolder.tv_totalAmt;
                taxLabel = viewHolder.tv_grossProfit;
            } else {
                secondLabel = viewHolder.tv_totalCartons;
                secondLabel.setVisibility(View.VISIBLE);
                taxLabel = viewHolder.tv_totalAmt;
                labelCartons = viewHolder.tv_grossProfit;
                labelCartons.setVisibility(View.GONE);
            }

            List<String> zeroValue = new ArrayList<>();

            String strCartons = context.getResources().getString(R.string.totalboxsum_tip);
            // A custom box title replaces the default label, with a colon added; the label is
            // later passed to styleSplitLabel.
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                strCartons = owner.getOwnerItemVO().getTittltNameCn() + ":";
            }

            viewHolder.tv_otherAmt.setMutilNumberFormat(true);
            String qty = detailVO.getDisplayQty();
            BigDecimal cartons = detailVO.getCartons();
            BigDecimal totalAmt = detailVO.getRawTotalAmt();
            // Concatenation turns the piece count into text; text with a comma is kept as is,
            // other values are reparsed so 12.500 becomes 12.5.
            String pi = detailVO.getPieceQty() + "";
            if (!TextUtils.isEmpty(pi) && !pi.contains(",")) {
                pi = new DecimalFormat("0.######").format(new BigDecimal(pi));
            }
            ThousandsEntity quantitiesTe = new ThousandsEntity();
            // Starts the quantity line with the total label; the quantity parts follow.
            quantitiesTe.add(context.getResources().getString(R.string.totalSum));
            // A non-null parallel multi-unit quantity switches to the built multi-unit text and
            // its display items.
            if (detailVO.getParallelMultiUnitDisplayQty() != null) {
                // A quantity of 0 is passed as empty text; afterwards qty holds the built text, so
                // the 0 tests below check that text, not the raw quantity.
                qty = ReportUtil.buildDisplayQty(context, "0".equals(qty) ? "" : qty, detailVO.getParallelMultiUnitDisplayQty());
                quantitiesTe.addAll(ReportUtil.markRichFlagList2(ReportUtil.getCurrentDisplay().getDisplayItems()));
            } else {
                quantitiesTe.add(qty, 1, true);
            }

            // The piece count is appended in parentheses only when the owner's yards flag is set
            // and qty is not 0.
            if (owner.getOwnerBizVO().isYardsFlag() && !"0".equals(qty)) {
                quantitiesTe.add("(" + pi + context.getResources().getString(R.string.pi), 1, true);
            }
            ReportUtil.markRichFlagSingle(quantitiesTe);
            viewHolder.tv_totalQty.setThousandText(quantitiesTe);
            // A null carton count prints as 0.
            labelCartons.setText(new StringBuilder().append(strCartons).append(quantityFormat.format(cartons == null ? BigDecimal.ZERO : cartons)).toString());
            // A null amount prints as 0.00, e.g. 88 gives the label, symbol and 88.00.
            secondLabel.setText(new StringBuilder().append(context.getResources().getString(R.string.totalAmt2)).append(CurrencyUtils.getCurrencySymbol(context)).append(amountFormat.format(totalAmt == null ? BigDecimal.ZERO : totalAmt)).toString());

            // DecimalFormat.format throws IllegalArgumentException on null, so tax and cheap
            // amounts must be non-null.
            String decimalFormat = amountFormat.format(detailVO.getTaxAmt());
            String txString = amountFormat.format(detailVO.getCheapAmt());

            // A part that formats to 0.00 is dropped; e.g. tax 3.2 and cheap 0 give the tax part
            // ending in 3.20) and no cheap part.
            String txStr = "0.00".equals(decimalFormat) ? "" : (context.getResources().getString(R.string.tax_part)
                    + CurrencyUtils.getCurrencySymbol(context) + decimalFormat + ")");
            String yhStr = "0.00".equals(txString) ? "" : (context.getResources().getString(R.string.cheap_amt_part)
                    + CurrencyUtils.getCurrencySymbol(context) + txString + ")");
            String orderTaxString = txStr + yhStr;
            taxLabel.setText(orderTaxString);
            // Hidden when both parts are empty, so no blank line remains.
            taxLabel.setVisibility(TextUtils.isEmpty(orderTaxString) ? View.GONE : View.VISIBLE);

            if ("0".equals(qty) && CollectionUtils.isListNullOrEmpty(zeroValue)) {
                zeroValue.add("0");
            }

            // Highlights the amounts in the parts that are shown; with both parts empty no
            // highlight is applied.
            if (!TextUtils.isEmpty(txStr) && TextUtils.isEmpty(yhStr)) {
                ReportUtil.highlightMatches(taxLabel, amountFormat.format(detailVO.getTaxAmt()));
            } else if (TextUtils.isEmpty(txStr) && !TextUtils.isEmpty(yhStr)) {
                ReportUtil.highlightMatches(taxLabel, amountFormat.format(detailVO.getCheapAmt()));
            } else if (!TextUtils.isEmpty(txStr) && !TextUtils.isEmpty(yhStr)) {
                ReportUtil.highlightMatches(taxLabel, amountFormat.format(detailVO.getTaxAmt()), amountFormat.format(detailVO.getCheapAmt()));
            }

            // Passes the same label text used in the carton line, including a custom title.
            ReportUtil.styleSplitLabel(labelCartons, strCartons);
            ReportUtil.applyLabelStyle(secondLabel);
        }

        return view;
    }


    /**
     * Field ids must match the row layout passed as layoutId, as ButterKnife.bind needs each one
     * present.
     */
    class ViewHolder {
        @BindView(R.id.tv_totalQty)
        ThousandsTextView tv_totalQty;
        @BindView(R.id.tv_totalCartons)
        ThousandsTextView tv_totalCartons;
        @BindView(R.id.tv_totalAmt)
        ThousandsTextView tv_totalAmt;
        @BindView(R.id.tv_grossProfit)
        ThousandsTextView tv_grossProfit;
        @BindView(R.id.ll_otherAmt)
        LinearLayout ll_otherAmt;
        @BindView(R.id.tv_otherAmt)
        ThousandsTextView tv_otherAmt;
        @BindView(R.id.tv_unReceivable_reduce)
        ThousandsTextView tv_unReceivable_reduce;

        @BindView(R.id.tv_branchName)
        TextView branchName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
