/*
 * ListView adapter showing one WarehouseListVO per row: a default mark, a WMS mark, a favourite
 * star, the owning store names, the address, the remark and the concatenated user names. The row
 * whose id equals selectedId is drawn in blue. Every setter only stores a flag that getView reads
 * on each bind, and the adapter never calls notifyDataSetChanged itself. Branch-dependent parts
 * read PrintDataManager's singleton through hasBranchValueAdded and isMainBranch. Taps on the
 * favourite area are passed by position to FavClickListener.
 */
package com.dorbelia.mobile.adapter.warehouse;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.zalvania.base.bean.WarehouseListVO;

import java.util.List;

public class WarehouseListDetailAdapter extends BaseAdapter {
    private Context context;
    private List<WarehouseListVO> warehouses;
    /**
     * Overwritten with the position being bound on every getView call; the user-name lookup reads
     * it.
     */
    private int currentPosition;
    /**
     * Null means no row is highlighted.
     */
    private Long selectedId;
    /**
     * hideFav hides the favourite area but still attaches its click listener, and it also keeps
     * the store line hidden.
     */
    private boolean hideFav = false;
    /**
     * favHidden removes the favourite area without attaching any click listener, and it takes
     * precedence over hideFav.
     */
    private boolean favHidden = false;
    /**
     * Inflated for every new row, so it must contain all nine ids that ViewHolder binds.
     */
    private int layoutResId;
    private boolean showStore = false;
    private FavClickListener favClickListener;
    public WarehouseListDetailAdapter(Context context, List<WarehouseListVO> warehouses, int layoutResId) {
        this.context = context;
        this.warehouses = warehouses;
        this.layoutResId = layoutResId;
    }

    public void setFavHidden(boolean favHidden) {
        this.favHidden = favHidden;
    }

    public void setHideFav(boolean hideFav) {
        this.hideFav = hideFav;
    }

    public void setSelectedId(Long selectedId) {
        this.selectedId = selectedId;
    }

    public void setShowStore(boolean showStore) {
        this.showStore = showStore;
    }

    @Override
    public int getCount() {
        return warehouses.size();
    }

    @Override
    public Object getItem(int position) {
        return warehouses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are list positions, not warehouse ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        currentPosition = position;
        // Recycled rows reuse the holder stored in the tag. That is why every property below is
        // set on both sides of each condition.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutResId, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // A warehouse's own default flag wins. The branch-default mark needs the branch
        // value-added feature and is orange on the main branch, blue otherwise.
        if (warehouses.get(position).isDefaultFlag() ) {
            viewHolder.tv_warehouse_name_mark.setVisibility(View.VISIBLE);
            viewHolder.tv_warehouse_name_mark.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            viewHolder.tv_warehouse_name_mark.setBackground(context.getResources().getDrawable(R.drawable.list_default));
        } else if(PrintDataManager.getInstance().hasBranchValueAdded() && warehouses.get(position).getBranchDefaultFlag() ){
            viewHolder.tv_warehouse_name_mark.setVisibility( View.VISIBLE );
            if(PrintDataManager.getInstance().isMainBranch()) {
                viewHolder.tv_warehouse_name_mark.setTextColor( Color.parseColor( "#FA6400" ) );
                viewHolder.tv_warehouse_name_mark.setBackground( context.getResources().getDrawable( R.drawable.list_default2 ) );
            }
            else {
                viewHolder.tv_warehouse_name_mark.setTextColor( context.getResources().getColor( R.color.color_00A6F5 ) );
                viewHolder.tv_warehouse_name_mark.setBackground( context.getResources().getDrawable( R.drawable.list_default ) );
            }
        } else {
            viewHolder.tv_warehouse_name_mark.setVisibility(View.GONE);
        }

        if (warehouses.get(position).isCommonFlag()) {
            viewHolder.iv_fav.setImageResource(R.mipmap.icon_fav_selected);
        } else {
            viewHolder.iv_fav.setImageResource(R.mipmap.icon_fav);
        }

        if (warehouses.get(position).isWmsFlag()) {
            viewHolder.tv_warehouse_wms_mark.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_warehouse_wms_mark.setVisibility(View.GONE);
        }

        // Hidden first, so a recycled row never keeps a store line. It is shown only on the main
        // branch with value-added, when showStore is true and hideFav is false.
        viewHolder.tv_store.setVisibility(View.GONE);
        if (PrintDataManager.getInstance().hasBranchValueAdded() && PrintDataManager.getInstance().isMainBranch()) {
            String branchNames = warehouses.get(position).getBranchNames();
            // Empty branch names still leave the label followed by a single space.
            viewHolder.tv_store.setText(context.getResources().getString(R.string.belong_to_shop_colon)+" "+(TextUtils.isEmpty(branchNames) ? "" : branchNames));
            viewHolder.tv_store.setVisibility((!hideFav && showStore) ? View.VISIBLE : View.GONE);
        }

        viewHolder.tv_address.setText(warehouses.get(position).getAddrDetail());
        viewHolder.tv_warehouse_name.setText(warehouses.get(position).getName());
        //备注
        if (TextUtils.isEmpty(warehouses.get(position).getRemark())) {
            viewHolder.tv_remark.setVisibility(View.GONE);
        } else {
            viewHolder.tv_remark.setVisibility(View.VISIBLE);
            viewHolder.tv_remark.setText(warehouses.get(position).getRemark());
        }

        String user_names = warehouses.get(currentPosition).getUserNameConcat();
        viewHolder.tv_client_name.setText(TextUtils.isEmpty(user_names) ? "" : user_names);

        if (favHidden) {
            viewHolder.ll_fav.setVisibility(View.GONE);
        } else {
            viewHolder.ll_fav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the final position captured for this bind, not currentPosition.
                    favClickListener.onFavClick(position);
                }
            });
            viewHolder.ll_fav.setVisibility(hideFav ? View.GONE : View.VISIBLE);
        }

        // Compared as long values, so equal ids held in different Long objects still match.
        if (selectedId != null && selectedId.longValue() == warehouses.get(position).getId().longValue()) {
            viewHolder.tv_address.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            viewHolder.tv_warehouse_name.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            viewHolder.tv_client_name.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
        } else {
            // Default colours are restored for unselected rows so a recycled row does not keep the
            // highlight.
            viewHolder.tv_address.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.tv_warehouse_name.setTextColor(context.getResources().getColor(R.color.color_333333));
            viewHolder.tv_remark.setTextColor(context.getResources().getColor(R.color.color_666666));
            viewHolder.tv_client_name.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
        return convertView;
    }

    public void setFavClickListener(FavClickListener favClickListener) {
        this.favClickListener = favClickListener;
    }

    public interface FavClickListener {
        void onFavClick(int position);
    }


    public class ViewHolder {

        @BindView(R.id.tv_warehouse_name_mark)
        TextView tv_warehouse_name_mark;
        @BindView(R.id.tv_warehouse_name)
        TextView tv_warehouse_name;
        @BindView(R.id.tv_client_name)
        TextView tv_client_name;

        @BindView(R.id.tv_store)
        TextView tv_store;

        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_remark)
        TextView tv_remark;

        @BindView(R.id.ll_fav)
        LinearLayout ll_fav;
        @BindView(R.id.iv_fav)
        ImageView iv_fav;
        @BindView(R.id.tv_warehouse_wms_mark)
        TextView tv_warehouse_wms_mark;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
