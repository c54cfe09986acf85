// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: the grid of the device's images. Extras: "TAKE" opens the
// camera at once, "extra_from_tag" is handed back. The chosen images come back with result 1004 in
// "extra_result_items" (cropped to the picker's frame in single crop mode).
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImageDataSource;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.adapter.ImageRecyclerAdapter;
import com.lzy.imagepicker.bean.ImageFolder;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageGridActivity extends ImageBaseActivity implements ImageDataSource.OnImagesLoadedListener,
        ImageRecyclerAdapter.OnImageItemClickListener, ImagePicker.OnImageSelectedListener, View.OnClickListener {
    protected ImagePicker imagePicker;
    protected boolean isOrigin;
    protected Button mBtnOk;
    protected TextView mBtnPre;
    protected View mBtnBack;
    protected RecyclerView mRecyclerView;
    protected ImageRecyclerAdapter mRecyclerAdapter;
    protected String fromTag;
    protected List<ImageFolder> mImageFolders;

    /** An app layout for this screen (0: built in code). */
    protected int getLayoutId() {
        return 0;
    }

    protected int getColumnCount() {
        return 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePicker = ImagePicker.getInstance();
        imagePicker.clearSelectedImages();
        imagePicker.addOnImageSelectedListener(this);
        fromTag = getIntent().getStringExtra("extra_from_tag");
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            mRecyclerView = findFirst(getWindow().getDecorView(), RecyclerView.class);
            mBtnOk = findViewByName("btn_ok");
            mBtnPre = findViewByName("btn_preview");
            mBtnBack = findViewByName("btn_back");
        }
        if (mRecyclerView == null) buildViews();
        if (mBtnOk == null) mBtnOk = new Button(this);
        if (mBtnPre == null) mBtnPre = new TextView(this);
        mBtnOk.setOnClickListener(this);
        mBtnPre.setOnClickListener(this);
        if (mBtnBack != null) mBtnBack.setOnClickListener(this);
        int itemSize = getResources().getDisplayMetrics().widthPixels / getColumnCount();
        mRecyclerAdapter = new ImageRecyclerAdapter(this, null, itemSize);
        mRecyclerAdapter.setOnImageItemClickListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, getColumnCount()));
        mRecyclerView.setAdapter(mRecyclerAdapter);
        onImageSelected(0, null, false);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            imagePicker.takePicture(this, ImagePicker.REQUEST_CODE_TAKE);
        } else {
            // Images load at once, with no request for storage permission, unlike the library's
            // grid, which asks first. Only the "All images" folder is shown, as there is no folder
            // list to switch between.
            ImageDataSource.load(this, this);
        }
    }

    private void buildViews() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("<");
        mBtnBack = back;
        top.addView(back);
        mBtnOk = new Button(this);
        top.addView(mBtnOk);
        root.addView(top);
        mRecyclerView = new RecyclerView(this);
        root.addView(mRecyclerView, new LinearLayout.LayoutParams(-1, 0, 1));
        mBtnPre = new TextView(this);
        mBtnPre.setText("Preview");
        root.addView(mBtnPre);
        setContentView(root);
    }

    @Override
    public void onImagesLoaded(List<ImageFolder> imageFolders) {
        mImageFolders = imageFolders;
        mRecyclerAdapter.refreshData(imageFolders.isEmpty() ? null : imageFolders.get(0).images);
    }

    @Override
    public void onImageItemClick(View view, ImageItem imageItem, int position) {
        if (imageItem == null) {
            imagePicker.takePicture(this, ImagePicker.REQUEST_CODE_TAKE);
            return;
        }
        // In multi mode a tap on the image toggles its selection, whereas the library opens the
        // preview and leaves toggling to the check box.
        if (imagePicker.isMultiMode()) {
            boolean add = !imagePicker.isSelect(imageItem);
            if (add && imagePicker.getSelectImageCount() >= imagePicker.getSelectLimit()) {
                showToast("At most " + imagePicker.getSelectLimit() + " images");
                mRecyclerAdapter.notifyItemChanged(position);
                return;
            }
            imagePicker.addSelectedImageItem(position, imageItem, add);
        } else {
            imagePicker.clearSelectedImages();
            imagePicker.addSelectedImageItem(position, imageItem, true);
            finishWithResult();
        }
    }

    @Override
    public void onImageSelected(int position, ImageItem item, boolean isAdd) {
        int count = imagePicker.getSelectImageCount();
        mBtnOk.setText(count > 0 ? "Done(" + count + "/" + imagePicker.getSelectLimit() + ")" : "Done");
        mBtnOk.setEnabled(count > 0);
        mBtnPre.setEnabled(count > 0);
        if (item != null) mRecyclerAdapter.notifyDataSetChanged();
    }

    /** The selection (cropped in single crop mode) goes back as result 1004. */
    protected void finishWithResult() {
        ArrayList<ImageItem> result = new ArrayList<>(imagePicker.getSelectedImages());
        // Single crop mode crops here at once (see ImagePicker.crop) instead of opening the
        // library's crop screen.
        if (imagePicker.isCrop() && !imagePicker.isMultiMode() && result.size() == 1) {
            result.set(0, imagePicker.crop(this, result.get(0)));
        }
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result);
        data.putExtra("extra_from_tag", fromTag);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnOk) {
            finishWithResult();
        } else if (v == mBtnPre) {
            Intent intent = new Intent(this, ImagePreviewActivity.class);
            intent.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
            intent.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, new ArrayList<>(imagePicker.getSelectedImages()));
            intent.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
            startActivityForResult(intent, ImagePicker.REQUEST_CODE_PREVIEW);
        } else if (v == mBtnBack) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ImagePicker.REQUEST_CODE_TAKE) {
            File file = imagePicker.getTakeImageFile();
            // The new photo isn't added to the media store, unlike the library, which has the file
            // scanned into the gallery.
            if (resultCode == RESULT_OK && file != null && file.exists()) {
                ImageItem item = new ImageItem();
                item.path = file.getAbsolutePath();
                item.name = file.getName();
                item.size = file.length();
                item.mimeType = "image/jpeg";
                item.addTime = System.currentTimeMillis();
                if (!imagePicker.isMultiMode() || getIntent().getBooleanExtra("TAKE", false)) {
                    imagePicker.clearSelectedImages();
                }
                imagePicker.addSelectedImageItem(0, item, true);
                finishWithResult();
            } else if (getIntent().getBooleanExtra("TAKE", false)) {
                finish();
            }
        } else if (requestCode == ImagePicker.REQUEST_CODE_PREVIEW && data != null) {
            if (resultCode == ImagePicker.RESULT_CODE_BACK) {
                isOrigin = data.getBooleanExtra("isOrigin", false);
                mRecyclerAdapter.notifyDataSetChanged();
            } else if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
                finishWithResult();
            }
        }
    }

    @Override
    protected void onDestroy() {
        imagePicker.removeOnImageSelectedListener(this);
        super.onDestroy();
    }
}
