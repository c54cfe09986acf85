package com.dorbelia.mobile.module.user.staff.controller;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.staff.RoleEditActivity;
import com.dorbelia.mobile.module.user.staff.vo.RoleVO;
import com.zalvania.base.view.SwipeItemLayout;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;

/**
 * Handles child clicks in a role row. Edit opens the editor; the status button asks for
 * confirmation before enabling or disabling.
 */
class RoleItemClickListener implements OnItemChildClickListener {
    final RoleManagerController controller;

    RoleItemClickListener(RoleManagerController controller) {
        this.controller = controller;
    }

    @Override
    public void a(final BaseQuickAdapter adapter, View view, final int position) {
        RoleVO item = (RoleVO) adapter.getItem(position);
        // A position with no item is ignored entirely, including the swipe close below.
        if (item != null) {
            if (view.getId() == R.id.txv_edit) {
                Intent intent = new Intent(controller.getActivity(), RoleEditActivity.class);
                // The role is passed to the editor as the "item" extra. A true "refresh" extra in
                // the result triggers a reload.
                intent.putExtra("item", item);
                ActivityResultRequest.getInstance(controller.getActivity()).startForResult(
                        intent,
                        new EditResultCallback(this)
                );
            } else if (view.getId() == R.id.txv_disable) {
                // The dialog depends on the current state: available roles get the disable
                // confirmation, others get the enable one.
                if (item.getAvailable()) {
                    MessageDialogFactory.newAlertDialog(controller.getActivity(), new DisableClickListener(this, item, adapter, position), controller.getContext().getString(R.string.sure_nose)).show();
                } else {
                    MessageDialogFactory.newAlertDialog(controller.getActivity(), new EnableClickListener(this, item, adapter, position), controller.getContext().getString(R.string.sure_yes)).show();
                }
            }
            // Runs after any child click, so the row's swipe menu closes after every action. A
            // missing layout is skipped.
            SwipeItemLayout swipeLayout = (SwipeItemLayout) adapter.getViewByPosition(position, R.id.swipeItemLayout);
            if (swipeLayout != null) {
                swipeLayout.close();
            }
        }
    }
}
