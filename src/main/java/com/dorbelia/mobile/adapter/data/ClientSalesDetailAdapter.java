/*
 * Fills one list row per client with its name, total amount, carton total and quantity total, for
 * client sales or, for any other bizType, the purchase side. getView reuses rows through the
 * ViewHolder kept in each view's tag, then reads the owner's item and business flags and a price
 * permission to decide which fields show. The quantity line is assembled as a ThousandsEntity from
 * a total label, the formatted display quantity or ReportUtil's multi-unit segments, and an
 * optional piece count.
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
import com.dorbelia.mobile.bean.data2.summary.ClientSalesDetailClientVO;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class ClientSalesDetailAdapter extends BaseAdapter {
    private Context context;
    private List<ClientSalesDetailClientVO> clients;
    private int layoutId;
    private OwnerVO owner;
    private String bizType;
    /**
     * Number formats shared by all rows: pieceQtyFormat prints a whole number, amountFormat always
     * shows two decimals (1234.5 becomes "1234.50"), and qtyFormat keeps up to eight decimals with
     * trailing zeros dropped (3.500 becomes "3.5").
     */
    private DecimalFormat pieceQtyFormat  = new DecimalFormat("0");
    private DecimalFormat amountFormat = new DecimalFormat("0.00");
    private DecimalFormat qtyFormat = new DecimalFormat("0.########");

    public ClientSalesDetailAdapter(Context context, List<ClientSalesDetailClientVO> clients,
                                    int layoutId, OwnerVO owner, String type) {
        this.context = context;
        this.clients = clients;
        this.layoutId = layoutId;
        this.owner = owner;
        this.bizType = type;
    }

    // Values already containing a comma are returned unchanged
    private String formatDisplayQty(String qty) {
        // Null or empty qty yields "0"; otherwise the string must parse as a BigDecimal or its
        // constructor throws NumberFormatException, and "10.50" comes back as "10.5".
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (!TextUtils.isEmpty(qty)) {
            if (qty.contains(",")) {
                return qty;
            } else {
                bigDecimal = new BigDecimal(qty);
            }
        }
        return bigDecimal == null ? "0" : qtyFormat.format(bigDecimal);
    }

    @Override
    public int getCount() {
        return clients.size();
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Standard view recycling: a new row is inflated and its ViewHolder stored as the tag,
        // while a recycled convertView already carries its holder.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Runs on every call, so recycled rows get the same treatment as newly inflated ones.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView,
                "app");
        // Only bizType "ClientSales" checks the sales price permission; any other value, including
        // null, checks the purchase price one. The result decides tv_totalAmt visibility at the
        // end.
        boolean isSales = "ClientSales".equals(bizType) ?
                ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:salesPrice", true)
                :
                ReportPermissionManager.getInstance().hasViewPermission(context, "biz:prod:view:purchasePrice", true);
        if (owner.getOwnerItemVO().isBoxFlag()) {
            holder.tv_totalCartons.setVisibility(View.VISIBLE);
        } else {
            holder.tv_totalCartons.setVisibility(View.GONE);
        }
        final ClientSalesDetailClientVO client = clients.get(position);
        holder.tv_clientName.setText(client.getClientName());
        // A missing raw amount still shows the currency symbol followed by "0.00".
        if (client.getTotalByUser().getRawTotalAmt() != null) {
            holder.tv_totalAmt.setText(CurrencyUtils.getCurrencySymbol(context) + amountFormat.format(client.getTotalByUser().getRawTotalAmt()));
        } else {
            holder.tv_totalAmt.setText(CurrencyUtils.getCurrencySymbol(context) + "0.00");
        }
        if (owner.getOwnerItemVO().isBoxFlag()) {
            holder.tv_totalCartons.setVisibility(View.VISIBLE);
            // With the custom box flag the label is the owner's getTittltNameCn value plus a
            // colon, otherwise the str_total_cartons resource; a null cartons value shows "-"
            // after either label.
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                if (client.getTotalByUser().getCartons() != null) {
                    holder.tv_totalCartons
                            .setText(owner.getOwnerItemVO().getTittltNameCn() + ":" + qtyFormat.format(client.getTotalByUser().getCartons()));
                } else {
                    holder.tv_totalCartons.setText(owner.getOwnerItemVO().getTittltNameCn() + ":-");
                }
            } else {
                if (client.getTotalByUser().getCartons() != null) {
                    holder.tv_totalCartons.setText(context.getString(R.string.str_total_cartons)
                            + (TextUtils.isEmpty(client.getTotalByUser().getCartons().toString()) ? "-" : qtyFormat.format(client.getTotalByUser().getCartons())));
                } else {
                    holder.tv_totalCartons.setText(context.getString(R.string.str_total_cartons) + "-");
                }
            }
        } else {
            holder.tv_totalCartons.setVisibility(View.GONE);
        }
        // Segments are added in display order: the totalSum label first, then the quantity, then
        // the optional piece count.
        ThousandsEntity entity = new ThousandsEntity();
        entity.getSourceData().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalSum)));
        holder.tv_totalQty.setPrecision(-1);
        // Stays "-" when the user total has no display quantity.
        String totalDetailStr = "-";
        if (!TextUtils.isEmpty(client
                .getTotalByUser().getDisplayQty())) {
            totalDetailStr = formatDisplayQty(client
                    .getTotalByUser().getDisplayQty());
        }
        // When multi-unit quantities exist, a base of "0" or "" is passed as empty so only the
        // multi-unit text is built; the quantity segments are then taken from
        // ReportUtil.getCurrentDisplay() right after buildDisplayQty, not from the returned
        // string.
        if (client
                .getTotalByUser().getParallelMultiUnitDisplayQty() != null) {
            totalDetailStr = ReportUtil.buildDisplayQty(context, "0".equals(totalDetailStr) || ""
                    .equals(totalDetailStr) ? "" : totalDetailStr, client
                    .getTotalByUser().getParallelMultiUnitDisplayQty());

            entity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getThousandsData());
        } else {
            entity.getSourceData().add(new ThousandsEntity.InnerTData(
                    totalDetailStr, 1, false));
        }

        // The piece count is shown only with the yards flag, a non-null pieceQty and a quantity
        // other than "0"; a pieceQty of 12 gives "(12" followed by the pi string.
        if (
                owner.getOwnerBizVO().isYardsFlag() && client
                        .getTotalByUser().getPieceQty() != null && !"0".equals(totalDetailStr)) {
            String pieceQtyStr = "(" + pieceQtyFormat.format
                    (client.getTotalByUser().getPieceQty())
                    +
                    context.getString(R.string.pi);
            entity.getSourceData().add(new ThousandsEntity.InnerTData(
                    pieceQtyStr, 1, false));
        }
        holder.tv_totalQty.setThousandText(entity);

        // Amount visibility is applied last, after its text, using the permission read above.
        if (isSales) {
            holder.tv_totalAmt.setVisibility(View.VISIBLE);
        } else {
            holder.tv_totalAmt.setVisibility(View.GONE);
        }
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
        ThousandsTextView tv_totalCartons;

        public ViewHolder(final View view) {
            ButterKnife.bind(this, view);
        }
    }
}
