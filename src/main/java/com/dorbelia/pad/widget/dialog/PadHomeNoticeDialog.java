/*
 * Shows a dimmed, centred notice dialog whose size is computed from the screen size and applied
 * both to the window and to the background image. createConfig runs updateSize first, and
 * onContentReady then reuses dialogWidth and dialogHeight, so both stay 0 until createConfig has
 * run. Tapping outside does nothing, so only the close button dismisses it, and the listener
 * passed in becomes the dismiss callback.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.DensityUtils;

public class PadHomeNoticeDialog extends BaseDialog {
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    int dialogWidth ; //弹出框宽
    int dialogHeight; //弹出框高
    private ConfirmListener listener;

    public PadHomeNoticeDialog(Context context, ConfirmListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Height is 0.7 of the screen height times a fixed factor, and width is that height times
     * 1.3719008. If the width exceeds the screen width minus 60 px, the factor 0.7 becomes 0.6,
     * and the result is not checked again. For a 720 x 1000 screen this gives 510 x 699 first;
     * since 699 > 660, it becomes 437 x 599.
     */
    void updateSize() {
        int width = DensityUtils.getScreenWidth(getContext());

        double height = DensityUtils.getScreenHeight(getContext());
        dialogHeight = (int) (0.7 * height * 0.7289156913757324);
        dialogWidth = (int) (dialogHeight * 1.3719008F);
        if(dialogWidth > width-60){
            dialogHeight = (int) (height * 0.6 * 0.7289156913757324);
            dialogWidth = (int) (dialogHeight * 1.3719008F);
        }
    }

    @OnClick({R.id.img_close})
    public void onClick(View view) {
        if (view.getId() == R.id.img_close) {
            dismiss();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dial_pad_home_notice;
    }

    @Override
    public void onContentReady(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        iv_bg.setLayoutParams(layoutParams);
        setDismissCallback(listener);
    }

    @Override
    protected DialogConfig createConfig() {
        updateSize();
        return new DialogConfig()
                .setWidth(dialogWidth)
                .setHeight(dialogHeight)
                .setGravity(Gravity.CENTER)
                .setRegisterWithManager(false)
                .setCanceledOnTouchOutside(false)
                .setDimEnabled(true);
    }
}
