/*
 * Preview screen that lets the user replace the currently shown image with a newly picked and
 * uploaded one. onCreate configures the shared ImagePicker for either a fixed-ratio crop or
 * uncropped multi-selection. It then builds an ImagePickerController with this screen's tag and
 * shows the edit button only when editing is allowed. Pressing edit opens the controller's picker
 * dialog, activity results are forwarded to the controller, and a successful upload for this tag
 * swaps the current item for one pointing at the server copy. onDestroy puts the ImagePicker
 * settings back to the uncropped defaults and releases the controller.
 */
package com.zalvania.base.imagepicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.zalvania.base.R;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewEditActivity extends ImagePreviewDelActivity implements ImagePickerController.ImagePickerView {
    private String baseUrl;
    private ImagePickerController pickerController;
    private String tag;
    /**
     * Crop frame and output size in dp, converted to pixels in onCreate; 351:117 is a 3:1 ratio.
     */
    private final int cropWidth= 351;
    private final int cropHeight=117;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The controller sees each result after the base class, and only while it exists, which is
        // from onCreate until onDestroy.
        super.onActivityResult(requestCode, resultCode, data);
        if (pickerController != null) {
            pickerController.onActivityResult2(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_edit) {
            pickerController.showPickerDialog(1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tag = ImagePreviewEditActivity.class.getSimpleName();
        // The ImagePicker instance is global, so these settings affect every later picker until
        // onDestroy resets them; cropping is on unless the caller passes false.
        if(getIntent().getBooleanExtra("extra_can_crop",true)){
            ImagePicker.getInstance().setCrop(true);
            ImagePicker.getInstance().setMultiMode(false);
            ImagePicker.getInstance().setFocusWidth(DensityUtils.dpToPx(this, cropWidth));
            ImagePicker.getInstance().setFocusHeight(DensityUtils.dpToPx(this, cropHeight));
            ImagePicker.getInstance().setOutPutX(DensityUtils.dpToPx(this, cropWidth));
            ImagePicker.getInstance().setOutPutY(DensityUtils.dpToPx(this, cropHeight));
        }else{
            ImagePicker.getInstance().setCrop(false);
            ImagePicker.getInstance().setMultiMode(true);
            ImagePicker.getInstance().setFocusWidth(280);
            ImagePicker.getInstance().setFocusHeight(280);
            ImagePicker.getInstance().setOutPutX(800);
            ImagePicker.getInstance().setOutPutY(800);
        }

        pickerController = new ImagePickerController();
        // For the cloudShop source, the controller is given a single-FileInfoVO result type and
        // the "cloud" upload path before init.
        if ("cloudShop".equals(fromTag)) {
            pickerController.setResultType(new TypeToken<HttpResult<FileInfoVO>>() {
            }.getType());
            pickerController.setUploadPath("cloud");
        }

        pickerController.init(this, tag, this);

        if (isCanEdit) {
            findViewById(R.id.btn_edit).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_edit).setOnClickListener(this);
        } else {
            findViewById(R.id.btn_edit).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Restores the same defaults as the non-crop branch of onCreate, so other screens do not
        // inherit the crop setup.
        ImagePicker.getInstance().setCrop(false);
        ImagePicker.getInstance().setMultiMode(true);
        ImagePicker.getInstance().setFocusWidth(280);
        ImagePicker.getInstance().setFocusHeight(280);
        ImagePicker.getInstance().setOutPutX(800);
        ImagePicker.getInstance().setOutPutY(800);
        pickerController.release();
        pickerController = null;
        super.onDestroy();
    }

    @Override
    public void onFailed(String str) {
        if (!tag.equals(str))
            return;
    }

    @Override
    public void onSuccess(List<FileInfoVO> fileInfoList, String str) {
        // Results carrying another tag belong to other listeners and are ignored.
        if (!tag.equals(str))
            return;
        if(TextUtils.isEmpty(baseUrl)) {
            baseUrl = ServiceLocator.getInstance().getService(ICommonUtilService.class).formatAmount("");
        }
        // For cloudShop the base URL is rebuilt on every success and overrides any earlier value.
        if("cloudShop".equals(fromTag)) {
            baseUrl = ServiceLocator.getInstance().getService(ICommonUtilService.class).formatAmount("cloudShop");
        }
        if (!ParseUtils.isEmptyList(fileInfoList)) {
            ImageItem imageItem = new ImageItem();
            // Only the first returned file is used. It replaces the item at mCurrentPosition but
            // keeps that item's index, so its place in the list stays the same.
            FileInfoVO fileInfoVO = fileInfoList.get(0);
            String id = String.valueOf(fileInfoVO.getId());
            imageItem.path = baseUrl + id + "/get?" + ServiceUtil.getFileUrl(baseUrl) + ServiceUtil.getServerUrl(baseUrl);
            imageItem.name = id;
            imageItem.localName = fileInfoVO.getShowName();
            imageItem.index = this.mImageItems.get(this.mCurrentPosition).index;
            mImageItems.set(mCurrentPosition, imageItem);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onImagesSelected(ArrayList<ImageItem> images) {

    }

    @Override
    public void onReset() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onImagesUpdated(ArrayList<ImageItem> images) {
    }
}
