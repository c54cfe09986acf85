/*
 * Fills one OCR log row per entry: the handler owner on the first line, the handler type on the
 * second and the handle date in the time view.
 */
package com.dorbelia.pad.module.sales.detail.quick.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.bean.order2.ocr.OCRLogVO;
import com.dorbelia.pad.R;

public class OcrLogAdapter extends BaseQuickAdapter<OCRLogVO, BaseViewHolder> {

    public OcrLogAdapter() {
        super(R.layout.pad_item_quick_sales_details_ocr_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, OCRLogVO item) {
        helper.setText(R.id.tv_1, item.getHandlerOwner());
        // A non-empty remark is appended to the handler type after a separator character; a null
        // or empty remark shows the handler type alone.
        if (!TextUtils.isEmpty(item.getRemark())) {
            helper.setText(R.id.tv_2, item.getHandlerType() + "\uff1a" + item.getRemark());
        } else {
            helper.setText(R.id.tv_2, item.getHandlerType());
        }
        helper.setText(R.id.tv_time, item.getHandleDate());
    }
}
