/*
 * Shows one image in a zoomable PhotoView and lets the user share it. onCreateView binds the view,
 * reads the "photoUrl" argument, builds a server URL with the stored user token and loads it
 * through Glide, with a placeholder and an error image. Tapping the photo closes the host
 * activity. A long press starts an ImageDownloadTask that fetches the same URL into a local file
 * and hands that file's path to ShareImageHelper. photoUrl is written to the saved state, and it
 * is restored from there when the fragment comes back without arguments.
 */
package com.dorbelia.mobile.fragment.pic;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.net.ServerUrls;
import com.dorbelia.mobile.utility.ShareImageHelper;
import com.dorbelia.mobile.utility.image.ImageLoader;
import com.zalvania.base.fragment.BaseHttpFragment;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.widget.utils.FileNameUtil;
import com.zalvania.base.widget.utils.PrefUtils;

import java.io.File;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 展示图片详情
 */
public class PicItemFragment extends BaseHttpFragment {

    /**
     * ButterKnife fills this in onCreateView and clears it in onDestroyView through unbinder2, so
     * the view can only be used between those two calls.
     */
    @BindView(R.id.view_photo)
    PhotoView view_photo;
    Unbinder unbinder2;

    /**
     * Path segment of the image taken from the "photoUrl" argument, not a full URL; loadPhoto
     * places it between the server base and "/get".
     */
    private String photoUrl;
    /**
     * Holds only the most recent long-press task, and that is the one onDestroyView cancels.
     */
    private ImageDownloadTask downloadTask;
    private Context context;
    /**
     * Records each event code passed to isMyEvent, whether or not it matches.
     */
    String currentUrl = "";
    /**
     * Full remote URL set by loadPhoto; after a share download completes it holds the local file
     * path instead, and the next long press downloads from that path.
     */
    private String imageUrl;


    /**
     * Assumes arguments are present; onCreateView falls back to savedInstanceState before calling
     * this.
     */
    private void initArguments() {
        Bundle bun = getArguments();
        photoUrl = (String) bun.getString("photoUrl");
        context = getActivity();
    }

    private void initPhotoView() {

        view_photo.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                getActivity().finish();
            }
        });

        // Empty, "0" and "null" all mean no image, so those show the fallback image and get no
        // long-press share.
        if (!TextUtils.isEmpty(photoUrl) && !"0".equals(photoUrl)&& !"null".equals(photoUrl)) {
            loadPhoto();

            //长按弹出分享面板
            view_photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Each long press builds a new task, because an AsyncTask can only be executed
                    // once.
                    downloadTask = new ImageDownloadTask(context);
                    downloadTask.execute(imageUrl);
                    return true;
                }
            });

        } else {
            view_photo.setImageResource(R.mipmap.noimage);
        }
    }

    private void loadPhoto() {
        // With photoUrl "123" this gives the default original-image base followed by
        // "123/get?access_token=" and the stored token.
        imageUrl = ServerUrls.getDefaultOriginalUrl() + photoUrl + "/get?access_token=" + PrefUtils.getStoredString(context, "SP_USER_TOKEN");
        RequestOptions options = new RequestOptions().error(R.mipmap.noimage).placeholder(R.drawable.loading);
        // If Glide throws while starting the load, the activity is closed rather than left showing
        // an empty viewer.
        try {
            Glide.with(context).load(imageUrl)
                    .apply(options)
                    .into(view_photo);
        } catch (Exception e) {
            getActivity().finish();
        }
    }

    /**
     * Passes the value as given to ImageLoader, without loadPhoto's URL building. imageUrl
     * is left unchanged, so a long press still shares the earlier image.
     */
    public void updatePhoto(String newPhotoUrl) {
        photoUrl = newPhotoUrl;
        ImageLoader.showImageAbsolute(view_photo, photoUrl, R.mipmap.noimage);
    }

    @Override
    protected void onResultSuccess(HttpResult result) {

    }

    /**
     * Claims only events whose code contains "/image/pdfToImage/".
     */
    @Override
    protected boolean isMyEvent(String eventCode) {
        currentUrl = eventCode;
        if (eventCode.contains("/image/pdfToImage/")) {
            return true;
        }
        return false;
    }




    public PicItemFragment() {
        super();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pic_item, container, false);
        unbinder2 = ButterKnife.bind(this, view);
        // A recreated fragment with no arguments takes the Bundle written by onSaveInstanceState,
        // which carries "photoUrl".
        if (null == getArguments() || getArguments().isEmpty()) {
            this.setArguments(savedInstanceState);
        }
        initArguments();
        initPhotoView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passing true interrupts the background thread, which can stop a blocking Glide get().
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        unbinder2.unbind();
        FileNameUtil.clear();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoUrl", photoUrl);
    }

    /**
     * Downloads the image into a file so it can be shared; the work runs in doInBackground and the
     * sharing in onPostExecute on the main thread.
     */
    private class ImageDownloadTask extends AsyncTask<String, Void, File> {

        private final Context context;

        public ImageDownloadTask(Context context) {
            this.context = context;
        }

        @Override
        protected File doInBackground(String... params) {
            final String url = params[0];

            try {
                return  Glide.with(context)
                        .load(url)
                        .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE) // Width and height
                        .get();
            } catch (Exception ex) {
                // Any failure returns null, and onPostExecute then does nothing, so nothing is
                // shared and no error is shown.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File result) {
            if (result == null) {
                return;
            }

            // Replaces the remote URL with the local path so that ShareImageHelper receives a
            // file.
            imageUrl = result.getPath();
            onEmptyData();
            // The loading indicator is hidden when sharing succeeds and when it fails.
            ShareImageHelper.shareImage(imageUrl, getActivity(), new ShareImageHelper.ShareCallback() {
                @Override
                public void onError(){
                    hideLoading();
                }
                @Override
                public void onComplete() {
                    hideLoading();
                }
            });
        }
    }

}
