/*
 * Binds and fills the header of a transfer order screen, reading from and writing back to the
 * shared detailModel. It shows the transfer date, order number, source and destination warehouses
 * with their WMS badges, the salesperson and branch rows, and the print count. The constructor
 * runs initView, which prepares the date picker and the print-count view; initData must come after
 * it to copy order fields into the views. Taps arrive in onViewClicked, which either opens the
 * date picker or order-number dialog here or hands a REQUEST_ACTION to the presenter. Picker
 * results return through onActivityResult, which updates orderDetailVo and notifies the presenter
 * again.
 */
package com.dorbelia.mobile.bill.viewbinding.top;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.handler.request.BillTopListener2;
import com.dorbelia.mobile.bill.helper.OrderUnitHelper;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.base.BaseBillViewHolder;
import com.dorbelia.mobile.bill.callback.BillClientView;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.component.DateTimePicker;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.orderProduct.WarehouseFilter;
import com.dorbelia.mobile.orderProduct.help.OrderProductHelper;
import com.dorbelia.mobile.permission.OrderPricePermission;
import com.dorbelia.mobile.permission.WareHousePermissionManager;
import com.dorbelia.mobile.utility.OrderPermissionHelper;
import com.dorbelia.mobile.widget.dialog.AppInputDialog;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.SalesTypes;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.me.BranchInfoListVO;
import com.zalvania.base.permission.OrderPermissionManager;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.DateView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RequisitionDetailTopVBinding extends BaseBillViewHolder implements DateTimePicker.DateSelectListener, BillClientView {

    protected SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd HH");
    /**
     * Used both to show and to parse order dates; DateFormat.parse(String) may stop before the end
     * of the text, so a stored value with a trailing time part still parses to its date.
     */
    protected SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Receives every REQUEST_ACTION this header raises through onTopAction2; the header never
     * loads warehouses, inventory or salespeople itself.
     */
    BillTopListener2 presenter;

    @BindView(R.id.rl_branch_shop)
    protected RelativeLayout rl_branch_shop;

    @BindView(R.id.iv_branch_shop_left)
    protected ImageView iv_branch_shop_left;

    @BindView(R.id.tv_branch_shop)
    protected TextView tv_branch_shop;
    @BindView(R.id.tv_allot_date_label)
    TextView tv_allot_date_label;
    @BindView(R.id.tv_allot_date)
    DateView tv_allot_date;
    // 调拨单号
    @BindView(R.id.et_allot_number)
    TextView et_allot_number;
    //打印次数
    TextView tv_print_number;

    @BindView(R.id.rl_in_store)
    RelativeLayout rl_in_store;
    @BindView(R.id.rl_out_store)
    RelativeLayout rl_out_store;
    @BindView(R.id.tv_in_store_content)
    TextView tv_in_store_content;
    @BindView(R.id.tv_out_store_content)
    TextView tv_out_store_content;

    @BindView(R.id.rl_sales_man)
    public View rl_sales_man;
    @BindView(R.id.tv_sales_man)
    public TextView tv_sales_man;
    @BindView(R.id.tv_out_wms_flag)
    public TextView tv_out_wms_flag;
    @BindView(R.id.tv_in_wms_flag)
    public TextView tv_in_wms_flag;

    /**
     * Created and bound to this listener in initView; the tag passed to show() comes back in
     * onDateSelected, and only the tag "allot" is acted on there.
     */
    protected DateTimePicker datePicker;

    /**
     * The only way to build this binding, since the constructor is private.
     */
    public static RequisitionDetailTopVBinding create(Activity activity, View rootView, BillTopListener2 presenter, BillDetailModel detailModel) {
        return new RequisitionDetailTopVBinding(activity, rootView, presenter, detailModel);
    }

    private RequisitionDetailTopVBinding(Activity activity, View rootView, BillTopListener2 presenter, BillDetailModel detailModel) {
        super(activity, rootView, detailModel);

        this.presenter = presenter;
        // Runs during construction so the picker and print-count view exist before any later
        // initData or refreshClient call reads them.
        initView();
    }

    /**
     * On a pad the method returns at once and leaves the branch row's visibility as the layout set
     * it.
     */
    private void updateBranchShop() {
        if (DeviceInfoUtils.isPad())
            return;

        // A purchaseApply order always shows the row, with the main-branch label, whatever the
        // user's permissions.
        if ("purchaseApply".equals(detailModel.orderType)) {
            rl_branch_shop.setVisibility(View.VISIBLE);
            tv_branch_shop.setText(getString(R.string.str_main_branch));
        } else {
            // A new order needs both the create-branch-order permission and the main-branch create
            // right; an existing order needs only the view-branch-order permission.
            boolean hasPermission = detailModel.isNewOrder ? OrderPermissionManager.getInstance().hasCreateBranchOrderPermission(activity, detailModel.orderType) && OrderPermissionHelper.hasMainBranchCreateRight()
                    : OrderPermissionManager.getInstance().hasViewBranchOrderPermission(activity, detailModel.orderType);
            // Even with permission, the row shows only for sales order types; in every other case
            // it is hidden.
            if (hasPermission && SalesTypes.isSalesType(detailModel.orderType)) {
                rl_branch_shop.setVisibility(View.VISIBLE);
                BranchInfoListVO simpleBranchVO = detailModel.orderDetailVo.simpleBranchVO;
                // When the order has no branch or the branch has no short name, the text is left
                // unchanged rather than cleared.
                if (simpleBranchVO != null && !TextUtils.isEmpty(simpleBranchVO.getShortName())) {
                    tv_branch_shop.setText(detailModel.orderDetailVo.simpleBranchVO.getShortName());
                }
            } else {
                rl_branch_shop.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens an input dialog whose accepted text becomes the order number; the title argument is
     * not read.
     */
    private void showOrderNumberDialog(final String title, final String dialogTitle) {
        DialogFactory.showInputDialog(getActivity(), new AppInputDialog.InputListenerAdapter() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder.setTitle(dialogTitle).setResHint(R.string.please_edit_order_number).setResToast(R.string.ordernumber_not_null).setDigits(getString(R.string.order_number));
                // Prefills the dialog with the current number so the user edits it rather than
                // retyping it.
                if (!TextUtils.isEmpty(et_allot_number.getText().toString()))
                    builder.setMessage(et_allot_number.getText().toString());
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog managedDialog, String s) {
                // Input longer than 32 characters only shows a hint and returns true without
                // storing anything; any shorter input is stored and false is returned.
                if (s.length() > 32) {
                    showToast(getString(R.string.order_number_length_hints));
                    return true;
                }
                detailModel.orderDetailVo.setOrderNumber(s);
                // Pushes the new number from orderDetailVo back into et_allot_number, since the
                // dialog writes only to the model.
                refreshButtons();
                return false;
            }
        }).show();
    }

    @Override
    public void initView() {
        super.initView();
        // Looked up in the whole activity instead of being bound with the other fields, so this
        // line must run before refreshClient.
        tv_print_number = activity.findViewById(R.id.tv_print_number);

        datePicker = DateTimePicker.create();
        datePicker.setSelectListener(this);
        // The two false flags are passed straight to the picker; onViewClicked and onDateSelected
        // also turn its time display off before and after each pick.
        datePicker.init(activity, false, false);
        // Sets the salesperson row once here; initData runs onCreateOrder again after the order
        // data is loaded.
        onCreateOrder();
    }

    @Override
    public void onDateSelected(String tag, Date date) {
        // A pick whose tag is not "allot", such as the empty tag used when the stored date failed
        // to parse, changes nothing but the time flag below.
        if ("allot".equals(tag)) {
            tv_allot_date.setText(dateFormat.format(date));
            detailModel.orderDetailVo.setOrderDate(dateFormat.format(date));

            // The date is copied into the product flags before refreshProduct is raised, so the
            // product refresh works with the new date.
            detailModel.orderProductFlags.setOrderDate(detailModel.orderDetailVo.getOrderDate());
            presenter.onTopAction2(REQUEST_ACTION.refreshProduct);
        }
        datePicker.setShowTime(false);
    }


    @Override
    public void showDialog(Object... args) {

    }

    @Override
    public void showMessage(Object... args) {

    }

    /**
     * Does nothing when there is no order yet, and keeps the previous text when the order has no
     * date.
     */
    protected void updateAllotDate() {
        OrderVO orderDetailVo = detailModel.orderDetailVo;
        if (orderDetailVo == null) {
            return;
        }

        if (!TextUtils.isEmpty(orderDetailVo.getOrderDate()))
            tv_allot_date.setText(detailModel.orderDetailVo.getOrderDate().substring(0, 10));
    }

    @Override
    public View getRootView() {
        return itemView;
    }

    @Override
    public void setClientInfo(ClientInfoVO clientInfoVO) {

    }

    /**
     * Called from initData, so tv_print_number must already be set by initView.
     */
    @Override
    public void refreshClient() {
        tv_print_number.setText(String.valueOf(detailModel.orderDetailVo.getPrintCount()));
    }

    @Override
    public void refreshWriteoff() {

    }

    @Override
    protected String initViewTag() {
        return RequisitionDetailTopVBinding.class.getSimpleName();
    }

    @Override
    public void initData() {
        super.initData();
        // Recomputed on every initData, so the flag follows the current order type.
        detailModel.hasUpdatePricePermission = OrderPricePermission.getInstance().hasUpdatePricePermission(activity, detailModel.orderType);
        refreshClient();
        updateBranchShop();
        // Empty warehouse names leave the label as it was; with branch-warehouse view permission
        // the branch short name for that warehouse id is appended, otherwise only the name shows.
        if (!TextUtils.isEmpty(detailModel.orderDetailVo.getSrcWHDescr())) {
            if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity))
                tv_out_store_content.setText(detailModel.orderDetailVo.getSrcWHDescr() + WarehouseFilter.getBranchShortName(detailModel.orderDetailVo.getSrcWHId()));
            else
                tv_out_store_content.setText(detailModel.orderDetailVo.getSrcWHDescr());

        }
        if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDestWHDescr())) {
            if (WareHousePermissionManager.getInstance().hasViewBranchWareHousePermission(activity))
                tv_in_store_content.setText(detailModel.orderDetailVo.getDestWHDescr() + WarehouseFilter.getBranchShortName(detailModel.orderDetailVo.getDestWHId()));
            else
                tv_in_store_content.setText(detailModel.orderDetailVo.getDestWHDescr());
        }
        // Each WMS badge shows only when the WMS flag is on and that side's WMS warehouse id is
        // positive; a zero or negative id hides it.
        if (detailModel.orderProductFlags.isMaWmsHouseFlag() && detailModel.orderDetailVo.getDestWmsWHId() > 0) {
            tv_in_wms_flag.setVisibility(View.VISIBLE);
        } else {
            tv_in_wms_flag.setVisibility(View.GONE);
        }

        if (detailModel.orderProductFlags.isMaWmsHouseFlag() && detailModel.orderDetailVo.getSrcWmsWHId() > 0) {
            tv_out_wms_flag.setVisibility(View.VISIBLE);
        } else {
            tv_out_wms_flag.setVisibility(View.GONE);
        }
        // Date, buttons and salesperson row are refreshed last, after the warehouse fields above.
        updateAllotDate();
        refreshButtons();
        onCreateOrder();
    }

    @Override
    public void onCreateOrder() {
        // The row shows the owner name stored on the order; with the flag off it is hidden and its
        // value is not shown.
        if (detailModel.orderProductFlags.isSelectSalesManFlag()) {
            rl_sales_man.setVisibility(View.VISIBLE);
            tv_sales_man.setText(detailModel.orderDetailVo.getOwnByName());
        } else {
            rl_sales_man.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes not handled below are ignored after the base class has seen them.
        switch (requestCode) {
            // A cancelled pick or a result without a warehouse leaves the destination unchanged.
            case 10025: // 入仓库
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                WarehouseListVO warehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                if (warehouseListVO == null) {
                    return;
                }

                detailModel.orderDetailVo.setDestWHDescr(warehouseListVO.getName());
                detailModel.orderDetailVo.setDestWHId(warehouseListVO.getId());
                detailModel.orderDetailVo.setDestWmsWHId(warehouseListVO.getWmsWHId());

                // Inventory and sub-product warehouses are updated only after the three
                // destination fields are written, so the presenter reads the new warehouse.
                presenter.onTopAction2(REQUEST_ACTION.postInventory);
                presenter.onTopAction2(REQUEST_ACTION.setSubProductWarehouse, false);
                break;
            case 10024: // 出仓库
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                WarehouseListVO outStoreWarehouseListVO = (WarehouseListVO) data.getSerializableExtra("warehouseListVO");
                // Acts only when a warehouse came back and its id differs from the current source;
                // picking the same warehouse again does nothing.
                if (outStoreWarehouseListVO != null && ParseUtils.unboxLong(outStoreWarehouseListVO.getId()) != detailModel.orderDetailVo.getSrcWHId()) {
                    // Raised before the source fields are overwritten below, so at that point the
                    // order still holds the old warehouse.
                    presenter.onTopAction2(REQUEST_ACTION.onWareChanged);
                    detailModel.orderDetailVo.setSrcWHDescr(outStoreWarehouseListVO.getName());
                    detailModel.orderDetailVo.setSrcWHId(outStoreWarehouseListVO.getId());
                    detailModel.orderDetailVo.setSrcWmsWHId(outStoreWarehouseListVO.getWmsWHId());
                    // The follow-up actions run in the callback, after the product details have
                    // been processed for the new source warehouse.
                    OrderProductHelper.processDetailsByType(getActivity(), detailModel.orderDetailVo, detailModel.orderProductFlags, detailModel.orderType, () -> {
                        presenter.onTopAction2(REQUEST_ACTION.postInventory, true);
                        presenter.onTopAction2(REQUEST_ACTION.setSubProductWarehouse, true);
                        presenter.onTopAction2(REQUEST_ACTION.refreshView_OUT);
                    });

                }

                break;

            case 10030:
                // Reads the picked employee from the result extras without checking the result
                // code.
                EmployUserVO employUserVO = (EmployUserVO) data.getSerializableExtra("employUserVO");
                if (employUserVO != null && detailModel.orderDetailVo != null) {
                    // With the branch add-on on the main branch, the owner is written to the head
                    // or branch fields; otherwise to the plain owner fields.
                    if (PrintDataManager.getInstance().hasBranchValueAdded()
                            && PrintDataManager.getInstance().isMainBranch()){
                        // Uses the branch id of simpleBranchVO when it exists, else the order's
                        // own branch id; a match with the main branch sets the head owner, any
                        // other id sets the branch owner.
                        if (OwnerVO.getOwnerVO().getMainBranchId().equals(detailModel.orderDetailVo.simpleBranchVO != null ? detailModel.orderDetailVo.simpleBranchVO.getBranchId() : detailModel.orderDetailVo.getBranchId())) {
                            detailModel.orderDetailVo.setHeadOwnBy(employUserVO.getUsername());
                            detailModel.orderDetailVo.setHeadOwnByName(employUserVO.getName());
                        } else {
                            detailModel.orderDetailVo.setBranchOwnBy(employUserVO.getUsername());
                            detailModel.orderDetailVo.setBranchOwnByName(employUserVO.getName());
                        }
                    } else {
                        detailModel.orderDetailVo.setOwnBy(employUserVO.getUsername());
                        detailModel.orderDetailVo.setOwnByName(employUserVO.getName());
                    }

                    // Redraws the salesperson row from the order data just updated.
                    onCreateOrder();
                }
                break;
        }
    }

    @Optional
    @OnClick({R.id.tv_allot_date, R.id.et_allot_number, R.id.rl_in_store, R.id.rl_out_store, R.id.rl_sales_man})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_allot_date) {
            datePicker.setShowTime(false);
            Date dataOpr = null;
            // The date label's current text is passed to the picker together with the tag and
            // current date.
            String dataLabel = tv_allot_date_label.getText() + "";
            String tag = "";
            try {
                if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                    // With no stored date, dataOpr stays null; if parsing throws, the tag stays
                    // empty, so the later pick is ignored in onDateSelected.
                    dataOpr = dateFormat.parse(detailModel.orderDetailVo.getOrderDate());
                }
                tag = "allot";
            } catch (Exception e) {
                e.printStackTrace();
            }
            datePicker.show(tag, dataOpr, dataLabel);
        } else if (view.getId() == R.id.et_allot_number) {
            LogUtils.logTaggedEvent(viewTag, ">>> click et_order_number");
            // The order-number dialog opens only when the custNoFlag in the product flags is on;
            // otherwise the tap is only logged.
            if (detailModel.orderProductFlags.isCustNoFlag())
                showOrderNumberDialog("", getString(R.string.please_fix_order_number));
        } else if (view.getId() == R.id.rl_in_store) {
            // Warehouse changes are blocked when checkNotReadOnly returns false for the order's
            // parallel-unit read-only flag.
            if (!OrderUnitHelper.checkNotReadOnly(activity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            presenter.onTopAction2(REQUEST_ACTION.requestInStore);
        } else if (view.getId() == R.id.rl_out_store) {
            if (!OrderUnitHelper.checkNotReadOnly(activity, detailModel.orderDetailVo.isParallelUnitReadonlyFlag())) {
                return;
            }
            presenter.onTopAction2(REQUEST_ACTION.requestOutStore);
        } else if (view.getId() == R.id.rl_sales_man) {
            LogUtils.logTaggedEvent(viewTag, ">>> click rl_sales_man");
            // Only logs and forwards; the picked employee comes back through request code 10030 in
            // onActivityResult.
            presenter.onTopAction2(REQUEST_ACTION.selectSalseMan);
        }
    }

    @Override
    public void refreshButtons() {
        // The order number is always copied into the view, even when the owner data below is
        // missing.
        et_allot_number.setText(detailModel.orderDetailVo.getOrderNumber());
        // When the owner or its business settings are missing, the view's clickable state is left
        // as it was.
        if (detailModel.ownerVO != null && detailModel.ownerVO.getOwnerBizVO() != null)
            et_allot_number.setClickable(detailModel.ownerVO.getOwnerBizVO().isCustNoFlag());
    }

    /**
     * Every action this header can raise to the presenter; onTopAction2 calls with a boolean pass
     * it as an extra argument.
     */
    public enum REQUEST_ACTION {
        postInventory,
        setSubProductWarehouse,
        refreshView,
        refreshView_OUT,
        onWareChanged,
        requestInStore,
        requestOutStore,
        selectSalseMan,
        refreshProduct
    }

    /**
     * A requisition has no delivery address list.
     */
    @Override
    public void refreshAddressList() {
    }
}
