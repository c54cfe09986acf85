/*
 * Shows a loading dialog while it fetches the warehouse list, then opens a selection list at an
 * anchor view with some warehouses pre-checked, and closes itself. showAt starts a tagged request.
 * The callback turns each available WarehouseListVO into a list item and decides which items start
 * checked, and onDismiss cancels requests by the same tag. In single mode the checked item is the
 * one matching warehouseId. In multi mode it comes from checkedIds, or, when that map is empty,
 * from an owner preference or the user's common warehouse.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WarehouseSelectDialog extends LottieLoadingDialog {

    /**
     * Used only in single-selection mode to pick which warehouse starts checked.
     */
    private long warehouseId;

    private DialogBuilder dialogBuilder;

    /**
     * Keys are warehouse ids; only whether a key is present is checked.
     */
    private Map<Long, Long> checkedIds = new HashMap<>();

    private WarehouseSelectDialog(Context context, DialogBuilder builder) {
        super(context, R.layout.lottie_loading_toast, R.style.AnimDialogTran);
        this.dialogBuilder = builder;
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static WarehouseSelectDialog create(Context context, DialogBuilder builder) {
        return new WarehouseSelectDialog(context, builder);
    }

    /**
     * Returns this so it can be chained before showAt.
     */
    public WarehouseSelectDialog setWarehouseId(long warehouseId) {
        this.warehouseId = warehouseId;
        return this;
    }

    /**
     * A second call while the loading dialog is visible is ignored, so only one request is
     * started.
     */
    public void showAt(View anchor, int divisionLine) {
        if (isShowing()) {
            return;
        }
        super.show();

        Map<String, Object> rootMap = new HashMap<>();
        // Page 0 with size 999 asks for the whole list in one request.
        rootMap.put("pageNum", 0);
        rootMap.put("pageSize", 999);

        // The tag set here is the one onDismiss cancels by.
        HttpTask<Map<String, Object>> task = new HttpTask<Map<String, Object>>()
                .withUrl("/prod/warehouse/cacheList")
                .withBody(rootMap)
                .withResponseType(new TypeToken<HttpResult<List<WarehouseListVO>>>() {
                }.getType())
                .withTag(WarehouseSelectDialog.class.getSimpleName());

        HttpContainerFactory.getActivityContainer(getActivity(), false).addTask(task).request(new HttpContainerCallback() {
            @Override
            public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                // The cast is unchecked and relies on the response type given to the task.
                List<WarehouseListVO> warehouseList = (List<WarehouseListVO>) result.getData();

                // A null or empty list opens nothing, but the loading dialog is still dismissed
                // below.
                if (warehouseList != null && warehouseList.size() != 0) {
                    List dialogDataList = new ArrayList<>();
                    // Single mode marks only the warehouse whose id equals warehouseId;
                    // unavailable warehouses are left out in both modes.
                    if (!dialogBuilder.isMulti()) {
                        for (WarehouseListVO data : warehouseList) {
                            if (data.isAvailable()) {
                                data.setItemId(data.getId());
                                data.setItemTitle(data.getName());
                                dialogDataList.add(data);

                                // getId() is unboxed here, so a warehouse with a null id would
                                // throw.
                                if (warehouseId == data.getId().longValue()) {
                                    data.setItemChecked(true);
                                }
                            }
                        }
                    } else {
                        for (WarehouseListVO data : warehouseList) {
                            if (!data.isAvailable()) {
                                continue;
                            }
                            data.setItemId(data.getId());
                            data.setItemTitle(data.getName());

                            // Earlier choices in checkedIds take priority over the defaults in the
                            // else branch.
                            if (checkedIds.size() != 0) {
                                if (checkedIds.get(data.getId()) != null) {
                                    data.setItemChecked(true);
                                }
                            } else {
                                // With the show-all preference on, every available warehouse
                                // starts checked; otherwise only the user's common warehouse does.
                                if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesInventoryVO()
                                        .getShowAllWarehouseInvFlag()) {
                                    data.setItemChecked(true);
                                } else {
                                    if (PrintDataManager.getInstance().getUserToken().getSelfBizDataJson().getCommonWarehouseId() == data.getId().longValue()) {
                                        data.setItemChecked(true);
                                    }
                                }
                            }

                            dialogDataList.add(data);
                        }
                    }
                    // Opens the selection list at the same anchor and division line that were
                    // passed to showAt.
                    PadDialogFactory.createMaxLinesDelayedDialog(getActivity(), dialogBuilder, dialogDataList).showAt(anchor, divisionLine);
                }
                // The loading dialog closes after every result, whether or not a list was shown.
                dismiss();
                return false;
            }

            @Override
            public void onFailure(RequestInfo requestInfo) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The tag is the class name and is shared by all instances, so this cancels any pending
        // request of this class in the activity's container.
        HttpContainerFactory.getActivityContainer(getActivity(), false).cancelByTag(WarehouseSelectDialog.class.getSimpleName());
    }

}
