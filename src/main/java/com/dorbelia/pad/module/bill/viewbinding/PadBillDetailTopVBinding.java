/*
 * Drives the tablet version of a bill's header panel: it relabels fields for receive orders,
 * aligns label widths, opens client, date, warehouse, salesman, order-number and address pickers,
 * and writes each choice back into the shared detail model. initView must run first, because it
 * finds the views, sets the client type and attaches the client suggestion helper that handleClick
 * and the client callbacks then rely on. Every click goes through handleClick, which applies
 * guards in order before choosing a branch by view id. Client changes arrive through
 * setClientInfo, applyClient or showDialog, and each of them refreshes the client text.
 */
package com.dorbelia.pad.module.bill.viewbinding;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorbelia.mobile.bill.handler.request.BillActionListener2;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.bill.viewbinding.top.BillDetailTopVBinding;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.payreceive.ui.widget.ForbiddenLinearLayout;
import com.dorbelia.pad.R;
import com.dorbelia.pad.helper.clientselect.ClientSuggestHelper;
import com.dorbelia.pad.module.bill.adapter.AddressAdapter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadKeyboardEnglishDialog;
import com.dorbelia.pad.widget.dialog.PadSalesmanDialog;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.bean.WarehouseListVO;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.ProcedureEntity;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.util.CallOnceGuard;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.ParseUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;

public class PadBillDetailTopVBinding extends BillDetailTopVBinding {

    /**
     * Label beside the receiver input; initView sets its text from isReceiveOrder and later gets a
     * trailing colon.
     */
    protected TextView receiverLabel;

    protected TextView receiverInput;

    protected TextView fieldLabel;

    /**
     * Shows the chosen client as name plus phone numbers in brackets, and also serves as the
     * anchor view for the client suggestion helper.
     */
    protected TextView clientNameView;

    /**
     * Its click listener, set in initView, leads to the create-client branch of handleClick; the
     * suggestion helper also clicks it from code when the user asks to create a client.
     */
    TextView clearClientView;

    ForbiddenLinearLayout forbiddenLayout;


    /**
     * Protected so callers go through create or a subclass; all state comes from the base binding.
     */
    protected PadBillDetailTopVBinding(Activity activity, View rootView, BillActionListener2 actionListener, BillDetailModel detailModel) {
        super(activity, rootView, actionListener, detailModel);
    }

    /**
     * Reads the label's current text and adds a colon unless the last character already is one, so
     * "Date" becomes "Date:" while "Date:" and an empty text stay unchanged.
     */
    private void appendColon(int textId) {
        TextView textView = itemView.findViewById(textId);
        String text = textView.getText().toString();
        if (!TextUtils.isEmpty(text) && !text.substring(text.length() - 1, text.length()).equals(":")) {
            textView.setText(String.format("%s:", text));
        }
    }

    /**
     * Gives three labels one shared width in ems, the longest text length minus one; for "Name:"
     * (5), "Receiver:" (9) and "Plan:" (5) the maximum is 9, so all three get 8 ems.
     */
    private void equalizeEms(int first, int second, int third) {
        TextView t1 = itemView.findViewById(first);
        TextView t2 = itemView.findViewById(second);
        TextView t3 = itemView.findViewById(third);
        String s1 = t1.getText().toString();
        String s2 = t2.getText().toString();
        String s3 = t3.getText().toString();
        int length = s1.length();
        if (length < s2.length()) {
            length = s2.length();
        }
        if (length < s3.length()) {
            length = s3.length();
        }

        length = length - 1;
        t1.setEms(length);
        t2.setEms(length);
        t3.setEms(length);
    }

    public static PadBillDetailTopVBinding create(Activity activity, View rootView, BillActionListener2 actionListener, BillDetailModel detailModel){
        return new PadBillDetailTopVBinding(activity, rootView, actionListener, detailModel);
    }

    /**
     * Created on first use in the non-strict create-client branch and then reused, so repeated
     * clicks never stack a second tip dialog.
     */
    private CustomTipDialog clientCreateDialog;
    /**
     * Raw text from the client suggestion callback; the strict create-client branch uses it as the
     * new client's name and skips that branch while it is empty.
     */
    private String selectedClientName;
    /**
     * Either "customer" or "vendor", set in initView before the picker is attached; it picks both
     * the suggestion list and the cache refreshed after request 10003.
     */
    private String clientType;

