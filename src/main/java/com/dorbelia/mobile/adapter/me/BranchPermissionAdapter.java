/*
 * Feeds a ListView with one row per BranchPermissionInfoVO, inflating item_branch_permission only
 * when no row is offered for reuse and caching its views in an ItemHolder kept as the row's tag.
 * Each getView call sets every shown view's visibility again from the item's flags, because a
 * reused row keeps whatever the previous item left on it. Taps on the select, setting and arrow
 * icons are passed to OnPermissionActionListener as row positions. The adapter never changes an
 * item itself, so a visible change needs the caller to update the item and refresh the adapter.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.me.BranchPermissionInfoVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 多账号授权 适配器
 */
public class BranchPermissionAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty default with the caller's list reference, so the
     * caller's later edits show on the next refresh; a null list makes getCount throw.
     */
    public List<BranchPermissionInfoVO> items = new ArrayList<>();
    public Context context;
    public OnPermissionActionListener listener;

    public BranchPermissionAdapter(Context context,
                                   List<BranchPermissionInfoVO> items,
                                   OnPermissionActionListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Each callback gets the row position rather than the item, so the receiver looks the item up
     * in the same list it passed in.
     */
    public interface OnPermissionActionListener {
        void onSelectClick(int index);

        void onArrowClick(int index);

        void onSettingClick(int index);
    }

    /**
     * Sets new click listeners on every bind, replacing those left by a reused row's previous
     * item, so the captured pos always matches the row now shown. With no listener the icons get
     * no click handlers at all.
     */
    public void bindListeners(ItemHolder itemHolder, final int pos) {
        if (listener == null)
            return;
        if (itemHolder == null)
            return;
        itemHolder.selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSelectClick(pos);
            }
        });
        itemHolder.settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSettingClick(pos);
            }
        });
        itemHolder.arrowIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onArrowClick(pos);
            }
        });
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * getItem returns null and getItemId returns 0, so code that handles the callbacks reads items
     * by index instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BranchPermissionInfoVO permissionInfo = items.get(position);
        ItemHolder itemHolder;
        if (convertView == null) {
            itemHolder = new ItemHolder();
            // Inflating with a null parent means the layout_* attributes on the item layout's root
            // are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_branch_permission, null);
            itemHolder.branchIcon = (ImageView) convertView.findViewById(R.id.iv_branch);
            itemHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_per_selected);
            itemHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_per_branch_arrow);
            itemHolder.settingIcon = (ImageView) convertView.findViewById(R.id.iv_per_setting);
            itemHolder.contentText = (TextView) convertView.findViewById(R.id.tv_per_content);
            itemHolder.typeText = (TextView) convertView.findViewById(R.id.tv_per_type);
            itemHolder.syncBranchText = (TextView) convertView.findViewById(R.id.tv_per_sync_branch);
            itemHolder.syncBranchLayout = (RelativeLayout) convertView.findViewById(R.id.rl_per_sync_branch);
            itemHolder.typeLayout = (RelativeLayout) convertView.findViewById(R.id.rl_per_type);
            itemHolder.rootLayout = (LinearLayout) convertView.findViewById(R.id.ll_branch_permission_layout);
            // Storing the holder lets the else branch skip the findViewById lookups when the row
            // is reused.
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }

        /**显示：是否有同步分店信息**/
        if (permissionInfo.isEnableSyncSelected()) {
            if (permissionInfo.isChecked()) {
                itemHolder.syncBranchLayout.setVisibility(View.VISIBLE);
            } else {
                itemHolder.syncBranchLayout.setVisibility(View.GONE);
            }
            itemHolder.syncBranchText.setText(permissionInfo.getSyncBranchName());
        } else {
            itemHolder.syncBranchLayout.setVisibility(View.GONE);
        }

        /**显示：选择图标 或 分店图标**/
        if (permissionInfo.isEnableSelected()) {
            itemHolder.selectedIcon.setVisibility(View.VISIBLE);
            itemHolder.branchIcon.setVisibility(View.GONE);
        } else {
            itemHolder.selectedIcon.setVisibility(View.GONE);
            itemHolder.branchIcon.setVisibility(View.VISIBLE);
        }

        /**显示：设置图标**/
        if (permissionInfo.isEnableSetting() && permissionInfo.isChecked()) {
            itemHolder.settingIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.settingIcon.setVisibility(View.GONE);
        }

        /**显示：类型**/
        if (!TextUtils.isEmpty(permissionInfo.getContentType())) {
            itemHolder.typeText.setText(permissionInfo.getContentType());
            itemHolder.typeLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding the layout keeps a reused row from holding on to
            // the previous item's type.
            itemHolder.typeText.setText("");
            itemHolder.typeLayout.setVisibility(View.GONE);
        }

        /**显示：类别内容**/
        itemHolder.contentText.setText(permissionInfo.getContentInfo());

        /**显示：选中状态图片**/
        if (permissionInfo.isChecked()) {
            itemHolder.selectedIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            itemHolder.selectedIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }

        // Listeners are bound last, after every view state for this position is set.
        bindListeners(itemHolder, position);
        return convertView;
    }

    /**
     * Views of one row, looked up once per inflated row and reused while the row is recycled.
     */
    class ItemHolder {
        ImageView branchIcon;
        ImageView selectedIcon;
        ImageView arrowIcon;
        ImageView settingIcon;
        TextView contentText;
        TextView typeText;
        TextView syncBranchText;
        RelativeLayout syncBranchLayout;
        RelativeLayout typeLayout;
        LinearLayout rootLayout;
    }
}
