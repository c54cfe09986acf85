/*
 * Full-screen popup centered over an activity that dims the activity window while shown.
 * showCenter displays it and lowers the window alpha to 0.4; dismissal through the close icon or
 * the back key returns the alpha to 1 via the dismiss listener.
 */
package com.dorbelia.mobile.view.popupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.dorbelia.mobile.R;

public class ExampleLoopPopup extends PopupWindow {
    private Activity activity;
    private View contentView;
    private ImageView cancelView;

    /**
     * The activity is kept because setWindowAlpha changes its window attributes.
     */
    public ExampleLoopPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_cloud_shop_loop_example, null);
        cancelView = (ImageView) contentView.findViewById(R.id.iv_example_cancel);
        setContentView(contentView);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setAnimationStyle(R.style.take_photo_anim);
        // Outside touches do not dismiss; the close icon or the back key dismisses, and every
        // dismiss restores the window alpha to 1.
        this.setOutsideTouchable(false);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExampleLoopPopup.this.dismiss();
                setWindowAlpha(1f);
            }
        });
    }


    /**
     * Reads the activity window's current attributes, changes only alpha, and writes them back;
     * FLAG_DIM_BEHIND is added on each call and never cleared here.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(layoutParams);
    }

    public void showCenter(View parent) {
        // The popup is shown before the window is dimmed to 0.4.
        this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        setWindowAlpha(0.4f);
    }
}
