/*
 * Binds a RecyclerView row for each spec submit and finds the matching SpecItem by spec id to show
 * a name, an optional value text and a total, passing clicks to a SpecClickListener. The
 * ShoesSpecController singleton says whether parallel units are on. At creation this picks the
 * column layout; at bind it combines with the yards setting and the document type to choose
 * between unit-based quantity text and the plain total. itemMap is rebuilt each time the items are
 * replaced, and the checked map lowers the item count.
 */
package com.dorbelia.mobile.adapter.comm;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.activity.shoes.spec.ShoesSpecController;
import com.dorbelia.mobile.activity.shoes.helper.OrderProductHelper;
import com.dorbelia.mobile.bean.order2.OrderDetailSnVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitVO;
import com.dorbelia.mobile.utility.enumUtil.OrderProductColumnType;
import com.dorbelia.mobile.view.OrderProduct.BaseOrderProductColumnView;
import com.dorbelia.mobile.view.OrderProduct.OrderProductColumnView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.CollectionUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecListAdapter extends RecyclerView.Adapter<SpecListAdapter.SpecViewHolder> {

    private Context context;
    private List<ProdSpecVOSubmit> submits;
    private List<SpecItem> specItems;
    /**
     * Unit id to unit details, passed to ParallelUnitUtil.buildQtyText when parallel quantity text
     * is built; set through setUnitMap.
     */
    private Map<Long, ProdUnitExtVO> unitMap;
    private boolean dirty = false;
    private boolean readOnly = false;
    private boolean showValue = true;
    private TextView totalView;
    private SpecClickListener clickListener;
    private boolean needThousand = false;
    /**
     * When true, each bind enables or disables the row's controls from the submit's local-dim
     * availability.
     */
    boolean showLocalDim = false;

    private float columnWidth = 0;
    /**
     * SpecItems keyed by the string form of specId, rebuilt from specItems whenever items are set,
     * so a bind can look one up by submit id.
     */
    private Map<String, SpecItem> itemMap = new HashMap<>();
    private YCDecimalFormat decimalFormat = new YCDecimalFormat();
    private Map<String,Boolean> checkedMap = new HashMap<>();
    private String type;//单据类型

    public boolean isReadOnly() {
        return readOnly;
    }

    @Override
    public void onBindViewHolder(SpecViewHolder holder, int position) {
        // Both settings are read on every bind, so a change in the controller reaches rows as they
        // rebind, but the column type chosen in onCreateViewHolder stays.
        boolean isParallUnit = ShoesSpecController.getInstance().isParallelUnit();
        boolean isYards = ShoesSpecController.getInstance().isYards();
        // Only "processOut" and "transfer" count as transfer types here; a null type matches
        // neither.
        boolean isTransferCount = "processOut".equals(type) || "transfer".equals(type);
        final ProdSpecVOSubmit item = submits.get(position);
        // A submit with no matching item gets a fresh default SpecItem, which shows value "0" and
        // total "0".
        final SpecItem specItem = getItemOrDefault(item.getId());
        holder.nameView.setText(item.getName());
        String valueContent = TextUtils.isEmpty(specItem.text) ? "0" : specItem.text;
        // 不显示规格具体数值
        valueContent = readOnly || !showValue ? "" : valueContent;
        holder.valueView.setNeedThousands(false);
        holder.valueView.setText(valueContent);
        // count is passed straight to setTextColor as a color int; 0 means use the default gray
        // resource.
        if (specItem.count != 0) {
            int colorRes = specItem.count;
            holder.valueView.setTextColor(colorRes);
        } else {
            holder.valueView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        // 是否开启平行单位
        String value = "0";
        // Yards mode turns off unit-based text unless the type is a transfer type: parallel on,
        // yards on and type "sale" give false, while type "transfer" gives true; with yards off,
        // the parallel setting alone decides.
        boolean isParallelNext = isParallUnit && !(isYards && !isTransferCount);
        if (isParallelNext && CollectionUtils.isNotEmpty(specItem.parallUnits)) {
            // This text comes already built from ParallelUnitUtil, so thousands grouping is
            // switched off for it; the plain total below follows needThousand instead.
            value = ParallelUnitUtil.buildQtyText(specItem.parallUnits, unitMap, 1);
            holder.totalView.setNeedThousands(false);
            holder.totalView.setText(value);
        } else {
            // The total's own toString is used, so a BigDecimal of 2.50 shows "2.50"; a null total
            // shows "0".
            if (null != specItem.total) {
                value = specItem.total.toString();
            }
            holder.totalView.setNeedThousands(needThousand);
            holder.totalView.setText(value);
        }

        // Runs after the value color is set above, so the red-font check in applyEditable sees
        // this bind's color.
        if (showLocalDim) {
            applyEditable(holder, item.getLocalDimAvailable());
        }
        // Handlers are rebuilt on every bind to capture the current position and item, and do
        // nothing when no listener is set; here a content click calls onIncrease and the add
        // button calls onItemClick.
        holder.column.setPlusMinusViewListener(new BaseOrderProductColumnView.PlusMinusListener() {
            @Override
            public void onContentClick() {
                if (clickListener != null) {
                    clickListener.onIncrease(holder.totalView, position, specItem);
                }
            }

            @Override
            public void onAdd() {
                if (clickListener != null) {
                    clickListener.onItemClick(holder.totalView, position, specItem);
                }
            }

            @Override
            public void onSubtract() {
                if (clickListener != null) {
                    clickListener.onDecrease(holder.totalView, position, specItem);
                }
            }
        });

        holder.column.setNormalViewListener(new BaseOrderProductColumnView.NormalClickListener() {
            @Override
            public void onContentClick() {
                if (clickListener != null) {
                    clickListener.onIncrease(holder.totalView, position, specItem);
                }
            }
        });

    }

    @Override
    public SpecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout chosen here stays for the holder's whole life: parallel units get the NORMAL
        // column with smaller content text, otherwise TWO_TITLE_PLUS.
        View listItem = LayoutInflater.from(context).inflate(R.layout.shoes_spec_list_item, null);
        SpecViewHolder viewHolder = new SpecViewHolder(listItem);
        boolean isParallUnit = ShoesSpecController.getInstance().isParallelUnit();

        viewHolder.column = listItem.findViewById(R.id.shoes_spec_list_column);
        viewHolder.column.setNeedThousand(needThousand);
        if (isParallUnit) {
            viewHolder.column.changeColumnType(OrderProductColumnType.NORMAL);
            viewHolder.column.setViewTextSize(11, OrderProductColumnView.ID_CONTENT_TEXT);
        } else {
            viewHolder.column.changeColumnType(OrderProductColumnType.TWO_TITLE_PLUS);
        }

        // 中间的数量居中
        viewHolder.column.setModificationGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        viewHolder.nameView = (TextView) viewHolder.column.getColumnView(OrderProductColumnView.ID_TITLE_TEXT);
        viewHolder.valueView = (ThousandsTextView) viewHolder.column.getColumnView(OrderProductColumnView.ID_MODIFICATION_TEXT);
        viewHolder.totalView = (ThousandsTextView) viewHolder.column.getColumnView(OrderProductColumnView.ID_CONTENT_TEXT);

        // Uses the columnWidth set before creation; holders made earlier keep their width.
        applyColumnWidth(viewHolder.nameView);

        // 设置颜色
        viewHolder.nameView.setTextSize(11);
        viewHolder.nameView.setTextColor(Color.parseColor("#444444"));
        viewHolder.nameView.setPadding(0, 0, 0, 0);
        viewHolder.valueView.setTextSize(11);
        viewHolder.valueView.setTextColor(Color.parseColor("#444444"));

        viewHolder.nameView.setGravity(Gravity.CENTER);
        viewHolder.valueView.setGravity(Gravity.CENTER);
        viewHolder.valueView.setNeedThousands(true);
        viewHolder.valueView.setMutilNumberFormat(true);
        viewHolder.valueView.setPrecision(-1);

        if (isParallUnit) {
            viewHolder.valueView.setVisibility(View.VISIBLE);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Null or empty submits give 0; otherwise it is the submit count minus what
        // OrderProductHelper.countTrue returns for checkedMap.
        return CollectionUtils.isNotEmpty(submits) ? submits.size() - OrderProductHelper.countTrue(checkedMap) : 0;
    }

    public void setClickListener(SpecClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Custom digits come from the owner's business settings through OwnerVO, and checkedMap is
     * kept as the same map the caller passed.
     */
    public SpecListAdapter(Context context, List<ProdSpecVOSubmit> submits, Map<String,Boolean> checkedMap,boolean showValue,String type, boolean showLocalDim) {
        this.context = context;
        this.submits = submits;
        this.checkedMap = checkedMap;
        this.type = type;
        this.showLocalDim = showLocalDim;
        //自定义几位小数 设置
        CustomDigitsVO customDigitsVO = OwnerVO.getOwnerVO().getOwnerBizVO().getCustomDigitsVO();
        this.decimalFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(customDigitsVO);
        this.showValue = showValue;
    }

    /**
     * Refreshes at once so visible rows blank or restore their values.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        notifyDataSetChanged();
    }

    public void setNeedThousand2(boolean needThousand) {
        this.needThousand = needThousand;
    }

    /**
     * The map is rebuilt before the refresh so binds find the new items; a null list leaves the
     * map empty.
     */
    public void setItems(List<SpecItem> data) {
        this.specItems = data;
        rebuildItemMap();
        notifyDataSetChanged();
    }

    /**
     * Same as setItems, but it also stores the dirty flag.
     */
    public void setItemsWithFlag(boolean dirty, List<SpecItem> data) {
        this.dirty = dirty;
        this.specItems = data;
        rebuildItemMap();
        notifyDataSetChanged();
    }

    public void setUnitMap(Map<Long, ProdUnitExtVO> unitMap) {
        this.unitMap = unitMap;
    }

    public void setShowValue(boolean showValue) {
        this.showValue = showValue;
    }

    /**
     * Per-spec state matched to submits by specId; count is used as the value's text color.
     */
    public static class SpecItem {
        public int count = 0;
        public Long specId = 0L;
        public String text = "";
        public BigDecimal total = new BigDecimal(0);
        public List<OrderParallelUnitVO> parallUnits = null;
        public List<OrderDetailSnVO> snList = null;
    }

    public interface SpecClickListener {
        void onItemClick(TextView valueView, int position, SpecItem item);

        void onIncrease(TextView valueView, int position, SpecItem item);

        void onDecrease(TextView valueView, int position, SpecItem item);
    }

    class SpecViewHolder extends RecyclerView.ViewHolder {
        OrderProductColumnView column;
        TextView nameView;
        ThousandsTextView valueView;
        ThousandsTextView totalView;

        public SpecViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Ids are compared as strings, so a null id looks up "null"; a missing entry yields a new
     * default item that is not put in the map.
     */
    private SpecItem getItemOrDefault(Long id) {
        SpecItem item = itemMap.get(String.valueOf(id));
        return item != null ? item : new SpecItem();
    }

    /**
     * Clearing first drops items that are no longer present; when two items share a specId, the
     * later one replaces the earlier.
     */
    private void rebuildItemMap() {
        itemMap.clear();
        if (specItems != null && !specItems.isEmpty()) {
            for (SpecItem item : specItems) {
                itemMap.put(String.valueOf(item.specId), item);
            }
        }
    }

    public void setColumnWidth(float columnWidth) {
        this.columnWidth = columnWidth;
    }

    public void setTotalView(TextView totalView) {
        this.totalView = totalView;
    }


    public void setCheckedMap(Map<String, Boolean> checkedMap) {
        this.checkedMap = checkedMap;
        notifyDataSetChanged();
    }

    /**
     * When not editable, plus, minus and content are disabled and the name and content turn gray;
     * the value keeps its color if editable or if its current color is the red font color, and
     * turns gray otherwise.
     */
    private void applyEditable(SpecViewHolder holder, boolean editable) {
        if (holder == null) return;
        holder.column.setViewEnabled(editable, OrderProductColumnView.ID_ADD_BUTTON);
        holder.column.setViewEnabled(editable, OrderProductColumnView.ID_CONTENT_TEXT);
        holder.column.setViewEnabled(editable, OrderProductColumnView.ID_SUBTRACT_BUTTON);
        holder.column.setViewTextColorById(editable ? ContextCompat.getColor(context, R.color.color_333333) : ContextCompat.getColor(context, R.color.color_999999), OrderProductColumnView.ID_CONTENT_TEXT);
        boolean ifRedFont = (ContextCompat.getColor(context, R.color.red_font_bg) == holder.valueView.getCurrentTextColor());
        holder.nameView.setTextColor(editable ? Color.parseColor("#444444") : ContextCompat.getColor(context, R.color.color_999999));
        holder.valueView.setTextColor(editable || ifRedFont ? holder.valueView.getCurrentTextColor() : ContextCompat.getColor(context, R.color.color_999999));
    }

    /**
     * Sets the width to columnWidth rounded to whole pixels, so 72.6 becomes 73; a view without
     * layout params is left unchanged.
     */
    private void applyColumnWidth(TextView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = Math.round(columnWidth);
            view.setLayoutParams(layoutParams);
        }
    }
}
