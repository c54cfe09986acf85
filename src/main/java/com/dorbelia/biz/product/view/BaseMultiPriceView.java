/*
 * Vertical LinearLayout that renders one inflated row per price entry and forwards row taps to
 * PriceClickListener. bindPrices inflates rows only when the entry count changes and otherwise
 * rebinds the existing rows. bindItem sets each row's click tag and text colours, and subclasses
 * extend it to fill in the name and price. outPosition lets the view sit inside an outer list, so
 * taps are then reported as "outer:row". morePriceFlag is read once from the cache service at
 * construction.
 */
package com.dorbelia.biz.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.zalvania.base.service.ICacheDataMgrService;
import com.zalvania.base.service.locator.ServiceLocator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseMultiPriceView extends LinearLayout {

    protected Context context;
    protected LinearLayout root;
    protected DecimalFormat decimalFormat = new DecimalFormat("0.######");
    /**
     * Rows are keyed by their index as a string, such as "0" or "1". Its size is what bindPrices
     * compares against to decide whether to rebuild.
     */
    protected HashMap<String, View> itemViews=new HashMap<>();
    protected boolean editable=true;
    protected String unitName="";
    protected boolean morePriceFlag =false;
    private PriceClickListener priceClickListener;
    private int outPosition=-1;
    private boolean parallFlag=false;

    public BaseMultiPriceView(Context context) {
        super(context);
        this.priceClickListener = null;
        init(context);
    }

    public BaseMultiPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.priceClickListener = null;
        init(context);
    }

    /**
     * Splits the tag written by bindItem. With outPosition -1 only the row index is passed, such
     * as "3"; otherwise both parts go out, so tag "2:1" is passed as "2:1".
     */
    private View.OnClickListener itemClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            String str=(String) v.getTag();
            String[] params=str.split(":");
            if(priceClickListener == null) return;
            if(outPosition==-1) {
                priceClickListener.onPriceClick(params[0]);
            }else{
                priceClickListener.onPriceClick(params[0]+":"+params[1]);
            }

        }
    };

    private View inflateItem(){
        // The row is inflated without a parent, so layout_ attributes on its root are not applied
        // and addView supplies the default params.
        return LayoutInflater.from(context).inflate(getLayoutId(), null);
    }

    private void init(Context context) {
        this.context = context;
        this.root = this;
        LayoutParams rootLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        root.setOrientation(VERTICAL);
        root.setLayoutParams(rootLp);
        // If the service or owner data is unavailable, the exception is only logged and
        // morePriceFlag stays false, so subclasses use their fixed labels.
        try {
            ICacheDataMgrService dataMgrService = ServiceLocator.getInstance().getService(ICacheDataMgrService.class);
            morePriceFlag = dataMgrService.getOwner().getOwnerBizVO().isMorePriceFlag();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindItem(View itemView, ProdMultiPriceVOSubmit price, int position){
        TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_content);
        // itemClickListener parses this tag, so its format has to match outPosition at click time.
        if(outPosition==-1) {
            itemView.setTag(String.valueOf(position));
        }else{
            itemView.setTag(outPosition +":"+position);
        }
        itemView.setOnClickListener(itemClickListener);
        // Read-only rows are greyed and disabled so taps are ignored; editable rows use the darker
        // colour and accept taps.
        if (!editable){
            tvName.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_666666));
            itemView.setEnabled(false);
        }else{
            tvName.setTextColor(context.getResources().getColor(R.color.color_333333));
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_333333));
            itemView.setEnabled(true);
        }
        // The parallel flag greys the text but keeps the enabled state set above, so rows still
        // respond to taps.
        if (parallFlag){
            tvName.setTextColor(context.getResources().getColor(R.color.color_666666));
            tvPrice.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
    }

    /**
     * Changes made through setViewPermission, setProdPriceParallFlag and setOutPosition only
     * appear on rows bound after the change.
     */
    public void bindPrices(List<ProdMultiPriceVOSubmit> prices) {
        // A null list is treated as empty, so a view that had rows is cleared.
        if(null == prices) prices = new ArrayList<>();
        // Rows are recreated only when the count differs. With the same count the views are
        // reused, so 3 rows rebound with 3 new prices keep their views.
        if(null != itemViews && itemViews.size() != prices.size()) {
            itemViews.clear();
            root.removeAllViews();
            for (int i=0; i<prices.size();i++){
                View  itemView = inflateItem();
                bindItem(itemView, prices.get(i), i);
                itemViews.put(String.valueOf(i), itemView);
                root.addView(itemView);
            }

        } else {
            for(int i=0; i<prices.size();i++){
                if(itemViews.containsKey(String.valueOf(i))) {
                    bindItem(itemViews.get(String.valueOf(i)), prices.get(i), i);
                }
            }

        }
    }

    protected int getLayoutId(){
        return R.layout.item_price;
    }

    public int getSize(){
        return itemViews.size();
    }

    public interface PriceClickListener{
        void onPriceClick(String position);
    }

    public void setOutPosition(int outPosition) {
        this.outPosition = outPosition;
    }

    public void setPriceClickListener(PriceClickListener priceClickListener) {
        this.priceClickListener = priceClickListener;
    }

    public void setViewPermission(boolean editable){
        this.editable=editable;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public void setProdPriceParallFlag(boolean parallFlag){
        this.parallFlag=parallFlag;
    }

}
