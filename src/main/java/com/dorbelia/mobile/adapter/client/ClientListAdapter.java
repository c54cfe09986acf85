/*
 * Binds client or vendor records into rows with name, phone, an amount whose label and value
 * depend on amountType, an optional checkbox, an optional branch name and an action button whose
 * role depends on fragmentName. Selection lives in the caller's selectedIds list, which each row's
 * checkbox listener edits in place and reports through OnTabSelectListener. Action button clicks
 * go to ClientActionListener as onDeliver or onCollect. A clientType of "customer" switches labels
 * and permission checks; any other value, null included, gets the vendor-side text. Lists are held
 * by reference, so callers change them and then call notifyDataSetChanged.
 */
package com.dorbelia.mobile.adapter.client;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.client.ClientBranchPermissionManager;
import com.dorbelia.mobile.client_supplier.base.OnTabSelectListener;
import com.zalvania.base.permission.manager.ReportPermissionManager;
import com.zalvania.base.common.bean.crm.client.ClientInfoPageVO;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.utils.CurrencyUtils;

import java.util.List;

public class ClientListAdapter extends BaseAdapter {

    /**
     * May be null; action button clicks then do nothing.
     */
    private ClientActionListener actionListener;
    /**
     * Told the new selected count and the toggled id whenever a row checkbox changes state.
     */
    private OnTabSelectListener selectionListener;

    private boolean multiSelect = false;
    /**
     * Read on every bind; change it through setShowCheckbox so rows are redrawn.
     */
    private boolean showCheckbox = false;
    private Context context;
    private List<ClientInfoPageVO> clients;
    /**
     * Shared with the caller and edited in place; when null, checkbox state is neither restored on
     * bind nor recorded on toggle.
     */
    private List<Long> selectedIds;
    private int itemLayout;

    private String fragmentName;
    private String clientType;
    /**
     * Both are rewritten in getView only for amountType 11 to 15; for any other type they keep
     * what the previous bind left, starting as empty strings.
     */
    private String amountLabel = "";        //TextView:设置应收款、应收款、预收款
    private String amountValue = "";        //TextView:设置应收金额、应收金额、预收金额
    private int amountType;                 //金额类型：11合同、12发货/收货、13未收/未付、14已收/已付、15预收/预付
    /**
     * 加载list
     *
     * @param context 上下文
     * @param ress    数据源 List<ClientInfoPageVO>
     */
    public ClientListAdapter(Context context, List<ClientInfoPageVO> ress, List<Long> selectedIds, int layout, int amountType) {
        // fragmentName and clientType stay null with this constructor, so no action button branch
        // runs and vendor labels apply until setClientType is called.
        this.clients = ress;
        this.selectedIds = selectedIds;
        this.itemLayout = layout;
        this.context = context;
        this.amountType = amountType;
    }

    /**
     * This constructor stores clientType; setClientType can change it later. Without a client type,
     * every "customer" check is false and the supplier labels and permissions apply.
     */
    public ClientListAdapter(Context context, List<ClientInfoPageVO> ress, List<Long> selectedIds, int layout, String fragmentName, String clientType, int amountType) {
        this.clients = ress;
        this.selectedIds = selectedIds;
        this.itemLayout = layout;
        this.context = context;
        this.fragmentName = fragmentName;
        this.clientType = clientType;
        this.amountType = amountType;
    }

    /**
     * For customers this is true with view permission on the "delivery" report or the branch
     * delivery permission; for everything else only view permission on "receiving" counts. The
     * receiving check runs in both cases but its result is used only for non-customers.
     */
    private boolean canViewDelivery(){

        boolean canViewReceiving = ReportPermissionManager.getInstance().hasViewPermission(context, "receiving");

        if("customer".equals(clientType)){
            return ReportPermissionManager.getInstance().hasViewPermission(context, "delivery") ||
                    PermissionManager.hasPermission("report:delivery:branch:view");
        }

        return canViewReceiving;
    }

