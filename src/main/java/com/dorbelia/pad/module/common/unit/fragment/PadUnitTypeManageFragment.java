/*
 * Pad version of the unit group manage screen: it adds a toolbar and follows each delete or name
 * save with a save action. saveState records which kind of change was made last, and onSaveSuccess
 * uses it to pick a toast before reloading the groups through unitPresenter. Cancel returns
 * multiUnitFlag to the caller, and swipe menus are rebuilt empty for each bound row.
 */
package com.dorbelia.pad.module.common.unit.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.dorbelia.biz.product.bean.ProdUnitQueryVO;
import com.dorbelia.mobile.bill.base.BaseBillView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.unit.bridge.UnitHeadViewBindingRequest;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.swipemenu.SwipeMenu;
import com.zalvania.base.view.swipemenu.SwipeMenuBindView;
import com.zalvania.base.view.swipemenu.SwipeMenuCreator;
import com.zalvania.base.view.swipemenu.SwipeMenuView;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

/**
 * PAD版-单位管理页面
 */
public class PadUnitTypeManageFragment extends UnitTypeManageFragment {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * 0 after saving an existing row (index above -1), 2 after saving a new one (index -1), 1
     * after a delete; onSaveSuccess shows a toast only for 0 and 1.
     */
    private int saveState = -1;// 保存后的提示类型，-1 为初始值

    /**
     * 开单界面使用时,点击返回把多单位开关state 传给 初始化时多单位开关状态
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.product_complete))
                        .addMenu(ToolbarMenu.build(0).setResTitle(R.string.multi_cancel))
                        .addMenu(ToolbarMenu.build(2).setResTitle(2131888668));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View optionView, ToolbarMenu menu) {
                int viewId = optionView.getId();
                switch (viewId) {
                    case R.string.multi_cancel:
                        // Cancel hands the current multiUnitFlag back under the key
                        // "nultiUnitFlag" through popBackInternal.
                        Bundle data = new Bundle();
                        data.putBoolean("nultiUnitFlag", multiUnitFlag);
                        NavigationManager.getInstance().bindView(optionView).popBackInternal(getActivity(), data);
                        break;
                    case 2131888668:
                        // Index -1 marks a new entry, which saveUnitName turns into saveState 2.
                        showNameInputDialog(false, -1);
                        break;
                }
                return true;
            }

        });
        toolbar.rebuild();
    }

    @Override
    protected void deleteUnitGroup() {
        super.deleteUnitGroup();
        saveState = 1;
        onAction(UnitHeadViewBindingRequest.REQUEST_ACTION.ACTION_SAVE);
    }

    @Override
    protected void saveUnitName(int index, String name) {
        super.saveUnitName(index, name);
        saveState = index > -1 ? 0 : 2;
        onAction(UnitHeadViewBindingRequest.REQUEST_ACTION.ACTION_SAVE);
    }

    @Override
    protected String getDialogTitle(boolean isEdit) {
        return getString(isEdit ? R.string.app_edit : 2131888668);
    }

    @Override
    protected SwipeMenuCreator createSwipeMenuCreator() {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
            }
        };
    }

    @Override
    protected void initListView() {
        super.initListView();
        lv_unit.setBindView(new SwipeMenuBindView() {
            @Override
            public void bindView(ViewGroup menuView, int menuPosition) {
                if (menuView instanceof SwipeMenuView) {
                    SwipeMenu swipeMenu = new SwipeMenu(getContext());
                    swipeMenu.setViewType(unitAdapter.getItemViewType(menuPosition));
                    createSwipeMenuCreator().create(swipeMenu);
                    ((SwipeMenuView) menuView).setMenu(swipeMenu);
                }
            }
        });
    }

    @Override
    public void onViewReady(View v, Bundle savedInstanceState) {
        super.onViewReady(v, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onSaveSuccess() {
        if (saveState == 0) {
            Toast.makeText(getContext(), R.string.product_create_success, Toast.LENGTH_SHORT).show();
        } else if (saveState == 1) {
            Toast.makeText(getContext(), R.string.multi_delete_unit_type_san_cess, Toast.LENGTH_SHORT).show();
        }
        Log.d("ProdChange", "save unit succ");
        unitPresenter.loadUnitGroups(new ProdUnitQueryVO());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit_group_manage;
    }

    @Override
    protected BaseBillView initHeadBinding() {
        return null;
    }
}
