/*
 * Shows a centred, dimmed notice image that cannot be dismissed by touching outside and closes
 * through its close button. createConfig calls computeSize and uses the result for the window;
 * onContentReady applies the same width and height to the image and registers the dismiss
 * callback, so it relies on the size fields having been computed first.
 */
package com.dorbelia.mobile.activity.comn;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.callback.ConfirmListener;
import com.zalvania.base.widget.utils.DensityUtils;

public class HomeNoticeDialog extends BaseDialog {


    private ConfirmListener callback;

    public HomeNoticeDialog(Context context, ConfirmListener callback) {
        super(context);
        this.callback = callback;
    }

    int dialogWidth;
    int dialogHeight;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Takes 80% of the screen width at a fixed height ratio of 1.6350149 and drops to 70% when
     * that is taller than the screen height minus 60. On 1080 by 1920 this gives 864 by 1412,
     * which is kept; on 1080 by 1400, 1412 is greater than 1340, so the result is 756 by 1236. The
     * smaller size is not checked again.
     */
    void computeSize(){
        int screenWidth = DensityUtils.getScreenWidth(getContext());
        int screenHeight = DensityUtils.getScreenHeight(getContext());
        dialogWidth = (int) (screenWidth * 0.8);
        dialogHeight = (int) (dialogWidth * 1.6350149f);
        if(dialogHeight > (screenHeight - 60)){
            dialogWidth = (int) (screenWidth * 0.7);
            dialogHeight = (int) (dialogWidth * 1.6350149f);
        }

    }

    @OnClick({R.id.ic_close})
    public void onClick(View view) {
        if(view.getId() == R.id.ic_close){
            dismiss();
        }
    }

    @Override
    public void onContentReady(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dialogWidth, dialogHeight);
        iv_bg.setLayoutParams(params);

        // The listener given in the constructor runs when the dialog is dismissed.
        setDismissCallback(callback);
    }

    @Override
    protected DialogConfig createConfig() {
        computeSize();
        return new DialogConfig()
                .setWidth(dialogWidth)
                .setHeight(dialogHeight)
                .setGravity(Gravity.CENTER)
                .setCanceledOnTouchOutside(false)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_home_notice;
    }


}
