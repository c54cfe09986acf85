/*
 * Binds a list of sales users to list rows, each showing the user's name, contract amount and a
 * CustomFillLayout of labelled amount items. Permission flags are read once in the constructor and
 * stay fixed for the adapter's life, so they decide which optional items (branch name, gross
 * profit) every row gets. getView reuses rows through a ViewHolder kept as the view tag, rebuilds
 * the whole item list on every call and hands it to the fill layout. The user list is held by
 * reference, so changes the caller makes to it show on the next bind.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.SalesPerformanceUserVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.utility.ReportFilterFactory;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 销售业绩
 */
public class SalesPerformanceAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, not copied; getCount, getItem and getView index straight into it, so it
     * must not be null.
     */
    private List<SalesPerformanceUserVO> salesUsers;
    /**
     * Always two decimals and no grouping, e.g. 1234.5 becomes "1234.50"; the currency symbol is
     * prefixed separately in each text.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    /**
     * Both this and avePriceViewable must be true for the gross profit item to be added.
     */
    private boolean grossProfitViewable;
    private boolean avePriceViewable;
    /**
     * When true, a branch-name item is placed first in each row's fill layout.
     */
    private boolean branchEnabled;
    /**
     * Row layout chosen by the caller; it must contain the four view ids looked up in getView, or
     * the holder fields end up null.
     */
    private int layoutId;

    /**
     * Runs the permission checks once, here, forwarding the trailing true to hasViewPermission as
     * given; accountType is used only for the branch check and is not kept.
     */
    public SalesPerformanceAdapter(Context context, List<SalesPerformanceUserVO> users, int layoutId, String accountType) {
        this.context = context;
        this.salesUsers = users;
        this.layoutId = layoutId;
        grossProfitViewable = ReportPermissionManager
                .getInstance().hasViewPermission(context, "gross:profit:view", true);
        avePriceViewable = ReportPermissionManager.getInstance().
                hasViewPermission(context, "biz:inventory:view:avePrice", true);
        branchEnabled = ReportFilterFactory.hasBranchViewPermission(accountType, context);
    }

    @Override
    public int getCount() {
        return salesUsers.size();
    }

    @Override
    public Object getItem(int position) {
        return salesUsers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list rather than the
        // user it shows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the inflater does not apply the root's XML layout
            // params against a parent.
            convertView = LayoutInflater.from(this.context).inflate(layoutId, null);
            holder.salesNameView = (TextView) convertView.findViewById(R.id.tv_salesName);
            holder.contractAmtView = (TextView) convertView.findViewById(R.id.tv_contractAmt);
            holder.totalFillLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
            holder.amountLayout = (RelativeLayout) convertView.findViewById(R.id.rl_amt);

            // Storing the holder as the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind, new or recycled: the amount layout is always hidden and the fill
        // layout always shown.
        holder.amountLayout.setVisibility(View.GONE);
        holder.totalFillLayout.setVisibility(View.VISIBLE);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");

        holder.contractAmtView.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getContractAmt()));
        // Partner expenses add a suffix only when the amount is not exactly 0: e.g. 12.3 gives the
        // other_partner_amt_1 text, the symbol, "12.30" and a closing ")". The suffix is appended
        // to the no-paid amount item below; with 0 it is an empty string.
        String strPartnerAmt = salesUsers.get(position).getPartnerExpensesAmt() == 0 ? "" : context.getResources().getString(R.string.other_partner_amt_1) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getPartnerExpensesAmt()) + ")";

        holder.salesNameView.setText(salesUsers.get(position).getUsername());
        // Built fresh on each bind; the order of the add calls is the display order: optional
        // branch, no-paid, self expenses, paid, net, optional gross profit.
        List<ViewItemModel> viewItemModelList = new ArrayList<>();
        // 分公司
        ViewItemModel viewItemModelBranchName = new ViewItemModel();
        // 待收款
        ViewItemModel viewItemModel1 = new ViewItemModel();
        // 费用
        ViewItemModel viewItemModel2 = new ViewItemModel();
        // 已收款
        ViewItemModel viewItemModel3 = new ViewItemModel();
        // 实得款
        ViewItemModel viewItemModel4 = new ViewItemModel();
        // 毛利
        ViewItemModel viewItemModel5 = new ViewItemModel();
        if (branchEnabled) {
            String branchName = salesUsers.get(position).getBranchName();
            // A null branch name leaves only the label text.
            viewItemModelBranchName.setFillText(context.getResources().getString(R.string.str_branch_item_name) + (branchName == null ? "" : branchName));
            viewItemModelList.add(viewItemModelBranchName);
        }

        // Each amount item gets thousands flag -1 before its text is set.
        viewItemModel1.setThousandsFlag(-1);
        viewItemModel1.setFillText(context.getResources().getString(R.string.not_reviceing_tip2) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getNoPaidAmt()) + strPartnerAmt);
        // Only this item also gets a ThousandsEntity entry, carrying its full fill text, partner
        // suffix included, together with 1.
        viewItemModel1.getThousandDataList().add(new ThousandsEntity.InnerTData(viewItemModel1.getFillText(), 1));

        viewItemModel2.setThousandsFlag(-1);
        viewItemModel2.setFillText(context.getResources().getString(R.string.fee_tip) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getSelfExpensesAmt()));

        viewItemModel3.setThousandsFlag(-1);
        viewItemModel3.setFillText(context.getResources().getString(R.string.reviced_tip2) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getPaidAmt()));

        viewItemModel4.setThousandsFlag(-1);
        viewItemModel4.setFillText(context.getResources().getString(R.string.report_sale_realy_amt) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getNetAmt()));

        // These four amount items are added for every user; only the branch and gross profit items
        // depend on permissions.
        viewItemModelList.add(viewItemModel1);
        viewItemModelList.add(viewItemModel2);
        viewItemModelList.add(viewItemModel3);
        viewItemModelList.add(viewItemModel4);
        // 毛利
        if (avePriceViewable && grossProfitViewable) {
            viewItemModel5.setThousandsFlag(-1);
            viewItemModel5.setFillText(context.getResources().getString(R.string.str_gross_profit) + CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(salesUsers.get(position).getTotalRawGrossProfitAmt()));
            viewItemModelList.add(viewItemModel5);
        }

        // The fill layout receives the complete list on each bind, so nothing from a recycled
        // row's earlier user is kept.
        holder.totalFillLayout.setItems(viewItemModelList, "app");
        return convertView;
    }

    /**
     * Caches a row's views; one instance is created per inflated row and reused through the view
     * tag.
     */
    public class ViewHolder {
        public TextView salesNameView;
        public TextView contractAmtView;
        public CustomFillLayout totalFillLayout;
        public RelativeLayout amountLayout;
    }
}
