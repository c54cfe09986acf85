package com.dorbelia.pad.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorbelia.pad.R;
import com.zalvania.base.widget.dialog.base.BaseDialog;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;

/**
 * Asks before a stock row that carries a spec or colour is deleted. The title and message come from the
 * builder; confirming hands the listener the selected index (the row position it was opened for) and
 * closes the dialog; cancelling only closes it.
 */
public class StockDeletedSpecColorDialog extends BaseDialog {
    private TextView txvTitle;
    private TextView txvMessage;
    private SpecColorSelectListener listener;
    private int selectedIndex;

    public StockDeletedSpecColorDialog(Context context, DialogBuilder builder) {
        super(context);
        if (builder != null) {
            txvTitle.setText(builder.getTitle());
            txvTitle.setVisibility(TextUtils.isEmpty(builder.getTitle()) ? View.GONE : View.VISIBLE);
            txvMessage.setText(builder.getMessage());
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.pad_dialog_deleted_spec_color;
    }

    @Override
    public void onContentReady(View content) {
        txvTitle = content.findViewById(R.id.txv_title);
        txvMessage = content.findViewById(R.id.txv_message);
        content.findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
        content.findViewById(R.id.btn_sure).setOnClickListener(v -> {
            if (listener != null) {
                listener.onSpecColorSelected(selectedIndex, true);
            }
            dismiss();
        });
    }

    public StockDeletedSpecColorDialog setListener(SpecColorSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public StockDeletedSpecColorDialog setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        return this;
    }

    public interface SpecColorSelectListener {
        void onSpecColorSelected(int position, boolean flag);
    }
}
