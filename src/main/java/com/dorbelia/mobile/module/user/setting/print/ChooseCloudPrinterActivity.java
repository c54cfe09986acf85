/*
 * Lets the user pick cloud printers for a print job whose PDF URL and paper size come in the
 * launching intent. The printer list comes from CloudPrintTool and is shown in a RecyclerView, or
 * as an empty-state image when nothing arrives. On the toolbar's save action, the selection is
 * copied into printerList and narrowed to the printers PrinterSupport accepts for printSize. The
 * job details and the remaining printers are then returned as the activity result. If any selected
 * printer was dropped with a named reason, the result is sent only from the dialog that lists
 * those reasons.
 */
package com.dorbelia.mobile.module.user.setting.print;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;
import com.dorbelia.mobile.module.user.setting.print.adapter.CloudPrinterAdapter;
import com.dorbelia.mobile.module.user.setting.print.support.PrinterSupport;
import com.dorbelia.mobile.utility.print.CloudPrintTool;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择云打印打印机页面
 */
public class ChooseCloudPrinterActivity extends BaseHttpActivity implements Tag {
    /**
     * These three views are assigned by ChooseCloudPrinterActivity_ViewBinding.
     */
    @BindView(R.id.toolbar)
    public BaseToolbar toolbar;
    @BindView(R.id.recycler_printer)
    RecyclerView recyclerPrinter;

    @BindView(R.id.iv_no_printer)
    ImageView iv_no_printer;

    private CloudPrinterAdapter printerAdapter;
    /**
     * Read from the launching intent in initData2 and passed back unchanged in the result.
     */
    private String pdfUrl;
    private String printSize;
    /**
     * Holds the filtered selection; it is cleared and refilled on every confirm and never
     * reassigned, so it is never null.
     */
    private List<CloudPrinterInfoVO.PrinterInfo> printerList = new ArrayList<>();

    @Override
    protected void onResult(final HttpResult result) {

    }

