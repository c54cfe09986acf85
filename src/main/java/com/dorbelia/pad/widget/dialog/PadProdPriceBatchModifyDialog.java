/*
 * Shows a centred dialog for changing the prices of a list of products together, handing the
 * editing and submission to a ProdPriceBatchModifyController fetched through getController. When
 * the content is ready, the question-mark icon is shown or hidden by the owner's unit flag. The
 * controller is then wired with the product list and a listener that opens a price keypad on the
 * tapped view. Clicks on close, confirm and the question mark all arrive in one handler. Confirm
 * passes control to the controller, and the dialog dismisses and forwards the click to the
 * builder's positive listener only inside the observer the controller calls back.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorbelia.biz.product.activity.controller.ProdPriceBatchModifyController;
import com.dorbelia.biz.product.bean.ProdListVO;
import com.dorbelia.biz.product.bean.ProdMultiPriceVOSubmit;
import com.dorbelia.biz.product.view.BatchModifyPriceView;
import com.dorbelia.pad.R;
import com.dorbelia.pad.keyboard.MultiPriceKeypadHelper;
import com.zalvania.base.common.bean.crm.owner.OwnerVO;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

import java.util.List;

public class PadProdPriceBatchModifyDialog extends BaseDialog {

    @BindView(R.id.txv_title)
    AppCompatTextView txvTitle;
    @BindView(R.id.img_question_mark)
    AppCompatImageView imgQuestionMark;

    /**
     * Supplies the optional positive listener that is told after the controller reports back from
     * a submission.
     */
    private DialogBuilder dialogBuilder;
    /**
     * Products handed to the controller in setProdIds; this class keeps the reference and never
     * modifies the list itself.
     */
    private List<ProdListVO> prodList;

    public PadProdPriceBatchModifyDialog(Context context, DialogBuilder dialogBuilder, List<ProdListVO> prodList) {
        super(context);
        this.dialogBuilder = dialogBuilder;
        this.prodList = prodList;
    }

    /**
     * The wiring runs only when getController returns a controller; with null the dialog still
     * shows but nothing is bound. The order is bindViews first, then the product list, then the
     * price listener.
     */
    private void setupPriceController() {
        ProdPriceBatchModifyController priceController = getController(ProdPriceBatchModifyController.class);
        if (priceController != null) {
            priceController.bindViews();
            priceController.setProdIds(prodList);
            priceController.setModifyPriceListener(new BatchModifyPriceView.ModifyPriceClickListener() {
                @Override
                public void onModifyPriceClick(View view, ProdMultiPriceVOSubmit multiPriceEntityVO) {
                    // Each price tap builds a fresh keypad, anchored to the tapped view, to edit
                    // the submit entity given for that row.
                    MultiPriceKeypadHelper.create(context).show(view, multiPriceEntityVO);
                }
            });
        }
    }

    /**
     * One handler serves all three clickable views and tells them apart by view id.
     */
    @OnClick({R.id.btn_close, R.id.btn_sure, R.id.img_question_mark})
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_sure) {
            // 确定

            getController(ProdPriceBatchModifyController.class).confirmAndSubmit(new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean aBoolean) {
                    // Whatever Boolean the controller passes, the dialog closes first and then
                    // forwards the confirm button as the view to the builder's positive listener,
                    // if one is set.
                    dismiss();
                    if (dialogBuilder.getOnClickPositiveListener() != null) {
                        dialogBuilder.getOnClickPositiveListener().onClick(v);
                    }
                }
            });

        } else if (v.getId() == R.id.img_question_mark) {

            // 价格问号
            String priceTips;
            // The tip text depends on the owner's unit price type: the exact value
            // mulUnitPriceFlowRadio selects the unit-price explanation, and any other value
            // selects the general price tip.
            if (OwnerVO.getOwnerVO().getOwnerItemVO().getUnitPriceType().equals("mulUnitPriceFlowRadio")) {
                priceTips = getContext().getString(R.string.product_unit_price_question_mark);
            } else {
                priceTips = getContext().getString(R.string.product_price_tips);
            }

            // The tip dialog's click listener does nothing. The tip is anchored to the
            // question-mark view with the offset argument 3.
            MessageDialogFactory.newTipDialog(context, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            }, priceTips).showAnchored(v, 3);
        }
    }

    @Override
    public void onContentReady(View contentView) {
        // The question-mark icon appears only when the owner's unit flag is set; controller setup
        // follows in both cases.
        if (OwnerVO.getOwnerVO().getOwnerItemVO().isUnitFlag()) {
            imgQuestionMark.setVisibility(View.VISIBLE);
        } else {
            imgQuestionMark.setVisibility(View.GONE);
        }
        setupPriceController();
    }

    @Override
    protected DialogConfig createConfig() {
        // The width is 70% of the screen width, truncated to an int; on a screen 1280 px wide that
        // gives 896 px.
        return new DialogConfig()
                .setWidth((int) (DensityUtils.getScreenWidth(getContext()) * 0.7))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_product_price_batch_modify;
    }
}
