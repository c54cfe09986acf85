/*
 * Shows a product picker as a single-choice drop-down popup built by PadDialogFactory, held inside
 * a LottieLoadingDialog. The host mostly forwards showing and isShowing to that popup, and dismiss
 * closes the popup and then the host. A KeyboardHeightProvider reports the soft keyboard height
 * into topOffset. The popup's config and position callbacks read topOffset to cap the popup's
 * height and lift it above the keyboard. Callers load options with setProducts, attach listeners
 * through the chained setters and then call showAt with an anchor view.
 */
package com.dorbelia.pad.module.bill.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.dorbelia.biz.product.bean.ClientVendorSkuVO;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.padcommon.widget.dialog.single.PublicSingleDialog;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.dialog.BasePopupWindow;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.KeyboardHeightProvider;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductSelectDialog extends LottieLoadingDialog implements KeyboardHeightProvider.KeyboardHeightListener {

    /**
     * Rebuilt on each setProducts call; selectedItem points into this list.
     */
    public List<ProductOption> items = new ArrayList<>();
    /**
     * Last positive keyboard height in pixels from onHeightChanged; it stays 0 until the keyboard
     * has been measured.
     */
    public int topOffset;
    private float widthRatio = 1.0f; // 弹窗宽度比例（基于屏幕宽）
    private PublicSingleDialog dialog;
    public ProductOption selectedItem = null;
    private KeyboardHeightProvider helper;

    public ProductSelectDialog(Activity activity ,int maxVisibleItems) {
        super(activity, R.layout.dialog_lottie_loading, R.style.transparentFrameWindowStyle);

        dialog = PadDialogFactory.createSingleDialog(activity , "选择产品");

        helper = new KeyboardHeightProvider(activity);
        helper.setListener(this);
        // showPopup is posted to the decor view's message queue instead of being run inside the
        // constructor.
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
                    // Height is capped to the space above the keyboard. With screen height 1600
                    // and topOffset 600, a 1200-pixel popup is cut to 1000, while a 900-pixel one
                    // is left alone.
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
                // When the popup's bottom edge passes screen height minus keyboard height, the
                // popup moves up by the overflow. For example, safety height 1000, posY 800 and
                // height 400 give an offset of 200 and a new posY of 600.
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
        // A height of 0 is ignored, so topOffset keeps the last keyboard height after the keyboard
        // closes.
        if (height > 0) topOffset = height;
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
        super.dismiss();
    }

    public ProductSelectDialog setCallback(BasePopupWindow.DismissCallback callback) {
        dialog.setDismissCallback(new BasePopupWindow.DismissCallback() {
            @Override
            public void onDismiss() {
                // The host dialog is never shown, so the keyboard height popup is released here.
                helper.release();
                callback.onDismiss();
            }
        });
        return this;
    }

    public ProductSelectDialog setOnSelectListener(PublicSingleDialog.ItemClickListener<ProductOption> listener) {
        // A null listener is ignored, which leaves any earlier one in place.
        if (dialog != null && listener != null) {
            dialog.setItemClickListener(listener);
        }
        return this;
    }

    public void showAt(View anchor) {
        if (dialog != null) {
            dialog.showDropDown(anchor, widthRatio == 1f ? 2 : 3);
        }
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * 设置产品数据
     *
     * @param list
     */
    public void setProducts(List<ClientVendorSkuVO> list) {
        // items is public and may have been replaced or set to null, so it is recreated when null
        // and otherwise emptied before reuse.
        if (items == null) {
            items = new ArrayList<>();
        } else {
            items.clear();
        }
        if (!ParseUtils.isEmptyList(list)) {
            for (ClientVendorSkuVO vo : list) {
                ProductOption option = new ProductOption(vo.getProdName(), vo);
                items.add(option);
            }
            // The first product is pre-checked and becomes selectedItem; for a null or empty list
            // nothing is checked and selectedItem keeps its earlier value.
            items.get(0).setChecked(true);
            selectedItem = items.get(0);
        }
        dialog.setItems(items);
    }

    public static class ProductOption extends PublicSingleDialog.SimpleItem {

        ClientVendorSkuVO sku;

        public ProductOption(String title, ClientVendorSkuVO vo) {
            super(title);
            sku = vo;
        }

        public ClientVendorSkuVO getSku() {
            return sku;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // The listener is cleared before release so the provider no longer holds this dialog as
        // its listener.
        helper.setListener(null);
        helper.release();
    }
}
