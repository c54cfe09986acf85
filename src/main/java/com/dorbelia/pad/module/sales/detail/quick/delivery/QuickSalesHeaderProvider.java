/*
 * Renders and edits the header row of a quick sales order: client, classification, order date,
 * contract amount, addresses, delivery and planned cash dates, order number, salesman and cost,
 * all read from and written to model.orderDetailVo. The constructor wires two helpers. The top
 * binder reports address, client and order-number changes back through onAction. The amount
 * presenter delivers client balances to showClientAmt, which derives the receivable and maximum
 * advance amounts and pushes them to the amount listener and the remark provider. convert captures
 * every view, so it must run before selectClient, updateClientDisplay or the date and keypad
 * callbacks touch them. After each binder action and each amount update the order is re-serialised
 * into model.localOrderDetailStr.
 */
package com.dorbelia.pad.module.sales.detail.quick.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.adapter.sales.AddressAdapter;
import com.dorbelia.mobile.bean.client.ClientAmt;
import com.dorbelia.mobile.bean.order2.PaymentProxyVO;
import com.dorbelia.mobile.bill.databinding.top.BillDetailTopDataBinding;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.mobile.client_supplier.cache.ClientCacheLoader;
import com.dorbelia.mobile.deal.controller.PayReceiveAmtPresenter;
import com.dorbelia.mobile.utility.ClientLogicHelper;
import com.dorbelia.mobile.utility.ClientSaleHelper;
import com.dorbelia.pad.R;
import com.dorbelia.pad.client.presenter.ClientPresenter;
import com.dorbelia.pad.helper.clientselect.ClientSuggestHelper;
import com.dorbelia.pad.keyboard.NumberKeypadHelper;
import com.dorbelia.pad.module.sales.detail.quick.adapter.PadQuickSalesDetailsAdapter;
import com.dorbelia.pad.module.sales.detail.quick.binder.BillDetailTopBinder;
import com.dorbelia.pad.module.sales.detail.quick.number.NumberGetter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadKeyboardEnglishDialog;
import com.dorbelia.pad.widget.dialog.PadSalesmanDialog;
import com.dorbelia.pad.widget.dialog.PadPickerDialog;
import com.dorbelia.pad.widget.view.PadAmountMarkView;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.activity.common.callback.ResultCallback;
import com.zalvania.base.bean.EmployUserVO;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientClassifyVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVO;
import com.zalvania.base.common.bean.crm.client.ClientInfoVoSubmit;
import com.zalvania.base.common.bean.crm.client.Contact;
import com.zalvania.base.common.bean.crm.client.UserInfoVoSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.NumberGetVO;
import com.zalvania.base.permission.ClientPermissionManager;
import com.zalvania.base.widget.dialog.base.BaseDialogActivity;
import com.zalvania.base.widget.dialog.base.BubbleDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.DateView;
import com.zalvania.base.widget.view.item.ProviderItem;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快速销售详情-头部布局
 */

public class QuickSalesHeaderProvider extends com.chad.library.adapter.base.provider.BaseItemProvider<ProviderItem> implements View.OnClickListener {

    /**
     * The owning list adapter. It is cast to PadQuickSalesDetailsAdapter wherever sibling
     * providers (remark, OCR) or the RecyclerView are needed, so it must be of that type.
     */
    private RecyclerView.Adapter adapter;
    /**
     * Host for the selection dialogs opened with show(fragment, …). Its activity is cast to
     * BaseActivity in the constructor, so the fragment must already be attached to one.
     */
    private Fragment fragment;
    /**
     * Shared order state. Every header edit writes into orderDetailVo here, and other providers
     * read the same object.
     */
    private BillDetailModel model;

    /**
     * Loads client-related header data for the order and reports the results through the
     * TopDataListener set in the constructor.
     */
    private BillDetailTopBinder headerPresenter;
    /**
     * Fetches the selected client's amounts. selectClient starts the request, and the result
     * arrives in the View2.showClientAmt callback built in the constructor.
     */
    private PayReceiveAmtPresenter clientHelper;

    /**
     * This view and the views declared after it are assigned only in convert. They stay null until
     * the header row is first bound.
     */
    private AppCompatTextView contractAmtText;
    private AppCompatTextView clientNameText;
    private AppCompatTextView costText;
    private AppCompatTextView addressEmptyText;
    private AppCompatTextView salesmanText;
    private AppCompatTextView orderNumberText;
    private AppCompatTextView classifyText;
    private AppCompatTextView clientInputText;
    /**
     * When checked, the secondary client info block and the address block are hidden. When
     * unchecked, both are shown again.
     */
    private AppCompatCheckBox expandCheckBox;
    private DateView planCashDateView;
    private DateView orderDateView;
    /**
     * Shows date plus hour and minute, unlike the two date-only views above.
     */
    private DateView deliveryDateView;//送货日期
    /**
     * Visible only when the owner preference for selecting a salesman is on. See refreshSalesman.
     */
    private View salesmanLayout;
    private ListView addressListView;//地址列表布局
    /**
     * Created in convert over model.addresses. applyAddresses, the setAddressList action and the
     * address picker result all refresh it.
     */
    public AddressAdapter addressAdapter;//地址适配器
    /**
     * Set when a number request starts and cleared only in its callback, so a second
     * requestOrderNumber call made before the first result arrives returns immediately.
     */
    boolean orderNumberPending;

    /**
     * Created in convert. The tv_input click uses it to create a client, and its onClientCreated
     * callback reloads the customer cache and selects the new client.
     */
    private ClientPresenter clientSelector;

