/*
 * Shows company setting options as tappable labels in a RecyclerView, styling each as selected,
 * unselected or gray and reporting taps to an ItemClickListener with the bound position. Each
 * label's text comes from CompanySettingLabels for the item name and the current mode. Some item
 * names get extra views: "blueToothSetFlag" shows a corner tip reflecting the barcode scanner's
 * connection when the Bluetooth setting is on, and "branchFlag" in "valueAdded" mode shows a
 * forbid icon that opens a tip popup. Styling setters take effect on the next bind, and the layout
 * setter only on holders created after it, while setItems and setReadOnly rebind all rows at once.
 */
package com.dorbelia.mobile.adapter.me;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.barcode.BarcodeScanManager;
import com.dorbelia.mobile.bean.me.CompanyIndustryBean;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.CompanySettingLabels;
import com.dorbelia.mobile.view.AngleTipView;
import com.dorbelia.mobile.view.ItemClickListener;
import com.dorbelia.mobile.view.TipPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 行业列表
 */
public class CompanyIndustryAdapter extends RecyclerView.Adapter<CompanyIndustryAdapter.IndustryViewHolder> {
    /**
     * The adapter's own copy of the items, filled by setItems, so changes to the caller's list do
     * not reach it until setItems is called again.
     */
    private List<CompanyIndustryBean> items = new ArrayList<>();
    private Context context;
    private Resources resources;
    /**
     * When true, selected "weightFlag" and "boxCustFlag" items are drawn as unselected.
     */
    private boolean readOnly = false;
    /**
     * Passed to TextView.setTextSize on each bind, which reads it as scaled pixels.
     */
    private int textSize = 11;
    /**
     * Used only in onCreateViewHolder, so changing it affects only holders created after the
     * change.
     */
    private int layoutRes = R.layout.item_company_industry_setting;
    private int selectedColor = R.color.color_FFBC51;
    private int selectedBackground = R.drawable.selectedshape;
    private int normalBackground = R.drawable.whiteshape;
    private ItemClickListener listener;
    /**
     * Selects label wording and, when it is "valueAdded", enables the branch forbid icon; it may
     * stay null.
     */
    private String mode;

    /**
     * The list must not be null, because setItems copies it with addAll.
     */
    public CompanyIndustryAdapter(Context context, List<CompanyIndustryBean> items) {
        this.context = context;
        this.resources = context.getResources();
        setItems(items);
    }

