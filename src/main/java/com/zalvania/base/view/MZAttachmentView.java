/*
 * A horizontally scrolling view that holds a RecyclerView of image attachments, lets the user add
 * images through a picker and preview or edit them, and reports the resulting file names and ids.
 * The items live in imageItems, which is passed to ImageGridAdapter and re-sent with setItems
 * after each change; getSelectedNamesByType rebuilds the list from the adapter. Server images come
 * from comma-separated file ids turned into URL items, and uploads come back through onSuccess
 * from an ImagePickerController that ensurePicker creates on first need. setup must supply the
 * Activity and requestTag before any click, and results are matched back to this view by
 * requestTag.
 */
package com.zalvania.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.zalvania.base.R;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.WmsFileInfoVO;
import com.zalvania.base.http.focus.bean.YCBaseFileInfoVO;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.imagepicker.ImagePreviewEditActivity;
import com.zalvania.base.imagepicker.ImageGridAdapter;
import com.zalvania.base.imagepicker.ImageGridSizer;
import com.zalvania.base.service.IAppService;
import com.zalvania.base.service.ICloudStoreService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ImageDragHelper;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 横向滚动的附件图片展示和上传控件
 */

public class MZAttachmentView extends HorizontalScrollView implements ImageGridAdapter.OnPositionClickListener, ImagePickerController.ImagePickerView {
    /**
     * Kept so onSizeChanged can tell whether cells must be sized for a grid.
     */
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Set by setup and used to launch the preview; release clears it.
     */
    protected Activity activity;
    /**
     * Created only by ensurePicker and set back to null by release, so code that uses it must call
     * ensurePicker first.
     */
    protected ImagePickerController pickerHelper;
    protected ImageGridAdapter adapter;
    private PictureChangeListener pictureCallback;
    /**
     * 图片上传回调(返回name,ids字符串)
     */
    private UploadResultCallback uploadResultCallback;

    /**
     * Backing list for the adapter; several methods clear and refill it, so outside code should
     * not hold on to its contents.
     */
    protected ArrayList<ImageItem> imageItems = new ArrayList<ImageItem>();
    private String url;
    //用户选取的图片列表
    protected ArrayList<ImageItem> pendingItems = null;

    /**
     * Passed to the picker as its result type, at creation or later through setFileType.
     */
    private Type fileType;
    /**
     * The id string last passed to loadFileIds.
     */
    private String tmpFileInfoIds;
    /**
     * Made unique by setup and compared with the tag on picker and preview results, so two views
     * on one screen do not take each other's results.
     */
    protected String requestTag;
    /**
     * Passed to the picker as its upload path; the value "wms" also switches onSuccess to the WMS
     * URL format.
     */
    private String source;
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    private int itemLayoutId;
    /**
     * A non-zero value makes setupRecyclerView take the custom layout branch.
     */
    private int layoutId;
    /**
     * Base URL for uploaded files, resolved in setup or the first time onSuccess runs.
     */
    private String fileUrlPrefix;


    /**
     * When null, ensurePicker builds the class named by ImagePickerConfig instead.
     */
    private Class<? extends ImagePickerController> pickerClass;

    public interface PictureChangeListener {
        void onPictureChanged(String newFileInfoIds);
    }

    private int extraCount = 0;

    /**
     * In show-only mode the camera cell is disabled, the preview cannot delete, and an empty list
     * hides the view.
     */
    protected boolean onlyShowImages = false;

    /**
     * Sent to the preview screen as extra_can_edit.
     */
    private boolean canEdit;
    private boolean disableDelete = false;
    /**
     * Applied only when setupRecyclerView runs with a non-zero layoutId.
     */
    private int uploadBackgroundResource;

    public MZAttachmentView(final Context context) {
        super(context);
        init(context);
    }

