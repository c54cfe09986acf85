/*
 * Displays one row per spec entry in an AdapterView, each with a label, an optional value text and
 * a quantity total whose plus/minus or plain clicks go to a ParallelClickListener. The constructor
 * reads decimal settings and parallel units from the OrderProductFlags. The collected unit list
 * then decides both the row layout and whether a total comes from a unit's display quantity or
 * from the entry's amount. Column width and the thousands flag are read only when a row view is
 * inflated, so their setters must run before the list first draws. The checked map lowers the row
 * count.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecBaseAdapter extends BaseAdapter {

    private Context context;
    private List<SpecEntry> entries = new ArrayList<>();
    private boolean needThousand = false;
    private float columnWidth = 0;
    private OrderProductFlags flags;
    private ParallelClickListener listener;
    private boolean showValue;
    /**
     * Only values that are Boolean.TRUE count toward countChecked; setCheckedMap replaces this map
     * outright.
     */
    private Map<String,Boolean> checkedMap = new HashMap<>();
    private YCDecimalFormat decimalFormat = new YCDecimalFormat();
    /**
     * Parallel units bound to the expected quantity, filled by collectUnits; more than one of them
     * switches rows to the NORMAL layout and to unit-based totals.
     */
    private List<ProdUnitExtVO> unitList = new ArrayList<>();


    /**
     * flags must not be null, since digit settings and parallel units are read from it at once;
     * the formatter gets the order-count type with those custom digits and is used only to format
     * a unit's display quantity.
     */
    public SpecBaseAdapter(Context context, List<SpecEntry> entries, boolean showValue, OrderProductFlags orderProductFlags) {
        this.context = context;
        this.entries = entries;
        this.showValue = showValue;
        this.flags = orderProductFlags;
        //自定义几位小数 设置
        CustomDigitsVO customDigitsVO = flags.getCustomDigitsVO();
        this.decimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(customDigitsVO);
        collectUnits();
    }

    /**
     * Sets the layout width to columnWidth rounded to whole pixels, so 72.6 becomes 73; if the
     * view has no layout params yet, nothing changes, and with the default 0 the width becomes 0.
     */
    private void applyColumnWidth(TextView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = Math.round(columnWidth);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * False and null values are skipped, so {a=true, b=false, c=null} gives 1.
     */
    public int countChecked() {
        int trueCount = 0;
        for (Map.Entry<String, Boolean> entry : checkedMap.entrySet()) {
            if (entry.getValue() != null && entry.getValue()) {
                trueCount++;
            }
        }
        return trueCount;
    }

    /**
     * Runs only when the parallel-unit flag is on and the list is non-empty, and keeps units whose
     * bindQty is "expectedQty"; the list is not cleared first, so a second call adds the same
     * units again.
     */
    public void collectUnits() {
        if (flags.isParallUnitFlag() && flags.getParallUnitList() != null && !flags.getParallUnitList().isEmpty()) {
            for (ProdUnitExtVO parallelUnitVO : flags.getParallUnitList()) {
                // 只收集绑定预期数量的平行单位
                if ("expectedQty".equals(parallelUnitVO.getBindQty())) {
                    unitList.add(parallelUnitVO);
                }
            }
        }
    }

    public void setListener(ParallelClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Checked entries are subtracted from the size, so 5 entries with 2 checked gives 3 rows.
        return entries.size() - countChecked();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParallelViewHolder holder;
        View rootView = convertView;
        boolean isParallUnit = flags.isParallUnitFlag();
        // Layout choices are made only when a row is inflated; a recycled row keeps the column
        // type and thousands setting it was created with.
        if (rootView == null) {
            holder = new ParallelViewHolder();
            rootView = LayoutInflater.from(context).inflate(R.layout.shoes_spec_list_item, null);
            holder.column = rootView.findViewById(R.id.shoes_spec_list_column);
            holder.column.setNeedThousand(needThousand);

            // With parallel units on and more than one expected-qty unit, the row uses the NORMAL
            // column with smaller content text; otherwise it uses TWO_TITLE_PLUS with plus and
            // minus.
            if (isParallUnit && unitList.size() > 1) {
                holder.column.changeColumnType(OrderProductColumnType.NORMAL);
                holder.column.setViewTextSize(11, OrderProductColumnView.ID_CONTENT_TEXT);
            } else {
                holder.column.changeColumnType(OrderProductColumnType.TWO_TITLE_PLUS);
            }

            // 中间的数量居中
            holder.column.setModificationGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
            holder.nameView = (TextView) holder.column.getColumnView(OrderProductColumnView.ID_TITLE_TEXT);
            holder.valueView = (ThousandsTextView) holder.column.getColumnView(OrderProductColumnView.ID_MODIFICATION_TEXT);
            holder.totalView = (ThousandsTextView) holder.column.getColumnView(OrderProductColumnView.ID_CONTENT_TEXT);

            applyColumnWidth(holder.nameView);

            // 设置颜色
            holder.nameView.setTextSize(11);
            holder.nameView.setTextColor(Color.parseColor("#444444"));
            holder.nameView.setPadding(0, 0, 0, 0);
            holder.valueView.setTextSize(11);
            holder.valueView.setTextColor(Color.parseColor("#444444"));

            holder.nameView.setGravity(Gravity.CENTER);
            holder.valueView.setGravity(Gravity.CENTER);
            holder.valueView.setNeedThousands(true);
            holder.valueView.setMutilNumberFormat(true);
            holder.valueView.setPrecision(-1);

            if (isParallUnit) {
                holder.valueView.setVisibility(View.VISIBLE);
            }

            // Storing the holder in the tag lets the else branch reuse the child views it already
            // found.
            rootView.setTag(holder);
        } else {
            holder = (ParallelViewHolder) rootView.getTag();
        }

        final SpecEntry entry = entries.get(position);
        final ParallelViewHolder current = holder;
        String name = entry.label;
        // The color name is put in front only when both color flags are set and colorName is not
        // empty, so "Red" and "38" give "Red38".
        if(flags.isColorFlag()&&flags.isContrastColorNoFlag()) {
            if ((!TextUtils.isEmpty(entry.colorName))) {
                name = entry.colorName + entry.label;
            }
        }
        current.nameView.setText(name);

        // An empty value shows as "0", and when showValue is false the text is blanked entirely.
        String valueContent = TextUtils.isEmpty(entry.valueText) ? "0" : entry.valueText;
        // 不显示规格具体数值
        valueContent = !showValue ? "" : valueContent;
        current.valueView.setNeedThousands(false);
        current.valueView.setText(valueContent);
        // textColor holds a color int, not a resource id; 0 means use the default gray resource.
        if (entry.textColor != 0) {
            int colorRes = entry.textColor;
            current.valueView.setTextColor(colorRes);
        } else {
            current.valueView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // 是否开启平行单位
        String value = "0";
        // In parallel mode the total is the display quantity of the unit whose id equals
        // entry.unitId, formatted with the custom digits; with unitId 0 or no match it stays "0",
        // and if several units match, the last one wins.
        if (isParallUnit && unitList.size() > 1 && CollectionUtils.isNotEmpty(entry.units)) {
            if (entry.unitId != 0) {
                for (OrderParallelUnitVO unit : entry.units) {
                    if (entry.unitId == unit.getUnitId()){
                        value = decimalFormat.format(unit.getDisplayQty());
                    }
                }
            }
            current.totalView.setText(value);
        } else {
            // Otherwise the amount's own toString is shown, so a BigDecimal of 2.50 keeps its
            // scale as "2.50"; a null amount shows "0".
            if (null != entry.amount) {
                value = entry.amount.toString();
            }
            current.totalView.setText(value);
        }

        // Listeners are set again on every bind so a recycled row reports the position and entry
        // it now shows; with no listener set, clicks do nothing.
        current.column.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                if(listener != null){
                    listener.onItemClick(current.totalView,position, entry);
                }
            }

            @Override
            public void onAdd() {
                if (listener != null) {
                    listener.onIncrease(current.totalView, position, entry);
                }
            }

            @Override
            public void onSubtract() {
                if(listener != null){
                    listener.onDecrease(current.totalView,position,entry);
                }
            }
        });

        current.column.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                if(listener != null){
                    listener.onItemClick(current.totalView,position, entry);
                }
            }
        });
        return rootView;
    }

    /**
     * Row data for one spec; label, valueText and amount start non-null, so a bare entry shows an
     * empty name, value "0" and total "0".
     */
    public static class SpecEntry {
        public Long parentId;
        public Long itemId = 0L;
        public String label = "";
        public Boolean contrast;
        public String colorName;    // 颜色名称
        public String valueText = "";
        public int textColor = 0;
        public BigDecimal amount = new BigDecimal(0);
        public List<OrderParallelUnitVO> units = null;
        public long unitId;
    }

    class ParallelViewHolder {
        OrderProductColumnView column;
        TextView nameView;
        ThousandsTextView valueView;
        ThousandsTextView totalView;
    }

    public interface ParallelClickListener {
        void onItemClick(TextView valueView, int position, SpecEntry entry);
        void onIncrease(TextView valueView, int position, SpecEntry specEntry);
        void onDecrease(TextView valueView, int position, SpecEntry specEntry);
    }

    /**
     * Read only when new row views are inflated, so rows already created keep the old setting.
     */
    public void setNeedThousand3(boolean needThousand) {
        this.needThousand = needThousand;
    }

    /**
     * applyColumnWidth uses this value when a row is inflated, so rows already created keep their
     * width.
     */
    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
    }

    /**
     * Refreshes right away because the row count depends on this map.
     */
    public void setCheckedMap(Map<String, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh by itself; visible rows change only on the next notifyDataSetChanged.
     */
    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }
}
