/*
 * Shows a side panel at 60% of screen width, placed at the end edge over a dimmed background, for
 * choosing users through ChooseWarehouseKeeperController. When the content is ready, the toolbar
 * is built and the controller gets the ids already selected, a null branch list, and a call to
 * bind its views. Confirm closes the panel and asks the controller for the checked users, which
 * reach KeeperSelectListener through an Observer.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.dorbelia.mobile.module.business.product.controller.ChooseWarehouseKeeperController;
import com.dorbelia.mobile.module.user.staff.vo.UsernameVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class PadChooseWarehouseKeeperDialog extends BaseDialog {
    @BindView(R.id.pad_toolbar)
    BaseToolbar toolbar;
    private KeeperSelectListener listener;

    private DialogBuilder builder;
    private ArrayList<Long> selectedIds;

    /**
     * selectedIds is handed to the controller as the initial selection once the content is ready.
     */
    public PadChooseWarehouseKeeperDialog(Context context, DialogBuilder builder, ArrayList<Long> selectedIds) {
        super(context);
        this.builder = builder;
        this.selectedIds = selectedIds;
    }

    public static PadChooseWarehouseKeeperDialog newInstance(Context context, DialogBuilder builder, ArrayList<Long> selectedIds) {
        return new PadChooseWarehouseKeeperDialog(context, builder, selectedIds);
    }

    /**
     * Does nothing when no controller is registered; setBranchIds receives null.
     */
    private void loadController() {
        ChooseWarehouseKeeperController controller = getController(ChooseWarehouseKeeperController.class);
        if (controller != null) {
            controller.setSelectedUserIds(selectedIds);
            controller.setBranchIds(null);
            controller.bindViews();
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {

            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.cancel)).addMenu(ToolbarMenu.build(1).setResTitle(R.string.please_check)).addMenu(ToolbarMenu.build(2).setResTitle(R.string.confirm));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // A click is matched by comparing the clicked view's id with the cancel and
                // confirm string resource ids.
                int id = view.getId();
                if (id == R.string.cancel) {
                    dismiss();
                } else if (id == R.string.confirm) {
                    dismiss();
                    // The chosen users arrive through an Observer, so onSelected runs whenever the
                    // controller delivers them, after the panel has been dismissed.
                    getController(ChooseWarehouseKeeperController.class).submitCheckedUsers(new Observer<ArrayList<UsernameVO>>() {
                        @Override
                        public void onChanged(ArrayList<UsernameVO> userNameVOS) {
                            if (listener != null) {
                                listener.onSelected(userNameVOS);
                            }
                        }
                    });
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    public PadChooseWarehouseKeeperDialog setListener(KeeperSelectListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentReady(View contentView) {
        initToolbar();
        loadController();
    }

    @Override
    protected DialogConfig createConfig() {
        // The width is 60% of the screen width in pixels, truncated to int.
        return new DialogConfig().setWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.6)).setHeight(-1).setGravity(Gravity.END).setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_choose_warehouse_keeper;
    }

    public interface KeeperSelectListener {
        void onSelected(List<UsernameVO> userNameVOS);
    }
}
