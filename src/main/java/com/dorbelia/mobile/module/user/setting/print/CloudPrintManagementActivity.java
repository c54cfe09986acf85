/*
 * Lists the user's cloud printers and opens the binding screen for an existing printer or for a
 * new one. Setup runs through initData2, which builds the toolbar and then the list, and every
 * onResume asks CloudPrinterViewModel for the printers again and replaces the adapter data with
 * the result. Tapping a row, or the add icon and then a brand in the dialog, starts
 * CloudPrinterBindingActivity. Each launch passes the number of printers that are both available
 * and marked common, computed from the list currently shown. A header view is added only when the
 * launch intent's "cloudPrintFlag" extra is true.
 */
package com.dorbelia.mobile.module.user.setting.print;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.module.user.setting.print.adapter.CloudPrinterManageAdapter;
import com.dorbelia.mobile.module.user.setting.print.viewmodel.CloudPrinterViewModel;
import com.dorbelia.mobile.module.user.setting.print.controller.holder.CloudPrintManagementHeaderHolder;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.EmptyViewUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration.DividerBuilder;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.util.ArrayList;
import java.util.List;

public class CloudPrintManagementActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private CloudPrinterManageAdapter adapter;
    /**
     * Stays null unless the "cloudPrintFlag" extra is true, which is why onDestroy checks it
     * before calling destroy.
     */
    private CloudPrintManagementHeaderHolder headerHolder;

    /**
     * 计算“绑定并设为常用”的打印机数量
     */
    private int countCommonPrinters() {
        // Counts only entries where isAvailable and isCommonFlag are both true, so a printer
        // marked common but unavailable is not counted. For example, three printers where two are
        // available and one of those is common gives 1, and an empty list gives 0.
        int result = 0;
        for (CloudPrinterInfoVO.PrinterInfo p : adapter.getData()) {
            if (p.isAvailable() &&p.isCommonFlag()) result ++;
        }
        return result;
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The divider is half a dp thick, converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new DividerBuilder(this).color(getResources().getColor(R.color.color_D8D8D8)).size(DensityUtils.dp2px(this, 0.5f)).build());
        adapter = new CloudPrinterManageAdapter();
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            // Keeps the header visible together with the empty view when the list has no printers.
            adapter.setHeaderWithEmptyEnable(true);
            if (this.getIntent().getBooleanExtra("cloudPrintFlag", false)) {
                headerHolder = new CloudPrintManagementHeaderHolder(this);
                adapter.addHeaderView(headerHolder.getView());
            }
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The cast assumes every adapter item is a PrinterInfo, which holds because
                    // setList in onResume is the only source of data.
                    CloudPrinterInfoVO.PrinterInfo printerInfo = (CloudPrinterInfoVO.PrinterInfo) adapter.getItem(position);
                    // Rows without a brand are ignored, because the binding screen is opened per
                    // brand.
                    if (printerInfo != null && !TextUtils.isEmpty(printerInfo.getBrand())) {
                        CloudPrinterBindingActivity.start(activity, printerInfo.getBrand(), printerInfo, countCommonPrinters());
                    }
                }
            });
            adapter.setEmptyView(EmptyViewUtils.createRecyclerEmptyView(recyclerView, R.mipmap.ic_cloud_print_no_data));
        }
    }

    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.company_info_setting_cloud_printer_management))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // Only the add icon acts here; the title menu falls through and the click is still
                // reported as handled.
                if (menu.getId() == R.mipmap.v26_icon_order_add) {
                    // Caps the list at 10 printers: with 10 or more entries a toast is shown and
                    // the brand dialog never opens.
                    if (adapter.getData().size() >= 10) {
                        ToastUtils.showShortToast(activity, getString(R.string.cloud_bind_tip1));
                    } else {
                        showAddPrinterDialog();
                    }
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * 展示添加打印机弹出框
     */
    private void showAddPrinterDialog() {
        List<CommonItem> items = new ArrayList<>();
        items.add(new CommonItem().setItemResTitle(R.string.cloud_printer_ym));
        items.add(new CommonItem().setItemResTitle(R.string.cloud_print_ds));
        items.add(new CommonItem().setItemResTitle(R.string.cloud_printer_wsyl));

        DialogFactory.showSingleChooseDialog(getActivity2(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each of the three dialog rows maps by position to a fixed brand code, in the
                // same order as the items built above; any other position leaves the brand empty.
                String brand = "";
                switch (position) {
                    case 0: {
                        brand = "jolimark";
                        break;
                    }
                    case 1: {
                        brand = "fendario";
                        break;
                    }
                    case 2: {
                        brand = "wisiyilink";
                        break;
                    }
                    default:
                        break;
                }
                // Passing null printer info opens the binding screen to add a printer rather than
                // to edit one.
                CloudPrinterBindingActivity.start(CloudPrintManagementActivity.this, brand, null, countCommonPrinters());
            }
        }, items).show();
    }

    public static void start(Context context, boolean cloudPrintFlag) {
        Intent intent = new Intent(context, CloudPrintManagementActivity.class);
        // Read back in initRecyclerView to decide whether the header is added.
        intent.putExtra("cloudPrintFlag", cloudPrintFlag);
        context.startActivity(intent);
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // The toolbar's add handler reads the adapter, which initRecyclerView creates right after;
        // both run before the user can tap anything.
        initToolbar();
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_print_management;
    }

    @Override
    protected void onDestroy() {
        // Releases the header's own resources before the activity is torn down.
        if (headerHolder != null) headerHolder.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is refreshed after returning from the binding screen.
        getPresenter(CloudPrinterViewModel.class)
                .getCloudPrinters(Message.create(this))
                .observeForever(new Observer<List<CloudPrinterInfoVO.PrinterInfo>>() {
                    @Override
                    public void onChanged(List<CloudPrinterInfoVO.PrinterInfo> printerInfos) {
                        // setList replaces the whole list, so the count used for new bindings
                        // always reflects the latest response.
                        adapter.setList(printerInfos);
                    }
                });
    }
}
