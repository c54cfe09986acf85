/*
 * Shows a product's photos, or a single color photo, in a ViewPager and lets the user replace, add
 * or delete the photo on the visible page, returning the updated ids to the caller. onCreate reads
 * the intent extras, loads the non-zero ids into photoIds and builds one PicItemFragment per id,
 * so photoIds and fragments share indexes and currentPosition points into both. Add and edit open
 * the image picker, whose result previews the pick, shows the loading dialog and queues the upload
 * on a single-thread executor. The upload answer returns as EventBus events tagged with this
 * class's simple name. A success rewrites photoIds, sets a result of a comma-joined id string plus
 * a change type of 10 or 11, and finishes, and a confirmed delete builds the same kind of result.
 */
package com.dorbelia.mobile.activity.product;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.adapter.pic.PicPagerAdapter;
import com.dorbelia.mobile.fragment.pic.PicItemFragment;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.view.dialog.MultiTipDialog;
import com.zalvania.base.view.indicator.CirclePageIndicator;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.SerializeUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowImageActivityTest extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.client_header)
    RelativeLayout client_header;
    /**
     * True when the caller opened the color photo; uploads then replace the whole list with one
     * id, and the result string is not padded to three entries.
     */
    private boolean chooseColor;
    /**
     * Color photo id from the intent, 0 when absent; non-zero makes the screen show only this
     * photo, and a delete then returns "0" with change type 10.
     */
    private long colorPhotoId;
    /**
     * Sent with each upload and compared with incoming events so that responses meant for other
     * screens are ignored; set in onCreate.
     */
    private String eventTag;
    /**
     * Values of actionType, recorded by showImageClick before the picker opens and read in
     * applyUploadedFiles to decide where the uploaded id goes.
     */
    private final int actionAdd = 21;
    private final int actionEdit = 22;
    private int actionType;
    /**
     * Index of the visible page, updated by the pager listener and starting at 0; it indexes both
     * photoIds and fragments.
     */
    private int currentPosition;
    /**
     * Runs uploads one at a time off the main thread; shut down in onDestroy.
     */
    private ExecutorService executor;
    private boolean hasEditPermission;
    protected LottieLoadingDialog loadingDialog3;
    /**
     * Images returned by the picker; uploadImages reads this on the executor thread.
     */
    private ArrayList<ImageItem> selectedImages = null;
    private Future uploadFuture = null;
    private HttpManager uploader;
    @BindView(R.id.viewPage)
    ViewPager viewPage;
    private List<PicItemFragment> fragments = new ArrayList<>();
    /**
     * Photo ids as strings, one per pager page in the same order; "0" marks an empty slot.
     */
    private List<String> photoIds = new ArrayList<>();
    /**
     * Product photo ids from the intent, padded or cut to maxPhotoCount entries with 0 in empty
     * slots; an add writes the new id into the first 0.
     */
    private List<Long> prodPhotoIds;
    private final int maxPhotoCount = 3;
    @BindView(R.id.titles)
    CirclePageIndicator titles;
    @BindView(R.id.add)
    protected TextView tv_add;
    @BindView(R.id.delete)
    protected TextView tv_delete;
    @BindView(R.id.edit)
    protected TextView tv_edit;
    protected MultiTipDialog confirmDialog;

    /**
     * Replaces the pager list with the single color photo id.
     */
    private void showColorPhoto() {
        photoIds.clear();
        photoIds.add(String.valueOf(colorPhotoId));
    }

    /**
     * Copies the input before dropping zero ids, so the caller's list (prodPhotoIds) keeps its
     * zero slots. For an empty or all-zero input, this.photoIds is left as it was; otherwise it is
     * replaced, e.g. [5,0,9] gives ["5","9"].
     */
    private void loadPhotoIds(List<Long> list) {
        List<Long> photoIds = new ArrayList<>();

        if (ParseUtils.isEmptyList(list)) return;

        photoIds.addAll(list);

        List<Long> cleanedIds = removeZeroIds(photoIds);
        if (ParseUtils.isEmptyList(cleanedIds)) return;

        this.photoIds.clear();
        for (Long id : cleanedIds) {
            this.photoIds.add(String.valueOf(ParseUtils.unboxLong(id)));
        }
    }

    /**
     * The id string reaches the page under the "photoUrl" argument key.
     */
    private PicItemFragment createPicFragment(String photoUrl) {
        PicItemFragment picFragment = new PicItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("photoUrl", photoUrl);
        picFragment.setArguments(bundle);
        return picFragment;
    }

    /**
     * Ignores a null or empty pick; otherwise previews it on the current page before the upload
     * finishes.
     */
    private void onImagesSelected(ArrayList<ImageItem> images) {
        if (images != null && !images.isEmpty()) {
            setFragmentImage(images);
        }
    }

    /**
     * Brings a non-empty list to exactly maxPhotoCount entries in place, so the list must be
     * mutable: [5] becomes [5,0,0] and [1,2,3,4] becomes [1,2,3].
     */
    private void padPhotoList(List<Long> photoList) {
        if (ParseUtils.isEmptyList(photoList)) {
            photoList = new ArrayList<>();
            for (int i = 0; i < maxPhotoCount; i++) {
                photoList.add(0L);
            }
        } else if (photoList.size() < maxPhotoCount) {
            for (int i = 0; i < maxPhotoCount; i++) {
                if (i > photoList.size() - 1) {
                    photoList.add(0L);
                }
            }
        } else if (photoList.size() > maxPhotoCount) {
            // Removes from the end so the indexes still to be visited stay valid.
            for (int i = photoList.size() - 1; i >= maxPhotoCount; i--) {
                photoList.remove(i);
            }
        }
    }

    /**
     * With no ids, adds a "0" placeholder to photoIds as well as a page, keeping both lists the
     * same length so currentPosition is valid for each.
     */
    private void createFragments() {
        if (!ParseUtils.isEmptyList(photoIds)) {
            for (String photoId : photoIds) {
                PicItemFragment fragment = createPicFragment(photoId);
                fragments.add(fragment);
            }
        } else {
            photoIds.add("0");
            fragments.add(createPicFragment("0"));
        }
    }


    /**
     * Builds the result of a confirmed delete. With a color photo the answer is "0" and change
     * type 10. Otherwise the current page's id becomes "0", then the ids are joined and padded:
     * ["5","7"] at position 1 gives "5,0", then "5,0,0", with change type 11.
     */
    private void finishWithResult() {
        int changeType;
        String photoIdStr;

        if (colorPhotoId > 0) {
            photoIdStr = "0";
            changeType = 10;
        } else {
            changeType = 11;

            photoIds.set(currentPosition, "0");

            photoIdStr = "";
            for (String id : photoIds) {
                photoIdStr += (TextUtils.isEmpty(photoIdStr) ? "" : ",") + id;
            }
            // Appends one ",0" for each entry missing below maxPhotoCount.
            for (int i = 0; i < maxPhotoCount; i++) {
                if (i > photoIds.size() - 1) {
                    photoIdStr += ",0";
                }
            }
        }


        Intent data = new Intent();
        data.putExtra("uploadPhotoId", photoIdStr);
        data.putExtra("changeType", changeType);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Must run before initView, which reads all of these fields; hasEditPermission is true when
     * the extra is absent.
     */
    private void readIntentExtras() {
        colorPhotoId = getIntent().getLongExtra("colorPhoto", 0);
        prodPhotoIds = (List<Long>) getIntent().getSerializableExtra("prodPhotoList");
        padPhotoList(prodPhotoIds);
        chooseColor = getIntent().getBooleanExtra("isChooseColor", false);
        hasEditPermission = getIntent().getBooleanExtra("hasEditPermission", true);
    }

    /**
     * Removes zero entries in place through the iterator, which avoids a
     * ConcurrentModificationException, and returns the same list; a null or empty input yields a
     * new empty list.
     */
    private List<Long> removeZeroIds(List<Long> ids) {
        if (ParseUtils.isEmptyList(ids)) return new ArrayList<>();

        Iterator<Long> iterator = ids.iterator();
        while (iterator.hasNext()) {
            Long id = iterator.next();
            if (ParseUtils.unboxLong(id) == 0L) {
                iterator.remove();
            }
        }
        return ids;
    }

    /**
     * Runs on the executor thread. It sends every selected path in one call tagged with eventTag,
     * and the answer comes back through onUploadSuccess or onUploadFailed.
     */
    private void uploadImages() {
        if (uploader == null) {
            uploader = HttpManager.getInstance();
        }
        List<String> files = new ArrayList<>();
        for (ImageItem image : selectedImages) {
            files.add(image.path);
        }
        uploader.uploadImagesDefault(eventTag, files);
    }

    /**
     * Hides the loading dialog when it is showing; hideProgress routes here.
     */
    @Override
    public void onListUpdated() {
        if (loadingDialog3 != null && loadingDialog3.isShowing()) {
            loadingDialog3.dismiss();
        }
    }


    /**
     * Shows the last picked path on the current page; with the picker limited to one image, that
     * is the only pick.
     */
    protected void setFragmentImage(ArrayList<ImageItem> selectedImages) {
        if (ParseUtils.isEmptyList(fragments)) return;

        fragments.get(currentPosition).updatePhoto(selectedImages.get(selectedImages.size() - 1).path);
    }

    protected int getLayoutId7() {
        return R.layout.activity_showimage_test;
    }


    /**
     * Acts only on events whose code contains the upload path. A null exception gives the relogin
     * message. An exception with message "cancel" gives the re-upload message, any other exception
     * gives the upload-failed one, and both of these are logged. Every branch hides the loading
     * dialog.
     */
    protected void handleUploadFailure(HttpErrorEvent httpError) {
        String tag = httpError.getEventCode();
        Context ctx = this;
        if (tag.contains("/sys/common/file/upload")) {

            if (httpError.getException() == null) {
                ToastUtils.showShortToast(ctx, getResources().getString(R.string.login_fail_please_relogin));
                hideProgress();
            } else {
                if ("cancel".equals(httpError.getException().getMessage())) {
                    ToastUtils.showShortToast(ctx, getResources().getString(R.string.cancel_please_reupload));
                } else {
                    ToastUtils.showShortToast(ctx, getResources().getString(R.string.upload_fail_selected_please));
                }
                LogUtils.logTaggedEvent("ch_tagt", String.valueOf(httpError.getException()));
                hideProgress();
            }
        }
    }


    /**
     * Only error code "200" counts as success and passes the file list to applyUploadedFiles,
     * which finishes the activity; any other code shows the failure toast. The dialog is hidden in
     * both cases.
     */
    protected void handleUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> response) {
        String tag = response.getEventCode();
        Context ctx = this;
        if (tag.contains("/sys/common/file/upload")) {
            ResponseBody resultBody = response.saxResult;

            if ("200".equals(resultBody.getErrorCode())) {
                List<FileInfoVO> fileInfo = (List<FileInfoVO>) resultBody.getData();
                applyUploadedFiles(fileInfo);
            } else {
                ToastUtils.showShortToast(ctx, getResources().getString(R.string.upload_fail_selected_please));
            }
            hideProgress();
        }
    }


    /**
     * Uses only the first file's id. The activity finishes even when the list or its first entry
     * is null, and in that case no result is set.
     */
    protected void applyUploadedFiles(List<FileInfoVO> fileList) {
        String imageId;
        String photoIdStr;
        int changeType = 0;

        if ((fileList != null) && (fileList.size() > 0)) {
            if (fileList.get(0) != null) {
                imageId = String.valueOf(fileList.get(0).getId());

                // Adding while the current page holds a photo writes the id into the first 0 slot
                // of prodPhotoIds and reloads photoIds: [5,0,0] with id 9 gives ["5","9"]. On the
                // "0" placeholder page the id replaces the placeholder instead.
                if (actionType == actionAdd) {

                    if (chooseColor) { /* Color pic clicked */
                        photoIds.clear();
                        photoIds.add(imageId);
                        changeType = 10;
                    } else if (!photoIds.get(currentPosition).equals("0")) {

                        for (int i = 0; i < prodPhotoIds.size(); i++) {
                            if (ParseUtils.unboxLong(prodPhotoIds.get(i)) == 0) {
                                prodPhotoIds.set(i, Long.valueOf(imageId));
                                break;
                            }
                        }
                        loadPhotoIds(prodPhotoIds);
                        changeType = 11;
                    } else {
                        photoIds.set(currentPosition, imageId);
                        changeType = 10;
                    }
                } else if (actionType == actionEdit) {

                    if (!chooseColor) { /* Clicked prod pic, not color pic */
                        photoIds.set(currentPosition, imageId);
                        changeType = 11;
                    } else { /* color pic clicked */
                        photoIds.clear();
                        photoIds.add(imageId);
                        changeType = 10;
                    }
                }

                // Joins the ids with commas; for product photos the string is padded to three
                // entries, so ["5","9"] becomes "5,9,0".
                photoIdStr = "";
                for (String id : photoIds) {
                    photoIdStr += (TextUtils.isEmpty(photoIdStr) ? "" : ",") + id;
                }

                if (!chooseColor) {
                    for (int i = 0; i < maxPhotoCount; i++) {
                        if (i > photoIds.size() - 1) {
                            photoIdStr += ",0";
                        }
                    }
                }

                Intent data = new Intent();
                data.putExtra("uploadPhotoId", photoIdStr);
                data.putExtra("changeType", changeType);
                setResult(RESULT_OK, data);
            }
        }
        finish();
    }


    /**
     * Needs readIntentExtras to have run first. The add button hides once three photos are shown
     * or a color photo is shown. Without edit permission, all three buttons hide and the screen
     * only displays photos. createFragments runs after photoIds is settled, so the pages match the
     * ids.
     */
    protected void initView() {
        loadingDialog3 = new LottieLoadingDialog(this, com.zalvania.base.R.layout.dialog_layout, com.zalvania.base.R.style.DialogTheme);

        if (hasEditPermission) {
            if (chooseColor) {

                if (colorPhotoId != 0) {
                    tv_add.setVisibility(View.GONE);
                    showColorPhoto();
                } else {
                    loadPhotoIds(prodPhotoIds);
                    int visibility = photoIds.size() >= maxPhotoCount ? View.GONE : View.VISIBLE;
                    tv_add.setVisibility(visibility);
                }
            } else {
                loadPhotoIds(prodPhotoIds);
                int visibility = photoIds.size() >= maxPhotoCount ? View.GONE : View.VISIBLE;
                tv_add.setVisibility(visibility);
            }

            // With no ids loaded there is nothing to edit or delete.
            if (SerializeUtils.isEmpty(photoIds)) {
                tv_edit.setVisibility(View.GONE);
                tv_delete.setVisibility(View.GONE);
            }
        } else {
            if (colorPhotoId != 0) {
                showColorPhoto();
            } else {
                loadPhotoIds(prodPhotoIds);
            }
            tv_edit.setVisibility(View.GONE);
            tv_delete.setVisibility(View.GONE);
            tv_add.setVisibility(View.GONE);
        }

        createFragments();
        PicPagerAdapter picsPagerAdapter = new PicPagerAdapter(getSupportFragmentManager());
        picsPagerAdapter.setPics(fragments);
        viewPage.setAdapter(picsPagerAdapter);
        titles.setViewPager(viewPage);
        // Keeps currentPosition in step with the visible page, since delete and upload handling
        // act on that index.
        titles.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Builds the dialog on first use and reuses it afterwards; because it is not cancelable, only
     * its buttons close it. The positive button carries the cancel text.
     */
    public void showDeleteConfirm() {
        if (confirmDialog == null) {
            (confirmDialog = new MultiTipDialog(this).setPositiveText(getString(R.string.cancel)).setNegativeText(getString(R.string.confirm)).setOnTipClickListener(new MultiTipDialog.OnTipClickListener() {
                @Override
                public void onButtonClick(Dialog dialog, boolean confirm, String inputedContent, boolean checked, boolean privilege) {
                    dialog.dismiss();
                    if (!confirm) {
                        /* negative button confirms the delete */
                        finishWithResult();
                    }
                }
            })).setCancelable(false);
        }
        // Skips showing the dialog again while it is on screen; the content and title are set each
        // time it is shown.
        if (!confirmDialog.isShowing()) {
            confirmDialog.show();
            confirmDialog.setContent(getString(R.string.confirm_delete));
            confirmDialog.setTitle(getString(R.string.title_alert));
            confirmDialog.setContentCentered();
        }
    }

    private final Runnable uploadTask = new Runnable() {
        @Override
        public void run() {
            uploadImages();
        }
    };

    /**
     * Shows the loading dialog on the main thread before queuing the upload; the event handlers
     * hide it.
     */
    protected void startUpload() {
        onStart2();
        uploadFuture = executor.submit(uploadTask);
    }

    @Override
    public void onStart2() {
        if (loadingDialog3 != null && !loadingDialog3.isShowing()) {
            loadingDialog3.show();
        }
    }


    public void hideProgress() {
        onListUpdated();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1004 from request 100 carries the picked items under "extra_result_items",
        // which are previewed, and any 1004 result starts an upload. Result code 1005 from request
        // 101 only stores the items under "extra_image_items" and uploads nothing.
        if (resultCode == 1004) {
            if ((data != null) && (requestCode == 100)) {
                ArrayList<ImageItem> arrayList = (ArrayList) data.getSerializableExtra("extra_result_items");
                selectedImages = arrayList;
                onImagesSelected(selectedImages);
            }
            startUpload();
        } else if (resultCode == 1005) {
            if ((data != null) && (requestCode == 101)) {
                ArrayList<ImageItem> arrayList = (ArrayList) data.getSerializableExtra("extra_image_items");
                selectedImages = arrayList;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back_img) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId7());
        ButterKnife.bind(this);

        executor = Executors.newSingleThreadExecutor();

        // Every incoming upload event is matched against this tag.
        eventTag = ShowImageActivityTest.class.getSimpleName();

        readIntentExtras();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued upload finish but accepts no new tasks.
        executor.shutdown();
        FileNameUtil.clearCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Drops the exit animation only when the activity is closing, not when it is merely
        // paused.
        if (isFinishing()) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Main-thread subscriber at priority 100. It ignores null events, events without a tag, events
     * tagged for another screen and events without a code.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onUploadFailed(HttpErrorEvent errorEvent) {
        if (errorEvent == null) {
            return;
        }

        if (errorEvent.getEventTag() == null) {
            return;
        }

        if (!eventTag.equals(errorEvent.getEventTag())) {
            return;
        }

        if (TextUtils.isEmpty(errorEvent.getEventCode())) {
            return;
        }

        handleUploadFailure(errorEvent);
    }

    /**
     * Applies the same filters as onUploadFailed before handing the response on.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.MAIN)
    public void onUploadSuccess(MZResponsePacking<HttpResult<List<FileInfoVO>>> resultPacking) {
        if (resultPacking == null) {
            return;
        }

        if (resultPacking.getEventTag() == null) {
            return;
        }

        if (!eventTag.equals(resultPacking.getEventTag())) {
            return;
        }

        if (TextUtils.isEmpty(resultPacking.getEventCode())) {
            return;
        }

        handleUploadSuccess(resultPacking);
    }


    /**
     * Limits the shared ImagePicker to one image and sets a Glide loader when none is set. Add and
     * edit open the same picker with request 100 and differ only in actionType; delete asks for
     * confirmation instead.
     */
    @OnClick({R.id.add, R.id.edit, R.id.delete})
    protected void showImageClick(View view) {
        Intent intent = new Intent();
        ImagePicker.getInstance().setSelectLimit(1);
        if (ImagePicker.getInstance().getImageLoader() == null) {
            ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        }
        intent.setClass(this, ImageGridActivity.class);
        int imgId = view.getId();
        if (imgId == R.id.add) { /* Add photo */
            actionType = actionAdd;
            startActivityForResult(intent, 100);
        } else if (imgId == R.id.edit) { /* Edit */
            actionType = actionEdit;
            startActivityForResult(intent, 100);
        } else if (imgId == R.id.delete) { /* Delete */
            showDeleteConfirm();
        }
    }

}
