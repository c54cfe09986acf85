/*
 * Shows amount breakdowns as a collapsible list. Section rows (type 23) carry a charge date and a
 * day total and are always shown. Order rows (type 24) appear only while their isOpend flag is
 * set. Count, view type and binding all filter the same items list on every call, so a position
 * always refers to the same visible row. Tapping a section's hidden-list area flips the open flag
 * for every item with that charge date and refreshes the whole list. Sale mode shows order numbers
 * and a receive-adjust suffix; the other mode shows stock order numbers and a category line.
 */
package com.dorbelia.mobile.bill.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.SimpleRecycleListActivity;
import com.dorbelia.mobile.bill.bean.WMSAmtAdapterBean;
import com.dorbelia.mobile.bill.bean.WMSAmtDescAdapterItem;
import com.dorbelia.mobile.bill.bean.WMSAmtDescAdapterSection;
import com.dorbelia.mobile.bill.bean.WMSAmtDescVO;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.BigDecimalUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WmsAmtDescAdapter extends SimpleRecycleListActivity.ItemAdapter<WMSAmtAdapterBean> {

    private Context context;
    /**
     * Overwritten by the constructor; it picks order versus stock numbering and whether
     * adjustments or categories are shown.
     */
    boolean isSaleMode = true;
    private DecimalFormat amountFormat = new DecimalFormat("################0.00");

    public WmsAmtDescAdapter(Context context, boolean isSaleMode, List<WMSAmtAdapterBean> items) {
        super();
        this.context = context;
        this.items = items;
        this.isSaleMode = isSaleMode;

    }

    @Override
    public int getItemCount() {
        if (ParseUtils.isEmptyList(items)) {
            return 0;
        }
        // Counts sections plus opened items. For example, [section closed, item, item, section
        // open, item open] gives 3.
        int c = 0;
        for (WMSAmtAdapterBean b : items) {
            if (b.itemType == 23 || b.isOpend){
                c++;
            }
        }
        return c;
    }


    // Sections (type 23) are always visible; other rows only while opened
    WMSAmtAdapterBean getVisibleItem(int position) {
        // The visible list is rebuilt from scratch on every call, so no cached state has to be
        // kept in step with isOpend changes.
        List<WMSAmtAdapterBean> visibleItems = new ArrayList<>();
        for (WMSAmtAdapterBean b : items) {
            if (b.itemType == 23 || b.isOpend){
                visibleItems.add(b);
            }
        }
        // A position past the visible rows returns null.
        if (visibleItems.size() > position){
            return visibleItems.get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Uses the same filtering as getItemCount, so positions match the visible rows rather than
        // the raw list.
        WMSAmtAdapterBean adapterBean = getVisibleItem(position);
        return adapterBean.itemType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 23: {
                // Type 23 rows are read as WMSAmtDescAdapterSection inside bindSection, so section
                // beans must be of that class.
                SectionViewHolder section = (SectionViewHolder) viewHolder;
                WMSAmtAdapterBean adapterSection = getVisibleItem(position);
                section.bindSection(adapterSection, isSaleMode);
                break;
            }
            case 24:
                // Type 24 rows are cast to WMSAmtDescAdapterItem in bindOrder.
                OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
                WMSAmtAdapterBean adapterItem = getVisibleItem(position);
                orderViewHolder.bindOrder(adapterItem, isSaleMode);
                break;
        }

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 23:
                view =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.wms_amt_desc_section, parent, false);
                // Every section shares the adapter's single toggleListener. That field is set
                // during construction, so it is never null here.
                return new SectionViewHolder(view, context, toggleListener);
            case 24:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.wms_amt_desc_item, parent, false);
                return new OrderViewHolder(view, context);

        }
        return null;
    }

    public static class OrderViewHolder extends RecyclerView.ViewHolder {

        TextView numView, totalView, categoryView;
        CustomFillLayout operatorExpenseLayout;
        Context context;

        public OrderViewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.totalView = itemView.findViewById(R.id.tv_total);
            this.numView = itemView.findViewById(R.id.tv_num);
            this.categoryView = itemView.findViewById(R.id.tv_catetory);
            operatorExpenseLayout = itemView.findViewById(R.id.cfv_operator_expense);
        }

        public void bindOrder(WMSAmtAdapterBean adapterBean, boolean isSaleMode) {
            WMSAmtDescAdapterItem item = (WMSAmtDescAdapterItem) adapterBean;
            WMSAmtDescVO.OrderDetailVOListBean orderDetailVOListBean = item.orderDetailVOListBean;
            // Sale mode numbers orders by orderNo; otherwise by stockOrderNo.
            String orderNo = isSaleMode ? orderDetailVOListBean.getOrderNo() : orderDetailVOListBean.getStockOrderNo();
            numView.setText(String.format(context.getString(R.string.wms_order_format), orderNo));
            String todayReceiveAdjust = "";
            if (isSaleMode) {
                String receiveAdjust = BigDecimalUtils.formatAmount(item.orderDetailVOListBean.getReceiveAdjust());
                // The adjustment suffix is added only when the formatted amount is non-empty and
                // differs from "0.00", so a zero adjustment leaves just the total text.
                if (!TextUtils.isEmpty(receiveAdjust) && !"0.00".equals(receiveAdjust)) {
                    todayReceiveAdjust = String.format(context.getString(R.string.wms_today_cheap_format), receiveAdjust);
                }
            }
            String totalAmt = context.getString(R.string.wms_amt_total_format);
            String totalFormat = String.format(totalAmt, BigDecimalUtils.formatAmount(item.orderDetailVOListBean.getTotalAmt()));
            // The total and the optional adjustment are joined into one line, total first.
            totalView.setText(totalFormat + todayReceiveAdjust);
            if (isSaleMode) {
                categoryView.setVisibility(View.GONE);
            } else {
                categoryView.setVisibility(View.VISIBLE);
                // The category line is shown only outside sale mode.
                categoryView.setText(item.orderDetailVOListBean.getStockOrderTypeDesc(context));
            }
            List<WMSAmtDescVO.OrderDetailVOListBean.ItemDetailVOListBean> itemDetailVOList = item.orderDetailVOListBean.getItemDetailVOList();
            if (!ParseUtils.isEmptyList(itemDetailVOList)) {
                List<ViewItemModel> viewItemModels = new ArrayList<>();
                for (int i = 0; i < itemDetailVOList.size(); i++) {
                    ViewItemModel viewItemModel = new ViewItemModel();
                    // Detail entries without a name are skipped, so the fill layout may receive
                    // fewer models than there are details.
                    if (!TextUtils.isEmpty(itemDetailVOList.get(i).getItemName())) {
                        String itemAmt = BigDecimalUtils.formatAmount(itemDetailVOList.get(i).getItemAmt());
                        // An amount that formats to null is shown as 0.00.
                        if (itemAmt == null) {itemAmt = "0.00";}

                        viewItemModel.setFillText(itemDetailVOList.get(i).getItemName() + ": ¥" + itemAmt);
                        viewItemModel.setColorId( R.color.color_666666);
                        viewItemModel.setPaddingTop(10);
                        viewItemModels.add(viewItemModel);
                    }
                }
                operatorExpenseLayout.setItems(viewItemModels,"app");
            } else {
                // With no detail entries, null is passed so the layout is not left with entries
                // from a previously bound order.
                operatorExpenseLayout.setItems(null, "app");
            }
        }
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView totalAmtView;
        ImageView arrowView;
        Context context;
        View hiddenListLayout;

        View.OnClickListener toggleListener;

        public SectionViewHolder(View itemView, Context context, View.OnClickListener toggleListener) {
            super(itemView);
            this.context = context;
            this.toggleListener = toggleListener;
            dateView = itemView.findViewById(R.id.tv_date);
            hiddenListLayout = itemView.findViewById(R.id.ll_hidden_listView);
            totalAmtView = itemView.findViewById(R.id.tv_total_amt);
            arrowView = itemView.findViewById(R.id.iv_updown);

        }

        public void bindSection(WMSAmtAdapterBean adapterBean, boolean isSaleMode) {
            // The bean is stored as the tag so the shared toggleListener can find which section
            // was tapped.
            hiddenListLayout.setTag(adapterBean);
            dateView.setText(String.format(context.getString(R.string.wms_date_format), adapterBean.chargeDate));
            String todayReceiveAdjust = "";
            if (isSaleMode) {
                String receiveAdjust = BigDecimalUtils.formatAmount( ((WMSAmtDescAdapterSection) adapterBean).receiveAdjust);
                if (!TextUtils.isEmpty(receiveAdjust) && !"0.00".equals(receiveAdjust)) {
                    todayReceiveAdjust = String.format(context.getString(R.string.wms_today_cheap_format), receiveAdjust);
                }
            }
            String amt = String.format(context.getString(R.string.wms_today_format),
                    BigDecimalUtils.formatAmount(((WMSAmtDescAdapterSection) adapterBean).totalAmt));
            totalAmtView.setText(amt + todayReceiveAdjust);
            // The arrow points up while the section is open and down while it is closed.
            arrowView.setImageResource(adapterBean.isOpend ? R.mipmap.uparrow : R.mipmap.downarrow);
            hiddenListLayout.setOnClickListener(toggleListener);

        }
    }

    // Toggles every entry of the tapped section's charge date
    View.OnClickListener toggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps on views without a bean tag are ignored.
            if (view.getTag() == null || !(view.getTag() instanceof WMSAmtAdapterBean)) {
                return;
            }
            WMSAmtAdapterBean sectionPos = (WMSAmtAdapterBean) view.getTag();
            WMSAmtAdapterBean adapterBean = sectionPos;
            // The new state is the flipped flag of the tapped section; the loop below copies it to
            // every item sharing its charge date, the section included.
            adapterBean.isOpend = !(adapterBean.isOpend);
            String chargeDate = adapterBean.chargeDate;
           for ( WMSAmtAdapterBean v: items){
               if (chargeDate.equals(v.chargeDate))
                v.isOpend = adapterBean.isOpend;
           }
           // A full refresh is used because the visible positions of all rows after the section
           // shift when it opens or closes.
           notifyDataSetChanged();
        }
    };
}
