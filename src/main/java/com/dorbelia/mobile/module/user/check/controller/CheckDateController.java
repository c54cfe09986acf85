/*
 * Shows a vertical, divider-separated list of selectable rows for picking a check period, and
 * exposes it through getCheckView so another screen can embed it. initView must run
 * setupRecyclerView first, because that is where the adapter is created. It then fills the list
 * with nine empty CheckOutVO rows. Both row clicks and checkbox clicks read the tapped CheckOutVO
 * by its position.
 */
package com.dorbelia.mobile.module.user.check.controller;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.module.user.check.vo.CheckOutVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.decoration.DividerDecoration;

public class CheckDateController extends BaseController {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CheckDateAdapter adapter;

    /**
     * Lays rows out top to bottom with a 1dp divider in color_EFEFF4 between them, converted to
     * pixels for the device density.
     */
    private void setupRecyclerView() {
        recyclerView.addItemDecoration(new DividerDecoration.DividerBuilder(getContext2())
                .setColor(getContext2().getResources().getColor(R.color.color_EFEFF4))
                .setDividerHeight(DensityUtils.dip2px(getContext2(), 1)).build());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext2(), LinearLayoutManager.VERTICAL, false));
        // The adapter field is assigned inline here, so it is set before the listeners below are
        // attached and before initView adds rows.
        recyclerView.setAdapter(adapter = new CheckDateAdapter());
        if (this.adapter != null) {
            // Fires for views registered with addChildClickViewIds in the adapter constructor,
            // which here is the chk_choose checkbox.
            this.adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                    CheckOutVO dataVO = (CheckOutVO) adapter.getItem(i);
                }
            });
            this.adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    CheckOutVO dataVO = (CheckOutVO) adapter.getItem(i);
                }
            });
        }
    }


    @Override
    public void initView(View contentView) {
        setupRecyclerView();
        // Each addData call appends one row, so the nine calls give nine rows that all show the
        // same text.
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
        adapter.addData(new CheckOutVO());
    }

    @Override
    public void onStart() {

    }

    @Override
    public int getViewId() {
        return R.id.recyclerView;
    }

    /** The check date list, which the date range dialog shows instead of its date view. */
    public View getCheckView() {
        return recyclerView;
    }

    public Bundle getArgs() {
        return null;
    }

    public int getTitleResId() {
        return R.string.accounting_period;
    }


    /**
     * Binds each CheckOutVO to the item_permissions layout, with a visible checkbox and a fixed
     * name.
     */
    class CheckDateAdapter extends BaseQuickAdapter<CheckOutVO, BaseViewHolder> {
        public CheckDateAdapter() {
            super(R.layout.item_permissions);
            // Registering the checkbox sends taps on it to the child-click listener instead of the
            // row-click listener.
            addChildClickViewIds(R.id.chk_choose);
        }

        @Override
        protected void convert(BaseViewHolder helper, CheckOutVO item) {
            // On tablets the row background is set to 0, which is a fully transparent color.
            if (DeviceInfoUtils.isPad()) {
                helper.setBackgroundColor(R.id.lay_permissions, 0);
            }
            AppCompatCheckBox selectCb = helper.getView(R.id.chk_choose);
            // Drawable and visibility are set on every bind because row views are recycled and may
            // arrive in another state.
            selectCb.setButtonDrawable(R.drawable.ic_checkbox);
            selectCb.setVisibility(View.VISIBLE);
            helper.setText(R.id.txv_name, "账期测试XXXXXXXXXXXXXXXXXX");

        }
    }
}
