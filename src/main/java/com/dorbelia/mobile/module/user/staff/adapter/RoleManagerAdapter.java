/*
 * Role management list adapter. Custom roles (getCustomRoleFlag) get a swipeable row with a status
 * label, a creator and date footer, and an action button whose color and text follow getAvailable.
 * Built-in roles get a non-swipeable row with status and footer hidden. Whether the action button
 * shows depends on a permission read once in the constructor. Every bind also sizes the lay_edit
 * area to the row's measured height once layout has run.
 */
package com.dorbelia.mobile.module.user.staff.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.helper.StaffPermissionHelper;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.view.SwipeItemLayout;

/**
 * 角色管理适配器
 */
public class RoleManagerAdapter extends BaseQuickAdapter<RoleVO, BaseViewHolder> {

    /**
     * Read once at construction from canUpdateRole; a later permission change takes effect only in
     * a new adapter.
     */
    private boolean disableEnabled;

    public RoleManagerAdapter(Context cxt) {
        super(R.layout.item_role_manager);
        addChildClickViewIds(R.id.txv_edit, R.id.txv_disable);
        disableEnabled = StaffPermissionHelper.canUpdateRole();
    }

    @Override
    protected void convert(BaseViewHolder helper, RoleVO item) {
        // Marks the holder non-recyclable, so RecyclerView does not reuse it for other positions.
        helper.setIsRecyclable(false);
        helper.setText(R.id.txv_title, item.getRoleNameCN());
        // A null or empty description yields the label alone, since the empty string is appended
        // instead.
        helper.setText(R.id.txv_subTitle,getContext().getString(R.string.role_description_colon)+(!TextUtils.isEmpty(item.getDescription())?item.getDescription():""));
        SwipeItemLayout swipeItemLayout = (SwipeItemLayout) helper.getView(R.id.swipeItemLayout);
        if (item.getCustomRoleFlag()) {
            swipeItemLayout.setSwipeEnable(true);
            helper.setGone(R.id.txv_status, false);
            helper.setGone(R.id.lay_bottom, false);

            if (item.getAvailable()) {
                // 使用中
                helper.setEnabled(R.id.txv_status,false);
                helper.setText(R.id.txv_status, R.string.role_open);
                helper.setBackgroundColor(R.id.txv_disable, getContext().getResources().getColor(R.color.color_f93f25));
                helper.setText(R.id.txv_disable, getContext().getString(R.string.operate));
            } else {
                helper.setEnabled(R.id.txv_status,true);
                // 已禁用
                helper.setText(R.id.txv_status, R.string.role_forbid);
                helper.setBackgroundColor(R.id.txv_disable, getContext().getResources().getColor(R.color.color_36D4C8));
                helper.setText(R.id.txv_disable, getContext().getString(R.string.role_open));
            }
            //判断是否显示操作禁用按钮
            if (disableEnabled) {
                // Example: with update permission, a role that is available but has
                // getShowAvailable false hides the button, while an available role with
                // getShowAvailable true, or any disabled role, shows it; without permission the
                // button is always hidden.
                if (!item.getShowAvailable() && item.getAvailable()) {
                    helper.setGone(R.id.txv_disable, true);
                } else {
                    helper.setGone(R.id.txv_disable, false);
                }
            } else {
                helper.setGone(R.id.txv_disable, true);
            }

            // The creator and the date are appended to their labels as returned, without
            // formatting.
            helper.setText(R.id.txv_create,getContext().getString(R.string.founder_colon)+item.getCreateBy());
            helper.setText(R.id.txv_time,getContext().getString(R.string.create_date_colon)+item.getCreateDate());
        } else {
            swipeItemLayout.setSwipeEnable(false);
            helper.setGone(R.id.txv_status, true);
            helper.setGone(R.id.lay_bottom, true);
        }

        // 给编辑按钮区域设置动态布局
        swipeItemLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs after layout, when the measured height is known, and gives lay_edit that
                // height so the edit area spans the full row; the listener then removes itself, so
                // it fires once per bind.
                int h = swipeItemLayout.getMeasuredHeight();
                helper.getView(R.id.lay_edit).setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, h));
                swipeItemLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

}