    public void setActionListener(ClientActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setSelectionListener(OnTabSelectListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public int getCount() {
        // clients must be non-null; unlike getCount in ClientKindAdapter there is no guard.
        return clients.size();
    }

    @Override
    public Object getItem(int position) {
        return clients.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // 初始化大小
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(this.context)
                    .inflate(this.itemLayout, null);
            holder.titleText = (TextView) convertView.findViewById(R.id.client_title_money);
            holder.nameText = (TextView) convertView.findViewById(R.id.client_txt_name);
            holder.phoneText = (TextView) convertView.findViewById(R.id.client_txt_phone);
            holder.amountText = (TextView) convertView.findViewById(R.id.client_getmoney);
            holder.actionButton = (TextView) convertView.findViewById(R.id.button_client);
            holder.moneySymbol = (TextView) convertView.findViewById(R.id.tv_item_money_symbol);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
            holder.branchText = (TextView) convertView.findViewById(R.id.client_branch_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, recycled rows included, so each row gets the same font treatment.
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        holder.moneySymbol.setText(CurrencyUtils.getCurrencySymbol(this.context));

        if (this.showCheckbox) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Set before setChecked below, so restoring the saved state fires this listener for the
        // current position rather than a recycled row's old position. That restore leaves
        // selectedIds as it was, since the state comes from it, but selectionListener is still
        // notified whenever the recycled checkbox's state flips.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(selectedIds == null) return;
                Long curId = clients.get(position).getId();
                // The contains check keeps each id in selectedIds at most once, even if the box is
                // re-checked.
                if (isChecked && !selectedIds.contains(curId)) {
                    selectedIds.add(curId);
                }
                if (!isChecked) {
                    // curId is a Long, so this calls remove(Object) and removes by value, not by
                    // index.
                    selectedIds.remove(curId);
                }
                if (selectionListener != null) {
                    // First the total selected count, then the toggled id, the row count and the
                    // new state.
                    selectionListener.onTabSelected(selectedIds.size());
                    selectionListener.onItemSelected(curId, getCount(), isChecked);
                }
            }
        });
        // Without a selection list the checkbox keeps whatever state the recycled view had.
        if (selectedIds != null) {
            holder.checkBox.setChecked(selectedIds.contains(clients.get(position).getId()));
        }

        if (amountType == 11) {
            this.amountLabel = this.context.getResources().getString(R.string.contract_amt) + ":";
            // Two decimals in the default locale, for example 1234.5 becomes "1234.50".
            this.amountValue = String.format("%.2f", clients.get(position).getContractAmt());
            if ("customer".equals(clientType)) {
                this.amountLabel = this.context.getResources().getString(R.string.custom_contract_amt) + ":";
            }
        } else if (amountType == 12) {
            // Type 12 shows the delivered amount for customers and the received label for vendors,
            // both from getDeldAmt.
            if ("customer".equals(clientType)) {
                this.amountLabel = this.context.getResources().getString(R.string.deliveried) + ":";
            } else {
                this.amountLabel = this.context.getResources().getString(R.string.received) + ":";
            }
            this.amountValue = String.format("%.2f", clients.get(position).getDeldAmt());
        } else if (amountType == 13) {
            if ("customer".equals(clientType)) {
                this.amountLabel = this.context.getResources().getString(R.string.custom_unreceivables_tip);
            } else {
                this.amountLabel = this.context.getResources().getString(R.string.unpayAmt_tip);
            }
            this.amountValue = String.format("%.2f", clients.get(position).getUnpaidAmt());
            // Only types 13 and 15 set text colors; the other types leave whatever colors the
            // layout or a recycled row already had.
            holder.titleText.setTextColor(this.context.getResources().getColor(R.color.color_f93f25));
            holder.moneySymbol.setTextColor(this.context.getResources().getColor(R.color.color_f93f25));
            holder.amountText.setTextColor(this.context.getResources().getColor(R.color.color_f93f25));
        } else if (amountType == 14) {
            if ("customer".equals(clientType)) {
                this.amountLabel = this.context.getResources().getString(R.string.custom_receivablesed_tip);
            } else {
                this.amountLabel = this.context.getResources().getString(R.string.paidAmt_tip);
            }
            // A null paid amount is shown as "0.00" instead of failing in format.
            this.amountValue = String.format("%.2f".toLowerCase(), clients.get(position).getPaidAmt() == null ? 0f : clients.get(position).getPaidAmt());
        } else if (amountType == 15) {
            if ("customer".equals(clientType)) {
                this.amountLabel = this.context.getResources().getString(R.string.prereceivables_item) + ":";
            } else {
                this.amountLabel = this.context.getResources().getString(R.string.pre_pay) + ":";
            }
            this.amountValue = String.format("%.2f".toLowerCase(), clients.get(position).getAdvanceAmt());
            // A positive advance gets the 00A6F5 colors and the light button background; zero or
            // negative gets the 666666 colors and the plain background.
            if (clients.get(position).getAdvanceAmt() > 0) {
                holder.titleText.setTextColor(this.context.getResources().getColor(R.color.color_00A6F5));
                holder.moneySymbol.setTextColor(this.context.getResources().getColor(R.color.color_00A6F5));
                holder.amountText.setTextColor(this.context.getResources().getColor(R.color.color_00A6F5));
                holder.actionButton.setBackground(this.context.getResources().getDrawable(R.drawable.circle_small_shape_light));
            } else {
                holder.titleText.setTextColor(this.context.getResources().getColor(R.color.color_666666));
                holder.moneySymbol.setTextColor(this.context.getResources().getColor(R.color.color_666666));
                holder.amountText.setTextColor(this.context.getResources().getColor(R.color.color_666666));
                holder.actionButton.setBackground(this.context.getResources().getDrawable(R.drawable.circle_small_shape));
            }
        }

        // The branch name is shown only for customers whose user may view branches; it is hidden
        // in every other case so recycled rows do not keep an old name.
        if( "customer".equals(clientType) && ClientBranchPermissionManager.instance.hasViewBranchPermission(context, clientType, false)) {
            holder.branchText.setVisibility(View.VISIBLE);
            holder.branchText.setText(clients.get(position).getBranchName());
        }else{
            holder.branchText.setVisibility(View.GONE);
        }

        holder.titleText.setText(amountLabel);
        // A record loaded from cache that has no amount info yet shows "-" and hides the currency
        // symbol set earlier in this method; otherwise the symbol is set again.
        if (clients.get(position).isDataFromCache() && !clients.get(position).isHasSetAmtInfo()) {
            holder.amountText.setText("-");
            holder.moneySymbol.setText("");
        } else {
            holder.amountText.setText(amountValue);
            holder.moneySymbol.setText(CurrencyUtils.getCurrencySymbol(this.context));
        }
        holder.nameText.setText(clients.get(position).getName());
        // A null or empty telephone becomes an empty string.
        String phone = TextUtils.isEmpty(clients.get(position).getTelephone()) ? "" : clients.get(position).getTelephone();
        holder.phoneText.setText(phone);

        // Each of the four fragment names picks a button text, a permission check and a callback.
        // For any other fragmentName the button is left alone, keeping the visibility and listener
        // from the layout or a recycled row.
        if("ClientNoDeliveryFragment".equals(fragmentName)){
            //未发货列表，发货按钮，按权限显示
            if(canViewDelivery()){
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(this.context.getResources().getString(R.string.custom_delivery));
                // The click listener captures this bind's position; it is replaced on each bind,
                // so a recycled row reports its new position.
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onDeliver(position, clients.get(position));
                        }
                    }
                });
            }else{
                holder.actionButton.setVisibility(View.GONE);
            }
        }
        if("ClientNOReceivablesFragment".equals(fragmentName)){
            // Customer collection checks the permission against this record's branch id list,
            // while the vendor payment branch below passes null.
            if(ClientBranchPermissionManager.hasCreatePayOrderPermission(context, "customer", clients.get(position).getBranchIdList())) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(this.context.getResources().getString(R.string.custom_shoukuan));
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onCollect(position, clients.get(position));
                        }
                    }
                });
            }else{
                holder.actionButton.setVisibility(View.GONE);
            }
        }
        // Receiving reuses canViewDelivery and onDeliver; clientType decides which permission
        // canViewDelivery checks.
        if("SupplierNoReceivedFragment".equals(fragmentName)){
            //未收货列表，收货按钮，按权限显示
            if(canViewDelivery()){
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(this.context.getResources().getString(R.string.receiving));
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onDeliver(position, clients.get(position));
                        }
                    }
                });
            }else{
                holder.actionButton.setVisibility(View.GONE);
            }
        }
        if("SupplierNOPaymentFragment".equals(fragmentName)){
            if(ClientBranchPermissionManager.hasCreatePayOrderPermission(context, "vendor", null)) {
                holder.actionButton.setVisibility(View.VISIBLE);
                holder.actionButton.setText(this.context.getResources().getString(R.string.cliend_adapter_paid));
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (actionListener != null) {
                            actionListener.onCollect(position, clients.get(position));
                        }
                    }
                });
            }else {
                holder.actionButton.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        TextView titleText, nameText, phoneText, amountText, actionButton, moneySymbol, branchText;
        CheckBox checkBox;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    /**
     * Takes effect on the next bind; no refresh is triggered here.
     */
    public void setClientType(String clientType) {this.clientType = clientType;}

    public void setShowCheckbox(boolean showCheckbox) {
        this.showCheckbox = showCheckbox;
        // Refreshes at once so every visible row picks up the new checkbox visibility.
        notifyDataSetChanged();
    }

    /**
     * onDeliver serves the delivery and receiving buttons; onCollect serves the collection and
     * payment buttons. Both receive the row position and its record.
     */
    public interface ClientActionListener {
        void onDeliver(int position, ClientInfoPageVO client);

        void onCollect(int position, ClientInfoPageVO client);
    }
}
