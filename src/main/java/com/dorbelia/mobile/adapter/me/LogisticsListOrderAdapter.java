/*
 * Fills the rows of a list of logistics orders, one LogisticOrderListVO per row, and forwards taps
 * to two listener interfaces. getView takes a row's ViewHolder from the view tag and rebinds every
 * view from the item: order and delivery numbers, consignee, status icon, three money amounts,
 * attached file count, a balance badge for paid orders, a driver-info link for delivering or
 * signed orders, and a selection check button shown in check mode. Check state lives on the item
 * itself, so it survives row recycling, while checkMode and itemWidth are adapter-wide and apply
 * on the next getView. previewPdf builds an authenticated print URL and hands it to the activity
 * service.
 */
package com.dorbelia.mobile.adapter.me;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.activity.ProductPhotoActivity;
import com.dorbelia.mobile.R;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.service.IActivityService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.logistics.bean.LogisticOrderListVO;
import com.zalvania.logistics.status.LogisticStatusHelper;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LogisticsListOrderAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; getCount calls size with no null check, so the list must be
     * non-null, and callers that change it must notify the adapter themselves.
     */
    private List<LogisticOrderListVO> orderList;
    private Context context;
    private int layoutRes;
    /**
     * Always two decimals and no grouping, so 1234.5 becomes "1234.50"; DecimalFormat rounds
     * HALF_EVEN by default and uses the default locale's decimal separator.
     */
    DecimalFormat priceFormat = new DecimalFormat("0.00");
    private ItemClickListener itemClickListener;
    private ItemActionListener actionListener;

    /**
     * Pixel width given to the convert-sales button on every row; it stays 0 unless setItemWidth
     * runs on an API level above KitKat.
     */
    private int itemWidth = 0;

    /**
     * When true, every row shows its selection check button.
     */
    private boolean checkMode = false;


    /**
     * Turns a comma-separated id string into Longs, e.g. "12,,34" gives [12, 34] because empty
     * pieces are skipped, and null or "" gives an empty list. Any piece that is not a plain long,
     * including one with a space such as "12, 34", makes Long.parseLong throw
     * NumberFormatException out of getView.
     */
    private List<Long> parseIds(String fileIds){
        List<Long> result = new ArrayList<>();
        if (TextUtils.isEmpty(fileIds)){
            return result;
        }

        // Input without a comma is parsed whole, so "7" gives [7].
        if (fileIds.contains(",")){
            String[] ids = fileIds.split(",");
            if (ids!=null && ids.length>0){
                for ( int  i = 0;i<ids.length;i++){
                    if (TextUtils.isEmpty(ids[i])){
                        continue;
                    }
                    result.add(Long.parseLong(ids[i]));
                }
            }
        }else {
            result.add(Long.parseLong(fileIds));
        }
        return result;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * layoutRes is the row layout to inflate; it must contain every id ViewHolder binds, or
     * binding throws on the first inflation.
     */
    public LogisticsListOrderAdapter(Context context, List<LogisticOrderListVO> orderList, int layoutRes) {
        this.orderList = orderList;
        this.layoutRes = layoutRes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int i) {
        return orderList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and its holder stored as the view tag, while a recycled row gets
        // its holder back from the tag. Every view below must therefore be set on every path, or
        // values from a previous item stay visible.
        if (convertView == null) {
            // With a null parent, the layout_* attributes on the row's root are not applied.
            convertView = LayoutInflater.from(context).inflate(layoutRes, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The font is applied to the whole row tree on every bind, recycled rows included.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        final LogisticOrderListVO item = orderList.get(i);
        holder.tv_logisticName.setText(item.getEnterpriseName());
        // A null or empty order number leaves just the label.
        holder.tv_logistic_order_number.setText(context.getResources().getString(R.string.logistics_order_number_tip)+(TextUtils.isEmpty(item.getOrderNo())?"":item.getOrderNo()));
        holder.tv_logistic_takeorder_date_title.setText(context.getResources().getString(R.string.logistics_order_date_tip));
        // Keeps the first ten characters of the date string, so a non-empty date must have at
        // least ten characters or substring throws.
        holder.tv_logistic_takeorder_date.setText(TextUtils.isEmpty(item.getOrderDate())?"":item.getOrderDate().substring(0,10));
        // A missing delivery number shows "--" after the label.
        if (!TextUtils.isEmpty(item.getDeliveryNo())){
            holder.tv_logistic_trans_number.setText(context.getResources().getString(R.string.logistics_transport_number_tip)+item.getDeliveryNo());
        }else{
            holder.tv_logistic_trans_number.setText(context.getResources().getString(R.string.logistics_transport_number_tip)+"--");
        }
        // Reads label, colon, name, then the contact number in parentheses when present: name "A"
        // and number "1" give "<label>:A(1)".
        if (!TextUtils.isEmpty(item.getConsignee())){
            String consignee = context.getString(R.string.receiver_consignee)+":"+item.getConsignee();
            if (!TextUtils.isEmpty(item.getConsigneeContactNo())){
                consignee+="("+item.getConsigneeContactNo()+")";
            }
            holder.tv_logistic_trans_consignee.setText(consignee);
        }else{
            holder.tv_logistic_trans_consignee.setText(context.getString(R.string.receiver_consignee)+":--");
        }

        final String orderStatus = item.getOrderStatus();

        // The helper returns -1 when no icon fits this status and payment pair. The icon is then
        // INVISIBLE rather than GONE, so it keeps its space, and its listener is cleared so a
        // recycled row shows no other order's tip.
        int iconResId = LogisticStatusHelper.getStatusIcon(orderStatus,item.getPaymentStatus());
        if (iconResId != -1){
            holder.logistics_right_icon.setVisibility(View.VISIBLE);
            holder.logistics_right_icon.setImageResource(iconResId);
            holder.logistics_right_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogisticStatusHelper.showStatusTip(context, orderStatus);
                }
            });
        }else {
            holder.logistics_right_icon.setVisibility(View.INVISIBLE);
            holder.logistics_right_icon.setOnClickListener(null);
        }

        // Only the exact source value "cloudShop" shows the cloud-shop marker.
        if("cloudShop".equals(item.getSource())){
            holder.iv_logistic_cloud_shop.setVisibility(View.VISIBLE);
        }else{
            holder.iv_logistic_cloud_shop.setVisibility(View.GONE);
        }

        // When present, each amount is formatted with two decimals and passed both inside the full
        // label and as the bare number to setFormattedText; 1500 gives "1500.00". When null, the
        // label shows the currency symbol followed by "--".
        if (item.getActualAmt() != null) {
            String amtStr = priceFormat.format(item.getActualAmt());
            holder.tv_logistic_actual_amt.setFormattedText(context.getString(R.string.str_list_actual_amt, CurrencyUtils.getCurrencySymbol(context) + amtStr), amtStr);
        } else {
            holder.tv_logistic_actual_amt.setText(context.getString(R.string.str_list_actual_amt, CurrencyUtils.getCurrencySymbol(context) + "--"));
        }

        if (item.getPayAmt() != null) {
            String amtStr = priceFormat.format(item.getPayAmt());
            holder.tv_logistic_pay_amt.setFormattedText(context.getString(R.string.str_list_pay_amt, CurrencyUtils.getCurrencySymbol(context) + amtStr), amtStr);
        } else {
            holder.tv_logistic_pay_amt.setText(context.getString(R.string.str_list_pay_amt, CurrencyUtils.getCurrencySymbol(context) + "--"));
        }

        if (item.getBalanceAmt() != null) {
            String amtStr = priceFormat.format(item.getBalanceAmt());
            holder.tv_logistic_balance_amt.setFormattedText(context.getString(R.string.str_list_balance_amt, CurrencyUtils.getCurrencySymbol(context) + amtStr), amtStr);
            // Any non-zero normalized balance, positive or negative, gets the alert color, while
            // zero and null get grey. Both branches set a color because a recycled row may still
            // carry the other one.
            if (BigDecimalUtils.normalize(item.getBalanceAmt()).compareTo(BigDecimal.ZERO) != 0) {
                holder.tv_logistic_balance_amt.setTextColor(context.getResources().getColor(R.color.color_FF0023));
            } else {
                holder.tv_logistic_balance_amt.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        } else {
            holder.tv_logistic_balance_amt.setText(context.getString(R.string.str_list_balance_amt, CurrencyUtils.getCurrencySymbol(context) + "--"));
            holder.tv_logistic_balance_amt.setTextColor(context.getResources().getColor(R.color.color_666666));
        }

        // Held final so the file click handler below previews exactly this item's ids.
        final List<Long> fileIds = parseIds(item.getLogisticFileInfoIds());
        if (fileIds.size() > 0) {
            holder.tv_logistic_file.setText(context.getString(R.string.str_list_file_ids, String.valueOf(fileIds.size())));
            // Bounds are set by hand because setCompoundDrawables draws nothing without them,
            // unlike setCompoundDrawablesWithIntrinsicBounds.
            Drawable drawable = context.getResources().getDrawable(R.mipmap.v41_icon_logistic_list_file_id);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.tv_logistic_file.setCompoundDrawablePadding(5);
            holder.tv_logistic_file.setCompoundDrawables(null, null, drawable, null);
        } else {
            // With no files, the string formatted with "--" loses its last character, and the
            // drawable and padding are cleared so a recycled row drops the icon.
            String str = context.getString(R.string.str_list_file_ids, "--");
            holder.tv_logistic_file.setText(str.substring(0, str.length() - 1));
            holder.tv_logistic_file.setCompoundDrawablePadding(0);
            holder.tv_logistic_file.setCompoundDrawables(null, null, null, null);
        }
        // Set even when there are no files, so a tap then starts the preview with an empty list.
        holder.tv_logistic_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductPhotoActivity.startPreview(context, fileIds, "logistic");
            }
        });
        BigDecimal balanceAmt = item.getBalanceAmt();
        // A null payment status becomes "", so the equals below cannot throw.
        String paymentStatus = item.getPaymentStatus() != null ? item.getPaymentStatus() : "";
       // The badge shows only for "paid" orders with a non-zero balance, using the refund image
       // when negative and the balance image when positive. compareTo treats 0.00 as zero, which
       // equals would not.
       if (paymentStatus.equals("paid")) {
            if (balanceAmt == null || balanceAmt.compareTo(BigDecimal.ZERO) == 0) {
                holder.ll_logistic_balance.setVisibility(View.GONE);
            } else if (balanceAmt.compareTo(BigDecimal.ZERO) < 0){
                holder.ll_logistic_balance.setVisibility(View.VISIBLE);
                ImageView balanceView = holder.ll_logistic_balance.findViewById(R.id.img_logistic_balance);
                balanceView.setImageResource(R.mipmap.v41_icon_logistic_no_balance_refund);
            } else if (balanceAmt.compareTo(BigDecimal.ZERO) > 0){
                holder.ll_logistic_balance.setVisibility(View.VISIBLE);
                ImageView balanceView = holder.ll_logistic_balance.findViewById(R.id.img_logistic_balance);
                balanceView.setImageResource(R.mipmap.v28_image_status_logistic_balance);
            }
        }else {
            holder.ll_logistic_balance.setVisibility(View.GONE);
        }


        // A switch on a String throws NullPointerException if orderStatus is null. Only the three
        // listed statuses show driver info and open the PDF preview, and all others hide it and
        // drop the listener.
        switch (orderStatus){
            case "abnormalSign":
            case "normalSign":
            case "delivering":
                holder.mDriverInfo.setVisibility(View.VISIBLE);
                holder.mDriverInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        previewPdf(item);
                    }
                });
                break;
            default:
                holder.mDriverInfo.setVisibility(View.GONE);
                holder.mDriverInfo.setOnClickListener(null);
                break;
        }

        // A whole-row tap goes to actionListener, not itemClickListener, with the i and item of
        // this bind; each rebind replaces the listener.
        holder.layLogisticItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(actionListener != null){
                    actionListener.onItemClick(v, i, item);
                }
            }
        });


        // New params are made on every bind; while itemWidth is still 0, the button gets zero
        // width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        holder.logisticItemConvertSales.setLayoutParams(layoutParams);

        // A checked item is always unchecked, while an unchecked one becomes checked only if
        // shouldCheck returns true. The icon then follows the resulting flag, and
        // onSelectionChanged fires even when a check was refused. Without an actionListener the
        // tap does nothing.
        holder.logisticItemConvertSalesChecked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    if (item.isSelectedLogisticItemConvertSalesChecked()){
                        item.setSelectedLogisticItemConvertSalesChecked(false);
                    }else {
                        if (actionListener.shouldCheck(v,i,item)) {
                            item.setSelectedLogisticItemConvertSalesChecked(true);
                        }
                    }

                    if (item.isSelectedLogisticItemConvertSalesChecked()) {
                        holder.logisticItemConvertSalesChecked.setImageResource(R.drawable.ic_check_icon);
                    } else {
                        holder.logisticItemConvertSalesChecked.setImageResource(R.drawable.ic_check_icon_normal);
                    }

                    actionListener.onSelectionChanged();
                }
            }
        });


        // Visibility and icon follow checkMode and the item's flag on every bind, so a
        // setCheckMode change reaches rows only once they are rebound.
        if (isCheckMode()){
            holder.logisticItemConvertSalesChecked.setVisibility(View.VISIBLE);
            if (item.isSelectedLogisticItemConvertSalesChecked()){
                holder.logisticItemConvertSalesChecked.setImageResource(R.drawable.ic_check_icon);
            }else{
                holder.logisticItemConvertSalesChecked.setImageResource(R.drawable.ic_check_icon_normal);
            }
        }else{
            holder.logisticItemConvertSalesChecked.setVisibility(View.GONE);
        }

        // This button reports to itemClickListener, the other listener.
        holder.logisticItemConvertSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(v, i, item);
                }
            }
        });

        return convertView;
    }

    /**
     * The width is stored only on API levels above KitKat; on KitKat and below the call is
     * ignored.
     */
    public void setItemWidth(int itemWidth) {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT) {
            this.itemWidth = itemWidth;
        }
    }

    /**
     * No notifyDataSetChanged here, so visible rows keep their old state until the list rebinds
     * them.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    /**
     * Fields are package-visible because the binding class writes them directly.
     */
    public class ViewHolder {
        @BindView(R.id.tv_logisticName)
        TextView tv_logisticName;
        @BindView(R.id.tv_logistic_takeorder_date_title)
        TextView tv_logistic_takeorder_date_title;
        @BindView(R.id.tv_logistic_takeorder_date)
        DateView tv_logistic_takeorder_date;
        @BindView(R.id.tv_logistic_order_number)
        TextView tv_logistic_order_number;
        @BindView(R.id.tv_logistic_trans_number)
        TextView tv_logistic_trans_number;
        @BindView(R.id.logistics_right_icon)
        ImageView logistics_right_icon;
        @BindView(R.id.iv_logistic_cloud_shop)
        ImageView iv_logistic_cloud_shop;
        @BindView(R.id.tv_logistic_trans_consignee)
        TextView tv_logistic_trans_consignee;
        @BindView(R.id.ll_logistic_balance)
        LinearLayout ll_logistic_balance;
        @BindView(R.id.tv_logistic_pay_amt)
        ThousandsTextView tv_logistic_pay_amt;
        @BindView(R.id.tv_logistic_actual_amt)
        ThousandsTextView tv_logistic_actual_amt;
        @BindView(R.id.tv_logistic_file)
        TextView tv_logistic_file;
        @BindView(R.id.tv_logistic_balance_amt)
        ThousandsTextView tv_logistic_balance_amt;

        @BindView(R.id.tv_logistic_driver_info)
        TextView mDriverInfo;

        @BindView(R.id.lay_logistic_item)
        RelativeLayout layLogisticItem;
        @BindView(R.id.logistic_item_convert_sales_checked)
        AppCompatImageButton logisticItemConvertSalesChecked;
        @BindView(R.id.logistic_item_convert_sales)
        AppCompatButton logisticItemConvertSales;

        /**
         * ButterKnife.bind runs the binding class for this holder, filling every field or throwing
         * when a view is missing.
         */
        public ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }

    /**
     * Receives taps on a row's convert-sales button.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int i, LogisticOrderListVO item);
    }

    /**
     * Receives whole-row taps and drives selection: shouldCheck can refuse a new check, and
     * onSelectionChanged follows every check-button tap.
     */
    public interface ItemActionListener {
        void onItemClick(View v, int i, LogisticOrderListVO item);

        boolean shouldCheck(View view, int position, LogisticOrderListVO item);

        void onSelectionChanged();
    }

    /**
     * Builds the print URL from the service base URL and the order id filled into the path
     * template, then appends the stored user token as an access_token query parameter. The name is
     * "clientName-orderNo", or just orderNo when the client name is empty, and it is only logged.
     * The cast requires context to be an Activity, or a ClassCastException is thrown.
     */
    protected void previewPdf(LogisticOrderListVO item){
        String url ;
        String pdfName ;
        if (TextUtils.isEmpty(item.getClientName())){
            pdfName = item.getOrderNo();
        }else {
            pdfName = item.getClientName() + "-" +item.getOrderNo();
        }

        String printUrl = ServiceLocator.getInstance().getService(IMZService.class).getBaseUrl()
                + UrlUtils.fillPathParam("/custom/print/logistics/order/{orderId}/xx.pdf", String.valueOf(item.getId()));
        url = printUrl
                + "?access_token="
                + PrefUtils.getStoredString(context, "SP_USER_TOKEN");

        // The access token is kept out of the log
        LogUtils.logTaggedEvent("ch_print", "--- pdfUrl == " + printUrl+ ", pdfName == " + pdfName);

        ServiceLocator.getInstance().getService(IActivityService.class)
                .navigateToPage((Activity) context, LogisticsListOrderAdapter.class.getSimpleName(), url);
    }
}
