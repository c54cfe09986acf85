/*
 * Shows CloudShopPermissionsDetail rows in a list, each as either a type row with content text or
 * a check row with a selected image. A row becomes a type row only when its permission name equals
 * the cloud_permission_grounding_type string resource, so the match depends on the text of the
 * current locale. setDetails swaps the list and redraws it. setEditable changes only how check
 * icons take taps, and only on rows bound after it is called.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.cloudShop.CloudShopPermissionsDetail;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

public class CloudShopPermissionAdapter extends BaseAdapter {

    private List<CloudShopPermissionsDetail> details;

    /**
     * True by default; in that state check icons are made non-clickable, so a tap passes to the
     * list row instead of being taken by the icon.
     */
    private boolean editable = true;
    private Context context;

    public CloudShopPermissionAdapter(Context context, List<CloudShopPermissionsDetail> details) {
        this.context = context;
        this.details = details;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Replaces the list reference and redraws at once, unlike setEditable, which does not notify.
     */
    public void setDetails(List<CloudShopPermissionsDetail> details) {
        this.details = details;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return details.size();
    }

    /**
     * Returning false makes ListView check isEnabled for each position and leave out dividers
     * around rows that report disabled.
     */
    @Override
    public boolean areAllItemsEnabled() {
        // 点击禁止
        return false;
    }

    /**
     * Unlike the other adapters here, getItem returns the real detail and the id is the position
     * itself.
     */
    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        CloudShopPermissionsDetail permissionsDetail = details.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater mInflater = LayoutInflater.from(context);
            convertView = mInflater.inflate(R.layout.listview_authoritysetting, null);
            viewHolder.multiPriceLayout = (LinearLayout) convertView.findViewById(R.id.rl_cloud_muti_price);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.authority_settings);
            viewHolder.selectIcon = (ImageView) convertView.findViewById(R.id.authority_setting_select);
            viewHolder.selectLayout = (LinearLayout) convertView.findViewById(R.id.ll_authority_select);
            viewHolder.typeLayout = (LinearLayout) convertView.findViewById(R.id.ll_type_select);
            viewHolder.typeText = (TextView) convertView.findViewById(R.id.tv_type_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Applies the font on every bind, covering both new and reused rows.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        viewHolder.nameText.setText(permissionsDetail.getPermissionName());
        // The null check comes first, so an item with no name falls to the check-row branch.
        if (permissionsDetail.getPermissionName() != null && permissionsDetail.getPermissionName().equals(context.getString(R.string.cloud_permission_grounding_type))) {
            viewHolder.typeLayout.setVisibility(View.VISIBLE);
            viewHolder.selectLayout.setVisibility(View.GONE);
            viewHolder.typeText.setText(permissionsDetail.getContent());
        } else {
            viewHolder.typeLayout.setVisibility(View.GONE);
            viewHolder.selectLayout.setVisibility(View.VISIBLE);
            // The flags are inverted: a non-editable adapter makes the icon clickable, so the icon
            // itself takes the tap.
            if (!editable) {
                viewHolder.selectIcon.setFocusable(true);
                viewHolder.selectIcon.setClickable(true);
            } else {
                viewHolder.selectIcon.setFocusable(false);
                viewHolder.selectIcon.setClickable(false);
            }

            // Same object as permissionsDetail; the image is set as background rather than source.
            if (details.get(position).isSelectFlag()) {
                viewHolder.selectIcon.setBackgroundResource(R.drawable.ic_check_icon);
            } else {
                viewHolder.selectIcon.setBackgroundResource(R.drawable.ic_check_icon_normal);
            }
        }

        return convertView;
    }

    class ViewHolder {
        TextView nameText;
        TextView typeText;
        ImageView selectIcon;
        LinearLayout multiPriceLayout;
        LinearLayout selectLayout;
        LinearLayout typeLayout;
    }

}
