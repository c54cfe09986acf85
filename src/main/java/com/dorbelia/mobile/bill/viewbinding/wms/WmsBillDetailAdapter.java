/*
 * Builds one list row per warehouse in or out billing detail, turning each detail into a sequence
 * of text models handed to a CustomFillLayout. getView reuses a recycled row through its
 * ViewHolder tag, then builds four header models (order code, related order number, date, total
 * charge) followed by one model per charge item. The isInOrder flag chosen at construction picks
 * in-order labels with the arrival date, or out-order labels with the delivery date, for every
 * row. Amounts go through amountFormat, and also through the thousands template when the global
 * micro-operator flag was set at construction.
 */
package com.dorbelia.mobile.bill.viewbinding.wms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.WmsBillDetailItemVO;
import com.dorbelia.mobile.bean.order2.WmsBillInOrOutDetailVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class WmsBillDetailAdapter extends BaseAdapter {
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    protected List<WmsBillInOrOutDetailVO> details;
    protected Context context;
    protected Boolean isInOrder;
    /**
     * The pattern keeps exactly two decimals and at least one integer digit, with no grouping: 0.5
     * gives "0.50" and 1234.567 gives "1234.57".
     */
    public DecimalFormat amountFormat = new DecimalFormat("###############0.00");
    private boolean showMicrOperator;

    public WmsBillDetailAdapter(Context context, List<WmsBillInOrOutDetailVO> details, boolean isInOrder) {
        this.details = details;
        this.context = context;
        this.isInOrder = isInOrder;
        // The flag is read once here, so a later change to the global setting only affects
        // adapters created after that change.
        showMicrOperator = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    @Override
    public WmsBillInOrOutDetailVO getItem(int position) {
        return details.get(position);
    }

    /**
     * This only swaps the reference, and the list redraws only after the caller calls
     * notifyDataSetChanged. getCount and getView both read this field.
     */
    public void setDetails(List<WmsBillInOrOutDetailVO> details) {
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        View view;
        // A new row inflates the layout and stores its holder as the tag. A recycled row reads the
        // holder back, so the tag on every row this adapter returns must be a ViewHolder.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.operator_expense, null);
            viewHolder.fillLayout = view.findViewById(R.id.cfv_operator_expense);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // A fresh model list is built on every call and passed to setItems in full, so a recycled
        // row shows only the data for this position.
        List<ViewItemModel> szList = new ArrayList<>();

        WmsBillInOrOutDetailVO billInOrOutDetailVO = details.get(position);
        List<WmsBillDetailItemVO> billDetailItemVOList = billInOrOutDetailVO.getBillingItemOrderVOList();
        ViewItemModel vm = new ViewItemModel();
        ViewItemModel stockOrderModel = new ViewItemModel();
        ViewItemModel vm5 = new ViewItemModel();
        ViewItemModel vm6 = new ViewItemModel();

        // The plain text is the label plus the formatted amount. When the flag is on, both the
        // whole string and the formatted amount are passed to formatThousandsTemplate, and its
        // result replaces the plain text.
        String valueStr6 = context.getString(R.string.wms_expenses_amt) + amountFormat.format(billInOrOutDetailVO.getChargingAmt());
        if (showMicrOperator) {
            valueStr6 = ThousandsFormatUtils.formatThousandsTemplate(context, valueStr6, -1, amountFormat.format(billInOrOutDetailVO.getChargingAmt()));
        }

        String valueStr3;
        String valueStr5;
        if (isInOrder) {
            valueStr3 = context.getString(R.string.wms_in_order_number) + billInOrOutDetailVO.getStockOrderCode();
            valueStr5 = context.getString(R.string.wms_in_bill_item_date) + billInOrOutDetailVO.getArrivalDate();
        } else {
            valueStr3 = context.getString(R.string.wms_out_order_number) + billInOrOutDetailVO.getStockOrderCode();
            valueStr5 = context.getString(R.string.wms_out_bill_item_date) + billInOrOutDetailVO.getDelyDate();
        }
        // 入库单或出库单单号
        vm.setFillText(valueStr3);
        vm.setColorId(R.color.color_333333);
        vm.setPaddingTop(10);
        vm.setLeft(true);

        // 关联单号
        String valueStr2 = context.getString(R.string.wms_related_order_number) + billInOrOutDetailVO.getXsOrderNumber();
        stockOrderModel.setFillText(valueStr2);
        stockOrderModel.setColorId(R.color.color_333333);
        stockOrderModel.setPaddingTop(10);
        stockOrderModel.setLeft(true);

        // 入库或出库单日期
        vm5.setFillText(valueStr5);
        vm5.setColorId(R.color.color_333333);
        vm5.setPaddingTop(10);
        vm5.setLeft(true);

        // 入库单或出库单总费用
        vm6.setFillText(valueStr6);
        vm6.setColorId(R.color.red_font_bg);
        vm6.setPaddingTop(10);
        vm6.setLeft(true);

        // With no charge items, the date and total models get bottom padding because they are the
        // last entries in the row.
        if (ParseUtils.isEmptyList(billDetailItemVOList)) {
            vm5.setPaddingBottom(10);
            vm6.setPaddingBottom(10);
        }

        // The order of these adds sets the display order: order code, related order, date, total,
        // then each charge item in list order.
        szList.add(vm);
        szList.add(stockOrderModel);
        szList.add(vm5);
        szList.add(vm6);
        if (!ParseUtils.isEmptyList(billDetailItemVOList)) {
            for (int i = 0; i < billDetailItemVOList.size(); i++) {
                ViewItemModel vm3 = new ViewItemModel();
                String valueStr4 = billDetailItemVOList.get(i).getItemName() + ": ¥" + amountFormat.format(billDetailItemVOList.get(i).getItemAmt());
                if (showMicrOperator) {
                    valueStr4 = ThousandsFormatUtils.formatThousandsTemplate(context, valueStr4, -1, amountFormat.format(billDetailItemVOList.get(i).getItemAmt()));
                }
                vm3.setFillText(valueStr4);
                vm3.setColorId(R.color.color_333333);
                vm3.setPaddingTop(10);
                vm3.setLeft(true);
                // Bottom padding goes on the last two items when the count is even and only on the
                // last item when it is odd. With 4 items, indices 2 and 3 get it; with 5 items,
                // only index 4.
                if (billDetailItemVOList.size() % 2 == 0) {
                    if (i == billDetailItemVOList.size() - 2 || i == billDetailItemVOList.size() - 1) {
                        vm3.setPaddingBottom(10);
                    }
                } else {
                    if (i == billDetailItemVOList.size() - 1) {
                        vm3.setPaddingBottom(10);
                    }
                }
                szList.add(vm3);
            }
        }

        viewHolder.fillLayout.setItems(szList, "app");

        return view;
    }

    /**
     * The holder keeps only the fill layout, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        CustomFillLayout fillLayout;
    }
}
