/*
 * Builds and shows the spec, color, label-group and tip dialogs for the product spec/color
 * screens. It uses the context given to create() or the constructor. The spec and color methods
 * configure a new SpecColorEditDialog through its setters before show(), because the dialog copies
 * those values into its views only when it is first created. The InputDialog, MultiTipDialog and
 * CustomTipDialog methods show the dialog first and fill in their text afterwards. Each call
 * creates a new dialog.
 */
package com.dorbelia.biz.product.view;

import android.content.Context;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdSpecVOSubmit;
import com.zalvania.base.common.CustomTipDialog;
import com.zalvania.base.util.DialogCallback;
import com.zalvania.base.view.dialog.BaseInputDialog;
import com.zalvania.base.view.dialog.InputDialog;
import com.zalvania.base.view.dialog.MultiTipDialog;

/**
 * description: 用于控制规格 颜色 弹窗显示
 */

public class SpecDialogFactory {

    private Context context;

    public SpecDialogFactory(Context context) {
        this.context = context;
    }

    public static SpecDialogFactory create(Context context) {
        return new SpecDialogFactory(context);
    }

    /**
     * isSpec picks the spec strings over the color strings. The name starts empty, and the number
     * field is prefilled with seq as text.
     */
    public void showAddSpecDialog(boolean isSpec,boolean isReturnColorNumber, long seq, DialogCallback callback) {
        SpecColorEditDialog dialog = new SpecColorEditDialog(context);
        dialog.setDialogTitle(context.getResources().getString(isSpec ? R.string.product_add_spec : R.string.create_color));

        dialog.setNameTitle(context.getResources().getString(isSpec ? R.string.spect : R.string.prod_group_color) + ":");
        dialog.setNameHint(context.getResources().getString(isSpec ? R.string.input_sku_spec : R.string.product_tip_input_color_info));



        // The color-number row is set up only for colors with isReturnColorNumber set; in every
        // other case its title stays null and the row is hidden.
        if(!isSpec && isReturnColorNumber){
            dialog.setColorNumberTitle(context.getResources().getString(R.string.color_num) + ":");
            dialog.setColorNumberHint(context.getResources().getString(R.string.input_color_number));
        }

        dialog.setNameValue("");
        dialog.setNumberValue(String.valueOf(seq));


        dialog.setCallback(callback);
        dialog.show();

    }

    /**
     * Prefills the name and sequence from vo. vo's color number is read only for a color with
     * isReturnColorNumber set.
     */
    public void showEditSpecDialog(boolean isSpec,boolean isReturnColorNumber,  ProdSpecVOSubmit vo, DialogCallback callback) {
        SpecColorEditDialog dialog = new SpecColorEditDialog(context);
        dialog.setDialogTitle(context.getResources().getString(isSpec ? R.string.product_edit_spec : R.string.product_edit_color));

        dialog.setNameTitle(context.getResources().getString(isSpec ? R.string.spect : R.string.prod_group_color) + ":");
        dialog.setNameHint(context.getResources().getString(isSpec ? R.string.input_sku_spec : R.string.product_tip_input_color_info));
        if(!isSpec && isReturnColorNumber){
            dialog.setColorNumberTitle(context.getResources().getString(R.string.color_num) + ":");
            dialog.setColorNumberHint(context.getResources().getString(R.string.input_color_number));
            dialog.setColorNumberValue(vo.getColorNumber());
        }
        dialog.setNameValue(vo.getName());

        dialog.setNumberValue(String.valueOf(vo.getSeq()));
        dialog.setCallback(callback);
        dialog.show();
    }

    /**
     * No name title or color-number title is set, so both rows are hidden and only the number
     * field, holding vo's sequence, is visible.
     */
    public void showEditSeqDialog(ProdSpecVOSubmit vo, DialogCallback callback) {
        SpecColorEditDialog dialog = new SpecColorEditDialog(context);
        dialog.setDialogTitle(context.getResources().getString(R.string.prod_spec_color_edit_seq));
        dialog.setNumberValue(String.valueOf(vo.getSeq()));
        dialog.setCallback(callback);
        dialog.show();
    }


    /**
     * 新建/编辑 标签分组弹窗（skuMode 为 3 时为编辑）
     */
    public void showLabelGroupDialog(int skuMode, String name, BaseInputDialog.OnInputListener callback) {
        // The button texts and listener are set before show(); the title, input, label and hint
        // are set after show() and initViews().
        InputDialog dialog = new InputDialog(context);
        dialog.setPositiveText(context.getResources().getString(R.string.ok))
                .setNegativeText(context.getResources().getString(R.string.cancel))
                .setOnInputListener(callback);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.initViews();
            // skuMode 3 opens an edit dialog prefilled with name; any other value opens a create
            // dialog with an empty input.
            if (skuMode == 3) {
                dialog.setTitleText(context.getResources().getString(R.string.prod_edit_label_group));
                dialog.setInputText(name);
            }else {
                dialog.setTitleText(context.getResources().getString(R.string.prod_create_label_group));
                dialog.setInputText("");
            }
            dialog.setLabelText(context.getResources().getString(R.string.label_group)+":");
            dialog.setInputHint(context.getResources().getString(R.string.label_group_input_name_tip));
        }
    }
    /**
     * 规格/颜色不可用提示弹窗
     */
    public void showUnavailableDialog(boolean isSpec, MultiTipDialog.OnTipClickListener callback) {
        // isSpec picks the spec or the color unavailable tip. The negative button is labelled with
        // the "think" string.
        final MultiTipDialog dialog = new MultiTipDialog(context).setPositiveText(context.getResources().getString(R.string.ok)).setNegativeText(context.getResources().getString(R.string.think)).setListener(callback);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContent(context.getResources().getString(isSpec ? R.string.order_spec_unavailable_tip : R.string.order_color_unavailable_tip));
            dialog.setTitle(context.getResources().getString(R.string.risk_tip));
        }
    }

    /**
     * 确认弹窗
     */
    public void showConfirmDialog(String content, CustomTipDialog.ConfirmListener listener) {
        // The content is set after show(), through setContentAndGravity.
        final CustomTipDialog dialog = new CustomTipDialog(context).setPositiveText(context.getResources().getString(R.string.ok)).setNegativeText(context.getResources().getString(R.string.cancel)).setConfirmListener(listener);
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
            dialog.setContentAndGravity(content);
        }
    }
}
