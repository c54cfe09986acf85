/*
 * Opens a share sheet for an image URL. A worker from the shared executor downloads the image as a
 * bitmap through Glide. The result is delivered on the main thread to ShareObserver, which saves
 * the bitmap to a file, attaches it and shows the sheet with a custom save-to-album entry. The
 * observer's received flag makes sure the sheet still opens when no bitmap arrives. The caller's
 * callback hears onComplete after the sheet is shown, or onError if the stream fails.
 */
package com.dorbelia.mobile.utility;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bumptech.glide.Glide;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.onekeyshare.OneKeyShare;
import com.zalvania.base.util.SchedulerProvider;
import com.zalvania.base.widget.utils.DrawableUtils;
import com.zalvania.base.widget.utils.ImageSaver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShareImageHelper {

    public interface ShareCallback {
        void onError();

        void onComplete();
    }

    /**
     * Blocks the calling thread until Glide delivers, so it must run off the main thread.
     * Integer.MIN_VALUE for both sizes asks Glide for the original image size, and any failure is
     * caught and turned into null.
     */
    private static Bitmap loadBitmap(String url, Activity context) {
        Bitmap bitmap = null;
        try {
            bitmap = Glide.with(context).asBitmap()
                    .load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static void shareImage(String url, Activity activity, ShareCallback callback) {
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> e) throws Exception {
                Bitmap bitmap = loadBitmap(url, activity);
                // A null bitmap emits nothing, so only onComplete follows and the observer shows
                // the sheet without an image.
                if (bitmap != null) {
                    e.onNext(bitmap);
                }
                e.onComplete();
            }

        }).subscribeOn(Schedulers.from(SchedulerProvider.getInstance().getExecutor()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ShareObserver(activity, url, callback));
    }

    /**
     * Holds the activity, the original URL and the callback for one share. It is used once per
     * shareImage call and performs its work on the main thread.
     */
    static final class ShareObserver implements Observer<Bitmap> {

        final Activity activity;
        final String imagePath;
        final ShareCallback callback;
        /**
         * Set by onNext and read by onComplete, so that the sheet is shown exactly once, with or
         * without a bitmap.
         */
        boolean received;

        ShareObserver(Activity activity, String imagePath, ShareCallback callback) {
            this.activity = activity;
            this.imagePath = imagePath;
            this.callback = callback;
        }

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(Bitmap bitmap) {
            received = true;
            OneKeyShare oneKeyShare = new OneKeyShare();
            oneKeyShare.addHiddenPlatform("WechatMoments");
            // A null bitmap arrives only through onComplete's fallback call; the sheet then opens
            // with no image attached.
            if (bitmap != null) {
                // The bitmap is both saved to a file, whose returned path is shared, and passed in
                // directly as image data.
                oneKeyShare.setImagePath(DrawableUtils.saveBitmapToFile(activity,
                        bitmap, true));
                oneKeyShare.setImageData(bitmap);
            }

            // The extra entry saves imagePath, which holds the original URL passed to shareImage
            // rather than the file saved above.
            oneKeyShare.setCustomerLogo(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.commn_share_save_to_photo),
                    activity.getResources().getString(R.string.save_to_album), new SaveToAlbumListener());

            oneKeyShare.show(activity);
        }

        @Override
        public void onError(Throwable e) {
            // No sheet is shown on error. Because loadBitmap swallows its own exceptions, download
            // failures take the null path instead.
            callback.onError();
        }

        @Override
        public void onComplete() {
            if (!received) {
                // Routes the empty case through onNext so that the sheet is still shown before the
                // callback completes.
                onNext(null);
            }
            callback.onComplete();
        }

        class SaveToAlbumListener implements View.OnClickListener {

            @Override
            public void onClick(View v) {
                ImageSaver.saveImageAsync(activity, imagePath);
            }
        }
    }

}
