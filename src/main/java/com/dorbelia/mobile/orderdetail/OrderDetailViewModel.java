/*
 * Keeps a list of order details and a single order detail in LiveData that lives as long as the
 * ViewModel. The getters return the mutable holders, so any caller can both observe and set
 * values.
 */
package com.dorbelia.mobile.orderdetail;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorbelia.mobile.bean.order2.OrderDetailVO;

import java.util.List;

public class OrderDetailViewModel extends ViewModel {

    private MutableLiveData<List<OrderDetailVO>> orderDetailsLiveData = new MutableLiveData<>();

    private MutableLiveData<OrderDetailVO> orderDetailLiveData = new MutableLiveData<>();

    public MutableLiveData<List<OrderDetailVO>> getOrderDetailsLiveData() {
        return orderDetailsLiveData;
    }


    public MutableLiveData<OrderDetailVO> getOrderDetailLiveData() {
        return orderDetailLiveData;
    }
}
