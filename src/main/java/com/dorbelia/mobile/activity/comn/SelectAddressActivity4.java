/*
 * Shows a list of addresses the user can check, add to, edit or delete on the server, and hands
 * the checks back to the calling screen. onCreate picks one of two modes. With a non-empty
 * warehouseSelect extra it loads the cached enterprise addresses and allows one check. Otherwise
 * readIntentExtras takes the full list and the already chosen addresses from the bundle and allows
 * many. Every change to allAddress ends in refreshAddressList, which filters, sets check flags and
 * swaps the empty view. submitAddress sends requests, and onResult patches allAddress and the
 * enterprise cache, locating the edited row through selectedPosition.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.ui.adapter.SelectAddressAdapter;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SelectAddressActivity4 extends BaseHttpActivity implements SelectAddressAdapter.AddressItemListener {

    /**
     * Created in initRecyclerView; refreshAddressList calls it, so the list must be set up before
     * the first refresh, as onCreate does.
     */
    SelectAddressAdapter adapter;
    /**
     * Holds the last event code seen by isEventCodeAllowed; onResult branches on it to tell which
     * request answered.
     */
    protected String requestUrl;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;

    private List<Address> addressBeans = new ArrayList<Address>();

    @BindView(R.id.recycler_address)
    protected RecyclerView recycler_address;
    /**
     * Read only in multi-check mode; it decides whether userInfoId is cleared and which
     * addrOwnerType the edit dialog gets.
     */
    protected String orderType = "";
    /**
     * From the "addrId" extra with default 0, so it is never null; 0 means no preset choice. After
     * an owner create in single-check mode it becomes the new address id.
     */
    private Long selectedAddrId;

    /**
     * When above 0 it is put on new addresses and routes creation to the client endpoint instead
     * of the owner endpoint.
     */
    private long userInfoId = 0;//0-自身地址，其他-客户地址
    private long salesClientUserInfoId = 0;

    /**
     * Gson type for create and update replies, whose data is a list of addresses.
     */
    private Type addressListType = new TypeToken<HttpResult<List<AddressVO>>>() {
    }.getType();

    /**
     * Addresses the caller already chose in multi-check mode; they pre-check rows and are what the
     * back button returns.
     */
    protected List<AddressVO> addressList = new ArrayList<AddressVO>();
    /**
     * The list the adapter shows; readIntentExtras may swap in the bundle's list, which is why
     * refreshAddressList passes it to the adapter again each time.
     */
    private List<AddressVO> allAddress = new ArrayList<AddressVO>();
    @BindColor(R.color.default_back)
    protected int color_default_back;

    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindView(R.id.ll_list_container)
    protected LinearLayout ll_list_container;
    private boolean isSaleToPurchase = false;
    /**
     * Non-empty switches to single-check mode, which returns one "warehouseAddress";
     * TextUtils.isEmpty also treats null, the value when the extra is absent, as empty.
     */
    private String warehouseSelect = "";
    /**
     * From the intent with default 0; only read when the branch feature is on, and only a value
     * above 0 is sent or used for the branch address list.
     */
    private Long branchId;
    /**
     * Result code for single-check mode (1), used instead of RESULT_OK (-1).
     */
    private int resultCode = 1;
    /**
     * Index of the row being edited or deleted, or -1 when none; submitAddress uses it to choose
     * update over create and onResult uses it to find the row.
     */
    private AtomicInteger selectedPosition = new AtomicInteger(-1);

    /**
     * Hands the cached enterprise address list through SerializeUtils.copyList; any exception on
     * the way, for example a null link in the chain, gives an empty list.
     */
    private List<AddressVO> loadEnterpriseAddresses() {
        try {
            return SerializeUtils.copyList(PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs());
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Drops entries flagged deleted, then sets check flags in one of two ways. With needAsRef and
     * a non-empty addressList, rows whose id is in addressList are set true and no row is cleared.
     * Otherwise, when selectedAddrId is non-zero, only the matching row is set true and the rest
     * false. Example: ids [5,7,9], addressList ids [7], needAsRef true gives 7 checked while 5 and
     * 9 keep their flags.
     */
    private void refreshAddressList(boolean needAsRef) {
        // An empty list still reaches adapter.setData at the end, so the adapter is cleared too.
        if (allAddress.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            ll_list_container.setVisibility(View.GONE);
        } else {
            List<AddressVO> list = new ArrayList<>();
            for (int i = 0; i < allAddress.size(); i++) {
                if (!allAddress.get(i).isDel()) {
                    list.add(allAddress.get(i));
                } else {
                    // A deleted entry only has its null text fields set to empty strings here; it
                    // is left out of the filtered list either way.
                    if (allAddress.get(i).getProvince() == null) {
                        allAddress.get(i).setProvince("");
                    }
                    if (allAddress.get(i).getCity() == null) {
                        allAddress.get(i).setCity("");
                    }
                    if (allAddress.get(i).getDistrict() == null) {
                        allAddress.get(i).setDistrict("");
                    }
                    if (allAddress.get(i).getAddressDetail() == null) {
                        allAddress.get(i).setAddressDetail("");
                    }
                }
            }

            // Refilled in place so the same list object stays shared with whoever holds it.
            allAddress.clear();
            allAddress.addAll(list);
            if (allAddress.size() > 0) {
                // needAsRef is true only from readIntentExtras, so later refreshes follow
                // selectedAddrId instead.
                if (addressList != null && addressList.size() > 0 && needAsRef) {
                    for (int i = 0; i < allAddress.size(); i++) {
                        for (int j = 0; j < addressList.size(); j++) {
                            if (addressList.get(j).getId() != null && allAddress.get(i).getId() != null) {
                                if (addressList.get(j).getId().equals(allAddress.get(i).getId())) {
                                    allAddress.get(i).setLocalIsCheckFlag(true);
                                }
                            }
                        }
                    }
                } else {
                    // With 0 no id is preset, so existing flags are left untouched.
                    if (selectedAddrId != 0) {
                        for (int i = 0; i < allAddress.size(); i++) {
                            if (allAddress.get(i).getId() != null
                                    && this.selectedAddrId.equals(allAddress.get(i).getId())) {
                                allAddress.get(i).setLocalIsCheckFlag(true);
                            } else {
                                allAddress.get(i).setLocalIsCheckFlag(false);
                            }
                        }
                    }
                }

                rl_no_data.setVisibility(View.GONE);
                ll_list_container.setVisibility(View.VISIBLE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
                ll_list_container.setVisibility(View.GONE);
            }
        }
        // Re-handing allAddress covers the case where readIntentExtras replaced the list object
        // the adapter was built with.
        adapter.setData(allAddress, true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Expects the starting intent to carry an extras bundle. Lists missing from it keep their
     * empty defaults.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        orderType = bundle.getString("orderType", "");
        isSaleToPurchase = bundle.getBoolean("isSaleToPurchase", false);

        if (bundle.getSerializable("addressList") != null) {
            addressList = (List<AddressVO>) bundle.getSerializable("addressList");
        }
        if (bundle.getSerializable("allAddress") != null) {
            allAddress = (List<AddressVO>) bundle.getSerializable("allAddress");
        }
        userInfoId = bundle.getLong("userInfoId", 0);
        salesClientUserInfoId = bundle.getLong("salesClientUserInfoId", 0);
        // A client id above 0 always wins. Otherwise purchase, receive, salesRefund and
        // purchaseApply force own addresses (0), while sales, delivery, purchaseRefund, process
        // and unknown types keep the passed userInfoId. Example: "purchase" with userInfoId 42 and
        // no client gives 0, so new addresses go to owner/create.
        if (salesClientUserInfoId > 0) {
            userInfoId = salesClientUserInfoId;
        } else {
            //未传客户时，部分单据类型按自身地址处理（userInfoId为0）
            if ("sales".equals(orderType)) {//销售单
            } else if ("purchase".equals(orderType)) {//采购单
                userInfoId = 0;
            } else if ("delivery".equals(orderType)) {//发货单
            } else if ("receive".equals(orderType)) {//入库单
                userInfoId = 0;
            } else if ("salesRefund".equals(orderType)) {//销售退货
                userInfoId = 0;
            } else if ("purchaseRefund".equals(orderType)) {//采购退货
            } else if ("purchaseApply".equals(orderType)) {//采购请款
                userInfoId = 0;
            } else if ("process".equals(orderType)) {//加工单
            }
        }

        // true so rows already in addressList show as checked on entry.
        refreshAddressList(true);
    }

    /**
     * Both buttons are wired to this handler by SelectAddressActivity4_ViewBinding.
     */
    @OnClick({R.id.tv_address_cancel, R.id.tv_address_save})
    protected void selectAddressClick(View v) {
        if (v.getId() == R.id.tv_address_cancel) {
            SelectAddressActivity4.this.finish();
        } else if (v.getId() == R.id.tv_address_save) {
            saveSelection();
        }
    }

    /**
     * In single-check mode it returns the last checked row, or a blank AddressVO when none is
     * checked, with resultCode 1. Otherwise it returns every checked row plus the whole list with
     * RESULT_OK. It finishes in both cases.
     */
    private void saveSelection() {
        Intent data = new Intent();
        ArrayList<AddressVO> saveList = new ArrayList<>();
        AddressVO addressVO = new AddressVO();
        for (int i = 0; i < allAddress.size(); i++) {
            if (allAddress.get(i).getLocalIsCheckFlag() != null && allAddress.get(i).getLocalIsCheckFlag()) {
                saveList.add(allAddress.get(i));
                addressVO = allAddress.get(i);
            }
        }
        if (!TextUtils.isEmpty(warehouseSelect)) {
            //返回一个地址
            data.putExtra("warehouseAddress", addressVO);
            setResult(resultCode, data);
        } else {
            //可以选择多个送货地址
            data.putExtra("address", saveList);
            data.putExtra("allAddress", (Serializable) allAddress);
            setResult(RESULT_OK, data);
        }
        SelectAddressActivity4.this.finish();
    }

    /**
     * The tapped row's flag before the toggle; only onItemChecked reads it.
     */
    private boolean wasChecked = false;

    /**
     * In single-check mode every flag is cleared and the tapped row takes the opposite of its old
     * state, so tapping the checked row leaves none checked. In multi-check mode unchecking is
     * always allowed, and checking is refused once maxSelectNum rows are checked. Example:
     * maxSelectNum 2 with two checked rows: tapping a third shows the toast and returns before the
     * redraw.
     */
    @Override
    public void onItemChecked(int position) {
        AddressVO address = allAddress.get(position);
        wasChecked = address.getLocalIsCheckFlag() != null && address.getLocalIsCheckFlag();

        if (!TextUtils.isEmpty(warehouseSelect)) {
            // 只能选一个：先取消其他地址，再切换该地址的选中状态
            if (allAddress != null && allAddress.size() > 0) {
                for (AddressVO d : allAddress) {
                    d.setLocalIsCheckFlag(false);
                }
            }
            address.setLocalIsCheckFlag(!wasChecked);
        } else {
            int count = 0;
            for (AddressVO d : allAddress) {
                if (d.getLocalIsCheckFlag() != null && d.getLocalIsCheckFlag()) {
                    count++;
                }
            }

            if (address.getLocalIsCheckFlag() != null && address.getLocalIsCheckFlag()) {
                address.setLocalIsCheckFlag(false);
            } else {
                if (count >= maxSelectNum) {
                    ToastUtils.showShortToast(this, getString(R.string.address_max_select_tip, maxSelectNum));
                    return;
                }
                address.setLocalIsCheckFlag(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEditClick(int position) {
        // Storing the index makes the dialog's result go to update and lets onResult replace this
        // row.
        selectedPosition.set(position);
        showChooseAddressDialog(allAddress.get(position));
    }

    @Override
    public void onDeleteClick(int position) {
        confirmDeleteAddress(position);
    }

    @Override
    public void onItemSwipe(int direction) {
    }

    @Override
    public void onItemLongClick(int position) {
    }

    /**
     * The adapter starts with the current allAddress object; later refreshes hand it the list
     * again through setData.
     */
    protected void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this.activity);
        recycler_address.setLayoutManager(manager);
        recycler_address.addItemDecoration(new DividerItemDecoration(this.activity, 0, 4, this.color_default_back));
        adapter = new SelectAddressAdapter(this.activity, allAddress, this);
        recycler_address.setAdapter(adapter);
    }

    /**
     * Defaults to no limit; onCreate replaces it with the "maxSelectNum" extra.
     */
    private int maxSelectNum = Integer.MAX_VALUE;

    /**
     * Adds a title entry and an add icon. The back menu goes through onBackPressed so a result is
     * set. The add icon resets selectedPosition to -1 so the dialog's address is created rather
     * than updated.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.select_address))
                        .addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                return true;
            }

            @Override
            public boolean onMenuClick(View v, ToolbarMenu menu) {
                if (menu.getId() == R.drawable.app_toolbar_ic_back) {
                    onBackPressed();
                } else if (menu.getId() == R.mipmap.v26_icon_order_add) {
                    // 新增地址
                    selectedPosition.set(-1);
                    showChooseAddressDialog(null);
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Picks addrOwnerType for the dialog. A new address gets a value from the order type, or 0 for
     * an unknown type. An edit keeps a stored 1 to 4, falls back to the order-type rule when the
     * stored value is empty, and gets 0 for any other value. The block after that overrides all
     * eight known order types, so the earlier choice only survives for other types. Example:
     * editing a type 4 address on "sales" ends with 1, while with orderType "" it stays 4.
     */
    public void showChooseAddressDialog(AddressVO addressVO) {
        int addrOwnerType = 0;
        if (addressVO == null) {
            // 新增时 addressVO 为null，按单据类型赋值
            //销售单、发货单 = 1，采购退货、加工单 = 2，其他已知单据 = 3
            if ("sales".equals(orderType)) {//销售单
                addrOwnerType = 1;
            } else if ("purchase".equals(orderType)) {//采购单
                addrOwnerType = 3;
            } else if ("delivery".equals(orderType)) {//发货单
                addrOwnerType = 1;
            } else if ("receive".equals(orderType)) {//入库单
                addrOwnerType = 3;
            } else if ("salesRefund".equals(orderType)) {//销售退货
                addrOwnerType = 3;
            } else if ("purchaseRefund".equals(orderType)) {//采购退货
                addrOwnerType = 2;
            } else if ("purchaseApply".equals(orderType)) {//采购请款
                addrOwnerType = 3;
            } else if ("process".equals(orderType)) {//加工单
                addrOwnerType = 2;
            }
        } else {
            //编辑，如果原本类型为空，根据上述原则赋值
            if (SerializeUtils.isEmpty(addressVO.getAddrOwnerType())) {
                if ("sales".equals(orderType)) {//销售单
                    addrOwnerType = 1;
                } else if ("purchase".equals(orderType)) {//采购单
                    addrOwnerType = 3;
                } else if ("delivery".equals(orderType)) {//发货单
                    addrOwnerType = 1;
                } else if ("receive".equals(orderType)) {//入库单
                    addrOwnerType = 3;
                } else if ("salesRefund".equals(orderType)) {//销售退货
                    addrOwnerType = 3;
                } else if ("purchaseRefund".equals(orderType)) {//采购退货
                    addrOwnerType = 2;
                } else if ("purchaseApply".equals(orderType)) {//采购请款
                    addrOwnerType = 3;
                } else if ("process".equals(orderType)) {//加工单
                    addrOwnerType = 2;
                }
            } else {
                //编辑原本类型不为空，addrOwnerType = 原本类型addrOwnerType
                if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType().intValue() == 3) {
                    addrOwnerType = 3;
                } else if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType().intValue() == 1) {
                    addrOwnerType = 1;
                } else if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType().intValue() == 2) {
                    addrOwnerType = 2;
                } else if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType().intValue() == 4) {
                    addrOwnerType = 4;
                } else {
                    addrOwnerType = 0;
                }
            }
        }
        //如果订单类型是 销售单、发货单 方便切换地址，选中自身 address_sending
        if ("sales".equals(orderType) || "delivery".equals(orderType)) {
            addrOwnerType = 1;
        } else if ("purchase".equals(orderType) || "receive".equals(orderType) || "salesRefund".equals(orderType)) {
            addrOwnerType = 3;
        } else if ("purchaseRefund".equals(orderType) || "process".equals(orderType)) {
            addrOwnerType = 2;
        } else if ("purchaseApply".equals(orderType)) {//采购请款
            addrOwnerType = 3;
        }
        // A null dialog result is ignored; otherwise update or create is chosen in submitAddress
        // by selectedPosition.
        DialogFactory.showChooseAddressDialog(this, new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO addressVO) {
                if (addressVO != null) {
                    submitAddress(addressVO, false);
                }
            }
        }, addressVO, addrOwnerType).show();
    }

    /**
     * 删除地址需要确认
     */
    private void confirmDeleteAddress(final int position) {
        // 删除地址需要提示
        MessageDialogFactory.newAlertDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {//待删除
                // The index is stored before sending so the delete branch of onResult can find and
                // remove this row.
                selectedPosition.set(position);
                submitAddress(allAddress.get(position), true);
            }
        }, getString(R.string.dialog_delete)).show();
    }

    /**
     * 提交地址的新增、编辑或删除
     *
     * @param addressVO 要提交的地址
     * @param isDelete  是否删除
     */
    private void submitAddress(AddressVO addressVO, boolean isDelete) {
        // A delete posts a JSON list holding one id and expects a Boolean. An add or edit posts a
        // one-item list with a fresh AddressVO carrying only the copied fields, so the local check
        // flag is never sent.
        onStart2();
        if (isDelete) {
            //删除地址
            List<Long> param = new ArrayList<Long>();
            param.add(addressVO.getId());
            httpClient.post("/sys/address/delete", GsonUtils.toJson2(param), booleanResultType, name);
        } else {
            //add or edit
            List<AddressVO> param = new ArrayList<AddressVO>();
            AddressVO reqAddressVO = new AddressVO();
            reqAddressVO.setProvince(addressVO.getProvince());
            reqAddressVO.setCity(addressVO.getCity());
            reqAddressVO.setDistrict(addressVO.getDistrict());
            reqAddressVO.setAddressDetail(addressVO.getAddressDetail());
            reqAddressVO.setId(addressVO.getId());//id
            reqAddressVO.setAddrOwnerType(addressVO.getAddrOwnerType());//地址类型
            reqAddressVO.setDestination(addressVO.getDestination());//目的站
            reqAddressVO.setLogisticsCompany(addressVO.getLogisticsCompany());//物流公司
            reqAddressVO.setStationContactNo(addressVO.getStationContactNo());//目的站联系电话
            // A branch id is attached only when the branch feature is on and the id is above 0.
            if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                if (ParseUtils.unboxLong(branchId) > 0) {
                    reqAddressVO.setBranchId(branchId);
                }
            }
            if (userInfoId > 0) {
                //如果用户选了具体的客户，获取其地址列表，则新增的地址挂在其名下
                reqAddressVO.setUserInfoId(userInfoId);
            }

            param.add(reqAddressVO);
            // -1 means no row was picked for editing, so the address is new.
            if (selectedPosition.get() != -1) {//不为-1则选中的地址是编辑的
                httpClient.postWithLoading("/sys/address/update", GsonUtils.toJson2(param), addressListType, name);
            } else {//新创建的地址
                String requesrUrl = "";
                // userInfoId 0 creates an address for the own enterprise; any other value creates
                // it under the chosen client.
                if (userInfoId == 0) {
                    requesrUrl = "/sys/address/owner/create";//新增地址
                } else {
                    requesrUrl = "/sys/address/client/create";
                }
                httpClient.postWithLoading(requesrUrl, GsonUtils.toJson2(param), addressListType, name);
            }
        }
    }

    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        // Every event code is stored before filtering, so requestUrl holds the latest one even
        // when it is rejected.
        requestUrl = eventCode;
        return eventCode.contains("/sys/address/owner/create")
                || eventCode.contains("/sys/address/client/create")
                || eventCode.contains("/sys/address/delete")
                || eventCode.contains("/sys/address/update");
    }

    /**
     * The branch is picked by a substring of requestUrl, and each branch casts result.getData() to
     * the type its request expects.
     */
    @Override
    protected void onResult(HttpResult result) {
        // In multi-check mode with the branch feature on and a branch id above 0, new addresses go
        // into OwnerVO's list for that branch and saveAddressList is not called. Otherwise they go
        // into the cached enterprise list, which is then saved. allAddress gets them in every
        // case.
        if (requestUrl.contains("/sys/address/owner/create")) {//新增 本企业成功返回
            List<AddressVO> addressVOList = (List<AddressVO>) result.getData();
            if (TextUtils.isEmpty(warehouseSelect)) {
                //新增的地址返回后自行拼接到allAddress
                if (PrintDataManager.getInstance().hasBranchValueAdded()) {
                    if (ParseUtils.unboxLong(branchId) > 0) {
                        OwnerVO.getOwnerVO().getAddressList(branchId).addAll(addressVOList);
                        allAddress.addAll(addressVOList);
                    } else {
                        List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();
                        addresses.addAll(addressVOList);
                        allAddress.addAll(addressVOList);

                        //新增成功后更新企业地址缓存
                        PrintDataManager.getInstance().saveAddressList(addresses);
                    }
                } else {
                    List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();
                    addresses.addAll(addressVOList);
                    allAddress.addAll(addressVOList);

                    //新增成功后更新企业地址缓存
                    PrintDataManager.getInstance().saveAddressList(addresses);
                }
            } else {
                //新增的地址返回后自行拼接到allAddress
                List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();
                addresses.addAll(addressVOList);
                allAddress.addAll(addressVOList);
                //新增成功后更新企业地址缓存
                PrintDataManager.getInstance().saveAddressList(addresses);
                // Single-check mode checks the first returned address. Example: a reply of [id 88]
                // sets selectedAddrId to 88, and the refresh checks row 88 and clears the rest.
                selectedAddrId = addressVOList.get(0).getId();
            }
            // false so the flags follow selectedAddrId, not addressList.
            refreshAddressList(false);
        } else if (requestUrl.contains("/sys/address/client/create")) {//新增 商户成功返回
            List<AddressVO> addressVOList = (List<AddressVO>) result.getData();
            allAddress.addAll(addressVOList);
            refreshAddressList(false);
        } else if (requestUrl.contains("/sys/address/delete")) {
            Boolean deleteSuccess = (Boolean) result.getData();
            List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();//编辑的企业地址
            List<AddressVO> addresses2 = new ArrayList<>();
            // Removal happens on this copy while looping over the original, which avoids a
            // ConcurrentModificationException.
            addresses2.addAll(addresses);
            // Nothing is removed when the server reports failure or no row was stored; the list is
            // still refreshed.
            if (deleteSuccess && -1 != selectedPosition.get()) {
                for (AddressVO addressVO : addresses) {
                    // The row's id is read from allAddress before the row itself is removed below,
                    // since removing first would shift the index.
                    if (addressVO.getId().equals(allAddress.get(selectedPosition.get()).getId())) {
                        addresses2.remove(addressVO);
                    }
                }
                // 删除成功需要更新企业信息缓存
                PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().setAddressVOs(addresses2);
                //同步移除已选地址列表中的该地址
                if (addressList != null && addressList.size() > 0) {
                    for (int i = 0; i < addressList.size(); i++) {
                        if (addressList.get(i).getId() != null
                                && addressList.get(i).getId().equals(allAddress.get(selectedPosition.get()).getId())) {
                            addressList.remove(i);
                            break;
                        }
                    }
                }
                // selectedPosition.get() is an int, so this removes by index, not by object.
                allAddress.remove(selectedPosition.get());
            }
            refreshAddressList(false);
            // Reset so the next dialog result counts as a new address.
            selectedPosition.set(-1);
        } else if (requestUrl.contains("/sys/address/update")) {
            List<AddressVO> addresseEditList = (List<AddressVO>) result.getData();
            if (addresseEditList != null && addresseEditList.size() > 0) {
                AddressVO addressVO = addresseEditList.get(0);
                List<AddressVO> addresses = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();//编辑的企业地址

                //addressVO选中情况保持一致
                addressVO.setLocalIsCheckFlag(allAddress.get(selectedPosition.get()).getLocalIsCheckFlag());

                allAddress.set(selectedPosition.get(), addressVO);

                // The matching cache entry is replaced in place by id; an empty reply changes
                // nothing, but the index is still reset.
                for (int i = 0; i < addresses.size(); i++) {
                    if (addresses.get(i).getId().equals(allAddress.get(selectedPosition.get()).getId())) {
                        addresses.set(i, addressVO);
                    }
                }
                // 更新成功需要更新企业信息缓存
                PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().setAddressVOs(addresses);
            }
            //更新数据
            selectedPosition.set(-1);
            refreshAddressList(false);
        }
    }

    /**
     * Gson type for the delete reply, whose data is a Boolean.
     */
    private Type booleanResultType = new TypeToken<HttpResult<Boolean>>() {
    }.getType();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1016 returns an "addressInfo" address, which is submitted as an add or edit
            // chosen by selectedPosition.
            case 1016:
                if (RESULT_OK == resultCode && data != null) {
                    AddressVO addressInfo = (AddressVO) data.getSerializableExtra("addressInfo");
                    if (addressInfo != null) {
                        submitAddress(addressInfo, false);
                    }
                }
                break;
        }
    }

    // 点击返回要保存已选择的地址
    public void saveResultAndReturn() {
        Intent data = new Intent();
        if (!TextUtils.isEmpty(warehouseSelect)
                && !TextUtils.isEmpty(String.valueOf(selectedAddrId))) {
            //判断选中的地址是否存在  如果被删除  清空地址选择
            boolean delSelectedAddress = true;
            for (int i = 0; i < allAddress.size(); i++) {
                if (String.valueOf(selectedAddrId).equals(String.valueOf(allAddress.get(i).getId()))) {
                    delSelectedAddress = false;
                    break;
                }
            }
            if (delSelectedAddress) {
                AddressVO addressVO = new AddressVO();
                data.putExtra("warehouseAddress", addressVO);
                setResult(resultCode, data);
            }
        } else {
            //可以选择多个送货地址
            data.putExtra("address", (Serializable) addressList);
            data.putExtra("allAddress", (Serializable) allAddress);
            setResult(RESULT_OK, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        saveResultAndReturn();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // name is set before super.onCreate and is passed as the last argument of every httpClient
        // post here.
        this.name = SelectAddressActivity4.class.getSimpleName();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address2);

        // Views must be bound before initToolbar and initRecyclerView use them.
        ButterKnife.bind(this);
        initToolbar();
        initRecyclerView();

        warehouseSelect = getIntent().getStringExtra("warehouseSelect");
        selectedAddrId = getIntent().getLongExtra("addrId", 0);
        branchId = getIntent().getLongExtra("branchId", 0);
        maxSelectNum = getIntent().getIntExtra("maxSelectNum", Integer.MAX_VALUE);
        // Single-check mode uses own addresses and clears every cached flag, so the refresh checks
        // only the addrId row. With addrId 0 none is checked. If owner info is null, no refresh
        // runs and the views keep their layout state.
        if (!TextUtils.isEmpty(warehouseSelect)) {
            userInfoId = 0;
            if (PrintDataManager.getInstance().getOwnerInfo() != null) {
                List<AddressVO> addressList1 = loadEnterpriseAddresses();
                {
                    for (AddressVO addressVO : addressList1) {
                        addressVO.setLocalIsCheckFlag(false);
                    }
                    allAddress.clear();
                    allAddress.addAll(addressList1);
                    refreshAddressList(false);
                }
            }
        } else {
            readIntentExtras();
        }
    }
}
