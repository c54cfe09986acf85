/*
 * Builds one list row per flow detail record, showing the product label, a cost amount and a block
 * of labelled fields laid out by a CustomFillLayout. The constructor stores the records, owner
 * settings and bill type, and setDisplayFlags sets how colours are rendered. getView reads these
 * on every bind. The owner's color, spec, box, box-custom and yards flags decide which text parts
 * and fields appear. The bill type hides the total for purchase-apply bills and adds a price field
 * for branch-apply bills. Each field is a ViewItemModel holding both a flat fill text and a list
 * of InnerTData segments, and the models are handed to the layout in a fixed order.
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
import com.dorbelia.mobile.bean.data2.flow.ReportDetailVO;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.entity.ThousandsEntity;
import com.zalvania.base.view.fill.CustomFillLayout;
import com.zalvania.base.view.fill.ViewItemModel;
import com.zalvania.base.widget.utils.CurrencyUtils;
import com.zalvania.base.widget.utils.BigDecimalUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FlowDetailAdapter extends BaseAdapter { 
	/**
	 * Caches the three child views found once per inflated row; it is stored as the row's tag so
	 * that recycled rows skip the findViewById lookups.
	 */
	class FlowDetailViewHolder { 
		public TextView detailView;
		public TextView totalAmtView;
        CustomFillLayout fillLayout;
	} 
	 
	/**
	 * The pattern always prints two decimals, so a cost of 12.5 shows as "12.50" and 3 shows as
	 * "3.00".
	 */
	private DecimalFormat decimalFormat = new DecimalFormat("0.00");
	private LayoutInflater inflater;
    private List<ReportDetailVO> reportDetails;
    private Context context;
    private OwnerVO owner;
    private String billType;

    /**
     * Both flags stay false until setDisplayFlags is called; getView passes them to
     * ReportUtil.applyContrastColor to choose how the colour text is built.
     */
    private boolean showColorNumber, showColorName;
 
	public FlowDetailAdapter(List<ReportDetailVO> reports, Context context,OwnerVO ownerVO,String billType) {
		reportDetails = reports;
        this.context = context;
        this.owner = ownerVO;
        this.billType = billType;
		inflater = LayoutInflater.from(context);
	} 

    /**
     * The flags are read only inside getView, so rows already drawn keep their old colour text
     * until the list rebinds them.
     */
    public void setDisplayFlags(boolean showColorNumber, boolean showColorName) {
        this.showColorNumber = showColorNumber;
        this.showColorName = showColorName;
    }
	 
	@Override
	public int getCount() { 
		// 返回需要展示的数据项的个数 
		return reportDetails == null ? 0 : reportDetails.size();
	} 
 
	@Override
	public Object getItem(int position) { 
		return reportDetails.get(position); 
	} 
 
	@Override
	public long getItemId(int position) { 
		return position; 
	}
	 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) { 
		FlowDetailViewHolder holder; 
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// holder is built; otherwise the holder saved in the tag is reused.
		if (convertView == null) { 
			// 通过LayoutInflater来加载一个xml的布局文件作为一个View对象  
			convertView = inflater.inflate(R.layout.listview_flow_detail, null); 
			holder = new FlowDetailViewHolder();
 
			holder.detailView = (TextView) convertView.findViewById(R.id.flow_productDetails);
			holder.totalAmtView = (TextView) convertView.findViewById(R.id.flow_totalAmt);
            holder.fillLayout = (CustomFillLayout) convertView.findViewById(R.id.cfv_total);
			// 为view设置标签 
			convertView.setTag(holder); 
		} else { 
			// 取出holder 
			holder = (FlowDetailViewHolder) convertView.getTag(); 
		} 
		//申购单隐藏总金额
        if("PurchaseApplyFlow".equals(billType)){

                // Purchase-apply bills hide the total amount view; no branch here sets it back to
                // visible.
                holder.totalAmtView.setVisibility(View.GONE);

        }

		 
		// 设置view的内容 
		ReportDetailVO reportDetailVO = reportDetails.get(position);

        String productNameFlow = reportDetailVO.getProductName();
        String specNameFlow = reportDetailVO.getProdSpecName();
        // The colour text is always computed, but it is used only in the branches where the
        // owner's color flag is on.
        String ctContrastColor = ReportUtil.applyContrastColor(reportDetailVO.getProdColorName(), reportDetailVO.getColorNumber(), showColorNumber, showColorName);
// 携带规格和颜色的显示
        if (owner.getOwnerItemVO().isColorFlag() && owner.getOwnerItemVO().isSpecFlag()) {
            // Spec and colour are each joined with "-" only when they are non-empty. For example,
            // "Shirt", "L" and "Red" give "Shirt-L-Red", and an empty spec gives "Shirt-Red".
            holder.detailView.setText(productNameFlow + (TextUtils.isEmpty(specNameFlow) ? "" : "-" + specNameFlow) + (TextUtils.isEmpty(ctContrastColor) ? "" : "-" + ctContrastColor));
        } else if (owner.getOwnerItemVO().isColorFlag() && !owner.getOwnerItemVO().isSpecFlag()) {
            // 颜色时显示
            holder.detailView.setText(productNameFlow + (TextUtils.isEmpty(ctContrastColor) ? "" : "-" + ctContrastColor));
        } else if (owner.getOwnerItemVO().isSpecFlag() && !owner.getOwnerItemVO().isColorFlag()) {
            // 规格时显示
            holder.detailView.setText(productNameFlow + (TextUtils.isEmpty(specNameFlow) ? "" : "-" + specNameFlow));
        } else {
            // With neither the color flag nor the spec flag set, only the product name is shown.
            holder.detailView.setText(productNameFlow);
        }
		// A null cost shows as the currency symbol followed by "0.00" rather than leaving the
		// amount blank.
		holder.totalAmtView.setText(CurrencyUtils.getCurrencySymbol(context) + (reportDetailVO.getCost() == null?"0.00":decimalFormat.format(reportDetailVO.getCost())));

        // The order of this list is the order the fill layout shows the fields: total quantity,
        // then the price for branch-apply bills, cartons and per-carton count when box mode is on,
        // and finally delivery date, delivery quantity, receive date, receive quantity and remark.
        List<ViewItemModel> viewItemModelList = new ArrayList<>();
        ViewItemModel cartonViewModel = new ViewItemModel();
        ViewItemModel eachViewModel = new ViewItemModel();
        ViewItemModel totalQtyViewModel = new ViewItemModel();
        ViewItemModel fobPriceViewModel = new ViewItemModel();
        ViewItemModel tv1 = new ViewItemModel();
        ViewItemModel tv2 = new ViewItemModel();
        ViewItemModel tv3 = new ViewItemModel();
        ViewItemModel tv4 = new ViewItemModel();
        ViewItemModel tv5 = new ViewItemModel();
        // The quantity appears twice, once as the flat fill text and once as segments. The label
        // segment is added first so that the quantity segments follow it.
        String displayQty = reportDetailVO.getDisplayQty();
        totalQtyViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalSum), 0));
        if (reportDetailVO.getParallelMultiUnitDisplayQty() != null){
            // For parallel multi-unit quantities an empty display is replaced by "0" before
            // building. The segments are then read from ReportUtil.getCurrentDisplay() right after
            // buildParallelDisplay, so this code relies on the two calls staying paired in this
            // order.
            displayQty = ReportUtil.buildParallelDisplay(!TextUtils.isEmpty(displayQty) ? displayQty:"0",reportDetailVO.getParallelMultiUnitDisplayQty(),reportDetailVO.isParallUnitFlag(),reportDetailVO.isYardsFlag(),false,false);
            totalQtyViewModel.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
        }else{
            totalQtyViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(displayQty, 0));
        }
        // The piece count is appended, to the text and as an extra segment, only when the owner
        // uses yards and the quantity text is not exactly "0".
        if (owner.getOwnerBizVO().isYardsFlag() && !"0".equals(displayQty)){
            displayQty += "(" + reportDetailVO.getPieceQty() +context.getString(R.string.pi);
            totalQtyViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData("(" + reportDetailVO.getPieceQty() +context.getString(R.string.pi), 1));
        }
        totalQtyViewModel.setFillText(context.getString(R.string.totalSum) + displayQty);

        viewItemModelList.add(totalQtyViewModel);

        // A null purchase price shows "-". A zero price shows the currency symbol followed by "0".
        // Any other price goes through BigDecimalUtils.numberFormat after the symbol.
        String price = reportDetailVO.getPurchasePrice() == null? "-" : (reportDetailVO.getPurchasePrice().doubleValue() == 0 ?  CurrencyUtils.getCurrencySymbol(context) + "0" : CurrencyUtils.getCurrencySymbol(context) + BigDecimalUtils.numberFormat.format(reportDetailVO.getPurchasePrice())) ;
        fobPriceViewModel.setFillText(context.getString(R.string.income_price_tip)  + price);

        // The price field is built for every bill type, but only branch-apply bills add it to the
        // list.
        if ("BranchApplyFlow".equals(billType)) {
            viewItemModelList.add(fobPriceViewModel);
        }
        fobPriceViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(fobPriceViewModel.getFillText(), 1));

        // In box mode, box-custom owners label cartons and per-carton counts with the owner's own
        // names followed by ":", and other owners use the built-in string labels. A null count
        // shows "-" in either case, and the cartons field is listed before the per-carton field.
        if (owner.getOwnerItemVO().isBoxFlag()) {
            if (owner.getOwnerItemVO().isBoxCustFlag()) {
                String eachCarton = owner.getOwnerItemVO().getDetailNameCn() + ":" + (reportDetailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getEachCarton()) : "-");
                eachViewModel.setFillText(eachCarton);
                eachViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().getDetailNameCn() + ":", 0));
                eachViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(reportDetailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getEachCarton()) : "-", 1));


                String cartonsValue = owner.getOwnerItemVO().getTittltNameCn() + ":" + (reportDetailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getCartons()) : "-");
                cartonViewModel.setFillText(cartonsValue);
                cartonViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(owner.getOwnerItemVO().getTittltNameCn() + ":", 0));
                cartonViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(reportDetailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getCartons()) : "-", 1));

            } else {
                String eachCarton = context.getString(R.string.str_each_carton_sum) + (reportDetailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getEachCarton()) : "-");
                eachViewModel.setFillText(eachCarton);
                eachViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_each_carton_sum), 0));
                eachViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(reportDetailVO.getEachCarton() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getEachCarton()) : "-", 1));


                String cartonsValue = context.getString(R.string.totalboxsum_tip) + (reportDetailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getCartons()) : "-");
                cartonViewModel.setFillText(cartonsValue);
                cartonViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.totalboxsum_tip), 0));
                cartonViewModel.getThousandDataList().add(new ThousandsEntity.InnerTData(reportDetailVO.getCartons() != null ? BigDecimalUtils.numberFormat.format(reportDetailVO.getCartons()) : "-", 1));
            }
            viewItemModelList.add(cartonViewModel);
            viewItemModelList.add(eachViewModel);
        }

        //发货数量
        String deliveryDisplay = reportDetailVO.getDeliveryDisplayQty();
        // Delivery quantity follows the same pattern as the total quantity: a label segment, then
        // either the parallel multi-unit segments, with empty input treated as "0", or the plain
        // display text.
        tv3.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.str_delivery_sum), 0));

        if(reportDetailVO.getParallelMultiUnitDeliveryDisplayQty()!=null){

            String deliveryDisplayTemp = !TextUtils.isEmpty(deliveryDisplay) ? deliveryDisplay:"0";
            deliveryDisplay = ReportUtil.buildParallelDisplay(deliveryDisplayTemp,reportDetailVO.getParallelMultiUnitDeliveryDisplayQty(),reportDetailVO.isParallUnitFlag(),reportDetailVO.isYardsFlag(),false,false);
            tv3.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
        }else{
            tv3.getThousandDataList().add(new ThousandsEntity.InnerTData(deliveryDisplay, 0));
        }

        String deliveryQty =context.getString(R.string.str_delivery_sum)+ deliveryDisplay;
        //收货数量
        String receiveDisplay = reportDetailVO.getReceiveDisplayQty();
        tv4.getThousandDataList().add(new ThousandsEntity.InnerTData(context.getString(R.string.displayInQty), 0));

        if(reportDetailVO.getParallelMultiUnitReceiveDisplayQty()!=null){

            // Receive quantity is built the same way, reading the segments from
            // getCurrentDisplay() right after its own buildParallelDisplay call.
            receiveDisplay = ReportUtil.buildParallelDisplay(!TextUtils.isEmpty(receiveDisplay) ? receiveDisplay:"0",reportDetailVO.getParallelMultiUnitReceiveDisplayQty(),reportDetailVO.isParallUnitFlag(),reportDetailVO.isYardsFlag(),false,false);
            tv4.getThousandDataList().addAll(ReportUtil.getCurrentDisplay().getDataList());
        }else{
            tv4.getThousandDataList().add(new ThousandsEntity.InnerTData(receiveDisplay, 0));
        }
        String receiveQty =context.getString(R.string.displayInQty)+ receiveDisplay;
        //发货日期
        tv1.setFillText(context.getResources().getString(R.string.str_delivery_date)+(reportDetailVO.getDeliveryDate()==null?"-":reportDetailVO.getDeliveryDate()));
        //发货数量
        tv3.setFillText(deliveryQty);
        //收货日期
        tv2.setFillText(context.getResources().getString(R.string.str_receive_date)+(reportDetailVO.getReceiveDate()==null?"-":reportDetailVO.getReceiveDate()));
        //收货数量
        tv4.setFillText(receiveQty);

        // A null remark, delivery date or receive date shows "-" after its label.
        tv5.setFillText( context.getResources().getString(R.string.remark_tip)+(reportDetailVO.getRemark()==null?"-":reportDetailVO.getRemark()));

        // These fields are added in the order delivery date, delivery quantity, receive date,
        // receive quantity, remark, which differs from the order in which their texts were set
        // above.
        viewItemModelList.add(tv1);
        viewItemModelList.add(tv3);
        viewItemModelList.add(tv2);
        viewItemModelList.add(tv4);
        viewItemModelList.add(tv5);

        // The layout receives a fresh model list on every bind, so nothing from a previously bound
        // row is carried over.
        holder.fillLayout.setItems(viewItemModelList,"app");
		return convertView;
	}
	 
}
