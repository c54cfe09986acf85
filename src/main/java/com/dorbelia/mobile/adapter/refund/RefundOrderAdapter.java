/*
 * Renders refund orders in a ListView, reusing each row's views through a ViewHolder stored as the
 * row's tag. Each bind fills in the client name, refund amount, address, order number and date,
 * plus a status label looked up in AppDictCache along with its colors. The businessType set
 * through setBusinessType works with the PrintDataManager singleton's branch flags and
 * OrderPermissionManager. Together they decide whether the shop name shows and whether the amount
 * and the not-printed hint use the normal views or the branch variants. The showAmount flag, fixed
 * at construction, can hide the amount entirely.
 */
package com.dorbelia.mobile.adapter.refund;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderListVO;
import com.dorbelia.mobile.net.AppDictCache;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class RefundOrderAdapter extends BaseAdapter {
    /**
     * DecimalFormat rounds half-even by default, so a value such as 0.125 formats as 0.12.
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    private Context context;
    private List<OrderListVO> orders;
    private boolean showAmount = true;
    /**
     * Null until setBusinessType is called; only the value salesRefund enables the shop-name row
     * and the branch price and print layouts.
     */
    private String businessType;

    public RefundOrderAdapter(Context context, List<OrderListVO> sheetBeanList, boolean showAmount) {
        this.context = context;
        this.orders = sheetBeanList;
        this.showAmount = showAmount;
    }

    @Override
    public int getCount() {
        // The adapter holds the caller's list reference, so orders must not be null, and changes
        // to that list show once the adapter is notified.
        return orders.size();
    }

    @Override
    public OrderListVO getItem(int i) {
        return orders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches its views in a ViewHolder set as the tag, while
        // a recycled row gets the holder back from the tag. Because of this, the code below sets
        // view state on every bind so the previous order's values do not linger.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_return_list_view, null);
            viewHolder.stateImage = (AppCompatImageView) convertView.findViewById(R.id.imv_checkOutState);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.price2Text = (TextView) convertView.findViewById(R.id.tv_price_2);
            viewHolder.shopNameText = (TextView) convertView.findViewById(R.id.tv_shop_name);
            viewHolder.addressText = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.orderNumberText = (TextView) convertView.findViewById(R.id.tv_order_number);
            viewHolder.orderDate = (DateView) convertView.findViewById(R.id.tv_order_date);
            viewHolder.stateText = (TextView) convertView.findViewById(R.id.tv_order_state);
            viewHolder.printStatusLayout = (LinearLayout) convertView.findViewById(R.id.ll_print_status);
            viewHolder.branchPrintLayout = (LinearLayout) convertView.findViewById(R.id.ll_branch_print_status);
            viewHolder.shopNameLayout = (LinearLayout) convertView.findViewById(R.id.ll_shop_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Fonts are reapplied on every bind, recycled rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");


        OrderListVO bean = getItem(position);
        StringBuffer sb = new StringBuffer("");
        sb.append(bean.getClientName());
        viewHolder.nameText.setText(sb.toString());
        // Shop name shows only for salesRefund and only when hasViewBranchOrderPermission allows
        // it for that business type.
        if (OrderPermissionManager.getInstance().hasViewBranchOrderPermission(context, businessType)
                && "salesRefund".equals(businessType)) {
            viewHolder.shopNameLayout.setVisibility(View.VISIBLE);
            viewHolder.shopNameText.setText(bean.getBranchName());
        } else {
            viewHolder.shopNameLayout.setVisibility(View.GONE);
        }
        if (showAmount) {
            // Uses the same condition as the print hint below: main branch with the branch
            // value-add on a salesRefund list swaps in price2Text. Both texts are filled either
            // way, so only visibility decides which one the user sees.
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()
                    && "salesRefund".equals(businessType)) {
                viewHolder.price2Text.setVisibility(View.VISIBLE);
                viewHolder.priceText.setVisibility(View.GONE);
            } else {
                viewHolder.price2Text.setVisibility(View.GONE);
                viewHolder.priceText.setVisibility(View.VISIBLE);
            }
            // The amount goes through String.valueOf and BigDecimal before formatting, so 12.5
            // prints as the currency symbol followed by 12.50.
            viewHolder.priceText.setText(CurrencyUtils.getCurrencySymbol(context) + priceFormat.format(new BigDecimal(String.valueOf(bean.getRefundAmt()))));
            viewHolder.price2Text.setText(CurrencyUtils.getCurrencySymbol(context) + priceFormat.format(new BigDecimal(String.valueOf(bean.getRefundAmt()))));
        } else {
            viewHolder.priceText.setVisibility(View.GONE);
            viewHolder.price2Text.setVisibility(View.GONE);
        }

        // Only null hides the address; an empty string still shows an empty row.
        if (bean.getAddress() == null) {
            viewHolder.addressText.setVisibility(View.GONE);
        } else {
            viewHolder.addressText.setVisibility(View.VISIBLE);
            viewHolder.addressText.setText(bean.getAddress());
        }
        viewHolder.orderNumberText.setText(bean.getOrderNumber());
        // Dates longer than 11 characters keep their first 11, so a 19-character timestamp is cut
        // to 11; shorter, empty or null values are passed through as they are.
        if (!TextUtils.isEmpty(bean.getOrderDate()) && bean.getOrderDate().length() > 11)
            viewHolder.orderDate.setText(bean.getOrderDate().substring(0, 11));
        else {
            viewHolder.orderDate.setText(bean.getOrderDate());
        }
        // The three refund states share one color and frame, while notRefund and writeoff each get
        // their own; the label text comes from AppDictCache keyed by the raw status.
        if ("refund".equals(bean.getRefundStatus()) || "advanceReceive".equals(bean.getRefundStatus()) || "prepaid".equals(bean.getRefundStatus())) {
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.color_00479D));
            viewHolder.stateText.setBackgroundResource(R.drawable.bg_frame_00479d_radius_2);
        } else if ("notRefund".equals(bean.getRefundStatus())) {
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.color_E50000));
            viewHolder.stateText.setBackgroundResource(R.drawable.bg_frame_e50000_radius_2);
        } else if ("writeoff".equals(bean.getRefundStatus())) {
            viewHolder.stateText.setTextColor(context.getResources().getColor(R.color.color_23A198));
            viewHolder.stateText.setBackgroundResource(R.drawable.bg_frame_23a198_radius_2);
        }
        viewHolder.stateText.setText(AppDictCache.getDictValue(context, bean.getRefundStatus()));
        // 未打印时显示打印提示
        if (bean.getPrintCount() != null) {
            if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()
                    && "salesRefund".equals(businessType)) {
                viewHolder.branchPrintLayout.setVisibility(bean.getPrintCount().longValue() == 0 ? View.VISIBLE : View.GONE);
                viewHolder.printStatusLayout.setVisibility(View.GONE);
            } else {
                viewHolder.printStatusLayout.setVisibility(bean.getPrintCount().longValue() == 0 ? View.VISIBLE : View.GONE);
                viewHolder.branchPrintLayout.setVisibility(View.GONE);
            }

        } else {
            viewHolder.printStatusLayout.setVisibility(View.GONE);
            viewHolder.branchPrintLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Read in getView on each bind, so rows already on screen keep the old type until they are
     * rebound.
     */
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public class ViewHolder {
        AppCompatImageView stateImage;
        public TextView nameText;
        public TextView priceText;
        public TextView addressText;
        public TextView orderNumberText;
        DateView orderDate;
        public TextView stateText;
        public TextView shopNameText;
        public TextView price2Text;
        public LinearLayout printStatusLayout; //未打印
        public LinearLayout branchPrintLayout; //未打印(关联商家)
        public LinearLayout shopNameLayout;
    }
}
