/*
 * Shared base screen for scanning. onCreate calls the subclass's initContent to supply the layout,
 * binds the views, and then runs initScanUi. initScanUi styles the header and, for owners with the
 * SN manager flag, picks scanMode from scanSource, the intent's defaultScanType extra or the
 * owner's order preferences. Taps on back, flashlight, manual entry and stock-move all go through
 * zxingClicked. Manual entry opens a dialog that checks the length of the typed code and hands it
 * to the subclass hook handleInputCode. scanMode is state shared by the mode switch and the
 * dialog, which reads it to pick its hint and error texts.
 */
package com.zalvania.base.zbar;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalvania.base.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.CameraUtils;
import com.zalvania.base.widget.utils.ToastUtils;

public abstract class BaseScanActivity extends BaseActivity {
    @BindView(R.id.back_img)
    protected ImageView back_img;

    @BindView(R.id.title_txt)
    protected TextView title_txt;

    @BindView(R.id.ll_submit)
    protected LinearLayout ll_submit;

    @BindView(R.id.iv_submit)
    protected ImageView iv_submit;

    @BindView(R.id.lledit_zxing)
    protected LinearLayout lledit_zxing;

    @BindView(R.id.client_header)
    protected RelativeLayout client_header;

    @BindView(R.id.tv_capture_title)
    protected TextView captureTitleView;

    @BindView(R.id.ll_scan_switch_container)
    protected View scanContainerView;

    @BindView(R.id.tv_scan_barcode)
    protected TextView searchBarCodeView;
    @BindView(R.id.tv_scan_SN)
    protected TextView searchSNView;

    @BindView(R.id.tv_showCN)
    protected TextView tv_showCN;

    @BindView(R.id.tv_stock_move)
    protected TextView tv_stock_move;

    /**
     * Bound optionally, so this stays null when the layout has no tv_tip view.
     */
    @BindView(R.id.tv_tip)
    protected TextView tv_storage_code_tip;

    /**
     * Read by initScanUi; if it is null, empty or in neither source list, scanMode keeps its
     * current value.
     */
    protected String scanSource;

    private boolean lightOn = false;//是否开着手电筒
    /**
     * Values 1, 2 and 3 select the barcode, SN and stock-code texts in the manual input dialog.
     */
    protected int scanMode = 1;//扫码模式，默认条形码扫码模式

    /**
     * True only for a non-empty scanSource matching one of these five names; such sources force
     * scanMode 2 and show no switch.
     */
    private boolean isSnScanSource() {
        return !TextUtils.isEmpty(scanSource)
                && (scanSource.equals("prodInventorySNCodeScan")
                || scanSource.equals("stockDetailSaoma")
                || scanSource.equals("orderListSaoma")
                || scanSource.equals("reportSaoma")
                || scanSource.equals("orderProductSaoma"));
    }

    /**
     * Sources that show the scan-type switch so the user can move between modes 1 and 2.
     */
    private boolean isToggleScanSource() {
        return !TextUtils.isEmpty(scanSource)
                && (scanSource.equals("prodListScan")
                || scanSource.equals("stockOpenSnSaoma")
                || scanSource.equals("salesSaoma"));
    }

    /**
     * The intent extra wins over owner preferences, and mode 1 is the fallback. For example, extra
     * true gives mode 2. With no extra, the flag set and scanCodeType "snCode" also give mode 2,
     * while any other type gives mode 1.
     */
    private void applyDefaultScanType() {
        if (getIntent() != null && getIntent().hasExtra("defaultScanType")) {
            if (getIntent().getBooleanExtra("defaultScanType", false)) {
                selectBarcodeScanMode();
            } else {
                selectSnScanMode();
            }
            return;
        }

        // Reached only from initScanUi, after its OwnerVO null check.
        if (OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().isOrderDefaultScanCodeFlag()) {
            if ("snCode".equals(OwnerVO.getOwnerVO().getPreferencesVO().getOwnerPreferencesOrderVO().getScanCodeType())) {
                selectBarcodeScanMode();
            } else {
                selectSnScanMode();
            }
            return;
        }

        selectSnScanMode();
    }

    /**
     * Sets scanMode 1 and restyles both switch views; selectBarcodeScanMode is the mirror, setting
     * scanMode 2 with the colours swapped.
     */
    private void selectSnScanMode() {
        scanMode = 1;
        searchSNView.setBackgroundResource(R.drawable.bg_stroke_white);
        searchBarCodeView.setBackgroundResource(R.drawable.bg_stroke_blue);
    }

    private void selectBarcodeScanMode() {
        scanMode = 2;
        searchBarCodeView.setBackgroundResource(R.drawable.bg_stroke_white);
        searchSNView.setBackgroundResource(R.drawable.bg_stroke_blue);
    }

