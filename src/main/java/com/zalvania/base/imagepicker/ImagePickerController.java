/*
 * Drives the image-pick flow for one screen. A select dialog offers take-photo and gallery
 * entries, plus view, no-photo and delete entries depending on mode; the chosen entry opens the
 * ImagePicker grid activity, refreshes, resets or calls a hook. Results come back through
 * onActivityResult2, which passes picked images to the ImagePickerView. Unless localOnly is set,
 * it also hands their paths to the UploadManager with the configured upload path and result type.
 * init must run first, since it loads the menu labels and sets the view that results and upload
 * callbacks reach; release clears the view and the upload helper.
 */
package com.zalvania.base.imagepicker;

import com.zalvania.base.util.AppContextHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zalvania.base.R;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerController {

	private int selectLimit;
	protected Context context;

	private ImagePickerView view;
	protected String uploadTag;

	protected List<String> menuItems = new ArrayList<>();
	protected String takePhotoLabel;
	protected String photosLabel;
	protected String lookLabel;
	protected String noPhotoLabel;
	protected String deleteLabel;

	/**
	 * Selects the extra menu entries: 1 adds no-photo, 2 and 4 add look and delete, and 0 and 3
	 * keep only take-photo and photos. Delete resets in mode 2 and calls onDeletePhotos in mode 4.
	 */
	protected int mode = 0;

    public boolean localOnly = false;

	protected ArrayList<ImageItem> selectedImages = new ArrayList<>();
	protected ArrayList<ImageItem> resultImages = null;
	Type resultType;

	private String uploadPath = "";

	private boolean cropEnabled = true;

	protected UploadManager pickerHelper = new UploadManager();

	protected void reset() {
		this.mode = 0;
		this.buildMenuItems();
		this.selectedImages.clear();
		this.view.onReset();
	}

	protected void notifyCapture() {
		this.view.onRefresh();
	}

	/**
	 * Rebuilds the shared list in place, so the dialog and its click handler index the same
	 * entries; setMode and reset call it again.
	 */
	protected List<String> buildMenuItems() {
		this.menuItems.clear();
		this.menuItems.add(takePhotoLabel);
		this.menuItems.add(photosLabel);

		if (2 == this.mode) {
			this.menuItems.add(lookLabel);
			this.menuItems.add(deleteLabel);
		} else if (1 == this.mode) {
			this.menuItems.add(noPhotoLabel);
		} else if (3 == this.mode) {
		} else if (4 == this.mode) {
			this.menuItems.add(lookLabel);
			this.menuItems.add(deleteLabel);
		}

		return this.menuItems;
	}

	/**
	 * Hooks for subclasses; empty here.
	 */
	protected void onNoPhotoSelected() {}

	protected void onDeletePhotos() {}

	public void setCropEnabled(boolean cropEnabled) {
		this.cropEnabled = cropEnabled;
	}

	public void setResultType(Type resultType) {
		this.resultType = resultType;
	}

	public void setUploadPath(String path) {
		this.uploadPath = path;
	}

	public void setMode(int mode) {
		this.mode = mode;
		buildMenuItems();
	}

	public void setUploadTag(String uploadTag) {
		this.uploadTag = uploadTag;
		pickerHelper.setTag(uploadTag);
	}

	public void setFilterTag(String filterTag) {
		pickerHelper.setExtraParam(filterTag);
	}

	/**
	 * Set just before a picker launch and cleared by the first onActivityResult2 call, so each
	 * launch is handled at most once and stray results are ignored.
	 */
	public boolean waitingForResult = false;

	public void showPickerDialog(int limit) {
		// Kept for the dialog callback, which runs later.
		this.selectLimit = limit;

		ServiceLocator.getInstance().getService(IDialogService.class).showSelectDialog(menuItems, new ItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

				// Entries are matched by label text rather than position, so one handler serves
				// every mode's menu.
				if (position >= menuItems.size()) return;
				Activity activity = com.zalvania.base.util.AppContextHolder.getInstance().getCurrentActivity();
				String item = menuItems.get(position);
				if (item.equals(takePhotoLabel)) {
					ImagePicker.getInstance().setSelectLimit(selectLimit);
					ImagePicker.getInstance().setFilterPath("YiCache");
                    if (!cropEnabled) {
                        ImagePicker.getInstance().setCrop(false);
                    }
					if (null == ImagePicker.getInstance().getImageLoader()) {
						ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
					}
					Intent intent1 = new Intent(activity, ImageGridActivity.class);
					// The TAKE extra is the only difference from the gallery launch in
					// openImageGrid.
					intent1.putExtra("TAKE", true);
					intent1.putExtra("extra_from_tag", uploadTag);
					// FragmentActivity hosts get the result through ActivityResultRequest's
					// callback. Other activities receive it in their own onActivityResult with
					// request code 100 and must forward it to onActivityResult2.
					if (activity instanceof FragmentActivity) {
						waitingForResult = true;
						ActivityResultRequest.getInstance((FragmentActivity) activity).startForResult(intent1, new ActivityResultRequest.Callback(){
							@Override
							public void onActivityResult(int requestCode, int resultCode, Intent data) {
								onActivityResult2(requestCode, resultCode, data);
							}
						});
					} else {
						waitingForResult = true;
						activity.startActivityForResult(intent1, 100);
					}
					LogUtils.logTaggedEvent("ch_picker", "--- showImageDialog uploadTag == " + uploadTag + ", activity == " + activity);
				} else if (item.equals(photosLabel)) {
					openImageGrid(activity, selectLimit);
				} else if (item.equals(lookLabel)) {
					notifyCapture();
				} else if (item.equals(noPhotoLabel)) {
					onNoPhotoSelected();
				} else if (item.equals(deleteLabel)) {
					if (2 == mode) reset();
					else if (4 == mode) onDeletePhotos();
				}
			}
		});
	}

	public void openImageGrid(Activity activity, int limit) {
		ImagePicker.getInstance().setSelectLimit(limit);
		ImagePicker.getInstance().setFilterPath("YiCache");
		if (!cropEnabled) {
			ImagePicker.getInstance().setCrop(false);
		}
		// A GlideImageLoader is installed only when the shared ImagePicker has no loader yet.
		if (null == ImagePicker.getInstance().getImageLoader()) {
			ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
		}
		Intent intent2 = new Intent(activity, ImageGridActivity.class);
		intent2.putExtra("extra_from_tag", uploadTag);
		if (activity instanceof FragmentActivity) {
			waitingForResult = true;
			ActivityResultRequest.getInstance((FragmentActivity) activity).startForResult(intent2, new ActivityResultRequest.Callback(){
				@Override
				public void onActivityResult(int requestCode, int resultCode, Intent data) {
					onActivityResult2(requestCode, resultCode, data);
				}
			});
		} else {
			waitingForResult = true;
			activity.startActivityForResult(intent2, 100);
		}
	}


	public void onActivityResult2(int requestCode, int resultCode, Intent data) {
		if (!waitingForResult) return;
		// Cleared before the codes are checked, so a result with any other code still ends the
		// wait.
		waitingForResult = false;
		//添加图片返回
		if (resultCode == 1004) {
			// Result code 1004 with request code 100 carries newly picked items under
			// extra_result_items.
			if (data != null && requestCode == 100) {
				resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
				view.onImagesSelected(resultImages);
			}

			// Uploads use the stored resultImages, one path per item, unless localOnly is set or
			// the list is null or empty.
			if(!localOnly && !ParseUtils.isEmptyList(resultImages)) {
				List<String> paths = new ArrayList<>();
				for(ImageItem item : resultImages) {
					paths.add(item.path);
				}
				pickerHelper.upload(paths, uploadPath, resultType);
			}

		} else if (resultCode == 1005) {
			// Result code 1005 with request code 101 carries the edited item list, which replaces
			// resultImages without any upload.
			if (data != null && requestCode == 101) {
				resultImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
				view.onImagesUpdated(resultImages);
			}
		}
	}

	/**
	 * Labels come from string resources, so the menu text follows the current locale; the same
	 * view is also passed to the upload helper for its callbacks.
	 */
	public void init(Context context, String uploadTag, ImagePickerView view) {
		this.context = context;
		this.uploadTag = uploadTag;
		takePhotoLabel = context.getString(R.string.take_photo);
		photosLabel = context.getString(R.string.photos);
		lookLabel = context.getString(R.string.look);
		noPhotoLabel = context.getString(R.string.OPT_NO_PHOTO);
		deleteLabel = context.getString(R.string.delete);
		buildMenuItems();
		this.view = view;
		pickerHelper.init(context, uploadTag, view);
	}

	/**
	 * After this the controller holds no view and the upload helper is released.
	 */
	public void release(){
		this.uploadTag = null;
		this.view = null;
		pickerHelper.release();
	}

	/**
	 * Extends UploadCallback, so one view receives both picker results and upload callbacks.
	 */
	public interface ImagePickerView extends UploadManager.UploadCallback {
		void onImagesSelected(ArrayList<ImageItem> items);
		void onImagesUpdated(ArrayList<ImageItem> items);
		void onReset();
		void onRefresh();
	}
}
