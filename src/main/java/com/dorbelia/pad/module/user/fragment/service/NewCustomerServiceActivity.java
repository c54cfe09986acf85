/*
 * Hosts a customer-service chat page in a WebView under a toolbar and answers the page's
 * file-upload requests with a camera photo or a gallery image. onCreate builds the layout and
 * loads the page. When the page asks for a file, the chrome client stores its callback in
 * filePathCallback and starts takePhoto or pickImageFromGallery. Their results return through
 * onActivityResult under request codes 102 and 100, which hand the URIs to the stored callback.
 * cancelFileChooser answers it with null whenever no chooser activity could be started.
 */
package com.dorbelia.pad.module.user.fragment.service;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;

import com.dorbelia.mobile.activity.comn.MyApplication;
import com.dorbelia.pad.R;
import com.zalvania.base.activity.BaseActivity;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfigListener;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@Deprecated
public class NewCustomerServiceActivity extends BaseActivity implements ToolbarConfigListener {

    private BaseToolbar toolbar;
    private WebView webView;
    private ValueCallback<Uri> singleFileCallback;
    /**
     * Callback of the page's current file request. It is set in onShowFileChooser and answered in
     * onActivityResult, or with null by cancelFileChooser, which also clears it.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target file of the latest camera capture, set by createImageFile. onActivityResult falls
     * back to it when the camera returns no data URI.
     */
    private File cameraPhotoFile;

    /**
     * Base address; the stored user name is read and appended each time the page is loaded.
     */
    private static final String SERVICE_URL = "https://www.bangwo8.com/osp2016/im/h5/index.php?vendorID=YOUR_VENDOR_ID&uid=u6_YOUR_VENDOR_ID_";

