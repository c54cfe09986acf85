/*
 * Renders one row per cloud-store product with its name, summed quantity and, when the owner uses
 * boxes, its total cartons. Each row reads its totals from the product's getSum() detail; a
 * missing sum shows quantity "0" and cartons "-". For parallel multi-unit quantities and yards
 * mode, the quantity text is built through ReportUtil. In yards mode the row also writes into the
 * object ReportUtil.getCurrentDisplay() returns, so binding a row can change that shared display.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisDetailVO;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisProductVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.math.BigDecimal;
import java.util.List;

public class CloudShopProductAdapter extends BaseAdapter {

    private Context context;
    private List<CloudShopAnalysisProductVO> items;
    private OwnerVO ownerVo;

    public CloudShopProductAdapter(Context context, List<CloudShopAnalysisProductVO> items) {
        this.context = context;
        this.items = items;
        // Owner settings are read once here, but the yards check in getView calls
        // OwnerVO.getOwnerVO() again.
        this.ownerVo = OwnerVO.getOwnerVO();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CloudShopProductViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_store_list, parent, false);
            viewHolder = new CloudShopProductViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CloudShopProductViewHolder) convertView.getTag();
        }
        // An empty product name shows as "-".
        viewHolder.nameText.setText(TextUtils.isEmpty(items.get(position).getProductName()) ? "-" : items.get(position).getProductName());
        ThousandsEntity thousandsEntity = new ThousandsEntity();
        thousandsEntity.add(context.getResources().getString(R.string.totalSum), 0);
        CloudShopAnalysisDetailVO detailVO = items.get(position).getSum();
        String displayText = "";
        if (detailVO != null) {

            displayText = detailVO.getDisplayQty();
            thousandsEntity.add(displayText, 1);
            // The piece count is captured before the parallel branch rewrites displayText.
            String pieceText = detailVO.getPieceQty() + "";
            if (detailVO.getParallelMultiUnitDisplayQty() != null) {
                // A zero total becomes empty before buildDisplayQty. The entity is then rebuilt
                // from the total label plus the segments of ReportUtil.getCurrentDisplay().
                displayText = "0".equals(displayText) ? "" : displayText;
                displayText = ReportUtil.buildDisplayQty(context, displayText, detailVO.getParallelMultiUnitDisplayQty());
                thousandsEntity.clear();
                thousandsEntity.add(context.getResources().getString(R.string.totalSum), 0);
                thousandsEntity.addAll(ReportUtil.getCurrentDisplay().getThousandTexts());
            }
            // Append the piece count when yards are enabled
            if (OwnerVO.getOwnerVO().getOwnerBizVO().isYardsFlag() && !"0".equals(displayText)) {
                String pieceTemText = "(" + pieceText + context.getResources().getString(R.string.pi);
                displayText = displayText + pieceTemText;
                thousandsEntity.add(pieceTemText, 1);
                // The piece suffix is also written into ReportUtil's current display text and
                // segment list, so later readers of that display see the piece count too.
                ReportUtil.getCurrentDisplay().setDisplayText(displayText);
                ReportUtil.getCurrentDisplay().getThousandTexts().addAll(ReportUtil.toSingleDisplay(pieceTemText, ""));
            }
        } else {
            // With no sum, the quantity shows "0", passed with the extra false argument to
            // ThousandsEntity.add.
            thousandsEntity.add("0", 1, false);
        }
        viewHolder.numText.setThousandText(thousandsEntity);

        //箱
        if (ownerVo.getOwnerItemVO().isBoxFlag()) {
            viewHolder.boxText.setVisibility(View.VISIBLE);
            String totalBoxName = context.getResources().getString(R.string.str_total_cartons);
            // Custom box naming replaces the resource label with the owner's own title followed by
            // a colon.
            if (ownerVo.getOwnerItemVO().isBoxCustFlag()) {
                OwnerItemVO itemVO = ownerVo.getOwnerItemVO();
                totalBoxName = itemVO.getTittltNameCn() + ":";
            }
            ThousandsEntity boxEntity = new ThousandsEntity();
            boxEntity.add(totalBoxName, 0);
            // Cartons fall back to "-" when there is no sum or no carton count.
            BigDecimal cartons = detailVO != null ? detailVO.getCartons() : null;
            boxEntity.add(cartons != null ? BigDecimalUtils.decimalFormat.format(cartons) : "-", 1);
            viewHolder.boxText.setThousandText(boxEntity);
        } else {
            viewHolder.boxText.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class CloudShopProductViewHolder {
        TextView nameText;
        ThousandsTextView numText;
        ThousandsTextView boxText;

        public CloudShopProductViewHolder(View itemView) {
            nameText = itemView.findViewById(R.id.tv_product_name);
            numText = itemView.findViewById(R.id.tv_product_num);
            boxText = itemView.findViewById(R.id.tv_product_box);
        }
    }
}
