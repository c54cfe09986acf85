/*
 * Binds one application-log record per row of the change-log list. Warehouse name, time, operator
 * and package month always get text after a localized prefix, and the operating type text comes
 * from ChangeStatusText by log type. Three optional parts (the volume block, the remark and the
 * denial reason) are hidden first and then revealed only for the log types the switch handles.
 * This keeps a recycled row from carrying over the visibility of the record it showed before.
 */
package com.dorbelia.mobile.module.user.meal.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.meal.status.ChangeStatusText;
import com.dorbelia.mobile.module.user.meal.vo.ShipperApplicationLogVO;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.SpanUtils;

/**
 * 申请记录列表的适配器
 */
public class ChangeLogAdapter extends BaseQuickAdapter<ShipperApplicationLogVO, BaseViewHolder> {

    public ChangeLogAdapter() {
        super(R.layout.item_cloud_warehouse_change_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShipperApplicationLogVO item) {

        // Each line is the prefix string followed directly by the raw field value, with no
        // separator added here.
        helper.setText(R.id.txv_warehouseName, getContext().getString(R.string.warehouse_name_tip)
                + item.getWmsWarehouseName());
        helper.setText(R.id.txv_operatingTime, getContext().getString(R.string.wms_month_expenses_log_time)
                + item.getLogDate());
        int statusString = ChangeStatusText.getChangeStatusStringRes(item.getLogType());
        // 0 means the log type has no status string, and then the operating-type text is cleared.
        if (statusString != 0) {
            helper.setText(R.id.txv_operatingType, getContext().getString(R.string.stock_operate_type) + getContext().getString(statusString));
        } else {
            helper.setText(R.id.txv_operatingType, "");
        }
        helper.setText(R.id.txv_operator, getContext().getString(R.string.operator_man_tip) + item.getOperator());
        // A null or empty effective month shows "--" after the prefix, so the row never ends with
        // a bare label.
        if (!TextUtils.isEmpty(item.getEffectiveMonth())) {
            helper.setText(R.id.txv_packageMonth, getContext().getString(R.string.package_month_colon) + item.getEffectiveMonth());
        } else {
            helper.setText(R.id.txv_packageMonth, getContext().getString(R.string.package_month_colon) + "--");
        }

        // Hiding all three views first is what keeps recycled rows correct; any log type other
        // than 11, 13, 31 and 33 shows none of them.
        helper.setGone(R.id.lay_volume, true);
        helper.setGone(R.id.txv_remark, true);
        helper.setGone(R.id.txv_denialReason, true);
        switch (item.getLogType()) {
            case 11: // 预定体积变更
                helper.setGone(R.id.lay_volume, false);
                // Type 11 formats both volumes with quantityFormat and the m³ unit; case 31 fills
                // the same two views using amountFormat and 元 instead.
                helper.setText(R.id.txv_changePredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(),
                        // 变更预定体积
                        String.format("%s%s%s", getContext().getString(R.string.change_predetermined_volume_colon),
                                // 新值
                                BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getNewVolume()),
                                // m³
                                "m³"), R.color.color_E82830, ":")
                );
                helper.setText(R.id.txv_originalPredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(),
                        // 原预定体积：
                        String.format("%s%s%s", getContext().getString(R.string.original_predetermined_volume_colon),
                                // 原体积
                                BigDecimalUtils.format(BigDecimalUtils.quantityFormat, item.getOldVolume()),
                                // m³
                                "m³"), R.color.color_E82830, ":"));
                // Volume-change rows show the remark as well as the two volumes, while rejection
                // rows show the remark as the denial reason instead.
                helper.setGone(R.id.txv_remark, false);
                helper.setText(R.id.txv_remark, String.format("%s%s", getContext().getString(R.string.remark_tip), item.getRemark()));
                break;
            case 13: // 审核拒绝
            case 33: // 审核拒绝
                // Both rejection types put the record's remark after the denial-reason prefix and
                // leave the volume block hidden.
                helper.setGone(R.id.txv_denialReason, false);
                helper.setText(R.id.txv_denialReason, String.format("%s%s", getContext().getString(R.string.denial_reason_colon), item.getRemark()));
                break;
            case 31: // 预定体积变更
                helper.setGone(R.id.lay_volume, false);
                // These are the same views as type 11, but the values go through amountFormat and
                // carry the 元 unit, so they display as amounts. amountFormat rounds HALF_UP once a
                // CloudWarehouseMealAdapter has been constructed.
                helper.setText(R.id.txv_changePredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(),
                        // 变更预定体积
                        String.format("%s%s%s", getContext().getString(R.string.change_predetermined_volume_colon),
                                // 新值
                                BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getNewVolume()),
                                // 元
                                "元"), R.color.color_E82830, ":")
                );
                helper.setText(R.id.txv_originalPredeterminedVolume, SpanUtils.colorAfterKeyword(getContext(),
                        // 原预定体积：
                        String.format("%s%s%s", getContext().getString(R.string.original_predetermined_volume_colon),
                                // 原体积
                                BigDecimalUtils.format(BigDecimalUtils.amountFormat, item.getOldVolume()),
                                // 元
                                "元"), R.color.color_E82830, ":"));
                helper.setGone(R.id.txv_remark, false);
                helper.setText(R.id.txv_remark, String.format("%s%s", getContext().getString(R.string.remark_tip), item.getRemark()));
                break;
        }

    }
}
