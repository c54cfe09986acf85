/*
 * Opens a read-only image preview for a cargo's file, adding the user's access token to the image
 * URL when it lacks one, and does nothing when the cargo has no file info.
 */
package com.dorbelia.mobile.wms;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorbelia.mobile.wms.out.databinding.WmsOutStockDetailDataBinding;
import com.zalvania.base.bean.wms.WMSCargoVO;
import com.zalvania.base.widget.utils.PrefUtils;

import java.util.ArrayList;

public class WMSCargoImageHelper {
    public static void previewCargoImages(Activity activity, WMSCargoVO cargoVO) {
        if (!TextUtils.isEmpty(cargoVO.getFileInfos())){
            ArrayList<ImageItem> items = new ArrayList<>();
            ImageItem item=new ImageItem();
            item.path= WmsOutStockDetailDataBinding.getFileUrl(cargoVO,true);
            // The token is appended only when the URL does not already carry one, so it never
            // appears twice.
            if (!item.path.contains("access_token")) {
                item.path += "&access_token=" + PrefUtils.getUserString(activity, "SP_USER_TOKEN");
            }

            items.add(item);
            Intent intent = new Intent(activity, ImagePreviewDelActivity.class);
            // Deleting is disabled in the preview, and request code 101 identifies the returned
            // result.
            intent.putExtra("extra_can_delete", false);
            intent.putExtra("extra_image_items", items);
            intent.putExtra("extra_from_items", true);
            activity.startActivityForResult(intent, 101);
        }
    }
}
