/*
 * Downloads a file over HTTP on a background executor, writes it to local storage and hands the
 * saved path to a ResultListener on the main thread, or an empty string on failure. A non-200
 * response body is parsed as HTML and drawn as plain text into a one-page PDF at the same path.
 * Callers create an instance with newInstance, attach an activity, set the listener and the silent
 * flag, then call downloadWithPermission, download or startDownload. Unless silent,
 * downloadWithPermission first asks for storage permission. With request code 10001 the attached
 * activity's result is set to RESULT_OK after each download.
 */
package com.zalvania.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.graphics.pdf.PdfDocument.Page;
import android.graphics.pdf.PdfDocument.PageInfo;
import android.os.Build;
import android.text.Html;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zalvania.base.R;
import com.zalvania.base.http.HttpConnectionFactory;
import com.zalvania.base.util.AppContextHolder2;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.LogUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 资源下载
 */
public class FileDownloader {
    /**
     * Supplies the FragmentActivity for permission requests, the toast strings and the target of
     * setResult; it must be attached when the request code is 10001.
     */
    private Activity activity;
    private ResultListener listener;
    // 调用方的请求码，为10001时下载后设置成功结果
    private int requestCode;
    /**
     * Read in notifyResult; while it is true, results are dropped instead of delivered.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    // 是否静默下载
    private boolean silent = false;

    /**
     * Runs on the main thread, called from the observer in startDownload.
     */
    private void notifyResult(String path) {
        if ( listener != null && !cancelled.get() ) listener.onResult( path );
    }

    /**
     * Blocks on network and disk, so it is called only inside startDownload's background
     * subscription. It returns the target path when a non-empty file ends up there, otherwise an
     * empty string; an IOException is printed and also yields an empty string.
     */
    private String downloadFile(String fileName, String fileUrl, boolean needOutput, boolean needPdf) {
        InputStream is = null;
        ByteArrayOutputStream byteArrayOS = null;
        FileOutputStream fos = null;
        String filePath = "";
        HttpURLConnection conn = null;
        try {
            URL url = new URL(fileUrl);
            LogUtils.logTaggedEvent("ch_prints", "---print download url == " + fileUrl);
            conn = HttpConnectionFactory.openConnection(url);
            // 设置连接方式为GET
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            if (needOutput) {
                conn.setDoOutput(true);
            }
            conn.setUseCaches(false);
            // Both limits are 50000 ms, so a stalled server can hold the worker thread up to 50 s
            // for connecting and again for each read.
            conn.setConnectTimeout(50000);
            conn.setReadTimeout(50000);
            // 打开连接
            conn.connect();
            LogUtils.logTaggedEvent("ch_prints", "--- response code == " + conn.getResponseCode() + ", message == " + conn.getResponseMessage());
            boolean responseOk = conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            if (responseOk) {
                // 从服务器获得一个输入流
                is = conn.getInputStream();
            } else {
                // 低版本不读取错误流，直接返回空路径
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    // PdfDocument needs API 19, so on older systems an error response cannot be
                    // rendered and the empty path is returned.
                    return filePath;
                }
                is = conn.getErrorStream();
            }

            // The whole body is held in memory before anything is written, so the file is created
            // only after the read completes.
            byteArrayOS = new ByteArrayOutputStream();//字节数组输出流
            byte[] buffer = new byte[1024];//设置缓存
            int len;
            while( ( len = is.read(buffer) ) != -1 ) {
                byteArrayOS.write(buffer, 0, len);//将缓存的字节写到字节数组输出流中
            }
            byte[] data = byteArrayOS.toByteArray();//获取数组输入流中所有的字节集
            // needPdf chooses the app's private directory over the shared print directory; see
            // buildFilePath.
            String targetPath = buildFilePath(fileName, needPdf);
            File pdfFile = new File(targetPath);
            // The error body is rendered as text, while a 200 body is written byte for byte.
            if (!responseOk) {
                // 错误响应的内容按HTML解析后写成PDF
                writePdf(Html.fromHtml(new String(data)).toString(), pdfFile);
            } else {
                fos = new FileOutputStream(pdfFile);
                fos.write(data);
                LogUtils.logTaggedEvent("ch_prints", "---download success == "+ targetPath);
            }
            // Checked after both branches, so an error page rendered into a non-empty PDF also
            // reports its path as the result.
            boolean doSuccess = pdfFile.exists() && pdfFile.length() > 0;
            if (doSuccess) filePath = targetPath;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (byteArrayOS != null) {
                    byteArrayOS.close();
                }
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }

    private void writePdf(String content, File outputFile) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PdfDocument document = new PdfDocument();
            // crate a page description
            PageInfo pageInfo = new PageInfo.Builder(1080, 1920, 0).create();
            // start a page
            Page page = document.startPage(pageInfo);
            String[] lines = content.split("\n");
            // draw something on the page
            final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(25);
            paint.setColor(Color.BLACK);
            for (int i = 0; i < lines.length; i++) {
                page.getCanvas().drawText(lines[i], paint.getTextSize() * 2, paint.getTextSize() * 2 + i * paint.getTextSize() + i * 5, paint);
            }
            // finish the page
            document.finishPage(page);
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(outputFile);
                // write the document content
                document.writeTo(outputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                document.close();
            }
        }
    }

    public static FileDownloader newInstance() {
        return new FileDownloader();
    }

    /**
     * Public so callers can compute the same path the download will use. Every "/" in the name is
     * replaced by "achena" so the name stays one path segment; for example, "a/b" becomes
     * "aachenab". needPdf places the file under /data/data/<package>/, the silent case where
     * downloadWithPermission requests no permission; otherwise it goes to
     * StoragePaths.getPrintPath().
     */
    public String buildFilePath(String fileName, boolean needPdf) {
        String path;
        // 文件名中含有“/”时替换掉
        if (!TextUtils.isEmpty(fileName) && fileName.contains("/")) {
            fileName = fileName.replaceAll("/", "achena");
        }
        if (needPdf) {
            // 静默打印的情况，文件放到app文件夹里面
            path = "/data/data/" + AppContextHolder2.fromContext(null).getPackageName() + "/";
        } else {
            path = StoragePaths.getPrintPath();
        }
        return FileNameUtil.joinPath(path, fileName);
    }

    /**
     * Silent mode, or an activity that is not a FragmentActivity (including none), downloads at
     * once, and silent also selects the private directory. Otherwise WRITE_EXTERNAL_STORAGE is
     * requested first; on denial a toast is shown and the listener is never called.
     */
    public void downloadWithPermission(final String fileName, final String fileUrl) {
        if (silent || !(activity instanceof FragmentActivity)) {
            startDownload(fileName, fileUrl, false, silent);
            return;
        }
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) activity);
        rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            FileDownloader.this.startDownload(fileName, fileUrl, false, false);
                        } else {
                            ToastUtils.showShortToastNoContext(activity.getString(R.string.str_permission_tip, activity.getString(R.string.str_permission_storage), activity.getString(R.string.mz_app_name)));
                        }
                    }
                });
    }

    /**
     * Always targets the shared print directory and never asks for permission.
     */
    public void download(final String fileName, final String fileUrl, final boolean needOutput) {
        startDownload(fileName, fileUrl, needOutput, false);
    }

    /**
     * The work runs on the executor from SchedulerProvider, and results are observed on the main
     * thread, so the listener may touch views. An error that reaches the observer is printed and
     * reported as an empty path.
     */
    public void startDownload(final String fileName, final String fileUrl, final boolean needOutput, final boolean needPdf) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                String path = downloadFile(fileName, fileUrl, needOutput, needPdf);
                emitter.onNext(path);
                // After completion, still on the background thread and whatever path came back,
                // the attached activity's result is set when the request code is 10001.
                emitter.onComplete();
                // 特定请求码时，返回成功状态
                if (requestCode == 10001)
                    activity.setResult(Activity.RESULT_OK, new Intent());
            }
        }).subscribeOn(Schedulers.from( SchedulerProvider.getInstance().io()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        notifyResult( s );
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        notifyResult( "" );
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Must precede downloadWithPermission, which reads the activity to decide whether to ask for
     * permission.
     */
    public void attachActivity(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public FileDownloader setResultListener(ResultListener l) {
        this.listener = l;
        return this;
    }

    public FileDownloader setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    /**
     * onResult receives the saved local file path, or an empty string when nothing usable was
     * saved.
     */
    public interface ResultListener {
        void onResult(String url);
    }
}
