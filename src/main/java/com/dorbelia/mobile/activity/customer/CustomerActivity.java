/*
 * Hosts a web customer-service chat page inside a WebView and answers the page's file-upload
 * requests with a camera photo or a gallery image. onCreate builds the layout in code, configures
 * the WebView and loads the service address with the stored user name appended. When the page asks
 * for a file, onShowFileChooser saves the page's callback and starts the camera or the picker.
 * onActivityResult later passes the chosen Uri back through that callback, and cancelFileChooser
 * answers null when nothing could be started. cameraImageFile carries the photo's target file from
 * openCamera to onActivityResult.
 */
package com.dorbelia.mobile.activity.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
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

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.comn.MyApplication;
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
public class CustomerActivity extends BaseActivity {

    private BaseToolbar toolbar;
    private WebView webView;

    /**
     * Single-Uri callback read by the pre-Lollipop branches of onActivityResult; those branches
     * pass it a lone Uri instead of an array.
     */
    private ValueCallback<Uri> singleUriCallback;
    /**
     * Callback stored by onShowFileChooser; the page waits until it receives a value, so every
     * exit path must pass it either a result or null.
     */
    private ValueCallback<Uri[]> filePathCallback;
    /**
     * Target file for the camera app, set by createImageFile and read in onActivityResult when the
     * camera returns no data Uri.
     */
    private File cameraImageFile;

    /**
     * Request codes that let onActivityResult tell a gallery pick apart from a camera capture.
     */
    private static final int REQUEST_CODE_FILE_CHOOSER = 100;
    private static final int REQUEST_CODE_CAMERA = 102;

    /**
     * Base address; the stored user name is read and appended each time the page is loaded.
     */
    private static final String SERVICE_URL = "https://www.bangwo8.com/osp2016/im/h5/index.php?vendorID=YOUR_VENDOR_ID&uid=u6_YOUR_VENDOR_ID_";

