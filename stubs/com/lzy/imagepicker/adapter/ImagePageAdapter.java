// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: one page per image in the preview. A tap is reported to the
// listener; a long press asks the app to save or share the image (DownImageEvent "downImage" on the EventBus).
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.DownImageEvent;
import com.lzy.imagepicker.bean.ImageItem;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {
    public interface PhotoViewClickListener {
        void OnPhotoTapListener(View view, float x, float y);
    }

    private final Activity activity;
    private ArrayList<ImageItem> images;
    private PhotoViewClickListener listener;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images) {
        this.activity = activity;
        this.images = images != null ? images : new ArrayList<ImageItem>();
    }

    public void setData(ArrayList<ImageItem> images) {
        this.images = images != null ? images : new ArrayList<ImageItem>();
    }

    public void setPhotoViewClickListener(PhotoViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageItem item = images.get(position);
        // This is a plain ImageView, so the preview can't be zoomed, unlike the library's
        // PhotoView pages. Taps always report x and y as 0.
        ImageView view = new ImageView(activity);
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImagePreview(activity, item.path, view, 0, 0);
        }
        view.setOnClickListener(v -> {
            if (listener != null) listener.OnPhotoTapListener(v, 0, 0);
        });
        view.setOnLongClickListener(v -> {
            EventBus.getDefault().post(new DownImageEvent("downImage", item.path));
            return true;
        });
        container.addView(view, new ViewGroup.LayoutParams(-1, -1));
        return view;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
