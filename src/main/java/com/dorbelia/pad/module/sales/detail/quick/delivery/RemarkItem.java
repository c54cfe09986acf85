/*
 * Binds the remark box of a sales order to the order's remark. Each convert removes the watcher a
 * previous bind left on the view, attaches a new one that copies every change into
 * model.orderDetailVo, fills the box from the stored remark, and disables it for "ocring" orders.
 */
package com.dorbelia.pad.module.sales.detail.quick.delivery;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.R;
import com.zalvania.base.widget.view.item.ProviderItem;

/**
 * 销售订单   备注
 */

public class RemarkItem extends BaseItemProvider<ProviderItem> {

    private BillDetailModel model;
    private RecyclerView.Adapter adapter;

    public RemarkItem(BillDetailModel model, RecyclerView.Adapter adapter) {
        this.model = model;
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        // Type key distinct from 101 and 104 returned by the other providers.
        return 103;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_order_remark;
    }

    @Override
    public void convert(BaseViewHolder helper, ProviderItem data) {
        EditText editText = helper.getView(R.id.et_remark);
        // A recycled EditText keeps watchers from earlier binds; removing the one kept in its tag
        // stops them piling up and firing setRemark several times per keystroke.
        Object oldWatcher = editText.getTag(R.id.et_remark);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit. Because the watcher is attached before setText below, that
                // setText also fires it, writing the same remark back into the order.
                model.orderDetailVo.setRemark(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editText.addTextChangedListener(watcher);
        // Stored under the view's own id as tag key, so the next bind can find and remove it.
        editText.setTag(R.id.et_remark, watcher);

        // An empty stored remark clears the field.
        if (!TextUtils.isEmpty(model.orderDetailVo.getRemark())) {
            editText.setText(model.orderDetailVo.getRemark());
        } else {
            editText.setText("");
        }

        // "ocring" orders make the remark read-only; every other type is re-enabled, since a
        // recycled view may still be disabled.
        if (model.orderDetailVo.getType().equals("ocring")) {
            editText.setEnabled(false);
        } else {
            editText.setEnabled(true);
        }
    }

}