    /**
     * The result arrives in onActivityResult with request code 100. If no installed activity
     * handles the intent, the pending callback is released so the page is not left waiting.
     */
    private void pickImageFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, null);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");

        if (galleryIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(galleryIntent, 100);
        } else {
            cancelFileChooser();
        }
    }


    /**
     * Creates an empty .jpg in the app-private files/images directory, making the directory on
     * first use. The name is JPEG_ plus a yyyyMMdd_HHmmss timestamp and an underscore, and
     * createTempFile adds unique digits before the suffix. Returns null if the directory or file
     * cannot be made. After an IOException, cameraPhotoFile keeps its previous value, while a
     * failed mkdir sets it to null.
     */
    private File createImageFile() {
        File file = null;
        try {
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            File storageDir = new File(getFilesDir(), "images");
            if (!storageDir.exists()) {
                if (storageDir.mkdir()) {
                    file = File.createTempFile(imageFileName, ".jpg", storageDir);
                }
            } else {
                file = File.createTempFile(imageFileName, ".jpg", storageDir);

            }
            cameraPhotoFile = file;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Selects which callback onActivityResult answers: the single-URI one below API 21, the Uri[]
     * one otherwise.
     */
    @SuppressLint("InlinedApi")
    private boolean isBelowLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    private void scanMediaFile(Uri uri) {
        if (uri == null) return;

        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(uri);
        sendBroadcast(scanIntent);
    }

    /**
     * The camera writes into app-private storage through a FileProvider content URI. The authority
     * must match a manifest-declared provider whose paths cover files/images, otherwise
     * getUriForFile throws and the catch falls through to cancelFileChooser. The early return
     * skips that cancel on success. Every other path (no camera app, no file, exception) releases
     * the pending callback.
     */
    private void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {

            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = createImageFile();
                if (photoFile != null) {
                    Uri cameraOutputUri = FileProvider.getUriForFile(
                            this,
                            "com.dorbelia.pad.fileprovider",
                            photoFile
                    );
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri);

                    startActivityForResult(cameraIntent, 102);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("tag", "takePhoto: " + e);
        }
        cancelFileChooser();
    }

    /**
     * Null tells WebView the chooser was cancelled. Dropping the reference keeps the callback from
     * being answered twice.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    /**
     * Adds a close icon as menu 0 and the human-service title as menu 1, rebuilds, and registers
     * this activity for clicks. onCreate calls it once the toolbar has been found.
     */
    @Override
    public boolean apply(BaseToolbar toolbar) {
        toolbar.addMenu(ToolbarMenu.build(0)
                .setIcon(R.drawable.common_close_btn_state))
                .addMenu(ToolbarMenu.build(1)
                        .setResTitle(R.string.btn_human_service))
                .rebuild();
        toolbar.setConfigToolbar(this);
        return false;
    }

    @Override
    public boolean onMenuClick(View v, ToolbarMenu menu) {
        if (v.getId() == R.drawable.common_close_btn_state) {
            finish();
            return false;
        }
        return true;
    }

    /**
     * On RESULT_OK the gallery branch sends its data URI as a one-element array, or an empty array
     * when none came back. Any other result code sends null. Below API 21 the bare URI goes to the
     * single-URI callback instead.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Uri[] result = null;
                Uri tempUri = null; // 初始化 tempUri
                if (data == null || data.getData() == null) {
                    result = new Uri[0];
                } else {
                    result = new Uri[]{data.getData()};
                    tempUri = data.getData(); // 获取图库返回的 Uri
                }

                if (isBelowLollipop()) {
                    if (singleFileCallback != null) {
                        singleFileCallback.onReceiveValue(tempUri);  // 传递单个 Uri
                    }
                } else {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);  // 传递 Uri[]
                    }
                }
            } else {
                if (isBelowLollipop()) {
                    if (singleFileCallback != null) {
                        singleFileCallback.onReceiveValue(null);  // 返回单个 null
                    }
                } else {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);  // 返回 null
                    }
                }
            }
        } else if (requestCode == 102) {
            if (resultCode == RESULT_OK) {
                Uri[] result = null;
                Uri photoUri = null;  // 初始化 photoUri

                if (data == null || data.getData() == null) {
                    if (cameraPhotoFile != null) {
                        result = new Uri[]{Uri.fromFile(cameraPhotoFile)};
                        photoUri = Uri.fromFile(cameraPhotoFile);
                    } else {
                        result = new Uri[0];
                    }
                } else {
                    result = new Uri[]{data.getData()};
                    photoUri = data.getData();  // 获取相机返回的 Uri
                }

                // 确保相机拍摄的照片能被系统媒体库识别
                scanMediaFile(photoUri);

                if (isBelowLollipop()) {
                    // 对于 Android 版本 < 5.0：返回单个 Uri
                    if (singleFileCallback != null) {
                        singleFileCallback.onReceiveValue(photoUri);  // 传递单个 Uri
                    }
                } else {
                    // 对于 Android 版本 >= 5.0：返回 Uri[] 数组
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(result);  // 传递 Uri[] 数组
                    }
                }
            } else {
                // 拍照失败或取消
                if (isBelowLollipop()) {
                    if (singleFileCallback != null) {
                        singleFileCallback.onReceiveValue(null);  // 返回 null
                    }
                } else {
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(null);  // 返回 null
                    }
                }
            }
        }

    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView gets height 0 and weight 1, so it fills all height left below the toolbar.
        // The toolbar can only be found after setContentView, and apply needs it.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Inflated against the LinearLayout so its layout params resolve for that parent, but not
        // attached; addView puts it first, above the WebView.
        View view = LayoutInflater.from(this).inflate(R.layout.pad_base_toolbar, layout, false);
        webView = new WebView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        layout.addView(view);
        layout.addView(webView, layoutParams);
        setContentView(layout);
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        apply(toolbar);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Calls the inherited onListUpdated hook each time a load reports full progress.
                if (newProgress == 100) {
                    onListUpdated();
                }
            }


            @SuppressLint("NewApi")
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    List<String> supportedFormats = Arrays.asList(fileChooserParams.getAcceptTypes());
                    NewCustomerServiceActivity.this.filePathCallback = filePathCallback;
                    if (supportedFormats.contains("image/*")) {
                        takePhoto();
                    } else {
                        pickImageFromGallery();
                    }
                    return true;
                }
                return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
            }
        });
        // For a stored name abc the uid parameter ends in _abc.
        webView.loadUrl(SERVICE_URL + PrefUtils.getStoredString(MyApplication.getInstance(),"SP_USER_NAME"));
        onStart2();
    }

    /**
     * The WebView is removed from its parent before destroy, and the field is nulled so a repeated
     * call skips the block. The cast relies on the parent added in onCreate.
     */
    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeJavascriptInterface("mango");
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
