/*
 * Hosts a payment-editing screen whose layout and logic live in EditPaymentViewBinding, with the
 * activity supplying lifecycle hooks around it. Callers launch it through start or startWithBranch
 * with amounts and flags in the extras; onCreate binds the view, reads branchId and refreshes the
 * pay-way cache, and only a successful refresh fills and initializes the view. The time between
 * the latest onResume and onDestroy is logged as the visit length.
 */
package com.dorbelia.mobile.activity.sales;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorbelia.biz.product.util.AccessLogHelper;
import com.dorbelia.mobile.payreceive.ui.widget.EditPaymentViewBinding;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mzcommon.cache.DataCache;
import com.dorbelia.mzcommon.cache.HighRefreshDataCache;
import com.dorbelia.mzcommon.cache.MZDataCacheType;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.sys.PayWayVO;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.ParseUtils;

public class EditPaymentActivity extends BaseActivity implements EditPaymentViewBinding.PaymentViewComponent{

    private EditPaymentViewBinding viewBinding;

    /**
     * Set on each resume, so onDestroy measures from the latest one.
     */
    private long resumeTime;
    private long branchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        name = EditPaymentActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);
        viewBinding = EditPaymentViewBinding.newInstance(this);
        setContentView(viewBinding.getLayoutId());
        activity = this;
        viewBinding.bind(this);
        // This is 0 when the caller used start, or startWithBranch with a non-positive branch,
        // because the key is then absent from the extras.
        branchId =getIntent().getLongExtra("branchId",0);
        loadPaymentData();
    }

    @Override
    protected void onResume() {
        resumeTime = System.currentTimeMillis();
        super.onResume();
    }

    public static void start(Context context, boolean isFromOrder,
                             String unPayTotalAmt, String flag, int pos,
                             String singleOrderAmt, String total, String originalTotal,int requestCode) {

        // context must be an Activity, since the intent is started for a result through a cast;
        // any other Context throws ClassCastException.
        Intent intent = new Intent(context, EditPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromOrder", isFromOrder);
        bundle.putString("unPaidAmt", unPayTotalAmt);
        bundle.putString("flag", flag);
        bundle.putInt("pos", pos);
        bundle.putString("onekeyPayment", singleOrderAmt);
        bundle.putString("outPaidAmt", total);
        bundle.putString("originalOutPaidAmt", originalTotal);
        // With SINGLE_TOP and CLEAR_TOP, an instance already in the task has the activities above
        // it removed and receives the intent instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }
    public static void startWithBranch(Context context, boolean isFromOrder,
                             String unPayTotalAmt, String flag, int pos,
                             String singleOrderAmt, String total, String originalTotal,Long branchId,int requestCode) {

        Intent intent = new Intent(context, EditPaymentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromOrder", isFromOrder);
        bundle.putString("unPaidAmt", unPayTotalAmt);
        bundle.putString("flag", flag);
        bundle.putInt("pos", pos);
        bundle.putString("onekeyPayment", singleOrderAmt);
        bundle.putString("outPaidAmt", total);
        bundle.putString("originalOutPaidAmt", originalTotal);
        // branchId is stored only when it unboxes to a positive value, so onCreate otherwise falls
        // back to 0 through getLongExtra.
        if (ParseUtils.unboxLong(branchId) > 0)
            bundle.putLong("branchId", branchId);

        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    private void loadPaymentData() {
        MZDataCacheType[] loadData = {MZDataCacheType.payWayList};
        ServiceLocator.getInstance().getService(IMZService.class).setKeepScreenOn(true,activity);
        HighRefreshDataCache.getInstance().refreshByIdWithCallback(true, new DataCache.DataCacheCallback() {
                    @Override
                    public void onComplete(MZDataCacheType cacheType, boolean isSuccess) {
                        // 刷新本地缓存数据成功
                        if (isSuccess) {
                            // Only on success does the screen get its owner and pay-way data and
                            // run initView; a failed refresh leaves the view uninitialized.
                            ServiceLocator.getInstance().getService(IMZService.class).clearSession();
                            // With the branch value-added option, branchId is passed along too;
                            // otherwise only owner and pay way are set.
                            if(PrintDataManager.getInstance().hasBranchValueAdded()){
                                viewBinding.setOwnerPayWayAndBillAmtId(OwnerVO.getOwnerVO(), PayWayVO.getPayWayRemark(0L, true),branchId);
                            }else{
                                viewBinding.setOwnerAndPayWay(OwnerVO.getOwnerVO(), PayWayVO.getPayWayRemark(0L, true));
                            }
                            viewBinding.initView();
                        }
                    }
                }
        , branchId, loadData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        viewBinding.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onBackPressed() {
        // Runs before super.onBackPressed, because the activity finishes there and a result must
        // be set before finish to reach the caller.
        viewBinding.returnResult();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        long current = System.currentTimeMillis();
        // Whole seconds by integer division; for example, resume at 10,000 ms and destroy at
        // 75,400 ms gives 65.
        long actVisitTime = (current - resumeTime) / 1000;
        AccessLogHelper.postAccessLog(activity, actVisitTime, "收款详情", "收款详情", 11L);
        // The binding's dialog is dismissed and dropped here so it does not stay attached to a
        // window being destroyed.
        if (viewBinding.loadingDialog != null) {
            viewBinding.loadingDialog.dismiss();
            viewBinding.loadingDialog = null;
        }
        super.onDestroy();
    }
}
