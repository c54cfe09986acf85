package com.dorbelia.mobile.view.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbelia.mobile.R;

/**
 * Binds the views of SingleChoiceDialog by id and its clicks.
 */
public class SingleChoiceDialog_ViewBinding implements Unbinder {
    private SingleChoiceDialog target;

    private View viewPositiveButton;
    private View viewNegativeButton;
    private View viewNaviImageView;

    public SingleChoiceDialog_ViewBinding(final SingleChoiceDialog target, View source) {
        this.target = target;

        View view;
        target.itemTitle = Utils.findRequiredViewAsType(source, R.id.itemTitle, "field 'itemTitle'", android.widget.TextView.class);
        target.ivRadio = Utils.findRequiredViewAsType(source, R.id.iv_radio, "field 'ivRadio'", android.widget.ImageView.class);
        target.negativeButton = Utils.findRequiredViewAsType(source, R.id.negativeButton, "field 'negativeButton'", android.widget.Button.class);
        target.positiveButton = Utils.findRequiredViewAsType(source, R.id.positiveButton, "field 'positiveButton'", android.widget.Button.class);
        target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", android.widget.TextView.class);
        view = Utils.findRequiredView(source, R.id.positiveButton, "method 'onViewClicked'");
        viewPositiveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.negativeButton, "method 'onViewClicked'");
        viewNegativeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.navi_ImageView, "method 'onViewClicked'");
        viewNaviImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SingleChoiceDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemTitle = null;
        target.ivRadio = null;
        target.negativeButton = null;
        target.positiveButton = null;
        target.tvDialogTitle = null;
        viewPositiveButton.setOnClickListener(null);
        viewPositiveButton = null;
        viewNegativeButton.setOnClickListener(null);
        viewNegativeButton = null;
        viewNaviImageView.setOnClickListener(null);
        viewNaviImageView = null;
    }
}
