/*
 * Backs a RecyclerView grid of picked images, optionally with one extra camera tile placed at the
 * head or tail of the list. setup or setItems copies the caller's list into the adapter's own list
 * and adds the shared camera entry when the grid is below maxCount and the camera is not disabled.
 * Each holder loads its image with Glide when bound. It also remembers a photo index that skips
 * the camera tile, or -1 for the camera itself, and reports that index to the
 * OnPositionClickListener on tap. getSelectedItems and getItemsWithoutCamera give callers the
 * photos without the camera entry.
 */
package com.zalvania.base.imagepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.bean.ImageItem;
import com.zalvania.base.R;
import com.zalvania.base.widget.utils.DateUtils2;
import com.zalvania.base.widget.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    private Context context;
    private List<ImageItem> items = new ArrayList<>();
    private LayoutInflater inflater;
    private int itemLayoutId = R.layout.list_item_image;
    /**
     * Optional sizer that receives each ImageView before its image loads, so callers can size the
     * cells; setting it rebinds every row.
     */
    private ImageGridSizer bindListener;
    private boolean cameraAtHead = false;
    private OnItemClickListener itemClickListener;

    private OnPositionClickListener clickListener;

    /**
     * True when setItems or setCameraDisabled decided the list holds the camera entry;
     * getSelectedItems relies on it to know whether to drop the first or last element.
     */
    private boolean cameraAdded;
    private boolean cameraDisabled = false;
    /**
     * Sentinel entry for the camera tile; bind recognises it by identity, so this exact instance
     * has to be the one in the list.
     */
    private ImageItem cameraItem;
    private int cameraImageRes = R.mipmap.camor;

    private int maxCount;

    /**
     * Disk caching is off and the cache key carries a signature built once from the current
     * date-time when the adapter is created, so Glide does not reuse images cached under earlier
     * keys.
     */
    protected RequestOptions cameraOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(new com.bumptech.glide.signature.ObjectKey(DateUtils2.getCurrentDateTime()));

    protected RequestOptions imageOptions = new RequestOptions()
            .error(R.drawable.noimage)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .signature(new com.bumptech.glide.signature.ObjectKey(DateUtils2.getCurrentDateTime()));

    /**
     * Adds the camera entry only while the list is below maxCount and lacks it; for example,
     * maxCount 9 with 9 photos adds nothing.
     */
    private void addCameraItem() {
        if (getItemCount() < maxCount && !items.contains(cameraItem)) {
            if (cameraAtHead) {
                items.add(0, cameraItem);
            } else {
                items.add(items.size(),cameraItem);
            }
        }
    }

    /**
     * With the camera present this returns a copy without the first or last element, chosen by
     * cameraAtHead; otherwise it returns the live list, so a caller's changes to it reach the
     * adapter.
     */
    public List<ImageItem> getSelectedItems() {
        if (cameraAdded) {
            if (cameraAtHead) {
                return new ArrayList<>(items.subList(1, items.size()));
            } else {
                return new ArrayList<>(items.subList(0, items.size() - 1));
            }
        }
        return items;
    }

    public int getMaxCount() {
        return maxCount;
    }

    /**
     * Always a copy, with the camera entry removed wherever it sits.
     */
    public List<ImageItem> getItemsWithoutCamera() {
        List<ImageItem> tmps = new ArrayList<>(items);
        tmps.remove(cameraItem);
        return tmps;
    }

    /**
     * The live list, camera entry included.
     */
    public List<ImageItem> getItems() {
        return items;
    }

    public ImageGridAdapter(Context context, List<ImageItem> items, int maxCount) {
        this.maxCount = maxCount;
        cameraItem = new ImageItem();
        setup(context, items);
    }

    /**
     * 设置数据的时候需要重新加入拍照那项，所以参数中的items应该是原始数据项
     */
    public void setup(Context context, List<ImageItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        Drawable drawable = context.getResources().getDrawable(R.mipmap.camor);
        cameraOptions.error(drawable).placeholder(drawable);
        setItems(items);
    }

    /**
     * Returns null for -1, which is the position reported for the camera tile, and for positions
     * past the end.
     */
    public ImageItem getItem(int position) {
        if (items == null || -1 == position) return null;

        if (items.size() > position)
            return items.get(position);

        return null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(ImageGridAdapter.ImageViewHolder viewHolder, int position) {
        viewHolder.bind(position);
    }

    /**
     * The int argument is the view type; a zero layout id falls back to the default item layout.
     */
    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        if(itemLayoutId != 0) {
            return new ImageViewHolder(inflater.inflate(itemLayoutId, viewGroup, false));
        } else {
            return new ImageViewHolder(inflater.inflate(R.layout.list_item_image, viewGroup, false));
        }
    }

    public void setCameraAtHead(boolean cameraAtHead) {
        this.cameraAtHead = cameraAtHead;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setBindListener(ImageGridSizer bindListener) {
        this.bindListener = bindListener;
        notifyDataSetChanged();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        private ImageView imageView;
        private int position;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView)itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {

            if(ImageGridAdapter.this.context == null) return;

            Drawable drawable = null;
            String path = null;
            if(null != ImageGridAdapter.this.bindListener) {
                ImageGridAdapter.this.bindListener.applyLayout(imageView);
            }

            // Set on every bind because holders are recycled across positions.
            this.itemView.setOnClickListener(this);

            ImageItem item = items.get(position);
            // Camera tile: shows cameraImageRes, records -1 so a tap reports no photo index, and
            // marks the entry with setUpload(true).
            if (item == cameraItem) {
                drawable = context.getResources().getDrawable(cameraImageRes);
                Glide.with(context).load(drawable).apply(cameraOptions).into(imageView);
                this.position = -1;
                item.setUpload(true);
            } else {
                path = item.path;
                LogUtils.logTaggedEvent("ch_tag11","---path == " + item.path);
                Glide.with(context).load(path).thumbnail(0.1f).apply(imageOptions).into(imageView);
                // Shifts the index past a leading camera tile. With the camera at head, 3 photos
                // and maxCount 9, adapter position 2 is reported as photo 1. When the photos fill
                // maxCount there is no camera, so the position is used as is.
                if(cameraAtHead && getSelectedItems().size() != maxCount) {
                    this.position = position - 1;
                } else {
                    this.position = position;
                }
                item.setUpload(false);
                // This listener fires during binding for each photo row, not on tap; taps go to
                // clickListener instead.
                if (ImageGridAdapter.this.itemClickListener != null) {
                    ImageGridAdapter.this.itemClickListener.onItemClick(this.itemView, item);
                }
            }
        }

        @Override
        public void onClick(View v) {
            if(ImageGridAdapter.this.clickListener != null){
                ImageGridAdapter.this.clickListener.onPositionClick(v,position);
            }
        }
    }

    /**
     * Replaces the contents of the adapter's own list instead of keeping the caller's list, so
     * later edits to the argument don't show. The camera is added when it is not disabled and the
     * copied list is below maxCount; with maxCount 0 it is never added.
     */
    public void setItems(List<ImageItem> items) {
        this.items.clear();
        this.items.addAll(items);
        if(!cameraDisabled && getItemCount() < maxCount) {
            addCameraItem();
            cameraAdded = true;
        } else {
            cameraAdded = false;
        }
        notifyDataSetChanged();
    }

    public void setItemLayoutId(int itemLayoutId) {
        this.itemLayoutId = itemLayoutId;
    }

    /**
     * Takes effect on the next setItems or camera toggle; the current list is not re-checked.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setClickListener(ImageGridAdapter.OnPositionClickListener listener) {
        this.clickListener=listener;
    }

    /** The names some screens use for setItems and setCameraDisabled. */
    public void setImages(List<ImageItem> items) {
        setItems(items);
    }

    public void setNewData(List<ImageItem> items) {
        setItems(items);
    }

    public void setCameraEnabled(boolean cameraEnabled) {
        setCameraDisabled(!cameraEnabled);
    }

    /**
     * Stores the flag used by later setItems calls and removes or adds the camera entry in the
     * current list, as the flag asks.
     */
    public void setCameraDisabled(boolean cameraDisabled) {
        this.cameraDisabled = cameraDisabled;
        // The entry is already as asked: shown while enabled, or absent while disabled.
        if(cameraAdded != cameraDisabled) return;
        if(cameraAdded) {
            if(items.isEmpty()) return;
            items.remove(cameraAtHead ? 0 : items.size()-1);
            cameraAdded = false;
        } else {
            addCameraItem();
            // A full grid gets no camera entry.
            cameraAdded = items.contains(cameraItem);
        }
        notifyDataSetChanged();
    }

    /**
     * Non-positive ids fall back to the default camera icon; context must already be set by setup.
     */
    public void setCameraImage(int resourceId){
        cameraImageRes = resourceId;
        if(cameraImageRes <= 0) cameraImageRes = R.mipmap.camor;

        Drawable drawable = ContextCompat.getDrawable(context,cameraImageRes);
        cameraOptions.error(drawable).placeholder(drawable);
        notifyDataSetChanged();
    }

    public interface OnPositionClickListener{
        void onPositionClick(View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, ImageItem item);
    }
}
