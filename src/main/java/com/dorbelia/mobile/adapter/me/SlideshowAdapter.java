/*
 * Lists cloud shop carousel slides, each with an image and a linked product, and lets the user
 * pick a product, upload an image or preview the existing images. Tapping the product cell starts
 * ProductListActivity for a single product choice. Tapping an empty image opens a cropping picker
 * through ImagePickerController, whose upload is tagged with the slide position so that onSuccess
 * can write the returned file id back into that slide. Tapping a filled image opens
 * ImagePreviewEditActivity over every slide that has an image, and onImagesUpdated rebuilds each
 * slide's photo id from the images that come back. An optional ClickInterceptor can cancel either
 * kind of click and decides whether a preview allows editing.
 */
package com.dorbelia.mobile.adapter.me;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.dorbelia.biz.product.activity.ProductListActivity;
import com.dorbelia.mobile.R;
import com.dorbelia.mobile.fragment.me.cloudshop.popularize.CloudShopCarouselFragment;
import com.zalvania.base.bean.SlideshowVO;
import com.zalvania.base.http.bean.FileInfoVO;
import com.zalvania.base.http.bean.HttpResult;
import com.zalvania.base.imagepicker.ImagePreviewEditActivity;
import com.zalvania.base.imagepicker.ImagePickerController;
import com.zalvania.base.service.ICommonUtilService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.service.ServiceUtil;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the image picker's callback view, so upload results and preview edits come back through
 * the interface methods below.
 */
public class SlideshowAdapter extends RecyclerView.Adapter<SlideshowAdapter.SlideshowViewHolder> implements ImagePickerController.ImagePickerView {
    /**
     * The simple class name "SlideshowAdapter" has no underscore, so the "_" added to upload tags
     * is the only separator when the position is parsed back.
     */
    private final String tag = SlideshowAdapter.class.getSimpleName();
    private List<SlideshowVO> slides;
    private Context context;
    private ClickInterceptor listener;
    private ImagePickerController imagePicker;

    /**
     * The context must be an Activity, because product selection and preview start activities for
     * a result by casting it.
     */
    public SlideshowAdapter(List<SlideshowVO> slides, Context context) {
        this.slides = slides;
        this.context = context;
        imagePicker = new ImagePickerController();
        imagePicker.setCropEnabled(true);
        // Upload responses are parsed as HttpResult of FileInfoVO, which is the type onSuccess
        // receives.
        imagePicker.setResultType(new TypeToken<HttpResult<FileInfoVO>>() {
        }.getType());
        imagePicker.setUploadPath("cloud");
        // Registers this adapter as the callback view under its tag.
        imagePicker.init(context, tag, this);
    }

