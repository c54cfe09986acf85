/*
 * Lets the user edit a product's description and an image grid capped at nine images, and turns
 * the edited state back into a ProdCloudInfoVo. Stored photos are sorted by seq, joined into one
 * comma-separated string and loaded into the attachment view. On the way out, the view's
 * comma-separated selection is split back into photo records numbered from zero. setData renders
 * at once and so needs the views bound, while setDataWithoutRender only stores values, which
 * onPageViewCreated renders after computing spacing and configuring the grid.
 */
package com.dorbelia.biz.product.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.dorbelia.biz.product.R;
import com.dorbelia.biz.product.bean.ProdCloudInfoVo;
import com.dorbelia.biz.product.bean.ProdDetailPhotoVO;
import com.zalvania.base.frame.base.BaseController;
import com.zalvania.base.service.IMZService;
import com.zalvania.base.service.locator.ServiceLocator;
import com.zalvania.base.view.MZAttachmentView;
import com.zalvania.base.widget.utils.DensityUtils;
import com.zalvania.base.widget.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds the product description field and the image grid. Data can be stored before the views
 * exist and is rendered in onPageViewCreated.
 */
public class ProductCloudController extends BaseController {

    /**
     * spanCount, itemLayoutRes and uploadImageRes are only read in setupImageView, so their
     * setters must be called before onPageViewCreated to take effect.
     */
    private int spanCount = DEFAULT_SPAN_COUNT;
    private int itemLayoutRes = R.layout.list_prod_item_image;
    private int uploadImageRes = R.mipmap.image_upload;
    private static final int DEFAULT_SPAN_COUNT = 4;
    /**
     * Pixel gap between grid cells, zero until computeSpacing runs.
     */
    private int spacing;

    @BindView(R.id.et_prod_description)
    EditText et_prod_description;
    @BindView(R.id.prod_image)
    MZAttachmentView prod_image;

    /**
     * renderContent sorts this list in place, so the list a caller passed to setData or
     * setDataWithoutRender is reordered as well.
     */
    private List<ProdDetailPhotoVO> photos;
    private String description;
    private String imageIds;

    private void setupImageView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext2(), spanCount);
        prod_image.setLayoutManagerWithSpacing(layoutManager, spacing, itemLayoutRes);
        prod_image.setUploadImageRes(uploadImageRes);
        // The host's root is cast to Fragment to reach its activity, so a root of any other type
        // throws ClassCastException here.
        prod_image.setup("DORBELIA", ((Fragment) getHost().getRoot()).getActivity());
        prod_image.enableUpload();
        prod_image.scrollToEnd();
        prod_image.setMaxImgCount(9); //设置图片最大张数
        prod_image.setCanEdit(true);
    }

    /**
     * Converts 10 dp to pixels. This needs a context, so it runs in onPageViewCreated rather than at
     * construction.
     */
    private void computeSpacing() {
        spacing = DensityUtils.dpToPx(getContext2(), 10.0F);
    }

    private void renderContent() {
        // A null or empty description leaves whatever text the field already shows.
        if (!TextUtils.isEmpty(description)) {
            et_prod_description.setText(description);
        }

        if (!ParseUtils.isEmptyList(photos)) {
            StringBuilder urls = new StringBuilder();
            // Sorts ascending by seq, and Collections.sort is stable, so equal seqs keep their
            // order; seqs 2, 0, 1 come out as 0, 1, 2.
            Collections.sort(photos, new Comparator<ProdDetailPhotoVO>() {
                @Override
                public int compare(ProdDetailPhotoVO vo1, ProdDetailPhotoVO vo2) {
                    if (vo1.getSeq() > vo2.getSeq()) {
                        return 1;
                    } else if (vo1.getSeq() < vo2.getSeq()) {
                        return -1;
                    }
                    return 0;
                }
            });
            for(int index = 0; index < photos.size(); index ++) {
                urls.append(photos.get(index).getPhoto());
                // Commas go only between entries, so photos a, b, c become a,b,c with no trailing
                // comma.
                if (index != photos.size() - 1) {
                    urls.append(",");
                }
            }
            prod_image.loadFileIds(urls.toString(), ServiceLocator.getInstance().getService(IMZService.class).resolveUrl(""));
        }
    }

    public void setData(List<ProdDetailPhotoVO> photos, String description) {
        this.photos = photos;
        this.description = description;
        // Renders at once, so calling this before the views are bound touches null view fields;
        // setDataWithoutRender covers that case.
        renderContent();
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setItemLayoutRes(int itemLayoutRes) {
        this.itemLayoutRes = itemLayoutRes;
    }

    public void setUploadImageRes(int uploadImageRes) {
        this.uploadImageRes = uploadImageRes;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void destroy() {
        // The attachment view is released before the base destroy runs.
        prod_image.release();
        super.destroy();
    }

    @Override
    public void onPageViewCreated(View view) {
        // Spacing must be computed before setupImageView reads it, and the grid must be set up
        // before renderContent loads images into it.
        computeSpacing();
        setupImageView();
        renderContent();
    }

    @Override
    public int getViewId() {
        return R.id.ll_prod_cloud_shop_content;
    }

    public ProdCloudInfoVo getProdCloudInfo() {
        ProdCloudInfoVo vo = new ProdCloudInfoVo();
        vo.setDescription(et_prod_description.getText().toString().trim());
        // The selection is a comma-separated id string; every piece must parse as a long, or
        // Long.valueOf throws NumberFormatException.
        imageIds = prod_image.getSelectedNames();
        List<ProdDetailPhotoVO> photoVOS = new ArrayList<>();
        if (!TextUtils.isEmpty(imageIds)) {
            // A single id becomes one record with sequence 0; otherwise each split id gets its
            // index, so 12,34 yields (0, 12) and (1, 34). An empty selection yields an empty list.
            if (!imageIds.contains(",")) {
                photoVOS.add(new ProdDetailPhotoVO(0, Long.valueOf(imageIds)));
            } else {
                String[] ids = imageIds.split(",");
                for (int index = 0; index < ids.length; index++) {
                    photoVOS.add(new ProdDetailPhotoVO(index, Long.valueOf(ids[index])));
                }
            }
        }
        vo.setProdDetailPhotoVOS(photoVOS);
        return vo;
    }

    /**
     * 只保存数据，不刷新界面
     *
     * @param photos
     * @param description
     */
    public void setDataWithoutRender(List<ProdDetailPhotoVO> photos, String description) {
        this.photos = photos;
        this.description = description;
    }

}
