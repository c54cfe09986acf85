/*
 * Feeds a ListView with two kinds of rows taken from one flat list: warehouse/batch group headers
 * (group type 0) and yard rows (group type 1), showing yard quantities, cut-out lengths, balances,
 * price quantities and, with parallel units, up to three per-unit figures. getView builds or
 * recycles a row, caches its child views in a holder kept as the view tag, then binds the row's
 * data and wires its check icon to YardActionListener. Yard-row columns are built at runtime by
 * createItemView, and header titles by setupGroupHeader, from YardItemInfo lists that add columns
 * in the same order so titles line up with values. In the non-label layout every visible row's
 * horizontal scroll view is held at one offset through a shared scroll listener, which needs
 * setListView. labelShow decides both the layout built and the views looked up, so it has to be
 * set before rows are created.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.yard.helper.YardHorizontalScrollView;
import com.dorbelia.mobile.yard.helper.YardItemInfo;
import com.dorbelia.mobile.yard.helper.YardItemView;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.common.bean.me.CustomDigitsVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Positions index yardsList directly; the list reference passed to the constructor is kept, so the
 * adapter reads whatever that list holds at each call.
 */
public class YardListAdapter extends BaseAdapter {

    /**
     * Matches the two group type values, 0 and 1, that getItemViewType returns; ListView requires
     * every returned type to be below this count for view recycling to work.
     */
    private final int maxViewTypes = 2;
    /**
     * Read only by scrollListener to reach the rows currently on screen; while it is null,
     * horizontal scrolls are not passed on to other rows.
     */
    private ListView listView;

    /**
     * Static, so one formatter serves every adapter instance; each constructor reconfigures it
     * through setDigitsFormat, and the digit settings of the most recently constructed adapter
     * apply to all. Used for cut-out lengths, price quantities and label quantities.
     */
    public static YCDecimalFormat yardFormat = YCDecimalFormat.newInstance();
    /**
     * No grouping separator, at least one integer digit, at most six fraction digits and trailing
     * zeros dropped: 12.50 prints as "12.5", 3.0 as "3", and 0.1234567 becomes "0.123457" under
     * the default half-even rounding.
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");

    /**
     * Each callback receives the adapter position of the row whose control was tapped; the adapter
     * keeps no selection state of its own and only reports the tap.
     */
    public interface YardActionListener {
        void onChildSelected(int position);

        void onCutOutClicked(TextView cutOutTextView, int position);

        void onGroupSelected(int position);
    }

    /**
     * Holds the views of a group header row so a recycled header is bound without further
     * findViewById calls.
     */
    class GroupHeaderHolder {
        public TextView warehouseText;
        public TextView batchText;
        public View headerRoot;
        public TextView batchLabel;
        public ImageView selectedIcon;
        public TextView cutOutLabel;
    }

    /**
     * Holds the views of a yard row. Which fields get filled depends on labelShow and on the unit
     * count when the row is created; the rest stay null, and the bind code checks them or skips
     * them under the same conditions.
     */
    class YardItemHolder {
        public ImageView checkIcon;
        public ThousandsTextView yardsText;
        public TextView labelStatus;
        public TextView cutOutText;
        public TextView cutText;
        public TextView priceQtyText;
        public View cutOutLine;
        public TextView labelQtyText;
        public TextView labelBalanceText;
        public TextView balanceTitle;
        public View cutOutRoot;
        public ThousandsTextView estimateTwoText;
        public TextView cutOutEstimateTwoText;
        public View cutOutEstimateLine;
        public ThousandsTextView estimateThreeText;
        public TextView cutOutEstimateThreeText;
        public TextView cutOutStatus;
    }

    /**
     * Read on every bind and at construction; it must be non-null because both constructors call
     * getCustomDigitsVO on it.
     */
    private OrderProductFlags productFlags;
    private List<OrderDetailYardsListVO> yardsList = new ArrayList<>();
    /**
     * Parallel units in display order: entries 0, 1 and 2 drive the first, second and third
     * quantity columns, and later entries are not shown. The constructors keep this empty default
     * when given null, so it is never null.
     */
    private List<ProdUnitExtVO> unitList = new ArrayList<>();
    private Context context;
    /**
     * Compared with literal bill type names: purchase, receive and processIn hide every cut-out
     * column, and sales, purchaseRefund and delivery pick the outbound gap title in label mode.
     */
    private String billType;
    private YardActionListener listener;
    /**
     * Chooses between the titled label layout and the scroll-synchronised column layout; it is
     * read both when a row is created and when it is bound, so both reads need the same value.
     */
    private boolean labelShow = false;
    /**
     * Its name becomes the label quantity column title in label mode when parallel units are on,
     * the name is non-empty and the labelQty unit is reported locked; otherwise a generic title is
     * used.
     */
    private ProdUnitExtVO labelUnit;
    /**
     * Its name becomes the price quantity column title, in yard rows and in the header, under the
     * same kind of test as labelUnit but for valuationQty.
     */
    private ProdUnitExtVO valuationUnit;

