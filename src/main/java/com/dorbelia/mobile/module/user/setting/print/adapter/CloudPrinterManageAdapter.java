/*
 * Renders each cloud printer as a row in a management list, using the quick-adapter base, which
 * calls convert once for each bound row. Colours and type icon follow the same rules as the
 * selection list, and a tip view marks printers flagged common.
 */
package com.dorbelia.mobile.module.user.setting.print.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.me.CloudPrinterInfoVO;

public class CloudPrinterManageAdapter extends BaseQuickAdapter<CloudPrinterInfoVO.PrinterInfo, BaseViewHolder> {

    public CloudPrinterManageAdapter(){
        super(R.layout.item_cloud_printer_manage);
    }

    @Override
    protected void convert(BaseViewHolder helper, CloudPrinterInfoVO.PrinterInfo item) {
        String imyxDefaultName = getContext().getResources().getString(R.string.cloud_printer_ym_name);

        // Available printers get dark text and a bind icon, and the rest get grey text and an
        // unbind icon. The ym icon is picked when the model matches the cloud_printer_ym_name
        // string or isDsBrand is true.
        if(item.isAvailable()){ // 正常打印机
            helper.setTextColorRes(R.id.tv_printer_name, R.color.color_333333);
            helper.setTextColorRes(R.id.tv_printer_model, R.color.color_333333);
            if(imyxDefaultName.equals(item.getModel()) || item.isDsBrand()){
                helper.setImageResource(R.id.iv_printer_type, R.mipmap.ic_cloud_printer_ym_bind);
            }else {
                helper.setImageResource(R.id.iv_printer_type, R.mipmap.ic_cloud_printer_wsyl_bind);
            }
        }else { // 不可用打印机
            helper.setTextColorRes(R.id.tv_printer_name, R.color.color_999999);
            helper.setTextColorRes(R.id.tv_printer_model, R.color.color_999999);
            if(imyxDefaultName.equals(item.getModel()) || item.isDsBrand()){
                helper.setImageResource(R.id.iv_printer_type, R.mipmap.ic_cloud_printer_ym_unbind);
            }else {
                helper.setImageResource(R.id.iv_printer_type, R.mipmap.ic_cloud_printer_wsyl_unbind);
            }
        }
        // setGone with false shows the tip and true hides it, so only common printers show it.
        // Both branches are needed because row views are recycled.
        if(item.isCommonFlag()){
            helper.setGone(R.id.common_tip, false);
        }else {
            helper.setGone(R.id.common_tip, true);
        }
        helper.setText(R.id.tv_printer_name, item.getName());
        helper.setText(R.id.tv_printer_model, item.getModel());
    }

}
