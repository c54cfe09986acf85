/*
 * Holds the state of one image-upload field: the uploaded file ids in value, the thumbnail
 * adapter, the picker that selects and uploads images, and the selection limit.
 * CloudInputHelper.bindImage fills the adapter and appends ids as uploads succeed. The host
 * Activity must forward its results to onActivityResult, which passes picker results to the picker
 * and, after the preview screen, drops the ids of images the user removed.
 */
package com.dorbelia.mobile.fragment.me.cloudshop.pay.bean;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalvania.base.imagepicker.ImageGridAdapter;
import com.zalvania.base.imagepicker.ImagePickerController;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片格式数据实体
 */
public class CloudInputImageBean extends BaseCloudInputBean<List<Long>> {
    public ImagePickerController imagePickerComponent;//图片选择组件
    public ImageGridAdapter adapter;//图片列表适配器
    public Activity context;//绑定的context
    public int limit = 1;//图片最大限制
    public String tips;//提示内容
    public ImageClickListener imageClickListener;//图片点击监听

    /**
     * Package-private so CloudInputHelper can read it and set it after a successful upload.
     */
    boolean isChanged = false;

    //图片被点击监听接口
    public interface ImageClickListener{
        void onImageClick(CloudInputImageBean imageBean);
    }

    protected CloudInputImageBean(Activity context, String title, boolean isNecessary, List<Long> pojo, String tips,
                                  ImageClickListener listener) {
        super(title, isNecessary, pojo);
        this.context = context;
        this.tips = tips;
        this.imagePickerComponent = new ImagePickerController();
        this.imageClickListener = listener;
        // TAG must equal the simple class name, because CloudInputHelper routes beans by that
        // string.
        super.TAG = CloudInputImageBean.class.getSimpleName();
    }

    public static CloudInputImageBean build(Activity context, String title, boolean isNecessary, List<Long> pojo, String tips,
                                            ImageClickListener listener){
        return new CloudInputImageBean(context, title, isNecessary, pojo, tips, listener);
    }

    /**
     * Returns this so the call can be chained after build.
     */
    public CloudInputImageBean limit(int limit){
        this.limit = limit;
        return this;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100)
            imagePickerComponent.onActivityResult2(requestCode, resultCode, data);

        if (resultCode == 1005) {
            if (data == null) {
                return;
            }
            if (requestCode == 1003) {  // 预览界面编辑
                // For read-only beans the preview result is ignored, so nothing is removed.
                if (editable) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");

                    boolean oneStep;
                    int removedCount = 0;//已移除数量，用于修正value中的下标
                    List<ImageItem> currentItems = new ArrayList<>(adapter.getSelectedItems());
                    // Any item whose localName is missing from the returned list was deleted. With
                    // items A, B, C, ids [10, 20, 30] and A, C returned, B at i = 1 removes
                    // value[1] = 20 and removedCount becomes 1, leaving [10, 30].
                    for (int i = 0; i < currentItems.size(); i++) {
                        ImageItem item = currentItems.get(i);
                        oneStep = true;
                        for (ImageItem tmpImage : images) {
                            if (item.localName != null && item.localName.equals(tmpImage.localName)) {
                                oneStep = false;
                                break;
                            }
                        }

                        // Items past the end of value have no stored id, so nothing is removed for
                        // them.
                        if (oneStep && i - removedCount < value.size()) {
                            value.remove(i - removedCount);
                            removedCount++;
                            isChanged = true;
                        }
                    }
                    currentItems.clear();
                    currentItems.addAll(images);
                    // The adapter then shows exactly the images that the preview returned.
                    adapter.setItems(currentItems);
                }
            }
        }
    }
}