    /**
     * amountListener may be null; it is captured by the amount callback and is skipped when
     * absent.
     */
    public QuickSalesHeaderProvider(BillDetailModel model, RecyclerView.Adapter adapter, Fragment fragment, PadAmountMarkView.AmountListener amountListener) {

        this.model = model;
        this.fragment = fragment;
        this.adapter = adapter;

        // The fragment's activity is cast to BaseActivity here, so constructing the provider from
        // a fragment hosted elsewhere fails with a ClassCastException.
        headerPresenter = BillDetailTopBinder.create((BaseActivity) fragment.getActivity(), model);
        headerPresenter.setListener(new BillDetailTopBinder.TopDataListener() {
            @Override
            public void onAction(BillDetailTopDataBinding.RESPONSE_ACTION action, Object... objs) {
                switch (action) {
                    // Visibility is updated before the adapter refresh. The adapter check is
                    // needed because the binder can report addresses before convert has created
                    // addressAdapter.
                    case setAddressList://客商地址
                        refreshAddressVisibility();

                        if (addressAdapter != null) {
                            addressAdapter.setAddresses(model.addresses);
                            addressAdapter.notifyDataSetChanged();
                        }
                        break;
                    // The binder's payload is passed on unchanged. updateClientDisplay reads
                    // positions 1 to 3 of it as name, phone and backup phone.
                    case handleOrderClient://主客商变化
                        //客商名称：
                        updateClientDisplay(objs);
                        break;
                    case handleOrderNumber://订单号码变化
                        //订单编号：
                        orderNumberText.setText(model.orderDetailVo.getOrderNumber());
                        break;
                }

                // 每次变化后同步本地订单快照
                model.localOrderDetailStr = GsonUtils.toJson2(model.orderDetailVo);
            }
        });

        // The trailing string is the tag this presenter is registered under. Results for this
        // header arrive only in showClientAmt below.
        clientHelper = new PayReceiveAmtPresenter(fragment.getActivity(), new PayReceiveAmtPresenter.View2() {
            @Override
            public void showClientAmt(ClientAmt clientAmt) {
                //显示应收、应授预收

                model.clientAmt = clientAmt;

                // Starts from the client's total unpaid amount, then may be reduced by the order's
                // own unpaid amount below.
                BigDecimal receivableAmt = clientAmt.unpaidAmt;

                // An order status of "wait" marks a draft, which changes both the receivable and
                // the maximum advance rules below.
                boolean isDraftOrder = "wait".equals(model.orderDetailVo.getOrderStatus());
                // 客商多付金额
                boolean overchargePurchasePaid = "overchargePurchasePaid".equals(model.orderDetailVo.getOrderPaidStatus());
                boolean overchargeSalesPaid = "overchargeSalesPaid".equals(model.orderDetailVo.getOrderPaidStatus());
                // Either overcharge paid status counts as "client overpaid" for the receivable
                // adjustment.
                boolean overchargePaidFlag = overchargePurchasePaid || overchargeSalesPaid;

                //isSameClient 是本地订单的客商跟SAAS实时的客商否一致，如果不是一致，那就是客户更改之后，还没有保存，这时候还是用之前的金额（什么都不需要改）
                boolean isSameClient = false;
                // With no local client on the order, isSameClient stays false, which also turns
                // the prepaid switch on through refreshPrepaidSwitch(!isSameClient) further down.
                if(model.orderDetailVo.getLocalClient()!=null){
                    if (model.orderDetailVo.getLocalClient().getId().longValue()==model.orderDetailVo.getClientId()) {
                        isSameClient = true;
                    }
                }

                //草稿单激活单不能有抵销金额，待收款是抵销的反写金额，要去除。除了草稿单，其余的不需要处理，多付金额，会自动跟新
                if (isSameClient && !isDraftOrder && !overchargePaidFlag) {
                    // Worked example: client unpaid 500 and this order's unpaid 120 give a
                    // receivable of 380, so the order's own amount is not counted twice. For
                    // drafts, overpaid orders or a changed client, the full 500 is used.
                    receivableAmt = clientAmt.unpaidAmt.subtract(model.orderDetailVo.getUnpaidAmt());
                }

                //如果不是自己的客商，能用的预收款，最大值是获取的值。是自家客商的时候，根据板块计算
                //根据client对象，进行判断，如果不一样，客商切换了，就重新获取总额
                if(model.orderDetailVo.getLocalClient()!=null && model.orderDetailVo.getLocalClient().getId().longValue()!=model.orderDetailVo.getClientId()){
                    model.orderDetailVo.setMaxAdvanceAmt(clientAmt.advanceAmt);
                }else if(model.isNewOrder){
                    model.orderDetailVo.setMaxAdvanceAmt(clientAmt.advanceAmt);
                }else{
                    //最大可用金额，等于获取到的客商的：预付款金额+订单的：已核销的预收款
                    BigDecimal writeoffPrepaidAmt = BigDecimal.ZERO;
                    // A missing write-off amount is treated as zero so the additions below cannot
                    // fail on null.
                    if(model.orderDetailVo.getWriteoffPrepaidAmt()!=null){
                        writeoffPrepaidAmt = model.orderDetailVo.getWriteoffPrepaidAmt();
                    }
                    BigDecimal  advanceAmt = clientAmt.advanceAmt;

                    //已全部发货或者订单总金额为0 并且客商多付了不会会冲减
                    // 草稿订单，客商没有变化，并且客商多付
                    boolean isSales = BigDecimalUtils.isEqual(model.orderDetailVo.getDeldAmt(), BigDecimal.ZERO);
                    boolean isContrcat = BigDecimalUtils.isEqual(model.orderDetailVo.getContractAmt(), BigDecimal.ZERO);
                    boolean isOverchargeFlag = "overchargePurchasePaid".equals(model.orderDetailVo.getOrderPaidStatus());
                    boolean isSalesOvercharge = "overchargeSalesPaid".equals(model.orderDetailVo.getOrderPaidStatus());
                    // A draft counts as overpaid only when its overpaid amount is strictly
                    // positive.
                    boolean isWaitOverchargePaid = isDraftOrder && BigDecimalUtils.isPositive(model.orderDetailVo.getOverpaidAmt());

                    // Example: advance 1000, write-off 200, overpaid 50. When this condition holds
                    // the maximum is 1000 + 200 − 50 = 1150, otherwise 1200. A zero or negative
                    // overpaid amount is clamped to zero, giving 1200 in either branch.
                    if (((isSales || isContrcat) && isOverchargeFlag) || isSalesOvercharge || isWaitOverchargePaid) {
                        BigDecimal overpaidAmt = BigDecimalUtils.lessOrEqual(model.orderDetailVo.getOverpaidAmt(), BigDecimal.ZERO) ? BigDecimal.ZERO :
                                model.orderDetailVo.getOverpaidAmt();
                        model.orderDetailVo.setMaxAdvanceAmt(advanceAmt.add(writeoffPrepaidAmt).subtract(overpaidAmt));
                    } else {
                        model.orderDetailVo.setMaxAdvanceAmt(advanceAmt.add(writeoffPrepaidAmt));
                    }
                }

                // Receives the receivable computed above and the maximum advance just stored on
                // the order.
                if(amountListener!=null){
                    amountListener.onAmountsChanged(receivableAmt, model.orderDetailVo.getMaxAdvanceAmt());
                }

                PadQuickSalesDetailsAdapter detailsAdapter = (PadQuickSalesDetailsAdapter) adapter;
                if (detailsAdapter.getRemarkProvider() != null) {
                    // The prepaid switch is refreshed with true when the client differs from the
                    // local one or no local client exists.
                    detailsAdapter.getRemarkProvider().refreshPrepaidSwitch(!isSameClient);
                    // 去除一键页面计算数据
                    List<PaymentProxyVO> list = detailsAdapter.getRemarkProvider().paymentAdapter.getData();
                    if (!ParseUtils.isEmptyList(list) && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            PaymentProxyVO item = list.get(i);
                            if (item.getOneKeyPay()) {
                                item.setAmt(BigDecimal.ZERO);
                                break;
                            }
                        }
                    }

                    // Totals are recomputed after the reset so the one-key line no longer holds an
                    // amount based on the previous client's balances.
                    detailsAdapter.getRemarkProvider().refreshSummary();//重新计算一键页面值

                    // When the owner prefers a default received amount, it is applied again on top
                    // of the recalculated summary.
                    if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                        detailsAdapter.getRemarkProvider().applyDefaultReceiveAmt();//增加一键收款
                    }

                }

                // Stores the order after the new maximum advance was set, so the snapshot includes
                // it.
                model.localOrderDetailStr = GsonUtils.toJson2(model.orderDetailVo);
            }
        }, "PadQuickSalesDetailsHeaderProvider");

    }

    /**
     * Builds "name(phone)(backup)", leaving out each phone that is empty. For example name "Ann",
     * phone "123" and no backup give "Ann(123)". The parameter shadows the model field, and
     * getUserInfoVO() must be non-null.
     */
    private String buildClientText(ClientInfoVO model) {
        StringBuilder stringBuilder = new StringBuilder();

        String name = TextUtils.isEmpty(model.getUserInfoVO().getName()) ? "" : model.getUserInfoVO().getName();
        stringBuilder.append(name);
        if (!TextUtils.isEmpty(model.getUserInfoVO().getTelephone())) {
            stringBuilder.append("(");
            stringBuilder.append(model.getUserInfoVO().getTelephone());
            stringBuilder.append(")");
        }
        if (!TextUtils.isEmpty(model.getUserInfoVO().getBackupTelephone())) {
            stringBuilder.append("(");
            stringBuilder.append(model.getUserInfoVO().getBackupTelephone());
            stringBuilder.append(")");
        }

        return stringBuilder.toString();
    }

    //设置订单对应客商的地址信息
    private void applyAddresses(List<AddressVO> addressVOs) {
        model.allAddresses = addressVOs;
        model.userInfoId = model.orderDetailVo.getClient().getUserInfoVO().getId();

        List<AddressVO> addressList = new ArrayList<>();//存放从addressVOs里面过滤出 单据地址的地址list，
        if (addressVOs == null || addressVOs.size() <= 0) {
            return;
        }

        //获取单据中的地址ID列表
        for (int i = 0; i < model.orderDetailVo.getClientAddrIdList().size(); i++) {

            //获得第 i 个地址的 地址id
            Long browseAddressId = (Long) model.orderDetailVo.getClientAddrIdList().get(i);

            //遍历addressVOs，过滤出 单据地址列表 的地址
            for (int j = 0; j < addressVOs.size(); j++) {
                AddressVO addressVO = addressVOs.get(j);
                if (browseAddressId.longValue() == addressVO.getId().longValue()) {
                    addressList.add(addressVO);
                }
            }
        }

        //过滤出 单据地址列表 的地址，数量不等于0，则设置进model中
        if (addressList.size() != 0) {

            model.addresses = addressList;

            addressAdapter.setAddresses(addressList);
            addressAdapter.notifyDataSetChanged();

            refreshAddressVisibility();

        }

    }

    //刷新销售员显示
    private void refreshSalesman() {
        // Reads the preference on each call, so a later refresh picks up the current owner
        // settings and the current ownByName.
        if (model.ownerVO.getPreferencesVO().getOwnerPreferencesOrderVO().isSelectSalesManFlag()) {
            salesmanLayout.setVisibility(View.VISIBLE);
            salesmanText.setText(model.orderDetailVo.getOwnByName());
        } else {
            salesmanLayout.setVisibility(View.GONE);
        }
    }

    private void openAddressPicker() {
        //判断是否已经选择客商
        if (model.orderDetailVo.getClientId() == 0L) {
            ToastUtils.showShortToast(getContext(), getContext().getString(R.string.selected_client_first));
            return;
        }

        // The bundle carries the current selection, the full list, the client's userInfoId and the
        // sales client user id, so the picker opens with the current state.
        Bundle bundle = new Bundle();

        //判断是销售还是采购
        bundle.putString("orderType", model.orderType);

        //传递选中地址列表，
        bundle.putSerializable("addressList", (Serializable) (model.addresses));

        //传递全部地址列表
        bundle.putSerializable("allAddress", (Serializable) (model.allAddresses));

        //传递客商ID
        bundle.putLong("userInfoId", model.userInfoId);

        //传递销售顾问clientUserInfoId
        bundle.putLong("salesClientUserInfoId", model.orderDetailVo.getSalesClientUserInfoId());

        // Request code 4 separates this address result from the client selection started with code
        // 3 in onClick.
        BaseDialogActivity.Builder builder = new BaseDialogActivity.Builder();
        builder.navigationId(R.navigation.nav_sale_function)
                .startDestination(R.id.salesClientSelectFragment)
                .callBack(new ActivityResultRequest.Callback() {
                    @Override
                    public void onActivityResult(int resultCode, int resultCode2, Intent data) {
                        // A cancelled picker (null data) or a result without "address" leaves the
                        // addresses unchanged.
                        if (data != null) {
                            //接收返回的数据：选中的地址列表对象
                            List<AddressVO> list = (List<AddressVO>) (data.getSerializableExtra("address"));

                            if (list != null) {

                                //接收返回的数据：全部地址列表
                                List<AddressVO> allAddress = (List<AddressVO>) (data.getSerializableExtra("allAddress"));

                                // The lists are emptied and refilled in place rather than
                                // reassigned, so model.addresses and model.allAddresses must be
                                // non-null, mutable lists here.
                                model.addresses.clear();
                                model.allAddresses.clear();
                                model.allAddresses.addAll(allAddress);
                                model.addresses.addAll(list);

                                // The returned addresses are reduced to their ids so that what the
                                // order stores matches what is displayed.
                                List<Long> ids = new ArrayList<>();
                                if (model.addresses != null && model.addresses.size() > 0) {
                                    for (AddressVO addressVO : model.addresses) {
                                        ids.add(addressVO.getId());
                                    }
                                }
                                // The order's address id list is replaced with the returned
                                // selection. An empty selection clears the previous ids on the
                                // order.
                                model.orderDetailVo.setClientAddrIdList(ids);
                                // Only notifyDataSetChanged is called here, unlike applyAddresses,
                                // which passes a new list through setAddresses first.
                                addressAdapter.notifyDataSetChanged();

                                refreshAddressVisibility();

                                // With exactly one address the RecyclerView is told not to
                                // intercept touches. The address list's touch listener clears this
                                // again on its next event, because it only keeps interception
                                // blocked for more than one address.
                                if (model.addresses != null && model.addresses.size() == 1) {
                                    ((PadQuickSalesDetailsAdapter) adapter).getRecyclerView().requestDisallowInterceptTouchEvent(true);
                                }
                            }
                        }
                    }
                })
                .show(fragment, bundle, 4);
    }

    /**
     * Sales order types ("sales" anywhere in orderType) search customers, and the others search
     * vendors. The new-order flag and the edit permission are passed through to the suggestion
     * helper.
     */
    private void initClientSelector(TextView v) {
        Activity activity = (Activity) getContext();
        String clientType = model.orderType.contains("sales") ? "customer" : "vendor";
        ClientSuggestHelper.create(activity, v, clientType, model.isNewOrder, model.localOrderPermission.isEditOrderPermission(), new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClientInfoVO clientInfoVO = (ClientInfoVO) adapter.getItem(position);
                if (clientInfoVO != null) {
                    // Picking the client already on the order changes nothing, and
                    // isEditChangeClient stays as it was.
                    if (clientInfoVO.getId().longValue() == model.orderDetailVo.getClientId()) {
                        return; // 客商没有变化，不做任何处理
                    }
                    // 标记有修改客商
                    model.isEditChangeClient = true;
                    selectClient(clientInfoVO);
                }
            }
        }, new ClientSuggestHelper.ClientSelectListener() {
            @Override
            public void onClientSelected(boolean isAdd, ClientInfoVO clientInfoVO, String clientName) {
                // The typed name is kept in the tag of clientInputText. When isAdd is true, the
                // simulated click runs the tv_input branch of onClick, which reads the tag as the
                // new client's name.
                clientInputText.setTag(clientName); // 挂上tag
                if (isAdd) {
                    clientInputText.performClick(); // 模拟点击新增客商
                }
            }
        });
    }

    /**
     * Called each time the header row is bound. It re-captures every view, re-attaches listeners
     * and fills them from the model, so the fields above always point at the latest holder's
     * views.
     */
    @Override
    public void convert(BaseViewHolder holder, ProviderItem item) {
        expandCheckBox = (AppCompatCheckBox) holder.getView(R.id.cb_expand);
        // The listener is set on each bind. The checked state controls the text and the two
        // blocks' visibility only when it changes.
        expandCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //收缩客商
                if (isChecked) {
                    expandCheckBox.setText(getContext().getString(R.string.st_hide));
                    holder.getView(R.id.ll_client_info_secondary_level).setVisibility(View.GONE);
                    holder.getView(R.id.ll_address).setVisibility(View.GONE);
                } else {
                    expandCheckBox.setText(getContext().getString(R.string.st_more));
                    holder.getView(R.id.ll_client_info_secondary_level).setVisibility(View.VISIBLE);
                    holder.getView(R.id.ll_address).setVisibility(View.VISIBLE);
                }
            }
        });

        //客商分类：
        View clientTypeView = holder.getView(R.id.fl_client_type_layout);
        clientTypeView.setOnClickListener(this);
        classifyText = holder.getView(R.id.tv_classify);

        //客商名称：
        clientNameText = holder.getView(R.id.tv_client_name);
        clientInputText = holder.getView(R.id.tv_input);
        clientInputText.setOnClickListener(this);
        // Only onClientCreated does work. The other callbacks are required by the interface and
        // are left empty.
        clientSelector = new ClientPresenter((Activity) getContext(), new ClientPresenter.ClientView() {
            @Override
            public void onClientLoaded(ClientInfoVO info) {
            }

            @Override
            public void onClientCreated(ClientInfoVO model) {
                ClientCacheLoader.getInstance().refreshCustomers();
                selectClient(model);
            }

            @Override
            public void onClientUpdated() {
            }

            @Override
            public void onClientsImported(List<Contact> contacts) {
            }
        }, QuickSalesHeaderProvider.class.getSimpleName());
        initClientSelector(clientNameText);
        // With a client already on the order, its info is applied and selectClient reloads client
        // data and amounts. Only when there is no client, no order number and
        // checkCreatOrderNumber holds is a new number requested.
        if (model.orderDetailVo.getClient() != null) {
            headerPresenter.getBinding().applyClientInfo(model.orderDetailVo.getClient());
            selectClient(model.orderDetailVo.getClient());
        } else if (TextUtils.isEmpty(model.orderDetailVo.getOrderNumber()) && model.checkCreatOrderNumber()) {
            requestOrderNumber();
        }

        //订单日期：
        orderDateView = holder.getView(R.id.dv_order);
        orderDateView.setOnClickListener(this);

        // A missing order date defaults to today and is written into the model, so the saved order
        // carries it even if the user never opens the picker.
        if (!TextUtils.isEmpty(model.orderDetailVo.getOrderDate())) {
            orderDateView.setText(DateUtils2.formatDate(DateUtils2.dateFormat, model.orderDetailVo.getOrderDate()));
        } else {
            model.orderDetailVo.setOrderDate(DateUtils2.formatNow(DateUtils2.dateFormat));
            orderDateView.setText(model.orderDetailVo.getOrderDate());
        }

        //协议金额：
        contractAmtText = holder.getView(R.id.tv_contract_amt);
        contractAmtText.setOnClickListener(this);

        // A null contract amount leaves whatever text the view already shows.
        if (model.orderDetailVo.getContractAmt() != null)
            contractAmtText.setText(BigDecimalUtils.toDisplayString(model.orderDetailVo.getContractAmt()));

        //地址：
        addressEmptyText = holder.getView(R.id.tv_handadd);
        addressEmptyText.setOnClickListener(this);

        addressListView = holder.getView(R.id.al_address_list_layout);

        // The adapter wraps model.addresses directly. The row height passed is 32.
        addressAdapter = new AddressAdapter(getContext(), model.addresses);
        addressListView.setAdapter(addressAdapter);
        addressAdapter.setItemHeight(32);
        addressListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an address opens the picker only for orders that are neither OCR nor
                // cloud and only with edit permission.
                if (!model.isOCRFlag && !model.isCloudFlag && model.localOrderPermission.isEditOrderPermission()) {
                    openAddressPicker();
                }
            }
        });
        addressListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // With more than one address, parent interception is blocked for every event
                // except ACTION_UP, so the inner list can scroll inside the RecyclerView.
                if (model.addresses != null && model.addresses.size() > 1) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            //滑动结束时的处理

                            // 事件分发器设置不禁止事件拦截
                            ((PadQuickSalesDetailsAdapter) adapter).getRecyclerView().requestDisallowInterceptTouchEvent(false);
                            break;
                        default:
                            // 事件分发器设置为禁止事件拦截
                            ((PadQuickSalesDetailsAdapter) adapter).getRecyclerView().requestDisallowInterceptTouchEvent(true);
                            break;
                    }
                } else {
                    // 事件分发器设置不禁止事件拦截
                    ((PadQuickSalesDetailsAdapter) adapter).getRecyclerView().requestDisallowInterceptTouchEvent(false);
                }
                // Returning false lets the ListView still handle the event itself, including item
                // clicks and scrolling.
                return false;
            }
        });

        // Addresses are filtered from the client's list only when the order has address ids and a
        // client. Otherwise the adapter shows model.addresses as given.
        if (model.orderDetailVo.getClientAddrIdList() != null && model.orderDetailVo.getClientAddrIdList().size() != 0 && model.orderDetailVo.getClient() != null) {
            applyAddresses(model.orderDetailVo.getClient().getAddressVOs());
        }

        //送货日期
        deliveryDateView = holder.getView(R.id.dv_delivery);
        deliveryDateView.setOnClickListener(this);
        // An empty delivery date leaves the view's current text untouched.
        if (!TextUtils.isEmpty(model.orderDetailVo.getDelyDate())) { //已选择,如果有值，显示
            deliveryDateView.setTextHourMin(DateUtils2.formatDate(DateUtils2.dateHourMinuteFormat, model.orderDetailVo.getDelyDate()));
        }

        //计划回款日期：
        planCashDateView = holder.getView(R.id.dv_Plan);
        planCashDateView.setOnClickListener(this);
        if (!TextUtils.isEmpty(model.orderDetailVo.getPlanCashDate())) {
            planCashDateView.setText(DateUtils2.formatDate(DateUtils2.dateFormat, model.orderDetailVo.getPlanCashDate()));
        }

        //编号：
        orderNumberText = holder.getView(R.id.tv_order_number);
        orderNumberText.setOnClickListener(this);

        // When the number is empty and checkCreatOrderNumber holds, nothing is written here; the
        // text is set by requestOrderNumber's callback or by the binder's handleOrderNumber
        // action.
        if ((TextUtils.isEmpty(model.orderDetailVo.getOrderNumber()) && model.checkCreatOrderNumber())) {

        } else if (!TextUtils.isEmpty(model.orderDetailVo.getOrderNumber())) {
            orderNumberText.setText(model.orderDetailVo.getOrderNumber());
        }

        //销售员、采购员：
        salesmanLayout = holder.getView(R.id.ll_salesman);
        salesmanText = holder.getView(R.id.tv_salesman);
        salesmanText.setOnClickListener(this);
        // Called after salesmanLayout and salesmanText are captured, because it writes to both.
        refreshSalesman();

        //成本：
        costText = holder.getView(R.id.tv_cost);
        costText.setOnClickListener(this);

        costText.setText(BigDecimalUtils.toDisplayString(model.orderDetailVo.getCost()));

        // 历史导入的拍照单据，改变不可编辑
        if (model.orderDetailVo.getType().equals("ocring")) {
            clientTypeView.setEnabled(false);
            clientNameText.setEnabled(false);
            orderDateView.setEnabled(false);
            contractAmtText.setEnabled(false);
            addressEmptyText.setEnabled(false);
            deliveryDateView.setEnabled(false);
            planCashDateView.setEnabled(false);
            orderNumberText.setEnabled(false);
            salesmanText.setEnabled(false);
        } else {
            clientTypeView.setEnabled(true);
            clientNameText.setEnabled(true);
            orderDateView.setEnabled(true);
            contractAmtText.setEnabled(true);
            addressEmptyText.setEnabled(true);
            deliveryDateView.setEnabled(true);
            planCashDateView.setEnabled(true);
            orderNumberText.setEnabled(true);
            salesmanText.setEnabled(true);
        }

    }

    /**
     * Requests a number with the fixed length and prefix below. A null result only clears the
     * pending flag, leaving the existing number in place. A non-null result is stored both as
     * orderNumber and as compareOrderNumber.
     */
    public void requestOrderNumber() {
        if (orderNumberPending) {
            return; // 已在请求中，避免重复触发
        }
        orderNumberPending = true;
        NumberGetVO numberGetVO = new NumberGetVO();
        numberGetVO.setLength("4");
        numberGetVO.setPrefix("XS");
        NumberGetter.create().setCallback(new NumberGetter.NumberCallback() {
                    @Override
                    public void onResult(String orderNumber) {
                        orderNumberPending = false;
                        if (orderNumber == null) {
                            return;
                        }
                        orderNumberText.setText(orderNumber);
                        model.orderDetailVo.setOrderNumber(orderNumber);
                        model.orderDetailVo.setCompareOrderNumber(orderNumber);

                    }
                })
                .fetchNumber(getContext(), numberGetVO);
    }

    /**
     * Expects at least four entries. Entry 0 is ignored, and 1 to 3 are the name, phone and backup
     * phone, cast to String. The text format is the same as buildClientText.
     */
    public void updateClientDisplay(Object... objects) {

        //客商名称：
        String clientName = (String) objects[1];
        String clientPhone = (String) objects[2];
        String clientBackupPhone = (String) objects[3];

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(clientName);
        if (!TextUtils.isEmpty(clientPhone)) {
            stringBuilder.append("(");
            stringBuilder.append(clientPhone);
            stringBuilder.append(")");
        }
        if (!TextUtils.isEmpty(clientBackupPhone)) {
            stringBuilder.append("(");
            stringBuilder.append(clientBackupPhone);
            stringBuilder.append(")");
        }
        clientNameText.setText(stringBuilder.toString());

    }

    public void selectClient(ClientInfoVO clientInfoVO) {
        // The id is set first, so the amount request at the end and the binder both see the new
        // client.
        model.orderDetailVo.setClientId(clientInfoVO.getId());

        // --- 处理客商分类显示 ---
        String clientClassify = "";
        if (clientInfoVO.getClientClassifyVO() != null) {
            clientClassify = clientInfoVO.getClientClassifyVO().getClientClassify();
        }
        if (!ClientLogicHelper.isDefaultClientLogic(getContext(), clientClassify)) {
            classifyText.setVisibility(View.VISIBLE);
            // Only the first character of the classification is shown, for example "Gold" is shown
            // as "G".
            classifyText.setText(String.valueOf(clientClassify).substring(0, 1));
        } else {
            classifyText.setVisibility(View.GONE);
        }

        String clientName = buildClientText(clientInfoVO);
        clientNameText.setText(clientName);

        // --- 处理绑定销售员逻辑 ---
        if (model.ownerVO.getOwnerBizVO().isBindSalesManFlag() && "sales".equals(model.orderType)) {

            if (model.isNewOrder) {
                // Example on a new order that already has ownBy set and needRefreshSalesMan false:
                // the first selectClient only sets the flag, and the next client change reassigns
                // the salesman. With ownBy empty, assignment runs at once.
                if (model.needRefreshSalesMan || TextUtils.isEmpty(model.orderDetailVo.getOwnBy())) {
                    // 按客商绑定关系设置销售员，完成后刷新显示
                    ClientSaleHelper.assignOrderOwner(getContext(), model.orderDetailVo, model.isNewOrder, model.orderType, new ResultCallback<Boolean>() {
                        @Override
                        public void call(Boolean check) {
                            refreshSalesman();
                        }
                    });
                } else {
                    model.needRefreshSalesMan = true;
                }
            }

        }

        // For new orders the binder's callback rewrites the order number text after client info
        // loads, because loading can change the number. Saved orders load without a callback.
        if (model.isNewOrder && headerPresenter != null) {
            headerPresenter.getBinding()
                    .setCallback(new ResultCallback() {
                        @Override
                        public void call(Object data) {
                            // 再次设置订单编号
                            orderNumberText.setText(model.orderDetailVo.getOrderNumber());
                        }
                    }).loadClientInfo();
        }

        if (!model.isNewOrder && headerPresenter != null) {
            headerPresenter.getBinding().loadClientInfo();
        }

        // 修改了客商，请求客商的应收应授
        clientHelper.setClientIdAndType(String.valueOf(model.orderDetailVo.getClientId()), "customer");
        clientHelper.getTotalAmtInfos();
    }

    // 地址显示逻辑
    public void refreshAddressVisibility() {
        if (addressEmptyText != null && addressListView != null) {
            if (model.addresses.size() == 0) {
                addressEmptyText.setVisibility(View.VISIBLE);
                addressListView.setVisibility(View.GONE);
            } else {
                addressEmptyText.setVisibility(View.GONE);
                addressListView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Dispatches clicks from the header views registered in convert. Ids without a case are
        // ignored.
        switch (v.getId()) {
            case R.id.fl_client_type_layout:
                // Opening the client picker requires view permission for customers. Without it,
                // only a toast is shown.
                if (ClientPermissionManager.getInstance().hasViewPermission(getContext(), "", "customer", false)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("from", "sales");
                    // Under strict mode the picker's create option follows
                    // salesDirectCreateClientFlag. Otherwise "true" is passed.
                    bundle.putString("isCreate", String.valueOf(model.ownerVO.getOwnerBizVO().isStrictModeFlag() && model.ownerVO.getOwnerBizVO().isStrictModeFlag() ? model.ownerVO.getOwnerBizVO().getStrictPsiVO().isSalesDirectCreateClientFlag() : true));
                    bundle.putString("clientId", String.valueOf(model.orderDetailVo.getClientId()));

                    BaseDialogActivity.Builder builder = new BaseDialogActivity.Builder();
                    builder.navigationId(R.navigation.nav_sale_function)
                            .startDestination(R.id.clientSelectFragment)
                            .callBack(new ActivityResultRequest.Callback() {
                                @Override
                                public void onActivityResult(int resultCode, int resultCode2, Intent data) {
                                    if (data != null) {
                                        // 获取返回的客商信息并更新显示
                                        ClientInfoVO clientInfoVO = (ClientInfoVO) data.getSerializableExtra("clientModel");
                                        // Returning the current client is ignored. A different
                                        // client is selected, and the customer cache is reloaded
                                        // afterwards.
                                        if (clientInfoVO != null && clientInfoVO.getId().longValue() != model.orderDetailVo.getClientId()) {
                                            // 标记有修改客商
                                            model.isEditChangeClient = true;
                                            selectClient(clientInfoVO);
                                            ClientCacheLoader.getInstance().refreshCustomers();
                                        }
                                    }
                                }
                            })
                            .show(fragment, bundle, 3);

                } else {
                    ToastUtils.showShortToastWithFallback(getContext(), getContext().getString(R.string.no_customer_read));
                }
                break;
            case R.id.tv_input:
                // 有新建权限时，按输入的名称快速新建客商
                if (model.localOrderPermission.isCreatePaymentPermission()) {
                    String clientName = clientInputText.getTag() == null ? "" : String.valueOf(clientInputText.getTag());
                    // New orders read the direct-create flag from the current owner config. Existing
                    // orders read it from the config saved on the order.
                    boolean directCreate = model.isNewOrder ? model.ownerVO.getOwnerBizVO().getStrictPsiVO().isSalesDirectCreateClientFlag() : model.orderDetailVo.getOwnerCfg().getOwnerBizVO().getStrictPsiVO().isSalesDirectCreateClientFlag();
                    // Quick creation runs only with a non-empty name and only when direct creation
                    // is allowed. The client is created with an empty classification and "order" as
                    // its source.
                    if (!TextUtils.isEmpty(clientName) && directCreate) {
                        // 快速新建编辑界面，保存
                        ClientInfoVoSubmit info = new ClientInfoVoSubmit();
                        UserInfoVoSubmit user = new UserInfoVoSubmit();
                        user.setName(clientName);
                        info.setClientClassifyVO(new ClientClassifyVO());
                        info.setUserInfoVO(user);
                        info.setClientType(model.orderType.contains("sales") ? "customer" : "vendor");
                        info.setClientCreateSource("order");
                        clientSelector.createClient(info, true);
                    }
                }

                break;
            case R.id.dv_order: {
                // The picker shows year, month and day only. The new order date is rejected if it
                // falls after the delivery date or the plan cash date.
                PadPickerDialog picker = PadDialogFactory.createPickerDialog(getContext(), null, v, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        try {
                            Date selectedDate;
                            if (date != null) {
                                SimpleDateFormat format = DateUtils2.dateFormat;
                                // Formatting and re-parsing drops the time of day. A pick late on
                                // day X becomes midnight of X and compares at day precision with
                                // the stored dates.
                                selectedDate = format.parse(format.format(date));
                            } else {
                                selectedDate = null;
                            }
                            // 订单日期不能晚于送货日期
                            if (!TextUtils.isEmpty(model.orderDetailVo.getDelyDate())
                                    && DateUtils2.dateFormat.parse(model.orderDetailVo.getDelyDate()).before(selectedDate)) {
                                ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.tip_order_date_later_than_delivery));
                                return;
                            }
                            // 订单日期不能晚于计划回款日期
                            if (!TextUtils.isEmpty(model.orderDetailVo.getPlanCashDate())
                                    && DateUtils2.dateFormat.parse(model.orderDetailVo.getPlanCashDate()).before(selectedDate)) {
                                ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.tip_order_date_later_than_plan_cash));
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Both the model and the view get the same formatted string.
                        SimpleDateFormat format = DateUtils2.dateFormat;
                        model.orderDetailVo.setOrderDate(format.format(date));
                        orderDateView.setText(format.format(date));
                    }
                }, new boolean[]{true, true, true, false, false, false}, BubbleDialog.Position.BOTTOM);
                // An existing date is preselected. Otherwise the picker opens at its default.
                if (!TextUtils.isEmpty(model.orderDetailVo.getOrderDate())) {
                    picker.showWithDate(DateUtils2.parseDate(model.orderDetailVo.getOrderDate(), DateUtils2.dateFormat));
                    break;
                }
                picker.show();
                break;
            }
            // The planned cash date is rejected when it is earlier than the order date. The same
            // day is accepted.
            case R.id.dv_Plan: {
                PadPickerDialog picker = PadDialogFactory.createPickerDialog(getContext(), null, v, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        try {
                            Date selectedDate;
                            if (date != null) {
                                SimpleDateFormat format = DateUtils2.dateFormat;
                                selectedDate = format.parse(format.format(date));
                            } else {
                                selectedDate = null;
                            }
                            // 计划回款日期不能早于订单日期
                            if (!TextUtils.isEmpty(model.orderDetailVo.getOrderDate())
                                    && DateUtils2.dateFormat.parse(model.orderDetailVo.getOrderDate()).after(selectedDate)) {
                                ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.tip_plan_cash_date_earlier));
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        SimpleDateFormat format = DateUtils2.dateFormat;
                        planCashDateView.setText(format.format(date));
                        model.orderDetailVo.setPlanCashDate(format.format(date));
                    }
                }, new boolean[]{true, true, true, false, false, false}, BubbleDialog.Position.BOTTOM);
                if (!TextUtils.isEmpty(model.orderDetailVo.getPlanCashDate())) {
                    picker.showWithDate(DateUtils2.parseDate(model.orderDetailVo.getPlanCashDate(), DateUtils2.dateFormat));
                    break;
                }
                picker.show();
                break;
            }
            // This picker adds the hour column, and the check compares against the order date at
            // day precision.
            case R.id.dv_delivery: {
                PadPickerDialog picker = PadDialogFactory.createPickerDialog(getContext(), null, v, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        try {
                            Date selectedDate;
                            if (date != null) {
                                SimpleDateFormat format = DateUtils2.dateFormat;
                                selectedDate = format.parse(format.format(date));
                            } else {
                                selectedDate = null;
                            }
                            // 送货日期不能早于订单日期
                            if (!TextUtils.isEmpty(model.orderDetailVo.getOrderDate())
                                    && DateUtils2.dateFormat.parse(model.orderDetailVo.getOrderDate()).after(selectedDate)) {
                                ToastUtils.showShortToast(getContext(), getContext().getResources().getString(R.string.tip_delivery_date_earlier));
                                return;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // The hour-minute format is extended with ":00" so the stored delivery
                        // date carries seconds. The same string goes to the view and the model.
                        String delyDate = DateUtils2.dateHourMinuteFormat.format(date) + ":00";
                        deliveryDateView.setTextHourMin(delyDate);
                        model.orderDetailVo.setDelyDate(delyDate);
                    }
                }, new boolean[]{true, true, true, true, false, false}, BubbleDialog.Position.BOTTOM);
                if (!TextUtils.isEmpty(model.orderDetailVo.getDelyDate())) {
                    // Parsed with the hour-minute format, matching how convert displays the stored
                    // value.
                    picker.showWithDate(DateUtils2.parseDate(model.orderDetailVo.getDelyDate(), DateUtils2.dateHourMinuteFormat));
                    break;
                }
                picker.show();
                break;
            }
            case R.id.tv_order_number:
                // Editing is allowed only when the owner's custNoFlag is set. A submit updates
                // orderNumber but not compareOrderNumber.
                if (model.ownerVO.getOwnerBizVO().isCustNoFlag()) {//编号允许修改

                    PadKeyboardEnglishDialog padKeyboardEnglishDialog = new PadKeyboardEnglishDialog(getContext()).setInitialText(orderNumberText.getText().toString()).setListener(new PadKeyboardEnglishDialog.KeyboardListener() {
                        @Override
                        public void onSubmit(CharSequence original) {
                            orderNumberText.setText(original.toString());
                            model.orderDetailVo.setOrderNumber(original.toString());
                        }

                        @Override
                        public void onDismiss() {
                        }

                        @Override
                        public void onEmptySubmit() {
                        }
                    });
                    padKeyboardEnglishDialog.showAt(v);
                }

                break;
            case R.id.tv_salesman: {
                // The local variable named model shadows the field, so the field is reached
                // through QuickSalesHeaderProvider.this.model. Both the display name and the
                // username are stored before the salesman row is refreshed.
                ItemClickListener listener = new ItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        PadSalesmanDialog.SalesmanItem item = (PadSalesmanDialog.SalesmanItem) adapter.getItem(position);
                        if (item != null) {
                            EmployUserVO model = item.getUser();
                            if (model != null) {
                                QuickSalesHeaderProvider.this.model.orderDetailVo.setOwnByName(model.getName());
                                QuickSalesHeaderProvider.this.model.orderDetailVo.setOwnBy(model.getUsername());

                                refreshSalesman();
                            }
                        }
                    }
                };
                DialogBuilder salesmanBuilderList = DialogBuilder.newDialogBuilder().setOnItemClickListener(listener);
                // With salesman binding on, the list is loaded for the client and order: a
                // clientId of 0 is sent as null, and the order id is sent only for saved orders.
                if (this.model.ownerVO.getOwnerBizVO().isBindSalesManFlag()) {
                    ClientInParamVO bindParam = new ClientInParamVO();
                    bindParam.setBindClientSalesType(this.model.isNewOrder ? "createOrder" : "editOrder");
                    bindParam.setId(this.model.orderDetailVo.getClientId() == 0L ? null : Long.valueOf(this.model.orderDetailVo.getClientId()));
                    bindParam.setOrderType(this.model.orderType);
                    bindParam.setOrderId(this.model.isNewOrder ? null : this.model.orderDetailVo.getId());
                    PadSalesmanDialog.create(getContext(), salesmanBuilderList).setOrderTypeCallback(new PadSalesmanDialog.OrderTypeCallback() {
                        @Override
                        public String getOrderType() {
                            return QuickSalesHeaderProvider.this.model.orderType;
                        }
                    }).setSelectedUsername(model.orderDetailVo.getOwnBy()).loadSalesmenByParam(v, bindParam);
                } else {
                    // Without binding, the unfiltered salesman list is loaded, still preselecting
                    // the current ownBy.
                    PadSalesmanDialog.create(getContext(), salesmanBuilderList).setOrderTypeCallback(new PadSalesmanDialog.OrderTypeCallback() {
                        @Override
                        public String getOrderType() {
                            return QuickSalesHeaderProvider.this.model.orderType;
                        }
                    }).setSelectedUsername(model.orderDetailVo.getOwnBy()).loadSalesmen(v);
                }
                break;
            }
            // A new contract amount is stored and then flows through the OCR profit, the summary,
            // the reset of the first one-key payment line, a second summary pass and the optional
            // default receive amount, in that order.
            case R.id.tv_contract_amt:
                NumberKeypadHelper.showKeypadNoIndex((Activity) getContext(),
                        false, false,
                        contractAmtText, new NumberKeypadHelper.ValueCallback2() {
                            @Override
                            public void accept(String s) {
                                contractAmtText.setText(BigDecimalUtils.formatInput(s));
                                model.orderDetailVo.setContractAmt(BigDecimalUtils.toBigDecimal(s));

                                PadQuickSalesDetailsAdapter detailsAdapter = (PadQuickSalesDetailsAdapter) adapter;

                                if (detailsAdapter.getOcrProvider() != null) {
                                    detailsAdapter.getOcrProvider().refreshProfit();//刷新欠收
                                }

                                if (detailsAdapter.getRemarkProvider() != null) {
                                    // The first refresh uses the new contract amount. The second,
                                    // after the reset, recomputes with the one-key line at zero.
                                    detailsAdapter.getRemarkProvider().refreshSummary();//刷新实收
                                    // 去除一键页面计算数据
                                    List<PaymentProxyVO> list = detailsAdapter.getRemarkProvider().paymentAdapter.getData();
                                    if (!ParseUtils.isEmptyList(list) && list.size() > 0) {
                                        for (int i = 0; i < list.size(); i++) {
                                            PaymentProxyVO item = list.get(i);
                                            if (item.getOneKeyPay()) {
                                                item.setAmt(BigDecimal.ZERO);
                                                break;
                                            }
                                        }
                                    }

                                    detailsAdapter.getRemarkProvider().refreshSummary();//重新计算一键页面值

                                    if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getSalesOrderDefaultReceivePaymentAmt()) {
                                        detailsAdapter.getRemarkProvider().applyDefaultReceiveAmt();//增加一键收款
                                    }

                                }
                            }
                        });
                break;

            // New orders always open the address picker. Saved orders need edit permission. In
            // both cases openAddressPicker still requires a client.
            case R.id.tv_handadd:
                if (model.isNewOrder) {
                    openAddressPicker();
                } else {
                    if (model.localOrderPermission.isEditOrderPermission()) {
                        openAddressPicker();
                    }
                }
                break;

            // A new cost is stored and only the OCR provider's profit is refreshed. Payment totals
            // are left untouched.
            case R.id.tv_cost:
                NumberKeypadHelper.showKeypadNoIndex((Activity) getContext(),
                        false, false,
                        costText, new NumberKeypadHelper.ValueCallback2() {
                            @Override
                            public void accept(String s) {
                                costText.setText(BigDecimalUtils.formatInput(s));
                                model.orderDetailVo.setCost(BigDecimalUtils.toBigDecimal(s));

                                if (((PadQuickSalesDetailsAdapter) adapter).getOcrProvider() != null) {
                                    ((PadQuickSalesDetailsAdapter) adapter).getOcrProvider().refreshProfit();//刷新毛利
                                }
                            }
                        });
                break;

            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_quick_sales_header_new;
    }

    /**
     * The adapter matches this value to route the header item to this provider.
     */
    @Override
    public int getItemViewType() {
        return 100;
    }

}
