/*
 * Shows one image full screen and lets a long press open a share sheet. The image comes from one
 * of four sources: a PDFBean held by PrintDataManager, a url used as is, an attachment id turned
 * into a download url, or a PDF url the server converts into image ids. initData2 reads the intent
 * extras and either restores the held PDFBean or calls loadImageSource, which ends in loadImage.
 * The bitmap, path and url fields are written by loading and read by showShareDialog, which hands
 * them back to PrintDataManager for the next visit.
 */
package com.dorbelia.mobile.module.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.dorbelia.biz.product.bean.PDFBean;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.billing.viewmodel.ShipperBillingViewModel;
import com.dorbelia.mobile.module.common.vo.PdfToImageVO;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.dorbelia.mobile.session2.PrintDataManager;
import com.dorbelia.mobile.utility.print.CloudPrintHelper2;
import com.dorbelia.mobile.utility.print.OrderPrinter2;
import com.zalvania.base.frame.base.BaseSupportActivity;
import com.zalvania.base.frame.base.Message;
import com.zalvania.base.widget.utils.DrawableUtils;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.ImageSaver;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.PrefUtils;
import com.zalvania.base.widget.utils.StringUtils;
import com.zalvania.base.widget.view.image.ImageSource;
import com.zalvania.base.widget.view.image.SubsamplingScaleImageView;
import com.zalvania.base.widget.view.immersionbar.ImmersionBar;
import com.zalvania.base.widget.view.toolbar.BaseToolbar;
import com.zalvania.base.widget.view.toolbar.ToolbarConfig;
import com.zalvania.base.widget.view.toolbar.entity.ToolbarMenu;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppImageActivity extends BaseSupportActivity {
    /**
     * Attachment id; when non-empty and complete is false it is turned into a download url before
     * loading.
     */
    private String id;
    private String url;
    private String type;
    /**
     * True means url already points straight at the image, so no id lookup or PDF conversion is
     * done.
     */
    private boolean complete;
    /**
     * bitmap and path are both needed before the share dialog attaches an image; a failed load
     * leaves them unset.
     */
    private Bitmap bitmap;
    private String path;

    /**
     * Passes no id and complete=false, so a non-empty url goes down the PDF-conversion branch of
     * loadImageSource, and the caller gets RESULT_OK only if an image is shown.
     */
    public static void launchForResult(Activity activity, int requestCode, String type, String url) {
        launch(activity, requestCode, null, type, url, false);
    }

    /**
     * Null arguments are left out of the intent, so getStringExtra returns null for them later; a
     * requestCode of -1 means a plain start with no result delivered back.
     */
    public static void launch(Activity activity, int requestCode, String id, String type, String url, boolean complete) {
        Intent intent = new Intent(activity, AppImageActivity.class);
        if (id != null) {
            intent.putExtra("id", id);
        }
        if (type != null) {
            intent.putExtra("type", type);
        }
        if (url != null) {
            intent.putExtra("url", url);
        }
        intent.putExtra("complete", complete);
        if (requestCode != -1) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void launchById(Activity activity, String id) {
        launch(activity, -1, id, null, null, false);
    }

    public static void launchByType(Activity activity, String type, String url) {
        launch(activity, -1, null, type, url, false);
    }

    /**
     * With complete=true the url is fetched directly, skipping both the id branch and the PDF
     * conversion.
     */
    public static void launchWithComplete(Activity activity, String type, String url, boolean complete) {
        launch(activity, -1, null, type, url, complete);
    }

    @BindView(R.id.imageView)
    SubsamplingScaleImageView imageView;
    @BindView(R.id.toolbar)
    BaseToolbar toolbar;
    @BindView(R.id.lay_root_toolbar)
    View layRootToolbar;

    /**
     * Captured in onSubscribe so onDestroy can cancel a fetch that is still running.
     */
    private Disposable disposable;
    /**
     * Expects url to be set already. The fetch and file save run on an io thread, the view update
     * on the main thread, and each terminal callback calls onFinishRequested after the showLoading
     * call here.
     */
    private void loadImage() {
        showLoading();
        // the url may carry the user's access token, so it is masked before logging
        LogUtils.logInfo(url == null ? null : url.replaceAll("access_token=[^&]*", "access_token=***"));

        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) throws Exception {
                        // Runs on the io thread because of subscribeOn below; path is written here
                        // and read on the main thread in onNext.
                        Bitmap bitmap = OrderPrinter2.fetchBitmap(s);
                        if (bitmap != null) {
                            // path is only overwritten when a bitmap was fetched, so a null result
                            // keeps whatever path was set before.
                            path = DrawableUtils.saveBitmap(AppImageActivity.this, bitmap, true);
                        }
                        return bitmap;
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // The result can arrive after the screen is gone, and imageView is nulled
                        // when the view bindings are cleared, so both are checked before touching
                        // the view.
                        if (!isDestroyed() && imageView != null) {
                            if (bitmap != null && !TextUtils.isEmpty(path)) {
                                // The view decodes from the saved file rather than from the
                                // bitmap; the bitmap is kept only for sharing.
                                imageView.setImage(ImageSource.uri(path));
                                AppImageActivity.this.bitmap =bitmap;
                                // RESULT_OK is set only on a successful load, so callers that used
                                // launchForResult otherwise get the default cancelled result.
                                setResult(RESULT_OK, new Intent());
                            } else {
                                imageView.setImage(ImageSource.resource(R.mipmap.noimage));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isDestroyed() && imageView != null) {
                            LogUtils.logInfo(e.getMessage());
                            imageView.setImage(ImageSource.resource(R.mipmap.noimage));
                            // Observable.just emits at most one item, so after onNext exactly one
                            // of onError or onComplete runs and ends the loading state.
                            onFinishRequested();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isDestroyed() && imageView != null) {
                            onFinishRequested();
                        }
                    }
                });
    }

    /**
     * The toolbar config accepts everything and adds no menus, and its whole row is hidden so the
     * image fills the screen.
     */
    private void setupToolbar() {
        toolbar.setConfigToolbar(new ToolbarConfig() {
            @Override
            public boolean apply(BaseToolbar toolbar) {

                return true;
            }

            @Override
            public boolean onMenuClick(View view, ToolbarMenu menu) {
                return true;
            }
        });

        layRootToolbar.setVisibility(View.GONE);
    }


    /**
     * Picks the source in a fixed order: complete first, then id, then url. If all three are
     * empty, nothing is loaded.
     */
    private void loadImageSource() {
        if (complete) {
            loadImage();
        } else if (!TextUtils.isEmpty(id)) {
            this.url = ServerUrls.getDefaultOriginalUrl() + id + "/get?access_token=" + PrefUtils.getStoredString(this, "SP_USER_TOKEN");
            loadImage();
        } else if (!TextUtils.isEmpty(url)) {
            PdfToImageVO pdfToImageVO = new PdfToImageVO();
            String pdfUrl;
            if (url.contains("CXF/rs")) {
                // Keeps the part from "CXF/rs" up to the token, e.g.
                // ".../app/CXF/rs/print/a.pdf?access_token=t" gives "CXF/rs/print/a.pdf". The
                // "?access_token=" marker must be present because its index bounds the substring.
                pdfUrl = url.substring(url.indexOf("CXF/rs"), url.indexOf("?access_token="));
            } else {
                // Here the base url is stripped and the text is cut at the last "&access_token=",
                // e.g. base + "file/get?name=a.pdf&access_token=t" gives "file/get?name=a.pdf".
                String s = StringUtils.removePrefix(url, ServerUrls.getBaseUrl2());
                pdfUrl = s.substring(0, s.lastIndexOf("&access_token="));
            }
            pdfToImageVO.setPdfUrl(pdfUrl);
            // Only the two sales report types attach extra data: the JSON saved under the
            // "saleResult" preferences, base64 encoded into the flag. A missing preference encodes
            // an empty string.
            if ("SaleResultReportDetailActivity".equals(type) || "SaleResultReportProductDetailActivity".equals(type)) {
                String pdfJson = "";
                if ("SaleResultReportDetailActivity".equals(type)) {
                    pdfJson = activity.getSharedPreferences("saleResult", 0).getString("saleResultModelOrderVOShare", "");
                } else if ("SaleResultReportProductDetailActivity".equals(type)) {
                    pdfJson = activity.getSharedPreferences("saleResult", 0).getString("saleResultModelOrderDetailVO", "");
                }
                pdfToImageVO.setFlag("salesPerformanceJson=" + CloudPrintHelper2.toSafeBase64(pdfJson));
            }
            // The server returns image ids for the PDF; only the first id is used, so only that
            // image is loaded and shown.
            getPresenter(ShipperBillingViewModel.class).convertPdfToImages(Message.obtain(this), new androidx.lifecycle.Observer<List<Long>>() {
                @Override
                public void onChanged(List<Long> list) {
                    if (list != null && list.size() > 0) {
                        AppImageActivity.this.url = ServerUrls.getDefaultOriginalUrl() + String.valueOf(list.get(0)) + "/get?access_token=" + PrefUtils.getStoredString(AppImageActivity.this, "SP_USER_TOKEN");
                        loadImage();
                    } else {
                        // A null or empty list shows the placeholder without calling loadImage.
                        if (imageView != null) {
                            imageView.setImage(ImageSource.resource(R.mipmap.noimage));
                        }
                    }
                }
            }, pdfToImageVO);
        }
    }

    @Override
    public void initData2(Bundle savedInstanceState) {
        // Black status bar with light icons, to match the full-screen image.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.color_000000).statusBarDarkFont(false).init();
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
            type = intent.getStringExtra("type");
            url = intent.getStringExtra("url");
            complete = intent.getBooleanExtra("complete", false);
        }
        setupToolbar();
        // A held PDFBean takes precedence over the intent. Its file path is shown directly with no
        // network fetch, and its url replaces the intent's url when non-empty, so saving to the
        // album uses the bean's url.
        if(PrintDataManager.getInstance().getPdfBean() != null){
            PDFBean pdfBean = PrintDataManager.getInstance().getPdfBean();
            imageView.setImage(ImageSource.uri(pdfBean.getPath()));
            if(pdfBean.getCurrentBitmap() != null){
                bitmap = pdfBean.getCurrentBitmap();
            }
            if(!TextUtils.isEmpty(pdfBean.getPath())){
                path = pdfBean.getPath();
            }
            if(!TextUtils.isEmpty(pdfBean.getUrl())){
                url = pdfBean.getUrl();
            }
        }else{
            loadImageSource();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image;
    }

    /**
     * A single tap anywhere on the image closes the screen.
     */
    @OnClick(R.id.imageView)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {

        // Disposed before super.onDestroy so no load callback reaches a destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
        FileNameUtil.clearCache();
    }

    /**
     * Returning true consumes the long press, so the click handler does not also fire.
     */
    @OnLongClick(R.id.imageView)
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.imageView) {
            showShareDialog();
            return true;
        }
        return false;
    }
    /**
     * The image is attached, and stored in PrintDataManager for a later visit, only when both
     * bitmap and path exist. Otherwise the sheet opens without an image.
     */
    protected void showShareDialog() {
        OneKeyShare oneKeyShare = new OneKeyShare();
        oneKeyShare.setPlatform("WechatMoments");
        if (bitmap != null && !TextUtils.isEmpty(path)) {
            oneKeyShare.setImagePath(path);
            oneKeyShare.setImageData(bitmap);
            PDFBean pdfBean = new PDFBean();
            pdfBean.setCurrentBitmap(bitmap);
            pdfBean.setPath(path);
            pdfBean.setUrl(url);
            PrintDataManager.getInstance().setPdfBean(pdfBean);
        }
        // The extra "save to album" entry saves from url, not from the local file, so it fetches
        // again whatever url points at.
        oneKeyShare.setCustomerLogo(BitmapFactory.decodeResource(getResources(), R.mipmap.commn_share_save_to_photo), getResources().getString(R.string.save_to_album), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageSaver.saveImageAsync(AppImageActivity.this, url);
            }
        });
        oneKeyShare.show(activity);
    }

}