    /**
     * Checked by view id at the start of handleClick so that a click the guard reports as repeated
     * is dropped.
     */
    private CallOnceGuard clickFilter = new CallOnceGuard();
    private boolean pendingFlag = false;

    /**
     * Starts with the client's name, or nothing if the name is empty, then adds each non-empty
     * phone in its own brackets, so name "Shop A", telephone "123" and an empty backup number give
     * "Shop A(123)".
     */
    private String buildClientText(ClientInfoVO data) {

        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(TextUtils.isEmpty(data.getUserInfoVO().getName())? "" : data.getUserInfoVO().getName());
        if(!TextUtils.isEmpty(data.getUserInfoVO().getTelephone())){
            textBuilder.append("(").append(data.getUserInfoVO().getTelephone()).append(")");
        }
        if(!TextUtils.isEmpty(data.getUserInfoVO().getBackupTelephone())){
            textBuilder.append("(").append(data.getUserInfoVO().getBackupTelephone()).append(")");
        }
        return textBuilder.toString();
    }

    /**
     * Attaches the suggestion helper to clientNameView; OCR bills always pass false for edit
     * permission, and other bills pass the local edit-order permission.
     */
    private void showClientPicker() {

        boolean editOrderPermission = detailModel.isOCRFlag ? false : detailModel.localOrderPermission.isEditOrderPermission();

        ClientSuggestHelper.create(getActivity(), clientNameView, clientType, detailModel.isNewOrder,
                editOrderPermission, new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        ClientInfoVO vo = (ClientInfoVO) adapter.getItem(position);
                        if (vo != null) {
                            // 如果选择相同客户，直接丢弃
                            if (vo.getId() == detailModel.orderDetailVo.getClientId()) {
                                return;
                            }

                            // Only a client whose id differs from the current client id gets here,
                            // so a new pick passes through setClientInfo, which also hides the
                            // clear-client view.
                            setClientInfo(vo);
                        }
                    }
                }, new ClientSuggestHelper.ClientSelectListener() {
                    @Override
                    public void onClientSelected(boolean isCreate, ClientInfoVO client, String clientText) {
                        // Stored even when no create is asked for, so a later create-client click
                        // uses the latest text the user typed or picked.
                        selectedClientName = clientText;
                        if (isCreate) {
                            // Fires the clear-client view's listener from code, so the helper's
                            // create request takes the same path as a user tap, including the
                            // create-permission check.
                            clearClientView.performClick();
                        }
                    }});
    }

    @Override
    public void initView() {
        // The base setup must run first because it creates address_listView, addressAdapter and
        // the rl_ rows used below and in handleClick.
        super.initView();

        receiverLabel = itemView.findViewById(R.id.tv_receiver);
        receiverInput = itemView.findViewById(R.id.et_receiver);
        clientNameView = itemView.findViewById(R.id.tv_client);
        fieldLabel = itemView.findViewById(R.id.tv_fields_ok);
        // Receive orders show the delivery-person texts; every other bill shows the contact and
        // receiver texts.
        receiverLabel.setText(getString(detailModel.isReceiveOrder ? R.string.text_delivery_people : R.string.text_contact_name_));
        receiverInput.setHint(getString(detailModel.isReceiveOrder ? R.string.label_input_shipper : R.string.hint_input_receiver));
        fieldLabel.setText(getString(detailModel.isReceiveOrder ? R.string.text_shipping_destination : R.string.text_receiver));
        clientNameView.setHint(getString(detailModel.isReceiveOrder ? R.string.text_input_shipping_destination : R.string.text_input_receiver));

        forbiddenLayout = itemView.findViewById(R.id.forbidden_layout);
        clearClientView = itemView.findViewById(R.id.tv_clear_client);
        clearClientView.setOnClickListener(this::onViewClicked);

        address_listView.setDivider(null);
        clientNameView.setMovementMethod(null);
        // Set on the adapter built by createAddressAdapter, which here is the tablet address
        // adapter.
        addressAdapter.setItemHeight(36);

        // The checkbox switches between the small and large address lists; checked shows the large
        // list and labels the box with the small-template text.
        if (rootView != null) {
            final View addresses = rootView.findViewById(R.id.rv_addresses);
            final View addresses_large = rootView.findViewById(R.id.rv_addresses_large);
            final AppCompatCheckBox checkBox = rootView.findViewById(R.id.chk_addresses_large);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    checkBox.setText(getString(isChecked ? R.string.text_small_template : R.string.text_large_template));
                    addresses.setVisibility(isChecked? View.GONE : View.VISIBLE);
                    addresses_large.setVisibility(isChecked? View.VISIBLE : View.GONE);
                }
            });
            // setChecked notifies the listener only when the state changes, so an unchecked box
            // keeps the visibility and text it got from the layout.
            checkBox.setChecked(false);
        }

        // Any order type containing "sales", such as "sales" or "salesRefund", uses customers;
        // "purchase", "process" and the rest use vendors.
        clientType = detailModel.orderType.contains("sales") ? "customer" : "vendor";

        // Must follow the clientType assignment, because the helper receives clientType when it is
        // created.
        showClientPicker();

        // 整理要显示的信息:冒号、字符数量对齐
        appendColon(R.id.tv_fields_ok);
        appendColon(R.id.tv_receiver);
        appendColon(R.id.tv_signing_requirements);
        appendColon(R.id.tv_order_number);
        appendColon(R.id.tv_plan_date);
        appendColon(R.id.tv_order_rush_to);
        appendColon(R.id.tv_plan_cash_date);
        appendColon(R.id.tv_wechat_receipt);
        appendColon(R.id.tv_contact_remark);

        // Runs after appendColon so that each colon counts in the length; each call aligns one
        // group of three labels.
        equalizeEms(R.id.tv_fields_ok, R.id.tv_receiver, R.id.tv_signing_requirements);
        equalizeEms(R.id.tv_order_number, R.id.tv_plan_date, R.id.tv_order_rush_to);
        equalizeEms(R.id.tv_plan_cash_date, R.id.tv_wechat_receipt, R.id.tv_contact_remark);
    }

    @Override
    protected AddressAdapter createAddressAdapter() {
        // Overrides the base factory so the list uses the tablet adapter over the same
        // detailModel.addresses list.
        return new com.dorbelia.pad.module.bill.adapter.AddressAdapter(activity, detailModel.addresses);
    }

    /**
     * Guards run in a fixed order: OCR or cloud bills ignore every click, repeats flagged by the
     * guard are logged and dropped, and existing orders without edit permission are refused before
     * any branch is chosen.
     */
    @Override
    public void handleClick(View view) {
        if(detailModel.isOCRFlag || detailModel.isCloudFlag)
            return;

        if(clickFilter.check(view.getId())){
            Log.d("BillDetailTopVBinding", "click: " + view.getId());
            return;
        }

        if (!detailModel.isNewOrder && !detailModel.localOrderPermission.isEditOrderPermission()) {
            Log.e(viewTag, ">>> click no permission");
            return;
        }

        int i = view.getId();
        if (i == R.id.rl_client) {
            Log.e(viewTag, ">>> click rl_client");
            // For delivery and receive orders the client row is disabled instead of opening the
            // selector, so the client cannot be changed there.
            if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType)) {
                rl_client.setEnabled(false);
            } else {
                openClientSelector();
            }

        } else if (i == R.id.rl_process_steps) {
            Log.e(viewTag, ">>> click rl_process_steps");
            if (actionCallback == null) {
                return;
            }

            // For non-process orders this row edits the order date: the stored date is parsed
            // first, and a parse error skips the picker because the picker is built after the
            // parse inside the same try.
            if (!"process".equals(detailModel.orderType)) {
                try {
                    Date date = null;
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate());
                    }
                    PadDialogFactory.createDatePicker(activity, null, rl_process_steps, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            onDateSelected("salesPurchase", date);
                        }
                    }, new boolean[]{true, true, true, false, false, false}, BubbleDialog.Position.BOTTOM)
                            .setDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Process orders instead open the step selector with a recommendation made from
                // the saved step ids; each id is wrapped in a step object that carries only the
                // id, and an empty list passes null.
                ProcedureEntity.ProcessFlowSubVOListBean recommendBean = null;
                if(!ParseUtils.isEmptyList(detailModel.orderDetailVo.getOrderProcessStepIdList())){
                    recommendBean = new ProcedureEntity.ProcessFlowSubVOListBean();
                    recommendBean.processStepVOList = new ArrayList<>();
                    for(Long stepId : detailModel.orderDetailVo.getOrderProcessStepIdList()){
                        ProdProcessStepVO prodProcessStepVO = new ProdProcessStepVO();
                        prodProcessStepVO.setId(stepId);
                        recommendBean.processStepVOList.add(prodProcessStepVO);
                    }
                }
                processStepSelector.showWithSelection(recommendBean);
            }

        } else if (i == R.id.rl_plan_date) {
            Log.e(viewTag, ">>> click rl_plan_date");
            // The order type picks the source date and the type key sent to onDateSelected:
            // process uses plan-in as "plan", sales or purchase use delivery as "dely", refunds
            // use the order date as "order", and delivery or receive use delivery as
            // "deliveryReceive".
            String dateType = "";
            Date date = null;
            boolean removeDay = true;
            try {
                if ("process".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getPlanInDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getPlanInDate());
                    }
                    dateType = "plan";
                } else if ("sales".equals(detailModel.orderType) || "purchase".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDelyDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getDelyDate());
                    }
                    dateType = "dely";
                } else if ("salesRefund".equals(detailModel.orderType) || "purchaseRefund".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate());
                    }
                    dateType = "order";
                    // Refund types are the only ones that pass false as the fourth picker flag;
                    // all others pass true.
                    removeDay = false;
                } else if ("delivery".equals(detailModel.orderType) || "receive".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getDelyDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getDelyDate());
                    }
                    dateType = "deliveryReceive";
                }
            } catch (Exception e) {
                // On a parse error the values reset to an empty type, no date and a true flag, and
                // the picker still opens; an unlisted order type also ends with an empty type and
                // no date.
                dateType = "";
                date = null;
                removeDay = true;
                e.printStackTrace();
            }

            // Copied into a final local because the anonymous listener below can only capture
            // effectively final variables.
            final String dateTypeName = dateType;
            PadDialogFactory.createDatePicker(activity, null, rl_plan_date, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    onDateSelected(dateTypeName, date);
                }
            }, new boolean[]{true, true, true, removeDay, false, false}, BubbleDialog.Position.BOTTOM)
                    .setDate(date);

        } else if (i == R.id.rl_delivery_date) {
            // Process orders edit the order date here and report an empty type key; every other
            // type edits the planned cash date as "salesPurchasePlanCash". Any exception skips the
            // picker.
            try {
                Date date = null;
                if ("process".equals(detailModel.orderType)) {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getOrderDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getOrderDate());
                    }
                } else {
                    if (!TextUtils.isEmpty(detailModel.orderDetailVo.getPlanCashDate())) {
                        date = DateUtils2.dateFormat.parse(detailModel.orderDetailVo.getPlanCashDate());
                    }
                }

                PadDialogFactory.createDatePicker(activity, null, rlDeliveryDate, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        onDateSelected( "process".equals(detailModel.orderType) ? "" : "salesPurchasePlanCash", date);
                    }
                }, new boolean[]{true, true, true, false, false, false}, BubbleDialog.Position.BOTTOM)
                        .setDate(date);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (i == R.id.rl_warehouse) {

            // Opens a warehouse chooser with the current warehouse id preselected; a pick updates
            // the shown name and the model's warehouse id and description together.
            PadDialogFactory.createChooseDialogWithId(getActivity(), new ItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            WarehouseListVO vo = (WarehouseListVO) adapter.getItem(position);
                            if (vo != null) {
                                tv_warehouse.setText(vo.getName());
                                detailModel.orderDetailVo.setProdWHId(vo.getId());
                                detailModel.orderDetailVo.setProdWHDescr(vo.getName());
                            }
                        }
                    },
                    com.dorbelia.mobile.R.string.order_header_warehouse_warning,
                    detailModel.orderDetailVo.getProdWHId()).showAt(rl_warehouse, 3);


        } else if (i == R.id.et_order_number) {
            Log.e(viewTag, ">>> click et_order_number");
            // Works only when the owner's customer-number flag is on; a submitted text updates
            // both the field and the model's order number, and dismissing or submitting nothing
            // changes neither.
            if (!detailModel.ownerVO.getOwnerBizVO().isCustNoFlag() || detailModel.isOCRFlag) {
                return;
            }

            new PadKeyboardEnglishDialog(getActivity())
                    .setInitialText(et_order_number.getText().toString())
                    .setListener(new PadKeyboardEnglishDialog.KeyboardListener() {
                        @Override
                        public void onSubmit(CharSequence result) {
                            et_order_number.setText(result.toString());
                            detailModel.orderDetailVo.setOrderNumber(result.toString());
                        }

                        @Override
                        public void onDismiss() {

                        }

                        @Override
                        public void onEmptySubmit() {

                        }
                    }).showAt(view);

        } else if (i == R.id.rl_sales_man) {
            // Both salesman branches below share this builder; a pick stores the user's name and
            // username as the owner, then calls onCreateOrder, and it is ignored when the user or
            // order detail is null.
            DialogBuilder builder = DialogBuilder.newDialogBuilder()
                    .setOnItemClickListener(new ItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            PadSalesmanDialog.SalesmanItem item = (PadSalesmanDialog.SalesmanItem) adapter.getItem(position);
                            if (item != null) {
                                EmployUserVO user = item.getUser();
                                if (user == null || detailModel.orderDetailVo == null) {
                                    return;
                                }

                                detailModel.orderDetailVo.setOwnByName(user.getName());
                                detailModel.orderDetailVo.setOwnBy(user.getUsername());
                                onCreateOrder();
                            }
                        }
                    });

            //开启了绑定客户才做处理
            if(("sales".equals(detailModel.orderType) || "salesRefund".equals(detailModel.orderType)) && detailModel.orderProductFlags.isBindSalesManFlag()){
                // A client id of 0 is sent as null, and new orders send a null order id while
                // existing orders parse detailModel.orderId as a long.
                ClientInParamVO clientInParamVO = new ClientInParamVO();
                clientInParamVO.setBindClientSalesType(detailModel.isNewOrder ? "createOrder" : "editOrder");
                clientInParamVO.setId(detailModel.orderDetailVo.getClientId() == 0 ? null : detailModel.orderDetailVo.getClientId());
                clientInParamVO.setOrderType(detailModel.orderType);
                clientInParamVO.setOrderId(detailModel.isNewOrder ? null : Long.parseLong(detailModel.orderId));
                // Uses the parameter-based loader, which takes the client and order filter built
                // above; the else branch loads the salesman list without it.
                PadSalesmanDialog.create(getActivity(), builder)
                        .setOrderTypeCallback(new PadSalesmanDialog.OrderTypeCallback() {
                            @Override
                            public String getOrderType() {
                                return detailModel.orderType;
                            }
                        })
                        .setSelectedUsername(detailModel.orderDetailVo.getOwnBy())
                        .loadSalesmenByParam(rl_sales_man, clientInParamVO);
            }else{
                PadSalesmanDialog.create(getActivity(), builder)
                        .setOrderTypeCallback(new PadSalesmanDialog.OrderTypeCallback() {
                            @Override
                            public String getOrderType() {
                                return detailModel.orderType;
                            }
                        })
                        .setSelectedUsername(detailModel.orderDetailVo.getOwnBy())
                        .loadSalesmen(rl_sales_man);
            }
        } else if (i == R.id.tv_clear_client) {
            // Without create-client permission nothing happens, and this check also covers the
            // clicks the suggestion helper fires from code.
            if(!detailModel.localOrderPermission.isCreateClientPermission()){
                return;
            }

            // In strict mode a non-empty name is sent as a create request holding only that name,
            // an empty classification, the current client type and source "order"; strict mode
            // with an empty name does nothing.
            if (!TextUtils.isEmpty(selectedClientName) && detailModel.orderProductFlags.isStrictCreateClientFlag(detailModel.orderType)) {
                ClientInfoVoSubmit clientInfoVoSubmit = new ClientInfoVoSubmit();
                UserInfoVoSubmit userInfoVoSubmit = new UserInfoVoSubmit();
                userInfoVoSubmit.setName(selectedClientName);

                clientInfoVoSubmit.setClientClassifyVO(new ClientClassifyVO());
                clientInfoVoSubmit.setUserInfoVO(userInfoVoSubmit);
                clientInfoVoSubmit.setClientType(clientType);
                clientInfoVoSubmit.setClientCreateSource("order");
                actionCallback.onTopAction(REQUEST_ACTION.createClient, clientInfoVoSubmit);

            } else if (!detailModel.orderProductFlags.isStrictCreateClientFlag(detailModel.orderType)){
                if (clientCreateDialog == null) {
                    // The confirm button only dismisses the dialog, and the isShowing check keeps
                    // a second click from showing it again.
                    clientCreateDialog = new CustomTipDialog(getActivity()).setConfirmListener((dialog, isCheck, inputText) -> dialog.dismiss());
                }
                if (!clientCreateDialog.isShowing()) {
                    clientCreateDialog.show();
                    // Texts are set after show and on every show, with only a positive button, and
                    // the hint is chosen by whether the order type contains "sales".
                    clientCreateDialog.setButtonTexts(getString(R.string.known), "");
                    clientCreateDialog.setNegativeVisible(false);
                    if (detailModel.orderType.contains("sales")) {
                        clientCreateDialog.setContentAndGravity(getString(R.string.create_client_hint_v2));
                    } else {
                        clientCreateDialog.setContentAndGravity(getString(R.string.create_supplier_hint));
                    }
                }
            }

        } else if (i == R.id.rl_address) {
            Log.e(viewTag, ">>> click rl_address");
            // Existing orders open the address selector only with edit permission, while new
            // orders always do.
            if(!detailModel.isNewOrder) {
                if(detailModel.localOrderPermission.isEditOrderPermission())
                    openAddressSelector();
            }else
                openAddressSelector();
        }
    }

    /**
     * Runs the base logic first, then hides the clear-client view and replaces the shown text with
     * the name-and-phone form from buildClientText.
     */
    @Override
    protected void applyClient(ClientInfoVO data) {
        super.applyClient(data);
        clearClientView.setVisibility(View.GONE);
        clientNameView.setText(buildClientText(data));
    }

    /**
     * Expects the name, number and mobile as Strings at indexes 1 to 3, with index 0 used only by
     * the base; name "Shop A", number "" and mobile "456" show as "Shop A(456)".
     */
    @Override
    public void showDialog(Object... data) {
        super.showDialog(data);

        String name = (String) data[1];
        String number = (String) data[2];
        String mobile = (String) data[3];
        StringBuilder textBuilder = new StringBuilder();
        textBuilder.append(name);
        if(!TextUtils.isEmpty(number)){
            textBuilder.append("(").append(number).append(")");
        }
        if(!TextUtils.isEmpty(mobile)){
            textBuilder.append("(").append(mobile).append(")");
        }

        clientNameView.setText(textBuilder.toString());
    }

    /**
     * Does not call the base method; it only toggles between the empty-state text and the list by
     * whether detailModel.addresses has any entries.
     */
    @Override
    protected void updateAddressList() {

        if(detailModel.addresses.size() == 0){
            tv_no_item.setVisibility(View.VISIBLE);
            address_listView.setVisibility(View.GONE);
        }else{
            tv_no_item.setVisibility(View.GONE);
            address_listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the clear-client view after the base applies the client, so it stays hidden whenever a
     * client is set this way.
     */
    @Override
    public void setClientInfo(ClientInfoVO data) {
        super.setClientInfo(data);
        clearClientView.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 10003 only the cache matching clientType is refreshed, customers or vendors;
        // requests 10037 and 10038 pass the returned "clientModel" extra on with the matching
        // return action.
        if(requestCode == 10003){
            if("customer".equals(clientType)){
                ClientCacheLoader.getInstance().refreshCustomers();
            }else{
                ClientCacheLoader.getInstance().refreshVendors();
            }
        } else if (requestCode == 10037 || requestCode == 10038) { // 选完客户/供应商，转退货
            actionCallback.onTopAction(requestCode == 10037 ? REQUEST_ACTION.selectClientToReturn : REQUEST_ACTION.selectVendorToReturn,
                    data.getSerializableExtra("clientModel"));
        }
    }

    /**
     * Empty override, so the base hook's selector setup does not run for this binding.
     */
    @Override
    protected void initProcessStepSelector() {
    }
}
