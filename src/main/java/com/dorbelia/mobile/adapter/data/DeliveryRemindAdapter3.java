/*
 * Binds each delivery or receipt detail row into a list item showing the product image, the name
 * with spec and color, and the ordered, delivered, undelivered and this-time quantities. It can
 * also show the warehouse, shelf-life dates, a remark line and serial-number details. Display
 * choices come from the owner's item and business flags, re-read on every getView call, and from
 * the order's yards and parallel multi-unit modes. They also come from setters that take effect at
 * the next bind. Taps on the image hand the row's photo id list to IdsCallback, and taps on the
 * this-time quantity report the row position to OnQuantityClickListener.
 */
package com.dorbelia.mobile.adapter.data;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindDetailVO;
import com.dorbelia.mobile.bean.data2.remind.DeliveryRemindOrderVO;
import com.dorbelia.mobile.order.IdsCallback;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.RoundAngleImageView;
import com.zalvania.base.view.ThousandsTextView;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CollectionUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 发货信息adapter
 */

public class DeliveryRemindAdapter3 extends BaseAdapter {
    private Context context;
    private List<DeliveryRemindDetailVO> details;
    /**
     * Drops trailing zeros and keeps up to six decimals, so a BigDecimal of 5.250 prints as "5.25"
     * and 3.000 as "3".
     */
    private DecimalFormat quantityFormat = new DecimalFormat("0.######");
    /**
     * Compared with "DeliveryDetailsReportActivity" to choose between delivery wording and
     * receiving wording for labels and prompts.
     */
    private String pageSource;
    /**
     * showRemark, showColor and showSpec are overwritten from the owner's item flags on every
     * getView call, so setting them elsewhere has no lasting effect.
     */
    private boolean showRemark;
    private boolean showColor;
    /**
     * Only consulted when the owner's color flag is on; both are passed to
     * ReportUtil.applyContrastColor to decide which color parts appear.
     */
    private boolean showColorNumber;
    private boolean showColorName;
    private boolean showSpec;
    IdsCallback photoListener;
    private OnQuantityClickListener listener;
    private boolean showWarehouse;
    private boolean showSnDetail;
    private OwnerVO owner;
    private DeliveryRemindOrderVO order;
    private boolean showImage;

    /**
     * Walks the list in order and returns the first id that is not zero as text, e.g. [0, 15, 7]
     * gives "15". It returns "" when ParseUtils.isEmptyList reports the list empty or every id is
     * zero.
     */
    public String firstNonZeroId(List<Long> ids) {
        if (!ParseUtils.isEmptyList(ids)) {
            for (Long id : ids) {
                if (id != 0) {
                    return String.valueOf(id);
                }
            }
        }
        return "";
    }

    /**
     * The details list is held by reference, not copied, so edits to it appear after
     * notifyDataSetChanged. Owner and order must be non-null because getView dereferences both for
     * every row.
     */
    public DeliveryRemindAdapter3(Context context, List<DeliveryRemindDetailVO> details, String pageSource, OwnerVO owner, DeliveryRemindOrderVO order) {
        super();
        this.context = context;
        this.details = details;
        this.pageSource = pageSource;
        this.owner = owner;
        this.order = order;
    }

    /**
     * Call before the list is shown or follow with notifyDataSetChanged, since the flags are only
     * read while a row is bound.
     */
    public void setColorFlags(boolean colorNumberFlag, boolean colorNameFlag) {
        this.showColorNumber = colorNumberFlag;
        this.showColorName = colorNameFlag;
    }


    public void setListener(OnQuantityClickListener listener) {
        this.listener = listener;
    }

    public void setPhotoListener(IdsCallback photoListener) {
        this.photoListener = photoListener;
    }

    /**
     * Read at bind time; when on, each row shows the warehouse label followed by the product's
     * warehouse name or nothing.
     */
    public void setShowWarehouse(boolean showWarehouse) {
        this.showWarehouse = showWarehouse;
    }

