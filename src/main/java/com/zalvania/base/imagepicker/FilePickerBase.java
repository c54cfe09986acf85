/*
 * Shared flow for choosing one local file, checking it and uploading it. init stores the context,
 * tag and listener, fills the selection list with a single file label and sets up an
 * UploadManager. showFileDialog lists those entries, and choosing the label launches the system
 * file chooser. The result comes back through onFileResult, which builds a FileItem, enforces the
 * size limit, reports the selection and hands the path to UploadManager; upload progress is posted
 * to the handler and forwarded to the listener. Subclasses supply URL resolution, file-info
 * loading and the rename request, and release drops the context and tears down the upload manager.
 */
package com.zalvania.base.imagepicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.bean.FileItem;
import com.zalvania.base.R;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.PrintFileUpdateVO;
import com.zalvania.base.http.focus.stub.DownloadListener;
import com.zalvania.base.service.IDialogService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.AppContextHolder;
import com.zalvania.base.widget.dialog.callback.ItemClickListener;
import com.zalvania.base.widget.fragment.fragment.ActivityResultRequest;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class FilePickerBase implements PickerLauncher {

    protected Context context;
    private String fileLabel;
    protected Handler handler;
    protected Type fileType;
    /**
     * Entries shown by showFileDialog; after resetSelectedPaths it holds only the file label.
     */
    protected List<String> selectedPaths;
    protected FileActionListener callback;
    protected PrintUpdateListener printCallback;
    protected UploadManager uploadManager;
    protected String tag;

    public FilePickerBase() {
        this.selectedPaths = new ArrayList<>();
        // Handler() binds to the looper of the constructing thread, so the picker must be created
        // on a thread with a looper; upload progress is posted back to that thread.
        this.handler = new Handler();
        this.uploadManager = new UploadManager();
    }

    public void downloadFile(String path, String url, String fileName, DownloadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        uploadManager.downloadFile(path, url, fileName, listener);
    }

    public abstract String resolveUrl(String raw);

    public void renameFile(Activity activity, FileItem selectedItem, View view, FileItem originItem) {
        String newName = selectedItem.getName();
        if (TextUtils.isEmpty(newName)) {
            ToastUtils.showShortToast(context, context.getString(R.string.update_file_name_empty));
            return ;
        }

        String origin = originItem.getName();
        if(origin == null) return;
        // Keeps the extension from the last dot. An origin of "report.v2.pdf" with new name
        // "final" gives "final.pdf"; an origin without a dot leaves the name as typed.
        int idx = origin.contains(".") ? origin.lastIndexOf(".") : -1;
        String ext = idx > -1 ? origin.substring(idx) : "";

        updateFile(activity, view, originItem, newName + ext, newName);
    }

    public boolean checkFileSize(FileItem selectedItem) {
        long size = selectedItem.getSize();
        // The limit is 10 * 1024 * 1024 = 10,485,760 bytes, and a file of exactly that size still
        // passes.
        if (size > 10 * 1024 * 1024) {
            ToastUtils.showShortToast(context, "单个文件大小不超过10M!");
            return false;
        }
        return true;
    }

    protected abstract void updateFile(Activity activity, View view, FileItem originItem, String s, String newName);

    protected List<String> resetSelectedPaths() {
        selectedPaths.clear();
        selectedPaths.add(fileLabel);
        return selectedPaths;
    }

    public void onFileResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, and 105 is the request code openFileChooser passes to
        // startActivityForResult.
        if (resultCode == -1 && data != null) {

            if (requestCode == 105) {
                List<String> paths = new ArrayList<>();
                // The chosen content URI is turned into a file path; a path that is empty, missing
                // or not a regular file is ignored without feedback.
                String path = FileNameUtil.getPathFromUri(context, data.getData());
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        FileItem selectedItem = new FileItem();
                        selectedItem.setName(file.getName());
                        selectedItem.setPath(path);
                        selectedItem.setAddTime(file.lastModified());
                        selectedItem.setSize(file.length());

                        // The MIME type is looked up from the path's extension and is null when
                        // the extension is unknown.
                        String extensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(path);
                        String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionFromUrl);
                        selectedItem.setType(mimeTypeFromExtension);
                        // An oversized file stops here after the toast: the listener hears nothing
                        // and no upload starts.
                        if (checkFileSize(selectedItem)) {
                            if (callback != null) {
                                callback.onFileSelected(selectedItem);
                            }

                            paths.add(path);

                            // Progress for this upload is tied to selectedItem through
                            // UploadProgressListener.
                            upload(paths, fileType, selectedItem);
                        }
                    }
                }
            }
        }
    }

    public void init(Context context, String tag, FileActionListener callback) {
        this.context = context;
        this.tag = tag;
        // The label must be read before resetSelectedPaths puts it into the list, and before
        // showFileDialog compares clicks against it.
        this.fileLabel = context.getString(R.string.files);
        this.callback = callback;
        resetSelectedPaths();
        // The same listener receives upload success and failure from UploadManager as well as the
        // picker's own events.
        uploadManager.init(context, tag, callback);
    }

    public void setPrintCallback(PrintUpdateListener listener) {
        this.printCallback = listener;
    }

    public void setTag(String tag) {
        this.tag = tag;
        uploadManager.setTag(tag);
    }

    public void showFileDialog(int choseMode) {
        ServiceLocator.getInstance().getService(IDialogService.class).showSelectDialog(selectedPaths, new ItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Guards against a position outside the list; only the entry equal to the file
                // label opens the chooser.
                if (position >= selectedPaths.size()) return;
                Activity topActivity = AppContextHolder.getInstance().getCurrentActivity();
                String value = selectedPaths.get(position);
                if (value.equals(fileLabel)) {
                    openFileChooser(topActivity);
                }
            }
        });
    }

    protected void openFileChooser(Activity topActivity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        // A FragmentActivity gets the result through ActivityResultRequest's callback; any other
        // activity gets the plain request code 105 and must route its onActivityResult to
        // onFileResult itself.
        if(topActivity instanceof FragmentActivity) {
            ActivityResultRequest.getInstance((FragmentActivity)topActivity).startForResult(intent, new ActivityResultRequest.Callback() {

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    onFileResult(requestCode, resultCode, data);
                }
            });
        } else {
            topActivity.startActivityForResult(intent, 105);
        }
    }

    /**
     * After release the context and tag are gone and the upload manager is torn down, so init must
     * run again before the picker is reused.
     */
    public void release() {
        context = null;
        tag = null;
        uploadManager.release();
    }

    public void upload(List<String> paths, Type fileType, FileItem mSelectedItem) {
        // uploadMulti gets an empty extra path and runs on the executor that UploadManager created
        // in init.
        uploadManager.uploadMulti(paths, "", fileType, new UploadProgressListener(this,mSelectedItem));
    }

    class UploadProgressListener implements com.zalvania.base.download.progress.ProgressListener {
        FilePickerBase picker;
        FileItem fileItem;
        public UploadProgressListener(FilePickerBase picker, FileItem fileItem) {
            this.picker = picker;
            this.fileItem = fileItem;
        }

        @Override
        public void onProgress(long byteRead, long current) {
            // Each update is posted to the handler's thread rather than calling the listener on
            // whatever thread reports it.
            picker.handler.post(new ProgressRunnable(this, byteRead, current));
        }

        class ProgressRunnable implements Runnable {
            final UploadProgressListener listener;
            final long byteRead;
            final long current;

            ProgressRunnable(UploadProgressListener listener, long byteRead, long current) {
                this.listener = listener;
                this.byteRead = byteRead;
                this.current = current;
            }

            public void run() {
                // The listener is read when the runnable runs, not when it was posted, so a null
                // listener at that moment is skipped.
                FileActionListener callback = listener.picker.callback;
                if (callback != null) {
                    callback.onFileProgress(listener.fileItem, byteRead, current);
                }
            }
        }
    }

    public interface FileActionListener extends UploadManager.UploadCallback {

        void onFileSelected(FileItem selectedItem);

        void onFileUpdated(View view, FileItem originItem, boolean b);

        void onFileProgress(FileItem selectedItem, long count, long total);

        void onFileListLoaded(List<FileInfoVO> fileInfoList);
    }

    public interface PrintUpdateListener {

        void onPrintUpdate(PrintFileUpdateVO obj);
    }
}
