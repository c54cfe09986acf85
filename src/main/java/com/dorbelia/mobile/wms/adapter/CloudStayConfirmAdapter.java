/*
 * Shows a list of order lines awaiting confirmation, with each row comparing two records of the
 * same product: the top block from the item's Xs detail and the bottom block from its Wms detail.
 * getView binds each row through a recycled ViewHolder, builds a list of labelled fields for each
 * side with buildFillItems, and hands the lists to the two CustomFillLayout views. Which fields
 * appear depends on the OrderProductFlags passed in, and isMarkRed decides whether a field is
 * drawn in red. In select mode, tapping a row's radio toggles the item's selection and notifies
 * the optional OnStayChangedListener.
 */
package com.dorbelia.mobile.wms.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.WaitingForConfirmedOrderDetailVO;
import com.dorbelia.mobile.bean.order2.XsOrderDetailResultVO;
import com.dorbelia.mobile.bean.refund.OrderProductFlags;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.view.SelectRadio;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.ResourceUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CloudStayConfirmAdapter extends BaseAdapter{

    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up after
     * notifyDataSetChanged.
     */
    private List<WaitingForConfirmedOrderDetailVO> orderDetails;
    /**
     * Decides which optional fields buildFillItems emits, and is also passed to isMarkRed.
     */
    private OrderProductFlags productFlags;
    private String sourceType;
    /**
     * Read once in the constructor, so a later change to the global setting is not picked up by
     * this adapter.
     */
    private boolean microOperatorShow;
    //日期格式转化对象 yyyy-MM-dd
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    // 小数点 0.######
    public DecimalFormat decimalFormat = new DecimalFormat("############0.######");

    /**
     * Optional; when null, selection toggles only redraw the list.
     */
    private OnStayChangedListener changedListener;

    /**
     * When true, each row shows its selection radio; when false, the radio is GONE.
     */
    private boolean selectMode;

    /**
     * Lets the host react after any row's selection flag is toggled, for example to refresh a
     * selected count.
     */
    public interface OnStayChangedListener{
        void onStayChanged();
    }

    public CloudStayConfirmAdapter(Context context, List<WaitingForConfirmedOrderDetailVO>  orderDetails
                                , OrderProductFlags productFlags, String sourceType){
        this.context = context;
        this.orderDetails = orderDetails;
        this.productFlags = productFlags;
        this.sourceType = sourceType;
        this.microOperatorShow = OwnerVO.getOwnerVO().getPreferencesVO().getGlobalSettingVO().getMicrOperatorShowFlag();
    }

    /**
     * Builds the ordered field list for one side of a row: sequence first, then shelf-life date,
     * weight, volume or size, and carton counts (each only if its flag is set), then delivery
     * quantity and warehouse, which are always added. isMultipleProduct true reads the Xs detail
     * and false reads the Wms detail. Each optional field calls isMarkRed with its own index, 1 to
     * 6, to choose red or the default grey.
     */
    private List<ViewItemModel> buildFillItems(WaitingForConfirmedOrderDetailVO orderItem, boolean isMultipleProduct) {
        List<ViewItemModel> list = new ArrayList<>();
        ViewItemModel item1 = new ViewItemModel();
        ViewItemModel item2 = new ViewItemModel();
        ViewItemModel item3 = new ViewItemModel();
        ViewItemModel item4 = new ViewItemModel();
        ViewItemModel item5 = new ViewItemModel();
        ViewItemModel item6 = new ViewItemModel();
        ViewItemModel item7 = new ViewItemModel();
        ViewItemModel item8 = new ViewItemModel();

        XsOrderDetailResultVO orderDetailVO;
        if (isMultipleProduct) {
            orderDetailVO = orderItem.getXsOrderDetailVO();
        } else {
            orderDetailVO = orderItem.getWmsOrderDetailVO();
        }

        // A null sequence shows just the title with nothing after it.
        String sequence = orderDetailVO.getSequence() == null ? "" : String.valueOf(orderDetailVO.getSequence());
        item1.setFillText(context.getString(R.string.prod_spec_color_num_input_title) + sequence);
        item1.setColorId(R.color.color_666666); // 序号颜色默认既深灰色
        list.add(item1);

        if(productFlags.isShelfLifeFlag()) {
            String produceDate = "";
            try {
                // Parsing then formatting reduces the stored text to a bare yyyy-MM-dd;
                // parse(String) ignores any trailing text after the date. If parsing fails, the
                // empty string set above is shown after the label.
                produceDate = dateFormat.format(dateFormat.parse(orderDetailVO.getProduceDate()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            item2.setFillText(context.getString(R.string.text_prod_date) + produceDate);
            if (orderItem.isMarkRed(1, sourceType, productFlags)) {
                item2.setColorId(R.color.red_font_bg);
            } else {
                item2.setColorId(R.color.color_666666);
            }
            list.add(item2);
        }

        // 重量
        if(productFlags.isWeightFlag()) {
            BigDecimal weight = orderDetailVO.getWeight();
            // A weight strictly between 0 and 0.000001 would print as "0" under the six-decimal
            // pattern, so a separate string is shown instead. Zero itself and larger values use
            // the formatted path; for example, 12.5000 becomes "12.5" followed by the weight unit.
            if (weight.compareTo(BigDecimal.ZERO) == 1 && weight.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                item3.setFillText(context.getString(R.string.str_weight_number));
            } else {
                item3.setFillText(context.getString(R.string.str_weight_colon) + decimalFormat.format(weight)
                        + productFlags.getWeightUnit());
            }
            //千分位
            item3.setThousandsFlag(microOperatorShow? -1 : -2);
            list.add(item3);

            if (orderItem.isMarkRed(2, sourceType, productFlags)) {
                item3.setColorId(R.color.red_font_bg);
            } else {
                item3.setColorId(R.color.color_666666);
            }
        }

        // 体积 规格
        if(productFlags.isMeasFlag(  )) {
            // 体积
            if (!productFlags.isSize()) {
                BigDecimal volume = orderDetailVO.getVolume();
                // Same small-value guard as weight; other volumes are formatted and suffixed with
                // "m³".
                if (volume.compareTo(BigDecimal.ZERO) == 1 && volume.compareTo(BigDecimal.valueOf(0.000001)) == -1) {
                    item4.setFillText(context.getString(R.string.str_volume_number));
                } else {
                    item4.setFillText(context.getString(R.string.str_volume_colon) + decimalFormat.format(orderDetailVO.getVolume())
                            + "m" + "\u00B3");
                }
                //千分位
                item4.setThousandsFlag(microOperatorShow? -1 : -2);
            } else {
                // listTip and listData are paired by index: length, width and height labels match
                // the three values, and the trailing cm label has no value.
                List<String> listTip = new ArrayList<>();
                List<String> listData = new ArrayList<>();
                listTip.add(context.getString(R.string.extent));
                listTip.add(context.getString(R.string.width));
                listTip.add(context.getString(R.string.height));
                listTip.add(context.getString(R.string.cm));
                listData.add(decimalFormat.format(orderDetailVO.getExtent()));
                listData.add(decimalFormat.format(orderDetailVO.getWidth()));
                listData.add(decimalFormat.format(orderDetailVO.getHeight()));
                String sizeV = context.getString(R.string.extent) + decimalFormat.format(orderDetailVO.getExtent())
                        + context.getString(R.string.width) + decimalFormat.format(orderDetailVO.getWidth())
                        + context.getString(R.string.height) + decimalFormat.format(orderDetailVO.getHeight())
                        + context.getString(R.string.cm);
                // When buildPairedSpans returns null, the plain concatenated text sizeV is used
                // with flag -1; otherwise the span result is used with flag -2.
                if(ResourceUtils.buildPairedSpans(context, listTip, listData) == null){
                    item4.setThousandsFlag(-1);
                    item4.setFillText(context.getString(R.string.meas) + sizeV);
                }else {
                    item4.setThousandsFlag(-2);
                    item4.setFillText(context.getString(R.string.meas) + ResourceUtils.buildPairedSpans(context, listTip, listData));
                }
            }
            if (orderItem.isMarkRed(3, sourceType, productFlags)) {
                item4.setColorId(R.color.red_font_bg);
            } else {
                item4.setColorId(R.color.color_666666);
            }
            list.add(item4);
        }

        if(productFlags.isBoxDeliveryReceiveFlag()) {
            // Carton count and per-carton amount are added together, so both appear or neither
            // does.
            item5.setFillText(context.getString(R.string.receive_delivery_cartons)
                    + decimalFormat.format(orderDetailVO.getDisplayDeldCartons()));
            item6.setFillText(context.getString(R.string.str_each_carton_sum)
                    + decimalFormat.format(orderDetailVO.getEachCarton()));
            if (orderItem.isMarkRed(4, sourceType, productFlags)) {
                item5.setColorId(R.color.red_font_bg);
            } else {
                item5.setColorId(R.color.color_666666);
            }
            // 每件数量
            if (orderItem.isMarkRed(5, sourceType, productFlags)) {
                item6.setColorId(R.color.red_font_bg);
            } else {
                item6.setColorId(R.color.color_666666);
            }
            //千分位
            item5.setThousandsFlag(microOperatorShow? -1 : -2);
            item6.setThousandsFlag(microOperatorShow? -1 : -2);

            list.add(item5);
            list.add(item6);
        }

       // 交货数量
        item7.setFillText(context.getString(R.string.receive_delivery_qty)
                + decimalFormat.format(orderDetailVO.getDisplayDeldQty()));
        if (orderItem.isMarkRed(6, sourceType, productFlags)) {
            item7.setColorId(R.color.red_font_bg);
        } else {
            item7.setColorId(R.color.color_666666);
        }
        //千分位
        item7.setThousandsFlag(microOperatorShow? -1 : -2);
        list.add(item7);
       // 仓库
        item8.setFillText(context.getString(R.string.allot_ware_house_name) + orderDetailVO.getProdWHDescr());
        item8.setColorId(R.color.color_666666);
        list.add(item8);
        
        return list;
    }

    public void setChangedListener(OnStayChangedListener changedListener) {
        this.changedListener = changedListener;
    }

    /***
     * 控制当前界面是否是选择模式
     * @param selectMode
     */
    public void setSelectMode(boolean selectMode) {
        // Redrawing is needed so every visible row shows or hides its radio right away.
        this.selectMode = selectMode;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return orderDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;

        // Standard recycling: a new row is inflated only when there is no convertView, and the
        // holder travels in the view tag.
        if(convertView == null){
            view = LayoutInflater.from(context).inflate(R.layout.item_cloud_stay_confirm_product, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final WaitingForConfirmedOrderDetailVO item = orderDetails.get(position);

        List<ViewItemModel> topList = new ArrayList<>();
        List<ViewItemModel> bottomList = new ArrayList<>();

        // The radio's selected state mirrors the data item, so a recycled view never keeps another
        // row's selection.
        if(selectMode) {
            holder.iv_stay_select.setVisibility(View.VISIBLE);
            holder.iv_stay_select.setSelected(item.isSelect());
        }else{
            holder.iv_stay_select.setVisibility(View.GONE);
        }

        // Both sides get a name label. When one detail is missing, the other detail's name fills
        // that side with getProdName(false), while the side that owns the detail uses
        // getProdName(true).
        if (item.getXsOrderDetailVO() != null && item.getWmsOrderDetailVO() != null) {
            holder.tv_product_name_top.setText(item.getXsOrderDetailVO().getProdName(true) + context.getString(R.string.system_mz) + "  ");
            holder.tv_product_name_bottom.setText(item.getWmsOrderDetailVO().getProdName(true) + context.getString(R.string.system_wms) + "  ");
        } else if (item.getXsOrderDetailVO() == null && item.getWmsOrderDetailVO() != null) {
            holder.tv_product_name_top.setText(item.getWmsOrderDetailVO().getProdName(false) + context.getString(R.string.system_mz) + "  ");
            holder.tv_product_name_bottom.setText(item.getWmsOrderDetailVO().getProdName(true) + context.getString(R.string.system_wms) + "  ");
        } else {
            holder.tv_product_name_top.setText(item.getXsOrderDetailVO().getProdName(true) + context.getString(R.string.system_mz) + "  ");
            holder.tv_product_name_bottom.setText(item.getXsOrderDetailVO().getProdName(false) + context.getString(R.string.system_wms) + "  ");
        }

        Drawable drawable;
        // A present detail clears any icon left from a recycled row and builds the fields. A
        // missing one shows icon_wms_no at the right end of the name and leaves the list empty,
        // which clears that side's fields. setBounds is required because setCompoundDrawables does
        // not size the drawable itself.
        if (item.getWmsOrderDetailVO() != null) {
            holder.tv_product_name_bottom.setCompoundDrawables(null, null, null, null);
            bottomList = buildFillItems(item, false);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_wms_no);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_product_name_bottom.setCompoundDrawables(null, null, drawable, null);
            }
        }

        if (item.getXsOrderDetailVO() != null) {
            holder.tv_product_name_top.setCompoundDrawables(null, null, null, null);
            topList = buildFillItems(item, true);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.icon_wms_no);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.tv_product_name_top.setCompoundDrawables(null, null, drawable, null);
            }
        }

        // The listener is set again on every bind because it captures this row's item; a recycled
        // view would otherwise toggle the wrong entry.
        holder.iv_stay_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the flag on the data item, then redraws so the radio reflects it, before
                // telling the host.
                item.setSelect(!item.isSelect());
                notifyDataSetChanged();
                if(changedListener != null){
                    changedListener.onStayChanged();
                }
            }
        });

        // Both layouts are always given a list, possibly empty, so stale fields from a recycled
        // row are replaced.
        holder.cfv_top.setItems(topList, "app");
        holder.cfv_bottom.setItems(bottomList,"app");
        return view;
    }

    /**
     * ButterKnife fills the annotated fields from the inflated row layout when the holder is
     * created.
     */
    public class ViewHolder {
        @BindView(R.id.cfv_top)
        CustomFillLayout cfv_top;
        @BindView(R.id.cfv_bottom)
        CustomFillLayout cfv_bottom;
        @BindView(R.id.tv_product_name_top)
        TextView tv_product_name_top;
        @BindView(R.id.tv_product_name_bottom)
        TextView tv_product_name_bottom;
        @BindView(R.id.iv_stay_select)
        SelectRadio iv_stay_select;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
