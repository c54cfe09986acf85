/*
 * Fetches a captcha image over HTTP for a given code and delivers it as a Bitmap through LiveData.
 * loadCaptchaBitmap builds the request URL from the value ILoginService.getUserName returns and
 * hands the blocking download to SchedulerProvider's pool. It returns the LiveData at once, and
 * observers see a value only after a decoded image is posted from the pool thread.
 */
package com.zalvania.base.widget.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalvania.base.service.ILoginService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.util.SchedulerProvider;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CaptchaLoader {
    /**
     * Returns result before the request runs on the pool thread. result.postValue receives the bitmap only
     * when the response is 200 and the bytes decode. Any failure leaves result untouched.
     */
    public static androidx.lifecycle.MutableLiveData<Bitmap> loadCaptchaBitmap(final String code) {
        androidx.lifecycle.MutableLiveData<Bitmap> result = new androidx.lifecycle.MutableLiveData<>();

        Runnable run = new Runnable() {
            @Override
            @SuppressLint("CheckResult")
            public void run() {
                try {
                    String username = ServiceLocator.getInstance().getService(ILoginService.class).getUserName();
                    // Here code is still the captured captcha parameter; the int declared further
                    // down shadows it only from its declaration on.
                    String REQUEST_URL = username + "/direct/sys/common/validcode/pic/get/" + code;
                    LogUtils.logTaggedEvent("validcode", REQUEST_URL);
                    URL url = new URL(REQUEST_URL);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.setRequestMethod("GET");
                    // Only the connect timeout is set, at 6000 ms; reading the body uses the
                    // connection's default.
                    conn.setConnectTimeout(6000);
                    // HttpURLConnection's getInputStream throws for an error status such as 404,
                    // so that case ends in the catch rather than at the 200 check below.
                    InputStream inputStream = conn.getInputStream();
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        byte[] bytes = StreamUtils.readStreamBytes(inputStream);
                        if (bytes != null) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            if (bitmap != null) {
                                // postValue rather than setValue because this runs off the main
                                // thread; LiveData delivers the value to observers on the main
                                // thread later.
                                result.postValue(bitmap);
                            }
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        };
        SchedulerProvider.getInstance().execute(run);
        return result;
    }
}
