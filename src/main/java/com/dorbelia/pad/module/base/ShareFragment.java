/*
 * Fragment base with helpers for sharing a view as an image: captureView renders a view into a
 * bitmap, and saveBitmap writes that bitmap as a PNG under the share image directory, optionally
 * adding it to the gallery with a toast. saveBitmap returns the file path, or null if writing
 * fails.
 */
package com.dorbelia.pad.module.base;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.UUID;

public class ShareFragment extends BaseHttpFragment {

    /**
     * 生成bitmap
     */
    protected Bitmap captureView(View cView) {
        try {
            // Uses the view's current size, so a view not yet laid out has zero width and
            // createBitmap throws, which is caught and returns null.
            Bitmap bitmap = Bitmap.createBitmap(cView.getWidth(),
                    cView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            cView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存图片
     *
     * @param action 指令
     */
    protected String saveBitmap(String action, Bitmap bitmap) {
        String exportImgPath = null;
        String path = StoragePaths.getShareImagePath();
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        // 图片名
        String uuid = UUID.randomUUID().toString() + System.currentTimeMillis();
        String fileName = TextUtils.isEmpty(uuid) ? "wx_share_" : "wx_share_" + uuid;
        fileName += ".png";
        File imgFile = new File(dir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(imgFile);
            try {
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }

            // The path is set only after the file is written and closed; any exception before this
            // leaves the result null.
            exportImgPath = imgFile.getAbsolutePath();
            // 通知相册更新
            if ("showToast".equals(action)) {
                // Only the action "showToast" copies the image into the system gallery and shows a
                // confirmation.
                MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), exportImgPath, fileName, null);
                ToastUtils.showShortToast(getActivity(), getString(2131890458));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return exportImgPath;
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        return false;
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }
}
