/*
 * Fills one list row per product sold to a client: product name, total amount, carton total and
 * quantity total. Rows are reused through the ViewHolder in each view's tag; each getView call
 * reads the price permission for the bizType, the owner's box and yards flags and the product's
 * sum, then sets texts and visibility. The quantity line is built as a ThousandsEntity from a
 * label, a quantity part and an optional piece count, with quick-flagged sums showing only "-".
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailsProductVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Describe:产品在具体客户中销售明细adapter
 */
public class ClientSalesProductAdapter extends BaseAdapter {
    private Context context;
    private List<ClientSalesDetailsProductVO> products;
    private int layoutId;
    private OwnerVO owner;
    /**
     * Rewritten on every getView call from the permission check, so it holds the result for the
     * row bound last.
     */
    private boolean priceVisible;
    /**
     * amountFormat always prints two decimals (12.3 becomes "12.30"); integerFormat prints a whole
     * number for the piece count.
     */
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private DecimalFormat integerFormat = new DecimalFormat("0");
    private String bizType;

    public ClientSalesProductAdapter(Context context, List<ClientSalesDetailsProductVO> products,
                                     int layoutId, OwnerVO owner, String type) {
        this.context = context;
        this.products = products;
        this.layoutId = layoutId;
        this.owner = owner;
        this.bizType = type;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated and its holder stored in the tag; a recycled convertView already
        // carries its holder.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only "ClientSales" checks the sales price permission; every other bizType, null
        // included, checks the purchase price one.
        if ("ClientSales".equals(bizType)) {
            priceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:salesPrice", true);
        } else {
            priceVisible = ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:purchasePrice", true);
        }
        final ClientSalesDetailsProductVO product = products.get(position);
        if (owner.getOwnerItemVO().isBoxFlag()) {
            holder.tv_totalCartons.setVisibility(View.VISIBLE);
            // Cartons are printed with toString here rather than a DecimalFormat; the label is the
            // owner's getTittltNameCn value with a colon when the custom box flag is set, else the
            // str_total_cartons resource, and null cartons show "-".
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                if (product.getSum().getCartons() != null) {
                    holder.tv_totalCartons
                            .setText(owner.getOwnerItemVO().getTittltNameCn() + ":" + product.getSum().getCartons().toString());
                } else {
                    holder.tv_totalCartons.setText(owner.getOwnerItemVO().getTittltNameCn() + ":-");
                }
            } else {
                if (product.getSum().getCartons() != null) {
                    holder.tv_totalCartons.setText(context.getString(R.string.str_total_cartons)
                            + product.getSum().getCartons().toString());
                } else {
                    holder.tv_totalCartons.setText(context.getString(R.string.str_total_cartons) + "-");
                }
            }
        } else {
            holder.tv_totalCartons.setVisibility(View.GONE);
        }
        holder.tv_clientName.setText(product.getProductName());
        // Only visibility depends on the permission; the amount text is set on every row.
        if (priceVisible) {
            holder.tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            holder.tv_totalAmt.setVisibility(View.GONE);
        }
        holder.tv_totalAmt.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(product.getSum().getRawTotalAmt()));
        ThousandsEntity entity = new ThousandsEntity();
        entity.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalSum)));
        holder.tv_totalQty.setPrecision(-1);
        // Defaults to "-" when the sum has no display quantity.
        String displayQty = "-";
        if (!TextUtils.isEmpty(product.getSum().getDisplayQty())) {
            displayQty = product.getSum().getDisplayQty();
        }

        // A quick-flagged sum shows "-" in place of any quantity and, by the check below, never
        // gets a piece count.
        if(product.getSum().isQuickFlag()){
            entity.getSourceData().add(new ThousandsEntity.InnerTData("-", 1, false));
        }else {
            // For multi-unit sums a base of "0" or "-" is passed as empty, and the segments come
            // from ReportUtil.getCurrentDisplay() right after buildDisplayQty rather than from the
            // returned string.
            if (product.getSum().getParallelMultiUnitDisplayQty() != null) {
                displayQty = ReportUtil.buildDisplayQty(context, "0".equals(displayQty) || "-".equals(displayQty) ? "" : displayQty, product.getSum().getParallelMultiUnitDisplayQty());

                entity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
            } else {
                entity.getSourceData().add(new ThousandsEntity.InnerTData(displayQty, 1, false));
            }
        }

        // Needs the yards flag, a non-quick sum, a non-null pieceQty and a quantity other than
        // "0"; a pieceQty of 7 adds "(7" followed by the pi string.
        if (owner.getOwnerBizVO().isYardsFlag() && !product.getSum().isQuickFlag()
                && product.getSum().getPieceQty() != null && !"0".equals(displayQty)) {
            String pieceQtyStr = "(" + integerFormat.format(product.getSum().getPieceQty())
                    +
                    context.getString(R.string.pi);
            entity.getSourceData().add(new ThousandsEntity.InnerTData(pieceQtyStr, 1, false));
        }

        holder.tv_totalQty.setThousandText(entity);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_clientName)
        TextView tv_clientName;
        @BindView(R.id.tv_totalAmt)
        TextView tv_totalAmt;
        @BindView(R.id.tv_totalQty)
        ThousandsTextView tv_totalQty;
        @BindView(R.id.tv_totalCartons)
        TextView tv_totalCartons;

        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