    @Override
    protected boolean isEventCodeAllowed(String code) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_cloud_printer;
    }

    @Override
    public void initData2(Bundle bundle) {
        initToolbar();
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        printSize = getIntent().getStringExtra("printSize");
        // The adapter is attached before loadPrinters so the observer always has printerAdapter to
        // fill.
        printerAdapter = new CloudPrinterAdapter(this);
        recyclerPrinter.setLayoutManager(new LinearLayoutManager(this));
        recyclerPrinter.setAdapter(printerAdapter);
        loadPrinters();
    }

    private void loadPrinters() {
        showLoading();
        // Observed with this activity as lifecycle owner; each emission hides the loading
        // indicator, and a null result or an empty list shows the empty image instead of the list.
        CloudPrintTool.getInstance().getPrinterInfoList().observe(this, new Observer<CloudPrinterInfoVO>() {
            @Override
            public void onChanged(CloudPrinterInfoVO cloudPrinterInfoVO) {
                hideLoading();
                if (cloudPrinterInfoVO != null) {
                    if (cloudPrinterInfoVO.getList() != null && cloudPrinterInfoVO.getList().size() != 0) {
                        printerAdapter.setPrinters(cloudPrinterInfoVO.getList());
                        iv_no_printer.setVisibility(View.GONE);
                        recyclerPrinter.setVisibility(View.VISIBLE);
                    } else {
                        iv_no_printer.setVisibility(View.VISIBLE);
                        recyclerPrinter.setVisibility(View.GONE);
                    }
                } else {
                    iv_no_printer.setVisibility(View.VISIBLE);
                    recyclerPrinter.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showRemindDialog(String msg) {
        MessageDialogFactory.newAlertResButtonSingleDialog(this, v -> {
            // The result is sent only when some printer survived filtering; if every selected
            // printer was removed, dismissing the dialog leaves the page open. The value -1 is
            // Activity.RESULT_OK.
            if (printerList != null && printerList.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("printerInfo", (Serializable) printerList);
                intent.putExtra("pdfUrl", pdfUrl);
                intent.putExtra("printSize", printSize);
                setResult(-1, intent);
                finish();
            }
        }, msg, true, R.string.str_i_know).show();
    }

    /**
     * 过滤已经选中的打印机(过滤之后，只有支持该尺寸类型的打印机了)
     */
    private boolean filterSupportedPrinters() {
        // Starting from a fresh copy of the adapter's selection keeps repeated confirms from
        // piling up earlier results.
        printerList.clear();
        printerList.addAll(printerAdapter.getSelectedPrinters());
        StringBuilder a4CrossPrinter = new StringBuilder();
        StringBuilder ds_80_110_commonPrinter = new StringBuilder();
        StringBuilder a42CrossPrinter = new StringBuilder();
        StringBuilder dsDotA42CrossPrinter = new StringBuilder();
        StringBuilder tip = new StringBuilder();
        Iterator<CloudPrinterInfoVO.PrinterInfo> iterator = printerList.iterator();
        while (iterator.hasNext()) {
            CloudPrinterInfoVO.PrinterInfo info = iterator.next();
            boolean supported = PrinterSupport.isSupported(printSize, info.getBrand(), info.getModel());
            // 不支持当前尺寸的打印机：按提示类型记录名称，并从结果中移除
            if (!supported) {
                // Only fendario and jolimark printers are named in a tip. Unsupported printers of
                // other brands or other fendario models, and a TL-200Y with BT80 or BT110, are still
                // removed but mentioned nowhere.
                if ("fendario".equals(info.getBrand())) {
                    // An unsupported DS-1900Y is named under one of three size messages; any other
                    // unsupported size for it adds no name.
                    if ("DS-1900Y(针式)".equals(info.getModel())) {
                        if ("A4Cross".equals(printSize)) {
                            a4CrossPrinter.append(info.getName()).append(",");
                        } else if ("BT80".equals(printSize) || "BT110".equals(printSize)) {
                            ds_80_110_commonPrinter.append(info.getName()).append(",");
                        } else if ("A42Cross".equals(printSize)) {
                            a42CrossPrinter.append(info.getName()).append(",");
                        }
                    } else if ("TL-200Y(小票)".equals(info.getModel())) {
                        // An unsupported TL-200Y at any size other than BT80 or BT110 is named in
                        // its own message, cloud_printer_ds_a4_remind.
                        if (!"BT80".equals(printSize) && !"BT110".equals(printSize)) {
                            dsDotA42CrossPrinter.append(info.getName()).append(",");
                        }
                    }
                } else if ("jolimark".equals(info.getBrand())) {
                    // For jolimark the model is not checked; only printSize decides which message
                    // names the printer.
                    if ("A4Cross".equals(printSize)) {
                        a4CrossPrinter.append(info.getName()).append(",");
                    } else if ("BT80".equals(printSize) || "BT110".equals(printSize)) {
                        ds_80_110_commonPrinter.append(info.getName()).append(",");
                    } else if ("A42Cross".equals(printSize)) {
                        a42CrossPrinter.append(info.getName()).append(",");
                    }
                }
                // Removing through the iterator lets printerList shrink during the loop without a
                // ConcurrentModificationException.
                iterator.remove();
            }
        }

        // a4横打应该 给出提示
        if (!TextUtils.isEmpty(a4CrossPrinter.toString())) {
            // Each name was appended with a trailing comma, which is cut before formatting, so
            // "P1," and "P2," become "P1,P2". The three blocks below trim their names the same
            // way.
            a4CrossPrinter.deleteCharAt(a4CrossPrinter.length() - 1);
            tip.append(getString(R.string.cloud_printer_a4Cross_remind, a4CrossPrinter.toString()));
            tip.append("\n");
        }
        if (!TextUtils.isEmpty(ds_80_110_commonPrinter.toString())) {
            ds_80_110_commonPrinter.deleteCharAt(ds_80_110_commonPrinter.length() - 1);
            tip.append(getString(R.string.sorry_not_support_80_110_message, ds_80_110_commonPrinter.toString()));
            tip.append("\n");
        }
        if (!TextUtils.isEmpty(a42CrossPrinter.toString())) {
            a42CrossPrinter.deleteCharAt(a42CrossPrinter.length() - 1);
            tip.append(getString(R.string.sorry_not_support_a42cross_message, a42CrossPrinter.toString()));
            tip.append("\n");
        }
        if (!TextUtils.isEmpty(dsDotA42CrossPrinter.toString())) {
            dsDotA42CrossPrinter.deleteCharAt(dsDotA42CrossPrinter.length() - 1);
            tip.append(getString(R.string.cloud_printer_ds_a4_remind, dsDotA42CrossPrinter.toString()));
            tip.append("\n");
        }
        // The final newline is dropped. Returning true tells confirmPrint that the dialog now
        // sends the result; false means no dropped printer was named, though unnamed ones may
        // still have been removed.
        if (!TextUtils.isEmpty(tip.toString())) {
            tip.deleteCharAt(tip.length() - 1);
            showRemindDialog(tip.toString());
            return true;
        }
        return false;
    }

    protected void confirmPrint() {
        // Only a null selection stops here; an empty one runs through filtering and ends at the
        // please-select toast below.
        if (printerAdapter.getSelectedPrinters() == null) {
            ToastUtils.showShortToast(activity, getString(R.string.cloud_choose_printer_remind));
            return;
        }
        boolean isNeedPrint = filterSupportedPrinters();
        if (!isNeedPrint) {
            // printerList can be empty here when nothing was selected or when every selected
            // printer was removed without being named.
            if (printerList != null && printerList.size() > 0) {
                // 选择了打印机
                Intent intent = new Intent();
                intent.putExtra("pdfUrl", pdfUrl);
                intent.putExtra("printSize", printSize);
                intent.putExtra("printerInfo", (Serializable) printerList);
                setResult(-1, intent);
                finish();
            } else {
                ToastUtils.showShortToast(activity, getString(R.string.cloud_print_please_select_tip));
            }
        }
    }

    public void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // Adds a title menu with id 1 and a save icon with id 2.
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.select_printer));
                toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                // confirmPrint runs only when the clicked menu's id equals the drawable id
                // R.drawable.v26_icon_order_goods_save.
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {
                    confirmPrint();
                    return false;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }
}
