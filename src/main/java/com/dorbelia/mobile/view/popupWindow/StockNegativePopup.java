/*
 * Compound LinearLayout, not a PopupWindow, that inflates a layout with a positive and a negative
 * TotalInfoStockView, each under a styled label. Both constructors call initView, so the setters
 * can be used right after construction. Each setter sizes its view's columns from the list and
 * registers a callback that hands that same list to the view when the view invokes it.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.order2.TotalInfoBean;
import com.dorbelia.mobile.report.util2.ReportUtil;
import com.dorbelia.mobile.view.OrderProduct.TotalInfoStockView;

import java.util.List;

public class StockNegativePopup extends LinearLayout {
    private Context context;

    private TextView positiveLabel;
    private TextView negativeLabel;
    private TotalInfoStockView positiveView;
    private TotalInfoStockView negativeView;

    public StockNegativePopup(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public StockNegativePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void updateNegativeList(List data) {
        negativeView.setListData(data);
    }

    private void updatePositiveList(List data) {
        positiveView.setListData(data);
    }

    public void initView() {
        // Inflating with this as root attaches the layout's views directly to this LinearLayout.
        View v = LinearLayout.inflate(context, R.layout.stock_negative_pop, this);
        positiveView = (TotalInfoStockView) v.findViewById(R.id.tiv_positive);
        negativeView = (TotalInfoStockView) v.findViewById(R.id.tiv_negative);
        positiveLabel = (TextView) v.findViewById(R.id.tv_positive);
        negativeLabel = (TextView) v.findViewById(R.id.tv_negative);
        // Both stock views are initialised before any setter configures them.
        positiveView.init();
        negativeView.init();

        ReportUtil.applyLabelStyle(positiveLabel);
        ReportUtil.applyLabelStyle(negativeLabel);
    }

    public void setNegativeSumList(List<TotalInfoBean> total) {
        // total must be non-null; the lambda keeps the list reference, so items changed before the
        // view invokes the callback are what it receives.
        negativeView.setListener(() -> updateNegativeList(total));
        negativeView.setColumns(total.size());
        negativeView.setBackgroundColor(getResources().getColor(R.color.white));

    }


    public void setPositiveSumList(List<TotalInfoBean> total) {
        positiveView.setListener(() -> updatePositiveList(total));
        positiveView.setColumns(total.size());
        positiveView.setBackgroundColor(getResources().getColor(R.color.white));
    }

}
