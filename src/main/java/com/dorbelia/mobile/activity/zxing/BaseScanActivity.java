/*
 * Provides a base camera scan screen; subclasses complete it by supplying the layout in
 * initContentView and can override onBarcodeEntered to receive typed codes. onCreate sets the
 * layout, binds views, configures the header and scan mode, warns when no back camera exists, and
 * checks camera permission, and a refusal closes the screen. scanMode holds 1 for barcode and 2
 * for SN. It is chosen from scanType, an intent extra or the owner's order preference, and is
 * passed to the manual entry dialog. The header buttons finish the screen, toggle the flash icon
 * or open manual entry.
 */
package com.dorbelia.mobile.activity.zxing;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.dorbelia.mobile.view.QRCodeView;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.EnterBarcodeDialog;
import com.zalvania.base.widget.utils.CameraUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.lang.reflect.Method;

public abstract class BaseScanActivity extends BaseActivity {
    @BindView(R.id.title_txt)
    protected TextView title_txt;
    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;
    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.client_header)
    protected RelativeLayout client_header;

    @BindView(R.id.tv_scan_barcode)
    protected TextView searchBarCodeView;
    @BindView(R.id.ll_scan_switch_container)
    protected View scanContainerView;
    @BindView(R.id.tv_scan_SN)
    protected TextView searchSNView;
    @BindView(R.id.capture_preview)
    protected QRCodeView capture_preview;

    /**
     * Identifies the calling screen; setupScanHeader matches it against the SN and barcode name
     * lists.
     */
    protected String scanType;
    /**
     * Tracks only the flash icon state; toggleFlash flips it.
     */
    private boolean isFlashOn = false;

    // 1: 条码扫描, 2: SN扫描
    protected int scanMode = 1;

    /**
     * 检查摄像头权限, 在6.0 运行时权限中回调处理
     */
    private void checkCameraPermission() {
        // On API 23 and up, a missing camera permission is requested with code 101 and answered in
        // onRequestPermissionsResult. If the permission is already granted, nothing happens.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasPermission = ContextCompat.checkSelfPermission(this, "android.permission.CAMERA");
            // 如果没有
            if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                // 请求权限
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA
                }, 101);
            }
        } else {
            // Older versions query the app op through checkAppOpPermission. A result of 1 shows a
            // toast and finishes; 0 or a failed lookup lets the screen stay.
            if (checkAppOpPermission(26) == 1) {
                ToastUtils.showShortToastWithFallback(this, ResourceUtils.getString(this, R.string.tip_dorbelia_has_no_permission_camera));
                finish();
            }
        }
    }

    /**
     * These scan types get SN mode with no switch shown, while the types in isBarcodeScanType get
     * the barcode/SN switch.
     */
    private boolean isSnScanType() {
        return !TextUtils.isEmpty(scanType) && (scanType.equals("prodInventorySNCodeScan") || scanType.equals("stockDetailSaoma")
                || scanType.equals("orderListSaoma") // 订单列表扫描
                || scanType.equals("reportSaoma") // 报表扫描
                || scanType.equals("orderProductSaoma")); // 订单产品扫描
    }

    private boolean isBarcodeScanType() {
        return !TextUtils.isEmpty(scanType) && (scanType.equals("prodListScan") // 产品扫描
                || scanType.equals("stockOpenSnSaoma")
                || scanType.equals("salesSaoma"));

    }

    /**
     * An explicit defaultScanType extra wins, with true meaning SN. Without it, the owner's order
     * preference applies when its default-scan flag is on, choosing SN only for snCode. Anything
     * else falls back to barcode.
     */
    private void initDefaultScanMode() {
        if (getIntent() != null && getIntent().hasExtra("defaultScanType")) {
            if (getIntent().getBooleanExtra("defaultScanType", false)) {
                selectSnMode();
            } else {
                selectBarcodeMode();
            }
        } else if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag()) {
            if ("snCode".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType())) {
                selectSnMode();
            } else {
                selectBarcodeMode();
            }
        } else {
            selectBarcodeMode();
        }
    }

    /**
     * Each mode method sets scanMode and swaps background and text colours between the two tabs.
     */
    private void selectBarcodeMode() {
        scanMode = 1;
        searchSNView.setBackgroundResource(com.zalvania.base.R.drawable.bg_stroke_white);
        searchBarCodeView.setBackgroundResource(com.zalvania.base.R.drawable.bg_stroke_blue);
        searchBarCodeView.setTextColor(getResources().getColor(R.color.colorPrimary));
        searchSNView.setTextColor(getResources().getColor(R.color.white));
    }

    private void selectSnMode() {
        scanMode = 2;
        searchBarCodeView.setBackgroundResource(R.drawable.bg_stroke_white);
        searchSNView.setBackgroundResource(R.drawable.bg_stroke_blue);
        searchBarCodeView.setTextColor(getResources().getColor(R.color.white));
        searchSNView.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Calls AppOpsManager's noteOp(int, int, String) through reflection with the given op, the
     * calling uid and this package. It returns 0 below API 19, when the method cannot be found or
     * invoked, or when the call returns a non-Integer.
     */
    private int checkAppOpPermission(int mode) {
        int result = 0;
        if (Build.VERSION.SDK_INT >= 19) {
            AppOpsManager manager = (AppOpsManager) this.getSystemService(Context.APP_OPS_SERVICE);
            try {
                Class[] paramTypes = new Class[3];
                paramTypes[0] = int.class;
                paramTypes[1] = int.class;
                paramTypes[2] = String.class;
                Method noteOpMethod = manager.getClass().getDeclaredMethod("noteOp", paramTypes);
                noteOpMethod.setAccessible(true);
                Object[] args = new Object[3];
                args[0] = mode;
                args[1] = Binder.getCallingUid();
                args[2] = this.getPackageName();
                Object opResult = noteOpMethod.invoke(manager, args);
                if (opResult instanceof Integer) {
                    result = (Integer) opResult;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    public void clearScanBoxTips() {
        // Does nothing when the preview has no scan box view; otherwise it empties all three tip
        // texts.
        if (capture_preview.getmScanBoxView() != null) {
            capture_preview.getmScanBoxView().setBarCodeTipText("");
            capture_preview.getmScanBoxView().setQRCodeTipText("");
            capture_preview.getmScanBoxView().setTipText("");
        }
    }

    /**
     * 切换闪光灯
     */
    protected boolean toggleFlash() {
        // Only the icon and the flag change here; the new state is returned for callers to act on.
        if (isFlashOn) {
            iv_submit.setImageResource(R.mipmap.light_off);
            isFlashOn = false;
        } else {
            iv_submit.setImageResource(R.mipmap.light_on);
            isFlashOn = true;
        }
        return isFlashOn;
    }

    protected void setupScanHeader() {
        client_header.setBackgroundColor(getResources().getColor(R.color.transparent));
        title_txt.setText(R.string.str_zxing_scanning);
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.light_off);
        // Mode selection happens only when the owner has SN management on and scanType is set.
        // Otherwise scanMode stays 1 and the switch keeps the visibility it has in the layout.
        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag() && !TextUtils.isEmpty(scanType)) {
            if (isSnScanType()) {
                // SN scan types set the mode without showing the switch or calling selectSnMode,
                // so the tab styling is left untouched.
                scanMode = 2;
                clearScanBoxTips();
            } else if (isBarcodeScanType()) {
                // Barcode scan types reveal the switch, pick the starting mode, and let each tab
                // select its own mode on tap.
                scanContainerView.setVisibility(View.VISIBLE);
                initDefaultScanMode();
                clearScanBoxTips();

                searchBarCodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectBarcodeMode();
                    }
                });
                searchSNView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSnMode();
                    }
                });
            }
        }
    }

    protected void showEnterBarcodeDialog() {
        // The dialog is given the current scanMode, and submitted text goes to onBarcodeEntered
        // with cleared set to false.
        DialogFactory.showEnterBarcodeDialog(this, scanMode, new EnterBarcodeDialog.BarcodeSubmitListener() {
            @Override
            public void onSubmit(View view, DialogManager.ManagedDialog managedDialog, String value) {
                onBarcodeEntered(false, value);
            }
        }).show();
    }

    /**
     * Does nothing here; subclasses override it to receive manually entered codes.
     */
    public void onBarcodeEntered(boolean cleared, String value) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContentView();
        ButterKnife.bind(this);
        activity = this;
        // Runs before the camera check, so the toast below already reflects the chosen scanMode.
        setupScanHeader();
        // A missing back camera only shows a toast; the screen still goes on to the permission
        // check.
        if (!CameraUtils.hasBackCamera()) {
            ToastUtils.showShortToast(this, getString(scanMode == 2 ? R.string.no_back_camera_sn : R.string.no_back_camera));
        }
        checkCameraPermission();
        setAnimationEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        iv_submit = null;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Only request code 101 from checkCameraPermission is handled. An empty or denied result
        // closes the screen and then asks the runtime to collect garbage.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 处理拍照权限申请回调
        if (101 == requestCode) {
            // 如果不同意开启摄像头权限, 直接退出
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                finish();
                Runtime.getRuntime().gc();
            }
        }
    }

    /**
     * Subclasses must set the layout here. It runs before ButterKnife binding, so every bound id
     * must exist in that layout.
     */
    public abstract void initContentView();

    /**
     * Back finishes the screen, the submit area toggles the flash, and the edit area opens manual
     * entry.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.lledit_zxing})
    protected void zxingClicked(View view) {
        int i = view.getId();
        if (i == R.id.title_back_img) {
            finish();

        } else if (i == R.id.ll_submit) {
            toggleFlash();

        } else if (i == R.id.lledit_zxing) {
            showEnterBarcodeDialog();
        }
    }
}
