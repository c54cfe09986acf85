package com.dorbelia.mobile.activity.sales;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.mobile.payreceive.ui.widget.OrderPayListViewBinding;
import com.zalvania.base.activity.BaseActivity;

/**
 * The payments of one order. The order and its payments come through TransferStore;
 * OrderPayListViewBinding shows and edits them and hands them back as the result.
 */
public class OrderPayListActivity_N extends BaseActivity implements OrderPayListViewBinding.PayListView {

    private OrderPayListViewBinding viewBinding;

    /** hasSyncServer: whether the order's payments were already saved to the server. */
    public static void startForResult(Activity activity, boolean hasSyncServer, int requestCode) {
        Intent intent = new Intent(activity, OrderPayListActivity_N.class);
        intent.putExtra("hasSyncServer", hasSyncServer);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, boolean hasSyncServer, int requestCode) {
        startForResult(activity, hasSyncServer, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = OrderPayListActivity_N.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewBinding = OrderPayListViewBinding.create(this);
        setContentView(viewBinding.getLayoutId());
        viewBinding.bind(this);
        viewBinding.initView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewBinding.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        viewBinding.finishWithResult();
        super.onBackPressed();
    }
}
