/*
 * Builds and drives the header row of a purchase order list. rebuildColumns clears two containers
 * and refills them from propertyList: the check box column and the first property column go into
 * fixedContent, and the rest go into slideContent, which sits in the linked horizontal scroll
 * view. Each sortable column gets a PadSortArrowView, stored by column name in sortArrows, so a
 * click on one column can reset the others. Clicks on the help icon, the check box and the sort
 * containers all arrive at onClick, which forwards them to three optional listeners. onViewCreated
 * must run before any column is built, since it supplies the shared ColumnLayoutHelper.
 */
package com.dorbelia.pad.module.purchase.controller.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.mobile.bean.user.UserPagePropertyCustomVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.purchase.column.ColumnLayoutHelper;
import com.dorbelia.pad.widget.view.PadLinkageHorizontalScrollView;
import com.dorbelia.pad.widget.view.PadMultiCheckBox;
import com.dorbelia.pad.widget.view.PadSortArrowView;
import com.zalvania.base.frame.base.view.BaseView;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the click listener for every view it wires up and tells them apart in onClick by id. Any
 * clicked view without the help or check box id is treated as a sort container.
 */
public class PurchaseHeader
        extends BaseView
        implements View.OnClickListener {

    @BindView(R.id.horizontal_scroll_view)
    public PadLinkageHorizontalScrollView horizontalScrollView;
    @BindView(R.id.fixed_content)
    public LinearLayout fixedContent;
    @BindView(R.id.slide_content)
    public LinearLayout slideContent;

    /**
     * Set in onViewCreated; addColumn and rebuildColumns call it without a null check.
     */
    private ColumnLayoutHelper columnHelper;

    /**
     * Kept so that a check box column built later by addColumn starts with the visibility last
     * passed to setSelectedVisible.
     */
    private boolean selectedVisible = false;

    /**
     * Mirrors the check box state and is refreshed only by updateSelectAllState; it is the value
     * handed to OnCheckChangedListener.
     */
    private boolean selectAll = false;
    /**
     * Replaced each time addColumn builds a "selected" column, and created lazily by getCheckBox
     * when none exists yet.
     */
    private PadMultiCheckBox checkBox;
    private OnSortArrowClickListener sortListener;
    private OnCheckChangedListener checkListener;
    private OnHelpClickListener helpListener;

    /**
     * Overwritten by rebuildColumns with its filtered, width-adjusted form, so later rebuilds
     * start from that list.
     */
    private List<UserPagePropertyCustomVO.PagePropertyVO> propertyList;

    /**
     * Keyed by column name, so a second column with the same name replaces the earlier entry.
     * Cleared at each rebuild.
     */
    private Map<String, PadSortArrowView> sortArrows = new HashMap<>();


    public PurchaseHeader(View parentView) {
        super(parentView);
    }

    // 状态 1 为未选中，2、3 视为全选
    private void updateSelectAllState() {
        PadMultiCheckBox ckBox = getCheckBox();
        if (ckBox != null) {
            int state = ckBox.getCheckState();
            // Any state other than 1, 2 or 3 leaves selectAll unchanged.
            switch (state) {
                case 1:
                    selectAll = false;
                    break;
                case 2:
                case 3:
                    selectAll = true;
                    break;
            }
        }
    }


    private PadMultiCheckBox createCheckBox(Context ctx) {
        // Every new box starts at state 1, and its clicks reach onClick through the
        // pad_po_list_check_box id.
        PadMultiCheckBox cb = new PadMultiCheckBox(ctx);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dip2px(ctx, 8);
        lp.rightMargin = DensityUtils.dip2px(ctx, 8);
        cb.setLayoutParams(lp);
        cb.setId(R.id.pad_po_list_check_box);
        cb.setChecked(1);
        cb.setOnClickListener(this);
        return cb;
    }

    @Override
    public void onViewCreated(View view) {
        columnHelper = ColumnLayoutHelper.getInstance();
    }

    /**
     * Builds one header cell. For "selected" it puts a centered wrapper holding a divider and the
     * check box into fixedContent. For any other name it builds a sort container with the title
     * and, unless the column is "operation" or "remark", an arrow, then wraps it in an outer
     * layout whose width comes from pageVo. pageVo is read only on that second path, so
     * rebuildColumns can pass null with "selected". A name outside the switch still gets a cell,
     * but its title has no id and no text.
     */
    public void addColumn(final Context ctx, String itemaName, int index, boolean isFixed, UserPagePropertyCustomVO.PagePropertyVO pageVo) {
        if (itemaName.equals("selected")) {
            LinearLayout curL = new LinearLayout(ctx);
            curL.setTag(itemaName);
            curL.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            curL.setId(R.id.pad_po_list_check_box_layout);
            curL.setGravity(Gravity.CENTER);
            checkBox = createCheckBox(ctx);
            curL.addView(columnHelper.createDivider(ctx));
            curL.addView(checkBox);
            fixedContent.addView(curL);
            curL.setVisibility(selectedVisible ? View.VISIBLE : View.GONE);
        } else {
            boolean show_arrow = true;
            LinearLayout sortL = new LinearLayout(ctx);
            // Width 0 with weight 1 makes the sort container fill whatever width its outer wrapper
            // takes from pageVo.
            sortL.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            sortL.setOrientation(LinearLayout.HORIZONTAL);
            sortL.setGravity(Gravity.CENTER_VERTICAL);

            AppCompatTextView curT = new AppCompatTextView(ctx);
            curT.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            curT.setEllipsize(TextUtils.TruncateAt.END);
            curT.setIncludeFontPadding(false);
            curT.setGravity(Gravity.CENTER_VERTICAL);
            curT.setLines(1);
            curT.setSingleLine();
            curT.setPadding(DensityUtils.dip2px(ctx, 4), 0, DensityUtils.dip2px(ctx, 4), 0);
            curT.setTextColor(ctx.getResources().getColor(R.color.theme_font_h_action));
            curT.setTextSize(13);

            // Only the first property column carries the help icon; rebuildColumns passes -1 for
            // the check box column, so that column never matches.
            if (index == 0) {
                AppCompatImageView help = new AppCompatImageView(ctx);
                help.setId(R.id.pad_po_list_help);
                help.setImageResource(R.drawable.pad_icon_help);
                LinearLayout.LayoutParams helpLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                helpLp.leftMargin = DensityUtils.dip2px(ctx, 3);
                helpLp.rightMargin = DensityUtils.dip2px(ctx, 3);
                help.setLayoutParams(helpLp);
                help.setOnClickListener(this);
                sortL.addView(help);
            }
            switch (itemaName) {
                case "clientName":
                    //客户
                    curT.setId(R.id.pad_po_list_client);
                    curT.setText(ctx.getString(R.string.str_supplier));
                    break;
                case "orderStatus":
                    //状态
                    curT.setId(R.id.pad_po_list_status);
                    curT.setText(ctx.getString(R.string.str_state));
                    break;
                case "orderNumber":
                    //单号
                    curT.setId(R.id.pad_po_list_number);
                    curT.setText(ctx.getString(R.string.str_bill_no));
                    break;
                case "orderDate":
                    //下单日期
                    curT.setId(R.id.pad_po_list_order_date);
                    curT.setText(ctx.getString(R.string.str_puchase_date));
                    break;
                case "paidAmt":
                    //已付款
                    curT.setId(R.id.pad_po_list_paid);
                    curT.setText(ctx.getString(R.string.str_paid));
                    // Amount columns align their title and arrow to the end of the cell; deldAmt
                    // also drops the left text padding.
                    sortL.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case "deldAmt":
                    //总金额
                    curT.setPadding(0, 0, DensityUtils.dip2px(ctx, 4), 0);
                    curT.setId(R.id.pad_po_list_total);
                    curT.setText(ctx.getString(R.string.str_total));
                    sortL.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case "createByName":
                    //创建人
                    curT.setId(R.id.pad_po_list_creator);
                    curT.setText(ctx.getString(R.string.str_creator));
                    break;
                case "operation":
                    //操作
                    curT.setId(R.id.pad_po_list_operation);
                    curT.setText(ctx.getString(R.string.str_operation));
                    sortL.setGravity(Gravity.CENTER);
                    // Without an arrow the operation column gets no click listener and never
                    // enters sortArrows, so it cannot be sorted.
                    show_arrow = false;
                    break;
                case "delyDate":
                    //交货日期
                    curT.setId(R.id.pad_po_list_delivery_date);
                    curT.setText(ctx.getString(R.string.str_delivery_date));
                    break;
                case "unpaidAmt":
                    //未付款
                    curT.setId(R.id.pad_po_list_unpaid);
                    curT.setText(ctx.getString(R.string.str_unpaid));
                    sortL.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case "orderPaidStatus":
                    //付款状态
                    curT.setId(R.id.pad_po_list_pay_status);
                    curT.setText(ctx.getString(R.string.str_pay_status));
                    break;
                case "remark":
                    //备注
                    curT.setId(R.id.pad_po_list_remark);
                    curT.setText(ctx.getString(R.string.str_remark));
                    show_arrow = false;
                    break;
                case "planCashDate":
                    // 计划付款日期
                    curT.setId(R.id.pad_po_list_plan_receive_pay_date);
                    curT.setText(ctx.getString(R.string.str_plan_cash_date));
                    break;
                case "contractAmt":
                    //合同金额
                    curT.setId(R.id.pad_po_list_contract_amt);
                    curT.setText(ctx.getString(R.string.str_contract_amt));
                    sortL.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                    break;
                case "ownByName":
                    // 负责人
                    curT.setId(R.id.pad_po_list_own_by);
                    curT.setText(ctx.getString(R.string.str_own_by));
                    break;
            }
            // This divider goes into fixedContent before the first column's wrapper, so it sits
            // between the check box column and that column.
            if (index == 0) {
                fixedContent.addView(columnHelper.createDivider(ctx));
            }

            sortL.addView(curT);

            if (show_arrow) {
                PadSortArrowView arrow = new PadSortArrowView(ctx);
                LinearLayout.LayoutParams alp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                alp.leftMargin = DensityUtils.dip2px(ctx, 2);
                alp.rightMargin = DensityUtils.dip2px(ctx, 2);
                arrow.setLayoutParams(alp);
                arrow.setTag(itemaName);
                sortL.addView(arrow);
                // Only containers that have an arrow get the listener. That is what lets onClick
                // cast any other clicked view to LinearLayout and read its tag as the column name.
                sortL.setOnClickListener(this);
                sortArrows.put(itemaName, arrow);
            }

            // onClick passes this tag to resetSortArrows, so the clicked column's own arrow is
            // skipped.
            sortL.setTag(itemaName);
            LinearLayout curL = new LinearLayout(ctx);
            curL.setOrientation(LinearLayout.HORIZONTAL);
            // The cast truncates any fraction; for example, a width of 120.7 gives 120 px.
            curL.setLayoutParams(new LinearLayout.LayoutParams((int) pageVo.getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            curL.addView(sortL);
            curL.addView(columnHelper.createDivider(ctx));
            if (isFixed) {
                fixedContent.addView(curL);
            } else {
                slideContent.addView(curL);
            }
        }
    }

    public PadMultiCheckBox getCheckBox() {
        if (checkBox == null) {
            // Falls back to a new box that belongs to no layout, so callers always get a non-null
            // box even before rebuildColumns has run.
            checkBox = createCheckBox(this.getView().getContext());
        }
        return checkBox;
    }

    public int getCheckState() {
        return getCheckBox().getCheckState();
    }

    /**
     * Returns silently if the containers are not bound yet. Otherwise it clears both containers
     * and sortArrows, so stale arrows are not reset later, adds the check box column first, and
     * then adds each known property. Only index 0 is fixed: for clientName, orderNumber, paidAmt,
     * clientName sits beside the check box and the other two scroll. An unknown name at index 0 is
     * skipped without passing fixed status on, which leaves no property column in fixedContent.
     */
    public void rebuildColumns() {
        if (fixedContent == null || slideContent == null) {
            return;
        }
        boolean isFixed;
        fixedContent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        fixedContent.removeAllViews();
        slideContent.removeAllViews();
        sortArrows.clear();

        // Creates a new check box at state 1, dropping the previous box's state; selectAll is not
        // refreshed here.
        addColumn(this.getView().getContext(), "selected", -1, false, null);

        propertyList = columnHelper.filterVisible(propertyList);
        propertyList = columnHelper.applyColumnWidths(this.getView().getContext(), propertyList);

        for (int i = 0; i < propertyList.size(); i++) {
            if (i < 1) {
                isFixed = true;
            } else {
                isFixed = false;
            }
            UserPagePropertyCustomVO.PagePropertyVO pageVo = propertyList.get(i);
            String columnName = pageVo.getName();

            // Names outside these cases are skipped and add no cell.
            switch (columnName) {
                case "clientName":
                    addColumn(this.getView().getContext(), "clientName", i, isFixed, pageVo);
                    break;
                case "orderStatus":
                    addColumn(this.getView().getContext(), "orderStatus", i, isFixed, pageVo);
                    break;
                case "orderNumber":
                    addColumn(this.getView().getContext(), "orderNumber", i, isFixed, pageVo);
                    break;
                case "orderDate":
                    addColumn(this.getView().getContext(), "orderDate", i, isFixed, pageVo);
                    break;
                case "paidAmt":
                    addColumn(this.getView().getContext(), "paidAmt", i, isFixed, pageVo);
                    break;
                case "deldAmt":
                    addColumn(this.getView().getContext(), "deldAmt", i, isFixed, pageVo);
                    break;
                case "createByName":
                    addColumn(this.getView().getContext(), "createByName", i, isFixed, pageVo);
                    break;
                case "operation":
                    addColumn(this.getView().getContext(), "operation", i, isFixed, pageVo);
                    break;
                case "delyDate":
                    addColumn(this.getView().getContext(), "delyDate", i, isFixed, pageVo);
                    break;
                case "unpaidAmt":
                    addColumn(this.getView().getContext(), "unpaidAmt", i, isFixed, pageVo);
                    break;
                case "orderPaidStatus":
                    addColumn(this.getView().getContext(), "orderPaidStatus", i, isFixed, pageVo);
                    break;
                case "remark":
                    addColumn(this.getView().getContext(), "remark", i, isFixed, pageVo);
                    break;
                case "planCashDate":
                    addColumn(this.getView().getContext(), "planCashDate", i, isFixed, pageVo);
                    break;
                case "contractAmt":
                    addColumn(this.getView().getContext(), "contractAmt", i, isFixed, pageVo);
                    break;
                case "ownByName":
                    addColumn(this.getView().getContext(), "ownByName", i, isFixed, pageVo);
                    break;
            }
        }
    }

    /**
     * 重置复选框和排序箭头状态.
     */
    public void reset() {
        setCheckState(1);
        updateSelectAllState();
        // None of the column names rebuildColumns uses is "nothing", so every stored arrow is
        // reset.
        resetSortArrows("nothing");
    }

    /**
     * Calls resetSort on every stored arrow whose tag differs from exceptTag; null entries are
     * skipped.
     */
    public void resetSortArrows(String exceptTag) {
        Set<Map.Entry<String, PadSortArrowView>> entrySet = sortArrows.entrySet();
        for (Map.Entry<String, PadSortArrowView> e : entrySet) {
            PadSortArrowView curV = e.getValue();
            if (curV != null && !exceptTag.equals(String.valueOf(curV.getTag()))) {
                curV.resetSort();
            }
        }
    }

    @Override
    public int getViewId() {
        return R.id.pad_po_list_header;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pad_po_list_help) {
            if (helpListener != null) {
                helpListener.onHelpClick();
            }
        } else if (v.getId() == R.id.pad_po_list_check_box) {
            //复选框逻辑
            if (checkListener != null) {
                PadMultiCheckBox checkBox = getCheckBox();
                if (checkBox != null) {
                    // State 1 moves to 3, and 2 or 3 move to 1, so a click toggles between none
                    // and all. This runs only when a check listener is set, so without one a click
                    // leaves the box unchanged.
                    int state = checkBox.getCheckState();
                    switch (state) {
                        case 1:
                            checkBox.setChecked(3);
                            break;
                        case 2:
                        case 3:
                            checkBox.setChecked(1);
                            break;
                    }
                    updateSelectAllState();
                    checkListener.onCheckChanged(selectAll);
                }
            }
        } else {
            // Reached only from a sort container. The other arrows are reset first, then each
            // arrow child cycles and is reported to the sort listener.
            resetSortArrows((String) v.getTag());
            LinearLayout sortL = (LinearLayout) v;
            int childCount = sortL.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View curV = sortL.getChildAt(i);
                if (curV instanceof PadSortArrowView) {
                    PadSortArrowView sortV = (PadSortArrowView) curV;
                    sortV.cycleSort();
                    if (sortListener != null) {
                        sortListener.onSortArrowClick(sortV);
                    }
                }
            }
        }
    }

    /**
     * Unlike setSelectedVisible, this also refreshes selectAll.
     */
    public void setCheckState(int checkState) {
        PadMultiCheckBox cb = getCheckBox();
        if (cb != null) {
            cb.setChecked(checkState);
        }
        updateSelectAllState();
    }

    /**
     * Each setter returns this so calls can be chained.
     */
    public PurchaseHeader setSortListener(OnSortArrowClickListener sortListener) {
        this.sortListener = sortListener;
        return this;
    }

    public PurchaseHeader setCheckListener(OnCheckChangedListener checkListener) {
        this.checkListener = checkListener;
        return this;
    }

    public PurchaseHeader setHelpListener(OnHelpClickListener helpListener) {
        this.helpListener = helpListener;
        return this;
    }

    public void setPropertyList(List<UserPagePropertyCustomVO.PagePropertyVO> propertyList) {
        this.propertyList = propertyList;
    }

    /**
     * Shows or hides every fixedContent child tagged "selected"; hiding also puts the box back to
     * state 1 without refreshing selectAll. fixedContent must already be bound.
     */
    public void setSelectedVisible(boolean selectedVisible) {
        this.selectedVisible = selectedVisible;
        int childCount = this.fixedContent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View curV = this.fixedContent.getChildAt(i);
            if (curV.getTag() != null && curV.getTag().equals("selected")) {
                curV.setVisibility(selectedVisible ? View.VISIBLE : View.GONE);
            }
        }
        PadMultiCheckBox cb = getCheckBox();
        if (cb != null && !selectedVisible) {
            cb.setChecked(1);
        }
    }


    public interface OnSortArrowClickListener {

        /**
         * Receives the arrow after cycleSort has run, so the arrow already holds its new state.
         */
        void onSortArrowClick(PadSortArrowView curView);
    }

    public interface OnCheckChangedListener {

        /**
         * checkAll carries selectAll after the click's new state has been applied.
         */
        void onCheckChanged(boolean checkAll);
    }

    public interface OnHelpClickListener {

        void onHelpClick();
    }

}
