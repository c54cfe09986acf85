/*
 * Launches app screens for the product module: a warehouse list intent, the Bluetooth barcode
 * printer loaded with one label, a scan screen chosen by device type, and a multi-select shop
 * chooser. The two picker methods start their screen through SimpleActivityResultHelper. They turn
 * the returned Intent into a callback value, so results arrive later, after the launched activity
 * finishes. No state is kept between calls, and init does nothing.
 */
package com.dorbelia.mobile.service;

import android.app.Activity;
import android.content.Intent;

import com.dorbelia.biz.product.edit.ProdEditViewModel;
import com.dorbelia.biz.product.service.IProActivityService;
import com.dorbelia.mobile.activity.print.printCode.BarCodeBluetoothDeviceActivity;
import com.dorbelia.mobile.activity.sales.SelectProductZbarActivity;
import com.dorbelia.mobile.activity.sales.SelectProductZxingActivity;
import com.dorbelia.mobile.activity.warehouse.WarehouseListActivity;
import com.dorbelia.mobile.bean.print.PrintBarCode4030Bean;
import com.dorbelia.mobile.bean.print.PrintBarCodeParams;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.mobile.module.user.staff.ChooseShopActivity;
import com.zalvania.base.common.IdListCallback;
import com.zalvania.base.common.StringFlagCallback;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProActivityService implements IProActivityService {

    @Override
    public void init() {

    }

    @Override
    public Intent buildProdIntent(Activity activity) {
        // Only builds the intent; the caller decides when to start it.
        return new Intent(activity, WarehouseListActivity.class);
    }

    @Override
    public void openProdDetail(Activity activity, int printCount, ProdEditViewModel prodModel) {
        // Packs a single label into the print params, with the barcode from the view model, the
        // name from its submit object, and printCount as the label's count. prodModel and its
        // submit object must both be non-null, because both are dereferenced.
        PrintBarCodeParams mPrintBarCodeParams = new PrintBarCodeParams();
        PrintBarCode4030Bean barCode4030Bean = new PrintBarCode4030Bean();
        barCode4030Bean.setBarcode(prodModel.getBarcode());
        barCode4030Bean.setCount(printCount);
        barCode4030Bean.setProdName(prodModel.getSubmit().getName());
        mPrintBarCodeParams.setBarCode4030Bean(barCode4030Bean);
        BarCodeBluetoothDeviceActivity.startBarCodePrint(activity, mPrintBarCodeParams);
    }

    @Override
    public void showProdDialog(Activity activity, StringFlagCallback callback) {
        Intent intent = new Intent();
        // Special devices get SelectProductZbarActivity and all others SelectProductZxingActivity.
        // Both receive the same "from" extra, so the returned data is read the same way.
        if (DeviceInfoUtils.isSpecialDevice()) {
            intent.setClass(activity, SelectProductZbarActivity.class);
        } else {
            intent.setClass(activity, SelectProductZxingActivity.class);
        }
        intent.putExtra("from", "prodInventorySNCodeScan");
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent,
                new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // A result is forwarded only when data is present and the result code is
                        // 21. Any other code, including a cancel, ends without a callback. A
                        // missing resultsTip extra is read as false.
                        if ((data != null) && (21 == resultCode)) {
                            String scannerResult = data.getStringExtra("result");
                            boolean isShow = data.getBooleanExtra("resultsTip", false);
                            if (null != callback) {
                                callback.onValueChanged(scannerResult, isShow);
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void selectProdsByIds(Activity activity, List<Long> selectedIds, IdListCallback callback) {
        // The chooser is configured entirely through extras. key_ids is sent as a new ArrayList
        // only when selectedIds is non-empty, so a null or empty list opens the chooser with
        // nothing preselected.
        Intent intent = new Intent(activity, ChooseShopActivity.class);
        intent.putExtra("key_type", 1);
        if (!ParseUtils.isEmptyList(selectedIds)) {
            intent.putExtra("key_ids", new ArrayList<Long>(selectedIds));
        }
        intent.putExtra("from", 3);
        intent.putExtra("key_multi", true);
        SimpleActivityResultHelper.of(activity).startActivityForResult(intent,
                new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // On RESULT_OK with data, the checked branches are reduced to their ids,
                        // skipping null entries and null ids. For example, branches with ids 5,
                        // null and 9 yield [5, 9]. A missing or empty checked list still calls
                        // back, with an empty list. The callback must be non-null here.
                        if ((data != null) && (resultCode == Activity.RESULT_OK)) {
                            List<BranchInfoListVO> checkedList = (List<BranchInfoListVO>) data.getSerializableExtra("key_checked");
                            List<Long> selectedIds = new ArrayList<>();
                            if (!ParseUtils.isEmptyList(checkedList)) {
                                for (BranchInfoListVO branch : checkedList) {
                                    if (branch != null && branch.getBranchId() != null) {
                                        selectedIds.add(branch.getBranchId());
                                    }
                                }
                            }
                            callback.onIdsSelected(selectedIds);
                        }
                    }
                }
        );
    }

}
