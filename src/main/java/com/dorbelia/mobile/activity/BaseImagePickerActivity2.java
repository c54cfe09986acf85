/*
 * Adds a horizontal thumbnail strip to the pick-and-upload base class and keeps three records in
 * step: localPaths, pathToIdMap and uploadedNames. Each picked image gets a key made of its path
 * followed by the running counter imageCounter. Upload results are paired with those keys by
 * position, and the server id is stored under the key. Previews start with request code 101 and
 * return through onImagesUpdated, which re-keys ids to the images' new positions. initRecycler
 * must run before any callback that touches imageAdapter.
 */
package com.dorbelia.mobile.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.dorbelia.mobile.R;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.imagepicker.ImageGridAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseImagePickerActivity2 extends BaseImagePickerWithoutDisplayActivity2 implements ImageGridAdapter.OnPositionClickListener {
    protected ImageGridAdapter imageAdapter;
    private RecyclerView recyclerView;
    /**
     * Running number appended to each picked path to build its key; it rises by one per picked
     * image and is reset to 0 when the preview returns empty and in onCreate.
     */
    private int imageCounter;

    public BaseImagePickerActivity2() {
        this.imageCounter = 0;
    }

    @Override
    protected void removePickedImages() {
        // Takes the latest batch to hold the highest suffixes, so its first suffix is the counter
        // minus the batch size; for example, a counter of 5 after picking 2 images gives suffixes
        // 3 and 4.
        int startIndex = this.imageCounter - this.pickedItems.size();

        for (ImageItem pickedItem : this.pickedItems) {
            // Removes the key string itself from localPaths; pathToIdMap and uploadedNames are
            // left as they are.
            this.localPaths.remove(pickedItem.path + startIndex);
            ++startIndex;
        }

        this.selectedItems.removeAll(this.pickedItems);
        this.imageAdapter.setItems(this.selectedItems);
    }

    @Override
    protected void onFilesUploaded(List<FileInfoVO> attachments) {
        // Pairs each attachment with the localPaths key at the same index; every id goes into
        // uploadedNames, but it enters pathToIdMap only when that key contains the attachment's
        // show name.
        Iterator<FileInfoVO> iterator = attachments.iterator();

        int index = 0;

        while (iterator.hasNext()) {
            FileInfoVO attachment = iterator.next();
            this.uploadedNames.add(String.valueOf(attachment.getId()));
            if (this.localPaths.get(index) != null &&
                    this.localPaths.get(index).contains(attachment.getShowName())) {
                this.pathToIdMap.put(this.localPaths.get(index), String.valueOf(attachment.getId()));
            }

            ++index;
        }

    }

    /**
     * Unlike the base version, which forces both limits to 1 and clears the selection, this
     * changes only totalLimit and leaves pickLimit as it is.
     */
    @Override
    protected void setPickLimits(int limit) {
        this.totalLimit = limit;
    }

    @Override
    protected void onImagesPicked(ArrayList<ImageItem> items) {
        this.beforeImagesChange();
        // localPaths holds only the newest batch's keys, while imageCounter keeps growing across
        // batches; a first batch of 2 gets suffixes 0 and 1, and a following batch of 3 gets 2, 3
        // and 4.
        this.localPaths.clear();
        if (items != null && items.size() > 0) {
            for (ImageItem item : items) {
                this.localPaths.add(item.path + this.imageCounter);
                ++this.imageCounter;
            }

            this.selectedItems.addAll(items);
            this.imageAdapter.setItems(this.selectedItems);
        }
    }

    protected void beforeImagesChange() {
    }

    /**
     * Sets the limit, then builds the adapter over selectedItems, which is emptied first so the
     * strip starts blank, and fills the option labels for the current pickMode.
     */
    protected void initRecycler(int maxSelectCount) {
        this.setPickLimits(maxSelectCount);
        this.recyclerView = this.findViewById(R.id.recyclerView);
        this.selectedItems.clear();
        this.imageAdapter = new ImageGridAdapter(this, this.selectedItems, maxSelectCount);
        this.imageAdapter.setClickListener(this);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.imageAdapter);
        if (this.pickMode == 111) {
            this.imageAdapter.setCameraEnabled(true);
        }

        this.buildOptionLabels();
    }

    protected Intent buildPreviewIntent(int selectedPosition) {
        Intent intent = new Intent(this, ImagePreviewDelActivity.class);
        // The preview gets original-size paths; convertPathVariants rewrites item.path on the
        // items it is given rather than on copies.
        intent.putExtra("extra_image_items", (Serializable) this.convertPathVariants(false, this.imageAdapter.getSelectedItems()));
        intent.putExtra("selected_image_position", selectedPosition);
        intent.putExtra("extra_from_items", true);
        // When pickMode is 111, deletion is turned off in the preview.
        if (this.pickMode == 111) {
            intent.putExtra("extra_can_delete", false);
        }

        return intent;
    }

    protected void openPreview(int selectedPosition) {
        Intent intent = this.buildPreviewIntent(selectedPosition);
        // Request code 101 is matched in onActivityResult, together with result code 1005, to
        // route the preview's result here.
        this.startActivityForResult(intent, 101);
    }

    @Override
    protected void onImagesUpdated(ArrayList<ImageItem> items) {
        this.beforeImagesChange();
        if (items != null) {
            if (items.isEmpty()) {
                this.uploadedNames.clear();
                this.pathToIdMap.clear();
                this.imageCounter = 0;
                this.selectedItems.clear();
                this.imageAdapter.setItems(this.selectedItems);
            } else if (items.size() < this.uploadedNames.size()) {
                List<String> removedIds = new ArrayList<>();

                String id;
                for(int index = 0; index < items.size(); ++index) {
                    // An item whose name is already a stored id keeps that id directly; otherwise
                    // the id is found through its path key.
                    if (!this.uploadedNames.contains(items.get(index).name)) {
                        int matchIndex;

                        // ids are keyed by path + position; re-key an id found under another position
                        if (TextUtils.isEmpty(this.pathToIdMap.get(items.get(index).path + index)) || "null".equals(this.pathToIdMap.get(items.get(index).path + index))) {
                            // Scans suffixes 0 up to uploadedNames.size() - 1 for a stored id and
                            // moves it to the current position. If none is found, matchIndex ends
                            // at uploadedNames.size() and the value under that key is moved
                            // instead (null if absent).
                            for (matchIndex = 0; matchIndex < this.uploadedNames.size(); ++matchIndex) {
                                if (!TextUtils.isEmpty(this.pathToIdMap.get(items.get(index).path + matchIndex)) && !"null".equals(this.pathToIdMap.get(items.get(index).path + matchIndex))) {
                                    removedIds.add(this.pathToIdMap.get(items.get(index).path + matchIndex));
                                    break;
                                }
                            }

                            id = this.pathToIdMap.get(items.get(index).path + matchIndex);
                            this.pathToIdMap.put(items.get(index).path + index, id);
                            this.pathToIdMap.remove(items.get(index).path + matchIndex);
                        } else {
                            id = this.pathToIdMap.get(items.get(index).path + index);
                            removedIds.add(id);
                        }
                    } else {
                        removedIds.add(items.get(index).name);
                    }
                }

                // removedIds now holds the remaining items' ids in their new order and becomes the
                // new uploadedNames.
                this.uploadedNames.clear();
                this.uploadedNames.addAll(removedIds);
                // The counter becomes the remaining count minus one; for example, 3 remaining
                // images set it to 2.
                this.imageCounter = items.size() - 1;
                this.selectedItems.clear();
                // Paths go back to thumbnails for display in the strip.
                this.selectedItems.addAll(this.convertPathVariants(true, items));
                this.imageAdapter.setItems(this.selectedItems);
            }
        }

    }

    @Override
    public void onPositionClick(View view, int position) {
        // remaining is the room left under totalLimit, capped at pickLimit; for example, with
        // limits 30 and 9, 25 selected gives 5 and 20 selected gives 9.
        if (this.selectedItems.size() > this.totalLimit) {
            Toast.makeText(this, activity.getResources().getString(R.string.upload_img_out_infomation) + this.totalLimit + activity.getResources().getString(R.string.pice), Toast.LENGTH_SHORT).show();
        } else {
            int remaining = this.totalLimit - this.selectedItems.size();
            if (remaining > this.pickLimit) {
                remaining = this.pickLimit;
            }

            // Position -1 opens the picker options; any other position opens the preview.
            if (position != -1) {
                this.openPreview(position);
            } else {
                this.showPickerOptions(remaining);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reset before super.onCreate so any setup done there starts from suffix 0.
        this.imageCounter = 0;
        super.onCreate(savedInstanceState);
    }
}
