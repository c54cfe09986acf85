// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: reads the device's images (MediaStore) into folders.
package com.lzy.imagepicker;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImageDataSource {
    public interface OnImagesLoadedListener {
        void onImagesLoaded(List<ImageFolder> imageFolders);
    }

    private static final String[] PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED};

    /** Loads off the main thread; the listener is called on the main thread with "all images" first. */
    public static void load(final Context context, final OnImagesLoadedListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Loads on a plain thread with one query and delivers once. The library loads through the
        // activity's LoaderManager, so it loads again when the media store changes.
        new Thread(() -> {
            final List<ImageFolder> folders = query(context);
            main.post(() -> listener.onImagesLoaded(folders));
        }, "ImageDataSource").start();
    }

    static List<ImageFolder> query(Context context) {
        ImageFolder all = new ImageFolder();
        all.name = "All images";
        all.path = "/";
        Map<String, ImageFolder> byDir = new LinkedHashMap<>();
        String filter = ImagePicker.getInstance().getFilterPath();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // A missing cursor or a failed query still yields the "All images" folder, with no
            // images and a null cover.
            while (cursor != null && cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.name = cursor.getString(0);
                item.path = cursor.getString(1);
                if (item.path == null || (filter != null && !filter.isEmpty() && item.path.contains(filter))) continue;
                item.size = cursor.getLong(2);
                item.width = cursor.getInt(3);
                item.height = cursor.getInt(4);
                item.mimeType = cursor.getString(5);
                item.addTime = cursor.getLong(6);
                all.images.add(item);
                File dir = new File(item.path).getParentFile();
                String key = dir == null ? "/" : dir.getAbsolutePath();
                ImageFolder folder = byDir.get(key);
                if (folder == null) {
                    folder = new ImageFolder();
                    folder.name = dir == null ? "/" : dir.getName();
                    folder.path = key;
                    folder.cover = item;
                    byDir.put(key, folder);
                }
                folder.images.add(item);
            }
        } catch (RuntimeException e) {
            // no readable media store: no images
        }
        List<ImageFolder> folders = new ArrayList<>();
        all.cover = all.images.isEmpty() ? null : all.images.get(0);
        folders.add(all);
        folders.addAll(byDir.values());
        return folders;
    }
}
