/*
 * Shows the pad file-choose dialog and, when the user confirms, launches the system content picker
 * for openable documents. The picker's result code and data go back to the inherited onFileResult
 * handler.
 */
package com.dorbelia.pad.module.common.file;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Intent;

import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadFileChooseDialog;
import com.zalvania.base.imagepicker.CloudFilePicker;
import com.zalvania.base.widget.utils.LogUtils;

public class PadFileChooseHelper extends CloudFilePicker {

    @Override
    public void showFileDialog(int limit) {
        // Captured when the dialog opens, not when the user chooses, so the result is registered
        // on whichever activity was current at that moment.
        Activity activity = AppContextHolder.getInstance().getCurrentActivity();
        PadDialogFactory.createFileChooseDialog(context, new PadFileChooseDialog.FileChooseListener() {
            @Override
            public void onChoose() {
                Intent i = new Intent(Intent.ACTION_GET_CONTENT);

                // CATEGORY_OPENABLE limits results to content that can be opened as a stream. The
                // MIME pattern below accepts any application subtype, such as application/pdf.
                i.addCategory(Intent.CATEGORY_OPENABLE);
                // Set your required file type
                i.setType("application/*");

                SimpleActivityResultHelper.of(activity).startActivityForResult(i,new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The listener receives no request code, so 105 is supplied here for the
                        // inherited handler.
                        onFileResult(105, resultCode, data);
                    }
                });
            }
        }).show();
    }
}
