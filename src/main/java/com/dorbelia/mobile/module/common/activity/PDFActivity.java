/*
 * Downloads a PDF chosen by the type extra and renders it in a PDFView. initData2 reads type, adds
 * a matching toolbar title, then loadAgreement builds the file's url from a host, downloadAndShow
 * fetches it, and the download callback passes the local path to loadPdf. The downloader field is
 * kept so onDestroy can detach its callback.
 */
package com.dorbelia.mobile.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.dorbelia.mobile.R;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.component.marker.Tag;
import com.zalvania.base.util.FileDownloader;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import java.io.File;

public class PDFActivity extends BaseSupportActivity implements Tag {
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    /**
     * Held so onDestroy can clear the result listener of a download still in progress.
     */
    private FileDownloader downloader;
    private String type;

    /**
     * An empty type is left out of the intent, which makes loadAgreement show its error toast.
     */
    public static void launch(Context context, String type) {
        Intent intent = new Intent(context, PDFActivity.class);
        if (!TextUtils.isEmpty(type)) {
            intent.putExtra("type", type);
        }
        context.startActivity(intent);
    }

    /**
     * An empty path is ignored. Otherwise the file opens on the first page, with annotations drawn
     * and a scroll handle.
     */
    private void loadPdf(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }

        pdfView.fromFile(new File(path))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int pages) {
                        LogUtils.logInfo("加载完成");
                    }
                })
                .scrollHandle(new DefaultScrollHandle(this))
                .load();
    }

    /**
     * onStart2 runs before the download and onFinishRequested when the result arrives, whether it
     * succeeded or not. The local file name is taken from the url.
     */
    private void downloadAndShow(String url) {
        downloader = new FileDownloader();
        onStart2();
        downloader.setResultListener(new FileDownloader.ResultListener() {
            @Override
            public void onResult(String path) {
                // An empty path means the download produced no file, so an error toast is shown
                // instead of rendering.
                if (TextUtils.isEmpty(path)) {
                    ToastUtils.showShortToast(PDFActivity.this, PDFActivity.this.getString(R.string.look_error));
                } else {
                    loadPdf(path);
                }
                onFinishRequested();
            }
        }).setSilent(true).downloadWithPermission(FileNameUtil.getFileName(url), url);
    }

    private void loadAgreement() {
        if (!TextUtils.isEmpty(type)) {
            String path;
            // The setting "app.server.host" (as UrlUtils.getWmsHost) points a run on a development machine at its own host.
            String host = System.getProperty("app.server.host", "https://static.vendor.example/");
            switch (type) {
                case "payAgreement":
                    path = host + "WEB/template/mzownerpay20210322.pdf";
                    downloadAndShow(path);
                    break;
                case "softwareSales":
                    path = host + "WEB/template/softwaresale.pdf";
                    downloadAndShow(path);
                    break;
                case "investServiceAgreement":
                    path = host + "WEB/template/mzinvestserviceAgreement.pdf";
                    downloadAndShow(path);
                    break;
                case "privacyPolicy":
                    path = host + "WEB/template/mzprivacyPolicyApp.pdf";
                    downloadAndShow(path);
                    break;
                case "userAgreement":
                    path = host + "WEB/template/mzuserAgreement.pdf";
                    downloadAndShow(path);
                    break;
            }
        }else{
            // Reached when the type extra is missing or empty; the toast says the PDF link does
            // not exist.
            ToastUtils.showShortToastNoContext("浏览出错，PDF链接不存在");
        }
    }

    /**
     * Adds one title menu, with id 1, for each known type; menu clicks are consumed with no
     * action. rebuild applies the config.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(BaseToolbar toolbar) {
                if(!TextUtils.isEmpty(type)) {
                    switch (PDFActivity.this.type) {
                        case "payAgreement":
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.service_agreement));
                            break;
                        case "softwareSales":
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.sales_service_agreement));
                            break;
                        case "investServiceAgreement":
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.agreement_account_recharge));
                            break;
                        case "privacyPolicy":
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.agreement_privacy_policy));
                            break;
                        case "userAgreement":
                            toolbar.addMenu(ToolbarMenu.build(1).setResTitle(R.string.agreement_user));
                            break;
                    }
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
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A bundle without "type" yields "", but with no extras at all type stays null;
                // both cases lead to the error toast.
                type = bundle.getString("type", "");
            }
        }
        // The toolbar is set up before the download starts, so the title is in place while
        // loading.
        setupToolbar();
        loadAgreement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the loading state started by onStart2 even if the download has not returned.
        onFinishRequested();
        if (downloader != null) {
            // Dropping the listener keeps a late download result from calling loadPdf on a
            // destroyed screen.
            downloader.setResultListener(null);
            downloader = null;
        }
    }
}
