/*
 * Shows help documentation in a WebView and can hand off to the video player activity.
 * onCreateView inflates the layout, onViewCreated sets up the WebView through initWebView, and
 * onActivityCreated then loads docUrl appended to a fixed base address. For that reason docUrl
 * must be set through setHelpData or setDocUrl before the activity is created. Page start and
 * finish callbacks drive the base class's empty and loading states, and onDestroyView detaches and
 * destroys the WebView. isMyEvent returns false and the result callbacks have empty bodies.
 */
package com.dorbelia.mobile.fragment.me.tutorial;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.activity.me.HelpVideoActivity;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.SslWebViewClient;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.bean.HttpResultList2;
import com.zalvania.base.view.dialog.LottieLoadingDialog;
import com.zalvania.base.widget.utils.LogUtils;

/** 
 * 帮助视频教程
 */
public class TutorialFragment extends BaseHttpFragment {
    private WebView webView;
    private WebSettings webSettings;
    /**
     * Set by subclasses in onCreateView before they call up to this class.
     */
    protected String tutorialType;
    protected String moduleName;
    protected String videoUrl;
    protected String docUrl;
    /**
     * The url is appended to the base address as given, and string concatenation turns a null url
     * into the literal text null at the end of the path.
     */
    public void loadPage(String url) {
        webView.getSettings().setSavePassword(false);
        String finalPath = "https://www.app-web.example/" + url;
        webView.loadUrl(finalPath);
        LogUtils.logTaggedEvent("ch_help", "--- finalPath == " + finalPath);
    }

    public void openVideoPlayer() {
        Intent helpVideoIntent = new Intent(getActivity(), HelpVideoActivity.class);
        // Uri.parse throws if videoUrl is null, so setHelpData must have supplied a video URL
        // before this is called.
        helpVideoIntent.setData(Uri.parse(videoUrl));
        helpVideoIntent.setAction("com.google.android.exoplayer.demo.action.VIEW");
        helpVideoIntent.putExtra("moduleName", moduleName);
        helpVideoIntent.putExtra("videoUrl", videoUrl);
        helpVideoIntent.putExtra("docUrl", docUrl);
        startActivityForResult(helpVideoIntent, 0);
    }

    @Override
    protected boolean isMyEvent(String s) {
        return false;
    }

    @Override
    protected void onStringResult(String result) {

    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    @Override
    protected void onListResult(HttpResultList2 result) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onViewCreated, so webView is already set up; docUrl must be assigned before
        // this point.
        loadPage(docUrl);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_pic_video, null);
    }

    @Override
    public void onDestroyView() {
       super.onDestroyView();
        hideLoading();
        // The dialog is hidden and released before the WebView is torn down.
        loadingDialog = null;
        if (webView != null) {
            // Loads a blank page, clears history and removes the WebView from its parent before
            // destroy, since a WebView must be detached from the view hierarchy before it is
            // destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            // Set to null so a later onDestroyView skips the teardown.
            webView = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWebView(view);
    }

    public void initWebView(View view) {
        // Creates the base-class loading dialog that onPageFinished and onDestroyView later hide
        // through hideLoading.
        loadingDialog = new LottieLoadingDialog(getContext(), 128, 96, R.layout.dialog_layout, R.style.DialogTheme);
        webView = (WebView) view.findViewById(R.id.help_webview);
        webView.setVisibility(View.VISIBLE);
        WebChromeClient wvcc = new WebChromeClient();
        webView.setWebChromeClient(wvcc);
        // The return value of configureWebView replaces webView, so the settings below apply to
        // the instance it returns.
        webView = SslHelper.configureWebView(webView, new SslWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);
                // Returning true after loadUrl keeps every link tap inside this WebView rather
                // than passing it to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start calls the base class onEmptyData; the matching hide comes in
                // onPageFinished.
                onEmptyData();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

        });

        webSettings = webView.getSettings();
        // JavaScript and DOM storage are turned on for the help pages, and wide viewport with
        // overview mode fits the page width to the screen.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Must be called before onActivityCreated for docUrl to be loaded, and before openVideoPlayer
     * for videoUrl to be used.
     */
    public void setHelpData(String moduleName, String videoUrl, String docUrl) {
        this.moduleName = moduleName;
        this.videoUrl = videoUrl;
        this.docUrl = docUrl;
    }

    /**
     * Changes only docUrl; moduleName and videoUrl keep their current values.
     */
    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }
}
