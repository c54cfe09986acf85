/*
 * Shows a SKU list with a text field as a drop-down popup from
 * PadDialogFactory.createSingleEditDialog, held inside a LottieLoadingDialog. The host forwards
 * showing and isShowing to the popup, and dismiss closes the popup and then the host. A
 * KeyboardHeightProvider stores the keyboard height in topOffset, which the config and position
 * callbacks use to cap the popup's height and lift it above the keyboard. Text-related calls cast
 * the popup to PublicSingleEditDialog, so they rely on the factory returning that type. Callers
 * fill options with setItems, attach item, text and dismiss listeners through the chained setters,
 * then call showAt.
 */
package com.dorbelia.pad.module.bill.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleDialog;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleEditDialog;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.dialog.BasePopupWindow;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardHeightProvider;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class SkuEditDialog extends LottieLoadingDialog implements KeyboardHeightProvider.KeyboardHeightListener {

    /**
     * Rebuilt on each setItems call, with one option per SKU.
     */
    public List<SkuOption> items = new ArrayList<>();
    public int topOffset;
    private float widthRatio = 1.0f; // 弹窗宽度比例（基于屏幕宽）
    private PublicSingleDialog dialog;
    private KeyboardHeightProvider helper;

    public SkuEditDialog(Activity activity, int maxVisibleItems, String title) {
        super(activity, R.layout.dialog_lottie_loading, R.style.transparentFrameWindowStyle);

        // The title is supplied by the caller, unlike the fixed title the product picker uses.
        dialog = PadDialogFactory.createSingleEditDialog(activity, title);

        helper = new KeyboardHeightProvider(activity);
        helper.setListener(this);
        activity.getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                helper.showPopup();
            }
        });

        if (widthRatio < 1.0f) {
            dialog.setMaxVisibleItems(maxVisibleItems);
            dialog.setConfigListener(new BasePopupWindow.ConfigCallback() {
                @Override
                public void onConfigure(BasePopupWindow.PopupParams params) {
                    params.setScreenWidth((int) (DensityUtils.getScreenWidth(activity) * widthRatio));
                    params.setWidth2(DensityUtils.dpToPx(activity, 300));
                    if (params.getScreenHeight() - topOffset < params.getHeight()) {
                        params.setHeight2(params.getScreenHeight() - topOffset);
                    }
                }
            });
        } else {
            dialog.setConfigListener(new BasePopupWindow.ConfigCallback() {
                @Override
                public void onConfigure(BasePopupWindow.PopupParams params) {
                    params.setWidth2(DensityUtils.dpToPx(activity, 300));
                    // For example, a screen height of 1600 with a 600-pixel keyboard caps a
                    // 1200-pixel popup at 1000; shorter popups keep their height.
                    if (params.getScreenHeight() - topOffset < params.getHeight()) {
                        params.setHeight2(params.getScreenHeight() - topOffset);
                    }
                }
            });
        }
        dialog.setWrapContent(true);
        dialog.setPositionListener(new PublicSingleDialog.PositionListener() {
            @Override
            public void onPositionChanged(BasePopupWindow.PopupLocation location) {
                // The popup moves up by however far its bottom would pass the top of the keyboard.
                // With safety height 1000, posY 700 and height 500, the offset is 200 and posY
                // becomes 500.
                int safetyHeight = location.getScreenHeight() - topOffset;
                if (location.getPosY() + location.getPopupHeight() > safetyHeight) {
                    int offset = (location.getPosY() + location.getPopupHeight()) - safetyHeight;
                    location.setPosY(location.getPosY() - offset);

                    int centerY = (location.getPosY() + (location.getPopupHeight() / 2));
                    int widgetCenterY = location.getAnchorY() + location.getAnchorHeight();

                    location.setAdjustedX(location.getAdjustedX() + Math.abs(centerY - widgetCenterY) - location.getAdjustedY());
                }
            }
        });
    }

    @Override
    public void onHeightChanged(int height, int orientation) {
        // Only positive heights are stored, so topOffset keeps the last keyboard height after the
        // keyboard closes.
        if (height > 0) topOffset = height;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
        super.dismiss();
    }

    public void clearInput() {
        ((PublicSingleEditDialog) dialog).confirm();
    }

    public void confirmInput() {
        ((PublicSingleEditDialog) dialog).markKeepOpen();
    }

    public String getInputText() {
        // Reads the text typed in the edit popup; a ClassCastException follows if the factory's
        // popup is not a PublicSingleEditDialog.
        return ((PublicSingleEditDialog) dialog).getSearchText();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public boolean isInputValid() {
        return ((PublicSingleEditDialog) dialog).isTipVisible();
    }

    public void setItems(List<ClientVendorSkuVO> list) {
        // items is recreated when null and emptied otherwise, so old options never mix with new
        // ones.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (!ParseUtils.isEmptyList(list)) {
            for (ClientVendorSkuVO vo : list) {
                // Options are labelled with the SKU string, and none is pre-checked, unlike
                // setProducts in the product picker.
                SkuOption option = new SkuOption(vo.getSku(), vo);
                items.add(option);
            }
        }
        dialog.setItems(items);
    }

    public SkuEditDialog setOnDialogListener(BasePopupWindow.DismissCallback listener) {
        // The callback goes straight to the popup, so dismissing the popup does not release the
        // keyboard provider here; that happens in onDismiss.
        dialog.setDismissCallback(listener);
        return this;
    }

    public SkuEditDialog setOnSelectListener(PublicSingleDialog.ItemClickListener<SkuOption> listener) {
        // A null listener is ignored, which keeps the earlier one.
        if (dialog != null && listener != null) {
            dialog.setItemClickListener(listener);
        }
        return this;
    }

    public SkuEditDialog setOnTextChangeListener(PublicSingleEditDialog.SearchCallback listener) {
        // Null listeners are skipped; a non-null one becomes the edit popup's search callback.
        if (dialog != null && listener != null) {
            ((PublicSingleEditDialog) dialog).setCallback(listener);
        }
        return this;
    }

    public SkuEditDialog setHint(String msg) {
        if (dialog != null) {
            ((PublicSingleEditDialog) dialog).setSearchText(msg);
        }
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Clearing the listener before release stops the provider from holding this dialog as its
        // listener.
        helper.setListener(null);
        helper.release();
    }

    public void showAt(View anchor) {
        if (dialog != null) {
            dialog.showDropDown(anchor, widthRatio == 1f ? 2 : 3);
        }
    }

    public static class SkuOption extends PublicSingleDialog.SimpleItem {

        ClientVendorSkuVO sku;

        public SkuOption(String title, ClientVendorSkuVO vo) {
            super(title);
            sku = vo;
        }

        public ClientVendorSkuVO getSku() {
            return sku;
        }

    }

    public void setInputText(String keyword) {
        ((PublicSingleEditDialog) dialog).setTip(keyword);
    }

}
