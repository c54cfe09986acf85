// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: the picker's settings and the current selection (one per
// process), the camera hand-off and the centre crop.
package com.lzy.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final int REQUEST_CODE_TAKE = 1001;
    public static final int REQUEST_CODE_CROP = 1002;
    public static final int REQUEST_CODE_PREVIEW = 1003;
    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";

    public interface OnImageSelectedListener {
        void onImageSelected(int position, ImageItem item, boolean isAdd);
    }

    private static ImagePicker instance;

    private boolean multiMode = true;
    private int selectLimit = 9;
    private boolean crop = true;
    private boolean showCamera = true;
    private boolean saveRectangle;
    private int outPutX = 800;
    private int outPutY = 800;
    private int focusWidth = 280;
    private int focusHeight = 280;
    /**
     * The style is stored, but crop never reads it, so a circle frame still gives a rectangular
     * image. The library's crop view can save a circle.
     */
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;
    private ImageLoader imageLoader;
    private String filterPath;
    private boolean needCompress;
    private File takeImageFile;
    private final ArrayList<ImageItem> selectedImages = new ArrayList<>();
    private final List<OnImageSelectedListener> listeners = new ArrayList<>();

    public static synchronized ImagePicker getInstance() {
        if (instance == null) instance = new ImagePicker();
        return instance;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    public int getOutPutX() {
        return outPutX;
    }

    public void setOutPutX(int outPutX) {
        this.outPutX = outPutX;
    }

    public int getOutPutY() {
        return outPutY;
    }

    public void setOutPutY(int outPutY) {
        this.outPutY = outPutY;
    }

    public int getFocusWidth() {
        return focusWidth;
    }

    public void setFocusWidth(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    public int getFocusHeight() {
        return focusHeight;
    }

    public void setFocusHeight(int focusHeight) {
        this.focusHeight = focusHeight;
    }

    public CropImageView.Style getStyle() {
        return style;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** Images whose path contains this text (the app's own cache folder) are not offered. */
    public void setFilterPath(String filterPath) {
        this.filterPath = filterPath;
    }

    public String getFilterPath() {
        return filterPath;
    }

    public boolean isNeedCompress() {
        return needCompress;
    }

    public void setNeedCompress(boolean needCompress) {
        this.needCompress = needCompress;
    }

    public ArrayList<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public int getSelectImageCount() {
        return selectedImages.size();
    }

    public boolean isSelect(ImageItem item) {
        return selectedImages.contains(item);
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void addSelectedImageItem(int position, ImageItem item, boolean isAdd) {
        if (isAdd) {
            selectedImages.add(item);
        } else {
            selectedImages.remove(item);
        }
        for (OnImageSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onImageSelected(position, item, isAdd);
        }
    }

    public void addOnImageSelectedListener(OnImageSelectedListener listener) {
        listeners.add(listener);
    }

    public void removeOnImageSelectedListener(OnImageSelectedListener listener) {
        listeners.remove(listener);
    }

    public File getTakeImageFile() {
        return takeImageFile;
    }

    /** Starts the camera writing to a new file in the app's pictures folder (shared through the app's FileProvider). */
    public void takePicture(Activity activity, int requestCode) {
        // There is no check that a camera app exists. With none, startActivityForResult throws
        // ActivityNotFoundException, whereas the library starts the camera only when the intent
        // resolves.
        File dir = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = activity.getFilesDir();
        dir.mkdirs();
        takeImageFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", takeImageFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Cuts the centre of the image to the proportions of the crop frame and scales it to outPutX x outPutY; the result
     * is a new JPEG in the app's cache. An image that can't be read is handed back as it is.
     */
    public ImageItem crop(Context context, ImageItem item) {
        // The crop is automatic and taken from the centre, whereas the library lets the user place
        // the frame on its crop screen. For example, a 4000x3000 photo with a 280x280 frame is cut
        // to the middle 3000x3000 (x offset 500) and scaled to 800x800.
        Bitmap source = BitmapFactory.decodeFile(item.path);
        if (source == null) return item;
        float frame = (float) focusWidth / Math.max(focusHeight, 1);
        int w = source.getWidth(), h = source.getHeight();
        int cw = w, ch = h;
        if ((float) w / h > frame) cw = Math.round(h * frame); else ch = Math.round(w / frame);
        Bitmap cut = Bitmap.createBitmap(source, (w - cw) / 2, (h - ch) / 2, Math.max(cw, 1), Math.max(ch, 1));
        // Here saveRectangle only skips the scaling: the cut keeps its own size instead of
        // becoming outPutX x outPutY.
        Bitmap scaled = saveRectangle ? cut : Bitmap.createScaledBitmap(cut, outPutX, outPutY, true);
        File out = new File(context.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            return item;
        }
        ImageItem cropped = new ImageItem();
        cropped.path = out.getAbsolutePath();
        cropped.name = out.getName();
        cropped.size = out.length();
        cropped.width = scaled.getWidth();
        cropped.height = scaled.getHeight();
        cropped.mimeType = "image/jpeg";
        cropped.addTime = System.currentTimeMillis();
        return cropped;
    }
}