    /**
     * One handler for four views, wired by the binding class and dispatched on the view id.
     */
    @OnClick({R.id.title_back_img, R.id.ll_submit, R.id.lledit_zxing, R.id.tv_stock_move})
    protected void zxingClicked(View v) {
        int id = v.getId();
        if (id == R.id.title_back_img) {
            finish();
        } else if (id == R.id.ll_submit) {
            toggleLight();
        } else if (id == R.id.lledit_zxing) {
            showManualInputDialog();
        } else if (id == R.id.tv_stock_move) {
            onStockMoveClick();
        }
    }

    /**
     * Empty hook for subclasses, run when tv_stock_move is tapped.
     */
    protected void onStockMoveClick() {
    }

    /**
     * Only swaps the icon and flips lightOn; the return value is the new state, true when now on.
     */
    protected boolean toggleLight() {
        if (lightOn) {
            iv_submit.setImageResource(R.mipmap.light_off);
            lightOn = false;
        } else {
            iv_submit.setImageResource(R.mipmap.light_on);
            lightOn = true;
        }
        return lightOn;
    }

    /**
     * Uses the bound views, so it must run after ButterKnife.bind.
     */
    protected void initScanUi() {
        client_header.setBackgroundColor(getResources().getColor(R.color.transparent));
        title_txt.setText(R.string.str_zxing_scanning);
        ll_submit.setVisibility(View.VISIBLE);
        iv_submit.setImageResource(R.mipmap.light_off);

        // With no owner, the screen keeps scanMode 1 and the switch stays as laid out.
        if (OwnerVO.getOwnerVO() == null) {
            return;
        }

        if (OwnerVO.getOwnerVO().getOwnerBizVO().isSnManagerFlag() && !TextUtils.isEmpty(scanSource)) {
            if (isSnScanSource()) {
                scanMode = 2;
                captureTitleView.setVisibility(View.GONE);
            } else if (isToggleScanSource()) {
                scanContainerView.setVisibility(View.VISIBLE);
                applyDefaultScanType();

                scanContainerView.setVisibility(View.VISIBLE);
                captureTitleView.setVisibility(View.GONE);

                //条形码 扫码切换监听
                searchBarCodeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectSnScanMode();
                    }
                });

                //SN码 扫码切换监听
                searchSNView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectBarcodeScanMode();
                    }
                });
            }
        }
    }

    /**
     * need implement
     */
    public abstract void initContent();

    /**
     * 手动输入条形码的弹框
     */
    protected void showManualInputDialog() {
        // The dialog is shown through the IDialogService found by ServiceLocator, with this
        // anonymous listener as its callbacks.
        ServiceLocator.getInstance().getService(IDialogService.class).showCustomDialog(new InputDialogListener() {

            @Override
            public void setup(Context context, DialogBuilder builder) {
                builder
                        .setResTitle(R.string.dialog_enter_barcode_title)
                        .setResToast(R.string.str_input_null_tip)
                        .setDigits(getString(R.string.barcode_scan_digits));
                // The hint follows scanMode when the dialog is built: 2 gives the SN hint, 3 the
                // stock-code hint, and any other value the barcode hint.
                int hintResId = R.string.dialog_enter_barcode_title_hint;
                if (scanMode == 2) {
                    hintResId = R.string.dialog_enter_sn_title_hint;
                } else if (scanMode == 3) {
                    hintResId = R.string.dialog_enter_stockcode_title_hint;
                }
                builder.setResHint(hintResId);
            }

            @Override
            public boolean validateInput(AppCompatEditText editText, DialogManager.ManagedDialog dialog, String inputStr) {
                // Input over 50 characters returns true after a toast and never reaches
                // handleInputCode. For example, 51 characters with scanMode 2 shows the SN over-50
                // message. Input of 50 or fewer is passed on with isFromCamera false, and the
                // method returns false.
                boolean hasFocus = false;
                if (inputStr.length() > 50) {
                    int overResId = R.string.str_enter_bar_over_50;
                    if (scanMode == 2) {
                        overResId = R.string.str_enter_sn_over_50;
                    } else if (scanMode == 3) {
                        overResId = R.string.str_enter_stockcode_over_50;
                    }
                    ToastUtils.showShortToast(activity, getString(overResId));
                    hasFocus = true;
                } else {
                    handleInputCode(false, inputStr);
                }
                return hasFocus;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onClear() {

            }
        });
    }

    /**
     * Empty hook; the manual dialog calls it with isFromCamera false.
     */
    public void handleInputCode(boolean isFromCamera, String code) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initContent must set the layout before ButterKnife.bind looks up views in it. activity
        // is assigned before any dialog toast can use it.
        super.onCreate(savedInstanceState);
        initContent();
        ButterKnife.bind(this);
        activity = this;

        initScanUi();

        // A missing back camera only shows a toast; the screen still opens.
        if (!CameraUtils.hasBackCamera()) {
            ToastUtils.showShortToast(this, getString(R.string.no_back_camera));
        }

        //取消动画
        setAnimationEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy has run.
        iv_submit = null;
    }
}
