/*
 * View delegate for an address picker that lists AddressVO entries in a RecyclerView and forwards
 * user actions to its host, which it casts to BetterSelectAddressActivity. loadData builds the
 * toolbar, layout manager, divider and SelectAddressAdapter over the addresses list, and the
 * adapter reports clicks back through the OnAddressClickListener methods. For content, item and
 * default clicks the host returns a list, which setAddresses copies into addresses and redraws.
 * updateEmptyState then switches between the list with its bottom bar and the no-data panel.
 * setDeliveryMode and setAddresses use the adapter, so they need loadData to have run first.
 */
package com.zalvania.logistics.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.zalvania.base.common.bean.AddressVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.view.DividerItemDecoration;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;
import com.zalvania.logistics.R;
import com.zalvania.logistics.ui.adapter.SelectAddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class SelectAddressViewBinding extends BaseViewDelegate implements SelectAddressAdapter.OnAddressClickListener {
    private SelectAddressAdapter addressAdapter;
    @BindColor(1400)
    protected int color_default_back;
    @BindView(3188)
    protected LinearLayout ll_bottom;
    @BindView(3372)
    protected RelativeLayout rl_no_data;
    @BindView(3393)
    protected RecyclerView rv_address_container;
    @BindView(3511)
    BaseToolbar toolbar;

    /**
     * apply reads deliveryMode when it runs to pick the title; setDeliveryMode calls rebuild after
     * changing that field.
     */
    private void setupToolbar() {
        this.toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(SelectAddressViewBinding.this.deliveryMode ? R.string.select_delivery_address : R.string.select_revice_address));
                baseToolbar.addMenu(ToolbarMenu.build(2).setIcon(R.mipmap.v26_icon_order_add));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu toolbarMenu) {
                // The back menu finishes through the host and returns false, and the add menu
                // opens the host's new-address chooser; any other menu does nothing and returns
                // true.
                if (toolbarMenu.getId() == R.drawable.app_toolbar_ic_back) {
                    ((BetterSelectAddressActivity) SelectAddressViewBinding.this.activity).finishWithResult(true);
                    return false;
                } else if (toolbarMenu.getId() == R.mipmap.v26_icon_order_add) {
                    ((BetterSelectAddressActivity) SelectAddressViewBinding.this.activity).openNewAddressChooser();
                    return true;
                } else {
                    return true;
                }
            }
        });
        this.toolbar.rebuild();
    }

    /**
     * Treats null and empty alike; 0 is View.VISIBLE and 8 is View.GONE, so either the no-data
     * panel or the list with its bottom bar is shown, never both.
     */
    private void updateEmptyState() {
        if (this.addresses == null || this.addresses.isEmpty()) {
            this.rl_no_data.setVisibility(0);
            this.rv_address_container.setVisibility(8);
            this.ll_bottom.setVisibility(8);
            return;
        }
        this.rl_no_data.setVisibility(8);
        this.rv_address_container.setVisibility(0);
        this.ll_bottom.setVisibility(0);
    }

    public static SelectAddressViewBinding newInstance() {
        return new SelectAddressViewBinding();
    }

    /**
     * Turns off edit mode on the adapter first, which needs loadData to have created it.
     */
    public void setDeliveryMode(boolean deliveryMode) {
        this.addressAdapter.setEditMode(false);
        this.deliveryMode = deliveryMode;
        this.toolbar.rebuild();
    }

    /**
     * The list is emptied and refilled in place rather than reassigned, keeping the same object
     * that loadData handed to the adapter; notifyDataSetChanged then redraws all rows.
     */
    public void setAddresses(List<AddressVO> list) {
        super.handleEvent(list);
        this.addresses.clear();
        this.addresses.addAll(list);
        this.addressAdapter.notifyDataSetChanged();
        updateEmptyState();
    }

    @Override
    public void onEditClick(int i) {
        ((BetterSelectAddressActivity) this.activity).editAddressAt(i);
    }

    @Override
    public void onContentClick(int i) {
        // Content and item clicks both ask the host to check the address at i and then show the
        // list it returns.
        setAddresses(((BetterSelectAddressActivity) this.activity).checkAddressAt(i));
    }

    @Override
    public void onItemClick(int i) {
        setAddresses(((BetterSelectAddressActivity) this.activity).checkAddressAt(i));
    }

    @Override
    public void onDeleteClick(int i) {
        ((BetterSelectAddressActivity) this.activity).onDeleteClick(i);
    }

    @Override
    public void onDefaultClick(int i) {
        // The host's setDefaultAddress returns the list to show next.
        setAddresses(((BetterSelectAddressActivity) this.activity).setDefaultAddress(i));
    }

    /**
     * Starts as true, so the toolbar shows the delivery-address title until setDeliveryMode
     * changes it.
     */
    private boolean deliveryMode = true;
    protected List<AddressVO> addresses = new ArrayList();

    @Override
    public void loadData() {
        super.loadData();
        setupToolbar();
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(this.activity);
        this.rv_address_container.setLayoutManager(linearLayoutManager);
        this.rv_address_container.addItemDecoration(new DividerItemDecoration(this.activity, 0, 4, this.color_default_back));
        SelectAddressAdapter selectAddressAdapter = new SelectAddressAdapter(this.activity, this.addresses, this);
        this.addressAdapter = selectAddressAdapter;
        this.rv_address_container.setAdapter(selectAddressAdapter);
        // Hides the set-default control when the host was opened from the "logistic" page; select
        // mode is turned on whatever the source.
        if ("logistic".equals(((BetterSelectAddressActivity) this.activity).fromPage)) {
            this.addressAdapter.setShowSetDefault(false);
        }
        this.addressAdapter.setSelectMode(true);
        // Applies the empty state once for the initial list, which may still be empty here.
        updateEmptyState();
    }

    /**
     * Cancel finishes through the host with a true flag, and save asks the host to confirm the
     * selection; other ids fall through with no action.
     */
    @OnClick({3532, 3533})
    protected void selectAddressClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_address_cancel) {
            ((BetterSelectAddressActivity) this.activity).finishWithResult(true);
        } else if (id == R.id.tv_address_save) {
            ((BetterSelectAddressActivity) this.activity).confirmSelection();
        }
    }
}
