/*
 * Adds replace-in-place editing to the deletable preview. An edit button opens the image picker
 * for one image, an ImagePickerController uploads it, and the uploaded file replaces the image at
 * the current position. onCreate configures the ImagePicker instance for either a fixed 3:1 crop
 * or uncropped multi-select, and onDestroy writes the uncropped settings back. Activity results
 * are forwarded to the controller, and upload callbacks are accepted only when their tag is this
 * class's simple name.
 */
package com.dorbelia.pad.module.common.imagepicket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.dorbelia.pad.R;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class PadImagePreviewEditActivity extends PadImagePreviewDelActivity implements ImagePickerController.ImagePickerView {
    /**
     * Tag passed to the controller at init and compared in the callbacks to ignore results meant
     * for other pickers.
     */
    private String fromTagName;
    private ImagePickerController imagePickerHelper;
    /**
     * URL prefix for uploaded files, looked up on the first successful upload.
     */
    private String cloudUrlPrefix;
    /**
     * Crop size in dp, converted to pixels in onCreate; 351 by 117 is a 3:1 frame.
     */
    private final int cropWidth = 351;
    private final int cropHeight = 117;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (imagePickerHelper != null) {
            imagePickerHelper.onActivityResult2(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_edit) {
            // Limit 1, because one picked image replaces the image being viewed.
            imagePickerHelper.showPickerDialog(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fromTagName = PadImagePreviewEditActivity.class.getSimpleName();

        // Cropping is the default when the intent has no extra_can_crop flag.
        if (getIntent().getBooleanExtra("extra_can_crop", true)) {
            ImagePicker.getInstance().setCrop(true);//是否裁剪
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setFocusWidth(DensityUtils.dp2px(this, cropWidth));
            ImagePicker.getInstance().setFocusHeight(DensityUtils.dp2px(this, cropHeight));
            ImagePicker.getInstance().setOutPutX(DensityUtils.dp2px(this, cropWidth));
            ImagePicker.getInstance().setOutPutY(DensityUtils.dp2px(this, cropHeight));
        } else {
            ImagePicker.getInstance().setCrop(false);//是否裁剪
            ImagePicker.getInstance().setMultiMode(true);
            // Raw pixel values here, unlike the dp-converted crop sizes above.
            ImagePicker.getInstance().setFocusWidth(280);
            ImagePicker.getInstance().setFocusHeight(280);
            ImagePicker.getInstance().setOutPutX(800);
            ImagePicker.getInstance().setOutPutY(800);
        }
        imagePickerHelper = new ImagePickerController();
        // fromTag is the superclass's origin tag. For cloudShop, uploads are parsed as
        // HttpResult<FileInfoVO> and sent to the cloud path.
        if ("cloudShop".equals(fromTag)) {
            imagePickerHelper.setResultType(new TypeToken<HttpResult<FileInfoVO>>() {
            }.getType());
            imagePickerHelper.setUploadPath("cloud");
        }
        // Initialised with this class's simple name as tag and this activity as the view that
        // receives upload callbacks.
        imagePickerHelper.init(this, fromTagName, this);
        if (isCanEdit) {
            findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_edit).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_edit).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the uncropped multi-select settings, matching the else branch of onCreate, so
        // later users of the same instance are not left in single crop mode.
        ImagePicker.getInstance().setCrop(false);//是否裁剪
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setFocusWidth(280);
        ImagePicker.getInstance().setFocusHeight(280);
        ImagePicker.getInstance().setOutPutX(800);
        ImagePicker.getInstance().setOutPutY(800);
        // Released before super.onDestroy. Nulling the field makes onActivityResult skip
        // forwarding afterwards.
        imagePickerHelper.release();
        imagePickerHelper = null;
        super.onDestroy();
    }

    @Override
    public void onImagesSelected(ArrayList<ImageItem> images) {

    }

    @Override
    public void onFailed(String tag) {
        if (fromTagName.equals(tag)) {

        } else {

        }
    }

    @Override
    public void onSuccess(List<FileInfoVO> fileInfoVOList, String tag) {
        // Ignores uploads started under another tag.
        if (!fromTagName.equals(tag)) {
            return;
        }
        // The prefix is computed once, from an empty argument. For cloudShop it is recomputed on
        // every success with that argument, replacing the cached value.
        if (TextUtils.isEmpty(cloudUrlPrefix)) {
            cloudUrlPrefix = ServiceLocator.getInstance().getService(ICommonUtilService.class).formatAmount("");
        }
        if ("cloudShop".equals(fromTag)) {
            cloudUrlPrefix = ServiceLocator.getInstance().getService(ICommonUtilService.class).formatAmount("cloudShop");
        }
        // Only the first uploaded file is used, and an empty list leaves the images unchanged.
        if (!ParseUtils.isEmptyList(fileInfoVOList)) {
                ImageItem imageItem = new ImageItem();
                FileInfoVO vo = fileInfoVOList.get(0);

                String id = String.valueOf(vo.getId());
                // For prefix P and id 42, the path becomes P42/get? followed by the two strings
                // ServiceUtil derives from the same prefix.
                imageItem.path = cloudUrlPrefix + id + "/get?" + ServiceUtil.getFileUrl(cloudUrlPrefix) + ServiceUtil.getServerUrl(cloudUrlPrefix);
                imageItem.name = id;
                imageItem.localName = vo.getShowName();
                // Copies the index of the item being replaced before the new item overwrites it at
                // mCurrentPosition.
                imageItem.index = mImageItems.get(mCurrentPosition).index;
                mImageItems.set(mCurrentPosition, imageItem);
                mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onImagesUpdated(ArrayList<ImageItem> update) {
    }
}
