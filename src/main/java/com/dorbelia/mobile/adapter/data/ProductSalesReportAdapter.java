/*
 * Binds each PSIReportVO in a list to one row of a stock report: product image, a name built from
 * spec and color, warehouse, category, unit, and four quantity lines for opening stock, inbound,
 * closing stock and outbound. Which parts show is decided per row from the OwnerVO item and
 * business flags, plus the showColorNumber/showSpecNumber and hideQty settings the host can change
 * after construction. Each quantity line is built as a ThousandsEntity of text segments, filled
 * either from the plain display string or from the multi-unit data returned through ReportUtil.
 * Image taps are forwarded to an optional IdsCallback.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.PSIReportVO;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ViewUtils;

import java.util.List;

/**
 * Plain list adapter over a caller-supplied list; the list is held by reference, so the host
 * should call notifyDataSetChanged after changing it or after any setter.
 */
public class ProductSalesReportAdapter extends BaseAdapter {

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        RoundAngleImageView productImage;
        TextView productDetailText;
        TextView productTypeText;
        TextView warehouseText;
        ThousandsTextView unitText;
        ThousandsTextView beginQtyText;
        ThousandsTextView inQtyText;
        ThousandsTextView endQtyText;
        ThousandsTextView outQtyText;
        RelativeLayout outQtyLayout;
    }

    private Context context;
    private OwnerVO owner;
    private List<PSIReportVO> items;
    /**
     * Passed to ReportUtil.applyContrastColor together with showSpecNumber to build the color text
     * in the product name.
     */
    private boolean showColorNumber;
    private boolean showSpecNumber;

    /**
     * When true, only the opening and closing stock lines are masked with "--"; inbound and
     * outbound still show their values.
     */
    private boolean hideQty = false;

    /**
     * Optional; receives the tapped row's photo id list.
     */
    IdsCallback listener;

    public ProductSalesReportAdapter(Context context, OwnerVO owner, List<PSIReportVO> items, boolean showColorNumber, boolean showSpecNumber) {
        this.context = context;
        this.owner = owner;
        this.items = items;
        this.showColorNumber = showColorNumber;
        this.showSpecNumber = showSpecNumber;
    }

    /**
     * Returns the first non-zero id as a string, or "" when the list is empty, null or all zeros;
     * for example [0, 0, 42] gives "42". The result is handed to ImageLoader as the image id.
     */
    public String getFirstNonZeroId(List<Long> idList) {
        if (!ParseUtils.isEmptyList(idList)) {
            for (Long imageId : idList) {
                if (imageId != 0) {
                    return String.valueOf(imageId);
                }
            }
        }
        return "";
    }

    /**
     * Only updates the fields; rows already on screen keep their old text until they are bound
     * again.
     */
    public void setFlags(boolean showColorNumber, boolean showSpecNumber) {
        this.showColorNumber = showColorNumber;
        this.showSpecNumber = showSpecNumber;
    }

    public void setHideQty(boolean hideQty) {
        this.hideQty = hideQty;
    }

    /**
     * May be set before or after rows are bound, because the click handler reads the field at
     * click time.
     */
    public void setListener(IdsCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids are not stable across list changes.
        return position;
    }

    /**
     * Each call fully rebinds a new or recycled row; every view whose visibility can change is set
     * explicitly in both branches so a recycled row carries no state from its previous item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // The ViewHolder is created and stored as the tag only when a new row is inflated;
            // recycled rows read it back below.
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_purchase_and_sale_report, null);
            holder.productImage = (RoundAngleImageView) convertView.findViewById(R.id.image_listProductSales);
            holder.productDetailText = (TextView) convertView.findViewById(R.id.tv_productDetails);
            holder.productTypeText = (TextView) convertView.findViewById(R.id.tv_productType);
            holder.warehouseText = (TextView) convertView.findViewById(R.id.tv_warehouse);
            holder.unitText = (ThousandsTextView) convertView.findViewById(R.id.tv_unit);
            holder.beginQtyText = (ThousandsTextView) convertView.findViewById(R.id.tv_displayInvQtyBegin);
            holder.inQtyText = (ThousandsTextView) convertView.findViewById(R.id.tv_inQty);
            holder.endQtyText = (ThousandsTextView) convertView.findViewById(R.id.tv_displayInvQtyEnd);
            holder.outQtyText = (ThousandsTextView) convertView.findViewById(R.id.tv_outQty);
            holder.outQtyLayout = (RelativeLayout) convertView.findViewById(R.id.rl_outQty);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The unit view has thousands formatting turned off; when the unit flag is off, this same
        // view is reused to show the inbound line.
        holder.unitText.setNeedThousands(false);
        ViewUtils.applyFontToTree(context, (ViewGroup) convertView, "app");
        final PSIReportVO report = items.get(position);


        // The image flag belongs to the owner, not the row, so the image shows for every row or
        // for none.
        if (!owner.getOwnerItemVO().isImgFlag()) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            ImageLoader.showImageWithPlaceholder(holder.productImage, getFirstNonZeroId(report.getProdPhotoIdList()), R.mipmap.noimage);
        }

        // The listener is attached again on every bind so that it captures this row's report; a
        // recycled row would otherwise open the photos of the item it showed before.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onIdsSelected(report.getProdPhotoIdList());
                }
            }
        });

        String productName = report.getProductName();
        String specText = report.getProdSpecName();
        // Color text may include the color number, depending on the two flags passed to
        // ReportUtil.
        String colorText = ReportUtil.applyContrastColor(report.getProdColorName(), report.getColorNumber(), showColorNumber, showSpecNumber);

        //商品属性
        if (owner.getOwnerItemVO().isSpecFlag()) {
            // Spec and color are each appended with a dash only when their owner flag is on and
            // their text is non-empty; for example "Shirt", "L", "Red" gives "Shirt-L-Red", and an
            // empty spec gives "Shirt-Red".
            productName = productName + (TextUtils.isEmpty(specText) ? "" : "-" + specText);
        }
        if (owner.getOwnerItemVO().isColorFlag()) {
            productName = productName + (TextUtils.isEmpty(colorText) ? "" : "-" + colorText);
        }
        holder.productDetailText.setText(productName);

        //仓库
        String warehouseName = report.getProdWHName();
        // The warehouse line appears only when the owner keeps separate warehouses.
        if (owner.getOwnerBizVO().isSeparateWareFlag()) {
            holder.warehouseText.setVisibility(View.VISIBLE);
            // Quick rows show the label followed by "-" and no name; other rows show "--" when the
            // warehouse name is empty.
            if (report.isQuickFlag()) {
                holder.warehouseText.setText(this.context.getString(R.string.company_setting_repertory) + "-");
            } else {
                holder.warehouseText.setText(this.context.getString(R.string.company_setting_repertory) + ":" + (TextUtils.isEmpty(warehouseName) ? "--" : warehouseName));
            }
        } else {
            holder.warehouseText.setVisibility(View.GONE);

        }

        //分类
        String productType = report.getProdLabelName();
        // Category falls back to "-" when its label is empty.
        if (owner.getOwnerItemVO().isProductTypeFlag()) {
            holder.productTypeText.setVisibility(View.VISIBLE);
            holder.productTypeText.setText(this.context.getString(R.string.product_classify_name) + ":" + (TextUtils.isEmpty(productType) ? "-" : productType));
        } else {
            holder.productTypeText.setVisibility(View.GONE);
        }

        // The yards flag gates the piece-count suffix on all four quantity lines.
        boolean bEnableBatch = owner.getOwnerBizVO().isYardsFlag();
        ThousandsEntity beginModel = new ThousandsEntity();
        ThousandsEntity inModel = new ThousandsEntity();

        ThousandsEntity endModel = new ThousandsEntity();
        ThousandsEntity outModel = new ThousandsEntity();
        // 期初
        String displayQtyBegin;
        String beginQty;
        // Every quantity model starts with its label segment, and the value segments are appended
        // after it.
        beginModel.getSourceData().add(new ThousandsEntity.InnerTData(this.context.getString(R.string.init_stock2) + ":"));

        if(hideQty){
            beginModel.add(new ThousandsEntity.InnerTData("--", 1, false));
        }else {
            beginQty = report.getDisplayInvQtyBegin();
            // A null opening quantity becomes "-" before the quick and multi-unit checks.
            if (beginQty == null){
                beginQty = "-";
            }
            // Quick rows always display "-" as the quantity, whatever the report holds.
            if (report.isQuickFlag()) {
                beginModel.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                displayQtyBegin = "-";
            } else {
                if (report.getParallelMultiUnitInvQtyBeginVO() != null) {
                    // A raw "0" is passed to buildDisplayQty as an empty string; the returned text
                    // becomes displayQtyBegin and feeds the "0" check for the piece suffix below.
                    beginQty = ReportUtil.buildDisplayQty(context, "0".equals(beginQty) ? "" : beginQty, report.getParallelMultiUnitInvQtyBeginVO());
                    // The segments come from ReportUtil.getCurrentDisplay immediately after
                    // buildDisplayQty; each of the four sections keeps this call order, and a
                    // maintainer should keep it too.
                    beginModel.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayData());
                } else {
                    beginModel.getSourceData().add(new ThousandsEntity.InnerTData(beginQty, 0, false));
                }
                displayQtyBegin = beginQty;
            }
            // The piece suffix needs the yards flag, a non-quick row, a displayed quantity other
            // than "0" and a non-empty piece count; for example "12" with 3 pieces gets a "(3" +
            // batch label + ")" segment.
            if(bEnableBatch && !report.isQuickFlag() && !"0".equals(displayQtyBegin) && !TextUtils.isEmpty(report.getInvPieceQtyBegin())){
                String pieceQtyBegin = "(" + report.getInvPieceQtyBegin() +this.context.getResources().getString(R.string.product_fine_code_batch) + ")";
                beginModel.getSourceData().add(new ThousandsEntity.InnerTData(pieceQtyBegin, 1, false));
            }
        }
        // 入库
        String displayQtyIn = report.getDisplayInvInQty();
        // Inbound follows the same pattern as opening stock, but it has no hideQty mask and no
        // null fallback for the raw quantity.
        inModel.getSourceData().add(new ThousandsEntity.InnerTData(this.context.getString(R.string.display_in_qty)));
        if (report.isQuickFlag()) {
            inModel.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
            displayQtyIn = "-";
        } else {
            if (report.getParallelMultiUnitInvInQtyVO() != null) {
                displayQtyIn = ReportUtil.buildDisplayQty(context, "0".equals(displayQtyIn) ? "" : displayQtyIn, report.getParallelMultiUnitInvInQtyVO());
                inModel.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayData());
            } else {
                inModel.getSourceData().add(new ThousandsEntity.InnerTData(displayQtyIn, 0, false));
            }
        }
        // The suffix is only added when the row is not quick; on quick rows displayQtyIn is
        // already "-".
        if(bEnableBatch && !report.isQuickFlag() && !"0".equals(displayQtyIn) && !TextUtils.isEmpty(report.getInvInPieceQty())){
            String pieceQtyIn = "(" + report.getInvInPieceQty() +this.context.getResources().getString(R.string.product_fine_code_batch) + ")";
            inModel.getSourceData().add(new ThousandsEntity.InnerTData(pieceQtyIn, 1, false));
        }
        // 、期末
        String displayQtyEnd;
        endModel.getSourceData().add(new ThousandsEntity.InnerTData(this.context.getString(R.string.display_end_stock)));
        // Closing stock mirrors opening stock: masked by hideQty, and null becomes "-".
        if(hideQty){
            endModel.getSourceData().add(new ThousandsEntity.InnerTData("--", 1, false));
        }else {
            String endQty = report.getDisplayInvQtyEnd();
            if (endQty == null){
                endQty = "-";
            }
            if (report.isQuickFlag()) {
                endModel.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
                displayQtyEnd = "-";
            } else {
                if (report.getParallelMultiUnitInvQtyEndVO() != null) {
                    endQty = ReportUtil.buildDisplayQty(context, "0".equals(endQty) ? "" : endQty, report.getParallelMultiUnitInvQtyEndVO());
                    endModel.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayData());
                } else {
                    endModel.getSourceData().add(new ThousandsEntity.InnerTData(endQty, 0, false));
                }
                displayQtyEnd = endQty;
            }
            // The piece-suffix rule is the same as for opening stock, using the closing piece
            // count.
            if(bEnableBatch && !report.isQuickFlag() && !"0".equals(displayQtyEnd) && !TextUtils.isEmpty(report.getInvPieceQtyEnd())){
                String pieceQtyEnd = "(" + report.getInvPieceQtyEnd() +this.context.getResources().getString(R.string.product_fine_code_batch) + ")";
                endModel.getSourceData().add(new ThousandsEntity.InnerTData(pieceQtyEnd, 1, false));
            }
        }

        // 出库
        String displayQtyOut = report.getDisplayInvOutQty();
        outModel.getSourceData().add(new ThousandsEntity.InnerTData(this.context.getString(R.string.displayOutQty)));
        // Outbound follows the inbound pattern and is not affected by hideQty.
        if (report.isQuickFlag()) {
            outModel.getSourceData().add(new ThousandsEntity.InnerTData("-", 0, false));
            displayQtyOut = "-";
        } else {
            if (report.getParallelMultiUnitInvOutQtyVO() != null) {
                displayQtyOut = ReportUtil.buildDisplayQty(context, "0".equals(displayQtyOut) ? "" : displayQtyOut, report.getParallelMultiUnitInvOutQtyVO());
                outModel.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayData());
            } else {
                outModel.getSourceData().add(new ThousandsEntity.InnerTData(displayQtyOut, 0, false));
            }
        }
        if(bEnableBatch && !report.isQuickFlag() && !"0".equals(displayQtyOut) && !TextUtils.isEmpty(report.getInvOutPieceQty())){
            String pieceQtyOut = "(" + report.getInvOutPieceQty() +this.context.getResources().getString(R.string.product_fine_code_batch) + ")";
            outModel.getSourceData().add(new ThousandsEntity.InnerTData(pieceQtyOut, 1, false));
        }

        // Quick rows and rows with an empty unit name both show "-".
        String unitText = "-";
        if (!report.isQuickFlag() && !TextUtils.isEmpty(report.getUnitName())) {
            unitText = report.getUnitName();
        }

        // With the unit flag on, each view shows its own field.
        if (owner.getOwnerItemVO().isUnitFlag()) {
            holder.outQtyLayout.setVisibility(View.VISIBLE);
            holder.unitText.setText(this.context.getString(R.string.unit) + ":" + unitText);
            holder.inQtyText.setThousandText(inModel);
            holder.outQtyText.setThousandText(outModel);
        } else {
            // With the unit flag off, the outbound layout is hidden and the lines shift up: the
            // unit view shows inbound and the inbound view shows outbound.
            holder.outQtyLayout.setVisibility(View.GONE);
            holder.unitText.setThousandText(inModel);
            holder.inQtyText.setThousandText(outModel);
        }

        // Opening and closing stock always go to their own views, whatever the unit flag.
        holder.beginQtyText.setThousandText(beginModel);
        holder.endQtyText.setThousandText(endModel);
        return convertView;
    }

}
