/*
 * Builds the action sheet shown for one entry in the spec/color list. It offers edit, copy-create
 * and delete items. onCreate inflates the layout and looks up the item views. The fluent setters
 * then show the requested items and attach their listeners. The setters use those looked-up views,
 * so they must be called after onCreate has run, which happens on the first show().
 */
package com.dorbelia.biz.product.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorbelia.biz.product.R;

/**
 * description: 规格颜色列表操作弹窗
 */

public class SpecColorOperateDialog extends Dialog {



    private TextView editView;


    private TextView deleteView;
    private LinearLayout deleteLayout;
    private View deleteLine;
    private LinearLayout copyCreateLayout;

    public SpecColorOperateDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prod_dialog_operate_spec_color);
        editView = (TextView) this.findViewById(R.id.tv_edit);
        deleteView = (TextView) this.findViewById(R.id.tv_delete);
        deleteLayout = (LinearLayout) this.findViewById(R.id.ll_delete);
        deleteLine = (View)this.findViewById(R.id.view_delete_line);
        copyCreateLayout = (LinearLayout) this.findViewById(R.id.ll_copy_create);
        // The sheet closes when the user taps outside it.
        setCanceledOnTouchOutside(true);
    }

    public SpecColorOperateDialog setEditClickListener(View.OnClickListener listener) {
        editView.setVisibility(View.VISIBLE);
        editView.setOnClickListener(listener);
        return this;
    }

    public SpecColorOperateDialog setCopyCreateClickListener(View.OnClickListener listener){
        copyCreateLayout.setVisibility(View.VISIBLE);
        copyCreateLayout.setOnClickListener(listener);
        return this;
    }




    /**
     * Shows the delete item next to the others. A null or empty name leaves its label blank.
     */
    public SpecColorOperateDialog setDeleteOption(View.OnClickListener listener, String name) {
        deleteLayout.setVisibility(View.VISIBLE);
        deleteView.setText(TextUtils.isEmpty(name) ? "" : name);
        deleteView.setOnClickListener(listener);
        return this;
    }


    /**
     * Hides the edit item and the divider line, leaving delete as the only visible item besides
     * any copy-create item already shown.
     */
    public SpecColorOperateDialog setDeleteOnlyOption(View.OnClickListener listener, String name) {
        editView.setVisibility(View.GONE);
        deleteLayout.setVisibility(View.VISIBLE);
        deleteLine.setVisibility(View.GONE);
        deleteView.setText(TextUtils.isEmpty(name) ? "" : name);
        deleteView.setOnClickListener(listener);
        return this;
    }
}
