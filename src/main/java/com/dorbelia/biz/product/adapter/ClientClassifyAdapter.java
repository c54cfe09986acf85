/*
 * Binds client classification entries into RecyclerView rows. Each row shows the entry's name as a
 * tappable label, styled by the entry's selection flag, plus a cloud-shop icon when that flag is
 * set. The adapter only reads the flags. Taps on the label go to an optional listener together
 * with the row's layout position, and the caller must update the list and notify the adapter for a
 * new selection to show.
 */
package com.dorbelia.biz.product.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.R;
import com.zalvania.base.common.bean.ClientClassifyVO;

import java.util.ArrayList;
import java.util.List;

public class ClientClassifyAdapter extends RecyclerView.Adapter<ClientClassifyAdapter.ClientClassifyViewHolder> {
    /**
     * The constructor replaces this empty list with whatever it receives, which may be null;
     * getItemCount reports zero rows in that case.
     */
    private List<ClientClassifyVO> classifies = new ArrayList<>();
    private Context context;
    public Resources resources;
    private OnClassifyClickListener listener;

    public ClientClassifyAdapter(List<ClientClassifyVO> classfies, Context context) {
        this.classifies = classfies;
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public void onBindViewHolder(final ClientClassifyViewHolder holder, final int position) {
        ClientClassifyVO classifyVO = classifies.get(position);
        holder.nameView.setTextSize(11);
        holder.nameView.setText(classifyVO.getClientClassify());
        // The selected icon is hidden on every bind, so selection shows only through the label's
        // text color and background.
        holder.selectedIcon.setVisibility(View.GONE);
        // Both branches set color and background because holders are recycled; a row that last
        // showed a selected entry would otherwise keep the orange text and selected shape.
        if (classifyVO.isSelectFlag()) {
            holder.nameView.setTextColor(resources.getColor(R.color.color_FFBC51));
            holder.nameView.setBackgroundResource(R.drawable.selectedshape);
        } else {
            holder.nameView.setTextColor(resources.getColor(R.color.color_333333));
            holder.nameView.setBackgroundResource(R.drawable.whiteshape);
        }
        // Visibility is set in both branches for the same recycling reason.
        if (classifyVO.isCloudShopFlag()) {
            holder.cloudShopIcon.setVisibility(View.VISIBLE);
        } else {
            holder.cloudShopIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public ClientClassifyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_cloud_product_bind_client, parent, false);
        return new ClientClassifyViewHolder(view);
    }

    public void setListener(OnClassifyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return classifies == null ? 0 : classifies.size();
    }

    /**
     * Only the name label gets the click listener, so taps on the icons or elsewhere in the row
     * never reach the listener.
     */
    protected class ClientClassifyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        ImageView selectedIcon;
        ImageView cloudShopIcon;

        ClientClassifyViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.tv_company_industry_setting_attr);
            selectedIcon = (ImageView) view.findViewById(R.id.iv_company_industry_setting_selected);
            cloudShopIcon = (ImageView) view.findViewById(R.id.iv_cloud_shop_icon);
            nameView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getLayoutPosition is read at tap time, so the reported position follows the
                // current layout rather than the position used when binding.
                listener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface OnClassifyClickListener {
        void onItemClick(View view, int position);
    }
}
