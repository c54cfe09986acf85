/*
 * Edits six stock display flags of an OwnerItemVO: total, available and in-transit quantity, each
 * for inventory and for orders. loadFlags copies the flags from the item's two InvQtyTypeVO
 * objects into booleans and redraws the icons. Row taps flip the booleans, and the confirm button
 * writes all six back into the same objects the caller passed in. Cancel only dismisses and leaves
 * the item untouched. Both buttons notify the hosting activity, so the Context must be a
 * BaseCompanyIndustrySettingActivity.
 */
package com.dorbelia.mobile.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.BaseCompanyIndustrySettingActivity;
import com.zalvania.base.common.bean.crm.owner.InvQtyTypeVO;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.widget.utils.LogUtils;

public class InventorySettingDialog extends Dialog implements View.OnClickListener {

    private ImageView sumInventoryIcon;
    private ImageView sumOrderIcon;
    private ImageView availableInventoryIcon;
    private ImageView availableOrderIcon;
    private ImageView transportInventoryIcon;
    private ImageView transportOrderIcon;
    private OwnerItemVO ownerItem;

    /**
     * Working copies of the item's flags. They change on each tap and reach the OwnerItemVO only
     * when confirm is pressed.
     */
    private boolean inventoryQtyChecked;
    private boolean orderQtyChecked;
    private boolean availableInventoryChecked;
    private boolean availableOrderChecked;
    private boolean transportInventoryChecked;
    private boolean transportOrderChecked;
    /**
     * Local keys that tell refreshIcon which icon to redraw. They are compile-time constants,
     * which is what lets them serve as switch labels.
     */
    private final int typeSumInventory = 11;
    private final int typeSumOrder = 12;
    private final int typeAvailableInventory = 13;
    private final int typeAvailableOrder = 14;
    private final int typeTransportInventory = 15;
    private final int typeTransportOrder = 16;
    private Context context;

    public InventorySettingDialog(Context context) {
        this(context, R.style.Dialog);
    }

    /**
     * Runs from onCreate and from setOwnerItem and redraws icons each time, so it needs the views
     * bound by bindViews. setOwnerItem must therefore be called after onCreate. A null item is
     * replaced by an empty OwnerItemVO so that confirm has an object to write into.
     */
    private void loadFlags() {
        if (ownerItem == null) {
            LogUtils.logTaggedEvent("dev", "CompanyInventorySettingDialog OwnerItemVO null");
            ownerItem = new OwnerItemVO();
        }
        if (ownerItem.getInvQtyTypeVO() != null) {
            inventoryQtyChecked = ownerItem.getInvQtyTypeVO().isInvQtyFlag();
            availableInventoryChecked = ownerItem.getInvQtyTypeVO().isInvAvailableFlag();
            transportInventoryChecked = ownerItem.getInvQtyTypeVO().isInvRoadFlag();
            refreshIcon(typeAvailableInventory);
            refreshIcon(typeSumInventory);
            refreshIcon(typeTransportInventory);
        } else {
            LogUtils.logTaggedEvent("dev", "CompanyInventorySettingDialog invQtyTypeVO null");
            ownerItem.setInvQtyTypeVO(new InvQtyTypeVO());
            inventoryQtyChecked = true;
            refreshIcon(typeSumInventory);
        }
        if (ownerItem.getOrderQtyTypeVO() != null) {
            orderQtyChecked = ownerItem.getOrderQtyTypeVO().isInvQtyFlag();
            availableOrderChecked = ownerItem.getOrderQtyTypeVO().isInvAvailableFlag();
            transportOrderChecked = ownerItem.getOrderQtyTypeVO().isInvRoadFlag();
            refreshIcon(typeAvailableOrder);
            refreshIcon(typeSumOrder);
            refreshIcon(typeTransportOrder);
        } else {
            // Same fallback for the order VO: total order quantity turns on, and the other two
            // order flags keep their values.
            LogUtils.logTaggedEvent("dev", "CompanyInventorySettingDialog orderQtyTypeVO null");
            ownerItem.setOrderQtyTypeVO(new InvQtyTypeVO());
            orderQtyChecked = true;
            refreshIcon(typeSumOrder);
        }
    }

