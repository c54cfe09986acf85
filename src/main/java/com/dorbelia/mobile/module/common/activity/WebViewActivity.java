/*
 * Shows a web page chosen by the type extra in a WebView, and handles full-screen video. initData2
 * reads type, sets a matching toolbar title, configures the WebView through SslHelper with an
 * SslWebViewClient, then loads the url. When a video enters or leaves full screen, the chrome
 * client flips the orientation, and onConfigurationChanged then sets or clears the full-screen
 * window flags. Page start and finish call the base activity's onStart2 and onListUpdated.
 */
package com.dorbelia.mobile.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.dorbelia.mobile.R;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.SslWebViewClient;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

public class WebViewActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * From the intent; it selects both the page url and the toolbar title.
     */
    private String type;

    // 视频播放全屏切换方向
    private void toggleOrientation() {
        // Flips relative to the current orientation rather than setting a fixed one, so if the
        // device is already landscape when a video enters full screen, it switches to portrait.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.logTaggedWarning("ToVmp", "横屏");
        }
        else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.logTaggedWarning("ToVmp", "竖屏");
        }
    }

    private void setupWebView() {
        webView.setVisibility(View.VISIBLE);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onHideCustomView() {
                // 视频全屏播放时，点击系统关闭按钮需要切回竖屏
                toggleOrientation();
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // 用户点击视频播放全屏时，手动切换为横屏
                toggleOrientation();
                super.onShowCustomView(view, callback);
            }
        });

        // Every link loads in this same WebView, and returning true stops the default handling;
        // password saving is turned off again before each navigation.
        SslWebViewClient webViewClient = new SslWebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.getSettings().setSavePassword(false);
                webView.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onListUpdated();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onStart2();
            }
        };
        // The returned WebView is kept in the field, so the settings below apply to the instance
        // SslHelper configured.
        webView = SslHelper.configureWebView(webView,webViewClient);

        WebSettings settings = webView.getSettings();
        settings.setDisplayZoomControls(false);
        // A cached copy is used even when stale; the network is used only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Together with overview mode, the page is laid out at its viewport width and then zoomed
        // out to fit the screen.
        settings.setUseWideViewPort(true);
        // 所有用户手势自动播放
        settings.setMediaPlaybackRequiresUserGesture(false);
        // 支持通过JS打开新窗口
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否支持变焦
        settings.setSupportZoom(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        // The mixed-content setter exists only from API 21; the setting blocks http resources on
        // https pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

   public static void launch(Context context, String type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        context.startActivity(intent);
    }

    /**
     * Only three types map to a url. Any other or empty type leaves the WebView blank.
     */
    private void loadPageUrl () {
        String url = null;
        if (!TextUtils.isEmpty(type)) {
            switch (type) {
               case "cloudVideo":
                   url = "https://static.vendor.example/wms/Cloudwarehousevideo.html";
                   break;
                case "aliPay":
                    url = "https://b.alipay.com/signing/productDetailV2.htm?productId=I1011000290000001001";
                    break;
                case "privacyPolicy":
                   url = "https://static.vendor.example/mzprivacyPolicy.html";
                   break;
            }
        }
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                // 0 means no title for the type, so no menu is added.
                int resId = 0;
                if (!TextUtils.isEmpty(type)) {
                    switch (type) {
                        case "cloudVideo":
                            resId = R.string.cloud_help_video_title;
                            break;
                        case "aliPay":
                            resId = R.string.alipay;
                            break;
                        case "privacyPolicy":
                            resId = R.string.agreement_privacy_policy;
                            break;
                    }
                }
                if (resId != 0) {
                    toolbar.addMenu(ToolbarMenu.build(1).setResTitle(resId));
                }
                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {

                return true;
            }
        });
        toolbar.rebuild();
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        // The WebView client and settings must be in place before loadPageUrl, or the first page
        // would load without them.
        setupToolbar();
        setupWebView();
        loadPageUrl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //监测屏幕方向
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_PORTRAIT: // 竖屏
                //退出全屏，清除全屏显示的flag位
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                //显示状态栏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_LANDSCAPE: // 横屏
                //清除非全屏的flag位
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                //设置全屏显示flag位
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy so the WebView releases its resources while the
            // activity is still valid.
            webView.destroy();
        }
        super.onDestroy();

    }
}