    @NonNull
    @Override
    public IndustryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndustryViewHolder(LayoutInflater.from(context).inflate(layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Clears and refills the internal copy, then rebinds every row.
     */
    public void setItems(List<CompanyIndustryBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Rows already created keep their old layout; only later onCreateViewHolder calls use the new
     * one.
     */
    public void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * Unlike the styling setters, this rebinds at once because it changes how selected items look.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    /**
     * Like the other style setters, it does not notify the adapter; the value is used from the
     * next bind on.
     */
    public void setNormalBackground(int normalBackground) {
        this.normalBackground = normalBackground;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedBackground(int selectedBackground) {
        this.selectedBackground = selectedBackground;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * Not followed by a refresh; rows pick up the new mode when they are next bound.
     */
    public void setMode(String mode) {
        this.mode = mode;
    }

    /**
     * 行业ViewHolder
     */
    class IndustryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The position recorded by the last bind, reported on click; it stays -1 until the holder
         * is first bound.
         */
        private int position = -1;
        TextView industryText;
        ImageView selectedIcon;
        AngleTipView angleTip;
        ImageView forbidIcon;

        /**
         * The corner tip and the forbid icon may be absent from a layout set through setLayoutRes,
         * so bind checks them for null before use.
         */
        public IndustryViewHolder(View itemView) {
            super(itemView);
            industryText = (TextView) itemView.findViewById(R.id.tv_company_industry_setting_attr);
            selectedIcon = (ImageView) itemView.findViewById(R.id.iv_company_industry_setting_selected);
            angleTip = itemView.findViewById(R.id.item_angle_tip);
            forbidIcon = itemView.findViewById(R.id.iv_branch_forbid_tip);

        }

        /**
         * 判断当前蓝牙设置是否开启
         */
        private boolean isBluetoothEnabled() {
            // Reads the Bluetooth setting flag from the shared print data manager's device
            // properties at bind time, so the tip reflects the flag as it is when the row is
            // bound.
            return PrintDataManager.getInstance().getDeviceProperty().isBlueToothSetFlag();
        }

        /**
         * 获取当前蓝牙扫码枪是否连接
         */
        private boolean isScannerConnected() {
            // Only a non-empty state containing "qsscanner_connected" counts as connected;
            // "qsscanner_connecting", an empty state and any other value all give false.
            boolean scannerConnected = false;
            String scanState = BarcodeScanManager.getInstance().getConnectState();
            if (!TextUtils.isEmpty(scanState) && scanState.contains("qsscanner_connected")) {
                scannerConnected = true;
            } else if ("qsscanner_connecting".equals(scanState)) {
                scannerConnected = false;
            } else {
                scannerConnected = false;
            }
            return scannerConnected;
        }

        /**
         * Records the position for clicks, then sets text, the extra tip views and the selection
         * styling; the gray background is applied last so that it replaces whichever background
         * the selection step chose.
         */
        public void bind(int position) {
            this.position = position;
            // Set on every bind so the listener's current value is used when a tap happens.
            itemView.setOnClickListener(this);
            CompanyIndustryBean item = items.get(position);
            String attr = CompanySettingLabels.getSettingLabel(context, item.getCompanyIndustryName(), mode);
            // Applied before the text on every bind, so a new textSize set through the setter
            // shows on the next rebind.
            industryText.setTextSize(textSize);

            if (angleTip != null) {
                // The tip appears only for "blueToothSetFlag" while the Bluetooth setting is on;
                // its connected state is read again on each bind, so a change in scanner state
                // shows only after a rebind.
                if (item.getCompanyIndustryName().equals("blueToothSetFlag") && isBluetoothEnabled()) {
                    angleTip.setVisibility(View.VISIBLE);
                    if (isScannerConnected()) {
                        angleTip.setConnected(true);
                    } else {
                        angleTip.setConnected(false);
                    }
                } else {
                    angleTip.setVisibility(View.GONE);
                }
            }

            // Outside "valueAdded" mode the forbid icon is left untouched and keeps whatever
            // visibility the layout gives it.
            if ("valueAdded".equals(mode) && forbidIcon != null) {
                if (item.getCompanyIndustryName().equals("branchFlag")) {
                    forbidIcon.setVisibility(View.VISIBLE);
                    // The popup is anchored to the icon and shows the branch-forbidden tip text.
                    forbidIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TipPopup tipPopup = new TipPopup(context, forbidIcon, context.getString(R.string.company_setting_branch_forbid_tip));
                            tipPopup.show();
                        }
                    });
                } else {
                    forbidIcon.setVisibility(View.GONE);
                }
            }

            industryText.setText(attr);
            // Selected items get the selected colour, background and check icon; unselected items
            // get dark text, the normal background and no icon.
            if (item.isSelected()) {
                if ((item.getCompanyIndustryName().equals("weightFlag") && readOnly) ||
                        (item.getCompanyIndustryName().equals("boxCustFlag") && readOnly)) { // 只读时 weightFlag 与 boxCustFlag 按未选中显示
                    industryText.setTextColor(resources.getColor(R.color.color_333333));
                    industryText.setBackgroundResource(normalBackground);
                    selectedIcon.setVisibility(View.GONE);
                } else {
                    industryText.setTextColor(resources.getColor(selectedColor));
                    industryText.setBackgroundResource(selectedBackground);
                    selectedIcon.setVisibility(View.VISIBLE);
                }
            } else {
                industryText.setTextColor(resources.getColor(R.color.color_333333));
                industryText.setBackgroundResource(normalBackground);
                selectedIcon.setVisibility(View.GONE);
            }
            // Gray only swaps the background, so a gray item that is selected still shows the
            // selected text colour and check icon.
            if (item.isGray()) {
                industryText.setBackgroundResource(R.drawable.grayshape);
            }

        }

        /**
         * Taps do nothing when no listener has been set; otherwise the listener gets the tapped
         * view and the last bound position.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }
}
