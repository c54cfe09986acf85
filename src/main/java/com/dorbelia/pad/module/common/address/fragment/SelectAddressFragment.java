/*
 * Lets the user pick, add, edit and delete addresses, in one of two modes set by the
 * warehouseSelect argument. With it set, the list is the owner's enterprise addresses cached in
 * PrintDataManager and only one can be checked; without it, the caller passes addressList and
 * allAddress and several can be checked. allAddress is the shown list, and refreshList drops
 * deleted rows, sets check flags and pushes it to the adapter after each change. Edits and deletes
 * record their row in selectedIndex, which the presenter callbacks read back. Results return
 * through popBackInternal on confirm or, if the user leaves after changing data, through an
 * EventBus event.
 */
package com.dorbelia.pad.module.common.address.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.dorbelia.mobile.bean.comm.Address;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.pad.R;
import com.dorbelia.pad.logistics.adapter.PadAddressSelectAdapter;
import com.dorbelia.pad.logistics.presenter.AddressPresenter;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.widget.controller.ChooseAddressController;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.utils.EventBusHelper;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.ui.adapter.SelectAddressAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SelectAddressFragment extends BaseFragment implements SelectAddressAdapter.AddressItemListener, AddressPresenter.AddressView {


    /**
     * Addresses the caller marked as chosen; they set the first check flags and lose an entry when
     * that address is deleted.
     */
    protected List<AddressVO> addressList = new ArrayList<>();
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_no_data)
    protected RelativeLayout rl_no_data;
    @BindColor(R.color.color_default_back)
    protected int color_default_back;
    private AddressPresenter presenter;
    protected String orderType = "";
    /**
     * Preselected address id from addrId, where 0 means none; in warehouse mode it moves to a
     * newly created owner address.
     */
    private Long addressId;

    private List<Address> addresses = new ArrayList<>();
    /**
     * User id handed to the presenter; forced to 0 in warehouse mode and for some order types.
     */
    private long userInfoId = 0L;
    private long salesClientUserInfoId = 0L;  //销售开单的客户
    private PadAddressSelectAdapter adapter;
    /**
     * The shown list; readArguments may swap in the caller's list object after the adapter was
     * built, so refreshList passes it to the adapter again each time.
     */
    private List<AddressVO> allAddress = new ArrayList<>();
    private String warehouseSelect = "";
    /**
     * Row being edited or deleted, or -1 when the next dialog result is a new address; passed to
     * the presenter and reset after each update or delete callback.
     */
    private AtomicInteger selectedIndex = new AtomicInteger(-1);
    /**
     * dataChanged marks a successful create, update or delete, and confirmed marks a confirm;
     * together they decide whether onDestroyView posts an event.
     */
    private boolean dataChanged = false;
    private boolean confirmed = false;
    /**
     * Check state of the clicked row before it is toggled, used for the warehouse single choice.
     */
    private boolean wasChecked = false;

    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler() {
            @Override
            protected boolean buildToolbar(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(0).setResTitle(R.string.txt_cancel))
                        .addMenu(ToolbarMenu.build(1).setResTitle(R.string.text_address_manage))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.address_addr))
                        .addMenu(ToolbarMenu.build(2).setResTitle(R.string.text_ok));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu menu) {
                // Add sets selectedIndex to -1 before opening an empty dialog, so the save is not
                // tied to any row.
                switch (view.getId()) {
                    case R.string.address_addr:
                        selectedIndex.set(-1);
                        showChooseDialog(null);
                        break;
                    case R.string.txt_cancel:
                        NavigationManager.getInstance().bindView(view).popBackActivity(getActivity());
                        break;
                    case R.string.text_ok:
                        confirmSelection();
                        break;
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_address;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        initRecyclerView();

        // getArguments() must be non-null here; addrId defaults to 0.
        warehouseSelect = getArguments().getString("warehouseSelect");
        addressId = getArguments().getLong("addrId", 0L);
        // Warehouse mode loads the owner's cached enterprise addresses and refreshes with isFirst
        // false, so addressId rather than addressList decides the check flags; with no cached
        // owner info nothing is loaded.
        if (!TextUtils.isEmpty(warehouseSelect)) {
            userInfoId = 0;
            if (PrintDataManager.getInstance().getOwnerInfo() != null) {
                allAddress.clear();
                allAddress.addAll(PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs());
                refreshList(false);
            }
        } else {
            readArguments();
        }

        // Created after userInfoId is settled, so the presenter gets the final value.
        presenter = new AddressPresenter(getActivity(), this, getClass().getSimpleName());
        presenter.setUserInfoId(userInfoId);
    }

    /**
     * isFirst is true only for the load from arguments, the one time addressList sets the check
     * flags.
     */
    private void refreshList(boolean isFirst) {
        if (allAddress.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            List<AddressVO> tempList = new ArrayList<>();
            for (int i = 0; i < allAddress.size(); i++) {
                // Rows flagged deleted get null address parts replaced by empty strings but are
                // not copied to tempList, so they leave the list.
                if (!allAddress.get(i).isDel()) {
                    tempList.add(allAddress.get(i));
                } else {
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
            allAddress.clear();
            allAddress.addAll(tempList);
            if (allAddress.size() > 0) {
                // First matching rule wins: on the first load, rows whose ids appear in
                // addressList are checked and the others are left as they were; otherwise a
                // non-zero addressId checks just that row and clears the rest; in warehouse mode
                // with addressId 0 every row is cleared. Example: addressId 7 over ids 5, 7 and 9
                // checks only the middle row.
                if (addressList != null && addressList.size() > 0 && isFirst) {
                    for (int i = 0; i < allAddress.size(); i++) {
                        for (int j = 0; j < addressList.size(); j++) {
                            if (addressList.get(j).getId() != null && allAddress.get(i).getId() != null && addressList.get(j).getId().equals(allAddress.get(i).getId())) {
                                allAddress.get(i).setLocalIsCheckFlag(true);
                            }
                        }
                    }
                }  // 仓库
                else if (addressId != 0) {
                    for (int i = 0; i < allAddress.size(); i++) {
                        if (allAddress.get(i).getId() != null && addressId.equals(allAddress.get(i).getId())) {
                            allAddress.get(i).setLocalIsCheckFlag(true);
                        } else {
                            allAddress.get(i).setLocalIsCheckFlag(false);
                        }
                    }
                } else if (addressId == 0 && !TextUtils.isEmpty(warehouseSelect)) {
                    for (AddressVO item: allAddress) {
                        item.setLocalIsCheckFlag(false);
                    }
                }

                rl_no_data.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                rl_no_data.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
        }
        // Runs even when the list is empty, so the adapter drops stale rows.
        adapter.setData(allAddress, true);
        adapter.notifyDataSetChanged();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        orderType = bundle.getString("orderType", "");
        // Each list is replaced only when present; otherwise the empty defaults stay.
        if (bundle.getSerializable("addressList") != null) {
            addressList = (List<AddressVO>) bundle.getSerializable("addressList");
        }
        if (bundle.getSerializable ("allAddress") != null) {
            allAddress = (List<AddressVO>)bundle.getSerializable("allAddress");
        }

        userInfoId = bundle.getLong("userInfoId", 0);
        salesClientUserInfoId = bundle.getLong("salesClientUserInfoId", 0);
        // A sales client id above 0 wins; purchase, receive and salesRefund force 0; sales,
        // delivery, purchaseRefund and any other type keep the bundle's userInfoId.
        if (salesClientUserInfoId > 0) { //销售开单
            userInfoId = salesClientUserInfoId;
        } else if ("sales".equals(orderType)) {
        } else if ("purchase".equals(orderType)) {
            userInfoId = 0;
        } else if ("delivery".equals(orderType)) {
        } else if ("receive".equals(orderType)) {
            userInfoId = 0;
        } else if ("salesRefund".equals(orderType)) {
            userInfoId = 0;
        } else if ("purchaseRefund".equals(orderType)) {
        }

        refreshList(true);
    }

    private void confirmSelection() {
        confirmed = true;
        Bundle bundle = new Bundle();
        List<AddressVO> list = new ArrayList<>();
        // Stays an empty AddressVO when nothing is checked; with several rows checked it ends as
        // the last one.
        AddressVO info = new AddressVO();

        for (int i = 0; i < allAddress.size(); i++) {
            if (allAddress.get(i).getLocalIsCheckFlag() != null && allAddress.get(i).getLocalIsCheckFlag()) {
                list.add(allAddress.get(i));
                info = allAddress.get(i);
            }

        }
        // Warehouse mode returns one address; the other mode returns the checked list plus the
        // whole list, so the caller also gets edits and additions.
        if (!TextUtils.isEmpty(warehouseSelect)) {
            bundle.putSerializable("warehouseAddress", info);
        } else {
            bundle.putSerializable("address", (Serializable) list);
            bundle.putSerializable("allAddress", (Serializable) allAddress);
        }
        NavigationManager.getInstance().popBackInternal(getActivity(), bundle);
    }

    @Override
    public void onEditClick(int position) {
        selectedIndex.set(position);
        showChooseDialog(allAddress.get(position));
    }

    @Override
    public void onItemLongClick(int position) { // 选中
        onItemChecked(position);
    }

    @Override
    public void onItemChecked(int position) {
        // 选中 非选中
        AddressVO addressVO = allAddress.get(position);
        // In warehouse mode every flag is cleared and the clicked row gets the opposite of its
        // prior state, so clicking the checked row leaves none checked. Example: A checked and B
        // unchecked, clicking B leaves only B checked.
        wasChecked = addressVO.getLocalIsCheckFlag();
        if (!TextUtils.isEmpty(warehouseSelect)) {
            if (allAddress != null && allAddress.size() > 0) {
                for (int i = 0; i < allAddress.size(); i++) {
                    allAddress.get(i).setLocalIsCheckFlag(false);
                }
            }
            addressVO.setLocalIsCheckFlag(!wasChecked);
        } else {
            // Multi-select toggles only this row and treats a null flag as unchecked.
            if (addressVO.getLocalIsCheckFlag() == null || !addressVO.getLocalIsCheckFlag()) {
                addressVO.setLocalIsCheckFlag(true);
            } else {
                addressVO.setLocalIsCheckFlag(false);
            }
        }
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onDeleteClick(int position) {
        //删除
        showDeleteDialog(position);
    }

    private void showDeleteDialog(int position) {
        MessageDialogFactory.newAlertDialog(getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is set only on confirm, so a cancelled dialog leaves selectedIndex as
                // it was; it stays set until onAddressDeleted reads it.
                selectedIndex.set(position);
                // true is passed on this delete path and false on the save path in
                // showChooseDialog.
                presenter.saveAddress(allAddress.get(position), true, selectedIndex);
            }
        }, getString(R.string.txt_confirm_delete)).show();
    }

    @Override
    public void onItemSwipe(int position) {
    } 
    

    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 0, 4, color_default_back));
        adapter = new PadAddressSelectAdapter(getActivity(), allAddress, this);
        adapter.setSelectMode(true);
        recyclerView.setAdapter(adapter);
    }

    public void showChooseDialog(AddressVO addressVO) {
        int ontType = 0; // 地址类别
        int addressbook = 0; // 地址簿

        // ontType comes from the edited address's addrOwnerType when that is 1 to 4, otherwise
        // from orderType; it reaches the dialog only through the fallback below.
        if (addressVO != null) {
            if (SerializeUtils.isEmpty(addressVO.getAddrOwnerType())) {
                if ("sales".equals(orderType)) {
                    ontType = 1;
                } else if ("purchase".equals(orderType)) {
                    ontType = 3;
                } else if ("delivery".equals(orderType)) {
                    ontType = 1;
                } else if ("receive".equals(orderType)) {
                    ontType = 3;
                } else if ("salesRefund".equals(orderType)) {
                    ontType = 3;
                } else if ("purchaseRefund".equals(orderType)) {
                    ontType = 2;
                } else if ("process".equals(orderType)) {
                    ontType = 2;
                }
            } else {
                if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType() == 3L) {
                    ontType = 3;
                } else if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType() == 1L) {
                    ontType = 1;
                } else if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType() == 2L) {
                    ontType = 2;
                } else if (addressVO.getAddrOwnerType() != null && addressVO.getAddrOwnerType() == 4L) {
                    ontType = 4;
                }
            }
        } else {
            if ("sales".equals(orderType)) {
                ontType = 1;
            } else if ("purchase".equals(orderType)) {
                ontType = 3;
            } else if ("delivery".equals(orderType)) {
                ontType = 1;
            } else if ("receive".equals(orderType)) {
                ontType = 3;
            } else if ("salesRefund".equals(orderType)) {
                ontType = 3;
            } else if ("purchaseRefund".equals(orderType)) {
                ontType = 2;
            } else if ("process".equals(orderType)) {
                ontType = 2;
            }
        }
        // addressbook follows orderType; for any type not listed, including the empty default, it
        // takes ontType. Example: with orderType empty, editing an address whose addrOwnerType is
        // 2 gives 2, while a new address gives 0.
        if ("sales".equals(orderType) || "delivery".equals(orderType)) {
            addressbook = 1;
        } else if ("purchase".equals(orderType) || "receive".equals(orderType) || "salesRefund".equals(orderType)) {
            addressbook = 3;
        } else if ("purchaseRefund".equals(orderType) || "process".equals(orderType)) {
            addressbook = 2;
        } else {
            addressbook = ontType;
        }

        PadDialogFactory.createAddressDialog(getContext(), new ChooseAddressController.OnAddressSelectedListener() {
            @Override
            public void onAddressSelected(AddressVO addressVO) {
                // With selectedIndex at -1 the result is a new address, otherwise an edit of that
                // row.
                if (addressVO != null) { //保存地址
                    presenter.saveAddress(addressVO, false, selectedIndex);
                }
            }
        }, addressVO, addressbook).show();
    }

    @Override
    public void onClientAddressesCreated(List<AddressVO> addressVOS) {
        dataChanged = true;
        //创建客户地址成功回调
        allAddress.addAll(addressVOS);
        refreshList(false);
    }

    @Override
    public void onOwnerAddressesCreated(List<AddressVO> addressVOS) {
        dataChanged = true;
        //创建我的企业地址成功回调
        List<AddressVO> addressVOList = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();
        if (TextUtils.isEmpty(warehouseSelect)) {
            addressVOList.addAll(addressVOS);
            allAddress.addAll(addressVOS);
            PrintDataManager.getInstance().saveAddressList(addressVOList);
        } else {
            addressVOList.addAll(addressVOS);
            allAddress.addAll(addressVOS);
            PrintDataManager.getInstance().saveAddressList(addressVOList);
            // In warehouse mode the first created address becomes the selection, so refreshList
            // checks it alone.
            addressId = addressVOS.get(0).getId();
        }
        refreshList(false);
    }

    @Override
    public void onAddressesUpdated(List<AddressVO> addressVOS) {
        if (addressVOS != null && addressVOS.size() > 0) {
            //列表项 更新成功
            AddressVO addressVO = addressVOS.get(0);
            List<AddressVO> addressVOList = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();
            // The returned object keeps the old row's check flag and then replaces that row.
            addressVO.setLocalIsCheckFlag(allAddress.get(selectedIndex.get()).getLocalIsCheckFlag());
            allAddress.set(selectedIndex.get(), addressVO);
            // The cached enterprise entry with the same id is replaced as well, and the list is
            // written back.
            for (int i = 0; i < addressVOList.size(); i++) {
                if (addressVOList.get(i).getId().equals(allAddress.get(selectedIndex.get()).getId())) {
                    addressVOList.set(i, addressVO);
                }
            }
            PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().setAddressVOs(addressVOList);
            dataChanged = true;
        }
        // Reset happens even when the result is empty.
        selectedIndex.set(-1);
        refreshList(false);
    }

    @Override
    public void onAddressDeleted(Boolean addressVOs) {
        List<AddressVO> addressVOS = PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().getAddressVOs();
        List<AddressVO> newAddressVOS = new ArrayList<>();
        // Entries are removed from a copy while the original is iterated, which avoids a
        // ConcurrentModificationException.
        newAddressVOS.addAll(addressVOS);
        // Only a successful delete with a known row changes data; otherwise the list is just
        // refreshed.
        if (addressVOs && -1 != selectedIndex.get()) {
            for (AddressVO addressVO : addressVOS) {
                if (addressVO.getId().equals(allAddress.get(selectedIndex.get()).getId())) {
                    newAddressVOS.remove(addressVO);
                }
            }
            PrintDataManager.getInstance().getOwnerInfo().getEnterpriseInfoVO().setAddressVOs(newAddressVOS);
            if (addressList != null && addressList.size() > 0) {
                // Only the first addressList entry with that id is removed.
                for (int i = 0; i < addressList.size(); i++) {
                    if (addressList.get(i).getId() != null
                            && addressList.get(i).getId().equals(allAddress.get(selectedIndex.get()).getId())) {
                        addressList.remove(i);
                        break;
                    }
                }
            }
            // The int cast picks List.remove(int index); remove(Object) would look for an Integer
            // and remove nothing.
            allAddress.remove((int) selectedIndex.get());
            dataChanged = true;
        }
        refreshList(false);
        // Reset after the refresh, as the row index is not needed past this point.
        selectedIndex.set(-1);
    }

    @Override
    public void onDestroyView() {
        // Runs only when the user leaves without confirming after changing data, so the caller
        // still learns of the changes through the event bus.
        if (!confirmed && dataChanged) {
            Bundle bundle = new Bundle();
            // In warehouse mode an event goes out only when addressId matches no remaining row,
            // and it carries an empty AddressVO; if the address still exists nothing is posted.
            if (!TextUtils.isEmpty(warehouseSelect) && !TextUtils.isEmpty(String.valueOf(addressId))) {
                boolean b = true;
                for (int i = 0; i < allAddress.size(); i++) {
                    if (String.valueOf(addressId).equals(String.valueOf(allAddress.get(i).getId()))) {
                        b = false;
                        break;
                    } else {
                        b = true;
                    }
                }
                if (b) {
                    bundle.putSerializable("warehouseAddress", new AddressVO());
                    EventBusHelper.getInstance().postEvent(bundle);
                }
            } else {
                // Otherwise the caller's addressList, trimmed by deletes, and the full list are
                // posted.
                bundle.putSerializable("address", (Serializable) addressList);
                bundle.putSerializable("allAddress", (Serializable) allAddress);
                EventBusHelper.getInstance().postEvent(bundle);
            }
        }
        super.onDestroyView();
    }

}
