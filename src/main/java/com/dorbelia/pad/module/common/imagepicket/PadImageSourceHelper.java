/*
 * Pad image-source chooser that turns cropping off and shows a dialog offering the photo album or
 * the camera. Either choice opens the library's ImageGridActivity configured with the caller's
 * selection limit. Both paths tag the launch with uploadTag, mark the helper as waiting, and route
 * the returned data into the inherited onActivityResult2 with request code 100, so picking and
 * capturing share one result path.
 */
package com.dorbelia.pad.module.common.imagepicket;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.dorbelia.pad.widget.dialog.PadDialogFactory;
import com.dorbelia.pad.widget.dialog.PadImageChooseDialog;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.widget.utils.LogUtils;

public class PadImageSourceHelper extends ImagePickerController {

    @Override
    public void showPickerDialog(int limitCount) {
        // Set before the dialog so neither source crops.
        setCropEnabled(false);
        PadDialogFactory.createImageChooseDialog(context, new PadImageChooseDialog.ImageChooseListener() {
            @Override
            public void onPhotoSelected() {
                // Looked up when the user taps an option, so the picker starts from whichever
                // activity is in front at that time.
                Activity activity = AppContextHolder.getInstance().getCurrentActivity();
                // Written to the ImagePicker instance on each launch, so they match this call's
                // limitCount.
                ImagePicker.getInstance().setSelectLimit(limitCount);
                ImagePicker.getInstance().setFilterPath("YiCache");

                // Installs a Glide loader only when none is set, leaving any existing loader in
                // place.
                if (ImagePicker.getInstance().getImageLoader() == null) {
                    ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                }
                Intent intent = new Intent(activity, ImageGridActivity.class);
                intent.putExtra("extra_from_tag", uploadTag);
                // Flag on the inherited controller, raised just before each launch.
                waitingForResult = true;
                SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        // The listener receives no request code, so 100 is supplied for the
                        // inherited handler.
                        onActivityResult2(100, resultCode, data);
                    }
                });
            }

            @Override
            public void onCameraSelected() {
                Activity activity = AppContextHolder.getInstance().getCurrentActivity();
                ImagePicker.getInstance().setSelectLimit(limitCount);
                ImagePicker.getInstance().setFilterPath("YiCache");

                if (ImagePicker.getInstance().getImageLoader() == null) {
                    ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                }
                Intent intent = new Intent(activity, ImageGridActivity.class);
                // This extra is the only difference between the camera path and the album path
                // above.
                intent.putExtra("TAKE", true); // 是否是直接打开相机
                intent.putExtra("extra_from_tag", uploadTag);
                waitingForResult = true;
                SimpleActivityResultHelper.of(activity).startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        onActivityResult2(100, resultCode, data);
                    }
                });
            }
        }).show();
    }

    /**
     * Closes the upload progress dialog.
     */
    public void dismissLoading() {
        pickerHelper.dismissDialog();
    }
}
