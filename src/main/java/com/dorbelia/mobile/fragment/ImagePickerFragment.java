/*
 * Shows a photo source menu, launches the picker activity, keeps the returned images and uploads
 * their paths on a background thread. buildMenuItems picks the labels from menuType, and
 * showImageSourceDialog maps the tapped label back to an action. A picker result with result code
 * 1004 stores the items and, unless resultSent is set, queues uploadImages on a single-thread
 * executor that hands the paths to HttpManager under requestTag. onUploadResult and onUploadError
 * act only on file upload events and end by hiding the loading state. onCreate must run first,
 * since it fills the labels and creates the executor.
 */
package com.dorbelia.mobile.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Lets the user take or pick pictures and uploads the selected ones.
 */
public class ImagePickerFragment extends BaseHttpFragment {

    /**
     * Sent with both the upload and its cancellation, so cancelUpload reaches the request that
     * uploadImages started; it is the same simple name for every subclass.
     */
    protected String requestTag;

    private HttpManager uploader;

    protected int pageNum = 9;

    protected int pageSize = 30;

    /**
     * Single thread, so queued uploads run one at a time in submission order.
     */
    private ExecutorService executor;

    /**
     * Future of the latest queued upload; null means there is nothing to cancel.
     */
    private Future uploadFuture = null;

    protected ArrayList<String> uploadedUrls = new ArrayList<>();

    protected HashMap<String, String> nameMap = new HashMap<>();

    protected List<String> resultPaths = new ArrayList<>();

    /**
     * Items last returned by the picker; uploadImages uploads their paths.
     */
    protected ArrayList<ImageItem> selectedItems = null;

    protected ArrayList<ImageItem> imageItems = new ArrayList<>();

    protected String lastPath = "";

    /**
     * Values 1, 2 and 3 add different extra menu entries; any other value shows only the two
     * source entries.
     */
    protected int menuType = 0;

    protected List<String> menuLabelList = new ArrayList<>();

    /**
     * When true, a picker result no longer starts an upload.
     */
    protected boolean resultSent = false;

