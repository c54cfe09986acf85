/*
 * Shows a server-rendered HTML report full screen in a WebView, with the title bar and status bar
 * removed. onCreate sets the window flags, inflates the layout and calls initData, which reads the
 * "activityType" and "base64Data" extras. initData maps the activity type to a report page name,
 * picks the language and builds a relative URL from the stored token and the request data.
 * loadPage prepends the server base URL and loads it through an SSL-configured client that shows a
 * loading state when a page starts and clears it when the page finishes. Page scripts can call the
 * "android" bridge's exit method to destroy the WebView and close the screen.
 */
package com.dorbelia.mobile.activity.data;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.zalvania.base.activity.BaseHttpActivity;
import com.zalvania.base.http.SslHelper;
import com.zalvania.base.http.SslWebViewClient;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.PrefUtils;

public class FullScreenLookActivity extends BaseHttpActivity {
    @BindView(R.id.wv_report)
    WebView wv_report;
    private String base64Data;
    private String reportUrl;
    private WebSettings webSettings;
    private String reportType;
    private String activityType;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        tag = FullScreenLookActivity.class.getSimpleName();
        super.onCreate(savedInstanceState);

        //去除标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //去除顶栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The window features above must be requested before content is set, because
        // requestWindowFeature throws once setContentView has run.
        setContentView(R.layout.activity_look_full_screen);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        activityType = getIntent().getStringExtra("activityType");
        base64Data = getIntent().getStringExtra("base64Data");
        webSettings = wv_report.getSettings();
        //开启DOM storage API功能
        webSettings.setDomStorageEnabled(true);
        //关闭Application Cache功能
        webSettings.setAppCacheEnabled(false);
        //开启database storage API功能
        webSettings.setDatabaseEnabled(true);
        //开启Javascript支持
        webSettings.setJavaScriptEnabled(true);
        // Page scripts see this object as window.android, and only its @JavascriptInterface
        // methods can be called from them.
        wv_report.addJavascriptInterface(new JsBridge(this), "android");

        // An activityType matching none of these branches, including null, leaves reportType null,
        // and the concatenation below then writes "null" into the page name.
        if ("Income".equals(activityType)) {
            reportType = "income";
        } else if ("AnnualBalance".equals(activityType)) {
            reportType = "annualBalance";
        } else if ("Expense".equals(activityType)) {
            reportType = "expense";
        } else if ("FundFlowReportActivity".equals(activityType)) {
            reportType = "capitalFlow";
        } else if ("SaleDebt".equals(activityType)) {
            reportType = "salesArrears";
        } else if ("PurchaseArrears".equals(activityType)) {
            reportType = "purchasePay";
        } else if ("deliveryDetail".equals(activityType)) {
            reportType = "delivery";
        } else if ("ReceivingDetail".equals(activityType)) {
            reportType = "receive";
        } else if ("clientAccount".equals(activityType)) {
            reportType = "statement";
        } else if ("supplierAccount".equals(activityType)) {
            reportType = "venderbill";
        }




        // "zh" is used only when the stored user language is exactly "zh_CN"; any other stored
        // value gives "en".
        String language = "zh";
        //判断当前语言环境
        if (!"zh_CN".equals(PrefUtils.getUserString(activity, "SP_CURRENT_LANG"))) {
            language = "en";
        }

        String token = PrefUtils.getStoredString(activity, "SP_USER_TOKEN");
        // For example, with reportType "expense", token "abc" and base64Data "xyz", this becomes
        // "h5/report/expense.html?access_token=abc&request=xyz&client=android&language=en"; the
        // values are concatenated as they are, without URL encoding.
        reportUrl = "h5/report/" + reportType +".html?access_token="+token +"&request=" + base64Data
                +"&client=android&language="+language;
        loadPage(reportUrl);
    }

    public void loadPage(String mUrl) {
        SslWebViewClient mWebViewClient = new SslWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Pairs with showLoading in onPageStarted, so the loading state spans each page
                // load.
                clearData();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                //设置不用系统浏览器打开,直接显示在当前Webview
                view.getSettings().setSavePassword(false);
                // Loading the URL here and returning true keeps every navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        };
        // The returned WebView replaces the field, so the loadUrl below and the bridge's exit both
        // work on the configured instance.
        wv_report = SslHelper.configureWebView(wv_report, mWebViewClient);


        wv_report.loadUrl(ServerUrls.getBaseUrl2() + mUrl);
        wv_report.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });
    }

    public class JsBridge {
        public JsBridge(Activity ac) {

        }

        @JavascriptInterface
        public void exit() {
            // Bridge methods run on a WebView background thread, so the view is torn down on the
            // UI thread, while finish is called directly.
            if (wv_report != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wv_report.removeAllViews();
                        wv_report.destroy();
                    }
                });
            }
            finish();
        }

        @JavascriptInterface
        public void definedShare(String url){

        }
    }

    /**
     * Always false; this screen sends no HTTP requests of its own.
     */
    @Override
    protected boolean isEventCodeAllowed(String code) {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResult(HttpResult result) {

    }
}
