/*
 * Fills five string fields of a BaseImagePickerWithoutDisplayActivity2 from resources; the View
 * constructor only passes on that view's context.
 */
package com.dorbelia.mobile.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.dorbelia.mobile.R;

/**
 * ButterKnife binding of the image picker base: its @BindString fields, read from the resources.
 */
public class BaseImagePickerWithoutDisplayActivity2_ViewBinding implements Unbinder {

  @Deprecated
  public BaseImagePickerWithoutDisplayActivity2_ViewBinding(BaseImagePickerWithoutDisplayActivity2 target, View source) {
    this(target, source.getContext());
  }

  /**
   * Each field is read with Resources.getString, which throws if a string id is missing.
   */
  public BaseImagePickerWithoutDisplayActivity2_ViewBinding(BaseImagePickerWithoutDisplayActivity2 target, Context context) {
    Resources res = context.getResources();
    target.str_take_photo = res.getString(R.string.OPT_TAKE_PHOTO);
    target.str_photos = res.getString(R.string.LABEL_PHOTOS);
    target.str_look = res.getString(R.string.LABEL_LOOK_m);
    target.str_delete = res.getString(R.string.LABEL_DELETE);
    target.str_OPT_NO_PHOTO = res.getString(R.string.OPT_NO_PHOTO);
  }

  /**
   * Strings hold no view references, so there is nothing to release here.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
