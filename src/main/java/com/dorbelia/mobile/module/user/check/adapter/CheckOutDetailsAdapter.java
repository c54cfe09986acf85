/*
 * Shows check-out detail sections as rows that bind content only after setExpanded(true) fills the
 * list with four fixed sections, the first open and the rest collapsed. Each row shows or hides
 * its content area by the item's open flag and points its arrow to match. It then fills up to
 * three nested two-column grids, each with its own CheckOutDetailsGroupAdapter whose group type
 * picks the text colour. The nested lists are rebuilt with fixed entries on every bind, and each
 * row's title area is registered for child clicks.
 */
package com.dorbelia.mobile.module.user.check.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.vo.CheckOutDetailsVO;
import com.dorbelia.mobile.widget.view.ButtonArrowView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CheckOutDetailsAdapter extends BaseQuickAdapter<CheckOutDetailsVO, BaseViewHolder> {

    /**
     * While this is false, convert binds nothing, so rows keep their layout defaults; only
     * setExpanded changes it.
     */
    private boolean expanded = false;

    public CheckOutDetailsAdapter() {
        super(R.layout.item_check_out_details);
        addChildClickViewIds(R.id.lay_itemCheckOutTitle);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckOutDetailsVO item) {
        if (expanded) {
            helper.setText(R.id.txv_itemCheckOutTitle, item.getTitle());

            ButtonArrowView arrowView = helper.getView(R.id.txv_itemCheckOutOpen);
            // Open rows show the content area with the arrow direction set to true; closed rows
            // hide it through setGone(..., true).
            if (item.getOpen()) {
                arrowView.setDirection(true);
                helper.setGone(R.id.lay_itemCheckOutContent, false);
            } else {
                arrowView.setDirection(false);
                helper.setGone(R.id.lay_itemCheckOutContent, true);
            }

            RecyclerView normalView = helper.getView(R.id.recyclerViewNormal);
            // Each nested grid is optional in the row layout, and a missing one is skipped.
            if (normalView != null) {
                // A new layout manager and adapter are created on every bind, so nothing from an
                // earlier bind of this holder is kept.
                CheckOutDetailsGroupAdapter adapter = setupRecyclerView(normalView, 1);

                List<CheckOutDetailsVO> datas = new ArrayList<>();
                datas.add(new CheckOutDetailsVO().setTitle("销售单据数量:100"));
                datas.add(new CheckOutDetailsVO().setTitle("销售产品数量:8900"));
                datas.add(new CheckOutDetailsVO().setTitle("合同金额:1523，000.00"));
                datas.add(new CheckOutDetailsVO().setTitle("已收款:1100,000.00"));
                datas.add(new CheckOutDetailsVO().setTitle("已送货数量:2000"));
                datas.add(new CheckOutDetailsVO().setTitle("已送货金额:823,000.00"));

                adapter.setList(datas);
            }

            RecyclerView warningView = helper.getView(R.id.recyclerViewWarning);
            if (warningView != null) {
                // Group type 2 colours titles with color_F7B500, and the second entry sets the
                // help flag so its help icon shows.
                CheckOutDetailsGroupAdapter adapter = setupRecyclerView(warningView, 2);

                List<CheckOutDetailsVO> datas = new ArrayList<>();
                datas.add(new CheckOutDetailsVO().setTitle("未收款:423,000.00"));
                datas.add(new CheckOutDetailsVO().setTitle("未送货数量:100").setHelp(true));

                adapter.setList(datas);
            }

            RecyclerView errorView = helper.getView(R.id.recyclerViewError);
            if (errorView != null) {
                // Group type 3 colours titles with color_E02020.
                CheckOutDetailsGroupAdapter adapter = setupRecyclerView(errorView, 3);

                List<CheckOutDetailsVO> datas = new ArrayList<>();
                datas.add(new CheckOutDetailsVO().setTitle("未完成审批单据数量:7"));
                datas.add(new CheckOutDetailsVO().setTitle("未完成智能转换单据数量:2"));
                datas.add(new CheckOutDetailsVO().setTitle("草稿单据数量:2"));

                adapter.setList(datas);
            }
        }
    }

    /**
     * Uses a vertical grid with two columns, so the six normal entries fill three rows and the two
     * warning entries fill one.
     */
    private CheckOutDetailsGroupAdapter setupRecyclerView(RecyclerView recyclerView, int groupType) {
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        for (int i = 0; i < recyclerView.getItemDecorationCount(); i++) {
            recyclerView.removeItemDecorationAt(i);
        }

        // The spacing is a transparent divider of 5dp, converted to pixels for the device density.
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getContext()).setColor(Color.TRANSPARENT).setSpace(DensityUtils.dip2px(getContext(), 5.0F)).build());
        CheckOutDetailsGroupAdapter adapter = new CheckOutDetailsGroupAdapter(groupType);
        recyclerView.setAdapter(adapter);

        return adapter;
    }

    /**
     * Renders one colour group of detail entries, and its title cells are registered for child
     * clicks.
     */
    class CheckOutDetailsGroupAdapter extends BaseQuickAdapter<CheckOutDetailsVO, BaseViewHolder> {

        private int groupType; //1普通型 2warn型，3error型 颜色

        public CheckOutDetailsGroupAdapter(int groupType) {
            super(R.layout.item_check_out_details_provider);
            this.groupType = groupType;
            addChildClickViewIds(R.id.lay_itemCheckOutDetails);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckOutDetailsVO item) {
            // A groupType outside 1 to 3 matches no case and leaves the title colour as it was.
            switch (groupType) {
                case 1:
                    helper.setTextColorRes(R.id.txv_itemCheckOutDetailsTitle, R.color.color_333333);
                    break;
                case 2:
                    helper.setTextColorRes(R.id.txv_itemCheckOutDetailsTitle, R.color.color_F7B500);
                    break;
                case 3:
                    helper.setTextColorRes(R.id.txv_itemCheckOutDetailsTitle, R.color.color_E02020);
                    break;
            }

            helper.setText(R.id.txv_itemCheckOutDetailsTitle, item.getTitle());
            // The help icon is visible only for items whose help flag is true.
            helper.setGone(R.id.txv_itemCheckOutDetailsIcon, !item.getHelp());
        }
    }

    /**
     * Setting false only clears the flag, and the items and rows stay as they are; setting true
     * replaces the list through setList, which redraws every row with expanded binding.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;

        if (expanded) {
            List<CheckOutDetailsVO> datas = new ArrayList<>();
            // Only the first section starts open and disabled; convert never reads the enabled
            // flag.
            datas.add(new CheckOutDetailsVO().setTitle("销售单").setOpen(true).setEnabled(false));
            datas.add(new CheckOutDetailsVO().setTitle("采购单").setOpen(false).setEnabled(true));
            datas.add(new CheckOutDetailsVO().setTitle("收款/付款单").setOpen(false).setEnabled(true));
            datas.add(new CheckOutDetailsVO().setTitle("费用收入单").setOpen(false).setEnabled(true));
            super.setList(datas);
        }
    }
}