    /**
     * When on, each row shows its serial-number details joined line by line, or "-" when it has
     * none.
     */
    public void setShowSnDetail(boolean showSnDetail) {
        this.showSnDetail = showSnDetail;
    }

    /**
     * Caches the child views of one inflated row so recycled rows skip findViewById; stored as the
     * row view's tag.
     */
    public class ViewHolder {
        TextView productName;
        ThousandsTextView salePurchaseNumber;
        ThousandsTextView deliveryNumber;
        ThousandsTextView noDeliveryNumber;
        ThousandsTextView thisDeliveryNumber;
        RoundAngleImageView productImage;
        TextView salePurchaseWord;
        TextView deliveryWord;
        TextView noDeliveryWord;
        TextView thisTimeWord;
        LinearLayout produceDateLayout;
        TextView produceDate;
        TextView expireWarning;
        ThousandsTextView expireDay;
        TextView warehouse;
        CustomFillLayout totalFillLayout;
        ImageView rightIcon;
        TextView relateSn;
        RelativeLayout relateSnLayout;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_delivery_details, null);
            holder.productName = (TextView) convertView.findViewById(R.id.productName);
            holder.salePurchaseNumber = (ThousandsTextView) convertView.findViewById(R.id.sale_purchase_Number);
            holder.deliveryNumber = (ThousandsTextView) convertView.findViewById(R.id.delivery_receive_Number);
            holder.noDeliveryNumber = (ThousandsTextView) convertView.findViewById(R.id.nodelivery_receive_Number);
            holder.thisDeliveryNumber = (ThousandsTextView) convertView.findViewById(R.id.ed_delivery_receive_thisNumber);
            holder.productImage = (RoundAngleImageView) convertView.findViewById(R.id.iv_product);
            holder.salePurchaseWord = (TextView) convertView.findViewById(R.id.sale_purchase_number_word);
            holder.deliveryWord = (TextView) convertView.findViewById(R.id.delivery_receive_Number_word);
            holder.noDeliveryWord = (TextView) convertView.findViewById(R.id.nodelivery_receive_Number_word);
            holder.thisTimeWord = (TextView) convertView.findViewById(R.id.delivery_receive_thisTimeWord);
            holder.produceDateLayout = (LinearLayout) convertView.findViewById(R.id.ll_produce_date);
            holder.produceDate = (TextView) convertView.findViewById(R.id.tv_produce_date);
            holder.expireWarning = convertView.findViewById(R.id.tv_expire_warning);
            holder.expireDay = convertView.findViewById(R.id.tv_expire_day);
            holder.warehouse = convertView.findViewById(R.id.tv_warehouse);
            holder.totalFillLayout = convertView.findViewById(R.id.cfv_total);
            holder.rightIcon = convertView.findViewById(R.id.iv_right_icon);
            holder.relateSn = convertView.findViewById(R.id.tv_relate_sn);
            holder.relateSnLayout = convertView.findViewById(R.id.rl_relate_sn);

