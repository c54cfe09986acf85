/*
 * Captures a view into a bitmap and saves it as a PNG for subclasses. captureView draws the view
 * at its current size, and saveBitmapToFile writes the result under the share image directory with
 * a random name. With the flag "showToast", the path is then handed to insertImageToGallery, which
 * deletes the local file, writes the bitmap into the shared image store and reports with a toast.
 * The activity accepts no HTTP events.
 */
package com.dorbelia.mobile.activity.me;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.dorbelia.mobile.R;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.util.StoragePaths;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BaseSaveImageActivity extends BaseHttpActivity {

    /**
     * Returns null when the bitmap cannot be created, for example for a view whose width or height
     * is still zero.
     */
    protected Bitmap captureView(View view) {
        try {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            view.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the absolute path of the written PNG, or null if writing failed. Any flag other than
     * "showToast" only saves the file. mkdir creates just the last directory level.
     */
    protected String saveBitmapToFile(String flag, Bitmap bitmap) {
        String path = StoragePaths.getShareImagePath();
        File saveDir = new File(path);
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        // A random UUID followed by the current milliseconds gives names of the form
        // wx_share_<uuid><millis>.png, so repeated saves do not overwrite each other.
        String uniquePart = UUID.randomUUID().toString() + System.currentTimeMillis();
        String imgName = "wx_share_" + (!TextUtils.isEmpty(uniquePart) ? uniquePart : "");
        File saveFile = new File(saveDir, imgName + ".png");
        String resultFilePath = null;
        try {
            FileOutputStream out = new FileOutputStream(saveFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            resultFilePath = saveFile.getAbsolutePath();
            if ("showToast".equals(flag)) {
                insertImageToGallery(resultFilePath, bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultFilePath;
    }

    /**
     * Only an existing regular file is handled; otherwise the failure toast is shown. The local
     * file is deleted, and the bitmap is compressed again into a new MediaStore entry that reuses
     * the file's name.
     */
    protected void insertImageToGallery(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.exists() && file.isFile()) {
            file.delete();
            ContentValues values = new ContentValues();
            ContentResolver resolver = activity.getContentResolver();
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(path).getName());
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.WIDTH, bitmap.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, bitmap.getHeight());
            values.put(MediaStore.MediaColumns.SIZE, new File(path).length());
            // If insert returns null, opening the stream fails, and the catch below skips the
            // delete and shows the failure toast.
            Uri url = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            try {
                OutputStream imageOut = resolver.openOutputStream(url);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut);
                    imageOut.flush();
                } finally {
                    imageOut.close();
                }
                values.clear();
                resolver.update(url, values, null, null);
                ToastUtils.showShortToast(activity, getString(R.string.save_ok));
            } catch (Exception e) {
                e.printStackTrace();
                // When the write fails, the half-created entry is removed so that no empty image
                // is left behind.
                if (url != null) {
                    resolver.delete(url, null, null);
                }
                ToastUtils.showShortToast(activity, getString(R.string.save_fail));
            }
        } else {
            ToastUtils.showShortToast(activity, getString(R.string.save_fail));
        }
    }

    @Override
    protected void onResult(HttpResult result) {
    }

    /**
     * No event code is ever accepted, so onResult does no work.
     */
    @Override
    protected boolean isEventCodeAllowed(String eventCode) {
        return false;
    }
}
