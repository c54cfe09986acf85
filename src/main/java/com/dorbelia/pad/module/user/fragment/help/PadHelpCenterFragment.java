/*
 * Shows the help center as a catalog list beside a WebView. onViewReady configures the toolbar,
 * sets the event tag and drops any earlier menu controller and WebView settings. It then builds
 * the menu and requests its items over HTTP. The response is routed by the URL recorded in
 * isMyEvent; on success the items go to the controller and the first group is clicked
 * programmatically. Each document selection configures the WebView on first use, loads the
 * document and keeps its video URL for the play button, which opens PadHelpVideoActivity.
 */
package com.dorbelia.pad.module.user.fragment.help;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.dorbelia.mobile.bean.me.HelpHttpResult;
import com.dorbelia.pad.R;
import com.dorbelia.pad.widget.view.PadToolbarHandler;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.HttpManager;
import com.zalvania.base.http.bean.HttpErrorEvent;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.http.focus.bean.MZResponsePacking;
import com.zalvania.base.http.focus.bean.ResponseBody;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.lang.reflect.Type;
import java.util.List;

public class PadHelpCenterFragment extends BaseHttpFragment implements HelpMenuController.OnDocSelectedListener {

    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.list_catalog)
    ExpandableListView listCatalog;
    @BindView(R.id.m_web_detail)
    WebView mWebDetail;
    private WebSettings webSettings;
    /**
     * Empty means the current document has no video, and the play button then does nothing.
     */
    private String videoUrl = "";
    /**
     * Written by isMyEvent and read by onResultSuccess to tell which request a result belongs to.
     */
    private String requestUrl;

    private HelpMenuController menuController;

    /**
     * The anonymous TypeToken subclass keeps the generic type, so the HTTP layer receives the full
     * HttpResult<List<HelpHttpResult>> type rather than an erased one.
     */
    Type menuResultType = new TypeToken<HttpResult<List<HelpHttpResult>>>() {
    }.getType();


    @Override
    public int getLayoutId() {
        return 2131493441;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        initToolbar();
        // eventTag has to be set before initMenu, because requestMenu passes it to the HTTP call.
        eventTag = PadHelpCenterFragment.class.getSimpleName();
        menuController = null;
        webSettings = null;
        initMenu();
    }

    private void initMenu() {
        // onViewReady clears the controller so each new view gets its own. Its setupListView also
        // returns early once its adapter exists.
        if (menuController == null) {
            menuController = new HelpMenuController(listCatalog, getContext());
        }
        menuController.setupListView();
        menuController.setListener(this);
        requestMenu();
    }

    private void requestMenu() {
        // isMyEvent and onResultSuccess both match on this path prefix, so a change here must be
        // made there too.
        String path = "/sys/help/manual/menu/list/" + "3";
        HttpManager.getInstance().get(path, menuResultType, eventTag);
    }

    private void initWebView() {
        // A non-null webSettings marks the WebView as already configured, so clients and settings
        // are applied only on the first document selection for each view.
        if (webSettings != null) {
            return;
        }
        mWebDetail.setWebChromeClient(new WebChromeClient());
        mWebDetail.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                onEmptyData();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.getSettings().setSavePassword(false);
                view.loadUrl(url);
                return false;
            }
        });

        webSettings = mWebDetail.getSettings();
        // JavaScript and DOM storage are enabled, and wide viewport with overview mode scales the
        // page to fit the view's width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setDomStorageEnabled(true);

    }


    private void initToolbar() {
        toolbar.setConfigToolbar(new PadToolbarHandler(3) {
            @Override
            protected boolean buildToolbar(BaseToolbar baseToolbar) {
                baseToolbar.addMenu(ToolbarMenu.build(1).setResTitle(2131888044));
                return true;
            }

            @Override
            protected boolean handleMenuClick(View v, ToolbarMenu toolbarMenu) {
                // Returning true reports the toolbar menu click as handled without doing anything
                // further.
                return true;
            }
        });
        toolbar.getLeftView().setDefaultBack(false);
        toolbar.rebuild();
    }


    @Override
    public void onDocSelected(String docUrl, String videoUrl) {
        // The video URL is replaced on every selection, so a document without a video clears the
        // previous one.
        this.videoUrl = videoUrl;
        initWebView();
        mWebDetail.loadUrl(docUrl);
    }


    @Override
    protected boolean isMyEvent(String url) {
        // Records each URL passed in, matching or not, which is what onResultSuccess later checks.
        requestUrl = url;
        return url.contains("/sys/help/manual/menu/list/");
    }


    @Override
    protected void onHttpError(HttpErrorEvent httpErrorEvent) {
        // onFinishRequested runs before the base error handling.
        onFinishRequested();
        super.onHttpError(httpErrorEvent);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {
        if (requestUrl.contains("/sys/help/manual/menu/list/")) {
            List<HelpHttpResult> items = (List<HelpHttpResult>) result.getData();
            if (items == null) {
                return;
            }
            menuController.setHelpItems(items);
            // This simulates a click on the first group so its document opens at once. Only
            // groupPosition is read, so null views are accepted. It runs only when the list holds
            // at least one item. If group 0 has children, nothing is loaded.
            if (!items.isEmpty()) {
                // Passing 0 as the group position targets the first group.
                menuController.onGroupClick(null,null,0,0);
            }
        }
    }


    @Override
    protected <T extends ResponseBody> void handleNetResponse(MZResponsePacking<T> packing) {
        super.handleNetResponse(packing);
    }

    @OnClick(R.id.mTvVideoPlay)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mTvVideoPlay) {
            if (StringUtils.isEmpty(videoUrl)) {
                return;
            }
            Intent intent = new Intent(getActivity(), PadHelpVideoActivity.class);
            // The video URL travels as the intent's data URI together with a fixed action string.
            intent.setAction("com.google.android.exoplayer.demo.action.VIEW");
            Uri uri = Uri.parse(videoUrl);
            intent.setData(uri);
            startActivity(intent);
        }
    }

}
