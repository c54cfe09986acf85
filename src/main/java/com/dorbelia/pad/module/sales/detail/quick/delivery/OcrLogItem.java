/*
 * Shows the OCR log list of a saved sales order. convert creates a fresh OcrLogAdapter on each
 * bind and shows the divider and list only for saved orders whose type is "ocring" or "kfocr". For
 * those it calls loadOcrLogs, which gets SalesOrderRepository through the host fragment and
 * requests the logs by order id. Results are stored on the order and pushed into the current
 * adapter.
 */
package com.dorbelia.pad.module.sales.detail.quick.delivery;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.mobile.bill.moel.BillDetailModel;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.sales.detail.quick.adapter.OcrLogAdapter;
import com.dorbelia.pad.module.sales.detail.quick.order.SalesOrderRepository;
import com.zalvania.base.frame.base.BaseFragment;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.view.item.ProviderItem;

import java.util.List;

/**
 * 销售订单   订单历史
 */

public class OcrLogItem extends BaseItemProvider<ProviderItem> {

    private BillDetailModel model;
    private RecyclerView.Adapter adapter;
    /**
     * Cast to BaseFragment in loadOcrLogs to obtain the repository, so it must be a BaseFragment.
     */
    private Fragment fragment;
    /**
     * Replaced on every convert; the observer reads this field when results arrive, so they go to
     * the adapter of the latest bind.
     */
    private OcrLogAdapter ocrLogAdapter;

    private RecyclerView ocrRecyclerView;

    public OcrLogItem(BillDetailModel model, RecyclerView.Adapter adapter, Fragment fragment) {
        this.model = model;
        this.adapter = adapter;
        this.fragment = fragment;
    }

    @Override
    public int getItemViewType() {
        // Type key distinct from 101 and 103 returned by the other providers.
        return 104;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_sales_order_ocr_log;
    }

    @Override
    public void convert(BaseViewHolder helper, ProviderItem data) {
        ocrRecyclerView = helper.getView(R.id.rv_ocr_log);
        ocrRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A new, empty adapter per bind; the list stays blank until the load delivers data.
        ocrLogAdapter = new OcrLogAdapter();
        ocrRecyclerView.setAdapter(ocrLogAdapter);

        // New orders never show the log, and saved orders show it only for the two listed types.
        if (!model.isNewOrder) {
            if (model.orderDetailVo.getType().equals("ocring") || model.orderDetailVo.getType().equals("kfocr")) {
                helper.getView(R.id.line_ocr_log).setVisibility(View.VISIBLE);
                ocrRecyclerView.setVisibility(View.VISIBLE);
                loadOcrLogs();
            } else {
                helper.getView(R.id.line_ocr_log).setVisibility(View.GONE);
                ocrRecyclerView.setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.line_ocr_log).setVisibility(View.GONE);
            ocrRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 获取订单识别历史记录
     */
    private void loadOcrLogs() {
        ((BaseFragment) fragment).getViewModel(SalesOrderRepository.class)
                .getOcrLogs(String.valueOf(ParseUtils.unboxLong(model.orderDetailVo.getId()))).observeForever(new Observer<List<OCRLogVO>>() {
            @Override
            public void onChanged(List<OCRLogVO> ocrLogVOS) {
                // A null result leaves the stored logs and the list unchanged. Otherwise the list
                // is saved on the order first, and the adapter is filled from the order.
                if (ocrLogVOS != null) {
                    model.orderDetailVo.setOcrLogVOS(ocrLogVOS);
                    ocrLogAdapter.setList(model.orderDetailVo.getOcrLogVOS());
                }
            }
        });
    }
}
