/*
 * Opens a local PDF file in an external viewer app through an ACTION_VIEW intent. On Android 7.0
 * and later it exposes the file through a FileProvider content URI with read permission granted.
 * Older versions use a plain file URI. A successful launch posts a PDF-success event on RxBus. A
 * failed launch shows a toast asking the user to install a PDF viewer.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.dorbelia.mobile.R;
import com.dorbelia.mobile.bean.print.CloudResultVo;
import com.zalvania.base.util.RxBus;
import com.zalvania.base.widget.utils.DeviceInfoUtils;
import com.zalvania.base.widget.utils.ToastUtils;

import java.io.File;

public class PdfOpener {

    public static void openPdfFile(Activity activity, String urlPath) {
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces any earlier flags, so this intent carries only the read-URI grant,
            // not NEW_TASK.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //android 7.0及以上，调用getUriForFile和FileProvider
            String applicationId = "com.dorbelia.mobile";
            // The FileProvider authority must match the one declared by the installed build, and
            // pad builds use a different application id.
            if (DeviceInfoUtils.isPad()) {
                applicationId = "com.dorbelia.pad";
            }
            try {
                uri = FileProvider.getUriForFile(activity, applicationId + ".fileprovider", new File(urlPath));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the file cannot be mapped to a URI, the method shows an SD-card message and stops
            // without launching anything.
            if (uri == null) {
                ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.please_add_sdCard));
                return;
            }
            intent.setDataAndType(uri, "application/pdf");

        } else {// 低于7.0按老版本处理
            uri = Uri.fromFile(new File(urlPath));
            intent.setDataAndType(uri, "application/pdf");
            // This older path adds NEW_TASK but grants no URI permission, because a file URI needs
            // none.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            // The event is posted only after startActivity returns without throwing.
            RxBus.getInstance().post(new CloudResultVo<>("TYPE_PDF_SUCCESS", new Object()));
        } catch (Exception e) {
            try {
                // A toast needs a Looper on the calling thread, so a background thread prepares
                // one. Looper.loop() then runs that thread's message loop.
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    Looper.prepare();
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.check_pdf_app_download_wps_softs));
                    Looper.loop();
                } else {
                    ToastUtils.showShortToast(activity, activity.getResources().getString(R.string.check_pdf_app_download_wps_softs));
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            e.printStackTrace();
        }
    }
}
