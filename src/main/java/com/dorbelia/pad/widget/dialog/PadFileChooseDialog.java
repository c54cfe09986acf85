/*
 * Shows a fixed 400 dp wide centered dialog with one file entry. Tapping the entry calls the
 * listener's onChoose, if one is set, and then dismisses the dialog.
 */
package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.utils.DensityUtils;

public class PadFileChooseDialog extends BaseDialog {

    @BindView(R.id.tv_file)
    AppCompatTextView tvFile;

    private DialogBuilder builder;

    private FileChooseListener listener;

    public PadFileChooseDialog(Context context, DialogBuilder builder) {
        super(context);
        this.builder = builder;
    }

    public PadFileChooseDialog setListener(FileChooseListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onContentReady(View contentView) {

        // The listener is read at tap time, so setListener can be called any time before the tap.
        tvFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onChoose();
                // Dismisses even when no listener is set.
                dismiss();
            }
        });

    }

    @Override
    protected DialogConfig createConfig() {
        return new DialogConfig()
                .setWidth(DensityUtils.dp2px(getContext(), 400))
                .setGravity(Gravity.CENTER)
                .setDimEnabled(true);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_pad_file_choose;
    }

    public interface FileChooseListener {
        void onChoose();
    }
}
