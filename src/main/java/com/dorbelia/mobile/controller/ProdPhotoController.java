/*
 * Opens the product photo viewer and turns its result into a photo update on the server.
 * openImageChooser starts the viewer with request code 102 from the fragment or the activity, and
 * the host forwards the result to handleImageResult. openImageEditor instead receives the result
 * through a helper and forwards it itself. handleImageResult decides from the returned ids whether
 * a product or a color photo changed, posts the update, and reports through the
 * FlagAndTextCallback given at attach.
 */
package com.dorbelia.mobile.controller;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.mobile.activity.product.ShowImageActivityTest;
import com.dorbelia.mobile.bean.prod.ProdPhotoUpdateVO;
import com.dorbelia.mobile.component.result.SimpleActivityResultHelper;
import com.zalvania.base.common.BaseCallback;
import com.zalvania.base.common.FlagAndTextCallback;
import com.zalvania.base.http.HttpCallback2;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.RequestBody;
import com.zalvania.base.widget.utils.GsonUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class ProdPhotoController extends ControllerBase {
    /**
     * Set from the attach callback and cleared by release.
     */
    private FlagAndTextCallback listener;

    private boolean chooseColor;

    private boolean hasColorPhoto;
    private Fragment fragment;

    /**
     * Acts only on code 102 with RESULT_OK (-1). A comma in the returned ids marks a product photo
     * set and a single id marks a color photo. With neither a product id nor a color id, nothing
     * is sent and the listener gets the result directly.
     */
    public void handleImageResult(int requestCode, int resultCode, Intent data,
                                  long productId, long colorId) {
        if (102 == requestCode && -1 == resultCode) {
            String uploadPhotoId = data.getStringExtra("uploadPhotoId");
            boolean product = !TextUtils.isEmpty(uploadPhotoId) && uploadPhotoId.contains(",");
            if (productId <= 0 && colorId <= 0) {
                listener.onResult(product, uploadPhotoId);
                return;
            }
            ProdPhotoUpdateVO updateVO = new ProdPhotoUpdateVO();
            // For productId 10 and colorId 5, ids "7,8" update product 10 and "7" updates color 5.
            // With no color id the product id is sent, while the type still follows the comma
            // test.
            if (colorId > 0) {
                if (product) {
                    updateVO.setId(productId);
                } else {
                    updateVO.setId(colorId);
                }
            } else {
                updateVO.setId(productId);
            }
            updateVO.setPhoto(uploadPhotoId);
            updateVO.setPhotoUpdateType((product ? "product" : "color"));

            String body = GsonUtils.toJson2(updateVO);
            RequestBody request = new RequestBody(
                    "/prod/photo/update",
                    body,
                    new TypeToken<HttpResult<Boolean>>() {
                    }.getType());
            final boolean finalProduct = product;
            requestManager.post(request, new HttpCallback2<Boolean>() {
                @Override
                public void onSuccess(String tag, Boolean result) {
                    if (result && listener != null) {
                        listener.onResult(finalProduct, uploadPhotoId);
                    } else {
                        // Takes the message text from the application when the controller has been
                        // released and no activity is held.
                        ToastUtils.showShortToast(MyApplication.getInstance(),
                                activity == null ? MyApplication.getInstance().getString(R.string.tip_failed_update_image) : activity.getString(R.string.tip_failed_update_image));
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtils.showShortToast(MyApplication.getInstance(),
                            activity == null ? MyApplication.getInstance().getString(R.string.tip_failed_update_image) : activity.getString(R.string.tip_failed_update_image));
                }
            });
        }
    }

    @Override
    public void release() {
        super.release();
        listener = null;
    }

    @Override
    public void attach(Activity activity, BaseCallback callback) {
        super.attach(activity, callback);

        // The callback must be a FlagAndTextCallback or this cast throws.
        listener = (FlagAndTextCallback) callback;
    }

    /**
     * Keeping the fragment lets openImageChooser start the viewer from it, so the result arrives
     * at the fragment.
     */
    public void attachFragment(Fragment activity, BaseCallback callback) {
        this.fragment = activity;
        attach(activity.getActivity(), callback);
    }

    /***
     * 打开照片获取界面
     * @param prodPhotoList 图片ID集合
     * @param isChooseColor 是否是颜色相册
     */
    public void openImageChooser(List<Long> prodPhotoList, long colorPhotoId, boolean isChooseColor) {
        this.chooseColor = isChooseColor;
        Intent intent = new Intent(activity, ShowImageActivityTest.class);
        intent.putExtra("colorPhoto", colorPhotoId);
        intent.putExtra("isChooseColor", isChooseColor);
        intent.putExtra("prodPhotoList", (Serializable) prodPhotoList);
        // An existing color photo clears hasColorPhoto; otherwise it is set when any listed id is
        // positive and left as it was when none is.
        if (colorPhotoId > 0) {
            hasColorPhoto = false;
        } else {
            if (hasPositiveId(prodPhotoList)) {
                hasColorPhoto = true;
            }
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, 102);
        } else {
            activity.startActivityForResult(intent, 102);
        }
    }


    /**
     * Unlike openImageChooser, the result comes back through SimpleActivityResultHelper and is
     * passed on with code 102, so handleImageResult's code check accepts it and only the result
     * code still filters.
     */
    public void openImageEditor(List<Long> prodPhotoList, long colorPhotoId,
                                final long productId, final long colorId, boolean isChooseColor, boolean isCanEdit) {
        this.chooseColor = isChooseColor;
        Intent intent = new Intent(activity, ShowImageActivityTest.class);
        intent.putExtra("colorPhoto", colorPhotoId);
        intent.putExtra("isChooseColor", isChooseColor);
        intent.putExtra("prodPhotoList", (Serializable) prodPhotoList);
        intent.putExtra("isCanEdit", isCanEdit);
        SimpleActivityResultHelper
                .of(activity)
                .startActivityForResult(intent, new SimpleActivityResultHelper.OnSimpleResultListener() {
                    @Override
                    public void onActivityResult(int resultCode, Intent data) {
                        handleImageResult(102, resultCode, data, productId, colorId);
                    }
                });
    }

    /**
     * Returns true on the first id above zero; an empty list, or one holding only zero or negative
     * ids, gives false.
     */
    private boolean hasPositiveId(List<Long> photoIdList) {
        if (SerializeUtils.isEmpty(photoIdList)) {
            return false;
        }
        for (int i = 0; i < photoIdList.size(); i++) {
            long id = photoIdList.get(i);
            if (id > 0) {
                return true;
            }
        }
        return false;
    }

    public void setChooseColor(boolean isChooseColor) {
        this.chooseColor = isChooseColor;
    }
}
