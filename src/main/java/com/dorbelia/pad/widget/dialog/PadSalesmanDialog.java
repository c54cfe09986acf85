/*
 * Shows a loading dialog while it fetches a list of users, then replaces it with a choice dialog
 * built by PadDialogFactory and anchored to a given view. loadSalesmen fetches the user list over
 * HTTP and keeps only the users RolePermissionUtil allows for the callback's order type.
 * loadSalesmenByParam fetches users for client parameters through ClientSaleHelper, without that
 * filter. Both paths mark as checked the user whose username matches selectedUsername. An
 * OrderTypeCallback must be set before loading, and onDismiss cancels requests tagged with this
 * class's simple name.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.mobile.utility.RolePermissionUtil;
import com.dorbelia.pad.R;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.container.HttpContainerCallback;
import com.zalvania.base.http.container.HttpContainerFactory;
import com.zalvania.base.http.container.HttpTask;
import com.zalvania.base.http.container.RequestInfo;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.entity.CommonItem;
import com.zalvania.base.widget.utils.SerializeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class PadSalesmanDialog extends LottieLoadingDialog {

    /**
     * Passed on to the choice dialog, whose listeners handle the user's pick.
     */
    private DialogBuilder dialogBuilder;
    private OrderTypeCallback orderTypeCallback;
    /**
     * The username to show as checked. A null or empty value leaves every item unchecked.
     */
    private String selectedUsername;

    /**
     * The constructor is private, so instances come from create. The layout argument and the
     * OverlayDialog style are handed to LottieLoadingDialog.
     */
    private PadSalesmanDialog(Context context, DialogBuilder dialogBuilder) {
        super(context, 2131493334, R.style.OverlayDialog);
        this.dialogBuilder = dialogBuilder;
    }

    public static PadSalesmanDialog create(Context context, DialogBuilder dialogBuilder) {
        return new PadSalesmanDialog(context, dialogBuilder);
    }

    public PadSalesmanDialog setOrderTypeCallback(OrderTypeCallback orderTypeCallback) {
        this.orderTypeCallback = orderTypeCallback;
        return this;
    }

    public PadSalesmanDialog setSelectedUsername(String selectedUsername) {
        this.selectedUsername = selectedUsername;
        return this;
    }

    public void loadSalesmen(View anchor) {
        // Throws NullPointerException with this message if setOrderTypeCallback was not called
        // first.
        Objects.requireNonNull(orderTypeCallback, "You must set the OrderTypeCallBack interface.");
        // A call made while the loading dialog is already showing does nothing, so a second tap
        // does not start another request.
        if (!isShowing()) {
            super.show();

            // The request is tagged with the class's simple name, so onDismiss can cancel it by
            // the same tag.
            HttpTask httpTask = new HttpTask<>()
                    .withUrl("/sys/user/cacheList")
                    .withBody(new HashMap<>())
                    .withResponseType(new TypeToken<HttpResult<List<EmployUserVO>>>() {
                    }.getType())
                    .withTag(PadSalesmanDialog.class.getSimpleName());

            HttpContainerFactory.getActivityContainer(getActivity(), false)
                    .request(httpTask)
                    .execute(new HttpContainerCallback() {
                        @Override
                        public boolean onResult(HttpResult result, RequestInfo requestInfo) {
                            List items = new ArrayList<>();
                            List<EmployUserVO> employUserVOList = (List<EmployUserVO>) result.getData();
                            // A null or empty user list still ends with an empty choice dialog:
                            // the loop is skipped, but the dismiss and show below still run.
                            if (employUserVOList != null && employUserVOList.size() != 0) {
                                for (int i = 0; i < employUserVOList.size(); i++) {
                                    if (RolePermissionUtil.hasOperationPermission(employUserVOList.get(i), orderTypeCallback.getOrderType())) {
                                        SalesmanItem item = new SalesmanItem();
                                        // The display name falls back to the username when the
                                        // name is null or empty.
                                        item.setItemTitle(!TextUtils.isEmpty(employUserVOList.get(i).getName()) ? employUserVOList.get(i).getName() : employUserVOList.get(i).getUsername());
                                        item.setUser(employUserVOList.get(i));
                                        if (!TextUtils.isEmpty(selectedUsername) && selectedUsername.equals(item.getUser().getUsername())) {
                                            item.setItemChecked(true);
                                        }
                                        items.add(item);
                                    }
                                }
                            }

                            // The loading dialog closes before the choice dialog is shown at the
                            // anchor with the offset argument 3.
                            dismiss();

                            PadDialogFactory.createMaxLinesChooseDialog(getActivity(), dialogBuilder, items).showAtOffset(anchor, 3);
                            return false;
                        }

                        @Override
                        public void onFailure(RequestInfo requestInfo) {
                            // On failure only the loading dialog closes, and no choice dialog
                            // appears.
                            dismiss();
                        }
                    });
        }
    }

    public void loadSalesmenByParam(View anchor, ClientInParamVO paramVO) {
        Objects.requireNonNull(orderTypeCallback, "You must set the OrderTypeCallBack interface.");
        if (!isShowing()) {
            super.show();

            // Unlike loadSalesmen, the users here are not filtered by order-type permission.
            ClientSaleHelper.loadClientSaleUsers(paramVO, new ResultCallback<List<EmployUserVO>>() {
                @Override
                public void call(List<EmployUserVO> result) {
                    // When SerializeUtils.isEmpty reports the result as empty, only the loading
                    // dialog closes, so this path shows no choice dialog where loadSalesmen would
                    // show an empty one.
                    if (!SerializeUtils.isEmpty(result)) {
                        List items = new ArrayList<>();
                        for (int i = 0; i < result.size(); i++) {
                            SalesmanItem item = new SalesmanItem();
                            item.setItemTitle(!TextUtils.isEmpty(result.get(i).getName()) ? result.get(i).getName() : result.get(i).getUsername());
                            item.setUser(result.get(i));
                            if (!TextUtils.isEmpty(selectedUsername) && selectedUsername.equals(item.getUser().getUsername())) {
                                item.setItemChecked(true);
                            }
                            items.add(item);
                        }

                        dismiss();

                        PadDialogFactory.createMaxLinesChooseDialog(getActivity(), dialogBuilder, items).showAtOffset(anchor, 3);
                    } else {
                        dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancels requests carrying this class's tag on the activity container, which stops the
        // loadSalesmen request if the dialog closes before that request returns.
        HttpContainerFactory.getActivityContainer(getActivity(), false).cancelByTag(PadSalesmanDialog.class.getSimpleName());
    }

    /**
     * Supplies the order type that loadSalesmen checks against each user's permissions.
     */
    public interface OrderTypeCallback {
        String getOrderType();
    }

    /**
     * As a non-static inner class, each item keeps a reference to its dialog. It carries the
     * EmployUserVO behind a choice, so the pick handler can read the user.
     */
    public class SalesmanItem extends CommonItem {

        private EmployUserVO user;

        public EmployUserVO getUser() {
            return user;
        }

        public void setUser(EmployUserVO user) {
            this.user = user;
        }
    }
}