    private void bindViews() {
        findViewById(R.id.ll_sum_inventory).setOnClickListener(this);
        findViewById(R.id.ll_sum_order).setOnClickListener(this);
        findViewById(R.id.ll_available_inventory).setOnClickListener(this);
        findViewById(R.id.ll_available_order).setOnClickListener(this);
        findViewById(R.id.ll_transportation_inventory).setOnClickListener(this);
        findViewById(R.id.ll_transportation_order).setOnClickListener(this);

        sumInventoryIcon = (ImageView) findViewById(R.id.iv_sum_inventory);
        sumOrderIcon = (ImageView) findViewById(R.id.iv_sum_order);
        availableInventoryIcon = (ImageView) findViewById(R.id.iv_available_inventory);
        availableOrderIcon = (ImageView) findViewById(R.id.iv_available_order);
        transportInventoryIcon = (ImageView) findViewById(R.id.iv_transportation_inventory);
        transportOrderIcon = (ImageView) findViewById(R.id.iv_transportation_order);

        Button positiveButton = (Button) findViewById(R.id.positiveButton);
        Button negativeButton = (Button) findViewById(R.id.negativeButton);
        positiveButton.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
    }

    /**
     * Maps a key to its icon and boolean. A key not listed leaves every icon unchanged. The total
     * inventory icon uses its own selected drawable, while the other five share ic_check_icon.
     */
    private void refreshIcon(int type) {
        switch (type) {
            case typeSumInventory:
                sumInventoryIcon.setImageResource(inventoryQtyChecked?R.mipmap.inventory_default_selected:R.mipmap.radio_unselected);
                break;
            case typeSumOrder:
                sumOrderIcon.setImageResource(orderQtyChecked?R.drawable.ic_check_icon:R.mipmap.radio_unselected);
                break;
            case typeAvailableInventory:
                availableInventoryIcon.setImageResource(availableInventoryChecked?R.drawable.ic_check_icon:R.mipmap.radio_unselected);
                break;
            case typeAvailableOrder:
                availableOrderIcon.setImageResource(availableOrderChecked?R.drawable.ic_check_icon:R.mipmap.radio_unselected);
                break;
            case typeTransportInventory:
                transportInventoryIcon.setImageResource(transportInventoryChecked?R.drawable.ic_check_icon:R.mipmap.radio_unselected);
                break;
            case typeTransportOrder:
                transportOrderIcon.setImageResource(transportOrderChecked?R.drawable.ic_check_icon:R.mipmap.radio_unselected);
                break;
        }
    }

    /**
     * Replaces the item and reloads straight away. See loadFlags for why this must come after
     * onCreate.
     */
    public void setOwnerItem(OwnerItemVO ownerItem) {
        this.ownerItem = ownerItem;
        loadFlags();
    }

    public InventorySettingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_inventory_setting_layout);
        setCanceledOnTouchOutside(false);
        bindViews();
        // If setOwnerItem was never called, ownerItem is still null here, and loadFlags
        // substitutes a new item.
        loadFlags();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Because this branch does nothing, inventoryQtyChecked keeps the value loaded by
        // loadFlags, and confirm writes it back unchanged.
        if (id == R.id.ll_sum_inventory) {
            // the total inventory option is not toggled here
        } else if (id == R.id.ll_sum_order) {
            orderQtyChecked = !orderQtyChecked;
            refreshIcon(typeSumOrder);
        } else if (id == R.id.ll_available_inventory) {
            availableInventoryChecked = !availableInventoryChecked;
            refreshIcon(typeAvailableInventory);
        } else if (id == R.id.ll_available_order) {
            availableOrderChecked = !availableOrderChecked;
            refreshIcon(typeAvailableOrder);
        } else if (id == R.id.ll_transportation_inventory) {
            transportInventoryChecked = !transportInventoryChecked;
            refreshIcon(typeTransportInventory);
        } else if (id == R.id.ll_transportation_order) {
            transportOrderChecked = !transportOrderChecked;
            refreshIcon(typeTransportOrder);
        } else if (id == R.id.positiveButton) {
            // Both VOs are non-null here, because loadFlags creates any missing one before the
            // dialog can be clicked.
            ownerItem.getInvQtyTypeVO().setInvQtyFlag(inventoryQtyChecked);
            ownerItem.getOrderQtyTypeVO().setInvQtyFlag(orderQtyChecked);
            ownerItem.getInvQtyTypeVO().setInvAvailableFlag(availableInventoryChecked);
            ownerItem.getOrderQtyTypeVO().setInvAvailableFlag(availableOrderChecked);
            ownerItem.getInvQtyTypeVO().setInvRoadFlag(transportInventoryChecked);
            ownerItem.getOrderQtyTypeVO().setInvRoadFlag(transportOrderChecked);
            ((BaseCompanyIndustrySettingActivity)context).onSelectAllChanged(false);
            // The activity receives false on confirm and true on cancel, and both paths then
            // dismiss.
            dismiss();
        } else if (id == R.id.negativeButton) {
            ((BaseCompanyIndustrySettingActivity)context).onSelectAllChanged(true);
            dismiss();
        }
    }
}
