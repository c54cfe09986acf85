/*
 * Fills a RecyclerView with a table of recent prices: row 0 is a header whose column titles depend
 * on sale or purchase mode, and each later row shows one record from the shared list. Tapping a
 * row's check box toggles that record's selected flag. Before setting it, the adapter posts true
 * to the shared LiveData so its owner can clear selections in every list, which keeps a single
 * price selected across adapters. The list is held by reference, so flags changed elsewhere show
 * after notifyDataSetChanged.
 */
package com.dorbelia.pad.module.bill;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.bean.order2.OrderRecentPriceVO;
import com.dorbelia.mobile.orderProduct.OrderProductUtil;
import com.dorbelia.pad.R;

import java.math.BigDecimal;
import java.util.List;

public class PadBillFiveSalePriceAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * salePriceMode picks the header labels; showDiscount shows or hides both discount columns in
     * the header and in every row.
     */
    boolean salePriceMode, showDiscount;
    private List<OrderRecentPriceVO> priceList;
    private MutableLiveData<Boolean> selectionSignal;

    public PadBillFiveSalePriceAdapter(Context context, boolean salePriceMode, List<OrderRecentPriceVO> priceList,
                                       boolean showDiscount, MutableLiveData<Boolean> signal) {
        this.context = context;
        this.salePriceMode = salePriceMode;
        this.priceList = priceList;
        this.showDiscount = showDiscount;
        this.selectionSignal = signal;
    }

    /**
     * 返回行数（含头部一行）
     */
    @Override
    public int getItemCount() {
        // A null list gives no rows, not even the header; an empty list gives only the header;
        // three prices give four rows.
        return null == priceList ? 0 : priceList.size() + 1;
    }

    /**
     * 第一行为头布局，其余为价格行
     */
    @Override
    public int getItemViewType(int position) {
        // Type 1 is the header and type 2 a price row; onCreateViewHolder inflates its layout by
        // these same values.
        if (position == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * 创建viewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.pad_five_price_head, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.pad_five_sale_price_item, parent, false);
        }
        // Both layouts use the same holder, so the header layout must also contain all seven bound
        // ids or binding throws.
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position - 1 >= 0) {
            OrderRecentPriceVO p = priceList.get(position - 1);
            ViewHolder h = (ViewHolder) holder;
            h.checkboxSalePrice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is read before the signal fires because the observer may clear
                    // this flag. Clicking an unselected item therefore leaves it as the only
                    // selected item, and clicking a selected item leaves nothing selected.
                    boolean priceSelect = !priceList.get(position - 1).isSelected();
                    if (selectionSignal != null) {
                        selectionSignal.setValue(true);
                    }
                    // 点击当前价格将先对所有价格作去选操作
                    priceList.get(position - 1).setSelected(priceSelect);
                    notifyDataSetChanged();
                }
            });
            h.checkboxSalePrice.setImageResource(p.isSelected() ? R.drawable.icon_check : R.drawable.uncheck);
            h.tvSaleData.setText(p.getOrderDate());
            h.tvSaleClient.setText(p.getClientName());
            h.tvSaleSku.setText(p.getOrderNumber());
            h.tvSalePrice.setText(OrderProductUtil.formatPrice(p.getOriginalPrice()));
            if (p.isDiscountFlag()) {
                // The discount is a fraction scaled to percent: 0.85 times 100 gives 85.00, which
                // passes through roundShortDecimal and gets a trailing percent sign.
                h.tvSaleDiscount.setText(String.format("%s%%", OrderProductUtil.roundShortDecimal(p.getDiscount().multiply(new BigDecimal(100)))));
                h.tvSaleDiscountPrice.setText(OrderProductUtil.formatPrice(p.getUnitPrice()));
            } else {
                h.tvSaleDiscount.setText("-");
                h.tvSaleDiscountPrice.setText("-");
            }
        } else {
            // 填充index为0位置的头布局信息
            ViewHolder headerHolder = (ViewHolder) holder;
            // The header reuses the client and price columns as titles: customer or supplier, and
            // sale or purchase price, chosen by mode.
            headerHolder.tvSaleClient.setText(context.getResources().getString(salePriceMode ?
                    R.string.cus : R.string.supplier));
            headerHolder.tvSalePrice.setText(context.getResources().getString(salePriceMode ?
                    R.string.prod_detail_template_set_sale_price : R.string.prod_detail_template_set_purchase_price));
        }

        ViewHolder viewHolder = (ViewHolder) holder;
        // This is applied to the header and to price rows alike, so the columns stay aligned when
        // discounts are hidden.
        viewHolder.tvSaleDiscount.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
        viewHolder.tvSaleDiscountPrice.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkboxSalePrice)
        ImageView checkboxSalePrice;

        @BindView(R.id.tvSaleData)
        TextView tvSaleData;

        @BindView(R.id.tvSaleClient)
        TextView tvSaleClient;

        @BindView(R.id.tvSaleSku)
        TextView tvSaleSku;

        @BindView(R.id.tvSalePrice)
        TextView tvSalePrice;

        @BindView(R.id.tvSaleDiscount)
        TextView tvSaleDiscount;

        @BindView(R.id.tvSaleDiscountPrice)
        TextView tvSaleDiscountPrice;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
