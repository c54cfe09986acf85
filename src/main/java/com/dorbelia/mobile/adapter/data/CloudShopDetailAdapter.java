/*
 * Renders each cloud-store sales detail row for a product. A row shows spec, color and batch text,
 * the customer, the sale and creation dates, the order number, box counts and a total quantity.
 * getView takes one CloudShopAnalysisDetailVO per row and reuses a CloudShopDetailViewHolder kept
 * as the row's tag. Three child views carry the row's VO as their own tag and share one click
 * listener, which opens SalePurchaseDetailActivity3 as a sales order. Owner settings are read
 * through OwnerVO.getOwnerVO() in the constructor and decide which spec parts and box fields
 * appear.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.cloudstore.CloudShopAnalysisDetailVO;
import com.dorbelia.mobile.bill.SalePurchaseDetailActivity3;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerItemVO;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.ThousandsTextView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class CloudShopDetailAdapter extends BaseAdapter {

    private DecimalFormat priceFormat = new DecimalFormat("0.00");
    /**
     * Keeps up to six decimals and drops trailing zeros, so 2.500 prints as "2.5" and 3 prints as
     * "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Parses the full order timestamp, which dateFormat below then prints as the day only.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private Context context;
    private List<CloudShopAnalysisDetailVO> items;
    /**
     * Per-screen switches: the color name shows only when colorFlag and the owner's color setting
     * are both on, and the color number only when contrastColorFlag and the owner's contrast color
     * number setting are both on.
     */
    private boolean colorFlag;
    private boolean contrastColorFlag;
    private OwnerVO ownerVo;
    private OwnerItemVO ownerItemVo;


    public CloudShopDetailAdapter(final Context context,
                                  List<CloudShopAnalysisDetailVO> items, boolean colorFlag, boolean contrastColorFlag) {
        this.context = context;
        this.items = items;
        this.colorFlag = colorFlag;
        this.contrastColorFlag = contrastColorFlag;
        // Owner settings are read once here; getOwnerItemVO is called on the result straight away,
        // so the owner must be available when the adapter is built.
        this.ownerVo = OwnerVO.getOwnerVO();
        this.ownerItemVo = ownerVo.getOwnerItemVO();
    }

    /**
     * Turns an order timestamp into its day part: any text from the first dot on is cut off, the
     * rest is parsed with dateTimeFormat and printed with dateFormat. If parsing fails, the
     * exception is only logged and the trimmed string is returned; a null date throws inside the
     * try and null comes back.
     */
    private String formatDate(String date) {
        try {
            // Drop the fractional seconds before parsing
            date = date.contains(".") ? date.substring(0, date.indexOf(".")) : date;
            date = dateFormat.format(dateTimeFormat.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Builds the spec label in this order: spec name, then color number and color name run
     * together with no separator, then batch number, with "-" added only between non-empty parts.
     * With every flag on, spec "L", color number "01", color name "Red" and batch "B7", the trace
     * gives "01Red", then "L-01Red", then "L-01Red-B7". With only a batch, the result is just
     * "B7".
     */
    private String buildSpecText(CloudShopAnalysisDetailVO detailVO) {
        StringBuilder specColorStringBuilder = new StringBuilder();
        StringBuilder specStringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(detailVO.getColorNumber())
                && ownerItemVo.isContrastColorNoFlag()
                && contrastColorFlag) {
            specStringBuilder.append(detailVO.getColorNumber());
        }
        if (!TextUtils.isEmpty(detailVO.getProdColorName())
                && ownerItemVo.isColorFlag()
                && colorFlag) {
            specStringBuilder.append(detailVO.getProdColorName());
        }
        if (!TextUtils.isEmpty(detailVO.getProdSpecName()) && ownerItemVo.isSpecFlag()) {
            specColorStringBuilder.append(detailVO.getProdSpecName());
            // The dash is added only when a color part follows, so a spec name on its own gets no
            // trailing dash.
            if (!TextUtils.isEmpty(specStringBuilder.toString())) {
                specColorStringBuilder.append("-");
            }
        }
        specColorStringBuilder.append(specStringBuilder);
        if (!TextUtils.isEmpty(detailVO.getInvBatchNumber())) {
            if (!TextUtils.isEmpty(specColorStringBuilder)) {
                specColorStringBuilder.append("-");
            }
            specColorStringBuilder.append(detailVO.getInvBatchNumber());
        }
        return specColorStringBuilder.toString();
    }

    /**
     * One listener serves every row. The order to open comes from the clicked view's tag, not from
     * a captured position, so a recycled view opens the VO most recently bound to it.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!(view.getTag() instanceof CloudShopAnalysisDetailVO)) {
                return;
            }
            CloudShopAnalysisDetailVO vo = (CloudShopAnalysisDetailVO) view.getTag();
            Intent intent = new Intent(context, SalePurchaseDetailActivity3.class);
            intent.putExtra("orderType", "sales");
            // Orders still waiting to be received open as cloud orders, using the cloud-shop order
            // id and the seller user code. All other orders open by the normal order id, and both
            // ids are passed as strings.
            if ("waitReceive".equals(vo.getCloudStatus())) {
                intent.putExtra("isCloudFlag", true);
                intent.putExtra("userCodeId", vo.getUserCodeId4XS());
                intent.putExtra("orderId", String.valueOf(vo.getCloudShopOrderId()));
            } else {
                intent.putExtra("orderId", String.valueOf(vo.getOrderId()));
            }
            context.startActivity(intent);
        }
    };

    /**
     * The VO goes into the child view's tag, because the row view's tag already holds the view
     * holder; the views passed here must never be the row view itself.
     */
    private void bindClickListener(CloudShopAnalysisDetailVO vo, View view) {
        view.setTag(vo);
        view.setOnClickListener(itemClickListener);
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index items directly and rely on this
        // count.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final CloudShopAnalysisDetailVO detailVO = items.get(position);
        CloudShopDetailViewHolder viewHolder;
        // Only new rows inflate the layout and create a holder; recycled rows get their holder
        // back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_cloud_store_product, parent, false);
            viewHolder = new CloudShopDetailViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CloudShopDetailViewHolder) convertView.getTag();
        }
        viewHolder.specColorText.setText(buildSpecText(detailVO));
        viewHolder.customerNameText.setText(detailVO.getClientName());
        // The sale date is shown as the day only through formatDate, while the creation date on
        // the next line is shown exactly as received.
        viewHolder.saleDateText.setText(String.format("%s%s", context.getString(R.string.cloud_sale_date), formatDate(detailVO.getOrderDate())));
        viewHolder.orderDateText.setText(String.format("%s%s", context.getString(R.string.cloud_create_date), detailVO.getCreateDate()));
        // The cloud icon and the order number both switch on the waitReceive status, which matches
        // the id choice made in the click listener.
        viewHolder.cloudFlagIcon.setVisibility("waitReceive".equals(detailVO.getCloudStatus()) ? View.VISIBLE : View.GONE);
        viewHolder.orderNumText.setText("waitReceive".equals(detailVO.getCloudStatus()) ? detailVO.getCloudShopOrderNumber() : detailVO.getOrderNumber());
        bindClickListener(detailVO, viewHolder.relatedPreText);
        bindClickListener(detailVO, viewHolder.orderNumText);
        bindClickListener(detailVO, viewHolder.cloudFlagIcon);
        // The box group shows only when the owner uses boxes. Custom-named boxes take their labels
        // from OwnerItemVO with a colon appended; otherwise the labels come from string resources.
        // A missing per-box count or box count prints "-".
        if (ownerVo.getOwnerItemVO().isBoxFlag()) {
            viewHolder.cartonGroup.setVisibility(View.VISIBLE);
            ThousandsEntity numPerBoxEntity = new ThousandsEntity();
            ThousandsEntity numBoxEntity = new ThousandsEntity();
            if (ownerVo.getOwnerItemVO().isBoxCustFlag()) {
                numPerBoxEntity.add(ownerVo.getOwnerItemVO().getDetailNameCn() + ":", 0);
                numPerBoxEntity.add(detailVO.getEachCarton() != null ? quantityFormat.format(detailVO.getEachCarton()) : "-", 1);

                numBoxEntity.add(ownerVo.getOwnerItemVO().getTittltNameCn() + ":", 0);
                numBoxEntity.add(detailVO.getCartons() != null ? quantityFormat.format(detailVO.getCartons()) : "-", 1);
            } else {
                numPerBoxEntity.add(context.getString(R.string.str_each_carton_sum), 0);
                numPerBoxEntity.add(detailVO.getEachCarton() != null ? quantityFormat.format(detailVO.getEachCarton()) : "-", 1);

                numBoxEntity.add(context.getString(R.string.totalboxsum_tip), 0);
                numBoxEntity.add(detailVO.getCartons() != null ? quantityFormat.format(detailVO.getCartons()) : "-", 1);
            }
            viewHolder.numPerBoxText.setThousandText(numPerBoxEntity);
            viewHolder.numBoxText.setThousandText(numBoxEntity);
        } else {
            viewHolder.cartonGroup.setVisibility(View.GONE);

        }

        // The total starts as the label, added with 0, followed by the plain display quantity,
        // added with 1.
        String displayText = detailVO.getDisplayQty();
        ThousandsEntity thousandsEntity = new ThousandsEntity();
        thousandsEntity.add(context.getString(R.string.totalSum), 0);
        // With a parallel multi-unit quantity, an empty display quantity is passed as "0". The
        // entity is then rebuilt: cleared, the total label added again, then the segments from
        // ReportUtil.getCurrentDisplay() appended, read straight after buildParallelDisplay.
        if (detailVO.getParallelMultiUnitDisplayQty() != null) {
            displayText = ReportUtil.buildParallelDisplay(TextUtils.isEmpty(displayText) ? "0" : displayText, detailVO.getParallelMultiUnitDisplayQty(), detailVO.isParallUnitFlag(), detailVO.isYardsFlag(), false, false);
            thousandsEntity.clear();
            thousandsEntity.add(context.getResources().getString(R.string.totalSum), 0);
            thousandsEntity.addAll(ReportUtil.getCurrentDisplay().getThousandTexts());
        } else {
            thousandsEntity.add(displayText, 1);
        }
        // In yards mode the piece count is appended as "(" followed by the count and the piece
        // unit string. It is skipped when the quantity text is exactly "0"; in the parallel case
        // the check is made on the text that buildParallelDisplay returned.
        if (ownerVo.getOwnerBizVO().isYardsFlag() && !"0".equals(displayText)) {
            String pieceTemText = "(" + detailVO.getPieceQty() + context.getResources().getString(R.string.pi);
            thousandsEntity.add(pieceTemText, 1);
        }
        viewHolder.sumText.setThousandText(thousandsEntity);
        return convertView;
    }

    /**
     * Holds the row's looked-up views, so findViewById runs once per inflated row.
     */
    static class CloudShopDetailViewHolder {
        TextView specColorText;
        TextView customerNameText;
        TextView saleDateText;
        TextView orderDateText;
        TextView orderNumText;
        ImageView cloudFlagIcon;
        Group cartonGroup;
        ThousandsTextView numPerBoxText;
        ThousandsTextView numBoxText;
        ThousandsTextView sumText;
        TextView relatedPreText;

        CloudShopDetailViewHolder(View itemView) {
            specColorText = itemView.findViewById(R.id.tv_spec_color);
            customerNameText = itemView.findViewById(R.id.tv_customer_name);
            saleDateText = itemView.findViewById(R.id.tv_sale_date);
            orderDateText = itemView.findViewById(R.id.tv_order_date);
            orderNumText = itemView.findViewById(R.id.tv_order_num);
            cloudFlagIcon = itemView.findViewById(R.id.iv_cloud_flag);
            cartonGroup = itemView.findViewById(R.id.group_carton);
            numPerBoxText = itemView.findViewById(R.id.tv_num_per_box);
            numBoxText = itemView.findViewById(R.id.tv_num_box);
            sumText = itemView.findViewById(R.id.tv_sum);
            relatedPreText = itemView.findViewById(R.id.tv_related_pre);
        }
    }
}
