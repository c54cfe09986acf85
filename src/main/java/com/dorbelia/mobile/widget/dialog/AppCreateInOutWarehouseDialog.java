/*
 * A centred 300 dp dialog that asks whether to create a new inbound or outbound warehouse record
 * or to link an existing one. setEnter picks the inbound or outbound wording for the title and
 * both radio buttons, and it has to be called before the content is ready for the wording to
 * apply. A radio-group listener keeps warehouseType at 1 for create or 2 for link. Sure closes the
 * dialog and passes that type to the listener.
 */
package com.dorbelia.mobile.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.mobile.R;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

/**
 * 选择新建或关联已有的入库/出库
 */

public class AppCreateInOutWarehouseDialog extends BaseDialog {
    @BindView(R.id.btn_close)
    AppCompatButton btnClose;
    @BindView(R.id.btn_sure)
    AppCompatButton btnSure;

    @BindView(R.id.chk_create)
    AppCompatRadioButton chkCreate;
    @BindView(R.id.chk_related)
    AppCompatRadioButton chkRelated;

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;

    @BindView(R.id.lay_create_warehouse)
    RadioGroup layCreateWarehouse;

    private WarehouseSureListener listener;
    private DialogBuilder builder;

    public AppCreateInOutWarehouseDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    /**
     * Read only in onContentReady. True gives the inbound texts and false gives the outbound ones.
     */
    private boolean isEnter;
    /**
     * Starts at 1, so the listener receives 1 if no radio change is ever reported.
     */
    private int warehouseType = 1;

    public AppCreateInOutWarehouseDialog setListener(WarehouseSureListener listener) {
        this.listener = listener;
        return this;
    }

    public AppCreateInOutWarehouseDialog setEnter(boolean isEnter) {
        this.isEnter = isEnter;
        return this;
    }

    @OnClick({R.id.btn_close, R.id.btn_sure})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_close) {
            dismiss();
        } else if (view.getId() == R.id.btn_sure) {
            // The dialog is closed before the listener runs. The listener still receives the
            // dialog itself as a ManagedDialog, along with the clicked view.
            dismiss();
            if (listener != null) {
                listener.onSure(view, this, warehouseType);
            }
        }
    }

    @Override
    public void onContentReady(View contentView) {

        if (isEnter) {
            txvTitle.setText(getContext().getString(R.string.warehouse_enter));
        } else {
            txvTitle.setText(getContext().getString(R.string.warehouse_out));
        }

        layCreateWarehouse.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave the type unchanged.
                if (checkedId == R.id.chk_create) {
                    warehouseType = 1;
                } else if (checkedId == R.id.chk_related) {
                    warehouseType = 2;
                }
            }
        });

        if (isEnter) {
            chkCreate.setText(getContext().getString(R.string.create_warehouse_enter));
            chkRelated.setText(getContext().getString(R.string.related_already_warehouse_enter));
        } else {
            chkCreate.setText(getContext().getString(R.string.create_warehouse_out));
            chkRelated.setText(getContext().getString(R.string.related_already_warehouse_out));
        }
    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig().setWidth(DensityUtils.dp2px(getContext(), 300.0F))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.app_dialog_create_in_out_warehouse;
    }

    public interface WarehouseSureListener {
        void onSure(View clickView, DialogManager.ManagedDialog dialog, int warehouseType);
    }
}
