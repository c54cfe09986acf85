/*
 * Shows a QR code built from the "qr_code_url" argument, lets the user save it, and checks the
 * order's payment status every 5 seconds while the fragment is resumed. When the status check
 * returns true, it shows a success toast and navigates to the balance return list. loadQrCode
 * stores orderNumber from the arguments. queryPayStatus, isMyEvent and onResultSuccess all build
 * the same status path from orderNumber. isMyEvent saves the incoming event code in currentEvent,
 * and onResultSuccess reads it to check the response. onResume starts polling only if orderNumber
 * is non-empty, and onPause and onDestroyView dispose of the polling subscription.
 */
package com.dorbelia.pad.module.user.fragment.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.NavOptions;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.utility.label.QrCodeUtils;
import com.dorbelia.pad.R;
import com.dorbelia.pad.module.base.ShareFragment;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.UrlUtils;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.navigation.NavigationManager;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

public class PadMeAlipayQrcodeFragment extends ShareFragment implements View.OnClickListener {

    @BindView(R.id.img_alipay_qrcode)
    ImageView img_alipay_qrcode;

    @BindView(R.id.tv_save_alipay_qrcode)
    TextView tv_save_alipay_qrcode;

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Holds the current polling subscription; onResume replaces it, and onPause and onDestroyView
     * dispose of it, so no status requests go out while the fragment is paused.
     */
    private Disposable disposable;
    /**
     * Last event code seen by isMyEvent; onResultSuccess depends on this value to tell a status
     * response apart from other responses.
     */
    private String currentEvent;
    /**
     * Read from the "order_number" argument and substituted into {orderCode}; while it is null or
     * empty, onResume starts no polling.
     */
    private String orderNumber;

    /**
     * Builds a toolbar with a single title menu; handleMenuClick returns true and does nothing
     * else.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {

            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.paypal_title));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View view, ToolbarMenu toolbarMenu) {
                return true;
            }
        });
        toolbar.refresh();
    }

    private void queryPayStatus() {
        // The same path expression appears in isMyEvent and onResultSuccess, so all three must
        // stay identical or this request's responses will not be recognised.
        String host = UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderNumber);
        // The anonymous TypeToken keeps the generic HttpResult<Boolean> type, so the data arrives
        // as a Boolean that onResultSuccess can cast.
        Type resultType = new TypeToken<HttpResult<Boolean>>() {
        }.getType();
        // eventTag, set in onViewReady, marks this request so the response is routed back to this
        // fragment.
        httpManager.get(host, resultType, eventTag);
    }

    private void loadQrCode() {
        if (getArguments() != null) {
            //获得支付宝qrCode
            String aliPayQrCode = getArguments().getString("qr_code_url");
            // orderNumber is stored even when the QR URL is empty, so status polling can run
            // without a QR image being shown.
            orderNumber = getArguments().getString("order_number");
            if (!TextUtils.isEmpty(aliPayQrCode)) {
                //生成二维码
                Bitmap bitmap = QrCodeUtils.createQrCodeBitmap(aliPayQrCode, 210, 210);
                img_alipay_qrcode.setImageBitmap(bitmap);

                // The save listener is attached only when a bitmap was drawn, so the save text
                // does nothing otherwise.
                tv_save_alipay_qrcode.setOnClickListener(this);
            }
        }
    }

    @Override
    protected boolean isMyEvent(String lastEventCode) {
        this.currentEvent = lastEventCode;
        // Only the status query for the current order counts as this fragment's event.
        return lastEventCode.contains(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderNumber));
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (currentEvent.contains(UrlUtils.fillPathParam("/bss/account/order/pay/status/get/{orderCode}", orderNumber))) {
            // 支付成功后跳转
            if ((boolean) result.getData()) {
                ToastUtils.showShortToast(getActivity(), getString(R.string.mz_an_recharge_success));
                // Single-top stops a second copy of the destination being stacked if it is already
                // on top; the bundle passed is empty.
                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(true).build();
                Bundle bundle = new Bundle();
                NavigationManager.getInstance().findNavController(getActivity(), R.id.navView)
                        .navigate(R.id.balanceAlipayRetrunListFragment, bundle, navOptions);
            }

        }
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        // eventTag is set before loadQrCode and before any polling, so every status request
        // carries it.
        eventTag = PadMeAlipayQrcodeFragment.class.getSimpleName();
        setupToolbar();
        //加载qrcode
        loadQrCode();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pad_fragment_me_alipay_qrcode;
    }

    @Override
    public void onClick(View v) {
        // Saves an image captured from the ImageView as drawn, not the bitmap generated in
        // loadQrCode.
        saveBitmap("showToast", captureView(img_alipay_qrcode));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (disposable != null) disposable.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Flowable.interval first fires after 5 seconds, not immediately, and emits on a
        // background scheduler. observeOn moves each tick to the main thread, so queryPayStatus
        // and the later UI work run there.
        if (!TextUtils.isEmpty(orderNumber)) {
            // 每5秒查询一次支付状态
            disposable = io.reactivex.Flowable.interval(5, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    queryPayStatus();
                }
            });
        }
    }
}
