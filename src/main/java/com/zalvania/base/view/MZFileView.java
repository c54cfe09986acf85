/*
 * Shows a vertical list of file rows with an add button kept as the last child. Files come in
 * three ways: chosen by the user through the picker, loaded from a comma-separated id string that
 * the picker fetches, or given directly as a FileInfoVO list. The picker is created lazily and
 * reports back through the FileActionListener methods, such as selection, progress, upload result
 * and rename. attach must run before the picker is created, because the picker is initialised with
 * fileKey. The host must also forward activity results to onPickerResult.
 */
package com.zalvania.base.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.FileProvider;

import com.lzy.imagepicker.bean.FileItem;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewActivity;
import com.zalvania.base.R;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.focus.bean.DownloadRequest;
import com.zalvania.base.http.focus.stub.DownloadListener;
import com.zalvania.base.imagepicker.FilePickerBase;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.widget.dialog.DialogManager;
import com.zalvania.base.widget.dialog.base.MessageDialogFactory;
import com.zalvania.base.widget.dialog.builder.DialogBuilder;
import com.zalvania.base.widget.dialog.callback.InputDialogListener;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ParseUtils;
import com.zalvania.base.widget.utils.PermissionUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MZFileView extends LinearLayout implements FilePickerBase.FileActionListener{
    /**
     * Created on first need by ensurePicker. It handles picking, uploading, downloading, renaming
     * and fetching file info, and reports back to this view as its listener.
     */
    protected FilePickerBase picker;
    private FileChangeListener callback;
    /**
     * Built in attach from the view's tag (or a class name) plus the current time in milliseconds.
     * It prefixes every upload tag, and onSuccess uses it to ignore results meant for other views.
     */
    protected String fileKey;
    protected Activity activity;
    protected Context context;
    public final static int defaultItemLayout = R.layout.list_item_file;
    private boolean sizeVisible = true;
    private int itemLayout = defaultItemLayout;
    private View addButton;
    private boolean onlyShowFiles = false;
    private boolean hideEdit = false;
    /**
     * The row waiting for delete confirmation; confirmDelete sets it and the dialog's OK handler
     * reads its tag.
     */
    View pendingView;
    /**
     * Static, so the limit of 30 is shared by every instance. Reaching it removes the add button,
     * and the picker is only offered the remaining count.
     */
    private static int maxFileCount = 30;
    /**
     * Items currently shown as rows, in row order; getFileIds and the limit check read from it.
     */
    private List<FileItem> fileItems = new ArrayList<>();
    /**
     * Only ever grows, so an index written into an upload tag keeps pointing at the same item even
     * after rows are deleted.
     */
    private List<FileItem> pendingUploads = new ArrayList<>();
    private Class<? extends FilePickerBase> pickerClass;
    /**
     * One static params object is reused for every row added by any instance.
     */
    private static LayoutParams itemLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT);


    public MZFileView(Context context) {
        this(context, null);
    }

    public MZFileView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MZFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    public void setFileDatas(List<FileInfoVO> mFileInfoList){
          showFiles(mFileInfoList, true);
    }

    private void addFile(FileItem fileItem, boolean clickable){
        addFileView(fileItem, clickable, false);
    }

    /**
     * Example: with children [row, row, addButton] the new row goes in at index 2, just before the
     * button; if the button has been removed, the row is appended at the end.
     */
    private void addFileView(FileItem fileItem, boolean clickable, boolean  isHideEdit){
        // 插入到添加按钮之前
        int index = -1 == indexOfChild(addButton)
                ? getChildCount()
                : indexOfChild(addButton);
        // Inflated without a parent; addView then applies the shared itemLayoutParams.
        View itemView = LayoutInflater.from(context).inflate(itemLayout,null);
        bindFileView(itemView, fileItem, clickable, isHideEdit);
        fileItems.add(fileItem);
        // Rows are found later with findViewWithTag(fileItem), which matches by equals on the
        // FileItem.
        itemView.setTag(fileItem);
        addView(itemView, index, itemLayoutParams);
        refreshAddButton();
    }

    private void initView(Context context){
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        // The button inflated here is the one refreshAddButton later removes and re-adds.
        addButton = LayoutInflater.from(context).inflate(R.layout.list_item_file_add,null);
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                    startPicker();
            }
        });
        // Only the button is added here, so a visibility set in XML is kept.
        addView(addButton, getChildCount());
    }

    /**
     * Used both for new rows and to refresh existing ones; each call replaces the row's click
     * listeners and visibility from the current item and flags.
     */
    private void bindFileView(View anchor,FileItem fileItem, boolean clickable, boolean  isHideEdit){
        LinearLayout llFileInfo = (LinearLayout) anchor.findViewById(R.id.ll_file_info);
        TextView tvFileName = (TextView) anchor.findViewById(R.id.tv_file_name);
        TextView tvFileSize = (TextView) anchor.findViewById(R.id.tv_file_size);
        ImageView ivFileIcon = (ImageView) anchor.findViewById(R.id.iv_file_icon);
        ImageView ivDelete = (ImageView) anchor.findViewById(R.id.iv_delete);
        ImageView ivEdit = (ImageView) anchor.findViewById(R.id.iv_edit);

        tvFileName.setText(fileItem.getName());
        tvFileSize.setVisibility(sizeVisible ? View.VISIBLE : View.GONE);
        // Prefers a size text supplied by the server and falls back to formatting the byte count.
        tvFileSize.setText(
                TextUtils.isEmpty(fileItem.getSizeStr())
                ? FileNameUtil.formatFileSize(fileItem.getSize())
                : fileItem.getSizeStr());

        // Starts from the generic icon, and each check below replaces it only on an exact realType
        // match, so an empty or unknown type keeps the generic icon.
        int mipmap = R.mipmap.ic_file_other;

        mipmap = "File_WORD".equals(fileItem.getRealType()) ? R.mipmap.ic_file_word : mipmap;
        mipmap = "File_TXT".equals(fileItem.getRealType()) ? R.mipmap.ic_file_txt : mipmap;
        mipmap = "File_PDF".equals(fileItem.getRealType()) ? R.mipmap.ic_file_pdf : mipmap;
        mipmap = "File_EXCEL".equals(fileItem.getRealType()) ? R.mipmap.ic_file_excel : mipmap;
        mipmap = "File_PPT".equals(fileItem.getRealType()) ? R.mipmap.ic_file_ppt : mipmap;
        ivFileIcon.setImageResource(mipmap);

        llFileInfo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening waits for storage permission, because a download may follow.
                PermissionUtils.runWithStoragePermission(activity, new Runnable() {
                    @Override
                    public void run() {
                       onFileClick(fileItem);
                    }
                });

            }
        });

        ivFileIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.runWithStoragePermission(activity, new Runnable() {
                    @Override
                    public void run() {
                        onFileClick(fileItem);
                    }
                });

            }
        });

        ivDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(anchor);
            }
        });
        ivEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog(anchor, fileItem);
            }
        });

        // New uploads are bound with clickable false, which disables opening, deleting and
        // renaming until onSuccess rebinds them as clickable.
        llFileInfo.setClickable(clickable);
        ivFileIcon.setClickable(clickable);
        ivDelete.setClickable(clickable);
        ivEdit.setClickable(clickable);

        ivDelete.setVisibility(onlyShowFiles ? GONE : VISIBLE);
        ivEdit.setVisibility(onlyShowFiles ? GONE : VISIBLE);

        // isHideEdit hides both buttons only for a row that is also not clickable; hideEdit,
        // below, hides only the rename button on every row.
        if(isHideEdit && !clickable){
            ivDelete.setVisibility(GONE);
            ivEdit.setVisibility(GONE);
        }

        if(hideEdit){
            ivEdit.setVisibility(GONE);
        }
    }


    private void openFile(FileItem fileItem){
        Intent intent = null;
        String path = fileItem.getPath();
        if(TextUtils.isEmpty(fileItem.getRealType())){
            if(FileNameUtil.isImageFile(fileItem.getPath())){
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(fileItem.getPath());
                imageItems.add(imageItem);
                intent = new Intent(activity, ImagePreviewActivity.class);
                intent.putExtra("selected_image_position", 0);
                intent.putExtra("extra_from_items", true);
                intent.putExtra("extra_image_items", imageItems);
            }else{
                Uri uri;
                /* 7.0 及以上需通过 FileProvider 生成 URI 交给外部应用 */
                if (android.os.Build.VERSION.SDK_INT >= 24) {
                    // The authority is the package name plus ".fileprovider", so a FileProvider
                    // with exactly that authority must be declared, and the path must lie under
                    // one of its configured roots.
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
                } else {
                    uri = Uri.fromFile(new File(path));
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(uri, "application/*");
            }
            // If no app handles the intent, the exception is only printed and the tap has no
            // visible effect.
            try {
                activity.startActivity(intent);
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }

        }else{
            boolean hasWpsInstalled = DeviceInfoUtils.hasWpsInstalled(context);
            if(!hasWpsInstalled){
                ToastUtils.showShortToast(context,context.getString(R.string.preview_file_error_no_WPS));
                return;
            }
            intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("OpenMode", "Normal");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("cn.wps.moffice_eng",
                    "cn.wps.moffice.documentmanager.PreStartActivity2");
            Uri uri;
            /* 7.0 及以上需通过 FileProvider 生成 URI 交给外部应用 */
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
            } else {
                uri = Uri.fromFile(new File(path));
            }
            LogUtils.logTaggedEvent("ch_test","wps uri >>> "+uri+"\n path >>> "+path);
            intent.setData(uri);
            intent.putExtras(bundle);

            try {
                activity.startActivity(intent);
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Example: at 30 files the button is removed, and the whole view stays visible because files
     * exist. With no files and onlyShowFiles set, the view hides itself entirely. Otherwise the
     * button is re-added as the last child if it is missing.
     */
    private void refreshAddButton(){
        if(onlyShowFiles || fileItems.size()>= maxFileCount){
            removeView(addButton);
            this.setVisibility(fileItems.isEmpty() ? GONE : VISIBLE);
        }else {
            if (-1 == indexOfChild(addButton)) {
                addView(addButton,getChildCount());
            }
            this.setVisibility(VISIBLE);
        }
    }

    /**
     * The bar is hidden only when it is already showing and the transfer is complete; any other
     * call shows it.
     */
    private void updateProgress(View anchor, long currentOffset, long totalLength){
        ProgressBar progress = (ProgressBar) anchor.findViewById(R.id.progress);
        if(progress.getVisibility() == View.VISIBLE && currentOffset == totalLength){
            progress.setVisibility(View.GONE);

        }else {
            progress.setVisibility(View.VISIBLE);
        }

        // Example: 512 of 2048 bytes sets 25. A zero total skips the update rather than dividing
        // by zero.
        if(totalLength != 0) {
            progress.setProgress((int)(((float)currentOffset / (float)totalLength) * 100));
        }
    }

    /**
     * Removes the item from fileItems only; pendingUploads keeps it, so a late upload result finds
     * it gone and leaves the rows alone. The listener then receives the remaining ids.
     */
    private void confirmDelete(View anchor){
        pendingView = anchor;
        MessageDialogFactory
                .newAlertDialog(activity, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FileItem fileItem = (FileItem)pendingView.getTag();
                        fileItems.remove(fileItem);
                        removeView(pendingView);
                        refreshAddButton();
                        if(callback != null){
                            callback.onFileIdsRemoved(getFileIds());
                        }
                    }
                },context.getString(R.string.delete_file_confirm))
                .show();
    }


    /**
     * The rename dialog is pre-filled with the name minus its last extension, for example
     * "report.final.pdf" becomes "report.final". On confirm, the picker gets a new item holding
     * only the typed name, together with the row and the original item.
     */
    private void showRenameDialog(View anchor, FileItem fileItem){
        final View v = anchor;
        final FileItem item = fileItem;
        IDialogService dialogService = ServiceLocator.getInstance().getService(IDialogService.class);
        dialogService.showCustomDialog(new InputDialogListener() {
            @Override
            public void setup(Context context, DialogBuilder builder) {
                String fileName = item.getName();
                String firstFileName = fileName;
                if(!TextUtils.isEmpty(item.getName()) && item.getName().contains(".")){
                    firstFileName = item.getName().substring(0, item.getName().lastIndexOf("."));
                }
                builder.setResTitle(R.string.update_file_name);
                builder.setResHint(R.string.update_file_name_hint);
                builder.setMessage(firstFileName);
            }

            @Override
            public boolean validateInput(AppCompatEditText inputView, DialogManager.ManagedDialog managedDialog, String message) {
                FileItem fileItem1 = new FileItem();
                fileItem1.setName(message);
                ensurePicker();
                picker.renameFile(activity, fileItem1, v, item);
                return false;
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClear() {

            }

            @Override
            public void onCancel() {

            }
        });
    }

    /********************************************Public************************************************/
    public void release() {
        if (picker != null) {
            picker.release();
            picker = null;
        }
        activity = null;
    }

    @Override
    public void onFileUpdated(View anchor, FileItem item, boolean clickable) {
        bindFileView(anchor, item,clickable, false);
    }

    @Override
    public void onFileSelected(FileItem item) {
        // The tag ties the pending upload to this item's slot in pendingUploads. Example: the third
        // selected file gets "<fileKey>#2", which onSuccess splits back into slot 2.
        addFile(item, false);
        // The item is appended before the tag is built, so size minus one is this item's own slot.
        pendingUploads.add(item);
        picker.setTag(fileKey+"#"+(pendingUploads.size()-1));
    }

    /**
     * Needs to run before anything that calls ensurePicker, because the picker keeps the fileKey
     * it was given. Each call produces a new key, because the time is appended.
     */
    public void attach(String fileKey, Activity activity) {
        this.activity = activity;
        if (null != getTag()){
            this.fileKey = (String)getTag();
        }else{
            this.fileKey = MZAttachmentView.class.getName();
        }
        this.fileKey+=System.currentTimeMillis();
    }

    public void setItemLayout(int itemLayout) {
        this.itemLayout = itemLayout;
    }

    /**
     * Uses pickerClass if one is set, and otherwise the class from the global picker config.
     * Either class needs an accessible no-argument constructor. A reflection failure is printed
     * and leaves picker null.
     */
    protected void ensurePicker() {
        try {
            if (picker != null) return;
            if(pickerClass == null){
                picker = (FilePickerBase) ImagePickerConfig.getInstance().getPickerClass().newInstance();
            }else{
                picker = pickerClass.newInstance();
            }
            picker.init(getContext(), fileKey, this);
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (java.lang.InstantiationException e){
            e.printStackTrace();
        }
    }

    /**
     * Skips items without an id and drops the trailing comma. Example: ids "12", "" and "34" give
     * "12,34"; no ids give an empty string.
     */
    public String getFileIds(){
        StringBuilder ids = new StringBuilder();
        for(FileItem fileItem : fileItems){
            if(!TextUtils.isEmpty(fileItem.getFileId())){
                ids.append(fileItem.getFileId());
                ids.append(",");
            }
        }
        if(ids.toString().endsWith(",")){
            ids.replace(ids.length()-1, ids.length(), "");
        }
        return ids.toString();
    }

    @Override
    public void onFileProgress(FileItem fileItem, long currentOffset, long totalLength) {
        View anchor = findViewWithTag(fileItem);
        if(anchor != null){
            updateProgress(anchor, currentOffset, totalLength);
        }
    }

    @Override
    public void onFileListLoaded(List<FileInfoVO> list) {
        setFileDatas(list);
    }


    /**
     * UI相关API
     *
     * */

    public void setHideEdit(boolean hideEdit){
        this.hideEdit = hideEdit;
    }

    /**
     * Has no effect until the picker exists; the host activity's result callback has to call this.
     */
    public void onPickerResult(int requestCode, int resultCode, Intent data) {
        if (picker != null) {
            picker.onFileResult(requestCode, resultCode, data);
        }
    }

    /**
     * Also resets the row layout to the default before picking. The picker is offered the
     * remaining slots; for example, 27 files leave 3, and Math.max keeps the count from going
     * negative.
     */
    public void startPicker() {
        PermissionUtils.runWithStoragePermission(activity, new Runnable() {
            @Override
            public void run() {
                ensurePicker();
                setItemLayout(defaultItemLayout);
                picker.showFileDialog(Math.max(0,maxFileCount - fileItems.size()));
            }
        });
    }

    // 打开文件
    public void onFileClick(FileItem fileItem) {
        if(!TextUtils.isEmpty(fileItem.getPath())){
            openFile(fileItem);
        }else if(!TextUtils.isEmpty(fileItem.getUrl())){
            ensurePicker();
            picker.downloadFile(fileItem.getUrl(), fileItem.getUrl(), fileItem.getName(), new DownloadListener() {

                @Override
                public void onStart(DownloadRequest request) {

                }

                @Override
                public void onComplete(DownloadRequest request, String filePath) {
                    LogUtils.logTaggedEvent("ch_test","downFile path >>> "+filePath);
                    fileItem.setPath(filePath);
                    openFile(fileItem);

                }

                @Override
                public void onProgress(DownloadRequest request, double progress) {

                }

                @Override
                public void onError(DownloadRequest request, String message) {

                }
            });
        }
    }

    //传入文件id的回调
    public interface FileChangeListener{
        public void onFileIdsChanged(String fileIds);
        public void onFileIdsRemoved(String fileIds);
    }

    public void setFileCallback(FileChangeListener listener){
        this.callback = listener;
    }

    // 设置fileId
    // 数据回显统一在这里
    public void setFileDatas(String fileIds) {
        if(null == activity){
            return;
        }

        if(TextUtils.isEmpty(fileIds)){
            this.removeAllViews();
            fileItems.clear();
            refreshAddButton();
            return;
        }

        String []fileIdArr = fileIds.split(",");
        if(fileIdArr == null || fileIdArr.length == 0){
            return;
        }

        ensurePicker();
        picker.fetchFileInfos(activity, fileIds);
    }

    public void setFileSizeVisibility(boolean visibility) {
        sizeVisible = visibility;
    }

    /**
     * Creates the picker if needed, so attach should already have run.
     */
    public void setFileUpdateParams(final FilePickerBase.PrintUpdateListener listener) {
        ensurePicker();
        picker.setPrintCallback(listener);
    }


    /**
     * Rebinds every existing row as clickable, so the delete and rename buttons follow the new
     * flag, then adds or removes the add button.
     */
    public void setOnlyShowFilesFlag(boolean onlyShowFilesFlag){
        onlyShowFiles = onlyShowFilesFlag;

        for(FileItem fileItem : fileItems){
            View anchor = findViewWithTag(fileItem);
            bindFileView(anchor, fileItem, true, false);
        }
        refreshAddButton();
    }


    /**
     * A non-empty list replaces all rows. removeAllViews also removes the add button, and the
     * first addFile puts it back at the end. A null or empty list clears the view instead.
     */
    public void showFiles(List<FileInfoVO> fileInfoList, boolean clickable){
        if(null == activity){
            return;
        }
        if(null !=  fileInfoList && fileInfoList.size()>0){
            /*清空容器*/
            this.removeAllViews();
            if(!ParseUtils.isEmptyList(fileItems)){
                fileItems.clear();
            }
            for(FileInfoVO fileInfoVO: fileInfoList){
                FileItem fileItem = new FileItem();
                fileItem.setName(fileInfoVO.getShowName());
                fileItem.setFileId(String.valueOf(fileInfoVO.getId()));
                // Files with id 0 get no URL, so tapping them can neither open nor download.
                if(fileInfoVO.getId() != 0 && ServiceLocator.getInstance().getService(IMZService.class)!= null){
                    ensurePicker();
                    // The download URL is the picker's URL for the id, then "?", then the
                    // service's server URL and file URL joined directly.
                    fileItem.setUrl(picker.resolveUrl(String.valueOf(fileInfoVO.getId()))
                            + "?" + ServiceLocator.getInstance().getService(IMZService.class).getServerUrl()
                            +ServiceLocator.getInstance().getService(IMZService.class).getFileUrl());
                }
                if(!TextUtils.isEmpty(fileInfoVO.getFileSize())){
                    fileItem.setSizeStr(fileInfoVO.getFileSize());
                }
                addFile(fileItem, clickable);
            }

        }else {
            this.removeAllViews();
            fileItems.clear();
            refreshAddButton();
        }

    }

    @Override
    public void onFailed(String tag) {
        if(!fileKey.equals(tag)){
            return;
        }

    }

    @Override
    public void onSuccess(List<FileInfoVO> fileInfoList, String tag) {

        if(TextUtils.isEmpty(tag) || !tag.contains(fileKey)){
            return;
        }

        String maps[] = tag.split("#");
        int index = Integer.valueOf(maps[1]);
        if(index >-1 && fileItems.contains(pendingUploads.get(index))){
            FileItem fileItem = pendingUploads.get(index);
            if(!ParseUtils.isEmptyList(fileInfoList)){
                FileInfoVO fileInfoVO = fileInfoList.get(0);
                String fileId = String.valueOf(fileInfoVO.getId());
                fileItem.setFileId(fileId);
                fileItem.setUrl(picker.resolveUrl(fileId));
                fileItem.setName(fileInfoVO.getShowName());
                if(findViewWithTag(fileItem) != null){
                    bindFileView(findViewWithTag(fileItem), fileItem,true, false);
                }
            }else {
                if(findViewWithTag(fileItem) != null){
                    removeView(findViewWithTag(fileItem));
                }
                fileItems.remove(fileItem);
                refreshAddButton();
                ToastUtils.showShortToastNoContext("上传失败");
            }
        }

        // 上传结果返回后，通知外界当前的文件id
        if(callback != null){
            callback.onFileIdsChanged(getFileIds());
        }
    }

    /**
     * Also removes the add button, and refreshAddButton puts it back unless it is blocked.
     */
    public void clearFiles() {
        fileItems.clear();
        this.removeAllViews();
        refreshAddButton();
    }
}
