/*
 * Drives the bar code settings view. loadData reads the owner's stored PrintBarCodeVO into the
 * enable switch and text fields, and greys out editing when the user lacks update permission. The
 * switch shows either the settings panel or a placeholder. Tapping the toolbar save icon runs
 * validateInput, which checks the fields, copies them into barCodeGenerateVO and barCodeVO, and
 * passes barCodeVO to the PrintCodeSaver given to create. Both objects are first replaced by
 * loadSettings, so edits go into the objects loaded there.
 */
package com.dorbelia.mobile.activity.print.printCode;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.common.bean.crm.owner.PrintBarCodeGenerateVO;
import com.zalvania.base.common.bean.crm.owner.PrintBarCodeVO;
import com.zalvania.base.common.bean.crm.owner.PrintParamSettingVO;
import com.zalvania.base.delegate.BaseViewDelegate;
import com.zalvania.base.permission.PermissionManager;
import com.zalvania.base.permission.manager.UserPermissionManager;
import com.zalvania.base.view.SlideSwitch;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.ResourceUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class PrintCodeVBinding extends BaseViewDelegate {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.button_enable_print_code)
    SlideSwitch buttonEnablePrintCode;
    @BindView(R.id.et_final_section)
    EditText etFinalSection;
    @BindView(R.id.et_change_section)
    EditText etChangeSection;
    @BindView(R.id.et_code_style)
    TextView etCodeStyle;
    @BindView(R.id.et_increase)
    EditText etIncrease;
    @BindView(R.id.tv_page_size)
    TextView tvPageSize;
    @BindView(R.id.et_padding_value)
    EditText etPaddingValue;
    @BindView(R.id.tv_padding_unit)
    TextView tvPaddingUnit;
    @BindView(R.id.view_padding_diver)
    View viewPaddingDiver;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_no_content)
    RelativeLayout rl_no_content;
    private PrintCodeSaver saver;
    /**
     * These start as empty objects so validateInput has somewhere to write even when no OwnerVO
     * exists and loadSettings leaves them untouched.
     */
    private PrintBarCodeGenerateVO barCodeGenerateVO = new PrintBarCodeGenerateVO();
    private PrintBarCodeVO barCodeVO = new PrintBarCodeVO();
    private PrintParamSettingVO paramSettingVO;

    /**
     * Shows the settings panel when the switch is on and the placeholder when it is off; loadData
     * also calls it directly to set the starting state.
     */
    private SlideSwitch.SlideListener slideListener = new SlideSwitch.SlideListener() {
        @Override
        public void onOpen(SlideSwitch ss) {
            llContent.setVisibility(View.VISIBLE);
            rl_no_content.setVisibility(View.GONE);
        }

        @Override
        public void onClose(SlideSwitch ss) {
            llContent.setVisibility(View.GONE);
            rl_no_content.setVisibility(View.VISIBLE);
        }
    };

    private PrintCodeVBinding(PrintCodeSaver saver) {
        this.saver = saver;
    }

    /**
     * The save icon is added only for users with bar code update permission, so others have no way
     * to trigger a save.
     */
    private void initToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.print_code));
                if (PermissionManager.getFactory(UserPermissionManager.class).printBarcodeUpdate(true)) {
                    toolbar.addMenu(ToolbarMenu.build(2).setIcon(R.drawable.v26_icon_order_goods_save));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(final View view, ToolbarMenu menu) {
                // The click is matched against the save icon's drawable id, and nothing is saved
                // unless validation passes.
                if (menu.getId() == R.drawable.v26_icon_order_goods_save) {
                    if (validateInput()) {
                        saver.savePrintCode(barCodeVO);
                    }
                }
                return true;
            }
        });
        toolbar.rebuild();
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false; only when all
     * pass are the fields copied into the value objects.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(etFinalSection.getText().toString())) {
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.input_tip_fix_part));
            return false;
        }
        if (TextUtils.isEmpty(etChangeSection.getText().toString())) {
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.input_tip_change_part));
            return false;
        }
        // A change part of exactly "0" is refused, but "00" or "05" passes, since the check
        // applies only to one-character input.
        if (etChangeSection.getText().length() == 1 && Integer.valueOf(etChangeSection.getText().toString()) == 0) {
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.change_part_above_zero));
            return false;
        }
        // The two parts together may hold at most 50 characters: 30 plus 20 passes, 30 plus 21
        // fails.
        if (etChangeSection.getText().length() + etFinalSection.getText().length() > 50) {
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.input_tip_barcode_length));
            return false;
        }

        if (TextUtils.isEmpty(etIncrease.getText().toString())) {
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.input_increase_each_time));
            return false;
        }
        // The increment may be at most 100: 100 passes and 101 fails.
        if (Long.valueOf(etIncrease.getText().toString()) > 100) {
            ToastUtils.showShortToast(context, ResourceUtils.getAppString(R.string.increase_inch_below_tip));
            return false;
        }
        barCodeGenerateVO.setFixedPart(etFinalSection.getText().toString());
        barCodeGenerateVO.setChangePart(etChangeSection.getText().toString());
        if (!TextUtils.isEmpty(etIncrease.getText().toString())) {
            barCodeGenerateVO.setIncrease(etIncrease.getText().toString());
        } else {
            barCodeGenerateVO.setIncrease(null);
        }
        // Stores the switch's current state as the enable flag.
        barCodeVO.setPrintBarCodeFlag(buttonEnablePrintCode.updateSelectionState);
        barCodeVO.setPrintBarCodeGenerateVO(barCodeGenerateVO);
        return true;
    }

    public static PrintCodeVBinding create(PrintCodeSaver saver) {
        return new PrintCodeVBinding(saver);
    }

    /**
     * Replaces the default value objects with the owner's stored ones, filling any missing part
     * with an empty object so later code can call its getters. When no OwnerVO is available, the
     * defaults are kept.
     */
    private void loadSettings() {
        OwnerVO ownerVO = OwnerVO.getOwnerVO();
        if (ownerVO != null) {
            barCodeVO = ownerVO.getPrintBarCodeVO();
            if (barCodeVO != null) {
                barCodeGenerateVO = barCodeVO.getPrintBarCodeGenerateVO();
                if (barCodeGenerateVO == null) {
                    barCodeGenerateVO = new PrintBarCodeGenerateVO();
                }
                paramSettingVO = barCodeVO.getPrintParamSettingVO();
                if (paramSettingVO == null) {
                    paramSettingVO = new PrintParamSettingVO();
                }
            } else {
                LogUtils.logTaggedEvent("pat", "Company print setting error");
                barCodeVO = new PrintBarCodeVO();
                paramSettingVO = new PrintParamSettingVO();
                barCodeGenerateVO = new PrintBarCodeGenerateVO();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_code;
    }

    @Override
    public void loadData() {
        super.loadData();
        this.initToolbar();
        boolean editable = PermissionManager.getFactory(UserPermissionManager.class).printBarcodeUpdate(true);
        loadSettings();
        buttonEnablePrintCode.setSlideListener(slideListener);
        // Panel visibility is set explicitly from the stored flag after the switch state, and
        // sliding is allowed only with update permission.
        buttonEnablePrintCode.setState(ParseUtils.unboxBoolean(barCodeVO.getPrintBarCodeFlag()));
        buttonEnablePrintCode.setSlideable(editable);
        if (ParseUtils.unboxBoolean(barCodeVO.getPrintBarCodeFlag())) {
            slideListener.onOpen(buttonEnablePrintCode);
        } else {
            slideListener.onClose(buttonEnablePrintCode);
        }
        if (barCodeGenerateVO != null) {
            // An empty or "0" stored value leaves its field blank; for example, an increase of "0"
            // shows no number.
            if (!TextUtils.isEmpty(barCodeGenerateVO.getFixedPart()) && !"0".equals(barCodeGenerateVO.getFixedPart())) {
                etFinalSection.setText(barCodeGenerateVO.getFixedPart());
            }
            if (!TextUtils.isEmpty(barCodeGenerateVO.getChangePart()) && !"0".equals(barCodeGenerateVO.getChangePart())) {
                etChangeSection.setText(String.valueOf(barCodeGenerateVO.getChangePart()));
            }
            if (!TextUtils.isEmpty(barCodeGenerateVO.getIncrease()) && !"0".equals(barCodeGenerateVO.getIncrease())) {
                etIncrease.setText(String.valueOf(barCodeGenerateVO.getIncrease()));
            }
            // The bar format is only displayed; validateInput never reads it back.
            if (!TextUtils.isEmpty(barCodeGenerateVO.getBarFormat())) {
                etCodeStyle.setText(barCodeGenerateVO.getBarFormat());
            }
        }
        // Without update permission, all four editable fields are disabled and shown in grey text.
        if (!editable) {
            etFinalSection.setEnabled(false);
            etChangeSection.setEnabled(false);
            etIncrease.setEnabled(false);
            etPaddingValue.setEnabled(false);
            etFinalSection.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
            etChangeSection.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
            etIncrease.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
            etPaddingValue.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
        }
    }
}
