/*
 * Shows a list of SKU strings in a RecyclerView, one TextView per entry inflated from
 * item_product_sku, and forwards taps on a row's text to an optional OnSkuClickListener as the
 * row's position.
 */
package com.dorbelia.pad.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.pad.R;

import java.util.List;

/**
 * 多属性sku适配器
 */
public class ProductSkuAdapter extends RecyclerView.Adapter<ProductSkuAdapter.ContentViewHolder> {

    /**
     * Held by reference, not copied, so its size is the item count and its entries are the
     * displayed texts.
     */
    private List<String> skus;

    private Context context;

    protected OnSkuClickListener onSkuClickListener;

    public ProductSkuAdapter(List<String> skus, Context context) {
        this.skus = skus;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final ProductSkuAdapter.ContentViewHolder holder, final int position) {
        holder.tvSku.setText(skus.get(position));
        holder.tvSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so one set after binding still receives
                // clicks; the position reported is the one captured when the row was bound.
                if (onSkuClickListener != null) {
                    onSkuClickListener.onSkuClick(position);
                }
            }
        });
    }

    @Override
    public ProductSkuAdapter.ContentViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        return new ProductSkuAdapter.ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_sku, viewGroup, false));
    }

    public void setOnSkuClickListener(OnSkuClickListener onSkuClickListener) {
        this.onSkuClickListener = onSkuClickListener;
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sku)
        public TextView tvSku;

        public ContentViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSkuClickListener {
        void onSkuClick(int position);
    }

}
