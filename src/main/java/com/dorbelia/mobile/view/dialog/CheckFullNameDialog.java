/*
 * Builds a bubble-style popup that shows one string in tv_content, with wrap-content width, a
 * focusable window, outside touches allowed and no background dim.
 */
package com.dorbelia.mobile.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.base.BasePopupDialog;
import com.zalvania.base.widget.utils.ViewUtils;
import com.zalvania.base.widget.view.BubbleLayout;

public class CheckFullNameDialog extends BasePopupDialog {
    @BindView(R.id.tv_content)
    TextView tv_content;
    String content;

    public CheckFullNameDialog(Context context){
        super(context);

    }

    /**
     * Only stores the text. bindContent copies it into the view, so a change made after binding is
     * not displayed until bindContent runs again.
     */
    public void setContent(String s){
        this.content = s;
    }

    @Override
    public BubbleLayout createContentLayout() {
        // The bubble is created and styled with the host context supplied by the base class.
        return ViewUtils.applyLargeBubbleStyle(new BubbleLayout(getHostContext()), getHostContext());
    }

    @Override
    public void bindContent(View contentView) {
        tv_content.setText(content);
    }

    @Override
    protected PopupOptions createOptions() {
        return new PopupOptions()
                .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchable(true)
                .setMargin(350)
                .setFocusable(true)
                .setDimBackground(false);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.full_name_dialog;
    }


}