    /**
     * Shared by every non-label yard row and by the group header's column row, so a horizontal
     * scroll in any one of them moves all other visible rows to the same x offset and the columns
     * stay aligned.
     */
    private YardItemView.ScrollListener scrollListener = new YardItemView.ScrollListener() {

        @Override
        public void onScrolled(YardHorizontalScrollView source, int scrollX) {
            //遍历ListView中的所有ItemView
            if (listView != null) {
                int count = listView.getChildCount();
                for (int i = 0; i < count; i++) {
                    // A child without this id gives null and is skipped; the source is skipped
                    // too, so the scroll that raised the callback is not applied back to itself.
                    HorizontalScrollView childScrollView = (HorizontalScrollView) listView.getChildAt(i).findViewById(R.id.yards_item_horizontal_scroll);
                    if (childScrollView != null && childScrollView != source) {
                        childScrollView.scrollTo(scrollX, 0);
                    }
                }
            }
        }
    };

    /**
     * Short form with no parallel units: unitList keeps its empty default and labelUnit and
     * valuationUnit stay null, so every parallel-unit branch below is skipped and generic titles
     * are used.
     */
    public YardListAdapter(Context ctx, List<OrderDetailYardsListVO> yards, String billType, OrderProductFlags productFlags, YardActionListener listener) {
        this.context = ctx;
        this.yardsList = yards;
        this.billType = billType;
        this.productFlags = productFlags;
        this.listener = listener;
        setDigitsFormat(productFlags.getCustomDigitsVO());
    }


    /**
     * Full form; a null unitList leaves the empty default, and a null labelUnitVO or
     * valuationUnitVO falls back to the generic column titles.
     */
    public YardListAdapter(Context ctx, List<ProdUnitExtVO> unitList, ProdUnitExtVO labelUnitVO, ProdUnitExtVO valuationUnitVO, List<OrderDetailYardsListVO> yards, String billType, OrderProductFlags productFlags, YardActionListener listener) {
        this.context = ctx;
        this.yardsList = yards;
        this.billType = billType;
        this.productFlags = productFlags;
        this.listener = listener;
        this.setDigitsFormat(productFlags.getCustomDigitsVO());
        if (unitList != null) {
            this.unitList = unitList;
        }
        this.labelUnit = labelUnitVO;
        this.valuationUnit = valuationUnitVO;
    }

    @Override
    public int getCount() {
        return yardsList.size();
    }