            // Receiving labels are written only when a row is first inflated. This is enough
            // because pageSource is fixed for the adapter's lifetime, so recycled rows already
            // carry the right labels. In the delivery report the inflated labels are kept.
            if (!"DeliveryDetailsReportActivity".equals(pageSource)) {
                holder.salePurchaseWord.setText(context.getString(R.string.purchase_sum_tip));
                holder.deliveryWord.setText(context.getString(R.string.received_sum_tip));
                holder.noDeliveryWord.setText(context.getString(R.string.displayNoInQty));
                holder.thisTimeWord.setText(context.getString(R.string.text_yards_receiver_this_number));
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DeliveryRemindDetailVO detail = details.get(position);
        // Re-read per row from the owner so a change in the owner's flags shows up on the next
        // bind without a new adapter.
        showRemark = owner.getOwnerItemVO().isRemarkFlag();
        showImage = owner.getOwnerItemVO().isImgFlag();
        showColor = owner.getOwnerItemVO().isColorFlag();
        showSpec = owner.getOwnerItemVO().isSpecFlag();
        owner.getOwnerItemVO().isBoxFlag();
        boolean yardsFlag = order.isYardsFlag();

        holder.salePurchaseNumber.setNeedThousands(false);
        holder.deliveryNumber.setNeedThousands(false);
        holder.noDeliveryNumber.setNeedThousands(false);

        if (!showImage) {
            holder.productImage.setVisibility(View.GONE);
        } else {
            holder.productImage.setVisibility(View.VISIBLE);
            //商品图片
            String link = firstNonZeroId(detail.getProdPhotoIdList());
            ImageLoader.showImageWithPlaceholder(holder.productImage, link, R.mipmap.noimage);
        }
        // Registered on every bind, even when the image is hidden, and captures this bind's detail
        // so a recycled row opens the photos of its current item.
        holder.productImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (photoListener != null) {
                    photoListener.onIdsSelected(detail.getProdPhotoIdList())
                    ;
                }
            }
        });

        String productName = detail.getProductName();
        // Parts that are switched off or empty are left out together with their dash. For example,
        // name "Shirt", spec "L" and color "Red" give "Shirt-L-Red", and with no spec the result
        // is "Shirt-Red".
        String color = showColor ? ReportUtil.applyContrastColor(detail.getProdColorName(), detail.getColorNumber(), showColorNumber, showColorName): "";
        String spec = showSpec ? detail.getProdSpecName() : "";
        holder.productName.setText(productName
                + (TextUtils.isEmpty(spec) ? "" : "-" + spec)
                + (TextUtils.isEmpty(color) ? "" : "-" + color));
        //销售或采购数
        if (yardsFlag) {
            // In yards mode, when both tested values are present, the ordered quantity is followed
            // by "(", the piece count and the R.string.pi text. Otherwise the display quantity is
            // shown alone.
            if (detail.getDisplayDeldQty() != null && detail.getPieceQty() != null) {
                holder.salePurchaseNumber.setText(detail.getDisplayQty() + "(" + detail.getPieceQty() + context.getString(R.string.pi));
            } else {
                holder.salePurchaseNumber.setText(detail.getDisplayQty());
            }
        } else {
            // buildDisplayQty's return is not used; the items are read back through
            // ReportUtil.getCurrentDisplay straight after. The two calls must therefore stay
            // together with no other build in between. The same pairing repeats for the delivered,
            // undelivered and this-time quantities.
            if (ReportUtil.isParallelMultiUnit(order)) {
                ThousandsEntity entity = new ThousandsEntity();
                ReportUtil.buildDisplayQty(context, "", detail.getParallelMultiUnitDisplayQty());
                entity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayItems());
                holder.salePurchaseNumber.setThousandText(entity);
            } else {
                holder.salePurchaseNumber.setText(detail.getDisplayQty());
            }
        }

        // BOM rows show the right-hand icon. The else branch hides it again on recycled rows.
        if (detail.isBom()) {
            holder.rightIcon.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.GONE);
        }
        // 已发数
        if (yardsFlag) {
            // The piece suffix is added only when the delivered text is non-empty, not "0", and
            // has a piece count. A "0" or empty value is shown bare.
            if (!TextUtils.isEmpty(detail.getDisplayDeldQty()) && !"0".equals(detail.getDisplayDeldQty()) && detail.getDeldPieceQty() != null) {
                holder.deliveryNumber.setText(detail.getDisplayDeldQty() + "(" + detail.getDeldPieceQty() + context.getString(R.string.pi));
            } else {
                holder.deliveryNumber.setText(detail.getDisplayDeldQty());
            }
        } else {
            if (ReportUtil.isParallelMultiUnit(order)) {
                ThousandsEntity entity = new ThousandsEntity();
                ReportUtil.buildDisplayQty(context, "", detail.getParallelMultiUnitDisplayDeldQty());
                entity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayItems());
                holder.deliveryNumber.setThousandText(entity);
            } else {
                holder.deliveryNumber.setText(detail.getDisplayDeldQty());
            }
        }

        // 未发数
        if (yardsFlag) {
            // Same rule as the delivered quantity: the suffix is skipped for empty or "0" text or
            // a missing piece count.
            if (!TextUtils.isEmpty(detail.getDisplayNoDeldQty()) && !"0".equals(detail.getDisplayNoDeldQty()) && detail.getNoDeldPieceQty() != null) {
                holder.noDeliveryNumber.setText(detail.getDisplayNoDeldQty() + "(" + detail.getNoDeldPieceQty() + context.getString(R.string.pi));
            } else {
                holder.noDeliveryNumber.setText(detail.getDisplayNoDeldQty());
            }
        } else {
            if (ReportUtil.isParallelMultiUnit(order)) {
                ThousandsEntity entity = new ThousandsEntity();
                ReportUtil.buildDisplayQty(context, "", detail.getParallelMultiUnitDisplayNoDeldQty());
                entity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayItems());
                holder.noDeliveryNumber.setThousandText(entity);
            } else {
                holder.noDeliveryNumber.setText(detail.getDisplayNoDeldQty());
            }
        }


        // 本次发货数
        //预填未选中不显示数据
        boolean isWmsAutoPlan = ReportUtil.isWmsAutoPlanWithWh(ReportUtil.ownerOrEmptyForOrder(order), detail);
        BigDecimal delyQtyNow = detail.getDelyQtyNow();
        // A selected row with a planned quantity shows "0", and an unselected row shows the prompt
        // text instead of a number.
        if (isWmsAutoPlan) { // 启用wms自动预填入库单
            if (detail.isSelected()) {
                if (detail.getWmsPlanQty() != null) {
                    holder.thisDeliveryNumber.setText("0");
                }
            } else{
                if ("DeliveryDetailsReportActivity".equals(pageSource)) {
                    holder.thisDeliveryNumber.setText(context.getResources().getString(R.string.delivery_this));
                } else {
                    holder.thisDeliveryNumber.setText(context.getResources().getString(R.string.this_receive));
                }
            }
        } else{
            // With neither a plain nor a parallel this-time quantity, the field shows a prompt,
            // worded for delivery or receiving by pageSource.
            if (detail.getDelyQtyNow() == null && detail.getParallelMultiUnitDisplayDelyQtyNow() == null) {
                if ("DeliveryDetailsReportActivity".equals(pageSource)) {
                    holder.thisDeliveryNumber.setText(context.getResources().getString(R.string.delivery_this));
                } else {
                    holder.thisDeliveryNumber.setText(context.getResources().getString(R.string.this_receive));
                }
            } else {
                if (ReportUtil.isParallelMultiUnit(order)) {
                    ThousandsEntity entity = new ThousandsEntity();
                    ReportUtil.buildDisplayQty(context, "", detail.getParallelMultiUnitDisplayDelyQtyNow());
                    entity.getSourceData().addAll(ReportUtil.getCurrentDisplay().getDisplayItems());
                    holder.thisDeliveryNumber.setThousandText(entity);
                } else {
                    // A row may carry only the parallel value, so delyQtyNow can still be null
                    // here; then no text is set.
                    if (delyQtyNow != null){
                        holder.thisDeliveryNumber.setText(quantityFormat.format(delyQtyNow));
                    }
                }
            }
        }

        // The position is stored on the view at each bind so the shared click path reports the row
        // the view currently shows. setListener must be called before any quantity can be tapped,
        // because the call is not null-checked.
        holder.thisDeliveryNumber.setTag(R.id.tag_first, position);
        holder.thisDeliveryNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onQuantityClick((int) view.getTag(R.id.tag_first));
            }
        });
        if (showWarehouse) {
            holder.warehouse.setVisibility(View.VISIBLE);
            holder.warehouse.setText(context.getString(R.string.warehouse_name_tip) + (TextUtils.isEmpty(detail.getProdWHName()) ? "" : detail.getProdWHName()));
        } else {
            holder.warehouse.setVisibility(View.GONE);
        }
        //保质期
        if (owner.getOwnerBizVO().isShelfLifeFlag()) {
            holder.produceDateLayout.setVisibility(View.VISIBLE);
            // A produce date longer than three characters keeps at most its first ten characters.
            // A null date shows "--".
            holder.produceDate.setText(context.getString(R.string.product_date_str) + ":" + (detail.getProduceDate() != null && detail.getProduceDate().length() > 3 ? detail.getProduceDate().substring(0, Math.min(10, detail.getProduceDate().length())) : (detail.getProduceDate() == null ? "--" : detail.getProduceDate())));
            // A null expiry shows "--" and "-" is shown as is. Any other value gets the days
            // suffix, so "30" becomes "30" followed by R.string.str_days.
            holder.expireDay.setText(context.getString(R.string.expire_day_str) + ":" + (detail.getExpireDay() == null || "-".equals(detail.getExpireDay()) ? (detail.getExpireDay() == null ? "--" : detail.getExpireDay()) : detail.getExpireDay() + context.getString(R.string.str_days)));
            // Any expiry type other than empty or "normal" shows the badge. "warning" gets the
            // early-warning text and background, and every other value gets the overdue ones.
            if (!TextUtils.isEmpty(detail.getExpireType()) && !"normal".equals(detail.getExpireType())) {
                holder.expireWarning.setVisibility(View.VISIBLE);
                holder.expireWarning.setPadding(10, 2, 10, 2);
                holder.expireWarning.setText("warning".equals(detail.getExpireType()) ? context.getResources().getString(com.zalvania.base.R.string.str_early_waring) : context.getResources().getString(com.zalvania.base.R.string.str_overdue));
                holder.expireWarning.setBackgroundResource("warning".equals(detail.getExpireType()) ? com.zalvania.base.R.drawable.bg_early_warning : com.zalvania.base.R.drawable.bg_overdue);
            }
        }
        // Rebuilt on each bind; the remark is the only item that can be added, so the fill layout
        // receives an empty list when remarks are off.
        List<ViewItemModel> viewItemModels = new ArrayList<>();
        if (showRemark) {
            String remarkTip = context.getResources().getString(R.string.remark_tip) + (TextUtils.isEmpty(detail.getRemark()) ? "" : detail.getRemark());
            ViewItemModel remarkViewItem = new ViewItemModel();
            remarkViewItem.setSingleLine(true);
            remarkViewItem.setFillText(remarkTip);
            viewItemModels.add(remarkViewItem);
        }
        if (showSnDetail) {
            StringBuffer tempStr = new StringBuffer();
            if (!CollectionUtils.isListNullOrEmpty(detail.getDeliveryRemindSnDetailVOList())) {
                int length = detail.getDeliveryRemindSnDetailVOList().size();
                for (int i = 0; i < length; i++) {
                    // Each serial entry renders itself, told whether this is the delivery report.
                    // Entries are separated by "\r\n" with no separator after the last, so two
                    // entries give "A\r\nB".
                    tempStr.append(detail.getDeliveryRemindSnDetailVOList().get(i).toString(context, "DeliveryDetailsReportActivity".equals(pageSource)));
                    tempStr.append(i == length - 1 ? "" : "\r\n");
                }
                holder.relateSn.setText(tempStr.toString());
            } else {
                holder.relateSn.setText("-");
            }
            holder.relateSnLayout.setVisibility(View.VISIBLE);
        } else {
            // Clearing the text as well as hiding the layout keeps a recycled row from carrying
            // over another item's serials.
            holder.relateSn.setText("");
            holder.relateSnLayout.setVisibility(View.GONE);
        }
        holder.totalFillLayout.setPadding(0, 0, 12, 0);
        holder.totalFillLayout.setItems(viewItemModels, "app");
        return convertView;
    }

    /**
     * Receives the adapter position of the row whose this-time quantity was tapped.
     */
    public interface OnQuantityClickListener {
        void onQuantityClick(int position);
    }
}
