/*
 * Feeds a ListView with yard rows of two kinds: group rows that summarise a warehouse and batch
 * with piece count and total quantity, and child rows that show one yard entry's yards,
 * cut-detail, cut and price quantities. getView picks a layout from each item's group type, caches
 * the looked-up views in a holder stored as the view tag, then binds data and attaches click
 * listeners that forward the row position to a YardsActionListener. labelShow switches between a
 * label-printing layout and a normal layout whose rows scroll sideways in step through a shared
 * scroll listener and the remembered scrollPosition. When the product has the parallel-unit flag
 * and parallel units are set, up to three units each get their own yards and cut-detail columns,
 * so setLabelShow and setListView must be called before rows are created.
 */
package com.dorbelia.mobile.adapter.sales;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.delivery.ParallelUnitUtil;
import com.dorbelia.mobile.bean.order2.OrderDetailYardsListVO;
import com.dorbelia.mobile.bean.order2.OrderParallelUnitYardsVO;
import com.dorbelia.mobile.bean.prod.warehouse.InventoryParallelUnitQtyVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.dorbelia.mobile.yard.helper.YardHorizontalScrollView;
import com.dorbelia.mobile.yard.helper.YardItemInfo;
import com.dorbelia.mobile.yard.helper.YardItemView;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.ProdUnitExtVO;
import com.zalvania.base.util.data.YCDecimalFormat;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ThousandsFormatUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each entry's getGroupType decides its row kind, so it must return TYPE_GROUP or TYPE_CHILD;
 * getView only builds and binds views for those two values. Header titles come from
 * setupHeaderRows and child columns from createYardItemView, and both build their column lists
 * from the same flags, unit count and bill type so titles line up with values.
 */
public class YardsAdapter extends BaseAdapter {
    /* Adapter item types */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_CHILD = 1;
    /**
     * No grouping, no forced trailing zeros, at most six fraction digits with DecimalFormat's
     * default half-even rounding: 12.500 formats as "12.5", 3.0 as "3" and 1.23456789 as
     * "1.234568". The cut-detail checks below compare its output with the literal "0", which is
     * what any zero value produces.
     */
    protected DecimalFormat qtyFormat = new DecimalFormat("############0.######");
    /**
     * Must equal the number of distinct values getItemViewType returns (0 and 1), because ListView
     * keeps one recycle pool per type and expects types in the range 0 to count minus one.
     */
    private final int typeCount = 2;    // 总类型数
    /**
     * Only needed for horizontal scroll syncing; while it is null, onScrolled neither records the
     * offset nor moves other rows.
     */
    private ListView listView;
    private Context context;
    // 显示模式
    // true=标签打印列表, false=Normal列表
    private boolean labelShow = false;
    // 原始数据列表
    private List<OrderDetailYardsListVO> yardsList = new ArrayList<>();
    // 并行单位设置
    private List<ProdUnitExtVO> parallelUnits = new ArrayList<>();
    /**
     * orderType is stored by both constructors but not read anywhere in the shown code.
     */
    private String orderType;
    /**
     * Compared against "transfer" and "processOut"; either value drops the cut, label and price
     * columns and hides their titles.
     */
    private String billType;
    // 产品flags
    private OrderProductFlags productFlags;
    // 单据设置小数位
    private int precision;
    /**
     * Set only by the second constructor; its locked name replaces the default label-quantity
     * title when the parallel flag is on and ParallelUnitUtil reports labelQty as locked.
     */
    private ProdUnitExtVO labelQtyUnit;
    /**
     * Set only by the second constructor; used the same way for the price-quantity title in both
     * the header and the label rows, keyed on valuationQty.
     */
    private ProdUnitExtVO valuationUnit;
    // 数量格式化
    private YCDecimalFormat integerFormat;
    /**
     * Receives every click from group and child rows; it is called without a null check, so it
     * must be given for any row that can be clicked.
     */
    private YardsActionListener actionListener; // 监听当前adapter的类
    // 当前横向滑动视图位置
    private int scrollPosition = -1;

    /**
     * 横向滚动事件监听器
     * 每个item都可能会滑动, 当其中一个滑动时, 需要联动更改其他item视图的位置
     * 另外要记录当前位置, 以便在列表刷新时应用此次位置
     */
    private YardItemView.ScrollListener scrollListener = new YardItemView.ScrollListener() {
        @Override
        public void onScrolled(YardHorizontalScrollView scrollView, int newScrollX) {
            // Only rows currently attached to the ListView are moved here; rows created or rebound
            // later pick up the stored offset through restoreScroll in getView.
            if (listView != null) {
                scrollPosition = newScrollX;
                int size = listView.getChildCount();
                for (int i = 0; i < size; i++) {
                    View itemView = listView.getChildAt(i);
                    HorizontalScrollView hsv = itemView.findViewById(R.id.yards_item_horizontal_scroll);
                    // The row that fired the event already sits at newScrollX, so only the other
                    // attached rows are scrolled to match it.
                    if (hsv != null && hsv != scrollView) {
                        hsv.scrollTo(newScrollX, 0);
                    }
                }
            }
        }
    };

    /**
     * With this constructor parallelUnits stays an empty list and both unit fields stay null, so
     * parallel-unit columns and locked-unit titles never appear even if the product flag is set.
     * The list reference is kept as given, so changes the caller makes to it show up after
     * notifyDataSetChanged.
     */
    public YardsAdapter(Context ctx, List<OrderDetailYardsListVO> listVOList,
                        String orderType, String billType,
                        OrderProductFlags productFlags,
                        YCDecimalFormat integerFormat,
                        int precision,
                        YardsActionListener listener) {
        this.context = ctx;
        this.yardsList = listVOList;
        this.orderType = orderType;
        this.billType = billType;
        this.productFlags = productFlags;
        this.precision = precision;
        this.integerFormat = integerFormat;
        this.actionListener = listener;
    }

