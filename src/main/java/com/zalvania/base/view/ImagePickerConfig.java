/*
 * Singleton that holds the picker and preview classes to use; each getter fills its field with a
 * default class when it is read while still null.
 */
package com.zalvania.base.view;

import com.zalvania.base.imagepicker.CloudFilePicker;
import com.zalvania.base.imagepicker.FilePickerBase;
import com.zalvania.base.imagepicker.ImagePickerController;

public class ImagePickerConfig {
    private static ImagePickerConfig instance;

    /**
     * Returns CloudFilePicker when no class has been stored.
     */
    public Class<? extends FilePickerBase> getPickerClass() {
        if(pickerClass == null){
            pickerClass = CloudFilePicker.class;
        }
        return pickerClass;
    }

    private Class<? extends FilePickerBase> pickerClass;

    /**
     * Falls back to ImagePickerController itself when unset.
     */
    public Class<? extends ImagePickerController> getPreviewClass() {
        if(null == previewClass){
            previewClass = ImagePickerController.class;
        }
        return previewClass;
    }

    private Class<? extends ImagePickerController> previewClass;

    private ImagePickerConfig(){

    }

    public static ImagePickerConfig getInstance(){
        if(null == instance){
            instance = new ImagePickerConfig();
        }
        return instance;
    }
}
