/*
 * Reserves a logistics order built from a LocalLogisticsParam carried in the launching Intent.
 * onCreate creates the detail view binding and the delivery method picker, passing this activity
 * to both as callback. It then builds an initial order from the param and shows it. Later, the
 * picker replaces the order through onOrderUpdated and toggles detail content through onMzChanged,
 * while the detail view reports default-address changes. Address selection results are forwarded
 * to the detail binding, and the picker is released on destroy.
 */
package com.zalvania.logistics.ui.reserve;

import android.content.Intent;
import android.os.Bundle;

import com.zalvania.base.activity.BaseActivity;
import com.zalvania.logistics.bean.LocalLogisticsParam;
import com.zalvania.logistics.bean.LogisticOrderVO;
import com.zalvania.logistics.helper.LogisticOrderBuilder;
import com.zalvania.logistics.ui.activity.DeliveryMethodPicker;
import com.zalvania.logistics.ui.activity.DeliveryMethodPicker.DeliveryWayListener;
import com.zalvania.logistics.ui.activity.ReserveDetailViewBinding;
import com.zalvania.logistics.ui.activity.ReserveDetailViewBinding.OrderDetailCallback;

public class ReserveLogisticsActivity2 extends BaseActivity implements DeliveryWayListener, OrderDetailCallback {


	private DeliveryMethodPicker presenter;

	private LogisticOrderBuilder logisticOrderRepository;
	private ReserveDetailViewBinding detailBinding;
	private LogisticOrderVO logisticOrder;

	private void initData() {
		// The extra is read under the key "LocalLogisticsParam". If it is absent, param is null
		// and is passed on unchanged to the picker and the order builder.
		LocalLogisticsParam param = (LocalLogisticsParam) getIntent().getSerializableExtra("LocalLogisticsParam");
		// The binding is created before the order so that refreshOrder below has a view to fill.
		detailBinding =
				ReserveDetailViewBinding.newInstance()
						.bindView(this, this)
						.show();
		presenter = DeliveryMethodPicker.newInstance()
				.init(this, param, this);

		logisticOrderRepository = LogisticOrderBuilder.create();
		this.logisticOrder = logisticOrderRepository.buildOrder(param);
		detailBinding.refreshOrder(logisticOrder);


	}

	// ========================= DeliveryWayListener ================================

	@Override
	public void onOrderUpdated(LogisticOrderVO order) {
		// Only the held reference is replaced; the detail view is not refreshed here.
		this.logisticOrder = order;
	}

	@Override
	public void onMzChanged(boolean isDelivery) {
		detailBinding.setContentVisible(isDelivery);
	}

	// ========================= OrderDetailCallback ================================

	@Override
	public void onDefaultAddressChanged(boolean isDefault) {
		// Writes into the current order's detail object, so logisticOrder and its detail VO must
		// be non-null whenever this callback fires.
		this.logisticOrder.getDetailVO().setDelyAddrDefault(isDefault);
	}

	// ========================= activity ================================


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The detail binding uses requestCode and resultCode to decide whether this result is an
		// address selection.
		detailBinding.onSelectAddressResult(requestCode,resultCode,data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The guard covers a destroy that happens before initData has assigned the picker.
		if (null != presenter) {
			presenter.release();
		}
	}
}