    /**
     * Static and refilled on each onCreate; buildMenuItems relies on this index order.
     */
    protected static String[] menuLabels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestTag = ImagePickerFragment.class.getSimpleName();

        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        executor = Executors.newSingleThreadExecutor();
        // Dismissing the loading dialog cancels the pending upload.
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cancelUpload();
            }
        });

        menuLabels = new String[]{
                getString(R.string.take_photo),
                getString(R.string.photos),
                getString(R.string.look),
                getString(R.string.OPT_NO_PHOTO),
                getString(R.string.delete)};
    }

    @Override
    public void onDestroy() {
        cancelUpload();
        shutdownExecutor();

        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Menu type 0 leaves only the two source entries; selectedItems is kept as it was.
     */
    protected void clearSelection() {
        menuType = 0;
        buildMenuItems();
        imageItems.clear();
    }

    /**
     * Rebuilds and returns the shared menuLabelList; for example menuType 2 gives take photo,
     * photos, look, delete, type 1 appends no photo, and type 3 appends look only.
     */
    protected List<String> buildMenuItems() {
        menuLabelList.clear();
        menuLabelList.add(menuLabels[0]);
        menuLabelList.add(menuLabels[1]);

        if (2 == menuType) {
            menuLabelList.add(menuLabels[2]);
            menuLabelList.add(menuLabels[4]);
        } else if (1 == menuType) {
            menuLabelList.add(menuLabels[3]);
        } else if (3 == menuType) {
            menuLabelList.add(menuLabels[2]);
        }

        return menuLabelList;
    }

    /**
     * A null or empty result keeps the current selection; onImagesEdited differs only by not
     * calling onSelectionChanged.
     */
    protected void onImagesSelected(ArrayList<ImageItem> items) {
        if (items != null && !items.isEmpty()) {
            imageItems.clear();
            imageItems.addAll(items);
            onSelectionChanged();
        }
    }

    protected void onImagesEdited(ArrayList<ImageItem> items) {
        if (items != null && !items.isEmpty()) {
            imageItems.clear();
            imageItems.addAll(items);
        }
    }

    @Override
    protected boolean isMyEvent(String eventCode) {
        return false;
    }

    @Override
    protected void onListResult(HttpResultList2 httpResult) {
    }

    @Override
    protected void onStringResult(String uuid) {
    }

    @Override
    protected void onResultSuccess(HttpResult httpResult) {
    }

    protected void onSelectionChanged() {
    }

    protected void onNoPhotoOption() {
    }

    protected void onLookPhotos() {
    }

    protected void resetPaging(int pageType) {
        pageNum = 1;
        pageSize = 1;
        imageItems.clear();
    }

    /**
     * Shows menuLabelList as last built and dispatches a tap by comparing its label with each
     * string resource; out-of-range positions are ignored. Both source entries launch
     * ImageGridActivity with request code 100 and selectLimit, and take photo also passes TAKE as
     * true.
     */
    protected void showImageSourceDialog(final int selectLimit) {
        ServiceLocator.getInstance().getService(IDialogService.class).showSelectDialog(menuLabelList, new ItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position >= menuLabelList.size()) {
                    return;
                }
                String value = menuLabelList.get(position);

                if (getString(R.string.take_photo).equals(value)) {
                    // Take photos
                    ImagePicker.getInstance().setSelectLimit(selectLimit);
                    ImagePicker.getInstance().setFilterPath("YiCache");
                    // Keeps an image loader that was installed elsewhere.
                    if (ImagePicker.getInstance().getImageLoader() == null) {
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    }
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    intent.putExtra("TAKE", true);
                    startActivityForResult(intent, 100);
                } else if (getString(R.string.photos).equals(value)) {
                    // Open the gallery
                    ImagePicker.getInstance().setSelectLimit(selectLimit);
                    ImagePicker.getInstance().setFilterPath("YiCache");
                    if (ImagePicker.getInstance().getImageLoader() == null) {
                        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
                    }
                    Intent intent = new Intent(getActivity(), ImageGridActivity.class);
                    startActivityForResult(intent, 100);
                } else if (getString(R.string.look).equals(value)) {
                    onLookPhotos();
                } else if (getString(R.string.OPT_NO_PHOTO).equals(value)) {
                    // Fill in without pictures
                    onNoPhotoOption();
                } else if (getString(R.string.delete).equals(value)) {
                    clearSelection();
                }
            }
        });
    }

    /**
     * The new Future replaces uploadFuture, so cancelUpload reaches only this latest task.
     */
    protected void startUpload() {
        onEmptyData();
        uploadFuture = executor.submit(uploadRunnable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the 1004 branch with request code 100 stores picked items; the 1005 branch with
        // request code 101 stores edited items and never uploads.
        if (resultCode == 1004) {
            if (data != null && requestCode == 100) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                onImagesSelected(selectedItems);
            }
            // This check sits outside the data check, so with resultSent false any 1004 result
            // queues an upload.
            if (!resultSent) {
                startUpload();
            }
        } else if (resultCode == 1005) {
            if (data != null && requestCode == 101) {
                selectedItems = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                onImagesEdited(selectedItems);
            }
        }
    }

    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            uploadImages();
        }
    };

    /**
     * Runs on the executor thread; lastPath comes from imageItems while the paths come from
     * selectedItems, which are the same items after a non-empty pick, so picks a, b give lastPath
     * b and upload list a, b.
     */
    private void uploadImages() {
        lastPath = imageItems.get(imageItems.size() - 1).path;

        if (uploader == null) {
            uploader = HttpManager.getInstance();
        }

        List<String> list = new ArrayList<>();
        for (ImageItem fileItem : selectedItems) {
            list.add(fileItem.path);
        }

        uploader.uploadImagesDefault(requestTag, list);
    }

    protected void onUploadReset() {
    }

    /**
     * Every handled error calls onUploadReset and hideLoading; a cancel message shows the
     * re-upload toast, a null or other exception shows the relogin toast, and only a non-null
     * exception is logged.
     */
    protected void onUploadError(HttpErrorEvent errorEvent) {
        if (!errorEvent.getEventCode().contains("/sys/common/file/upload")) {
            return;
        }

        onUploadReset();

        // This branch hides the loading state and returns early.
        if (errorEvent.getException() == null) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.login_fail_please_relogin));
            hideLoading();
            return;
        }

        if ("cancel".equals(errorEvent.getException().getMessage())) {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.cancel_please_reupload));
        } else {
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.login_fail_please_relogin));
        }

        LogUtils.logTaggedEvent("ch_tagt", String.valueOf(errorEvent.getException()));
        hideLoading();
    }

    /**
     * Error code 200, compared as a string, passes the file list to onUploadSuccess2; any other
     * code resets and shows the failure toast.
     */
    protected void onUploadResult(MZResponsePacking<HttpResult<List<FileInfoVO>>> result) {
        if (!result.getEventCode().contains("/sys/common/file/upload")) {
            return;
        }

        HttpResult<List<FileInfoVO>> httpResult = result.saxResult;
        if ("200".equals(httpResult.getErrorCode())) {
            List<FileInfoVO> data = httpResult.getData();
            onUploadSuccess2(data);
        } else {
            onUploadReset();
            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.upload_fail_selected_please));
        }

        hideLoading();
    }

    protected void onUploadSuccess2(List<FileInfoVO> list) {
    }

    /**
     * Shutdown lets already submitted tasks finish; nulling the field makes repeat calls do
     * nothing.
     */
    private void shutdownExecutor() {
        if (executor != null) {
            if (!executor.isShutdown()) {
                executor.shutdown();
            }
            executor = null;
        }
    }

    /**
     * Cancels the HttpManager requests under requestTag, then interrupts the task and clears
     * uploadFuture, so a second call does nothing.
     */
    private void cancelUpload() {
        if (uploadFuture != null) {
            if (uploader == null) {
                uploader = HttpManager.getInstance();
            }

            uploader.cancelUpload(requestTag);

            if (!uploadFuture.isCancelled()) {
                uploadFuture.cancel(true);
            }
            uploadFuture = null;
        }
    }
}
