/*
 * Shows a swipeable full-screen pager of product photos identified by id and, when the caller
 * allows editing, lets the user replace the current photo or ask for it to be deleted. Callers use
 * start/startPreview or createIntent/buildIntent, which pack the ids into LocalPhotoBean extras.
 * onCreate reads those extras back, drops empty ids, and sets up an ImagePickerController and the
 * pager adapter, which share photoList. Pressing update remembers the current page, and the
 * picker's onSuccess later swaps the uploaded id in at that page. The outcome goes back to the
 * caller in the uploadPhotoId result extra when the screen closes.
 */
package com.dorbelia.biz.product.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.ViewPagerFixed;
import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.adapter.PhotoPagerAdapter;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.common.bean.LocalPhotoBean;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.CompletionListener;
import com.zalvania.base.view.indicator.CirclePageIndicator;
import com.zalvania.base.widget.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ProductPhotoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing list shared with photoAdapter; filled once by filterPhotos and edited in place when
     * an upload succeeds.
     */
    private List<LocalPhotoBean> photoList = new ArrayList();
    /**
     * Id of the last successful upload; stays 0 until then, and onBackPressed only reports it when
     * it is positive.
     */
    private long uploadedPhotoId;
    /**
     * Pager position captured when update is tapped, so onSuccess replaces the photo that was on
     * screen at that moment rather than whatever page is shown later.
     */
    private int currentIndex;
    /**
     * Read from the key_is_can_edit extra; false when the extra is absent, as it is for
     * startPreview.
     */
    private boolean canEdit = false;
    private ImagePickerController imagePicker;

    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.btn_del)
    TextView mDeleteBtn;
    @BindView(R.id.btn_update)
    TextView mUpdateBtn;
    @BindView(R.id.view_page_indicator)
    CirclePageIndicator indicatorView;

    protected PhotoPagerAdapter photoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_pic_view);
        ButterKnife.bind(this);
        // Must run before initViews because it fills photoList and canEdit, which the adapter and
        // the button visibility read.
        initImagePicker();
        initViews();
        setAnimationEnabled(false);
    }

    /**
     * 把 list中 photoId 为null 或 0 的过滤掉
     */
    private void filterPhotos(List<LocalPhotoBean> oriPhotoList) {
        if (oriPhotoList != null) {
            for(LocalPhotoBean bean : oriPhotoList) {
                if (bean == null) {
                    continue;
                }
                if (bean.getPhotoId() == null || bean.getPhotoId().longValue() == 0) {
                    continue;
                }
                photoList.add(bean);
            }
        }
        // Example: ids [0, 5] keep only the bean for 5, while ids [0] or a missing extra leave the
        // list empty, so the activity shows a toast and finishes.
        if (photoList.size() == 0) {
            ToastUtils.showShortToastWithFallback(this, getString(R.string.is_not_image));
            finish();
        }
    }


    public static Intent createIntent(Context context, Boolean isCanEdit, List<Long> photoIdList) {
        return buildIntent(context,isCanEdit,photoIdList,null);
    }

    /**
     * A null or empty id list puts a null extra, which filterPhotos treats as no photos. A null
     * isCanEdit leaves the edit flag unset, so the screen opens read-only.
     */
    public static Intent buildIntent(Context context, Boolean isCanEdit, List<Long> photoIdList, String bizType) {
        Intent intent = new Intent(context, ProductPhotoActivity.class);
        List<LocalPhotoBean> photoList = null;
        if (photoIdList != null && !photoIdList.isEmpty()) {
            photoList = new ArrayList<>();
            for (Long item : photoIdList) {
                photoList.add(new LocalPhotoBean(item, bizType));
            }
        }
        intent.putExtra("key_photo_ids", (ArrayList) photoList);
        if (isCanEdit != null) {
            intent.putExtra("key_is_can_edit", isCanEdit);
        }
        return intent;
    }

    private void initImagePicker() {
        name = ProductPhotoActivity.class.getSimpleName();
        List<LocalPhotoBean> oriPhotoList = (List<LocalPhotoBean>) getIntent().getSerializableExtra("key_photo_ids");
        filterPhotos(oriPhotoList);
        canEdit = getIntent().getBooleanExtra("key_is_can_edit", false);
        imagePicker = new ImagePickerController();
        imagePicker.init(this, name, new ImagePickerController.ImagePickerView() {

            @Override
            public void onSuccess(List<FileInfoVO> resultFileInfoVOs, String bizType) {
                // Only the first returned file is used: its id overwrites the id of the bean at
                // currentIndex, and the adapter is refreshed with the same list.
                if(resultFileInfoVOs != null && resultFileInfoVOs.size() > 0) {
                    if (resultFileInfoVOs.get(0) != null) {
                        uploadedPhotoId = resultFileInfoVOs.get(0).getId();
                        if (photoList.size() > currentIndex) {
                            photoList.set(currentIndex, photoList.get(currentIndex).setPhotoId(uploadedPhotoId));
                        }
                        photoAdapter.setPhotos(photoList);
                    }
                }
            }

            @Override
            public void onRefresh() {

            }

            @Override
            public void onReset() {

            }

            @Override
            public void onImagesSelected(ArrayList<ImageItem> images) {
            }

            @Override
            public void onFailed(String errorMsg) {

            }

            @Override
            public void onImagesUpdated(ArrayList<ImageItem> images) {

            }
        });
    }

    private void initViews() {
        photoAdapter = new PhotoPagerAdapter(this, photoList);

        photoAdapter.setPhotoListener(new PhotoPagerAdapter.PhotoActionListener() {
            @Override
            public void OnPhotoTapListener(View view, float v, float v1) {
                onBackPressed();
            }

            @Override
            public void onPhotoLongClick(View view, String imagePath) {
                ServiceLocator.getInstance().getService(ICommonUtilService.class).handleResult(imagePath, ProductPhotoActivity.this, new CompletionListener() {
                    @Override
                    public void onStart() {
                        onListUpdated();
                    }

                    @Override
                    public void onComplete() {
                        onListUpdated();
                    }
                });
            }
        });

        mViewPager.setAdapter(photoAdapter);
        indicatorView.setViewPager(mViewPager);
        // The dots are hidden for a single photo, where there is nothing to page through.
        indicatorView.setVisibility(photoList.size() > 1 ? View.VISIBLE : View.GONE);
        mUpdateBtn.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        mDeleteBtn.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        mUpdateBtn.setOnClickListener(this);
        mDeleteBtn.setOnClickListener(this);
    }

    public static void start(Context context, List<Long> photoIdList) {
        startPreview(context,photoIdList,null);
    }

    /**
     * The filtered copy only decides whether to launch; the original list goes into the intent and
     * the activity filters it again. Example: [null, 0] shows the toast and starts nothing, while
     * [0, 7] opens one page for 7. No edit flag is passed, so the screen is view-only.
     */
    public  static void startPreview(Context context, List<Long> photoIdList, String bizType) {
        List<Long> shouldShowPhotoList = new ArrayList<>();
        if (photoIdList != null) {
            for (Long item : photoIdList) {
                if (item == null || item.longValue() == 0) {
                    continue;
                }
                shouldShowPhotoList.add(item);
            }
        }
        if (shouldShowPhotoList.size() == 0) {
            ToastUtils.showShortToastWithFallback(context, context.getResources().getString(R.string.is_not_image));
            return;
        }
        context.startActivity(buildIntent(context, null, photoIdList,bizType));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the picker so it can process the picked images and then call
        // onSuccess.
        imagePicker.onActivityResult2(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Without a positive upload id no result is set, so the caller gets the default cancelled
        // result.
        if (uploadedPhotoId > 0) {
            Intent intent = new Intent();
            intent.putExtra("uploadPhotoId", uploadedPhotoId);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            currentIndex = mViewPager.getCurrentItem();
            // currentIndex is stored first because onSuccess arrives later, after the picker
            // returns.
            imagePicker.openImageGrid(this, 1);
        } else if (v.getId() == R.id.btn_del) {
            Intent intent = new Intent();
            // RESULT_OK with an uploadPhotoId of zero is how deletion is reported; onBackPressed
            // never sends zero.
            intent.putExtra("uploadPhotoId", 0);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the picker created in initImagePicker.
        imagePicker.release();
    }
}
