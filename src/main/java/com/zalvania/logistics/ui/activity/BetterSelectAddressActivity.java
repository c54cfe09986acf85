/*
 * Screen for picking, adding, editing, deleting and marking default addresses, in a mode set by
 * the "isSendAddress" extra. Sender addresses start as a copy of the owner's enterprise list,
 * every change goes to the server, and the result is saved back through IMZService. Receiver
 * addresses come from a client fetched by "personParam" or from a list in the intent, and without
 * a client, changes stay local. selectedIndex tells onResult whether a reply adds (-1) or replaces
 * a position, and each AddressVO's check flag marks the selection. When a consignment order is
 * present, each selection becomes its receiving address and triggers a special-line match.
 */
package com.zalvania.logistics.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.ClientInfoVO;
import com.zalvania.base.common.bean.crm.client.ClientInParamVOSubmit;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.logistics.R;
import com.zalvania.logistics.bean.LogisticOrderVO;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BetterSelectAddressActivity extends BaseHttpActivity {
    public String fromPage;

    /**
     * Working list shown by viewBinding; each change to it is followed by setAddresses so the
     * screen redraws.
     */
    private List<AddressVO> addressList = new ArrayList<>();
    /**
     * Sender mode when true; it chooses the create endpoint, whether the cache is saved after
     * server changes, and, together with logisticOrder, whether the order gets matched.
     */
    private boolean isSendAddress;
    //点击需要编辑的地址的角标
    private AtomicInteger selectedIndex = new AtomicInteger(-1);
    //可以直接接收一个地址的id，当前系统选中的地址
    private long currentAddressId = -1;
    //当前选中的地址，如果接收到了currentAddressId 需要在addressList 中查找到 并赋值给它
    private AddressVO selectedAddress = null;

    /**
     * Read only in receiver mode, so in sender mode it stays null and every order-matching branch
     * is skipped.
     */
    private LogisticOrderVO logisticOrder;

    /**
     * 删除
     * */
    private CustomTipDialog deleteDialog;//删除弹框

    /**
     * Created only in receiver mode, which is why onResult, isEventCodeAllowed and onDestroy check
     * it for null.
     */
    private SpeciallineMatchHelper orderPresenter;
    /**
     * Holds the event code kept by the latest isEventCodeAllowed call; onResult picks its branch
     * from it.
     */
    private String requestUrl;
    /**
     * When this is non-empty, receiver addresses are loaded from the server and changes are
     * submitted instead of kept local.
     */
    private String clientId;
    /**
     * Filled from the /crm/client/get reply and attached to each created or updated address.
     */
    private String userInfoId;

    protected SelectAddressViewBinding viewBinding;

    /**
     * The reply comes back to onResult, keyed by the request path. A delete sends a one-element id
     * list. Otherwise only the listed fields are copied into a fresh AddressVO, so list-only state
     * such as the check and default flags is not sent, and selectedIndex decides between create
     * and update.
     */
    private void submitAddress(AddressVO addressVO, boolean isDelete){
        showLoading();
        if(isDelete){
            List<Long> list = new ArrayList<>();
            list.add(addressVO.getId());
            httpClient.delete("/sys/address/delete", GsonUtils.toJson2(list), booleanResultType, name);
        }else {
            List<AddressVO> list = new ArrayList<>();
            AddressVO addressParam = new AddressVO();
            addressParam.setProvince(addressVO.getProvince());
            addressParam.setCity(addressVO.getCity());
            addressParam.setDistrict(addressVO.getDistrict());
            addressParam.setAddressDetail(addressVO.getAddressDetail());
            addressParam.setId(addressVO.getId());
            addressParam.setAddrOwnerType(addressVO.getAddrOwnerType());
            addressParam.setDestination(addressVO.getDestination());
            addressParam.setLogisticsCompany(addressVO.getLogisticsCompany());
            addressParam.setStationContactNo(addressVO.getStationContactNo());
            list.add(addressParam);
            // Set only after a client fetch has filled userInfoId; otherwise the field is left
            // unset.
            if (!TextUtils.isEmpty(userInfoId)) {
                addressParam.setUserInfoId(Long.parseLong(userInfoId));
            }
            if(-1 == selectedIndex.get()) { // 新增
                if (isSendAddress) {
                    httpClient.post("/sys/address/owner/create", GsonUtils.toJson2(list), addressListType, name);
                }else{
                    httpClient.post("/sys/address/client/create", GsonUtils.toJson2(list), addressListType, name);
                }
            }else{ // 编辑
                httpClient.post("/sys/address/update", GsonUtils.toJson2(list), addressListType, name);
            }
        }
    }

    /**
     * An entry already flagged in the intent list wins. Otherwise the first entry whose
     * fullAddress equals that of the "nowSelectedAddress" extra is flagged and selected. A missing
     * full address on the extra is rebuilt as province + city + district + detail with no
     * separators. Without the extra nothing is selected.
     */
    private void initSelectedAddress(List<AddressVO> intentList) {
        AddressVO mAddressVO = (AddressVO) getIntent().getSerializableExtra("nowSelectedAddress");
        if (mAddressVO != null) {
            if (TextUtils.isEmpty(mAddressVO.getFullAddress())) {
                String fullAddress = mAddressVO.getProvince() + mAddressVO.getCity() + mAddressVO.getDistrict() + mAddressVO.getAddressDetail();
                mAddressVO.setFullAddress(fullAddress);
            }

            if (!intentList.isEmpty()) {
                boolean isFind = false;
                for (AddressVO vo : intentList) {
                    if (vo.getLocalIsCheckFlag() != null && vo.getLocalIsCheckFlag()) {
                        selectedAddress = vo;
                        isFind = true;
                        break;
                    }
                }

                if (!isFind) {
                    for (AddressVO vo : intentList) {
                        if (mAddressVO.getFullAddress().equals(vo.getFullAddress())) {
                            vo.setLocalIsCheckFlag(true);
                            selectedAddress = vo;
                            break;
                        }
                    }

                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that name is already set while the base class sets up.
        name = BetterSelectAddressActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_better_select_address);

        fromPage = getIntent().getStringExtra("from");

        viewBinding = SelectAddressViewBinding.newInstance();

        viewBinding.bindActivity(this).loadData();

        isSendAddress = getIntent().getBooleanExtra("isSendAddress", false);
        viewBinding.setDeliveryMode(isSendAddress);

        clientId = getIntent().getStringExtra("personParam");
        // -1 means no preselected id; restoreCurrentSelection acts only on values above -1.
        currentAddressId = getIntent().getLongExtra("currentSelectAddressId", -1);
        if (isSendAddress) {
            addressList.clear();
            OwnerVO owner = OwnerVO.getOwnerVO();
            if (owner != null) {
                List<AddressVO> addressVOs = owner.getEnterpriseInfoVO().getAddressVOs();
                if (addressVOs != null && !addressVOs.isEmpty()) {
                    LogUtils.logTaggedEvent("ch_http", "--- better address == " + GsonUtils.toJson2(addressVOs));
                    // 深拷贝一份再操作，不直接改动 owner 中的地址列表
                    try {
                        addressList.addAll(SerializeUtils.copyList(addressVOs));
                    } catch (Exception e) {
                        // If the copy fails the list stays empty, and that empty list is still
                        // shown below.
                        e.printStackTrace();
                    }
                    restoreCurrentSelection();
                }
                viewBinding.setAddresses(addressList);
            }
        } else {
            logisticOrder = (LogisticOrderVO) getIntent().getSerializableExtra("logisticOrderVO");
            orderPresenter = SpeciallineMatchHelper.newInstance();
            orderPresenter.init(activity, httpClient, name);

            // With a client id the list stays empty until the /crm/client/get reply fills it in
            // onResult.
            if (!TextUtils.isEmpty(clientId)) {
                ClientInParamVOSubmit param = new ClientInParamVOSubmit();
                param.setId(Long.parseLong(clientId));
                param.setClientType("customer");

                showLoading();
                httpClient.post("/crm/client/get", GsonUtils.toJson2(param), clientInfoType, name);
            } else {
                // If the extra is absent nothing is shown. An empty list opens the chooser
                // straight away for a first address, and a list with an order present sends the
                // current selection to the order at once.
                List<AddressVO> intentList = (List<AddressVO>) getIntent().getSerializableExtra("addressVOList");
                if (intentList != null) {
                    initSelectedAddress(intentList);
                    addressList.addAll(intentList);
                    viewBinding.setAddresses(addressList);
                    if (addressList.isEmpty()) {
                        openNewAddressChooser();
                    } else {
                        if (!isSendAddress && logisticOrder != null) {
                            applyAddressToOrder();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter exists only in receiver mode.
        if (orderPresenter != null) {
            orderPresenter.clearHttpCaller();
        }
        viewBinding.unbind();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both extras and RESULT_OK are required; 1017 is the request code handed to chooseAddress
        // below.
        if (data == null || data.getExtras() == null) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1017) {
            AddressVO addressVO = (AddressVO) data.getSerializableExtra("addressInfo");
            if (addressVO != null) {
                //接收的地址是serializable对象，需要转成list
                if (!isSendAddress && TextUtils.isEmpty(clientId)) {
                    List<AddressVO> tmp = new ArrayList<AddressVO>();
                    tmp.add(addressVO);
                    if (-1 == selectedIndex.get()) {
                        onAddressListLoaded(tmp);
                    } else {
                        updateSelectedAddress(tmp);
                    }
                } else {
                    submitAddress(addressVO, false);
                }
            }
        }
    }

    public void confirmSelection() {
        if(addressList.isEmpty()){
            return;
        }

        // The selection is rebuilt from the flags because onResult may clear the flag after a
        // failed match; a null flag counts as unselected. An empty list returns silently, and no
        // flagged entry gives a warning toast.
        selectedAddress = null;
        for (AddressVO vo : addressList) {
            if (vo.getLocalIsCheckFlag() != null && vo.getLocalIsCheckFlag()) {
                selectedAddress = vo;
                break;
            }
        }
        if(selectedAddress == null){
            ToastUtils.showShortToast(activity, getString(R.string.warehouse_select_address));
        }else {
            if (!isSendAddress && logisticOrder != null) { // 托运
                // For a consignment order, finishing also requires the order's getDelyAddressVO to
                // be set.
                if (logisticOrder.getDetailVO().getDelyAddressVO() == null) {
                    ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_please_fill_send_receive_address_tip));
                } else {
                    finishWithResult(false);
                }

            } else {
                finishWithResult(false);
            }
        }
    }

    private void applyAddressToOrder() {
        if (logisticOrder != null && selectedAddress != null) {
            // The copy has its check and default flags cleared, so the order doesn't carry
            // list-only state and later flag changes in the list don't reach it. If the copy
            // returns null, the failure is logged and the order is left as it was.
            AddressVO addressVO = SerializeUtils.copyBySerialization(selectedAddress);
            if (addressVO != null) {
                addressVO.setLocalIsCheckFlag(null);
                addressVO.setFlag(null);

                // The full address is built only when the order has no client id and the address
                // lacks one.
                if(logisticOrder.getClientId() == null && TextUtils.isEmpty(addressVO.getFullAddress())){
                    addressVO.setFullAddress(addressVO.getProvince() +
                            addressVO.getCity() +
                            addressVO.getDistrict() +
                            addressVO.getAddressDetail());
                }

                logisticOrder.getDetailVO().setRecvAddressVO(addressVO);
                if (logisticOrder.getDetailVO().getDelyAddressVO() == null) {
                    ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_please_fill_send_receive_address_tip));
                } else {
                    // The match reply is handled at the top of onResult; without a
                    // getDelyAddressVO value only a toast is shown and no request is sent.
                    showLoading();
                    orderPresenter.requestMatch(logisticOrder);
                }
            } else {
                LogUtils.logTaggedEvent("TAG", "--- addressVO deep copy fail ---");
            }
        }
    }

    public void editAddressAt(int index) {
        // The position is remembered so that updateSelectedAddress or the update reply replaces
        // this entry.
        selectedIndex.set(index);
        openAddressChooser(addressList.get(index));
    }

    // 添加新地址
    public void openNewAddressChooser(){
        selectedIndex.set(-1);
        openAddressChooser(null);
    }

    public void openAddressChooser(AddressVO addressVO) {
        int addressFrom;
        // addressFrom is 4 when the address's owner type is 4; otherwise it is 3 in sender mode
        // and 1 in receiver mode. Example: a new address in sender mode gives 3.
        if (addressVO == null || addressVO.getAddrOwnerType() == null) {
            addressFrom = isSendAddress ? 3 : 1;
        } else {
            if (addressVO.getAddrOwnerType() == 4) {
                addressFrom = 4;
            } else {
                addressFrom = isSendAddress ? 3 : 1;
            }
        }

        //页面跳转
        ServiceLocator.getInstance().getService(IMZService.class)
                .chooseAddress(activity, addressVO, addressFrom, 1017, new ChooseAddressController.OnAddressSelectedListener() {
                    @Override
                    public void onAddressSelected(AddressVO addressVO) {
                        //接收的地址是serializable对象，需要转成list
                        if (!isSendAddress && TextUtils.isEmpty(clientId)) {
                            List<AddressVO> tmp = new ArrayList<>();
                            tmp.add(addressVO);
                            if (-1 == selectedIndex.get()) {
                                onAddressListLoaded(tmp);
                            } else {
                                updateSelectedAddress(tmp);
                            }
                        } else {
                            submitAddress(addressVO, false);
                        }
                    }
                });
    }

    /**
     * 新增地址成功后, 调用此方法, 在页面添加地址
     * */
    private void onAddressListLoaded(List<AddressVO> addressVOList){
        // Called with one new entry from the chooser or with the list from a create reply. All
        // flags are cleared and the first new entry becomes the single selection before the
        // entries are appended at the end.
        selectedAddress = null;
        clearAllCheckFlags();

        if (addressVOList != null && !addressVOList.isEmpty()) {
            addressVOList.get(0).setLocalIsCheckFlag(true);
            selectedAddress = addressVOList.get(0);
        }
        addressList.addAll(addressVOList);
        viewBinding.setAddresses(addressList);

        if (!isSendAddress && logisticOrder != null) {  // 托运
            applyAddressToOrder();
        }
    }

    /**
     * 此方法用于删除地址
     * */
    private boolean removeSelectedAddress(){
        // selectedIndex.get() is an int, so remove drops the entry at that position and not a
        // matching object; -1 means there is no target and returns false.
        if (-1 != selectedIndex.get()) {
            addressList.remove(selectedIndex.get());
            viewBinding.setAddresses(addressList);
            return true;
        }
        return false;
    }

    /**
     * 此方法用于编辑地址, 编辑成功后调用
     * */
    private boolean updateSelectedAddress(List<AddressVO> addressVOList){
        // Requires selectedIndex to point at an entry; both callers reach this only after an edit
        // set it. The first returned address replaces that entry and becomes the only flagged one.
        if (addressVOList != null && addressVOList.size() > 0) {
            selectedAddress = null;
            clearAllCheckFlags();

            addressVOList.get(0).setLocalIsCheckFlag(true);
            selectedAddress = addressVOList.get(0);
            addressList.set(selectedIndex.get(), addressVOList.get(0));
            // In sender mode a copy of the whole list is saved through IMZService, and a failed
            // copy is only printed.
            if(isSendAddress){ // 只用于在编辑成功后, 更新 ms 缓存
                try {
                    List<AddressVO> orderList = SerializeUtils.copyList(addressList);
                    ServiceLocator.getInstance().getService(IMZService.class).saveAddressList(orderList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            viewBinding.setAddresses(addressList);
            if (!isSendAddress && logisticOrder != null) { // 托运
                applyAddressToOrder();
            }
            return true;
        }
        return false;
    }

    /**
     * 将地址的全部选择状态置为未选中
     * */
    private void clearAllCheckFlags(){
        // Sets false rather than null; either value counts as unselected in confirmSelection.
        if(addressList != null && !addressList.isEmpty()){
            for(AddressVO vo : addressList){
                vo.setLocalIsCheckFlag(false);
            }
        }
    }

    @Override
    protected void onResult(HttpResult result) {
        // 托运订单用到的
        if (orderPresenter != null && orderPresenter.matchesRequestPath(requestUrl)
                && orderPresenter.handleResult(result)) {
            if (!orderPresenter.hasSpeciallineMatch()) {
                ToastUtils.showShortToastWithFallback(activity, activity.getString(R.string.str_no_special_line_tip));
                selectedAddress.setLocalIsCheckFlag(null);
                viewBinding.setAddresses(addressList);
            }
        } else {
            // Branches match by substring of the stored event code, and each reply type is the one
            // given by the TypeTokens at the end of the class.
            if (requestUrl.contains("/sys/address/owner/create")) {
                onAddressListLoaded((List<AddressVO>) result.getData());

                // In sender mode the cache gets a copy of the list after the new address is added.
                if(isSendAddress){ // 只用于在添加成功后, 更新 ms 缓存
                    try {
                        List<AddressVO> orderList = SerializeUtils.copyList(addressList);
                        ServiceLocator.getInstance().getService(IMZService.class).saveAddressList(orderList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestUrl.contains("/sys/address/update")) {
                if(updateSelectedAddress((List<AddressVO>) result.getData())){
                    if(isSendAddress){ // 只用于在编辑成功后,判断是不是合伙人更新 ms 缓存
                        try {
                            List<AddressVO> orderList = SerializeUtils.copyList(addressList);
                            ServiceLocator.getInstance().getService(IMZService.class).saveAddressList(orderList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if(requestUrl.contains("/sys/address/delete")){
                // The list changes only when the server returns true; removeSelectedAddress
                // returning false (index -1) also skips the cache save.
                if((Boolean) result.getData()){
                    if(removeSelectedAddress() && isSendAddress){ // 只用于在删除成功后更新 ms 缓存
                        try {
                            List<AddressVO> orderList = SerializeUtils.copyList(addressList);
                            ServiceLocator.getInstance().getService(IMZService.class).saveAddressList(orderList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else if (requestUrl.contains("/sys/address/client/create")) {
                onAddressListLoaded((List<AddressVO>) result.getData());
            } else if (requestUrl.contains("/crm/client/get")) {
                // The client reply replaces the whole list and supplies userInfoId for later
                // submits. An empty address list opens the chooser for a first address.
                addressList.clear();
                ClientInfoVO clientInfoVO = (ClientInfoVO) result.getData();
                userInfoId = String.valueOf(clientInfoVO.getUserInfoVO().getId());
                List<AddressVO> addressVOs = clientInfoVO.getAddressVOs();
                if (addressVOs != null && !addressVOs.isEmpty()) {
                    addressList.addAll(addressVOs);
                    restoreCurrentSelection();
                }
                viewBinding.setAddresses(addressList);
                if (!isSendAddress && logisticOrder != null) {
                    applyAddressToOrder();
                }
                if (addressList.isEmpty()) {
                    openNewAddressChooser();
                }
            }
        }
    }

    private void restoreCurrentSelection() {
        if (addressList.isEmpty()) {
            return;
        }
        // Only an id above -1 does anything: each entry's flag is reset, and only entries whose id
        // equals currentAddressId are flagged. Example: id 12 with ids 5 and 12 flags the second.
        // If nothing matches, all flags are cleared and selectedAddress keeps its old value.
        if (currentAddressId > -1) {
            for (AddressVO vo : addressList) {
                vo.setLocalIsCheckFlag(false);

                if (currentAddressId > -1 && currentAddressId == vo.getId()) {
                    vo.setLocalIsCheckFlag(true);
                    selectedAddress = vo;
                }else{
                    vo.setLocalIsCheckFlag(false);
                }
            }
        }
    }

    public List<AddressVO> checkAddressAt(int index) {
        // Makes the entry at index the only flagged one and returns the same list object so the
        // caller can redraw it.
        selectedAddress = null;
        for (AddressVO vo : addressList) {
            vo.setLocalIsCheckFlag(false);
        }
        addressList.get(index).setLocalIsCheckFlag(true);
        selectedAddress = addressList.get(index);

        if (!isSendAddress && logisticOrder != null) {
            applyAddressToOrder();
        }

        return addressList;
    }

    /**
     * 修改状态为点击的地址 为默认地址, 其他给空
     * @param index 点击的地址
     * @return 处理过后的地址列表集合
     */
    public List<AddressVO> setDefaultAddress(int index) {
        // Only one entry can carry "default"; the change is local and no request is sent here.
        for (AddressVO vo : addressList) {
            vo.setFlag(null);
        }
        addressList.get(index).setFlag("default");

        return addressList;
    }

    public void onDeleteClick(int index){
        showDeleteConfirm(index);
    }

    private void showDeleteConfirm(int index) {
        // The dialog and its listener are built once and reused, so the listener cannot capture
        // later indexes; the index travels as a string through extraData instead.
        if (deleteDialog == null) {
            deleteDialog = new CustomTipDialog(activity);
            deleteDialog.setConfirmListener(new CustomTipDialog.ConfirmListener() {
                @Override
                public void onConfirm(Dialog dialog, boolean isOk, String extraData) {
                    if (isOk) {
                        // Parsed from extraData, not taken from the method parameter, which
                        // belongs to the first call that built the listener.
                        int index = Integer.valueOf(extraData);
                        selectedIndex.set(index);
                        // Receiver mode without a client removes the entry locally; otherwise the
                        // server delete reply removes it in onResult.
                        if(!isSendAddress && TextUtils.isEmpty(clientId)){ // 托运-选择地址-删除地址-添加临时地址
                            removeSelectedAddress();
                        }else {
                            submitAddress(addressList.get(index),true);
                        }
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            deleteDialog.setCancelable(false);
        }
        // Content and index are set only when the dialog is not already showing, so a second tap
        // while it is open keeps the first index.
        if (!deleteDialog.isShowing()) {
            deleteDialog.show();
            deleteDialog.setContentAndGravity(getString(R.string.dialog_delete));
            deleteDialog.setExtraData(String.valueOf(index));
        }
    }

    public void finishWithResult(boolean isGotoEdit) {
        Intent result = new Intent();
        // Passing true leaves the selection out, so the caller gets only the mode and the list.
        if(!isGotoEdit){
            result.putExtra("selectAddressVO", selectedAddress);
        }
        result.putExtra("isSendAddress", isSendAddress);
        // The whole list is returned so the caller keeps any local adds, edits or deletions.
        result.putExtra("addressVOList", (Serializable) addressList);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Storing the code here is what lets onResult choose its branch. The method accepts the
        // five address paths plus any path the presenter claims.
        requestUrl = eventCode;

        boolean isAddress = eventCode.contains("/sys/address/owner/create") ||
                eventCode.contains("/sys/address/client/create") ||
                eventCode.contains("/sys/address/update") ||
                eventCode.contains("/sys/address/delete") ||
                eventCode.contains("/crm/client/get");
        if (orderPresenter != null) {
            return orderPresenter.matchesRequestPath(eventCode) || isAddress;
        }
        return isAddress;
    }

    /**
     * Gson type tokens tell the http client how to read each reply: an address list for create and
     * update, a Boolean for delete, and a ClientInfoVO for the client fetch.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>(){}.getType();
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>(){}.getType();
    private Type clientInfoType = new TypeToken<HttpResult<ClientInfoVO>>(){}.getType();
}
