/*
 * Shows SKU strings as RecyclerView text rows and reports the tapped row's position to an optional
 * listener. skus must be non-null, since getItemCount and onBindViewHolder use it unchecked.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.biz.product.R;

import java.util.List;

public class ProductSkuAdapter extends RecyclerView.Adapter<ProductSkuAdapter.ContentViewHolder> {
    private Context context;
    private List<String> skus;
    protected OnSkuClickListener listener;
    public ProductSkuAdapter(List<String> skus, Context context) {
        this.skus = skus;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        holder.tvSku.setText(skus.get(position));
        // Each bind attaches a new listener that captures the bound position, so after the list
        // changes the rows must be rebound through a notify call or taps report stale positions.
        holder.tvSku.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSkuClick(position);
                }
            }
        });
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_product_sku, parent, false);
        return new ContentViewHolder(view);
    }

    public void setListener(OnSkuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return skus.size();
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.dorbelia.biz.product.R.id.tv_sku)
        public TextView tvSku;

        public ContentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnSkuClickListener {
        void onSkuClick(int position);
    }
}