    @Override
    public Object getItem(int position) {
        return yardsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The type comes from the row data, not from the position, so ListView only offers a
     * convertView that was built for the same group type.
     */
    @Override
    public int getItemViewType(int position) {
        OrderDetailYardsListVO detailYardsListVO = yardsList.get(position);

        return detailYardsListVO.getGroupType();
    }

    @Override
    public int getViewTypeCount() {
        return maxViewTypes;
    }

    /**
     * A row is built only when convertView is null; otherwise the holder in its tag is reused,
     * which relies on getItemViewType so the tag always has the holder class matching groupType.
     * Binding and click wiring run on every call so a reused view shows the current position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View layout = null;
        int groupType = yardsList.get(position).getGroupType();
        GroupHeaderHolder groupHolder = null;
        YardItemHolder itemHolder = null;

        if (convertView == null) {
            if (groupType == 0) {
                groupHolder = new GroupHeaderHolder();
                layout = LayoutInflater.from(context).inflate(R.layout.item_yards_group_deliver, parent, false);

                groupHolder.warehouseText = (TextView) layout.findViewById(R.id.tv_yards_warehouse);
                groupHolder.batchText = (TextView) layout.findViewById(R.id.tv_yards_batch);
                groupHolder.batchLabel = (TextView) layout.findViewById(R.id.tv_warehouse_batch_label);
                groupHolder.headerRoot = layout.findViewById(R.id.item_yards_group_root);
                groupHolder.selectedIcon = (ImageView) layout.findViewById(R.id.iv_yards_group_selected);
                groupHolder.cutOutLabel = (TextView) layout.findViewById(R.id.tv_yards_cut_out_label);
                // Replaces the selectedIcon found just above: label mode uses the second header
                // icon, and the other layout uses the icon inside the column header built by
                // setupGroupHeader, which also joins the shared scroll listener.
                if (labelShow) {
                    groupHolder.selectedIcon = (ImageView) layout.findViewById(R.id.iv_yards_group_selected_2);
                } else {
                    YardItemView normalHead = (YardItemView) layout.findViewById(R.id.yard_normal_head);
                    setupGroupHeader(normalHead);

                    groupHolder.selectedIcon = (ImageView) normalHead.findViewById(R.id.iv_yards_child_selected);
                }

                layout.setTag(groupHolder);
            } else if (groupType == 1) {
                itemHolder = new YardItemHolder();
                // Yard rows are built in code rather than inflated, so every id looked up below
                // has to be one that createItemView gave to a column.
                layout = createItemView();

                // The label quantity, label balance, balance title and cut-out root views exist
                // only in the label layout; labelStatus is looked up only in the other layout.
                if (labelShow) {
                    itemHolder.labelQtyText = (TextView) layout.findViewById(R.id.text_label_qty);
                    itemHolder.labelBalanceText = (TextView) layout.findViewById(R.id.text_label_balance);
                    itemHolder.balanceTitle = (TextView) layout.findViewById(R.id.yards_balance_title);
                    itemHolder.cutOutRoot = layout.findViewById(R.id.view_yards_cut_out_root);
                } else {
                    itemHolder.labelStatus = (TextView) layout.findViewById(R.id.tv_status_cut_out);
                }

                itemHolder.checkIcon = (ImageView) layout.findViewById(R.id.iv_yards_child_selected);
                itemHolder.yardsText = (ThousandsTextView) layout.findViewById(R.id.tv_yards);
                itemHolder.cutOutText = (TextView) layout.findViewById(R.id.tv_yards_cut_out);
                itemHolder.cutText = (TextView) layout.findViewById(R.id.tv_yards_cut);
                itemHolder.priceQtyText = (TextView) layout.findViewById(R.id.tv_yards_price_qty);

                itemHolder.cutOutLine = layout.findViewById(R.id.line_yards_cut_out);

                // These columns exist only when createItemView added them under the same
                // unit-count tests; with one unit or none the estimate fields stay null.
                if (productFlags.isParallUnitFlag() && unitList != null && !unitList.isEmpty()) {
                    if (unitList.size() > 1) {
                        itemHolder.estimateTwoText = (ThousandsTextView) layout.findViewById(R.id.tv_yards_estimate_two);
                        itemHolder.cutOutEstimateTwoText = (TextView) layout.findViewById(R.id.tv_yards_cut_out_estimate_two);
                    }

                    if (unitList.size() > 2) {
                        itemHolder.estimateThreeText = (ThousandsTextView) layout.findViewById(R.id.tv_yards_estimate_three);
                        itemHolder.cutOutEstimateThreeText = (TextView) layout.findViewById(R.id.tv_yards_cut_out_estimate_three);
                    }
                }
                layout.setTag(itemHolder);
            }
        } else {
            layout = convertView;
            if (groupType == 0) {
                groupHolder = (GroupHeaderHolder) layout.getTag();
            } else if (groupType == 1) {
                itemHolder = (YardItemHolder) layout.getTag();
            }
        }

        // Group type 1 and any other value are bound as yard rows here, while only 0 and 1 produce
        // a view above.
        if (groupType == 0) {
            bindGroupItem(groupHolder, position);
        } else {
            bindChildItem(itemHolder, position);
        }

        // Listeners are set again on every bind because each anonymous class captures the final
        // position, which has to match the row a recycled view now shows.
        if (groupType == 0) {
            groupHolder.selectedIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onGroupSelected(position);
                }
            });
        } else {
            itemHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onChildSelected(position);
                }
            });
        }

        return layout;
    }

    /**
     * Has to be called with the hosting ListView before horizontal scrolls can be mirrored across
     * rows.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Call before the first row is created; rows built earlier keep their layout and holder
     * fields, while later binds would already use the new value.
     */
    public void setLabelShow(boolean labelShow) {
        this.labelShow = labelShow;
    }

    /**
     * Switches the shared static formatter to order-count formatting and applies the digit
     * settings from the product flags.
     */
    private void setDigitsFormat(CustomDigitsVO customDigitsVO) {
        yardFormat.setNumberFormatType(YCDecimalFormat.TYPE_NUMBER_FORMATTER.TYPE_ORDER_COUNT).setOrderDecimalFormat(customDigitsVO);
    }

    /**
     * Check icon follows getLogistics; the batch label between warehouse and batch shows only when
     * both names are non-empty and the warehouse flag is set, and the header root is hidden in
     * label mode.
     */
    private void bindGroupItem(GroupHeaderHolder holder, int position) {
        OrderDetailYardsListVO detailYardsListVO = yardsList.get(position);
        // Same condition under which createItemView and setupGroupHeader make isCut false and hide
        // the cut-out columns.
        if ("purchase".equals(billType) || "receive".equals(billType) || "processIn".equals(billType) || !productFlags.isYardsMode()) {
            holder.cutOutLabel.setVisibility(View.GONE);
        }
        if (detailYardsListVO.getLogistics()) {
            holder.selectedIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            holder.selectedIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
        holder.warehouseText.setText(detailYardsListVO.getWarehouseName());
        holder.batchText.setText(detailYardsListVO.getBatchName());
        // Example: warehouse name present but batch name empty hides the label; the warehouse flag
        // test below can then hide it again along with the warehouse text.
        if (TextUtils.isEmpty(detailYardsListVO.getBatchName()) || TextUtils.isEmpty(detailYardsListVO.getWarehouseName())) {
            holder.batchLabel.setVisibility(View.GONE);
        } else {
            holder.batchLabel.setVisibility(View.VISIBLE);
        }
        if (!productFlags.isWareHouseFlag()) {
            holder.batchLabel.setVisibility(View.GONE);
            holder.warehouseText.setVisibility(View.GONE);
        }
        holder.selectedIcon.setVisibility(View.VISIBLE);
        holder.headerRoot.setVisibility(labelShow ? View.GONE : View.VISIBLE);
    }

    private void bindChildItem(YardItemHolder holder, int position) {
        OrderDetailYardsVO detailYardsVO = yardsList.get(position);
        // Hides the cut-out values and their separator lines for these bill types or outside yards
        // mode; the cut-out root becomes INVISIBLE rather than GONE, so it keeps its space in the
        // label layout.
        if ("purchase".equals(billType) || "receive".equals(billType) || "processIn".equals(billType) || !productFlags.isYardsMode()) {
            holder.cutOutText.setVisibility(View.GONE);
            holder.cutOutLine.setVisibility(View.GONE);
            if (holder.cutOutEstimateTwoText != null) {
                holder.cutOutEstimateTwoText.setVisibility(View.GONE);
            }
            if (holder.cutOutEstimateLine != null) {
                holder.cutOutEstimateLine.setVisibility(View.GONE);
            }
            if (holder.cutOutEstimateThreeText != null) {
                holder.cutOutEstimateThreeText.setVisibility(View.GONE);
            }
            if (holder.cutOutStatus != null) {
                holder.cutOutStatus.setVisibility(View.GONE);
            }
            if (holder.cutOutRoot != null) {
                holder.cutOutRoot.setVisibility(View.INVISIBLE);
            }
        }
        // The selected state comes from getLogistics, the same flag the group header uses.
        if (detailYardsVO.getLogistics()) {
            holder.checkIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            holder.checkIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }

        // Yards mode shows the full yard quantity; otherwise a cut row shows its cut detail
        // quantity instead.
        if (productFlags.isYardsMode()) {
            holder.yardsText.setText(qtyFormat.format(detailYardsVO.getYardsQty()));
        } else {
            if (detailYardsVO.getCut()) {
                holder.yardsText.setText(qtyFormat.format(detailYardsVO.getCutDetailQty()));
            } else {
                holder.yardsText.setText(qtyFormat.format(detailYardsVO.getYardsQty()));
            }
        }

        // The first unit's figures go to yardsText and the second and third to the estimate
        // columns, each found by unit id in the row's own parallel unit list rather than by list
        // position.
        if (productFlags.isParallUnitFlag() && unitList != null && !unitList.isEmpty()) {

            OrderParallelUnitYardsVO oneUnitVO = findParallelUnit(unitList.get(0).getUnitId(), detailYardsVO.getParallelUnitList());
            if (oneUnitVO != null) {
                if (productFlags.isYardsMode()) {
                    holder.yardsText.setText(qtyFormat.format(oneUnitVO.getYardsQty()));
                } else {
                    if (detailYardsVO.getCut()) {
                        holder.yardsText.setText(qtyFormat.format(oneUnitVO.getCutDetailQty()));
                    } else {
                        holder.yardsText.setText(qtyFormat.format(oneUnitVO.getYardsQty()));
                    }
                }
            }

            if (unitList != null && unitList.size() > 1 && holder.estimateTwoText != null) {
                OrderParallelUnitYardsVO twoUnitVO = findParallelUnit(unitList.get(1).getUnitId(), detailYardsVO.getParallelUnitList());
                if (twoUnitVO != null) {

                    if (productFlags.isYardsMode()) {
                        holder.estimateTwoText.setText(qtyFormat.format(twoUnitVO.getYardsQty()));
                    } else {
                        if (detailYardsVO.getCut()) {
                            holder.estimateTwoText.setText(qtyFormat.format(twoUnitVO.getCutDetailQty()));
                        } else {
                            holder.estimateTwoText.setText(qtyFormat.format(twoUnitVO.getYardsQty()));
                        }
                    }
                }
            }

            if (unitList != null && unitList.size() > 2 && holder.estimateThreeText != null) {
                OrderParallelUnitYardsVO threeUnitVO = findParallelUnit(unitList.get(2).getUnitId(), detailYardsVO.getParallelUnitList());
                if (threeUnitVO != null) {

                    if (productFlags.isYardsMode()) {
                        holder.estimateThreeText.setText(qtyFormat.format(threeUnitVO.getYardsQty()));
                    } else {
                        if (detailYardsVO.getCut()) {
                            holder.estimateThreeText.setText(qtyFormat.format(threeUnitVO.getCutDetailQty()));
                        } else {
                            holder.estimateThreeText.setText(qtyFormat.format(threeUnitVO.getYardsQty()));
                        }
                    }
                }
            }


        } else {
            if (productFlags.isYardsMode()) {
                holder.yardsText.setText(qtyFormat.format(detailYardsVO.getYardsQty()));
            } else {
                if (detailYardsVO.getCut()) {
                    holder.yardsText.setText(qtyFormat.format(detailYardsVO.getCutDetailQty()));
                } else {
                    holder.yardsText.setText(qtyFormat.format(detailYardsVO.getYardsQty()));
                }
            }
        }

        // The first unit's cut-out length uses the configurable yardFormat, while the second and
        // third use the fixed qtyFormat.
        if (productFlags.isParallUnitFlag() && unitList != null && !unitList.isEmpty()) {
            OrderParallelUnitYardsVO oneUnitVO = findParallelUnit(unitList.get(0).getUnitId(), detailYardsVO.getParallelUnitList());
            if (oneUnitVO != null) {
                holder.cutOutText.setText(yardFormat.format(oneUnitVO.getCutDetailQty()));
            }

            if (unitList != null && unitList.size() > 1 && holder.cutOutEstimateTwoText != null) {
                OrderParallelUnitYardsVO twoUnitVO = findParallelUnit(unitList.get(1).getUnitId(), detailYardsVO.getParallelUnitList());
                if (twoUnitVO != null) {
                    holder.cutOutEstimateTwoText.setText(qtyFormat.format(twoUnitVO.getCutDetailQty()));
                }
            }

            if (unitList != null && unitList.size() > 2 && holder.cutOutEstimateThreeText != null) {
                OrderParallelUnitYardsVO threeUnitVO = findParallelUnit(unitList.get(2).getUnitId(), detailYardsVO.getParallelUnitList());
                if (threeUnitVO != null) {
                    holder.cutOutEstimateThreeText.setText(qtyFormat.format(threeUnitVO.getCutDetailQty()));
                }
            }
        } else {
            // Without parallel units the row-level cut detail quantity fills the single cut-out
            // column.
            holder.cutOutText.setText(yardFormat.format(detailYardsVO.getCutDetailQty()));
        }

        // The tv_yards_cut column shows the balance quantity; the price quantity goes through the
        // configurable formatter.
        holder.cutText.setText(qtyFormat.format(detailYardsVO.getBalanceQty()));
        holder.priceQtyText.setText(yardFormat.format(detailYardsVO.getQty()));

        // The text finally shown in yardsText, and in parallel mode in the estimate columns, is
        // written by these calls, which add the cut-out marker, colour and click handling.
        setCutQtyText(holder.yardsText, detailYardsVO, position);
        if (productFlags.isParallUnitFlag() && unitList != null && !unitList.isEmpty()) {
            setParallelQtyText(holder.yardsText, detailYardsVO, 0, position);
            if (unitList.size() > 1) {
                setParallelQtyText(holder.estimateTwoText, detailYardsVO, 1, position);
            }
            if (unitList.size() > 2) {
                setParallelQtyText(holder.estimateThreeText, detailYardsVO, 2, position);
            }
        } else {
            setCutQtyText(holder.yardsText, detailYardsVO, position);
        }


        // These views were looked up only when labelShow was true at creation, so this block needs
        // labelShow unchanged since then.
        if (labelShow) {
            holder.labelBalanceText.setText(qtyFormat.format(detailYardsVO.getLabelBalanceQty()));
            holder.labelQtyText.setText(yardFormat.format(detailYardsVO.getLabelQty()));
            // Outbound bill types get the out gap title; any other value, including null, gets the
            // in gap title, and a colon is appended either way.
            if ("sales".equals(billType) || "purchaseRefund".equals(billType) || "delivery".equals(billType)) {
                holder.balanceTitle.setText(context.getResources().getString(R.string.print_label_out_gap) + ":");
            } else {
                holder.balanceTitle.setText(context.getResources().getString(R.string.print_label_in_gap) + ":");
            }
        }
    }

    /**
     * 裁切状态
     */
    private void setCutQtyText(final ThousandsTextView yardsTextView, OrderDetailYardsVO detailYardsVO, final int position) {
        // Colours come from the view's own context so resources resolve for the theme the row
        // uses.
        final Context context = yardsTextView.getContext();

        boolean cut;

        // In yards mode a row counts as cut when cutQty is above zero or the cut flag is set;
        // compareTo returns 1 only for greater and ignores scale, so 0.00 is not cut. Outside
        // yards mode only the flag counts.
        if (productFlags.isYardsMode()) {
            cut = detailYardsVO.getCutQty().compareTo(BigDecimal.ZERO) == 1 || detailYardsVO.getCut();
        } else {
            cut = detailYardsVO.getCut();
        }

        String qtyText;
        // Chooses the displayed quantity by the same rules bindChildItem uses for yardsText.
        if (productFlags.isYardsMode()) {
            qtyText = qtyFormat.format(detailYardsVO.getYardsQty());
        } else {
            if (detailYardsVO.getCut()) {
                qtyText = qtyFormat.format(detailYardsVO.getCutDetailQty());
            } else {
                qtyText = qtyFormat.format(detailYardsVO.getYardsQty());
            }
        }

        if (cut) {
            String cutOutText = context.getResources().getString(R.string.text_status_yards_cut_out);
            // For qtyText "12.5" (length 4) and a cut-out label of length n, the coloured span
            // runs from 4 to 4 + n, which in the inline form covers exactly the appended label.
            int cutStart = qtyText.length();
            int cutEnd = cutStart + cutOutText.length();

            SpannableString qtyCutShowText;
            // Inline only in label mode with text up to nine characters: "123456.75" shares a line
            // with the label, while "1234567.25" (ten characters) puts the label on its own line.
            if (labelShow && qtyText.length() <= 9) {
                qtyCutShowText = new SpannableString(qtyText + cutOutText);
            } else {
                qtyCutShowText = new SpannableString(qtyText + "\n" + cutOutText);
            }

            // In yards mode the whole quantity turns blue and becomes tappable; the registered
            // replacer matches any ForegroundColorSpan and answers it with a blue one.
            if (productFlags.isYardsMode()) {
                yardsTextView.addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
                    @Override
                    public boolean matches(Object span) {
                        return (span instanceof ForegroundColorSpan);
                    }

                    @Override
                    public ForegroundColorSpan replace(Object oldSpan, int[] newSpanIndex) {
                        return new ForegroundColorSpan(context.getResources().getColor(R.color.color_00A6F5));
                    }
                });

                qtyCutShowText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_00A6F5)), cutStart, cutEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Tapping the quantity then reports onCutOutClicked with this row's position.
                bindCutOutClick(yardsTextView, position);
                yardsTextView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
            } else {
                qtyCutShowText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), cutStart, cutEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                yardsTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
            yardsTextView.setText(qtyCutShowText);
        } else {
            // Removes a cut-out click listener that a recycled view may still carry from an
            // earlier cut row.
            yardsTextView.setOnClickListener(null);
            yardsTextView.setText(qtyText);
            yardsTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * Same presentation as setCutQtyText for the unit at index in unitList, found by id in the
     * row's parallel list; nothing changes when the row lacks that unit. The label joins the
     * quantity inline whenever labelShow is true, with no length limit.
     */
    private void setParallelQtyText(final ThousandsTextView yardsTextView, OrderDetailYardsVO detailYardsVO, int index, final int position) {
        final Context context = yardsTextView.getContext();
        OrderParallelUnitYardsVO detailUnitYardsVO = findParallelUnit(unitList.get(index).getUnitId(), detailYardsVO.getParallelUnitList());
        if (detailUnitYardsVO != null) {

            boolean cut = false;
            if (productFlags.isYardsMode()) {
                if (detailYardsVO.getParallelUnitList() != null) {
                    boolean cutQty = false;
                    // Any unit of the row with a positive cutQty marks every unit column as cut:
                    // cut quantities 0 and 1.5 on two units make both columns show the marker.
                    for (OrderParallelUnitYardsVO yardsVO : detailYardsVO.getParallelUnitList()) {
                        if (yardsVO.getCutQty().compareTo(BigDecimal.ZERO) == 1) {
                            cutQty = true;
                            break;
                        }
                    }

                    cut = cutQty || detailYardsVO.getCut();
                }
            } else {
                cut = detailYardsVO.getCut();
            }

            String qtyText;
            if (productFlags.isYardsMode()) {
                qtyText = qtyFormat.format(detailUnitYardsVO.getYardsQty());
            } else {
                if (detailYardsVO.getCut()) {
                    qtyText = qtyFormat.format(detailUnitYardsVO.getCutDetailQty());
                } else {
                    qtyText = qtyFormat.format(detailUnitYardsVO.getYardsQty());
                }
            }

            if (cut) {
                String cutOutText = context.getResources().getString(R.string.text_status_yards_cut_out);
                int cutStart = qtyText.length();
                int cutEnd = cutStart + cutOutText.length();

                SpannableString qtyCutShowText;
                if (labelShow) {
                    qtyCutShowText = new SpannableString(qtyText + cutOutText);
                } else {
                    qtyCutShowText = new SpannableString(qtyText + "\n" + cutOutText);
                }

                if (productFlags.isYardsMode()) {
                    yardsTextView.addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
                        @Override
                        public boolean matches(Object span) {
                            return (span instanceof ForegroundColorSpan);
                        }

                        @Override
                        public ForegroundColorSpan replace(Object oldSpan, int[] newSpanIndex) {
                            return new ForegroundColorSpan(context.getResources().getColor(R.color.color_00A6F5));
                        }
                    });

                    qtyCutShowText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_00A6F5)), cutStart, cutEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    bindCutOutClick(yardsTextView, position);
                    yardsTextView.setTextColor(context.getResources().getColor(R.color.color_00A6F5));
                } else {
                    qtyCutShowText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_333333)), cutStart, cutEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    yardsTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
                }

                yardsTextView.setText(qtyCutShowText);
            } else {
                yardsTextView.setOnClickListener(null);
                yardsTextView.setText(qtyText);
                yardsTextView.setTextColor(context.getResources().getColor(R.color.color_333333));
            }
        }
    }

    /**
     * Linear search returning the first entry whose unit id matches, or null when none does; the
     * list has to be non-null because it is iterated directly.
     */
    private OrderParallelUnitYardsVO findParallelUnit(long unitId, List<OrderParallelUnitYardsVO> unitInfoList) {
        for (OrderParallelUnitYardsVO unit : unitInfoList) {
            if (unitId == unit.getUnitId()) {
                return unit;
            }
        }
        return null;
    }

    /**
     * Resolves a string through the adapter's context; used for column titles and their colon
     * suffixes.
     */
    private String getStringRes(int id) {
        return context.getResources().getString(id);
    }

    /**
     * Columns are added in this order: quantity, second and third unit quantities, cut-out length
     * per unit, balance, then label quantity and label balance in label mode, and price quantity.
     * Label mode gives each column its own title; the other layout leaves them untitled and relies
     * on setupGroupHeader.
     */
    private YardItemView createItemView() {
        YardItemView itemView = new YardItemView(context);
        itemView.setLabelShow(labelShow);
        // Label mode pads top, right and bottom by 12dp and leaves the left edge at zero; the
        // other layout instead joins the shared horizontal scroll.
        int paddingV = DensityUtils.dip2px(context, 12.0F);
        if (labelShow) {
            itemView.setPadding(0, paddingV, paddingV, paddingV);
        } else {
            itemView.setScrollListener(scrollListener);
        }

        // True only for bill types other than purchase, receive and processIn in yards mode; it
        // sets the visibility of every cut-out column here and in the header.
        boolean isCut = !"purchase".equals(billType) && !"receive".equals(billType) && !"processIn".equals(billType) && productFlags.isYardsMode();

        List<YardItemInfo> dataList = new ArrayList<>();

        if (labelShow) {
            String yardTitle = getStringRes(R.string.str_yards);
            String yardOutTitle = getStringRes(R.string.yards_length_of_cut_label);

            // With units A and B the titles become "A" plus a colon for quantity and "A" plus the
            // cut suffix and colon for cut-out; with one unit the cut-out title stays generic.
            if (productFlags.isParallUnitFlag() && unitList != null && !unitList.isEmpty()) {
                yardTitle = unitList.get(0).getLockedName() + getStringRes(R.string.str_colon);
                if (unitList.size() == 1) {
                    yardOutTitle = getStringRes(R.string.yards_length_of_cut_label);
                } else {
                    yardOutTitle = unitList.get(0).getLockedName() + getStringRes(R.string.yards_length_of_cut) + getStringRes(R.string.str_colon);
                }
            }

            YardItemInfo yardsTextViewInfo = new YardItemInfo(yardTitle, R.id.tv_yards);
            yardsTextViewInfo.setSingleLine(false);
            dataList.add(yardsTextViewInfo);

            if (productFlags.isParallUnitFlag() && unitList != null) {

                // Added under the same size tests getView uses for estimateTwoText and
                // estimateThreeText, so holder lookups find these ids.
                if (unitList != null && unitList.size() > 1) {
                    YardItemInfo estimateTwoInfo = new YardItemInfo(unitList.get(1).getLockedName() + getStringRes(R.string.str_colon), R.id.tv_yards_estimate_two);
                    estimateTwoInfo.setSingleLine(false);
                    dataList.add(estimateTwoInfo);
                }
                if (unitList != null && unitList.size() > 2) {
                    YardItemInfo estimateThreeInfo = new YardItemInfo(unitList.get(2).getLockedName() + getStringRes(R.string.str_colon), R.id.tv_yards_estimate_three);
                    estimateThreeInfo.setSingleLine(false);
                    dataList.add(estimateThreeInfo);
                }
            }

            YardItemInfo cutOutLabelInfo = new YardItemInfo(yardOutTitle, R.id.tv_yards_cut_out);
            // rootId and lineId give this column the root and line ids that getView stores as
            // cutOutRoot and cutOutLine.
            cutOutLabelInfo.rootId = R.id.view_yards_cut_out_root;
            cutOutLabelInfo.lineId = R.id.line_yards_cut_out;
            cutOutLabelInfo.visibility = isCut ? View.VISIBLE : View.GONE;
            dataList.add(cutOutLabelInfo);
            if (productFlags.isParallUnitFlag() && unitList != null) {
                if (unitList != null && unitList.size() > 1) {
                    YardItemInfo estimateTwoInfo = new YardItemInfo(unitList.get(1).getLockedName() + getStringRes(R.string.yards_length_of_cut) + getStringRes(R.string.str_colon), R.id.tv_yards_cut_out_estimate_two);
                    estimateTwoInfo.visibility = isCut ? View.VISIBLE : View.GONE;
                    dataList.add(estimateTwoInfo);
                }
                if (unitList != null && unitList.size() > 2) {
                    YardItemInfo estimateThreeInfo = new YardItemInfo(unitList.get(2).getLockedName() + getStringRes(R.string.yards_length_of_cut) + getStringRes(R.string.str_colon), R.id.tv_yards_cut_out_estimate_three);
                    estimateThreeInfo.visibility = isCut ? View.VISIBLE : View.GONE;
                    dataList.add(estimateThreeInfo);
                }

            }

            YardItemInfo cutTextViewInfo = new YardItemInfo(getStringRes(R.string.yards_every_cut_qty_label2), R.id.tv_yards_cut);
            // titleId lets getView find this title as balanceTitle, and bindChildItem replaces its
            // text with the in or out gap title.
            cutTextViewInfo.titleId = R.id.yards_balance_title;
            cutTextViewInfo.lineId = R.id.line_yards_cut;
            dataList.add(cutTextViewInfo);

            // The label unit's name is used only when parallel units are on, the name is non-empty
            // and ParallelUnitUtil reports the labelQty unit locked; otherwise the generic title
            // is used.
            if (productFlags.isParallUnitFlag() && labelUnit != null && !TextUtils.isEmpty(labelUnit.getLockedName()) && ParallelUnitUtil.isUnitLocked(productFlags, "labelQty")) {
                dataList.add(new YardItemInfo((labelUnit.getLockedName() + getStringRes(R.string.str_colon)), R.id.text_label_qty));
            } else {
                dataList.add(new YardItemInfo(getStringRes(R.string.text_yards_label_qty2), R.id.text_label_qty));
            }
            dataList.add(new YardItemInfo(getStringRes(R.string.yards_label_cut_qty_label2), R.id.text_label_balance));

            if (productFlags.isParallUnitFlag() && valuationUnit != null && !TextUtils.isEmpty(valuationUnit.getLockedName()) && ParallelUnitUtil.isUnitLocked(productFlags, "valuationQty")) {
                dataList.add(new YardItemInfo((valuationUnit.getLockedName() + getStringRes(R.string.str_colon)), R.id.tv_yards_price_qty));
            } else {
                dataList.add(new YardItemInfo(getStringRes(R.string.yards_price_qty_label), R.id.tv_yards_price_qty));
            }

            // Runs after every column is added, so all label-mode columns get grey titles and
            // centred wrap-content sizing instead of weighted widths.
            for (YardItemInfo itemInfo : dataList) {
                itemInfo.titleColor = context.getResources().getColor(R.color.color_999999);
                itemInfo.useWeight = false;
                itemInfo.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemInfo.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemInfo.gravity = Gravity.CENTER;
            }

        } else {
            // Untitled columns in the same order as setupGroupHeader's titles; changing one list
            // without the other misaligns titles and values.
            dataList.add(new YardItemInfo(R.id.tv_yards));
            if (productFlags.isParallUnitFlag() && unitList != null) {

                if (unitList != null && unitList.size() > 1) {
                    dataList.add(new YardItemInfo(R.id.tv_yards_estimate_two));
                }
                if (unitList != null && unitList.size() > 2) {
                    dataList.add(new YardItemInfo(R.id.tv_yards_estimate_three));
                }
            }
            // The second id is the separator line that getView looks up as cutOutLine.
            YardItemInfo cutOutTextInfo = new YardItemInfo(R.id.tv_yards_cut_out, R.id.line_yards_cut_out);
            cutOutTextInfo.visibility = isCut ? View.VISIBLE : View.GONE;
            dataList.add(cutOutTextInfo);

            if (productFlags.isParallUnitFlag() && unitList != null) {

                if (unitList != null && unitList.size() > 1) {
                    YardItemInfo estimateCutOutTwoInfo = new YardItemInfo(R.id.tv_yards_cut_out_estimate_two, R.id.line_yards_cut_out_estimate_two);
                    estimateCutOutTwoInfo.visibility = isCut ? View.VISIBLE : View.GONE;
                    dataList.add(estimateCutOutTwoInfo);
                }
                if (unitList != null && unitList.size() > 2) {
                    YardItemInfo estimateCutOutThreeInfo = new YardItemInfo(R.id.tv_yards_cut_out_estimate_three, R.id.line_yards_cut_out_estimate_three);
                    estimateCutOutThreeInfo.visibility = isCut ? View.VISIBLE : View.GONE;
                    dataList.add(estimateCutOutThreeInfo);
                }
            }
            dataList.add(new YardItemInfo(R.id.tv_yards_cut, R.id.line_yards_cut));
            dataList.add(new YardItemInfo(R.id.tv_yards_price_qty));
        }

        itemView.setDataList(dataList);
        return itemView;
    }

    /**
     * Builds the column titles for the header row of the non-label layout and joins it to the
     * shared scroll so it moves with the rows. With parallel units it lists unit names, then one
     * cut-out title per unit, then the balance and price titles.
     */
    private void setupGroupHeader(YardItemView headView) {

        headView.setScrollListener(scrollListener);
        headView.setLabelShow(labelShow);

        boolean isCut = !"purchase".equals(billType) && !"receive".equals(billType) && !"processIn".equals(billType) && productFlags.isYardsMode();
        List<YardItemInfo> dataList = new ArrayList<>();
        if (productFlags.isParallUnitFlag() && unitList != null && !unitList.isEmpty()) {
            dataList.add(new YardItemInfo(unitList.get(0).getLockedName()));
            if (unitList != null && unitList.size() > 1) {
                dataList.add(new YardItemInfo(unitList.get(1).getLockedName()));
            }
            if (unitList != null && unitList.size() > 2) {
                dataList.add(new YardItemInfo(unitList.get(2).getLockedName()));
            }
            String formatYardCutTitle;
            // One unit gives the generic cut-out title; units A and B give "A" plus the cut
            // suffix, then "B" plus the cut suffix in the next column.
            if (unitList.size() == 1) {
                formatYardCutTitle = getStringRes(R.string.yards_length_of_cut);
            } else {
                formatYardCutTitle = unitList.get(0).getLockedName() + getStringRes(R.string.yards_length_of_cut);
            }

            YardItemInfo cutOutInfo = new YardItemInfo(formatYardCutTitle);
            cutOutInfo.visibility = isCut ? View.VISIBLE : View.GONE;
            dataList.add(cutOutInfo);

            if (unitList != null && unitList.size() > 1) {
                YardItemInfo estimateCutOutInfo = new YardItemInfo(unitList.get(1).getLockedName() + getStringRes(R.string.yards_length_of_cut));
                estimateCutOutInfo.visibility = isCut ? View.VISIBLE : View.GONE;
                dataList.add(estimateCutOutInfo);
            }
            if (unitList != null && unitList != null && unitList.size() > 2) {
                YardItemInfo threeCutOutInfo = new YardItemInfo(unitList.get(2).getLockedName() + getStringRes(R.string.yards_length_of_cut));
                threeCutOutInfo.visibility = isCut ? View.VISIBLE : View.GONE;
                dataList.add(threeCutOutInfo);
            }

        } else {
            dataList.add(new YardItemInfo(getStringRes(R.string.text_yards)));
            YardItemInfo cutOutInfo = new YardItemInfo(getStringRes(R.string.yards_length_of_cut));
            cutOutInfo.visibility = isCut ? View.VISIBLE : View.GONE;
            dataList.add(cutOutInfo);
        }

        dataList.add(new YardItemInfo(getStringRes(R.string.text_yards_cut2)));
        // Uses the valuation unit's name under the same test createItemView applies to the price
        // column in label mode.
        if (productFlags.isParallUnitFlag() && valuationUnit != null && !TextUtils.isEmpty(valuationUnit.getLockedName()) && ParallelUnitUtil.isUnitLocked(productFlags, "valuationQty")) {
            dataList.add(new YardItemInfo(valuationUnit.getLockedName()));
        } else {
            dataList.add(new YardItemInfo(getStringRes(R.string.text_yards_price_qty)));
        }
        headView.setDataList(dataList);

    }

    /**
     * Does nothing for a null view; otherwise replaces any earlier listener on it with one that
     * passes the tapped view and the captured position to onCutOutClicked.
     */
    public void bindCutOutClick(TextView cutOutTextView, final int position) {
        if (cutOutTextView != null) {
            cutOutTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCutOutClicked((TextView) v, position);
                }
            });
        }
    }

}
