/*
 * Bottom-sheet dialog for creating or editing a product process step: name, price, remark and a
 * choice between processing and assembling. Callers chain create, optionally setStep, setListener,
 * then show. show inflates the layout and wires the type icons and buttons. If no step was set it
 * starts a new one of type "assembling"; otherwise it fills the fields from the given step. On
 * submit the inputs are validated and written into the step object, and the repository updates it
 * when its id is positive or creates it otherwise. The listener gets the server's copy and the
 * dialog closes only when the result is not null.
 */
package com.dorbelia.mobile.prod.process.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.dorbelia.biz.product.util.DecimalFormatUtil;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.event.ProdProcessStepRepository;
import com.dorbelia.mobile.view.FourDecemberEditText;
import com.zalvania.base.common.bean.crm.owner.ProdProcessStepVO;
import com.zalvania.base.view.ProdRemarkEditTextCompat;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.math.BigDecimal;

/**
 * 工序编辑对话框
 */

public class ProcessStepDialog {

    private Context context;
    /**
     * Rebuilt on every show; the cancel and save handlers dismiss whichever instance is current.
     */
    private Dialog dialog;
    /**
     * Edited in place by the type icons and by submit, so a step passed to setStep is changed even
     * if saving later fails.
     */
    private ProdProcessStepVO step;
    /**
     * Required for saving; without it the submit button does nothing at all, not even validation.
     */
    OnSaveListener listener;

    public ProcessStepDialog(Context context) {
        this.context = context;
    }

    public static ProcessStepDialog create(Context context) {
        return new ProcessStepDialog(context);
    }

    public ProcessStepDialog setListener(OnSaveListener listener) {
        this.listener = listener;
        return this;
    }

    public ProcessStepDialog setStep(ProdProcessStepVO s) {
        // A null argument is ignored and keeps any step set earlier.
        if (s != null) this.step = s;
        return this;
    }

    public interface OnSaveListener {
        void onSave(ProdProcessStepVO savedStep);
    }

    public void show() {
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_prod_process, null);
        contentView.setBackgroundColor(0xFFFFFFFF);
        ProdRemarkEditTextCompat name = contentView.findViewById(R.id.et_process_name);
        FourDecemberEditText price = contentView.findViewById(R.id.et_process_price);
        ProdRemarkEditTextCompat remark = contentView.findViewById(R.id.et_remark);
        TextView title = contentView.findViewById(R.id.tvTitle);
        ImageView machiningImg = contentView.findViewById(R.id.iv_machining); // 加工
        ImageView groupImg = contentView.findViewById(R.id.iv_group); // 组合
        price.setDf(1);
        name.setSizeSum(96);

        machiningImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // step is never null here, because show assigns it before the dialog is displayed
                // and before any click can arrive.
                step.setProcessType("processing");
                machiningImg.setBackgroundResource(R.mipmap.v26_icon_staff_select);
                groupImg.setBackgroundResource(R.mipmap.stuff_unselected);
            }
        });
        groupImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                step.setProcessType("assembling");
                groupImg.setBackgroundResource(R.mipmap.v26_icon_staff_select);
                machiningImg.setBackgroundResource(R.mipmap.stuff_unselected);
            }
        });
        contentView.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs in order: name present, name free of invalid characters, then
                // price. The first failure shows a toast and returns, leaving the dialog open.
                if (null != listener) {
                    String nameString = name.getText().toString();
                    if (TextUtils.isEmpty(nameString)) {
                        ToastUtils.showShortToast(context, context.getResources().getString(R.string.str_please_input_name));
                        return;
                    } else {
                        if (StringUtils.hasInvalidChars(nameString)) {
                            ToastUtils.showShortToast(context, context.getResources().getString(R.string.input_text_error));
                            return;
                        } else {
                            // The name is written only after both checks pass, so a rejected name
                            // never reaches the step.
                            step.setName(name.getText().toString());
                        }
                    }
                    // An empty price is saved as 0. Otherwise the raw text must parse as a
                    // BigDecimal, or the error toast is shown and nothing is saved.
                    if (TextUtils.isEmpty(price.getOrigialText().toString())) {
                        step.setPrice(new BigDecimal(0));
                    } else {
                        try {
                            step.setPrice(new BigDecimal(price.getOrigialText().toString()));
                        } catch (NumberFormatException e) {
                            ToastUtils.showShortToast(context, context.getResources().getString(R.string.input_text_error));
                            return;
                        }
                    }

                    // Reached only when name and price are valid, so the remark is stored last.
                    step.setRemark(remark.getText().toString());

                    // A positive id marks a step that already exists on the server; zero or less
                    // means a new one.
                    if (step.getId() > 0) {
                        final LiveData<ProdProcessStepVO> result = ProdProcessStepRepository.getInstance().update(step);
                        result.observeForever(new Observer<ProdProcessStepVO>() {
                                    @Override
                                    public void onChanged(ProdProcessStepVO stepVO) {
                                        // The observer removes itself on the first value, so a
                                        // single save produces at most one onSave call; a null
                                        // value means the save failed and the dialog stays open
                                        // for another try.
                                        result.removeObserver(this);
                                        if (stepVO != null) {
                                            listener.onSave(stepVO);
                                            if (dialog != null) dialog.dismiss();
                                        }
                                    }
                                });
                    } else {
                        // Same one-shot handling as the update branch, but the repository creates
                        // a new step.
                        final LiveData<ProdProcessStepVO> result = ProdProcessStepRepository.getInstance().create(step);
                        result.observeForever(new Observer<ProdProcessStepVO>() {
                                    @Override
                                    public void onChanged(ProdProcessStepVO stepVO) {
                                        result.removeObserver(this);
                                        if (stepVO != null) {
                                            listener.onSave(stepVO);
                                            if (dialog != null) dialog.dismiss();
                                        }
                                    }
                                });
                    }
                }
            }
        });
        title.setTextColor(context.getResources().getColor(R.color.white));
        // A new step defaults to "assembling"; in this branch the icon backgrounds are not set by
        // code.
        if (step == null) {
            title.setText(context.getResources().getString(R.string.prod_process_create));

            step = new ProdProcessStepVO();
            step.setProcessType("assembling");


        } else {
            title.setText(context.getResources().getString(R.string.prod_process_edit));
            name.setText(step.getName());
            // The stored price is shown with up to six decimals and is parsed back from the raw
            // text on submit.
            price.setText(DecimalFormatUtil.formatSixDecimals(step.getPrice()));
            remark.setText(step.getRemark());
            // Any type other than "processing", including null, shows the assembling icon as
            // selected.
            boolean isMachining = "processing".equals(step.getProcessType());
            groupImg.setBackgroundResource(isMachining ? R.mipmap.stuff_unselected : R.mipmap.v26_icon_staff_select);
            machiningImg.setBackgroundResource(isMachining ? R.mipmap.v26_icon_staff_select : R.mipmap.stuff_unselected);
        }

        dialog = new BottomSheetDialog(context);
        // Can be closed without saving, in which case any type already chosen stays on the step
        // object.
        dialog.setCancelable(true);
        dialog.setContentView(contentView);
        dialog.show();
    }
}
