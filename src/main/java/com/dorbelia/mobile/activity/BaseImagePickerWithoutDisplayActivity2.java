/*
 * Runs the pick-then-upload flow without showing the images itself. showPickerOptions shows a
 * bottom menu built from optionLabels, which depend on pickMode; the camera and gallery choices
 * open ImageGridActivity with request code 100. onActivityResult stores the returned pickedItems,
 * calls onImagesPicked and, unless skipUpload is set, submits the upload to a single-thread
 * executor. Upload results come back as EventBus events filtered by eventTag and lead to
 * onFilesUploaded on success or removePickedImages on failure. The executor exists only from
 * onCreate until onDestroy.
 */
package com.dorbelia.mobile.activity;

import android.content.DialogInterface;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindString;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.dialog.DialogFactory;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseImagePickerWithoutDisplayActivity2 extends BaseHttpActivity {
    /**
     * pickLimit caps one trip to the picker, and totalLimit caps the whole selection.
     */
    protected int pickLimit = 9;
    protected int totalLimit = 30;
    /**
     * Handle to the last submitted upload, used by cancelUpload; it is null when nothing has been
     * submitted or after a cancel.
     */
    private Future uploadFuture = null;
    /**
     * Server ids as strings; this class never fills it, so it holds whatever a subclass adds.
     */
    protected ArrayList<String> uploadedNames = new ArrayList<>();
    protected HashMap<String, String> pathToIdMap = new HashMap<>();
    protected List<String> localPaths = new ArrayList<>();
    /**
     * The latest batch returned by the picker or the preview; it is null until the first result.
     */
    protected ArrayList<ImageItem> pickedItems = null;
    protected ArrayList<ImageItem> selectedItems = new ArrayList<>();
    /** The selection under the name the company print settings use (the same list). */
    protected final ArrayList<ImageItem> pickedImages = selectedItems;
    /** The option mode the company print settings ask for; reloadPictures applies it. */
    protected int pictureAction = 0;
    /**
     * Path of the last selected item, recorded each time an upload starts.
     */
    protected String lastPath = "";
    /**
     * Chooses which menu labels appear (modes 1, 2 and 4) and what Delete does (modes 2 and 4).
     */
    protected int pickMode = 0;

    protected List<String> optionLabels = new ArrayList<>();
    protected boolean skipUpload = false;

    private HttpManager uploadManager;
    private ExecutorService uploadExecutor;
    /**
     * Set in onCreate from this class's simple name rather than the runtime class, so every
     * subclass gets the same string; uploads are tagged with it and events are filtered by it.
     */
    protected String eventTag;

    public BaseImagePickerWithoutDisplayActivity2() {
    }

    /**
     * Runs on the executor thread, not the main thread.
     */
    private Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            BaseImagePickerWithoutDisplayActivity2.this.uploadPickedImages();
        }
    };

    /**
     * Filled by ButterKnife from string resources; the menu handler identifies the tapped option
     * by comparing its text with these.
     */
    @BindString(R.string.OPT_TAKE_PHOTO)
    protected String str_take_photo;
    @BindString(R.string.LABEL_PHOTOS)
    protected String str_photos;
    @BindString(R.string.LABEL_LOOK_m)
    protected String str_look;
    @BindString(R.string.LABEL_DELETE)
    protected String str_delete;
    @BindString(R.string.OPT_NO_PHOTO)
    protected String str_OPT_NO_PHOTO;

    /**
     * The argument is ignored; both limits become 1 and the selection is emptied.
     */
    protected void setPickLimits(int limit) {
        this.pickLimit = 1;
        this.totalLimit = 1;
        this.selectedItems.clear();
    }

    protected void showPickerOptions(final int maxCount) {
        DialogFactory.showBottomMenuDialog(this, new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against a position outside the current label list.
                if (position >= BaseImagePickerWithoutDisplayActivity2.this.optionLabels.size()) {
                    return;
                }

                String label = (String)BaseImagePickerWithoutDisplayActivity2.this.optionLabels.get(position);
                // Options are matched by text, so if two labels had the same text, the first
                // matching branch would win.
                if (label.equals(BaseImagePickerWithoutDisplayActivity2.this.str_take_photo)) {
                    ImagePicker.getInstance().setSelectLimit(maxCount);
                    ImagePicker.getInstance().setFilterPath("YiCache");
                    if (ImagePicker.getInstance().getImageLoader() == null) {
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    }

                    Intent intent = new Intent(BaseImagePickerWithoutDisplayActivity2.this.activity, ImageGridActivity.class);
                    // The TAKE extra is the only difference between the camera and gallery
                    // options; both return on request code 100.
                    intent.putExtra("TAKE", true);
                    BaseImagePickerWithoutDisplayActivity2.this.startActivityForResult(intent, 100);
                } else if (label.equals(BaseImagePickerWithoutDisplayActivity2.this.str_photos)) {
                    ImagePicker.getInstance().setSelectLimit(maxCount);
                    ImagePicker.getInstance().setFilterPath("YiCache");
                    if (ImagePicker.getInstance().getImageLoader() == null) {
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    }

                    Intent intent = new Intent(BaseImagePickerWithoutDisplayActivity2.this.activity, ImageGridActivity.class);
                    BaseImagePickerWithoutDisplayActivity2.this.startActivityForResult(intent, 100);
                } else if (label.equals(BaseImagePickerWithoutDisplayActivity2.this.str_look)) {
                    BaseImagePickerWithoutDisplayActivity2.this.onLookSelected();
                } else if (label.equals(BaseImagePickerWithoutDisplayActivity2.this.str_OPT_NO_PHOTO)) {
                    BaseImagePickerWithoutDisplayActivity2.this.onNoPhotoSelected();
                } else if (label.equals(BaseImagePickerWithoutDisplayActivity2.this.str_delete)) {
                    // Delete does something only in modes 2 (clear locally) and 4 (the subclass
                    // hook); in other modes it does nothing.
                    if (BaseImagePickerWithoutDisplayActivity2.this.pickMode == 2) {
                        BaseImagePickerWithoutDisplayActivity2.this.clearSelection();
                    } else if (BaseImagePickerWithoutDisplayActivity2.this.pickMode == 4) {
                        BaseImagePickerWithoutDisplayActivity2.this.onDeleteSelected();
                    }
                }

            }
        }, this.optionLabels).show();
    }

    /**
     * Mode 0 leaves only the two capture options in the menu.
     */
    protected void clearSelection() {
        this.pickMode = 0;
        this.buildOptionLabels();
        this.selectedItems.clear();
    }

    /**
     * Take Photo and Photos always come first; modes 2 and 4 add Look and Delete, and mode 1 adds
     * the no-photo option, so mode 2 gives 4 labels and mode 0 gives 2. The same list object is
     * returned.
     */
    protected List<String> buildOptionLabels() {
        this.optionLabels.clear();
        this.optionLabels.add(this.str_take_photo);
        this.optionLabels.add(this.str_photos);
        if (2 == this.pickMode) {
            this.optionLabels.add(this.str_look);
            this.optionLabels.add(this.str_delete);
        } else if (1 == this.pickMode) {
            this.optionLabels.add(this.str_OPT_NO_PHOTO);
        } else if (4 == this.pickMode) {
            this.optionLabels.add(this.str_look);
            this.optionLabels.add(this.str_delete);
        }

        return this.optionLabels;
    }

    // switches image paths between the original and the thumbnail variant
    protected List<ImageItem> convertPathVariants(boolean toThumbnail, List<ImageItem> items) {
        // Null or empty input is returned as it is; otherwise the same list is returned with its
        // items changed in place.
        if (items != null && !items.isEmpty()) {
            return toThumbnail ? this.replacePathPrefix(items, "ile/original/", "ile/thumbnail/") : this.replacePathPrefix(items, "ile/thumbnail/", "ile/original/");
        } else {
            return items;
        }
    }

    private List<ImageItem> replacePathPrefix(List<ImageItem> items, String oldStr, String newStr) {
        Iterator<ImageItem> iterator = items.iterator();

        while(iterator.hasNext()) {
            ImageItem item = (ImageItem)iterator.next();
            String origin = item.path;
            if (!TextUtils.isEmpty(origin) && origin.contains(oldStr)) {
                // replaceAll treats oldStr as a regular expression; these strings hold only
                // letters and slashes, so they match literally, turning a path with ile/original/
                // into ile/thumbnail/.
                item.path = origin.replaceAll(oldStr, newStr);
            }
        }

        return items;
    }

    /**
     * Cancels the request through HttpManager by tag, then interrupts the future; it does nothing
     * when no upload was submitted.
     */
    private void cancelUpload() {
        if (this.uploadFuture != null) {
            if (this.uploadManager == null) {
                this.uploadManager = HttpManager.getInstance();
            }

            this.uploadManager.cancelUpload(this.eventTag);
            if (!this.uploadFuture.isCancelled()) {
                this.uploadFuture.cancel(true);
            }

            this.uploadFuture = null;
        }

    }

    private void shutdownExecutor() {
        if (this.uploadExecutor != null) {
            if (!this.uploadExecutor.isShutdown()) {
                // shutdown() does not interrupt a task that is already running, which is why
                // cancelUpload runs first in onDestroy.
                this.uploadExecutor.shutdown();
            }

            this.uploadExecutor = null;
        }

    }

    protected void onImagesChanged() {
    }

    /**
     * Needs the executor, so it works only between onCreate and onDestroy; onStart2 is called
     * before the task is queued.
     */
    protected void scheduleUpload() {
        this.onStart2();
        this.uploadFuture = this.uploadExecutor.submit(this.uploadTask);
    }

    private void uploadPickedImages() {
        // Reads the last element of selectedItems, so the selection must not be empty; the upload
        // itself sends pickedItems, not selectedItems.
        this.lastPath = (this.selectedItems.get(this.selectedItems.size() - 1)).path;
        if (this.uploadManager == null) {
            this.uploadManager = HttpManager.getInstance();
        }

        List<String> paths = new ArrayList<>();
        Iterator<ImageItem> iterator = this.pickedItems.iterator();

        while(iterator.hasNext()) {
            ImageItem item = iterator.next();
            paths.add(item.path);
        }

        // The result arrives later as an event carrying eventTag, handled by onUploadSuccess or
        // onUploadFailed.
        this.uploadManager.uploadImagesDefault(this.eventTag, paths);
    }

    protected void onNoPhotoSelected() {
    }

    protected void onLookSelected() {
    }

    protected void onDeleteSelected() {
    }

    /**
     * Replaces the selection only when the preview returned items; an empty or null result leaves
     * it as it is.
     */
    protected void onImagesUpdated(ArrayList<ImageItem> items) {
        if (items != null && !items.isEmpty()) {
            this.selectedItems.clear();
            this.selectedItems.addAll(items);
        }

    }

    protected void onImagesPicked(ArrayList<ImageItem> items) {
        if (items != null && !items.isEmpty()) {
            this.selectedItems.clear();
            this.selectedItems.addAll(items);
            this.onImagesChanged();
        }

    }

    protected void removePickedImages() {
    }

    protected void onFilesUploaded(List<FileInfoVO> attachments) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With result code 1004, an upload is scheduled unless skipUpload is set, even when data
        // is null or the request code is not 100.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                this.pickedItems = (ArrayList)data.getSerializableExtra("extra_result_items");
                this.onImagesPicked(this.pickedItems);
            }

            if (!this.skipUpload) {
                this.scheduleUpload();
            }
        } else if (resultCode == 1005 && data != null && requestCode == 101) {
            this.pickedItems = (ArrayList)data.getSerializableExtra("extra_image_items");
            this.onImagesUpdated(this.pickedItems);
        }

    }

    /**
     * Only events whose code contains the upload path are handled; error code "200" counts as
     * success, anything else rolls back the batch, and clearData runs in both cases.
     */
    protected void handleUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        if (packing.getEventCode().contains("/sys/common/file/upload")) {
            HttpResult<List<FileInfoVO>> result = null;
            result = (HttpResult)packing.saxResult;
            if ("200".equals(result.getErrorCode())) {
                this.onFilesUploaded((List)result.getData());
            } else {
                this.removePickedImages();
                ToastUtils.showShortToast(this, activity.getResources().getString(R.string.upload_fail_selected_please));
            }

            this.clearData();
        }
    }

    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN
    )
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> packing) {
        // Ignores events from other tags and events with a missing tag or empty code; it runs on
        // the main thread.
        if (packing != null && packing.getEventTag() != null && this.eventTag.equals(packing.getEventTag())) {
            if (!TextUtils.isEmpty(packing.getEventCode())) {
                this.handleUploadSuccess(packing);
            }

        }
    }

    /**
     * Every failure of the upload path rolls back the batch; an exception whose message is
     * "cancel" gets its own toast, and any other exception is also logged.
     */
    protected void handleUploadError(HttpErrorEvent errorEvent) {
        String eventCode = errorEvent.getEventCode();
        if (eventCode.contains("/sys/common/file/upload")) {
            this.removePickedImages();
            this.clearData();
            if (errorEvent.getException() == null) {
                ToastUtils.showShortToast(this, activity.getResources().getString(R.string.upload_fail_selected_please));
                return;
            }

            if ("cancel".equals(errorEvent.getException().getMessage())) {
                ToastUtils.showShortToast(this, activity.getResources().getString(R.string.cancel_please_reupload));
            } else {
                ToastUtils.showShortToast(this, activity.getResources().getString(R.string.upload_fail_selected_please));
            }

            LogUtils.logTaggedEvent("ch_tagt", String.valueOf(errorEvent.getException()));
        }
    }

    @Subscribe(
            priority = 100,
            threadMode = ThreadMode.MAIN
    )
    public void onUploadFailed(HttpErrorEvent errorEvent) {
        if (errorEvent != null && errorEvent.getEventTag() != null && this.eventTag.equals(errorEvent.getEventTag())) {
            if (!TextUtils.isEmpty(errorEvent.getEventCode())) {
                this.handleUploadError(errorEvent);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.eventTag = BaseImagePickerWithoutDisplayActivity2.class.getSimpleName();
        super.onCreate(savedInstanceState);
        // A single thread runs uploads one at a time, in the order they are submitted.
        this.uploadExecutor = Executors.newSingleThreadExecutor();
        // The listener does nothing when the loading dialog is dismissed.
        this.loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancels first so a running upload is interrupted before the executor is released.
        this.cancelUpload();
        this.shutdownExecutor();
        super.onDestroy();
    }

    // the names the company print settings use
    protected void reloadPictures() {
        // Applies pictureAction as the mode and rebuilds the menu labels to match.
        this.pickMode = this.pictureAction;
        buildOptionLabels();
    }

    /**
     * Changing the mode without rebuilding would leave the menu showing the old options.
     */
    protected void setMode(int mode) {
        this.pickMode = mode;
        buildOptionLabels();
    }

    /**
     * Exposes the inherited activity field.
     */
    public Activity getActivity() {
        return activity;
    }
}
