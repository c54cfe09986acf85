/*
 * Lists the product lines of a processing bill and opens an input-side or output-side entry screen
 * for a tapped line, depending on the bill's process flag. When that screen returns OK under
 * request code 11, the updated order is read from the shared PrintDataManager, not from the
 * returned intent. Its amounts and details are copied onto this fragment's order, and the list is
 * rebuilt. The swipe and drag callbacks do nothing, so rows keep their order.
 */
package com.dorbelia.mobile.bill.newbill.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorbelia.mobile.bean.order2.OrderVO;
import com.dorbelia.mobile.bill.newbill.adapter.holder.ProductDetailViewHolder;
import com.dorbelia.mobile.bill.newbill.list.BaseOrderDetailAdapter;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.process.activity.ProcessInOrderProductActivity;
import com.dorbelia.mobile.process.activity.ProcessOutOrderProductActivity;
import com.dorbelia.mobile.utility.swipedrag.SwipeDragCallback;

public class ProcessBillFragment2 extends SelectedBillFragment implements SwipeDragCallback {

	/**
	 * 复写创建适配器方法
	 */
	@Override
	protected BaseOrderDetailAdapter createAdapter() {
		return new BaseOrderDetailAdapter<ProductDetailViewHolder>(getActivity(), productDetails, orderType, billDetail, this) {
			@Override
			protected ProductDetailViewHolder createItemHolder(Context context, View itemView, SwipeDragCallback callback) {
				return new ProductDetailViewHolder(itemView, context, callback);
			}
		};
	}

	//点击进入加工单明细填写页面
	@Override
	public void onItemClick(int position) {
		if (shouldShowGuide(position))  return;
		Intent intent = buildProductIntent(productDetails.get(position), position);
		// A flag of 1 opens the input-side screen; every other value opens the output-side screen.
		// The same flag also travels as the process_flag extra.
		if(billDetail.processFlag == 1) {
			intent.setClass(getContext(), ProcessInOrderProductActivity.class);
		}else {
			intent.setClass(getContext(), ProcessOutOrderProductActivity.class);
		}
        intent.putExtra("process_flag", billDetail.processFlag);
		startActivityForResult(intent, 11);
	}

	//加工单拖动不排序
	@Override
	public void onDragFinished(int position) {

	}

	@Override
	public void onItemMove(int from, int target) {

	}

	@Override
	public void onItemSwiped(int position) {

	}

	@Override
	public void onItemDismiss(int position) {

	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 11 matches onItemClick; other results go to the base class. A null intent stops
        // handling even though no data is read from it. A missing cached order leaves this bill
        // unchanged.
        if (11 == requestCode && Activity.RESULT_OK == resultCode) {
            if(data == null) return;
            OrderVO orderVO = PrintDataManager.getInstance().getOrder();
            if(orderVO == null) {
                return;
            }
            order.setLocalTotalProductAmt(orderVO.getLocalTotalProductAmt());
            // With flag 1 only input details are copied. With flag 2, both lists are copied, but
            // only once output details exist.
            if(billDetail.processFlag == 1 && orderVO.getInDetails() != null) {
                order.setInDetails(orderVO.getInDetails());
            }else if(billDetail.processFlag == 2 && orderVO.getOutDetails() != null){
                order.setInDetails(orderVO.getInDetails());
                order.setOutDetails(orderVO.getOutDetails());
            }
            // Preparation, detail loading and recycler setup then run in this order to redraw the
            // list from the updated order.
            prepareProducts(null, orderVO.getLocalTotalProductAmt());
            loadDetailList();
            setupRecyclerView();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