    @NonNull
    @Override
    public SlideshowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SlideshowViewHolder(LayoutInflater.from(context).inflate(R.layout.item_cloud_shop_popularize, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SlideshowViewHolder holder, final int position) {
        // The label and value are reset first because holders are recycled and would otherwise
        // keep the previous slide's product.
        final SlideshowVO vo = slides.get(position);
        holder.valueView.setText("");
        holder.labelView.setText(R.string.cloud_shop_loop_img_tip6);
        // The first slide gets the main-image tip; any other slide gets the sub-image tip
        // formatted with its position, so slide 2 inserts the number 2.
        holder.tipView.setText(position == 0 ? context.getString(R.string.cloud_shop_loop_img_upload_main) : String.format(context.getString(R.string.cloud_shop_loop_img_upload_sub), position));
        // Only a product id above zero counts as linked; zero or less leaves the value blank.
        if (vo.getProdId() > 0) {
            holder.valueView.setText(vo.getProdName());
        }
        // The lambdas capture the position and slide from this bind; a list change without a
        // rebind would leave them stale.
        holder.productCell.setOnClickListener(v -> openProductList(position, vo, v));
        holder.loopImage.setOnClickListener(v -> onImageClick(vo, position, v));
        // An empty photo id builds an empty URL, so the slide shows the transparent placeholder.
        ServiceLocator.getInstance().getService(ICommonUtilService.class).loadImageWithPlaceholder(holder.loopImage, buildImageUrl(vo.getPhotoIdStr()), R.color.transparent);
    }

    @Override
    public int getItemCount() {
        // A null slide list reports zero rows.
        return slides == null ? 0 : slides.size();
    }

    /**
     * An interceptor returning true for a product click cancels the picker; otherwise the list
     * opens in single-choice mode with the current product id preselected.
     */
    private void openProductList(int position, SlideshowVO vo, View v) {
        if (listener != null && listener.interceptClick(true)) {
            return;
        }
        Intent intent = new Intent(context, ProductListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putBoolean("fromCloudShop", true);
        bundle.putLong("selectId", vo.getProdId());
        // The result is delivered to the host Activity under
        // CloudShopCarouselFragment.prodPickRequestCode; the position extra lets the result be
        // matched back to the slide.
        bundle.putBoolean("singleCheckModel", true);
        intent.putExtras(bundle);
        ((Activity) context).startActivityForResult(intent, CloudShopCarouselFragment.prodPickRequestCode);
    }

    /**
     * An empty slide opens the upload picker, and a filled slide opens the preview.
     */
    private void onImageClick(SlideshowVO vo, int position, View v) {
        if (TextUtils.isEmpty(vo.getPhotoIdStr())) {
            // 空图片进行编辑
            if (listener != null && listener.interceptClick(true)) {
                return;
            }
            // These settings go to the shared ImagePicker singleton, so they stay in place for any
            // later use of it.
            ImagePicker.getInstance().setCrop(true);
            ImagePicker.getInstance().setMultiMode(false);
            // Crop box and output are both 351 by 117 dp, a three-to-one frame.
            ImagePicker.getInstance().setFocusWidth(DensityUtils.dpToPx(context, 351.0F));
            ImagePicker.getInstance().setFocusHeight(DensityUtils.dpToPx(context, 117.0F));
            ImagePicker.getInstance().setOutPutX(DensityUtils.dpToPx(context, 351.0F));
            ImagePicker.getInstance().setOutPutY(DensityUtils.dpToPx(context, 117.0F));
            // The tag is the class name, "_" and the slide position, for example
            // "SlideshowAdapter_3", and onSuccess parses it back.
            imagePicker.setUploadTag(this.tag + "_" + position);// 通过uploadTag进行标识
            imagePicker.showPickerDialog(1);
        } else {
            // 有图片查看大图
            boolean canEdit = listener != null && listener.interceptClick(false);
            // The interceptor's answer for a preview click is passed on; with no interceptor it is
            // false.
            openPreview(position, canEdit);
        }
    }

    private void openPreview(int position, boolean isCanEdit) {
        Intent intent = buildPreviewIntent(context, position, isCanEdit);
        // Marks the picker controller as awaiting a result before the preview activity starts.
        imagePicker.waitingForResult = true;
        ((Activity) context).startActivityForResult(intent, 101);
    }

    /**
     * When isCanEdit is true, deletion and editing are both turned off in the preview; when it is
     * false, both are on.
     */
    private Intent buildPreviewIntent(Context context, int position, boolean isCanEdit) {
        // A one-element array serves as an out parameter so that collectImageItems can return the
        // preview's start index along with the list.
        int[] adjustPosition = new int[1];
        Intent intent = new Intent(context, ImagePreviewEditActivity.class);
        intent.putExtra("extra_image_items", (Serializable) collectImageItems(position, adjustPosition)); // 所有图片集合
        intent.putExtra("selected_image_position", adjustPosition[0]);// 标识初始位置
        intent.putExtra("extra_from_tag", "cloudShop"); // 标识具体页面
        intent.putExtra("extra_from_items", true);// 是 items 模式 图片的地址列表直接在跳转时组装
        intent.putExtra("extra_can_delete", !isCanEdit);// 查看模式默认不可删除
        intent.putExtra("extra_can_edit", !isCanEdit);// 查看模式默认不可编辑
        return intent;
    }

    /**
     * Only slides with a photo id are collected, each keeping its slide index, and the target
     * slide's place in the shorter list is written to adjustPosition; with slide 0 empty and
     * slides 1 and 2 filled, target 2 becomes index 1.
     */
    private List<ImageItem> collectImageItems(int targetPosition, int[] adjustPosition) {
        List<ImageItem> items = new ArrayList<>();
        if (!ParseUtils.isEmptyList(slides)) {
            for (int i = 0; i < slides.size(); i++) {
                SlideshowVO vo = slides.get(i);
                if (!TextUtils.isEmpty(vo.getPhotoIdStr())) {
                    ImageItem item = new ImageItem();
                    item.path = buildImageUrl(vo.getPhotoIdStr());
                    item.name = vo.getPhotoIdStr();
                    item.index = i;
                    items.add(item);
                    // If the target slide has no photo, adjustPosition keeps its default of 0.
                    if (targetPosition == i) {
                        adjustPosition[0] = items.size() - 1;
                    }
                }
            }
        }
        return items;
    }

    /**
     * The URL is the base string, the photo id, "/get?", and then the file and server parts, each
     * derived from the base; an empty id returns "" instead.
     */
    private String buildImageUrl(String uuid) {
        if (!TextUtils.isEmpty(uuid)) {
            // The string returned here is used as the URL base for cloud shop images.
            String picUrl = ServiceLocator.getInstance().getService(ICommonUtilService.class).formatAmount("cloudShop");
            StringBuilder sb = new StringBuilder();
            sb.append(picUrl).append(uuid).append("/get").append("?").append(ServiceUtil.getFileUrl(picUrl)).append(ServiceUtil.getServerUrl(picUrl));
            return sb.toString();
        }
        return "";
    }

    /**
     * The interceptor's answer cancels product and empty-image clicks when it is true, and sets
     * the preview's edit and delete flags for filled images.
     */
    public void setClickInterceptor(ClickInterceptor interceptor) {
        this.listener = interceptor;
    }

    /**
     * Exposes the controller so the host can pass results to it.
     */
    public ImagePickerController getImagePicker() {
        return imagePicker;
    }

    @Override
    public void onImagesSelected(ArrayList<ImageItem> imageItems) {
    }

    /**
     * Every slide's photo id is first cleared to 0, and then each returned image sets its slide's
     * id again from its name, so images removed in the preview leave their slides at 0.
     */
    @Override
    public void onImagesUpdated(ArrayList<ImageItem> images) {
        for (SlideshowVO vo : slides) {
            vo.setPhotoId(0L);
        }
        if (!ParseUtils.isEmptyList(images)) {
            for (ImageItem image : images) {
                // Each image's name holds the photo id and its index holds the slide index, both
                // set in collectImageItems, so the name must parse as a long.
                slides.get(image.index).setPhotoId(Long.valueOf(image.getName()));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onReset() {

    }

    /**
     * Results whose tag lacks this adapter's prefix belong to another uploader and are ignored, as
     * are empty file lists; otherwise the first file's id becomes the slide's photo id.
     */
    @Override
    public void onSuccess(List<FileInfoVO> files, String photoId) {
        // 判断是不是 当前页面的标记
        if (!photoId.contains(this.tag + "_")) {
            return;
        }
        if (ParseUtils.isEmptyList(files)) {
            return;
        }
        // "SlideshowAdapter_3" splits into "SlideshowAdapter" and "3", which gives slide 3.
        int position = Integer.parseInt(photoId.split("_")[1]);
        slides.get(position).setPhotoId(files.get(0).getId());
        // Only the uploaded slide is rebound.
        notifyItemChanged(position);
    }

    @Override
    public void onFailed(String photoId) {

    }

    @Override
    public void onRefresh() {

    }

    /**
     * Returning true cancels the click; fromProd is true for product and empty-image clicks and
     * false for a preview.
     */
    public interface ClickInterceptor {
        boolean interceptClick(boolean fromProd);
    }

    /**
     * Holds the product cell, the carousel image and the three text views of a slide row, found
     * once when the holder is created.
     */
    class SlideshowViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout productCell;
        private ImageView loopImage;
        private TextView labelView, valueView, tipView;

        public SlideshowViewHolder(@NonNull View itemView) {
            super(itemView);
            productCell = itemView.findViewById(R.id.prod_cell);
            loopImage = itemView.findViewById(R.id.iv_cloud_loop_img);
            labelView = itemView.findViewById(R.id.tv_common_label);
            valueView = itemView.findViewById(R.id.tv_common_value);
            tipView = itemView.findViewById(R.id.tv_img_upload_tip);
        }
    }
}