    /**
     * Used when parallel units apply; the supplied unit order fixes which unit is column one, two
     * and three in both header and rows.
     */
    public YardsAdapter(Context ctx, List<ProdUnitExtVO> parallelUnits,
                        ProdUnitExtVO labelQtyUnit, ProdUnitExtVO valuationUnit,
                        List<OrderDetailYardsListVO> yards,
                        String orderType, String billType,
                        OrderProductFlags productFlags,
                        YCDecimalFormat integerFormat,
                        int precision,
                        YardsActionListener listener) {
        this.context = ctx;
        this.labelQtyUnit = labelQtyUnit;
        this.valuationUnit = valuationUnit;
        this.yardsList = yards;
        this.orderType = orderType;
        this.billType = billType;
        this.productFlags = productFlags;
        this.precision = precision;
        this.integerFormat = integerFormat;
        this.actionListener = listener;

        // A null argument keeps the empty default list, so later size and isEmpty checks see zero
        // units instead of a null.
        if(parallelUnits != null) {
            this.parallelUnits = parallelUnits;
        }
    }

    @Override
    public int getCount() {
        // Counts group and child rows together, since both live in the same flat list.
        return yardsList.size();
    }

    @Override
    public Object getItem(int position) {
        return yardsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes whenever rows are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return typeCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Read from the data each time, so a row whose group type changes gets a view from the
        // matching recycle pool on its next bind.
        OrderDetailYardsListVO item = yardsList.get(position);
        return item.getGroupType();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder = null;
        GroupViewHolder groupHolder = null;
        // ListView only hands back a convertView of the same view type, which is why the tag cast
        // in the else branch matches the type read here.
        int type = yardsList.get(position).getGroupType();
        if (convertView == null) {
            if (type == TYPE_GROUP) {
                groupHolder = new GroupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_yards_group, parent, false);
                groupHolder.warehouseText = (TextView) convertView.findViewById(R.id.tv_yards_warehouse);
                groupHolder.batchText = (TextView) convertView.findViewById(R.id.tv_yards_batch);
                groupHolder.warehouseBatchLabel = (TextView) convertView.findViewById(R.id.tv_warehouse_batch_label);
                groupHolder.rootView = convertView.findViewById(R.id.item_yards_group_root);
                groupHolder.pieceQtyText = (ThousandsTextView) convertView.findViewById(R.id.tv_yards_piece_qty);
                groupHolder.pieceUnitText = (TextView) convertView.findViewById(R.id.tv_yards_piece_qty_unit);
                groupHolder.sumQtyText = convertView.findViewById(R.id.tv_yards_sum_qty);
                groupHolder.sumQtyUnitText = convertView.findViewById(R.id.tv_yards_sum_qty_unit);
                groupHolder.balanceLabel = convertView.findViewById(R.id.tv_yards_balance_label);
                groupHolder.priceQtyLabel = convertView.findViewById(R.id.tv_yards_price_qty_label);

                groupHolder.pieceQtyText.setPrecision(-1);
                groupHolder.sumQtyText.setNeedThousands(false);
                // The layout mode is fixed when a view is created; recycled views keep the
                // structure they were built with, so labelShow should be set before the list first
                // draws.
                if (labelShow) {
                    // 标签打印列表
                    groupHolder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_yards_group_selected_2);
                } else {
                    // Normal列表
                    YardItemView itemView = convertView.findViewById(R.id.yard_normal_head);
                    setupHeaderRows(itemView);
                    groupHolder.checkIcon = (ImageView) itemView.findViewById(R.id.iv_yards_child_selected);
                    groupHolder.scrollView = itemView.findViewById(R.id.yards_item_horizontal_scroll);
                }
                convertView.setTag(groupHolder);
            } else if (type == TYPE_CHILD) {
                childHolder = new ChildViewHolder();
                // Child rows are built in code; the IDs looked up below exist only when
                // createYardItemView added a column for them, so absent columns give null fields.
                YardItemView itemView = createYardItemView();
                if (labelShow) {
                    // 标签打印列表
                    childHolder.labelQtyText = itemView.findViewById(R.id.text_label_qty);
                    childHolder.labelBalanceText = itemView.findViewById(R.id.text_label_balance);
                    childHolder.cutOutRoot = itemView.findViewById(R.id.view_yards_cut_out_root);
                } else {
                    // Normal列表
                    childHolder.cutStatusText = itemView.findViewById(R.id.tv_status_cut_out);
                    childHolder.scrollView = itemView.findViewById(R.id.yards_item_horizontal_scroll);
                }
                // checkIcon, yardsText and cutDetailText are used later without null checks, so
                // createYardItemView must always add those columns, and it does in both modes.
                childHolder.checkIcon = itemView.findViewById(R.id.iv_yards_child_selected);
                childHolder.yardsText = itemView.findViewById(R.id.tv_yards); // 码数
                childHolder.cutDetailText = itemView.findViewById(R.id.tv_yards_cut_out); // 已裁单数
                childHolder.cutQtyText = (TextView) itemView.findViewById(R.id.tv_yards_cut); // 裁数
                childHolder.priceQtyText = itemView.findViewById(R.id.tv_yards_price_qty); // 计价数量
                childHolder.cutOutLine = itemView.findViewById(R.id.line_yards_cut_out);
                childHolder.cutLine = itemView.findViewById(R.id.line_yards_cut);
                childHolder.relateOrderFlag = itemView.findViewById(R.id.tv_yards_relate_order_flag);
                // The second and third unit fields are looked up only when that many units exist;
                // otherwise they stay null and the binding and listener code tests them before
                // use.
                if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) {
                    if (parallelUnits.size() > 1) {
                        childHolder.yardsTwoText = itemView.findViewById(R.id.tv_yards_estimate_two);
                        childHolder.cutDetailTwoText = itemView.findViewById(R.id.tv_yards_cut_out_estimate_two);
                    }
                    if (parallelUnits.size() > 2) {
                        childHolder.yardsThreeText = itemView.findViewById(R.id.tv_yards_estimate_three);
                        childHolder.cutDetailThreeText = itemView.findViewById(R.id.tv_yards_cut_out_estimate_three);
                    }
                }
                itemView.setTag(childHolder);
                convertView = itemView;
            }
        } else {
            if (type == TYPE_GROUP) {
                groupHolder = (GroupViewHolder) convertView.getTag();
            } else if (type == TYPE_CHILD) {
                childHolder = (ChildViewHolder) convertView.getTag();
            }
        }
        // Restoring the offset before binding puts a reused row at the same sideways position as
        // the rows already on screen.
        if (type == TYPE_GROUP) {
            restoreScroll(groupHolder.scrollView);
            bindGroupRow(groupHolder, position);
        } else {
            restoreScroll(childHolder.scrollView);
            bindChildRow(convertView, childHolder, position);
        }

        // Listeners are set again on every bind because each captures the final position; a
        // recycled view would otherwise report the row it showed before.
        if (type == TYPE_GROUP) {
            groupHolder.checkIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onGroupCheckClick(position);
                }
            });
        } else {
            childHolder.checkIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onCheckClick(position);
                }
            });
            childHolder.cutDetailText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With parallel units the first cut-detail column reports through
                    // onParallelYardsClick with unit index 0 instead of onCutDetailClick, matching
                    // the indices 1 and 2 used for the other unit columns.
                    if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) {
                        actionListener.onParallelYardsClick((TextView) v, position, 0);
                    } else {
                        actionListener.onCutDetailClick((TextView) v, position);
                    }
                }
            });
            // Cut and price columns are absent for transfer and processOut bills, so these fields
            // can be null.
            if (childHolder.cutQtyText != null) {
                childHolder.cutQtyText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onCutQtyClick((TextView) v, position);
                    }
                });
            }
            if (childHolder.priceQtyText != null) {
                childHolder.priceQtyText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.onPriceQtyClick((TextView) v, position);
                    }
                });
            }
            // Indices 1 and 2 passed below are positions in parallelUnits, the same order used to
            // build the columns.
            if (productFlags.isParallUnitFlag()) { // 并行单位
                if (parallelUnits != null && parallelUnits.size() > 1) {
                    if (childHolder.cutDetailTwoText != null) {
                        childHolder.cutDetailTwoText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionListener.onParallelYardsClick((TextView) v, position, 1);
                            }
                        });
                    }
                }
                if (parallelUnits != null && parallelUnits.size() > 2) {
                    if (childHolder.cutDetailThreeText != null) {
                        childHolder.cutDetailThreeText.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                actionListener.onParallelYardsClick((TextView) v, position, 2);
                            }
                        });
                    }
                }
            }

            // The label quantity fields are only looked up in label mode, so they are null in the
            // normal list.
            if (labelShow) { // 标签打印列表, 增加标签点击
                if (childHolder.labelBalanceText != null) {
                    childHolder.labelBalanceText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onLabelBalanceClick((TextView) v, position);
                        }
                    });
                }

                if (childHolder.labelQtyText != null) {
                    childHolder.labelQtyText.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            actionListener.onLabelQtyClick((TextView) v, position);
                        }
                    });
                }
            }
        }
        return convertView;
    }

    /**
     * Makes a yards text clickable when it carries the cut tag; clicks go to onTextClick with the
     * row position captured at bind time.
     */
    public void setTextClickListener(TextView textView, final int position) {
        if (textView != null) {
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionListener.onTextClick((TextView) v, position);
                }
            });
        }
    }

    public YardsActionListener getActionListener() {
        return actionListener;
    }

    /**
     * 设置横向滚动条位置
     *
     * @param view
     */
    private void restoreScroll(YardHorizontalScrollView view) {
        // A negative value means nothing recorded yet, and a null view means the row has no scroll
        // view, as with label-mode group rows.
        if (view != null && scrollPosition >= 0) {
            view.scrollTo(scrollPosition, 0);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Every data refresh moves rebound rows back to offset 0; it also replaces the initial -1,
        // so from then on restoreScroll always applies an offset.
        scrollPosition = 0;
        super.notifyDataSetChanged();
    }

    /**
     * Required for scroll syncing; the listener walks this list's attached children.
     */
    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Read both when creating views and when binding, so changing it affects only views created
     * afterwards.
     */
    public void setLabelShow(boolean labelShow) {
        this.labelShow = labelShow;
    }

    /**
     * 设置子视图数据
     *
     * @param convertView
     * @param viewHolder
     * @param pos
     */
    private void bindChildRow(View convertView, ChildViewHolder viewHolder, int pos) {
        // Binds in a fixed order: hidden columns, check icon, related-order flag, plain yards
        // text, cut detail, cut and price values, then the yards text is replaced with its
        // decorated form, and finally label values.
        OrderDetailYardsListVO item = yardsList.get(pos);
        // These bill types build rows without the cut and price columns, so the null checks
        // matter; the cut-out container is made INVISIBLE, not GONE, so it still takes its space.
        if ("transfer".equals(billType) || "processOut".equals(billType)) { // 调拨和领料, 隐藏裁数和计价数量
            if (viewHolder.cutQtyText != null) {
                viewHolder.cutQtyText.setVisibility(View.GONE);
            }
            if (viewHolder.priceQtyText != null) {
                viewHolder.priceQtyText.setVisibility(View.GONE);
            }
            if (viewHolder.cutOutLine != null) {
                viewHolder.cutOutLine.setVisibility(View.GONE);
            }
            if (viewHolder.cutLine != null) {
                viewHolder.cutLine.setVisibility(View.GONE);
            }
            if (viewHolder.cutOutRoot != null) {
                viewHolder.cutOutRoot.setVisibility(View.INVISIBLE);
            }
        }

        // The icon reflects the item's selected state on every bind, since a recycled view may
        // carry the other image.
        if (item.isSelected()) {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            viewHolder.checkIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
        if (viewHolder.relateOrderFlag != null) {
            if (item.getRelatedOrderFlag()) {
                viewHolder.relateOrderFlag.setVisibility(View.VISIBLE);
            } else {
                viewHolder.relateOrderFlag.setVisibility(View.GONE);
            }
            // In normal mode the row height follows whether the related-order flag is shown; the
            // cast holds because every child row is a YardItemView.
            if (!labelShow) { // Normal列表
                ((YardItemView) convertView).setItemHeight(item.getRelatedOrderFlag());
            }
        }

        // 先绑定并行单位或者码数信息
        if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) {
            // Each column takes the entry whose unit id matches the configured unit; if the row
            // has no such entry the text is left untouched. These yards texts are replaced again
            // by bindParallelQty further down.
            OrderParallelUnitYardsVO yardsVO = findParallelUnitVo(parallelUnits.get(0).getUnitId(), item.getParallelUnitList());
            if (yardsVO != null) {
                viewHolder.yardsText.setText(qtyFormat.format(yardsVO.getYardsQty()));
            }
            if (parallelUnits != null && parallelUnits.size() > 1 && viewHolder.yardsTwoText != null) {
                OrderParallelUnitYardsVO secondYardsVo = findParallelUnitVo(parallelUnits.get(1).getUnitId(), item.getParallelUnitList());
                if (secondYardsVo != null) {
                    viewHolder.yardsTwoText.setText(qtyFormat.format(secondYardsVo.getYardsQty()));
                }
            }
            if (parallelUnits != null && parallelUnits.size() > 2 && viewHolder.yardsThreeText != null) {
                OrderParallelUnitYardsVO thirdYardsVo = findParallelUnitVo(parallelUnits.get(2).getUnitId(), item.getParallelUnitList());
                if (thirdYardsVo != null) {
                    viewHolder.yardsThreeText.setText(qtyFormat.format(thirdYardsVo.getYardsQty()));
                }
            }
        } else {
            viewHolder.yardsText.setText(qtyFormat.format(item.getYardsQty()));
        }

        // 再绑定并行单位或者单位的已裁数
        if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) { // 并行单位
            OrderParallelUnitYardsVO yardsVO = findParallelUnitVo(parallelUnits.get(0).getUnitId(), item.getParallelUnitList());
            if (yardsVO != null) {
                viewHolder.cutDetailText.setText(qtyFormat.format(yardsVO.getCutDetailQty()));
            }
            if (parallelUnits != null && parallelUnits.size() > 1 && viewHolder.cutDetailTwoText != null) {
                OrderParallelUnitYardsVO secondYardsVo = findParallelUnitVo(parallelUnits.get(1).getUnitId(), item.getParallelUnitList());
                if (secondYardsVo != null) {
                    viewHolder.cutDetailTwoText.setText(qtyFormat.format(secondYardsVo.getCutDetailQty()));
                }
                // Empty instead of "0": a zero cut-detail count such as 0.00 formats as "0" and is
                // cleared, so only non-zero counts are shown.
                CharSequence cutDetailQty = viewHolder.cutDetailTwoText.getText();
                if (cutDetailQty != null && cutDetailQty.toString().equals("0")) {
                    viewHolder.cutDetailTwoText.setText("");
                }
            }
            if (parallelUnits != null && parallelUnits.size() > 2 && viewHolder.cutDetailThreeText != null) {
                OrderParallelUnitYardsVO thirdYardsVo = findParallelUnitVo(parallelUnits.get(2).getUnitId(), item.getParallelUnitList());
                if (thirdYardsVo != null) {
                    viewHolder.cutDetailThreeText.setText(qtyFormat.format(thirdYardsVo.getCutDetailQty()));
                }
                CharSequence cutDetailQty = viewHolder.cutDetailThreeText.getText();
                if (cutDetailQty != null && cutDetailQty.toString().equals("0")) {
                    viewHolder.cutDetailThreeText.setText("");
                }
            }
        } else { // 非并行单位
            // Without parallel units the single cut-detail count goes through integerFormat rather
            // than qtyFormat.
            viewHolder.cutDetailText.setText(integerFormat.format(item.getCutDetailQty()));
        }
        // Applies to the first column in both branches; only the exact text "0" is cleared, so a
        // formatter that produced "0.0" would still be shown.
        CharSequence cutDetailQty = viewHolder.cutDetailText.getText();
        if (cutDetailQty != null && cutDetailQty.toString().equals("0")) {
            viewHolder.cutDetailText.setText("");
        }

        // 绑定裁数
        if (viewHolder.cutQtyText != null) {
            // The cut column shows the item's balance quantity.
            viewHolder.cutQtyText.setText(qtyFormat.format(item.getBalanceQty())); // 裁数
        }

        // 绑定计价数量
        if (viewHolder.priceQtyText != null) {
            // The price column shows the item's qty through integerFormat.
            viewHolder.priceQtyText.setText(integerFormat.format(item.getQty())); // 计价数量
        }

        // 绑定并行单位或者单位的码数数值
        if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) { // 并行单位
            // Second argument is the unit index into parallelUnits, the last is the row position
            // used for clicks.
            bindParallelQty(viewHolder.yardsText, item, 0, pos);
            if (parallelUnits.size() > 1) {
                bindParallelQty(viewHolder.yardsTwoText, item, 1, pos);
            }
            if (parallelUnits.size() > 2) {
                bindParallelQty(viewHolder.yardsThreeText, item, 2, pos);
            }
        } else {
            // Replaces the plain yards text set above with the decorated version when the row has
            // a cut.
            bindSingleQty(viewHolder.yardsText, item, pos);
        }

        // 绑定标签打印列表独有数据
        if (labelShow) { // 标签打印列表
            // Only in label mode, where these two columns exist; balance uses qtyFormat and
            // printed quantity uses integerFormat.
            if (viewHolder.labelBalanceText != null) {
                viewHolder.labelBalanceText.setText(qtyFormat.format(item.getLabelBalanceQty())); // 标签可打数量
            }
            if (viewHolder.labelQtyText != null) {
                viewHolder.labelQtyText.setText(integerFormat.format(item.getLabelQty())); // 标签已打数量
            }
        }
    }

    /**
     * Plain mode when cutQty is not positive and the item is not marked cut: dark text, no click.
     * Otherwise the cut-status string is appended (directly in label mode, after a line break in
     * normal mode), coloured blue and made clickable. Example: yards 12.5 and cutQty 0 with cut
     * false shows "12.5" in dark grey; cutQty 2 shows "12.5" plus the status text in blue.
     */
    private void bindSingleQty(ThousandsTextView ttv, OrderDetailYardsListVO item, final int pos) {
        final Context ctx = ttv.getContext();
        CharSequence cutDetailStr;
        CharSequence yardsStr = qtyFormat.format(item.getYardsQty()).toString();
        // BigDecimal.compareTo returns -1, 0 or 1, so != 1 means cutQty is zero or negative.
        if (item.getCutQty().compareTo(BigDecimal.ZERO) != 1 && !item.getCut()) {
            ttv.setText(yardsStr);
            // Clearing the listener matters because a recycled view may still hold one from a cut
            // row.
            ttv.setOnClickListener(null);
            ttv.setTextColor(ctx.getResources().getColor(R.color.color_333333));
        } else {
            // 有裁数或已冲单时, 码数后显示"已裁单"
            cutDetailStr = ctx.getResources().getString(R.string.text_status_yards_cut_out);
            // The colour span starts right after the yards digits; the whole text is also set to
            // the same blue below.
            int textLength = yardsStr.length();
            int cutTextEndIndex = textLength + cutDetailStr.length();
            if (labelShow) {
                yardsStr = new SpannableString(yardsStr + cutDetailStr.toString());
            } else {
                yardsStr = new SpannableString(yardsStr + "\n" + cutDetailStr);
            }
            // Gives the text view a rule that maps any ForegroundColorSpan it meets to a fresh
            // blue span.
            ttv.addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
                @Override
                public boolean matches(Object span) {
                    return span instanceof ForegroundColorSpan;
                }

                @Override
                public ForegroundColorSpan replace(Object span, int[] sliceParams) {
                    return new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_00A6F5));
                }
            });
            ((SpannableString) yardsStr).setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_00A6F5)),
                    textLength, cutTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ttv.setText(yardsStr);
            // Decorated yards can be tapped, which reports the row through onTextClick.
            setTextClickListener(ttv, pos);
            ttv.setTextColor(ctx.getResources().getColor(R.color.color_00A6F5));
        }
    }

    /**
     * pos is the unit index into parallelUnits and itemPos the row position. The row's entry for
     * that unit supplies the yards; if there is none the method returns and the earlier text
     * stays. The cut check spans all units of the row: with units A and B where A has cutQty 0 and
     * B 1.5, both columns get the blue status text and click.
     */
    private void bindParallelQty(ThousandsTextView ttv, OrderDetailYardsListVO item, int pos, int itemPos) {
        final Context ctx = ttv.getContext();
        long parallelUnitId = parallelUnits.get(pos).getUnitId();
        OrderParallelUnitYardsVO yardsVO = findParallelUnitVo(parallelUnitId, item.getParallelUnitList());
        if (yardsVO == null) {
            return;
        }
        // Any entry with a strictly positive cutQty sets the flag, and the loop stops at the first
        // one.
        boolean parallelCutFlag = false; // 默认未做并行裁数
        for (OrderParallelUnitYardsVO parallelUnitYardsVO : item.getParallelUnitList()) {
            if (parallelUnitYardsVO.getCutQty().compareTo(BigDecimal.ZERO) == 1) {
                parallelCutFlag = true;
                break;
            }
        }
        CharSequence parallelQty = qtyFormat.format(yardsVO.getYardsQty()).toString();
        // Same decoration as bindSingleQty, but driven by the row-wide parallel cut flag or the
        // item's cut mark.
        if (parallelCutFlag || item.getCut()) { // 任一并行裁数为正数或已冲单时, 码数后显示"已裁单"
            CharSequence cutTag = ctx.getResources().getString(R.string.text_status_yards_cut_out);
            int qtyTextLen = parallelQty.length();
            int cutDetailTextLen = cutTag.length();
            int cutTextEndIndex = qtyTextLen + cutDetailTextLen;
            if (labelShow) {
                parallelQty = new SpannableString(parallelQty + cutTag.toString());
            } else {
                parallelQty = new SpannableString(parallelQty + "\n" + cutTag.toString());
            }
            ttv.addReplacer(new ThousandsTextView.SpanReplacer<ForegroundColorSpan>() {
                @Override
                public boolean matches(Object span) {
                    return span instanceof ForegroundColorSpan;
                }

                @Override
                public ForegroundColorSpan replace(Object span, int[] sliceParams) {
                    return new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_00A6F5));
                }
            });
            ((SpannableString) parallelQty).setSpan(new ForegroundColorSpan(ctx.getResources().getColor(R.color.color_00A6F5)),
                    qtyTextLen, cutTextEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ttv.setText(parallelQty);
            setTextClickListener(ttv, itemPos);
            ttv.setTextColor(ctx.getResources().getColor(R.color.color_00A6F5));
        } else {
            ttv.setText(parallelQty);
            // Removes any click left from a recycled row that was cut.
            ttv.setOnClickListener(null);
            ttv.setTextColor(ctx.getResources().getColor(R.color.color_333333));
        }
    }

    /**
     * 设置GroupViewHolder的Normal列表标题
     *
     * @param yardItemView
     */
    private void setupHeaderRows(YardItemView yardItemView) {
        // The header joins the shared scroll listener so dragging it moves the rows too. Example
        // with two units named m and kg on a sales bill: titles m, kg, m plus cut title, kg plus
        // cut title, cut, price. With one unit the cut title has no unit prefix.
        yardItemView.setScrollListener(scrollListener);

        int maxNum = yardsList != null ? yardsList.size() : 0;

        yardItemView.setLabelShow(labelShow);

        List<YardItemInfo> infoList = new ArrayList<>();
        // These titles must follow the same order as the child columns built in
        // createYardItemView's normal branch.
        if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) {
            infoList.add(new YardItemInfo(parallelUnits.get(0).getLockedName()));
            if (parallelUnits != null && parallelUnits.size() > 1) {
                infoList.add(new YardItemInfo(parallelUnits.get(1).getLockedName()));
            }
            if (parallelUnits != null && parallelUnits.size() > 2) {
                infoList.add(new YardItemInfo(parallelUnits.get(2).getLockedName()));
            }
            // A single unit needs no prefix; with two or more units each cut column is prefixed by
            // its unit's locked name.
            if (parallelUnits.size() == 1) {
                infoList.add(new YardItemInfo(getResString(R.string.yards_length_of_cut)));
            } else {
                infoList.add(new YardItemInfo(parallelUnits.get(0).getLockedName() + getResString(R.string.yards_length_of_cut)));
            }
            if (parallelUnits != null && parallelUnits.size() > 1) {
                infoList.add(new YardItemInfo(parallelUnits.get(1).getLockedName() + getResString(R.string.yards_length_of_cut)));
            }
            if (parallelUnits != null && parallelUnits != null && parallelUnits.size() > 2) {
                infoList.add(new YardItemInfo(parallelUnits.get(2).getLockedName() + getResString(R.string.yards_length_of_cut)));
            }
        } else {
            infoList.add(new YardItemInfo(getResString(R.string.text_yards)));
            infoList.add(new YardItemInfo(getResString(R.string.yards_length_of_cut)));
        }

        // Transfer and processOut bills get no cut or price titles, matching rows built without
        // those columns.
        if (!"transfer".equals(billType)
                && !"processOut".equals(billType)) {
            infoList.add(new YardItemInfo(getResString(R.string.text_yards_cut2)));
            // The locked valuation unit's name replaces the default price title only when all four
            // conditions hold.
            if (productFlags.isParallUnitFlag()
                    && valuationUnit != null
                    && !TextUtils.isEmpty(valuationUnit.getLockedName())
                    && ParallelUnitUtil.isUnitLocked(productFlags, "valuationQty")) {
                infoList.add(new YardItemInfo(valuationUnit.getLockedName()));
            } else {
                infoList.add(new YardItemInfo(getResString(R.string.text_yards_price_qty)));
            }
        }
        yardItemView.setDataList(infoList);
    }

    /**
     * 设置GroupViewHolder的视图数据
     *
     * @param groupHolder
     * @param pos
     */
    private void bindGroupRow(GroupViewHolder groupHolder, int pos) {
        // Binds warehouse and batch names, piece count, total quantity and the check icon for one
        // group entry.
        OrderDetailYardsListVO item = yardsList.get(pos);

        // The balance and price titles are hidden for these bill types, as their child columns are
        // not built.
        boolean isTransfer = "transfer".equals(billType); // 调拨
        boolean processOut = "processOut".equals(billType); // 领料出库
        if (isTransfer || processOut) {
            if (groupHolder.balanceLabel != null) {
                groupHolder.balanceLabel.setVisibility(View.GONE);
            }
            if (groupHolder.priceQtyLabel != null) {
                groupHolder.priceQtyLabel.setVisibility(View.GONE);
            }
        }

        groupHolder.warehouseText.setText(item.getWarehouseName());
        groupHolder.batchText.setText(item.getBatchName());
        // The separator label only makes sense between two names, so it is shown only when both
        // are non-empty.
        if (TextUtils.isEmpty(item.getWarehouseName()) || TextUtils.isEmpty(item.getBatchName())) {
            groupHolder.warehouseBatchLabel.setVisibility(View.GONE);
        } else {
            groupHolder.warehouseBatchLabel.setVisibility(View.VISIBLE);
        }

        // Without the warehouse flag the name and label stay hidden regardless of the data.
        if (!productFlags.isWareHouseFlag()) {
            groupHolder.warehouseBatchLabel.setVisibility(View.GONE);
            groupHolder.warehouseText.setVisibility(View.GONE);
        }

        // A global owner setting decides whether the piece count goes through ThousandsFormatUtils
        // or is shown as qtyFormat gave it.
        boolean microQtyFlag = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
        CharSequence pieceQty = qtyFormat.format(item.getSumPiece()).toString();
        groupHolder.pieceQtyText.setText(microQtyFlag ? ThousandsFormatUtils.formatThousands(context, pieceQty.toString(), -1) : pieceQty);
        groupHolder.pieceUnitText.setText(context.getString(R.string.text_piece_unit));
        CharSequence sumQty = "";
        // Units are walked in configured order and each matching inventory quantity is appended as
        // formatted number plus alias name. Example: units m with id 5 and kg with id 7, inventory
        // 100 for 5 and 20 for 7, gives the m value followed by the kg value in one string. Units
        // without a match add nothing.
        if (productFlags.isParallUnitFlag()
                && parallelUnits != null
                && parallelUnits.size() > 0
                && item.getInventoryParallelUnitQtyVOS() != null
                && item.getInventoryParallelUnitQtyVOS().size() > 0) {
            for (ProdUnitExtVO unitExtVO : parallelUnits) {
                for (InventoryParallelUnitQtyVO parallelUnitQtyVO : item.getInventoryParallelUnitQtyVOS()) {
                    // A unit id of 0 never matches, even if an inventory entry also carries 0.
                    if (unitExtVO.getUnitId().longValue() != 0L && unitExtVO.getUnitId().longValue() == parallelUnitQtyVO.getUnitId()) {
                        sumQty = sumQty + ThousandsFormatUtils.formatThousands(context, integerFormat.format(parallelUnitQtyVO.getQty()), -1) + unitExtVO.getAliasName();
                    }
                }
            }
        } else {
            // Without parallel quantities the item's own display text is used as is.
            sumQty = item.getDisplayQty();
        }
        groupHolder.sumQtyText.setText(sumQty);
        // Cleared because any unit text is already part of sumQty.
        groupHolder.sumQtyUnitText.setText("");

        if (item.isSelected()) {
            groupHolder.checkIcon.setImageResource(R.drawable.ic_check_icon);
        } else {
            groupHolder.checkIcon.setImageResource(R.drawable.ic_check_icon_normal);
        }
        groupHolder.checkIcon.setVisibility(View.VISIBLE);
        // Label mode hides the group content, though the view stays in the list.
        groupHolder.rootView.setVisibility(labelShow ? View.GONE : View.VISIBLE);
    }

    private String getResString(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * Linear search returning the first entry with a matching unit id, or null when none matches;
     * the list itself must not be null.
     */
    private OrderParallelUnitYardsVO findParallelUnitVo(long unitId, List<OrderParallelUnitYardsVO> yardsVOList) {
        OrderParallelUnitYardsVO yardsVO = null;
        for (OrderParallelUnitYardsVO parallelUnitYardsVO : yardsVOList) {
            if (unitId == parallelUnitYardsVO.getUnitId()) {
                yardsVO = parallelUnitYardsVO;
                break;
            }
        }
        return yardsVO;
    }

    /**
     * 创建码单物料列表ItemView
     *
     * @return
     */
    private YardItemView createYardItemView() {
        // Column order in the list below sets the order shown in the row, and each ID given
        // becomes the view ID getView later looks up.
        YardItemView itemView = new YardItemView(context);
        itemView.setLabelShow(labelShow); // 根据标签显示标志位进行初始化视图

        // Label rows get 12dp padding on top, right and bottom; normal rows instead join the
        // shared scroll listener.
        int padding = DensityUtils.dp2px(context, 12.0F);
        if (labelShow) {
            itemView.setPadding(0, padding, padding, padding);
        } else {
            itemView.setScrollListener(scrollListener);
        }

        List<YardItemInfo> yardItems = new ArrayList<>();
        if (labelShow) {
            /*
             * 标签展示形式:
             * 码数
             * 并行单位二级
             * 并行单位三级
             * 已裁单数
             * 并行二级已裁单数
             * 并行三级已裁单数
             * 裁数
             * 标签已打数量
             * 标签可打数量
             * 计价数量
             */
            String yards = getResString(R.string.str_yards);
            String yardsCut = getResString(R.string.yards_length_of_cut_label);
            // With parallel units the first title becomes the first unit's locked name, and the
            // cut title gets a unit prefix only when there are several units.
            if (productFlags.isParallUnitFlag() && parallelUnits != null && !parallelUnits.isEmpty()) {
                yards = parallelUnits.get(0).getLockedName() + getResString(R.string.str_colon);
                if (parallelUnits.size() == 1) { // 只有一个并行单位, 标题不加单位名称
                    yardsCut = getResString(R.string.yards_length_of_cut_label);
                } else { // 有多个并行单位, 标题前面要加上主单位的单位名称
                    yardsCut = parallelUnits.get(0).getLockedName() + getResString(R.string.yards_length_of_cut) + getResString(R.string.str_colon);
                }
            }
            // The first column also carries the related-order flag view with its text, which
            // getView looks up as relateOrderFlag.
            YardItemInfo mainInfo = new YardItemInfo(yards, R.id.tv_yards);
            mainInfo.setShowLine(false);
            mainInfo.setShowFlag(true);
            mainInfo.setFlagId(R.id.tv_yards_relate_order_flag);
            mainInfo.setFlagText(context.getString(R.string.str_order_relate_flag));
            yardItems.add(mainInfo);
            if (productFlags.isParallUnitFlag() && parallelUnits != null) {
                if (parallelUnits != null && parallelUnits.size() > 1) {
                    YardItemInfo parallel2Info = new YardItemInfo(parallelUnits.get(1).getLockedName() + getResString(R.string.str_colon), R.id.tv_yards_estimate_two);
                    parallel2Info.setShowLine(false);
                    yardItems.add(parallel2Info);
                }
                if (parallelUnits != null && parallelUnits.size() > 2) {
                    YardItemInfo parallel3Info = new YardItemInfo(parallelUnits.get(2).getLockedName() + getResString(R.string.str_colon), R.id.tv_yards_estimate_three);
                    parallel3Info.setShowLine(false);
                    yardItems.add(parallel3Info);
                }
            }
            // rootId and lineId let getView find the cut-out container and its divider as
            // cutOutRoot and cutOutLine.
            YardItemInfo yardsCutInfo = new YardItemInfo(yardsCut, R.id.tv_yards_cut_out);
            yardsCutInfo.rootId = R.id.view_yards_cut_out_root;
            yardsCutInfo.lineId = R.id.line_yards_cut_out;
            yardItems.add(yardsCutInfo);
            if (productFlags.isParallUnitFlag() && parallelUnits != null) {
                if (parallelUnits != null && parallelUnits.size() > 1) {
                    yardItems.add(new YardItemInfo(parallelUnits.get(1).getLockedName() + getResString(R.string.yards_length_of_cut) + getResString(R.string.str_colon), R.id.tv_yards_cut_out_estimate_two));
                }
                if (parallelUnits != null && parallelUnits.size() > 2) {
                    yardItems.add(new YardItemInfo(parallelUnits.get(2).getLockedName() + getResString(R.string.yards_length_of_cut) + getResString(R.string.str_colon), R.id.tv_yards_cut_out_estimate_three));
                }
            }
            // These rows are left out for transfer and processOut bills, so the matching holder
            // fields stay null.
            if (!"transfer".equals(billType)
                    && !"processOut".equals(billType)) {
                YardItemInfo yardsCutInfo2 = new YardItemInfo(getResString(R.string.yards_every_cut_qty_label2), R.id.tv_yards_cut);
                yardsCutInfo2.lineId = R.id.line_yards_cut;
                yardItems.add(yardsCutInfo2);
                // Label title uses the locked unit's name only when the parallel flag is on, the
                // unit is set with a non-empty name and labelQty is locked.
                if (productFlags.isParallUnitFlag() && labelQtyUnit != null && !TextUtils.isEmpty(labelQtyUnit.getLockedName()) && ParallelUnitUtil.isUnitLocked(productFlags, "labelQty")) {
                    yardItems.add(new YardItemInfo(labelQtyUnit.getLockedName() + getResString(R.string.str_colon), R.id.text_label_qty));
                } else {
                    yardItems.add(new YardItemInfo(getResString(R.string.text_yards_label_qty2), R.id.text_label_qty));
                }
                yardItems.add(new YardItemInfo(getResString(R.string.yards_label_cut_qty_label2), R.id.text_label_balance));
                if (productFlags.isParallUnitFlag() && valuationUnit != null && !TextUtils.isEmpty(valuationUnit.getLockedName()) && ParallelUnitUtil.isUnitLocked(productFlags, "valuationQty")) {
                    yardItems.add(new YardItemInfo(valuationUnit.getLockedName() + getResString(R.string.str_colon), R.id.tv_yards_price_qty));
                } else {
                    yardItems.add(new YardItemInfo(getResString(R.string.yards_price_qty_label), R.id.tv_yards_price_qty));
                }
            }
            // All titles in label mode share the same grey.
            for (YardItemInfo item : yardItems) {
                item.nameColor = context.getResources().getColor(R.color.color_999999);
            }
        } else {
            /*
             * Normal列表:
             * 码数
             * 并行单位二级
             * 并行单位三级
             * 已裁单数
             * 并行二级已裁单数
             * 并行三级已裁单数
             * 裁数
             * 计价数量
             */
            YardItemInfo mainInfo = new YardItemInfo(R.id.tv_yards);
            // Normal rows have no titles of their own; the group header built by setupHeaderRows
            // supplies them, so the column order here must match it.
            mainInfo.setShowFlag(true);
            mainInfo.setFlagId(R.id.tv_yards_relate_order_flag);
            mainInfo.setFlagText(context.getString(R.string.str_order_relate_flag));
            yardItems.add(mainInfo);
            if (productFlags.isParallUnitFlag() && parallelUnits != null) {
                if (parallelUnits != null && parallelUnits.size() > 1) {
                    yardItems.add(new YardItemInfo(R.id.tv_yards_estimate_two));
                }
                if (parallelUnits != null && parallelUnits.size() > 2) {
                    yardItems.add(new YardItemInfo(R.id.tv_yards_estimate_three));
                }
            }
            // The first cut-detail column is always present, since cutDetailText is used without a
            // null check.
            yardItems.add(new YardItemInfo(R.id.tv_yards_cut_out));
            if (productFlags.isParallUnitFlag()) { // 并行单位
                if (parallelUnits != null) {
                    if (parallelUnits != null && parallelUnits.size() > 1) {
                        yardItems.add(new YardItemInfo(R.id.tv_yards_cut_out_estimate_two, R.id.line_yards_cut_out_estimate_two));
                    }
                    if (parallelUnits != null && parallelUnits.size() > 2) {
                        yardItems.add(new YardItemInfo(R.id.tv_yards_cut_out_estimate_three, R.id.line_yards_cut_out_estimate_three));
                    }
                }
            }
            if (!"transfer".equals(billType)
                    && !"processOut".equals(billType)) {
                // Normal rows have no label columns, only cut and price, and those only outside
                // transfer and processOut bills.
                yardItems.add(new YardItemInfo(R.id.tv_yards_cut, R.id.line_yards_cut));
                yardItems.add(new YardItemInfo(R.id.tv_yards_price_qty));
            }
        }
        itemView.setDataList(yardItems);
        return itemView;
    }

    /**
     * Adapter cache
     */
    class GroupViewHolder {
        /**
         * Filled once when a group view is created and reused through the view tag; in normal mode
         * checkIcon and scrollView come from the header row.
         */
        public View rootView;
        public TextView warehouseText;
        public TextView batchText;
        public TextView warehouseBatchLabel;
        public ThousandsTextView pieceQtyText;
        public TextView pieceUnitText;
        public ThousandsTextView sumQtyText;
        public TextView sumQtyUnitText;
        public ImageView checkIcon;
        public TextView balanceLabel;
        public TextView priceQtyLabel;
        /**
         * Null in label mode, where restoreScroll then does nothing.
         */
        public YardHorizontalScrollView scrollView; // 横向滚动视图
    }

    class ChildViewHolder {
        /**
         * Child fields are looked up once per created view; which ones stay null depends on
         * labelShow, bill type and the number of parallel units at creation time.
         */
        public ImageView checkIcon; // 点击选择
        public TextView cutStatusText; // 已裁(冲单)标志位
        public ThousandsTextView yardsText; // 码数
        public TextView cutDetailText; // 已裁单数
        public ThousandsTextView yardsTwoText; // 码数(二级单位)
        public TextView cutDetailTwoText; // 已裁单数(二级单位)
        public ThousandsTextView yardsThreeText; // 码数(三级单位)
        public TextView cutDetailThreeText; // 已裁单数(三级单位)
        public TextView cutQtyText; // 裁数
        public TextView priceQtyText; // 计价数量
        public TextView labelQtyText; // 标签已打数量
        public TextView labelBalanceText; // 标签可打数量
        public View cutOutRoot; // 已裁单数的容器视图
        public View cutOutLine; // '已裁单数'下方的分割线
        public View cutLine; // '裁数'下方的分割线
        public TextView relateOrderFlag; // 是否引单标识
        /**
         * Null in label mode, which skips scroll restore for those rows.
         */
        public YardHorizontalScrollView scrollView; // 横向滚动视图
    }

    /**
     * 码单页面事件监听handler
     */
    public interface YardsActionListener {
        /**
         * Every pos is the index into the adapter's list captured when the row was last bound.
         */
        void onGroupCheckClick(int pos); // 批次选择点击事件

        void onCheckClick(int pos); // 数量选择点击事件

        /**
         * Raised from yards text that shows the cut status.
         */
        void onTextClick(TextView textView, int pos); // 文本点击事件

        void onCutDetailClick(TextView textView, int pos); // 已裁单数点击事件

        void onCutQtyClick(TextView textView, int pos); // 裁数点击事件

        void onPriceQtyClick(TextView textView, int pos); // 计价数量点击事件

        void onLabelQtyClick(TextView textView, int pos); // 标签已打数量点击事件

        void onLabelBalanceClick(TextView textView, int pos); // 标签可打数量点击事件

        /**
         * unitIndex is 0 to 2, the position in parallelUnits; in this adapter it is raised from
         * the cut-detail columns.
         */
        void onParallelYardsClick(TextView textView, int pos, int unitIndex); // 并行单位码数和已裁单数点击事件
    }
}