    /**
     * 打开相册
     */
    private void openImagePicker() {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
        pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // If no installed app can handle the pick, the chooser is cancelled at once so the page is
        // not left waiting for a result.
        if (pickIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickIntent, REQUEST_CODE_FILE_CHOOSER);
        } else {
            cancelFileChooser();
        }
    }

    /**
     * 创建图片文件
     */
    private File createImageFile() {
        try {
            // The timestamp prefix is followed by a random suffix from createTempFile, so two
            // captures within the same second still get different files.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            String imageFileName = "JPEG_" + timeStamp + "_";
            // Lives under the app's private files directory; openCamera's
            // FileProvider.getUriForFile throws unless the provider is configured to serve this
            // directory.
            File imagePath = new File(getFilesDir(), "images");
            if (!imagePath.exists()) {
                // If the directory cannot be created, the result is null, and openCamera then
                // cancels the chooser.
                if (imagePath.mkdir()) {
                    cameraImageFile = File.createTempFile(imageFileName, ".jpg", imagePath);
                } else {
                    cameraImageFile = null;
                }
            } else {
                cameraImageFile = File.createTempFile(imageFileName, ".jpg", imagePath);
            }
            return cameraImageFile;
        } catch (IOException ex) {
            // An I/O failure also yields null, which leads openCamera down the same cancel path.
            ex.printStackTrace();
            return null;
        }
    }

    private boolean isPreLollipop() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Asks the media scanner to index the captured image; a null Uri is ignored.
     */
    private void scanMediaFile(Uri uri) {
        if (uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private void initToolbar() {
        // Adds one toolbar menu item with id 1, titled with the online-service string; onMenuClick
        // returns true and does nothing else.
        toolbar.setConfigToolbar(new ToolbarConfigListener() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                toolbar.addMenu(ToolbarMenu.build(1)
                        .setTitle(CustomerActivity.this.getString(R.string.service_online)));
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu item) {
                return true;
            }
        });
        // The configuration above is applied only when the toolbar is rebuilt.
        toolbar.rebuild();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Starts as an empty array, not null, so on Lollipop and later a successful pick that
        // carries no data Uri passes an empty array to the callback.
        Uri[] results = {};
        Uri results1 = null;
        switch (requestCode) {
            // Gallery result: on RESULT_OK the picked Uri, if any, goes to the callback for this
            // API level; on any other result code it gets null.
            case REQUEST_CODE_FILE_CHOOSER:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        results = new Uri[]{data.getData()};
                        results1 = data.getData();
                    }
                    if (isPreLollipop()) {
                        if (singleUriCallback != null) {
                            singleUriCallback.onReceiveValue(results1);
                        }
                    } else {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(results);
                        }
                    }
                    break;
                } else {
                    if (isPreLollipop()) {
                        if (singleUriCallback != null) {
                            singleUriCallback.onReceiveValue(null);
                        }
                    } else {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                    break;
                }
            // Camera result: the data Uri is used first, and otherwise the file from
            // createImageFile is turned into a file Uri, then scanned and delivered.
            case REQUEST_CODE_CAMERA:
                if (resultCode == RESULT_OK) {
                    Uri resultUri = null;
                    if (data != null && data.getData() != null) {
                        results = new Uri[]{data.getData()};
                        resultUri = data.getData();
                    } else if (cameraImageFile != null) {
                        resultUri = Uri.fromFile(cameraImageFile);
                        results = new Uri[]{Uri.fromFile(cameraImageFile)};
                    }
                    scanMediaFile(resultUri);
                    if (isPreLollipop()) {
                        if (singleUriCallback != null) {
                            singleUriCallback.onReceiveValue(resultUri);
                        }
                    } else {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(results);
                        }
                    }
                } else {
                    if (isPreLollipop()) {
                        if (singleUriCallback != null) {
                            singleUriCallback.onReceiveValue(null);
                        }
                    } else {
                        if (filePathCallback != null) {
                            filePathCallback.onReceiveValue(null);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is built in code: the shared toolbar sits on top and the WebView has height 0
        // with weight 1, so it fills the rest of the screen.
        LinearLayout baseContainer = new LinearLayout(this);
        View headView = LayoutInflater.from(CustomerActivity.this).inflate(com.zalvania.base.R.layout.include_toolbar, null);
        baseContainer.setOrientation(LinearLayout.VERTICAL);
        baseContainer.addView(headView);

        webView = new WebView(this);
        LinearLayout.LayoutParams fullWidthParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        fullWidthParam.weight = 1;
        baseContainer.addView(webView, fullWidthParam);
        setContentView(baseContainer);
        // The toolbar view can be found only after setContentView has attached the inflated
        // header.
        toolbar = findViewById(R.id.toolbar);
        initToolbar();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Cached pages are used even when they have expired, and the network is used only when
        // nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // A plain WebViewClient keeps followed links inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Calls onListUpdated once loading reports full progress.
                if (newProgress == 100) {
                    onListUpdated();
                }
            }

            //For Android >= 5.0
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                if (Build.VERSION.SDK_INT >= 21) {
                    List<String> acceptTypes = Arrays.asList(fileChooserParams.getAcceptTypes());
                    CustomerActivity.this.filePathCallback = filePathCallback;
                    if (acceptTypes.contains("image/*")) {
                        openCamera();
                    } else {
                        openImagePicker();
                    }
                } else {
                    return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                }
                // Returning true tells the WebView this activity will call filePathCallback
                // itself.
                return true;
            }
        });
        // The stored user name is appended to the end of the base address on every load.
        webView.loadUrl(SERVICE_URL + PrefUtils.getStoredString(MyApplication.getInstance(), "SP_USER_NAME"));
        onStart2();
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The camera app writes to the file given in EXTRA_OUTPUT; a content Uri from FileProvider
        // lets it write to this app's private file.
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            File imageFile = createImageFile();
            if (imageFile != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(CustomerActivity.this, "com.dorbelia.mobile.fileprovider", imageFile));
                startActivityForResult(captureIntent, REQUEST_CODE_CAMERA);
            } else {
                // Both failure branches, a null file or no camera app, answer the page with null.
                cancelFileChooser();
            }
        } else {
            cancelFileChooser();
        }
    }

    /**
     * Passes null and clears the callback so the WebView can open a later chooser; only the
     * array-style callback is handled here.
     */
    private void cancelFileChooser() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown detaches the clients, removes the "mango" interface and history, and takes the
        // WebView out of its parent before destroy, then drops the reference.
        if (webView != null) {
            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.removeJavascriptInterface("mango");
            webView.clearHistory();
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            viewGroup.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
