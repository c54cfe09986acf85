// Stand-in for lzy ImagePicker (com.lzy.imagepicker), not the library: the grid of images (camera cell first when shown); built in
// code, or from the app's item layouts when set (their first ImageView and CheckBox are used).
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.SuperCheckBox;

import java.util.ArrayList;

public class ImageRecyclerAdapter extends RecyclerView.Adapter<ImageRecyclerAdapter.Holder> {
    public interface OnImageItemClickListener {
        /** position -1 is the camera cell. */
        void onImageItemClick(View view, ImageItem imageItem, int position);
    }

    private static final int CAMERA = 0, IMAGE = 1;
    private final Activity activity;
    private final ImagePicker imagePicker = ImagePicker.getInstance();
    private ArrayList<ImageItem> images = new ArrayList<>();
    private int cameraLayoutId;
    private int itemLayoutId;
    private int itemSize;
    private OnImageItemClickListener listener;

    public ImageRecyclerAdapter(Activity activity, ArrayList<ImageItem> images, int itemSize) {
        this.activity = activity;
        if (images != null) this.images = images;
        this.itemSize = itemSize;
    }

    public void refreshData(ArrayList<ImageItem> images) {
        this.images = images != null ? images : new ArrayList<ImageItem>();
        notifyDataSetChanged();
    }

    public void setOnImageItemClickListener(OnImageItemClickListener listener) {
        this.listener = listener;
    }

    public void setmCameraLayoutId(int cameraLayoutId) {
        this.cameraLayoutId = cameraLayoutId;
        notifyDataSetChanged();
    }

    public void setmItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
        notifyDataSetChanged();
    }

    private boolean camera() {
        return imagePicker.isShowCamera();
    }

    public ImageItem getItem(int position) {
        int index = camera() ? position - 1 : position;
        return index < 0 ? null : images.get(index);
    }

    @Override
    public int getItemViewType(int position) {
        return camera() && position == 0 ? CAMERA : IMAGE;
    }

    @Override
    public int getItemCount() {
        return images.size() + (camera() ? 1 : 0);
    }

    private static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == CAMERA ? cameraLayoutId : itemLayoutId;
        View view;
        if (layout != 0) {
            view = LayoutInflater.from(activity).inflate(layout, parent, false);
        } else if (viewType == CAMERA) {
            TextView cell = new TextView(activity);
            cell.setText("Camera");
            cell.setGravity(android.view.Gravity.CENTER);
            view = cell;
        } else {
            FrameLayout cell = new FrameLayout(activity);
            ImageView image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
            SuperCheckBox check = new SuperCheckBox(activity);
            cell.addView(check, new FrameLayout.LayoutParams(-2, -2, android.view.Gravity.TOP | android.view.Gravity.RIGHT));
            view = cell;
        }
        int size = itemSize > 0 ? itemSize : parent.getWidth() / 4;
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, size > 0 ? size : -2));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final ImageItem item = getItem(position);
        holder.itemView.setOnClickListener(v -> {
            // The camera cell only reports to the listener with position -1. The library's adapter
            // checks the camera permission and starts the camera itself.
            if (listener != null) listener.onImageItemClick(v, item, item == null ? -1 : holder.getAdapterPosition());
        });
        if (item == null) return;
        ImageView image = first(holder.itemView, ImageView.class);
        CheckBox check = first(holder.itemView, CheckBox.class);
        if (image != null && imagePicker.getImageLoader() != null) {
            imagePicker.getImageLoader().displayImage(activity, item.path, image, Math.max(itemSize, 1), Math.max(itemSize, 1));
        }
        if (check != null) {
            check.setVisibility(imagePicker.isMultiMode() ? View.VISIBLE : View.GONE);
            check.setOnClickListener(null);
            check.setChecked(imagePicker.isSelect(item));
            // The check box goes through the same listener as the cell, so the screen applies the
            // limit and the selection. The library's adapter checks the limit, shows the toast and
            // selects here.
            check.setOnClickListener(v -> {
                if (listener != null) listener.onImageItemClick(holder.itemView, item, holder.getAdapterPosition());
            });
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
