/*
 * Builds the print settings screen, which has a toolbar with cancel, reset and OK entries and two
 * grids of toggleable options. onViewReady sets up the toolbar first and then gives each grid its
 * own list of default beans and its own adapter. Because the lists are separate, toggles in one
 * grid never touch the other.
 */
package com.dorbelia.pad.module.common.print.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;

import com.dorbelia.mobile.view.MyGridView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.common.print.adapter.PrintSettingAdapter;
import com.dorbelia.pad.module.common.print.bean.PrintSettingBean;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class PrintSettingFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    @BindView(R.id.check_remote_print)
    CheckBox checkRemotePrint;

    @BindView(R.id.grid_print)
    MyGridView gridPrint;

    @BindView(R.id.grid_page)
    MyGridView gridPage;

    private List<PrintSettingBean> printSettings;

    private List<PrintSettingBean> pageSettings;

    private PrintSettingAdapter printAdapter;


    private PrintSettingAdapter pageAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.pad_module_aty_detail_print_setting;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        initGridViews();

    }

    protected void initGridViews() {
        printSettings=new ArrayList<>();
        // The print grid gets 27 default-constructed beans and the page grid gets 7, so each
        // option starts with the bean's default check flag.
        for(int i=0;i<27;i++){
            printSettings.add(new PrintSettingBean());
        }
        pageSettings=new ArrayList<>();
        for(int i=0;i<7;i++){
            pageSettings.add(new PrintSettingBean());
        }
        // The adapter keeps this list, so later reads of printSettings see the user's toggles.
        printAdapter=new PrintSettingAdapter(getActivity(),printSettings);
        gridPrint.setAdapter(printAdapter);

        pageAdapter=new PrintSettingAdapter(getActivity(),pageSettings);
        gridPage.setAdapter(pageAdapter);
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                // Menu ids are 0, 1 and 2, in cancel, reset and OK order.
                toolbar
                        .addMenu(ToolbarMenu.build(0).setResTitle(R.string.app_cancel))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.app_reset))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.app_ok));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu menu) {
                // Menu views carry their title resource as id
                if (v.getId() == R.string.app_cancel) {
                    // Only cancel acts here, and it closes the hosting activity.
                    getActivity().finish();
                }

                // True is returned for every menu click, whatever its id.
                return  true;
            }
        });
        toolbar.rebuild();
    }


}