    public MZAttachmentView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MZAttachmentView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Changes each item's path in place between the original and thumbnail forms. For example, a
     * path containing "file/original/7" becomes "file/thumbnail/7" when isSmallImg is true. A null
     * or empty list is returned as is.
     */
    private List<ImageItem> switchUrlType(boolean isSmallImg, List<ImageItem> switchImgItems) {
        if (switchImgItems == null || switchImgItems.isEmpty()) {
            return switchImgItems;
        }
        return isSmallImg ? replaceUrlPart(switchImgItems, "ile/original/", "ile/thumbnail/") : replaceUrlPart(switchImgItems, "ile/thumbnail/", "ile/original/");
    }

    /**
     * Returns a deep copy of the items, so changing the copy leaves the originals untouched.
     */
    @SuppressWarnings("unchecked")
    private List<ImageItem> copyItems(List<ImageItem> items) {
        if (items == null) {
            return null;
        }
        // The serialization round trip requires ImageItem and everything it references to be
        // Serializable; any stream failure is rethrown as IllegalStateException.
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bos);
            out.writeObject(new ArrayList<ImageItem>(items));
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bos.toByteArray()));
            return (List<ImageItem>) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The view is hidden only when it is in show-only mode and has no items; in every other case
     * it is shown.
     */
    private void updateVisibility() {
        if (onlyShowImages) {
            if (imageItems.isEmpty()) {
                setVisibility(GONE);
            } else {
                setVisibility(VISIBLE);
            }
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * Changes the items passed in and returns the same list. replaceAll reads fromPart as a
     * regular expression, which matches literally for the plain path segments used here.
     */
    private List<ImageItem> replaceUrlPart(List<ImageItem> imageItems, String fromPart, String toPart) {
        for (ImageItem imageItem : imageItems) {
            String path = imageItem.path;
            if (!TextUtils.isEmpty(path) && path.contains(fromPart)) {
                path = path.replaceAll(fromPart, toPart);
                imageItem.path = path;
            }
        }
        return imageItems;
    }

    /**
     * 释放picker和activity的引用
     */
    public void release() {
        // After this call, a click or result needs setup and a new picker before it can be
        // handled.
        if (pickerHelper != null) {
            pickerHelper.release();
            pickerHelper = null;
        }
        this.activity = null;
    }

    /**
     * 保存用户选取的图片
     */
    @Override
    public void onImagesSelected(final ArrayList<ImageItem> images) {
        // The selection is only stored here; onSelectionChanged lets subclasses act on it.
        pendingItems = images;
        onSelectionChanged();
    }

    //供外部调用，从url加载图片
    public void showImages(String fileIds, String from, String url) {
        //文件id相同的图片只显示一份
        showImagesWithFlag(fileIds, from, url, true);
    }

    /**
     * Items added this way are always marked editable, and they are appended without refreshing
     * the adapter.
     */
    public void showImagesWithFlag(String fileIds, String from, String url, boolean needDistinct) {
        addImagesFromUrls(fileIds, from, url, needDistinct, true);
    }

    /**
     * item点击回调
     *
     * @param position -1 表示点击了摄像头
     */
    @Override
    public void onPositionClick(View v, int position) {
        //默认值
        int maxCount = defaultMaxCount;
        //不管用户设定了什么最大值，都要切合两个端各自的数量限制
        int count = imageItems.size();
        // In the BSS app, bssMaxCount caps the picker. With default 30, bss 9 and 3 images,
        // 30-3=27 exceeds 9, so the picker allows 9-3=6.
        IAppService appService = ServiceLocator.getInstance().getService(IAppService.class);
        if (null != appService && "BSS".equals(appService.getAppVersion())) {
            //若已有数量超过配置数量，且点击了摄像头
            if (count > bssMaxCount && -1 == position) {
                Toast.makeText(getContext(), getResources().getString(R.string.upload_img_out_infomation)
                        + bssMaxCount + getResources().getString(R.string.pice)
                        , Toast.LENGTH_SHORT).show();
                return;
            }
            maxCount = (maxCount - count) > bssMaxCount ? bssMaxCount - count : (maxCount - count);
        } else {
            // Otherwise the adapter's own limit applies, capped at bssMaxCount. With an adapter
            // limit of 30, bss 9 and 3 images, 27 exceeds 9, so the picker allows 9.
            maxCount = adapter.getMaxCount();
            //若已有数量超过配置数量，且点击了摄像头，提示
            if (count > maxCount && -1 == position) {
                ToastUtils.showShortToast(getContext(), getResources().getString(R.string.upload_img_out_infomation) + maxCount + getResources().getString(R.string.pice)
                );
                return;
            }
            maxCount = maxCount - count > bssMaxCount ? bssMaxCount : maxCount - count;
        }
        // Any position other than -1 opens the preview at that index; -1 opens the picker with the
        // computed limit.
        if (position != -1) {
            ensurePicker();
            openPreview(position);
        } else {
            ensurePicker();
            pickImages(maxCount);
        }
    }

    /**
     * 根据逗号分隔的文件id添加图片
     */
    public void addImagesFromUrls(String fildIdsStr, String type, String posturl, boolean needDistinct, boolean editable) {
        if (TextUtils.isEmpty(fildIdsStr)) {
            return;
        }
        // split drops only trailing empty strings, so "a,,b" keeps an empty middle id unless
        // needDistinct is true. With needDistinct, "a,b,a" becomes a and b.
        String[] fileIds = fildIdsStr.split(",");
        if (fileIds == null || fileIds.length == 0) {
            return;
        }
        if (needDistinct) {
            List<String> list = new ArrayList<String>();
            //如果有重复的fileId，去除重复图片
            for (String id : Arrays.asList(fileIds)) {
                if (!list.contains(id) && !TextUtils.isEmpty(id)) {
                    list.add(id);
                }
            }
            fileIds = list.toArray(new String[list.size()]);
        }
        // With no URL given, the base is taken from IMZService if it is registered, otherwise from
        // ICloudStoreService.
        if (TextUtils.isEmpty(posturl)) {
            if (ServiceLocator.getInstance().getService(IMZService.class) != null) {
                posturl = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl(type);
            } else if (ServiceLocator.getInstance().getService(ICloudStoreService.class) != null) {
                posturl = ServiceLocator.getInstance().getService(ICloudStoreService.class).resolveUrl(type);
            }
        }
        // Items are appended to imageItems without clearing it. For base P and id 12, the path is
        // P12/get? followed by the two ServiceUtil query parts.
        for (String id : fileIds) {
            ImageItem item = new ImageItem();
            //id是文件名
            item.path = posturl + id + "/get" + "?" + ServiceUtil.getFileUrl(posturl) + ServiceUtil.getServerUrl(posturl);
            item.name = id;
            item.type = type;
            item.editAble = editable;
            imageItems.add(item);
        }
    }

    /**
     * The view tag, if one is set, must be a String because it is cast directly.
     */
    public void setup(String from, final Activity context) {
        this.activity = context;
        if (getTag() != null) {
            requestTag = (String) getTag();
        } else {
            requestTag = MZAttachmentView.class.getName();
        }
        // Adding nanoTime makes the tag differ even between views that share a tag or a class.
        requestTag = requestTag + System.nanoTime();
        // The comparison is case-sensitive: only exactly "WMS" skips resolving the prefix here.
        if (!"WMS".equals(from)) {
            fileUrlPrefix = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("");
        }

    }

    /**
     * The hook runs even when the update is null. The new items are switched to thumbnail paths in
     * place before they replace imageItems.
     */
    @Override
    public void onImagesUpdated(ArrayList<ImageItem> selectedImages) {
        onSelectionChanged();
        if (selectedImages == null) {
            return;
        }
        if (selectedImages.isEmpty()) {
            imageItems.clear();
            adapter.setItems(imageItems);
        } else {
            imageItems.clear();
            imageItems.addAll(switchUrlType(true, selectedImages));
            adapter.setItems(imageItems);
        }
        if (pictureCallback != null) {
            pictureCallback.onPictureChanged(getSelectedNames());
        }
    }

    /*删除所有图片*/
    public void clearImages() {
        if (imageItems != null) {
            imageItems.clear();
        }
        adapter.setItems(imageItems);
    }

    /**
     * The picker is created by reflection, so the class needs an accessible no-argument
     * constructor. On failure the stack trace is only printed and pickerHelper stays null. The
     * current fileType, source and url are copied in here; setFileType and setFrom also push later
     * changes into an existing picker.
     */
    protected void ensurePicker() {
        try {
            if (pickerHelper == null) {
                if (pickerClass == null) {
                    pickerHelper = (ImagePickerController) ImagePickerConfig.getInstance().getPreviewClass().newInstance();
                } else {
                    pickerHelper = pickerClass.newInstance();
                }

                pickerHelper.setResultType(fileType);
                pickerHelper.setUploadPath(source);
                pickerHelper.init(getContext(), requestTag, this);
                pickerHelper.setFilterTag(url);
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public String getTmpFileInfoIds() {
        return tmpFileInfoIds;
    }

    protected void pickImages(int count) {
        pickerHelper.showPickerDialog(count);
    }

    /**
     * 创建图片预览的Intent
     */
    protected Intent createPreviewIntent(Context context, int clickPosition) {
        Intent intent = new Intent(context, ImagePreviewEditActivity.class);
        //把整个列表数据传过去
        intent.putExtra("extra_image_items", (Serializable) switchUrlType(false, copyItems(adapter.getSelectedItems())));
        intent.putExtra("selected_image_position", clickPosition);
        intent.putExtra("extra_from_items", true);
        intent.putExtra("extra_from_tag", requestTag);
        //是否允许编辑
        intent.putExtra("extra_can_edit", canEdit);
        //不能裁剪
        intent.putExtra("extra_can_crop", false);
        return intent;
    }

    /**
     * Attaches a new ImageDragHelper to the list and its items; nothing here scrolls the view.
     */
    public void scrollToEnd() {
        new ImageDragHelper().enableDrag(recyclerView, adapter.getItems());
    }

    /**
     * 刷新列表并更新可见性
     */
    public void refreshList() {
        // The picker is created only when there is something to preview.
        adapter.setItems(imageItems);
        if (!imageItems.isEmpty()) {
            ensurePicker();
        }
        updateVisibility();
    }

    /**
     * 获取图片名，多张图片用逗号去间隔
     */
    public String getSelectedNames() {
        return getSelectedNamesByType("");
    }

    /**
     * 根据类型获取图片名，多张图片用逗号去间隔
     */
    public String getSelectedNamesByType(String type) {
        // Side effect: imageItems is rebuilt from the adapter's items, without the camera cell,
        // before the names are collected.
        StringBuffer nameSb = new StringBuffer("");
        imageItems.clear();
        imageItems.addAll(adapter.getItemsWithoutCamera());
        if (imageItems.isEmpty()) {
            return nameSb.toString();
        }
        for (ImageItem item : imageItems) {
            if (TextUtils.isEmpty(item.name)) {
                continue;
            }
            // An empty or null type matches only items with an empty type; any other type needs an
            // exact match. With items a(""), b("x") and c(null), type "" gives "a,c" and "x" gives
            // "b".
            if (TextUtils.isEmpty(type) && TextUtils.isEmpty(item.type)) {
                nameSb.append(item.name).append(",");
            } else if (type.equals(item.type)) {
                nameSb.append(item.name).append(",");
            }
        }
        if (nameSb.length() > 0) {
            nameSb.deleteCharAt(nameSb.length() - 1);
        }
        return nameSb.toString();
    }

    /**
     * 加载存储在服务器的文件，并记录文件id
     */
    public void loadFileIds(String fileIds, String fileUrl) {
        // Ids are passed as the first argument and the URL as the third, with a null type.
        reloadFiles(fileIds, null, fileUrl);
        tmpFileInfoIds = fileIds;
    }

    /**
     * Despite the parameter names, the first argument is the comma-separated id string, the second
     * is the file type and the third is the base URL, as they flow into showImages.
     */
    public void reloadFiles(String from, String url, String fileUrl) {
        clearItems();
        //加载附件
        showImages(from, url, fileUrl);
        //刷新列表
        refreshList();
    }

    /**
     * Default limit of 9, used in the BSS branches and as the non-BSS picker cap; setMaxCount
     * overwrites it.
     */
    protected int bssMaxCount = 9;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Grid cells are sized from the measured width, the decoration spacing and the span count,
        // but only when both a GridLayoutManager and this class's own decoration are in use.
        if (layoutManager instanceof GridLayoutManager && itemDecoration instanceof GridSpacingDecoration) {
            int spaceWidth = ((GridSpacingDecoration) itemDecoration).getSpacing();
            adapter.setBindListener(ImageGridSizer.create(getMeasuredWidth(), spaceWidth, ((GridLayoutManager) layoutManager).getSpanCount()));
        }
    }

    /**
     * Static, so setMaxCount on one view changes this value for every instance and every adapter
     * built later.
     */
    public static int defaultMaxCount = 30;

    /**
     * 设置最大图片数
     */
    public void setMaxCount(int maxCount) {
        // An adapter that already exists keeps its own limit; setMaxImgCount changes that one.
        bssMaxCount = maxCount;
        defaultMaxCount = maxCount;
    }

    /**
     * In grid layouts each cell gets right and bottom spacing only; in any other layout it gets no
     * offset.
     */
    class GridSpacingDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public GridSpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                outRect.set(0, 0, spacing, spacing);
            }
        }

        public int getSpacing() {
            return spacing;
        }
    }


    /**
     * Called from every constructor, before any layout id, item layout or decoration can be set,
     * so the first build always uses the plain adapter branch.
     */
    public void init(Context context) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        setupRecyclerView(context, layoutManager);
    }

    /**
     * Rebuilds the list, adapter and wrapper from the current settings. Any images already shown
     * are dropped, because imageItems is cleared.
     */
    public void setupRecyclerView(Context context, RecyclerView.LayoutManager layoutManager) {
        if (getChildCount() != 0) {
            //容错先把已有的元素清除
            super.removeAllViews();
        }
        this.recyclerView = (RecyclerView) LayoutInflater.from(context).inflate(R.layout.component_ecycler_attachment, null);
        imageItems.clear();
        //如果传了layoutId进来，使用自定义布局
        if (layoutId != 0) {
            // The custom-layout branch always uses defaultMaxCount, even in the BSS app.
            adapter = new ImageGridAdapter(getContext(), imageItems, defaultMaxCount);
            adapter.setItemLayoutId(layoutId);
            adapter.setCameraImage(uploadBackgroundResource);
        } else {
            IAppService appService = ServiceLocator.getInstance().getService(IAppService.class);
            if (null != appService && "BSS".equals(appService.getAppVersion())) {
                //如果是BSS，设置此上传最大数
                adapter = new ImageGridAdapter(getContext(), imageItems, bssMaxCount);
            } else {
                adapter = new ImageGridAdapter(getContext(), imageItems, defaultMaxCount);
            }
        }
        if (itemLayoutId > 0) {
            adapter.setItemLayoutId(itemLayoutId);
        }
        adapter.setClickListener(this);
        this.layoutManager = layoutManager;

        recyclerView.setLayoutManager(this.layoutManager);
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The list is wrapped in a RelativeLayout that fills the width and wraps its height; this
        // wrapper is the single child of the scroll view.
        RelativeLayout root = new RelativeLayout(getContext());
        root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        root.addView(recyclerView);
        addView(root);
    }

    public void clearItems() {
        imageItems.clear();
    }

    /**
     * A result whose extra_from_tag differs from requestTag is ignored, while a null intent is
     * still passed on. setup must have run so that requestTag is set.
     */
    public void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (data != null) {
            String fromTag = data.getStringExtra("extra_from_tag");
            if (!requestTag.equals(fromTag)) {
                return;
            }
        }
        if (pickerHelper != null) {
            pickerHelper.onActivityResult2(requestCode, resultCode, data);
        }
    }

    /**
     * 子类实际的挂点
     */
    protected void onSelectionChanged() {
    }

    @Override
    public void onFailed(String tag) {
        if (!requestTag.equals(tag)) {
            return;
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onSuccess(List<FileInfoVO> list, String fromTag) {
        // On tablets the tag check is skipped, so this view accepts upload results from any
        // request.
        if (!DeviceInfoUtils.isPad() && !requestTag.equals(fromTag)) {
            return;
        }
        if (TextUtils.isEmpty(fileUrlPrefix)) {
            fileUrlPrefix = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("");
        }
        // A "wms" source replaces the prefix with the wms-down base on every call.
        if ("wms".equals(source)) {
            fileUrlPrefix = ServiceLocator.getInstance().getService(IMZService.class).resolveUrl("wms-down");
        }
        // Uploaded files are appended to the items already shown. The name holds the server id
        // used in URLs, and localName holds the display name.
        for (YCBaseFileInfoVO vo : list) {
            ImageItem item = new ImageItem();
            String name = String.valueOf(vo.getId());
            // wms 附件
            if ("wms".equals(source) && vo instanceof WmsFileInfoVO) {
                // WMS thumbnails carry the file signature as a query parameter, and the stored
                // user token is added when the ServiceUtil parts do not already include
                // access_token.
                item.path = fileUrlPrefix
                        + "thumbnail/"
                        + name
                        + "/?source=wms&"
                        + "fileSign="
                        + ((WmsFileInfoVO) vo).getFileSign()
                        + "&"
                        + ServiceUtil.getFileUrl(fileUrlPrefix)
                        + ServiceUtil.getServerUrl(fileUrlPrefix);

                //地址中没有token时追加token
                if (!item.path.contains("access_token")) {
                    item.path += "&access_token=" + PrefUtils.getStoredString(getContext(), "SP_USER_TOKEN");
                }

            } else {
                item.path = fileUrlPrefix + name + "/get" + "?" + ServiceUtil.getFileUrl(fileUrlPrefix) + ServiceUtil.getServerUrl(fileUrlPrefix);
            }
            //服务器上的名字，可以直接用来组装地址
            item.name = name;
            //本地名字，可以用来展示
            item.localName = vo.getShowName();
            item.setImageId(vo.getImageId());
            imageItems.add(item);
        }
        adapter.setItems(imageItems);
        if (pictureCallback != null) {
            pictureCallback.onPictureChanged(getSelectedNames());
        }
        // The upload callback receives the names and the non-empty image ids, each joined with
        // commas. For image ids "5", "" and "8", it gets "5,8".
        if (uploadResultCallback != null) {
            StringBuilder file = new StringBuilder();
            //找出有效的id，拼接一起
            for (ImageItem item : adapter.getItemsWithoutCamera()) {
                if (!TextUtils.isEmpty(item.getImageId())) {
                    file.append(item.getImageId()).append(",");
                }
            }
            //去除末尾的,
            if (file.length() > 0) {
                file.deleteCharAt(file.length() - 1);
            }
            uploadResultCallback.onUploadResult(getSelectedNames(), file.toString());
        }
    }

    /**
     * 允许外部调用可以添加图片功能
     */
    public void enableUpload() {
        // Adds the camera cell at the head of the list so the user can add images.
        adapter.setCameraAtHead(true);
    }

    /**
     * 图片变化时回调图片name
     */
    public void setPictureCallback(PictureChangeListener l) {
        this.pictureCallback = l;
    }

    /**
     * 设置传给图片选择器的url
     */
    public void setUrl(String imageLocateModule) {
        this.url = imageLocateModule;
    }

    /**
     * 设置LayoutManager、Item的间隔和item布局，并重建列表
     *
     * @param layoutManager 支持LINEARLAYOUT,GRID...
     * @param spacing       间距
     * @param itemLayoutId  item布局
     */
    public void setLayoutManagerWithSpacing(RecyclerView.LayoutManager layoutManager, int spacing, int itemLayoutId) {
        // The old child is removed here, and setupRecyclerView rebuilds the list with an empty
        // item list. A spacing of 0 or less keeps any decoration set before.
        removeAllViews();
        this.layoutManager = layoutManager;
        if (spacing > 0) {
            this.itemDecoration = new GridSpacingDecoration(spacing);
        }
        this.itemLayoutId = itemLayoutId;

        setupRecyclerView(getContext(), layoutManager);
    }

    /**
     * 设置自定义的item绑定
     */
    public void setCustomViewBinding(final ImageGridAdapter.OnItemClickListener clickListener) {
        adapter.setItemClickListener(clickListener);
    }

    /**
     * 调用此方法，只显示不可编辑的图片
     */
    public void setOnlyShowImagesFlag(boolean isOnlyShowImages) {
        this.onlyShowImages = isOnlyShowImages;
        // The camera cell is disabled together with the flag so that show-only mode offers no way
        // to add images.
        adapter.setCameraDisabled(isOnlyShowImages);
        updateVisibility();
    }

    protected void openPreview(int position) {
        // setup must have supplied the activity and ensurePicker the picker, because both are used
        // without null checks.
        Intent intent = createPreviewIntent(activity, position);
        if (onlyShowImages || disableDelete) {
            intent.putExtra("extra_can_delete", false);
        }
        // With a FragmentActivity the result is routed straight to the picker. Otherwise request
        // code 101 goes to the host activity, which must pass it on through handleActivityResult.
        if (activity instanceof FragmentActivity) {
            pickerHelper.waitingForResult = true;
            ActivityResultRequest.getInstance((FragmentActivity) activity).startForResult(intent, new ActivityResultRequest.Callback() {
                @Override
                public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
                    pickerHelper.onActivityResult2(requestCode, resultCode, data);
                }
            });
        } else {
            pickerHelper.waitingForResult = true;
            this.activity.startActivityForResult(intent, 101);
        }
    }

    /**
     * Applied to the current adapter now and kept for the next setupRecyclerView.
     */
    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        adapter.setItemLayoutId(layoutId);
    }

    public static interface UploadResultCallback {
        public void onUploadResult(String imgNames, String imgIds);
    }

    public void setCallBack(UploadResultCallback callBack) {

        this.uploadResultCallback = callBack;
    }

    /**
     * 设置图片是否可以编辑
     */
    public void setCanEdit(boolean canEdit) {
        // Read only when the preview intent is built.
        this.canEdit = canEdit;
    }


    /**
     * 设置文件类型
     */
    public void setFileType(Type type) {
        // Pushed into a picker that already exists; a new picker picks it up in ensurePicker.
        this.fileType = type;
        if (this.pickerHelper != null) {
            this.pickerHelper.setResultType(type);
        }
    }

    /**
     * 设置来源
     */
    public void setFrom(String from) {
        // Pushed into a picker that already exists; a new picker picks it up in ensurePicker.
        this.source = from;
        if (this.pickerHelper != null) {
            this.pickerHelper.setUploadPath(source);
        }
    }


    /**
     * Takes effect only at the next setupRecyclerView, for example through
     * setLayoutManagerWithSpacing.
     */
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    /**
     * 允许传入最大图片数量
     */
    public void setMaxImgCount(int maxSize) {
        // Changes only the current adapter; a rebuild through setupRecyclerView goes back to
        // bssMaxCount or defaultMaxCount.
        this.adapter.setMaxCount(maxSize);
    }

    /**
     * 可以传入自己图片资源
     */
    public void setUploadImageRes(int res) {
        // Affects only the current adapter and is lost when the list is rebuilt.
        this.adapter.setCameraImage(res);
    }

    /**
     * Stored only; it takes effect at the next setupRecyclerView with a non-zero layoutId.
     */
    public void setUploadBackgroundResource(int uploadBackgroundResource) {
        this.uploadBackgroundResource = uploadBackgroundResource;
    }
}
